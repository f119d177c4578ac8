/*
 * Wraps the list of web story categories in a single object.
 */
package com.landevia.zalrira.android.activity.data.model.webstory

data class WebStoryCategoryDataModel(
    val categories: List<Category>
)
