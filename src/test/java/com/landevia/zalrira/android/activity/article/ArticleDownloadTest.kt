package com.landevia.zalrira.android.activity.article

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.ArticleDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.DownloadActivity
import com.landevia.zalrira.android.activity.ui.activity.DownloadArticleDetailActivity
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J8: an article saved with the detail screen's download icon opens from Downloads with the server stopped. */
@RunWith(RobolectricTestRunner::class)
class ArticleDownloadTest {
    @get:Rule
    val feed = FeedServerRule(ArticleTestSupport.dataDir())

    private fun title(activity: FragmentActivity, pager: Int): String? =
        activity.supportFragmentManager.findFragmentByTag("android:switcher:$pager:0")
            ?.view?.findViewById<TextView>(R.id.tv_title_article_detail_layout)?.text?.toString()

    @Test
    fun downloadedArticleOpensWithoutTheServer() {
        val app = RuntimeEnvironment.getApplication()
        val home = ArticleTestSupport.loadHome(app)
        val sub = ArticleTestSupport.caSection(home)
        val docs = ArticleTestSupport.sectionDocs(home, sub)
        val detail = Robolectric.buildActivity(ArticleDetailActivity::class.java,
            ArticleTestSupport.detailIntent(app, home, sub, docs, 1)).setup().get()
        detail.findViewById<View>(R.id.rl_download_toolbar).performClick()
        val login = shadowOf(detail).nextStartedActivityForResult
        ArticleTestSupport.signIn(feed, login.intent)
        shadowOf(detail).receiveResult(login.intent, Activity.RESULT_OK, Intent())
        // After the login the screen repeats the download on its own.
        assertTrue(feed.waitFor { ApplicationUtil.readFile(app, "cabookmarks.txt")?.contains("Sanctuary body text") == true })

        feed.server.stop()
        val downloads = Robolectric.buildActivity(DownloadActivity::class.java,
            Intent(app, DownloadActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup().get()
        val list = downloads.findViewById<RecyclerView>(R.id.rv_bookmarks)
        assertEquals(1, list.adapter!!.itemCount)
        list.getChildAt(0).performClick()

        val open = shadowOf(downloads).nextStartedActivity
        assertEquals(DownloadArticleDetailActivity::class.java.name, open.component!!.className)
        val saved = Robolectric.buildActivity(DownloadArticleDetailActivity::class.java, open).setup().get()
        assertTrue(feed.waitFor { title(saved, R.id.vp_article_detail) == "New wildlife sanctuary declared" })
    }
}
