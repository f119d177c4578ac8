/*
 * Holds a label and a url string and carries them across a Parcel in a fixed order.
 */
package com.zalrira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemModelMenu implements Parcelable {
    private String label;
    private String url;

    public String getlabel() {
        return label;
    }

    public void setlabel(String label) {
        this.label = label;
    }

    public String geturl() {
        return url;
    }

    public void seturl(String url) {
        this.url = url;
    }

    public ItemModelMenu() {
    }

    /**
     * Reads label and then url, the same order writeToParcel writes them. Swapping one side would
     * swap the two values.
     */
    public ItemModelMenu(Parcel in) {
        label = in.readString();
        url = in.readString();
    }

    public static final Parcelable.Creator<ItemModelMenu> CREATOR = new Parcelable.Creator<ItemModelMenu>() {

        @Override
        public ItemModelMenu createFromParcel(Parcel source) {
            return new ItemModelMenu(source);
        }

        @Override
        public ItemModelMenu[] newArray(int size) {
            return new ItemModelMenu[size];

        }

    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written as null and read back as null.
        dest.writeString(label);
        dest.writeString(url);
    }

}
