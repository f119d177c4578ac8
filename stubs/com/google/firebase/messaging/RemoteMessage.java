// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.RemoteMessage): a push message read from a
// Bundle as FCM delivers it ("from", "gcm.n.title"/"gcm.n.body" for the notification, every other key is data).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            // Only "from" and "gcm." keys are skipped; FCM's getData also drops "google."-prefixed
            // keys and non-string values.
            if (key.equals("from") || key.startsWith("gcm.")) continue;
            Object v = bundle.get(key);
            if (v != null) data.put(key, String.valueOf(v));
        }
        return data;
    }

    public Notification getNotification() {
        if (bundle.getString("gcm.n.title") == null && bundle.getString("gcm.n.body") == null) return null;
        return new Notification(bundle.getString("gcm.n.title"), bundle.getString("gcm.n.body"));
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
