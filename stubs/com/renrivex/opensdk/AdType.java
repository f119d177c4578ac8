// Stand-in for the renamed AppNexus-style ad SDK (com.renrivex.opensdk.AdType).
package com.renrivex.opensdk;

public enum AdType {
    UNKNOWN, BANNER, VIDEO, NATIVE
}
