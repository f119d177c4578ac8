/*
 * Mutable holder for four string identifiers; its var fields can be reassigned after construction.
 */
package com.landevia.zalrira.android.activity.data.model

data class QuizBookmarkRemoveRequest(
        var ID: String,
        var EMAIL_ID: String,
        var FB_ID: String,
        var QUIZ_ID: String)
