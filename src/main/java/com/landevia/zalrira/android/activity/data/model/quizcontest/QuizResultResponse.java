package com.landevia.zalrira.android.activity.data.model.quizcontest;

import java.util.List;

/**
 * One entry of the contest result list. The profile screen reads the user's past attempts from
 * quiz_history.
 */
public class QuizResultResponse {
    public List<QuizHistory> quiz_history;
}
