package com.landevia.zalrira.android.activity;

/**
 * Told when an interstitial load has ended. isFailure is true when no ad was loaded.
 */
public interface IntertitialAdsIsLoaded {
    default void addLoaded(boolean isFailure) {
    }
}
