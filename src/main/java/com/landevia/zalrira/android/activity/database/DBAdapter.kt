/*
 * Wraps one SQLite connection, obtained through the nested SQLiteOpenHelper, and reads offline
 * article rows and quiz bookmark rows from it into model objects. The open connection lives in the
 * shared db field. open() creates or reopens it, retriveAll() and drop() use whatever it holds,
 * and close() releases it, so open() must run before those two. The bookmark reader and both
 * clearing methods instead build a second DBAdapter on the same context and open and close that
 * one themselves. Table and column names come from the companion constants.
 */
package com.landevia.zalrira.android.activity.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteDatabaseLockedException
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.landevia.zalrira.android.activity.data.model.QuizBookmark
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.utility.Helper

class DBAdapter(private val context: Context) {

    /**
     * Column name for the publish date, which retriveAll() reads into PUBLISH_DATE.
     */
    val DATE = "date"

    /**
     * Helper bound to DATABASE_NAME and DATABASE_VERSION; every connection this adapter opens
     * comes from its writableDatabase.
     */
    var DBHelper: DatabaseHelper = DatabaseHelper(context)

    /**
     * Current connection. It is null until open() runs, and after close() it still holds the
     * closed instance, which open() then replaces.
     */
    var db: SQLiteDatabase? = null
    /**
     * Drops the offline article table on the current connection; nothing happens while db is null,
     * because the call goes through ?..
     */
    fun drop() {
        db?.execSQL("DROP TABLE " + DATABASE_TABLE)
    }

    /**
     * Synchronized together with close() so two threads cannot race on db. It reuses the held
     * connection while it is still open and otherwise asks the helper for a writable one, which
     * may throw if the file cannot be opened.
     */
    @Synchronized
    @Throws(SQLiteDatabaseLockedException::class)
    fun open(): SQLiteDatabase? {

        if (db != null) {
            if (!db!!.isOpen) {
                db = DBHelper.writableDatabase
            }
        } else {
            db = DBHelper.writableDatabase
        }
        return db
    }

    /**
     * Closes only an open connection, so calling it twice or before open() does nothing; db keeps
     * the closed instance.
     */
    @Synchronized
    fun close() {
        if (db != null && db!!.isOpen) {
            db?.close()
        }
    }

    /**
     * Requires open() first: when db is null no query runs and the result is null rather than an
     * empty list. Rows come newest first by _id and each becomes one Doc; the cursor is closed
     * before returning.
     */
    fun retriveAll(): ArrayList<Doc>? {

        val cursor = db?.rawQuery("select * from $DATABASE_TABLE ORDER BY _id DESC", null)
        var offlineRetrivedData: ArrayList<Doc>? = null
        if (cursor != null) {

            // Positions on the first row and advances once per iteration, so exactly count rows
            // are read; with zero rows the loop never runs and an empty list is returned.
            cursor.moveToFirst()
            offlineRetrivedData = ArrayList()

            for (i in 0 until cursor.count) {

                val details = Doc().apply {
                    TITLE = cursor.getString(cursor.getColumnIndex(DBAdapter.TITLE))
                    PUBLISH_DATE = cursor.getString(cursor.getColumnIndex(DATE))
                    PATH = cursor.getString(cursor.getColumnIndex(_PATH))
                    INDEXED_TYPE = cursor.getString(cursor.getColumnIndex(_INDEXED_TYPE))
                    // The jwlplayer_url column is what fills the Doc's video id field.
                    YOUTUBE_VIDEO_ID = cursor.getString(cursor.getColumnIndex(JWPLAYER_URL))
                    QUIZ_ID = cursor.getString(cursor.getColumnIndex(DBAdapter.QUIZ_ID))
                    // URL_TITLE is read in its own try, so a failing read is printed and leaves
                    // only that field at its default.
                    try {
                        URL_TITLE = cursor.getString(cursor.getColumnIndex(DBAdapter.URL_TITLE))

                    } catch (e: Exception) {
                        println(e)
                    }

                    // These reads share one try. If any of them throws, the reads after it are
                    // skipped and keep their defaults; for example, a failure on _WHAT leaves WHAT
                    // through delete unset while ID and WHO are kept.
                    try {
                        ID = cursor.getString(cursor.getColumnIndex(DBAdapter.ID))
                        WHO = cursor.getString(cursor.getColumnIndex(_WHO))
                        WHAT = cursor.getString(cursor.getColumnIndex(_WHAT))
                        WHEN = cursor.getString(cursor.getColumnIndex(_WHEN))
                        WHERE = cursor.getString(cursor.getColumnIndex(_WHERE))
                        WHY = cursor.getString(cursor.getColumnIndex(_WHY))
                        delete = cursor.getString(cursor.getColumnIndex(DELET))
                    } catch (e: Exception) {
                        println(e)
                    }

                    // body
                    val body_offline = cursor.getString(cursor.getColumnIndex(DBAdapter.BODY))
                    // A non-empty body keeps body and summary separate. A null or empty body makes
                    // BODY fall back to the summary column, so both fields then hold the same
                    // text.
                    if (cursor.getString(cursor.getColumnIndex(DBAdapter.BODY)) != null && cursor.getString(cursor.getColumnIndex(DBAdapter.BODY)) != "") {
                        Log.d("db", "body is not null" + cursor.getString(cursor.getColumnIndex(DBAdapter.BODY)))

                        BODY = body_offline
                        SUMMARY = cursor.getString(cursor.getColumnIndex(DBAdapter.SUMMARY))

                    } else {

                        Log.d("db", "body is null" + cursor.getString(cursor.getColumnIndex(DBAdapter.BODY)))
                        BODY = cursor.getString(cursor.getColumnIndex(DBAdapter.SUMMARY))
                        SUMMARY = cursor.getString(cursor.getColumnIndex(DBAdapter.SUMMARY))

                        if (QUIZ_ID != "" && QUIZ_ID != null) {

                            SUMMARY = cursor.getString(cursor.getColumnIndex(DBAdapter.SUMMARY))
                        }
                    }
                }


                offlineRetrivedData.add(details)
                cursor.moveToNext()
            }


        }
        cursor?.close()
        return offlineRetrivedData
    }

