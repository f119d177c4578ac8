/*
 * Builds a home-screen widget's list factory from the home JSON held in MainActivity.
 * onGetViewFactory picks the first sub-category whose design type is "listing". getFeedFromServer
 * then chooses a Retrofit client from that sub-category's URL domain and enqueues a feed request
 * built from its sub key and the preferred language. The response callback replaces mFeedList and
 * opens the feedAnswered latch, and the factory's loader lambda waits on that latch before it
 * reads mFeedList. A separate RxJava helper fetches live-quiz JSON and sets the shared home JSON's
 * live-quiz flag to "yes" when the response says so.
 */
package com.landevia.zalrira.android.activity.widgets

import android.content.Intent
import android.widget.RemoteViewsService
import android.widget.Toast

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.feed.MainResponse
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.quizcontest.LiveQuizJson
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.Utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Locale
import java.util.concurrent.CountDownLatch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyWidgetRemoteViewsService : RemoteViewsService() {


    /**
     * Replaced whole by each successful feed response that has documents; it starts empty, so the
     * first call returns an empty list.
     */
    private var mFeedList: ArrayList<Doc> = ArrayList()
    /**
     * Sub-categories of the first app category in the home JSON; it stays null when that JSON or
     * its category list is missing.
     */
    private var subCategoryList: List<SubCategory>? = null
     var mHomeList:ArrayList<Category> = ArrayList()
    /**
     * Index into subCategoryList used for the feed request. It stays 0 when no "listing" section
     * is found; for design types [slider, listing, video] it becomes 1.
     */
    var datacount = 0
    // Opened when the feed request is answered; null while none has been sent.
    @Volatile private var feedAnswered: CountDownLatch? = null

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {




        try {
            if (MainActivity.mHomeJSON != null &&  MainActivity.mHomeJSON?.items != null) {
                val mHomeList = MainActivity.mHomeJSON?.items!!.appCategorys
                if (mHomeList != null && mHomeList.isNotEmpty()) {
                    this.mHomeList = mHomeList

                    subCategoryList = mHomeList[0].sub

                }
            }
            // use the first "listing" section for the widget feed
            val subCategoryCount = subCategoryList!!.size
            var i = 0
            // If subCategoryList was never set, the !! above throws, and the catch leaves
            // datacount at 0.
            while (i < subCategoryCount) {
                if (subCategoryList!!.get(i).designType.equals("listing")) {
                    datacount = i
                    break
                }
                i++
            }
        } catch (e: Exception) {
            println("exception")
        }
        // Returns at once with whatever mFeedList holds now; the fresh result reaches the factory
        // only through the loader lambda below.
        val feeddocs = getFeedFromServer(datacount)


        // onDataSetChanged runs on a binder thread, so the factory can wait there for the answer.
        return MyWidgetRemoteViewsFactory(

            applicationContext, intent, feeddocs) { feedAnswered?.await(); mFeedList }

    }

    /**
     * Calls on this service instance run one at a time, but the Retrofit callbacks run later,
     * outside this lock.
     */
    @Synchronized
    fun getFeedFromServer(position: Int): ArrayList<Doc> {

        // Offline, no request is sent and feedAnswered keeps its earlier value.
        if (!Utils.isInternetAvailable(applicationContext)) {
            Toast.makeText(applicationContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return ArrayList()
        }


        if (subCategoryList != null ) {

            // The design type is lowercased before matching, so "Listing" matches too. Any other
            // type skips the request and returns mFeedList unchanged.
            val designType = subCategoryList!!.get(position).designType?.lowercase(Locale.getDefault())

            if (designType.equals("slider") ||
                designType.equals("listing") ||
                designType.equals("video") ||
                designType.equals("mock_test_home")

            ) {


                val base_url = subCategoryList!!.get(position).urlDomain?.lowercase(Locale.getDefault())
                var retrofitService: ApiInterface? = null

                // Only these three domain keys map to a client. Any other value, or a missing base
                // URL, leaves retrofitService null, so no request and no latch follow.
                when (base_url) {

                    "ca_baseurl" -> retrofitService =
                        MainActivity.mHomeJSON?.items?.baseUrlCA?.let {
                            RestHttpApiClient.getClient(it)
                                .create(ApiInterface::class.java)
                        }

                    "jagrantv_baseurl" -> retrofitService =
                        MainActivity.mHomeJSON?.items?.baseUrljagrantv?.let {
                            RestHttpApiClient.getClient(it)
                                .create(ApiInterface::class.java)
                        }

                    "mocktest_baseurl" -> retrofitService =
                        MainActivity.mHomeJSON?.items?.categorywise_mocktest_base_url?.let {
                            RestHttpApiClient.getClient(it)
                                .create(ApiInterface::class.java)
                        }

                }
                val key = subCategoryList!!.get(position).subKey




                // A null or empty sub key stops here with a try-again toast, before any latch is
                // created.
                if (key == null || key.isEmpty() || applicationContext == null) {
                    if (applicationContext != null) {
                        Toast.makeText(applicationContext, R.string.try_again, Toast.LENGTH_SHORT).show()
                    }
                    return ArrayList()
                }

                var langKey: String = key
                // Mock-test keys go out unchanged. All others get a lang parameter from the
                // "preferred_language" pref: English only when it equals KEY_LANG_ENGLISH,
                // otherwise Hindi. For example, key "abc" becomes "abc&lang=" followed by that
                // constant.
                if (base_url.equals("mocktest_baseurl")) {
                    langKey = key
                } else {

                   langKey = if (Helper.getIntValueFromPrefs(
                            applicationContext,
                            "preferred_language"
                        ) == Constants.KEY_LANG_ENGLISH
                    ) key + "&lang=" + Constants.KEY_LANG_ENGLISH else key + "&lang=" + Constants.KEY_LANG_Hindi


                }


               // enqueue returns at once, so the list returned below comes from an earlier
               // response. This response replaces mFeedList, which the factory reads once
               // feedAnswered opens.
               if (retrofitService != null) feedAnswered = CountDownLatch(1)
               retrofitService?.getHomeFeedData(langKey)?.enqueue(object : Callback<MainResponse> {



                    override fun onResponse(
                        call: Call<MainResponse>,
                        response: Response<MainResponse>
                    ) {
                        try {
                            // An empty or missing docs list keeps the previous mFeedList. A null
                            // responseData throws, and the catch below swallows it.
                            if (response.isSuccessful && response.body() != null) {


                                    var list = response.body()!!.responseData!!.docs
                                    if (list != null && list.isNotEmpty()) {

                                        mFeedList = list

                                    }


                            }
                        } catch (e: Exception) {
                        }
                        // Counting down after the try block opens the latch on every response,
                        // successful or not, so a waiting factory is released.
                        feedAnswered?.countDown()

                    }

                    override fun onFailure(call: Call<MainResponse>, t: Throwable) {
                        println("failure")
                        // A failed call also opens the latch; mFeedList keeps its previous
                        // contents.
                        feedAnswered?.countDown()

                    }
                })


            }




        }




        return mFeedList
    }


    /**
     * Runs the request on the io scheduler and handles the result on the main thread. Its only
     * lasting effect is on the is_live_quiz_active field of the home JSON passed in.
     */
    private fun getLivequizJson(mHomeJson: RootJsonCategory?) {
    try {
    if (!Utils.isInternetAvailable(this)) {
        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
        return
    }

    var retrofitService: NetworkService? = null
    var observable: Observable<LiveQuizJson>? = null
    // A missing items object or live-quiz base URL throws here, and the outer catch swallows it.
    retrofitService =
    RestHttpApiClient.getClient(mHomeJson!!.items!!.live_quiz_json_baseurl!!)
    .create(NetworkService::class.java)
    val sub_url = mHomeJson!!.items!!.live_quiz_json_suburl

    observable = retrofitService?.getLiveQuizJson(sub_url.toString())

    observable!!
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .doOnSubscribe { }
    .doOnComplete { println("") }
    .doOnError { throwable ->
    try {

    } catch (e: Exception) {
    }
    }
    .subscribe({ mLiveQuiz: LiveQuizJson? ->

    if (mHomeJson == null)
    return@subscribe
    if (mLiveQuiz == null)
    return@subscribe
    try {
    val live_quiz_active_status: String =
    mLiveQuiz!!.live_quiz!!.is_live_quiz_active!!.lowercase(Locale.getDefault())


    // The status is lowercased first, so "YES" also sets the flag. A "no" response never resets a
    // flag that is already "yes".
    if (live_quiz_active_status.equals("yes")) {
    mHomeJson!!.items!!.is_live_quiz_active = "yes"



                        }


                    } catch (e: Exception) {

                    }

                }, {
                    // On an error, the flag is left as it was and only an empty line is printed.
                    try {
                        println("")
                    } catch (e: Exception) {
                    }
                })
        } catch (e: Exception) {
        }
    }

}
