/*
 * Binds the ca_news_listing_ads layout, exposing an inner ad layout, the advertisement label and
 * the LinearLayout root. bind finds layout_listing_ad first, then takes listAdContainer as the
 * root itself, then finds tv_advertisement. The first missing ID stops the method with an
 * exception that names it.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSmall;

public final class CaNewsListingAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutListingAd;

  /**
   * Refers to the root view, so this field and getRoot give the same LinearLayout.
   */
  @NonNull
  public final LinearLayout listAdContainer;

  @NonNull
  public final MontTextViewSmall tvAdvertisement;

  private CaNewsListingAdsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutListingAd, @NonNull LinearLayout listAdContainer,
      @NonNull MontTextViewSmall tvAdvertisement) {
    this.rootView = rootView;
    this.layoutListingAd = layoutListingAd;
    this.listAdContainer = listAdContainer;
    this.tvAdvertisement = tvAdvertisement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaNewsListingAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaNewsListingAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. The explicit addView below does the attaching, and it needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.ca_news_listing_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaNewsListingAdsBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.layout_listing_ad;
      LinearLayout layoutListingAd = rootView.findViewById(id);
      if (layoutListingAd == null) {
        break missingId;
      }

      // The root fills this field with no lookup, so id still holds layout_listing_ad at this
      // point. No break follows until id is reassigned, so this has no effect on the error path.
      LinearLayout listAdContainer = (LinearLayout) rootView;

      id = R.id.tv_advertisement;
      MontTextViewSmall tvAdvertisement = rootView.findViewById(id);
      if (tvAdvertisement == null) {
        break missingId;
      }

      return new CaNewsListingAdsBinding((LinearLayout) rootView, layoutListingAd, listAdContainer,
          tvAdvertisement);
    }
    // For example, when tv_advertisement is absent, id holds that ID and its resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
