/*
 * Robolectric tests of the video screens, run against a local feed server: the video home reached
 * from the main drawer, the paged video listing, a home row, a deep link and the player activity.
 * Each test instance copies the sample data into its own temporary directory and hands it to
 * FeedServerRule, so a test can rewrite videos.json or home.json before a screen asks for them.
 * setUp fetches the home through Media.start and keeps its first category for the intents that the
 * listing and player tests build. Screens load asynchronously, so assertions poll with
 * feed.waitFor, and stopping feed.server makes the feed unreachable.
 */
package com.landevia.zalrira.android.activity.media

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.start.StartTestSupport
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.activity.VideoHomeActivity
import com.landevia.zalrira.android.activity.ui.activity.VideoListingActivity
import com.landevia.zalrira.android.activity.ui.activity.YoutubePlayerActivity
import com.landevia.zalrira.android.activity.utility.Helper
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import com.taboola.android.TBLClassicUnit
import com.zalrira.jagrantv.model.home_json.videodetails.VideoDoc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoJobsTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets a fresh copy, and edits
     * made in one test never reach another.
     */
    private val data = Media.dataWith()
    @get:Rule val feed = FeedServerRule(data)
    private val app: Context = RuntimeEnvironment.getApplication()
    private lateinit var category: Category

    @Before fun setUp() { category = Media.start(app).category[0] }

    @Test fun videoHomeShowsTheLayoutSectionsWithTheirVideos() {
        // The home screen's drawer item "Videos", tapped.
        StartTestSupport.returningUser(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StartTestSupport.tapDrawerItem(main, feed, "video")
        // Robolectric records startActivity calls instead of launching them. nextStartedActivity
        // pops the recorded intent, and the test then builds the activity itself from that intent.
        val i = shadowOf(main).nextStartedActivity
        assertEquals(VideoHomeActivity::class.java.name, i.component!!.className)
        val a = Robolectric.buildActivity(VideoHomeActivity::class.java, i).setup().get()
        // Waiting for a video headline shows that the section's videos arrived. The section label
        // is checked after that, without waiting.
        assertTrue(feed.waitFor { "Weekly current affairs in five minutes" in Media.texts(a) })
        assertTrue("Current Affairs" in Media.texts(a))
    }

    @Test fun videoHomeGoesOnPastASectionWithNoVideos() {
        // A layout whose first section has no videos yet.
        val videos = File(data, "videos.json")
        // replaceFirst touches only the first "sub" array. The new Exam News entry becomes its
        // first element, and the trailing ", " keeps the existing entries valid JSON.
        videos.writeText(videos.readText().replaceFirst("\"sub\": [", "\"sub\": [{\"sub_key\": \"education.exam-news\", " +
            "\"sub_type\": \"listing\", \"sub_label\": \"Exam News\", \"sub_label_en\": \"Exam News\", \"item_count\": \"4\"}, "))
        StartTestSupport.returningUser(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StartTestSupport.tapDrawerItem(main, feed, "video")
        val a = Robolectric.buildActivity(VideoHomeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(feed.waitFor { "Weekly current affairs in five minutes" in Media.texts(a) })
    }

    @Test fun videoHomeStopsItsSpinnerWhenTheFeedCannotBeReached() {
        StartTestSupport.returningUser(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StartTestSupport.tapDrawerItem(main, feed, "video")
        // The intent is taken before the server stops, so only the VideoHomeActivity's own request
        // fails.
        val i = shadowOf(main).nextStartedActivity
        feed.server.stop()
        val a = Robolectric.buildActivity(VideoHomeActivity::class.java, i).setup().get()
        val spinner = a.findViewById<View>(R.id.progress_bar)
        // The spinner must reach GONE even on failure, and the toast must be the no-internet text.
        assertTrue(feed.waitFor { spinner.visibility == View.GONE })
        assertEquals(app.getString(R.string.No_internet), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test fun videoListingShowsTheCategoryAndStopsAfterTheLastPage() {
        // As VideoHomeFragment's "read more" sends it.
        val i = Intent(app, VideoListingActivity::class.java).putExtra("sub_key", "education.current-affairs")
            .putExtra("key_type", "feed").putExtra("design_type", "new_videos").putExtra("category", category)
            .putExtra("sectionname", "Video").putExtra("title", "Current Affairs")
        val a = Robolectric.buildActivity(VideoListingActivity::class.java, i).setup().get()
        assertTrue(feed.waitFor { "How to revise GK for exams" in Media.texts(a) })
        // The sample data holds two videos for education.current-affairs.
        assertEquals(2, a.objectArrayList.size)
        // A small scroll fires the list's scroll listener. Because page 1 is short, that is enough
        // to ask for page 2.
        a.findViewById<RecyclerView>(R.id.recycler_view).scrollBy(0, 10)   // asks for page 2, which is empty
        // cp reaching 3 with loading cleared is taken as the sign that the empty page-2 answer was
        // handled. The item count must stay 2 after it.
        assertTrue(feed.waitFor { a.cp == 3 && !a.loading })
        assertEquals(2, a.objectArrayList.size)
    }

    /** The data's two videos and [added] more: the first page of ten fills the screen, so the next is asked for on scrolling. */
    private fun videosListed(added: Int): VideoListingActivity {
        val videos = File(data, "videos.json")
        // The new entries go in ahead of the existing ones, and each ends with a comma because the
        // array already holds two videos. For added = 9, n runs from 10 to 18: ids 9510 to 9518,
        // headlines "Video 10" to "Video 18", minutes 10 to 18. added must stay at or below 50, or
        // n passes 59 and the pub_date minute is no longer valid.
        videos.writeText(videos.readText().replace("\"videos\": [", "\"videos\": [" + (10 until 10 + added).joinToString("") { n ->
            """{"category": "education.current-affairs", "id": "95$n", "headline": "Video $n", "youtube_video_id": "v$n", "pub_date": "2024-04-01T06:$n:00Z"},""" }))
        val i = Intent(app, VideoListingActivity::class.java).putExtra("sub_key", "education.current-affairs")
            .putExtra("category", category).putExtra("title", "Current Affairs")
        val a = Robolectric.buildActivity(VideoListingActivity::class.java, i).setup().get()
        // Ten is the first page. With added = 9 the eleventh video can only come from page 2.
        assertTrue(feed.waitFor { a.objectArrayList.size == 10 })
        return a
    }

    @Test fun videoListingAsksAgainForAPageThatFailed() {
        val a = videosListed(9)
        feed.server.stop()
        a.findViewById<RecyclerView>(R.id.recycler_view).scrollBy(0, 5000)   // asks for page 2, which fails
        assertTrue(a.loading)
        // loading must clear after the failure, or a later scroll could never ask for the page
        // again.
        assertTrue(feed.waitFor { !a.loading })
    }

    @Test fun videoListingAsksForTheNextPageOnceBackOnline() {
        val a = videosListed(9)
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val online = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // A null active network makes the app see itself as offline, so the scroll to the end must
        // not start a request.
        cm.setActiveNetworkInfo(null)
        val list = a.findViewById<RecyclerView>(R.id.recycler_view)
        list.scrollBy(0, 5000)   // at the end while offline: nothing is asked for
        assertFalse(a.loading)
        cm.setActiveNetworkInfo(online)
        // Any scroll fires the listener again. Now online, it asks for page 2, which holds the
        // eleventh video.
        list.scrollBy(0, -10)
        assertTrue(feed.waitFor { a.objectArrayList.size == 11 })
    }

    @Test fun videoListingShowsEachTaboolaUnitAtItsOwnRow() {
        // Forty videos, four pages: a Taboola unit goes in at rows 22 and 33.
        val a = videosListed(38)
        val list = a.findViewById<RecyclerView>(R.id.recycler_view)
        // Each poll scrolls 300 more so later pages load. The wait ends once both units are in the
        // list and no page is loading.
        assertTrue(feed.waitFor { list.scrollBy(0, 300); a.objectArrayList.count { it is TBLClassicUnit } == 2 && !a.loading })
        list.scrollBy(0, -100000)
        // Sixty steps of 150 walk down the whole list from the top. Idling after each step lets
        // the binds run. Every TBLClassicUnit on screen must then be the very object held at its
        // adapter position, so a unit never shows in another unit's row.
        repeat(60) {
            list.scrollBy(0, 150)
            shadowOf(Looper.getMainLooper()).idle()
            for (c in list.children) if (c is TBLClassicUnit) assertSame(c, a.objectArrayList[list.getChildViewHolder(c).bindingAdapterPosition])
        }
    }

    @Test fun videoListingAnswerWithoutADocListEndsTheSpinner() {
        // The latest videos (no sub_key), answered with no docList, as past the last page.
        File(data, "files/nodocs.json").writeText("""{"responseData": {}}""")
        val home = File(data, "home.json")
        // Only the latestVideo listing path is redirected to nodocs.json. Its responseData has no
        // docList.
        home.writeText(home.readText().replace("\"latestVideo\": \"vapi/app/listing?", "\"latestVideo\": \"files/nodocs.json?"))
        // Runs again because setUp stored the home before this edit.
        category = Media.start(app).category[0]
        val i = Intent(app, VideoListingActivity::class.java).putExtra("category", category).putExtra("title", "Latest Videos")
        val a = Robolectric.buildActivity(VideoListingActivity::class.java, i).setup().get()
        // The page counter moves on once, and the spinner must be gone even with no docs.
        assertTrue(feed.waitFor { a.cp == 2 })
        assertEquals(View.GONE, a.findViewById<View>(R.id.progress_bar).visibility)
    }

    @Test fun homeVideoRowShowsAVideoWithoutAnId() {
        // The doc has ID, TITLE and type but no youtube_video_id.
        File(data, "files/videodocs.json").writeText("""{"responseData": {"numFound": 1, "start": 0,
            "docs": [{"ID": "9100", "TITLE": "Video coming soon", "type": "video"}]}}""")
        val home = File(data, "home.json")
        home.writeText(home.readText().replace("videos/docs?", "files/videodocs.json?"))
        StartTestSupport.returningUser(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The home's sections load one after another as the list scrolls to its end; the video row is the last.
        assertTrue(feed.waitFor { ("Video coming soon" in Media.texts(main)).also {
            // Until the text shows, each poll scrolls rv_home to its last item so the next section
            // is asked for. The safe calls cover a list or adapter not yet set up.
            val list = main.findViewById<RecyclerView>(R.id.rv_home)
            if (!it) list?.adapter?.let { l -> list.scrollToPosition(l.itemCount - 1) } } })
    }

    @Test fun videoListingLinkWithoutCategoryNameListsTheCategory() {
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("currentaffairsapp://videosbycategory/education.current-affairs"))
        // setClass adds a component naming the activity but keeps the VIEW action and the link.
        // The link carries only the sub_key, with no category name.
        val a = Robolectric.buildActivity(VideoListingActivity::class.java, link.setClass(app, VideoListingActivity::class.java)).setup().get()
        assertTrue(feed.waitFor { "How to revise GK for exams" in Media.texts(a) })
    }

    @Test fun playerShowsTheVideoAndIsGivenItsId() {
        Helper.saveStringValueInPrefs(app, "recent_video", "[]")
        val doc = VideoDoc().apply { id = "9002"; headline = "How to revise GK for exams"; youtube_video_id = "sampleVid02"; pub_date = "2024-05-08" }
        // As VideoDocsAdapter sends it.
        val i = Intent(app, YoutubePlayerActivity::class.java).putExtra("title", "Current Affairs").putExtra("category", category)
            .putExtra("sectionname", "Video").putExtra("categoryname", "Current Affairs")
            .putParcelableArrayListExtra("doc", arrayListOf(doc)).putExtra("position", 0)
        val a = Robolectric.buildActivity(YoutubePlayerActivity::class.java, i).setup().get()
        assertTrue("How to revise GK for exams" in Media.texts(a))
        assertTrue(Helper.getStringValuefromPrefs(app, "recent_video")!!.contains("sampleVid02"))

        // The network comes up, the player page reports ready: the activity loads its video.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Each registered network callback is told the current network is available, as on
        // connecting.
        shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(cm.activeNetwork!!) }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The WebView sits nested somewhere inside the player view.
        val web = webView(a.findViewById(R.id.youtubePlayerView))!!
        // The player page reaches the app through this JavaScript interface. Calling its methods
        // plays the page's "API ready" and "ready" events.
        val bridge = shadowOf(web).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        bridge.sendYouTubeIFrameAPIReady(); bridge.sendReady()
        // The player's commands show up as the WebView's last loaded URL. The string template
        // turns a null into "null", so the check fails rather than throwing.
        assertTrue(feed.waitFor { "${shadowOf(web).lastLoadedUrl}".contains("loadVideo('sampleVid02'") })
    }

    /**
     * Depth-first in child order: returns the first WebView found, or null if the tree has none.
     */
    private fun webView(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { webView(v.getChildAt(it)) }
        else -> null
    }
}
