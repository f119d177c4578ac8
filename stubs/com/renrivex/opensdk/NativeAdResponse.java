// Stand-in for the renamed AppNexus-style ad SDK (com.renrivex.opensdk.NativeAdResponse).
package com.renrivex.opensdk;

public interface NativeAdResponse {
}
