/*
 * Binds smart_banner_layout, a layout whose LinearLayout root also serves as llAdViewFooter.
 * inflate builds the tree and passes it to bind, which needs no id lookups because the only view
 * it exposes is the root.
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

public final class SmartBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so changes made through either field act on the one view.
   */
  @NonNull
  public final LinearLayout llAdViewFooter;

  private SmartBannerLayoutBinding(@NonNull LinearLayout rootView,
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
  public static SmartBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartBannerLayoutBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView", before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type throws ClassCastException, so the layout's top element must stay a
    // LinearLayout.
    LinearLayout llAdViewFooter = (LinearLayout) rootView;

    return new SmartBannerLayoutBinding((LinearLayout) rootView, llAdViewFooter);
  }
}
