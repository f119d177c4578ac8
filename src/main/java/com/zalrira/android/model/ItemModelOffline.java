/*
 * Holds twenty strings as one record and writes them to a Parcel and back. The Parcel constructor
 * and writeToParcel must list the fields in the same order, because a Parcel stores values by
 * position, not by name. The getters and setters store and return each reference without checks.
 */
package com.zalrira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemModelOffline implements Parcelable {
    /**
     * Every field is package-private with no default, so a field that is never set stays null. It
     * is written to the parcel and read back as null.
     */
    String app_version;
    String category;
    String sub_category;
    String gps_location;
    String imei_no;
    String location;
    String ips;
    String mac_address;
    String user_name;
    String notification_category;
    String os_version;
    String session_id;
    String quiz_type;
    String set_id;
    String src;
    String qids;
    String user_id;
    String login_src;
    String fb_thumbnail;
    String language_id;

    /**
     * All getters return the stored string as is, which may be null.
     */
    public String getApp_version() {
        return app_version;
    }

    /**
     * All setters accept any value, null included, with no validation.
     */
    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSub_category() {
        return sub_category;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public String getGps_location() {
        return gps_location;
    }

    public void setGps_location(String gps_location) {
        this.gps_location = gps_location;
    }

    public String getImei_no() {
        return imei_no;
    }

    public void setImei_no(String imei_no) {
        this.imei_no = imei_no;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIps() {
        return ips;
    }

    public void setIps(String ips) {
        this.ips = ips;
    }

    public String getMac_address() {
        return mac_address;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getNotification_category() {
        return notification_category;
    }

    public void setNotification_category(String notification_category) {
        this.notification_category = notification_category;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getQuiz_type() {
        return quiz_type;
    }

    public void setQuiz_type(String quiz_type) {
        this.quiz_type = quiz_type;
    }

    public String getSet_id() {
        return set_id;
    }

    public void setSet_id(String set_id) {
        this.set_id = set_id;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getQids() {
        return qids;
    }

    public void setQids(String qids) {
        this.qids = qids;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getLogin_src() {
        return login_src;
    }

    public void setLogin_src(String login_src) {
        this.login_src = login_src;
    }

    public String getFb_thumbnail() {
        return fb_thumbnail;
    }

    public void setFb_thumbnail(String fb_thumbnail) {
        this.fb_thumbnail = fb_thumbnail;
    }

    public String getLanguage_id() {
        return language_id;
    }

    public void setLanguage_id(String language_id) {
        this.language_id = language_id;
    }

    /**
     * Leaves all twenty fields null until the setters fill them.
     */
    public ItemModelOffline() {

    }


    /**
     * Reads twenty strings in writeToParcel's order. If a new field were read right after category
     * but not written there, it would receive sub_category's value, and every later field would
     * shift by one.
     */
    public ItemModelOffline(Parcel in) {

        this.app_version =in.readString();
        this.category=in.readString();
        this.sub_category=in.readString();
        this.gps_location=in.readString();
        this.imei_no=in.readString();
        this.location=in.readString();
        this.ips=in.readString();
        this.mac_address=in.readString();
        this.user_name=in.readString();
        this.notification_category=in.readString();
        this.os_version=in.readString();
        this.session_id=in.readString();
        this.quiz_type=in.readString();
        this.set_id=in.readString();
        this.src=in.readString();
        this.qids=in.readString();
        this.user_id=in.readString();
        this.login_src=in.readString();
        this.fb_thumbnail=in.readString();
        this.language_id=in.readString();
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild instances. Renaming it or
     * making it non-static breaks unparceling.
     */
    public static final Parcelable.Creator<ItemModelOffline> CREATOR = new Parcelable.Creator<ItemModelOffline>() {

        @Override
        public ItemModelOffline createFromParcel(Parcel source) {

            // Delegates to the Parcel constructor, so the read order lives in one place.
            return new ItemModelOffline(source);
        }

        @Override
        public ItemModelOffline[] newArray(int size) {
            // Returns an array of the requested size holding only nulls.
            return new ItemModelOffline[size];
        }

    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * flags is not used. Each of the twenty fields is written once as a string, so this list must
     * stay in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first value written is the first value the Parcel constructor reads, into
        // app_version.
        dest.writeString(this.app_version);
        dest.writeString(this.category);
        dest.writeString(this.sub_category);
        dest.writeString(this.gps_location);
        dest.writeString(this.imei_no);
        dest.writeString(this.location);
        dest.writeString(this.ips);
        dest.writeString(this.mac_address);
        dest.writeString(this.user_name);
        dest.writeString(this.notification_category);
        dest.writeString(this.os_version);
        dest.writeString(this.session_id);
        dest.writeString(this.quiz_type);
        dest.writeString(this.set_id);
        dest.writeString(this.src);
        dest.writeString(this.qids);
        dest.writeString(this.user_id);
        dest.writeString(this.login_src);
        dest.writeString(this.fb_thumbnail);
        // The last value written, which the Parcel constructor reads last into language_id.
        dest.writeString(this.language_id);
    }

}
