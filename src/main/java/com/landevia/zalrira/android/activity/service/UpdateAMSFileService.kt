/*
 * Refreshes the ad-unit settings held by the Amd singleton and cached on disk, as background work
 * queued through JobIntentService. onHandleWork runs one blocking AsyncTask that looks for a home
 * feed in three places, in order: the application instance, the file homejsonnew_ver1.txt, and the
 * network through getHomeJsonData. Whichever source supplies the feed is stored in mHomeJSON, and
 * updateAmsJsonFile reads it to pick the AMS URL for the preferred language. updateAmsJsonFile
 * downloads that URL and copies the language-specific keys of its AMD object into Amd. Only after
 * that parse succeeds does it save the raw body to amsfilenew_ver1.txt through WriteJson.
 */
package com.landevia.zalrira.android.activity.service

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.text.TextUtils
import android.util.Log

import androidx.core.app.JobIntentService

import com.google.gson.Gson
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.DataConstant
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.WebService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter

import org.json.JSONObject

@Suppress("DEPRECATION")
class UpdateAMSFileService : JobIntentService() {
    companion object {

        /**
         * JobIntentService expects every enqueue for one service class to use the same job ID, so
         * callers should always go through this helper, which fixes it at 1005.
         */
        fun enqueueWork(context: Context, work: Intent) {
            enqueueWork(
                context,
                UpdateAMSFileService::class.java, 1005, work
            )
        }
    }

    /**
     * Exceptions from the task or from get() are swallowed here. A failed refresh therefore ends
     * the work silently and leaves Amd and the cache files as they were.
     */
    override fun onHandleWork(intent: Intent) {

        try {
            // onHandleWork waits until this task has finished; the home JSON lookup and the
            // AMS fetch run on the AsyncTask's own background thread.
            object : AsyncTask<Void, Void, Void>() {

                /**
                 * The sources are tried from cheapest to most costly: memory, then disk, then
                 * network. Each branch that finds a usable feed calls updateAmsJsonFile exactly
                 * once and stops.
                 */
                override fun doInBackground(vararg voids: Void): Void? {

                    try {
                        // This also overwrites any feed a previous run left in mHomeJSON, so each
                        // run starts from the application's current copy.
                        mHomeJSON = caapplication.appInstance.mHomeJsonFile

                        // The in-memory feed is used when either location key is non-empty. If
                        // both are empty, control falls through to the disk cache rather than the
                        // network.
                        if (mHomeJSON != null && mHomeJSON?.items != null) {
                            val amslocation = mHomeJSON?.items?.amslocation
                            if (!TextUtils.isEmpty(amslocation)) {
                                updateAmsJsonFile()
                                return null
                            }

                            // Either key is enough to accept the feed here, but updateAmsJsonFile
                            // still chooses between amslocation and amslocation_hn by the language
                            // preference.
                            val amslocationHN = mHomeJSON?.items?.amslocation_hn
                            if (!TextUtils.isEmpty(amslocationHN)) {
                                updateAmsJsonFile()
                                return null
                            }
                        }


                        // The disk copy is the file that getHomeJsonData writes with
                        // Helper.savejsonfile. A missing or empty file sends the work to the
                        // network.
                        val isExist =
                            ApplicationUtil.fileExists(applicationContext, "homejsonnew_ver1.txt")
                        if (isExist) {
                            val jsonObject =
                                ApplicationUtil.readFile(applicationContext, "homejsonnew_ver1.txt")
                            if (!jsonObject.isNullOrEmpty()) {
                                val gson = Gson()
                                // The cached feed is not checked for items or appCategorys before
                                // use. Any failure inside updateAmsJsonFile is caught there.
                                mHomeJSON = gson.fromJson(jsonObject, RootJsonCategory::class.java)
                                updateAmsJsonFile()
                            } else getHomeJsonData()
                        } else getHomeJsonData()


                    } catch (e: Exception) {
                    }
                    return null
                }
            }.execute().get()
        } catch (e: java.lang.Exception) {
        }


    }

