/*
 * Holds the signed-in user's id, email, name, mobile, last-login text, provider id and profile
 * image, plus error and message strings that travel in the same object. Every field is a public
 * String with a plain getter and setter.
 */
package com.landevia.zalrira.android.activity.data.model;

/**
 * The signed-in user, kept as JSON in the preferences.
 */
public class Login {

    public String userID;
    public String mEmail;
    public String userName;
    /**
     * mobile is reached through two pairs of accessors, getMobile/setMobile and
     * getmMobile/setmMobile. Both pairs read and write this one field, so a value set through
     * either is seen by both. Tools that map properties by accessor name may treat them as two
     * properties.
     */
    public String mobile;
    /**
     * lastlogin is kept as text exactly as set and is never parsed as a time here.
     */
    public String lastlogin;
    public String provider_id;
    public String user_profile_image;
    /**
     * error, errorMsg and successMsg sit beside the user fields, so storing or copying the whole
     * object carries them along with the user data.
     */
    public String error;
    public String errorMsg;
    public String successMsg;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getmEmail() {
        return mEmail;
    }

    public void setmEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLastlogin() {
        return lastlogin;
    }

    public void setLastlogin(String lastlogin) {
        this.lastlogin = lastlogin;
    }

    public String getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(String provider_id) {
        this.provider_id = provider_id;
    }

    public String getUser_profile_image() {
        return user_profile_image;
    }

    public void setUser_profile_image(String user_profile_image) {
        this.user_profile_image = user_profile_image;
    }

    public String getmMobile() {
        return mobile;
    }

    public void setmMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getSuccessMsg() {
        return successMsg;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setSuccessMsg(String successMsg) {
        this.successMsg = successMsg;
    }

}
