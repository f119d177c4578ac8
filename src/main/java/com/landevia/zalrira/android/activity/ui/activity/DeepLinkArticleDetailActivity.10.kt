package com.landevia.zalrira.android.activity.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.clickonitem
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequestLatest
import com.landevia.zalrira.android.activity.data.model.BookmarkRemoveRequestNew
import com.landevia.zalrira.android.activity.data.model.BookmarkSuccess
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.NotificationArticleDetailBinding
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.landevia.zalrira.android.activity.utility.Utils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeepLinkArticleDetailActivity : ActivityBase(),clickonitem {
    private var type: String? = null

    private var data: String = ""

    private lateinit var binding: NotificationArticleDetailBinding

    private var bean: Doc? = null

    private var mHomeJSON: RootJsonCategory? = null

    private val items:Array<CharSequence> = arrayOf(" Small ", " Medium ", " Large ")

    /**
     * Starts a bookmark toggle for the current article. With no saved login JSON, or a saved login
     * with an empty email, it opens LoginActivity for result 1234 instead. Nothing is sent when
     * bean is null.
     */
    fun callforloginBookmarkOnline(ismocktest: Boolean) {
        if (!Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA).isNullOrEmpty()) {
            val model: Login = Gson().fromJson(
                    Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA),
                    Login::class.java
            )
            if (TextUtils.isEmpty(model.getmEmail())) {
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtra("screentype","article")
                // Uses the same request code 1234 and "screentype" extra as the branch for a
                // missing saved login.
                startActivityForResult(intent, 1234)
            } else {//in case of user is login and book mark the news
                var bookmarkrequest: ArticleBookmarkAddRequestLatest? = null
                if (bean != null) {
                    // Align the article language with the preferred language
                    if (bean?.LANGUAGE_ID.isNullOrEmpty() || bean?.LANGUAGE_ID?.let {
                                (it == "1" || bean?.LANGUAGE_ID == "2")
                            } == false) {
                        bean?.LANGUAGE_ID = "" + Helper.getIntValueFromPrefs(this, "preferred_language")
                    } else {
                        if (bean?.LANGUAGE_ID?.equals("" + Helper.getIntValueFromPrefs(this, "preferred_language"),ignoreCase = false) == false) {
                            bean?.LANGUAGE_ID = "" + Helper.getIntValueFromPrefs(this, "preferred_language")
                        }
                    }
                    if (bean?.type.isNullOrEmpty()) {

                    } else {
                        // Keeps the activity's type in step with the article's type, compared
                        // ignoring case. An empty article type leaves it unchanged.
                        if (bean?.type.equals(type,true) == false) {
                            type = "" + bean?.type
                        }
                    }
                    // A request is built only when URL_TITLE is set. ID is forced with !!, so it
                    // must be non-null here.
                    if (bean?.URL_TITLE != null) {
                        bookmarkrequest = ArticleBookmarkAddRequestLatest("" + bean?.TITLE,""+bean?.URL_TITLE,""+bean?.THUMBNAIL_PATH,""+bean?.SUMMARY,Constants.siteName,model.getmEmail(),bean?.ID!!)
                    }
                    if (bookmarkrequest != null) {
                        addremoveArticleBookmarkDetailsBookmarkOnline(bookmarkrequest,model)
                    }
                }
            }
        } else {
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("screentype","article")
            startActivityForResult(intent, 1234)
        }
    }

    /**
     * Toggles by bean.isBookmarkonline: false adds, true removes. Connectivity is checked first,
     * so offline taps only show a toast. Any exception thrown inside is caught and dropped.
     */
    fun addremoveArticleBookmarkDetailsBookmarkOnline(bookmark_request: ArticleBookmarkAddRequestLatest, model: Login) {
        try {
            if (!Utils.isInternetAvailable(this)) {
                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                return
            }

            // When no base URL is configured, healthservice stays null and neither add nor remove
            // runs.
            val healthservice = mHomeJSON?.items?.base_url_testchampion_new?.let {
                RestHttpApiClient.getClient1(
                    it)
                    .create(NetworkService::class.java)
            }

            if (bean != null) {
                if (bean?.ID.isNullOrEmpty()) {
                } else {
                    if (!bean!!.isBookmarkonline) {
                        if (healthservice != null) {
                            callforAddBookmarkOnline(healthservice, bookmark_request, "")
                        }
                    } else {
                        if (healthservice != null) {
                            var delete_bookmark_new: String? = mHomeJSON?.items?.delete_bookmark_new
                            // A missing delete endpoint is passed on as an empty string rather
                            // than null.
                            if(delete_bookmark_new.isNullOrEmpty()) {
                                delete_bookmark_new = ""
                            }

                            // Align the article language with the preferred language
                            if (bean?.LANGUAGE_ID.isNullOrEmpty()|| bean?.LANGUAGE_ID?.let {
                                    (it == "1" || bean?.LANGUAGE_ID == "2")
                                } == false) {
                                bean?.LANGUAGE_ID =
                                        "" + Helper.getIntValueFromPrefs(this, "preferred_language")
                            } else {
                                if (bean?.LANGUAGE_ID?.equals(
                                        "" + Helper.getIntValueFromPrefs(
                                            this,
                                            "preferred_language"
                                        ),
                                        ignoreCase = false
                                    ) == false
                                ) {
                                    bean?.LANGUAGE_ID =
                                            "" + Helper.getIntValueFromPrefs(this, "preferred_language")
                                }
                            }
                            // LANGUAGE_ID cannot be empty after the block above, because "" plus
                            // an int is never empty. In practice this only requires a non-empty
                            // ID.
                            if (!bean?.ID.isNullOrEmpty() && bean?.LANGUAGE_ID.isNullOrEmpty() == false) {
                                val brr = BookmarkRemoveRequestNew(Constants.siteName, model.getmEmail(), bean?.ID!!)
                                // The request body is the JSON of BookmarkRemoveRequestNew, sent
                                // as UTF-8 application/json.
                                var respx = Gson().toJson(brr)
                                var res: Call<BookmarkSuccess>? = healthservice.removeBookmark1(delete_bookmark_new,
                                    RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), respx.toString())
                                )
                                // The spinner is shown before enqueue. Each callback path hides it
                                // again.
                                binding.progresslayout.progressHome?.visibility=View.VISIBLE
                                res?.enqueue(object : Callback<BookmarkSuccess> {
                                    override fun onResponse(call: Call<BookmarkSuccess>, response: Response<BookmarkSuccess>) {
                                        binding.progresslayout.progressHome?.visibility=View.GONE
                                        if (response.isSuccessful && response.body() != null) {
                                            try {
                                                if (response.body() != null) {
                                                    if (response.body()?.data.isNullOrEmpty() == false) {
                                                        // Only a body whose data contains this exact phrase
                                                        // counts as a deletion. Any other successful body
                                                        // leaves the bookmark state and icon unchanged and
                                                        // shows no toast.
                                                        if (response.body()?.data?.contains("Bookmark Deleted Successfully") == true) {

                                                            // Clearing the flag means the next tap adds the
                                                            // bookmark again.
                                                            bean?.isBookmarkonline = false
                                                            binding.tbNotifyArticleDetails.ivBookmarkToolbar?.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_bookmark, null))
                                                            // The event uses the request's url, which was built
                                                            // from URL_TITLE.
                                                            Helper.sendCleverTapBookmarkEvent(
                                                                this@DeepLinkArticleDetailActivity,
                                                                "del",
                                                                ""+getType(),
                                                                bookmark_request.url)
                                                            // The GA4 event is sent only when title, publish
                                                            // date and author are all present. ID was already
                                                            // checked as non-empty before the call.
                                                            if(bean?.TITLE != null && bean?.PUBLISH_DATE != null && bean?.AUTHOR != null) {
                                                                sendGA4Eventshare(
                                                                    bean!!.TITLE!!,
                                                                    bean!!.PUBLISH_DATE!!,
                                                                    bean!!.AUTHOR!!,
                                                                    bean!!.ID!!,
                                                                    "bookmark_delete"
                                                                )
                                                            }
                                                            MyToast.getToast(this@DeepLinkArticleDetailActivity, resources?.getString(R.string.bookmark_removed_successfully))
                                                        }
                                                    }
                                                }
                                            } catch (ex: Exception) {
                                            }
                                        } else {
                                            binding.progresslayout.progressHome?.visibility = View.GONE
                                            MyToast.getToast(
                                                    this@DeepLinkArticleDetailActivity,
                                                    getString(R.string.someerror)
                                            )
                                        }
                                    }

                                    override fun onFailure(call: Call<BookmarkSuccess>, t: Throwable) {
                                        println("error")
                                        binding.progresslayout.progressHome?.visibility = View.GONE
                                        MyToast.getToast(
                                                this@DeepLinkArticleDetailActivity,
                                                getString(R.string.someerror)
                                        )
                                    }
                                })
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            println("")
        }
    }

    /**
     * Builds the GA4 "content_icon_interaction" event. Fields with no source here are sent as
     * "na", and screen_Type is always "listing".
     */
    private fun sendGA4Eventshare(
        title:String,
        publish_date:String,
        author:String,
        story_id:String,
        ctatext:String
    ){
        var bungle = Bundle()
        bungle.putString("cta_text",ctatext)
        bungle.putString("screen_Type","listing")
        bungle.putString("content_title", Helper.validatedata(title))
        bungle.putString("sub_category","na")
        bungle.putString("category", Helper.validatedata("na"))
        // Date formatting is left to Helper.convertDateforGa4, and the raw value is not sent.
        bungle.putString("publish_date", Helper.convertDateforGa4(publish_date))
        bungle.putString("update_date","na")
        bungle.putString("author", Helper.validatedata(author))
        bungle.putString("story_id", story_id)
        bungle.putString("select_type","article")
        Helper.sendGA4ScreenEvent(this, bungle, "content_icon_interaction")
    }

}
