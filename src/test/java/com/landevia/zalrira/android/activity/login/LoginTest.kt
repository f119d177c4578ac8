/*
 * Checks sign-in and what it leaves in preferences: the serialized Login under LOGIN_USER_DATA and
 * the payment status under the "adfree" key, which sign-in fetches with a POST to payment/status.
 * Each test starts with the English language preference and a loaded home feed.
 * QuizTestSupport.signIn runs a complete sign-in, while the cancelled and server-down cases build
 * LoginActivity themselves and deliver the sign-in result by hand. Assertions that something did
 * not happen come after a fixed wait, so background calls have had time to run first.
 */
package com.landevia.zalrira.android.activity.login

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.quiz.QuizTestSupport
import com.landevia.zalrira.android.activity.quiz.QuizTestSupport.texts
import com.landevia.zalrira.android.activity.start.StartTestSupport
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.ActivityUserProfile
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J23/J24: sign-in through the stand-in, the stored user and payment status, the profile, and log-out. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val feed = FeedServerRule()
    /**
     * A getter, so each use returns the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun home() {
        // The language chosen at first run (the profile's language list otherwise switches to it and restarts).
        Helper.saveIntValueInPrefs(app, "preferred_language", Constants.KEY_LANG_ENGLISH)
        QuizTestSupport.loadHome(feed)
    }

    /**
     * Returns null both when nothing is stored and when the stored string is empty, so either way
     * of clearing the preference counts as logged out.
     */
    private fun storedLogin(): Login? =
        Helper.getStringValuefromPrefs(app, Constants.LOGIN_USER_DATA).takeUnless { it.isNullOrEmpty() }?.let { Gson().fromJson(it, Login::class.java) }

    @Test
    fun signInStoresTheUserAndTheServersPaymentStatus() {
        val login = QuizTestSupport.signIn(feed, "reader@example.com")
        // The login screen finishes with RESULT_OK and a result extra of 1234 for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals(1234, shadowOf(login).resultIntent.getIntExtra("result", 0))
        assertEquals("reader@example.com", storedLogin()?.getmEmail())
        assertEquals("Quiz Reader", storedLogin()?.userName)
        assertEquals("New User", Helper.getStringValuefromPrefs(app, "adfree"))
        // Only a POST to the status path satisfies this check; a GET to the same path would not.
        assertTrue(feed.server.requests().any { it.startsWith("POST") && it.contains("payment/status") })
    }

    @Test
    fun cancelledSignInLeavesTheUserLoggedOut() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btn_google_signin).performClick()
        // The intent that the sign-in button started is answered with RESULT_CANCELED and no data,
        // as when the user backs out of the account picker.
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        // The condition is never true, so this simply waits half a second for any background work
        // before checking that nothing was stored or requested.
        feed.waitFor(500) { false }
        assertEquals(null, storedLogin())
        assertFalse(login.isFinishing)
        assertTrue(feed.server.requests().none { it.contains("payment/status") })
    }

    @Test
    fun statusServerDownKeepsTheUserWithoutAStatus() {
        // With the server stopped, the status call fails. The login is still stored from the
        // account data, but no status is saved and the screen stays open.
        feed.server.stop()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btn_google_signin).performClick()
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            com.google.android.gms.auth.api.signin.GoogleSignIn.resultIntentFor("late@example.com", "Late Reader", "uid-late", "token-late"))
        // A longer wait, to let the failing network call run to its end.
        feed.waitFor(1500) { false }
        assertEquals("late@example.com", storedLogin()?.getmEmail())
        assertTrue(Helper.getStringValuefromPrefs(app, "adfree").isNullOrEmpty())
        assertFalse(login.isFinishing)
    }

    @Test
    fun profileShowsTheUserAndLogOutClearsIt() {
        QuizTestSupport.signIn(feed, "reader@example.com")
        StartTestSupport.device(app)
        val profile = Robolectric.buildActivity(ActivityUserProfile::class.java).setup().get()
        assertTrue(texts(profile).containsAll(listOf("Quiz Reader", "reader@example.com")))
        profile.findViewById<View>(R.id.tv_privacy_policy).performClick()
        // The link is the server's base URL plus files/privacy-policy.html, passed in the url
        // extra.
        assertEquals(feed.server.baseUrl() + "files/privacy-policy.html", shadowOf(profile).nextStartedActivity.getStringExtra("url"))

        profile.findViewById<View>(R.id.tv_logout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Clearing is polled because it can finish after the click returns. Afterwards the profile
        // shows the guest label, and the ads-free status is gone as well.
        assertTrue(feed.waitFor { storedLogin() == null })
        assertTrue(texts(profile).contains(profile.getString(R.string.guestlogin)))
        assertTrue(Helper.getStringValuefromPrefs(app, "adfree").isNullOrEmpty())
    }
}
