/*
 * Binds spinner_text_view, a layout made of a single MontTextView root, so getRoot is the only way
 * to reach the view. bind does no child lookups; it checks for null and casts.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;

public final class SpinnerTextViewBinding implements ViewBinding {
  @NonNull
  private final MontTextView rootView;

  private SpinnerTextViewBinding(@NonNull MontTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the inflated text view is
    // added to it with addView.
    View root = inflater.inflate(R.layout.spinner_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTextViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a MontTextView.
    return new SpinnerTextViewBinding((MontTextView) rootView);
  }
}
