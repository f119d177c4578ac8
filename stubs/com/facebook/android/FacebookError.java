// Stand-in for the legacy Facebook Android SDK 3.x (com.facebook.android.FacebookError).
package com.facebook.android;

public class FacebookError extends RuntimeException {
    public FacebookError(String message) {
        super(message);
    }
}
