package com.landevia.zalrira.android.activity.data.model;

/**
 * One entry of the quiz login answer. Nothing in the app reads its fields.
 */
public class LoginResponse {
}
