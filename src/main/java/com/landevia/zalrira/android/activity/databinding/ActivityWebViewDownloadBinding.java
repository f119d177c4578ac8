/*
 * Gives typed access to the activity_web_view_download layout: an app bar, an included toolbar
 * wrapped in ToolbarLayoutBinding, a ViewPager and an image view. inflate creates the tree and
 * bind checks the four child IDs before calling the private constructor. The
 * coordinatorLayoutWebview field is not looked up but is the RelativeLayout root itself, so it and
 * getRoot return the same object.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.landevia.zalrira.android.activity.R;

public final class ActivityWebViewDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Holds the root view, not a child; bind casts the root to fill it.
   */
  @NonNull
  public final RelativeLayout coordinatorLayoutWebview;

  @NonNull
  public final ViewPager pdfViewPager;

  @NonNull
  public final ImageView pdfimg;

  @NonNull
  public final ToolbarLayoutBinding toolbar1;

  private ActivityWebViewDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull RelativeLayout coordinatorLayoutWebview,
      @NonNull ViewPager pdfViewPager, @NonNull ImageView pdfimg,
      @NonNull ToolbarLayoutBinding toolbar1) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinatorLayoutWebview = coordinatorLayoutWebview;
    this.pdfViewPager = pdfViewPager;
    this.pdfimg = pdfimg;
    this.toolbar1 = toolbar1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_web_view_download, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      // The cast sits after the app bar check, so a missing app bar is reported before a root of
      // the wrong type, which throws ClassCastException.
      RelativeLayout coordinatorLayoutWebview = (RelativeLayout) rootView;

      id = R.id.pdfViewPager;
      ViewPager pdfViewPager = rootView.findViewById(R.id.pdfViewPager);
      if (pdfViewPager == null) {
        break missingId;
      }

      id = R.id.pdfimg;
      ImageView pdfimg = rootView.findViewById(R.id.pdfimg);
      if (pdfimg == null) {
        break missingId;
      }

      // The last ID set, so a missing toolbar include is the last failure this method can report.
      id = R.id.toolbar1;
      View toolbar1 = rootView.findViewById(R.id.toolbar1);
      if (toolbar1 == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar1 = ToolbarLayoutBinding.bind(toolbar1);

      return new ActivityWebViewDownloadBinding((RelativeLayout) rootView, appbar,
          coordinatorLayoutWebview, pdfViewPager, pdfimg, binding_toolbar1);
    }
    // id still holds the ID of the failed lookup, for example R.id.pdfimg, whose resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
