/*
 * Wraps the is_live_quiz_active flag, which is kept as a String rather than a Boolean.
 */
package com.landevia.zalrira.android.activity.data.model.quizcontest

data class LiveQuiz(
    val is_live_quiz_active: String
)
