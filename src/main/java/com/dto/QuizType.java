/*
 * Holds four strings, sCatId, subName, catID and cat, as a Parcelable with plain getters and
 * setters. Only the Parcel constructor exists, so every instance is built from a Parcel, usually
 * through CREATOR. The read order in that constructor must match the write order in writeToParcel,
 * or values land in the wrong fields.
 */
package com.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.utils.Constants;

public class QuizType implements Parcelable {
    private String sCatId = Constants.EMPTY;
    private String subName = Constants.EMPTY;
    private String catID = Constants.EMPTY;
    private String cat = Constants.EMPTY;

    /**
     * Reads sCatId, subName, catID and cat in the order writeToParcel writes them. A null written
     * string comes back as null and replaces the Constants.EMPTY default.
     */
    public QuizType(Parcel in) {
        sCatId = in.readString();
        subName = in.readString();
        catID = in.readString();
        cat = in.readString();
    }

    public static final Creator<QuizType> CREATOR = new Creator<QuizType>() {
        @Override
        public QuizType createFromParcel(Parcel source) {
            return new QuizType(source);
        }

        @Override
        public QuizType[] newArray(int size) {
            return new QuizType[size];
        }
    };


    public String getsCatId() {
        return sCatId;
    }

    public void setsCatId(String sCatId) {
        this.sCatId = sCatId;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getCatID() {
        return catID;
    }

    public void setCatID(String catID) {
        this.catID = catID;
    }

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sCatId);
        dest.writeString(subName);
        dest.writeString(catID);
        dest.writeString(cat);
    }
}
