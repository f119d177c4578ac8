/*
 * Handles the result of loading an Ad Manager interstitial by writing shared static fields on
 * AdmobInterstitial. On success, the ad is stored in fPublisherInterstitialAd and given a new
 * full-screen callback. On failure, the error's domain, code and message are logged and iav is
 * cleared.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.landevia.zalrira.android.activity.utility.AdmobInterstitial

class MainActivityGamLoadCallback : AdManagerInterstitialAdLoadCallback() {
        override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
            AdmobInterstitial.fPublisherInterstitialAd = interstitialAd;
            Log.i("GAMInterstitial/Ad", "onAdLoaded");
            // The ad is stored first and then gets this callback, so that a later dismissal or
            // failed show resets iav to null.
            interstitialAd.fullScreenContentCallback = MainActivityGamFullScreenCallback()

        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            // Handle the error
            val errorDomain: String = loadAdError.domain
            val errorCode: Int = loadAdError.code
            val errorMessage: String = loadAdError.message
            Log.i(
                "GAMInterstitial/Ad", "onAdFailedToLoad:: errorMessage: " +
                        "      " + errorMessage + " , errorCode: " + errorCode + " , errorDomain: " + errorDomain
            )
            AdmobInterstitial.iav = null;

        }
    }
