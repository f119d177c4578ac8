/*
 * Loads and shows a single Google interstitial ad one second after it is asked for, using an ad
 * setting from Amd shaped as "type#id#code". loadInterstitial keeps the activity in a static field
 * and schedules a one-shot loader on a one-thread executor. That loader moves to the UI thread to
 * build and load the ad. The load callback hands the ad to displayInterstitial, which shows it and
 * sets the activity's isShowInterstial flag, so later calls on that activity skip loading.
 */
package com.landevia.zalrira.android.activity;

import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import android.util.Log;

import com.dto.Amd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class AdmobInterstitial {
    public static final String TAG = AdmobInterstitial.class.getSimpleName();
    /**
     * Shared with the anonymous callbacks and displayInterstitial; each loadInterstitial call
     * overwrites it with the activity passed in.
     */
    static MainActivity activity;
    /**
     * Read once when the class is initialised; loadInterstitial reads the setting again instead of
     * using this field.
     */
    public static final String ID = Amd.getInstance().getZeroPositionInterstitial();
    private static ScheduledFuture loaderHandler;

    public static void loadInterstitial(MainActivity homeActivity) {
        activity = homeActivity;
        // For example, "google#id#abc" splits into ["google", "abc"]; a value without the
        // separator gives one element and the method returns without loading.
        String[] addArr = Amd.getInstance().getZeroPositionInterstitial().split("#id#");
        if (addArr.length < 2) return;
        String adType = addArr[0];
        String adCode = addArr[1];

        // The type is matched ignoring case and surrounding spaces, and no ad is loaded once the
        // activity has already shown one.
        if (adType.trim().equalsIgnoreCase("google") && !activity.isShowInterstial) {

            Runnable loader = new Runnable() {
                @Override
                public void run() {
                    // The scheduled runnable runs on the executor thread, so the ad is created and
                    // loaded on the UI thread instead.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            InterstitialAd interstitial = new InterstitialAd(activity);
                            interstitial.setAdUnitId(adCode);
                            Log.e("InterstitialAd", adCode);
                            interstitial.loadAd(new AdRequest.Builder().build());
                            interstitial.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    displayInterstitial(interstitial);
                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    super.onAdFailedToLoad(errorCode);
                                }
                            });

                        }
                    });
                }
            };

            ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
            loaderHandler = scheduler.schedule(loader, 1, TimeUnit.SECONDS);
            // The task scheduled above still runs after shutdown, and the executor's thread ends
            // once it has run.
            scheduler.shutdown();
        }
    }

    /*  Invoke displayInterstitial() when you are ready to display an interstitial. */
    private static void displayInterstitial(InterstitialAd interstitial) {

        // Shows the ad only if the SDK reports it loaded, and marks the activity so no further
        // interstitial is requested.
        if (interstitial.isLoaded()) {
            interstitial.show();
            activity.isShowInterstial = true;
        }
    }


}
