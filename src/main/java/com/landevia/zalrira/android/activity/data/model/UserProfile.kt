/*
 * Immutable record of five string fields that Gson fills by field name.
 */
package com.landevia.zalrira.android.activity.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the JSON key "package" into ad_package, since package is a Kotlin keyword.
 */
data class UserProfile(val email: String,
                       val end_date: String,
                       val name: String,
                       @SerializedName("package") val ad_package: String,
                       val start_date: String)
