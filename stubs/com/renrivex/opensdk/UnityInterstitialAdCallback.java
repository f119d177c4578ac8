// Stand-in for the renamed AppNexus-style ad SDK (com.renrivex.opensdk.UnityInterstitialAdCallback).
package com.renrivex.opensdk;

public interface UnityInterstitialAdCallback {
    void onInterstitialAdLoaded();

    void onInterstitialAdRequestFailed(int code, String message);

    void onInterstitialAdExpanded();

    void onInterstitialAdCollapsed();

    void onInterstitialAdClicked();

    void onInterstitialAdImpression();
}
