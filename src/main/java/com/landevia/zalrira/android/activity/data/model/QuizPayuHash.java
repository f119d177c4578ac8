package com.landevia.zalrira.android.activity.data.model;

/**
 * The hash answer of the quiz payment start. Nothing in the app reads its fields.
 */
public class QuizPayuHash {
}