    /**
     * Shared by doInBackground, getHomeJsonData and updateAmsJsonFile. It must be set before
     * updateAmsJsonFile runs, because that method dereferences it with !!.
     */
    private var mHomeJSON: RootJsonCategory? = null
    /**
     * Runs synchronously on the caller's background thread, and its network call blocks that
     * thread.
     */
    private fun updateAmsJsonFile() {
        try {
            var URLAMS: String? = null
            // With the preference equal to Constants.KEY_LANG_ENGLISH, the URL comes from
            // amslocation; any other value, including one that was never set, uses amslocation_hn.
            if (Helper.getIntValueFromPrefs(
                    applicationContext,
                    "preferred_language"
                ) == Constants.KEY_LANG_ENGLISH
            ) URLAMS = mHomeJSON!!.items!!.amslocation
            else URLAMS = mHomeJSON!!.items!!.amslocation_hn
            // An empty URL skips both the download and the write, so the previously cached AMS
            // file stays in place.
            if(URLAMS!!.isNotEmpty()) {
                val responseService = WebService.GET(URLAMS)
                try {
                    // getJSONObject throws when the body is not JSON or has no "AMD" object. That
                    // lands in the catch below, which returns before anything is written.
                    val jObject = JSONObject(responseService).getJSONObject("AMD")
                    // optString returns an empty string for a missing key. A key absent from the
                    // response therefore replaces the earlier Amd value with "", not leaving it
                    // unchanged.
                    Amd.getInstance().setListing_second_Ad_Vendor( jObject.optString("Listing_second_Ad_Vendor"))
                    Amd.getInstance().setEpaperlist_fourth_position(jObject.optString("epaperlist_fourth_position"))
                    Amd.getInstance().quiz_Interstitial_320_480 =
                        jObject.optString("Quiz_Interstitial_320_480")
                    Amd.getInstance().reward_Video_320_480 =
                        jObject.optString("Reward_Video_320_480")
                    Amd.getInstance().ca_webstory_listing =
                        jObject.optString("ca_webstory_listing")
                    Amd.getInstance().ca_ebook_listing_interstitial =
                        jObject.optString("ca_ebook_listing_interstitial")
                    // The preference is read a second time here. The same Amd fields receive keys
                    // prefixed ca_eng_ in this branch and ca_hin_ in the other, so screens read
                    // one field name whatever the language.
                    if (Helper.getIntValueFromPrefs(
                            applicationContext,
                            "preferred_language"
                        ) == Constants.KEY_LANG_ENGLISH
                    ) {
                        Amd.getInstance().ca_detail_bottom_300x250 =
                            jObject.optString("ca_eng_detail_bottom_300x250")
                        Amd.getInstance().ca_detail_sticky_320x50 =
                            jObject.optString("ca_eng_detail_sticky_320x50")
                        Amd.getInstance().ca_detail_top_300x250 =
                            jObject.optString("ca_eng_detail_top_300x250")
                        Amd.getInstance().ca_detail_interstitial_320x480 =
                            jObject.optString("ca_eng_detail_interstitial_320x480")
                        Amd.getInstance().ca_listing_bottom_300x250 =
                            jObject.optString("ca_eng_listing_bottom_300x250")
                        Amd.getInstance().ca_listing_interstitial_320x480 =
                            jObject.optString("ca_eng_listing_interstitial_320x480")
                        Amd.getInstance().ca_listing_sticky_320x50 =
                            jObject.optString("ca_eng_listing_sticky_320x50")
                        Amd.getInstance().ca_listing_top_300x250 =
                            jObject.optString("ca_eng_listing_top_300x250")

                        // In this branch the GreedyGame and canvas keys have no eng infix, while
                        // the Hindi branch below reads ca_hin_ variants. These assignments have
                        // their own catch, so a failure here does not prevent the file write.
                        try {

                            Amd.getInstance().ca_listing_top_GreedyGame_300x250_Bottom =
                                jObject.optString("ca_listing_top_GreedyGame_300x250_Bottom")
                            Amd.getInstance().ca_listing_top_GreedyGame_300x250_Top =
                                jObject.optString("ca_listing_top_GreedyGame_300x250_Top")
                            Amd.getInstance().ca_listing_top_GreedyGame_300x250_Middle =
                                jObject.optString("ca_listing_top_GreedyGame_300x250_Middle")
                            Amd.getInstance().ca_listing_top_GreedyGame_300x50_Sticky =
                                jObject.optString("ca_listing_top_GreedyGame_300x50_Sticky")

                            Amd.getInstance().ca_listing_interstitial_canvas_AdunitID =
                                jObject.optString("ca_listing_interstitial_canvas_AdunitID")
                            Amd.getInstance().ca_listing_interstitial_canvas_AfterError_320x480 =
                                jObject.optString("ca_listing_interstitial_canvas_AfterError_320x480")

                        } catch (e: java.lang.Exception) {

                        }

                    } else {
                        // This branch mirrors the English one field for field. Only the ca_hin_
                        // key names differ.
                        Amd.getInstance().ca_detail_bottom_300x250 =
                            jObject.optString("ca_hin_detail_bottom_300x250")
                        Amd.getInstance().ca_detail_sticky_320x50 =
                            jObject.optString("ca_hin_detail_sticky_320x50")
                        Amd.getInstance().ca_detail_top_300x250 =
                            jObject.optString("ca_hin_detail_top_300x250")
                        Amd.getInstance().ca_detail_interstitial_320x480 =
                            jObject.optString("ca_hin_detail_interstitial_320x480")
                        Amd.getInstance().ca_listing_bottom_300x250 =
                            jObject.optString("ca_hin_listing_bottom_300x250")
                        Amd.getInstance().ca_listing_interstitial_320x480 =
                            jObject.optString("ca_hin_listing_interstitial_320x480")
                        Amd.getInstance().ca_listing_sticky_320x50 =
                            jObject.optString("ca_hin_listing_sticky_320x50")
                        Amd.getInstance().ca_listing_top_300x250 =
                            jObject.optString("ca_hin_listing_top_300x250")

                        try {

                            Amd.getInstance().ca_listing_top_GreedyGame_300x250_Bottom =
                                jObject.optString("ca_hin_listing_top_GreedyGame_300x250_Bottom")
                            Amd.getInstance().ca_listing_top_GreedyGame_300x250_Top =
                                jObject.optString("ca_hin_listing_top_GreedyGame_300x250_Top")
                            Amd.getInstance().ca_listing_top_GreedyGame_300x250_Middle =
                                jObject.optString("ca_hin_listing_top_GreedyGame_300x250_Middle")
                            Amd.getInstance().ca_listing_top_GreedyGame_300x50_Sticky =
                                jObject.optString("ca_hin_listing_top_GreedyGame_300x50_Sticky")


                            Amd.getInstance().ca_listing_interstitial_canvas_AdunitID =
                                jObject.optString("ca_hin_listing_interstitial_canvas_AdunitID")

                            Amd.getInstance().ca_listing_interstitial_canvas_AfterError_320x480 =
                                jObject.optString("ca_hin_listing_interstitial_canvas_AfterError_320x480")

                        } catch (e: java.lang.Exception) {
                        }
                    }
                } catch (ex: Exception) {
                    // Returning here is what keeps a malformed body out of amsfilenew_ver1.txt.
                    Log.d("errror an", ex.toString())
                    ex.printStackTrace()
                    return
                }
                // Reached only when the response parsed, so a body that fails keeps the cached file.
                println("******* ams ResponseService $responseService")
                // The unparsed response text is stored as received, not the subset copied into
                // Amd.
                WriteJson(responseService, "amsfilenew_ver1.txt")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * content holds the text to write and filename the target file name. MODE_PRIVATE without
     * append replaces any existing file.
     */
    private fun WriteJson(content: String, filename: String) {
        // Declared outside the try blocks so that the finally block can close the stream even when
        // writing fails.
        var fos: FileOutputStream? = null
        try {
            try {
                fos = openFileOutput(filename, Context.MODE_PRIVATE)
                val out = OutputStreamWriter(fos)
                out.write(content)
                // Closing the writer flushes its buffered characters into fos. Without it the file
                // could be left empty or cut short.
                out.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {
            try {
                // This runs after out.close(), which has already closed fos in the normal path, so
                // it is a second close of the same stream.
                fos!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fetches the home feed when neither memory nor the disk cache supplied it, and waits for it.
     */
    private fun getHomeJsonData() {
        // blockingSubscribe keeps the calling AsyncTask thread waiting until the feed request
        // finishes. Because of this, doInBackground, and in turn onHandleWork, return only after
        // the AMS update it triggers.
        RestHttpApiClient.getClient(DataConstant.baseUrl)
            .create(NetworkService::class.java)
            .getHomeFeed(DataConstant.homeFeedString.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doOnSubscribe { }
            .doOnComplete { }
            .doOnError { }
            .blockingSubscribe({ result: RootJsonCategory? ->
                try {
                    // A feed counts as usable only when it has at least one app category. An empty
                    // or partial response changes no state and triggers no AMS update.
                    if (result?.items?.appCategorys != null && result.items?.appCategorys!!.isNotEmpty()) {
                        // The accepted feed is published to the application first, then the local
                        // field, then disk. The next run can then take it from memory or from
                        // homejsonnew_ver1.txt.
                        caapplication.getInstance()?.mHomeJsonFile = result
                        mHomeJSON = result
                        Helper.savejsonfile(
                            applicationContext, Gson().toJson(mHomeJSON),
                            "homejsonnew_ver1.txt"
                        )
                        // Called only after mHomeJSON has been set to this result, which is the
                        // precondition updateAmsJsonFile relies on.
                        updateAmsJsonFile()
                    }
                } catch (e: java.lang.Exception) {

                }
            }, ProviderUtitlity.onErrorLogAndRethrow())
    }
}
