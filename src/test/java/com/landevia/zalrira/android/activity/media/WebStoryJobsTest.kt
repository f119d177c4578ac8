/*
 * Tests the web story screens: the listing built from the home's webstory sub-button, the detail
 * page a card opens, the listing after recreation, and a deep link that names the server to list
 * from. The rule is built with no data directory here. Each test calls Media.start itself, so
 * English is set and the home is fetched before any screen is built.
 */
package com.landevia.zalrira.android.activity.media

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.WebStoryDetailHomeActivity
import com.landevia.zalrira.android.activity.ui.activity.WebstoryHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebStoryJobsTest {
    @get:Rule val feed = FeedServerRule()
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test fun categoriesBecomeTabsAndAStoryOpensItsUrl() {
        // buttonCategory copies the webstory sub-button's key and domain onto the first home
        // category.
        val category = Media.buttonCategory(Media.start(app), "webstory")
        val i = Intent(app, WebstoryHomeActivity::class.java).putExtra("category", category)
        val home = Robolectric.buildActivity(WebstoryHomeActivity::class.java, i).setup().get()
        // With language 1 the card shows "title" (the Hindi one) and the English category name, as the adapter does.
        assertTrue(feed.waitFor { "रिवीजन के पाँच तरीके" in Media.texts(home) })
        assertTrue("Exam Tips" in Media.texts(home))

        val list = home.findViewById<RecyclerView>(R.id.ebook_recycler_view)
        // The tap goes to the card's cv_webstory_parent view, which starts the detail screen.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.cv_webstory_parent).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(WebStoryDetailHomeActivity::class.java.name, next.component!!.className)

        val detail = Robolectric.buildActivity(WebStoryDetailHomeActivity::class.java, next).setup().get()
        // Runs the posted main-thread work before the texts and the WebView are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue("Exam Tips" in Media.texts(detail))
        val web = detail.findViewById<WebView>(R.id.webView)
        // The story's page must load from the test server's own files.
        assertEquals(feed.server.baseUrl() + "files/webstory-revise.html", shadowOf(web).lastLoadedUrl)
    }

    @Test fun recreatedWebStoryTabListsItsStoriesWithoutAskingToTryAgain() {
        val i = Intent(app, WebstoryHomeActivity::class.java).putExtra("category", Media.buttonCategory(Media.start(app), "webstory"))
        val c = Robolectric.buildActivity(WebstoryHomeActivity::class.java, i).setup()
        assertTrue(feed.waitFor { "रिवीजन के पाँच तरीके" in Media.texts(c.get()) })
        // recreate destroys and rebuilds the activity. The second wait shows the restored tab
        // lists its stories again.
        c.recreate()   // as on rotation: the tab's fragment is restored by the system
        assertTrue(feed.waitFor { "रिवीजन के पाँच तरीके" in Media.texts(c.get()) })
        // No toast at all may have appeared during the test, including a retry prompt.
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test fun deepLinkListsFromTheAppsOwnServerOnly() {
        Media.start(app)
        // The host and port go into the link's path, followed by the webstory sub_key.
        fun open(domain: String) = Robolectric.buildActivity(WebstoryHomeActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("currentaffairsapp://webstorylisting/${domain}_subkey=webstory/categories?"))).setup().get()
        val other = open(feed.server.baseUrl().replace("127.0.0.1", "localhost"))
        val own = open(feed.server.baseUrl())
        assertTrue(feed.waitFor { "Exam Tips" in Media.texts(own) })
        // Gives the other screen one second. Its stories must still be absent.
        assertFalse(feed.waitFor(1000) { "Exam Tips" in Media.texts(other) })
    }
}
