// Stand-in for the Taboola Android SDK (com.taboola.android.TBLClassicPage).
package com.taboola.android;

import android.content.Context;

import com.taboola.android.listeners.TBLClassicListener;

public class TBLClassicPage {
    TBLClassicPage(String pageUrl, String pageType) {
    }

    public TBLClassicUnit build(Context context, String placement, String mode, int placementType,
                                TBLClassicListener listener) {
        return new TBLClassicUnit(context, placement, mode, placementType, listener);
    }
}
