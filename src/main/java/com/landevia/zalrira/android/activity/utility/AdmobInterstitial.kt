package com.landevia.zalrira.android.activity.utility

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.landevia.zalrira.android.activity.IntertitialAdsIsLoaded
import com.landevia.zalrira.android.activity.ui.activity.MainActivityGamFullScreenCallback
import com.landevia.zalrira.android.activity.ui.activity.MainActivityGamLoadCallback
import com.renrivex.opensdk.InterstitialAdView

/**
 * The interstitials shared by the screens: the Ad Manager one (fPublisherInterstitialAd, loaded
 * here) and the canvas one (iav, loaded by MainActivity). activity is the screen that last loaded
 * or showed an interstitial.
 */
object AdmobInterstitial {

    @JvmField
    var activity: Activity? = null

    @JvmField
    var iav: InterstitialAdView? = null

    @JvmField
    var fPublisherInterstitialAd: AdManagerInterstitialAd? = null

    /**
     * Loads an Ad Manager interstitial for the listing of categoryName and tells listener how the
     * load ended. No ad is loaded for a launch from a notification or without an ad unit.
     */
    @JvmStatic
    fun loadInterstitial(
        activity: Activity, adUnitId: String?, isFromNotification: Boolean,
        categoryName: String, listener: IntertitialAdsIsLoaded?
    ) {
        this.activity = activity
        if (isFromNotification || !isAdUnit(adUnitId)) {
            listener?.addLoaded(true)
            return
        }
        AdManagerInterstitialAd.load(activity, adUnitId!!, request(categoryName),
            object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                    fPublisherInterstitialAd = interstitialAd
                    interstitialAd.fullScreenContentCallback = MainActivityGamFullScreenCallback()
                    listener?.addLoaded(false)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    listener?.addLoaded(true)
                }
            })
    }

    /**
     * Loads an Ad Manager interstitial for a detail or quiz screen; it is kept in
     * fPublisherInterstitialAd for the screen to show.
     */
    @JvmStatic
    fun loadInterstital(activity: Activity?, adUnitId: String?, categoryName: String) {
        if (activity == null || !isAdUnit(adUnitId)) return
        this.activity = activity
        AdManagerInterstitialAd.load(activity, adUnitId!!, request(categoryName), MainActivityGamLoadCallback())
    }

    /**
     * Shows the loaded interstitial once, when the opened category has an ad bucket and the
     * screen is an activity.
     */
    @JvmStatic
    fun displayInterstitial(context: Context, adBucketValue: String?) {
        val activity = context as? Activity ?: return
        this.activity = activity
        val ad = fPublisherInterstitialAd ?: return
        if (adBucketValue.isNullOrEmpty()) return
        fPublisherInterstitialAd = null
        ad.show(activity)
    }

    private fun isAdUnit(adUnitId: String?) = !adUnitId.isNullOrEmpty() && adUnitId != "N/A"

    private fun request(categoryName: String): AdManagerAdRequest =
        AdManagerAdRequest.Builder().addCustomTargeting("category", categoryName).build()
}
