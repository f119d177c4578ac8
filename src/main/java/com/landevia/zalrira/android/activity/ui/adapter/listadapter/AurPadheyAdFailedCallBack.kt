/*
 * Handles a failed list ad load by showing a replacement 300x250 ad in the same row through
 * Helper.showGreedyGameAds. The adapter position picks which ad unit from the Amd singleton is
 * used. The errorCode does not affect the choice. Any exception is ignored, including one from a
 * holder that is not an AdViewHolder.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import androidx.recyclerview.widget.RecyclerView

import com.landevia.zalrira.android.activity.data.appinterface.AdFailedToLoadCallBack
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.utility.Helper

class AurPadheyAdFailedCallBack(
    private val position: Int,
    private val adapter: AurPadheyListAdapter,
    private val holder: RecyclerView.ViewHolder
) : AdFailedToLoadCallBack {
    override fun adFailedToLoadCallBack(errorCode: Int) {
        // Show the greedy game ads incase of failed
        try {
            // Position 7 takes the Middle unit, position 13 the Bottom unit, and every other
            // position the Top unit; for example, position 3 gets the Top unit with the label
            // "Top".
            if (position == 7) {
                Helper.showGreedyGameAds(
                    adapter.mContext,
                    (holder as AurPadheyListAdapter.AdViewHolder).articleAds,
                    (holder as AurPadheyListAdapter.AdViewHolder).adContainer,
                    Amd.getInstance().ca_listing_top_GreedyGame_300x250_Middle,
                    250,
                    "Middle"
                )
            } else if (position == 13) {
                Helper.showGreedyGameAds(
                    adapter.mContext,
                    (holder as AurPadheyListAdapter.AdViewHolder).articleAds,
                    (holder as AurPadheyListAdapter.AdViewHolder).adContainer,
                    Amd.getInstance().ca_listing_top_GreedyGame_300x250_Bottom,
                    250,
                    "Middle"
                )
            } else {
                Helper.showGreedyGameAds(
                    adapter.mContext,
                    (holder as AurPadheyListAdapter.AdViewHolder).articleAds,
                    (holder as AurPadheyListAdapter.AdViewHolder).adContainer,
                    Amd.getInstance().ca_listing_top_GreedyGame_300x250_Top,
                    250,
                    "Top"
                )
            }
        } catch (ignored: Exception) {

        }
    }
}
