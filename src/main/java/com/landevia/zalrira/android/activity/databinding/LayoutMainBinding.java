/*
 * View binding for the main content layout. inflate turns the XML into views and bind wraps an
 * existing root. Both paths cast the root to LinearLayout and keep it as rootView, returned by
 * getRoot, and as the public field.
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
 * Binding for R.layout.layout_main: the home's main content, hidden while the error alert shows. The root LinearLayout carries the id main_layout_linear, so mainLayoutLinear is the root itself.
 */
public final class LayoutMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind does no child lookup by id.
   */
  @NonNull
  public final LinearLayout mainLayoutLinear;

  /**
   * Private, so instances come only from inflate or bind.
   */
  private LayoutMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLayoutLinear) {
    this.rootView = rootView;
    this.mainLayoutLinear = mainLayoutLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_* attributes declared on the XML root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only provides layout params; the addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.layout_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced for Java callers, so a null root is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other view type throws ClassCastException here.
    LinearLayout mainLayoutLinear = (LinearLayout) rootView;
    return new LayoutMainBinding((LinearLayout) rootView, mainLayoutLinear);
  }
}
