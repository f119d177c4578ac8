/*
 * Collects the views of the activity_webstory_detail_home_view layout into typed fields on a
 * ConstraintLayout root: an app bar, a footer container, a ViewPager, a no-internet label, an
 * included toolbar and a footer view. inflate builds the tree, then bind checks six IDs in field
 * order. The toolbar1 include is wrapped in ToolbarLayout1Binding before the private constructor
 * runs. The first ID that cannot be found is named in a NullPointerException, so a returned
 * binding always holds every view.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.landevia.zalrira.android.activity.R;

public final class ActivityWebstoryDetailHomeViewBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to ConstraintLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarSearch;

  @NonNull
  public final FrameLayout containerFooterViews;

  @NonNull
  public final ViewPager contentMainViewpager;

  @NonNull
  public final TextView noInternetLabel;

  @NonNull
  public final ToolbarLayout1Binding toolbar1;

  /**
   * Typed as plain View, so any view class under this ID is accepted and only its absence fails.
   */
  @NonNull
  public final View viewFooter;

  private ActivityWebstoryDetailHomeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarSearch, @NonNull FrameLayout containerFooterViews,
      @NonNull ViewPager contentMainViewpager, @NonNull TextView noInternetLabel,
      @NonNull ToolbarLayout1Binding toolbar1, @NonNull View viewFooter) {
    this.rootView = rootView;
    this.appBarSearch = appBarSearch;
    this.containerFooterViews = containerFooterViews;
    this.contentMainViewpager = contentMainViewpager;
    this.noInternetLabel = noInternetLabel;
    this.toolbar1 = toolbar1;
    this.viewFooter = viewFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebstoryDetailHomeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebstoryDetailHomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, not parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.activity_webstory_detail_home_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebstoryDetailHomeViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; a break exits with id naming the view not found, and the throw
    // below reads it.
    missingId: {
      id = R.id.app_bar_search;
      AppBarLayout appBarSearch = rootView.findViewById(R.id.app_bar_search);
      if (appBarSearch == null) {
        break missingId;
      }

      id = R.id.container_footer_views;
      FrameLayout containerFooterViews = rootView.findViewById(R.id.container_footer_views);
      if (containerFooterViews == null) {
        break missingId;
      }

      id = R.id.contentMainViewpager;
      ViewPager contentMainViewpager = rootView.findViewById(R.id.contentMainViewpager);
      if (contentMainViewpager == null) {
        break missingId;
      }

      id = R.id.no_internet_label;
      TextView noInternetLabel = rootView.findViewById(R.id.no_internet_label);
      if (noInternetLabel == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      // Found as a plain View; its inner views are checked by ToolbarLayout1Binding.bind, whose
      // exceptions propagate from here.
      View toolbar1 = rootView.findViewById(R.id.toolbar1);
      if (toolbar1 == null) {
        break missingId;
      }
      ToolbarLayout1Binding binding_toolbar1 = ToolbarLayout1Binding.bind(toolbar1);

      id = R.id.view_footer;
      // The only lookup with no cast, since the field type is View.
      View viewFooter = rootView.findViewById(R.id.view_footer);
      if (viewFooter == null) {
        break missingId;
      }

      // Runs only when all six lookups found a view; the arguments follow the field order.
      return new ActivityWebstoryDetailHomeViewBinding((ConstraintLayout) rootView, appBarSearch,
          containerFooterViews, contentMainViewpager, noInternetLabel, binding_toolbar1,
          viewFooter);
    }
    // Example: if no_internet_label is absent, the break at that step leaves id at
    // R.id.no_internet_label, and the message ends with package:id/no_internet_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
