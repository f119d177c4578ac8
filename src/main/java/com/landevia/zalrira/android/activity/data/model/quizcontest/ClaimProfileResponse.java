package com.landevia.zalrira.android.activity.data.model.quizcontest;

/**
 * One entry of the prize-claim answer. Nothing in the app reads its fields.
 */
public class ClaimProfileResponse {
}
