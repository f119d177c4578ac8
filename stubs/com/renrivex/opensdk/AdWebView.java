// Stand-in for the renamed AppNexus-style ad SDK (com.renrivex.opensdk.AdWebView): the web view an ad view renders into.
package com.renrivex.opensdk;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.webkit.WebView;

public class AdWebView extends WebView {
    AdView adView;
    boolean pageReloadRequestedForPermission;

    public AdWebView(AdView owner) {
        super(new MutableContextWrapper(owner.getContext()));
        this.adView = owner;
    }

    public Context getContextFromMutableContext() {
        Context c = getContext();
        return c instanceof MutableContextWrapper ? ((MutableContextWrapper) c).getBaseContext() : c;
    }
}
