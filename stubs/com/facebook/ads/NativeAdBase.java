// Stand-in for Meta Audience Network (com.facebook.ads.NativeAdBase): a native ad that loads nothing and reports no fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private NativeAdListener adListener;

    protected NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeAdListener l = adListener;
            if (l != null) l.onError(this, AdError.NO_FILL);
        });
    }

    @Override
    public void destroy() {
        adListener = null;
    }

    /**
     * This is always false here, since every load reports no fill, while in the SDK it is true
     * after a successful load.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    /**
     * This attaches no click handling here, unlike the SDK.
     */
    public void registerViewForInteraction(View view, MediaView mediaView) {
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }
}
