/*
 * Binds the video_header layout to final fields: a CardView root holding back and share ImageViews
 * and a header text view of the MontTextViewSemiBold type. inflate creates the tree and defers to
 * bind, which checks each child in turn and stops at the first one missing. cvToolbar and getRoot
 * return the same CardView object.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class VideoHeaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvToolbar;

  @NonNull
  public final ImageView ivBackHeader;

  @NonNull
  public final ImageView ivShareHeader;

  @NonNull
  public final MontTextViewSemiBold tvHeader;

  private VideoHeaderBinding(@NonNull CardView rootView, @NonNull CardView cvToolbar,
      @NonNull ImageView ivBackHeader, @NonNull ImageView ivShareHeader,
      @NonNull MontTextViewSemiBold tvHeader) {
    this.rootView = rootView;
    this.cvToolbar = cvToolbar;
    this.ivBackHeader = ivBackHeader;
    this.ivShareHeader = ivShareHeader;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root keeps default layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root can get layout params suited to it; attaching is done by
    // addView below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.video_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // cvToolbar is the root view itself, not a child lookup, so it can never trigger the
      // missing-id path. The cast requires the root to be a CardView.
      CardView cvToolbar = (CardView) rootView;

      id = R.id.iv_back_header;
      ImageView ivBackHeader = rootView.findViewById(id);
      if (ivBackHeader == null) {
        break missingId;
      }

      id = R.id.iv_share_header;
      ImageView ivShareHeader = rootView.findViewById(id);
      if (ivShareHeader == null) {
        break missingId;
      }

      id = R.id.tv_header;
      // findViewById's result type follows the variable, so a view with this id that is not a
      // MontTextViewSemiBold throws ClassCastException rather than reaching the null check.
      MontTextViewSemiBold tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      return new VideoHeaderBinding((CardView) rootView, cvToolbar, ivBackHeader, ivShareHeader,
          tvHeader);
    }
    // Reached only through a break. For example, with both images present but no tv_header, id is
    // R.id.tv_header and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
