/*
 * Tests the ad configuration fetch and the home disclaimer against a data directory that the rule
 * field rewrites before it serves anything. ams.json gets English and Hindi ad units, and
 * home.json is set to show a disclaimer with known text. The ad tests call
 * UpdateAMSFileService.onHandleWork by reflection with a START intent, then check the cached
 * amsfilenew_ver1.txt, the Amd singleton and the requests the server recorded. The disclaimer test
 * opens the home twice and expects a single dialog after three seconds.
 */
package com.landevia.zalrira.android.activity.start

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.service.UpdateAMSFileService
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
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
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** J28: the ad configuration named in the home JSON is fetched, cached and read into Amd. J29: the home disclaimer. */
@RunWith(RobolectricTestRunner::class)
class AdConfigAndDisclaimerTest {
    /**
     * The directory the rule serves; the error test rewrites ams.json in it after the rule has
     * started.
     */
    private val data = StartTestSupport.dataDir(1)
    @get:Rule
    val feed = FeedServerRule(data.also { dir ->
        File(dir, "ams.json").writeText("""{"AMD":{"ca_eng_listing_sticky_320x50":"/unit/eng-sticky",
            "ca_hin_listing_sticky_320x50":"/unit/hin-sticky","Quiz_Interstitial_320_480":"N/A"}}""")
        val home = File(dir, "home.json")
        home.writeText(home.readText()
            .replace("\"is_show_disclaimer_home\": \"no\"", "\"is_show_disclaimer_home\": \"yes\"")
            .replace("\"disclaimer_text_home\": \"\"", "\"disclaimer_text_home\": \"Content is for exam practice.\""))
    })
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun adConfigIsFetchedForTheLanguageCachedAndRead() {
        // The Hindi preference should make the request carry lang=hi and make Amd take the hin
        // unit.
        Helper.saveIntValueInPrefs(app, "preferred_language", Constants.KEY_LANG_Hindi)
        StartTestSupport.loadHome()
        // What the platform does for the work MainActivity.bindHomedata enqueues.
        val service = Robolectric.buildService(UpdateAMSFileService::class.java).create().get()
        // getDeclaredMethod with isAccessible reaches the method whatever its visibility, and
        // invoke runs it on the test thread.
        UpdateAMSFileService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, Intent().setAction("START"))
        // The cached file and the Amd value are both checked, so the fetch must be stored as well
        // as read.
        assertTrue(feed.waitFor { ApplicationUtil.fileExists(app, "amsfilenew_ver1.txt") && Amd.getInstance().ca_listing_sticky_320x50 == "/unit/hin-sticky" })
        // The cache holds the server's whole JSON, English unit included, although Amd took only
        // the Hindi one.
        assertTrue(ApplicationUtil.readFile(app, "amsfilenew_ver1.txt")!!.contains("/unit/eng-sticky"))
        assertTrue(feed.server.requests().any { it.contains("ads/ams.json?lang=hi") })
    }

    @Test
    fun cachedAdConfigIsKeptWhenTheAdServerAnswersAnError() {
        Helper.saveIntValueInPrefs(app, "preferred_language", Constants.KEY_LANG_Hindi)
        StartTestSupport.loadHome()
        // A cache already on the device, distinct from anything the server returns.
        val saved = """{"AMD":{"ca_hin_listing_sticky_320x50":"/unit/saved-sticky"}}"""
        Helper.savejsonfile(app, saved, "amsfilenew_ver1.txt")
        File(data, "ams.json").writeText("""{"status":"error","message":"Ad configuration unavailable"}""")
        val service = Robolectric.buildService(UpdateAMSFileService::class.java).create().get()
        UpdateAMSFileService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, Intent().setAction("START"))
        // Waiting until the request reached the server keeps the next check from passing before
        // any fetch happened.
        assertTrue(feed.waitFor { feed.server.requests().any { it.contains("ads/ams.json?lang=hi") } })
        // Exact equality shows that the error body did not overwrite the cached configuration.
        assertEquals(saved, ApplicationUtil.readFile(app, "amsfilenew_ver1.txt"))
    }

    @Test
    fun disclaimerShowsOnceOnHome() {
        StartTestSupport.returningUser(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Menu items mark the point where the home data is bound, and the 3 s delay counts from
        // there.
        assertTrue(feed.waitFor { main.bottomNavigationView!!.menu.size() > 0 })
        // The disclaimer comes up 3 s after the home is bound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        val shown: Dialog = ShadowDialog.getLatestDialog()
        assertEquals("Content is for exam practice.", shown.findViewById<TextView>(R.id.tv_disclaimer).text.toString())
        // The shown flag is stored, and a second home has to respect it.
        assertTrue(Helper.getBooleanValueFromPrefs(app, Constants.DISCLAIMER_SHOWN))

        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(feed.waitFor { again.bottomNavigationView!!.menu.size() > 0 })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The same dialog object means the second home opened no new disclaimer.
        assertTrue(ShadowDialog.getLatestDialog() === shown)
    }
}
