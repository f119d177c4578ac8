/*
 * Integer identifiers that tell network calls apart: one for the subcategory URL and one for
 * login.
 */
package com.landevia.zalrira.android.activity.data.retrofit;

public class NetworkResponseConstants {
    public static final int SUBCAT_URL = 1004;
    public static final int LOGIN_API = 1115;
}
