package com.landevia.zalrira.android.activity.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.PersistableBundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequest
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityArticleDetailsBinding
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class RelatedArticleDetailActivity : ActivityBase(), MobileSubmitListener {

    private lateinit var binding: ActivityArticleDetailsBinding
    private var current_index = 0
    private var mHomeJSON: RootJsonCategory? = null
    private var mSubCategory: SubCategory? = null
    private var type: String? = null
    private var mFeedList: ArrayList<Doc> = arrayListOf()
    private var subUrl: String = ""
    private var title: String = ""

    /**
     * Request code matched in onRequestPermissionsResult, and it is never changed.
     */
    private var MY_PERMISSIONS_REQUEST_COARSE_LOCATION = 0
    private lateinit var items: Array<CharSequence>

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            MY_PERMISSIONS_REQUEST_COARSE_LOCATION -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty()) {
                    for (i in grantResults.indices) {
                        // -1 is PackageManager.PERMISSION_DENIED. Each denied entry adds one to
                        // the stored counter, so two denials raise it from 1 to 3.
                        if (grantResults[i] == -1) {
                            Helper.saveIntValueInPrefs(this,
                                "location_permission",
                                Helper.getIntValueFromPrefs(this, "location_permission") + 1)
                        }
                    }
                }

                // Fetch the quadrant once coarse location is granted.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    callforQuadrant()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // The saved state always carries "issend" = false.
        outState.putBoolean("issend", false)
    }


    /**
     * Sets the toolbar download icon from whether the current article's ID appears in the saved
     * bookmarks file. mFeedList must be non-empty and current_index in range. If the file does not
     * exist, the icon is left unchanged.
     */
    private fun checkArticleDownloadStatus() {
        if (ApplicationUtil.fileExists(this, "cabookmarks.txt")) {
            val savedBookmarks =
                ApplicationUtil.readFile(this, "cabookmarks.txt")
            // This is a substring match of the ID against the whole file text.
            if (mFeedList[current_index].ID != null && mFeedList[current_index].ID!!.isNotEmpty() && !savedBookmarks.isNullOrEmpty() && savedBookmarks.contains(
                    mFeedList[current_index].ID!!)
            ) {
                if (Helper.getBooleanValueFromPrefs(this, Constants.NIGHT_MODE)) {
                    binding.tbArticleDetails.ivDownloadToolbar?.setImageDrawable(ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.done_dark,
                        null
                    ))
                } else {
                    binding.tbArticleDetails.ivDownloadToolbar?.setImageDrawable(ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.done,
                        null
                    ))
                }

            } else {
                // The not-downloaded icon is the same in both night and day mode.
                if (Helper.getBooleanValueFromPrefs(this, Constants.NIGHT_MODE)) {
                    binding.tbArticleDetails.ivDownloadToolbar?.setImageDrawable(ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.clicktodownload,
                        null
                    ))
                } else {
                    binding.tbArticleDetails.ivDownloadToolbar?.setImageDrawable(ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.clicktodownload,
                        null
                    ))
                }

            }
        }
    }

    /**
     * Fetches the full article detail and then submits a bookmark add/remove request built from
     * bean and model. Without internet it only shows a toast and returns.
     */
    private fun getArticledataBody(bean: Doc, model: Login, str_imagepath: String) {
        try {
            if (!Utils.isInternetAvailable((this))) {
                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                return
            }
            val mService: NetworkService?
            if (mSubCategory?.urlDomain?.lowercase(Locale.getDefault()) == "ca_baseurl") {
                mService =
                    mHomeJSON?.items?.baseUrlCA?.let { RestHttpApiClient.getClient(url = it).create(
                        NetworkService::class.java) }
            } else if (mSubCategory?.urlDomain?.lowercase(Locale.getDefault()) == "jagrantv_baseurl") {
                mService =
                    mHomeJSON?.items?.baseUrljagrantv?.let { RestHttpApiClient.getClient(url = it).create(
                        NetworkService::class.java) }
            } else {
                mService = null
            }

            try {
                // Slider and bookmark layouts pick the gk or ca detail URL by article type.
                if (!mSubCategory?.designType.isNullOrEmpty() && mFeedList.isNotEmpty()) {
                    if (mSubCategory?.designType?.lowercase(Locale.getDefault()) == "slider" || 
                        mSubCategory?.designType?.lowercase(Locale.getDefault()) == "bookmark") {
                        subUrl = if (mFeedList[current_index].type == "gk"
                            || type == "gkbycategory") {
                            // A missing or empty detail URL in the home JSON falls back to the
                            // built-in constant.
                            if (mHomeJSON?.items?.url_detail_gk.isNullOrEmpty()) Constants.DETAIL_URL_GK else mHomeJSON?.items?.url_detail_gk!!

                        } else {
                            if (mHomeJSON?.items?.url_detail_ca.isNullOrEmpty()) Constants.DETAIL_URL_CA else mHomeJSON?.items?.url_detail_ca!!
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (subUrl.isNotEmpty()) {
                // The request URL is subUrl + article ID + "&lang=" + language code. Only an
                // English preference gets the English code; any other stored value, including an
                // unset one, gets Hindi.
                val subInUrl =
                    if (Helper.getIntValueFromPrefs(this, "preferred_language") == Constants.KEY_LANG_ENGLISH) subUrl + mFeedList[current_index].ID + "&lang=" + Constants.KEY_LANG_ENGLISH else subUrl + mFeedList[current_index].ID + "&lang=" + Constants.KEY_LANG_Hindi


                // The fetch runs on the io scheduler and results come back on the main thread,
                // because the callbacks show Toasts.
                mService?.getFeedData(feedLangUrl = subInUrl)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.doOnSubscribe {
                    }
                    ?.doOnComplete {
                    }
                    ?.doOnError {
                        Toast.makeText(this,
                            R.string.someerror,
                            Toast.LENGTH_SHORT).show()
                    }
                    ?.subscribe({
                        try {
                            if (it != null) {

                                if (it.responseData != null && it.responseData.docs != null && it.responseData.docs.isNotEmpty()) {
                                    // Only the first returned doc supplies BODY and PUBLISH_DATE.
                                    // The rest of the bookmark comes from bean.
                                    val detailData = it.responseData.docs[0]

                                    // Every `!!` field here must be non-null. A null throws inside
                                    // this try, is only printed, and no bookmark request is sent
                                    // and no toast is shown.
                                    addremoveArticleBookmarkDetails(ArticleBookmarkAddRequest(
                                        "article_doc_type",
                                        model.mEmail,
                                        model.userID!!,
                                        bean.ID,
                                        bean.LANGUAGE_ID!!,
                                        str_imagepath,
                                        bean.TITLE!!,
                                        type!!,
                                        bean.SUMMARY!!,
                                        detailData.BODY!!,
                                        detailData.PUBLISH_DATE!!,
                                        bean.AUTHOR!!
                                    ), model)
                                } else {
                                    Toast.makeText(this,
                                        R.string.someerror,
                                        Toast.LENGTH_SHORT).show()
                                }
                            } else {

                                Toast.makeText(this,
                                    R.string.someerror,
                                    Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, ProviderUtitlity.onErrorLogAndRethrow())
            } else {

                Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
