/*
 * Wraps a mutable list of QuizBookmark entries under the bookmarks property.
 */
package com.landevia.zalrira.android.activity.data.model

data class QuizBookmarkListResponse(
        val bookmarks: ArrayList<QuizBookmark>
)
