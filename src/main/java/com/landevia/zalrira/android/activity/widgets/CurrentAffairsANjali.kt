/*
 * Drives a home-screen widget that shows one article title at a time from a feed, with next,
 * previous and open-article controls. updateAppWidget builds the shared RemoteViews and wires each
 * control to a broadcast back to CurrentAffairsANjali. It then loads the cached home JSON, picks a
 * subcategory and fetches its feed asynchronously with Retrofit, showing the first title when docs
 * arrive. Each tap reaches onReceive, which reloads the cached JSON and then moves
 * currentPositionOfArticle or opens ArticleDetailActivity; onUpdateafterclick redraws every widget
 * instance from mFeedList. Feed, position, views and category selection live in top-level
 * variables shared by all these functions, so navigation has something to show only after a feed
 * response has filled mFeedList in the same process.
 */
package com.landevia.zalrira.android.activity.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.feed.MainResponse
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.ui.activity.ArticleDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.app.PendingIntent
import android.widget.RemoteViews
import com.landevia.zalrira.android.activity.data.model.home.Category

/**
 * Index into mFeedList of the title on screen; -1 until a feed response resets it to 0, after
 * which onReceive moves it within 0..mFeedList.size - 1.
 */
var currentPositionOfArticle = -1;
var datacount=0;
/**
 * The single RemoteViews built by updateAppWidget and later mutated by the feed callback and
 * onUpdateafterclick; while it is null, every views?. call there does nothing.
 */
var views: RemoteViews? = null;
 /**
  * Selection state filled from the cached home JSON: the first category, its subcategories and the
  * first subcategory whose designType is exactly "listing"; mFeedList holds the docs of the last
  * successful feed response.
  */
 var mHomeList = ArrayList<Category>()
 var mCategory: Category?=null
 var mFeedList = ArrayList<Doc>()
 var subCategoryList: List<SubCategory>? = null
 var subcategory: SubCategory? = null
 var datarraylist= ArrayList<Any>()


/**
 * Broadcast actions carried by the widget's PendingIntents; onReceive compares against string
 * literals with the same text, so renaming a constant alone breaks its branch.
 */
const val ACTION_NEXT_CLICK = "ACTION_NEXT_CLICK"
const val ACTION_PREVIOUS_CLICK = "ACTION_PREVIOUS_CLICK"
const val ACTION_ARTICLE_CLICK = "ACTION_ARTICLE_CLICK"
const val ACTION_SHOW_DATA = "ACTION_SHOW_DATA"
/**
 * Runs once per widget id from onUpdate: it pushes the empty layout with click wiring first, so
 * the widget is tappable even if the feed load below fails or never starts.
 */
