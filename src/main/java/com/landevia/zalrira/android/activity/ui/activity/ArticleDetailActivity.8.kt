package com.landevia.zalrira.android.activity.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import androidx.core.content.res.ResourcesCompat

import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequestLatest
import com.landevia.zalrira.android.activity.data.model.BookmarkSuccess
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.database.DBHelper
import com.landevia.zalrira.android.activity.databinding.ActivityArticleDetailsBinding
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast

import java.util.ArrayList

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ArticleDetailActivity : ActivityBase(), MobileSubmitListener {

    lateinit var binding: ActivityArticleDetailsBinding

    private lateinit var items: Array<CharSequence>

    var mHomeJSON: RootJsonCategory? = null
    var mFeedList = ArrayList<Doc>()

    var type: String? = null
    var current_index = 0
    private var isfont_change = false
    private var eventfont_change = false

    private var fontdialog: AlertDialog? = null
    var appDatabase: AppDatabase? = null
    private var title = ""

    /**
     * Posts the bookmark request as JSON to the add_bookmark_new URL from the home feed. The
     * current article is marked as bookmarked online for both a "SUCCESS" reply and an "Already
     * Bookmarked" reply.
     */
    fun callforAddBookmarkOnline(
        networkService: NetworkService, bookmark_request: ArticleBookmarkAddRequestLatest, fileContent: String?
    ) {
        var url = ""
        // When the home JSON or its add_bookmark_new entry is null or empty, the request is still
        // sent, with an empty url.
        if (mHomeJSON?.items?.add_bookmark_new.isNullOrEmpty()) {
            url = ""
        } else {
            url = mHomeJSON?.items?.add_bookmark_new!!
        }
        val str = Gson().toJson(bookmark_request)
        val body = str.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        println("bookmark request =" + str)

        networkService.addBookmark1(url, body).enqueue(object : Callback<BookmarkSuccess> {
            override fun onResponse(call: Call<BookmarkSuccess>, response: Response<BookmarkSuccess>) {

                if (response.isSuccessful && response.body() != null) {
                    try {

                        // Success is a substring match, so any data text containing "SUCCESS"
                        // counts.
                        if (response.body() != null && !response.body()?.data.isNullOrEmpty() && response.body()?.data!!.contains(
                                "SUCCESS"
                            )
                        ) {

                            // current_index is read when the response arrives, not when the
                            // request was sent, so this marks whichever article is showing at that
                            // moment.
                            mFeedList[current_index].bookmarkonline = true
                            binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources, R.drawable.ic_bookmark_red, null
                                )
                            )
                            Helper.sendCleverTapBookmarkEvent(
                                this@ArticleDetailActivity, "Add Bookmark", "" + type, bookmark_request.url
                            )

                            // The GA4 event is sent only when title, publish date and author are
                            // all non-null. If any is missing, the event is skipped without
                            // notice.
                            mFeedList[current_index].TITLE?.let { articleTitle ->
                                mFeedList[current_index].PUBLISH_DATE?.let { publishDate ->
                                    mFeedList[current_index].AUTHOR?.let { author ->
                                        sendGA4Eventshare(
                                            articleTitle,
                                            publishDate,
                                            author,
                                            mFeedList[current_index].ID,
                                            "bookmark_add"
                                        )
                                    }
                                }
                            }

                            MyToast.getToast(
                                this@ArticleDetailActivity,
                                resources?.getString(R.string.bookmark_saved_successfully)
                            )

                            // Returning here skips the generic error toast at the end of this
                            // block.
                            return
                        } else {
                            // A duplicate on the server is treated like a success: the flag is set
                            // and the icon turns red, with a different toast.
                            if (response.body() != null && !response.body()?.data.isNullOrEmpty() && response.body()?.data!!.contains(
                                    "Already Bookmarked"
                                )
                            ) {

                                println("Already Bookmarked=" + mFeedList[current_index].ID)
                                MyToast.getToast(this@ArticleDetailActivity, "Already Bookmarked")

                                mFeedList[current_index].bookmarkonline = true
                                binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        resources, R.drawable.ic_bookmark_red, null
                                    )
                                )
                                return
                            }

                            // Any other reply text, including null or empty data, ends up here.
                            MyToast.getToast(
                                this@ArticleDetailActivity,
                                getString(R.string.someerror)
                            )

                        }
                    } catch (e: Exception) {
                        // Exceptions while handling the reply, such as an index no longer in
                        // mFeedList, show the same generic error.
                        MyToast.getToast(this@ArticleDetailActivity, getString(R.string.someerror))
                        println("")
                    }
                } else {
                    // Covers non-2xx status codes and a successful status with no body.
                    MyToast.getToast(this@ArticleDetailActivity, getString(R.string.someerror))
                }
            }

            override fun onFailure(call: Call<BookmarkSuccess>, t: Throwable) {
                println("error")
                MyToast.getToast(this@ArticleDetailActivity, getString(R.string.someerror))
            }
        })
    }

    /**
     * Toggles the local bookmark. An article already in the database is deleted. Otherwise it is
     * inserted, but only once its summary has loaded and the bookmark limit has not been reached.
     * Any exception is swallowed without a message.
     */
    fun addtoBookmark() {
        try {
            val obj: Doc = mFeedList[current_index]

            // A non-null, non-empty lookup result means the article is already saved. The DAO is
            // queried twice to test this.
            if (appDatabase?.bookMarksDao?.checkBookMarkStatus(obj.ID) != null &&
                appDatabase?.bookMarksDao?.checkBookMarkStatus(obj.ID)!!.isNotEmpty()
            ) {
                //remove bookmark
                binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.ic_bookmark, null
                    )
                )
                DBHelper.deleteBookMarkArticle(this@ArticleDetailActivity, obj)

                // The delete event passes obj.type, while the add event below passes the
                // activity's type.
                Helper.sendCleverTapBookmarkEvent(this@ArticleDetailActivity, "del", "" + obj.type, obj.ID)

                mFeedList[current_index].TITLE?.let { articleTitle ->
                    mFeedList[current_index].PUBLISH_DATE?.let { publishDate ->
                        mFeedList[current_index].AUTHOR?.let { author ->
                            sendGA4Eventshare(
                                articleTitle,
                                publishDate,
                                author,
                                mFeedList[current_index].ID,
                                "bookmark_delete"
                            )
                        }
                    }
                }

                MyToast.getToast(
                    this@ArticleDetailActivity,
                    resources?.getString(R.string.bookmark_removed_successfully)
                )

            } else {
                //add Bookmark
                if (!obj.SUMMARY.isNullOrEmpty()) {
                    // A true result is treated as the limit for "article_doc_type" bookmarks being
                    // reached, and nothing is inserted.
                    if (DBHelper.getBookMarkTotalRows(this@ArticleDetailActivity, "article_doc_type")) {
                        MyToast.getToast(
                            this@ArticleDetailActivity,
                            resources?.getString(R.string.max_limit_bookmark_crossed)
                        )
                    } else {
                        binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources, R.drawable.ic_bookmark_red, null
                            )
                        )
                        // doc_type is set on the object before insertion so the stored row carries
                        // the same type that is passed to the insert.
                        obj.doc_type = "article_doc_type"
                        DBHelper.insertBookMarkRow(this@ArticleDetailActivity, obj, "article_doc_type")

                        Helper.sendCleverTapBookmarkEvent(this@ArticleDetailActivity, "Add", "" + type, obj.ID)

                        mFeedList[current_index].TITLE?.let { articleTitle ->
                            mFeedList[current_index].PUBLISH_DATE?.let { publishDate ->
                                mFeedList[current_index].AUTHOR?.let { author ->
                                    sendGA4Eventshare(
                                        articleTitle,
                                        publishDate,
                                        author,
                                        mFeedList[current_index].ID,
                                        "bookmark_add"
                                    )
                                }
                            }
                        }

                        MyToast.getToast(
                            this@ArticleDetailActivity,
                            resources?.getString(R.string.bookmark_saved_successfully)
                        )

                    }
                } else {
                    // An empty summary is taken to mean the article has not finished loading, so
                    // saving is refused.
                    MyToast.getToast(
                        this@ArticleDetailActivity,
                        resources?.getString(R.string.wait_for_news_load)
                    )

                }
            }
        } catch (e: Exception) {
        }
    }

    fun openDialogforChangefontsize() {

        // The saved index preselects an entry in items. Indexes 0, 1 and 2 map to small, medium
        // and large below.
        var check: Int = Helper.getIntValueFromPrefswebView(this@ArticleDetailActivity, Constants.FONT_SIZE)
        val builder = AlertDialog.Builder(this@ArticleDetailActivity)
        //set title
        builder.setTitle("Select Font Size")
        builder.setSingleChoiceItems(
            items, check
        ) { dialogInterface, i ->

            var choice = "font_size_small"
            // Only one of the three when blocks can match. An index outside 0..2 saves nothing and
            // logs "font_size_small".
            when (i) {
                0 -> {
                    choice = "font_size_small"
                    // type!! throws if type is null.
                    Helper.sendEventNameToGA(
                        this@ArticleDetailActivity,
                        "Font Size",
                        "Article Detail",
                        "Small",
                        type!!
                    )

                    Helper.saveIntValueInPrefswebView(this, Constants.FONT_SIZE, 0)


                }
            }
            when (i) {
                1 -> {
                    choice = "font_size_medium"
                    Helper.sendEventNameToGA(
                        this@ArticleDetailActivity,
                        "Font Size",
                        "Article Detail",
                        "Medium",
                        type!!
                    )
                    Helper.saveIntValueInPrefswebView(this, Constants.FONT_SIZE, 1)

                }
            }
            when (i) {
                2 -> {
                    choice = "font_size_large"
                    Helper.sendEventNameToGA(
                        this@ArticleDetailActivity,
                        "Font Size",
                        "Article Detail",
                        "Large",
                        type!!
                    )
                    Helper.saveIntValueInPrefswebView(this, Constants.FONT_SIZE, 2)

                }
            }

            mFeedList[current_index].TITLE?.let { articleTitle ->
                mFeedList[current_index].PUBLISH_DATE?.let { publishDate ->
                    mFeedList[current_index].AUTHOR?.let { author ->
                        sendGA4Eventshare(
                            articleTitle,
                            publishDate,
                            author,
                            mFeedList[current_index].ID,
                            choice
                        )
                    }
                }
            }
            // Both flags are set on every selection, even when the same size is picked again.
            isfont_change = true
            eventfont_change = true

            // Rebinding at current_index redraws the pages with the new size and keeps the reader
            // on the same article.
            bindPagerAdapter(current_index)

            // fontdialog is assigned by builder.create() before any click can happen, so the !!
            // cannot fail here.
            fontdialog!!.dismiss()
        }
        //build and create dialog
        fontdialog = builder.create()
        //show
        fontdialog?.let { it.show() }


    }

    override fun onActivityResult(reqCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(reqCode, resultCode, data)
        val requestcode = reqCode
        // Only request code 1234 with RESULT_OK triggers the payment status check. A JSONException
        // from it is only logged.
        if (requestcode == 1234 && resultCode == Activity.RESULT_OK) {
            try {
                getPaymentStatus(requestcode, "", "")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
