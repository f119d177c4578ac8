package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequestLatest
import com.landevia.zalrira.android.activity.data.model.BookmarkRemoveRequestNew
import com.landevia.zalrira.android.activity.data.model.BookmarkSuccess
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityArticleDetailsBinding
import com.landevia.zalrira.android.activity.ui.fragment.AskForMobileFragment
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.landevia.zalrira.android.activity.utility.Utils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RelatedArticleDetailActivity : ActivityBase(), MobileSubmitListener {

    private lateinit var binding: ActivityArticleDetailsBinding

    private var current_index = 0

    private var dFragment: AskForMobileFragment? = null

    private var mHomeJSON: RootJsonCategory? = null

    private var type: String? = null

    private var mFeedList = ArrayList<Doc>()

    private var title = ""

    /**
     * Bookmarks the item at current_index, or with ismocktest starts the mock test. The user must
     * have stored login data with an email. Otherwise LoginActivity is opened with request code
     * 1234 and screen type "article".
     */
    fun callforloginBookmarkOnline(ismocktest: Boolean) {
        val userData = Helper.getStringValuefromPrefs(
            this@RelatedArticleDetailActivity,
            Constants.LOGIN_USER_DATA
        )
        if (!userData.isNullOrEmpty()) {
            val model = Gson().fromJson(userData, Login::class.java)
            if (!TextUtils.isEmpty(model.getmEmail())) {
                var bookmark_request: ArticleBookmarkAddRequestLatest? = null
                if (!ismocktest) {
                    // current_index must point inside mFeedList, or get() throws.
                    val item = mFeedList.get(current_index)
                    // Align the item's language with the preferred language
                    if (!item?.LANGUAGE_ID.isNullOrEmpty() && (item?.LANGUAGE_ID == "1" || item?.LANGUAGE_ID == "2")) {
                        if (item?.LANGUAGE_ID != Helper.getIntValueFromPrefs(
                                this@RelatedArticleDetailActivity,
                                "preferred_language"
                            )
                                .toString()
                        ) {
                            item?.LANGUAGE_ID = Helper.getIntValueFromPrefs(
                                this@RelatedArticleDetailActivity,
                                "preferred_language"
                            )
                                .toString()
                        }
                    } else {
                        // Any LANGUAGE_ID other than "1" or "2", including null or empty, is
                        // replaced by the preferred language. This changes the list item itself.
                        // For example, "3" with preferred language 2 becomes "2".
                        item?.LANGUAGE_ID = "" + Helper.getIntValueFromPrefs(
                            this@RelatedArticleDetailActivity,
                            "preferred_language"
                        )
                    }

                    if (!item.type.isNullOrEmpty()) {
                        // type follows the item's own type, so later bookmark events report the
                        // article's type instead of the screen's.
                        if (!item.type.equals(type, true)) {
                            type = item.type
                        }
                    }
                    item.run {
                        // The request is built only when URL_TITLE is non-null. Other null fields
                        // become the text "null" through the "" + concatenation.
                        if (URL_TITLE != null) {
                            bookmark_request = ArticleBookmarkAddRequestLatest(
                                "" + TITLE,
                                "" + URL_TITLE!!,
                                "" + THUMBNAIL_PATH,
                                "" + SUMMARY,
                                Constants.siteName,
                                model.getmEmail(),
                                ID
                            )
                        }
                    }
                    // With no URL_TITLE nothing is sent and the user gets no message.
                    if (bookmark_request != null) {
                        addremoveArticleBookmarkDetailsBookmarkOnline(bookmark_request!!, model)
                    }

                } else {
                    if (Helper.isConnected(this@RelatedArticleDetailActivity)) {
                        if (!model.mobile.isNullOrEmpty()) {
                            // A stored mobile number is required for mock tests. Without one,
                            // AskForMobileFragment is shown to collect it.
                            callforMocktest(model, this@RelatedArticleDetailActivity, mocktest_title , mocktest_url)
                        } else {
                            dFragment = AskForMobileFragment.newInstance()
                            dFragment?.show(
                                supportFragmentManager,
                                "mobile_screen"
                            )
                        }
                    } else {
                        MyToast.getToast(
                            this@RelatedArticleDetailActivity,
                            resources?.getString(R.string.no_internet)
                        )

                    }
                }
            } else {
                var i = Intent(this@RelatedArticleDetailActivity, LoginActivity::class.java)
                i.putExtra("screentype", "article")
                startActivityForResult(i, 1234)
            }
        } else {
            var i = Intent(this@RelatedArticleDetailActivity, LoginActivity::class.java)
            i.putExtra("screentype", "article")
            startActivityForResult(i, 1234)
        }
    }

    /**
     * Toggles the bookmark on the item at current_index. An item not yet bookmarked online is
     * added, and one already bookmarked is removed. Items without an ID are ignored.
     */
    fun addremoveArticleBookmarkDetailsBookmarkOnline(
        bookmark_request: ArticleBookmarkAddRequestLatest,
        model: Login
    ) {

        try {
            if (!Utils.isInternetAvailable(this@RelatedArticleDetailActivity)) {

                Toast.makeText(this@RelatedArticleDetailActivity, R.string.no_internet, Toast.LENGTH_SHORT)
                    .show()
                return
            }
            // The client exists only when the home config has base_url_testchampion_new. Without
            // it, neither add nor remove happens and no message is shown.
            val networkService: NetworkService? =
                mHomeJSON?.items?.base_url_testchampion_new?.let {
                    RestHttpApiClient.getClient1(
                        it
                    ).create(NetworkService::class.java)
                }

            val item = mFeedList.get(current_index)

            if (!item.ID.isNullOrEmpty()) {
                if (!item.isBookmarkonline) {
                    if (networkService != null) {
                        callforAddBookmarkOnline(networkService, bookmark_request, "")
                    }
                } else {
                    if (networkService != null) {

                        var delete = ""
                        // Falls back to an empty path when the config has no delete_bookmark_new.
                        if (!mHomeJSON?.items?.delete_bookmark_new.isNullOrEmpty()) {
                            delete = mHomeJSON?.items?.delete_bookmark_new!!
                        }

                        // The same language normalisation as in callforloginBookmarkOnline is
                        // applied here, so the item's LANGUAGE_ID matches the preference whichever
                        // path reached it.
                        if (!item?.LANGUAGE_ID.isNullOrEmpty() && (item?.LANGUAGE_ID == "1" || item?.LANGUAGE_ID == "2")) {
                            if (item?.LANGUAGE_ID != Helper.getIntValueFromPrefs(
                                    this@RelatedArticleDetailActivity,
                                    "preferred_language"
                                )
                                    .toString()
                            ) {
                                item?.LANGUAGE_ID = Helper.getIntValueFromPrefs(
                                    this@RelatedArticleDetailActivity,
                                    "preferred_language"
                                )
                                    .toString()
                            }
                        } else {
                            item?.LANGUAGE_ID = "" + Helper.getIntValueFromPrefs(
                                this@RelatedArticleDetailActivity,
                                "preferred_language"
                            )
                        }


                        // After the normalisation above, LANGUAGE_ID is never empty, because the
                        // preference value is turned into text. In effect only ID decides this.
                        if (!item.ID.isNullOrEmpty() && !item?.LANGUAGE_ID.isNullOrEmpty()) {

                            val bookmark_removeRequest =
                                BookmarkRemoveRequestNew(
                                    Constants.siteName,
                                    model.getmEmail(),
                                    "" + item?.ID!!
                                )

                            val gson = Gson()
                            // The remove request carries site name, email and article ID. It is
                            // sent as a JSON body with a UTF-8 content type.
                            val contentbookmark_removeRequest = gson.toJson(bookmark_removeRequest)

                            val callbookMarkReturn = networkService.removeBookmark1(
                                delete,
                                contentbookmark_removeRequest.toString().toRequestBody(
                                    "application/json; charset=utf-8".toMediaTypeOrNull()
                                )
                            )

                            // The progress view is shown before the call. Every callback branch
                            // hides it again.
                            if (binding?.progresslayout?.progressHome != null) {
                                binding?.progresslayout?.progressHome?.visibility = View.VISIBLE
                            }

                            callbookMarkReturn.enqueue(object : Callback<BookmarkSuccess?> {

                                override fun onResponse(
                                    call: Call<BookmarkSuccess?>,
                                    response: Response<BookmarkSuccess?>
                                ) {
                                    if (binding?.progresslayout?.progressHome != null) {
                                        binding?.progresslayout?.progressHome?.visibility =
                                            View.GONE
                                    }

                                    if (response.isSuccessful && response.body() != null) {
                                        try {

                                            if (response.body() != null) {
                                                // Success is recognised by this message text in
                                                // data, not by the HTTP status alone. A 2xx reply
                                                // with other text leaves the bookmark state and icon
                                                // unchanged and shows nothing.
                                                if (!response?.body()?.data.isNullOrEmpty() && response?.body()?.data!!.contains(
                                                        "Bookmark Deleted Successfully"
                                                    )) {

                                                    // current_index is read when the response arrives,
                                                    // not when the request was made.
                                                    mFeedList.get(current_index)?.isBookmarkonline =
                                                        false

                                                    // Switching to ic_bookmark shows the item as not
                                                    // bookmarked. isBookmarkonline has just been cleared
                                                    // to match.
                                                    binding?.tbArticleDetails?.ivBookmarkToolbar?.setImageDrawable(
                                                        ResourcesCompat.getDrawable(
                                                            resources,
                                                            R.drawable.ic_bookmark, null
                                                        )
                                                    )

                                                    // The event uses the type captured in
                                                    // callforloginBookmarkOnline and the URL from the
                                                    // add request, "" + URL_TITLE.
                                                    Helper.sendCleverTapBookmarkEvent(
                                                        this@RelatedArticleDetailActivity,
                                                        "del",
                                                        "$type",
                                                        bookmark_request!!.url
                                                    )

                                                    // The GA4 delete event is sent only when title,
                                                    // publish date and author are all non-null.
                                                    // Otherwise only the analytics event above and the
                                                    // toast happen.
                                                    if (mFeedList.get(current_index).TITLE != null) {
                                                        if (mFeedList.get(current_index).PUBLISH_DATE != null) {
                                                            if (mFeedList.get(current_index).AUTHOR != null) {
                                                                sendGA4Eventshare(
                                                                    mFeedList.get(current_index).TITLE!!,
                                                                    mFeedList.get(current_index).PUBLISH_DATE!!,
                                                                    mFeedList.get(current_index).AUTHOR!!,
                                                                    mFeedList.get(current_index).ID,
                                                                    "bookmark_delete"
                                                                )
                                                            }
                                                        }
                                                    }

                                                    MyToast.getToast(
                                                        this@RelatedArticleDetailActivity,
                                                        resources?.getString(R.string.bookmark_removed_successfully)
                                                    )
                                                }
                                            }

                                        } catch (e: java.lang.Exception) {
                                        }
                                    } else {
                                        // Any non-2xx reply or empty body shows the generic error
                                        // toast.
                                        if (binding?.progresslayout?.progressHome != null) {
                                            binding?.progresslayout?.progressHome?.visibility =
                                                View.GONE
                                        }
                                        MyToast.getToast(
                                            this@RelatedArticleDetailActivity,
                                            this@RelatedArticleDetailActivity.getString(R.string.someerror)
                                        )
                                    }
                                }

                                // Network failures also hide the progress view and show the
                                // generic error.
                                override fun onFailure(call: Call<BookmarkSuccess?>, t: Throwable) {
                                    println("error")

                                    if (binding?.progresslayout?.progressHome != null) {
                                        binding?.progresslayout?.progressHome?.visibility = View.GONE
                                    }
                                    MyToast.getToast(
                                        this@RelatedArticleDetailActivity,
                                        this@RelatedArticleDetailActivity.getString(R.string.someerror)
                                    )
                                }
                            })
                        }
                    }
                }
            }
        } catch (e: Exception) {
            println("")
        }

    }

    private var mocktest_url: String? = null

    private var mocktest_title: String? = null

}
