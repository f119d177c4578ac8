/*
 * Tests the rating prompt that appears when back is pressed on MainActivity, and the toolbar's
 * help mail and the footer's share. home() prepares a returning user, empties
 * MainActivity.mHomeList, builds MainActivity and waits until the bottom navigation has items.
 * backOnHome() then presses back and drains the main looper so the dialog's fragment transaction
 * completes. The launch count, the last prompt time and the rated flag live in prefs through
 * Helper, and the tests set them directly to pick each case.
 */
package com.landevia.zalrira.android.activity.start

import android.content.Intent
import android.view.View
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.fragment.RateAppDialog
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** J27: back on home asks for a rating only when unrated, after 3 launches and 7 days since the last prompt; help mail and share. */
@RunWith(RobolectricTestRunner::class)
class RateAppTest {
    @get:Rule
    val feed = FeedServerRule()
    /**
     * A getter, so each use fetches the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun home(): MainActivity {
        StartTestSupport.returningUser(app)
        MainActivity.mHomeList = ArrayList()   // as in a new process: the home JSON not loaded yet
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The menu fills once the home has loaded. The waitFor result is ignored here, so a
        // timeout shows up in the later assertions.
        feed.waitFor { main.bottomNavigationView!!.menu.size() > 0 }
        return main
    }

    private fun backOnHome(): MainActivity {
        val main = home()
        main.onBackPressed()
        // Runs the pending main-looper tasks, such as the dialog's commit, so findFragmentByTag
        // can see it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return main
    }

    /**
     * Gives null when no fragment has this tag; the nullable cast lets the tests assert that no
     * dialog is shown.
     */
    private fun dialog(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("Dialog Fragment") as RateAppDialog?

    @Test
    fun promptShowsAfterThreeLaunchesAndLaterCloses() {
        // Two finished launches plus the one inside backOnHome make the three launches the prompt
        // needs.
        repeat(2) { home().finish() }
        val main = backOnHome()
        val rate = dialog(main)
        assertNotNull(rate)
        // Showing the prompt stores its time, which is what starts the seven-day wait.
        assertTrue(Helper.getLongValueFromPrefs(app, Constants.LAST_TIME_RATE_APP) > 0)
        rate!!.requireView().findViewById<View>(R.id.tv_rate_later).performClick()
        // Choosing later closes the dialog and lets the back press finish MainActivity.
        assertTrue(main.isFinishing)
    }

    @Test
    fun noPromptWhenRatedOrAskedThisWeek() {
        Helper.saveIntValueInPrefs(app, Constants.LAUNCH_COUNT, 3)
        // Two days ago is inside the seven-day window, so three launches are not enough for a
        // prompt.
        Helper.setLongValueinPrefs(app, Constants.LAST_TIME_RATE_APP, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2))
        assertNull(dialog(backOnHome()))
        // The time is reset to 0 so that only the rated flag can block the second case.
        Helper.setLongValueinPrefs(app, Constants.LAST_TIME_RATE_APP, 0)
        Helper.setBooleanValueinPrefs(app, Constants.RATE_THE_APP_STATUS, true)
        assertNull(dialog(backOnHome()))
    }

    @Test
    fun rateNowMarksTheAppRated() {
        Helper.saveIntValueInPrefs(app, Constants.LAUNCH_COUNT, 3)
        val main = backOnHome()
        dialog(main)!!.requireView().findViewById<View>(R.id.tv_rate_now).performClick()
        assertTrue(Helper.getBooleanValueFromPrefs(app, Constants.RATE_THE_APP_STATUS))
        assertTrue(Helper.getLongValueFromPrefs(app, Constants.LAST_TIME_RATE_APP) > 0)
    }

    @Test
    fun helpMailAndShareSendTheirIntents() {
        val main = home()
        main.binding.tbMain.rlHelpToolbar.performClick()
        val mail = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        // The help row sends ACTION_SEND with the support address as the first EXTRA_EMAIL entry.
        assertEquals("appsupport@mediagroup.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        main.binding.footerExpandable.ivFooterShare.performClick()
        // Share goes through a chooser, so the started intent wraps the real share intent under
        // EXTRA_INTENT.
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Constants.LINK_For_APP, share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
