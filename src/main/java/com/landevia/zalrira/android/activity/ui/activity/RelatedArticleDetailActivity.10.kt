package com.landevia.zalrira.android.activity.ui.activity

import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequest
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequestLatest
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkListResponse
import com.landevia.zalrira.android.activity.data.model.BookmarkRemoveRequest
import com.landevia.zalrira.android.activity.data.model.BookmarkSuccess
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.databinding.ActivityArticleDetailsBinding
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RelatedArticleDetailActivity : ActivityBase(), MobileSubmitListener {

    private lateinit var binding: ActivityArticleDetailsBinding
    var current_index = 0
    private var mHomeJSON: RootJsonCategory? = null
    private var mSubCategory: SubCategory? = null
    var type: String? = null
    private var mFeedList = ArrayList<Doc>()
    private var title = ""

    /**
     * Posts the request as a JSON body. A bookmark is shown only when the response data contains
     * "SUCCESS" or "Already Bookmarked". Every other outcome shows the generic error toast.
     */
    fun callforAddBookmarkOnline(
        networkService: NetworkService,
        bookmark_request: ArticleBookmarkAddRequestLatest,
        fileContent: String?
    ) {
        var data_share = ""

        // When the endpoint from the home JSON is null or empty, an empty string is passed to
        // addBookmark1.
        if (!mHomeJSON?.items?.add_bookmark_new.isNullOrEmpty())
            data_share = mHomeJSON?.items?.add_bookmark_new!!
        val mBookmarkSuccessRequest = Gson().toJson(bookmark_request)
        val body = mBookmarkSuccessRequest.toString().toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )

        System.out.println("bookmark request =" + mBookmarkSuccessRequest)
        // Execute the call asynchronously. Get a positive or negative callback.
        networkService.addBookmark1(data_share, body).enqueue(object : Callback<BookmarkSuccess> {
            override fun onResponse(call: Call<BookmarkSuccess>, response: Response<BookmarkSuccess>) {
                if (response.isSuccessful && response.body()!=null) {
                    try {
                     // Both checks are case-sensitive. "SUCCESS" is tested first, so a body
                     // containing both strings is treated as a new bookmark.
                     if (response.body() != null && !response.body()?.data.isNullOrEmpty() && response.body()?.data!!.contains("SUCCESS", false)) {
                            // current_index is read when the response arrives, not when the
                            // request was made. The flag and the icon go to whatever item is
                            // current at that moment.
                            mFeedList[current_index].bookmarkonline = true
                            binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.ic_bookmark_red,
                                    null
                                )
                            )
                            // clever tap
                            Helper.sendCleverTapBookmarkEvent(this@RelatedArticleDetailActivity,"Add Bookmark","$type",bookmark_request.url)
                            // The GA4 event is sent only when TITLE, PUBLISH_DATE and AUTHOR are
                            // all non-null. Otherwise it is silently skipped.
                            mFeedList.get(current_index).TITLE?.let {
                                mFeedList.get(current_index).PUBLISH_DATE?.let {it1->
                                    mFeedList.get(current_index).AUTHOR?.let {it2->
                                        sendGA4Eventshare(it,
                                            it1,it2, mFeedList.get(current_index).ID,"bookmark_add")
                                    }
                                }
                            }
                            MyToast.getToast(
                                this@RelatedArticleDetailActivity, resources?.getString(
                                    R.string.bookmark_saved_successfully
                                )
                            )
                        }
                        else if (response.body() != null && !response.body()?.data.isNullOrEmpty() && response.body()?.data!!.contains("Already Bookmarked", false))
                        {
                            System.out.println("Already Bookmarked=" + mFeedList[current_index].ID)
                            MyToast.getToast(this@RelatedArticleDetailActivity, "Already Bookmarked")
                            // An existing bookmark still marks the item and turns the icon red,
                            // but sends no analytics events.
                            mFeedList[current_index].bookmarkonline = true

                            binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.ic_bookmark_red,
                                    null
                                )
                            )
                        }
                        else {
                            MyToast.getToast(
                                this@RelatedArticleDetailActivity,
                                getString(R.string.someerror)
                            )
                        }
                    } catch (e: Exception) {
                        MyToast.getToast(
                            this@RelatedArticleDetailActivity,
                            getString(R.string.someerror)
                        )
                        System.out.println("")
                    }
                } else {
                    MyToast.getToast(
                        this@RelatedArticleDetailActivity,
                        getString(R.string.someerror)
                    )
                }
            }

            override fun onFailure(call: Call<BookmarkSuccess>, t: Throwable) {
                System.out.println("error")
                MyToast.getToast(this@RelatedArticleDetailActivity, getString(R.string.someerror))
            }
        })
    }

    private fun sendGA4Eventshare(
        title: String,
        publish_date: String,
        author: String,
        story_id: String?,
        ctatext: String
    ) {
        // "na" is used when there is no subcategory or its English label is empty. Example: a
        // subLabelEn of "" gives category "na".
        var category = ""
        if (mSubCategory != null) {
            category = if (mSubCategory?.subLabelEn.isNullOrEmpty()) {
                "na"
            } else {
                mSubCategory?.subLabelEn ?: ""
            }
        } else {
            category = "na"
        }
        val params = Bundle()
        params.putString("cta_text", ctatext)
        params.putString("screen_Type", "listing")
        params.putString("content_title", Helper.validatedata(title))
        // sub_category is always reported as "na", whatever mSubCategory holds.
        params.putString("sub_category", "na")
        params.putString("category", Helper.validatedata(category))
        params.putString("publish_date", Helper.convertDateforGa4(publish_date))
        params.putString("update_date", "na")
        params.putString("author", Helper.validatedata(author))
        params.putString("story_id", story_id)
        params.putString("select_type", "article")

        Helper.sendGA4ScreenEvent(this, params, "content_icon_interaction")
    }

    /**
     * Toggles the current item in "cabookmarks.txt". It adds when the item's ID is not found in
     * the file, and removes it from the stored list otherwise.
     */
    fun addremoveArticleBookmarkDetails(
        bookmark_request: ArticleBookmarkAddRequest,
        model: Login
    ) {
        // Any exception here, including an out-of-range current_index, is swallowed with no toast
        // shown.
        try {

            // Read contents of the previously saved file
            val dd = mFeedList[current_index]
            val fileContent: String

            if (ApplicationUtil.fileExists(
                    this@RelatedArticleDetailActivity,
                    "cabookmarks.txt"
                )
            ) {
                fileContent = ApplicationUtil.readFile(this@RelatedArticleDetailActivity, "cabookmarks.txt")
                // A plain substring search on the raw file text decides the branch. If the ID
                // appears anywhere in it, the item counts as saved and is removed. Otherwise,
                // including when the ID is empty, the add path runs.
                if (dd.ID.isNullOrEmpty() || fileContent.isNullOrEmpty() || !fileContent.contains(
                        dd.ID!!,
                        false
                    )
                ) {
                    callforAddBookmark(bookmark_request, fileContent)

                }
                else {
                    // LANGUAGE_ID always ends up as the string of the "preferred_language" pref.
                    // "1" or "2" is replaced when it differs, and any other value is replaced
                    // outright. This changes the feed item itself, not a copy.
                    if (!dd.LANGUAGE_ID.isNullOrEmpty() && (dd.LANGUAGE_ID == "1" || dd.LANGUAGE_ID == "2")) {
                        if (!dd.LANGUAGE_ID.equals(
                                Helper.getIntValueFromPrefs(
                                    this@RelatedArticleDetailActivity,
                                    "preferred_language"
                                ).toString()
                            )
                        ) {
                            dd.LANGUAGE_ID = Helper.getIntValueFromPrefs(
                                this@RelatedArticleDetailActivity,
                                "preferred_language"
                            ).toString()
                        }
                    } else {
                        dd.LANGUAGE_ID = "" + Helper.getIntValueFromPrefs(
                            this@RelatedArticleDetailActivity,
                            "preferred_language"
                        )

                    }
                    // After the step above LANGUAGE_ID is never empty, because it is built from an
                    // Int. In practice this only guards on ID.
                    if (!dd.ID.isNullOrEmpty() && !dd.LANGUAGE_ID.isNullOrEmpty()) {
                        val mRemoveBookmarkRequest = BookmarkRemoveRequest(
                            dd.ID, model.getmEmail(),
                            model.userID, dd.LANGUAGE_ID!!
                        )
                        val mBookmark_remove = ArrayList<BookmarkRemoveRequest>()
                        mBookmark_remove.add(mRemoveBookmarkRequest)
                        val bookmarkRes: ArticleBookmarkListResponse? =
                            Gson().fromJson(
                                fileContent,
                                ArticleBookmarkListResponse::class.java
                            )
                        if (!mBookmark_remove.isNullOrEmpty() && !bookmarkRes?.bookmarks.isNullOrEmpty()) {

                            for (i in 0..mBookmark_remove.size - 1) {

                                // Only the first entry with a matching ID is removed. The break
                                // right after removeAt leaves the loop before the shrunken list is
                                // indexed again.
                                for (k in 0..(bookmarkRes?.bookmarks?.size!! - 1)) {
                                    if (bookmarkRes?.bookmarks?.get(k)?.ID == mBookmark_remove.get(i).ID) {
                                        bookmarkRes?.bookmarks?.removeAt(k)
                                        break
                                    }
                                }
                            }
                        }
                        // The file is rewritten even when no entry matched, so its contents are
                        // replaced by Gson's re-serialisation of the parsed list.
                        Helper.savejsonfile(
                            this@RelatedArticleDetailActivity,
                            Gson().toJson(bookmarkRes),
                            "cabookmarks.txt"
                        )

                        mFeedList[current_index].TITLE?.let { title ->
                            mFeedList[current_index].PUBLISH_DATE?.let { publish_date ->
                                mFeedList[current_index].AUTHOR?.let { author ->
                                    sendGA4Eventshare(
                                        title,
                                        publish_date,
                                        author,
                                        mFeedList.get(current_index).ID,
                                        "download_remove"
                                    )
                                }
                            }
                        }

                        // cleaver tap event
                        Helper.sendCleverTapBookmarkEvent(this@RelatedArticleDetailActivity,"Download Removed","$type"
                            ,bookmark_request.TITLE)

                        binding.tbArticleDetails.ivDownloadToolbar?.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.clicktodownload,
                                null
                            )
                        )
                        MyToast.getToast(
                            this@RelatedArticleDetailActivity, resources?.getString(
                                R.string.download_removed_successfully
                            )
                        )

                    }
                }
            } else {
                // With no saved file yet, the add path runs with empty file content.
                callforAddBookmark(bookmark_request, "")

            }
        } catch (e: Exception) {
            System.out.println("")
        }
    }

}
