package com.landevia.zalrira.android.activity.ui.activity.epaper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.appinterface.TryAgainClickListener
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.ItemEpaperCategory
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityEpaperCategoryBinding
import com.landevia.zalrira.android.activity.ui.activity.ActivityBase
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.EpaperListAdapter
import com.landevia.zalrira.android.activity.ui.fragment.TryAgainFragment
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.EpaperSpacesItemDecoration
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ActivityEpaperCategory : ActivityBase() {

    var mRecyclerView: RecyclerView? = null
    var mProgressBar: ProgressBar? = null
    var tv_select_epaper: TextView? = null
    var mHeaderText: TextView? = null
    var bottomadscontainer: LinearLayout? = null
    /**
     * Backing list for the grid. The feed path appends to it without clearing, while the asset
     * fallback clears it first, so asset data replaces whatever was there.
     */
    var categoryBeanArrayList: ArrayList<ItemEpaperCategory.EpaperitemsBean.EpapercategoriesBean>? = ArrayList()
    var mAdapter: EpaperListAdapter? = null
    /**
     * The adapter is only built when this is non-null. Link launches set an empty Category so the
     * grid still gets an adapter.
     */
    var mCategory: Category? = null

    var mHomeJSON: RootJsonCategory? = null
    /**
     * Set only for link launches. onBackPressed reads it to choose between restarting MainActivity
     * and a normal back.
     */
    var isfromcustomschema = false
    private lateinit var binding : ActivityEpaperCategoryBinding

    var mHeaderBack: ImageView? = null
    var mToolbar: Toolbar? = null

    var TAG1 = "EpaperCategory"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEpaperCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // getEpaperCategoryFeed needs baseUrlCA_other and epaper_url from this object. If it stays
        // null, that method shows the try_again toast instead of fetching.
        mHomeJSON = caapplication.instance?.mHomeJsonFile
        if (intent != null) {
            // May be null when no extra was passed. A link launch overwrites it just below.
            mCategory = intent?.getParcelableExtra("category")
            // Opened through the custom-scheme link: no category is passed in, so load the home JSON if needed
            if (intent != null && "${intent.data}".contains("currentaffairsapp://epaperlistinghome")) {
                mCategory = Category()
                isfromcustomschema = true
                // The cached file is read only when the application has no home JSON yet. A
                // missing or empty file leaves mHomeJSON null.
                if (mHomeJSON == null) {
                    if (ApplicationUtil.fileExists(this@ActivityEpaperCategory, "homejsonnew_ver1.txt")) {
                        val fileJson = ApplicationUtil.readFile(this@ActivityEpaperCategory, "homejsonnew_ver1.txt")
                        if (!fileJson.isNullOrEmpty()) {
                            val categoryJSONMain = Gson().fromJson(fileJson, RootJsonCategory::class.java)
                            mHomeJSON = categoryJSONMain
                        }
                    }
                }
            }
        }

        sengGA4ScreenView(this@ActivityEpaperCategory)
        // Must come before getepaperCategoryData: setEpaperCategoryData dereferences mRecyclerView
        // with !!, and the Rx callbacks use mProgressBar.
        initialize()

        getepaperCategoryData()

        // Both branches send the same dimensions. The side-menu flag is reset only when a
        // connection is present, so offline it keeps its value for the next screen.
        if (Helper.isConnected(this@ActivityEpaperCategory)) {
            if (Constants.isFromSideMenu) {
                Helper.sendCustomDimensiontoGA(this, "Epaper", "Epaper", "Selection", "", "", "Listing")
            } else {
                Helper.sendCustomDimensiontoGA(this, "Epaper", "Epaper", "Selection", "", "", "Listing")
            }
            Constants.isFromSideMenu = false
        }
    }

    fun initialize() {
        mRecyclerView = findViewById(R.id.rv_epaper_cat)
        mProgressBar = findViewById(R.id.progressbar_epaper_cat)
        tv_select_epaper = findViewById(R.id.tv_select_epaper)
        mHeaderBack = findViewById(R.id.iv_back_toolbar)
        bottomadscontainer = findViewById(R.id.bottomadscontainer)

        mHeaderText = findViewById(R.id.tv_title_toolbar)
        mHeaderText?.text = resources.getString(R.string.epaper)
        tv_select_epaper?.text = resources.getString(R.string.select_your_e_paper)
        mRecyclerView?.setHasFixedSize(true)

        val isAd_Free = Helper.getStringValuefromPrefs(this@ActivityEpaperCategory, "adfree")
        // The sticky bottom ad is requested only for users without the existing ad-free status and
        // only when the category carries an ad bucket value.
        if (!isAd_Free.equals(Constants.AD_FREE_STATUS_EXISTING)) {
            if (mCategory != null) {
                val adBucketValue = mCategory!!.ad_bucket_value
                if (adBucketValue != null) {
                    Helper.showStickyAds(
                        this@ActivityEpaperCategory,
                        bottomadscontainer,
                        Amd.getInstance().ca_listing_bottom_300x250,
                        adBucketValue,
                        ""
                    )
                }
            }
        }

        changeToolbarForEpaper()
        // The back arrow and the navigation area both route through onBackPressed, so the
        // link-launch handling applies to both.
        mHeaderBack?.setOnClickListener { v -> onBackPressed() }
        binding.toolbar1.rlNavigation?.setOnClickListener { v -> onBackPressed() }
    }

    fun getepaperCategoryData() {
        // Offline, only a toast is shown and setEpaperCategoryData is not called, so neither the
        // grid nor the asset fallback appears.
        if (Helper.isConnected(this@ActivityEpaperCategory)) {
            getEpaperCategoryFeed()
        } else {
            Toast.makeText(this@ActivityEpaperCategory, this@ActivityEpaperCategory.resources.getString(R.string.no_internet), Toast.LENGTH_SHORT)
                .show()
        }
    }

    fun getEpaperCategoryFeed() {
        // A second connectivity check, through Utils, guards callers that reach this method
        // directly.
        if (!Utils.isInternetAvailable(this)) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }
        // Both URLs are required. The !! dereferences in the request below rely on this early
        // return.
        if (mHomeJSON?.items?.baseUrlCA_other.isNullOrEmpty()
            || mHomeJSON?.items?.epaper_url.isNullOrEmpty()
        ) {
            Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
            return
        }
        // Network work runs on the io scheduler and results come back on the main thread, which
        // lets the callbacks touch views. On error, doOnError only hides the progress bar and
        // setEpaperCategoryData is not called, so the grid stays empty.
        RestHttpApiClient.getClient(mHomeJSON?.items?.baseUrlCA_other!!)
            .create(NetworkService::class.java)?.getEpaperCategoryFeed(mHomeJSON?.items?.epaper_url!!.toString())
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe {
                // display progress view here
                mProgressBar?.setVisibility(View.VISIBLE)
            }
            ?.doOnComplete {
            }
            ?.doOnError {
                // hide progress view here
                mProgressBar?.setVisibility(View.GONE)
            }
            ?.subscribe({ value ->
                try {
                    value?.apply {
                        Gson()
                        // Only a non-empty category list is appended. A null or empty response
                        // leaves the list unchanged, which sends setEpaperCategoryData to the
                        // asset fallback.
                        if (this?.epaperitems != null && this?.epaperitems?.epapercategories != null && this?.epaperitems?.epapercategories?.size!! > 0) {
                            categoryBeanArrayList?.addAll(this?.epaperitems?.epapercategories!!)
                        }
                    }
                    // setEpaperCategoryData runs on success and in both catch branches, so a
                    // failure while reading the response still reaches the fallback.
                    mProgressBar?.setVisibility(View.GONE)
                    setEpaperCategoryData()
                } catch (ex: IllegalArgumentException) {
                    setEpaperCategoryData()
                    mProgressBar?.setVisibility(View.GONE)
                } catch (ex: Exception) {
                    setEpaperCategoryData()
                    mProgressBar?.setVisibility(View.GONE)
                }
            }, ProviderUtitlity.onErrorLogAndRethrow());
    }

    fun setEpaperCategoryData() {
        // Two columns. The decoration is added only when none exists, so repeated calls (for
        // example from try-again) do not stack spacing.
        val mLayoutmanager = GridLayoutManager(this@ActivityEpaperCategory, 2)

        mRecyclerView!!.layoutManager = mLayoutmanager
        val spacing =
            this@ActivityEpaperCategory.resources.getDimensionPixelSize(R.dimen.size_10_dp)
        if (mRecyclerView!!.itemDecorationCount == 0) mRecyclerView!!.addItemDecoration(EpaperSpacesItemDecoration(2, 30, true))
        mRecyclerView!!.itemAnimator = DefaultItemAnimator()
        // A non-empty list goes straight to the adapter. Otherwise the bundled ca_epaper.json is
        // tried.
        if (categoryBeanArrayList != null && categoryBeanArrayList?.size!! > 0) {
            // With a null mCategory this yields a null adapter and the grid shows nothing.
            mAdapter = mCategory?.let { EpaperListAdapter(categoryBeanArrayList!!, this@ActivityEpaperCategory, it) }
            mRecyclerView?.setAdapter(mAdapter)
        } else {
            try {
                // A missing asset or malformed JSON lands in the catch below, which only prints
                // the stack trace, leaving an empty grid and no dialog.
                val inputStream = this.assets.open("ca_epaper.json")
                val fileJson = Helper.getStringFromInputStream(inputStream)
                if (fileJson != null) {
                    val epaperCategoryRoot: ItemEpaperCategory =
                        Gson().fromJson(fileJson, ItemEpaperCategory::class.java)
                    if (epaperCategoryRoot.epaperitems != null && epaperCategoryRoot.epaperitems.epapercategories != null && epaperCategoryRoot.epaperitems.epapercategories.size > 0) {
                        // Cleared before filling so the asset set is not mixed with earlier
                        // entries.
                        categoryBeanArrayList!!.clear()
                        categoryBeanArrayList!!.addAll(epaperCategoryRoot.epaperitems.epapercategories)
                        mAdapter = mCategory?.let {
                            EpaperListAdapter(
                                categoryBeanArrayList!!,
                                this@ActivityEpaperCategory,
                                it
                            )
                        }
                        mRecyclerView!!.adapter = mAdapter
                    } else {
                        // Shown only when the asset also has no categories. Clicking it repeats
                        // the whole chain from the connectivity check. The !! throws if
                        // newInstance returns null.
                        val fragment =
                            TryAgainFragment.newInstance(this@ActivityEpaperCategory)!!
                        fragment.setClickListener(object : TryAgainClickListener {
                            override fun click() {
                                getepaperCategoryData()
                            }

                        })
                        fragment.show(supportFragmentManager, "tryAgain")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    public override fun onBackPressed() {
        // For link launches, the flags clear the current task and start MainActivity as its new
        // root with IS_FROM_NOTIFICATION set, so back lands on the main screen.
        if (isfromcustomschema) {
            val mainActivityIntent = Intent(this@ActivityEpaperCategory, MainActivity::class.java)
            mainActivityIntent.putExtra(Constants.IS_FROM_NOTIFICATION, true)
            mainActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
            startActivity(mainActivityIntent)
            finish()
        } else {
            // finish() is called after the default back handling as well.
            super.onBackPressed()
            finish()
        }
    }

    /**
     * Hides every toolbar action except the back arrow. Most views are null-checked, but search
     * and report are set directly and would throw if the binding lacked them.
     */
    private fun changeToolbarForEpaper() {
        if (binding.toolbar1.rlBookmarkToolbar != null) {
            binding.toolbar1.rlBookmarkToolbar?.setVisibility(View.GONE)
        }
        if (binding.toolbar1.rlDownloadToolbar != null) {
            binding.toolbar1.rlDownloadToolbar?.setVisibility(View.GONE)
        }
        if (binding.toolbar1.rlBrightnessToolbar != null) {
            binding.toolbar1.rlBrightnessToolbar?.setVisibility(View.GONE)
        }
        if (binding.toolbar1.rlProfileToolbar != null) {
            binding.toolbar1.rlProfileToolbar?.setVisibility(View.GONE)
        }
        if (binding.toolbar1.rlHelpToolbar != null) {
            binding.toolbar1.rlHelpToolbar?.setVisibility(View.GONE)
        }
        if (binding.toolbar1.rlNotifyToolbar != null) {
            binding.toolbar1.rlNotifyToolbar?.setVisibility(View.GONE)
        }
        if (binding.toolbar1.rlFontsizeToolbar != null) {
            binding.toolbar1.rlFontsizeToolbar?.setVisibility(View.GONE)
        }
        if (binding.toolbar1.rlShareToolbar != null) {
            binding.toolbar1.rlShareToolbar?.setVisibility(View.GONE)
        }
        if (binding.toolbar1.ivBackToolbar != null) {
            binding.toolbar1.ivBackToolbar?.setVisibility(View.VISIBLE)
        }
        if (binding.toolbar1.ivDrawerToolbar != null) {
            binding.toolbar1.ivDrawerToolbar?.setVisibility(View.GONE)
        }
        binding.toolbar1.rlSearchToolbar.visibility = View.GONE
        binding.toolbar1.rlReportToolbar.visibility = View.GONE
    }


    /**
     * Builds the GA4 screen-view bundle (screen_name, screen_class as this class's name,
     * screen_Type) and passes it with true to Helper.sendGA4DefaultScreenView.
     */
    private fun sengGA4ScreenView(context: Context) {
        val b = Bundle()
        b.putString("screen_name", "epaper_screen")
        b.putString("screen_class", this.javaClass.name)
        b.putString("screen_Type", "listing")
        Helper.sendGA4DefaultScreenView(context, b, true)
    }
}
