/*
 * Describes one home section, read from JSON and passed between screens as a Parcel. Eleven
 * strings and then three typed lists are written and read in one fixed order. random_quiz and
 * sub_exam are themselves lists of SubCategory, so parcelling recurses through SubCategory.CREATOR
 * for every nested section, while sub_button goes through Subbutton.CREATOR.
 */
package com.landevia.zalrira.android.activity.data.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A home section. datarraylist holds the items loaded for it on the device; it is neither read from
 * JSON nor parcelled.
 */
public class SubCategory implements Parcelable {

    public String id;
    public String subKey;
    public String subLabel;
    public String subLabelEn;
    public String type;
    public String designType;
    public String contenttype;
    /**
     * Gson fills this field from either key, urlDomain or url_domain, and writes it back under
     * urlDomain.
     */
    @SerializedName(value = "urlDomain", alternate = {"url_domain"})
    public String urlDomain;
    public String outbrain_url;
    public String mocktest_url;
    public String color_code;
    public ArrayList<Subbutton> sub_button;
    public ArrayList<SubCategory> random_quiz;
    public ArrayList<SubCategory> sub_exam;
    /**
     * transient keeps Gson from reading or writing this field, and the Parcel methods skip it. The
     * initializer still runs in both constructors, so a section from JSON or from a parcel starts
     * with an empty list rather than null.
     */
    public transient ArrayList<Object> datarraylist = new ArrayList<>();

    public SubCategory() {
    }

    public String getId() {
        return id;
    }

    public String getSubLabel() {
        return subLabel;
    }

    public String getSubLabelEn() {
        return subLabelEn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContenttype() {
        return contenttype;
    }

    public String getUrlDomain() {
        return urlDomain;
    }

    public String getOutbrain_url() {
        return outbrain_url;
    }

    public String getMocktest_url() {
        return mocktest_url;
    }

    public void setMocktest_url(String mocktest_url) {
        this.mocktest_url = mocktest_url;
    }

    /**
     * Reads in the order writeToParcel writes; datarraylist is left at its empty starting value.
     */
    protected SubCategory(Parcel in) {
        id = in.readString();
        subKey = in.readString();
        subLabel = in.readString();
        subLabelEn = in.readString();
        type = in.readString();
        designType = in.readString();
        contenttype = in.readString();
        urlDomain = in.readString();
        outbrain_url = in.readString();
        mocktest_url = in.readString();
        color_code = in.readString();
        sub_button = in.createTypedArrayList(Subbutton.CREATOR);
        random_quiz = in.createTypedArrayList(SubCategory.CREATOR);
        sub_exam = in.createTypedArrayList(SubCategory.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(subKey);
        dest.writeString(subLabel);
        dest.writeString(subLabelEn);
        dest.writeString(type);
        dest.writeString(designType);
        dest.writeString(contenttype);
        dest.writeString(urlDomain);
        dest.writeString(outbrain_url);
        dest.writeString(mocktest_url);
        dest.writeString(color_code);
        dest.writeTypedList(sub_button);
        // random_quiz and sub_exam each parcel their nested sections in full, but without those
        // sections' datarraylist items.
        dest.writeTypedList(random_quiz);
        dest.writeTypedList(sub_exam);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Also used as the element creator for random_quiz and sub_exam inside this class.
     */
    public static final Creator<SubCategory> CREATOR = new Creator<SubCategory>() {
        @Override
        public SubCategory createFromParcel(Parcel in) {
            return new SubCategory(in);
        }

        @Override
        public SubCategory[] newArray(int size) {
            return new SubCategory[size];
        }
    };
}
