/*
 * Binds the video screen layout, R.layout.activity_video, to four typed fields: a LinearLayout
 * (bottomadscontainer), a header sub-layout wrapped in VideoHeaderBinding, a ProgressBar and a
 * RecyclerView. inflate builds the tree and passes its root to bind. bind looks up each ID in
 * order and casts the root to RelativeLayout. It throws a NullPointerException naming the first
 * absent ID, so a returned binding has no null fields.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomadscontainer;

  /**
   * Holds the result of VideoHeaderBinding.bind applied to the view with R.id.header_layout, not
   * that view itself.
   */
  @NonNull
  public final VideoHeaderBinding headerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomadscontainer, @NonNull VideoHeaderBinding headerLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomadscontainer = bottomadscontainer;
    this.headerLayout = headerLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the inflated root, which bind needs; with
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first view that was not found.
    int id;
    missingId: {
      // Order decides which ID is reported: with both progress_bar and recycler_view absent, the
      // message names progress_bar.
      id = R.id.bottomadscontainer;
      LinearLayout bottomadscontainer = rootView.findViewById(id);
      if (bottomadscontainer == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }
      VideoHeaderBinding binding_headerLayout = VideoHeaderBinding.bind(headerLayout);

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the root is another class, even when
      // all four views were found.
      return new ActivityVideoBinding((RelativeLayout) rootView, bottomadscontainer,
          binding_headerLayout, progressBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
