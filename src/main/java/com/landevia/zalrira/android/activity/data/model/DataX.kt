/*
 * Wraps a list of Result1 entries under the single field result.
 */
package com.landevia.zalrira.android.activity.data.model

data class DataX(
    val result: List<Result1>
)
