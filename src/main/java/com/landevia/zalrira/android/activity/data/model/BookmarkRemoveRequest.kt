/*
 * Holds the ID and LANGUAGE_ID of a bookmark to remove, with EMAIL_ID and FB_ID.
 */
package com.landevia.zalrira.android.activity.data.model

data class BookmarkRemoveRequest(
        var ID: String,
        var EMAIL_ID: String,
        var FB_ID: String,
        var LANGUAGE_ID: String
)
