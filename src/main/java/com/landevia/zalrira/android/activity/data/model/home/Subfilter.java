/*
 * Holds one tab filter and its optional second-level entries. It is parcelled as five strings
 * followed by sub_filter_categories, which is rebuilt through SubfilterCategory.CREATOR. Category
 * parcels its sub_filter list through this class's CREATOR.
 */
package com.landevia.zalrira.android.activity.data.model.home;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * A filter of a tab; a filter with sub_filter_categories opens a second list.
 */
public class Subfilter implements Parcelable {

    public String sub_filter_key;
    public String sub_filter_label;
    public String sub_filter_label_en;
    public String type;
    public String url_domain;
    /**
     * Has no initializer, so it is null until JSON or a parcel sets it.
     */
    public ArrayList<SubfilterCategory> sub_filter_categories;

    public Subfilter() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; the list must stay last on both
     * sides.
     */
    protected Subfilter(Parcel in) {
        sub_filter_key = in.readString();
        sub_filter_label = in.readString();
        sub_filter_label_en = in.readString();
        type = in.readString();
        url_domain = in.readString();
        sub_filter_categories = in.createTypedArrayList(SubfilterCategory.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sub_filter_key);
        dest.writeString(sub_filter_label);
        dest.writeString(sub_filter_label_en);
        dest.writeString(type);
        dest.writeString(url_domain);
        dest.writeTypedList(sub_filter_categories);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Kept public, static and named CREATOR so the platform and Category can rebuild filters.
     */
    public static final Creator<Subfilter> CREATOR = new Creator<Subfilter>() {
        @Override
        public Subfilter createFromParcel(Parcel in) {
            return new Subfilter(in);
        }

        @Override
        public Subfilter[] newArray(int size) {
            return new Subfilter[size];
        }
    };
}
