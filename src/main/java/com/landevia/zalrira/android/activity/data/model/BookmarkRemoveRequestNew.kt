/*
 * Mutable holder of the site name, email and project id that identify one bookmark to remove.
 */
package com.landevia.zalrira.android.activity.data.model

data class BookmarkRemoveRequestNew(var siteName:String, var email:String, var projectid:String){}
