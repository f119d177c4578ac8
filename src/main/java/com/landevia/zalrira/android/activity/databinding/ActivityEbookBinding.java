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

/**
 * The type Activity ebook binding.
 */
public final class ActivityEbookBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so a layout with any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The Appbar ebook.
   */
  @NonNull
  public final AppBarLayout appbarEbook;

  /**
   * The Bottomadscontainer.
   */
  @NonNull
  public final LinearLayout bottomadscontainer;

  /**
   * The Coordinator layout aur padhe.
   */
  @NonNull
  public final RelativeLayout coordinatorLayoutAurPadhe;

  /**
   * The Progressbar.
   */
  @NonNull
  public final ProgressLayoutBinding progressbar;

  /**
   * The Tablayout ebook.
   */
  @NonNull
  public final TabLayout tablayoutEbook;

  /**
   * The Toolbar 1.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar1;

  /**
   * The Vp ebook.
   */
  @NonNull
  public final ViewPager vpEbook;

  private ActivityEbookBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbarEbook,
      @NonNull LinearLayout bottomadscontainer, @NonNull RelativeLayout coordinatorLayoutAurPadhe,
      @NonNull ProgressLayoutBinding progressbar, @NonNull TabLayout tablayoutEbook,
      @NonNull ToolbarLayoutBinding toolbar1, @NonNull ViewPager vpEbook) {
    this.rootView = rootView;
    this.appbarEbook = appbarEbook;
    this.bottomadscontainer = bottomadscontainer;
    this.coordinatorLayoutAurPadhe = coordinatorLayoutAurPadhe;
    this.progressbar = progressbar;
    this.tablayoutEbook = tablayoutEbook;
    this.toolbar1 = toolbar1;
    this.vpEbook = vpEbook;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity ebook binding.
   *
   * @param inflater the inflater
   * @return the activity ebook binding
   */
  @NonNull
  public static ActivityEbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity ebook binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the activity ebook binding
   */
  @NonNull
  public static ActivityEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's own root is returned. The parent only supplies layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_ebook, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity ebook binding.
   *
   * @param rootView the root view
   * @return the activity ebook binding
   */
  @NonNull
  public static ActivityEbookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block. A break leaves id holding the resource ID of the view that was not found, for
    // the message after the block.
    missingId: {
      id = R.id.appbar_ebook;
      AppBarLayout appbarEbook = rootView.findViewById(R.id.appbar_ebook);
      if (appbarEbook == null) {
        break missingId;
      }

      id = R.id.bottomadscontainer;
      LinearLayout bottomadscontainer = rootView.findViewById(R.id.bottomadscontainer);
      if (bottomadscontainer == null) {
        break missingId;
      }

      // This field is the root view itself, cast rather than looked up. It can never be missing,
      // and id is not updated for it.
      RelativeLayout coordinatorLayoutAurPadhe = (RelativeLayout) rootView;

      id = R.id.progressbar;
      View progressbar = rootView.findViewById(R.id.progressbar);
      if (progressbar == null) {
        break missingId;
      }
      // The included layout is wrapped in its own binding, which resolves the views inside it.
      ProgressLayoutBinding binding_progressbar = ProgressLayoutBinding.bind(progressbar);

      id = R.id.tablayout_ebook;
      TabLayout tablayoutEbook = rootView.findViewById(R.id.tablayout_ebook);
      if (tablayoutEbook == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = rootView.findViewById(R.id.toolbar1);
      if (toolbar1 == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar1 = ToolbarLayoutBinding.bind(toolbar1);

      id = R.id.vp_ebook;
      ViewPager vpEbook = rootView.findViewById(R.id.vp_ebook);
      if (vpEbook == null) {
        break missingId;
      }

      return new ActivityEbookBinding((RelativeLayout) rootView, appbarEbook, bottomadscontainer,
          coordinatorLayoutAurPadhe, binding_progressbar, tablayoutEbook, binding_toolbar1, vpEbook);
    }
    // The message carries the full package:type/entry name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
