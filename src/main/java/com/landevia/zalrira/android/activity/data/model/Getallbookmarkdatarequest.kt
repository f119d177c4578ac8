/*
 * Carries only a site name and email. Unlike GetBookmarkRequest, it has no project id.
 */
package com.landevia.zalrira.android.activity.data.model

data class Getallbookmarkdatarequest(
    var siteName:String, var email:String){}
