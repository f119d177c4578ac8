// Stand-in for Meta Audience Network (com.facebook.ads.AdSettings): test devices are accepted and ignored.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
