/*
 * Tests the e-book paths: listing issues in NewEbookActivity and downloading one through
 * PDFFileDownloadNewService. They also cover listing the file under Downloads, opening it in
 * OpenDownloadFileWebViewActivity, the failure and logged-out cases, and recreation of both list
 * screens. setUp registers a local broadcast receiver that appends each reported progress value to
 * a list; a finished download shows 100 and a failed one shows -1. The service does not run by
 * itself, so each test takes the intent that the tap started and passes it to runService. Files
 * are saved under the private directory named by Constants.PDFEbookEnglish, one file per issue
 * title.
 */
package com.landevia.zalrira.android.activity.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.service.PDFFileDownloadNewService
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.DownloadActivity
import com.landevia.zalrira.android.activity.ui.activity.EbookActivity
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import com.landevia.zalrira.android.activity.ui.activity.NewEbookActivity
import com.landevia.zalrira.android.activity.ui.activity.OpenDownloadFileWebViewActivity
import com.landevia.zalrira.android.activity.ui.fragment.DownloadedEBookFragment
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import feedserver.FeedServer
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class EbookJobsTest {
    @get:Rule val feed = FeedServerRule()
    private val app: android.app.Application = RuntimeEnvironment.getApplication()
    private lateinit var quickLink: Category
    /**
     * Filled by the download_progress broadcasts in arrival order and read by the waits in each
     * test.
     */
    private val progress = mutableListOf<Int>()

    @Before fun setUp() {
        // The home screen's e-book quick link (NewEbookActivity fetches for a urlDomain "other").
        quickLink = Media.buttonCategory(Media.start(app), "ebook")
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            // Each broadcast carries its value in the resultData bundle; a broadcast without that
            // bundle fails the test through the !!.
            override fun onReceive(c: Context?, i: Intent) { progress += i.getBundleExtra("resultData")!!.getInt("progress") }
        }, IntentFilter("download_progress"))
    }

    private fun openList(): NewEbookActivity {
        val a = Robolectric.buildActivity(NewEbookActivity::class.java, Intent(app, NewEbookActivity::class.java).putExtra("category", quickLink)).setup().get()
        // The list loads asynchronously, so the helper returns only once the issue title appears.
        assertTrue(feed.waitFor { "May 2024" in Media.texts(a) })
        return a
    }

    /**
     * Taps the download icon of the first row, which must already be bound; call it only after
     * openList.
     */
    private fun tapDownload(a: NewEbookActivity) = a.findViewById<RecyclerView>(R.id.ebook_recycler_view)
        .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.iv_download_ebook).performClick()

    /**
     * create then startCommand, with flags 0 and startId 1, makes the service start its download
     * for the given intent.
     */
    private fun runService(i: Intent) = Robolectric.buildService(PDFFileDownloadNewService::class.java, i).create().startCommand(0, 1)

    @Test fun listedIssueDownloadsIntoTheAppFolderWithProgress() {
        // A stored login with an email lets the download start; without one, the tap opens the
        // login screen instead, as loggedOutDownloadOpensTheLogin shows.
        Helper.saveStringValueInPrefs(app, Constants.LOGIN_USER_DATA, Gson().toJson(Login().apply { mEmail = "reader@example.org" }))
        val a = openList()
        assertTrue("Monthly Current Affairs" in Media.texts(a))
        tapDownload(a)
        val start = shadowOf(app).nextStartedService
        assertEquals("start_download", start.action)
        runService(start)
        val pdf = File(app.getDir(Constants.PDFEbookEnglish, Context.MODE_PRIVATE), "May 2024")
        // Polls for up to ten seconds for the final value, then compares the saved bytes in full
        // with the PDF the server holds.
        assertTrue(feed.waitFor(10000) { 100 in progress })
        assertArrayEquals(File("stubs/feed-data/files/monthly-ca-may-2024.pdf").readBytes(), pdf.readBytes())

        // Profile -> Downloads: the e-book tab lists the file and opens it from the app folder.
        val dl = Robolectric.buildActivity(DownloadActivity::class.java, Intent(app, DownloadActivity::class.java)).setup().get()
        assertTrue(feed.waitFor { "May 2024" in Media.texts(dl) })
        dl.supportFragmentManager.fragments.filterIsInstance<DownloadedEBookFragment>().single().recyclerView!!
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.openpdf_ebbok).performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(OpenDownloadFileWebViewActivity::class.java.name, open.component!!.className)
        // The viewer gets a directory name and a file name and builds the path from them; together
        // they must point at the file that was downloaded.
        assertEquals(pdf, File(app.getDir(open.getStringExtra("directoryname"), Context.MODE_PRIVATE), open.getStringExtra("downloadurl")!!))
        // The viewer shows its title and starts rendering the file (Robolectric has no PdfRenderer, so no page is drawn here).
        val viewer = Robolectric.buildActivity(OpenDownloadFileWebViewActivity::class.java, open).setup().get()
        assertEquals("Current Affairs", viewer.findViewById<android.widget.TextView>(R.id.tv_title_toolbar).text.toString())
        assertTrue(ShadowToast.showedToast("please wait page is rendering"))
    }

    @Test fun loadedListHidesTheProgress() {
        val a = openList()
        // The progress bar sits inside an included layout, so progressHome is looked up within
        // that view.
        assertEquals(android.view.View.GONE, a.findViewById<android.view.View>(R.id.progressbar).findViewById<android.view.View>(R.id.progressHome).visibility)
    }

    @Test fun openingAMissingFileShowsNoPages() {
        val i = Intent(app, OpenDownloadFileWebViewActivity::class.java).putExtra("directoryname", Constants.PDFEbookEnglish)
            .putExtra("downloadurl", "Gone").putExtra("tag", "EBook")
        val a = Robolectric.buildActivity(OpenDownloadFileWebViewActivity::class.java, i).setup().get()
        // With no such file, the pager gets no adapter, and the activity stays open instead of
        // finishing.
        assertEquals(null, a.findViewById<ViewPager>(R.id.pdfViewPager).adapter)
        assertFalse(a.isFinishing)
    }

    @Test fun loggedOutDownloadOpensTheLogin() {
        tapDownload(openList())
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // No service was started, so a logged-out tap leads only to the login screen.
        assertEquals(null, shadowOf(app).nextStartedService)
    }

    @Test fun failedDownloadKeepsNoFileAndReportsFailure() {
        // The intent carries the extras the download needs; its URL names a file the server does
        // not have.
        val i = Intent(app, PDFFileDownloadNewService::class.java).setAction("start_download")
            .putExtra("downloadUrl", feed.server.baseUrl() + "files/missing.pdf").putExtra("filename", "Missing")
            .putExtra("clickedposition", 0).putExtra("directoryname", Constants.PDFEbookEnglish).putExtra("notificationid", 7)
        runService(i)
        // The failure shows as progress -1, and no file may be left under the issue name.
        assertTrue(feed.waitFor { -1 in progress })
        assertFalse(File(app.getDir(Constants.PDFEbookEnglish, Context.MODE_PRIVATE), "Missing").exists())
    }

    @Test fun recreatedEbookTabStillListsTheBooks() {
        // The older e-book screen reads an XML list, served here from a second stand-in server's files.
        val dir = Files.createTempDirectory("ebookxml").toFile().also { File(it, "files").mkdir() }
        File(dir, "files/ebooks.xml").writeText("<items><item><entity_id>1</entity_id><name>Yearbook 2024</name><link>https://example.org/yb</link></item></items>")
        // A second FeedServer on port 0, which takes any free port, serves the XML list. The
        // static EBOOK_ENG_URL is pointed at it, and the finally block restores the URL and stops
        // the server.
        val xml = FeedServer.start(dir, 0)
        val url = Constants.EBOOK_ENG_URL
        Constants.EBOOK_ENG_URL = xml.baseUrl() + "files/ebooks.xml"
        try {
            val c = Robolectric.buildActivity(EbookActivity::class.java, Intent(app, EbookActivity::class.java).putExtra("category", quickLink)).setup()
            assertTrue(feed.waitFor { "Yearbook 2024" in Media.texts(c.get()) })
            // recreate destroys and rebuilds the activity, so the list has to be loaded or
            // restored again after it.
            c.recreate()
            assertTrue(feed.waitFor { "Yearbook 2024" in Media.texts(c.get()) })
        } finally {
            Constants.EBOOK_ENG_URL = url
            xml.stop()
        }
    }

    @Test fun recreatedScreenStillListsTheIssues() {
        val c = Robolectric.buildActivity(NewEbookActivity::class.java, Intent(app, NewEbookActivity::class.java).putExtra("category", quickLink)).setup()
        assertTrue(feed.waitFor { "May 2024" in Media.texts(c.get()) })
        c.recreate()
        assertTrue(feed.waitFor { "May 2024" in Media.texts(c.get()) })
    }
}
