/*
 * Tests the My bookmarks screen for a signed-in user whose bookmarks are held on the feed server.
 * openWithTwoBookmarks signs in, posts two bookmarks straight through NetworkService.addBookmark1,
 * opens BookmarkActivity and polls until its RecyclerView shows two rows. The tests then check the
 * rows, delete checked rows through the delete icon, or rebuild the fragment's view. Counting
 * requests to bookmarks/v2/all and bookmarks/v2/delete on the server tells them when the list was
 * fetched again.
 */
package com.landevia.zalrira.android.activity.article

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequestLatest
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.BookmarkActivity
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import com.landevia.zalrira.android.activity.ui.fragment.ArticleBookMarkFragment
import com.landevia.zalrira.android.activity.utility.Constants
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J7: "My bookmarks" lists the signed-in user's bookmarks from the server and deletes a checked one. */
@RunWith(RobolectricTestRunner::class)
class MyBookmarksTest {
    @get:Rule
    val feed = FeedServerRule(ArticleTestSupport.dataDir())

    /**
     * Returns zero while the list view or its adapter is missing, so waitFor can poll before the
     * fragment is laid out.
     */
    private fun rows(activity: BookmarkActivity) = activity.findViewById<RecyclerView>(R.id.rv_bookmarks)?.adapter?.itemCount ?: 0

    /** Signs in, puts two bookmarks on the server as the detail screen sends them, and opens the list showing both. */
    private fun openWithTwoBookmarks(): BookmarkActivity {
        val app = RuntimeEnvironment.getApplication()
        val home = ArticleTestSupport.loadHome(app)
        ArticleTestSupport.signIn(feed, Intent(app, LoginActivity::class.java).putExtra("screentype", "profile"))
        val service = RestHttpApiClient.getClient1(home.items!!.base_url_testchampion_new).create(NetworkService::class.java)
        for ((id, headline) in listOf("2001" to "Cabinet clears river link plan", "2002" to "New wildlife sanctuary declared")) {
            val body = Gson().toJson(ArticleBookmarkAddRequestLatest(headline, "url-$id", "", "summary", Constants.siteName, ArticleTestSupport.EMAIL, id))
            // execute() runs the call synchronously, so both bookmarks are on the server before
            // the screen opens.
            service.addBookmark1(home.items!!.add_bookmark_new, body.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())).execute()
        }

        val activity = Robolectric.buildActivity(BookmarkActivity::class.java,
            Intent(app, BookmarkActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup().get()
        assertTrue(feed.waitFor { rows(activity) == 2 })
        return activity
    }

    @Test
    fun listsTheUsersBookmarksAndDeletesOne() {
        val activity = openWithTwoBookmarks()
        val shown = ArticleTestSupport.texts(activity)
        assertTrue(shown.containsAll(listOf("Cabinet clears river link plan", "New wildlife sanctuary declared")))
        // Each row shows the date the server stored the bookmark at, as the app writes it ("May 10, 2024 09:30 AM").
        assertEquals(2, shown.count { Regex("\\w{3} \\d{2}, \\d{4} \\d{2}:\\d{2} .+").matches(it) })

        // Newest first: row 0 is the second bookmark. Checking it shows the delete icon.
        val list = activity.findViewById<RecyclerView>(R.id.rv_bookmarks)
        // Row 0 is the child view at index 0, which is the first visible row.
        list.getChildAt(0).findViewById<CheckBox>(R.id.cb_article_bookmark).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.iv_delete_bookmark).visibility)
        activity.findViewById<View>(R.id.iv_delete_bookmark).performClick()

        // Two list requests mean the initial load plus the reload after the delete; only then must
        // the row count drop to one.
        assertTrue(feed.waitFor { feed.server.requests().count { it.contains("bookmarks/v2/all") } == 2 && rows(activity) == 1 })
        assertTrue(ArticleTestSupport.texts(activity).contains("Cabinet clears river link plan"))
        assertTrue(ArticleTestSupport.texts(activity).none { it == "New wildlife sanctuary declared" })
    }

    @Test
    fun listBuiltAgainShowsEachBookmarkOnce() {
        val activity = openWithTwoBookmarks()
        // The page's view is built again for the same fragment, as on a return from the back stack.
        val fm = activity.supportFragmentManager
        val page = fm.fragments.first { it is ArticleBookMarkFragment }
        // Detaching and then attaching destroys and rebuilds the fragment's view while keeping the
        // same fragment instance.
        fm.beginTransaction().detach(page).commitNow()
        fm.beginTransaction().attach(page).commitNow()

        assertTrue(feed.waitFor { feed.server.requests().count { it.contains("bookmarks/v2/all") } == 2 && rows(activity) > 0 })
        // A condition that never holds simply waits 500 ms, giving any extra load time to add rows
        // before the count is checked.
        feed.waitFor(500) { false }
        // After the rebuild, the count must still be two, not four.
        assertEquals(2, rows(activity))
    }

    @Test
    fun deletesEveryCheckedBookmark() {
        val activity = openWithTwoBookmarks()
        val list = activity.findViewById<RecyclerView>(R.id.rv_bookmarks)
        list.getChildAt(0).findViewById<CheckBox>(R.id.cb_article_bookmark).performClick()
        list.getChildAt(1).findViewById<CheckBox>(R.id.cb_article_bookmark).performClick()
        activity.findViewById<View>(R.id.iv_delete_bookmark).performClick()

        // One delete request is expected for each checked row.
        assertTrue(feed.waitFor { feed.server.requests().count { it.contains("bookmarks/v2/delete") } == 2 })
        // After the reload, no rows remain.
        assertTrue(feed.waitFor { feed.server.requests().count { it.contains("bookmarks/v2/all") } == 2 && rows(activity) == 0 })
    }
}
