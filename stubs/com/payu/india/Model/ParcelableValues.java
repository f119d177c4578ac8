// Part of the PayU India SDK stand-in (com.payu.india.Model): string values kept in a Bundle, so models parcel.
package com.payu.india.Model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelableValues implements Parcelable {
    protected final Bundle values;

    protected ParcelableValues() {
        values = new Bundle();
    }

    protected ParcelableValues(Parcel in) {
        values = in.readBundle(getClass().getClassLoader());
    }

    protected String get(String key) {
        return values.getString(key);
    }

    protected void set(String key, String value) {
        values.putString(key, value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }
}
