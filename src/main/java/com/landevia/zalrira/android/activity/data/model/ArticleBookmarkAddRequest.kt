/*
 * Mutable data class of twelve String properties; every var can be reassigned after construction,
 * and the generated equals and hashCode compare all twelve.
 */
package com.landevia.zalrira.android.activity.data.model

data class ArticleBookmarkAddRequest(
    var BOOKMARK_SECTION: String,
    var EMAIL_ID: String,
    var FB_ID: String,
    var ID: String,
    var LANGUAGE_ID: String,
    var THUMBNAIL_PATH: String,
    var TITLE: String,
    var TYPE: String,
    var Summary: String,
    var Body: String,
    var Date: String,
    var Author: String

)
