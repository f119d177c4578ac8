/*
 * Lists the ad formats: banner, interstitial, native and in-stream video.
 */
package com.renrivex.opensdk;

public enum MediaType {
    BANNER, INTERSTITIAL, NATIVE, INSTREAM_VIDEO;
}
