/*
 * Ad Manager listener that reports outcomes to caller-supplied callbacks instead of changing
 * layouts itself. On load it fixes the view height to the ad size in pixels and passes the view
 * on; on failure it forwards the numeric error code.
 */
package com.landevia.zalrira.android.activity.utility

import android.content.Context
import android.util.Log

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.landevia.zalrira.android.activity.data.appinterface.AdFailedToLoadCallBack
import com.landevia.zalrira.android.activity.data.appinterface.AdLoadCallBack

class AdsListener300x250WithCallBack(
    private val adView: AdManagerAdView,
    private val context: Context,
    private val adLoadCallBack: AdLoadCallBack,
    private val adFailedToLoadCallBack: AdFailedToLoadCallBack
) : AdListener() {

    override fun onAdLoaded() {
        val adSize = adView.adSize
        val height = adSize?.getHeightInPixels(context)
        val layoutParams = adView.layoutParams
        if (height != null) {
            layoutParams.height = height
        }
        adView.layoutParams = layoutParams
        // The height is set before this call, so the receiver gets a view already sized to the ad;
        // the flag is true on every load.
        adLoadCallBack.adsLoaded(adView, true)
        Log.e("AdBucketing", "Success")
    }

    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
        val errorCode: Int = p0.code
        adFailedToLoadCallBack.adFailedToLoadCallBack(errorCode)
        Log.e("AdBucketing", "Error code - " + p0.code)
    }

    override fun onAdOpened() {

    }
}
