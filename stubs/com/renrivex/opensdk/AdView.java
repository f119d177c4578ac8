// Stand-in for the renamed AppNexus-style ad SDK (com.renrivex.opensdk.AdView): an ad view that serves nothing.
package com.renrivex.opensdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.renrivex.opensdk.utils.Clog;

import java.util.function.Consumer;

public abstract class AdView extends FrameLayout {
    private AdListener adListener;

    protected AdView(Context context) {
        super(context);
        Clog.clogContext = context.getApplicationContext();
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** No ad is ever loaded, so its type is unknown. */
    public AdType getAdType() {
        return AdType.UNKNOWN;
    }

    public abstract boolean isInterstitial();

    public boolean isMRAIDExpanded() {
        return false;
    }

    public AdDispatcher getAdDispatcher() {
        return new AdDispatcher() {
            @Override
            public void onAdExpanded() {
                dispatch(l -> l.onAdExpanded(AdView.this));
            }

            @Override
            public void onAdCollapsed() {
                dispatch(l -> l.onAdCollapsed(AdView.this));
            }
        };
    }

    /** Delivers an event to the listener set at delivery time, on the main looper. */
    void dispatch(Consumer<AdListener> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener l = adListener;
            if (l != null) event.accept(l);
        });
    }
}
