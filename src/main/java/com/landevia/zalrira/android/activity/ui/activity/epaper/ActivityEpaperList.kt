/*
 * Shows one e-paper category either as a web page or as a swipeable pager of page images read from
 * a per-category feed. onCreate reads the category and edition index from the launching intent and
 * calls initialize to bind views and click handlers. For non-web categories it then asks for the
 * chosen edition through getEpaperListData, getEpaperFeed and onResponsereceived, which refill
 * pagesBeanArrayList and install or refresh the EpaperPagerAdapter. The date index, the list of
 * dates and the edition city name are kept in shared preferences between these calls and removed
 * in onDestroy. EPaperDownloadNewService downloads the current pages, and its local progress
 * broadcasts change the download icon.
 */
package com.landevia.zalrira.android.activity.ui.activity.epaper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.RewardCallShow
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.Edition
import com.landevia.zalrira.android.activity.data.model.EpaperEdition
import com.landevia.zalrira.android.activity.data.model.ItemEpaperCategory
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityEpaperBinding
import com.landevia.zalrira.android.activity.service.DownloadTask
import com.landevia.zalrira.android.activity.service.EPaperDownloadNewService
import com.landevia.zalrira.android.activity.ui.activity.ActivityBase
import com.landevia.zalrira.android.activity.ui.adapter.pageradapter.EpaperPagerAdapter
import com.landevia.zalrira.android.activity.ui.fragment.EditionSelection
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils
import com.outbrain.OBSDK.Entities.OBRecommendation
import com.outbrain.OBSDK.FetchRecommendations.OBRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random

/**
 * Activity that also receives the edition picked in the EditionSelection dialog and the
 * RewardCallShow request to show a rewarded ad.
 */
