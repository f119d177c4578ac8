/*
 * Drives the article download flow in Robolectric against a local feed server held by a JUnit
 * rule, and checks what lands in cabookmarks.txt and what the Downloads screens show from it. Most
 * tests use ArticleTestSupport to build the home data, the current-affairs section and its article
 * list, open ArticleDetailActivity on one row, click the download icon, then poll with
 * feed.waitFor until the file holds that article's text. Other tests write cabookmarks.txt
 * directly with Helper.savejsonfile before opening DownloadActivity, so that stored JSON is the
 * screen's only input. Without a prior sign-in, the download click starts LoginActivity for a
 * result instead of saving.
 */
package com.landevia.zalrira.android.activity.article

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkListResponse
import com.landevia.zalrira.android.activity.data.model.Bookmark
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.ArticleDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.AurPadheyActivity
import com.landevia.zalrira.android.activity.ui.activity.DownloadActivity
import com.landevia.zalrira.android.activity.ui.activity.DownloadArticleDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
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

/** J8: an article saved with the detail screen's download icon opens from Downloads with the server stopped. */
@RunWith(RobolectricTestRunner::class)
class ArticleDownloadTest {
    /**
     * Each test gets a rule over a fresh temporary data folder from dataDir, and the tests below
     * use its server and its waitFor polling.
     */
    @get:Rule
    val feed = FeedServerRule(ArticleTestSupport.dataDir())

    /**
     * Finds the pager's first page by the "android:switcher:<pager id>:<item id>" tag that a
     * fragment pager adapter gives its pages, with item id 0. A missing fragment, view or text
     * yields null, so waitFor keeps polling instead of failing.
     */
    private fun title(activity: FragmentActivity, pager: Int): String? =
        activity.supportFragmentManager.findFragmentByTag("android:switcher:$pager:0")
            ?.view?.findViewById<TextView>(R.id.tv_title_article_detail_layout)?.text?.toString()

