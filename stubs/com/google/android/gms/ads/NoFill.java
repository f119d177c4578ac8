// Part of the Google Mobile Ads stand-in (com.google.android.gms.ads): posts "no fill" results on the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private NoFill() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static LoadAdError error() {
        return LoadAdError.noFill();
    }
}
