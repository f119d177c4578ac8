package com.landevia.zalrira.android.activity.ui.activity

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.IntertitialAdsIsLoaded
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.BookmarkListRequest
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityMainBinding
import com.landevia.zalrira.android.activity.ui.fragment.RateAppDialog
import com.landevia.zalrira.android.activity.utility.AdmobInterstitial
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.Utils
import com.clevertap.android.sdk.PushPermissionResponseListener
import com.renrivex.opensdk.AdListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Main screen that hosts bottom navigation and loads sticky and interstitial ads, and it also
 * fetches bookmarks.
 */
class MainActivity : ActivityBase(), MobileSubmitListener,
    AdListener,IntertitialAdsIsLoaded,PushPermissionResponseListener {

    private var doubleBackToExitPressedOnce = false
    private var bottomNavigationView: BottomNavigationView? = null
    private var selectedCategoryIndex = 0
    private var is_from_notification = false
    lateinit var binding:ActivityMainBinding
    private var selectedCategoryName = "home"

     override fun onBackPressed() {
         // Back shows the rate dialog instead of exiting when the app is unrated, has launched
         // more than twice, and was last prompted over 7 days ago.
         if ((Helper.getBooleanValueFromPrefs(this, Constants.RATE_THE_APP_STATUS) == false
                     && Helper.getIntValueFromPrefs(this, Constants.LAUNCH_COUNT) > 2
                     && Helper.getLongValueFromPrefs(this, Constants.LAST_TIME_RATE_APP) < System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7))) {
            val ft = supportFragmentManager
            RateAppDialog().show(ft, "Dialog Fragment")
            // Recording the prompt time makes the next prompt wait at least another 7 days.
            Helper.setLongValueinPrefs(
                    this,
                    Constants.LAST_TIME_RATE_APP,
                    System.currentTimeMillis()
            )
            // This back press is used up by the dialog, so the app does not exit.
            return
        } else {
            // A second press within 2 seconds of the first one exits.
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed()
                return
            }

            this.doubleBackToExitPressedOnce = true
            Toast.makeText(this, this.resources?.getString(R.string.click_again_to_exit), Toast.LENGTH_SHORT)
                .show()
            if (selectedCategoryIndex != 0)
                // If a category other than the first is selected, the first press also resets the
                // bottom navigation selection.
                bottomNavigationView?.selectedItemId = 0

            // Clearing the flag after 2000 ms means a later press starts the exit sequence over.
            Handler(Looper.getMainLooper()).postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
        }
    }

    fun loadBottomSticky(category_name: String) {
          Log.e("current tab::",selectedCategoryName+"----"+category_name)
        // The remote ad unit wins; the built-in units are used only when it is null or empty.
        if (!Amd.getInstance().ca_listing_sticky_320x50.isNullOrEmpty()) {
            Helper.showStickyAds(
                this,
                binding.bottomadscontainer, Amd.getInstance().ca_listing_sticky_320x50, category_name,
                category_name
            )
        } else {
            // No ad unit configured: use the built-in one for the preferred language
            if (Helper.getIntValueFromPrefs(this, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                Helper.showStickyAds(
                    this, binding.bottomadscontainer,
                    "YOUR_CA_ENG_LISTING_STICKY_320X50_AD_UNIT_ID", category_name, category_name
                )
            } else {
                Helper.showStickyAds(
                    this, binding.bottomadscontainer,
                    "YOUR_CA_HIN_LISTING_STICKY_320X50_AD_UNIT_ID", category_name, category_name
                )
            }
        }
    }

    fun loadInterstitial(category_name: String,intertitialAdsIsLoaded: IntertitialAdsIsLoaded) {
        if (!Amd.getInstance().ca_listing_interstitial_320x480.isNullOrEmpty()) {
            AdmobInterstitial.loadInterstitial(
                this, Amd.getInstance().ca_listing_interstitial_320x480,
                is_from_notification,category_name,intertitialAdsIsLoaded
            )
        } else {
            // The built-in interstitial units apply only when the sticky unit is also unset. If
            // the interstitial unit is empty but the sticky unit is set, nothing is loaded.
            if (Amd.getInstance().ca_listing_sticky_320x50.isNullOrEmpty() && Helper.getIntValueFromPrefs(this, "preferred_language") == Constants.KEY_LANG_ENGLISH)  {
                AdmobInterstitial.loadInterstitial(
                    this,
                    "YOUR_CA_ENG_LISTING_INTERSTITIAL_320X480_AD_UNIT_ID",
                    is_from_notification,category_name,intertitialAdsIsLoaded
                )
            } else if(Amd.getInstance().ca_listing_sticky_320x50.isNullOrEmpty()) {
                AdmobInterstitial.loadInterstitial(
                    this,
                    "YOUR_CA_HIN_LISTING_INTERSTITIAL_320X480_AD_UNIT_ID",
                    is_from_notification,category_name,intertitialAdsIsLoaded
                )
            }
        }
    }

    fun getArticleBookmarkDetails(bookmark: String) {
        if (Utils.isInternetAvailable(this)) {
            // With no base URL the client is null, so the whole request is skipped and no spinner
            // is shown.
            val client = mHomeJSON?.items?.base_url_testchampion_new?.let {
                RestHttpApiClient.getClient(
                    it
                ).create(NetworkService::class.java)
            }

            // The spinner shown here stays visible until getBookmarkQuizzes finishes, unless this
            // request fails first.
            client?.getBookmarkArticle(mHomeJSON?.items?.get_bookmark_new?:"",bookmark)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                    ?.doOnSubscribe { binding.progresslayout.progressHome?.visibility = View.VISIBLE }
                    ?.doOnComplete { }
                    ?.doOnError { binding.progresslayout.progressHome?.visibility = View.GONE }
                    ?.subscribe( { response ->
                            try {
                                if (response != null) {
                                    response.bookmarks?.let {
                                        // An empty bookmark list leaves any saved cabookmarks.txt
                                        // unchanged.
                                        if (it.isNotEmpty())
                                            Helper.savejsonfile(this, Gson().toJson(response),
                                            "cabookmarks.txt")
                                    }
                                }

                                // Throws if model, its email or its user ID is null. The catch
                                // below then hides the spinner and skips the quiz fetch.
                                val request=BookmarkListRequest("quiz_doc_type",model?.getmEmail()!!,model?.userID!!)
                                val string = Gson().toJson(request)

                                getBookmarkQuizzes(string)
                            } catch (e: Exception) {
                                binding.progresslayout.progressHome?.visibility = View.GONE
                            }
                    }) {
                        it.printStackTrace()
                        // Quiz bookmarks are still fetched when the article request fails.
                        val request= BookmarkListRequest("quiz_doc_type",model?.getmEmail()!!,model?.userID!!)
                        val string = Gson().toJson(request)
                        getBookmarkQuizzes(string)

                    }
        } else {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Hides the spinner on both success and error, which ends the loading started by
     * getArticleBookmarkDetails.
     */
    fun getBookmarkQuizzes(bookmark: String) {
        if (Utils.isInternetAvailable(this)) {
            val client = mHomeJSON?.items?.base_url_testchampion?.let {
                RestHttpApiClient.getClient(
                    it
                ).create(NetworkService::class.java)
            }

            client?.getBookmarkQuizzes(mHomeJSON?.items?.get_bookmark?:"",bookmark)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe { }
                ?.doOnComplete {
                    run {

                    }
                }
                ?.doOnError { binding.progresslayout.progressHome?.visibility = View.GONE }
                ?.subscribe( { response ->
                    run {
                        binding.progresslayout.progressHome?.visibility= View.GONE
                    }
                }) {
                    binding.progresslayout.progressHome?.visibility = View.GONE
                }
        } else {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shared by every instance for the whole process, so values outlive the activity.
     */
    companion object {
        var mHomeList: ArrayList<Category> = ArrayList()
        var mHomeJSON: RootJsonCategory? = null
    }

    private var model: Login? = null

}
