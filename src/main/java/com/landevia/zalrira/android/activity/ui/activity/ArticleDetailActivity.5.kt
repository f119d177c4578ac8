package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.TextUtils
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.GetBookmarkData
import com.landevia.zalrira.android.activity.data.model.GetBookmarkRequest
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.databinding.ActivityArticleDetailsBinding
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.Utils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ArticleDetailActivity : ActivityBase(), MobileSubmitListener {
    
     
    var mHomeJSON: RootJsonCategory? = null
    var appDatabase: AppDatabase? = null
    private var mSubCategory: SubCategory? = null
    private lateinit var binding: ActivityArticleDetailsBinding
   
    private var mFeedList= ArrayList<Doc>()
    /**
     * Index into mFeedList of the article on screen. Every status and bookmark method reads
     * mFeedList[current_index], so it must stay within bounds.
     */
    var current_index:Int = 0
   
    /**
     * Key passed to Helper.buildDeepLink when sharing through a deep link.
     */
    private val DEEP_LINK_URL: String = "deep_link_uri"
    /**
     * Maps an article ID to its share URL and is consulted at the start of shareArticle.
     */
    private var hash_sharearticle: HashMap<String, String> = HashMap()

    /**
     * Sets the toolbar download icon from whether the current article's ID appears anywhere in the
     * text of cabookmarks.txt. If that file does not exist, the icon is left unchanged.
     * current_index must be a valid index into mFeedList.
     */
    private fun checkArticleDownloadStatus() {
        val context: Context = this
        if (ApplicationUtil.fileExists(context, "cabookmarks.txt")
        ) {
            val cabookMark_data = ApplicationUtil.readFile(context, "cabookmarks.txt")
            // An empty article ID or an empty file both count as not downloaded.
            if (TextUtils.isEmpty(mFeedList[current_index].getID()) || cabookMark_data.isNullOrEmpty() || !cabookMark_data.contains(
                    mFeedList[current_index].getID())
            ) {
                // Show not download
                if (Helper.getBooleanValueFromPrefs(context, Constants.NIGHT_MODE)) {
                    binding.tbArticleDetails.ivDownloadToolbar?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.clicktodownload,
                            null
                        )
                    )
                } else {
                    binding.tbArticleDetails.ivDownloadToolbar?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.clicktodownload,
                            null
                        )
                    )
                }
            } else {
                // Show downloaded
                if (Helper.getBooleanValueFromPrefs(context, Constants.NIGHT_MODE)) {
                    // In night mode the downloaded state uses done_dark, otherwise done.
                    binding.tbArticleDetails.ivDownloadToolbar?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.done_dark,
                            null
                        )
                    )
                } else {
                    binding.tbArticleDetails.ivDownloadToolbar?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.done,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Logs the share event and shares the article as text or through a deep link.
     */
    fun shareArticle(movie: Doc?) {
        // CleverTap failures are swallowed so that sharing still goes ahead.
        try {
            val eventAttributes = HashMap<String, Any>()
            eventAttributes["Screen Type"] = "Detail"
            eventAttributes["Screen Name"] = "Article List"
            eventAttributes["Content deeplink shared url"] =
                "" + movie?.getURL_TITLE()
            eventAttributes["Type of Content Shared"] = "" + movie?.getType()
            Helper.sendEventOnCleverTap(applicationContext, "Shared", eventAttributes)
        } catch (e: Exception) {
        }
        // Precondition: mSubCategory and its content type must be non-null, or this throws before
        // anything is shared.
        Helper.sendEventNameToGA(
            this@ArticleDetailActivity,
            "Share",
            "Article List",
            "Share",
            mSubCategory?.getContenttype()!!
        )
        try {
            val eventAttributes = HashMap<String, Any>()
            eventAttributes["Screen Type"] = "Detail"
            eventAttributes["Screen Name"] = "Article List"
            eventAttributes["Content deeplink shared url"] =
                "" + movie?.getURL_TITLE()
            eventAttributes["Type of Content Shared"] = "" + movie?.getType()
            Helper.sendEventOnCleverTap(applicationContext, "Shared", eventAttributes)
        } catch (e: Exception) {
            // exception sending event to clevertap
        }
        // With a null movie only the analytics events are sent and nothing is shared.
        if (movie != null) {
            // A share URL stored for this article ID is handed to DetailPageList before a path is
            // chosen, so the fallback branch below can read it.
            if (hash_sharearticle.containsKey(movie.getID()))
                DetailPageList.getInstance().setShare_url(
                    hash_sharearticle[movie.getID()]
                )
            val url1 = movie.getYOUTUBE_VIDEO_ID()
            // Share paths are tried in order. A non-empty YouTube ID shares plain text with a
            // watch link. Otherwise a URL title or share URL builds a deep link. Otherwise a share
            // URL from DetailPageList builds a deep link. With none of these, the title and body
            // are shared as plain text.
            if (!url1.equals("", ignoreCase = true)) {
                // FROM_HTML_MODE_COMPACT needs API 24 (N). Older devices use the single-argument
                // form.
                val detailImages = "" + movie.getTITLE() + (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(
                        movie.getSUMMARY(),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    Html.fromHtml(movie.getSUMMARY())
                }) +
                        "https://www.youtube.com/watch?v=" + movie.getYOUTUBE_VIDEO_ID() + "To Read More Download #1 Current Affairs App" + Constants.APP_GOOGLE_PLAY_URL
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sub: " + movie.getTITLE())
                sendIntent.putExtra(Intent.EXTRA_TEXT, detailImages)
                startActivity(Intent.createChooser(sendIntent, "Share this Article"))
            } else if (!TextUtils.isEmpty(movie.getURL_TITLE())
                || !TextUtils.isEmpty(movie.getSHARE_URL())
            ) {
                Helper.buildDeepLink(
                    this@ArticleDetailActivity,
                    DEEP_LINK_URL,
                    movie!!
                )
            } else {
                // This is reached only when the YouTube ID, URL title and share URL are all empty.
                var shareurl = DetailPageList.getInstance().getShare_url()
                if (shareurl.isNullOrEmpty()) {
                    // trimIndent strips the common leading indent, so the shared text starts at
                    // the left margin. The body's HTML is rendered to plain text first.
                    val richDescription = """
                    ${movie.getTITLE()}
                    ${Html.fromHtml(movie.getBODY())}
                    
                    To Read More Download #1 Current Affairs App 
                    
                    ${Constants.APP_GOOGLE_PLAY_URL}
                    """.trimIndent()
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.type = "text/plain"
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sub: " + movie.getTITLE())
                    sendIntent.putExtra(Intent.EXTRA_TEXT, richDescription)
                    startActivity(Intent.createChooser(sendIntent, "Share this Article"))
                } else Helper.buildDeepLink(
                    this@ArticleDetailActivity,
                    DEEP_LINK_URL,
                    movie!!
                )
            }
        }
    }

 
    /**
     * Checks the local bookmark table for the current article. Any matching row shows the red
     * icon, and no match shows ic_save1. Any exception leaves the icon as it was. cleanUp runs in
     * every case, including after an exception.
     */
    private fun checkArticleBookmarkStatus() {
        val database: AppDatabase = AppDatabase.getInstance(this)
        try {
            // check the locally saved bookmarks
            val doc = mFeedList[current_index]
            val list =
                database.getBookMarksDao().checkBookMarkStatus(doc.getID())
            if (list.size > 0) {
                // Update the book mark image view
                binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_bookmark_red,
                        null
                    )
                )
            } else {
                // Update the book mark image view
                binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_save1,
                        null
                    )
                )
            }
        } catch (e: Exception) {
        } finally {
            database.cleanUp()
        }
    }

    /**
     * Asks the server whether the current article is bookmarked. The result is stored on the Doc
     * through setBookmarkonline and shown on the toolbar icon. Nothing happens without internet,
     * without stored login data, or when the stored login has an empty email.
     */
    private fun checkArticleBookmarkStatusNew() {
    
        if (Utils.isInternetAvailable(this@ArticleDetailActivity)) {
            val loginuser_data = Helper.getStringValuefromPrefs(
                this@ArticleDetailActivity,
                Constants.LOGIN_USER_DATA
            )
            if (loginuser_data.isNullOrEmpty() == false) {
                // The stored login is JSON written under LOGIN_USER_DATA. It is parsed outside the
                // try below.
                val logindata: Login = Gson().fromJson(
                    loginuser_data,
                    Login::class.java
                )
                if (!TextUtils.isEmpty(logindata.getmEmail())) {
                    try {
                        // check the bookmark status on the server
                        val doc = mFeedList[current_index]
                        // An empty article ID is marked not bookmarked without sending a request.
                        if (doc.getID().isNullOrEmpty() == false) {
                            val retrofitCALL: NetworkService?
                            retrofitCALL = if (mHomeJSON?.getItems()
                                    ?.getBase_url_testchampion_new() != null
                            ) {
                                RestHttpApiClient.getClient1(
                                    mHomeJSON?.getItems()
                                        ?.getBase_url_testchampion_new()!!
                                ).create(NetworkService::class.java)
                            } else {
                                null
                            }

                            if (retrofitCALL != null) {

                                var url = ""
                                // Falls back to an empty path when get_bookmark_new is not
                                // configured.
                                if (mHomeJSON?.getItems()
                                        ?.getGet_bookmark_new().isNullOrEmpty() == false
                                ) {
                                    url = mHomeJSON?.getItems()
                                        ?.getGet_bookmark_new()!!
                                }

                                // The server looks the bookmark up by site name, user email and
                                // article ID.
                                val object1 = GetBookmarkRequest(
                                    Constants.siteName,
                                    logindata.getmEmail(),
                                    doc.getID()
                                )
                                val jsonObject1 =
                                    Gson().toJson(object1)
                                // The request is sent as a UTF-8 JSON body built from the Gson
                                // serialisation.
                                val body1 = jsonObject1.toString().toRequestBody(
                                    "application/json; charset=utf-8".toMediaTypeOrNull()
                                )
                                val call = retrofitCALL.getbookmarkArticle1(
                                    url, body1
                                )
                                // The callbacks read current_index when the response arrives, not
                                // when the request was sent. If the user moves to another article
                                // in between, the result is applied to whichever article is
                                // current then.
                                call.enqueue(object : Callback<GetBookmarkData?> {
                                    override fun onResponse(
                                        call: Call<GetBookmarkData?>,
                                        response: Response<GetBookmarkData?>
                                    ) {
                                        // Only a successful response whose data list has at least
                                        // one entry counts as bookmarked. An empty or null list,
                                        // an unsuccessful response, an exception or a network
                                        // failure all mark the article not bookmarked.
                                        if (response.isSuccessful() && null != response.body()) {
                                            try {
                                                if (response.body() != null) {
                                                    if (response.body()!!
                                                            .getData() != null && response.body()!!
                                                            .getData()!!.size > 0
                                                    ) {
                                                        //bookmark exists
                                                        mFeedList[current_index]
                                                            .setBookmarkonline(true)
                                                        binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                                            ResourcesCompat.getDrawable(
                                                                getResources(),
                                                                R.drawable.ic_bookmark_red,
                                                                null
                                                            )
                                                        )
                                                    } else {
                                                        mFeedList[current_index]
                                                            .setBookmarkonline(false)
                                                        // The unbookmarked icon here is ic_bookmark, while
                                                        // the local check uses ic_save1.
                                                        binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                                            ResourcesCompat.getDrawable(
                                                                getResources(),
                                                                R.drawable.ic_bookmark,
                                                                null
                                                            )
                                                        )
                                                    }
                                                } else {
                                                    mFeedList[current_index]
                                                        .setBookmarkonline(false)
                                                    binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                                        ResourcesCompat.getDrawable(
                                                            getResources(),
                                                            R.drawable.ic_bookmark,
                                                            null
                                                        )
                                                    )
                                                }
                                            } catch (e: java.lang.Exception) {
                                                mFeedList[current_index]
                                                    .setBookmarkonline(false)
                                                binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                                    ResourcesCompat.getDrawable(
                                                        getResources(),
                                                        R.drawable.ic_bookmark,
                                                        null
                                                    )
                                                )
                                                println("")
                                            }
                                        } else {
                                            mFeedList[current_index].setBookmarkonline(false)
                                            binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                                ResourcesCompat.getDrawable(
                                                    getResources(),
                                                    R.drawable.ic_bookmark,
                                                    null
                                                )
                                            )
                                        }
                                    }

                                    override fun onFailure(
                                        call: Call<GetBookmarkData?>, t: Throwable
                                    ) {
                                        println("error")
                                        mFeedList[current_index].setBookmarkonline(false)
                                        binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                            ResourcesCompat.getDrawable(
                                                getResources(),
                                                R.drawable.ic_bookmark,
                                                null
                                            )
                                        )
                                    }
                                })
                            }
                        } else {
                            mFeedList[current_index].setBookmarkonline(false)
                            binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    getResources(),
                                    R.drawable.ic_bookmark,
                                    null
                                )
                            )
                        }
                    } catch (e: Exception) {
                        //bookmark is not synched
                    } finally {
                        // This runs as soon as the request is queued, before any response arrives.
                        // It only cleans up appDatabase when that field is set; the call above
                        // never assigns it.
                        if (appDatabase != null) {
                            appDatabase!!.cleanUp()
                        }
                    }
                }
            }
        }
    }



}
