package com.landevia.zalrira.android.activity;

/**
 * Told when a sign-out has ended. logout is true when the user was signed out.
 */
public interface Logoutcallback {
    default void logout(boolean logout) {
    }
}
