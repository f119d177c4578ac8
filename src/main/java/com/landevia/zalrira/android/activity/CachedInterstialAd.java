/*
 * Holds one process-wide interstitial ad in static fields. loadInterstitial creates an ad for the
 * unit ID currently in Amd's cached zero-position slot and requests it. displayInterstitial shows
 * that ad only once it has finished loading. The load and failure callbacks only write log lines.
 */
package com.landevia.zalrira.android.activity;

import android.content.Context;
import android.util.Log;

import com.dto.Amd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.concurrent.ScheduledFuture;

public class CachedInterstialAd {

    static InterstitialAd interstitialAd;
    /**
     * Uses AdmobInterstitial's simple name, so these log lines carry that class's tag.
     */
    public static final String TAG = AdmobInterstitial.class.getSimpleName();

    public static String ID = Amd.getInstance().getZeroPositionInterstitialCache();
    static Context activity;
    private static ScheduledFuture loaderHandler;


    public static void loadInterstitial(Context con) {
        // Keeps the application context, so the static field never holds the calling activity.
        activity = con.getApplicationContext();
        // Re-read on each load, so a value put into Amd after this class was first loaded is the
        // one used.
        ID = Amd.getInstance().getZeroPositionInterstitialCache();
        Log.d(TAG, "Loading Admob interstitial...");
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(ID);

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.setAdListener(new AdListener(){

            @Override
            public void onAdLoaded() {
                Helper.log( "..... adsinterstial loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Helper.log("..... adsinterstial Falied " + errorCode);
                super.onAdFailedToLoad(errorCode);
            }
        });

        interstitialAd.loadAd(adRequest);

    }
    public static void displayInterstitial() {

        // Does nothing if no load has been started or the ad has not loaded yet.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            Helper.log("..... adsinterstial shown");
        }
    }
}
