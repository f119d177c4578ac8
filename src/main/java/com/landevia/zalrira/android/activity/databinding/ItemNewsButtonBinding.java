/*
 * Binds the item_news_button layout, whose root is a LinearLayout, to typed fields for its image
 * and title views. inflate creates the view tree, attaches it only if asked, and hands it to bind.
 * bind checks the two child ids in order and throws NullPointerException naming the first one that
 * is absent. rlSliderVertical is the root itself, the same object that getRoot returns.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class ItemNewsButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivItemNewsButton;

  @NonNull
  public final LinearLayout rlSliderVertical;

  @NonNull
  public final TextView tvTitleItemNewsButton;

  private ItemNewsButtonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivItemNewsButton, @NonNull LinearLayout rlSliderVertical,
      @NonNull TextView tvTitleItemNewsButton) {
    this.rootView = rootView;
    this.ivItemNewsButton = ivItemNewsButton;
    this.rlSliderVertical = rlSliderVertical;
    this.tvTitleItemNewsButton = tvTitleItemNewsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so it happens only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_news_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsButtonBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.iv_item_news_button;
      AppCompatImageView ivItemNewsButton = rootView.findViewById(id);
      if (ivItemNewsButton == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than an id lookup, so it can never be missing. A root
      // that is not a LinearLayout throws ClassCastException here, after the image lookup has
      // already succeeded.
      LinearLayout rlSliderVertical = (LinearLayout) rootView;

      id = R.id.tv_title_item_news_button;
      TextView tvTitleItemNewsButton = rootView.findViewById(id);
      if (tvTitleItemNewsButton == null) {
        break missingId;
      }

      return new ItemNewsButtonBinding((LinearLayout) rootView, ivItemNewsButton, rlSliderVertical,
          tvTitleItemNewsButton);
    }
    // Reached only through a break, so id holds the id whose lookup returned null. For example, it
    // is R.id.tv_title_item_news_button when only the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
