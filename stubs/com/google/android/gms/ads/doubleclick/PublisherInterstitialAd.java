// Stand-in for Google Mobile Ads (com.google.android.gms.ads.doubleclick.PublisherInterstitialAd, pre-20 API): never loads, reports no fill.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.NoFill;

public final class PublisherInterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public PublisherInterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(PublisherAdRequest request) {
        NoFill.post(() -> {
            AdListener l = adListener;
            if (l != null) l.onAdFailedToLoad(NoFill.error());
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
