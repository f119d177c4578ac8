/*
 * Holds one bookmark's identifiers and display text; only summary, body, date and author can be
 * reassigned.
 */
package com.landevia.zalrira.android.activity.data.model

data class Bookmark(
        val BOOKMARK_SECTION: String, val ID: String,
        val LANGUAGE_ID: String, val THUMBNAIL_PATH: String, val TITLE: String,
        val TYPE: String,
        var Summary: String,
        var Body: String,
        var Date: String,
        var Author: String
)
