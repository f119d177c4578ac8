/*
 * Mutable data class of seven String properties, compared field by field by its generated equals.
 */
package com.landevia.zalrira.android.activity.data.model

data class ArticleBookmarkAddRequestLatest(
    var headline: String,
    var url: String,
    var imgurl: String,
    var summary: String,
    var siteName: String,
    var email: String,
    var projectid: String

)
