/*
 * Runs ArticleDetailActivity on the CA section's docs from the loaded home against the feed
 * server, and reads the title shown on a given pager page. The cases cover opening on the tapped
 * index and the detail request it sends, a list entry with no image, the report-error dialog's
 * field check and mail intent, a network-code configuration change, and an id the server does not
 * know.
 */
package com.landevia.zalrira.android.activity.article

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.ArticleDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** J5: an article tapped in a section list opens on the detail screen with what the server returns for its id. */
@RunWith(RobolectricTestRunner::class)
class ArticleDetailTest {
    @get:Rule
    val feed = FeedServerRule(ArticleTestSupport.dataDir())

    /** The title on the pager's page [page] (FragmentPagerAdapter tags its fragments by pager id and position). */
    private fun titleOnScreen(activity: ArticleDetailActivity, page: Int): String? =
        activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.vp_article_detail}:$page")
            ?.view?.findViewById<TextView>(R.id.tv_title_article_detail_layout)?.text?.toString()

    /** The detail screen opened on the CA section's article [index], once [title] is on its page. */
    private fun detailShowing(index: Int, title: String): ActivityController<ArticleDetailActivity> {
        val app = RuntimeEnvironment.getApplication()
        val home = ArticleTestSupport.loadHome(app)
        val sub = ArticleTestSupport.caSection(home)
        val screen = Robolectric.buildActivity(ArticleDetailActivity::class.java,
            ArticleTestSupport.detailIntent(app, home, sub, ArticleTestSupport.sectionDocs(home, sub), index)).setup()
        // Asserts inside the helper, so a title that never arrives fails here and not later on a
        // missing fragment view.
        assertTrue(feed.waitFor { titleOnScreen(screen.get(), index) == title })
        return screen
    }

    @Test
    fun tappedArticleShowsTheServersArticle() {
        val app = RuntimeEnvironment.getApplication()
        val home = ArticleTestSupport.loadHome(app)
        val sub = ArticleTestSupport.caSection(home)
        val docs = ArticleTestSupport.sectionDocs(home, sub)
        // In the sample data, index 1 is id 2002; the request check below relies on that id.
        assertEquals("2002", docs[1].ID)

        val activity = Robolectric.buildActivity(ArticleDetailActivity::class.java,
            ArticleTestSupport.detailIntent(app, home, sub, docs, 1)).setup().get()

        assertTrue(feed.waitFor { titleOnScreen(activity, 1) == "New wildlife sanctuary declared" })
        // The detail request must carry the doc's id and lang=1. That shows the title on screen
        // came from the server's answer for that id.
        assertTrue(feed.server.requests().any { it.contains("feed/detail") && it.contains("id=2002&lang=1") })
        // The pager opens on the tapped index and not on page 0.
        assertEquals(1, activity.findViewById<ViewPager>(R.id.vp_article_detail).currentItem)
    }

    @Test
    fun articleWithoutAnImageStillShowsItsText() {
        val app = RuntimeEnvironment.getApplication()
        val home = ArticleTestSupport.loadHome(app)
        val sub = ArticleTestSupport.caSection(home)
        val docs = ArticleTestSupport.sectionDocs(home, sub)
        // A list entry with no image at all: no https PATH and no THUMBNAIL_PATH.
        docs[0].THUMBNAIL_PATH = null

        val activity = Robolectric.buildActivity(ArticleDetailActivity::class.java,
            ArticleTestSupport.detailIntent(app, home, sub, docs, 0)).setup().get()

        // Waiting for the entry's own title shows the page is still filled in when there is no
        // image to load.
        assertTrue(feed.waitFor { titleOnScreen(activity, 0) == docs[0].TITLE })
    }

    @Test
    fun reportErrorNeedsAProblemTextThenMailsTheReport() {
        val app = RuntimeEnvironment.getApplication()
        val activity = detailShowing(0, "Cabinet clears river link plan").get()
        // Finds the page fragment by the same tag titleOnScreen uses. The report button is in its
        // view, and the dialog is shown through its child fragment manager.
        val page = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.vp_article_detail}:0")!!
        page.requireView().findViewById<View>(R.id.btn_report_error).performClick()
        // Waits 200 ms on a condition that never holds, only to let the dialog fragment be shown
        // before it is looked up.
        feed.waitFor(200) { false }
        val dialog = (page.childFragmentManager.findFragmentByTag("error_report") as DialogFragment).dialog!!

        // The check is on the problem field, the message on the title field.
        dialog.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("Enter Title", dialog.findViewById<EditText>(R.id.et_error_report_title).error)
        // While the check fails no mail activity is started, so the next started activity is still
        // null.
        assertNull(shadowOf(app).nextStartedActivity)

        dialog.findViewById<EditText>(R.id.et_error_report_title).setText("Typo")
        dialog.findViewById<EditText>(R.id.et_error_report_problem).setText("Wrong year")
        // With both fields filled, submit goes through and starts an ACTION_SEND intent whose text
        // names id 2001, the id of doc 0.
        dialog.findViewById<View>(R.id.btn_submit).performClick()
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Article id 2001"))
    }

    @Test
    fun networkCodeChangeKeepsTheArticleOnScreen() {
        val screen = detailShowing(1, "New wildlife sanctuary declared")
        // A new SIM's country code: a change an activity handles itself unless its manifest entry says otherwise.
        val config = android.content.res.Configuration(screen.get().resources.configuration).apply { mcc = 404 }
        // CONFIG_MCC is passed as the changed bit. Whether or not the controller recreates the
        // activity, screen.get() is the live one afterwards, and its pager must still be on page
        // 1.
        screen.configurationChange(config, screen.get().resources.displayMetrics, android.content.pm.ActivityInfo.CONFIG_MCC)
        assertEquals(1, screen.get().findViewById<ViewPager>(R.id.vp_article_detail).currentItem)
    }

    @Test
    fun unknownArticleIdLeavesTheDetailEmpty() {
        val app = RuntimeEnvironment.getApplication()
        val home = ArticleTestSupport.loadHome(app)
        val sub = ArticleTestSupport.caSection(home)
        val docs = ArticleTestSupport.sectionDocs(home, sub)
        // The sample data has no article under this id, yet the screen still requests it.
        docs[0].ID = "9999"

        val activity = Robolectric.buildActivity(ArticleDetailActivity::class.java,
            ArticleTestSupport.detailIntent(app, home, sub, docs, 0)).setup().get()

        assertTrue(feed.waitFor { feed.server.requests().any { it.contains("id=9999") } })
        // After the request is seen, waits another 500 ms so that any late answer would have
        // reached the page before the title is checked.
        feed.waitFor(500) { false }
        // A null title counts as empty too, since the page's view or title field may not exist
        // when nothing usable came back.
        assertTrue(titleOnScreen(activity, 0).isNullOrEmpty())
    }
}
