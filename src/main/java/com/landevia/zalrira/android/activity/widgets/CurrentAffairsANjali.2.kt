package com.landevia.zalrira.android.activity.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import android.widget.Toast

import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.feed.MainResponse
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Stays -1 until a feed arrives; a successful response sets it to 0, the index of the article now
 * shown.
 */
var currentPositionOfArticle = -1;
var datacount=0;
/**
 * Kept at file level so the asynchronous feed callback edits and re-pushes the same RemoteViews
 * built here; each update call replaces it.
 */
var views: RemoteViews? = null;
 var mHomeList = ArrayList<Category>()
 var mCategory: Category?=null
 var mFeedList = ArrayList<Doc>()
 var subCategoryList: List<SubCategory>? = null
 var subcategory: SubCategory? = null
 var datarraylist= ArrayList<Any>()


const val ACTION_NEXT_CLICK = "ACTION_NEXT_CLICK"
const val ACTION_PREVIOUS_CLICK = "ACTION_PREVIOUS_CLICK"
const val ACTION_ARTICLE_CLICK = "ACTION_ARTICLE_CLICK"
const val ACTION_SHOW_DATA = "ACTION_SHOW_DATA"
/**
 * Pushes the layout and click intents at once, then loads the cached home JSON and fetches a feed;
 * the article title appears only in a second push from the callback.
 */
