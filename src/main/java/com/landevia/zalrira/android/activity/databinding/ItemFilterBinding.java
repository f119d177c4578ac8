/*
 * Binds the item_filter layout to its LinearLayout root and four required children: an ImageView,
 * a nested LinearLayout and two text views. Both inflate overloads inflate the layout and then
 * call bind, which finds each child by id and either returns the binding or throws, naming the
 * first missing one. The iv and ll ids are the same ones ItemHeaderMenuBinding resolves, and
 * tv_line also appears in ItemCaListAdapterBinding, so correct lookups depend on searching only
 * within this root.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeaderSlideMenu;

  @NonNull
  public final LinearLayout llHeaderSlideMenu;

  @NonNull
  public final TextView tvFilterName;

  @NonNull
  public final AppCompatTextView tvLine;

  private ItemFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeaderSlideMenu,
      @NonNull LinearLayout llHeaderSlideMenu, @NonNull TextView tvFilterName,
      @NonNull AppCompatTextView tvLine) {
    this.rootView = rootView;
    this.ivHeaderSlideMenu = ivHeaderSlideMenu;
    this.llHeaderSlideMenu = llHeaderSlideMenu;
    this.tvFilterName = tvFilterName;
    this.tvLine = tvLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: the first null among the four lookups stops the rest and
    // leaves id at that view's id.
    missingId: {
      id = R.id.iv_header_slide_menu;
      ImageView ivHeaderSlideMenu = rootView.findViewById(id);
      if (ivHeaderSlideMenu == null) {
        break missingId;
      }

      id = R.id.ll_header_slide_menu;
      LinearLayout llHeaderSlideMenu = rootView.findViewById(id);
      if (llHeaderSlideMenu == null) {
        break missingId;
      }

      id = R.id.tv_filter_name;
      TextView tvFilterName = rootView.findViewById(id);
      if (tvFilterName == null) {
        break missingId;
      }

      id = R.id.tv_line;
      AppCompatTextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      return new ItemFilterBinding((LinearLayout) rootView, ivHeaderSlideMenu, llHeaderSlideMenu,
          tvFilterName, tvLine);
    }
    // getResourceName converts the numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
