/*
 * Tests the search screen against a feed server that holds three generated articles titled
 * "Article number 1" to "Article number 3". The @Before step stores English and loads the home
 * JSON. The keyword test submits text, checks the intent handed to AurPadheyActivity, then builds
 * that activity from the same intent and waits for the server's results. The empty-search test
 * submits nothing and expects only a toast.
 */
package com.landevia.zalrira.android.activity.start

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.AurPadheyActivity
import com.landevia.zalrira.android.activity.ui.activity.SearchActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J18: a keyword lists the server's matching articles; an empty search is refused. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * dataDir(3) writes three English articles with ids 3001 to 3003 next to the sample data.
     */
    @get:Rule
    val feed = FeedServerRule(StartTestSupport.dataDir(3))
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun home() {
        Helper.saveIntValueInPrefs(app, "preferred_language", Constants.KEY_LANG_ENGLISH)
        StartTestSupport.loadHome()
    }

    @Test
    fun keywordListsMatchingArticles() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search.findViewById<EditText>(R.id.keywordTxt).setText("number 2")
        search.findViewById<android.view.View>(R.id.submitBtn).performClick()
        val toList = shadowOf(search).nextStartedActivity
        assertEquals(AurPadheyActivity::class.java.name, toList.component!!.className)
        // The keyword is form-encoded, so the space becomes "+". lang=1 is the same language id
        // that the generated articles carry.
        assertEquals("feed/search?param=number+2&lang=1", toList.getStringExtra("sub_key"))

        // Building the list from the same intent passes sub_key on to the screen that sends the
        // search.
        val list = Robolectric.buildActivity(AurPadheyActivity::class.java, toList).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv_view_all)
        assertTrue(feed.waitFor { (rv.adapter?.itemCount ?: 0) > 0 })
        // The titles are waited for separately because the rows can be counted before their text
        // is bound.
        assertTrue(feed.waitFor { StartTestSupport.texts(list).contains("Article number 2") })
        // Only the matching article may show, so articles 1 and 3 must be absent.
        assertTrue(StartTestSupport.texts(list).none { it == "Article number 1" || it == "Article number 3" })
    }

    @Test
    fun emptySearchIsRefused() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search.findViewById<android.view.View>(R.id.submitBtn).performClick()
        // Null means the empty submit started no activity.
        assertNull(shadowOf(search).nextStartedActivity)
        assertEquals(app.getString(R.string.please_enter_your_search_criteria), ShadowToast.getTextOfLatestToast())
    }
}
