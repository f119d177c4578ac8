/*
 * Wraps the navigation-header layout, whose root is a RelativeLayout, and holds direct references
 * to six child views found by id. Both inflate overloads end in bind, and callers can also pass an
 * already inflated root to bind directly. bind resolves every child before it builds the object. A
 * missing view stops construction with an exception naming its id, so each public field is set
 * once and is never null afterward.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class LayoutNavHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value of getRoot; it is the view handed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMenuBack;

  @NonNull
  public final ImageView ivMenuCross;

  @NonNull
  public final RecyclerView rvHeaderMenu;

  @NonNull
  public final LinearLayout topLinearLayout;

  @NonNull
  public final TextView tvMenuTitle;

  /**
   * Typed as plain View, so a view of any class under the viewtop id satisfies the lookup.
   */
  @NonNull
  public final View viewtop;

  private LayoutNavHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMenuBack,
      @NonNull ImageView ivMenuCross, @NonNull RecyclerView rvHeaderMenu,
      @NonNull LinearLayout topLinearLayout, @NonNull TextView tvMenuTitle, @NonNull View viewtop) {
    this.rootView = rootView;
    this.ivMenuBack = ivMenuBack;
    this.ivMenuCross = ivMenuCross;
    this.rvHeaderMenu = rvHeaderMenu;
    this.topLinearLayout = topLinearLayout;
    this.tvMenuTitle = tvMenuTitle;
    this.viewtop = viewtop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is returned unattached, and layout params declared on
    // the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is wanted, because inflating with attach true
    // would return the parent and bind would search the wrong view; the parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.layout_nav_header, parent, false);
    // Precondition: attachToParent true needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that
    // failed; the lookup order decides which id is reported when several are missing.
    missingId: {
      id = R.id.iv_menu_back;
      ImageView ivMenuBack = rootView.findViewById(id);
      if (ivMenuBack == null) {
        break missingId;
      }

      id = R.id.iv_menu_cross;
      ImageView ivMenuCross = rootView.findViewById(id);
      if (ivMenuCross == null) {
        break missingId;
      }

      id = R.id.rv_header_menu;
      RecyclerView rvHeaderMenu = rootView.findViewById(id);
      if (rvHeaderMenu == null) {
        break missingId;
      }

      id = R.id.topLinearLayout;
      LinearLayout topLinearLayout = rootView.findViewById(id);
      if (topLinearLayout == null) {
        break missingId;
      }

      id = R.id.tv_menu_title;
      TextView tvMenuTitle = rootView.findViewById(id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      id = R.id.viewtop;
      View viewtop = rootView.findViewById(id);
      if (viewtop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout; it runs only after
      // all six children were found.
      return new LayoutNavHeaderBinding((RelativeLayout) rootView, ivMenuBack, ivMenuCross,
          rvHeaderMenu, topLinearLayout, tvMenuTitle, viewtop);
    }
    // getResourceName turns the int id into a readable package:type/entry name, so a missing back
    // icon yields a message ending in id/iv_menu_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
