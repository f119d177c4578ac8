/*
 * Holds the views of the video_home_pager layout as non-null fields: a LinearLayout root, a
 * container LinearLayout, an ImageView, a MontTextViewBig title and a FrameLayout. Callers get an
 * instance either by inflating the layout through inflate or by passing an existing root to bind.
 * Both paths end in bind, which requires all four children.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewBig;

public final class VideoHomePagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bigImageContainer;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final MontTextViewBig tvTitle;

  @NonNull
  public final FrameLayout videoLayout;

  private VideoHomePagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bigImageContainer, @NonNull ImageView ivVideo,
      @NonNull MontTextViewBig tvTitle, @NonNull FrameLayout videoLayout) {
    this.rootView = rootView;
    this.bigImageContainer = bigImageContainer;
    this.ivVideo = ivVideo;
    this.tvTitle = tvTitle;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoHomePagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the caller must add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoHomePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so the returned root is the layout root that bind expects. A
    // true attachToParent requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.video_home_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoHomePagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order: bigImage_container, iv_video, tv_title, videoLayout. The first
      // id whose lookup returns null ends the block, and later ids are never checked.
      id = R.id.bigImage_container;
      LinearLayout bigImageContainer = rootView.findViewById(id);
      if (bigImageContainer == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MontTextViewBig tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      FrameLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a different root type throws
      // ClassCastException instead of the missing-view error.
      return new VideoHomePagerBinding((LinearLayout) rootView, bigImageContainer, ivVideo, tvTitle,
          videoLayout);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry. If
    // only the FrameLayout is absent, for example, the name ends in id/videoLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
