package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

/**
 * The type Activity epaper category binding.
 */
public final class ActivityEpaperCategoryBinding implements ViewBinding {
  /**
   * bind casts the given view to CoordinatorLayout, so a layout with any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The Bottomadscontainer.
   */
  @NonNull
  public final LinearLayout bottomadscontainer;

  /**
   * The Main layout epaper cat.
   */
  @NonNull
  public final CoordinatorLayout mainLayoutEpaperCat;

  /**
   * The Progressbar epaper cat.
   */
  @NonNull
  public final ProgressBar progressbarEpaperCat;

  /**
   * The Rl epaper cat.
   */
  @NonNull
  public final RelativeLayout rlEpaperCat;

  /**
   * The Rv epaper cat.
   */
  @NonNull
  public final RecyclerView rvEpaperCat;

  /**
   * The Toolbar 1.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar1;

  /**
   * The Tv select epaper.
   */
  @NonNull
  public final MontTextViewSemiBold tvSelectEpaper;

  private ActivityEpaperCategoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomadscontainer, @NonNull CoordinatorLayout mainLayoutEpaperCat,
      @NonNull ProgressBar progressbarEpaperCat, @NonNull RelativeLayout rlEpaperCat,
      @NonNull RecyclerView rvEpaperCat, @NonNull ToolbarLayoutBinding toolbar1,
      @NonNull MontTextViewSemiBold tvSelectEpaper) {
    this.rootView = rootView;
    this.bottomadscontainer = bottomadscontainer;
    this.mainLayoutEpaperCat = mainLayoutEpaperCat;
    this.progressbarEpaperCat = progressbarEpaperCat;
    this.rlEpaperCat = rlEpaperCat;
    this.rvEpaperCat = rvEpaperCat;
    this.toolbar1 = toolbar1;
    this.tvSelectEpaper = tvSelectEpaper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity epaper category binding.
   *
   * @param inflater the inflater
   * @return the activity epaper category binding
   */
  @NonNull
  public static ActivityEpaperCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated on its own and is never added to a hierarchy.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity epaper category binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the activity epaper category binding
   */
  @NonNull
  public static ActivityEpaperCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's own root is returned. The parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_epaper_category, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity epaper category binding.
   *
   * @param rootView the root view
   * @return the activity epaper category binding
   */
  @NonNull
  public static ActivityEpaperCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block. A break leaves id holding the resource ID of the view that was not found, for
    // the error after the block.
    missingId: {
      id = R.id.bottomadscontainer;
      LinearLayout bottomadscontainer = rootView.findViewById(R.id.bottomadscontainer);
      if (bottomadscontainer == null) {
        break missingId;
      }

      // This field is the root view itself, cast rather than looked up, so it can never be missing
      // and id is not updated.
      CoordinatorLayout mainLayoutEpaperCat = (CoordinatorLayout) rootView;

      id = R.id.progressbar_epaper_cat;
      ProgressBar progressbarEpaperCat = rootView.findViewById(R.id.progressbar_epaper_cat);
      if (progressbarEpaperCat == null) {
        break missingId;
      }

      id = R.id.rl_epaper_cat;
      RelativeLayout rlEpaperCat = rootView.findViewById(R.id.rl_epaper_cat);
      if (rlEpaperCat == null) {
        break missingId;
      }

      id = R.id.rv_epaper_cat;
      RecyclerView rvEpaperCat = rootView.findViewById(R.id.rv_epaper_cat);
      if (rvEpaperCat == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = rootView.findViewById(R.id.toolbar1);
      if (toolbar1 == null) {
        break missingId;
      }
      // The included toolbar layout is wrapped in its own binding, which resolves the views inside
      // it.
      ToolbarLayoutBinding binding_toolbar1 = ToolbarLayoutBinding.bind(toolbar1);

      id = R.id.tv_select_epaper;
      MontTextViewSemiBold tvSelectEpaper = rootView.findViewById(R.id.tv_select_epaper);
      if (tvSelectEpaper == null) {
        break missingId;
      }

      return new ActivityEpaperCategoryBinding((CoordinatorLayout) rootView, bottomadscontainer,
          mainLayoutEpaperCat, progressbarEpaperCat, rlEpaperCat, rvEpaperCat, binding_toolbar1,
          tvSelectEpaper);
    }
    // The message carries the full package:type/entry name of the missing view. No partial binding
    // is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
