// Stand-in for Firebase Authentication (com.google.firebase.auth.GoogleAuthCredential): a Google ID token.
package com.google.firebase.auth;

/**
 * Keeps no access token, unlike Firebase's class.
 */
public class GoogleAuthCredential extends AuthCredential {
    final String idToken;

    GoogleAuthCredential(String idToken) {
        this.idToken = idToken;
    }

    @Override
    public String getProvider() {
        return GoogleAuthProvider.PROVIDER_ID;
    }

    @Override
    public String getSignInMethod() {
        return GoogleAuthProvider.GOOGLE_SIGN_IN_METHOD;
    }
}