    @Test
    fun downloadedArticleOpensWithoutTheServer() {
        val app = RuntimeEnvironment.getApplication()
        val home = ArticleTestSupport.loadHome(app)
        val sub = ArticleTestSupport.caSection(home)
        val docs = ArticleTestSupport.sectionDocs(home, sub)
        // Position 1 is article 2002, whose body holds the "Sanctuary body text" checked below.
        val detail = Robolectric.buildActivity(ArticleDetailActivity::class.java,
            ArticleTestSupport.detailIntent(app, home, sub, docs, 1)).setup().get()
        // Nobody is signed in yet, so this click starts LoginActivity for a result rather than
        // saving.
        detail.findViewById<View>(R.id.rl_download_toolbar).performClick()
        val login = shadowOf(detail).nextStartedActivityForResult
        // The login screen runs with the exact intent the detail screen sent, so it returns the
        // way that screen expects.
        ArticleTestSupport.signIn(feed, login.intent)
        // Handing back RESULT_OK lets the detail screen resume the download it was asked for.
        shadowOf(detail).receiveResult(login.intent, Activity.RESULT_OK, Intent())
        // After the login the screen repeats the download on its own.
        assertTrue(feed.waitFor { ApplicationUtil.readFile(app, "cabookmarks.txt")?.contains("Sanctuary body text") == true })

        // With the server stopped, the Downloads list and the saved detail can only draw on the
        // stored file.
        feed.server.stop()
        val downloads = Robolectric.buildActivity(DownloadActivity::class.java,
            Intent(app, DownloadActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup().get()
        val list = downloads.findViewById<RecyclerView>(R.id.rv_bookmarks)
        // One row, for the single download made above.
        assertEquals(1, list.adapter!!.itemCount)
        list.getChildAt(0).performClick()

        val open = shadowOf(downloads).nextStartedActivity
        assertEquals(DownloadArticleDetailActivity::class.java.name, open.component!!.className)
        val saved = Robolectric.buildActivity(DownloadArticleDetailActivity::class.java, open).setup().get()
        // The title can only come from the stored entry, because no server answers now.
        assertTrue(feed.waitFor { title(saved, R.id.vp_article_detail) == "New wildlife sanctuary declared" })
    }

    @Test
    fun articleWithoutThumbnailDownloads() {
        // Article 2001 at position 0 is downloaded after its image paths are set to null, so the
        // detail screen sees null rather than empty strings.
        val app = RuntimeEnvironment.getApplication()
        val home = ArticleTestSupport.loadHome(app)
        val sub = ArticleTestSupport.caSection(home)
        // A feed entry that carries no thumbnail or image path at all (the stand-in server fills in "").
        val docs = ArticleTestSupport.sectionDocs(home, sub).onEach { it.THUMBNAIL_PATH = null; it.PATH = null }
        // Signing in first lets the download click save directly, with no login round trip.
        ArticleTestSupport.signIn(feed, Intent(app, LoginActivity::class.java))
        val detail = Robolectric.buildActivity(ArticleDetailActivity::class.java,
            ArticleTestSupport.detailIntent(app, home, sub, docs, 0)).setup().get()
        detail.findViewById<View>(R.id.rl_download_toolbar).performClick()
        assertTrue(feed.waitFor { ApplicationUtil.readFile(app, "cabookmarks.txt")?.contains("Cabinet clears river link plan") == true })
    }

    /** The downloads screen over one article saved earlier without a thumbnail: the stored entry has no THUMBNAIL_PATH at all. */
    private fun downloadsWithOneSavedArticle(app: Context): DownloadActivity {
        // loadHome runs first so that the language preference and the home JSON file exist before
        // the Downloads screen reads them.
        ArticleTestSupport.loadHome(app)
        // The hand-written entry has no THUMBNAIL_PATH or PATH keys at all, so both the list row
        // and the detail screen must cope with fields absent from the stored JSON.
        Helper.savejsonfile(app, "{\"bookmarks\":[{\"BOOKMARK_SECTION\":\"article_doc_type\",\"ID\":\"2001\",\"LANGUAGE_ID\":\"1\"," +
            "\"TITLE\":\"Cabinet clears river link plan\",\"TYPE\":\"ca\",\"Summary\":\"s\",\"Body\":\"b\",\"Date\":\"2024-06-02\",\"Author\":\"Desk\"}]}",
            "cabookmarks.txt")
        return Robolectric.buildActivity(DownloadActivity::class.java,
            Intent(app, DownloadActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup().get()
    }

    @Test
    fun savedArticleWithoutThumbnailIsListedAndOpens() {
        val app = RuntimeEnvironment.getApplication()
        val downloads = downloadsWithOneSavedArticle(app)
        val list = downloads.findViewById<RecyclerView>(R.id.rv_bookmarks)
        assertEquals(1, list.adapter!!.itemCount)
        list.getChildAt(0).performClick()
        assertEquals(DownloadArticleDetailActivity::class.java.name, shadowOf(downloads).nextStartedActivity.component!!.className)
    }

    @Test
    fun savedArticleStaysOnScreenWhenTheNetworkCodeChanges() {
        val app = RuntimeEnvironment.getApplication()
        val downloads = downloadsWithOneSavedArticle(app)
        downloads.findViewById<RecyclerView>(R.id.rv_bookmarks).getChildAt(0).performClick()
        // The controller is kept, not just the activity, so that configurationChange can be called
        // on it below.
        val saved = Robolectric.buildActivity(DownloadArticleDetailActivity::class.java, shadowOf(downloads).nextStartedActivity).setup()
        assertTrue(saved.get().findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_article_detail).adapter != null)
        // A new SIM's country code: a change an activity handles itself unless its manifest entry says otherwise.
        val config = android.content.res.Configuration(saved.get().resources.configuration).apply { mcc = 404 }
        // Depending on the activity's manifest configChanges, Robolectric either recreates the
        // activity or delivers onConfigurationChanged. Either way, the pager must still have an
        // adapter afterwards.
        saved.configurationChange(config, saved.get().resources.displayMetrics, android.content.pm.ActivityInfo.CONFIG_MCC)
        assertTrue(saved.get().findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_article_detail).adapter != null)
    }

    @Test
    fun articleWhoseIdIsPartOfASavedIdStillDownloads() {
        val app = RuntimeEnvironment.getApplication()
        val home = ArticleTestSupport.loadHome(app)
        val sub = ArticleTestSupport.caSection(home)
        val docs = ArticleTestSupport.sectionDocs(home, sub)
        ArticleTestSupport.signIn(feed, Intent(app, LoginActivity::class.java))
        // Saved earlier: an article whose ID 20021 contains the ID 2002 of the one downloaded below.
        Helper.savejsonfile(app, Gson().toJson(ArticleBookmarkListResponse(arrayListOf(
            Bookmark("ca", "20021", "1", "", "An older article", "ca", "", "", "", "")))), "cabookmarks.txt")
        val detail = Robolectric.buildActivity(ArticleDetailActivity::class.java,
            ArticleTestSupport.detailIntent(app, home, sub, docs, 1)).setup().get()
        detail.findViewById<View>(R.id.rl_download_toolbar).performClick()
        assertTrue(feed.waitFor { ApplicationUtil.readFile(app, "cabookmarks.txt")?.contains("Sanctuary body text") == true })
        // Both entries must remain, so the new article is stored beside 20021 rather than taken as
        // already saved.
        assertTrue(ApplicationUtil.readFile(app, "cabookmarks.txt")!!.contains("An older article"))
    }

    @Test
    fun listDownloadsAnArticleWhoseIdIsPartOfASavedId() {
        val app = RuntimeEnvironment.getApplication()
        // Saved earlier: an article whose ID 12001 contains the ID 2001 of the list's first row.
        Helper.savejsonfile(app, Gson().toJson(ArticleBookmarkListResponse(arrayListOf(
            Bookmark("article_doc_type", "12001", "1", "", "Older article", "ca", "s", "b", "2024-01-01", "Desk")))), "cabookmarks.txt")
        ArticleTestSupport.signIn(feed, Intent(app, LoginActivity::class.java).putExtra("screentype", "profile"))
        val sub = ArticleTestSupport.caSection(ArticleTestSupport.loadHome(app))
        // The link's last segment is the section key followed by "_type=ca", which opens
        // AurPadheyActivity on that section's list.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("currentaffairsapp://quicklinklisting/${sub.subKey}_type=ca"))
        val list = Robolectric.buildActivity(AurPadheyActivity::class.java, link.setClass(app, AurPadheyActivity::class.java)).setup().get()
        assertTrue(feed.waitFor { ArticleTestSupport.texts(list).contains("Cabinet clears river link plan") })
        // What the row's options menu does for its Download item (an androidx PopupMenu, which Robolectric does not track).
        list.clickItemposition(0, Any(), "Download")
        // The body text of 2001 in the file shows the download went through even though 12001 was
        // already saved.
        assertTrue(feed.waitFor { ApplicationUtil.readFile(app, "cabookmarks.txt")?.contains("The river link plan was cleared") == true })
    }

    @Test
    fun savedArticleRemovedAndSavedAgain() {
        val app = RuntimeEnvironment.getApplication()
        val home = ArticleTestSupport.loadHome(app)
        val sub = ArticleTestSupport.caSection(home)
        val docs = ArticleTestSupport.sectionDocs(home, sub)
        ArticleTestSupport.signIn(feed, Intent(app, LoginActivity::class.java).putExtra("screentype", "profile"))
        val detail = Robolectric.buildActivity(ArticleDetailActivity::class.java,
            ArticleTestSupport.detailIntent(app, home, sub, docs, 1)).setup().get()
        // Waits for the detail request before clicking download; the result is not asserted, so a
        // timeout only shortens the wait.
        feed.waitFor { feed.server.requests().any { it.contains("feed/detail") } }
        detail.findViewById<View>(R.id.rl_download_toolbar).performClick()
        assertTrue(feed.waitFor { ApplicationUtil.readFile(app, "cabookmarks.txt")?.contains("Sanctuary body text") == true })

        val downloads = Robolectric.buildActivity(DownloadActivity::class.java,
            Intent(app, DownloadActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup().get()
        downloads.findViewById<RecyclerView>(R.id.rv_bookmarks).getChildAt(0).performClick()
        val saved = Robolectric.buildActivity(DownloadArticleDetailActivity::class.java, shadowOf(downloads).nextStartedActivity).setup().get()
        // Parses the file anew on each call, so it reflects the state after each click.
        fun ids() = Gson().fromJson(ApplicationUtil.readFile(app, "cabookmarks.txt"), ArticleBookmarkListResponse::class.java).bookmarks.map { it.ID }
        // On the saved copy, the download icon toggles: this first click removes the only entry
        // and leaves an empty list.
        saved.findViewById<View>(R.id.rl_download_toolbar).performClick()
        assertEquals(emptyList<String>(), ids())
        saved.findViewById<View>(R.id.rl_download_toolbar).performClick()
        // A second click stores 2002 again, exactly once.
        assertEquals(listOf("2002"), ids())
    }
}
