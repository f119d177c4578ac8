/*
 * Binds the item_epaper_category_selection layout, whose LinearLayout root holds a single required
 * MontTextView. The inflate overloads inflate the layout and pass the root to bind, which resolves
 * that one child and either returns the binding or throws.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;

public final class ItemEpaperCategorySelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MontTextView tvEpaperAdapter;

  private ItemEpaperCategorySelectionBinding(@NonNull LinearLayout rootView,
      @NonNull MontTextView tvEpaperAdapter) {
    this.rootView = rootView;
    this.tvEpaperAdapter = tvEpaperAdapter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpaperCategorySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpaperCategorySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so attachToParent alone decides whether the root is added to
    // parent.
    View root = inflater.inflate(R.layout.item_epaper_category_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpaperCategorySelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ItemEpaperCategoryBinding uses this id too; findViewById searches only within this root,
      // so the match is the view inside this item.
      id = R.id.tv_epaper_adapter;
      MontTextView tvEpaperAdapter = rootView.findViewById(id);
      if (tvEpaperAdapter == null) {
        break missingId;
      }

      return new ItemEpaperCategorySelectionBinding((LinearLayout) rootView, tvEpaperAdapter);
    }
    // Reached only when the lookup above returned null; the id is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
