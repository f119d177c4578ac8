/*
 * Tests the e-paper path from category, to edition, to page list, then the download of an issue's
 * pages through EPaperDownloadNewService and how saved issues are listed and opened. Each screen
 * is built from the intent the previous screen started. One test passes those intents through a
 * Parcel first, so the extras are checked as a device would deliver them. A saved issue is a
 * folder under the EPaperEnglish private directory, named from the edition and the issue, holding
 * one numbered .jpg per page.
 */
package com.landevia.zalrira.android.activity.media

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.service.EPaperDownloadNewService
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.DownloadActivity
import com.landevia.zalrira.android.activity.ui.activity.OpenDownloadFileWebViewActivity
import com.landevia.zalrira.android.activity.ui.activity.epaper.ActivityEpaperCategory
import com.landevia.zalrira.android.activity.ui.activity.epaper.ActivityEpaperCategoryList
import com.landevia.zalrira.android.activity.ui.activity.epaper.ActivityEpaperList
import com.landevia.zalrira.android.activity.ui.fragment.DownloadedEPaperFragment
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EpaperJobsTest {
    @get:Rule val feed = FeedServerRule()
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Taps the view with the given id in the first row, which must already be bound.
     */
    private fun tap(rv: RecyclerView, id: Int) =
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(id).performClick()

    @Test fun categoryThenEditionShowsTheServerPagesAndDownloadsThem() {
        val i = Intent(app, ActivityEpaperCategory::class.java).putExtra("category", Media.buttonCategory(Media.start(app), "epaper"))
        val cats = Robolectric.buildActivity(ActivityEpaperCategory::class.java, i).setup().get()
        assertTrue(feed.waitFor { "Daily Edition" in Media.texts(cats) })
        // Tapping the first category's image starts the edition list; the editions come with that
        // intent, with no wait.
        tap(cats.findViewById(R.id.rv_epaper_cat), R.id.iv_epaper_adapter)

        val editions = Robolectric.buildActivity(ActivityEpaperCategoryList::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue("Delhi" in Media.texts(editions))
        // Tapping the first edition's name starts the page list, which then loads its pages from
        // the server.
        tap(editions.findViewById(R.id.rv_epaper_cat), R.id.tv_epaper_adapter)

        val pages = Robolectric.buildActivity(ActivityEpaperList::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(feed.waitFor { pages.findViewById<ViewPager2>(R.id.vp2_epaper).adapter?.itemCount == 1 })
        // Choosing an edition also saves its city under edition_city_name.
        assertEquals("Delhi", Helper.getPrefrences(app).getString("edition_city_name", ""))

        // Download the issue's pages into the app folder.
        pages.findViewById<View>(R.id.rl_notify_downloadnewspaper).performClick()
        val start = shadowOf(app).nextStartedService
        // The download service is run by hand from the intent that the notify-download tap
        // started.
        Robolectric.buildService(EPaperDownloadNewService::class.java, start).create().startCommand(0, 1)
        val issue = File(app.getDir(Constants.EPaperEnglish, Context.MODE_PRIVATE), "Delhi#2024-05-10")
        // Polled by length, since the file can exist while it is still being written; once the
        // sizes match, the bytes are compared in full.
        assertTrue(feed.waitFor(10000) { File(issue, "0.jpg").length() == File("stubs/feed-data/files/sample.png").length() })
        assertArrayEquals(File("stubs/feed-data/files/sample.png").readBytes(), File(issue, "0.jpg").readBytes())

        // ...and it is listed under Downloads.
        val dl = Robolectric.buildActivity(DownloadActivity::class.java, Intent(app, DownloadActivity::class.java)).setup().get()
        assertTrue(feed.waitFor { Media.texts(dl).any { it.contains("Delhi") } })
        // ...and opens with its page.
        tap(dl.supportFragmentManager.fragments.filterIsInstance<DownloadedEPaperFragment>().single().recyclerView!!, R.id.openpdf_ebbok)
        val viewer = Robolectric.buildActivity(OpenDownloadFileWebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // One page was downloaded, so the viewer's pager holds one page.
        assertEquals(1, viewer.findViewById<ViewPager>(R.id.pdfViewPager).adapter?.count)
    }

    @Test fun downloadedIssueShowsItsPagesInPageOrder() {
        // Twelve pages, named as EPaperDownloadNewService saves them.
        val issue = File(app.getDir(Constants.EPaperEnglish, Context.MODE_PRIVATE), "Delhi#2024-05-10").apply { mkdirs() }
        (0..11).forEach { File("stubs/feed-data/files/sample.png").copyTo(File(issue, "$it.jpg")) }
        // As DownloadedEBookAdapter opens a saved e-paper.
        val i = Intent(app, OpenDownloadFileWebViewActivity::class.java).putExtra("directoryname", Constants.EPaperEnglish)
            .putExtra("downloadurl", "Delhi#2024-05-10").putExtra("tag", "EPaper")
        val viewer = Robolectric.buildActivity(OpenDownloadFileWebViewActivity::class.java, i).setup().get()
        // Twelve pages make the order show: sorted as plain strings, 10.jpg and 11.jpg would come
        // before 2.jpg. The viewer must list them from 0 to 11 in number order.
        assertEquals((0..11).map { "$it.jpg" }, viewer.mPaperArrayList.map { File(it).name })
    }

    @Test fun pagesAreReadFromTheCategorySubUrlWhenTheIntentsAreParcelled() {
        val i = Intent(app, ActivityEpaperCategory::class.java).putExtra("category", Media.buttonCategory(Media.start(app), "epaper"))
        val cats = Robolectric.buildActivity(ActivityEpaperCategory::class.java, i).setup().get()
        assertTrue(feed.waitFor { "Daily Edition" in Media.texts(cats) })
        tap(cats.findViewById(R.id.rv_epaper_cat), R.id.iv_epaper_adapter)
        // Each intent is round-tripped through a parcel, so the category extra must read back
        // correctly and the later screens must still reach their pages.
        val editions = Robolectric.buildActivity(ActivityEpaperCategoryList::class.java, delivered(shadowOf(app).nextStartedActivity)).setup().get()
        tap(editions.findViewById(R.id.rv_epaper_cat), R.id.tv_epaper_adapter)
        val pages = Robolectric.buildActivity(ActivityEpaperList::class.java, delivered(shadowOf(app).nextStartedActivity)).setup().get()
        assertTrue(feed.waitFor { pages.findViewById<ViewPager2>(R.id.vp2_epaper).adapter?.itemCount == 1 })
    }

    /** The intent as the started activity gets it on a device: written to a parcel and read back. */
    private fun delivered(intent: Intent): Intent {
        val parcel = Parcel.obtain()
        try {
            // Writing leaves the parcel's position at its end, so it is rewound to 0 before
            // reading.
            intent.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            // The extras class loader is set so that the app's own Parcelable extras can be read
            // back.
            return Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(app.classLoader) }
        } finally {
            // Recycling in finally returns the parcel to its pool even if reading throws.
            parcel.recycle()
        }
    }
}
