// Stand-in for Firebase Authentication (com.google.firebase.auth.UserInfo).
package com.google.firebase.auth;

import android.net.Uri;

/**
 * Lacks isEmailVerified, unlike Firebase's UserInfo.
 */
public interface UserInfo {
    String getUid();

    String getProviderId();

    String getDisplayName();

    Uri getPhotoUrl();

    String getEmail();

    String getPhoneNumber();
}
