/*
 * Binds the item_epaper_list layout: a LinearLayout root holding a PhotoView from the photoview
 * library, a NestedScrollView and a WebView. Both inflate overloads inflate the layout and
 * delegate to bind. bind resolves the three children by id in that order and either returns the
 * binding or throws, naming the first missing view.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.landevia.zalrira.android.activity.R;

public final class ItemEpaperListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoView ivEpaper;

  @NonNull
  public final NestedScrollView nestedScrollViewEpaper;

  @NonNull
  public final WebView wvGridAds;

  private ItemEpaperListBinding(@NonNull LinearLayout rootView, @NonNull PhotoView ivEpaper,
      @NonNull NestedScrollView nestedScrollViewEpaper, @NonNull WebView wvGridAds) {
    this.rootView = rootView;
    this.ivEpaper = ivEpaper;
    this.nestedScrollViewEpaper = nestedScrollViewEpaper;
    this.wvGridAds = wvGridAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_epaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpaperListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the absent view; if the PhotoView and
    // scroll view are found but wv_grid_Ads is not, the message names wv_grid_Ads.
    missingId: {
      id = R.id.iv_epaper;
      PhotoView ivEpaper = rootView.findViewById(id);
      if (ivEpaper == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view_epaper;
      NestedScrollView nestedScrollViewEpaper = rootView.findViewById(id);
      if (nestedScrollViewEpaper == null) {
        break missingId;
      }

      id = R.id.wv_grid_Ads;
      WebView wvGridAds = rootView.findViewById(id);
      if (wvGridAds == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the type getRoot declares.
      return new ItemEpaperListBinding((LinearLayout) rootView, ivEpaper, nestedScrollViewEpaper,
          wvGridAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
