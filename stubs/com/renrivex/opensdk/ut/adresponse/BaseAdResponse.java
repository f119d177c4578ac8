// Stand-in for the renamed AppNexus-style ad SDK (com.renrivex.opensdk.ut.adresponse.BaseAdResponse).
package com.renrivex.opensdk.ut.adresponse;

import com.renrivex.opensdk.ANAdResponseInfo;

import java.util.ArrayList;

public abstract class BaseAdResponse {
    protected final int width;
    protected final int height;
    protected final String adType;
    protected final ArrayList<String> impressionURLs;
    protected final ArrayList<String> adReadyUrls;
    protected final ANAdResponseInfo adResponseInfo;

    public BaseAdResponse(int width, int height, String adType, ArrayList<String> impressionURLs,
                          ANAdResponseInfo adResponseInfo) {
        this(width, height, adType, impressionURLs, new ArrayList<>(), adResponseInfo);
    }

    public BaseAdResponse(int width, int height, String adType, ArrayList<String> impressionURLs,
                          ArrayList<String> adReadyUrls, ANAdResponseInfo adResponseInfo) {
        this.width = width;
        this.height = height;
        this.adType = adType;
        this.impressionURLs = impressionURLs;
        this.adReadyUrls = adReadyUrls;
        this.adResponseInfo = adResponseInfo;
    }
}
