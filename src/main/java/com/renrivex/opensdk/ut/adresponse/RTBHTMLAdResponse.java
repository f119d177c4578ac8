/*
 * Marks an RTB HTML ad response; both constructors only pass size, ad type, impression URLs,
 * optional ad-ready URLs and response info to BaseAdResponse, adding no fields or behavior.
 */
package com.renrivex.opensdk.ut.adresponse;

import com.renrivex.opensdk.ANAdResponseInfo;

import java.util.ArrayList;

public class RTBHTMLAdResponse  extends BaseAdResponse {

    public RTBHTMLAdResponse(int width, int height, String adType, ArrayList<String> impressionURLs, ANAdResponseInfo adResponseInfo) {
        super(width, height, adType, impressionURLs, adResponseInfo);
    }

    public RTBHTMLAdResponse(int width, int height, String adType, ArrayList<String> impressionURLs, ArrayList<String> adReadyUrls, ANAdResponseInfo adResponseInfo) {
        super(width, height, adType, impressionURLs, adReadyUrls, adResponseInfo);
    }
}
