/*
 * Opens articles through links in Robolectric against the rule's feed server, and checks the
 * resulting screen, title and feed requests. open loads the home data and starts
 * DeepLinkArticleDetailActivity with an ACTION_VIEW intent for the given link. The article arrives
 * asynchronously, so tests poll the title view with feed.waitFor. Other tests open
 * AurPadheyActivity from a quick-link list link, or hand a URL to the article WebView's client.
 * The last test checks that a link naming no article leads to SplashActivity with no detail
 * request.
 */
package com.landevia.zalrira.android.activity.article

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.AurPadheyActivity
import com.landevia.zalrira.android.activity.ui.activity.DeepLinkArticleDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J21: the app's link scheme and shared links open the article they name; the bare app link goes to Splash. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    @get:Rule
    val feed = FeedServerRule(ArticleTestSupport.dataDir())

    /**
     * Each call reloads the home data before starting the activity, since the detail screen is
     * given nothing but the link.
     */
    private fun open(link: String): DeepLinkArticleDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        ArticleTestSupport.loadHome(app)
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, DeepLinkArticleDetailActivity::class.java)
        return Robolectric.buildActivity(DeepLinkArticleDetailActivity::class.java, view).setup().get()
    }

    private fun title(activity: DeepLinkArticleDetailActivity) =
        activity.findViewById<TextView>(R.id.tv_title_article_detail_layout).text.toString()

    @Test
    fun appSchemeLinkOpensTheArticle() {
        // The link's "2002-1" must turn into the request id "2002_1", as the assertion below
        // checks.
        val activity = open("currentaffairsapp://articleid/2002-1")
        assertTrue(feed.waitFor { title(activity) == "New wildlife sanctuary declared" })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_no_internet_label_notify).visibility)
        assertTrue(feed.server.requests().any { it.contains("feed/detail?type=ca&id=2002_1") })

        // A row of a quick-link list opens the screen with its article's link.
        val app = RuntimeEnvironment.getApplication()
        val sub = ArticleTestSupport.caSection(ArticleTestSupport.loadHome(app))
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("currentaffairsapp://quicklinklisting/${sub.subKey}_type=ca"))
        val list = Robolectric.buildActivity(AurPadheyActivity::class.java, link.setClass(app, AurPadheyActivity::class.java)).setup().get()
        assertTrue(feed.waitFor { ArticleTestSupport.texts(list).contains("Cabinet clears river link plan") })
        // Tapping row 0 (article 2001) starts DeepLinkArticleDetailActivity, which is then built
        // from that started intent.
        list.findViewById<RecyclerView>(R.id.rv_view_all).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = Robolectric.buildActivity(DeepLinkArticleDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertTrue(feed.waitFor { title(detail) == "Cabinet clears river link plan" })
    }

    @Test
    fun shortLinkWithOneNumberInTheArticleIsIgnored() {
        val activity = open("currentaffairsapp://articleid/2002-1")
        assertTrue(feed.waitFor { title(activity) == "New wildlife sanctuary declared" })
        // The WebView field is read directly so that its client can be called with a hand-made
        // request.
        val web = activity.mWebViewNewsDetail!!
        // A tap on a short link in the article body whose path holds one run of digits.
        val tap = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://link.newsportal.example/Xq7bK")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // True means the client took the tap itself, so the WebView does not load the link.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, tap))
    }

    @Test
    fun quickLinkWithoutTypeListsTheSection() {
        val app = RuntimeEnvironment.getApplication()
        val sub = ArticleTestSupport.caSection(ArticleTestSupport.loadHome(app))
        // Unlike the link in the first test, this one has no "_type=" suffix, and the list must
        // still load.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("currentaffairsapp://quicklinklisting/${sub.subKey}"))
        val list = Robolectric.buildActivity(AurPadheyActivity::class.java, link.setClass(app, AurPadheyActivity::class.java)).setup().get()
        assertTrue(feed.waitFor { ArticleTestSupport.texts(list).contains("Cabinet clears river link plan") })
    }

    @Test
    fun sharedLinkOpensTheArticle() {
        // The trailing "2001-1" of the shared path names article 2001, whose title is expected.
        val activity = open("https://deeplinks.example/current-affairs/river-link-plan-2001-1")
        assertTrue(feed.waitFor { title(activity) == "Cabinet clears river link plan" })
    }

    @Test
    fun bareAppLinkFallsBackToSplash() {
        val activity = open("https://deeplinks.example/app")
        // Waits up to 1000 ms for any started activity; its result is ignored and the next
        // assertion decides.
        feed.waitFor(1000) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // A link naming no article must not send any detail request.
        assertTrue(feed.server.requests().none { it.contains("feed/detail") })
    }
}
