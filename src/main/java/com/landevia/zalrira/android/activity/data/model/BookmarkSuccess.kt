/*
 * Gson model of a reply carrying message, status and data strings, each marked with @Expose. Every
 * field is nullable and defaults to null, so a missing key leaves it null.
 */
package com.landevia.zalrira.android.activity.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BookmarkSuccess (
    @Expose
    @SerializedName("message")
    val message: String? = null,

    @Expose
    @SerializedName("status")
    val status: String? = null,

    @Expose
    @SerializedName("data")
    val data: String? = null

)
