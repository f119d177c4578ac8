/*
 * Gives typed access to the views of the activity_book_mark layout, which has a CoordinatorLayout
 * root. The inflate overloads inflate the layout, optionally add it to a parent, and then call
 * bind. bind finds each of the five children in order, turns the included toolbar into a
 * ToolbarLayoutBinding, and throws on the first id it cannot find.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.landevia.zalrira.android.activity.R;

public final class ActivityBookMarkBinding implements ViewBinding {
  /**
   * bind casts the view it receives to CoordinatorLayout, so a different root type throws a
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView ivDeleteBookmark;

  @NonNull
  public final RelativeLayout rlContentBookMark;

  @NonNull
  public final TabLayout tablayoutBookmark;

  /**
   * This is a nested binding for the included toolbar. Its views are reached through this object,
   * not as fields of this class.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar1;

  @NonNull
  public final ViewPager vpBookmark;

  private ActivityBookMarkBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView ivDeleteBookmark, @NonNull RelativeLayout rlContentBookMark,
      @NonNull TabLayout tablayoutBookmark, @NonNull ToolbarLayoutBinding toolbar1,
      @NonNull ViewPager vpBookmark) {
    this.rootView = rootView;
    this.ivDeleteBookmark = ivDeleteBookmark;
    this.rlContentBookMark = rlContentBookMark;
    this.tablayoutBookmark = tablayoutBookmark;
    this.toolbar1 = toolbar1;
    this.vpBookmark = vpBookmark;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand below, so the parent only supplies layout parameters. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_book_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookMarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a null result lets the break carry the absent view's
    // id to the exception below.
    missingId: {
      id = R.id.iv_delete_bookmark;
      AppCompatImageView ivDeleteBookmark = rootView.findViewById(id);
      if (ivDeleteBookmark == null) {
        break missingId;
      }

      id = R.id.rl_content_book_mark;
      RelativeLayout rlContentBookMark = rootView.findViewById(id);
      if (rlContentBookMark == null) {
        break missingId;
      }

      id = R.id.tablayout_bookmark;
      TabLayout tablayoutBookmark = rootView.findViewById(id);
      if (tablayoutBookmark == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = rootView.findViewById(id);
      if (toolbar1 == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so ToolbarLayoutBinding.bind never
      // receives null from this method.
      ToolbarLayoutBinding binding_toolbar1 = ToolbarLayoutBinding.bind(toolbar1);

      id = R.id.vp_bookmark;
      ViewPager vpBookmark = rootView.findViewById(id);
      if (vpBookmark == null) {
        break missingId;
      }

      return new ActivityBookMarkBinding((CoordinatorLayout) rootView, ivDeleteBookmark,
          rlContentBookMark, tablayoutBookmark, binding_toolbar1, vpBookmark);
    }
    // For example, if tablayout_bookmark is missing, the first two lookups succeed, id holds
    // R.id.tablayout_bookmark, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
