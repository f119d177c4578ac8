// Stand-in for Firebase Authentication (com.google.firebase.auth.AuthCredential).
package com.google.firebase.auth;

/**
 * Not Parcelable, unlike Firebase's.
 */
public abstract class AuthCredential {
    AuthCredential() {
    }

    public abstract String getProvider();

    public abstract String getSignInMethod();
}
