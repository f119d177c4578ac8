// Stand-in for Google Mobile Ads (com.google.android.gms.ads.LoadAdError): the error an ad load fails with.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, @NonNull String message, @NonNull String domain) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", MOBILE_ADS_DOMAIN);
    }
}
