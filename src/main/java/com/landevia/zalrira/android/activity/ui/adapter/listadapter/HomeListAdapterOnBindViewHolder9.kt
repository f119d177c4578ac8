/*
 * Failure fallback for a home-list ad row. It clears the holder's articleAds container and hides
 * adContainer, then asks Helper.showGreedyGameAds to load a GreedyGame 300x250 unit at height 250
 * into those same views. Any exception, including a holder that is not an AdViewHolder, is caught
 * and ignored.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.landevia.zalrira.android.activity.data.appinterface.AdFailedToLoadCallBack
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.utility.Helper

class HomeListAdapterOnBindViewHolder9(
    private val holder: RecyclerView.ViewHolder,
    private val position: Int,
    private val adapter: HomeListAdapter
) : AdFailedToLoadCallBack {
    override fun adFailedToLoadCallBack(errorCode: Int) {
        try {
            (holder as HomeListAdapter.AdViewHolder).articleAds.removeAllViews()
            // Hiding the container before the fallback request means that no empty ad space stays
            // on screen while the request runs.
            holder.adContainer.visibility = View.GONE
            // Position 5 takes the Bottom unit id and the "Bottom" tag; every other position, for
            // example 1, takes the Top id and "Top". The error code does not affect the choice.
            if (position == 5) {
                Helper.showGreedyGameAds(
                    adapter.mContext,
                    holder.articleAds,
                    holder.adContainer,
                    Amd.getInstance().ca_listing_top_GreedyGame_300x250_Bottom,
                    250,
                    "Bottom"
                )

            } else {
                Helper.showGreedyGameAds(
                    adapter.mContext,
                    holder.articleAds,
                    holder.adContainer,
                    Amd.getInstance().ca_listing_top_GreedyGame_300x250_Top,
                    250,
                    "Top"
                )

            }
        } catch (e: Exception) {

        }
    }
}
