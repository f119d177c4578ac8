/*
 * Binds the webstory_home_pager layout: a RelativeLayout root holding an AppBarLayout, a
 * LinearLayout, a TabLayout, a ViewPager and an included toolbar. bind checks the children in
 * field order. It wraps the toolbar view in its own ToolbarLayoutBinding, so callers reach toolbar
 * views through toolbarlayout rather than a raw View. coordinatorLayoutAurPadhe is the root
 * itself, not a separate child.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.landevia.zalrira.android.activity.R;

public final class WebstoryHomePagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarEbook;

  @NonNull
  public final LinearLayout bottomadscontainer;

  /**
   * Same object as rootView, so this field and getRoot are interchangeable.
   */
  @NonNull
  public final RelativeLayout coordinatorLayoutAurPadhe;

  @NonNull
  public final TabLayout tablayoutEbook;

  /**
   * A nested binding, not a view. bind builds it from the view with id toolbarlayout.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarlayout;

  @NonNull
  public final ViewPager vpEbook;

  private WebstoryHomePagerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarEbook, @NonNull LinearLayout bottomadscontainer,
      @NonNull RelativeLayout coordinatorLayoutAurPadhe, @NonNull TabLayout tablayoutEbook,
      @NonNull ToolbarLayoutBinding toolbarlayout, @NonNull ViewPager vpEbook) {
    this.rootView = rootView;
    this.appbarEbook = appbarEbook;
    this.bottomadscontainer = bottomadscontainer;
    this.coordinatorLayoutAurPadhe = coordinatorLayoutAurPadhe;
    this.tablayoutEbook = tablayoutEbook;
    this.toolbarlayout = toolbarlayout;
    this.vpEbook = vpEbook;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebstoryHomePagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attach; the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebstoryHomePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the RelativeLayout root. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.webstory_home_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebstoryHomePagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The first id whose lookup returns null ends the block; appbar_ebook is tried first, so its
      // absence hides any later gaps.
      id = R.id.appbar_ebook;
      AppBarLayout appbarEbook = rootView.findViewById(id);
      if (appbarEbook == null) {
        break missingId;
      }

      id = R.id.bottomadscontainer;
      LinearLayout bottomadscontainer = rootView.findViewById(id);
      if (bottomadscontainer == null) {
        break missingId;
      }

      // Taken from the root by cast, not looked up, so it cannot set id or break. A root that is
      // not a RelativeLayout throws ClassCastException here, before tablayout_ebook is checked.
      RelativeLayout coordinatorLayoutAurPadhe = (RelativeLayout) rootView;

      id = R.id.tablayout_ebook;
      TabLayout tablayoutEbook = rootView.findViewById(id);
      if (tablayoutEbook == null) {
        break missingId;
      }

      id = R.id.toolbarlayout;
      // Fetched as a plain View, because the toolbar's inner views are resolved by
      // ToolbarLayoutBinding, not here.
      View toolbarlayout = rootView.findViewById(id);
      if (toolbarlayout == null) {
        break missingId;
      }
      // The nested bind runs before vp_ebook is looked up, so anything it throws surfaces ahead of
      // a missing pager.
      ToolbarLayoutBinding binding_toolbarlayout = ToolbarLayoutBinding.bind(toolbarlayout);

      id = R.id.vp_ebook;
      ViewPager vpEbook = rootView.findViewById(id);
      if (vpEbook == null) {
        break missingId;
      }

      return new WebstoryHomePagerBinding((RelativeLayout) rootView, appbarEbook,
          bottomadscontainer, coordinatorLayoutAurPadhe, tablayoutEbook, binding_toolbarlayout,
          vpEbook);
    }
    // id holds whichever lookup failed. A missing pager, for example, gives a name ending in
    // id/vp_ebook.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
