/*
 * Describes one quiz subcategory that Gson reads from JSON and that can be passed between Android
 * components as a Parcelable. Gson fills each field through its @SerializedName key. The Parcel
 * constructor and writeToParcel move the four strings and then the two arrays in the same
 * sequence, and that sequence must stay matched. The strings default to Constants.EMPTY, while the
 * two arrays default to null.
 */
package com.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.utils.Constants;

public class QuizSubCategory implements Parcelable {

    @SerializedName("catName")
    public String catName = Constants.EMPTY;

    @SerializedName("subName")
    public String subName = Constants.EMPTY;

    @SerializedName("subId")
    public String subId = Constants.EMPTY;

    @SerializedName("lang")
    public String lang = Constants.EMPTY;

    /**
     * Left null unless the JSON supplies it; writeStringArray and createStringArray carry a null
     * array through the parcel as null, and the int array behaves the same way.
     */
    @SerializedName("innerTabNames")
    public String[] innerTabNames;

    @SerializedName("innerTabs")
    public int[] innerTabs;

    public QuizSubCategory() {

    }

    /**
     * Reads back the exact sequence writeToParcel writes: catName, subName, subId and lang, then
     * the string array and the int array.
     */
    public QuizSubCategory(Parcel in) {
        catName = in.readString();
        subName = in.readString();
        subId = in.readString();
        lang = in.readString();
        innerTabNames = in.createStringArray();
        innerTabs = in.createIntArray();
    }

    /**
     * Android uses this to rebuild instances from a parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<QuizSubCategory> CREATOR = new Creator<QuizSubCategory>() {
        @Override
        public QuizSubCategory createFromParcel(Parcel source) {
            return new QuizSubCategory(source);
        }

        @Override
        public QuizSubCategory[] newArray(int size) {
            return new QuizSubCategory[size];
        }
    };

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String[] getInnerTabNames() {
        return innerTabNames;
    }

    public void setInnerTabNames(String[] innerTabNames) {
        this.innerTabNames = innerTabNames;
    }

    public int[] getInnerTabs() {
        return innerTabs;
    }

    public void setInnerTabs(int[] innerTabs) {
        this.innerTabs = innerTabs;
    }


    @Override
    public int describeContents() {
        return 6;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(catName);
        dest.writeString(subName);
        dest.writeString(subId);
        dest.writeString(lang);
        dest.writeStringArray(innerTabNames);
        dest.writeIntArray(innerTabs);
    }
}
