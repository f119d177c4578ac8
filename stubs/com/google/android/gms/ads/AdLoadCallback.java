// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdLoadCallback): result of a full-screen ad load.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(@NonNull AdT ad) {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError error) {
    }
}
