// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdListener): old (int) and new (LoadAdError) failure callbacks.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    /** The ad views of this stand-in call this one; by default it passes the code to the old callback. */
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        onAdFailedToLoad(error.getCode());
    }

    @Deprecated
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    public void onAdLeftApplication() {
    }
}
