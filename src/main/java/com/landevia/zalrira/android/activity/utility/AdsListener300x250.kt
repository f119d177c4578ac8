/*
 * Ad Manager listener for a 300x250 slot. On success it sizes and reveals the ad; on failure it
 * hides and empties the slot and hands it to Helper.showGreedyGameAds as a fallback. The adUnit
 * chosen by the caller, matched case-insensitively against ids from the Amd singleton, decides
 * which GreedyGame unit and position label the fallback gets.
 */
package com.landevia.zalrira.android.activity.utility

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.landevia.zalrira.android.activity.data.model.Amd

class AdsListener300x250(
    private val adView: AdManagerAdView,
    private val context: Context,
    private val adLayout: LinearLayout,
    private val adBGLayout: LinearLayout?,
    private val adUnit: String
) : AdListener() {

    override fun onAdLoaded() {
        // adSize can be null, and then the existing layout height is kept and only visibility
        // changes.
        val adSize = adView.adSize
        val height = adSize?.getHeightInPixels(context)
        val layoutParams = adView.layoutParams
        if (height != null) {
            layoutParams.height = height
        }
        adView.layoutParams = layoutParams
        adLayout.visibility = View.VISIBLE
        adBGLayout?.visibility = View.VISIBLE
        adLayout.visibility = View.VISIBLE
        Log.e("AdBucketing", "Success")
    }

    override fun onAdFailedToLoad(i: LoadAdError) {
        Log.e("AdBucketing", "Error code - " + i)
        adLayout.visibility = View.GONE
        adLayout.removeAllViews()
        // Detail or listing bottom units map to the Bottom fallback. Every other unit, including
        // unknown ones, ends in the Top fallback, always with size 250.
        if (Amd.getInstance().ca_detail_bottom_300x250.equals(adUnit, true) || Amd.getInstance().ca_listing_bottom_300x250.equals(
                adUnit, true)) {
            Helper.showGreedyGameAds(context, adLayout, adBGLayout,
                Amd.getInstance().ca_listing_top_GreedyGame_300x250_Bottom, 250, "Bottom")
        } else if (Amd.getInstance().ca_detail_top_300x250.equals(adUnit, true) || Amd.getInstance()
                .ca_detail_top_300x250.equals(adUnit, true)) {
            Helper.showGreedyGameAds(context, adLayout, adBGLayout,
                Amd.getInstance().ca_listing_top_GreedyGame_300x250_Top, 250, "Top")
        } else {
            Helper.showGreedyGameAds(context, adLayout, adBGLayout,
                Amd.getInstance().ca_listing_top_GreedyGame_300x250_Top, 250, "Top")
        }
    }
}