class ActivityEpaperList : ActivityBase(),EditionSelection.OnFragmentInteractionListener,
    RewardCallShow {
    var mHeaderBack: ImageView?=null
    var mProgressBar: ProgressBar?=null
    var mHeaderText: TextView?=null
    var tv_edition_name: TextView?=null
    var tv_edition_date: TextView?=null
    var edate:String=""
    private var sharedPreferences: SharedPreferences?=null
    var vp2_epaper: ViewPager2?=null
    var toolbar_epaper_list: Toolbar?=null
    /**
     * Category read from the intent. epaper_type 2 selects the web view, and its epaper_url and
     * editions must both be present before any feed request or edition dialog goes ahead.
     */
    var epapercategoriesBean: ItemEpaperCategory.EpaperitemsBean.EpapercategoriesBean?=null
    var wv_epaper: WebView?=null
    var btn_edition_page: Button?=null
    var iv_refresh: ImageView?=null
    var rl_epaper_list: RelativeLayout?=null
    var mTodaydate: String?=null
    var mHomeJSON: RootJsonCategory?=null
    var bottomadscontainer: LinearLayout?=null
    var mCategory: Category?=null
    var root_container: RelativeLayout?=null
    var TAG1 = "EpaperCategory"
    var epaperdownload: RelativeLayout?=null
    var epaperdownloadImage: ImageView?=null
    /**
     * Index of the last page selected in the pager. onResponsereceived builds a new adapter only
     * while it is 0, and editionSelected sets it back to 0 so that a newly picked edition gets a
     * fresh adapter.
     */
    var current_position:Int = 0
    private lateinit var binding: ActivityEpaperBinding

    /**
     * Sets up the screen in a fixed order: the layout, the progress receiver, the intent extras,
     * the download directory and the views. It then chooses the web or the pager display and, for
     * the pager, starts the first feed request. It ends with one landing-page analytics call when
     * the device is online.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEpaperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered at once so that progress from a download already running is shown. onPause
        // and onDestroy unregister it and onResume registers it again.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            downloadProgressReceiver, IntentFilter("download_progress_epaper")
        )
        if (intent != null) {
            epapercategoriesBean = intent.getParcelableExtra("epaper_category_data")
            mCategory = intent.getParcelableExtra("category")
            // Gets -1 when the extra is missing. The clamp further down turns that into edition 0.
            edition_position = intent.getIntExtra("edition_position",-1)
        }
        // Downloaded pages are stored under, and later looked up in, a directory that depends on
        // the preferred language, so the English and Hindi papers stay apart.
        directoryname= if( Helper.getIntValueFromPrefs(this, "preferred_language")==Constants.KEY_LANG_ENGLISH )
            Constants.EPaperEnglish else Constants.EPaperHindi

        // Must run before the visibility changes below. Until it runs the view fields are still
        // null, and the safe calls on them would do nothing.
        initialize()

        // Type 2 categories are shown as a web page in wv_epaper. The pager and the sticky-ad
        // container are hidden, and no feed is requested.
        if (epapercategoriesBean?.epaper_type==2){
            root_container?.visibility= View.GONE
            vp2_epaper?.visibility= View.GONE
            wv_epaper?.visibility= View.VISIBLE
            bindWebviewEpaper(epapercategoriesBean?.epaper_url)
        }
        else{
            root_container?.visibility= View.VISIBLE
            vp2_epaper?.visibility= View.VISIBLE
            wv_epaper?.visibility= View.GONE

            // Preferences are opened only in the pager branch. In the web branch sharedPreferences
            // stays null, so the preference reads and writes elsewhere do nothing until onDestroy
            // opens it.
            sharedPreferences = getSharedPreferences(resources.getString(R.string.PREFERENCE_NAME),
                MODE_PRIVATE
            )
            val editor = sharedPreferences?.edit()
            // Sets the date index to 0 so that setDateandEdition shows the first entry of the
            // stored date list.
            editor?.putInt("edate", 0)
            editor?.apply()
            vp2_epaper?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Position 3 gives (3+1) % 4 == 0 and hides the ad container. Position 4 gives 1,
                // so the sticky ad is reloaded and the container is shown again.
                override fun onPageSelected(position: Int) {
                    // every fourth page hides the sticky ad container
                    if (position>0 && (position+1) % 4==0){
                        root_container?.visibility= View.GONE
                    }else{
                        // The sticky ad and the analytics call need a connection. The container is
                        // still made visible below when the device is offline.
                        if (Helper.isConnected(this@ActivityEpaperList)) {
                            loadbottomSticky()

                            if (Helper.getIntValueFromPrefs(
                                    this@ActivityEpaperList,
                                    "preferred_language"
                                ) == Constants.KEY_LANG_ENGLISH
                            ) {
                                if (epapercategoriesBean != null && !TextUtils.isEmpty(epapercategoriesBean?.catName_en)) {
                                    epapercategoriesBean?.catName_en?.let {
                                        Helper.sendCustomDimensiontoGA(
                                            this@ActivityEpaperList,
                                            "Epaper ",
                                            "Epaper ",
                                            it,
                                            "",
                                            "",
                                            "Epaper landing page"
                                        )
                                    }
                                }
                            } else {
                                if (epapercategoriesBean != null && !TextUtils.isEmpty(epapercategoriesBean?.catName_hn)) {
                                    epapercategoriesBean?.catName_hn?.let {
                                        Helper.sendCustomDimensiontoGA(
                                            this@ActivityEpaperList,
                                            "Epaper",
                                            "Epaper",
                                            it,
                                            "",
                                            "",
                                            "Epaper landing page"
                                        )
                                    }
                                }
                            }
                        }
                        root_container?.visibility= View.VISIBLE
                    }
                    // Saved before the event is sent, so "Consumption" reports this zero-based
                    // page index.
                    current_position = position

                    // Analytics failures are swallowed, so a tracking error cannot stop a page
                    // change.
                    try {
                        val eventProperties = HashMap<String, Any>()
                        eventProperties["Edition Name"] =
                            "${mCategory?.labelEn}"
                        eventProperties["Consumption"] = current_position
                        eventProperties["Screen Type"] = "Epaper"
                        eventProperties["Screen Name"] = "Epaper"
                        Helper.sendEventOnCleverTap(this@ActivityEpaperList, "E-Paper", eventProperties)
                    } catch (e: Exception) {
                    }

                    super.onPageSelected(position)
                }
            })

            // Keeps the index inside the edition list. With 5 editions an incoming 7 becomes 0,
            // and a missing extra (-1) also becomes 0.
            if (edition_position >= 0) {
                if (edition_position >= epapercategoriesBean?.editions?.size!!)
                    edition_position = 0
            } else {
                edition_position = 0
            }

            if ((Helper.isConnected(this))  && !(Helper.getStringValuefromPrefs(
                        this,
                        "adfree"
                    ).equals(
                        Constants.AD_FREE_STATUS_EXISTING,
                        ignoreCase = false
                    ))
            ) {
                val epaperUrl: String? = epapercategoriesBean?.epaper_url
                val editions: List<Edition>? = epapercategoriesBean?.editions
                if (epaperUrl != null && epaperUrl.length > 0 && editions != null && editions.size > 0) {
                    // A key of 0 skips the request. Otherwise the edition's name is stored for the
                    // header label, and a key of 12 gives the params "ecode=12".
                    if (editions[edition_position]?.key != 0) {
                        sharedPreferences?.edit()
                            ?.putString("edition_city_name", editions[edition_position]?.name)
                            ?.apply()
                        // getEpaperListData also stores these params in url, which the refresh
                        // button sends again.
                        getEpaperListData("ecode=" + editions[edition_position]?.key)
                    }
                }
            } else {
                val epaperUrl: String? = epapercategoriesBean?.epaper_url
                val editions: List<Edition>? = epapercategoriesBean?.editions
                if (epaperUrl != null && epaperUrl.length > 0 && editions != null && editions.size > 0) {
                    if (editions[edition_position]?.key != 0) {
                        sharedPreferences?.edit()
                            ?.putString("edition_city_name", editions[edition_position]?.name)
                            ?.apply()
                        getEpaperListData("ecode=" + editions[edition_position]?.key)
                    }
                }
            }
        }

        // Runs once per launch for both display types, with a landing-page label that differs from
        // the one sent on each page change.
        if (Helper.isConnected(this)) {
            if (Helper.getIntValueFromPrefs(this, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                if (epapercategoriesBean != null && !TextUtils.isEmpty(epapercategoriesBean?.catName_en)) {
                    epapercategoriesBean?.catName_en?.let {
                        Helper.sendCustomDimensiontoGA(
                            this,
                            "Epaper",
                            "Epaper",
                            it,
                            "",
                            "",
                            "E-paper landing page"
                        )
                    }
                }
            } else {
                if (epapercategoriesBean != null && !TextUtils.isEmpty(epapercategoriesBean?.catName_hn)) {
                    epapercategoriesBean?.catName_hn?.let {
                        Helper.sendCustomDimensiontoGA(
                            this,
                            "Epaper",
                            "Epaper",
                            it,
                            "",
                            "",
                            "E-paper landing page"
                        )
                    }
                }
            }
        }
    }

    /**
     * Sets up wv_epaper to show the category's URL. Links stay inside the same view, and the
     * progress bar is hidden when a page finishes or fails. A null URL leaves the view empty.
     */
    fun bindWebviewEpaper(wv_url:String?){
        wv_epaper?.webViewClient = object: WebViewClient(){
            // Loads every link in this WebView itself and returns true, so that navigation never
            // opens an outside browser.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            // Hides the loader once the page has loaded. Any exception in this handler also ends
            // with the loader hidden.
            override fun onPageFinished(view: WebView, url: String) {
                try {
                    mProgressBar?.visibility = View.GONE

                    if (!(Helper.getStringValuefromPrefs(
                            this@ActivityEpaperList,
                            "adfree"
                        ).equals(
                            Constants.AD_FREE_STATUS_EXISTING,
                            ignoreCase = false
                        ))) {
                        if (!TextUtils.isEmpty(Amd.getInstance().listing_second_Ad_Vendor) && Amd.getInstance().listing_second_Ad_Vendor !="N/A") {
                            val adCode = Amd.getInstance().listing_second_Ad_Vendor
                            val sdk = adCode.split("#id#").toTypedArray().size
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mProgressBar?.visibility = View.GONE
                }
            }

            // A failed resource load also hides the loader, so the spinner does not stay on screen
            // after an error.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                try {
                    mProgressBar?.visibility = View.GONE
                    if (!(Helper.getStringValuefromPrefs(
                            this@ActivityEpaperList,
                            "adfree"
                        ).equals(
                            Constants.AD_FREE_STATUS_EXISTING,
                            ignoreCase = false
                        ))) {
                        if (!TextUtils.isEmpty(Amd.getInstance().listing_second_Ad_Vendor) && Amd.getInstance().listing_second_Ad_Vendor !="N/A") {
                            val adCode = Amd.getInstance().listing_second_Ad_Vendor
                            val sdk = adCode.split("#id#").toTypedArray().size
                        }
                    }
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    mProgressBar?.visibility = View.GONE
                }
            }
        }

        wv_epaper?.settings?.builtInZoomControls = true
        wv_epaper?.settings?.javaScriptEnabled = true
        // Always loads from the network and ignores the HTTP cache.
        wv_epaper?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        wv_url?.let { wv_epaper?.loadUrl(it) }
    }


    /**
     * Finds the views, using findViewById for most of them and the binding for the toolbar. It
     * attaches the edition, refresh, download and back handlers and sets the title. It also loads
     * the sticky ad and trims the toolbar down for this screen.
     */
    fun initialize() {
        mHomeJSON = caapplication.getInstance().mHomeJsonFile
        vp2_epaper = findViewById<ViewPager2?>(R.id.vp2_epaper)
        wv_epaper = findViewById(R.id.wv_epaper)
        mProgressBar = findViewById(R.id.pb_loader_epaper)
        rl_epaper_list = findViewById(R.id.rl_epaper_list)
        toolbar_epaper_list = findViewById(R.id.toolbar)
        mHeaderBack = findViewById(R.id.iv_back_toolbar)
        mHeaderText = findViewById<TextView?>(R.id.tv_title_toolbar)
        tv_edition_name = findViewById(R.id.tv_edition_name)
        iv_refresh = findViewById(R.id.iv_refresh)
        tv_edition_date = findViewById(R.id.tv_edition_date)
        btn_edition_page = findViewById(R.id.btn_edition_page)
        bottomadscontainer = findViewById(R.id.bottomadscontainer)
        root_container = findViewById(R.id.root_container)
        epaperdownload = findViewById(R.id.rl_notify_downloadnewspaper)
        epaperdownloadImage = findViewById(R.id.iv_downloadnewspaper_toolbar)

        // Both the edition name and the date open the EditionSelection dialog with every edition.
        // The chosen value comes back through onFragmentInteraction. Nothing happens when the
        // category has no URL or no editions.
        tv_edition_name?.setOnClickListener(View.OnClickListener { v ->
            if (epapercategoriesBean == null) return@OnClickListener
            var epaperUrl: String? = epapercategoriesBean?.epaper_url
            val editions = epapercategoriesBean?.editions
            if (!(epaperUrl!=null && epaperUrl.length > 0 && editions != null && editions.size > 0)) return@OnClickListener
            val editionSelection =
                EditionSelection.newInstance(epapercategoriesBean?.editions?.toTypedArray())
            editionSelection?.show(getSupportFragmentManager(), "");

        })
        tv_edition_date?.setOnClickListener(View.OnClickListener { v ->
            if (epapercategoriesBean == null) return@OnClickListener
            var epaperUrl: String? = epapercategoriesBean?.epaper_url
            val editions = epapercategoriesBean?.editions
            if (!(epaperUrl!=null && epaperUrl.length > 0 && editions != null && editions.size > 0)) return@OnClickListener
            val editionSelection =
                EditionSelection.newInstance(epapercategoriesBean?.editions?.toTypedArray())
            editionSelection?.show(getSupportFragmentManager(), "");

        })
        // Sends the last feed params again. Before any request has been made, it falls back to the
        // first edition's key, unless that key is 0.
        iv_refresh?.setOnClickListener(View.OnClickListener { view ->
            if (!TextUtils.isEmpty(url)) {
                getEpaperListData(url)
            } else {
                val epaperUrl: String? = epapercategoriesBean?.epaper_url
                val editions = epapercategoriesBean?.editions
                if (epaperUrl!=null && epaperUrl.length > 0 && editions != null && editions.size > 0) {
                    if (editions?.get(0)?.key != 0) {
                        getEpaperListData("ecode=" + editions[0]?.key)
                    }
                }
            }
        })

        // Queues every page currently shown for download. Each task gets the page index, the page
        // image, a key of "name#date" built from the trimmed header labels, the language
        // directory, one random paper id from 0 to 9999 and the file name "<index>.jpg".
        epaperdownload?.setOnClickListener(View.OnClickListener { v ->

            Utils.isEpaperexist(
                this,
                directoryname, tv_edition_name?.text.toString().trim()
            )
            // Shows the pending icon right away. The progress broadcasts replace it later.
            epaperdownloadImage?.setImageResource(R.drawable.pending)
            val itemList = ArrayList<DownloadTask>()
            val random = Random()
            val newsPaperid = random.nextInt(10000)
            // With 12 pages this gives tasks 0 to 11 with files 0.jpg to 11.jpg. The receiver
            // treats position 11 at 100 percent as the end of the whole download.
            for (i in 0 until (pagesBeanArrayList?.size ?: 0)) {
                val loadedImage = pagesBeanArrayList?.get(i) as EpaperEdition.PagesBean
                val downloadTask = DownloadTask(
                    i,
                    loadedImage.pageImage,
                    tv_edition_name?.text.toString()
                        .trim() + "#" + tv_edition_date?.text.toString()
                        .trim(),
                    directoryname,
                    newsPaperid,
                    "${i}.jpg"
                )
                itemList.add(downloadTask)
            }

            val intent = Intent(this, EPaperDownloadNewService::class.java).apply {
                action = "start_download_queue"
                putParcelableArrayListExtra("download_items", itemList)
            }
            try {
                // From API 26 on, the service is started with startForegroundService, which
                // requires the service to call startForeground promptly. An exception when
                // starting is only printed, and the icon stays on pending.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent)
                } else {
                    startService(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        // The title is the category name in the preferred language, or the generic e-paper string
        // when that name is empty or there is no category.
        if (epapercategoriesBean != null) {
            if (Helper.getIntValueFromPrefs(this, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                if (!TextUtils.isEmpty(epapercategoriesBean?.catName_en)) mHeaderText?.setText(
                    epapercategoriesBean?.catName_en
                ) else
                    mHeaderText?.setText(resources.getString(R.string.epaper))
            } else {

                if (!TextUtils.isEmpty(epapercategoriesBean?.catName_hn)) mHeaderText?.setText(
                    epapercategoriesBean?.catName_hn
                ) else
                    mHeaderText?.setText(resources.getString(R.string.epaper))
            }
        }
        else {
            mHeaderText?.setText(resources.getString(R.string.epaper))
        }
        loadbottomSticky()

        changeToolbarForEpaper()

        mHeaderBack?.setOnClickListener(View.OnClickListener { v -> onBackPressed() })

        // The toolbar's navigation area acts as a second back button.
        binding.toolbar1.rlNavigation?.setOnClickListener(View.OnClickListener { v ->
            onBackPressed()
        })


    }

    /**
     * Leaves only the back arrow visible in the shared toolbar and hides the drawer, search,
     * report and every action item.
     */
    private fun changeToolbarForEpaper() {
        binding.toolbar1.rlBookmarkToolbar?.visibility = View.GONE
        binding.toolbar1.rlDownloadToolbar?.visibility = View.GONE
        binding.toolbar1.rlBrightnessToolbar?.visibility = View.GONE
        binding.toolbar1.rlProfileToolbar?.visibility = View.GONE
        binding.toolbar1.rlHelpToolbar?.visibility = View.GONE
        binding.toolbar1.rlNotifyToolbar?.visibility = View.GONE
        binding.toolbar1.rlFontsizeToolbar?.visibility = View.GONE
        binding.toolbar1.rlShareToolbar?.visibility = View.GONE

        binding.toolbar1.ivBackToolbar?.visibility = View.VISIBLE
        binding.toolbar1.ivDrawerToolbar?.visibility = View.GONE
        binding.toolbar1.rlSearchToolbar.visibility = View.GONE
        binding.toolbar1.rlReportToolbar.visibility = View.GONE
    }

    /**
     * Turns the service's "resultData" bundle into the download icon. The bundle carries
     * "progress" and "position", and broadcasts that arrive after onDestroy are ignored.
     */
    private val downloadProgressReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            System.out.println("gcggdggd")
            val bundle = intent?.getBundleExtra("resultData")
            // activityValid becomes false in onDestroy, and isDestroyed covers the time after
            // super.onDestroy, so Glide is never started on a dead activity.
            if (!isDestroyed && activityValid) {
                if (bundle != null) {
                    println("Rohan stop call= exception again call for update")
                    val progress = bundle.getInt("progress") //get the progress
                    val counter = bundle.getInt("position")
                    val failed = bundle.getBoolean("success")
                    // The download counts as done only when the last page index reports 100. For
                    // 12 pages that is position 11.
                    if (counter == (pagesBeanArrayList?.let { it.size - 1 } ?: 0) && progress == 100) {
                        //epaper downloader saved
                        epaperdownloadImage?.let {Glide.with(this@ActivityEpaperList)
                            .load(R.drawable.done)
                            .into(it);
                        }
                    } else {
                        // Values from 1 to 98 show the animated icon and 0 shows pending. Every
                        // other value, including 99 or 100 for a page that is not the last, shows
                        // the click-to-download icon.
                        if (progress > 0 && progress < 99) {
                            System.out.println("progress=an$progress")
                            epaperdownloadImage?.let { Glide.with(this@ActivityEpaperList)
                                .asGif()
                                .load(R.raw.epaper_downloading)
                                .into(it);
                            }
                        } else if (progress == 0){
                            epaperdownloadImage?.let {
                                Glide.with(this@ActivityEpaperList)
                                    .load(R.drawable.pending)
                                    .into(it)
                            }
                        }else {
                            epaperdownloadImage?.setImageResource(R.drawable.clicktodownload)
                        }

                    }
                }
            }
        }
    }

    /**
     * Saves the params in url and builds the feed path for the category. The path is
     * epaper_sub_url, or "feed.aspx?" when that is empty, followed by the params with spaces
     * written as %20. For example, "ecode=12" becomes "feed.aspx?ecode=12". It then passes the
     * path and the base URL to getEpaperFeed.
     */
    fun getEpaperListData(params: String) {
        try {
            if (Helper.isConnected(this)) {
                mProgressBar?.visibility = View.VISIBLE
                // Stored before the empty check, so url always holds the params of the latest
                // call. The refresh button and onResponsereceived's "edate" check both read it.
                url=params
                //epaper feed
                if (params.isEmpty()){
                    return
                }
                val epaperSubUrl = StringBuffer()
                val epaperUrl: String? = epapercategoriesBean?.epaper_url
                if (epaperUrl!=null && epaperUrl.length > 0)
                {
                    getEpaperFeed(epaperSubUrl.append(epapercategoriesBean?.epaper_sub_url.takeUnless { it.isNullOrEmpty() }  ?: "feed.aspx?").append(params.replace(" ","%20")).toString(), epaperUrl)
                }
                else{
                    // A category without a base URL gets the same no-internet message as an
                    // offline device.
                    mProgressBar?.visibility = View.GONE
                    Toast.makeText(this,resources.getString(R.string.no_internet),Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this,resources.getString(R.string.no_internet),Toast.LENGTH_SHORT).show()
            }


        } catch (e: Exception) {
        }
    }
    /**
     * Shows a paper that is already downloaded. It sets the done icon (the dark one in night
     * mode), reads the files from the subfolder of the language directory and puts one PagesBean
     * per file into a new adapter with its last argument set to true.
     */
    private fun loadwithexistepaper(subfilename:String){

        if( Helper.getBooleanValueFromPrefs(this,Constants.NIGHT_MODE)) {
            epaperdownloadImage?.let {
                Glide.with(this)
                    .load(R.drawable.done_dark)
                    .into(it);
            }
        }
        else{
            epaperdownloadImage?.let {
                Glide.with(this)
                    .load(R.drawable.done)
                    .into(it);
            }
        }
        try {
            pagesBeanArrayList?.clear()
            val directory = getDir(directoryname, MODE_PRIVATE)

            val file = File(directory, subfilename)
            // Pages go by the number the download gives each file (0.jpg, 1.jpg ... 10.jpg), not by
            // listFiles order, which has no guarantee. Both the local path and the image path are
            // set to the file path.
            val files = file.listFiles()?.sortedBy { it.nameWithoutExtension.toIntOrNull() }
            // Only a readable directory fills the list. In every case, including an exception, the
            // progress bar ends up hidden.
            if(directory.canRead()){
                if (files != null) {
                    Log.d("Files", "Size: "+ files.size)
                    for (i in files.indices) {
                        Log.d("FILE", files[i].name)
                        pagesBeanArrayList?.add(EpaperEdition.PagesBean(files[i].path,files[i].path))
                    }
                    if (pagesBeanArrayList != null && pagesBeanArrayList!!.size > 0) {
                        vp2_epaper?.adapter = EpaperPagerAdapter(this, pagesBeanArrayList!!,this,true)
                    }
                }
            }

            mProgressBar?.visibility = View.GONE
        } catch (e: IllegalArgumentException) {
            mProgressBar?.visibility = View.GONE
        } catch (e: Exception) {
            mProgressBar?.visibility = View.GONE
        }
        mProgressBar?.visibility = View.GONE

    }
    /**
     * Pages of the edition being shown. The feed fills it with PagesBean items, or
     * loadwithexistepaper fills it from stored files. The same list object is handed to each
     * EpaperPagerAdapter and read when building download tasks.
     */
    var pagesBeanArrayList:ArrayList<Any>?=java.util.ArrayList()
    var editionBeanArrayList = ArrayList<EpaperEdition.EditionBean?>()
    /**
     * Index into the category's editions. onCreate clamps it into range before it is used.
     */
    var edition_position:Int = 0
    /**
     * The last params passed to getEpaperListData. A value containing "edate" marks a request for
     * a date other than the default.
     */
    private var url:String = ""
    /**
     * Name of the app-private directory for downloads, chosen by language in onCreate.
     */
    var directoryname:String = ""
    /**
     * Formats epoch milliseconds as day, short month name and four-digit year, using the default
     * locale and time zone.
     */
    fun millisToDate(currentTime: Long): String {
        val dateFormat = "dd MMM yyyy"
        val sdf = SimpleDateFormat(dateFormat)
        val date = Date(currentTime)
        return sdf.format(date)
    }

    /**
     * Creates a Retrofit service on the base URL with any "feed.aspx?" part removed, then requests
     * subUrl on the io scheduler. Results come back on the main thread and are passed to
     * onResponsereceived. The subscription is added to feedDisposables so that onDestroy can
     * cancel a request still in flight.
     */
    fun getEpaperFeed(subUrl:String,epaperbaseUrl:String){
        try {
            if (!Utils.isInternetAvailable(this)) {

                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                return
            }

            if (!TextUtils.isEmpty(subUrl)) {
                val apiInterface: NetworkService = RestHttpApiClient.getClient(epaperbaseUrl.replace("feed.aspx?","")).create(NetworkService::class.java)


                val userCall: Observable<java.util.ArrayList<EpaperEdition>>? = apiInterface?.getEpaperListFeed(subUrl)

                userCall
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.doOnSubscribe { disposable ->
                        if (mProgressBar != null) {
                            mProgressBar?.visibility = View.VISIBLE
                        }
                    }
                    ?.doOnComplete { }
                    ?.doOnError { throwable ->
                        if (mProgressBar != null) {
                            mProgressBar?.visibility = View.GONE
                        }
                    }
                    ?.subscribe(Consumer<java.util.ArrayList<EpaperEdition>> { list ->  onResponsereceived(list)},
                        ProviderUtitlity.onErrorLogAndRethrow()
                    )?.let { feedDisposables.add(it) }

            }else {
                Toast.makeText(this,R.string.try_again,Toast.LENGTH_SHORT).show()
            }
        }
        catch (e: java.lang.Exception) {

        }
    }


    /**
     * Uses only the first EpaperEdition in the response. It replaces the page list, saves the
     * comma-separated date list and updates the header labels. It then installs or refreshes the
     * pager adapter and sets the download icon according to whether this edition's files already
     * exist.
     */
    private fun onResponsereceived(result: java.util.ArrayList<EpaperEdition>) {

        try {
            if (result!=null && result.size > 0) {
                var epaperdata=result.get(0)
                pagesBeanArrayList?.clear()

                // The list is cleared before this check, so a response without pages leaves the
                // pager with no pages.
                if (epaperdata?.pages != null && epaperdata?.pages?.size!! > 0) {
                    pagesBeanArrayList?.addAll(epaperdata.pages)
                }
                if (epaperdata?.edition != null && epaperdata?.edition?.size!! > 0) {

                    var savedate=(epaperdata?.edition?.get(0) as EpaperEdition.EditionBean).getOtherDates()
                    // An empty date string keeps the date list saved earlier.
                    if (savedate.length>0) {
                        val editor: SharedPreferences.Editor? = sharedPreferences?.edit()
                        editor?.putString("savedate", savedate);
                        editor?.apply()
                    }
                }
                // A request with no "edate" parameter is for the default date. Its fetch time is
                // recorded, and the index is reset so that the first date is shown.
                if(!url.contains("edate")){
                    val editor: SharedPreferences.Editor? = sharedPreferences?.edit()
                    editor?.putLong("feedExTime", System.currentTimeMillis());
                    editor?.putInt("edate", 0);
                    editor?.apply()
                }

                setDateandEdition()

                var nonadpage = pagesBeanArrayList?.size ?: 0

                // A new adapter is made only while the pager is on page 0. When the user has moved
                // past page 0, the current adapter is told the data changed, which keeps the
                // pager's adapter in place.
                if (current_position==0 || vp2_epaper==null ) {
                    if (pagesBeanArrayList != null && pagesBeanArrayList!!.size > 0) {
                            vp2_epaper?.adapter = EpaperPagerAdapter(
                                this,
                                pagesBeanArrayList!!,
                                this,
                                false
                            )
                    }
                } else if (nonadpage > 0) {
                    vp2_epaper?.adapter?.notifyDataSetChanged()
                }
            }
            try {

                // Uses the same "name#date" key as the download tasks. The header texts carry
                // leading spaces or a tab, which trim() removes, so "  City" becomes "City".
                if (Utils.isfileexist(this,directoryname, tv_edition_name?.text.toString().trim()+"#"+tv_edition_date?.text.toString().trim())){
                    epaperdownloadImage?.let {
                        Glide.with(this)
                            .load(R.drawable.done)
                            .into(it);}
                }

                else
                    epaperdownloadImage?.let { Glide.with(this).load(R.drawable.clicktodownload).into(it) }
            }
            catch (ex:Exception){}

            mProgressBar?.visibility = View.GONE
        } catch (e: IllegalArgumentException) {
            mProgressBar?.visibility = View.GONE
        } catch (e: Exception) {
            mProgressBar?.visibility = View.GONE
        }

    }
    /**
     * Null values are dropped. Any other value goes to editionSelected, the same handler the
     * dialog callback uses.
     */
    fun onFragmentInteractionBydefalut(selcted_value: String?) {
        if (selcted_value != null) {
            editionSelected(selcted_value)
        };
    }
    override fun onFragmentInteraction(selcted_value: String) {
        if (selcted_value != null) {
            editionSelected(selcted_value)
        };
    }
    /**
     * Handles an edition or date chosen in the dialog. Offline, it shows a toast. An empty value
     * hides the loader. Otherwise it resets the pager position, refreshes the header labels from
     * preferences and requests the feed with the chosen value as params.
     */
    fun editionSelected(selcted_value:String) {
        try {
                if (!Helper.isConnected(this)) {
                    Toast.makeText(this,resources.getString(R.string.no_internet),Toast.LENGTH_SHORT).show()
                    return
                }
                if (TextUtils.isEmpty(selcted_value)){
                    mProgressBar?.visibility = View.GONE
                    return
                }
                current_position=0

            try {
                var savedate= sharedPreferences?.getString("savedate", "")
                var dl = savedate?.split(",")
                var edate = sharedPreferences?.getInt("edate", 0)
                // Reads the stored date list at the stored index. An index past the end of the
                // list throws, and the surrounding catch leaves both labels as they were.
                tv_edition_date?.text="\t${dl?.get(edate!!)}"
                var cityName= sharedPreferences?.getString("edition_city_name", "")
                if (!TextUtils.isEmpty(cityName))
                    tv_edition_name?.setText("  "+cityName)
                else tv_edition_name?.setText("  "+epapercategoriesBean?.editions?.get(0)?.name)
            }
            catch (e:Exception){}
        }catch (e:Exception){
            return
        }
        try {
            getEpaperListData(selcted_value)
        }catch (e:Exception){

        }

    }

    /**
     * Cancels pending feed requests, stops the progress receiver and marks the activity as no
     * longer valid. It also removes every preference key this screen writes.
     */
    override fun onDestroy() {
        super.onDestroy()
        feedDisposables.dispose()

        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadProgressReceiver);
        } catch (e: Exception) {
        }
        try {
            activityValid = false
            // In the web branch sharedPreferences was never opened, so it is opened here before
            // the keys are removed.
            if (sharedPreferences==null) sharedPreferences = getSharedPreferences(resources.getString(R.string.PREFERENCE_NAME),
                MODE_PRIVATE
            )
            // commit writes at once, so the next launch of this screen starts with no stale date
            // or city.
            sharedPreferences?.edit()?.remove("savedate")?.remove("edate")?.remove("feedExTime")?.remove("edPos")?.remove("edition_city_name")?.commit()
        }
        catch (e:Exception){}
    }

    /**
     * Sets the date label from the stored date list and index, so "A,B,C" with an index of 1 shows
     * "\tB". The edition label shows the stored city name, or the first edition's name when none
     * is stored. Any exception leaves both labels unchanged.
     */
    fun setDateandEdition(){
        try {
                var savedate= sharedPreferences?.getString("savedate", "")
                var dl = savedate?.split(",")
                var edate = sharedPreferences?.getInt("edate", 0)
                tv_edition_date?.text="\t${dl?.get(edate!!)}"
                var cityName= sharedPreferences?.getString("edition_city_name", "")
                if (!TextUtils.isEmpty(cityName))
                    tv_edition_name?.setText("  "+cityName)
                else tv_edition_name?.setText("  "+epapercategoriesBean?.editions?.get(0)?.name)

        }catch (e:Exception){}
    }

    /**
     * Set to false in onDestroy so the progress receiver ignores late broadcasts.
     */
    private var activityValid = true
    private val feedDisposables = CompositeDisposable()

    /**
     * Shows the 320x50 sticky ad in bottomadscontainer, but only for users who are not ad-free and
     * only when the category has an ad bucket value. It runs from initialize, onResume and each
     * page change that does not hide the container.
     */
    fun loadbottomSticky() {
        if(!(Helper.getStringValuefromPrefs(this,"adfree").equals(Constants.AD_FREE_STATUS_EXISTING,false))) {
                if (mCategory?.ad_bucket_value != null)
                    Helper.showStickyAds(
                        this@ActivityEpaperList,
                        bottomadscontainer,
                        Amd.getInstance().ca_listing_sticky_320x50,
                        mCategory?.ad_bucket_value!!, ""
                    )
        }
    }

    /**
     * Progress broadcasts are not received while the activity is paused. Any exception during
     * unregistering is swallowed.
     */
    override fun onPause() {
        super.onPause()

        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadProgressReceiver);
        } catch (e: Exception) {
        }
    }

    /**
     * Registers the receiver again and reloads the sticky ad each time the screen comes back into
     * view.
     */
    override fun onResume() {
        super.onResume()
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(
                downloadProgressReceiver, IntentFilter("download_progress_epaper")
            );
        } catch (e: Exception) {
        }
        loadbottomSticky()
    }

    /**
     * The request and recommendation list last returned by fetchOutBrainRecommendations.
     */
    var obRequest: OBRequest? = null
    val obRecommendations = ArrayList<OBRecommendation>()

    /**
     * Unless the user is ad-free, asks for recommendations for the given URL and widget. On
     * success it appends each recommendation, keeps the request and then loads the feed for the
     * first edition, unless that edition's key is 0. Errors are only logged.
     */
    private fun fetchOutBrainRecommendations(currentUrl : String, widgetId : String)
    {
        if(!(Helper.getStringValuefromPrefs(
                this,
                "adfree"
            ).equals(Constants.AD_FREE_STATUS_EXISTING, false))) {
            Helper.outBrainRecommendations(currentUrl, widgetId, { recommendations, request ->
                for (i in 0 until recommendations.all.size) {
                    obRecommendations.add(recommendations.get(i))
                }

                obRequest = request
                val epaperUrl: String? = epapercategoriesBean?.epaper_url
                val editions = epapercategoriesBean?.editions
                if (epaperUrl != null && epaperUrl.length > 0 && editions != null && editions.size > 0) {
                    if (editions?.get(0)?.key != 0) {
                        sharedPreferences?.edit()
                            ?.putString("edition_city_name", editions[0]?.name)
                            ?.apply()
                        getEpaperListData("ecode=" + editions?.get(0)?.key)
                    }
                }
                Log.e("Outbrain", " size - ${recommendations.all.size}")

            }, { exception ->
                Log.e("OutBrain::", " Error $exception")
            })
        }
    }

    /**
     * Loads a rewarded ad with the ebook listing unit id and shows it as soon as it loads. Earning
     * the reward does nothing. Ad-free users and an empty or "N/A" unit id skip the load. Load
     * failures are only logged, and any exception is swallowed.
     */
    fun intializeRewardedAds() {
        try {
            if(!(Helper.getStringValuefromPrefs(this,"adfree").equals(Constants.AD_FREE_STATUS_EXISTING,false))) {
               if( Amd.getInstance().ca_ebook_listing_interstitial!=null && !TextUtils.isEmpty(Amd.getInstance().ca_ebook_listing_interstitial) && Amd.getInstance().ca_ebook_listing_interstitial !="N/A") {
                   val adRequest = AdManagerAdRequest.Builder().build()
                   RewardedAd.load(
                       this,
                       Amd.getInstance().ca_ebook_listing_interstitial,
                       adRequest,
                       object : RewardedAdLoadCallback() {
                           override fun onAdFailedToLoad(adError: LoadAdError) {
                               Log.d("Reward Ad Failed", adError.message)
                           }

                           override fun onAdLoaded(rewardedAd1: RewardedAd) {
                               rewardedAd1.show(this@ActivityEpaperList, OnUserEarnedRewardListener { })
                               Log.d("Reward Ad Success", "Ad was loaded.")
                           }
                       })

               }

            }
        }
        catch (ex:Exception){}
    }

    /**
     * Each call starts a new load, and the ad shows itself when the load completes.
     */
    override fun onRewardShow() {
        intializeRewardedAds()
    }

}
