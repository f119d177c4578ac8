/*
 * Walks a first-run user from the splash through language and exam choice to the home tabs, a home
 * article, the drawer, the profile, sign-in and the rate dialog, pressing each control as a finger
 * would. touch checks that the control is shown, non-empty and inside its window. It then asks
 * taker which view would receive a tap at the control's middle, dispatches a down and an up to the
 * window's root, and draws frames while the main looper runs. started and open link the screens:
 * each takes the intent the previous activity started, checks its target class and builds that
 * activity from it.
 */
package com.landevia.zalrira.android.activity.screens

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.quiz.QuizTestSupport
import com.landevia.zalrira.android.activity.start.StartTestSupport
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.ActivityUserProfile
import com.landevia.zalrira.android.activity.ui.activity.ArticleDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.activity.SelectExamCategory
import com.landevia.zalrira.android.activity.ui.activity.SelectLanguageActivity
import com.landevia.zalrira.android.activity.ui.activity.SplashActivity
import com.landevia.zalrira.android.activity.ui.activity.VideoHomeActivity
import com.landevia.zalrira.android.activity.ui.fragment.CAFragmentNew
import com.landevia.zalrira.android.activity.ui.fragment.GKFragment
import com.landevia.zalrira.android.activity.ui.fragment.HomeFragment
import com.landevia.zalrira.android.activity.ui.fragment.HomeQuizFragment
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The ways in from the first screen on a phone of 360 by 740 dp, drawn with native graphics and followed by touch:
 * each control is touched at its middle through its window, so a control that is 0 px, off the screen or covered
 * by another view fails the walk.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class TouchWalkTest {
    /**
     * feed.waitFor returns whether its condition came true, so the test wraps it in assertTrue to
     * wait for data that screens load in the background.
     */
    @get:Rule
    val feed = FeedServerRule()
    /**
     * A getter, so each use reads the application Robolectric built for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Touches the middle of [view] with a finger's press and lift, sent to the window that shows it. */
    private fun touch(view: View, what: String = view.toString()) {
        // getLocationInWindow gives coordinates relative to the window, so the window's root view
        // is both the bounds to check against and the view that receives the events.
        val root = view.rootView
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // isShown is false if the view or any ancestor is not visible; a 0 px side fails here, and
        // the message carries the size.
        assertTrue("$what is ${view.width}x${view.height} px", view.isShown && view.width > 0 && view.height > 0)
        // The whole control must lie inside the root. For example, a view 100 px wide at x 300 in
        // a root 360 px wide ends at 400, so it fails.
        assertTrue("$what at ${at.toList()} is off the ${root.width}x${root.height} screen",
            at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= root.width && at[1] + view.height <= root.height)
        // Middle in float pixels: a view 101 px wide at x 10 gives x 60.5.
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val taker = taker(root, x, y)
        // The receiver may be the control, one of its ancestors (a clickable container) or one of
        // its descendants; any other view means something sits on top of the control.
        assertTrue("$what is covered by $taker", taker != null && (taker in ancestors(view) || view in ancestors(taker)))
        // Down and up carry one timestamp, so the press has no duration.
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(time, time, action, x, y, 0).also { root.dispatchTouchEvent(it) }.recycle()
        }
        // The window is drawn as the screen does, frame by frame, which moves what slides (the drawer).
        val frame = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Ten rounds of 100 ms let posted work and slides finish before the next assertion. Each
        // round draws the window again into the same bitmap.
        repeat(10) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            root.draw(Canvas(frame))
        }
    }

    /**
     * Yields the view itself, then each parent that is a View; the sequence ends at the root,
     * whose parent is not a View.
     */
    private fun ancestors(view: View) = generateSequence(view) { it.parent as? View }

    /** The view that takes a touch at ([x], [y]): the deepest one under it that handles touches, topmost first. */
    private fun taker(v: View, x: Float, y: Float): View? {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        // The point must fall inside a VISIBLE view's rectangle in window coordinates, with
        // exclusive right and bottom edges: x equal to at[0] + width misses.
        if (v.visibility != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.width || y >= at[1] + v.height) return null
        // Children are tried from last to first because later children draw on top. The first
        // subtree that yields a view wins.
        val inner = (v as? ViewGroup)?.let { g -> (g.childCount - 1 downTo 0).firstNotNullOfOrNull { taker(g.getChildAt(it), x, y) } }
        // If no child takes the tap, the view itself does only when it is clickable,
        // long-clickable or an AdapterView. Otherwise null sends the search on to the next sibling
        // down.
        return inner ?: v.takeIf { it.isClickable || it.isLongClickable || it is android.widget.AdapterView<*> }
    }

    /**
     * Removes the next started intent from the activity's shadow, so each intent is used once; if
     * none is queued, the test fails and names the activity.
     */
    private fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity
        ?: throw AssertionError("nothing started from ${activity.javaClass.simpleName}")

    /**
     * Fails unless the intent names cls, then runs that activity through setup with the intent as
     * its start intent.
     */
    private fun <T : Activity> open(intent: Intent, cls: Class<T>): T {
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Null when no shown TextView has exactly this text.
     */
    private fun viewWithText(root: View, text: String): View? =
        QuizTestSupport.find(root) { it is TextView && it.isShown && it.text.toString() == text }

    @Test
    fun firstRunToHomeTabsDrawerAndSignInByTouch() {
        StartTestSupport.device(app)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash routes later, not in setup, so the test waits with a 5000 limit; peek leaves
        // the intent for started to take.
        assertTrue(feed.waitFor(5000) { shadowOf(splash).peekNextStartedActivity() != null })

        val language = open(started(splash), SelectLanguageActivity::class.java)
        touch(language.findViewById<RadioButton>(R.id.engRadioBtn), "English")
        // The button is touched rather than set, so this check proves the tap reached it.
        assertTrue(language.findViewById<RadioButton>(R.id.engRadioBtn).isChecked)
        touch(language.findViewById(R.id.tv_submit_language), "Submit")

        val exam = open(started(language), SelectExamCategory::class.java)
        touch(exam.findViewById<CheckBox>(R.id.cglCheckBox), "SSC CGL")
        assertTrue(exam.findViewById<CheckBox>(R.id.cglCheckBox).isChecked)
        touch(exam.findViewById(R.id.proceedBtn), "Proceed")

        val main = open(started(exam), MainActivity::class.java)
        // The tabs are built from the loaded home data, so four menu items exist only once it has
        // arrived.
        assertTrue(feed.waitFor { main.bottomNavigationView!!.menu.size() == 4 })
        val tabs = listOf(HomeFragment::class.java, CAFragmentNew::class.java, GKFragment::class.java, HomeQuizFragment::class.java)
        // Ends on index 0, the HomeFragment tab, where the article row below is looked for.
        listOf(1, 2, 3, 0).forEach { i ->
            val item = main.bottomNavigationView!!.findViewById<BottomNavigationItemView>(main.bottomNavigationView!!.menu.getItem(i).itemId)
            touch(item, "tab ${main.bottomNavigationView!!.menu.getItem(i).title}")
            assertTrue(tabs[i].isInstance(main.supportFragmentManager.findFragmentById(R.id.container)))
        }
        // A row of the home's list opens its article.
        val article = "State launches solar pump scheme for farmers"
        assertTrue(feed.waitFor { viewWithText(main.window.decorView, article) != null })
        touch(viewWithText(main.window.decorView, article)!!, "home article")
        // Only the target class of the started intent is checked; the detail screen is not built.
        assertEquals(ArticleDetailActivity::class.java.name, started(main).component!!.className)

        touch(main.binding.tbMain.rlNavigation!!, "drawer button")
        assertTrue(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        // The search covers only the drawer's list, so a "Videos" label elsewhere is not matched.
        touch(viewWithText(main.binding.homeExpandListView, "Videos")!!, "drawer item Videos")
        open(started(main), VideoHomeActivity::class.java)

        touch(main.binding.tbMain.rlProfileToolbar!!, "profile button")
        val profile = open(started(main), ActivityUserProfile::class.java)
        touch(profile.findViewById(R.id.rl_bookmark), "Bookmarks")
        // Bookmarks start login for a result, so the intent comes from the for-result queue, not
        // the plain one.
        val login = open(shadowOf(profile).nextStartedActivityForResult.intent, LoginActivity::class.java)
        touch(login.findViewById(R.id.btn_google_signin), "Google sign-in")
        assertTrue(shadowOf(login).peekNextStartedActivityForResult() != null)

        // The rate dialog that back opens after the third launch.
        Helper.saveIntValueInPrefs(app, Constants.LAUNCH_COUNT, 3)
        // Back is called directly, not touched, with the launch count of 3 stored above.
        main.onBackPressed()
        // Runs the pending fragment transaction so the dialog fragment can be found by its tag.
        ShadowLooper.idleMainLooper()
        val rate = main.supportFragmentManager.findFragmentByTag("Dialog Fragment") as DialogFragment
        touch(rate.dialog!!.findViewById(R.id.tv_rate_later), "Later")
        // After Later, the dialog has either been released (null) or is no longer showing.
        assertTrue(rate.dialog == null || !rate.dialog!!.isShowing)
    }
}