    /**
     * Supplies connections for DATABASE_NAME at DATABASE_VERSION; onCreate only prints a message
     * and onUpgrade does nothing, so no table is created or altered here.
     */
    class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

        override fun onCreate(db: SQLiteDatabase) {
            try {
                println("CREATE_TABLE_OFFLINE okk")
            } catch (e: Exception) {
                println("db create issue : $e")
            }

        }


        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    companion object {

        const val TITLE = "title"
        const val URL_TITLE = "url_title"
        const val SUMMARY = "summary"
        const val _PATH = "_path"
        const val BODY = "body"
        const val _WHO = "_who"
        const val _WHAT = "_what"
        const val _WHEN = "_when"
        const val _WHERE = "_where"
        const val _WHY = "_why"
        /**
         * Holds the same column name as DELETE; retriveAll() reads this column into the Doc's
         * delete field.
         */
        const val DELET = "deleteb"
        const val JWPLAYER_URL = "jwlplayer_url"
        const val _INDEXED_TYPE = "indexed_type"
        const val QUIZ_ID = "quiz_id"


        /**
         * Passed to SQLiteOpenHelper; a value higher than the version stored on disk makes the
         * helper call onUpgrade.
         */
        const val DATABASE_VERSION = 9
        const val DATABASE_NAME = "JOSHSSCDB"
        const val DATABASE_TABLE = "ssc"
        const val TABLE_QBOOKMARK = "BOOKMARK"
        const val TABLE_USER = "userinformation"
        const val DELETE = "deleteb"


        // Quiz Bookmark Table
        const val ID = "id"
        const val ANS = "ans"
        const val EXPLANATION = "explanation"
        const val QUES = "ques"

        // user

        const val MOBILE = "mobile"
        const val NICKNAME = "nickname"
        const val EMAIL = "email"
        const val USERID = "userid"

        const val ERROR = "error"
        const val ERRORMSG = "errorMsg"
        const val STATUS = "status"
        const val URL = "url"
        const val SUCCESSMSG = "successMsg"
    }

    /**
     * Opens a separate adapter, reads every row of the bookmark table and builds one QuizBookmark
     * per row. The preferred language is read from preferences once per row, the ID column fills
     * both the question id and the index, and the doc type is always the literal quiz_doc_type.
     * Any exception is printed, and the rows gathered so far are returned.
     */
    fun getQuizBookamrkQuestions(mContext: Context?): ArrayList<QuizBookmark> {
        val quizQuestionarray = ArrayList<QuizBookmark>()
        var mdbHelper: DBAdapter? = null
        try {
            mdbHelper = DBAdapter(mContext!!)
            val mDBHelper = mdbHelper.open()


            val allRows = mDBHelper!!.query(TABLE_QBOOKMARK, null, null, null, null, null, null)

            // use closes the cursor even when a row read throws.
            allRows.use {
            while (allRows.moveToNext()) {

                val quizResultLangId = Helper.getIntValueFromPrefs(mContext, "preferred_language").toString()

                val explanation = allRows.getString(allRows.getColumnIndex(EXPLANATION))
                val quizQuestionId = allRows.getString(allRows.getColumnIndex(ID))
                val quizQuestion = allRows.getString(allRows.getColumnIndex(QUES))
                val quizAnswer = allRows.getString(allRows.getColumnIndex(ANS))
                val quizQuestionIndex = allRows.getString(allRows.getColumnIndex(ID))
                val quiz_doc_type = "quiz_doc_type"

                quizQuestionarray.add(QuizBookmark(quiz_doc_type, explanation, quizQuestionId, quizResultLangId, quizQuestion, quizAnswer, quizQuestionIndex))


            }
            }
        } catch (e: SQLiteDatabaseLockedException) {


            e.printStackTrace()
        } catch (e: Exception) {


            e.printStackTrace()
        }

        // Closes only the separate adapter; this adapter's own db is left as it was.
        mdbHelper!!.close()
        return quizQuestionarray
    }

    /**
     * Deletes every row of the offline article table through a fresh adapter by passing a null
     * where clause; any failure is swallowed, and the connection is closed in finally.
     */
    fun clearOldArticleBookmarks(){
        val db = DBAdapter(context)
        var ssc: SQLiteDatabase? = null
        try {
            ssc= db.open()
            ssc?.delete(DATABASE_TABLE,null,null)

        } catch (e: Exception) {

        } finally {
            try {
                // After ssc is closed it is no longer open, so the adapter's close() then skips
                // its own close call.
                ssc?.close()
                db.close()
            } catch (e: NullPointerException) {
            }
        }

    }
    /**
     * Same pattern for the quiz bookmark table; if open() returns null, the delete is skipped.
     */
    fun clearOldQuizBookmarks(){
        val db = DBAdapter(context)
        try {
             db.open()?.delete(TABLE_QBOOKMARK,null,null)

        } catch (e: Exception) {

        } finally {
            try {
                db.close()
            } catch (e: NullPointerException) {
            }
        }

    }


}
