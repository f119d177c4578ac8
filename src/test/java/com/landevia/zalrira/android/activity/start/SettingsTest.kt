/*
 * Tests SettingsActivity for a returning English user whose home JSON is loaded. @Before builds a
 * fresh SettingsActivity for each test, and @After puts night mode back to day. Each test flips a
 * switch, spinner or row, reads the stored value back through Helper, and checks the intent that
 * Robolectric recorded as started. The last test goes through MainActivity's footer with the
 * font-size and language change flags set. It checks that both flags are cleared before
 * SettingsActivity opens and that back then only finishes the screen.
 */
package com.landevia.zalrira.android.activity.start

import android.view.View
import android.widget.Spinner
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.ActivityUserProfile
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.activity.SelectExamCategory
import com.landevia.zalrira.android.activity.ui.activity.SettingsActivity
import com.landevia.zalrira.android.activity.ui.activity.SplashActivity
import com.landevia.zalrira.android.activity.ui.activity.WebViewActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J25: each setting is stored where the screens that use it read it; the restarts and pages it opens. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val feed = FeedServerRule()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set in open() before each test, so no test sees another test's screen.
     */
    private lateinit var settings: SettingsActivity

    @Before
    fun open() {
        StartTestSupport.returningUser(app)
        StartTestSupport.loadHome()
        settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    }

    /** Night mode is a process-wide AppCompat setting: back to day, so later tests' screens are not recreated. */
    @After
    fun dayMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

    @Test
    fun nightModeIsStoredAndRestartsThroughSplash() {
        // Setting isChecked fires the switch's change listener, as a user's toggle does, so the
        // value is stored at once.
        settings.findViewById<SwitchCompat>(R.id.switch_night_mode).isChecked = true
        assertTrue(Helper.getBooleanValueFromPrefs(app, Constants.NIGHT_MODE))
        // Night mode restarts the app through SplashActivity and finishes the settings screen.
        assertEquals(SplashActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun soundAndFontSizeAreStored() {
        val sound = settings.findViewById<SwitchCompat>(R.id.switch_sound)
        sound.isChecked = true
        // Sound is stored as the strings "on" and "off", not as a boolean.
        assertEquals("on", Helper.getStringValuefromPrefs(app, Constants.SOUND_MODE))
        sound.isChecked = false
        assertEquals("off", Helper.getStringValuefromPrefs(app, Constants.SOUND_MODE))

        // The spinner's selection listener runs from the main looper, so idleFor lets it store the
        // value.
        settings.findViewById<Spinner>(R.id.spn_fontsize).setSelection(2)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        // The stored size is read through getIntValueFromPrefswebView and comes back as index 2.
        assertEquals(2, Helper.getIntValueFromPrefswebView(app, Constants.FONT_SIZE))
        // A changed size reopens the screen so it is read again.
        assertEquals(SettingsActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)

        // The profile's sound row stores the same setting.
        val profile = Robolectric.buildActivity(ActivityUserProfile::class.java).setup().get()
        // The earlier step left sound "off", so this single tap on the profile's row stores "on".
        profile.findViewById<View>(R.id.rl_sound).performClick()
        assertEquals("on", Helper.getStringValuefromPrefs(app, Constants.SOUND_MODE))
    }

    @Test
    fun soundRowTurnsTheSwitchWithTheStoredSetting() {
        val sound = settings.findViewById<SwitchCompat>(R.id.switch_sound)
        // Each tap on the row flips the stored value and the switch together: first "on", then
        // "off".
        settings.findViewById<View>(R.id.rl_sound).performClick()
        assertEquals("on", Helper.getStringValuefromPrefs(app, Constants.SOUND_MODE))
        assertTrue(sound.isChecked)
        settings.findViewById<View>(R.id.rl_sound).performClick()
        assertEquals("off", Helper.getStringValuefromPrefs(app, Constants.SOUND_MODE))
        assertFalse(sound.isChecked)
    }

    @Test
    fun examManagementAndPolicyPagesOpen() {
        // onClick is called directly with the row's view instead of through performClick.
        settings.onClick(settings.findViewById(R.id.tv_manage_exam))
        val exam = shadowOf(settings).nextStartedActivity
        assertEquals(SelectExamCategory::class.java.name, exam.component!!.className)
        // The exam screen is opened with coming4m set to "edit".
        assertEquals("edit", exam.getStringExtra("coming4m"))

        settings.onClick(settings.findViewById(R.id.tv_privacy_policy))
        val page = shadowOf(settings).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // The page URL is built from the server's base URL, which the rule put into feed.base.url,
        // so it includes the test's port.
        assertEquals(feed.server.baseUrl() + "files/privacy-policy.html", page.getStringExtra("url"))
        // Opening these pages leaves the settings screen running.
        assertFalse(settings.isFinishing)
    }

    @Test
    fun notificationsOffThenLanguageChangeUpdateTheChoiceAndTopics() {
        // A lambda, so each call reads the topics as they are at that moment.
        val topics = { FirebaseMessaging.getInstance().subscribedTopics }
        // Turning notifications off clears the all-notifications flag and drops the CA_All topic.
        settings.findViewById<SwitchCompat>(R.id.switch_notification).isChecked = false
        assertFalse(Helper.getBooleanValueFromPrefsTrue(app, app.getString(R.string.notification_all_flag)))
        assertFalse(topics().contains("CA_All"))

        // Position 0 is Hindi. The change turns notifications back on and subscribes both CA_All
        // and CA_H.
        settings.findViewById<Spinner>(R.id.spn_language).setSelection(0)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        assertEquals(Constants.KEY_LANG_Hindi, Helper.getIntValueFromPrefs(app, "preferred_language"))
        assertTrue(Helper.getBooleanValueFromPrefsTrue(app, app.getString(R.string.notification_all_flag)))
        assertTrue(topics().containsAll(listOf("CA_All", "CA_H")))
    }

    @Test
    fun footerSettingsAfterAnEarlierChangeBacksOutWithoutRestart() {
        // Both flags are set as if the font size and the language had changed earlier.
        Helper.setBooleanValueinPrefs(app, Constants.SELECTED_FONT_SIZE, true)
        Helper.setBooleanValueinPrefs(app, Constants.SELECTED_LANGUAGE, true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The drawer's adapter is set once the home is built, so the footer is ready before it is
        // tapped.
        feed.waitFor { main.binding.homeExpandListView.expandableListAdapter != null }
        main.binding.footerExpandable.ivFooterSettings!!.performClick()
        // Pulls started intents until one targets SettingsActivity, skipping the others that
        // MainActivity started. If none does, the sequence ends on null and first() throws.
        val sent = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == SettingsActivity::class.java.name }
        // Checked before back: with the flags left set, back would end the test's process.
        assertFalse(Helper.getBooleanValueFromPrefs(app, Constants.SELECTED_FONT_SIZE))
        assertFalse(Helper.getBooleanValueFromPrefs(app, Constants.SELECTED_LANGUAGE))
        // Built from the intent that MainActivity sent, so any extras it added reach the screen.
        val opened = Robolectric.buildActivity(SettingsActivity::class.java, sent).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        opened.onBackPressed()
        assertTrue(opened.isFinishing)
        // Back started nothing, so there was no restart.
        assertNull(shadowOf(opened).nextStartedActivity)
    }
}
