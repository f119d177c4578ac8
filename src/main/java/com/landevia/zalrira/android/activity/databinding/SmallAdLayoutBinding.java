/*
 * Binds small_ad_layout, whose LinearLayout root is exposed both through getRoot and as
 * llAdViewFooter. bind looks up no children by id, so it only checks for null and casts.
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

public final class SmallAdLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root view for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout llAdViewFooter;

  private SmallAdLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAdViewFooter) {
    this.rootView = rootView;
    this.llAdViewFooter = llAdViewFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.small_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallAdLayoutBinding bind(@NonNull View rootView) {
    // An explicit check turns a null argument into a NullPointerException that names the
    // parameter, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout llAdViewFooter = (LinearLayout) rootView;

    return new SmallAdLayoutBinding((LinearLayout) rootView, llAdViewFooter);
  }
}
