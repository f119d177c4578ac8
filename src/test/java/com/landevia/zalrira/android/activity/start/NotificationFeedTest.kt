/*
 * Checks the notification feed screen with Robolectric against the local feed server that the rule
 * starts for each test. The first test stores English, loads the home JSON into the application
 * and opens NotificationFeedActivity. It then waits until the list fills, checks the request query
 * and a shown title, and taps the first two rows to see which activity each tap starts. The second
 * test clears the stored home JSON first and checks that no feed request goes out and that the
 * list stays empty.
 */
package com.landevia.zalrira.android.activity.start

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.NotificationArticleDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.NotificationFeedActivity
import com.landevia.zalrira.android.activity.ui.activity.QuizContentDetailActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J19: the bell's feed lists the server's notifications in the chosen language and opens one. */
@RunWith(RobolectricTestRunner::class)
class NotificationFeedTest {
    @get:Rule
    val feed = FeedServerRule()

    @Test
    fun feedListsNotificationsAndOpensOne() {
        Helper.saveIntValueInPrefs(RuntimeEnvironment.getApplication(), "preferred_language", Constants.KEY_LANG_ENGLISH)
        StartTestSupport.loadHome()
        val screen = Robolectric.buildActivity(NotificationFeedActivity::class.java).setup().get()
        val rv = screen.findViewById<RecyclerView>(R.id.rvNotificationFeed)
        // waitFor idles the main looper for up to 5 s until the check holds. A list with no
        // adapter yet counts as 0 rows, so the loop keeps polling instead of throwing.
        assertTrue(feed.waitFor { (rv.adapter?.itemCount ?: 0) > 0 })
        // English was stored before the screen opened, so the feed request must carry lang=E
        // together with device=android.
        assertTrue(feed.server.requests().any { it.contains("notifications/feed?lang=E&device=android") })
        assertTrue(StartTestSupport.texts(screen).contains("State launches solar pump scheme for farmers"))

        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the !!
        // fails the test if row 0 or 1 is missing.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.articleCard_notify).performClick()
        // nextStartedActivity takes the oldest started intent not yet read, so the read right
        // after a click gets that click's intent.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(NotificationArticleDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("1001", opened.getStringExtra("data"))
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.articleCard_notify).performClick()
        // The second row leads to the quiz screen, so a tap does not always open the article
        // detail screen.
        assertEquals(QuizContentDetailActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutTheHomeFeedNothingIsRequested() {
        // Nulling the home JSON that the application keeps makes the screen start as if the home
        // had never loaded.
        caapplication.getInstance().mHomeJsonFile = null
        val screen = Robolectric.buildActivity(NotificationFeedActivity::class.java).setup().get()
        // The check never holds, so this only idles the looper for 300 ms to give any request time
        // to reach the server; the result is ignored.
        feed.waitFor(300) { false }
        assertTrue(feed.server.requests().none { it.contains("notifications/feed") })
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.rvNotificationFeed).adapter?.itemCount ?: 0)
    }
}
