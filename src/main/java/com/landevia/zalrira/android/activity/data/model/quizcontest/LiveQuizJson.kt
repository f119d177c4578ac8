/*
 * Outer wrapper whose single live_quiz field nests a LiveQuiz record.
 */
package com.landevia.zalrira.android.activity.data.model.quizcontest

data class LiveQuizJson(
    val live_quiz: LiveQuiz
)
