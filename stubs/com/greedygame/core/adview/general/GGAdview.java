// Stand-in for the GreedyGame SDK (com.greedygame.core.adview.general.GGAdview): a view that loads nothing and reports no fill.
package com.greedygame.core.adview.general;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.greedygame.core.models.general.AdErrors;

public class GGAdview extends FrameLayout {
    private String unitId;
    private int adsMaxHeight;

    public GGAdview(Context context) {
        super(context);
    }

    public GGAdview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public int getAdsMaxHeight() {
        return adsMaxHeight;
    }

    public void setAdsMaxHeight(int adsMaxHeight) {
        this.adsMaxHeight = adsMaxHeight;
    }

    public void loadAd(AdLoadCallback callback) {
        // Always posts NO_FILL to the main looper, never onAdLoaded; the GreedyGame view requests
        // an ad.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoadFailed(AdErrors.NO_FILL));
    }
}
