/*
 * Routes reads and writes for feed docs, bookmarks and downloaded quizzes to the DAOs of the
 * shared AppDatabase instance. Every insert, and the feed delete, runs in a new Thread that is
 * started and never awaited, so callers get no result and no completion signal. The getters and
 * the bookmark deletes run on the caller's thread. After their DAO work the public methods call
 * cleanUp() on the database instance. Bookmarks are stored as BookmarkDoc, and Doc inputs are
 * first converted through castInDocsBooks.
 */
package com.landevia.zalrira.android.activity.database

import android.content.Context
import android.util.Log
import com.landevia.zalrira.android.activity.data.model.BookmarkDoc
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.quiz.QuizDocItem
import com.landevia.zalrira.android.activity.data.model.quiz.QuizListItem

object DBHelper {

    /**
     * Returns true once the doc type has 50 or more bookmarks: 49 stored gives false, and 50 gives
     * true. Runs on the caller's thread.
     */
    fun getBookMarkTotalRows(mContext: Context?, doc_type: String?): Boolean {
        val books = AppDatabase.getInstance(mContext).bookMarksDao.getAllBookMark(doc_type)

        var bookMarkLimitCount = false
        if (books.size > 49) {
            bookMarkLimitCount = true
        }

        AppDatabase.getInstance(mContext).cleanUp()
        return bookMarkLimitCount
    }

    /**
     * Stamps subKey on each doc, then inserts the whole list in one DAO call on a background
     * thread. A null subKey, or a doc with a null PUBLISH_DATE, throws inside the loop. The outer
     * catch swallows it, so no doc of that list is inserted and cleanUp is skipped.
     */
    fun insertAllDocs(mContext: Context?, doclist: List<Doc>?, subKey: String?) {
        val insertThread = Thread {
            try {
                if (doclist != null && doclist.isNotEmpty()) {
                    for (i in doclist.indices) {
                        doclist[i].sub_key = subKey!!
                        Log.e("DataBaseNull", doclist[i].PUBLISH_DATE!!)

                    }
                    val docs = doclist.toTypedArray()
                    if (docs.isNotEmpty()) {
                        try {
                            // A DAO failure is logged here, and execution still reaches cleanUp.
                            AppDatabase.getInstance(mContext).newsListDocDao.insertAllDoc(*docs)
                        } catch (e: Exception) {
                            Log.e("DatabaseException", e.toString())
                        }

                    }
                }
                AppDatabase.getInstance(mContext).cleanUp()

            } catch (e: Exception) {

            }
        }
        insertThread.start()

    }
    /**
     * Removes the stored docs for subKey on a background thread and returns at once.
     */
    fun deleteDocsRows(mContext: Context?, subKey: String?) {
        val deleteThread = Thread {

            val database = AppDatabase.getInstance(mContext)
            database.newsListDocDao.deleteDocs(subKey)

            database.cleanUp()

        }
        deleteThread.start()

    }
    /**
     * A null docs skips the insert but still calls cleanUp; a non-null docs with a null subKey
     * throws before the insert.
     */
    fun insertSigleDoc(mContext: Context?, docs: Doc?, subKey: String?) {
        val insertThread = Thread {
            if (docs != null) {
                docs.sub_key = subKey!!
                AppDatabase.getInstance(mContext).newsListDocDao.insertSingleDoc(docs)
            }
            AppDatabase.getInstance(mContext).cleanUp()

        }
        insertThread.start()

    }

    /**
     * Converts the Doc to a BookmarkDoc and inserts it off the caller's thread. doc_type is not
     * used here; the stored doc_type comes from the Doc itself.
     */
    fun insertBookMarkRow(mContext: Context?, docInserted: Doc, doc_type: String?) {
        val insertThread = Thread {
            val doc = castInDocsBooks(docInserted)
            val insertedID = AppDatabase.getInstance(mContext).bookMarksDao.insertSingleDocBook(doc)
            Log.e("TAG", "insertedID $insertedID")
            AppDatabase.getInstance(mContext).cleanUp()
        }

        insertThread.start()

    }

    /**
     * Overload for callers that already hold a BookmarkDoc; the id returned by the DAO is only
     * logged.
     */
    fun insertBookMarkRow(mContext: Context?, bookmark: BookmarkDoc) {
        val insertThread = Thread {
            val insertedID = AppDatabase.getInstance(mContext).bookMarksDao.insertSingleDocBook(bookmark)
            Log.e("TAG", "insertedID $insertedID")
            AppDatabase.getInstance(mContext).cleanUp()
        }

        insertThread.start()

    }

    /**
     * Unlike the inserts, this runs on the caller's thread. The Doc is converted first, so the DAO
     * receives a BookmarkDoc built from the same fields.
     */
    fun deleteBookMarkArticle(mContext: Context?, docDelete: Doc) {
        val doc = castInDocsBooks(docDelete)

        val delete = AppDatabase.getInstance(mContext).bookMarksDao.deleteSingleDocBook(doc)
        Log.e("TAG", "delete $delete")
        AppDatabase.getInstance(mContext).cleanUp()
    }

