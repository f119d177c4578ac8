/*
 * Holds app-wide values: a home list that must be assigned before it is read, an online flag, a
 * preferences file name, and the feed URL, which the system property feed.base.url can override.
 */
package com.landevia.zalrira.android.activity.utility

class DataConstant {

    companion object {

        lateinit var homeData: ArrayList<Any>

        var isInterNetAvailable: Boolean = true

        // Constants
        val KEY_APPFREFRENCE = "currentaffairsenglish"

        // region Values

        val baseUrl: String get() = System.getProperty("feed.base.url") ?: "https://appfeeds.example/mobileapp/"
        val homeFeedString=   "joshjson/ca_home_feed_new_v3.json"

        // endregion

    }

}
