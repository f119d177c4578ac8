/*
 * Handles a successful list ad load: it clears the row's ad slot, inserts the loaded
 * AdManagerAdView and makes the slot, its container and the ad label visible.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.landevia.zalrira.android.activity.data.appinterface.AdLoadCallBack

class AurPadheyAdLoadedCallBack(private val holder: RecyclerView.ViewHolder) : AdLoadCallBack {
    override fun adsLoaded(adView: AdManagerAdView, status: Boolean) {
        (holder as AurPadheyListAdapter.AdViewHolder).articleAds.removeAllViews()
        try {
            (holder as AurPadheyListAdapter.AdViewHolder).articleAds.addView(adView)
            (holder as AurPadheyListAdapter.AdViewHolder).articleAds.visibility = View.VISIBLE
            (holder as AurPadheyListAdapter.AdViewHolder).adContainer.visibility = View.VISIBLE
            (holder as AurPadheyListAdapter.AdViewHolder).tvAd.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }
}
