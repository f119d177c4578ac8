// Stand-in for the legacy Facebook Android SDK 3.x (com.facebook.android.Facebook): no Facebook here, dialogs end in onError.
package com.facebook.android;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Facebook {
    private final String appId;

    public Facebook(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Shows no dialog, unlike the legacy SDK, which opens a web dialog; onError comes on a later
     * main-looper pass, never during this call.
     */
    public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new DialogError("Facebook dialog \"" + action + "\" is not available", -1, null)));
    }

    public interface DialogListener {
        void onComplete(Bundle values);

        void onFacebookError(FacebookError e);

        void onError(DialogError e);

        void onCancel();
    }
}
