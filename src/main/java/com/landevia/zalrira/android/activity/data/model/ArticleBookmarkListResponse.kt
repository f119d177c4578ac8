package com.landevia.zalrira.android.activity.data.model

import java.util.ArrayList

/**
 * Declared as java.util.ArrayList, so holders get a mutable list type.
 */
data class ArticleBookmarkListResponse(
    val bookmarks: ArrayList<Bookmark>
)
