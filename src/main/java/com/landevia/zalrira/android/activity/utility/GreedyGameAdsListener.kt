/*
 * Load callback for a GGAdview that places the view into adLayout once it loads, forwards the
 * event to the wrapped AdLoadCallback, and prints which slot position adUnit matches. On failure
 * it only hides adLayout and the optional background layout, without notifying the wrapped
 * listener. The remaining events are just logged.
 */
package com.landevia.zalrira.android.activity.utility

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.greedygame.core.adview.general.AdLoadCallback
import com.greedygame.core.adview.general.GGAdview
import com.greedygame.core.models.general.AdErrors
import com.landevia.zalrira.android.activity.data.model.Amd

class GreedyGameAdsListener(
    private val adLayout: LinearLayout, private val adSize: Int,
    private val ggAdView: GGAdview, private val listener: AdLoadCallback, private val adUnit: String,
    private val adBGLayout: LinearLayout?
) : AdLoadCallback {

    override fun onAdLoaded() {
        // Clearing first leaves the GGAdview as the only child of adLayout.
        adLayout.removeAllViews()
        // Size 50 gets full width and a raw height of 50 pixels. Any other size lets adLayout use
        // the view's existing or default params.
        if (adSize == 50) {
            val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                50
            )
            adLayout.addView(ggAdView, params)
        } else {
            adLayout.addView(ggAdView)
        }
        listener.onAdLoaded()
        // These checks only pick the console message, matched case-insensitively; an unmatched
        // unit prints its raw id.
        if (Amd.getInstance().ca_detail_bottom_300x250.equals(adUnit, true) ||
            Amd.getInstance().ca_listing_top_GreedyGame_300x250_Bottom.equals(adUnit, true)
        ) {
            println("GGADS Ad Loaded Bottom")
        } else if (Amd.getInstance().ca_listing_top_GreedyGame_300x250_Middle.equals(adUnit, true)) {
            println("GGADS Ad Loaded Middle")
        } else if (Amd.getInstance().ca_listing_top_GreedyGame_300x250_Middle.equals(adUnit, true)) {
            println("GGADS Ad Loaded Middle")
        } else if (Amd.getInstance().ca_listing_top_GreedyGame_300x250_Top.equals(adUnit, true)) {
            println("GGADS Ad Loaded Top")
        } else {
            println("GGADS Ad Loaded--> $adUnit")
        }
    }

    override fun onAdLoadFailed(cause: AdErrors) {
        adLayout.visibility = View.GONE
        adBGLayout?.visibility = View.GONE
        println("GGADS Ad Failed 250")
    }

    override fun onUiiOpened() {
        Log.d("GGADS", "Uii Opened")
    }

    override fun onUiiClosed() {
        Log.d("GGADS", "Uii Closed")
    }

    override fun onReadyForRefresh() {
        Log.d("GGADS", "Ad ready for refresh")

    }
}
