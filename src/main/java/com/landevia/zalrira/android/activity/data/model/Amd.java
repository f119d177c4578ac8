/*
 * Holds the app's ad unit ids in one lazily created instance that every caller shares. Whatever
 * code fills the fields writes them on that instance, and screens read them back from it. Because
 * there is one object per process, a value written anywhere is seen everywhere afterwards.
 */
package com.landevia.zalrira.android.activity.data.model;

/**
 * The ad unit ids of the ad-config file, shared by every screen. Empty or "N/A" leaves a slot
 * without an ad.
 */
public class Amd {

    /**
     * Null until the first getInstance call, then kept for the life of the process. No method here
     * resets it.
     */
    private static Amd instance;

    /**
     * synchronized on the class, so two threads making the first call together cannot create two
     * instances. Only creation is guarded: reads and writes of the fields below take no lock.
     */
    public static synchronized Amd getInstance() {
        if (instance == null) {
            instance = new Amd();
        }
        return instance;
    }

    /**
     * Every slot is a public String that starts null until something assigns it. The getters
     * return the same field, so reading the field directly gives the same value.
     */
    public String ca_listing_top_300x250;
    public String ca_listing_bottom_300x250;
    public String ca_listing_sticky_320x50;
    /**
     * Several slots, such as the interstitial and web-story ones, have no getter or setter here
     * and can only be reached as public fields.
     */
    public String ca_listing_interstitial_320x480;
    public String ca_detail_top_300x250;
    public String ca_detail_bottom_300x250;
    public String ca_detail_sticky_320x50;
    public String ca_detail_interstitial_320x480;
    public String ca_listing_top_GreedyGame_300x250_Top;
    public String ca_listing_top_GreedyGame_300x250_Middle;
    public String ca_listing_top_GreedyGame_300x250_Bottom;
    public String ca_listing_top_GreedyGame_300x50_Sticky;
    public String ca_listing_interstitial_canvas_AdunitID;
    public String ca_listing_interstitial_canvas_AfterError_320x480;
    public String ca_ebook_listing_interstitial;
    public String ca_webstory_listing;
    public String epaperlist_fourth_position;
    /**
     * The getter and setter for this field and the two below keep the field's capitalised name, so
     * bean-style tools see a property named after that exact spelling.
     */
    public String Listing_second_Ad_Vendor;
    public String Quiz_Interstitial_320_480;
    public String Reward_Video_320_480;

    public String getCa_listing_top_300x250() {
        return ca_listing_top_300x250;
    }

    public String getCa_listing_bottom_300x250() {
        return ca_listing_bottom_300x250;
    }

    public String getCa_listing_sticky_320x50() {
        return ca_listing_sticky_320x50;
    }

    public String getCa_detail_top_300x250() {
        return ca_detail_top_300x250;
    }

    public String getCa_detail_bottom_300x250() {
        return ca_detail_bottom_300x250;
    }

    public String getCa_detail_sticky_320x50() {
        return ca_detail_sticky_320x50;
    }

    public void setEpaperlist_fourth_position(String epaperlist_fourth_position) {
        this.epaperlist_fourth_position = epaperlist_fourth_position;
    }

    public String getListing_second_Ad_Vendor() {
        return Listing_second_Ad_Vendor;
    }

    public void setListing_second_Ad_Vendor(String Listing_second_Ad_Vendor) {
        this.Listing_second_Ad_Vendor = Listing_second_Ad_Vendor;
    }

    public String getQuiz_Interstitial_320_480() {
        return Quiz_Interstitial_320_480;
    }

    public void setQuiz_Interstitial_320_480(String Quiz_Interstitial_320_480) {
        this.Quiz_Interstitial_320_480 = Quiz_Interstitial_320_480;
    }

    public String getReward_Video_320_480() {
        return Reward_Video_320_480;
    }

    public void setReward_Video_320_480(String Reward_Video_320_480) {
        this.Reward_Video_320_480 = Reward_Video_320_480;
    }

}
