// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignIn, play-services-auth): no Google account
// here; a sign-in completes only with a result Intent made by resultIntentFor (the tests' way to sign in).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class GoogleSignIn {
    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED. */
    public static final int SIGN_IN_CANCELLED = 12501;
    private static final String EXTRA_ACCOUNT = "com.google.android.gms.auth.api.signin.standin.ACCOUNT";
    private static final Map<String, GoogleSignInAccount> issued = new HashMap<>();

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /** Succeeds only for a result made by resultIntentFor; otherwise (null, cancelled) fails with ApiException(12501). */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount carried = data == null ? null : data.getParcelableExtra(EXTRA_ACCOUNT);
        GoogleSignInAccount account = carried == null ? null : issuedAccount(carried.getIdToken());
        if (account == null) return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        return Tasks.forResult(account);
    }

    /** The result Intent of a completed sign-in, as the sign-in screen would return it with RESULT_OK. */
    public static synchronized Intent resultIntentFor(String email, String displayName, String id, String idToken) {
        GoogleSignInAccount account = GoogleSignInAccount.zaa(id, idToken, email, displayName, null, null, null,
                System.currentTimeMillis() / 1000 + 3600, id, new HashSet<>());
        issued.put(idToken, account);
        return new Intent().putExtra(EXTRA_ACCOUNT, account);
    }

    /** The account a sign-in result was made for, by its ID token, or null (used by the Firebase Auth stand-in). */
    public static synchronized GoogleSignInAccount issuedAccount(String idToken) {
        return idToken == null ? null : issued.get(idToken);
    }
}
