// Stand-in for the renamed AppNexus-style ad SDK (com.renrivex.opensdk.utils.Clog): the SDK's logger.
package com.renrivex.opensdk.utils;

import android.content.Context;
import android.util.Log;

public final class Clog {
    public static String baseLogTag = "OPENSDK";
    public static String httpReqLogTag = baseLogTag + "-REQUEST";
    public static String httpRespLogTag = baseLogTag + "-RESPONSE";
    public static Context clogContext;
    private static String lastRequest = "";

    private Clog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void iDebug(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    /** Text of one of the SDK's string resources, "" before an ad view has given a context. */
    public static String getString(int id, Object... args) {
        Context c = clogContext;
        return c == null ? "" : c.getString(id, args);
    }

    public static synchronized void setLastRequest(String request) {
        lastRequest = request;
    }
}
