// Stand-in for Firebase Authentication (com.google.firebase.auth.GoogleAuthProvider).
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";
    public static final String GOOGLE_SIGN_IN_METHOD = "google.com";

    private GoogleAuthProvider() {
    }

    /**
     * The access token is dropped, unlike the real credential, which keeps it.
     */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new GoogleAuthCredential(idToken);
    }
}
