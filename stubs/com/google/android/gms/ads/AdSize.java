// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdSize): ad sizes in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, AUTO_HEIGHT);

    private final int width;
    private final int height;

    /**
     * This stub has no equals, so two sizes with the same width and height are unequal, while the
     * real AdSize compares them by value.
     */
    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, context.getResources().getConfiguration().screenHeightDp);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getWidthInPixels(Context context) {
        int dp = width == FULL_WIDTH ? context.getResources().getConfiguration().screenWidthDp : width;
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        int dp = height;
        if (height == AUTO_HEIGHT) {
            int screen = context.getResources().getConfiguration().screenHeightDp;
            dp = screen <= 400 ? 32 : screen <= 720 ? 50 : 90;
        }
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
