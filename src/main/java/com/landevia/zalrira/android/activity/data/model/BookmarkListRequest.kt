/*
 * Holds a BOOKMARK_SECTION together with EMAIL_ID and FB_ID values for a listing request.
 */
package com.landevia.zalrira.android.activity.data.model

data class BookmarkListRequest(
        var BOOKMARK_SECTION: String,
        var EMAIL_ID: String,
        var FB_ID: String
)
