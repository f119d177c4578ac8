package com.landevia.zalrira.android.activity

import android.app.Activity
import android.content.Intent
import com.landevia.zalrira.android.activity.start.StartTestSupport
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The start command (README): runs the app under Robolectric against the stand-in feed server with the sample data
 * (or -Dfeed.data=DIR), starting the launcher activity that the manifest names and following the activities it
 * starts, printing each screen reached. Not a test: surefire runs it only when named with -Dtest=AppStart.
 * -Dstart.language=1 (English) or 2 (Hindi) starts as a returning user who chose that language and an exam.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @get:Rule
    val feed = FeedServerRule(File(System.getProperty("feed.data", "stubs/feed-data")))

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}, feed server: ${feed.server.baseUrl()}")
        StartTestSupport.device(app)
        System.getProperty("start.language")?.let {
            Helper.saveIntValueInPrefs(app, "preferred_language", it.toInt())
            Helper.setBooleanValueinPrefs(app, Constants.EXAM_CHOOSED, true)
        }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screens = 0
        while (intent != null && screens++ < 8) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            feed.waitFor(4000) { shadowOf(activity).peekNextStartedActivity() != null }
            println("== Screen: ${cls.name}")
            StartTestSupport.texts(activity).distinct().forEach { println("   $it") }
            intent = shadowOf(activity).nextStartedActivity
            if (intent == null) println("== Waiting for the user on ${cls.simpleName}")
        }
    }
}
