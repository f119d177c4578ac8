/*
 * Wraps one inflated row_video_list layout and exposes its RelativeLayout root and five child
 * views as final fields, so callers do not need to look them up again. Both inflate overloads end
 * in bind, which is the one place where views are found and checked. bind can also be called
 * directly on a view that already holds this layout. References are taken once, at bind time, and
 * never change afterwards.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class RowVideoListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it is given, so that view must itself
   * be a RelativeLayout or a ClassCastException is thrown.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout cvVideo;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final MontTextViewSemiBold tvHeadline;

  @NonNull
  public final FrameLayout videoLayout;

  private RowVideoListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull LinearLayout cvVideo, @NonNull ImageView ivVideo,
      @NonNull MontTextViewSemiBold tvHeadline, @NonNull FrameLayout videoLayout) {
    this.rootView = rootView;
    this.container = container;
    this.cvVideo = cvVideo;
    this.ivVideo = ivVideo;
    this.tvHeadline = tvHeadline;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attachToRoot false, so the result is the layout's own root and
   * not parent. If attachToParent is true, parent must be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static RowVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVideoListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in field order and stop at the first null. For example, if container is found
    // but cv_video is not, id still holds R.id.cv_video when the block is left, and the message
    // names that id.
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cv_video;
      LinearLayout cvVideo = rootView.findViewById(id);
      if (cvVideo == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      MontTextViewSemiBold tvHeadline = rootView.findViewById(id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      FrameLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      return new RowVideoListBinding((RelativeLayout) rootView, container, cvVideo, ivVideo,
          tvHeadline, videoLayout);
    }
    // getResourceName turns the numeric id into its full resource name, so the failure message can
    // be read without looking the number up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
