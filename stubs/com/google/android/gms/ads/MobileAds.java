// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): initialization completes with no adapters.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Does nothing here, unlike the SDK, which begins initializing.
     */
    public static void initialize(Context context) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) NoFill.post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }
}
