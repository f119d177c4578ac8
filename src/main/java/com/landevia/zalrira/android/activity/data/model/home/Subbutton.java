/*
 * Holds one section button, filled from JSON or through its full constructor, and passed in a
 * Parcel. Seven strings go first in a fixed order. subcat is then written with writeValue, which
 * records its type before its contents so that readValue can rebuild it as a Subcat.
 */
package com.landevia.zalrira.android.activity.data.model.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A button under a home section, opening the list named by sub_button_key.
 */
public class Subbutton implements Parcelable {

    public String sub_button_key;
    public String sub_button_label;
    public String sub_button_label_en;
    public String type;
    public String url_domain;
    public String outbrain_url;
    public String icon_url;
    public Subcat subcat;

    public Subbutton() {
    }

    /**
     * The parameters put sub_button_label_en before sub_button_label, the reverse of the field
     * order, so a positional call must pass the _en label second.
     */
    public Subbutton(String sub_button_key, String sub_button_label_en, String sub_button_label,
            String type, String url_domain, String outbrain_url, String icon_url, Subcat subcat) {
        this.sub_button_key = sub_button_key;
        this.sub_button_label_en = sub_button_label_en;
        this.sub_button_label = sub_button_label;
        this.type = type;
        this.url_domain = url_domain;
        this.outbrain_url = outbrain_url;
        this.icon_url = icon_url;
        this.subcat = subcat;
    }

    public String getSub_button_label_en() {
        return sub_button_label_en;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOutbrain_url() {
        return outbrain_url;
    }

    protected Subbutton(Parcel in) {
        sub_button_key = in.readString();
        sub_button_label = in.readString();
        sub_button_label_en = in.readString();
        type = in.readString();
        url_domain = in.readString();
        outbrain_url = in.readString();
        icon_url = in.readString();
        // readValue looks up Subcat's creator through this class's class loader and returns an
        // Object. The cast holds only while writeToParcel keeps writing a Subcat or null at this
        // position.
        subcat = (Subcat) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sub_button_key);
        dest.writeString(sub_button_label);
        dest.writeString(sub_button_label_en);
        dest.writeString(type);
        dest.writeString(url_domain);
        dest.writeString(outbrain_url);
        dest.writeString(icon_url);
        // writeValue handles null as well, so a button without a subcat comes back with subcat
        // null.
        dest.writeValue(subcat);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Subbutton> CREATOR = new Creator<Subbutton>() {
        @Override
        public Subbutton createFromParcel(Parcel in) {
            return new Subbutton(in);
        }

        @Override
        public Subbutton[] newArray(int size) {
            return new Subbutton[size];
        }
    };
}
