/*
 * Shows a video listing limited to education categories, fetched from a remote layout feed.
 * onCreate reads the cached home JSON from the application object and the launching intent, sets
 * up the header, then checks connectivity and starts an asynchronous Retrofit request. On a
 * successful response the matching categories are handed to a fragment that replaces the
 * container, and a bottom sticky ad is loaded. onPause and onResume share a flag so the sticky ad
 * is reloaded only when the screen comes back into view. Back navigation depends on whether the
 * intent's URI contained "videos".
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel

import com.hindi.zalrira.android.activity.data.model.videohome.AppCategory
import com.zalrira.jagrantv.fragment.VideoFragmentContainer
import com.zalrira.jagrantv.model.home_json.VideoHomeResponse
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityVideoHomeBinding
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoHomeActivity() : ActivityBase() {
    private lateinit var binding: ActivityVideoHomeBinding
    private val TAG: String = "MainActivity"
    var sectionname:String = "Videos";
    /**
     * Set in onPause and cleared in onResume, so the first onResume after onCreate skips the ad
     * reload and leaves the initial load to the API success path.
     */
    var shouldExecuteOnResume: Boolean = false

    /**
     * Read once in onCreate; if it is null or lacks the base URL, getVideoResponse uses its fixed
     * fallback.
     */
    private var mHomeJSON: RootJsonCategory? = null
    var is_top_adloaded: Boolean = false
    var is_bottom_adloaded: Boolean = false
    var isfromcustomschema: Boolean = false
    /**
     * Comes from the "category" extra and may be null; its ad_bucket_value decides whether a
     * sticky ad is shown.
     */
    var mCategory: Category? = null

    /**
     * The Parcel is ignored and this only delegates to the no-argument constructor, so nothing is
     * restored from it.
     */
    constructor(parcel: Parcel) : this()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mHomeJSON = caapplication.getInstance()?.mHomeJsonFile

        val mIntent = intent
        if (mIntent != null) {
            try {
                // getStringExtra returns null when the extra is absent, so the elvis default
                // covers that case as well as the catch.
                sectionname = mIntent.getStringExtra("sectionname") ?: "Videos"
            }catch (e:Exception){
                sectionname = "Videos"
            }

            // Opened through a custom-scheme deep link
            val uriData = mIntent.data
            // Interpolating a null URI gives the text "null", which does not match, so intents
            // without data leave the flag false; any URI containing "videos" anywhere sets it.
            if("$uriData".contains("videos")){
                isfromcustomschema = true
            }
            mCategory = mIntent.getParcelableExtra("category")
        }

        // The header always shows the string resource; sectionname is only passed on to the
        // fragment.
        binding.videoheader.tvHeader?.text =resources.getString(R.string.videos)
        binding.videoheader.ivBackHeader?.setOnClickListener {
            onBackPressed()
        }
        checkInternetAndCallApi()
        sendCleverTapEvent()
    }

    private fun sendCleverTapEvent() {
        try {
            val prop = HashMap<String, Any?>()
            // The nested and outer empty catches drop the category property or the whole event
            // silently instead of letting analytics fail the screen.
            try {
                prop["Category"] =
                    mCategory?.type + ""
            } catch (e: java.lang.Exception) {
            }
            prop["Screen Type"] = "Listing"
            prop["Screen Name"] = "Videos"
            Helper.sendEventOnCleverTap(applicationContext, "Video", prop)
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onBackPressed() {
        if(isfromcustomschema){
            val mIntent = Intent(this, MainActivity::class.java)
            mIntent.putExtra(Constants.IS_FROM_NOTIFICATION, true)
            // Clearing the task and restarting MainActivity means backing out of a deep-linked
            // screen lands on the main screen rather than leaving the app.
            mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
            startActivity(mIntent)
            finish()
        }else{
            super.onBackPressed()
            finish()
        }
    }

    private fun checkInternetAndCallApi() {
        if (Helper.isConnected(this)) {
            getVideoResponse()
        } else {
            // When offline, only a toast is shown; no request is made and the progress bar
            // visibility is not changed here.
            android.widget.Toast.makeText(
                this,
                R.string.No_internet,
                android.widget.Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun getVideoResponse() {
        var mZalriraTVURL: String? =
            mHomeJSON?.items?.baseUrljagrantv
        // Falls back to a fixed base URL when the home JSON is missing or has no Zalrira TV URL.
        if (mZalriraTVURL.isNullOrEmpty()) mZalriraTVURL = "https://appfeeds.example/"
        val apiService = RestHttpApiClient.getClient(
            mZalriraTVURL
        ).create(ApiInterface::class.java)
        val call = apiService.getHomeVideosResponseJson(
            "vapi/app/layout/education?"
        )
        // A null call skips the request, leaving the screen as it is.
        call?.enqueue(object : Callback<VideoHomeResponse?> {
            override fun onResponse(
                call: Call<VideoHomeResponse?>,
                response: Response<VideoHomeResponse?>
            ) {
                // An unsuccessful HTTP status or an empty body falls through with no UI change,
                // unlike onFailure.
                if (response.isSuccessful && response.body() != null) {
                    if (response.body()?.videos != null) {
                        // Only the first category's sub is checked; if it is null, no category is
                        // shown even when later ones qualify.
                        if (response.body()?.videos?.appCategorys?.getOrNull(0)?.sub != null) {
                            // Keep only the education categories
                            val mCategoryList = ArrayList<AppCategory>()
                            for (i in response.body()?.videos?.appCategorys?.indices!!) {
                                // The match ignores case, so a label "Higher Education" becomes
                                // "higher education" and is kept; a null label yields null, which
                                // is not true, so it is skipped.
                                if (response.body()?.videos?.appCategorys?.get(i)?.label
                                        ?.lowercase()
                                        ?.contains(
                                            "education"
                                        ) == true
                                ) {
                                    mCategoryList.add(response.body()?.videos?.appCategorys?.get(i)!!)
                                }
                            }
                            binding.container.visibility = android.view.View.VISIBLE
                            binding.progressBar.visibility = android.view.View.GONE
                            // Makes sure mCategory is non-null before the non-null assertion
                            // passed to the fragment.
                            if (mCategory == null) {
                                mCategory = Category()
                            }
                            val fragment = VideoFragmentContainer.newInstance(
                                mCategoryList,
                                sectionname,
                                mCategory!!
                            )
                            fragment?.let {
                                supportFragmentManager.beginTransaction().replace(
                                    R.id.container, it
                                ).commitAllowingStateLoss()
                            }
                            loadbottomStickyAds()
                        }
                    }
                }
            }

            override fun onFailure(call: Call<VideoHomeResponse?>, t: Throwable) {
                // Any transport failure, network or otherwise, is reported with the same
                // no-internet message.
                binding.progressBar.visibility = android.view.View.GONE
                android.widget.Toast.makeText(
                    this@VideoHomeActivity,
                    R.string.No_internet,
                    android.widget.Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        shouldExecuteOnResume = true
    }

    override fun onResume() {
        super.onResume()
        sengGA4ScreenView(this)
        if (shouldExecuteOnResume) {
            loadbottomStickyAds()
            shouldExecuteOnResume = false
        }
    }

    /**
     * Shows an ad only when mCategory and its ad_bucket_value are both non-null; otherwise the
     * container is left untouched.
     */
    fun loadbottomStickyAds() {
        val data = mCategory
        if (data != null) {
            val keyword_value = data.ad_bucket_value
            if (keyword_value != null) {
                Helper.showStickyAds(
                    this@VideoHomeActivity,
                    binding.bottomadscontainer,
                    Amd.getInstance().ca_listing_sticky_320x50,
                    keyword_value,
                    ""
                )
            }
        }

    }

    /**
     * Called on every onResume, including the first, so each return to the screen records a new
     * screen view.
     */
    private fun sengGA4ScreenView(mContext: Context) {
        val bundle = Bundle()
        bundle.putString("screen_name", "video_screen")
        bundle.putString("screen_class", this::class.java.name)
        bundle.putString("screen_Type", "listing")
        Helper.sendGA4DefaultScreenView(mContext, bundle, true)
    }
}
