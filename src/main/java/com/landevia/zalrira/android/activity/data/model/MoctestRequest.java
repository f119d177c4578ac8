/*
 * Holds a user's name, email and mobile as public Strings. Email has a setter but no getter, so it
 * is read as the field itself.
 */
package com.landevia.zalrira.android.activity.data.model;

/**
 * The user sent to the mock-test login.
 */
public class MoctestRequest {

    public String name;
    public String email;
    public String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
