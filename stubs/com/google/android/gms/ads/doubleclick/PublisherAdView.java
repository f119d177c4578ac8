// Stand-in for Google Mobile Ads (com.google.android.gms.ads.doubleclick.PublisherAdView, pre-20 API): loads nothing, reports no fill.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.BaseAdView;

public final class PublisherAdView extends BaseAdView {
    public PublisherAdView(Context context) {
        super(context);
    }

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(PublisherAdRequest request) {
        requestAd();
    }
}
