/*
 * Robolectric tests open screens that other screens start, each built with the intent its caller
 * sends, and check what those screens show. The e-paper list and Google sign-in tests drive the
 * calling screen itself, while the quiz link and PayU error tests build the caller's intent
 * directly. The shown helper polls while advancing the main looper by 50 ms on each try, and it
 * accepts text that appears anywhere inside a visible string.
 */
package com.landevia.zalrira.android.activity.screens

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.quiz.QuizContentDetail
import com.landevia.zalrira.android.activity.payu.ErrorTransactionActivity
import com.landevia.zalrira.android.activity.start.StartTestSupport
import com.landevia.zalrira.android.activity.start.StartTestSupport.texts
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.activity.OnlineListActivity
import com.landevia.zalrira.android.activity.ui.activity.SelectedQuizQueAnsActivity
import com.landevia.zalrira.android.activity.ui.fragment.AskForEmailFragment
import com.landevia.zalrira.android.activity.utility.Constants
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
import java.time.Duration

/** Screens that other screens open (online e-paper list, article quiz link, PayU error, Google e-mail prompt), opened from their callers with the callers' intents. */
@RunWith(RobolectricTestRunner::class)
class CallerScreensTest {
    @get:Rule
    val feed = FeedServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Unlike QuizTestSupport.waitShown, which needs an exact match, this helper accepts text that
     * is part of a longer string.
     */
    private fun shown(activity: Activity, text: String) = feed.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        texts(activity).any { it.contains(text) }
    }

    @Test
    fun drawerEpaperIconOpensTheOnlineListFilledFromTheServer() {
        StartTestSupport.returningUser(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(feed.waitFor { main.bottomNavigationView!!.menu.size() == 4 })
        // Taps the book icon in the expandable footer, which starts OnlineListActivity.
        main.binding.footerExpandable.ivFooterBook!!.performClick()
        // Pulls started intents in order and skips the ones for other screens. Once none are left
        // the sequence ends at null, and first throws.
        val sent = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == OnlineListActivity::class.java.name }
        // The caller asks for the display-list kind of the e-paper screen.
        assertEquals(Constants.VALUE_EPAPER_DISPLAY_LIST, sent.getStringExtra("Epaper_Display_Kind"))
        val list = Robolectric.buildActivity(OnlineListActivity::class.java, sent).setup().get()
        // "Daily Edition" comes from the server, so the wait shows that the list was filled from
        // it.
        assertTrue(shown(list, "Daily Edition"))
        assertTrue(texts(list).contains(app.getString(R.string.epaper)))
    }

    @Test
    fun articleQuizLinkOpensItsPageWithTheCategoryAsTitle() {
        // The intent DeepLinkArticleDetailActivity's start-quiz text sends for a link naming a quiz.
        val url = feed.server.baseUrl() + "quiz/7001"
        // The intent carries the quiz URL, the category and the article id.
        val i = Intent(app, SelectedQuizQueAnsActivity::class.java).putExtra("external_quiz_url", url)
            .putExtra("category", "Polity").putExtra("article_id", "3001")
        val quiz = Robolectric.buildActivity(SelectedQuizQueAnsActivity::class.java, i).setup().get()
        // The WebView must load exactly the URL passed in.
        assertEquals(url, shadowOf(quiz.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // The category passed in is shown as the screen's title.
        assertTrue(texts(quiz).contains("Polity"))
    }

    @Test
    fun payuErrorShowsTheFailedQuizAndRetryCloses() {
        // The intent QuizContentDetailActivity's PayU onError sends.
        val test = QuizContentDetail().apply { title = "Paid Practice Set" }
        val i = Intent(app, ErrorTransactionActivity::class.java).putExtra("TEST", test)
        val error = Robolectric.buildActivity(ErrorTransactionActivity::class.java, i).setup().get()
        assertTrue(texts(error).contains(app.getString(R.string.fail_status)))
        // The quiz title is followed by a line break and then the failure message, all in one text
        // view.
        assertTrue(texts(error).contains("Paid Practice Set\n" + app.getString(R.string.fail_status_msg)))
        error.findViewById<View>(R.id.btn_retrypayment).performClick()
        // Retry closes the error screen.
        assertTrue(error.isFinishing)
    }

    @Test
    fun googleAccountWithoutEmailAsksForOneAndSignsInWithIt() {
        StartTestSupport.device(app)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btn_google_signin).performClick()
        // The Google result carries an empty e-mail address.
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            GoogleSignIn.resultIntentFor("", "No Mail", "uid-nomail", "token-nomail"))
        // Because the address is empty, the login shows AskForEmailFragment under the tag "jjk".
        assertTrue(feed.waitFor { login.supportFragmentManager.findFragmentByTag("jjk") is AskForEmailFragment })
        val dialog = (login.supportFragmentManager.findFragmentByTag("jjk") as AskForEmailFragment).requireView()
        val field = dialog.findViewById<EditText>(R.id.et_email)
        field.setText("not-an-email")
        dialog.findViewById<View>(R.id.okBtn).performClick()
        // A badly formed address sets an error on the field, and sign-in does not go ahead.
        assertEquals(app.getString(R.string.email_address_not_have_valid_format), field.error?.toString())
        field.setText("typed@example.com")
        dialog.findViewById<View>(R.id.okBtn).performClick()
        // Once the address is valid, the typed e-mail ends up in the stored login data.
        assertTrue(feed.waitFor { Helper.getStringValuefromPrefs(app, Constants.LOGIN_USER_DATA)?.contains("typed@example.com") == true })
    }
}
