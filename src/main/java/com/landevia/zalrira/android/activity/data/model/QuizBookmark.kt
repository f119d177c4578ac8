/*
 * Immutable quiz bookmark of seven strings: question text, correct answer, explanation, and quiz,
 * language, section and bookmark identifiers.
 */
package com.landevia.zalrira.android.activity.data.model

data class QuizBookmark(
        val BOOKMARK_SECTION: String,
        val EXPLANATION: String,
        val ID: String,
        val LANGUAGE_ID: String,
        val QUESTION_TEXT: String,
        val QUIZ_CORRECT_ANSWER: String,
        val QUIZ_ID: String
)
