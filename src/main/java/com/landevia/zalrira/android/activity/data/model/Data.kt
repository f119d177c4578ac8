/*
 * Immutable record of one bookmark entry with twelve non-null fields, among them site, email,
 * project id, headline, summary, URLs and timestamps.
 */
package com.landevia.zalrira.android.activity.data.model

data class Data(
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
