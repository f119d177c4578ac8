/*
 * Wraps a list of WebStroy items under the web_stroies property.
 */
package com.landevia.zalrira.android.activity.data.model.webstory

data class WebStoryDataModel(
    val web_stroies: List<WebStroy>
)
