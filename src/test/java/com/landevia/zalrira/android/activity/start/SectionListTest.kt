/*
 * Holds two tests. The first checks how AurPadheyActivity pages through a section of 25 generated
 * articles. It puts the chosen section into the DetailPageList singleton as MainActivity does,
 * builds the list with the section's extras, then scrolls to the last row to trigger each next
 * page. It checks that each start offset is requested and that the row count grows. The second
 * test writes version-2 tables into the app's database file with raw SQL, drops any cached
 * AppDatabase instance, and reads back through the DAOs to check that the stored values survive
 * the upgrade.
 */
package com.landevia.zalrira.android.activity.start

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.database.DBConstants
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.AurPadheyActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J4: a section's article list ("view all" / drawer item) pages by start=0,10,20 as it scrolls and stops at a short page. */
@RunWith(RobolectricTestRunner::class)
class SectionListTest {
    @get:Rule
    val feed = FeedServerRule(StartTestSupport.dataDir(25))

    @Test
    fun listPagesByStartUntilAShortPage() {
        val app = RuntimeEnvironment.getApplication()
        Helper.saveIntValueInPrefs(app, "preferred_language", Constants.KEY_LANG_ENGLISH)
        val home = StartTestSupport.loadHome()
        // The !! and first() make the test fail if the home JSON lacks the "ca" category or its
        // sections.
        val category = home.items!!.appCategorys!!.first { it.id == "ca" }
        val section = category.sub!!.first()
        // What MainActivity.callfroaurpadey sends for a side-menu child.
        DetailPageList.getInstance().setmSubcategory(Gson().toJson(section))
        // Both the section, as JSON, and its category object are set before the screen is built,
        // because the activity reads them from the singleton.
        DetailPageList.getInstance().setmCategory(category)
        val intent = Intent(app, AurPadheyActivity::class.java)
            .putExtra("sub_key", section.subKey).putExtra("type", section.type)
            .putExtra("sub_label", section.subLabel).putExtra("sub_label_en", section.subLabelEn)
        val list = Robolectric.buildActivity(AurPadheyActivity::class.java, intent).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv_view_all)

