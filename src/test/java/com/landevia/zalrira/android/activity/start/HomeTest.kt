package com.landevia.zalrira.android.activity.start

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.quiz.QuizListItem
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.activity.NewEbookActivity
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.NewsCategoryButtonAdapter
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.NewsnQuizListAdapter
import com.landevia.zalrira.android.activity.ui.fragment.CAFragmentNew
import com.landevia.zalrira.android.activity.ui.fragment.GKFragment
import com.landevia.zalrira.android.activity.ui.fragment.HomeFragment
import com.landevia.zalrira.android.activity.ui.fragment.HomeQuizFragment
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
import java.io.File

/** J3: the home is fetched from the server, cached, and builds the tabs and the home sections; cache and error fallbacks. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val dir = StartTestSupport.dataDir()
    @get:Rule
    val feed = FeedServerRule(dir)
    private val app get() = RuntimeEnvironment.getApplication()

    private fun tabs(main: MainActivity) =
        main.bottomNavigationView!!.menu.let { m -> (0 until m.size()).map { m.getItem(it).title.toString() } }

    private fun startHome(): MainActivity {
        StartTestSupport.returningUser(app)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun homeIsFetchedCachedAndShown() {
        val main = startHome()
        assertTrue(feed.waitFor { tabs(main).size == 4 })
        assertEquals(listOf("Home", "C.A", "G.K", "Test Center"), tabs(main))
        assertTrue(ApplicationUtil.readFile(app, "homejsonnew_ver1.txt")!!.contains("appCategorys"))
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is HomeFragment)
        // The home's sections are filled from the server's lists.
        assertTrue(feed.waitFor { StartTestSupport.texts(main).contains("Article number 1") })
        assertTrue(feed.server.requests().any { it.contains("feed/list?section=current-affairs&lang=1") })
    }

    @Test
    fun sliderDocWithoutUrlTitleIsShown() {
        // The top stories come from a file whose one doc has no URL_TITLE.
        File(dir, "files").mkdirs()
        File(dir, "files/slider.json").writeText("""{"responseData":{"docs":[{"ID":"9001","LANGUAGE_ID":"1","TITLE":"Story without a link title"}]}}""")
        File(dir, "home.json").writeText(File(dir, "home.json").readText().replace(
            Regex("(\"id\": \"top-ca\",\\s*\"subKey\": )\"[^\"]*\""), "$1\"files/slider.json?s=top\""))
        val main = startHome()
        assertTrue(feed.waitFor { StartTestSupport.texts(main).contains("Story without a link title") })
    }

    @Test
    fun serverDownShowsTheCachedHome() {
        startHome().also { m -> assertTrue(feed.waitFor { tabs(m).size == 4 }) }.finish()
        feed.server.stop()
        val main = startHome()
        // The failed request binds the cached file once, so each tab comes once.
        assertTrue(feed.waitFor { tabs(main).isNotEmpty() })
        assertEquals(listOf("Home", "C.A", "G.K", "Test Center"), tabs(main))
        assertEquals(View.GONE, main.binding.layoutError.layoutErrorAlert.visibility)
    }

    @Test
    fun noServerAndNoCacheShowsTheErrorLayout() {
        feed.server.stop()
        val main = startHome()
        assertTrue(feed.waitFor { main.binding.layoutError.layoutErrorAlert.visibility == View.VISIBLE })
        assertEquals(0, tabs(main).size)
    }

    @Test
    fun eachTabShowsItsSectionsFromTheServer() {
        // A drawer item for the Test Center tab.
        File(dir, "home.json").writeText(File(dir, "home.json").readText().replace("\"side_menu_items\": [",
            "\"side_menu_items\": [{\"id\": \"quiz\", \"label\": \"टेस्ट सेंटर\", \"labelEn\": \"Test Center\", \"is_active\": \"y\"},"))
        val main = startHome()
        assertTrue(feed.waitFor { tabs(main).size == 4 })
        fun open(label: String) {
            main.bottomNavigationView!!.selectedItemId =
                (0 until 4).map { main.bottomNavigationView!!.menu.getItem(it) }.first { it.title == label }.itemId
        }
        open("C.A")
        assertTrue(feed.waitFor { main.supportFragmentManager.findFragmentById(R.id.container) is CAFragmentNew })
        assertTrue(feed.waitFor { StartTestSupport.texts(main).contains("Article number 1") })
        open("G.K")
        assertTrue(feed.waitFor { main.supportFragmentManager.findFragmentById(R.id.container) is GKFragment })
        assertTrue(feed.waitFor { feed.server.requests().any { it.contains("feed/list?section=gk&lang=1") } })
        StartTestSupport.tapDrawerItem(main, feed, "quiz")
        assertTrue(feed.waitFor { main.supportFragmentManager.findFragmentById(R.id.container) is HomeQuizFragment })
        assertTrue(feed.waitFor { feed.server.requests().any { it.contains("quiz/list?search[0][latest]=1&search[0][lang]=en") } })
        // Both Test Center sections (the quiz buttons and the latest quizzes) are in the tab's list.
        val list = main.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
            .findViewById<RecyclerView>(R.id.rv_home)
        assertTrue(feed.waitFor { list.adapter?.itemCount == 2 })
    }

    /** Scrolls [list] up and down, as a user looking for more does, until [done] holds. */
    private fun scrollUntil(list: RecyclerView, done: () -> Boolean) =
        feed.waitFor { list.scrollBy(0, -5000); list.scrollBy(0, 5000); done() }

    /** Whether the Test Center, with [sections] and then one more quiz list after the latest quizzes, comes to that list. */
    private fun testCenterGetsPast(sections: String): Boolean {
        File(dir, "home.json").writeText(File(dir, "home.json").readText().replace(Regex("(\"id\": \"latest-quizzes\"[^}]*\\})"),
            "$1, $sections, {\"id\": \"more\", \"subKey\": \"quiz/list?search[0][page]=1\", \"designType\": \"listing\", \"urlDomain\": \"quiz_baseurl\"}"))
        val main = startHome()
        assertTrue(feed.waitFor { tabs(main).size == 4 })
        main.bottomNavigationView!!.selectedItemId = main.bottomNavigationView!!.menu.getItem(3).itemId
        assertTrue(feed.waitFor { main.supportFragmentManager.findFragmentById(R.id.container) is HomeQuizFragment })
        val list = main.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
            .findViewById<RecyclerView>(R.id.rv_home)
        assertTrue(feed.waitFor { list.adapter?.itemCount == 2 })
        return scrollUntil(list) { feed.server.requests().any { it.contains("quiz/list?search[0][page]=1") } }
    }

    @Test
    fun testCenterGoesOnPastAnEmptyDownloadedQuizSection() {
        // No quiz is stored on the device.
        assertTrue(testCenterGetsPast("""{"id": "my-quizzes", "subKey": "my_quiz", "designType": "listing", "type": "quiz"}"""))
    }

    @Test
    fun testCenterGoesOnPastSectionsWhoseRequestsFail() {
        // A jobs list the server does not know, then a jobs list, a quiz list and an article list on a server that does not answer.
        val down = "http://127.0.0.1:9/list?s=1"
        assertTrue(testCenterGetsPast("""{"id": "old", "subKey": "feed/old?s=1", "designType": "listing", "type": "job", "urlDomain": "ca_baseurl"}, """ +
            """{"id": "jobs", "subKey": "$down", "designType": "listing", "type": "job", "urlDomain": "ca_baseurl"}, """ +
            """{"id": "quizzes", "subKey": "$down", "designType": "listing", "urlDomain": "quiz_baseurl"}, """ +
            """{"id": "articles", "subKey": "$down", "designType": "listing", "urlDomain": "ca_baseurl"}"""))
    }

    @Test
    fun testCenterGoesOnPastEmptySections() {
        // A quiz list and an article list that the server answers with no entries.
        assertTrue(testCenterGetsPast("""{"id": "no-quizzes", "subKey": "quiz/list?search[0][category]=none", "designType": "listing", "urlDomain": "quiz_baseurl"}, """ +
            """{"id": "no-articles", "subKey": "feed/list?section=none", "designType": "listing", "urlDomain": "ca_baseurl"}"""))
    }

    @Test
    fun testCenterGoesOnPastSectionsWithoutAServer() {
        // A jobs list on the mock-test server, which jobs lists are not fetched from, then a list whose urlDomain names no server.
        assertTrue(testCenterGetsPast("""{"id": "jobs", "subKey": "feed/list?section=gk", "designType": "listing", "type": "job", "urlDomain": "mocktest_baseurl"}, """ +
            """{"id": "nowhere", "subKey": "feed/list?section=gk", "designType": "listing", "urlDomain": "none"}"""))
    }

    /** Starts the home screen and scrolls it until the videos section, which follows the sections under test, is asked for. */
    private fun homeReachesTheVideos(): Boolean {
        val main = startHome()
        assertTrue(feed.waitFor { StartTestSupport.texts(main).contains("Article number 1") })
        val list = main.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
            .findViewById<RecyclerView>(R.id.rv_home)
        return scrollUntil(list) { feed.server.requests().any { it.contains("videos/docs") } }
    }

    @Test
    fun homeGoesOnPastSectionsWhoseRequestsFail() {
        // Before the videos: a list the server does not know, then the General Knowledge list on a server that does not answer.
        File(dir, "home.json").writeText(File(dir, "home.json").readText().replace(Regex("(\"id\": \"gk-list\",\\s*\"subKey\": )\"[^\"]*\""),
            "\"id\": \"old\", \"subKey\": \"feed/old?s=1\", \"designType\": \"listing\", \"urlDomain\": \"ca_baseurl\"}, {$1\"http://127.0.0.1:9/list?s=1\""))
        assertTrue(homeReachesTheVideos())
    }

    @Test
    fun homeGoesOnPastASectionWithoutAServer() {
        // Before the videos: a list whose urlDomain names no server of the home JSON.
        File(dir, "home.json").writeText(File(dir, "home.json").readText().replace(Regex("(\\{\\s*\"id\": \"videos\")"),
            "{\"id\": \"nowhere\", \"subKey\": \"feed/list?section=gk\", \"designType\": \"listing\", \"urlDomain\": \"none\"}, $1"))
        assertTrue(homeReachesTheVideos())
    }

    @Test
    fun homeButtonWithoutEnglishLabelOpensItsScreen() {
        // The E-Books quick link carries only its Hindi label.
        File(dir, "home.json").writeText(File(dir, "home.json").readText().replace("\"sub_button_label_en\": \"E-Books\",", ""))
        val main = startHome()
        fun buttons(v: View): RecyclerView? = when {
            v is RecyclerView && v.adapter is NewsCategoryButtonAdapter -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { buttons(v.getChildAt(it)) }
            else -> null
        }
        assertTrue(feed.waitFor { buttons(main.window.decorView)?.findViewHolderForAdapterPosition(2) != null })
        buttons(main.window.decorView)!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(NewEbookActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }

    @Test
    fun articleAfterAQuizRowOpensThatArticle() {
        val main = startHome()
        val feedRows = arrayListOf<Any>(QuizListItem(), Doc().apply { ID = "a1"; TITLE = "First" }, Doc().apply { ID = "a2"; TITLE = "Second" })
        val adapter = NewsnQuizListAdapter(main, feedRows, SubCategory(), Category())
        val holder = adapter.onCreateViewHolder(android.widget.FrameLayout(main), adapter.getItemViewType(2))
        adapter.onBindViewHolder(holder, 2)
        holder.itemView.performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals("a2", DetailPageList.getInstance().docs[detail.getIntExtra("clickPostion", -1)].ID)
    }
}
