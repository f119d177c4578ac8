/*
 * Holds one second-level filter entry as five strings that go into and out of a Parcel in one
 * fixed order. Subfilter rebuilds its list of these entries through CREATOR.
 */
package com.landevia.zalrira.android.activity.data.model.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the second filter list.
 */
public class SubfilterCategory implements Parcelable {

    /**
     * key has only a setter here, and sub_label and sub_label_en have no accessors, so these are
     * read through the public fields.
     */
    public String key;
    public String sub_label;
    public String sub_label_en;
    public String type;
    public String url_domain;

    public SubfilterCategory() {
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads in the same order writeToParcel writes; the class has no nested lists.
     */
    protected SubfilterCategory(Parcel in) {
        key = in.readString();
        sub_label = in.readString();
        sub_label_en = in.readString();
        type = in.readString();
        url_domain = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(sub_label);
        dest.writeString(sub_label_en);
        dest.writeString(type);
        dest.writeString(url_domain);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Subfilter's Parcel constructor for sub_filter_categories.
     */
    public static final Creator<SubfilterCategory> CREATOR = new Creator<SubfilterCategory>() {
        @Override
        public SubfilterCategory createFromParcel(Parcel in) {
            return new SubfilterCategory(in);
        }

        @Override
        public SubfilterCategory[] newArray(int size) {
            return new SubfilterCategory[size];
        }
    };
}
