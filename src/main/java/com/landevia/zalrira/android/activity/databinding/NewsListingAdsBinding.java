/*
 * Binds the news_listing_ads layout to typed fields: inflate builds the view tree and hands its
 * root to bind, which looks up each required child by id and throws if one is absent. The root
 * LinearLayout is stored twice, as the private root returned by getRoot and as the public
 * listAdContainer, so only layoutListingAd and tvAdvertisement need a lookup.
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

public final class NewsListingAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutListingAd;

  @NonNull
  public final LinearLayout listAdContainer;

  @NonNull
  public final MontTextViewSmall tvAdvertisement;

  private NewsListingAdsBinding(@NonNull LinearLayout rootView,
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
  public static NewsListingAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListingAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params; attaching is
    // done by hand below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.news_listing_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListingAdsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id always holds the id of the latest lookup, so breaking out of this block reports exactly
    // the first view that was not found.
    missingId: {
      id = R.id.layout_listing_ad;
      LinearLayout layoutListingAd = rootView.findViewById(id);
      if (layoutListingAd == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by lookup, so it can never be the missing view.
      LinearLayout listAdContainer = (LinearLayout) rootView;

      id = R.id.tv_advertisement;
      MontTextViewSmall tvAdvertisement = rootView.findViewById(id);
      if (tvAdvertisement == null) {
        break missingId;
      }

      return new NewsListingAdsBinding((LinearLayout) rootView, layoutListingAd, listAdContainer,
          tvAdvertisement);
    }
    // getResourceName turns the int id into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
