/*
 * Wraps the video row layout with typed fields for its card, two images and title text, each found
 * once by bind. The inflate overloads build R.layout.item_video_row and pass it to bind. bind
 * returns only after all four child lookups succeed, and otherwise throws naming the missing id.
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

public final class ItemVideoRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself, not from a child lookup.
   */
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

  private ItemVideoRowBinding(@NonNull RelativeLayout rootView,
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
  public static ItemVideoRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens below, so the binding wraps the
    // row and not the parent; attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.item_video_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The root serves as this field, so there is no lookup or null check. A root that is not a
      // RelativeLayout throws ClassCastException here, before any child is searched.
      RelativeLayout articleCardAurPadhe = (RelativeLayout) rootView;

      // Children are checked in this order, so if both cv_news_video and tv_news_video_title are
      // missing, the message names cv_news_video.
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

      // rootView is cast again for the private root field, so the same reference is passed twice
      // to the constructor.
      return new ItemVideoRowBinding((RelativeLayout) rootView, articleCardAurPadhe, cvNewsVideo,
          ivVideoNews, ivVideoPlay, tvNewsVideoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
