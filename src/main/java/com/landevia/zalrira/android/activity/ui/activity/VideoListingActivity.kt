/*
 * Shows a paged list of videos for one category, with ad banners and Taboola recommendation views
 * mixed in. onCreate reads intent extras or parses a custom-scheme link, sends analytics, then
 * calls getfeedFromServer, which builds a listing URL from the home JSON and the page counters.
 * Each returned page is appended both to objectArrayList, which the adapter shows, and to
 * mVideoListWithoutAds, which holds videos only. addAdview then inserts ads into objectArrayList.
 * A scroll listener asks for the next page, guarded by the loading flag, and onResume after a
 * pause rebuilds the shown list from the video-only list and inserts the ads again.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.zalrira.jagrantv.model.home_json.videodetails.VideosListResponse
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.ads.AdsBannerCategory
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.NetworkCallHandler
import com.landevia.zalrira.android.activity.data.retrofit.NetworkCallInterface
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityVideoBinding
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.VideoDocsAdapter
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.outbrain.OBSDK.Entities.OBRecommendation
import com.outbrain.OBSDK.FetchRecommendations.OBRequest
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class VideoListingActivity : ActivityBase() {

    var recyclerView: RecyclerView? = null
    var adapter: VideoDocsAdapter? = null
    private var mHomeJSON: RootJsonCategory? = null

    var progressBar: ProgressBar? = null
    var mCategory: Category? = null
    var subKey: String? = null
    var index = 0

    /**
     * Mixed item list handed to VideoDocsAdapter: video docs, AdsBannerCategory banners and
     * recommendation layouts. Every change to it is followed by binding the adapter or by
     * notifyDataSetChanged.
     */
    var objectArrayList: MutableList<Any?> = ArrayList()

    /**
     * Page number sent as pageNumber. It starts at 1 and rises only after a response with code
     * 1004, so a failed page is asked for again on the next scroll trigger.
     */
    var cp = 1

    /**
     * Page size sent as pagePerRecords.
     */
    var rpp = 10

    /**
     * True while a scroll-triggered page request is outstanding; both network callbacks clear it,
     * so page requests cannot overlap.
     */
    var loading = false

    var title: String? = null
    var designType: String? = null
    var shouldExecuteOnResume = false
    /**
     * Set when the screen was opened through the currentaffairsapp link; onBackPressed then opens
     * MainActivity instead of returning.
     */
    var isfromcustomschema = false
    private lateinit var binding: ActivityVideoBinding

    var keyType: String? = null
    var keySource: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // May be null here; the link branch below then falls back to the cached home JSON file.
        mHomeJSON = caapplication.instance?.mHomeJsonFile
        recyclerView = findViewById(R.id.recycler_view)

        if (intent != null) {
            // A missing extra yields an empty Category rather than null, which lets
            // bindDataToRecyclerView create the adapter.
            mCategory = intent.getParcelableExtra<Category>("category") ?: Category()
            subKey = intent.getStringExtra("sub_key")
            sectionname = try {
                "" + intent.getStringExtra("sectionname")
            } catch (e: Exception) {
                "Video"
            }
            designType = intent.getStringExtra("design_type")
            if (designType.isNullOrEmpty()) {
                // getfeedFromServer builds a URL only for "new_videos", so this default is what
                // makes a request possible.
                designType = "new_videos"
            }
            title = intent.getStringExtra("title")

            // Runs before the link is parsed, so the screen name uses the "title" extra, not the
            // category name taken from the link.
            sengGA4ScreenView(this@VideoListingActivity)

            keyType = intent.getStringExtra("key_type")
            // "feed" is the only value that turns on loading further pages by scrolling.
            if (keyType.isNullOrEmpty()) keyType = "feed"
            keySource = intent.getStringExtra("key_source")
            if (intent != null && "${intent.data}".contains("currentaffairsapp://videosbycategory")) {
                if (mHomeJSON == null) {
                    // Without the in-memory home JSON, the copy saved on disk is parsed so that
                    // its base URL and latest-video path stay available.
                    if (ApplicationUtil.fileExists(this, "homejsonnew_ver1.txt")) {
                        val json = ApplicationUtil.readFile(this, "homejsonnew_ver1.txt")
                        if (!json.isNullOrEmpty())
                            mHomeJSON = Gson().fromJson(json, RootJsonCategory::class.java)
                    }
                }
                isfromcustomschema = true
                // For a link ending in "videosbycategory/news_catname=National", urls ends in
                // "/news", the title becomes "National" and subKey becomes "news".
                val urls = "${intent.data}".split("_catname=")[0]

                // A link without "_catname=" names no category: the title is empty, not null, so
                // the list adapter is still created.
                title = "${intent.data}".split("_catname=").getOrNull(1) ?: ""
                subKey = urls.replace("currentaffairsapp://videosbycategory/", "")

            }

        }

        // Called after the link is parsed, so the event carries the category name from the link.
        sendGA()

        progressBar = findViewById(R.id.progress_bar)
        val btnBack = findViewById<ImageView>(R.id.iv_back_header)
        val tvHeader = findViewById<TextView>(R.id.tv_header)
        tvHeader.text = title
        btnBack.setOnClickListener { finish() }

        // When offline, nothing is fetched and no adapter is bound; onResume also skips
        // rebuilding, because the video list stays empty.
        if (Helper.isConnected(this)) {

            if (Helper.getStringValuefromPrefs(this, "adfree") != Constants.AD_FREE_STATUS_EXISTING) {

                if (!mCategory?.outbrain_url.isNullOrEmpty()) {
                    mCategory?.outbrain_url
                }

            }

            getfeedFromServer()

        } else {
            Toast.makeText(this, R.string.No_internet, Toast.LENGTH_SHORT).show()
            progressBar?.visibility = View.GONE
        }
    }


    private fun getfeedFromServer() {
        // No design type means no request at all.
        if (designType == null) return

        var mUrl: String? = ""
        var sUrl: String? = ""
        when (designType) {
            "new_videos" -> {
                // Base URL from the home JSON when it is present and not empty, otherwise the
                // fixed host.
                mUrl = if (mHomeJSON?.items?.baseUrljagrantv!= null && mHomeJSON?.items?.baseUrljagrantv!!.isNotEmpty()) {
                    mHomeJSON?.items?.baseUrljagrantv
                } else {
                    "https://appfeeds.videoportal.example/"
                }

                try {
                    // subKey is rewritten in place: empty becomes the latest-video path, and a
                    // bare key "news" becomes "vapi/app/listing?category=news". Once rewritten it
                    // contains "vapi/app/", so later pages reuse it unchanged.
                    if (TextUtils.isEmpty(subKey)) {
                        subKey = if (mHomeJSON?.items?.latestVideo.isNullOrEmpty()) {
                            "vapi/app/listing?category=news.latestuploads"
                        } else {
                            mHomeJSON?.items?.latestVideo
                        }
                    } else if (!subKey!!.contains("vapi/app/")) subKey = "vapi/app/listing?category=$subKey"
                } catch (ee: Exception) {
                    // Any exception while choosing the path falls back to the latest-uploads
                    // listing.
                    subKey = "vapi/app/listing?category=news.latestuploads"
                }
                // With subKey "vapi/app/listing?category=news" on the first page this gives
                // "vapi/app/listing?category=news&pageNumber=1&pagePerRecords=10".
                sUrl = subKey + "&pageNumber=" + cp + "&pagePerRecords=" + rpp
            }
        }


        // The Retrofit service is created for the base URL mUrl, and getDocs receives the relative
        // path sUrl; with no call, nothing is requested.
        val apiService = mUrl?.let { RestHttpApiClient.getClient(it).create(ApiInterface::class.java) }
        val call = apiService?.getDocs(sUrl!!)


        val networkCallHandler = NetworkCallHandler(application, object : NetworkCallInterface {
            override fun onResponse(response: Any?, responseCode: Int, data: Bundle?) {

                // Only the success code registered with the handler (1004, passed below) appends
                // data; any other code only clears the loading flag.
                if (responseCode == 1004) {
                    progressBar?.visibility = View.GONE

                    val mVideoListResponse = response as VideosListResponse?

                    val len = mVideoListResponse?.responseData?.docList?.indices ?: IntRange.EMPTY
                    // Docs whose youtube_video_id equals the empty string are skipped; every other
                    // doc goes into both the shown list and the video-only list.
                    for (i in len) {
                        if (mVideoListResponse?.responseData?.docList?.get(i)?.youtube_video_id != "") {
                            objectArrayList.add(mVideoListResponse?.responseData?.docList!![i])
                            mVideoListWithoutAds.add(mVideoListResponse?.responseData?.docList!![i])
                        }
                    }

                    // Ads are inserted after the new videos are appended, so their positions are
                    // computed against the grown list.
                    addAdview()

                    if (adapter == null) {
                        bindDataToRecyclerView()
                    } else {
                        // ads may have been inserted at earlier positions, so refresh the whole list
                        adapter!!.notifyDataSetChanged()
                    }

                    // Advanced only here, so the next scroll asks for the following page.
                    cp++
                }
                loading = false
            }

            override fun onFailure(response: Any?, responseCode: Int, data: Bundle?) {
                // A failure leaves cp unchanged and clears loading, so scrolling retries the same
                // page.
                progressBar?.visibility = View.GONE
                loading = false
            }

        }, 1004)

        if (call != null) {
            networkCallHandler.callToServerForData(call, null)
        }
    }


    fun bindDataToRecyclerView() {
        if (mCategory != null) {
            // The sticky bottom banner is shown only when the category carries an ad bucket value.
            if (mCategory?.ad_bucket_value != null) {

                Helper.showStickyAds(this, binding.bottomadscontainer, Amd.getInstance().ca_listing_sticky_320x50, mCategory!!.ad_bucket_value, "")

            }
        }
        progressBar?.visibility = View.GONE
        recyclerView?.layoutManager = LinearLayoutManager(this)
        // A null title leaves the RecyclerView without an adapter.
        adapter = if (title != null && mCategory != null) {
            VideoDocsAdapter(this, objectArrayList, title!!, mCategory!!, sectionname)
        } else {
            null
        }
        recyclerView?.adapter = adapter

        // Only feed lists load more pages on scroll.
        if (keyType == "feed") {
            recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val totalItemCount = (recyclerView.layoutManager as LinearLayoutManager?)!!.itemCount
                    val lastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition()
                    if (lastVisibleItem != null) {
                        // Loads when the last visible position is within five items of the end:
                        // with 23 items, reaching position 18 gives 23 <= 23 and starts the next
                        // page.
                        if (!loading && totalItemCount > 0 && totalItemCount <= lastVisibleItem + 5) {
                            if (Helper.isConnected(this@VideoListingActivity)) {
                                getfeedFromServer()
                                // Set after the request is started; the callbacks in
                                // getfeedFromServer clear it again.
                                loading = true
                            }
                        }
                    }
                }
            })
        }
    }

    override fun onBackPressed() {
        if (isfromcustomschema) {
            // Clearing the task makes MainActivity the new root, marked as opened from a
            // notification.
            val intent = Intent(this@VideoListingActivity, MainActivity::class.java)
            intent.putExtra(Constants.IS_FROM_NOTIFICATION, true)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        } else super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Sends a CleverTap "Video Listing" event with the title as Category; the GA custom dimension
     * is sent only when the title is not null.
     */
    fun sendGA() {
        try {
            val properties: MutableMap<String, String> = HashMap()
            try {
                properties["Category"] = "" + title
            } catch (e: Exception) {
            }
            properties["Screen Type"] = "Listing"
            properties["Screen Name"] = "Video Listing"
            Helper.sendEventOnCleverTap(applicationContext, "Video Listing", properties)
        } catch (e: Exception) {
        }
        title?.let {
            Helper.sendCustomDimensiontoGA(this@VideoListingActivity, "Video", "Video", it, "", "", "Listing")
        }
    }


    override fun onPause() {
        super.onPause()
        // Makes the next onResume rebuild the list; the first onResume after creation does
        // nothing.
        shouldExecuteOnResume = true
    }

    override fun onResume() {
        super.onResume()
        if (shouldExecuteOnResume) {
            // Rebuilds from the video-only list so that ads already inserted are dropped and
            // placed again from scratch.
            if (!mVideoListWithoutAds.isNullOrEmpty()) {
                is_top_added = false
                is_bottom_added = false
                is_middle_added = false
                is_top_adloaded = false
                is_bottom_adloaded = false
                is_middle_adloaded = false
                // The recommendation scan in addAdview starts again from index 15.
                scrollPos = 15

                objectArrayList.clear()
                objectArrayList.addAll(mVideoListWithoutAds)


                addAdview()

                shouldExecuteOnResume = false

                if (adapter == null) {
                    bindDataToRecyclerView()
                } else {
                    val size = objectArrayList.size
                    adapter!!.notifyDataSetChanged()
                }
            }
        }
    }


    /**
     * Track which banners are already in objectArrayList, so that each appears at most once until
     * onResume resets them.
     */
    private var is_top_added = false
    private var is_bottom_added = false
    private var is_middle_added = false
    var is_top_adloaded = false
    var is_bottom_adloaded = false
    var is_middle_adloaded = false
    var outbrain_ad_postion = 0
    /**
     * First index addAdview scans for recommendation slots; after each scan it becomes the list
     * size, so earlier positions are not scanned again.
     */
    var scrollPos = 15
    /**
     * Videos only, in load order; it is the source for rebuilding objectArrayList in onResume.
     */
    private val mVideoListWithoutAds = ArrayList<Any?>()
    val obRecommendations = ArrayList<OBRecommendation>()
    var ob_ad_postions_added = ""
    var obRequest: OBRequest? = null
    var sectionname = "Video"

    /**
     * For example, with every doc kept, all ad codes set and recommendation views returned: page 1
     * gives 10 videos plus a top banner at 2 (11 items). Page 2 brings 21 items, and the scan over
     * 15..21 finds no multiple of 11, so scrollPos becomes 21; banners at 7 and 13 make 23. Page 3
     * brings 33 items, and the scan over 21..33 inserts views at 22 and 33.
     */
    fun addAdview() {
        if (objectArrayList.size > scrollPos) {
            var i = scrollPos
            val end = objectArrayList.size
            // end is fixed at the size on entry, so insertions extend the list but not the scanned
            // range, which includes end itself.
            while (i <= end) {

                /*taboola integration*/
                if (i.mod(11) == 0) {

                    if (Helper.isConnected(this@VideoListingActivity) &&
                        Helper.getStringValuefromPrefs(this@VideoListingActivity, "adfree") != Constants.AD_FREE_STATUS_EXISTING
                    ) {
                        // The category's outbrain_url is used as the page URL, or a fixed
                        // education page when it is empty.
                        val url = if (!mCategory?.outbrain_url.isNullOrEmpty()) {
                            mCategory?.outbrain_url
                        } else {
                            "https://www.videoportal.example/education?utm_source=app-web-click&utm_medium=app-web-button&utm_campaign=app-web"
                        }

                        val taboolaLayout = Helper.taboolaMidArticleRecommendations(this@VideoListingActivity, url,
                            "home", "thumbs-feed-stream")
                        val tapboolaLyoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )

                        tapboolaLyoutParams.setMargins(40,0,40,0)

                        taboolaLayout?.layoutParams = tapboolaLyoutParams
                        // The background follows the night-mode preference.
                        if (Helper.getBooleanValueFromPrefs(
                                this@VideoListingActivity, Constants.NIGHT_MODE)) {
                            taboolaLayout?.setBackgroundColor(Color.BLACK)
                        } else {
                            taboolaLayout?.setBackgroundColor(Color.WHITE)
                        }

                        if (taboolaLayout != null)
                            // Inserting at i shifts the later items one place to the right.
                            objectArrayList.add(i, taboolaLayout)
                    }

                }

                if (i == end) break else i++
            }
            // Set before the banners below are inserted, which can move items past this index.
            scrollPos = objectArrayList.size
        }

        //adding ads top
        if (objectArrayList.size > 3) {
            val topADUrl = Amd.getInstance().ca_listing_top_300x250
            // The top banner is added once, at index 2, when the list has more than three items
            // and the code is neither empty nor "N/A".
            if (!topADUrl.isNullOrEmpty() && topADUrl != "N/A" && !is_top_added) {
                val adsstruct = AdsBannerCategory()
                adsstruct.adCode = topADUrl
                objectArrayList.add(2,adsstruct)
                is_top_added = true
            }
        }

        //adding ads bottom
        if (objectArrayList.size > 15) {
            val bottomADUrl = Amd.getInstance().ca_listing_bottom_300x250
            if (!bottomADUrl.isNullOrEmpty() && bottomADUrl != "N/A" && (!is_middle_added || !is_bottom_added)) {
                val adsstruct = AdsBannerCategory()
                adsstruct.adCode = bottomADUrl
                // Index 7 is filled first; index 13 is counted after that insertion has shifted
                // the list.
                if (!is_middle_added) {
                    objectArrayList.add(7, adsstruct)
                    is_middle_added = true
                }
                if (!is_bottom_added) {
                    objectArrayList.add(13, adsstruct)
                    is_bottom_added = true
                }
            }
        }
    }

    /**
     * Outside ad-free mode, it asks the Outbrain helper for recommendations for currentUrl and
     * widgetId. It appends every returned recommendation to obRecommendations and keeps the
     * request; errors are only logged.
     */
    private fun fetchOutBrainRecommendations(
        currentUrl: String, widgetId: String
    ) {
        if (Helper.getStringValuefromPrefs(this, "adfree") != Constants.AD_FREE_STATUS_EXISTING) {
            Helper.outBrainRecommendations(
                currentUrl,
                widgetId,
                { response, request ->
                    val size = response.all.size
                    for (i in 0 until size) {
                        obRecommendations.add(response.get(i))
                    }

                    obRequest = request

                    Log.e("Outbrain", " size - " + size)
                }, { error -> Log.e("OutBrain::", " Error $error") }
            )
        }
    }

    private fun sengGA4ScreenView(activity: Context) {

        val bundle = Bundle()

        try {
            // A title "Top News" gives "top_news" and the screen name "video_top_news_screen"; a
            // null title prints as "null" in the template.
            val screenName = title?.lowercase(Locale.ROOT)?.replace(Regex("\\s+"), "_")

            bundle.putString(
                FirebaseAnalytics.Param.SCREEN_NAME,
                "video_${screenName}_screen"
            )
        } catch (ex: Exception) {
            // Any exception while building the name reports "video_na_screen".
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "video_na_screen")
        }

        bundle.putString(
            FirebaseAnalytics.Param.SCREEN_CLASS,
            javaClass.name
        )
        bundle.putString("screen_Type", "listing")
        Helper.sendGA4DefaultScreenView(activity, bundle, true)
    }

}
