// Stand-in for Google Mobile Ads (com.google.android.gms.ads.InterstitialAd, pre-20 API): never loads, reports no fill.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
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

    /**
     * This works without an ad unit id, while the real class throws IllegalStateException when the
     * id is unset.
     */
    public void loadAd(AdRequest request) {
        reportNoFill();
    }

    protected void reportNoFill() {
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
