/*
 * Holds one quiz category with its tab list, built from JSON or from its full constructor. It is
 * sent in a Parcel as four strings followed by innerTabNames, which is rebuilt through
 * TabQuizType.CREATOR. A Subbutton parcels it through writeValue, which still ends in
 * writeToParcel and the Parcel constructor here.
 */
package com.landevia.zalrira.android.activity.data.model.home;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * A quiz category of a section button, with its quiz-type tabs in innerTabNames.
 */
public class Subcat implements Parcelable {

    public String catID;
    public String catName;
    public String catName_en;
    public String url_domain;
    public ArrayList<TabQuizType> innerTabNames;

    public Subcat() {
    }

    /**
     * Parameters follow the field order. The list is stored as passed, so later changes to the
     * caller's list also show here.
     */
    public Subcat(String catID, String catName, String catName_en, String url_domain,
            ArrayList<TabQuizType> innerTabNames) {
        this.catID = catID;
        this.catName = catName;
        this.catName_en = catName_en;
        this.url_domain = url_domain;
        this.innerTabNames = innerTabNames;
    }

    public String getCatName_en() {
        return catName_en;
    }

    public void setCatName_en(String catName_en) {
        this.catName_en = catName_en;
    }

    /**
     * Reads the four strings in the order writeToParcel writes them, then the typed list last.
     */
    protected Subcat(Parcel in) {
        catID = in.readString();
        catName = in.readString();
        catName_en = in.readString();
        url_domain = in.readString();
        innerTabNames = in.createTypedArrayList(TabQuizType.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(catID);
        dest.writeString(catName);
        dest.writeString(catName_en);
        dest.writeString(url_domain);
        dest.writeTypedList(innerTabNames);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Subcat> CREATOR = new Creator<Subcat>() {
        @Override
        public Subcat createFromParcel(Parcel in) {
            return new Subcat(in);
        }

        @Override
        public Subcat[] newArray(int size) {
            return new Subcat[size];
        }
    };
}
