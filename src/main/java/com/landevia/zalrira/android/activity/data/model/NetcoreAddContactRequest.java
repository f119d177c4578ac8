/*
 * Holds a contact's NAME, EMAIL, MOBILE, CITY and AGE as public fields. The upper-case field names
 * also shape the accessor names.
 */
package com.landevia.zalrira.android.activity.data.model;

/**
 * The contact sent to the contact list.
 */
public class NetcoreAddContactRequest {

    public String NAME;
    public String EMAIL;
    public String MOBILE;
    public String CITY;
    /**
     * AGE is an int, so it reads 0 until set. CITY and AGE have no accessors and are reached only
     * as public fields.
     */
    public int AGE;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

}
