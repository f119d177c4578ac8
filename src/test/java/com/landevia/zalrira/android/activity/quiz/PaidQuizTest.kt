/*
 * Tests paid quizzes and mock tests: a paid test's detail screen and its buy flow when payment
 * fails, the listing switching to the quiz once a purchase id is stored, and a mock test's
 * mobile-number dialog leading to the portal URL, also from the drawer. The data holds paid test
 * 6001 (price 99, special price 49, two questions) and mock test 7001 with a mock_url, written to
 * a new temporary directory. Before each test the language is set to English, the home is loaded
 * and a user is signed in.
 */
package com.landevia.zalrira.android.activity.quiz

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.quiz.QuizTestSupport.texts
import com.landevia.zalrira.android.activity.quiz.QuizTestSupport.waitShown
import com.landevia.zalrira.android.activity.start.StartTestSupport
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.activity.QuizCategoryListingActivity
import com.landevia.zalrira.android.activity.ui.activity.QuizContentDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.QuizDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.WebViewActivity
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

/** J11/J12: a paid test shows its details, stays locked when the payment is refused, and plays once bought; a mock test opens the portal. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // a tall screen, so the list lays out every quiz row
class PaidQuizTest {
    /**
     * The special price is 49, against a price of 99.
     */
    private val paid = """{"testId": "6001", "title": "Paid Practice Set", "description": "Two questions for a price.",
        "category": "General Studies", "category_hn": "", "subcategory": "Polity", "subcatid": "11", "quiztype": "4",
        "lang": "en", "date": "2024-05-11", "price": "99", "spacial_price": "49", "quesCount": "2", "imageUrl": "", "mock_url": ""}"""
    private val mock = """{"testId": "7001", "title": "SSC Full Mock", "description": "A full-length mock test on the portal.",
        "category": "General Studies", "category_hn": "", "subcategory": "Polity", "subcatid": "11", "quiztype": "4",
        "lang": "en", "date": "2024-05-12", "price": "", "spacial_price": "", "quesCount": "100", "imageUrl": "",
        "mock_url": "https://mocktest.exam-portal.example/ssc/full-mock"}"""
    /**
     * Each question belongs to quiz 6001, with option A as its right answer.
     */
    private fun question(id: String) = """{"id": "$id", "quiz_id": "6001", "language_id": "1", "question_text": "Question $id?",
        "explanation": "Because.", "option1": "A", "ans1": "true", "option2": "B", "ans2": "false", "option3": "C", "ans3": "false",
        "option4": "D", "ans4": "false"}"""

    private val dir = QuizTestSupport.dataWith(Files.createTempDirectory("paidquiz").toFile(),
        listOf(paid, mock), listOf(question("60011"), question("60012")))
    @get:Rule
    val feed = FeedServerRule(dir)
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() {
        Helper.saveIntValueInPrefs(app, "preferred_language", Constants.KEY_LANG_ENGLISH)
        QuizTestSupport.loadHome(feed)
        QuizTestSupport.signIn(feed)
    }

    @Test
    fun refusedPaymentLeavesTheTestLocked() {
        // A fixed ANDROID_ID is written before the detail screen is built.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // The intent QuizCategoryListAdapter.callforPaidQuizDetails sends.
        val detail = Robolectric.buildActivity(QuizContentDetailActivity::class.java, Intent(app, QuizContentDetailActivity::class.java)
            .putExtra("type", "quiz").putExtra("title", "Paid Practice Set").putExtra("data", "6001").putExtra("coming_4m_notify", false))
            .setup().get()
        assertTrue(waitShown(feed, detail, "Paid Practice Set"))
        // The shown price is the special one, and "2 Questions " keeps its trailing space.
        assertTrue(texts(detail).containsAll(listOf("Rs. 49", "2 Questions ")))

        detail.findViewById<View>(R.id.tvbuynow_content_quiz).performClick()
        // Ownership check (not owned), then the checkout asks for its hash; PayU's stand-in then reports failure, which this screen leaves silent.
        assertTrue(feed.waitFor { feed.server.requests().any { it.contains("payment/test-hash") } })
        assertTrue(feed.server.requests().any { it.contains("payment/device-detail") })
        // The predicate is never true, so this just waits one second for late answers to arrive.
        feed.waitFor(1000) { false }
        // No purchase id may be stored.
        assertTrue(Helper.getStringPref(app, Constants.PURCHASEDQUIZID).isNullOrEmpty())
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.tvbuynow_content_quiz).visibility)
        // Drains every recorded start until null; none may open the quiz itself.
        assertTrue(generateSequence { shadowOf(detail).nextStartedActivity }.none { it.component?.className == QuizDetailActivity::class.java.name })
    }

    @Test
    fun boughtTestOpensTheQuizInsteadOfTheShop() {
        // The category intent is built from the loaded home.
        val listing = Robolectric.buildActivity(QuizCategoryListingActivity::class.java,
            QuizTestSupport.categoryIntent(QuizTestSupport.loadHome(feed))).setup().get()
        assertTrue(waitShown(feed, listing, "Paid Practice Set"))
        // Without a stored purchase, taking the quiz opens the detail (buy) screen.
        QuizTestSupport.tapInRow(listing, "Paid Practice Set", R.id.tv_take_quiz)
        assertEquals(QuizContentDetailActivity::class.java.name, shadowOf(listing).nextStartedActivity.component!!.className)

        // Only a test sets a paid state: the id the app stores after a verified purchase.
        Helper.setStringPref(app, Constants.PURCHASEDQUIZID, "6001")
        // The same tap, with the id stored, now opens the quiz.
        QuizTestSupport.tapInRow(listing, "Paid Practice Set", R.id.tv_take_quiz)
        val play = shadowOf(listing).nextStartedActivity
        assertEquals(QuizDetailActivity::class.java.name, play.component!!.className)
        val quiz = Robolectric.buildActivity(QuizDetailActivity::class.java, play).setup().get()
        // Both of quiz 6001's questions must load.
        assertTrue(feed.waitFor { quiz.mquizList.size == 2 })
    }

    @Test
    fun mockTestAsksForTheMobileAndOpensThePortalWithTheLoginToken() {
        val listing = Robolectric.buildActivity(QuizCategoryListingActivity::class.java,
            QuizTestSupport.categoryIntent(QuizTestSupport.loadHome(feed))).setup().get()
        assertTrue(waitShown(feed, listing, "SSC Full Mock"))
        QuizTestSupport.tapInRow(listing, "SSC Full Mock", R.id.tv_take_quiz)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The mobile dialog is a fragment tagged "mobile_screen"; the idle above lets it attach.
        val dialog = listing.supportFragmentManager.findFragmentByTag("mobile_screen")!!.requireView()
        val mobile = dialog.findViewById<android.widget.EditText>(R.id.et_mobile)
        mobile.setText("0123456789")
        dialog.findViewById<View>(R.id.btn_submit_mobile).performClick()
        // The first number is refused with an error on the field, and no activity starts.
        assertEquals("Please enter correct mobile number", mobile.error.toString())

        mobile.setText("9876543210")
        dialog.findViewById<View>(R.id.btn_submit_mobile).performClick()
        val portal = shadowOf(listing).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, portal.component!!.className)
        val url = portal.getStringExtra("url")!!
        // The portal URL is built on the app's server at mocktest/login, with ct and iv
        // parameters. r_url carries the mock_url, URL-encoded.
        assertTrue(url.startsWith(feed.server.baseUrl() + "mocktest/login?ct="))
        assertTrue(url.contains("&iv=") && url.endsWith("r_url=https%3A%2F%2Fmocktest.exam-portal.example%2Fssc%2Ffull-mock"))
        // The accepted mobile number is saved into the login user data.
        assertTrue(Helper.getStringValuefromPrefs(app, Constants.LOGIN_USER_DATA)!!.contains("9876543210"))

        // The home drawer's mock test item opens its portal page the same way.
        File(dir, "home.json").writeText(File(dir, "home.json").readText().replace("\"side_menu_items\": [",
            "\"side_menu_items\": [{\"id\": \"mocktest\", \"label\": \"मॉक टेस्ट\", \"labelEn\": \"Mock Tests\", " +
            "\"url\": \"https://mocktest.exam-portal.example/ssc/\", \"url_hn\": \"https://mocktest.exam-portal.example/ssc/\", \"is_active\": \"y\"},"))
        // The drawer entry added above is a mock test item with its own portal URL.
        StartTestSupport.returningUser(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StartTestSupport.tapDrawerItem(main, feed, "mocktest")
        val drawerPortal = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, drawerPortal.component!!.className)
        // The title comes from the entry's English label, since the language is English.
        assertEquals("Mock Tests", drawerPortal.getStringExtra("title"))
        assertTrue(drawerPortal.getStringExtra("url")!!.startsWith(feed.server.baseUrl() + "mocktest/login?ct="))
    }
}
