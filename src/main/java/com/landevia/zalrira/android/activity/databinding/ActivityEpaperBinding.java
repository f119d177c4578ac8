/*
 * Gives typed access to the views of the e-paper layout, whose root is a CoordinatorLayout.
 * inflate inflates the layout unattached, optionally adds it to a parent, and calls bind. bind
 * looks up thirteen required views by ID, wraps the included toolbar in its own binding, and
 * passes them with the root to the private constructor. The mainLayoutEpaperList field is the root
 * itself rather than a looked-up child, so it never triggers the missing-view error. A missing
 * view ends the lookup with a NullPointerException naming its resource.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;

/**
 * The type Activity epaper binding.
 */
public final class ActivityEpaperBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the same cast root as mainLayoutEpaperList, so both fields refer
   * to one object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The Bottomadscontainer.
   */
  @NonNull
  public final LinearLayout bottomadscontainer;

  /**
   * The Btn edition page.
   */
  @NonNull
  public final Button btnEditionPage;

  /**
   * The Iv downloadnewspaper toolbar.
   */
  @NonNull
  public final ImageView ivDownloadnewspaperToolbar;

  /**
   * The Iv refresh.
   */
  @NonNull
  public final ImageView ivRefresh;

  /**
   * The Main layout epaper list.
   */
  @NonNull
  public final CoordinatorLayout mainLayoutEpaperList;

  /**
   * The Pb loader epaper.
   */
  @NonNull
  public final ProgressBar pbLoaderEpaper;

  /**
   * The Rl epaper list.
   */
  @NonNull
  public final RelativeLayout rlEpaperList;

  /**
   * The Rl notify downloadnewspaper.
   */
  @NonNull
  public final RelativeLayout rlNotifyDownloadnewspaper;

  /**
   * The Root container.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * The Toolbar 1.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar1;

  /**
   * The Tv edition date.
   */
  @NonNull
  public final MontTextView tvEditionDate;

  /**
   * The Tv edition name.
   */
  @NonNull
  public final MontTextView tvEditionName;

  /**
   * The Vp 2 epaper.
   */
  @NonNull
  public final ViewPager2 vp2Epaper;

  /**
   * The Wv epaper.
   */
  @NonNull
  public final WebView wvEpaper;

  /**
   * Private so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityEpaperBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomadscontainer, @NonNull Button btnEditionPage,
      @NonNull ImageView ivDownloadnewspaperToolbar, @NonNull ImageView ivRefresh,
      @NonNull CoordinatorLayout mainLayoutEpaperList, @NonNull ProgressBar pbLoaderEpaper,
      @NonNull RelativeLayout rlEpaperList, @NonNull RelativeLayout rlNotifyDownloadnewspaper,
      @NonNull RelativeLayout rootContainer, @NonNull ToolbarLayoutBinding toolbar1,
      @NonNull MontTextView tvEditionDate, @NonNull MontTextView tvEditionName,
      @NonNull ViewPager2 vp2Epaper, @NonNull WebView wvEpaper) {
    this.rootView = rootView;
    this.bottomadscontainer = bottomadscontainer;
    this.btnEditionPage = btnEditionPage;
    this.ivDownloadnewspaperToolbar = ivDownloadnewspaperToolbar;
    this.ivRefresh = ivRefresh;
    this.mainLayoutEpaperList = mainLayoutEpaperList;
    this.pbLoaderEpaper = pbLoaderEpaper;
    this.rlEpaperList = rlEpaperList;
    this.rlNotifyDownloadnewspaper = rlNotifyDownloadnewspaper;
    this.rootContainer = rootContainer;
    this.toolbar1 = toolbar1;
    this.tvEditionDate = tvEditionDate;
    this.tvEditionName = tvEditionName;
    this.vp2Epaper = vp2Epaper;
    this.wvEpaper = wvEpaper;
  }

  /**
   * The covariant return type lets callers get the CoordinatorLayout without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity epaper binding.
   *
   * @param inflater the inflater
   * @return the activity epaper binding
   */
  @NonNull
  public static ActivityEpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout_ attributes on the layout's root element are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity epaper binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the activity epaper binding
   */
  @NonNull
  public static ActivityEpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_epaper, parent, false);
    if (attachToParent) {
      // Manual attach; it needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity epaper binding.
   *
   * @param rootView the root view
   * @return the activity epaper binding
   */
  @NonNull
  public static ActivityEpaperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id holding the ID being searched for, which
    // the lines after the block turn into the error.
    missingId: {
      id = R.id.bottomadscontainer;
      // A view found under this ID but of another type throws ClassCastException at this
      // assignment rather than breaking out.
      LinearLayout bottomadscontainer = rootView.findViewById(R.id.bottomadscontainer);
      if (bottomadscontainer == null) {
        break missingId;
      }

      id = R.id.btn_edition_page;
      Button btnEditionPage = rootView.findViewById(R.id.btn_edition_page);
      if (btnEditionPage == null) {
        break missingId;
      }

      id = R.id.iv_downloadnewspaper_toolbar;
      ImageView ivDownloadnewspaperToolbar = rootView.findViewById(R.id.iv_downloadnewspaper_toolbar);
      if (ivDownloadnewspaperToolbar == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(R.id.iv_refresh);
      if (ivRefresh == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups. A root that is not a
      // CoordinatorLayout throws ClassCastException before the later views are checked, and id is
      // left unchanged since no lookup is done.
      CoordinatorLayout mainLayoutEpaperList = (CoordinatorLayout) rootView;

      id = R.id.pb_loader_epaper;
      ProgressBar pbLoaderEpaper = rootView.findViewById(R.id.pb_loader_epaper);
      if (pbLoaderEpaper == null) {
        break missingId;
      }

      id = R.id.rl_epaper_list;
      RelativeLayout rlEpaperList = rootView.findViewById(R.id.rl_epaper_list);
      if (rlEpaperList == null) {
        break missingId;
      }

      id = R.id.rl_notify_downloadnewspaper;
      RelativeLayout rlNotifyDownloadnewspaper = rootView.findViewById(R.id.rl_notify_downloadnewspaper);
      if (rlNotifyDownloadnewspaper == null) {
        break missingId;
      }

      id = R.id.root_container;
      RelativeLayout rootContainer = rootView.findViewById(R.id.root_container);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = rootView.findViewById(R.id.toolbar1);
      if (toolbar1 == null) {
        break missingId;
      }
      // The toolbar include is wrapped in its own binding, whose bind checks its own children and
      // may throw for them.
      ToolbarLayoutBinding binding_toolbar1 = ToolbarLayoutBinding.bind(toolbar1);

      id = R.id.tv_edition_date;
      MontTextView tvEditionDate = rootView.findViewById(R.id.tv_edition_date);
      if (tvEditionDate == null) {
        break missingId;
      }

      id = R.id.tv_edition_name;
      MontTextView tvEditionName = rootView.findViewById(R.id.tv_edition_name);
      if (tvEditionName == null) {
        break missingId;
      }

      id = R.id.vp2_epaper;
      ViewPager2 vp2Epaper = rootView.findViewById(R.id.vp2_epaper);
      if (vp2Epaper == null) {
        break missingId;
      }

      id = R.id.wv_epaper;
      WebView wvEpaper = rootView.findViewById(R.id.wv_epaper);
      if (wvEpaper == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root is cast again here for the
      // rootView field.
      return new ActivityEpaperBinding((CoordinatorLayout) rootView, bottomadscontainer,
          btnEditionPage, ivDownloadnewspaperToolbar, ivRefresh, mainLayoutEpaperList,
          pbLoaderEpaper, rlEpaperList, rlNotifyDownloadnewspaper, rootContainer, binding_toolbar1,
          tvEditionDate, tvEditionName, vp2Epaper, wvEpaper);
    }
    // Resolves the numeric ID to its package:type/entry name, so a missing wv_epaper gives a
    // message ending in id/wv_epaper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
