package com.landevia.zalrira.android.activity.ui.activity

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.landevia.zalrira.android.activity.utility.AdmobInterstitial

/**
 * Full-screen callback attached to each loaded interstitial; it resets the shared
 * AdmobInterstitial.iav when the ad ends or cannot show.
 */
class MainActivityGamFullScreenCallback : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            // Called when fullscreen content is dismissed.
            Log.d("GAMInterstitial/Ad", "The ad was dismissed.")
            // Reset once the user closes the ad.
            AdmobInterstitial.iav = null;
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // Called when fullscreen content failed to show.
            Log.d("GAMInterstitial/Ad", "The ad failed to show.")
            // Reset when showing fails, just as on dismissal.
            AdmobInterstitial.iav = null;

        }

        /**
         * iav is left set while the ad is on screen.
         */
        override fun onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
            Log.d("GAMIntersti.2tial/Ad", "The ad was shown.")

        }
    }
