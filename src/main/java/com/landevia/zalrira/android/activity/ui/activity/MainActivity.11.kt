package com.landevia.zalrira.android.activity.ui.activity

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.clevertap.android.sdk.PushPermissionResponseListener
import com.landevia.zalrira.android.activity.IntertitialAdsIsLoaded
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.BookmarkDoc
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.QuizBookmark
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.database.DBAdapter
import com.landevia.zalrira.android.activity.databinding.ActivityMainBinding
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.renrivex.opensdk.AdListener

class MainActivity : ActivityBase(), MobileSubmitListener, AdListener,
    IntertitialAdsIsLoaded,PushPermissionResponseListener {

    lateinit var binding: ActivityMainBinding
     var model: Login? = null
    private var olddbAdapter: DBAdapter? = null
    private var docArrayList: ArrayList<Doc>? = null
    private var docQuizBookmarkList: ArrayList<QuizBookmark>? = null


    /**
     * Gathers legacy bookmarks from DBAdapter and the bookMarksDao rows into the two lists, then
     * offers a sync dialog. Nothing happens while model is null.
     */
    fun fetchOldBookmarks() {

        if (model != null) {
            olddbAdapter = DBAdapter(this@MainActivity)
            try {
                if (olddbAdapter != null) {
                    olddbAdapter!!.open()
                }
                try {
                    // Each read has its own try, so one failed read does not skip the others. A
                    // failed read leaves that list as it was.
                    docArrayList = olddbAdapter?.retriveAll()!!
                } catch (e: Exception) {
                }

                try {
                    docQuizBookmarkList = olddbAdapter?.getQuizBookamrkQuestions(this)!!

                } catch (e: Exception) {
                }

                try {
                    val db = AppDatabase.getInstance(this@MainActivity)
                    val listBookmarkList = db?.bookMarksDao?.getAllBookMark("article_doc_type") as ArrayList<BookmarkDoc>
                    val db2 = AppDatabase.getInstance(this@MainActivity)
                    val listInterestBookmark = db2?.bookMarksDao?.getAllBookMark("quiz_doc_type") as ArrayList<BookmarkDoc>
                    if (listBookmarkList != null && !listBookmarkList.isEmpty()) {
                        for (i in 0 until listBookmarkList.size) {
                            val model = listBookmarkList[i]
                            val doc = Doc()
                            doc.PUBLISH_DATE = model.PUBLISH_DATE
                            doc.ID = model.ID
                            doc.TITLE = model.TITLE
                            doc.URL_TITLE = model.URL_TITLE
                            doc.LANGUAGE_ID = model.LANGUAGE_ID
                            doc.PATH = model.PATH
                            doc.WHAT = model.WHAT
                            doc.WHERE = model.WHERE
                            doc.QUIZ_ID = model.QUIZ_ID
                            doc.WHO = model.WHO
                            doc.WHY = model.WHY
                            doc.YOUTUBE_VIDEO_ID = model.YOUTUBE_VIDEO_ID
                            doc.SUMMARY = model.SUMMARY
                            doc.BODY = model.BODY
                            doc.INDEXED_TYPE = model.INDEXED_TYPE
                            doc.WHEN = model.WHEN
                            doc.doc_type = model.doc_type
                            doc.SHARE_URL = model.SHARE_URL
                            doc.THUMBNAIL_PATH = model.THUMBNAIL_PATH
                            // The list is created lazily. Replacing an empty list loses nothing,
                            // and the article rows are appended after any DBAdapter rows.
                            if (docArrayList == null || docArrayList!!.isEmpty()) {
                                docArrayList = java.util.ArrayList()
                            }
                            docArrayList!!.add(doc)
                        }
                    }
                    if (listInterestBookmark != null && !listInterestBookmark!!.isEmpty()) {
                        for (i in 0 until listInterestBookmark!!.size) {
                            val model = listInterestBookmark!![i]
                            // ID, TITLE and SUMMARY go into QuizBookmark through !!, so rows
                            // missing any of them are skipped instead of throwing.
                            if (model.ID.isNullOrEmpty() || model.TITLE.isNullOrEmpty() || model.SUMMARY.isNullOrEmpty()) {
                                continue
                            }

                            // Both branches leave prefLang equal to the stored preferred_language
                            // value, so every migrated quiz bookmark gets that language.
                            var prefLang = Helper.getIntValueFromPrefs(this, "preferred_language").toString()
                            if (!model.LANGUAGE_ID.isNullOrEmpty() && (model.LANGUAGE_ID.equals("1") || model.LANGUAGE_ID.equals(
                                    "2"
                                ))
                            ) {
                                if (model.LANGUAGE_ID.equals(prefLang, false)) {
                                    prefLang = model.LANGUAGE_ID!!
                                }
                            }


                            val qBookMarkModel = QuizBookmark(
                                "quiz_doc_type",
                                model.SUMMARY!!,
                                model.ID!!,
                                prefLang,
                                model.TITLE!!,
                                model.quiz_correct_answer!!,
                                model.QUIZ_ID!!
                            )
                            if (docQuizBookmarkList == null || docQuizBookmarkList!!.isEmpty()) {
                                docQuizBookmarkList = java.util.ArrayList()
                            }
                            docQuizBookmarkList!!.add(qBookMarkModel)
                        }
                    }

                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            } finally {
                // Offer the sync even when the legacy database could not be opened
                if (!Helper.getBooleanValueFromPrefs(this@MainActivity, Constants.IS_OLD_BOOKMARKADDED)) {
                    // Articles take precedence. Only one dialog is shown per call, and the quiz
                    // dialog appears only when no article bookmarks were found.
                    if (!docArrayList.isNullOrEmpty()) {
                        showBookmarkSyncDialog(
                            this@MainActivity,
                            "article_doc_type"
                        )
                    } else if (!docQuizBookmarkList.isNullOrEmpty()) {
                        showBookmarkSyncDialog(
                            this@MainActivity,
                            "quiz_doc_type"
                        )
                    }

                }
            }
        }
    }

    /**
     * The dialog is not cancelable, so the user must choose. YES starts adding bookmarks from
     * index 0 for docType, and No discards the old bookmarks.
     */
    fun showBookmarkSyncDialog(context: AppCompatActivity, docType: String) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage("Do you want to sync the old bookmarks?")
            .setCancelable(false)
            .setPositiveButton("YES"
            ) { dialog, id ->
                if (model != null) {
                    // The binding field is nullable, so the progress view is touched only when the
                    // layout has it.
                    binding.llProgressBarBookmark?.visibility = View.VISIBLE

                    callforAddBookmark(
                        model!!, 0,
                        docType
                    )
                }
            }
            .setNegativeButton(
                "No"
            ) { dialog, id ->
                dialog.cancel()
                clearOldBookmarks()
            }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Sets the flag first, so the sync offer is not repeated even if the clearing below throws.
     */
    fun clearOldBookmarks() {
        try {
            Helper.setBooleanValueinPrefs(this@MainActivity, Constants.IS_OLD_BOOKMARKADDED, true)
            // olddbAdapter is null unless fetchOldBookmarks ran with a model. In that case the
            // legacy tables are left untouched.
            olddbAdapter?.open()
            olddbAdapter?.clearOldArticleBookmarks()
            olddbAdapter?.clearOldQuizBookmarks()
            // Room rejects queries on the main thread by default, so deleteAll runs on a separate
            // thread. That thread's exceptions are not caught by the surrounding try.
            Thread {

                val db = AppDatabase.getInstance(this@MainActivity)
                db.bookMarksDao.deleteAll()
                db.cleanUp()

            }.start()
        } catch (e: Exception) {
        }
    }

}
