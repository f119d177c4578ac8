/*
 * Carries one home entry with its nested sections and filters, filled from the home JSON and
 * passed between screens as a Parcel. The Parcel constructor and writeToParcel cover the same 16
 * strings and then sub and sub_filter, in the same order. The typed lists are rebuilt through
 * SubCategory.CREATOR and Subfilter.CREATOR, so a parcelled Category carries its whole tree of
 * sections, buttons and filters.
 */
package com.landevia.zalrira.android.activity.data.model.home;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * A bottom tab, side-menu entry or header-grid entry of the home JSON, with its home sections in
 * sub.
 */
public class Category implements Parcelable {

    public String id;
    public String label;
    public String labelEn;
    public String url;
    public String url_hn;
    public String urlDomain;
    public String iconUrl;
    public String icon_url_dark_mode;
    public String ad_bucket_value;
    public String outbrain_url;
    public String type;
    public String pageType;
    public String className;
    /**
     * position and pos are two separate strings, each parcelled in its own slot; only position has
     * a getter here.
     */
    public String position;
    public String pos;
    public String is_active;
    /**
     * sub holds the sections of this entry. A SubCategory sent through a parcel loses its
     * datarraylist items, so a received Category has sections with empty item lists.
     */
    public ArrayList<SubCategory> sub;
    public ArrayList<Subfilter> sub_filter;

    public Category() {
    }

    public String getId() {
        return id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabelEn() {
        return labelEn;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl_hn() {
        return url_hn;
    }

    public String getUrlDomain() {
        return urlDomain;
    }

    public String getAd_bucket_value() {
        return ad_bucket_value;
    }

    public String getOutbrain_url() {
        return outbrain_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPosition() {
        return position;
    }

    public ArrayList<SubCategory> getSub() {
        return sub;
    }

    /**
     * Reads in exactly the order writeToParcel writes. The two lists come last and are read with
     * the CREATOR of their element type, so swapping sub and sub_filter on one side would try to
     * read filters as sections.
     */
    protected Category(Parcel in) {
        id = in.readString();
        label = in.readString();
        labelEn = in.readString();
        url = in.readString();
        url_hn = in.readString();
        urlDomain = in.readString();
        iconUrl = in.readString();
        icon_url_dark_mode = in.readString();
        ad_bucket_value = in.readString();
        outbrain_url = in.readString();
        type = in.readString();
        pageType = in.readString();
        className = in.readString();
        position = in.readString();
        pos = in.readString();
        is_active = in.readString();
        sub = in.createTypedArrayList(SubCategory.CREATOR);
        sub_filter = in.createTypedArrayList(Subfilter.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(label);
        dest.writeString(labelEn);
        dest.writeString(url);
        dest.writeString(url_hn);
        dest.writeString(urlDomain);
        dest.writeString(iconUrl);
        dest.writeString(icon_url_dark_mode);
        dest.writeString(ad_bucket_value);
        dest.writeString(outbrain_url);
        dest.writeString(type);
        dest.writeString(pageType);
        dest.writeString(className);
        dest.writeString(position);
        dest.writeString(pos);
        dest.writeString(is_active);
        // Each list is written as a length and then each element through that element's own
        // writeToParcel.
        dest.writeTypedList(sub);
        dest.writeTypedList(sub_filter);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay public, static and named CREATOR for the platform to unparcel a Category.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
