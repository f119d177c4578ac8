/*
 * Request for adding a bookmark that carries QuizBookmark's seven fields plus EMAIL_ID and FB_ID;
 * generated equality compares all nine.
 */
package com.landevia.zalrira.android.activity.data.model

data class QuizBookmarkAddRequest(
        val BOOKMARK_SECTION: String,
        val EMAIL_ID: String,
        val EXPLANATION: String,
        val FB_ID: String,
        val ID: String,
        val LANGUAGE_ID: String,
        val QUESTION_TEXT: String,
        val QUIZ_CORRECT_ANSWER: String,
        val QUIZ_ID: String
)
