/*
 * Holds one sub-category record: an id, a main category and three name strings. It copies them
 * through a Parcel in a fixed order so instances can be passed between Android components.
 */
package com.zalrira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemModelSubCat implements Parcelable {
    String maincategory;
    String id;
    String subcategorynameenglish;
    String subcategorynamehindi;
    String subcategorynametelugu;

    /**
     * Leaves every field null until the setters run.
     */
    public ItemModelSubCat() {

    }

    public String getId() {
        return id;
    }

    public String getMaincategory() {
        return maincategory;
    }

    public void setMaincategory(String maincategory) {
        this.maincategory = maincategory;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reads maincategory, id and the three name fields in exactly the order writeToParcel writes
     * them. A change to one side must be made to the other.
     */
    public ItemModelSubCat(Parcel in) {
        this.maincategory = in.readString();
        this.id = in.readString();
        this.subcategorynameenglish= in.readString();
        this.subcategorynamehindi = in.readString();
        this.subcategorynametelugu = in.readString();
    }

    public String getSubcategorynameenglish() {
        return subcategorynameenglish;
    }

    public void setSubcategorynameenglish(String subcategorynameenglish) {
        this.subcategorynameenglish = subcategorynameenglish;
    }

    public String getSubcategorynamehindi() {
        return subcategorynamehindi;
    }

    public void setSubcategorynamehindi(String subcategorynamehindi) {
        this.subcategorynamehindi = subcategorynamehindi;
    }

    public String getSubcategorynametelugu() {
        return subcategorynametelugu;
    }

    public void setSubcategorynametelugu(String subcategorynametelugu) {
        this.subcategorynametelugu = subcategorynametelugu;
    }

    /**
     * Android finds this by the name CREATOR, so the field must stay public and static.
     */
    public static final Parcelable.Creator<ItemModelSubCat> CREATOR = new Parcelable.Creator<ItemModelSubCat>() {
        // These two methods implement Parcelable.Creator even without @Override.
        public ItemModelSubCat createFromParcel(Parcel in) {
            return new ItemModelSubCat(in);
        }

        public ItemModelSubCat[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new ItemModelSubCat[size];
        }
    };
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.maincategory);
        dest.writeString(this.id);
        dest.writeString(this.subcategorynameenglish);
        dest.writeString(this.subcategorynamehindi);
        dest.writeString(this.subcategorynametelugu);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are in the parcel.
        return 0;
    }
}
