package com.landevia.zalrira.android.activity.data.model.ads;

/**
 * An ad slot in a list; adCode is the ad unit it shows.
 */
public class AdsBannerCategory {

    public String adCode;

    public AdsBannerCategory() {
    }

    public AdsBannerCategory(String adCode) {
        this.adCode = adCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

}