internal fun updateAppWidget(
    context: Context, appWidgetManager: AppWidgetManager,
    appWidgetId: Int
) {
    val widgetText = context.getString(R.string.appwidget_text)
    // Construct the RemoteViews object
    views = RemoteViews(context.packageName, R.layout.current_affairs_a_njali)

    views?.setTextViewText(R.id.widgetTitleLabel, "Latest News")

     // Click actions are broadcast back to the widget provider


    views?.setOnClickPendingIntent(
        R.id.nextarticle,
        getPendingSelfIntent(context, ACTION_NEXT_CLICK)
    )


    views?.setOnClickPendingIntent(
        R.id.previousarticle,
        getPendingSelfIntent(context, ACTION_PREVIOUS_CLICK)
    )

    views?.setOnClickPendingIntent(
        R.id.articleLayout,
        getPendingSelfIntent(context, ACTION_ARTICLE_CLICK)
    )
    // Instruct the widget manager to update the widget
    appWidgetManager.updateAppWidget(appWidgetId, views)

    // Any failure reading or parsing the cache is only printed, leaving the widget as first
    // pushed.
    try {

        // Read the cached home JSON from file
        if (ApplicationUtil.fileExists(context, "homejsonnew_ver1.txt")){
            val jsonstring = ApplicationUtil.readFile(context, "homejsonnew_ver1.txt")
            if (jsonstring != null && !jsonstring!!.isEmpty()) {
                MainActivity.mHomeJSON =
                    Gson().fromJson(jsonstring, RootJsonCategory::class.java)
                if (MainActivity.mHomeJSON != null) {

                    if (MainActivity.mHomeJSON?.items != null) {
                        val categories = MainActivity.mHomeJSON?.items?.appCategorys

                        // Only the first category's subcategories are used.
                        if (categories != null && !categories!!.isEmpty()) {
                            mHomeList = categories
                            subCategoryList = mHomeList!![0].sub
                            mCategory = mHomeList!!.get(0)

                        }
                    }
                    // Stays 0 when no subcategory's designType equals "listing" exactly; this
                    // match is case-sensitive, unlike the lowercased check below.
                    var pos = 0

                    // If no categories were loaded in this or an earlier call, subCategoryList is
                    // null here; the throw lands in the outer catch.
                    for (j in subCategoryList!!.indices) {
                        if (subCategoryList!!.get(j).designType.equals("listing")) {
                            pos = j
                            subcategory = subCategoryList!!.get(pos)
                            break
                        }
                    }
                    val designTypeAsPerJson = subCategoryList?.get(pos)?.designType?.toLowerCase()


                    // Any other design type makes no request, so the widget keeps its initial
                    // state.
                    if (designTypeAsPerJson == "slider" || designTypeAsPerJson == "listing" || designTypeAsPerJson == "video" || designTypeAsPerJson == "mock_test_home") {

                        val urlDomain = subCategoryList?.get(pos)?.urlDomain?.toLowerCase()

                        var apiInterface: ApiInterface? = null
                        var call: Call<MainResponse>? = null

                        // A domain with no matching branch, or a null base URL, leaves
                        // apiInterface null and no request is made.
                        if (urlDomain == "ca_baseurl") {
                            apiInterface = MainActivity.mHomeJSON?.items?.baseUrlCA?.let { RestHttpApiClient.getClient(it).create(ApiInterface::class.java) }

                        } else if (urlDomain == "jagrantv_baseurl") {

                            apiInterface = MainActivity.mHomeJSON?.items?.baseUrljagrantv?.let { RestHttpApiClient.getClient(it).create(ApiInterface::class.java) }

                        } else if (urlDomain == "mocktest_baseurl") {

                            apiInterface = MainActivity.mHomeJSON?.items?.categorywise_mocktest_base_url?.let { RestHttpApiClient.getClient(it).create(ApiInterface::class.java) }

                        }

                        var subKey = subCategoryList!![pos]?.subKey

                        // Mock-test keys go out unchanged; others get the language from prefs,
                        // e.g. "key" becomes "key&lang=" plus KEY_LANG_ENGLISH.
                        if (!subKey.isNullOrEmpty()) {

                            if (urlDomain == "mocktest_baseurl") {
                                subKey = subCategoryList!![pos]?.subKey!!

                            } else if (Helper.getIntValueFromPrefs(context, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                                subKey = subCategoryList!![pos]?.subKey + "&lang=" + Constants.KEY_LANG_ENGLISH

                            } else {
                                subKey = subCategoryList!![pos]?.subKey + "&lang=" + Constants.KEY_LANG_Hindi

                            }

                        } else {
                            // The request is still sent with an empty key if a base URL was found.
                            subKey = ""

                            Toast.makeText(context,R.string.try_again,Toast.LENGTH_SHORT ).show()

                        }
                        if (apiInterface != null) {
                            call = apiInterface!!.getHomeFeedData(subKey.toString())

                        }

                        if (call != null) {
                            call.enqueue(
                                object : Callback<MainResponse> {
                                    override fun onResponse(
                                        call: Call<MainResponse>,
                                        response: Response<MainResponse>
                                    ) {
                                        try {
                                            if (response.isSuccessful) {
                                                if (response.body() != null) {

                                                    if (response.body()!!.responseData != null) {
                                                        val vDocs = response.body()!!.responseData!!.docs
                                                        // Unsuccessful, empty or docless responses leave the
                                                        // widget unchanged, as does any exception thrown
                                                        // below.
                                                        if (vDocs != null && !vDocs!!.isEmpty()) {

                                                            mFeedList = response.body()!!.responseData!!.docs!!
                                                            currentPositionOfArticle = 0;
                                                            // Hides the placeholder and reveals the navigation
                                                            // and article views.
                                                            views?.setViewVisibility(R.id.blanckLayout,View.GONE);
                                                            views?.setViewVisibility(R.id.nextarticle,View.VISIBLE);
                                                            views?.setViewVisibility(R.id.previousarticle,View.VISIBLE);
                                                            views?.setViewVisibility(R.id.articleLayout,View.VISIBLE);
                                                            views?.setTextViewText(R.id.text, mFeedList[0].TITLE)
                                                            // RemoteViews edits take effect only when pushed
                                                            // again.
                                                            appWidgetManager.updateAppWidget(appWidgetId, views)
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (e: Exception) {
                                        }

                                    }

                                    override fun onFailure(call: Call<MainResponse>, t: Throwable) {
                                        println("failure")

                                    }
                                }
                            )
                        }

                    }
                }
            }
        }
    } catch (e: Exception) {
        println("exception")

    }
}
/**
 * All actions share request code 0; the differing action keeps each PendingIntent distinct.
 */
private fun getPendingSelfIntent(context: Context, action: String): PendingIntent {
    // Explicit component, so the broadcast reaches only this provider.
    val intent = Intent(context, CurrentAffairsANjali::class.java)
    intent.action = action
    return PendingIntent.getBroadcast(context, 0, intent, 0)
}
