/*
 * Holds typed references to the views of the row_related_video_list layout. Its RelativeLayout
 * root doubles as articleCardAurPadhe. Both inflate overloads defer to bind, which casts the root,
 * then finds a CardView, two image views and a title TextView by ID. It builds the object only if
 * all four are present, and otherwise throws naming the first one that is absent.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class RowRelatedVideoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout articleCardAurPadhe;

  @NonNull
  public final CardView cvNewsVideo;

  @NonNull
  public final AppCompatImageView ivVideoNews;

  @NonNull
  public final AppCompatImageView ivVideoPlay;

  @NonNull
  public final TextView tvNewsVideoTitle;

  private RowRelatedVideoListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout articleCardAurPadhe, @NonNull CardView cvNewsVideo,
      @NonNull AppCompatImageView ivVideoNews, @NonNull AppCompatImageView ivVideoPlay,
      @NonNull TextView tvNewsVideoTitle) {
    this.rootView = rootView;
    this.articleCardAurPadhe = articleCardAurPadhe;
    this.cvNewsVideo = cvNewsVideo;
    this.ivVideoNews = ivVideoNews;
    this.ivVideoPlay = ivVideoPlay;
    this.tvNewsVideoTitle = tvNewsVideoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRelatedVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRelatedVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the row root itself, the view bind needs.
    View root = inflater.inflate(R.layout.row_related_video_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRelatedVideoListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, breaks out with its ID.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing-view check.
      RelativeLayout articleCardAurPadhe = (RelativeLayout) rootView;

      // Each lookup first stores its ID in id, so a break reports the right view.
      id = R.id.cv_news_video;
      CardView cvNewsVideo = rootView.findViewById(id);
      if (cvNewsVideo == null) {
        break missingId;
      }

      id = R.id.iv_video_news;
      AppCompatImageView ivVideoNews = rootView.findViewById(id);
      if (ivVideoNews == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      AppCompatImageView ivVideoPlay = rootView.findViewById(id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.tv_news_video_title;
      TextView tvNewsVideoTitle = rootView.findViewById(id);
      if (tvNewsVideoTitle == null) {
        break missingId;
      }

      // articleCardAurPadhe and the root field end up as the same RelativeLayout, cast twice.
      return new RowRelatedVideoListBinding((RelativeLayout) rootView, articleCardAurPadhe,
          cvNewsVideo, ivVideoNews, ivVideoPlay, tvNewsVideoTitle);
    }
    // Reached only when a lookup returned null; the ID becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
