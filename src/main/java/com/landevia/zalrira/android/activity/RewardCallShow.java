package com.landevia.zalrira.android.activity;

/**
 * Asked to show a rewarded ad.
 */
public interface RewardCallShow {
    default void onRewardShow() {
    }
}
