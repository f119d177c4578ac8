// Stand-in for the CleverTap SDK (com.clevertap.android.sdk.PushPermissionResponseListener).
package com.clevertap.android.sdk;

public interface PushPermissionResponseListener {
    void onPushPermissionResponse(boolean accepted);
}
