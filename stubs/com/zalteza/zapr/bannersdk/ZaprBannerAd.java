// Stand-in for the renamed Zapr banner SDK (com.zalteza.zapr.bannersdk.ZaprBannerAd): loads nothing, reports no fill (1001).
package com.zalteza.zapr.bannersdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zalteza.zapr.basesdk.model.UserInfo;

public class ZaprBannerAd extends FrameLayout {
    public static final int ERROR_NO_FILL = 1001;
    private ZaprBannerAdEventListener listener;

    public ZaprBannerAd(Context context) {
        super(context);
    }

    public ZaprBannerAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdServerUrl(String adServerUrl) {
    }

    public void setBannerAdEventListener(ZaprBannerAdEventListener listener) {
        this.listener = listener;
    }

    public void setRequestForPermissionsEnabled(boolean enabled) {
    }

    public void setTestModeEnabled(boolean enabled) {
    }

    public void setUseInAppBrowser(boolean useInAppBrowser) {
    }

    public void setUserInfo(UserInfo userInfo) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ZaprBannerAdEventListener l = listener;
            if (l != null) l.onFailedToLoadBannerAd(ERROR_NO_FILL, "No fill");
        });
    }

    public void destroy() {
        listener = null;
    }
}