        // Looks for a request for this section and offset in English. For example, start=10
        // matches "section=current-affairs&start=10&lang=1".
        fun requested(start: Int) = feed.server.requests().any { it.contains("section=current-affairs&start=$start&lang=1") }
        fun rows() = rv.adapter?.itemCount ?: 0
        // The first page, start=0, must fill at least 10 rows.
        assertTrue(feed.waitFor { requested(0) && rows() >= 10 })
        for (start in listOf(10, 20)) {
            val before = rows()
            // Scrolling to the last row is what asks for the next page.
            rv.scrollToPosition(rows() - 1)
            // The count is taken before the scroll to prove growth. For example, 10 rows, then a
            // request with start=10, then more than 10 rows.
            assertTrue(feed.waitFor { requested(start) && rows() > before })
        }
        // The third page held 5 articles: a short page ends the paging.
        assertTrue(rows() >= 25)
        rv.scrollToPosition(rows() - 1)
        // The check never holds, so this just idles for 500 ms to let any further request arrive.
        feed.waitFor(500) { false }
        // After the short page of 5, no request for start=30 may have been sent.
        assertFalse(requested(30))
    }

    @Test
    fun storedArticlesAndBookmarksKeepTheirColumnsWhenAVersion2DatabaseIsUpgraded() {
        val app = RuntimeEnvironment.getApplication()
        // getDatabasePath points into the app's databases folder, which may not exist yet in a
        // fresh test environment, hence the mkdirs.
        val file = app.getDatabasePath(DBConstants.DB_NAME)
        file.parentFile!!.mkdirs()
        // The tables as version 2 of the app left them (version 1 plus the AUTHOR columns), with an
        // article and an article bookmark stored.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `NewsListingTable` (`_id` TEXT NOT NULL, `LANGUAGE_ID` TEXT, `TITLE` TEXT, `SUMMARY` TEXT, `BODY` TEXT, `PUBLISH_DATE` TEXT, `WHAT` TEXT, `WHEN_VALUE` TEXT, `WHO` TEXT, `WHERE_VALUE` TEXT, `WHY` TEXT, `IMP_CA` TEXT, `PATH` TEXT, `THUMBNAIL_PATH` TEXT, `INDEXED_TYPE` TEXT, `YOUTUBE_VIDEO_ID` TEXT, `QUIZ_ID` TEXT, `URL_TITLE` TEXT, `SHARE_URL` TEXT, `sub_key` TEXT, `AUTHOR` TEXT DEFAULT '' NOT NULL, PRIMARY KEY(`_id`))")
            db.execSQL("CREATE TABLE `QuizListingTable` (`_id` TEXT NOT NULL, `category` TEXT, `description` TEXT, `imageUrl` TEXT, `price` TEXT, `quesCount` TEXT, `quiztype` TEXT, `spacial_price` TEXT, `subcategory` TEXT, `title` TEXT, `is_downloaded` INTEGER NOT NULL, `mock_url` TEXT NOT NULL DEFAULT '', `row_count` TEXT, PRIMARY KEY(`_id`))")
            db.execSQL("CREATE TABLE `QuizTable` (`_id` TEXT NOT NULL, `ans1` TEXT, `ans2` TEXT, `ans3` TEXT, `ans4` TEXT, `explanation` TEXT, `language_id` TEXT, `option1` TEXT, `option2` TEXT, `option3` TEXT, `option4` TEXT, `question_text` TEXT, `quiz_id` TEXT, `title` TEXT, `reward_earned` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
            db.execSQL("CREATE TABLE `BookMarkTable` (`_id` TEXT NOT NULL, `LANGUAGE_ID` TEXT, `TITLE` TEXT, `SUMMARY` TEXT, `BODY` TEXT, `PUBLISH_DATE` TEXT, `WHAT` TEXT, `WHEN_VALUE` TEXT, `WHO` TEXT, `WHERE_VALUE` TEXT, `WHY` TEXT, `IMP_CA` TEXT, `PATH` TEXT, `THUMBNAIL_PATH` TEXT, `INDEXED_TYPE` TEXT, `YOUTUBE_VIDEO_ID` TEXT, `QUIZ_ID` TEXT, `URL_TITLE` TEXT, `doc_type` TEXT, `quiz_correct_answer` TEXT, `SHARE_URL` TEXT, `AUTHOR` TEXT DEFAULT '' NOT NULL, PRIMARY KEY(`_id`))")
            db.execSQL("INSERT INTO NewsListingTable (_id, LANGUAGE_ID, TITLE, sub_key, AUTHOR) VALUES ('3001', '1', 'Article number 1', 'current-affairs', 'Desk')")
            db.execSQL("INSERT INTO BookMarkTable (_id, TITLE, WHERE_VALUE, WHEN_VALUE, doc_type) VALUES ('2001', 'Cabinet clears river link plan', 'New Delhi', 'Monday', 'article_doc_type')")
            // Setting version writes SQLite's user_version, so AppDatabase sees a version-2 file
            // that it must upgrade.
            db.version = 2
        }
        AppDatabase.getInstance(app).cleanUp() // drop an instance a test before opened on its own files
        assertEquals("Desk", AppDatabase.getInstance(app).newsListDocDao.getSingleDocs("3001").AUTHOR)
        // single() fails if the upgrade lost the bookmark or duplicated it.
        val bookmark = AppDatabase.getInstance(app).bookMarksDao.getAllBookMark(DBConstants.ARTICLE_DOC_TYPE).single()
        // The WHERE_VALUE and WHEN_VALUE columns come back as the WHERE and WHEN fields. The list
        // order pairs each expected value with its field.
        assertEquals(listOf("New Delhi", "Monday"), listOf(bookmark.WHERE, bookmark.WHEN))
    }
}
