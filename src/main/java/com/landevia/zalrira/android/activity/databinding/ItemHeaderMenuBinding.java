/*
 * Binds the item_header_menu layout to its LinearLayout root, an ImageView, a nested LinearLayout
 * and a TextView. The inflate overloads create the view tree and pass its root to bind. bind
 * resolves the three children in that order and throws at the first one that is absent. It shares
 * the iv and ll ids with ItemFilterBinding but takes its text from tv_header_slide_menu.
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
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class ItemHeaderMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeaderSlideMenu;

  @NonNull
  public final LinearLayout llHeaderSlideMenu;

  @NonNull
  public final TextView tvHeaderSlideMenu;

  /**
   * Private, so instances exist only through bind, with all three children already checked.
   */
  private ItemHeaderMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHeaderSlideMenu, @NonNull LinearLayout llHeaderSlideMenu,
      @NonNull TextView tvHeaderSlideMenu) {
    this.rootView = rootView;
    this.ivHeaderSlideMenu = ivHeaderSlideMenu;
    this.llHeaderSlideMenu = llHeaderSlideMenu;
    this.tvHeaderSlideMenu = tvHeaderSlideMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding manually keeps the inflater's return value as the item root
    // itself, rather than the parent it would return when attaching.
    View root = inflater.inflate(R.layout.item_header_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderMenuBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.tv_header_slide_menu;
      TextView tvHeaderSlideMenu = rootView.findViewById(id);
      if (tvHeaderSlideMenu == null) {
        break missingId;
      }

      return new ItemHeaderMenuBinding((LinearLayout) rootView, ivHeaderSlideMenu, llHeaderSlideMenu,
          tvHeaderSlideMenu);
    }
    // Reached only after a break; id holds the id of the view that findViewById did not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
