package com.landevia.zalrira.android.activity.data.model.quizcontest;

/**
 * One entry of the contest result list. Nothing in the app reads its fields.
 */
public class QuizResultResponse {
}
