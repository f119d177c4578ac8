// Stand-in for Firebase Authentication (com.google.firebase.auth.FirebaseUser): a user signed in through the stand-in.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.ArrayList;
import java.util.List;

public class FirebaseUser implements UserInfo {
    private final GoogleSignInAccount account;
    private final List<UserInfo> providerData = new ArrayList<>();

    FirebaseUser(GoogleSignInAccount account) {
        this.account = account;
        providerData.add(this);
        providerData.add(new Provider(GoogleAuthProvider.PROVIDER_ID, account));
    }

    @Override
    public String getUid() {
        // This is the Google account ID, where a real Firebase UID is assigned by Firebase and
        // differs from it.
        return account.getId();
    }

    @Override
    public String getProviderId() {
        return "firebase";
    }

    @Override
    public String getDisplayName() {
        return account.getDisplayName();
    }

    @Override
    public Uri getPhotoUrl() {
        return account.getPhotoUrl();
    }

    @Override
    public String getEmail() {
        return account.getEmail();
    }

    @Override
    public String getPhoneNumber() {
        return null;
    }

    public synchronized List<? extends UserInfo> getProviderData() {
        return new ArrayList<>(providerData);
    }

    public synchronized Task<AuthResult> linkWithCredential(AuthCredential credential) {
        GoogleSignInAccount linked = FirebaseAuth.accountFor(credential);
        if (linked == null) return Tasks.forException(new FirebaseException("The supplied auth credential is malformed or has expired."));
        if (provider(credential.getProvider()) != null) {
            return Tasks.forException(new FirebaseException("User has already been linked to the given provider."));
        }
        providerData.add(new Provider(credential.getProvider(), linked));
        return Tasks.forResult(() -> this);
    }

    public synchronized Task<AuthResult> unlink(String providerId) {
        UserInfo p = provider(providerId);
        if (p == null) return Tasks.forException(new FirebaseException("User was not linked to an account with the given provider."));
        providerData.remove(p);
        return Tasks.forResult(() -> this);
    }

    private UserInfo provider(String providerId) {
        for (UserInfo p : providerData) if (p != this && p.getProviderId().equals(providerId)) return p;
        return null;
    }

    private static final class Provider implements UserInfo {
        private final String providerId;
        private final GoogleSignInAccount account;

        Provider(String providerId, GoogleSignInAccount account) {
            this.providerId = providerId;
            this.account = account;
        }

        @Override public String getUid() { return account.getId(); }
        @Override public String getProviderId() { return providerId; }
        @Override public String getDisplayName() { return account.getDisplayName(); }
        @Override public Uri getPhotoUrl() { return account.getPhotoUrl(); }
        @Override public String getEmail() { return account.getEmail(); }
        @Override public String getPhoneNumber() { return null; }
    }
}
