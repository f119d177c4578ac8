/*
 * Binds the views of the activity_main layout, whose root is a DrawerLayout. inflate builds the
 * tree and hands its root to bind; bind resolves thirteen views directly by ID and wraps five more
 * subtrees with LayoutNavFooterBinding, LayoutErrorBinding, LayoutMainBinding,
 * ProgressLayoutBinding and ToolbarLayoutBinding. Lookups run in a fixed order, and the first
 * missing ID ends bind with a NullPointerException. The private constructor runs only when every
 * step succeeds. The root is stored twice, as rootView and as drawerLayout.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The DrawerLayout returned by getRoot; drawerLayout refers to the same object.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout bottomadscontainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CardView cvToolbar;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Like layoutError, layoutMain, progresslayout and tbMain, this holds a nested binding built
   * from the subtree found under its ID, not the raw View.
   */
  @NonNull
  public final LayoutNavFooterBinding footerExpandable;

  @NonNull
  public final ExpandableListView homeExpandListView;

  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final LayoutMainBinding layoutMain;

  @NonNull
  public final LinearLayout llBottomHome;

  /**
   * This and llProgressBarQuizCatList are separate LinearLayouts found under different IDs, and
   * progressBookmark and progressQuiz are likewise separate ProgressBars.
   */
  @NonNull
  public final LinearLayout llProgressBarBookmark;

  @NonNull
  public final LinearLayout llProgressBarQuizCatList;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ProgressBar progressBookmark;

  @NonNull
  public final ProgressBar progressQuiz;

  @NonNull
  public final ProgressLayoutBinding progresslayout;

  @NonNull
  public final ToolbarLayoutBinding tbMain;

  @NonNull
  public final MontTextView tvQuizMessage;

  @NonNull
  public final RelativeLayout viewLayout;

  /**
   * Takes nineteen arguments: the root, then the eighteen public fields in declaration order. Five
   * are LinearLayouts and two are ProgressBars, so arguments swapped within a type would still
   * compile; the call in bind must keep this order.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout bottomadscontainer, @NonNull FrameLayout container,
      @NonNull CardView cvToolbar, @NonNull DrawerLayout drawerLayout,
      @NonNull LayoutNavFooterBinding footerExpandable, @NonNull ExpandableListView homeExpandListView,
      @NonNull LayoutErrorBinding layoutError, @NonNull LayoutMainBinding layoutMain,
      @NonNull LinearLayout llBottomHome, @NonNull LinearLayout llProgressBarBookmark,
      @NonNull LinearLayout llProgressBarQuizCatList, @NonNull NavigationView navView,
      @NonNull ProgressBar progressBookmark, @NonNull ProgressBar progressQuiz,
      @NonNull ProgressLayoutBinding progresslayout, @NonNull ToolbarLayoutBinding tbMain,
      @NonNull MontTextView tvQuizMessage, @NonNull RelativeLayout viewLayout) {
    this.rootView = rootView;
    this.bottomadscontainer = bottomadscontainer;
    this.container = container;
    this.cvToolbar = cvToolbar;
    this.drawerLayout = drawerLayout;
    this.footerExpandable = footerExpandable;
    this.homeExpandListView = homeExpandListView;
    this.layoutError = layoutError;
    this.layoutMain = layoutMain;
    this.llBottomHome = llBottomHome;
    this.llProgressBarBookmark = llProgressBarBookmark;
    this.llProgressBarQuizCatList = llProgressBarQuizCatList;
    this.navView = navView;
    this.progressBookmark = progressBookmark;
    this.progressQuiz = progressQuiz;
    this.progresslayout = progresslayout;
    this.tbMain = tbMain;
    this.tvQuizMessage = tvQuizMessage;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, the one combination where passing null is safe.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not passed to the inflater. Attaching happens below, so bind always receives the
    // inflated DrawerLayout root, not the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.bottomadscontainer;
      // findViewById searches the root and its descendants and returns null when no view has the
      // ID. That null is what sends control to the error report after the block.
      LinearLayout bottomadscontainer = rootView.findViewById(R.id.bottomadscontainer);
      if (bottomadscontainer == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.cv_toolbar;
      CardView cvToolbar = rootView.findViewById(R.id.cv_toolbar);
      if (cvToolbar == null) {
        break missingId;
      }

      // The root itself is used with no lookup, so id is left at cv_toolbar's value. A root that
      // is not a DrawerLayout throws ClassCastException here, before any later view is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.footer_expandable;
      View footerExpandable = rootView.findViewById(R.id.footer_expandable);
      if (footerExpandable == null) {
        break missingId;
      }
      // Only the presence of footer_expandable is checked here. Its children are resolved by
      // LayoutNavFooterBinding.bind, which runs before the remaining lookups, so any exception
      // from it ends bind before later views are checked.
      LayoutNavFooterBinding binding_footerExpandable = LayoutNavFooterBinding.bind(footerExpandable);

      id = R.id.home_expand_list_view;
      ExpandableListView homeExpandListView = rootView.findViewById(R.id.home_expand_list_view);
      if (homeExpandListView == null) {
        break missingId;
      }

      id = R.id.layout_error;
      View layoutError = rootView.findViewById(R.id.layout_error);
      if (layoutError == null) {
        break missingId;
      }
      // The error subtree is wrapped right after it is found, before layout_main is looked up; the
      // lookup order here sets which missing view is reported first.
      LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);

      id = R.id.layout_main;
      View layoutMain = rootView.findViewById(R.id.layout_main);
      if (layoutMain == null) {
        break missingId;
      }
      // The main subtree is wrapped by LayoutMainBinding.bind, which resolves its own children.
      // This object keeps only the resulting binding.
      LayoutMainBinding binding_layoutMain = LayoutMainBinding.bind(layoutMain);

      id = R.id.ll_bottom_home;
      LinearLayout llBottomHome = rootView.findViewById(R.id.ll_bottom_home);
      if (llBottomHome == null) {
        break missingId;
      }

      id = R.id.ll_progress_bar_bookmark;
      LinearLayout llProgressBarBookmark = rootView.findViewById(R.id.ll_progress_bar_bookmark);
      if (llProgressBarBookmark == null) {
        break missingId;
      }

      id = R.id.ll_progress_bar_quiz_catList;
      LinearLayout llProgressBarQuizCatList = rootView.findViewById(R.id.ll_progress_bar_quiz_catList);
      if (llProgressBarQuizCatList == null) {
        break missingId;
      }

      id = R.id.nav_view;
      // The generic findViewById casts to NavigationView here; a view with this ID but another
      // type throws ClassCastException instead of the missing-view error.
      NavigationView navView = rootView.findViewById(R.id.nav_view);
      if (navView == null) {
        break missingId;
      }

      id = R.id.progress_bookmark;
      ProgressBar progressBookmark = rootView.findViewById(R.id.progress_bookmark);
      if (progressBookmark == null) {
        break missingId;
      }

      id = R.id.progress_quiz;
      ProgressBar progressQuiz = rootView.findViewById(R.id.progress_quiz);
      if (progressQuiz == null) {
        break missingId;
      }

      id = R.id.progresslayout;
      View progresslayout = rootView.findViewById(R.id.progresslayout);
      if (progresslayout == null) {
        break missingId;
      }
      // The progress subtree becomes a nested binding stored in progresslayout; the View found
      // under the ID is not kept on its own.
      ProgressLayoutBinding binding_progresslayout = ProgressLayoutBinding.bind(progresslayout);

      id = R.id.tb_main;
      View tbMain = rootView.findViewById(R.id.tb_main);
      if (tbMain == null) {
        break missingId;
      }
      // tb_main is wrapped the same way as in the latest-quiz binding, through
      // ToolbarLayoutBinding.bind.
      ToolbarLayoutBinding binding_tbMain = ToolbarLayoutBinding.bind(tbMain);

      id = R.id.tv_quiz_message;
      MontTextView tvQuizMessage = rootView.findViewById(R.id.tv_quiz_message);
      if (tvQuizMessage == null) {
        break missingId;
      }

      id = R.id.view_layout;
      RelativeLayout viewLayout = rootView.findViewById(R.id.view_layout);
      if (viewLayout == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so rootView and drawerLayout hold the same
      // DrawerLayout. Every nested argument is the wrapped binding, not the View that was found.
      return new ActivityMainBinding((DrawerLayout) rootView, bottomadscontainer, container,
          cvToolbar, drawerLayout, binding_footerExpandable, homeExpandListView, binding_layoutError,
          binding_layoutMain, llBottomHome,
          llProgressBarBookmark, llProgressBarQuizCatList, navView, progressBookmark, progressQuiz,
          binding_progresslayout, binding_tbMain, tvQuizMessage, viewLayout);
    }
    // Only the first missing view in lookup order is reported, e.g.
    // "com.landevia.zalrira.android.activity:id/nav_view". Later gaps surface one at a time.
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the ID of the last lookup attempted. Since each check sets it just before its
    // lookup, that is the view that came back null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
