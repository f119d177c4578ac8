/*
 * Read-only accessors for an interstitial item: its view, a time value, a mediated-ad controller
 * and a mediated flag.
 */
package com.renrivex.opensdk;

import android.view.View;

interface InterstitialAdQueueEntry {
    MediatedAdViewController getMediatedAdViewController();
    long getTime();
    View getView();
    boolean isMediated();
}
