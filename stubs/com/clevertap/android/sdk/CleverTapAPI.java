// Stand-in for the CleverTap SDK (com.clevertap.android.sdk.CleverTapAPI): profile/event calls accepted, nothing sent.
package com.clevertap.android.sdk;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Map;

public class CleverTapAPI {
    private static CleverTapAPI defaultInstance;
    private final Context context;

    private CleverTapAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        // This stub always builds one shared instance, while the real SDK returns null when the
        // manifest lacks the account id or token.
        if (defaultInstance == null) defaultInstance = new CleverTapAPI(context);
        return defaultInstance;
    }

    /** Creates the notification channel on the device, as the real SDK does (API 26+). */
    public static void createNotificationChannel(Context context, String channelId, CharSequence channelName,
                                                 String channelDescription, int importance, boolean showBadge) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setDescription(channelDescription);
        channel.setShowBadge(showBadge);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    public void pushProfile(Map<String, Object> profile) {
    }

    public void onUserLogin(Map<String, Object> profile) {
    }

    public void pushEvent(String eventName, Map<String, Object> eventActions) {
    }

    public void pushFcmRegistrationId(String fcmId, boolean register) {
    }

    public void pushHuaweiRegistrationId(String regId, boolean register) {
    }

    public boolean isPushPermissionGranted() {
        return Build.VERSION.SDK_INT < 33 || context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** The stand-in shows no prompt, so no response ever reaches the listeners. */
    public void promptForPushPermission(boolean showFallbackSettings) {
    }

    public void registerPushPermissionNotificationResponseListener(PushPermissionResponseListener listener) {
    }
}
