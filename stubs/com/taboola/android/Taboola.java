// Stand-in for the Taboola Android SDK (com.taboola.android.Taboola): classic pages whose units fetch nothing.
package com.taboola.android;

public final class Taboola {
    private Taboola() {
    }

    public static TBLClassicPage getClassicPage(String pageUrl, String pageType) {
        return new TBLClassicPage(pageUrl, pageType);
    }
}
