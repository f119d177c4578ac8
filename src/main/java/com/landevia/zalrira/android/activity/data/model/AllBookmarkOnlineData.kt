/*
 * Immutable data class that pairs a DataX payload with an integer status.
 */
package com.landevia.zalrira.android.activity.data.model

data class AllBookmarkOnlineData(
    val data: DataX,
    val status: Int
)
