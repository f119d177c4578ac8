/*
 * Holds typed references to the views of the activity_epaper_category_selection layout, so callers
 * read fields instead of repeating lookups. A caller either calls inflate, which builds the view
 * tree from that layout and passes its root to bind, or calls bind on a tree it already has. bind
 * resolves each required view by ID under the root and passes the toolbar subtree to
 * ToolbarLayoutBinding.bind. Only then does it call the private constructor, so a returned
 * instance has every field set. The root itself must be a CoordinatorLayout.
 */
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

public final class ActivityEpaperCategorySelectionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as mainLayoutEpaperCat,
   * since bind passes the one root view for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomadscontainer;

  @NonNull
  public final CoordinatorLayout mainLayoutEpaperCat;

  @NonNull
  public final ProgressBar progressbarEpaperCat;

  @NonNull
  public final RelativeLayout rlEpaperCat;

  @NonNull
  public final RecyclerView rvEpaperCat;

  /**
   * A nested binding for the toolbar subtree rather than a raw View, so the toolbar's children are
   * reached through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar1;

  @NonNull
  public final MontTextViewSemiBold tvSelectEpaper;

  /**
   * Called only from bind, after every lookup has succeeded; it stores its arguments as given and
   * does no checks of its own.
   */
  private ActivityEpaperCategorySelectionBinding(@NonNull CoordinatorLayout rootView,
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

  @NonNull
  public static ActivityEpaperCategorySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root is never added to any ViewGroup here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpaperCategorySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // always false here. It is done by hand below, so the same root View reaches bind either way.
    View root = inflater.inflate(R.layout.activity_epaper_category_selection, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true; calling parent.addView on null
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpaperCategorySelectionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.bottomadscontainer;
      LinearLayout bottomadscontainer = rootView.findViewById(R.id.bottomadscontainer);
      if (bottomadscontainer == null) {
        break missingId;
      }

      // There is no lookup here: this view is the root itself. The cast throws ClassCastException
      // if the layout's root is not a CoordinatorLayout, and id is not changed for it.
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
      // Only the toolbar view itself is checked here; its own children are resolved by
      // ToolbarLayoutBinding.bind.
      ToolbarLayoutBinding binding_toolbar1 = ToolbarLayoutBinding.bind(toolbar1);

      id = R.id.tv_select_epaper;
      MontTextViewSemiBold tvSelectEpaper = rootView.findViewById(R.id.tv_select_epaper);
      if (tvSelectEpaper == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. Both it and mainLayoutEpaperCat refer to
      // the same view.
      return new ActivityEpaperCategorySelectionBinding((CoordinatorLayout) rootView,
          bottomadscontainer, mainLayoutEpaperCat, progressbarEpaperCat, rlEpaperCat, rvEpaperCat,
          binding_toolbar1, tvSelectEpaper);
    }
    // Only the first missing view in lookup order is named. getResourceName returns the full form,
    // e.g. "com.landevia.zalrira.android.activity:id/rv_epaper_cat".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means no caller ever receives a partly built
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
