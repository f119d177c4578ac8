// Stand-in for the Taboola Android SDK (com.taboola.android.TBLClassicUnit): a view that fetches nothing and reports the failure.
package com.taboola.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.taboola.android.listeners.TBLClassicListener;

import java.util.HashMap;
import java.util.Map;

public class TBLClassicUnit extends FrameLayout {
    private final TBLClassicListener listener;
    private final Map<String, String> unitExtraProperties = new HashMap<>();
    private String targetType;

    TBLClassicUnit(Context context, String placement, String mode, int placementType, TBLClassicListener listener) {
        super(context);
        this.listener = listener;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setUnitExtraProperties(Map<String, String> properties) {
        unitExtraProperties.putAll(properties);
    }

    public void fetchContent() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdReceiveFail("NO_ITEMS");
        });
    }
}
