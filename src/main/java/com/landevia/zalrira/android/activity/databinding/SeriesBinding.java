/*
 * Holds the views of one inflated series layout: a LinearLayout root, an image, a card, a title
 * text and a RelativeLayout container. inflate creates the view tree and hands it to bind, which
 * looks up each child once and stores it in a final field. Calling bind on a view that is already
 * inflated gives the same result without inflating again.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class SeriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final CardView seriesCvMain;

  @NonNull
  public final MontTextViewSemiBold tvTitle;

  @NonNull
  public final RelativeLayout videoLayout;

  private SeriesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVideo,
      @NonNull CardView seriesCvMain, @NonNull MontTextViewSemiBold tvTitle,
      @NonNull RelativeLayout videoLayout) {
    this.rootView = rootView;
    this.ivVideo = ivVideo;
    this.seriesCvMain = seriesCvMain;
    this.tvTitle = tvTitle;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, if given, supplies only layout parameters during inflation. The view is added to it
   * afterwards by addView, and only when attachToParent is true, which then requires a non-null
   * parent.
   */
  @NonNull
  public static SeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup overwrites id before searching. After a break, id names the first of the four
    // views that was not found, and the later lookups never run.
    missingId: {
      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.series_cv_main;
      CardView seriesCvMain = rootView.findViewById(id);
      if (seriesCvMain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MontTextViewSemiBold tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      RelativeLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SeriesBinding((LinearLayout) rootView, ivVideo, seriesCvMain, tvTitle, videoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
