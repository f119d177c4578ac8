// Stand-in for the renamed Zapr base SDK (com.zalteza.zapr.basesdk.Log): log level and error logging.
package com.zalteza.zapr.basesdk;

public final class Log {
    public enum LOG_LEVEL { none, error, warning, info, debug, verbose }

    private static LOG_LEVEL logLevel = LOG_LEVEL.none;

    private Log() {
    }

    public static void setLogLevel(LOG_LEVEL level) {
        logLevel = level;
    }

    public static void e(String tag, String message) {
        if (logLevel != LOG_LEVEL.none) android.util.Log.e(tag, message);
    }
}
