/*
 * Binds the custom_tab_unselected layout, which is one MontTextViewSmall and nothing else. bind
 * casts that root and hands it to the constructor twice, so rootView and tvTabVideoUnselected hold
 * the same object and getRoot returns the tab view itself.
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

public final class CustomTabUnselectedBinding implements ViewBinding {
  @NonNull
  private final MontTextViewSmall rootView;

  @NonNull
  public final MontTextViewSmall tvTabVideoUnselected;

  private CustomTabUnselectedBinding(@NonNull MontTextViewSmall rootView,
      @NonNull MontTextViewSmall tvTabVideoUnselected) {
    this.rootView = rootView;
    this.tvTabVideoUnselected = tvTabVideoUnselected;
  }

  @Override
  @NonNull
  public MontTextViewSmall getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabUnselectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabUnselectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated text view comes back rather than the parent; attaching
    // is done by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_tab_unselected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabUnselectedBinding bind(@NonNull View rootView) {
    // Needed because the cast of a null reference succeeds, so without this check a binding with
    // null fields could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a MontTextViewSmall.
    MontTextViewSmall view = (MontTextViewSmall) rootView;
    return new CustomTabUnselectedBinding(view, view);
  }
}
