/*
 * Binds a layout whose root is a LinearLayout and exposes an inner LinearLayout and four
 * ImageViews as typed fields. Inflate builds the tree from R.layout.layout_nav_footer and may
 * attach it to a parent, then passes it to bind. Bind checks each ID in order and throws an
 * exception naming the first missing one.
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

public final class LayoutNavFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This lookup also checks the root, so this field is the root itself only if the root carries
   * the ID container_footer; otherwise it is a separate descendant.
   */
  @NonNull
  public final LinearLayout containerFooter;

  @NonNull
  public final ImageView ivFooterBook;

  @NonNull
  public final ImageView ivFooterRate;

  @NonNull
  public final ImageView ivFooterSettings;

  @NonNull
  public final ImageView ivFooterShare;

  private LayoutNavFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerFooter, @NonNull ImageView ivFooterBook,
      @NonNull ImageView ivFooterRate, @NonNull ImageView ivFooterSettings,
      @NonNull ImageView ivFooterShare) {
    this.rootView = rootView;
    this.containerFooter = containerFooter;
    this.ivFooterBook = ivFooterBook;
    this.ivFooterRate = ivFooterRate;
    this.ivFooterSettings = ivFooterSettings;
    this.ivFooterShare = ivFooterShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root rather than the parent, which
    // bind requires. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_nav_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order, so if several image IDs are absent, the message names the earliest:
    // for example, iv_footer_book before iv_footer_share.
    missingId: {
      id = R.id.container_footer;
      LinearLayout containerFooter = rootView.findViewById(R.id.container_footer);
      if (containerFooter == null) {
        break missingId;
      }

      id = R.id.iv_footer_book;
      ImageView ivFooterBook = rootView.findViewById(R.id.iv_footer_book);
      if (ivFooterBook == null) {
        break missingId;
      }

      id = R.id.iv_footer_rate;
      ImageView ivFooterRate = rootView.findViewById(R.id.iv_footer_rate);
      if (ivFooterRate == null) {
        break missingId;
      }

      id = R.id.iv_footer_settings;
      ImageView ivFooterSettings = rootView.findViewById(R.id.iv_footer_settings);
      if (ivFooterSettings == null) {
        break missingId;
      }

      id = R.id.iv_footer_share;
      ImageView ivFooterShare = rootView.findViewById(R.id.iv_footer_share);
      if (ivFooterShare == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-ID error.
      return new LayoutNavFooterBinding((LinearLayout) rootView, containerFooter, ivFooterBook,
          ivFooterRate, ivFooterSettings, ivFooterShare);
    }
    // Reached only through a break, with id holding the ID that was not found; the name comes from
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
