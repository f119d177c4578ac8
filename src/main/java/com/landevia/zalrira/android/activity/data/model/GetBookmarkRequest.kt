/*
 * Mutable holder of the site name, email and project id that identify one bookmark.
 */
package com.landevia.zalrira.android.activity.data.model

data class GetBookmarkRequest(var siteName:String, var email:String, var projectid:String){}
