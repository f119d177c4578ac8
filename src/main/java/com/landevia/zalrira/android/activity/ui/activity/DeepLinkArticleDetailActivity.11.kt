package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.clickonitem
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequest
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequestLatest
import com.landevia.zalrira.android.activity.data.model.BookmarkSuccess
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.feed.MainResponse
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.NotificationArticleDetailBinding
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeepLinkArticleDetailActivity : ActivityBase(), clickonitem
{
    //-------------------------------section for initialization and variable declarations---------------------------------------

    private var type: String? = null
    var data: String = ""
    private var bean: Doc? = null
    private var subUrl: String? = ""
    private lateinit var binding: NotificationArticleDetailBinding
    private var mHomeJSON: RootJsonCategory? = null


    //-------------------------------section for initialization and variable declarations---------------------------------------

    fun callforAddBookmarkOnline(
        networkService: NetworkService,
        bookmark_request: ArticleBookmarkAddRequestLatest,
        fileContent: String?
    )
    {
        // With no add_bookmark_new in the home config, add_url stays empty and the request is
        // still enqueued with that empty URL.
        var bookmarkAdd = mHomeJSON?.items?.add_bookmark_new;
        var add_url = ""
        if (!bookmarkAdd.isNullOrEmpty())
            add_url = mHomeJSON?.items?.add_bookmark_new!!
        else
            add_url = ""
        val json = Gson().toJson(bookmark_request)
        val bodyRequest: RequestBody =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json!!)
        println("bookmark request =$json")
        // If addBookmark1 returns null, nothing is enqueued, no callback runs and the user gets no
        // toast.
        networkService.addBookmark1(add_url, bodyRequest)?.enqueue(object :
            Callback<BookmarkSuccess> {
            override fun onResponse(

                call: Call<BookmarkSuccess>,
                response: Response<BookmarkSuccess>
            ) {

                if (response.isSuccessful && response.body() != null) {
                    try {

                        // The SUCCESS test runs first, so a data string that contains both SUCCESS
                        // and Already Bookmarked takes the success branch. Both tests match
                        // substrings, not the whole value.
                        if ((response.body() != null) && !response.body()?.data.isNullOrEmpty() && (response.body()?.data!!.contains("SUCCESS"))
                        ) {
                            // A null bean throws here. The catch below then shows the generic
                            // error toast even though the server answered with success.
                            bean!!.bookmarkonline = true
                            binding.tbNotifyArticleDetails.ivBookmarkToolbar.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.ic_bookmark_red,
                                    null
                                )
                            )

                            Helper.sendCleverTapBookmarkEvent(
                                this@DeepLinkArticleDetailActivity,
                                "Add Bookmark",
                                "" + getType(),
                                bookmark_request.url
                            )
                            // The GA4 bookmark_add event is sent only when title, publish date and
                            // author are all present. The CleverTap event above is sent
                            // regardless.
                            if ((bean != null) && (bean!!.TITLE != null) && (bean!!.PUBLISH_DATE != null) && (bean!!.AUTHOR != null)) {
                                sendGA4Eventshare(
                                    bean!!.TITLE!!,
                                    bean!!.PUBLISH_DATE!!,
                                    bean!!.AUTHOR!!,
                                    bean!!.ID,
                                    "bookmark_add"
                                )
                            }
                            MyToast.getToast(
                                this@DeepLinkArticleDetailActivity,
                                resources?.getString(R.string.bookmark_saved_successfully)
                            )
                        } else if ((response.body() != null) && !response.body()?.data.isNullOrEmpty() && (response.body()?.data!!.contains(
                                "Already Bookmarked"
                            ))
                        ) {
                            println("Already Bookmarked=" + bean!!.ID)
                            MyToast.getToast(
                                this@DeepLinkArticleDetailActivity,
                                "Already Bookmarked"
                            )

                            // An already-bookmarked answer still marks the doc and turns the icon
                            // red, so the toolbar matches the server state.
                            bean?.bookmarkonline = true
                            binding.tbNotifyArticleDetails.ivBookmarkToolbar.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.ic_bookmark_red,
                                    null
                                )
                            )

                        } else {
                            MyToast.getToast(
                                this@DeepLinkArticleDetailActivity,
                                getString(R.string.someerror)
                            )
                        }
                    } catch (e: Exception) {
                        MyToast.getToast(
                            this@DeepLinkArticleDetailActivity,
                            getString(R.string.someerror)
                        )
                        println("")
                    }
                } else {
                    MyToast.getToast(
                        this@DeepLinkArticleDetailActivity,
                        getString(R.string.someerror)
                    )
                }
            }

            override fun onFailure(call: Call<BookmarkSuccess>, t: Throwable) {
                println("error")
                MyToast.getToast(this@DeepLinkArticleDetailActivity, getString(R.string.someerror))
            }
        })
    }

    // Labels for the three text-size choices. The surrounding spaces are part of the displayed
    // text.
    private val items = arrayOf<CharSequence>(" Small ", " Medium ", " Large ")

    //-----------------------------------section for data loading ----------------------------------------------
    private fun getArticledataBody(
        bean: Doc,
        model: Login,
        str_imagepath: String
    ) {

        try {
            // Offline, the method returns before any config lookup or request.
            if (!Utils.isInternetAvailable(this)) {
                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                return
            }


            var apiInterface: NetworkService? = null
            // Without baseUrlCA the service stays null, singleUser is never built, and the call
            // ends silently with no toast.
            apiInterface = mHomeJSON?.items?.baseUrlCA?.let {
                RestHttpApiClient.getClient(it).create(NetworkService::class.java)
            }


            try {
                // Because of the short-circuit, type is read only when bean.type is not gk. If
                // type is then null, the throw is caught, subUrl keeps its earlier value, and the
                // check below shows try_again only if that value is empty.
                if (bean.type.equals("gk") || type!!.equals("gkbycategory"))
                    subUrl =
                        if (mHomeJSON?.items?.url_detail_gk.isNullOrEmpty()) Constants.DETAIL_URL_GK else mHomeJSON?.items?.url_detail_gk!!
                else
                    subUrl =
                        if (mHomeJSON?.items?.url_detail_ca.isNullOrEmpty()) Constants.DETAIL_URL_CA else mHomeJSON?.items?.url_detail_ca!!
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (subUrl.isNullOrEmpty()) {
                Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
            } else {
                var singleUser: Observable<MainResponse>? = null
                var str_data: String? = ""
                // The ID and lang are appended straight onto subUrl, so subUrl must already end
                // inside a query. A subUrl of "detail?id=" with ID 42 gives "detail?id=42&lang="
                // plus the language key. Any preference other than English falls back to Hindi.
                str_data =
                    if (Helper.getIntValueFromPrefs(this, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                        subUrl!! + "" + bean.ID + "&lang=" + Constants.KEY_LANG_ENGLISH
                    } else {
                        subUrl!! + "" + bean.ID + "&lang=" + Constants.KEY_LANG_Hindi
                    }
                if (apiInterface != null) {
                    singleUser = apiInterface.getFeedData(str_data.toString())
                }
                if (singleUser != null) {
                    singleUser.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
                        }.doOnComplete {
                        }.doOnError {
                            // 0 is the value of Toast.LENGTH_SHORT.
                            Toast.makeText(this, R.string.someerror, 0).show()
                        }.subscribe({ response ->
                            try {
                                var mResponse: MainResponse? = null
                                mResponse = response
                                if ((mResponse != null) && (mResponse.responseData != null) && (mResponse.responseData!!.docs != null) && !mResponse.responseData!!.docs!!
                                        .isEmpty()
                                ) {
                                    // Only the first returned doc is used, and only for BODY and
                                    // PUBLISH_DATE. Every other request field comes from bean. Any
                                    // null among the forced values throws and is caught below with
                                    // only a stack trace and no toast.
                                    val st = mResponse.responseData!!.docs!![0]
                                    addremoveArticleBookmarkDetails(
                                        ArticleBookmarkAddRequest(
                                            "article_doc_type",
                                            model.getmEmail(),
                                            model.userID!!,
                                            bean.ID!!,
                                            bean.LANGUAGE_ID!!,
                                            str_imagepath,
                                            bean.TITLE!!,
                                            type!!,
                                            bean.SUMMARY!!,
                                            st?.BODY!!,
                                            st?.PUBLISH_DATE!!,
                                            bean.AUTHOR!!
                                        ), model
                                    )
                                } else {
                                    Toast.makeText(this, R.string.someerror, 0).show()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }, ProviderUtitlity.onErrorLogAndRethrow())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sendGA4Event(context: Context?, title: String) {
        val bundle: Bundle = Bundle()
        bundle.putString("content_title", title)
        // Titles longer than 99 characters are cut to their first 99. A 120-character title keeps
        // indices 0 to 98. This put replaces the one made just above.
        if (title.length > 99) {
            val my_title = title.substring(0, 99)
            bundle.putString("content_title", my_title)
        } else {
            bundle.putString("content_title", title)
        }
        bundle.putString("screen_Type", "detail_screen")
        // The alert_click event is skipped when context is null. The screen view below is still
        // sent, always for this activity.
        context?.let { Helper.sendGA4ScreenEvent(it, bundle, "alert_click") }
        sengGA4ScreenView(this@DeepLinkArticleDetailActivity)
    }

    //-----------------------------------section for data loading ----------------------------------------------


}
