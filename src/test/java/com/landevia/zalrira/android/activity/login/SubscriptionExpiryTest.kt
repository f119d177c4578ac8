/*
 * Starts MainActivity as a returning user whose stored status marks an existing subscriber, then
 * reads the status again once the payment-status check has answered. The data directory gets a
 * subscriptions.json that lists one email as expired. With that file, the same helper gives an
 * expired status for that email and keeps the stored status for any other.
 */
package com.landevia.zalrira.android.activity.login

import com.google.gson.Gson
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.start.StartTestSupport
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Home start re-checks a stored subscription; one the server reports lapsed becomes expired. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionExpiryTest {
    /**
     * The file is written while the instance is built, before the rule starts serving this
     * directory.
     */
    private val data = StartTestSupport.dataDir().also {
        File(it, "subscriptions.json").writeText("""{"expired":["lapsed@example.org"]}""")
    }

    @get:Rule
    val feed = FeedServerRule(data)
    private val app = RuntimeEnvironment.getApplication()

    private fun startHomeAs(email: String): String? {
        StartTestSupport.returningUser(app)
        Helper.saveStringValueInPrefs(app, Constants.LOGIN_USER_DATA,
            Gson().toJson(Login().apply { mEmail = email; userID = "u-1" }))
        Helper.saveStringValueInPrefs(app, "adfree", Constants.AD_FREE_STATUS_EXISTING)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The helper first waits for the status request, then waits half a second more so the
        // answer can be stored before the preference is read.
        feed.waitFor { feed.server.requests().any { it.contains("payment/status") } }
        feed.waitFor(500) { false }
        return Helper.getStringValuefromPrefs(app, "adfree")
    }

    @Test
    fun lapsedSubscriptionBecomesExpired() {
        assertEquals(Constants.AD_FREE_STATUS_VALIDITY_EXPIRED, startHomeAs("lapsed@example.org"))
    }

    @Test
    fun otherAnswersLeaveTheStoredStatus() {
        assertEquals(Constants.AD_FREE_STATUS_EXISTING, startHomeAs("reader@example.org"))
    }
}
