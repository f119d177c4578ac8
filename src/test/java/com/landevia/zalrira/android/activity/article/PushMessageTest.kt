/*
 * Feeds data maps into MyFirebaseMessagingService.onMessageReceived and inspects the notifications
 * recorded by Robolectric's shadow NotificationManager. push packs each pair, plus a fixed "from"
 * key, into the Bundle of a RemoteMessage. pushAndTap takes a snapshot of existing notifications,
 * pushes, requires exactly one new notification and returns the intent saved in its content
 * PendingIntent. The tests map each message type and category to the activity that intent targets,
 * and open the article case to check the fetched title. They also check token storage, and that a
 * message without a category, or a repeat, is not posted again.
 */
package com.landevia.zalrira.android.activity.article

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.fcm.MyFirebaseMessagingService
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.ActivityShowVideo
import com.landevia.zalrira.android.activity.ui.activity.AurPadheyActivity
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.activity.NotificationArticleDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.QuizContentDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.WebViewActivity
import com.landevia.zalrira.android.activity.ui.activity.contest_quiz.QuizLoginActivity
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

/** J20: each data-message type the service handles posts a notification whose tap opens the screen the code names. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    @get:Rule
    val feed = FeedServerRule(ArticleTestSupport.dataDir())

    /**
     * JUnit creates a new test instance for each test, so every test starts with a fresh service.
     */
    private val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
    /**
     * Declared as a getter, so each read returns the current list rather than a snapshot.
     */
    private val notifications get() = shadowOf(RuntimeEnvironment.getApplication()
        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun push(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("from", "app"); data.forEach { putString(it.first, it.second) } }))

    /** Pushes a message and returns the intent the tap on the one notification it posted starts. */
    private fun pushAndTap(payload: List<Pair<String, String>>): Intent {
        // The snapshot lets notifications posted earlier in the same test be ignored.
        val before = notifications.toSet()
        push(*payload.toTypedArray())
        val posted = notifications.filter { it !in before }
        // The payload serves as the failure message, so a failing case names itself.
        assertEquals(payload.toString(), 1, posted.size)
        return shadowOf(posted[0].contentIntent).savedIntent
    }

    @Test
    fun eachTypeBuildsANotificationOpeningItsScreen() {
        val expected = listOf(
            listOf("type" to "id", "title" to "Sanctuary", "data" to "2002_1", "category" to "current") to NotificationArticleDetailActivity::class.java,
            listOf("type" to "listing", "title" to "Latest GK", "data" to "", "category" to "gk") to AurPadheyActivity::class.java,
            listOf("type" to "id", "title" to "Paid test", "data" to "7001", "category" to "Quiz_New") to QuizContentDetailActivity::class.java,
            listOf("type" to "video", "title" to "A video", "data" to "vid1", "category" to "video") to ActivityShowVideo::class.java,
            listOf("type" to "url", "title" to "A page", "data" to "https://example.org/page", "category" to "web") to WebViewActivity::class.java,
            listOf("type" to "contestquiz", "title" to "Contest", "data" to "", "category" to "contest") to QuizLoginActivity::class.java,
        )
        // Order matters: taps[0] is the article message and taps[4] the url message, both used
        // below.
        val taps = expected.map { (payload, screen) ->
            pushAndTap(payload).also { assertEquals(screen.name, it.component!!.className) }
        }
        // The url message must pass its data through as the "url" extra.
        assertEquals("https://example.org/page", taps[4].getStringExtra("url"))

        // Tapping the article notification shows the article the server returns for its id.
        ArticleTestSupport.loadHome(RuntimeEnvironment.getApplication())
        val article = Robolectric.buildActivity(NotificationArticleDetailActivity::class.java,
            taps[0]).setup().get()
        assertTrue(feed.waitFor {
            article.findViewById<TextView>(R.id.tv_title_article_detail_layout).text.toString() == "New wildlife sanctuary declared"
        })
    }

    @Test
    fun updateMessageOpensHome() {
        val tap = pushAndTap(listOf("type" to "update", "title" to "A new version", "data" to ""))
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
    }

    @Test
    fun notificationMessageOpensHome() {
        // The gcm.n. keys form the notification part of an FCM message rather than its data part.
        val tap = pushAndTap(listOf("gcm.n.title" to "Hello", "gcm.n.body" to "Today's news"))
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
    }

    @Test
    fun newTokenIsStored() {
        service.onNewToken("token-123")
        // The token is stored under the "FCMToken" preference.
        assertEquals("token-123", Helper.getStringPref(RuntimeEnvironment.getApplication(), "FCMToken"))
    }

    @Test
    fun articleMessageWithoutCategoryOrRepeatedShowsNothingNew() {
        push("type" to "id", "title" to "No category", "data" to "2001_1")
        // An article message without a category posts nothing.
        assertEquals(0, notifications.size)
        push("type" to "id", "title" to "Same", "data" to "2001_1", "category" to "gk")
        push("type" to "id", "title" to "Same", "data" to "2001_1", "category" to "gk")
        // The same data and category pushed twice yields only one notification.
        assertEquals(1, notifications.size)
    }
}
