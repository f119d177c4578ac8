/*
 * Robolectric tests open the quiz listing screens against the rule's server, which serves a
 * temporary copy of stubs/feed-data with quiz 5002 and its two questions added to quizzes.json.
 * Before each test, the preferred language is set to English and the home JSON is loaded, and each
 * screen is then built with an intent made from that home tree. Work that depends on the server is
 * awaited through feed.waitFor or waitShown, which advance the main looper while polling. Some
 * tests rewrite quizzes.json before building a screen, and the download test stops the server
 * partway, so the screens built after that must work from what the downloads stored.
 */
package com.landevia.zalrira.android.activity.quiz

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.database.DBHelper
import com.landevia.zalrira.android.activity.quiz.QuizTestSupport.texts
import com.landevia.zalrira.android.activity.quiz.QuizTestSupport.waitShown
import com.landevia.zalrira.android.activity.start.StartTestSupport
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.ActivityLatestnMyQuiz
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.activity.QuizCategoryListingActivity
import com.landevia.zalrira.android.activity.ui.activity.QuizDetailActivity
import com.landevia.zalrira.android.activity.ui.fragment.QuizSubjectWiseListFragment
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files

/** J10: quiz lists by category and latest, and a quiz downloaded for offline play. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // a tall screen, so the lists lay out every quiz row
class QuizListTest {
    /** A second quiz, newest on the Test Center's list. */
    private val weekly = """{"testId": "5002", "title": "Weekly Polity Quiz", "description": "Two questions on polity.",
        "category": "General Studies", "category_hn": "", "subcategory": "Polity", "subcatid": "11", "quiztype": "4",
        "lang": "en", "date": "2024-05-12", "price": "", "spacial_price": "", "quesCount": "2", "imageUrl": "", "mock_url": ""}"""
    /**
     * Builds one question for quiz 5002 in which option1 is the only answer flagged "true". The id
     * also goes into the text, so "50021" gives "Question 50021?".
     */
    private fun question(id: String) = """{"id": "$id", "quiz_id": "5002", "language_id": "1", "question_text": "Question $id?",
        "explanation": "Because.", "option1": "A", "ans1": "true", "option2": "B", "ans2": "false", "option3": "C", "ans3": "false",
        "option4": "D", "ans4": "false"}"""

    /**
     * JUnit makes a new test instance for each test, so each test gets its own temporary copy and
     * a rewrite of quizzes.json does not reach other tests. dataWith puts the added quiz and
     * questions at the start of their arrays.
     */
    private val dir = QuizTestSupport.dataWith(Files.createTempDirectory("quizlist").toFile(),
        listOf(weekly), listOf(question("50021"), question("50022")))
    /**
     * Declared after dir because Kotlin runs property initializers from top to bottom, so dir is
     * already set when the rule is given it.
     */
    @get:Rule
    val feed = FeedServerRule(dir)
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var home: RootJsonCategory

    @Before
    fun english() {
        // Stored before any screen of the test is created, so every screen starts with English as
        // the preferred language.
        Helper.saveIntValueInPrefs(app, "preferred_language", Constants.KEY_LANG_ENGLISH)
        // loadHome reads from the rule's server, which works here because JUnit applies rules
        // before it runs @Before methods.
        home = QuizTestSupport.loadHome(feed)
    }

    /** The intent QuizListAdapter.callforLatestQuiz sends for a Test Center row with [subKey]. */
    private fun latestIntent(subKey: String): Intent {
        // first throws if the feed has no category of type "testcenter", which fails the test
        // before any screen is built.
        val testCenter = home.category.first { it.type == "testcenter" }
        // The == true check skips entries whose subKey is null.
        val sub = testCenter.sub.first { it.subKey?.contains("latest") == true }
        // Overwrites subKey on the home tree, so one row can ask for either the latest list or
        // "my_quiz". @Before reloads home for every test, so the change stays within the running
        // test.
        sub.subKey = subKey
        // Sub and category are sent as Gson JSON strings, in the form the adapter named above
        // sends them.
        return Intent(app, ActivityLatestnMyQuiz::class.java)
            .putExtra("subcategory", Gson().toJson(sub)).putExtra("category", Gson().toJson(testCenter))
    }

    @Test
    fun categoryAndLatestListsShowTheServersQuizzes() {
        // setup() takes the activity through create, start and resume before the wait begins.
        val listing = Robolectric.buildActivity(QuizCategoryListingActivity::class.java, QuizTestSupport.categoryIntent(home)).setup().get()
        assertTrue(waitShown(feed, listing, "Daily Current Affairs Quiz"))
        // Besides the quiz rows, the listing shows the text "All".
        assertTrue(texts(listing).contains("All"))

        // Uses the same screen class as the offline part of the download test, here with the
        // latest-quizzes key rather than "my_quiz".
        val latest = Robolectric.buildActivity(ActivityLatestnMyQuiz::class.java, latestIntent("quiz/list?search[0][latest]=1")).setup().get()
        assertTrue(waitShown(feed, latest, "Daily Current Affairs Quiz"))
    }

    @Test
    fun subjectFilterOpenWhenTheScreenIsRecreatedClosesInsteadOfCrashing() {
        val controller = Robolectric.buildActivity(QuizCategoryListingActivity::class.java, QuizTestSupport.categoryIntent(home)).setup()
        // Moves the pager to its second page (index 1), where subject names such as Polity appear.
        controller.get().findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_quiz_category_list).currentItem = 1
        assertTrue(waitShown(feed, controller.get(), "Polity"))
        QuizTestSupport.viewWithText(controller.get(), "Polity").performClick()
        // This is a lambda so that each call looks the fragment up again. After recreate the
        // activity and its fragments are new objects, and single() fails unless exactly one such
        // fragment exists.
        val subjects = { controller.get().supportFragmentManager.fragments.filterIsInstance<QuizSubjectWiseListFragment>().single() }
        // Tapping a subject opens a dialog in the subject fragment's child manager under the tag
        // "filterdialog".
        assertTrue(feed.waitFor { subjects().childFragmentManager.findFragmentByTag("filterdialog") != null })
        controller.recreate()
        // After recreation the dialog must be gone, not restored.
        assertTrue(feed.waitFor { subjects().childFragmentManager.findFragmentByTag("filterdialog") == null })
    }

    @Test
    fun quizWithoutPriceFieldsIsListedAsFree() {
        val quizzes = File(dir, "quizzes.json")
        // The match needs the exact spacing in the file, and replace rewrites every quiz that has
        // these two empty fields, not just the weekly one. If nothing matches, the quizzes keep
        // their empty prices.
        quizzes.writeText(quizzes.readText().replace("\"price\": \"\", \"spacial_price\": \"\", ", ""))
        val listing = Robolectric.buildActivity(QuizCategoryListingActivity::class.java, QuizTestSupport.categoryIntent(home)).setup().get()
        assertTrue(waitShown(feed, listing, "Weekly Polity Quiz"))
        // A row without price fields shows the take_quiz string on its button.
        assertEquals(app.getString(R.string.take_quiz),
            (QuizTestSupport.inRow(listing, "Weekly Polity Quiz", R.id.tv_take_quiz) as android.widget.TextView).text.toString())
    }

    @Test
    fun quizWithDecimalPriceIsListedForSaleInTheLatestList() {
        val quizzes = File(dir, "quizzes.json")
        // replaceFirst changes only the first match. dataWith placed the weekly quiz first in the
        // array, so it is the quiz that gets 99.00 and 49.50.
        quizzes.writeText(quizzes.readText().replaceFirst("\"price\": \"\", \"spacial_price\": \"\"", "\"price\": \"99.00\", \"spacial_price\": \"49.50\""))
        val latest = Robolectric.buildActivity(ActivityLatestnMyQuiz::class.java, latestIntent("quiz/list?search[0][latest]=1")).setup().get()
        assertTrue(waitShown(feed, latest, "Weekly Polity Quiz"))
        // The price column shows the special price, 49.50, not 99.00.
        assertEquals("49.50",
            (QuizTestSupport.inRow(latest, "Weekly Polity Quiz", R.id.tv_time_or_price_quiz) as android.widget.TextView).text.toString())
    }

    @Test
    fun downloadedQuizIsListedAndPlaysWithTheServerDown() {
        // Signs in first so that tapping download starts the download at once and does not open
        // the login screen, as the last test shows happening.
        QuizTestSupport.signIn(feed)
        val listing = Robolectric.buildActivity(QuizCategoryListingActivity::class.java, QuizTestSupport.categoryIntent(home)).setup().get()
        assertTrue(waitShown(feed, listing, "Daily Current Affairs Quiz"))
        QuizTestSupport.tapInRow(listing, "Daily Current Affairs Quiz", R.id.tv_download_quiz)
        // Waits for at least one stored download and for quiz 5001 with its three questions in the
        // database.
        assertTrue(feed.waitFor { DBHelper.getAllListDownloadedQuizzes(app).isNotEmpty() && DBHelper.getQuizwithquizID(app, "5001").size == 3 })

        // The home screen's Test Center list downloads the other quiz and marks its row.
        StartTestSupport.returningUser(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The wait covers all four bottom items; selecting an item before they exist would make
        // the search below fail.
        assertTrue(feed.waitFor { main.bottomNavigationView!!.menu.size() == 4 })
        // Scans the items at indexes 0 to 3 for the title "Test Center"; first throws if none
        // matches.
        main.bottomNavigationView!!.selectedItemId = (0 until 4).map { main.bottomNavigationView!!.menu.getItem(it) }.first { it.title == "Test Center" }.itemId
        assertTrue(waitShown(feed, main, "Weekly Polity Quiz"))
        QuizTestSupport.inRow(main, "Weekly Polity Quiz", R.id.tv_download_quiz).performClick()
        // Both quizzes are now downloaded, with quiz 5002's two questions stored.
        assertTrue(feed.waitFor { DBHelper.getAllListDownloadedQuizzes(app).size == 2 && DBHelper.getQuizwithquizID(app, "5002").size == 2 })
        assertTrue(waitShown(feed, main, "Weekly Polity Quiz") && QuizTestSupport.inRow(main, "Weekly Polity Quiz", R.id.tv_downloaded).isShown)

        // From here on, nothing can be loaded from the server.
        feed.server.stop()
        // With "my_quiz" as subKey, the same screen lists the downloaded quizzes, and both must
        // appear.
        val mine = Robolectric.buildActivity(ActivityLatestnMyQuiz::class.java, latestIntent("my_quiz")).setup().get()
        assertTrue(waitShown(feed, mine, "Daily Current Affairs Quiz"))
        assertTrue(texts(mine).contains("Weekly Polity Quiz"))
        val quiz = Robolectric.buildActivity(QuizDetailActivity::class.java,
            Intent(app, QuizDetailActivity::class.java).putExtra("quizid", "5001").putExtra("quiz_type", "quiz")).setup().get()
        // The three questions are expected right after setup, with no wait, while the server is
        // down.
        assertEquals(3, quiz.mquizList.size)
    }

    @Test
    fun downloadTappedBeforeLoginHappensAfterIt() {
        val latest = Robolectric.buildActivity(ActivityLatestnMyQuiz::class.java, latestIntent("quiz/list?search[0][latest]=1")).setup().get()
        assertTrue(waitShown(feed, latest, "Weekly Polity Quiz"))
        QuizTestSupport.tapInRow(latest, "Weekly Polity Quiz", R.id.tv_download_quiz)
        // Because the user has not signed in, the tap starts LoginActivity for a result.
        val login = shadowOf(latest).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        // Signs in through a separate LoginActivity so that the stored login exists before the
        // result is delivered.
        QuizTestSupport.signIn(feed)
        // RESULT_OK returned to the list screen has to carry out the download that was tapped
        // earlier, so quiz 5002's two questions get stored.
        shadowOf(latest).receiveResult(login.intent, Activity.RESULT_OK, Intent())
        assertTrue(feed.waitFor { DBHelper.getQuizwithquizID(app, "5002").size == 2 })
    }
}
