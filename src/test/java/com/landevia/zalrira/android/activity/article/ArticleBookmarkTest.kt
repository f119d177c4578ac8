package com.landevia.zalrira.android.activity.article

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.TextView
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.database.DBConstants
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.ArticleDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J6: the detail screen's bookmark icon asks for login when logged out; logged in it adds and removes the bookmark on the server. */
@RunWith(RobolectricTestRunner::class)
class ArticleBookmarkTest {
    @get:Rule
    val feed = FeedServerRule(ArticleTestSupport.dataDir())

    private fun openArticle(): ArticleDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        val home = ArticleTestSupport.loadHome(app)
        val sub = ArticleTestSupport.caSection(home)
        val docs = ArticleTestSupport.sectionDocs(home, sub)
        val activity = Robolectric.buildActivity(ArticleDetailActivity::class.java,
            ArticleTestSupport.detailIntent(app, home, sub, docs, 1)).setup().get()
        feed.waitFor { feed.server.requests().any { it.contains("feed/detail") } }
        return activity
    }

    private fun tapBookmark(activity: Activity) = activity.findViewById<View>(R.id.iv_bookmark_toolbar).performClick()

    @Test
    fun loggedOutAsksForLoginThenBookmarksAndRemoves() {
        val activity = openArticle()
        tapBookmark(activity)
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        assertEquals(1234, login.requestCode)
        assertTrue(feed.server.requests().none { it.contains("bookmarks/") })

        ArticleTestSupport.signIn(feed, login.intent)
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, Intent())

        tapBookmark(activity)
        val saved = activity.getString(R.string.bookmark_saved_successfully)
        assertTrue(feed.waitFor { ShadowToast.showedToast(saved) })
        assertTrue(DetailPageList.getInstance().docs[1].isBookmarkonline)

        tapBookmark(activity)
        val removed = activity.getString(R.string.bookmark_removed_successfully)
        assertTrue(feed.waitFor { ShadowToast.showedToast(removed) })
        val calls = feed.server.requests().filter { it.contains("bookmarks/v2/") }
        assertEquals(listOf("add", "delete"), calls.map { it.substringAfter("bookmarks/v2/") })
    }

    @Test
    fun serverErrorOnBookmarkShowsTheErrorToast() {
        val activity = openArticle()
        tapBookmark(activity)
        val login = shadowOf(activity).nextStartedActivityForResult
        ArticleTestSupport.signIn(feed, login.intent)
        feed.server.stop()

        tapBookmark(activity)
        val error = activity.getString(R.string.someerror)
        assertTrue(feed.waitFor { ShadowToast.showedToast(error) })
        assertEquals(false, DetailPageList.getInstance().docs[1].isBookmarkonline)
    }

    @Test
    fun bookmarksKeepWhereAndWhenWhenAVersion2DatabaseIsUpgraded() {
        val app = RuntimeEnvironment.getApplication()
        val file = app.getDatabasePath(DBConstants.DB_NAME)
        file.parentFile!!.mkdirs()
        // The tables as version 2 of the app left them, with one stored article bookmark.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `NewsListingTable` (`_id` TEXT NOT NULL, `LANGUAGE_ID` TEXT, `TITLE` TEXT, `SUMMARY` TEXT, `BODY` TEXT, `PUBLISH_DATE` TEXT, `WHAT` TEXT, `WHEN_VALUE` TEXT, `WHO` TEXT, `WHERE_VALUE` TEXT, `WHY` TEXT, `IMP_CA` TEXT, `PATH` TEXT, `THUMBNAIL_PATH` TEXT, `INDEXED_TYPE` TEXT, `YOUTUBE_VIDEO_ID` TEXT, `QUIZ_ID` TEXT, `URL_TITLE` TEXT, `SHARE_URL` TEXT, `sub_key` TEXT, `AUTHOR` TEXT DEFAULT '' NOT NULL, PRIMARY KEY(`_id`))")
            db.execSQL("CREATE TABLE `QuizListingTable` (`_id` TEXT NOT NULL, `category` TEXT, `description` TEXT, `imageUrl` TEXT, `price` TEXT, `quesCount` TEXT, `quiztype` TEXT, `spacial_price` TEXT, `subcategory` TEXT, `title` TEXT, `is_downloaded` INTEGER NOT NULL, `mock_url` TEXT NOT NULL DEFAULT '', `row_count` TEXT, PRIMARY KEY(`_id`))")
            db.execSQL("CREATE TABLE `QuizTable` (`_id` TEXT NOT NULL, `ans1` TEXT, `ans2` TEXT, `ans3` TEXT, `ans4` TEXT, `explanation` TEXT, `language_id` TEXT, `option1` TEXT, `option2` TEXT, `option3` TEXT, `option4` TEXT, `question_text` TEXT, `quiz_id` TEXT, `title` TEXT, `reward_earned` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
            db.execSQL("CREATE TABLE `BookMarkTable` (`_id` TEXT NOT NULL, `LANGUAGE_ID` TEXT, `TITLE` TEXT, `SUMMARY` TEXT, `BODY` TEXT, `PUBLISH_DATE` TEXT, `WHAT` TEXT, `WHEN_VALUE` TEXT, `WHO` TEXT, `WHERE_VALUE` TEXT, `WHY` TEXT, `IMP_CA` TEXT, `PATH` TEXT, `THUMBNAIL_PATH` TEXT, `INDEXED_TYPE` TEXT, `YOUTUBE_VIDEO_ID` TEXT, `QUIZ_ID` TEXT, `URL_TITLE` TEXT, `doc_type` TEXT, `quiz_correct_answer` TEXT, `SHARE_URL` TEXT, `AUTHOR` TEXT DEFAULT '' NOT NULL, PRIMARY KEY(`_id`))")
            db.execSQL("INSERT INTO BookMarkTable (_id, TITLE, WHERE_VALUE, WHEN_VALUE, doc_type) VALUES ('2001', 'Cabinet clears river link plan', 'New Delhi', 'Monday', 'article_doc_type')")
            db.version = 2
        }
        AppDatabase.getInstance(app).cleanUp() // drop an instance a test before opened on its own files
        val stored = AppDatabase.getInstance(app).bookMarksDao.getAllBookMark(DBConstants.ARTICLE_DOC_TYPE).single()
        assertEquals(listOf("New Delhi", "Monday"), listOf(stored.WHERE, stored.WHEN))
    }
}
