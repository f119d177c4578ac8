/*
 * Implements the Google Mobile Ads rewarded-ad callback with a body that does nothing with the
 * reward item.
 */
package com.landevia.zalrira.android.activity.ui.activity.epaper

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class RewardEarnedListener : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // The earned reward is not used.
    }
}
