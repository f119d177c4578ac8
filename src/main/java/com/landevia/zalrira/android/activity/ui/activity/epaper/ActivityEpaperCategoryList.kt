/*
 * Shows the e-paper editions of one category, either as a list of editions or, for type 2
 * categories, as a web page. onCreate reads the category bean and Category from the intent, then
 * initialize binds the views, builds the edition adapter and loads the bottom sticky ad. After
 * that, onCreate either switches to the WebView through bindWebviewEpaper or resets the saved
 * edition index and stores the first edition's city name in shared preferences. setDateandEdition
 * reads those preference keys back into the header labels, and onDestroy removes them so the next
 * visit starts fresh.
 */
package com.landevia.zalrira.android.activity.ui.activity.epaper

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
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

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.EpaperEdition
import com.landevia.zalrira.android.activity.data.model.ItemEpaperCategory
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.databinding.ActivityEpaperCategorySelectionBinding
import com.landevia.zalrira.android.activity.ui.activity.ActivityBase
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.EpaperCategorySelectionAdapter
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.outbrain.OBSDK.Entities.OBRecommendation
import com.outbrain.OBSDK.FetchRecommendations.OBRequest

class ActivityEpaperCategoryList : ActivityBase() {

    var TAG1 = "EpaperCategory"
    var recyclerview: RecyclerView? = null
    /**
     * Category data passed in through the intent; it drives the display mode, the adapter contents
     * and the analytics name.
     */
    var epapercategoriesBean: ItemEpaperCategory.EpaperitemsBean.EpapercategoriesBean? = null
    /**
     * Assigned only in the list branch of onCreate or lazily in onDestroy, so it stays null while
     * a type 2 web page is shown.
     */
    private var sharedPreferences: SharedPreferences? = null
    var wv_epaper: WebView? = null
    var rl_epaper_list: RelativeLayout? = null
    var iv_refresh: ImageView? = null
    var tv_edition_name: TextView? = null
    var tv_edition_date: TextView? = null
    var btn_edition_page: Button? = null
    var bottomadscontainer: LinearLayout? = null
    var mProgressBar: ProgressBar? = null
    var current_position = 0
    var mHeaderText: TextView? = null
    var mHeaderBack: ImageView? = null
    var mHomeJSON: RootJsonCategory? = null
    private var url: String = ""
    var mTodaydate: String? = null
    var edate: String = ""
    var root_container: RelativeLayout? = null
    var editionBeanArrayList: ArrayList<EpaperEdition.EditionBean> = ArrayList()
    var pagesBeanArrayList: ArrayList<Any?>? = ArrayList()
    val obRecommendations = java.util.ArrayList<OBRecommendation>()
    var obRequest: OBRequest? = null
    private lateinit var binding: ActivityEpaperCategorySelectionBinding
    /**
     * Supplies the ad bucket for the sticky ad and is a required argument for the list adapter.
     */
    var mCategory: Category? = null
    var toolbar_epaper_list: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEpaperCategorySelectionBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        if (intent != null) {
            // Both extras must be read before initialize runs, because initialize builds the
            // adapter from them.
            epapercategoriesBean = intent.getParcelableExtra("epaper_category_data")
            mCategory = intent?.getParcelableExtra("category")
        }

        initialize()

