/*
 * Pairs a list of Data bookmark records with an integer status.
 */
package com.landevia.zalrira.android.activity.data.model

data class GetBookmarkData(
    val data: List<Data>,
    val status: Int
)
