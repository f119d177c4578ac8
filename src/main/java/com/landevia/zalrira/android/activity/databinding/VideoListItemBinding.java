/*
 * Binds the video_list_item layout: a LinearLayout root with a LinearLayout, a RecyclerView, a
 * title view of the MerrieWeatherHeadingblackView type and an ImageView held in tvViewAll. inflate
 * and bind share one path: the tree is inflated unattached, optionally added to a parent, and then
 * bind requires all four children before it builds the binding.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MerrieWeatherHeadingblackView;

public final class VideoListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llReadMore;

  @NonNull
  public final RecyclerView recyclerSlider;

  @NonNull
  public final MerrieWeatherHeadingblackView tvTitle;

  /**
   * Typed as an ImageView, so only image and view methods are available on it.
   */
  @NonNull
  public final ImageView tvViewAll;

  private VideoListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llReadMore,
      @NonNull RecyclerView recyclerSlider, @NonNull MerrieWeatherHeadingblackView tvTitle,
      @NonNull ImageView tvViewAll) {
    this.rootView = rootView;
    this.llReadMore = llReadMore;
    this.recyclerSlider = recyclerSlider;
    this.tvTitle = tvTitle;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; the manual addView below is the only attach, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups go in field order, and the first null breaks out, so later ids are not searched.
      id = R.id.ll_read_more;
      LinearLayout llReadMore = rootView.findViewById(id);
      if (llReadMore == null) {
        break missingId;
      }

      id = R.id.recycler_slider;
      RecyclerView recyclerSlider = rootView.findViewById(id);
      if (recyclerSlider == null) {
        break missingId;
      }

      // VideoHomePagerBinding also looks up tv_title, as a MontTextViewBig. Each binding searches
      // only its own root, so each layout's view must match the type its own binding assigns.
      id = R.id.tv_title;
      MerrieWeatherHeadingblackView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      ImageView tvViewAll = rootView.findViewById(id);
      if (tvViewAll == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new VideoListItemBinding((LinearLayout) rootView, llReadMore, recyclerSlider, tvTitle,
          tvViewAll);
    }
    // For example, a layout with the first three children but no tv_view_all gives a message whose
    // name ends in id/tv_view_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
