// Stand-in for Meta Audience Network (com.facebook.ads.NativeAdView): renders an empty container.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView {
    public enum Type { HEIGHT_300, HEIGHT_400 }

    private NativeAdView() {
    }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        return new FrameLayout(context);
    }
}
