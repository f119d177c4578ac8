package com.landevia.zalrira.android.activity.start

import android.app.Activity
import android.content.Context
import android.provider.Settings
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.LiveStreamingService
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.DataConstant
import com.landevia.zalrira.android.activity.utility.Helper
import java.io.File
import java.nio.file.Files

/** Data and first-run state for the start-chain tests. */
object StartTestSupport {

    /** The sample data folder plus [count] English current-affairs articles numbered from 3001, newest first. */
    fun dataDir(count: Int = 25): File {
        val dir = Files.createTempDirectory("feed-data").toFile()
        File("stubs/feed-data").listFiles()!!.filter { it.isFile }.forEach { it.copyTo(File(dir, it.name)) }
        File(dir, "articles.json").writeText((1..count).joinToString(",", "[", "]") { i ->
            """{"ID":"${3000 + i}","LANGUAGE_ID":"1","type":"ca","sections":["current-affairs"],
               "PUBLISH_DATE":"2024-05-${"%02d".format(28 - i % 28)}T${"%02d".format(i % 24)}:00:00Z",
               "TITLE":"Article number $i","SUMMARY":"Summary $i","BODY":"<p>Body $i mentions solar power.</p>",
               "URL_TITLE":"article-$i","AUTHOR":"Desk","THUMBNAIL_PATH":"","PATH":""}"""
        })
        return dir
    }

    /** A user who chose English and an exam earlier (what SelectLanguageActivity and SelectExamCategory store). */
    fun returningUser(context: Context) {
        device(context)
        Helper.saveIntValueInPrefs(context, "preferred_language", Constants.KEY_LANG_ENGLISH)
        Helper.setBooleanValueinPrefs(context, Constants.EXAM_CHOOSED, true)
    }

    /**
     * What a device gives the app that the emulated one lacks: an ANDROID_ID (MainActivity needs one, through
     * Utils.getDeviceId, before it loads the home) and Picasso's provider, which the merged manifest of a real
     * build starts and which hands Picasso.get() its context.
     */
    fun device(context: Context) {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        Robolectric.setupContentProvider(PicassoProvider::class.java, context.packageName + ".com.squareup.picasso")
    }

    /** The home JSON as MainActivity reads it and keeps it in the Application. */
    fun loadHome(): RootJsonCategory {
        device(RuntimeEnvironment.getApplication())
        val home = LiveStreamingService.getHomeJson(DataConstant.homeFeedString).blockingFirst()!!
        caapplication.getInstance().mHomeJsonFile = home
        return home
    }

    /** Taps the home drawer's item with [id] (a group of its side menu list), as a user does. */
    fun tapDrawerItem(main: MainActivity, feed: FeedServerRule, id: String) {
        val drawer = main.binding.homeExpandListView
        feed.waitFor { drawer.expandableListAdapter != null }
        val group = main.sidemenu_list_Data.indexOfFirst { it.id == id }
        val row = drawer.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group))
        drawer.performItemClick(drawer.adapter.getView(row, null, drawer), row, 0)
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
