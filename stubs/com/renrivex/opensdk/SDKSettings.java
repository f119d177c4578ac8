// Stand-in for the renamed AppNexus-style ad SDK (com.renrivex.opensdk.SDKSettings): default settings.
package com.renrivex.opensdk;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class SDKSettings {
    private SDKSettings() {
    }

    public static boolean isLocationEnabledForCreative() {
        return false;
    }

    public static boolean isBackgroundThreadingEnabled() {
        return false;
    }

    public static Executor getExternalExecutor() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
