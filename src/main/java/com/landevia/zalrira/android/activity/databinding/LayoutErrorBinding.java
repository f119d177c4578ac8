/*
 * View binding for the error alert layout. Both inflate overloads end in bind, which casts the
 * inflated or given root to LinearLayout. bind stores that one view twice: as rootView, returned
 * by getRoot, and as the public alert field.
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

/**
 * Binding for R.layout.layout_error: the alert shown in place of the home when the home feed cannot be had. The root LinearLayout carries the id layout_error_alert, so layoutErrorAlert is the root itself.
 */
public final class LayoutErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; there is no child lookup by id.
   */
  @NonNull
  public final LinearLayout layoutErrorAlert;

  /**
   * Private, so instances come only from inflate or bind.
   */
  private LayoutErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutErrorAlert) {
    this.rootView = rootView;
    this.layoutErrorAlert = layoutErrorAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent only supplies layout params, and addView
    // below attaches when requested.
    View root = inflater.inflate(R.layout.layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop Java callers from passing null, so the check is done
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout fails here with ClassCastException.
    LinearLayout layoutErrorAlert = (LinearLayout) rootView;
    return new LayoutErrorBinding((LinearLayout) rootView, layoutErrorAlert);
  }
}
