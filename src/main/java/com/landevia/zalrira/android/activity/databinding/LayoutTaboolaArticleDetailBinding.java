/*
 * Binds a layout whose only view is a FrameLayout root and exposes that root twice: through
 * getRoot and as frameContainerTaboola. Because there are no child lookups, bind needs no
 * missing-id handling. It only checks the root for null and then casts it.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class LayoutTaboolaArticleDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContainerTaboola;

  private LayoutTaboolaArticleDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameContainerTaboola) {
    this.rootView = rootView;
    this.frameContainerTaboola = frameContainerTaboola;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaboolaArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaboolaArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching happens separately through
    // addView.
    View root = inflater.inflate(R.layout.layout_taboola_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaboolaArticleDetailBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would produce a binding
    // whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here, before the constructor
    // runs.
    FrameLayout frameContainerTaboola = (FrameLayout) rootView;

    return new LayoutTaboolaArticleDetailBinding((FrameLayout) rootView, frameContainerTaboola);
  }
}
