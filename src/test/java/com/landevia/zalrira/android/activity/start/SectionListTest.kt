package com.landevia.zalrira.android.activity.start

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.AurPadheyActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J4: a section's article list ("view all" / drawer item) pages by start=0,10,20 as it scrolls and stops at a short page. */
@RunWith(RobolectricTestRunner::class)
class SectionListTest {
    @get:Rule
    val feed = FeedServerRule(StartTestSupport.dataDir(25))

    @Test
    fun listPagesByStartUntilAShortPage() {
        val app = RuntimeEnvironment.getApplication()
        Helper.saveIntValueInPrefs(app, "preferred_language", Constants.KEY_LANG_ENGLISH)
        val home = StartTestSupport.loadHome()
        val category = home.items!!.appCategorys!!.first { it.id == "ca" }
        val section = category.sub!!.first()
        // What MainActivity.callfroaurpadey sends for a side-menu child.
        DetailPageList.getInstance().setmSubcategory(Gson().toJson(section))
        DetailPageList.getInstance().setmCategory(category)
        val intent = Intent(app, AurPadheyActivity::class.java)
            .putExtra("sub_key", section.subKey).putExtra("type", section.type)
            .putExtra("sub_label", section.subLabel).putExtra("sub_label_en", section.subLabelEn)
        val list = Robolectric.buildActivity(AurPadheyActivity::class.java, intent).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv_view_all)

        fun requested(start: Int) = feed.server.requests().any { it.contains("section=current-affairs&start=$start&lang=1") }
        fun rows() = rv.adapter?.itemCount ?: 0
        assertTrue(feed.waitFor { requested(0) && rows() >= 10 })
        for (start in listOf(10, 20)) {
            val before = rows()
            rv.scrollToPosition(rows() - 1)
            assertTrue(feed.waitFor { requested(start) && rows() > before })
        }
        // The third page held 5 articles: a short page ends the paging.
        assertTrue(rows() >= 25)
        rv.scrollToPosition(rows() - 1)
        feed.waitFor(500) { false }
        assertFalse(requested(30))
    }
}
