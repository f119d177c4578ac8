/*
 * Gives typed access to the views of the activity_video_home layout: inflate builds the view tree,
 * bind looks up each required child by ID, and the private constructor stores what was found in
 * public final fields. The constructor is called only from bind, after every lookup has returned a
 * view, so no field of an instance is ever null. The header part is wrapped in its own
 * VideoHeaderBinding, built from the view found under the videoheader ID.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.landevia.zalrira.android.activity.R;

public final class ActivityVideoHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomadscontainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppBarLayout headerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VideoHeaderBinding videoheader;

  private ActivityVideoHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomadscontainer,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull FrameLayout container,
      @NonNull AppBarLayout headerLayout, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar, @NonNull VideoHeaderBinding videoheader) {
    this.rootView = rootView;
    this.bottomadscontainer = bottomadscontainer;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.container = container;
    this.headerLayout = headerLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.videoheader = videoheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent; parent is still passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.activity_video_home, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id naming the first view not
    // found; leaving the block skips the return and falls through to the throw.
    missingId: {
      id = R.id.bottomadscontainer;
      LinearLayout bottomadscontainer = rootView.findViewById(R.id.bottomadscontainer);
      if (bottomadscontainer == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(R.id.collapsing_toolbar_layout);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.header_layout;
      AppBarLayout headerLayout = rootView.findViewById(R.id.header_layout);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoheader;
      View videoheader = rootView.findViewById(R.id.videoheader);
      if (videoheader == null) {
        break missingId;
      }
      // Reached only once the header view exists; any exception from the nested bind propagates
      // out of this method.
      VideoHeaderBinding binding_videoheader = VideoHeaderBinding.bind(videoheader);

      // The cast throws ClassCastException if the root is not a RelativeLayout, even though every
      // lookup passed.
      return new ActivityVideoHomeBinding((RelativeLayout) rootView, bottomadscontainer,
          collapsingToolbarLayout, container, headerLayout, progressBar, toolbar,
          binding_videoheader);
    }
    // Example: if every view up to the toolbar is found but videoheader is absent, id holds
    // R.id.videoheader and the message ends with its full name, of the form
    // package:id/videoheader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
