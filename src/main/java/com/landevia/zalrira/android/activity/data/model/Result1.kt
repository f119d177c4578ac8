/*
 * Immutable record of one Int and eleven String fields; the data class supplies value-based
 * equality, hashing, copy and a readable toString.
 */
package com.landevia.zalrira.android.activity.data.model

data class Result1(
    val __v: Int,
    val _id: String,
    val createdAt: String,
    val email: String,
    val headline: String,
    val imgurl: String,
    val lastUpdate: String,
    val projectid: String,
    val siteName: String,
    val summary: String,
    val updatedAt: String,
    val url: String
)
