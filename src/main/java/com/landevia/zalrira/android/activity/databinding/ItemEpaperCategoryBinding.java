/*
 * Binds the item_epaper_category layout to its LinearLayout root and three child views: a nested
 * LinearLayout, an ImageView and a MontTextView. Callers use either inflate overload, which
 * inflates the layout and hands the root to bind. bind resolves the children by id and builds the
 * binding only when all three are present.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;

public final class ItemEpaperCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cvEpaperAdapter;

  @NonNull
  public final ImageView ivEpaperAdapter;

  @NonNull
  public final MontTextView tvEpaperAdapter;

  private ItemEpaperCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cvEpaperAdapter, @NonNull ImageView ivEpaperAdapter,
      @NonNull MontTextView tvEpaperAdapter) {
    this.rootView = rootView;
    this.cvEpaperAdapter = cvEpaperAdapter;
    this.ivEpaperAdapter = ivEpaperAdapter;
    this.tvEpaperAdapter = tvEpaperAdapter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpaperCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpaperCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the container's layout
    // parameters; the addView below does the attaching, so parent is required when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_epaper_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpaperCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null breaks out with id still set to that view's id,
    // so later views are not looked up.
    missingId: {
      id = R.id.cv_epaper_adapter;
      LinearLayout cvEpaperAdapter = rootView.findViewById(id);
      if (cvEpaperAdapter == null) {
        break missingId;
      }

      id = R.id.iv_epaper_adapter;
      ImageView ivEpaperAdapter = rootView.findViewById(id);
      if (ivEpaperAdapter == null) {
        break missingId;
      }

      id = R.id.tv_epaper_adapter;
      MontTextView tvEpaperAdapter = rootView.findViewById(id);
      if (tvEpaperAdapter == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, the type getRoot declares.
      return new ItemEpaperCategoryBinding((LinearLayout) rootView, cvEpaperAdapter,
          ivEpaperAdapter, tvEpaperAdapter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
