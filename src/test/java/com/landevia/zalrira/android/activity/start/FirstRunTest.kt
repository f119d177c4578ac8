/*
 * Tests first-run routing: depending on the stored language and exam choice, the splash starts
 * SelectLanguageActivity, SelectExamCategory or MainActivity. The two choice screens store what is
 * ticked and start the next screen. routeFromSplash builds a splash and waits for the intent it
 * sends later. The choice tests set checkboxes directly, call performClick on the buttons, then
 * read the preferences and the shadow's next started intent. Edge cases cover proceeding with
 * nothing ticked, saving after an empty save, ticking news after an exam, and a splash paused and
 * resumed before it routes.
 */
package com.landevia.zalrira.android.activity.start

import android.content.Intent
import android.widget.CheckBox
import android.widget.RadioButton
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.activity.SelectExamCategory
import com.landevia.zalrira.android.activity.ui.activity.SelectLanguageActivity
import com.landevia.zalrira.android.activity.ui.activity.SplashActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J1/J2: the splash routes a first run through language and exam choice; both are stored and lead home. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    @get:Rule
    val feed = FeedServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts the launcher and waits for the intent its delayed thread sends. */
    private fun routeFromSplash(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // peek leaves the intent in the queue, and the next line removes it, so each call returns
        // only this splash's first start.
        assertTrue(feed.waitFor(5000) { shadowOf(splash).peekNextStartedActivity() != null })
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun firstRunGoesToLanguageChoice() {
        // With no preferences stored, the splash asks for a language first.
        assertEquals(SelectLanguageActivity::class.java.name, routeFromSplash().component!!.className)
    }

    @Test
    fun languageWithoutExamGoesToExamChoiceThenBothGoHome() {
        // A language is stored but no exam choice yet.
        Helper.saveIntValueInPrefs(app, "preferred_language", Constants.KEY_LANG_ENGLISH)
        val toExam = routeFromSplash()
        assertEquals(SelectExamCategory::class.java.name, toExam.component!!.className)
        // The exam screen is told it was opened from the splash.
        assertTrue(toExam.getBooleanExtra("isFromSplash", false))

        // Setting EXAM_CHOOSED is the only change, and it is enough to send the second splash
        // home.
        Helper.setBooleanValueinPrefs(app, Constants.EXAM_CHOOSED, true)
        assertEquals(MainActivity::class.java.name, routeFromSplash().component!!.className)
    }

    @Test
    fun chosenLanguageAndExamAreStoredAndLeadHome() {
        val language = Robolectric.buildActivity(SelectLanguageActivity::class.java).setup().get()
        // Checked directly, without a touch, so the test covers only what submit stores and
        // starts.
        language.findViewById<RadioButton>(R.id.hindiRadioBtn).isChecked = true
        language.findViewById<android.view.View>(R.id.tv_submit_language).performClick()
        assertEquals(Constants.KEY_LANG_Hindi, Helper.getIntValueFromPrefs(app, "preferred_language"))
        val toExam = shadowOf(language).nextStartedActivity
        assertEquals(SelectExamCategory::class.java.name, toExam.component!!.className)

        // Built with the intent the language screen sent, so it gets the same extras.
        val exam = Robolectric.buildActivity(SelectExamCategory::class.java, toExam).setup().get()
        exam.findViewById<CheckBox>(R.id.cglCheckBox).isChecked = true
        exam.findViewById<android.view.View>(R.id.proceedBtn).performClick()
        assertTrue(Helper.getBooleanValueFromPrefs(app, Constants.EXAM_CHOOSED))
        assertTrue(Helper.getBooleanValueFromPrefs(app, Constants.SUBSCRIBE_CGL))
        // The stored set holds CGL's id and nothing else.
        assertEquals(setOf(Constants.ID_CGL), Helper.getSharedPref(app).getStringSet("examSelectedList", null))
        assertEquals(MainActivity::class.java.name, shadowOf(exam).nextStartedActivity.component!!.className)
    }

    @Test
    fun examChoiceWithNothingTickedStaysOpen() {
        // Built with isFromSplash true, the extra the splash route sends.
        val exam = Robolectric.buildActivity(SelectExamCategory::class.java,
            Intent(app, SelectExamCategory::class.java).putExtra("isFromSplash", true)).setup().get()
        exam.findViewById<android.view.View>(R.id.proceedBtn).performClick()
        assertFalse(Helper.getBooleanValueFromPrefs(app, Constants.EXAM_CHOOSED))
        assertFalse(exam.isFinishing)
        // With nothing ticked, proceed stores no choice, keeps the screen open and starts nothing.
        assertNull(shadowOf(exam).nextStartedActivity)
    }

    @Test
    fun examSavedAfterAnEmptySaveIsStoredAlone() {
        val exam = Robolectric.buildActivity(SelectExamCategory::class.java,
            Intent(app, SelectExamCategory::class.java).putExtra("isFromSplash", true)).setup().get()
        // The first proceed has nothing ticked; the second, after CGL is ticked, must store CGL
        // alone.
        exam.findViewById<android.view.View>(R.id.proceedBtn).performClick()
        exam.findViewById<CheckBox>(R.id.cglCheckBox).isChecked = true
        exam.findViewById<android.view.View>(R.id.proceedBtn).performClick()
        assertEquals(setOf(Constants.ID_CGL), Helper.getSharedPref(app).getStringSet("examSelectedList", null))
    }

    @Test
    fun tickingNewsAfterAnExamKeepsNewsTicked() {
        val exam = Robolectric.buildActivity(SelectExamCategory::class.java,
            Intent(app, SelectExamCategory::class.java).putExtra("isFromSplash", true)).setup().get()
        exam.findViewById<CheckBox>(R.id.cglCheckBox).isChecked = true
        // Ticking news after CGL leaves only news ticked.
        exam.findViewById<CheckBox>(R.id.newsCheckBox).isChecked = true
        assertTrue(exam.findViewById<CheckBox>(R.id.newsCheckBox).isChecked)
        assertFalse(exam.findViewById<CheckBox>(R.id.cglCheckBox).isChecked)
    }

    @Test
    fun splashOpensHomeOnceInANewClearedTask() {
        StartTestSupport.returningUser(app)
        // A returning user, so the splash routes to MainActivity.
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The user leaves the splash and comes back before its two seconds are up.
        controller.pause().stop().restart().start().resume()
        val splash = controller.get()
        // Only one start is expected despite the pause and resume; the next line gives a second
        // route time to arrive.
        assertTrue(feed.waitFor(5000) { shadowOf(splash).peekNextStartedActivity() != null })
        feed.waitFor(1000) { false } // a second launcher thread would route by now
        val home = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // Masking with both flags checks that both are set whatever else is set: NEW_TASK,
        // CLEAR_TASK and CLEAR_TOP together still mask to task.
        val task = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        assertEquals(task, home.flags and task)
        // No second start is queued, so the home opened once.
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
