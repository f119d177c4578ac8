package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.clevertap.android.sdk.PushPermissionResponseListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.IntertitialAdsIsLoaded
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkListResponse
import com.landevia.zalrira.android.activity.data.model.Bookmark
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.MoctestRequest
import com.landevia.zalrira.android.activity.data.model.QuizBookmark
import com.landevia.zalrira.android.activity.data.model.QuizBookmarkListResponse
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.ui.fragment.AskForMobileFragment
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.renrivex.opensdk.AdListener
import com.outbrain.OBSDK.Entities.OBRecommendation
import com.outbrain.OBSDK.FetchRecommendations.OBRequest

class MainActivity : ActivityBase(), MobileSubmitListener, AdListener, IntertitialAdsIsLoaded,
        PushPermissionResponseListener {

    private var obRequest: OBRequest? = null
    private val obRecommendations = ArrayList<OBRecommendation>()
    private var outbrain_ad_postion = 0



    private var dFragment: AskForMobileFragment? = null


    /**
     * These values live in the companion object, so every MainActivity instance shares them and
     * they outlive any single activity.
     */
    companion object {
        var mHomeJSON: RootJsonCategory? = null
        var mHomeList: ArrayList<Category> = ArrayList()
    }




    private var mPageUrl_MockTest: String? = null
    private var mtitle_MockTest: String? = null

    private var docArrayList: ArrayList<Doc>? = null
    private var docQuizBookmarkList: ArrayList<QuizBookmark>? = null


    fun saveBookmarkstoFile() {

        // The migration runs only while this flag is false, and clearOldBookmarks() runs at the
        // end of it, whether or not either list had anything to copy.
        if (!Helper.getBooleanValueFromPrefs(this, Constants.IS_OLD_BOOKMARKADDED)
        ) {
            if (!docArrayList.isNullOrEmpty()) {
                // mapNotNullTo drops entries with no ID or TITLE, so tempBookmarks can end up
                // empty even when docArrayList is not.
                val tempBookmarks = (docArrayList as ArrayList<Doc>).mapNotNullTo(ArrayList<Bookmark>()) { doc ->
                    if (doc == null || doc.ID.isNullOrEmpty() || doc.TITLE.isNullOrEmpty()) {
                        null
                    } else {
                        val langId = doc.LANGUAGE_ID
                        val selectedLang =
                            Helper.getIntValueFromPrefs(
                                this,
                                "preferred_language"
                            )
                                .toString()
                        // A known language id that differs from the preferred one is replaced by the preferred one
                        val language = when {
                            // Only ids "1" and "2" are checked; a missing or other id also takes
                            // the preferred language, so an id of "2" with a preference of 1 is
                            // stored as "1".
                            !langId.isNullOrEmpty() && (langId == "1" || langId == "2") ->
                                if (!langId.equals(selectedLang)) selectedLang else langId
                            else -> selectedLang
                        }

                        // A thumbnail on the image host is preferred over PATH, and the image path
                        // is empty when neither is on that host.
                        val imagePath =
                            when {
                                doc.THUMBNAIL_PATH?.contains("img.jagranjosh.com")!! -> doc.THUMBNAIL_PATH!!
                                doc.PATH?.contains("img.jagranjosh.com")!! -> doc.PATH!!
                                else -> ""
                            }

                        // An explicit type wins; otherwise a URL_TITLE or SHARE_URL containing
                        // "general-knowledge" gives "gk", and anything else gives "ca".
                        val typeValue = if (doc.type.isNullOrEmpty()) {
                            when {
                                doc.URL_TITLE?.lowercase()?.contains("general-knowledge")!! -> "gk"
                                doc.SHARE_URL?.lowercase()?.contains("general-knowledge")!! -> "gk"
                                else -> "ca"
                            }
                        } else doc.type!!

                        Bookmark(
                            "article_doc_type",
                            doc.ID!!,
                            language,
                            imagePath,
                            doc.TITLE!!,
                            typeValue,
                            doc.SUMMARY!!,
                            doc.BODY!!,
                            doc.PUBLISH_DATE!!,
                            doc.AUTHOR!!
                        )
                    }
                }

                // If the file is absent and no entry survived the filter, the list is null; if the
                // file exists, its contents are kept and the new entries are appended.
                val articleBookmarkList = when {
                    !ApplicationUtil.fileExists(this, "cabookmarks.txt")
                            && tempBookmarks.isNotEmpty() -> {
                        ArticleBookmarkListResponse(tempBookmarks)
                    }

                    ApplicationUtil.fileExists(this, "cabookmarks.txt") -> {
                        val existingJson = ApplicationUtil.readFile(
                            this,
                            "cabookmarks.txt"
                        )
                        // An empty file is handled the same as a missing one, and its contents are
                        // replaced by the new entries.
                        if (existingJson.isNullOrEmpty()) {
                            ArticleBookmarkListResponse(tempBookmarks)
                        } else {
                            val existing = Gson().fromJson(
                                existingJson,
                                ArticleBookmarkListResponse::class.java
                            )
                            // New entries are appended as they are, so an ID already in the file
                            // appears twice.
                            existing?.bookmarks?.addAll(
                                tempBookmarks
                            )
                            existing
                        }
                    }

                    else -> null
                }

                Helper.savejsonfile(
                    this,
                    Gson().toJson(articleBookmarkList),
                    "cabookmarks.txt"
                )
            }

            if (!docQuizBookmarkList.isNullOrEmpty()) {
                val quizBookmarkList = when {
                    // Unlike articles, the quiz list is written whenever it is non-empty, without
                    // any per-entry filtering.
                    !ApplicationUtil.fileExists(this, "caquizbookmarks.txt") -> {
                        QuizBookmarkListResponse(docQuizBookmarkList)
                    }

                    ApplicationUtil.fileExists(this, "caquizbookmarks.txt") -> {
                        val existingJson = ApplicationUtil.readFile(
                            this,
                            "caquizbookmarks.txt"
                        )
                        if (existingJson.isNullOrEmpty()) {
                            QuizBookmarkListResponse(docQuizBookmarkList)
                        } else {
                            val existing = Gson().fromJson(
                                existingJson,
                                QuizBookmarkListResponse::class.java
                            )
                            existing?.bookmarks?.addAll(
                                docQuizBookmarkList
                            )
                            existing
                        }
                    }


                    else -> null
                }
                Helper.savejsonfile(
                    this,
                    Gson().toJson(quizBookmarkList),
                    "caquizbookmarks.txt"
                )

            }
            clearOldBookmarks()
        }
    }




    private fun fetchOutBrainRecommendations(
        currentUrl: String,
        widgetId: String,
    ) {
        // Existing ad-free users never trigger a recommendation request.
        if (
            Helper.getStringValuefromPrefs(
                this, "adfree"
            ) != Constants.AD_FREE_STATUS_EXISTING
        ) {
            Helper.outBrainRecommendations(currentUrl, widgetId,
                { response, obRequest ->
                    response.all.let {
                        // Results are appended to obRecommendations and never cleared, so repeated
                        // fetches build up the list while the position restarts at 0.
                        it.indices.forEach { position -> obRecommendations.add(response.get(position)) }
                    }
                    this.obRequest = obRequest
                    outbrain_ad_postion = 0
                    Log.e(
                        "Outbrain",
                        " size - " + response.all.size
                    )
                }, { oberror ->
                    Log.e("OutBrain::", " Error ${oberror}")
                })


        }
    }





    override fun enterMobile(mobile: String?) {
        var loginModel: Login? = null

        val keyUserdata: String? =
            Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
        if (!keyUserdata.isNullOrEmpty()) {
            loginModel = Gson().fromJson(
                keyUserdata, Login::class.java
            )
            // Only a stored login that has an email gets the mobile number saved and the mock test
            // opened; in every other case this call does nothing.
            if (!TextUtils.isEmpty(loginModel.getmEmail())) {
                //that means user login
                loginModel.mobile = mobile
                val json: String = Gson().toJson(loginModel)
                Helper.saveStringValueInPrefs(
                    this, Constants.LOGIN_USER_DATA, json
                )

                if (dFragment != null && dFragment!!.isVisible) {
                    dFragment!!.dismiss()
                }
                val page_title = if (mtitle_MockTest.isNullOrEmpty()) "Mock Test" else mtitle_MockTest!!

                if(mPageUrl_MockTest.isNullOrEmpty())
                    mPageUrl_MockTest = "https://mocktest.jagranjosh.com"

                if (Helper.isConnected(this))
                    callforMocktest(loginModel, this,
                        page_title, mPageUrl_MockTest!!)
                else
                    MyToast.getToast(this, resources?.getString(R.string.no_internet))

            }
        }
    }

    override fun onDismiss() {

        if (dFragment != null && dFragment!!.isVisible) {
            dFragment!!.dismiss()
        }
    }

    fun callforMocktest(model: Login, mContext: Context, page_title: String, pageUrl: String) {
        // Any exception in building or launching the request is swallowed, leaving the user on the
        // current screen.
        try {
            val moctestRequest = MoctestRequest()
            moctestRequest.setEmail(model.getmEmail())
            moctestRequest.setName(model.userName)
            moctestRequest.setMobile(model.mobile)

            val jsonString = Gson().toJson(moctestRequest)

            val encdata = Helper.encrypt(mContext,jsonString)

            // The encrypted text is expected as "ct#Encoded#iv"; with fewer than two parts, no
            // page is opened.
            val ct_iv = encdata?.split("#Encoded#")

            if(!ct_iv.isNullOrEmpty() && ct_iv.size>=2) {

                val ct = ct_iv[0]
                val iv = ct_iv[1]

                val decodedData: MutableMap<String, String> = HashMap()
                decodedData["ct"] = ct
                decodedData["iv"] = iv

                // The base and sub paths fall back to their defaults separately, so a configured
                // base can be combined with the default sub path.
                val mocktestUrl = (if (!mHomeJSON?.items?.mocktest_base_url.isNullOrEmpty()) mHomeJSON?.items?.mocktest_base_url
                else "https://mocktest.jagranjosh.com/")+(if (!mHomeJSON?.items?.mocktest_sub_url.isNullOrEmpty()) mHomeJSON?.items?.mocktest_sub_url
                else "api/v1/auth/crypt_cbc_login?")

                val finalUrl:String = "$mocktestUrl" + "ct=$ct" + "&iv=$iv" + "&r_url=" +
                        pageUrl.replace(":","%3A").replace("/","%2F")

                val intent = Intent(mContext, WebViewActivity::class.java)
                intent.putExtra("coming_4mWebview", true)
                intent.putExtra("url", finalUrl)
                intent.putExtra("title", page_title)
                // CLEAR_TOP reuses an existing WebViewActivity in the back stack instead of
                // stacking another one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }

        } catch (e: Exception) {
        }
    }




    fun callforInAppReview(){
        val manager: ReviewManager = ReviewManagerFactory.create(this)
        val request: Task<ReviewInfo> = manager.requestReviewFlow()
        // The review sheet is launched only when the request succeeds; a failed request shows
        // nothing.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = task.result
                manager.launchReviewFlow(this, reviewInfo)
            }
        }
    }

}
