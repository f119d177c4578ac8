// Stand-in for Meta Audience Network (com.facebook.ads.NativeBannerAdView): renders an empty container.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeBannerAdView {
    public enum Type { HEIGHT_50, HEIGHT_100, HEIGHT_120 }

    private NativeBannerAdView() {
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return new FrameLayout(context);
    }
}