internal fun updateAppWidget(
    context: Context, appWidgetManager: AppWidgetManager,
    appWidgetId: Int
) {
    val widgetText = context.getString(R.string.appwidget_text)
    // Construct the RemoteViews object
    views = RemoteViews(context.packageName, R.layout.current_affairs_a_njali)

    // The title label text is fixed here and is not changed anywhere else in this code.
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

    // Any exception in the synchronous part, including subCategoryList!! when no category was
    // loaded, is swallowed after printing, leaving the widget as pushed above.
    try {

        // Read the cached home JSON from file
        if (ApplicationUtil.fileExists(context, "homejsonnew_ver1.txt")){
            val jsonstring = ApplicationUtil.readFile(context, "homejsonnew_ver1.txt")
            // An empty or missing cache file ends the update with no network call.
            if (jsonstring != null && !jsonstring!!.isEmpty()) {
                MainActivity.mHomeJSON =
                    Gson().fromJson(jsonstring, RootJsonCategory::class.java)
                if (MainActivity.mHomeJSON != null) {

                    if (MainActivity.mHomeJSON?.items != null) {
                        val categories = MainActivity.mHomeJSON?.items?.appCategorys

                        if (categories != null && !categories!!.isEmpty()) {
                            // Only the first category is used; its sub list drives every later
                            // lookup by position.
                            mHomeList = categories
                            subCategoryList = mHomeList!![0].sub
                            mCategory = mHomeList!!.get(0)

                        }
                    }
                    // Stays 0 when no subcategory is exactly "listing", so the first subcategory
                    // is then used.
                    var pos = 0

                    for (j in subCategoryList!!.indices) {
                        // This match is case-sensitive while the check below lowercases, so a
                        // designType of "Listing" is skipped here but, if it ends up at pos, still
                        // passes that check.
                        if (subCategoryList!!.get(j).designType.equals("listing")) {
                            pos = j
                            subcategory = subCategoryList!!.get(pos)
                            break
                        }
                    }
                    val designTypeAsPerJson = subCategoryList?.get(pos)?.designType?.lowercase()


                    // Any other design type fetches nothing and leaves the widget in its blank
                    // state.
                    if (designTypeAsPerJson == "slider" || designTypeAsPerJson == "listing" || designTypeAsPerJson == "video" || designTypeAsPerJson == "mock_test_home") {

                        val urlDomain = subCategoryList?.get(pos)?.urlDomain?.lowercase()

                        var apiInterface: ApiInterface? = null
                        var call: Call<MainResponse>? = null

                        // urlDomain picks which base URL from the home JSON builds the Retrofit
                        // client; an unmatched domain or a null base URL leaves apiInterface null,
                        // and then no call is made.
                        if (urlDomain == "ca_baseurl") {
                            apiInterface = MainActivity.mHomeJSON?.items?.baseUrlCA?.let { RestHttpApiClient.getClient(it).create(ApiInterface::class.java) }

                        } else if (urlDomain == "jagrantv_baseurl") {

                            apiInterface = MainActivity.mHomeJSON?.items?.baseUrljagrantv?.let { RestHttpApiClient.getClient(it).create(ApiInterface::class.java) }

                        } else if (urlDomain == "mocktest_baseurl") {

                            apiInterface = MainActivity.mHomeJSON?.items?.categorywise_mocktest_base_url?.let { RestHttpApiClient.getClient(it).create(ApiInterface::class.java) }

                        }

                        // Example: a subKey "abc" with English preferred becomes "abc&lang="
                        // followed by Constants.KEY_LANG_ENGLISH; for the mock-test domain it
                        // stays "abc".
                        var subKey = subCategoryList!![pos]?.subKey

                        if (!subKey.isNullOrEmpty()) {

                            if (urlDomain == "mocktest_baseurl") {
                                subKey = subCategoryList!![pos]?.subKey!!

                            } else if (Helper.getIntValueFromPrefs(context, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                                subKey = subCategoryList!![pos]?.subKey + "&lang=" + Constants.KEY_LANG_ENGLISH

                            } else {
                                subKey = subCategoryList!![pos]?.subKey + "&lang=" + Constants.KEY_LANG_Hindi

                            }

                        } else {
                            subKey = ""

                            // Tells the user the subcategory has no key; subKey is blanked before
                            // the request is built below.
                            Toast.makeText(context,R.string.try_again,Toast.LENGTH_SHORT ).show()

                        }
                        if (apiInterface != null) {
                            call = apiInterface!!.getHomeFeedData(subKey.toString())

                        }

                        if (call != null) {
                            // The request runs asynchronously; the callback keeps appWidgetManager
                            // and appWidgetId so it can push the filled views to the same widget
                            // later.
                            call.enqueue(
                                object : Callback<MainResponse> {
                                    override fun onResponse(
                                        call: Call<MainResponse>,
                                        response: Response<MainResponse>
                                    ) {
                                        // Exceptions while reading the response are ignored,
                                        // leaving the widget unchanged.
                                        try {
                                            if (response.isSuccessful) {
                                                if (response.body() != null) {

                                                    if (response.body()!!.responseData != null) {
                                                        val vDocs = response.body()!!.responseData!!.docs
                                                        if (vDocs != null && !vDocs!!.isEmpty()) {

                                                            // Replaces the shared feed and restarts navigation
                                                            // at the first doc, so a refresh always lands on
                                                            // item 0.
                                                            mFeedList = response.body()!!.responseData!!.docs!!
                                                            currentPositionOfArticle = 0;
                                                            // Hides the blank placeholder and shows the article
                                                            // area and both arrows; onUpdateafterclick later
                                                            // hides whichever arrow is at a list end.
                                                            views?.setViewVisibility(R.id.blanckLayout,View.GONE);
                                                            views?.setViewVisibility(R.id.nextarticle,View.VISIBLE);
                                                            views?.setViewVisibility(R.id.previousarticle,View.VISIBLE);
                                                            views?.setViewVisibility(R.id.articleLayout,View.VISIBLE);
                                                            views?.setTextViewText(R.id.text, mFeedList[0].TITLE)
                                                            // The title change only reaches the screen through
                                                            // this second updateAppWidget call.
                                                            appWidgetManager.updateAppWidget(appWidgetId, views)
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (e: Exception) {
                                        }

                                    }

                                    // A network failure is only printed; the widget keeps its
                                    // previous content.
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
 * Builds the broadcast each control fires. All share request code 0, but because the actions
 * differ, each yields its own PendingIntent instead of one overwriting another.
 */
private fun getPendingSelfIntent(context: Context, action: String): PendingIntent {
    val intent = Intent(context, CurrentAffairsANjali::class.java)
    intent.action = action
    return PendingIntent.getBroadcast(context, 0, intent, 0)
}

/**
 * Implementation of App Widget functionality.
 */
class CurrentAffairsANjali : AppWidgetProvider() {

    /**
     * These lifecycle overrides only delegate to the base class and print a trace line.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context?, appWidgetManager: AppWidgetManager?,
        appWidgetId: Int, newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        println("overrride method callonAppWidgetOptionsChanged")
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        println("overrride method call onDeleted")
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        println("overrride method call onRestored")
    }

    /**
     * Chooses an API client for the subcategory at position the same way updateAppWidget does and
     * starts a feed request. Because the request is enqueued, the returned list is the feed held
     * before this call; the response replaces mFeedList later. Unsupported design types return the
     * current list without a request, and an empty subKey shows a toast and returns a new empty
     * list.
     */
    @Synchronized
    fun getFeedFromServer(context: Context, position: Int): ArrayList<Doc> {
        val apiInterface: ApiInterface?
        val designType = subCategoryList?.get(position)?.designType?.lowercase()
        if (designType.equals(
                "slider"
            ) || designType.equals(
                "listing"
            ) ||
            designType.equals(
                "video"
            ) || designType.equals(
                "mock_test_home"
            )
        ) {
            val baseurl = subCategoryList?.get(position)?.urlDomain?.lowercase()
            if (baseurl.equals("ca_baseurl")) {
                val retrofit = MainActivity.mHomeJSON?.items?.baseUrlCA?.let {
                    RestHttpApiClient.getClient(
                        it
                    )
                }
                apiInterface = retrofit?.create(ApiInterface::class.java)
            } else if (subCategoryList?.get(position)?.urlDomain?.lowercase() == "jagrantv_baseurl"
            ) {
                val retrofit = MainActivity.mHomeJSON?.items?.baseUrljagrantv?.let {
                    RestHttpApiClient.getClient(
                        it
                    )
                }
                apiInterface = retrofit?.create(ApiInterface::class.java)
            } else if (subCategoryList?.get(position)?.urlDomain?.lowercase() == "mocktest_baseurl"
            ) {
                val retrofit = MainActivity.mHomeJSON?.items?.categorywise_mocktest_base_url?.let {
                    RestHttpApiClient.getClient(
                        it
                    )
                }
                apiInterface = retrofit?.create(ApiInterface::class.java)
            }
            else {
                // With no matching domain, apiInterface stays null and the safe calls below start
                // no request.
                apiInterface = null
            }
        } else {
            return mFeedList
        }
        var callback: Call<MainResponse>?
        val key: String?
        if (subCategoryList?.get(position)?.subKey.isNullOrEmpty()) {
            Toast.makeText(context, R.string.try_again, Toast.LENGTH_SHORT).show()
            return ArrayList()
        } else {
            val subcat_key = subCategoryList?.get(position)?.urlDomain?.lowercase()

            if (subcat_key.equals("mocktest_baseurl")){ // mock test url is used without the language parameter
                key = subCategoryList?.get(position)?.subKey!!
            }else if (Helper.getIntValueFromPrefs(
                    context,
                    "preferred_language"
                ) == Constants.KEY_LANG_ENGLISH
            )
                key=subCategoryList?.get(position)?.subKey!!+ "&lang=" + Constants.KEY_LANG_ENGLISH
            else
                key=subCategoryList?.get(position)?.subKey!!+ "&lang=" + Constants.KEY_LANG_Hindi
            // key gets the same language suffix as in updateAppWidget, except for the mock-test
            // domain.
            callback = apiInterface?.getHomeFeedData(key.toString())
            callback?.enqueue(object : Callback<MainResponse?> {
                override fun onResponse(
                    call: Call<MainResponse?>,
                    response: Response<MainResponse?>
                ) {
                    try {
                        if (response.isSuccessful && response.body() != null) {
                            val mainResponse = response.body()
                            if (mainResponse?.responseData != null) {
                                if (!mainResponse?.responseData?.docs.isNullOrEmpty()) {
                                    // Only a non-empty docs list replaces the feed; empty or
                                    // failed responses keep the old one.
                                    mFeedList = mainResponse?.responseData?.docs!!
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<MainResponse?>, t: Throwable) {
                    println("failure")
                }
            })
        }
        return mFeedList
    }

    /**
     * Hands the given list, subcategory (as JSON) and current category to the DetailPageList
     * singleton, which ArticleDetailActivity reads, then starts it at position; without a
     * connection it only shows a toast.
     */
    fun callforArticleDetails(mContext: Context, subcategory: SubCategory, position: Int,
                              feed_list_without_ad: ArrayList<Doc>) {
        if (Helper.isConnected(mContext)) {
            DetailPageList.getInstance().docs = feed_list_without_ad
            val mIntent = Intent(mContext, ArticleDetailActivity::class.java)
            val gson = Gson()
            DetailPageList.getInstance().setmSubcategory(gson.toJson(subcategory))
            DetailPageList.getInstance().setmCategory(mCategory)
            mIntent.putExtra("type", subcategory.type)
            mIntent.putExtra("clickPostion", position)
            mIntent.putExtra("subbutton", "")
            mContext.startActivity(mIntent)

        } else {
            Toast.makeText(
                mContext,
                R.string.no_internet,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Called for the system's periodic and initial updates; every id gets its own fresh layout and
     * feed request.
     */
    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * All widget broadcasts land here: the base class first dispatches standard widget actions
     * such as updates to onUpdate, then the custom actions are handled.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        println("override onReceive =" + intent?.action)
        // The cached JSON is reloaded on every broadcast, so mCategory and subcategory are set
        // again before the article click uses them.
        if (context != null && ApplicationUtil.fileExists(context, "homejsonnew_ver1.txt")) {
            /*Load home json from file*/
            val homeJsonString =
                ApplicationUtil.readFile(context, "homejsonnew_ver1.txt")
            if (!homeJsonString.isNullOrEmpty()) {
                val gson = Gson()
                MainActivity.mHomeJSON = gson.fromJson<RootJsonCategory>(
                    homeJsonString,
                    RootJsonCategory::class.java
                )
                if (MainActivity.mHomeJSON != null) {
                    if (MainActivity.mHomeJSON?.items != null && !MainActivity.mHomeJSON?.items?.appCategorys.isNullOrEmpty()) {
                        mHomeList = MainActivity.mHomeJSON?.items?.appCategorys!!
                        subCategoryList = mHomeList[0].sub
                        mCategory = MainActivity.mHomeJSON?.items?.appCategorys!![0]
                    }
                    // A null subCategoryList gives a size of 0, so the loop simply does not run.
                    for (pos in 0 until (subCategoryList?.size ?: 0)) {
                        if (subCategoryList!![pos].designType.equals(
                                "listing"
                            )
                        ) {
                            subcategory = subCategoryList!![pos]
                            break
                        }
                    }
                }
            }

            // Opens the article shown on the widget: the whole feed goes into DetailPageList and
            // currentPositionOfArticle tells the detail screen which item to show.
            if ("ACTION_ARTICLE_CLICK".equals(intent?.action)) {
                val mIntent = Intent(context, ArticleDetailActivity::class.java)
                DetailPageList.getInstance().docs = mFeedList
                val gson = Gson()
                DetailPageList.getInstance().setmSubcategory(gson.toJson(subcategory))
                DetailPageList.getInstance().setmCategory(mCategory)
                mIntent.putExtra("type", subcategory?.type)
                mIntent.putExtra("clickPostion", currentPositionOfArticle)
                mIntent.putExtra("iscomeFromWidgets", true)
                println("intent data== currentPositionOfArticle" + currentPositionOfArticle)
                println("intent data== type" + subcategory?.type)
                println("intent data== currentPositionOfArticle" + currentPositionOfArticle)
                // NEW_TASK is needed to start an activity from a receiver's context; with
                // CLEAR_TASK any existing task of that activity is cleared first.
                mIntent.flags =
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivity(mIntent)
            } else if ("ACTION_NEXT_CLICK".equals(intent?.action, ignoreCase = true)) {
                // At the last item the position stays put and the same title is redrawn. Example
                // with 5 docs: position 4 stays 4, position 2 moves to 3. An empty feed matches
                // neither branch, so nothing happens.
                if (mFeedList.isNotEmpty() && currentPositionOfArticle == mFeedList.size - 1) {
                    onUpdateafterclick(context, currentPositionOfArticle)
                } else if (mFeedList.size > 1 && mFeedList.size >= currentPositionOfArticle) {
                    currentPositionOfArticle++
                    onUpdateafterclick(context, currentPositionOfArticle)
                }
            } else if ("ACTION_PREVIOUS_CLICK".equals(intent?.action)) {
                // Previous only moves when not already at 0, so the position never goes negative.
                if (currentPositionOfArticle > 0) {
                    currentPositionOfArticle--
                    onUpdateafterclick(context, currentPositionOfArticle)
                }
            }
            else if ("ACTION_SHOW_DATA".equals(intent?.action ?: null)) {
                // Jumps back to the first article; onUpdateafterclick then reads mFeedList[0], so
                // the feed must not be empty.
                currentPositionOfArticle = 0
                onUpdateafterclick(context, currentPositionOfArticle)

            }
        }
    }

    /**
     * Precondition: position is a valid index of mFeedList, otherwise get throws
     * IndexOutOfBoundsException. The same views are pushed to every instance of this widget, so
     * all of them show the same article.
     */
    private fun onUpdateafterclick(context: Context, position: Int) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val me = ComponentName(
            context.packageName,
            CurrentAffairsANjali::class.java.name
        )
        // Looks up every placed instance of this provider rather than one id, since broadcasts
        // from the click intents carry no widget id.
        val mWidgetIds = appWidgetManager.getAppWidgetIds(me)
        views?.setTextViewText(R.id.text, mFeedList.get(position).TITLE)
        // Arrow rules: the last index hides next, index 0 hides previous, anything between shows
        // both. With a single doc, position 0 is also the last index, so next is hidden and
        // previous stays visible.
        if (position == mFeedList.size -1) {
            views?.let { it.setViewVisibility(R.id.nextarticle, View.INVISIBLE) }
            views?.let { it.setViewVisibility(R.id.previousarticle, View.VISIBLE) }
        } else if (position == 0) {
            views?.let { it.setViewVisibility(R.id.previousarticle, View.INVISIBLE) }
            views?.let { it.setViewVisibility(R.id.nextarticle, View.VISIBLE) }
        } else {
            views?.let { it.setViewVisibility(R.id.nextarticle, View.VISIBLE) }
            views?.let { it.setViewVisibility(R.id.previousarticle, View.VISIBLE) }
        }

        appWidgetManager.updateAppWidget(
            mWidgetIds,
            views
        )
    }

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
    }
}
