/*
 * Adds time-based interstitial ads to the activities that extend it. onCreate builds a publisher
 * interstitial only for users whose AD_FREE preference is not the existing-subscriber value, and
 * only when an ad id is configured. onResume schedules a check after the application's interval,
 * and an ad is requested when the application reports the interval has passed and the id is not
 * "N/A". A loaded ad is shown only while an activity is visible, and the show time is recorded in
 * the application. onPause cancels pending checks and clears the visibility flag.
 */
package com.landevia.zalrira.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

public class BaseActivity extends AppCompatActivity {

    /**
     * Copied from the application singleton when the activity is constructed.
     */
    String adId;
    PublisherInterstitialAd mPublisherInterstitialAd;
    private final Handler mHandler = new Handler();
    /**
     * Static, so every BaseActivity shares it, and the most recent onResume or onPause decides its
     * value.
     */
    public static boolean mVisible;

    public BaseActivity() {
        adId = caapplication.getInstance().adId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscribers get no ad object, and a null ad object keeps onResume from scheduling
        // anything.
        if (!Helper.getStringValuefromPrefs(this, Constants.AD_FREE).
                equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
            if (adId != null) {
                mPublisherInterstitialAd = new PublisherInterstitialAd(this);
                mPublisherInterstitialAd.setAdUnitId(adId.trim());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPublisherInterstitialAd != null) {
            mVisible = true;
            // The check runs after the application's interval, in milliseconds, once the activity
            // is resumed.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (caapplication.getInstance().getInterval() && !adId.equalsIgnoreCase("N/A")) {
                        requestNewInterstitial();
                    }
                }
            }, caapplication.getInstance().interval);
        }
    }

    private void requestNewInterstitial() {
        Helper.log(".... time based ads called");
        if (mPublisherInterstitialAd == null) {
            return;
        }
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .addTestDevice("68D5DF69B8FAD4E73FF9C2522C0E55B4")
                .build();
        mPublisherInterstitialAd.loadAd(adRequest);

        mPublisherInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // Shows the ad only if an activity is still resumed, so an ad that loads after
                // onPause is not shown; the old time is reset only in that case.
                if (mVisible) {
                    if (mPublisherInterstitialAd != null)
                        if (mPublisherInterstitialAd.isLoaded()) {
                            mPublisherInterstitialAd.show();
                        }
                    caapplication.getInstance().setOldTime(System.currentTimeMillis());

                }

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("error TIME BAESD ", "errorCode" + errorCode);

            }
        });


    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing null removes every pending runnable on this handler, so a paused activity never
        // starts a delayed request.
        mHandler.removeCallbacksAndMessages(null);
        mVisible = false;
    }


}
