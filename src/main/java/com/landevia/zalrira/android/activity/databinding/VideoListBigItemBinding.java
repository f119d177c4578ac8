/*
 * Binds the video_list_big_item layout: a LinearLayout root containing a CirclePageIndicator, a
 * RelativeLayout, a TabLayout and a ViewPager. inflate builds the tree and bind finds each child
 * by id, throwing on the first one absent. The binding only holds references; linking the
 * indicator or tabs to the pager is left to its callers.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.landevia.zalrira.android.activity.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class VideoListBigItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private VideoListBigItemBinding(@NonNull LinearLayout rootView,
      @NonNull CirclePageIndicator indicator, @NonNull RelativeLayout main,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.main = main;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListBigItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the root must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListBigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout's own LinearLayout and bind can cast it.
    // With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.video_list_big_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListBigItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // indicator is checked first. If several views are missing, the message names indicator, and
      // the others go unreported.
      id = R.id.indicator;
      CirclePageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.main;
      RelativeLayout main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four children
      // were found.
      return new VideoListBigItemBinding((LinearLayout) rootView, indicator, main, tabLayout,
          viewPager);
    }
    // Only the id that failed is named; for example, a layout lacking viewPager yields a message
    // ending in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