        // An epaper_type of 2 hides the list container and shows the category's epaper_url in the
        // WebView; any other value, including a null bean, keeps the list.
        if (epapercategoriesBean?.epaper_type == 2) {
            root_container?.visibility = View.GONE
            wv_epaper?.visibility = View.VISIBLE
            bindWebviewEpaper(epapercategoriesBean?.epaper_url)
        } else {
            root_container?.visibility = View.VISIBLE
            wv_epaper?.visibility = View.GONE

            sharedPreferences = getSharedPreferences(
                resources.getString(R.string.PREFERENCE_NAME),
                Context.MODE_PRIVATE
            )
            val editor = sharedPreferences?.edit()
            // Resets the selected date index to 0, so setDateandEdition starts with the first
            // entry of the saved date list.
            editor?.putInt("edate", 0)
            editor?.apply()

            // In every branch, the first edition's name is stored only when the url is non-empty,
            // at least one edition exists and the first edition's key is not 0. For example, a
            // first edition with key 0 leaves "edition_city_name" unset, so setDateandEdition
            // falls back to that edition's own name.
            if (Helper.isConnected(this)) {
                if (!Helper.getStringValuefromPrefs(
                        this,
                        "adfree"
                    ).equals(Constants.AD_FREE_STATUS_EXISTING)
                ) {
                    // The `!!` on length and size cannot throw here, because the null checks
                    // earlier in the same && chain stop evaluation first.
                    if ((epapercategoriesBean != null && epapercategoriesBean?.epaper_url != null && epapercategoriesBean?.epaper_url?.length!! > 0 && epapercategoriesBean?.editions != null && epapercategoriesBean?.editions?.size!! > 0) && (epapercategoriesBean?.editions?.get(0)?.key != 0)) {
                        sharedPreferences?.edit()?.putString(
                            "edition_city_name",
                            epapercategoriesBean?.editions?.get(0)?.name
                        )?.apply()
                    }
                } else {
                    if ((epapercategoriesBean != null && epapercategoriesBean?.epaper_url != null && epapercategoriesBean?.epaper_url?.length!! > 0 && epapercategoriesBean?.editions != null && epapercategoriesBean?.editions?.size!! > 0) && (epapercategoriesBean?.editions?.get(0)?.key != 0)) {
                        sharedPreferences?.edit()?.putString(
                            "edition_city_name",
                            epapercategoriesBean?.editions?.get(0)?.name
                        )?.apply()
                    }
                }
            } else {
                if (epapercategoriesBean != null && epapercategoriesBean?.epaper_url != null && epapercategoriesBean?.epaper_url?.length!! > 0 && epapercategoriesBean?.editions != null && epapercategoriesBean?.editions?.size!! > 0) {
                    if (epapercategoriesBean?.editions?.get(0)?.key != 0) {
                        sharedPreferences?.edit()?.putString(
                            "edition_city_name",
                            epapercategoriesBean?.editions?.get(0)?.name
                        )?.apply()
                    }
                }
            }
        }
        // Sends a screen event with the English or Hindi category name, chosen by the saved
        // language preference. It runs for both display modes, but only when online and the chosen
        // name is non-empty.
        if (Helper.isConnected(this@ActivityEpaperCategoryList)) {
            if (Helper.getIntValueFromPrefs(
                    this@ActivityEpaperCategoryList,
                    "preferred_language"
                ) == Constants.KEY_LANG_ENGLISH
            ) {

                if (epapercategoriesBean != null && !TextUtils.isEmpty(epapercategoriesBean?.catName_en)) {
                    epapercategoriesBean?.catName_en?.let {
                        Helper.sendCustomDimensiontoGA(
                            this@ActivityEpaperCategoryList,
                            "Epaper",
                            "Epaper",
                            it,
                            "",
                            "",
                            "" + "E-paper landing page"
                        )
                    }
                }
            } else {
                if (epapercategoriesBean != null && !TextUtils.isEmpty(epapercategoriesBean?.catName_hn)) {
                    epapercategoriesBean?.catName_hn?.let {
                        Helper.sendCustomDimensiontoGA(
                            this@ActivityEpaperCategoryList,
                            "Epaper",
                            "Epaper",
                            it,
                            "",
                            "",
                            "" + "E-paper landing page"
                        )
                    }
                }
            }
        }
    }

    /**
     * Sets up the client and settings before loadUrl, so the first page already uses them. A null
     * url leaves the WebView empty and the progress bar as the layout left it.
     */
    fun bindWebviewEpaper(wv_url: String?) {
        wv_epaper?.setWebViewClient(object : WebViewClient() {
            // Returning true after loading the link in this same view keeps every link navigation
            // inside the activity instead of passing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            // Hides the progress bar once a page finishes. The catch hides it again, so an
            // exception in the ad check cannot leave the loader spinning.
            override fun onPageFinished(view: WebView, url: String) {
                try {
                    mProgressBar?.setVisibility(View.GONE)
                    if (!Helper.getStringValuefromPrefs(
                            this@ActivityEpaperCategoryList,
                            "adfree"
                        ).equals(Constants.AD_FREE_STATUS_EXISTING)
                    ) {
                        if (!TextUtils.isEmpty(Amd.getInstance().listing_second_Ad_Vendor) && Amd.getInstance().listing_second_Ad_Vendor != "N/A"
                        ) {
                            val accessorylength =
                                Amd.getInstance().listing_second_Ad_Vendor.split("#id#").toTypedArray().size
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mProgressBar?.setVisibility(View.GONE)
                }
            }

            // Load errors also hide the progress bar, so a failed page does not keep the loader on
            // screen.
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                try {
                    mProgressBar?.setVisibility(View.GONE)
                    if (!Helper.getStringValuefromPrefs(
                            this@ActivityEpaperCategoryList,
                            "adfree"
                        ).equals(Constants.AD_FREE_STATUS_EXISTING)
                    ) {
                        if (!TextUtils.isEmpty(Amd.getInstance().listing_second_Ad_Vendor) && Amd.getInstance().listing_second_Ad_Vendor != "N/A"
                        ) {
                            val accessorylength =
                                Amd.getInstance().listing_second_Ad_Vendor.split("#id#").toTypedArray().size
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mProgressBar?.setVisibility(View.GONE)
                }
            }
        })
        wv_epaper?.getSettings()?.setBuiltInZoomControls(true)
        wv_epaper?.getSettings()?.setJavaScriptEnabled(true)
        // LOAD_NO_CACHE makes each load fetch from the network, so a newly published edition is
        // not hidden behind a cached copy.
        wv_epaper?.getSettings()?.setCacheMode(WebSettings.LOAD_NO_CACHE)
        if (wv_url != null) {
            wv_epaper?.loadUrl(wv_url)
        }
    }

    fun initialize() {
        // Takes the home JSON from the application instance; it can be null if the application has
        // not set it.
        mHomeJSON = caapplication.instance?.mHomeJsonFile
        wv_epaper = findViewById(R.id.wv_epaper)
        mProgressBar = findViewById(R.id.pb_loader_epaper)
        rl_epaper_list = findViewById(R.id.rl_epaper_list)
        mHeaderBack = findViewById(R.id.iv_back_toolbar)
        mHeaderText = findViewById(R.id.tv_title_toolbar)
        tv_edition_name = findViewById(R.id.tv_edition_name)
        iv_refresh = findViewById(R.id.iv_refresh)
        tv_edition_date = findViewById(R.id.tv_edition_date)
        btn_edition_page = findViewById(R.id.btn_edition_page)
        bottomadscontainer = findViewById(R.id.bottomadscontainer)
        root_container = findViewById(R.id.root_container)
        recyclerview = findViewById(R.id.rv_epaper_cat)
        // The layout uses a vertical, non-reversed list.
        recyclerview?.let {
            it.layoutManager = LinearLayoutManager(
                this@ActivityEpaperCategoryList,
                RecyclerView.VERTICAL, false
            )
        }
        recyclerview?.setHasFixedSize(false)
        recyclerview?.setItemAnimator(DefaultItemAnimator())

        // The adapter is built only when the bean has a non-empty url and at least one edition. If
        // mCategory is null, setAdapter receives null and the list stays empty.
        if ((epapercategoriesBean != null && epapercategoriesBean?.epaper_url != null && epapercategoriesBean?.epaper_url?.length!! > 0 && epapercategoriesBean?.editions != null && epapercategoriesBean?.editions?.size!! > 0)) {
            var adapter: EpaperCategorySelectionAdapter? = null
            mCategory?.let {
                adapter = EpaperCategorySelectionAdapter(
                    epapercategoriesBean!!,
                    epapercategoriesBean?.editions!!,
                    this@ActivityEpaperCategoryList, it
                )
            }
            recyclerview?.setAdapter(adapter)
        }
        if (Helper.getIntValueFromPrefs(
                this@ActivityEpaperCategoryList,
                "preferred_language"
            ) == Constants.KEY_LANG_ENGLISH
        ) {
            mHeaderText?.setText(this.resources.getString(R.string.selectEdition))
        } else {
            mHeaderText?.setText(this.resources.getString(R.string.selectEdition))

        }
        // The ad loads here during creation and again in onResume, so a first launch requests it
        // twice.
        loadbottomSticky()
        changeToolbarForEpaper()
        // The toolbar back arrow and the navigation area both close the activity through
        // onBackPressed.
        mHeaderBack?.setOnClickListener(View.OnClickListener { onBackPressed() })
        binding.toolbar1.rlNavigation?.setOnClickListener(View.OnClickListener { onBackPressed() })
    }


    /**
     * Hides every toolbar action and the drawer icon, leaving only the back arrow visible.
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

    fun setDateandEdition() {
        try {
            // "savedate" holds a comma-separated list, and "edate" selects one entry. For example,
            // "a,b,c" with edate 2 shows "c".
            var savedate = sharedPreferences?.getString("savedate", "")
            val saveDateArray = savedate?.split(",")?.toTypedArray()
            // An out-of-range index or a null preference value throws; the empty catch then leaves
            // both labels unchanged. If the preferences object is null, the lookup yields null and
            // the date label shows "\tnull".
            var ss = saveDateArray?.get(sharedPreferences?.getInt("edate", 0)!!)
            tv_edition_date?.setText("\t$ss")
            val cityName = sharedPreferences?.getString("edition_city_name", "")
            ss = "  " + cityName
            // Prefers the stored city name. When it is missing or empty, the label falls back to
            // the first edition's name from the bean.
            if (!TextUtils.isEmpty(cityName)) {
                tv_edition_name?.setText(ss)
            } else {
                tv_edition_name?.setText("  " + epapercategoriesBean?.editions?.get(0)?.name)
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // On a type 2 page the preferences were never opened, so they are fetched here before
            // the keys are cleared.
            if (sharedPreferences == null) sharedPreferences = getSharedPreferences(
                resources.getString(R.string.PREFERENCE_NAME),
                Context.MODE_PRIVATE
            )
            // commit writes synchronously, so the edition keys are gone before the activity
            // finishes being destroyed. Any failure is ignored.
            sharedPreferences?.edit()
                ?.remove("savedate")
                ?.remove("edate")
                ?.remove("feedExTime")
                ?.remove("edPos")
                ?.remove("edition_city_name")
                ?.commit()
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the bottom sticky ad for the current category unless the user is ad-free.
     */
    fun loadbottomSticky() {
        // No ad is requested for ad-free users or when the category has no ad bucket value.
        // Otherwise the bottom 300x250 unit id from the Amd singleton is shown in
        // bottomadscontainer.
        if (!Helper.getStringValuefromPrefs(this, "adfree").equals(Constants.AD_FREE_STATUS_EXISTING)
        ) {
            mCategory?.ad_bucket_value?.let {
                Helper.showStickyAds(
                    this,
                    bottomadscontainer,
                    Amd.getInstance().ca_listing_bottom_300x250,
                    it,
                    ""
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the sticky ad each time the activity returns to the foreground.
        loadbottomSticky()
    }
}
