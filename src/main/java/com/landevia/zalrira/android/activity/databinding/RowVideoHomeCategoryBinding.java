/*
 * Holds typed references to the views of the row_video_home_category layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout and pass its root to bind. bind finds a
 * LinearLayout container, a FrameLayout, an ImageView and a title text by ID, then builds the
 * object, or throws naming the first ID it could not find.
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
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class RowVideoHomeCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bigImageContainer;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final MontTextViewSemiBold tvTitle;

  private RowVideoHomeCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bigImageContainer, @NonNull FrameLayout imageLayout,
      @NonNull ImageView ivVideo, @NonNull MontTextViewSemiBold tvTitle) {
    this.rootView = rootView;
    this.bigImageContainer = bigImageContainer;
    this.imageLayout = imageLayout;
    this.ivVideo = ivVideo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVideoHomeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVideoHomeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind then searches.
    View root = inflater.inflate(R.layout.row_video_home_category, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVideoHomeCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, breaks out with its ID.
    int id;
    // The labeled block lets a null lookup break straight to the error path, with id still naming
    // the view that failed.
    missingId: {
      id = R.id.bigImage_container;
      LinearLayout bigImageContainer = rootView.findViewById(id);
      if (bigImageContainer == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      FrameLayout imageLayout = rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.iv_video;
      // The type is inferred from the variable, so a view with this ID that is not an ImageView
      // throws ClassCastException rather than the missing-view error.
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MontTextViewSemiBold tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed.
      return new RowVideoHomeCategoryBinding((LinearLayout) rootView, bigImageContainer, imageLayout,
          ivVideo, tvTitle);
    }
    // The recorded ID is resolved to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
