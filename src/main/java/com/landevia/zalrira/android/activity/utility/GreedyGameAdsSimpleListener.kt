/*
 * Load callback for a GGAdview that handles the layout itself. On load it puts the view into
 * adLayout and shows both layouts, on failure it hides them, and the other events are only logged.
 */
package com.landevia.zalrira.android.activity.utility

import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.greedygame.core.adview.general.AdLoadCallback
import com.greedygame.core.adview.general.GGAdview
import com.greedygame.core.models.general.AdErrors

class GreedyGameAdsSimpleListener(
    private val adLayout: LinearLayout, private val adSize: Int,
    private val ggAdView: GGAdview, private val adUnit: String,
    private val adBGLayout: LinearLayout?
) : AdLoadCallback {

    override fun onAdLoaded() {
        adLayout.removeAllViews()
        if (adSize == 50) {
            val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                50
            )
            adLayout.addView(ggAdView, params)
        } else {
            adLayout.addView(ggAdView)
        }
        println("GGADS Ad Loaded--> $adUnit")
        // Centering is applied only when a background layout was supplied; with null, adLayout
        // keeps its gravity and just becomes visible.
        adBGLayout?.let {
            adLayout.gravity = Gravity.CENTER
        }
        adBGLayout?.visibility = View.VISIBLE
        adLayout.visibility = View.VISIBLE
    }

    override fun onAdLoadFailed(cause: AdErrors) {
        adLayout.visibility = View.GONE
        adBGLayout?.visibility = View.GONE
        // The cause is only printed through its string form and passed nowhere else.
        println("GGADS Ad Failed 250==$cause")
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
