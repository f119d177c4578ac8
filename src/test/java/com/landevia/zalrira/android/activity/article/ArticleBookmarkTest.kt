/*
 * Opens the detail screen on the CA section's article at index 1 against the feed server, then
 * taps the toolbar bookmark icon. While logged out, the tap must start LoginActivity for a result
 * and call no bookmarks address. After signIn and an OK result, two taps go to bookmarks/v2/add
 * and then delete, and each shows its toast. When the server is stopped after sign-in, the tap
 * shows the generic error toast and the doc stays unbookmarked.
 */
package com.landevia.zalrira.android.activity.article

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.ArticleDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J6: the detail screen's bookmark icon asks for login when logged out; logged in it adds and removes the bookmark on the server. */
@RunWith(RobolectricTestRunner::class)
class ArticleBookmarkTest {
    @get:Rule
    val feed = FeedServerRule(ArticleTestSupport.dataDir())

    private fun openArticle(): ArticleDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        val home = ArticleTestSupport.loadHome(app)
        val sub = ArticleTestSupport.caSection(home)
        val docs = ArticleTestSupport.sectionDocs(home, sub)
        val activity = Robolectric.buildActivity(ArticleDetailActivity::class.java,
            ArticleTestSupport.detailIntent(app, home, sub, docs, 1)).setup().get()
        // Waits for the feed/detail request, so the page has already asked for its article before
        // any tap.
        feed.waitFor { feed.server.requests().any { it.contains("feed/detail") } }
        return activity
    }

    private fun tapBookmark(activity: Activity) = activity.findViewById<View>(R.id.iv_bookmark_toolbar).performClick()

    @Test
    fun loggedOutAsksForLoginThenBookmarksAndRemoves() {
        val activity = openArticle()
        tapBookmark(activity)
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        // The screen must start login under request code 1234. receiveResult below answers that
        // started request.
        assertEquals(1234, login.requestCode)
        // A logged-out tap makes no bookmark call at all.
        assertTrue(feed.server.requests().none { it.contains("bookmarks/") })

        ArticleTestSupport.signIn(feed, login.intent)
        // Answers the login request with RESULT_OK, as LoginActivity would when it finishes.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, Intent())

        tapBookmark(activity)
        val saved = activity.getString(R.string.bookmark_saved_successfully)
        assertTrue(feed.waitFor { ShadowToast.showedToast(saved) })
        // The screen's docs live in the shared DetailPageList singleton, so the bookmark flag of
        // doc 1 is read there and not from a view.
        assertTrue(DetailPageList.getInstance().docs[1].isBookmarkonline)

        tapBookmark(activity)
        val removed = activity.getString(R.string.bookmark_removed_successfully)
        assertTrue(feed.waitFor { ShadowToast.showedToast(removed) })
        val calls = feed.server.requests().filter { it.contains("bookmarks/v2/") }
        // Compares only the part after bookmarks/v2/, which fixes the order as add then delete and
        // rules out any other bookmark call.
        assertEquals(listOf("add", "delete"), calls.map { it.substringAfter("bookmarks/v2/") })
    }

    @Test
    fun serverErrorOnBookmarkShowsTheErrorToast() {
        val activity = openArticle()
        tapBookmark(activity)
        val login = shadowOf(activity).nextStartedActivityForResult
        ArticleTestSupport.signIn(feed, login.intent)
        // The server is stopped only after sign-in, so the bookmark call is the one that fails.
        feed.server.stop()

        tapBookmark(activity)
        val error = activity.getString(R.string.someerror)
        assertTrue(feed.waitFor { ShadowToast.showedToast(error) })
        // A failed call must leave the flag false and not mark the doc as bookmarked.
        assertEquals(false, DetailPageList.getInstance().docs[1].isBookmarkonline)
    }
}
