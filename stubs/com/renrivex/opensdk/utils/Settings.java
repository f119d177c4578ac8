// Stand-in for the renamed AppNexus-style ad SDK (com.renrivex.opensdk.utils.Settings): SDK-wide settings.
package com.renrivex.opensdk.utils;

public final class Settings {
    private static final Settings settings = new Settings();
    public String ua = System.getProperty("http.agent");
    public boolean test_mode = false;
    private final long adunitUpdateTTL = 24L * 60 * 60 * 1000;

    private Settings() {
    }

    public static Settings getSettings() {
        return settings;
    }

    public long getAdunitUpdateTTL() {
        return adunitUpdateTTL;
    }
}
