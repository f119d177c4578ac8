// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdError): code, message and domain of an ad error.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public class AdError {
    public static final String MOBILE_ADS_DOMAIN = "com.google.android.gms.ads";
    private final int code;
    private final String message;
    private final String domain;

    /**
     * This stub keeps no cause, while the real class also takes and returns an underlying cause
     * error.
     */
    public AdError(int code, @NonNull String message, @NonNull String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    public String getDomain() {
        return domain;
    }

    @NonNull
    @Override
    public String toString() {
        return "{ Code: " + code + ", Message: " + message + ", Domain: " + domain + " }";
    }
}
