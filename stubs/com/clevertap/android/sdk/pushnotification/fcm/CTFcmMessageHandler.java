// Stand-in for the CleverTap SDK (com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler): handles no message.
package com.clevertap.android.sdk.pushnotification.fcm;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public class CTFcmMessageHandler {
    /** Returns true only for a CleverTap push it rendered; the stand-in renders none. */
    public boolean createNotification(Context context, RemoteMessage message) {
        return false;
    }
}
