/*
 * Holds one edition's name and numeric key and can travel between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.landevia.zalrira.android.activity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One edition of an e-paper category: its name and the numeric key the e-paper feed takes as ecode.
 */
public class Edition implements Parcelable {

    public String name;
    /**
     * key is a primitive int, so it reads 0 until setKey is called. It has no getter and is read
     * as a public field.
     */
    public int key;

    public Edition() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKey(int key) {
        this.key = key;
    }

    /**
     * Reads name and then key, the same order writeToParcel writes them. Reordering one side
     * without the other would read the int's bytes as the string.
     */
    protected Edition(Parcel in) {
        name = in.readString();
        key = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(key);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only a string and an int, with no file descriptors.
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild Edition objects from a parcel. newArray returns an array of
     * the requested size filled with nulls.
     */
    public static final Creator<Edition> CREATOR = new Creator<Edition>() {
        @Override
        public Edition createFromParcel(Parcel in) {
            return new Edition(in);
        }

        @Override
        public Edition[] newArray(int size) {
            return new Edition[size];
        }
    };
}
