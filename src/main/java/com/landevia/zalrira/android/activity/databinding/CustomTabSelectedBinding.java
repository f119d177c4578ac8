/*
 * The custom_tab_selected layout consists of a single MontTextViewSmall, so bind needs no child
 * lookups: it casts the given root and stores that one view in both rootView and
 * tvTabVideoSelected.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSmall;

public final class CustomTabSelectedBinding implements ViewBinding {
  @NonNull
  private final MontTextViewSmall rootView;

  @NonNull
  public final MontTextViewSmall tvTabVideoSelected;

  private CustomTabSelectedBinding(@NonNull MontTextViewSmall rootView,
      @NonNull MontTextViewSmall tvTabVideoSelected) {
    this.rootView = rootView;
    this.tvTabVideoSelected = tvTabVideoSelected;
  }

  @Override
  @NonNull
  public MontTextViewSmall getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root itself is returned and bound; addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_tab_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabSelectedBinding bind(@NonNull View rootView) {
    // With no lookups, nothing would use rootView before the constructor, so this check stops a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is any other view type.
    MontTextViewSmall view = (MontTextViewSmall) rootView;
    return new CustomTabSelectedBinding(view, view);
  }
}
