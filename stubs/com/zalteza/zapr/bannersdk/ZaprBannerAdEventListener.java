// Stand-in for the renamed Zapr banner SDK (com.zalteza.zapr.bannersdk.ZaprBannerAdEventListener).
package com.zalteza.zapr.bannersdk;

public interface ZaprBannerAdEventListener {
    void onBannerAdLoaded();

    void onBannerAdClicked();

    void onFailedToLoadBannerAd(int errorCode, String errorMsg);
}
