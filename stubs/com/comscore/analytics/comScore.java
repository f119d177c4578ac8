// Stand-in for the legacy comScore SDK (com.comscore.analytics.comScore): calls accepted, nothing sent.
package com.comscore.analytics;

public final class comScore {
    private comScore() {
    }

    public static void onEnterForeground() {
    }

    public static void onExitForeground() {
    }
}