    fun deleteBookMarkArticle(mContext: Context?, docDelete: BookmarkDoc) {
        val delete = AppDatabase.getInstance(mContext).bookMarksDao.deleteSingleDocBook(docDelete)
        Log.e("TAG", "delete $delete")
        AppDatabase.getInstance(mContext).cleanUp()
    }


    /**
     * Same background pattern as insertAllDocs but without sub_key stamping; both the DAO call and
     * the outer block log their exceptions.
     */
    fun insertAllQuizDocs(mContext: Context?, doclist: List<QuizDocItem>?) {
        val insertThread = Thread {
            try {
                if (doclist != null && doclist.isNotEmpty()) {
                    val docs = doclist.toTypedArray()
                    if (docs.isNotEmpty()) {
                        try {

                            AppDatabase.getInstance(mContext).quizItemDocDao.insertAllDoc(*docs)

                        } catch (e: Exception) {

                            Log.e("DatabaseException", e.toString())
                        }

                    }
                }
                AppDatabase.getInstance(mContext).cleanUp()

            } catch (e: Exception) {
                Log.e("DatabaseException", e.toString())
            }
        }
        insertThread.start()

    }

    /**
     * Synchronous lookup of the quiz docs for quiz_id; a null result from the DAO makes the !!
     * throw NullPointerException.
     */
    fun getQuizwithquizID(mContext: Context?, quiz_id: String?): List<QuizDocItem> {
        val singleQuizDocs = AppDatabase.getInstance(mContext).quizItemDocDao.getSingleQuizDocs(quiz_id)
        AppDatabase.getInstance(mContext).cleanUp()
        return singleQuizDocs!!

    }

    /**
     * Stores quiz list entries in one DAO call on a background thread and logs any failure.
     */
    fun insertAllListQuizDocs(mContext: Context?, doclist: List<QuizListItem>?) {
        val insertThread = Thread {
            try {
                if (doclist != null && doclist.isNotEmpty()) {
                    val docs = doclist.toTypedArray()
                    if (docs.isNotEmpty()) {
                        try {

                            AppDatabase.getInstance(mContext).quizListItemDao.insertAllDoc(*docs)

                        } catch (e: Exception) {

                            Log.e("DatabaseException", e.toString())
                        }

                    }
                }
                AppDatabase.getInstance(mContext).cleanUp()

            } catch (e: Exception) {
                Log.e("DatabaseException", e.toString())
            }
        }
        insertThread.start()

    }

    /**
     * Synchronous read of all downloaded quiz docs; a null DAO result throws at the !!.
     */
    fun getAllDownloadedQuizzes(mContext: Context?): List<QuizDocItem> {

        val allQuizDocs = AppDatabase.getInstance(mContext).quizItemDocDao.allQuizDocs
        AppDatabase.getInstance(mContext).cleanUp()

        return allQuizDocs!!

    }

    /**
     * Synchronous read of all stored quiz list entries; a null DAO result throws at the !!.
     */
    fun getAllListDownloadedQuizzes(mContext: Context?): List<QuizListItem?> {

        val allQuizDocs = AppDatabase.getInstance(mContext).quizListItemDao.allQuizDocs
        AppDatabase.getInstance(mContext).cleanUp()

        return allQuizDocs!!

    }

    /**
     * Copies the listed fields one by one into a new BookmarkDoc. sub_key is not among them, and
     * any other BookmarkDoc field keeps its default.
     */
    private fun castInDocsBooks(docs: Doc): BookmarkDoc {
        val doc = BookmarkDoc()
        doc.PUBLISH_DATE = docs.PUBLISH_DATE
        doc.ID = docs.ID
        doc.TITLE = docs.TITLE
        doc.URL_TITLE = docs.URL_TITLE
        doc.LANGUAGE_ID = docs.LANGUAGE_ID
        doc.PATH = docs.PATH
        doc.WHAT = docs.WHAT
        doc.WHERE = docs.WHERE
        doc.QUIZ_ID = docs.QUIZ_ID
        doc.WHO = docs.WHO
        doc.WHY = docs.WHY
        doc.YOUTUBE_VIDEO_ID = docs.YOUTUBE_VIDEO_ID
        doc.SUMMARY = docs.SUMMARY
        doc.BODY = docs.BODY
        doc.INDEXED_TYPE = docs.INDEXED_TYPE
        doc.WHEN = docs.WHEN
        doc.doc_type = docs.doc_type
        doc.SHARE_URL = docs.SHARE_URL
        doc.THUMBNAIL_PATH = docs.THUMBNAIL_PATH
        return doc
    }
}
