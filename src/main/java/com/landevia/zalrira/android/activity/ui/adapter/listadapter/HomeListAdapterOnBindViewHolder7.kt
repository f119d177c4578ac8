/*
 * Fallback used when an ad for a home-list row fails to load: it asks Helper.showGreedyGameAds to
 * fill the holder's articleAds and adContainer with a GreedyGame 300x250 unit at height 250.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import androidx.recyclerview.widget.RecyclerView

import com.landevia.zalrira.android.activity.data.appinterface.AdFailedToLoadCallBack
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.utility.Helper

class HomeListAdapterOnBindViewHolder7(
    private val position: Int,
    private val adapter: HomeListAdapter,
    private val holder: RecyclerView.ViewHolder
) : AdFailedToLoadCallBack {
    override fun adFailedToLoadCallBack(errorCode: Int) {
        // Position 4 uses the Bottom unit id and the "Bottom" tag; any other position, for example
        // 2, uses the Top id and "Top". The error code is not consulted.
        if (position == 4) {
            Helper.showGreedyGameAds(
                adapter.mContext, (holder as HomeListAdapter.AdViewHolder).articleAds,
                holder.adContainer, Amd.getInstance().ca_listing_top_GreedyGame_300x250_Bottom, 250, "Bottom"
            )
        } else {
            Helper.showGreedyGameAds(
                adapter.mContext, (holder as HomeListAdapter.AdViewHolder).articleAds,
                holder.adContainer, Amd.getInstance().ca_listing_top_GreedyGame_300x250_Top, 250, "Top"
            )
        }

    }
}
