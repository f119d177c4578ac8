// Stand-in for Firebase Authentication (com.google.firebase.auth.FirebaseAuth): no user until signInWithCredential
// succeeds with a credential made from an account of the Google Sign-In stand-in's own result; signOut clears it.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        GoogleSignInAccount account = accountFor(credential);
        if (account == null) return Tasks.forException(new FirebaseException("The supplied auth credential is malformed or has expired."));
        FirebaseUser user = new FirebaseUser(account);
        // Kept only in memory, so the user is gone after the process restarts, unlike Firebase,
        // which persists the signed-in user.
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    static GoogleSignInAccount accountFor(AuthCredential credential) {
        return credential instanceof GoogleAuthCredential
                ? GoogleSignIn.issuedAccount(((GoogleAuthCredential) credential).idToken) : null;
    }
}
