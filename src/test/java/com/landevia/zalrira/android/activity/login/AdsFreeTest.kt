package com.landevia.zalrira.android.activity.login

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.quiz.QuizTestSupport
import com.landevia.zalrira.android.activity.quiz.QuizTestSupport.texts
import com.landevia.zalrira.android.activity.start.StartTestSupport
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.ActivitySubscribedDetails
import com.landevia.zalrira.android.activity.ui.activity.ActivityUserProfile
import com.landevia.zalrira.android.activity.ui.activity.AdsFreeDialogActivity
import com.landevia.zalrira.android.activity.ui.activity.PaymentStatusActivity
import com.landevia.zalrira.android.activity.ui.activity.QuizDetailActivity
import com.landevia.zalrira.android.activity.ui.fragment.QuizDetailFragment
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J26: the ads-free offer, a payment that PayU refuses, and a subscribed user (a state only a test sets). */
@RunWith(RobolectricTestRunner::class)
class AdsFreeTest {
    @get:Rule
    val feed = FeedServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        Helper.saveIntValueInPrefs(app, "preferred_language", Constants.KEY_LANG_ENGLISH)
        QuizTestSupport.loadHome(feed)
        QuizTestSupport.signIn(feed)
    }

    private fun paymentStarted() = feed.server.requests().any { it.contains("payment/hash") }

    @Test
    fun refusedPaymentLeavesTheUserUnsubscribed() {
        // From the profile's ads-free row: the server's profile (user/profile) holds no subscription, so the offer opens.
        StartTestSupport.device(app)
        val profile = Robolectric.buildActivity(ActivityUserProfile::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // a device up for more than the row's 5 s tap guard
        profile.findViewById<View>(R.id.tv_ad_free).performClick()
        assertTrue(feed.waitFor { shadowOf(profile).peekNextStartedActivity()?.component?.className == AdsFreeDialogActivity::class.java.name })
        assertTrue(feed.server.requests().any { it.contains("user/profile") })
        val entry = shadowOf(profile).nextStartedActivity
        val offer = Robolectric.buildActivity(AdsFreeDialogActivity::class.java, entry).setup().get()
        assertTrue(texts(offer).contains("Rs. 50  for 3 months"))
        offer.findViewById<View>(R.id.tv_paynow_adfree).performClick()
        // Status "New User", so the checkout starts and the server signs its hash; PayU's stand-in reports the payment failed.
        assertTrue(feed.waitFor { offer.isFinishing })
        assertTrue(paymentStarted())
        val failed = shadowOf(offer).nextStartedActivity
        assertEquals(PaymentStatusActivity::class.java.name, failed.component!!.className)
        assertEquals("New User", Helper.getStringValuefromPrefs(app, "adfree"))
        val status = Robolectric.buildActivity(PaymentStatusActivity::class.java, failed).setup().get()
        assertTrue(texts(status).containsAll(listOf(status.getString(R.string.fail_status), status.getString(R.string.fail_status_msg))))
    }

    @Test
    fun userWithoutANameCanStartThePayment() {
        // A Google account without a display name: the stored login has an email but no user name.
        val stored = Gson().fromJson(Helper.getStringValuefromPrefs(app, Constants.LOGIN_USER_DATA), Login::class.java)
        Helper.saveStringValueInPrefs(app, Constants.LOGIN_USER_DATA, Gson().toJson(stored.apply { userName = null }))
        val offer = Robolectric.buildActivity(AdsFreeDialogActivity::class.java).setup().get()
        offer.findViewById<View>(R.id.tv_paynow_adfree).performClick()
        // Status "New User", so the checkout starts and the server is asked for its hash.
        assertTrue(feed.waitFor { paymentStarted() })
    }

    @Test
    fun subscribedUserIsNotChargedAndSeesNoAds() {
        // Only a test sets a paid state: the status the server would have stored after a purchase.
        Helper.saveStringValueInPrefs(app, "adfree", Constants.AD_FREE_STATUS_EXISTING)
        val offer = Robolectric.buildActivity(AdsFreeDialogActivity::class.java).setup().get()
        offer.findViewById<View>(R.id.tv_paynow_adfree).performClick()
        assertEquals(offer.getString(R.string.ads_free_already_subscribed), ShadowToast.getTextOfLatestToast())
        feed.waitFor(500) { false }
        assertTrue(!paymentStarted())

        val details = Robolectric.buildActivity(ActivitySubscribedDetails::class.java, Intent(app, ActivitySubscribedDetails::class.java)
            .putExtra("startdate", "2024-05-01").putExtra("enddate", "2024-07-30")).setup().get()
        assertTrue(texts(details).containsAll(listOf("2024-05-01", "2024-07-30", details.getString(R.string.ads_free))))

        val quiz = Robolectric.buildActivity(QuizDetailActivity::class.java, Intent(app, QuizDetailActivity::class.java)
            .putExtra("quizid", "5001").putExtra("quiz_type", "quiz")).setup().get()
        assertTrue(feed.waitFor { quiz.supportFragmentManager.fragments.any { it is QuizDetailFragment } })
        val page = quiz.supportFragmentManager.fragments.filterIsInstance<QuizDetailFragment>().first()
        assertEquals(View.GONE, page.frame_container_taboola!!.visibility)
    }
}
