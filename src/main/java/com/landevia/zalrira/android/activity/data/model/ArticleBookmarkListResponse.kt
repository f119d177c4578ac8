package com.landevia.zalrira.android.activity.data.model

import com.google.gson.Gson
import java.util.ArrayList

/**
 * Declared as java.util.ArrayList, so holders get a mutable list type.
 */
data class ArticleBookmarkListResponse(
    val bookmarks: ArrayList<Bookmark>
) {
    companion object {
        /** True when the saved-bookmarks JSON [json] holds an entry whose ID equals [id]. */
        fun hasId(json: String?, id: String?): Boolean =
            Gson().fromJson(json, ArticleBookmarkListResponse::class.java)?.bookmarks?.any { it?.ID == id } == true
    }
}
