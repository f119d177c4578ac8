/*
 * Ad-load callback for a home-list ad row: when an ad arrives, it replaces whatever the holder's
 * articleAds container held with the new ad view. It then makes the container, adContainer and the
 * tvAd label visible.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.landevia.zalrira.android.activity.data.appinterface.AdLoadCallBack

class HomeListAdapterOnBindViewHolder6(
    private val holder: RecyclerView.ViewHolder
) : AdLoadCallBack {

    override fun adsLoaded(adView: AdManagerAdView, status: Boolean) {
        (holder as HomeListAdapter.AdViewHolder).articleAds.removeAllViews()
        try {
            (holder as HomeListAdapter.AdViewHolder).articleAds.addView(adView)
            (holder as HomeListAdapter.AdViewHolder).articleAds.visibility = View.VISIBLE
            (holder as HomeListAdapter.AdViewHolder).adContainer.visibility = View.VISIBLE
            (holder as HomeListAdapter.AdViewHolder).tvAd.visibility = View.VISIBLE
        } catch (e: Exception) {

        }
    }
}
