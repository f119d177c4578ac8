/*
 * Shows a swipeable pager of articles held in the shared DetailPageList singleton, opened at the
 * tapped position, with toolbar actions for sharing, night mode, font size, online bookmarks,
 * offline downloads and mock tests. onCreate and onNewIntent read intent extras, fall back to the
 * singleton where extras are missing, pick the detail URL prefix and build NewsDetailPagerAdapter.
 * Each page change moves current_index and refreshes the bookmark and download icons. Most actions
 * read mFeedList at current_index, and mHomeJSON supplies server URLs. Logged-out actions go to
 * LoginActivity with request code 1234. Downloads are kept in cabookmarks.txt, and bookmarks on a
 * server.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.content.res.Configuration
import android.widget.RelativeLayout
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.home.Subbutton
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.databinding.ActivityArticleDetailsBinding
import com.landevia.zalrira.android.activity.ui.adapter.pageradapter.NewsDetailPagerAdapter
import com.landevia.zalrira.android.activity.ui.fragment.AskForMobileFragment
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import java.util.Locale
import android.os.SystemClock
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.TextUtils
import androidx.core.content.res.ResourcesCompat
import com.landevia.zalrira.android.activity.data.model.GetBookmarkData
import com.landevia.zalrira.android.activity.data.model.GetBookmarkRequest
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.utility.Utils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequest
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequestLatest
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkListResponse
import com.landevia.zalrira.android.activity.data.model.BookmarkRemoveRequest
import com.landevia.zalrira.android.activity.utility.MyToast
import android.widget.Toast
import com.landevia.zalrira.android.activity.data.model.Bookmark
import com.landevia.zalrira.android.activity.data.model.BookmarkRemoveRequestNew
import com.landevia.zalrira.android.activity.data.model.BookmarkSuccess
import android.app.Activity
import com.landevia.zalrira.android.activity.database.DBHelper
import java.util.ArrayList
import org.json.JSONException
import com.landevia.zalrira.android.activity.data.model.PaymentResponse
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.landevia.zalrira.android.activity.data.model.MoctestRequest
import java.util.HashMap
import java.util.concurrent.TimeUnit
import android.os.PersistableBundle
import com.landevia.zalrira.android.activity.data.model.feed.MainResponse
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Implementing MobileSubmitListener lets AskForMobileFragment hand back a mobile number through
 * enterMobile, or report that it closed through onDismiss.
 */
class ArticleDetailActivity : ActivityBase(),MobileSubmitListener {
    private lateinit var binding: ActivityArticleDetailsBinding
    /**
     * True on a fresh start. onCreate sets it to false when it restores the "issend" key written
     * by onSaveInstanceState. While it is false, sendGA sends only the screen view and skips the
     * content_click event.
     */
    private var issend = true
    /**
     * onCreate and onNewIntent replace this with DetailPageList.getInstance().docs, so it refers
     * to the same list the singleton holds. Changes to its Doc objects, such as LANGUAGE_ID or the
     * online-bookmark flag, are seen through the singleton too.
     */
    private var mFeedList : ArrayList<Doc> = ArrayList()
    /**
     * Taken first from the application instance, then replaced by the parsed contents of
     * homejsonnew_ver1.txt when that file exists and is non-empty. Its items give the detail,
     * bookmark, mock-test and payment-status URLs. Each use either falls back to a constant or
     * skips the action when a value is missing.
     */
    private var mHomeJSON: RootJsonCategory? = null
    /**
     * Both share handlers use this one timestamp. A tap on either share view therefore also blocks
     * the other for 2000 ms.
     */
    private var mLastClickTime = 0L
    /**
     * Replaced by a new adapter each time bindPagerAdapter runs: in onCreate, after a new intent
     * and after a font size pick.
     */
    private var newsdetailpageradapter: NewsDetailPagerAdapter? = null
    /**
     * This is the position in mFeedList of the article being shown, taken from the "clickPostion"
     * extra.
     * Index into mFeedList of the article on screen. Every status and bookmark method reads
     * mFeedList[current_index], so it must stay within bounds.
     */
    private var current_index: Int = 0
    /**
     * Read from the "category" parcelable extra, or from DetailPageList when the extra is absent.
     * bindPagerAdapter builds no adapter while this is null.
     */
    var mCategory: Category? = null
    /**
     * Parsed by Gson from a JSON string. Gson returns null for a null string, so this is null when
     * neither the extra nor the singleton has a subcategory. In that case no pager is bound.
     */
    var mSubCategory: SubCategory? = null
    /**
     * Parsed from the "subbutton" extra or the singleton's saved copy. When present, sendGA takes
     * its analytics category from this button instead of from mSubCategory.
     */
    var mSubButton: Subbutton? = null
    /**
     * Set true after a font size is chosen. While it is true, sendGA skips both its screen view
     * and its content_click event. The assignments to false inside sendGA run only when the flag
     * is already false.
     */
    var eventfont_change = false
    /**
     * Set by the font dialog. When true, onBackPressed starts MainActivity in a cleared task.
     */
    var isfont_change = false
    var fontdialog: AlertDialog? = null
    /**
     * Comes from the "type" extra and chooses subUrl. callforlogin and callforloginBookmarkOnline
     * overwrite it with the current article's own type when the two differ. The font dialog and
     * getArticledataBody assert that it is non-null.
     */
    var type: String? = null
    /**
     * Prefix of the article detail URL. getArticledataBody appends the article ID and a lang
     * parameter to it. The same prefix is also passed to the pager adapter.
     */
    var subUrl = ""
    /**
     * Title handed to the pager adapter. It is the current article's title in English mode and the
     * subcategory label otherwise. It keeps its previous value when the article title is empty.
     */
    private var title: String = ""
    private var related_sub_label: String = ""
    private var sub_label_en: String = ""
    private var intentdata: Intent? = null
    /**
     * The positions 0, 1 and 2 of these labels are the font size values the dialog saves and
     * preselects.
     */
    private val items = arrayOf<CharSequence>(" Small ", " Medium ", " Large ")
    var strBody = ""
    /**
     * True while the three exam buttons are shown. mockTestClick uses it to toggle them.
     */
    var isAllFabsVisible: Boolean = false
    /**
     * From the "iscomeFromWidgets" extra. When true, going back opens MainActivity instead of
     * returning to the previous screen.
     */
    var iscomeFromWidgets = false
    var itemsize = 0
    val DEEP_LINK_URL = "https://links.example/app"
    /**
     * Set in onCreate. addtoBookmark reads bookmark rows through it, and
     * checkArticleBookmarkStatusNew calls cleanUp on it in a finally block.
     */
    var appDatabase: AppDatabase? = null
    /**
     * Records whether the last toolbar tap was a download (true) or a bookmark (false). After a
     * successful login, getPaymentStatus repeats callforlogin(false) only when this is true, so
     * the pending download is carried out.
     */
    var ismocktestsave = false
    var rlReportToolbar:RelativeLayout? = null
    /**
     * The dialog that asks for a mobile number. It is kept so that enterMobile and onDismiss can
     * close it.
     */
    var dFragment:AskForMobileFragment? = null
    /**
     * Set by the night mode tap. When true, onDestroy leaves the singleton's category and
     * subcategory in place instead of clearing them.
     */
    private var nightModeUsed: Boolean = false
    /**
     * Keyed by article ID. When shareArticle finds the shared article's ID here, it copies the
     * stored value into DetailPageList's share URL before choosing how to share.
     */
    var hash_sharearticle = HashMap<String, String>()
    /**
     * These three are set by the mock-test click handlers before callforlogin(true). enterMobile
     * reads them again after the user supplies a mobile number.
     */
    var mocktest_subcategory: String = ""
    var mocktest_url: String = ""
    var mocktest_title: String = ""
    var MY_PERMISSIONS_REQUEST_COARSE_LOCATION = 1



    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The views set up in onCreate stay on screen: a fresh inflation here would get no pager
        // adapter, toolbar or click listeners.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A restored bundle means analytics for this article were already sent, so issend turns
        // false.
        issend = if (savedInstanceState != null) savedInstanceState.getBoolean("issend") else true

         // The night mode default is set before super.onCreate so that this activity is created
         // with the theme that matches the saved preference.
         if (Helper.getBooleanValueFromPrefs(this, Constants.NIGHT_MODE)) {
             AppCompatDelegate.setDefaultNightMode(
                 AppCompatDelegate.MODE_NIGHT_YES);

         } else {
             AppCompatDelegate.setDefaultNightMode(
                 AppCompatDelegate.MODE_NIGHT_NO);
         }

        super.onCreate(savedInstanceState)
        // All setup runs inside one try with an empty catch. If any step throws, the steps after
        // it (pager, listeners) are skipped without notice.
        try {
            binding = ActivityArticleDetailsBinding.inflate(layoutInflater)
            setContentView(binding.getRoot())

            rlReportToolbar = binding.tbArticleDetails.rlReportToolbar
            mHomeJSON = caapplication.getInstance().mHomeJsonFile

            // The local file wins over the in-memory configuration, but only when it parses from a
            // non-empty string.
            if (ApplicationUtil.fileExists(this@ArticleDetailActivity, "homejsonnew_ver1.txt")) {
                val jsonString =
                    ApplicationUtil.readFile(this@ArticleDetailActivity, "homejsonnew_ver1.txt")
                Log.e("check:::", "" + jsonString)
                if (!jsonString.isNullOrEmpty()) mHomeJSON =
                    Gson().fromJson<RootJsonCategory>(
                        jsonString,
                        RootJsonCategory::class.java
                    )
            }

            appDatabase = AppDatabase.getInstance(this)

            if (getIntent() != null) {
                intentdata = getIntent()
                println("intent data==" + getIntent())
                // The list is shared with the singleton rather than copied from it, so the article
                // objects edited later are the singleton's own objects.
                mFeedList = DetailPageList.getInstance().docs
                var subcategory = getIntent().getStringExtra("subcategory")

                try {
                    // The extra is joined to an empty string. When the extra is missing, the
                    // result is the four-letter text null, not an empty string.
                    related_sub_label = "" + getIntent().getStringExtra("related_sub_label")
                } catch (e: Exception) {
                }

                try {
                    sub_label_en = "" + getIntent().getStringExtra("sub_label_en")
                } catch (e: Exception) {
                }
                println("intent data== subcategory" + subcategory)

                try {
                    iscomeFromWidgets = getIntent().getBooleanExtra("iscomeFromWidgets", false)
                    println("intent data== subcategory" + iscomeFromWidgets)
                } catch (e: Exception) {
                }


                // Falls back to the subcategory JSON that the singleton holds when the extra is
                // absent or empty.
                if (subcategory.isNullOrEmpty()) subcategory =
                    DetailPageList.getInstance().getmSubcategory()

                mCategory = getIntent().getParcelableExtra<Category>("category")
                println("intent data== subcategory" + mCategory)

                if (mCategory == null) mCategory = DetailPageList.getInstance().getmCategory()

                // A JSON string that does not parse throws here. That exception is caught only by
                // the outer try, which then skips the rest of setup.
                mSubCategory = Gson().fromJson(
                    subcategory,
                    SubCategory::class.java
                )
                println("intent data== subcategory" + subcategory)
                try {
                    // Failures in reading or parsing the sub-button are caught here and leave
                    // mSubButton unchanged. This keeps the rest of setup running.
                    val subbutton = getIntent().getStringExtra("subbutton")

                    if (!subbutton.isNullOrEmpty()) {
                        mSubButton = Gson().fromJson(
                            subbutton,
                            Subbutton::class.java
                        )
                    } else {
                        val savedSubbutton = DetailPageList.getInstance().subbutton
                        mSubButton = Gson().fromJson(
                            savedSubbutton,
                            Subbutton::class.java
                        )
                    }
                } catch (e: Exception) {
                }

                // The extra key is spelled "clickPostion". The same spelling is used in
                // onNewIntent.
                val clickPos: Int = getIntent().getIntExtra("clickPostion", 0)
                println("intent data== clickPos" + clickPos)

                type = getIntent().getStringExtra("type")
                println("intent data== type" + type)
                // A position outside the list falls back to the first article. For example, a list
                // of 5 with clickPos 7 gives index 0. An empty list also gives 0.
                current_index = if (clickPos in mFeedList.indices) clickPos else 0
                // sendGA runs before the pager exists and reads the article at current_index
                // directly.
                sendGA()
            }
            // The pager is bound only when both a subcategory and a non-empty type are known.
            // Otherwise only the toolbar and listeners are set up, and the pager stays empty.
            if (mSubCategory != null && !type.isNullOrEmpty()) {
                val designType = mSubCategory!!.designType
                // Slider and bookmark lists choose the detail URL by the current article's type
                if (!designType.isNullOrEmpty() &&
                    (designType.lowercase(Locale.getDefault()) == "slider" ||
                            designType.lowercase(Locale.getDefault()) == "bookmark")
                ) {
                    // With an empty list no doc is read here, and the CA URL is chosen unless the
                    // type is "gkbycategory". Here "job" gets no jobs URL; only gk versus
                    // everything else is decided.
                    subUrl =
                        if (mFeedList.getOrNull(current_index)?.type == "gk" || type == "gkbycategory") {
                            // Example: with design "slider", type "ca" and a current article of
                            // type "gk", the gk detail URL is chosen. It comes from the
                            // configuration, or from the constant when that value is empty.
                            if (!mHomeJSON?.items?.url_detail_gk.isNullOrEmpty())
                                mHomeJSON?.items?.url_detail_gk!!
                            else
                                Constants.DETAIL_URL_GK
                        } else {
                            if (!mHomeJSON?.items?.url_detail_ca.isNullOrEmpty())
                                mHomeJSON?.items?.url_detail_ca!!
                            else
                                Constants.DETAIL_URL_CA
                        }
                } else {
                    // For other designs only the intent type decides: "gk" or "gkbycategory" gives
                    // the gk URL, "job" gives the jobs URL, and any other value gives the CA URL.
                    subUrl =
                        if (type == "gk" || type == "gkbycategory") {
                            if (!mHomeJSON?.items?.url_detail_gk.isNullOrEmpty())
                                mHomeJSON?.items?.url_detail_gk!!
                            else
                                Constants.DETAIL_URL_GK
                        } else if (type == "job")
                            if (!mHomeJSON?.items?.jobs_url.isNullOrEmpty())
                                mHomeJSON?.items?.jobs_url!!
                            else
                                Constants.JOBS_URL
                        else {
                            if (!mHomeJSON?.items?.url_detail_ca.isNullOrEmpty())
                                mHomeJSON?.items?.url_detail_ca!!
                            else
                                Constants.DETAIL_URL_CA
                        }
                }

                bindPagerAdapter(current_index);
            }
            // Runs even when no pager was bound. It reads the current article only inside its own
            // try.
            changeToolbarForArticleDetail();

            val activity = this
            // Each listener passes the view to a named handler, which runs the matching click
            // lambda declared after onCreate.
            binding.tbArticleDetails.ivBackToolbar?.setOnClickListener { view ->
                onBackClicked(
                    activity,
                    view
                )
            }
            binding.tbArticleDetails.rlNavigation?.setOnClickListener { view ->
                onNavigationClicked(
                    activity,
                    view
                )
            }
            binding.tbArticleDetails.rlShareToolbar?.setOnClickListener { view ->
                onShareRowClicked(
                    activity,
                    view
                )
            }
            binding.tbArticleDetails.ivShareToolbar?.setOnClickListener { view ->
                onShareClicked(
                    activity,
                    view
                )
            }
            binding.tbArticleDetails.ivBrightnessToolbar?.setOnClickListener { view ->
                onBrightnessClicked(
                    activity,
                    view
                )
            }
            // The font size views are found by id inside the toolbar instead of through the
            // binding. Both lookups may return null, and then no listener is attached.
            val layout = findViewById<Toolbar>(R.id.toolbar)
            val ivFontToolbar =
                layout?.findViewById<AppCompatImageView>(R.id.iv_fontsize_toolbar)

            val rlFontToolbar =
                layout?.findViewById<RelativeLayout>(R.id.rl_fontsize_toolbar)
            ivFontToolbar?.setOnClickListener { view ->
                onFontSizeIconClicked(
                    activity,
                    view
                )
            }
            rlFontToolbar?.setOnClickListener { view ->
                onFontSizeRowClicked(
                    activity,
                    view
                )
            }

            binding.vpArticleDetail?.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    i: Int,
                    v: Float,
                    i1: Int
                ) {
                }

                // current_index is updated first, because the read marker, the toolbar visibility
                // and both icon refreshes below all read the article at the new index.
                override fun onPageSelected(i: Int) {
                    current_index = i
                    if (mFeedList != null && mFeedList.size > 0) {
                        // Only articles with a non-empty ID are marked as read.
                        if (!mFeedList[current_index].ID
                                .isNullOrEmpty()
                        ) Helper.markArticleRead(
                            this@ArticleDetailActivity,
                            mFeedList[current_index].ID
                        )
                    }
                    // A quiz article, one with a non-empty QUIZ_ID, hides the download and report
                    // rows. Any other article shows them again.
                    try {
                        if (mFeedList.get(current_index).QUIZ_ID
                                .isNullOrEmpty()
                        ) {
                            binding.tbArticleDetails.rlDownloadToolbar?.visibility =
                                View.VISIBLE
                            binding.tbArticleDetails.rlReportToolbar
                                ?.visibility = View.VISIBLE
                        } else {
                            binding.tbArticleDetails.rlReportToolbar
                                ?.visibility = View.GONE
                            binding.tbArticleDetails.rlDownloadToolbar
                                ?.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                    }
                    // The download icon comes from the local file. The bookmark icon comes from a
                    // server request whose reply is applied later.
                    checkArticleDownloadStatus()
                    checkArticleBookmarkStatusNew()
                    // The screen view is sent only when the last screen view recorded was not
                    // already detail_screen.
                    sengGA4ScreenView(this@ArticleDetailActivity)
                }

                override fun onPageScrollStateChanged(i: Int) {
                }
            })

            // The bookmark icon leads to the server-side bookmark path. The download row leads to
            // the local-file path.
            binding.tbArticleDetails.ivBookmarkToolbar?.setOnClickListener { view ->
                onBookmarkClicked(
                    activity,
                    view
                )
            }

            binding.tbArticleDetails.rlDownloadToolbar
                ?.setOnClickListener { view -> onDownloadClicked(activity, view) }

            // The backdrop behind the exam buttons closes them when tapped.
            binding.viewBg.setOnClickListener { view ->
                onBackgroundClicked(
                    activity,
                    view
                )
            }
            // The main mock-test button either opens a test directly or toggles the three exam
            // buttons, depending on the subcategory.
            binding.gotoMocktest.setOnClickListener(View.OnClickListener { view ->
                onMocktestClicked(
                    activity,
                    view
                )
            })

            binding.gotoBankingmockFab.setOnClickListener(View.OnClickListener { view ->
                onBankingMocktestClicked(
                    activity,
                    view
                )
            })


            binding.gotoIasmockFab.setOnClickListener(View.OnClickListener { view ->
                onIasMocktestClicked(
                    activity,
                    view
                )
            })

            binding.gotoSscFab.setOnClickListener(View.OnClickListener { view ->
                onSscClicked(
                    activity,
                    view
                )
            })
        } catch (e: Exception) {
        }
    }

    // Click handlers wired up in onCreate
    private val backClick: (View) -> Unit = { onBackPressed() }
    private val navigationClick: (View) -> Unit = { onBackPressed() }
    /**
     * Taps less than 2000 ms apart are dropped. For example, a tap at 10,000 ms blocks a tap at
     * 11,500 ms, but a tap at 12,000 ms is accepted because the difference is no longer below
     * 2000.
     */
    private val shareRowClick: (View) -> Unit = click@{
        // Ignore repeated taps within two seconds
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return@click
        }
        mLastClickTime = SystemClock.elapsedRealtime()
        // The share and its analytics event run only when the list has articles.
        if (!mFeedList.isNullOrEmpty() && mFeedList[current_index] != null) {

            shareArticle(mFeedList[current_index])

            // Each field goes through Helper.validatedata before it is sent. The ID is passed as
            // it is.
            sendGA4Eventshare(
                Helper.validatedata(mFeedList[current_index].getTITLE()),
                Helper.validatedata(mFeedList[current_index].getPUBLISH_DATE()),
                Helper.validatedata(mFeedList[current_index].getAUTHOR()),
                mFeedList[current_index].getID(),
                "share"
            )
        }
    }
    /**
     * The same 2000 ms gate as the row handler, written as its complement. The analytics event is
     * sent only when title, publish date and author are all non-null.
     */
    private val shareIconClick: (View) -> Unit = {
        if (SystemClock.elapsedRealtime() - mLastClickTime >= 2000) {
            mLastClickTime = SystemClock.elapsedRealtime()
            if (!mFeedList.isNullOrEmpty() && mFeedList[current_index] != null)
                shareArticle(mFeedList[current_index])


            mFeedList[current_index].getTITLE()?.let {
                mFeedList[current_index].getPUBLISH_DATE()?.let { it1 ->
                    mFeedList[current_index].getAUTHOR()?.let { it2 ->
                        sendGA4Eventshare(
                            it, it1, it2, mFeedList[current_index].getID(), "share"

                        )

                    }
                }
            }
        }
    }
    /**
     * The night mode preference is read before Helper.setTheme is called, and the event name comes
     * from that earlier value: true reports night_mode_off and false reports night_mode_on.
     */
    private val brightnessClick: (View) -> Unit = {
        nightModeUsed = true

        val isNightMode: Boolean =
            Helper.getBooleanValueFromPrefs(this@ArticleDetailActivity, Constants.NIGHT_MODE)
        Helper.setTheme(this@ArticleDetailActivity, isNightMode)

        when {

            isNightMode -> {
                mFeedList[current_index].getTITLE()?.let { it1 ->
                    mFeedList[current_index].getPUBLISH_DATE()?.let { it2 ->
                        mFeedList[current_index].getAUTHOR()?.let { it3 ->
                            sendGA4Eventshare(
                                it1,
                                it2, it3,
                                mFeedList[current_index].getID(),
                                "night_mode_off"
                            )
                        }
                    }
                }

            }

            else -> {
                mFeedList[current_index].getTITLE()?.let { it1 ->
                    mFeedList[current_index].getPUBLISH_DATE()?.let { it2 ->
                        mFeedList[current_index].getAUTHOR()?.let { it3 ->
                            sendGA4Eventshare(
                                it1,
                                it2, it3,
                                mFeedList[current_index].getID(),
                                "night_mode_on"
                            )
                        }
                    }
                }

            }
        }
    }
    private val fontSizeIconClick: (View) -> Unit = { openDialogforChangefontsize() }
    private val fontSizeRowClick: (View) -> Unit = { openDialogforChangefontsize() }
    /**
     * Clearing ismocktestsave means that a login started from here will not trigger a download
     * afterwards.
     */
    private val bookmarkClick: (View) -> Unit = {
        ismocktestsave = false
        callforloginBookmarkOnline(false)
    }
    /**
     * Setting ismocktestsave means that when the login screen returns OK, getPaymentStatus calls
     * callforlogin(false) again to finish the download.
     */
    private val downloadClick: (View) -> Unit = {
        ismocktestsave = true
        callforlogin(false)
    }
    private val backgroundClick: (View) -> Unit = { hideMockTestOptions() }
    private val mockTestClick: (View) -> Unit = {
        // Known exam subcategories open their mock test directly; otherwise toggle the exam options
        if (mSubCategory?.getId() != null &&
            ((mSubCategory?.getId()?.contains("banking"))!! ||
                    (mSubCategory?.getId()?.contains("ssc"))!! ||
                    (mSubCategory?.getId()?.contains("ias"))!!)
        ) {
            // These fields are read later by callforMocktest, or by enterMobile if a mobile number
            // must be asked for first. "Home Page" is the subcategory value that goes into the
            // mock-test analytics.
            mocktest_title = " Mock Test"
            mocktest_subcategory = "Home Page"
            // The subcategory's own mock-test URL is used when present. Otherwise a fixed
            // practice-test address is used.
            mocktest_url =
                if (mSubCategory?.getMocktest_url().isNullOrEmpty()) "https://practice-tests.example/"
                else mSubCategory?.getMocktest_url()!!
            callforlogin(true)
            hideMockTestOptions()

        } else {

            // Any subcategory ID that does not contain one of the three exam words toggles the
            // exam picker. For example, an ID containing "ssc" opens the test directly.
            if (!isAllFabsVisible) {
                showMockTestOption()
            } else {
                hideMockTestOptions()
            }

        }

    }
    /**
     * The banking URL comes from the configuration, with a fixed fallback. The subcategory is
     * blank, so the mock-test analytics receives an empty value for it.
     */
    private val bankingMockTestClick: (View) -> Unit = {
        mocktest_title = "Banking"
        mocktest_subcategory = ""
        mocktest_url =
            if (mHomeJSON?.getItems()?.mocktest_banking_url.isNullOrEmpty())
                "https://practice-tests.example/exams/banking/521"
            else mHomeJSON?.getItems()?.mocktest_banking_url!!
        callforlogin(true)
        hideMockTestOptions()
    }
    /**
     * Same pattern as banking, using the configured IAS URL or its fixed fallback.
     */
    private val iasMockTestClick: (View) -> Unit = {
        mocktest_title = "IAS"
        mocktest_subcategory = ""
        mocktest_url =
            if (mHomeJSON?.getItems()?.mocktest_ias_url.isNullOrEmpty())
                "https://practice-tests.example/exams/civil-services/518"
            else mHomeJSON?.getItems()?.mocktest_ias_url!!
        callforlogin(true)
        hideMockTestOptions()
    }
    /**
     * Same pattern as banking, using the configured SSC URL or its fixed fallback.
     */
    private val sscMockTestClick: (View) -> Unit = {
        mocktest_title = "SSC"
        mocktest_subcategory = ""
        mocktest_url =
            if (mHomeJSON?.getItems()?.mocktest_ssc_url.isNullOrEmpty())
                "https://practice-tests.example/exams/ssc/531"
            else mHomeJSON?.getItems()?.mocktest_ssc_url!!
        callforlogin(true)
        hideMockTestOptions()
    }
    // The named handlers onCreate attaches, each running its click lambda above.
    private fun onBackClicked(a: ArticleDetailActivity, v: View) = backClick(v)
    private fun onNavigationClicked(a: ArticleDetailActivity, v: View) = navigationClick(v)
    private fun onShareRowClicked(a: ArticleDetailActivity, v: View) = shareRowClick(v)
    private fun onShareClicked(a: ArticleDetailActivity, v: View) = shareIconClick(v)
    private fun onBrightnessClicked(a: ArticleDetailActivity, v: View) = brightnessClick(v)
    private fun onFontSizeIconClicked(a: ArticleDetailActivity, v: View) = fontSizeIconClick(v)
    private fun onFontSizeRowClicked(a: ArticleDetailActivity, v: View) = fontSizeRowClick(v)
    private fun onBookmarkClicked(a: ArticleDetailActivity, v: View) = bookmarkClick(v)
    private fun onDownloadClicked(a: ArticleDetailActivity, v: View) = downloadClick(v)
    private fun onBackgroundClicked(a: ArticleDetailActivity, v: View) = backgroundClick(v)
    private fun onMocktestClicked(a: ArticleDetailActivity, v: View) = mockTestClick(v)
    private fun onBankingMocktestClicked(a: ArticleDetailActivity, v: View) = bankingMockTestClick(v)
    private fun onIasMocktestClicked(a: ArticleDetailActivity, v: View) = iasMockTestClick(v)
    private fun onSscClicked(a: ArticleDetailActivity, v: View) = sscMockTestClick(v)
    /**
     * Repeats the intent parsing from onCreate without setIntent, so getIntent() still returns the
     * earlier intent while intentdata holds the new one. related_sub_label, sub_label_en and
     * subUrl keep their earlier values.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)


        if (intent != null) {
            intentdata = intent
            println("intent data==" + intent)
            mFeedList = DetailPageList.getInstance().docs
            val subcategory = intent.getStringExtra("subcategory")
            println("intent data== subcategory" + subcategory)

            try {
                iscomeFromWidgets = intent.getBooleanExtra("iscomeFromWidgets", false)
                println("intent data== subcategory" + iscomeFromWidgets)
            } catch (ex: Exception) {
            }


            var sub_namecat = subcategory
            if (sub_namecat.isNullOrEmpty()) {
                sub_namecat = DetailPageList.getInstance().getmSubcategory()
            }
            mCategory = intent.getParcelableExtra("category")
            println("intent data== subcategory" + mCategory)
            if (mCategory == null) {
                mCategory = DetailPageList.getInstance().getmCategory()
            }
            // Unlike in onCreate, this parse and the sub-button parse below have no try around
            // them. A malformed JSON string throws out of onNewIntent.
            mSubCategory = Gson().fromJson(
                sub_namecat,
                SubCategory::class.java
            )

            println("intent data== subcategory" + sub_namecat)

            var subButtoncattt = intent.getStringExtra("subbutton")
            if (!subButtoncattt.isNullOrEmpty()) {
                mSubButton =
                    Gson().fromJson(
                        subButtoncattt,
                        Subbutton::class.java
                    )

            } else {
                var subButtoncat = DetailPageList.getInstance().getSubbutton()

                mSubButton =
                    Gson().fromJson(subButtoncat, Subbutton::class.java)

            }

            val clickPos = intent.getIntExtra("clickPostion", 0)
            println("intent data== clickPos" + clickPos)


            type = intent.getStringExtra("type")
            println("intent data== type" + type)

            // Positions outside the new list fall back to 0, as in onCreate.
            current_index = if (clickPos in mFeedList.indices) clickPos else 0
            sendGA()
            // The adapter is rebuilt with the subUrl chosen when the activity was first created.
            if (mSubCategory != null && !type.isNullOrEmpty()) bindPagerAdapter(current_index)

        }


    }

    /**
     * This shows the three exam buttons, their labels and the backdrop together, and marks the
     * picker as open for the toggle in mockTestClick.
     */
    fun showMockTestOption() {

        binding!!.gotoSscFab.visibility = View.VISIBLE
        binding!!.gotoIasmockFab.visibility = View.VISIBLE
        binding!!.gotoBankingmockFab.visibility = View.VISIBLE
        binding!!.gotoSscmockActionText.visibility = View.VISIBLE
        binding!!.gotoBankingmockActionText.visibility = View.VISIBLE
        binding!!.gotoIasmockActionText.visibility = View.VISIBLE
        binding!!.viewBg.visibility = View.VISIBLE

        isAllFabsVisible = true
    }

    /**
     * Reverses showMockTestOption and clears the toggle flag that mockTestClick reads.
     */
    fun hideMockTestOptions() {

        binding!!.gotoSscFab.visibility = View.GONE
        binding!!.gotoIasmockFab.visibility = View.GONE
        binding!!.gotoBankingmockFab.visibility = View.GONE

        binding!!.gotoSscmockActionText.visibility = View.GONE
        binding!!.gotoBankingmockActionText.visibility = View.GONE
        binding!!.gotoIasmockActionText.visibility = View.GONE
        binding!!.viewBg.visibility = View.GONE

        isAllFabsVisible = false
    }


    /**
     * Sets which toolbar rows are visible on the detail screen. Both branches of the
     * exam-subcategory test hide the exam buttons and the backdrop. Both show the main mock-test
     * button and its container only when the configured flag is exactly "yes", so the subcategory
     * does not change the result.
     */
    private fun changeToolbarForArticleDetail()
    {
        binding.tbArticleDetails.rlBookmarkToolbar.visibility = View.VISIBLE

        // With an empty list or an index out of range, the exception is swallowed and the download
        // row keeps the visibility it already had.
        try
        {
            // Quiz articles can't be downloaded
            if (mFeedList[current_index].QUIZ_ID.isNullOrEmpty())
                binding.tbArticleDetails.rlDownloadToolbar.visibility = View.VISIBLE
            else
                binding.tbArticleDetails.rlDownloadToolbar.visibility = View.GONE

        } catch (e: Exception) {
        }

        binding.tbArticleDetails.rlBrightnessToolbar.visibility = View.VISIBLE
        binding.tbArticleDetails.rlProfileToolbar.visibility = View.GONE
        binding.tbArticleDetails.rlHelpToolbar.visibility = View.GONE

        binding.tbArticleDetails.rlNotifyToolbar.visibility = View.GONE
        binding.tbArticleDetails.rlFontsizeToolbar.visibility = View.VISIBLE
        binding.tbArticleDetails.rlShareToolbar.visibility = View.VISIBLE
        binding.tbArticleDetails.ivBackToolbar.visibility = View.VISIBLE
        binding.tbArticleDetails.ivDrawerToolbar.visibility = View.GONE
        binding.tbArticleDetails.rlSearchToolbar.visibility = View.GONE
        binding.tbArticleDetails.rlReportToolbar.visibility = View.VISIBLE

        if (mSubCategory?.id != null && (mSubCategory?.id?.contains("banking")!!
             || mSubCategory?.id?.contains("ssc")!! || mSubCategory?.id?.contains("ias")!!)) {
            binding.gotoBankingmockFab.visibility = View.GONE
            binding.gotoBankingmockActionText.visibility = View.GONE
            binding.gotoIasmockFab.visibility = View.GONE
            binding.gotoIasmockActionText.visibility = View.GONE
            binding.gotoSscFab.visibility = View.GONE
            binding.gotoSscmockActionText.visibility = View.GONE
            if (!mHomeJSON?.items?.is_show_mocktest_detail.isNullOrEmpty() && mHomeJSON?.items?.is_show_mocktest_detail?.equals("yes")!!) {
                binding.gotoMocktest.visibility = View.VISIBLE
                binding.clMocktest.visibility = View.VISIBLE
            } else {
                binding.gotoMocktest.visibility = View.GONE
                binding.clMocktest.visibility = View.GONE
            }
            binding.viewBg.visibility = View.GONE
        } else {
            binding.gotoBankingmockFab.visibility = View.GONE
            binding.gotoBankingmockActionText.visibility = View.GONE
            binding.gotoIasmockFab.visibility = View.GONE
            binding.gotoIasmockActionText.visibility = View.GONE
            binding.gotoSscFab.visibility = View.GONE
            binding.gotoSscmockActionText.visibility = View.GONE
            if (!mHomeJSON?.items?.is_show_mocktest_detail.isNullOrEmpty() && mHomeJSON?.items?.is_show_mocktest_detail?.equals("yes")!!) {
                binding.gotoMocktest.visibility = View.VISIBLE
                binding.clMocktest.visibility = View.VISIBLE
            } else {
                binding.gotoMocktest.visibility = View.GONE
                binding.clMocktest.visibility = View.GONE
            }
            binding.viewBg.visibility = View.GONE
        }
    }

    /**
     * super.onBackPressed runs first. After a font change, or when the screen was opened from a
     * widget, MainActivity is started with flags that clear the task, so it becomes the root
     * again. finish() then closes this screen in every case.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (isfont_change || iscomeFromWidgets) {
            val i = Intent(this, MainActivity::class.java)
            i.flags =
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(i)
        }
        finish()
    }

    /**
     * Clears the singleton's category and subcategory so that the next detail screen does not
     * inherit them. This is skipped once night mode was toggled.
     */
    override fun onDestroy()
    {
        super.onDestroy()
        if(!nightModeUsed)
        {
            DetailPageList.getInstance().setmCategory(null)
            DetailPageList.getInstance().setmSubcategory("")
        }
    }



    /**
     * Needs a non-empty list and a subcategory with a content type. The article at current_index
     * gives the title, and pos gives the page to open. The two usually match, because every caller
     * passes current_index.
     */
    fun bindPagerAdapter(pos: Int) {
        if (mFeedList.isNotEmpty() && mSubCategory != null && mSubCategory!!.contenttype != null) {
            if (!mFeedList[current_index].TITLE.isNullOrEmpty()) {
                // Example: if the preferred_language value equals KEY_LANG_ENGLISH, the adapter
                // gets the article title. Otherwise it gets the subcategory label, which is
                // asserted non-null.
                title = if (Helper.getIntValueFromPrefs(this, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                    mFeedList[current_index].TITLE!!
                } else {
                    mSubCategory?.subLabel!!
                }
            }

            if (mSubCategory != null && mCategory != null) {
                newsdetailpageradapter = NewsDetailPagerAdapter(
                    supportFragmentManager,
                    1,
                    this,
                    subUrl,
                    mSubCategory?.type!!,
                    title,
                    mSubCategory!!,
                    mCategory!!,
                    related_sub_label
                )

                // The new adapter is set before setCurrentItem, so the requested page exists when
                // the pager moves to it.
                binding.vpArticleDetail.adapter = newsdetailpageradapter
                try {
                    newsdetailpageradapter?.notifyDataSetChanged()
                    binding.vpArticleDetail.offscreenPageLimit = 1
                } catch (e: Exception) {
                }
                binding.vpArticleDetail.setCurrentItem(pos)
                // The icons are refreshed only for articles with an ID. An article without one
                // keeps the icons from before.
                if (mFeedList[current_index] != null && !mFeedList[current_index].ID.isNullOrEmpty()) {
                    checkArticleBookmarkStatusNew()
                    checkArticleDownloadStatus()
                }

            }
        }
    }

    /**
     * Sets the toolbar download icon from whether the current article's ID equals the ID of an entry
     * saved in cabookmarks.txt. If that file does not exist, the icon is left unchanged.
     * current_index must be a valid index into mFeedList.
     */
    private fun checkArticleDownloadStatus() {
        val context: Context = this
        if (ApplicationUtil.fileExists(context, "cabookmarks.txt")
        ) {
            val cabookMark_data = ApplicationUtil.readFile(context, "cabookmarks.txt")
            // An empty article ID, or an empty file, also counts as not downloaded.
            if (TextUtils.isEmpty(mFeedList[current_index].getID()) || cabookMark_data.isNullOrEmpty() || !ArticleBookmarkListResponse.hasId(cabookMark_data, mFeedList[current_index].getID())
            ) {
                // Show not download
                if (Helper.getBooleanValueFromPrefs(context, Constants.NIGHT_MODE)) {
                    binding.tbArticleDetails.ivDownloadToolbar?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.clicktodownload,
                            null
                        )
                    )
                } else {
                    binding.tbArticleDetails.ivDownloadToolbar?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.clicktodownload,
                            null
                        )
                    )
                }
            } else {
                // Show downloaded
                if (Helper.getBooleanValueFromPrefs(context, Constants.NIGHT_MODE)) {
                    binding.tbArticleDetails.ivDownloadToolbar?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.done_dark,
                            null
                        )
                    )
                } else {
                    binding.tbArticleDetails.ivDownloadToolbar?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.done,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Logs the share event and shares the article as text or through a deep link.
     */
    fun shareArticle(movie: Doc?) {
        // The analytics event is sent inside its own try, so a failure there does not stop the
        // share.
        try {
            val eventAttributes = HashMap<String, Any>()
            eventAttributes["Screen Type"] = "Detail"
            eventAttributes["Screen Name"] = "Article List"
            eventAttributes["Content deeplink shared url"] =
                "" + movie?.getURL_TITLE()
            eventAttributes["Type of Content Shared"] = "" + movie?.getType()
            Helper.sendEventOnCleverTap(applicationContext, "Shared", eventAttributes)
        } catch (e: Exception) {
        }
        // The subcategory's content type is asserted non-null here, outside any try.
        Helper.sendEventNameToGA(
            this@ArticleDetailActivity,
            "Share",
            "Article List",
            "Share",
            mSubCategory?.getContenttype()!!
        )
        // The branches are checked in this order. A YouTube video ID shares plain text with the
        // video link. A URL_TITLE or SHARE_URL builds a deep link. Otherwise the singleton's share
        // URL decides: if it is empty, rich text is shared; if not, a deep link is built.
        if (movie != null) {
            if (hash_sharearticle.containsKey(movie.getID()))
                DetailPageList.getInstance().setShare_url(
                    hash_sharearticle[movie.getID()]
                )
            val url1 = movie.getYOUTUBE_VIDEO_ID()
            if (!url1.isNullOrEmpty()) {
                // On Android N and later the summary HTML is parsed in compact mode. Older
                // versions use the legacy single-argument fromHtml.
                val detailImages = "" + movie.getTITLE() + (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(
                        movie.getSUMMARY(),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    Html.fromHtml(movie.getSUMMARY())
                }) +
                        "https://www.youtube.com/watch?v=" + movie.getYOUTUBE_VIDEO_ID() + "To Read More Download #1 Current Affairs App" + Constants.APP_GOOGLE_PLAY_URL
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sub: " + movie.getTITLE())
                sendIntent.putExtra(Intent.EXTRA_TEXT, detailImages)
                startActivity(Intent.createChooser(sendIntent, "Share this Article"))
            } else if (!TextUtils.isEmpty(movie.getURL_TITLE())
                || !TextUtils.isEmpty(movie.getSHARE_URL())
            ) {
                Helper.buildDeepLink(
                    this@ArticleDetailActivity,
                    DEEP_LINK_URL,
                    movie!!
                )
            } else {
                var shareurl = DetailPageList.getInstance().getShare_url()
                if (shareurl.isNullOrEmpty()) {
                    // trimIndent removes the common indentation of the template, and the article
                    // body's HTML is turned into text with fromHtml.
                    val richDescription = """
                    ${movie.getTITLE()}
                    ${Html.fromHtml(movie.getBODY())}
                    
                    To Read More Download #1 Current Affairs App 
                    
                    ${Constants.APP_GOOGLE_PLAY_URL}
                    """.trimIndent()
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.type = "text/plain"
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sub: " + movie.getTITLE())
                    sendIntent.putExtra(Intent.EXTRA_TEXT, richDescription)
                    startActivity(Intent.createChooser(sendIntent, "Share this Article"))
                } else Helper.buildDeepLink(
                    this@ArticleDetailActivity,
                    DEEP_LINK_URL,
                    movie!!
                )
            }
        }
    }

 
    /**
     * Checks the local database for rows with the current article's ID. It shows the red icon when
     * any row exists and ic_save1 when none does. The database is cleaned up in finally, even on
     * failure.
     */
    private fun checkArticleBookmarkStatus() {
        val database: AppDatabase = AppDatabase.getInstance(this)
        try {
            // check the locally saved bookmarks
            val doc = mFeedList[current_index]
            val list =
                database.getBookMarksDao().checkBookMarkStatus(doc.getID())
            if (list.size > 0) {
                // Update the book mark image view
                binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_bookmark_red,
                        null
                    )
                )
            } else {
                // Update the book mark image view
                binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_save1,
                        null
                    )
                )
            }
        } catch (e: Exception) {
        } finally {
            database.cleanUp()
        }
    }

    /**
     * Asks the server whether the current article is bookmarked. The request is sent only with
     * internet access, a stored login that has an email, a non-empty article ID and a configured
     * base URL; otherwise the icon is left as it is. The reply is stored on the Doc as its
     * online-bookmark flag, which addremoveArticleBookmarkDetailsBookmarkOnline reads to choose
     * between adding and deleting.
     */
    private fun checkArticleBookmarkStatusNew() {
    
        if (Utils.isInternetAvailable(this@ArticleDetailActivity)) {
            val loginuser_data = Helper.getStringValuefromPrefs(
                this@ArticleDetailActivity,
                Constants.LOGIN_USER_DATA
            )
            if (loginuser_data.isNullOrEmpty() == false) {
                val logindata: Login = Gson().fromJson(
                    loginuser_data,
                    Login::class.java
                )
                if (!TextUtils.isEmpty(logindata.getmEmail())) {
                    try {
                        // check the bookmark status on the server
                        val doc = mFeedList[current_index]
                        if (doc.getID().isNullOrEmpty() == false) {
                            val retrofitCALL: NetworkService?
                            retrofitCALL = if (mHomeJSON?.getItems()
                                    ?.base_url_testchampion_new != null
                            ) {
                                RestHttpApiClient.getClient1(
                                    mHomeJSON?.getItems()
                                        ?.base_url_testchampion_new!!
                                ).create(NetworkService::class.java)
                            } else {
                                null
                            }

                            if (retrofitCALL != null) {

                                // When get_bookmark_new is not configured, the request is sent to
                                // an empty relative URL on the configured base.
                                var url = ""
                                if (mHomeJSON?.getItems()
                                        ?.get_bookmark_new.isNullOrEmpty() == false
                                ) {
                                    url = mHomeJSON?.getItems()
                                        ?.get_bookmark_new!!
                                }

                                // The body carries only the site name, the user's email and the
                                // article ID.
                                val object1 = GetBookmarkRequest(
                                    Constants.siteName,
                                    logindata.getmEmail(),
                                    doc.getID()
                                )
                                val jsonObject1 =
                                    Gson().toJson(object1)
                                val body1 = jsonObject1.toString().toRequestBody(
                                    "application/json; charset=utf-8".toMediaTypeOrNull()
                                )
                                val call = retrofitCALL.getbookmarkArticle1(
                                    url, body1
                                )
                                // The callbacks ignore a reply once the user has moved to another
                                // article, so a result is applied only to the article it was
                                // requested for.
                                call.enqueue(object : Callback<GetBookmarkData?> {
                                    override fun onResponse(
                                        call: Call<GetBookmarkData?>,
                                        response: Response<GetBookmarkData?>
                                    ) {
                                        // The check uses identity (!==), so a reply for another
                                        // article object is dropped even if that article has the
                                        // same ID.
                                        if (mFeedList.getOrNull(current_index) !== doc) return
                                        if (response.isSuccessful() && null != response.body()) {
                                            try {
                                                if (response.body() != null) {
                                                    // Any non-empty data list means the article is
                                                    // bookmarked. A null or empty list, an unsuccessful
                                                    // reply, a parse failure or a network failure all
                                                    // clear the flag and show the plain icon.
                                                    if (response.body()!!
                                                            .data != null && response.body()!!
                                                            .data!!.size > 0
                                                    ) {
                                                        //bookmark exists
                                                        mFeedList[current_index]
                                                            .setBookmarkonline(true)
                                                        binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                                            ResourcesCompat.getDrawable(
                                                                getResources(),
                                                                R.drawable.ic_bookmark_red,
                                                                null
                                                            )
                                                        )
                                                    } else {
                                                        mFeedList[current_index]
                                                            .setBookmarkonline(false)
                                                        binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                                            ResourcesCompat.getDrawable(
                                                                getResources(),
                                                                R.drawable.ic_bookmark,
                                                                null
                                                            )
                                                        )
                                                    }
                                                } else {
                                                    mFeedList[current_index]
                                                        .setBookmarkonline(false)
                                                    binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                                        ResourcesCompat.getDrawable(
                                                            getResources(),
                                                            R.drawable.ic_bookmark,
                                                            null
                                                        )
                                                    )
                                                }
                                            } catch (e: java.lang.Exception) {
                                                mFeedList[current_index]
                                                    .setBookmarkonline(false)
                                                binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                                    ResourcesCompat.getDrawable(
                                                        getResources(),
                                                        R.drawable.ic_bookmark,
                                                        null
                                                    )
                                                )
                                                println("")
                                            }
                                        } else {
                                            mFeedList[current_index].setBookmarkonline(false)
                                            binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                                ResourcesCompat.getDrawable(
                                                    getResources(),
                                                    R.drawable.ic_bookmark,
                                                    null
                                                )
                                            )
                                        }
                                    }

                                    override fun onFailure(
                                        call: Call<GetBookmarkData?>, t: Throwable
                                    ) {
                                        if (mFeedList.getOrNull(current_index) !== doc) return
                                        println("error")
                                        mFeedList[current_index].setBookmarkonline(false)
                                        binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                            ResourcesCompat.getDrawable(
                                                getResources(),
                                                R.drawable.ic_bookmark,
                                                null
                                            )
                                        )
                                    }
                                })
                            }
                        } else {
                            // An article with no ID is treated as not bookmarked.
                            mFeedList[current_index].setBookmarkonline(false)
                            binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    getResources(),
                                    R.drawable.ic_bookmark,
                                    null
                                )
                            )
                        }
                    } catch (e: Exception) {
                        //bookmark is not synched
                    } finally {
                        // appDatabase is cleaned up on every exit from the try, whether or not a
                        // request was sent.
                        if (appDatabase != null) {
                            appDatabase!!.cleanUp()
                        }
                    }
                }
            }
        }
    }
    /**
     * Gate for the offline download and the mock test. With no stored login, or one without an
     * email, LoginActivity is opened with request code 1234. Otherwise ismocktest false starts a
     * download of the current article, and ismocktest true opens the mock test, asking for a
     * mobile number first when none is stored.
     */
    fun callforlogin(ismocktest: Boolean) {
        val mContext: Context = this
        val loggeduser = Helper.getStringValuefromPrefs(mContext, Constants.LOGIN_USER_DATA)
        if (!loggeduser.isNullOrEmpty()) {
            val model = Gson().fromJson(loggeduser, Login::class.java)
            if (!TextUtils.isEmpty(model.mEmail)) {
                if (!ismocktest) {
                    val bean = mFeedList[current_index]
                    // The image is chosen in this order: a thumbnail on one particular image host,
                    // the full path on that host, any thumbnail, then any path. For example, a
                    // thumbnail elsewhere and a path on that host picks the path. With neither,
                    // the result is empty.
                    var str_imagepath = ""
                    if (bean.THUMBNAIL_PATH?.contains("img.jagranjosh.com") == true) {
                        str_imagepath = bean.THUMBNAIL_PATH!!
                    } else if (bean.PATH?.contains("img.jagranjosh.com") == true) {
                        str_imagepath = bean.PATH!!
                    } else if (!bean.THUMBNAIL_PATH.isNullOrEmpty()) {
                        str_imagepath = bean.THUMBNAIL_PATH!!
                    } else if (!bean.PATH.isNullOrEmpty()) {
                        str_imagepath = bean.PATH!!
                    }
                    // Align the article's language with the user's preferred language
                    if (!bean.LANGUAGE_ID.isNullOrEmpty() && ("1" == bean.LANGUAGE_ID || "2" == bean.LANGUAGE_ID)) {
                        if (bean.LANGUAGE_ID != Helper.getIntValueFromPrefs(mContext, "preferred_language").toString()) {
                            bean.LANGUAGE_ID = Helper.getIntValueFromPrefs(mContext, "preferred_language").toString() + ""
                        }
                    } else {
                        bean.LANGUAGE_ID = Helper.getIntValueFromPrefs(mContext, "preferred_language").toString() + ""
                    }
                    // type follows the article's own type, so the bookmark request and the
                    // analytics events use the current article's type.
                    if (!bean.type.isNullOrEmpty()) {
                        if (!bean.type.equals(type, ignoreCase = true)) {
                            type = bean.type
                        }
                    }
                    // The article body is fetched first, and the result is then used to toggle the
                    // download.
                    getArticledataBody(bean, model, str_imagepath)
                } else {
                    if (Helper.isConnected(mContext)) {
                        if (!model.mobile.isNullOrEmpty()) {
                            callforMocktest(model, mContext, mocktest_title, mocktest_url)
                        } else {
                            dFragment = AskForMobileFragment.newInstance()
                            dFragment?.show(supportFragmentManager, "mobile_screen")
                        }
                    } else {
                        // Without a connection only a toast is shown, and no dialog or test is
                        // opened.
                        MyToast.getToast(mContext, resources?.getString(R.string.no_internet))
                    }
                }
            } else {
                val intent = Intent(mContext, LoginActivity::class.java)
                intent.putExtra("screentype", "article")
                startActivityForResult(intent, 1234)
            }
        } else {
            val intent = Intent(mContext, LoginActivity::class.java)
            intent.putExtra("screentype", "article")
            startActivityForResult(intent, 1234)
        }
    }

    /**
     * Same login gate as callforlogin, but the non-mock path toggles the server bookmark. The
     * request is built only when URL_TITLE is non-null; with a null URL_TITLE the tap does nothing
     * visible.
     */
    fun callforloginBookmarkOnline(ismocktest: Boolean) {
        val mContext: Context = this
        val loggeduser = Helper.getStringValuefromPrefs(mContext, Constants.LOGIN_USER_DATA)
        if (!loggeduser.isNullOrEmpty()) {
            val model = Gson().fromJson(loggeduser, Login::class.java)
            if (!TextUtils.isEmpty(model.mEmail)) {
                if (!ismocktest) {
                    val bean = mFeedList[current_index]
                    // Align the article's language with the user's preferred language
                    if (!bean.LANGUAGE_ID.isNullOrEmpty() && ("1" == bean.LANGUAGE_ID || "2" == bean.LANGUAGE_ID)) {
                        if (bean.LANGUAGE_ID != Helper.getIntValueFromPrefs(mContext, "preferred_language").toString()) {
                            bean.LANGUAGE_ID = Helper.getIntValueFromPrefs(mContext, "preferred_language").toString() + ""
                        }
                    } else {
                        bean.LANGUAGE_ID = Helper.getIntValueFromPrefs(mContext, "preferred_language").toString() + ""
                    }
                    if (!bean.type.isNullOrEmpty()) {
                        if (!bean.type.equals(type, ignoreCase = true)) {
                            type = bean.type
                        }
                    }
                    var bookmarkObj: ArticleBookmarkAddRequestLatest? = null
                    if (null != bean.URL_TITLE) {
                        // Each field is joined to an empty string. A null title, thumbnail or
                        // summary therefore becomes the four-letter text null in the request.
                        val title = bean.TITLE + ""
                        val urlTitle = bean.URL_TITLE + ""
                        val storyImage = bean.THUMBNAIL_PATH + ""
                        val summary = bean.SUMMARY + ""
                        val sitename = Constants.siteName
                        val email = model.mEmail
                        val id = bean.ID
                        bookmarkObj = ArticleBookmarkAddRequestLatest(title, urlTitle, storyImage, summary, sitename, email, id)
                    }
                    if (null != bookmarkObj) {
                        addremoveArticleBookmarkDetailsBookmarkOnline(bookmarkObj, model)
                    }
                } else {
                    if (Helper.isConnected(mContext)) {
                        if (!model.mobile.isNullOrEmpty()) {
                            callforMocktest(model, mContext, mocktest_title, mocktest_url)
                        } else {
                            dFragment = AskForMobileFragment.newInstance()
                            dFragment?.show(supportFragmentManager, "mobile_screen")
                        }
                    } else {
                        MyToast.getToast(mContext, resources?.getString(R.string.no_internet))
                    }
                }
            } else {
                val intent = Intent(mContext, LoginActivity::class.java)
                intent.putExtra("screentype", "article")
                startActivityForResult(intent, 1234)
            }
        } else {
            val intent = Intent(mContext, LoginActivity::class.java)
            intent.putExtra("screentype", "article")
            startActivityForResult(intent, 1234)
        }
    }

    /**
     * Toggles the current article in cabookmarks.txt. When the file is missing, or the ID is not
     * in it, the article is added through callforAddBookmark. Otherwise it is removed, the file is
     * rewritten, and the icon returns to the not-downloaded state.
     */
    fun addremoveArticleBookmarkDetails(bookmark_request: ArticleBookmarkAddRequest, model: Login) {
        try {
            val bean = mFeedList[current_index]
            // The ID is compared with the IDs of the saved entries. Only an exact match counts as
            // already downloaded.
            if (ApplicationUtil.fileExists(this, "cabookmarks.txt")) {
                val existing_filedata = ApplicationUtil.readFile(this, "cabookmarks.txt")
                if (bean.ID.isNullOrEmpty() || existing_filedata.isNullOrEmpty() || !ArticleBookmarkListResponse.hasId(existing_filedata, bean.ID)) {
                    callforAddBookmark(bookmark_request, existing_filedata)
                } else {
                    // Article is already downloaded: remove it from the saved file
                    if (!bean.LANGUAGE_ID.isNullOrEmpty() && ("1" == bean.LANGUAGE_ID || "2" == bean.LANGUAGE_ID)) {
                        if (bean.LANGUAGE_ID != Helper.getIntValueFromPrefs(this, "preferred_language").toString()) {
                            bean.LANGUAGE_ID = Helper.getIntValueFromPrefs(this, "preferred_language").toString() + ""
                        }
                    } else {
                        bean.LANGUAGE_ID = Helper.getIntValueFromPrefs(this, "preferred_language").toString() + ""
                    }
                    if (!bean.ID.isNullOrEmpty() && !bean.LANGUAGE_ID.isNullOrEmpty()) {
                        val obj_removebookmark = BookmarkRemoveRequest(bean.ID, model.mEmail, model.userID, bean.LANGUAGE_ID!!)
                        val remove_arraylist = ArrayList<BookmarkRemoveRequest>()
                        remove_arraylist.add(obj_removebookmark)
                        // The whole file is parsed. The entry is removed from that parsed list,
                        // and the list is written back as JSON, replacing the file.
                        var filedata = Gson().fromJson(existing_filedata, ArticleBookmarkListResponse::class.java)
                        if (remove_arraylist.isNotEmpty() && !filedata?.bookmarks.isNullOrEmpty()) {
                            // Only the first entry with a matching ID is removed. For example, [A,
                            // B, C] without B becomes [A, C], and the inner loop stops at the
                            // match, so later indices are not shifted during the scan.
                            for (i in 0..remove_arraylist.size - 1) {
                                for (j in 0..filedata?.bookmarks!!.size - 1) {
                                    if (filedata?.bookmarks!![j].ID == remove_arraylist[i].ID) {
                                        filedata?.bookmarks!!.removeAt(j)
                                        break
                                    }
                                }
                            }
                        }
                        Helper.savejsonfile(this, Gson().toJson(filedata), "cabookmarks.txt")
                        if (null != mFeedList[current_index].TITLE) {
                            if (null != mFeedList[current_index].PUBLISH_DATE) {
                                if (null != mFeedList[current_index].AUTHOR) {
                                    sendGA4Eventshare(mFeedList[current_index].TITLE!!, mFeedList[current_index].PUBLISH_DATE!!, mFeedList[current_index].AUTHOR!!, mFeedList[current_index].ID, "download_remove")
                                }
                            }
                        }
                        // The analytics label comes from the request's TITLE, which
                        // getArticledataBody filled from the article.
                        Helper.sendCleverTapBookmarkEvent(this, "Download Removed", "" + type, bookmark_request.TITLE)
                        binding.tbArticleDetails.ivDownloadToolbar?.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.clicktodownload, null))
                        MyToast.getToast(this, resources?.getString(R.string.download_removed_successfully))
                    }
                }
            } else {
                callforAddBookmark(bookmark_request, "")
            }
        } catch (e: Exception) {
            println("")
        }
    }





    /**
     * Adds or deletes the server bookmark for the current article, based on its isBookmarkonline
     * flag. Without internet only a toast is shown. If base_url_testchampion_new is missing, no
     * service is built and nothing is sent.
     */
    fun addremoveArticleBookmarkDetailsBookmarkOnline(bookmark_request: ArticleBookmarkAddRequestLatest, model: Login) {
        try {
            if (!Utils.isInternetAvailable(this)) {
                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            } else {
                val service =
                    mHomeJSON?.items?.base_url_testchampion_new?.let {
                        RestHttpApiClient.getClient1(
                            it
                        ).create(
                            NetworkService::class.java
                        )
                    }

                val doc: Doc = mFeedList.get(current_index)
                if (!doc.getID().isNullOrEmpty()) {
                    if (!doc.isBookmarkonline) {
                        //fav
                        if (service != null) {
                           callforAddBookmarkOnline(service,bookmark_request,"")
                        }
                    } else {
                        //un fav
                        if (service != null) {
                            // When delete_bookmark_new is not configured, an empty relative URL is
                            // used.
                            val delete_bookmark_new: String =
                                if (mHomeJSON?.items?.delete_bookmark_new.isNullOrEmpty()) "" else mHomeJSON?.items?.delete_bookmark_new!!
                            // The language is aligned here as in the other paths. The delete body
                            // itself carries only the site name, the email and the ID.
                            if (!doc.getLANGUAGE_ID().isNullOrEmpty() && (doc.getLANGUAGE_ID()
                                    .equals("1") || doc.getLANGUAGE_ID().equals("2"))
                            ) {
                                if (!doc.getLANGUAGE_ID()
                                        .equals(
                                            Helper.getIntValueFromPrefs(
                                                this,
                                                "preferred_language"
                                            ).toString(), false
                                        )
                                ) {
                                    doc.setLANGUAGE_ID(
                                        Helper.getIntValueFromPrefs(
                                            this,
                                            "preferred_language"
                                        ).toString()
                                    );
                                }
                            } else {
                                doc.setLANGUAGE_ID("" + Helper.getIntValueFromPrefs(
                                    this,
                                    "preferred_language"
                                ));
                            }
                            if (!doc.getID().isNullOrEmpty()) {
                                if (!doc.getLANGUAGE_ID().isNullOrEmpty()) {
                                    val bookmark_remove_request =
                                        BookmarkRemoveRequestNew(
                                            Constants.siteName,
                                            model.getmEmail(),
                                            doc.getID()
                                        )
                                    val json: String = Gson().toJson(bookmark_remove_request);
                                    val call = service.removeBookmark1(
                                        delete_bookmark_new,
                                        json.toString().toRequestBody(
                                            "application/json; charset=utf-8".toMediaTypeOrNull()
                                        )
                                    )
                                    // The progress view is shown before the request starts and
                                    // hidden in each callback.
                                    binding.progresslayout.progressHome?.visibility = View.VISIBLE
                                    call.enqueue(object : Callback<BookmarkSuccess?> {
                                        override fun onResponse(
                                            call: Call<BookmarkSuccess?>,
                                            response: Response<BookmarkSuccess?>
                                        ) {
                                            binding.progresslayout.progressHome?.visibility =
                                                View.GONE
                                            if (response.isSuccessful && response.body() != null) {
                                                try {
                                                    if (response.body() != null) {
                                                        if (!response.body()?.data
                                                                .isNullOrEmpty()
                                                        ) {
                                                            // Only a reply whose data contains "Bookmark Deleted
                                                            // Successfully" (case-sensitive) clears the flag and
                                                            // updates the icon. Other successful replies just
                                                            // hide the progress view.
                                                            if (response.body()?.data!!
                                                                    .contains(
                                                                        "Bookmark Deleted Successfully",
                                                                        false
                                                                    )
                                                            ) {
                                                                mFeedList.get(current_index).setBookmarkonline(
                                                                    false
                                                                )
                                                                binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                                                    ResourcesCompat.getDrawable(
                                                                        resources,
                                                                        R.drawable.ic_bookmark,
                                                                        null
                                                                    )
                                                                )
                                                                Helper.sendCleverTapBookmarkEvent(
                                                                    this@ArticleDetailActivity,
                                                                    "del",
                                                                    type + "",
                                                                    bookmark_request.url
                                                                )
                                                                mFeedList.get(current_index).getTITLE()?.let { title ->
                                                                    mFeedList.get(current_index).getPUBLISH_DATE()?.let {
                                                                        mFeedList.get(current_index).getAUTHOR()?.let {
                                                                            sendGA4Eventshare(title,mFeedList.get(current_index).getPUBLISH_DATE()!!,mFeedList.get(current_index).getAUTHOR()!!,mFeedList.get(current_index).getID(),"bookmark_delete")
                                                                        }
                                                                    }
                                                                }

                                                                MyToast.getToast(
                                                                    this@ArticleDetailActivity,
                                                                    resources?.getString(
                                                                        R.string.bookmark_removed_successfully
                                                                    )
                                                                )
                                                            }
                                                        }
                                                    }
                                                } catch (ignored: java.lang.Exception) {
                                                }
                                            } else {
                                                binding.progresslayout.progressHome?.visibility =
                                                    View.GONE
                                                MyToast.getToast(
                                                    this@ArticleDetailActivity,
                                                    getString(R.string.someerror)
                                                )
                                            }
                                        }

                                        override fun onFailure(
                                            call: Call<BookmarkSuccess?>,
                                            t: Throwable
                                        ) {
                                            println("error");
                                            binding.progresslayout.progressHome?.visibility =
                                                View.GONE
                                            MyToast.getToast(
                                                this@ArticleDetailActivity,
                                                getString(R.string.someerror)
                                            )
                                        }
                                    })
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            println("")
        }
    }

    /**
     * Builds a Bookmark from the request and puts it first in the saved list, so the newest
     * download is first. Example: a file holding [X, Y] becomes [new, X, Y]. An empty or missing
     * file starts a new one-item list. The whole list is then written back to cabookmarks.txt.
     */
    fun callforAddBookmark(
        bookmark_request: ArticleBookmarkAddRequest,
        fileContent: String?
    ) {
        val bookmark =
            Bookmark(
                bookmark_request.BOOKMARK_SECTION,
                bookmark_request.ID,
                bookmark_request.LANGUAGE_ID,
                bookmark_request.THUMBNAIL_PATH,
                bookmark_request.TITLE,
                bookmark_request.TYPE,
                bookmark_request.Summary,
                bookmark_request.Body,
                bookmark_request.Date,
                bookmark_request.Author
            )
        var bookmarks: ArticleBookmarkListResponse? = null
        if (!fileContent.isNullOrEmpty()) {
            bookmarks = Gson().fromJson(fileContent, ArticleBookmarkListResponse::class.java)
            if (bookmarks != null) {
                // If the parsed file has no bookmarks list, the safe call adds nothing and the
                // file is rewritten without the new entry.
                bookmarks.bookmarks?.add(
                    0,
                    bookmark
                )
            }
        } else {
            val list1: MutableList<Bookmark> = java.util.ArrayList()
            list1.add(
                bookmark
            )
            bookmarks =
                ArticleBookmarkListResponse(
                    list1 as java.util.ArrayList<Bookmark>
                )
        }
        val bookmarkList: String = Gson().toJson(bookmarks)
        Helper.savejsonfile(this, bookmarkList, "cabookmarks.txt")
        // The done icon has a dark variant for night mode, chosen from the saved preference.
        if (Helper.getBooleanValueFromPrefs(this, Constants.NIGHT_MODE)) {
            binding.tbArticleDetails.ivDownloadToolbar?.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.done_dark,
                    null
                )
            )
        } else {
            binding.tbArticleDetails.ivDownloadToolbar?.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.done,
                    null
                )
            )
        }
        Helper.sendCleverTapBookmarkEvent(
            this,
            "Download Add",
            "" + type,
            bookmark_request.TITLE
        )
        mFeedList.get(current_index).getTITLE()?.let { title ->
            mFeedList.get(current_index).getPUBLISH_DATE()?.let {
                mFeedList.get(current_index).getAUTHOR()?.let {
                    sendGA4Eventshare(title,mFeedList.get(current_index).getPUBLISH_DATE()!!,mFeedList.get(current_index).getAUTHOR()!!,mFeedList.get(current_index).getID(),"download")
                }
            }
        }

        MyToast.getToast(
            this,
            resources?.getString(R.string.download_saved_successfully)
        )
    }

    /**
     * Sends the add-bookmark request to add_bookmark_new, or to an empty relative URL when that is
     * not configured. The article that is current when the request is made is captured in doc, so
     * the reply marks that article.
     */
    fun callforAddBookmarkOnline(
        networkService: NetworkService, bookmark_request: ArticleBookmarkAddRequestLatest, fileContent: String?
    ) {
        var url = ""
        if (mHomeJSON?.items?.add_bookmark_new.isNullOrEmpty()) {
            url = ""
        } else {
            url = mHomeJSON?.items?.add_bookmark_new!!
        }
        val str = Gson().toJson(bookmark_request)
        val body = str.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        println("bookmark request =" + str)
        val doc = mFeedList[current_index]

        networkService.addBookmark1(url, body).enqueue(object : Callback<BookmarkSuccess> {
            override fun onResponse(call: Call<BookmarkSuccess>, response: Response<BookmarkSuccess>) {

                if (response.isSuccessful && response.body() != null) {
                    try {

                        // Checks run in order and are case-sensitive: data containing "SUCCESS"
                        // means added. Otherwise "Already Bookmarked" still marks the article as
                        // bookmarked. Any other reply shows the generic error toast.
                        if (response.body() != null && !response.body()?.data.isNullOrEmpty() && response.body()?.data!!.contains(
                                "SUCCESS"
                            )
                        ) {

                            // The article that was current when the request was sent is marked,
                            // and the icon changes only while that article is still showing.
                            doc.bookmarkonline = true
                            if (mFeedList.getOrNull(current_index) === doc) binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources, R.drawable.ic_bookmark_red, null
                                )
                            )
                            Helper.sendCleverTapBookmarkEvent(
                                this@ArticleDetailActivity, "Add Bookmark", "" + type, bookmark_request.url
                            )

                            mFeedList[current_index].TITLE?.let { articleTitle ->
                                mFeedList[current_index].PUBLISH_DATE?.let { publishDate ->
                                    mFeedList[current_index].AUTHOR?.let { author ->
                                        sendGA4Eventshare(
                                            articleTitle,
                                            publishDate,
                                            author,
                                            mFeedList[current_index].ID,
                                            "bookmark_add"
                                        )
                                    }
                                }
                            }

                            MyToast.getToast(
                                this@ArticleDetailActivity,
                                resources?.getString(R.string.bookmark_saved_successfully)
                            )

                            return
                        } else {
                            if (response.body() != null && !response.body()?.data.isNullOrEmpty() && response.body()?.data!!.contains(
                                    "Already Bookmarked"
                                )
                            ) {

                                println("Already Bookmarked=" + mFeedList[current_index].ID)
                                MyToast.getToast(this@ArticleDetailActivity, "Already Bookmarked")

                                doc.bookmarkonline = true
                                if (mFeedList.getOrNull(current_index) === doc) binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        resources, R.drawable.ic_bookmark_red, null
                                    )
                                )
                                return
                            }

                            MyToast.getToast(
                                this@ArticleDetailActivity,
                                getString(R.string.someerror)
                            )

                        }
                    } catch (e: Exception) {
                        MyToast.getToast(this@ArticleDetailActivity, getString(R.string.someerror))
                        println("")
                    }
                } else {
                    MyToast.getToast(this@ArticleDetailActivity, getString(R.string.someerror))
                }
            }

            override fun onFailure(call: Call<BookmarkSuccess>, t: Throwable) {
                println("error")
                MyToast.getToast(this@ArticleDetailActivity, getString(R.string.someerror))
            }
        })
    }

    /**
     * Toggles the current article in the local bookmark database. An existing row is deleted. A
     * new row is added only when the article has a summary and DBHelper.getBookMarkTotalRows
     * returns false for "article_doc_type"; a true result shows the limit toast.
     */
    fun addtoBookmark() {
        try {
            val obj: Doc = mFeedList[current_index]

            // The status query runs twice: once for the null check and once for the emptiness
            // check.
            if (appDatabase?.bookMarksDao?.checkBookMarkStatus(obj.ID) != null &&
                appDatabase?.bookMarksDao?.checkBookMarkStatus(obj.ID)!!.isNotEmpty()
            ) {
                //remove bookmark
                binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.ic_bookmark, null
                    )
                )
                DBHelper.deleteBookMarkArticle(this@ArticleDetailActivity, obj)

                Helper.sendCleverTapBookmarkEvent(this@ArticleDetailActivity, "del", "" + obj.type, obj.ID)

                mFeedList[current_index].TITLE?.let { articleTitle ->
                    mFeedList[current_index].PUBLISH_DATE?.let { publishDate ->
                        mFeedList[current_index].AUTHOR?.let { author ->
                            sendGA4Eventshare(
                                articleTitle,
                                publishDate,
                                author,
                                mFeedList[current_index].ID,
                                "bookmark_delete"
                            )
                        }
                    }
                }

                MyToast.getToast(
                    this@ArticleDetailActivity,
                    resources?.getString(R.string.bookmark_removed_successfully)
                )

            } else {
                //add Bookmark
                if (!obj.SUMMARY.isNullOrEmpty()) {
                    if (DBHelper.getBookMarkTotalRows(this@ArticleDetailActivity, "article_doc_type")) {
                        MyToast.getToast(
                            this@ArticleDetailActivity,
                            resources?.getString(R.string.max_limit_bookmark_crossed)
                        )
                    } else {
                        binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources, R.drawable.ic_bookmark_red, null
                            )
                        )
                        // doc_type is set on the shared Doc before insertion, so the row is stored
                        // with the same type that the limit check counts.
                        obj.doc_type = "article_doc_type"
                        DBHelper.insertBookMarkRow(this@ArticleDetailActivity, obj, "article_doc_type")

                        Helper.sendCleverTapBookmarkEvent(this@ArticleDetailActivity, "Add", "" + type, obj.ID)

                        mFeedList[current_index].TITLE?.let { articleTitle ->
                            mFeedList[current_index].PUBLISH_DATE?.let { publishDate ->
                                mFeedList[current_index].AUTHOR?.let { author ->
                                    sendGA4Eventshare(
                                        articleTitle,
                                        publishDate,
                                        author,
                                        mFeedList[current_index].ID,
                                        "bookmark_add"
                                    )
                                }
                            }
                        }

                        MyToast.getToast(
                            this@ArticleDetailActivity,
                            resources?.getString(R.string.bookmark_saved_successfully)
                        )

                    }
                } else {
                    MyToast.getToast(
                        this@ArticleDetailActivity,
                        resources?.getString(R.string.wait_for_news_load)
                    )

                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Opens a single-choice dialog with the saved size preselected. A pick saves its index 0, 1 or
     * 2, sends analytics, sets both font flags, rebuilds the pager so its pages are created again,
     * and closes the dialog. Example: choosing Medium saves 1 and reports font_size_medium.
     */
    fun openDialogforChangefontsize() {

        var check: Int = Helper.getIntValueFromPrefswebView(this@ArticleDetailActivity, Constants.FONT_SIZE)
        val builder = AlertDialog.Builder(this@ArticleDetailActivity)
        //set title
        builder.setTitle("Select Font Size")
        builder.setSingleChoiceItems(
            items, check
        ) { dialogInterface, i ->

            var choice = "font_size_small"
            // Three separate when blocks each match one index, and choice keeps "font_size_small"
            // unless a later block matches.
            when (i) {
                0 -> {
                    choice = "font_size_small"
                    Helper.sendEventNameToGA(
                        this@ArticleDetailActivity,
                        "Font Size",
                        "Article Detail",
                        "Small",
                        type!!
                    )

                    Helper.saveIntValueInPrefswebView(this, Constants.FONT_SIZE, 0)


                }
            }
            when (i) {
                1 -> {
                    choice = "font_size_medium"
                    Helper.sendEventNameToGA(
                        this@ArticleDetailActivity,
                        "Font Size",
                        "Article Detail",
                        "Medium",
                        type!!
                    )
                    Helper.saveIntValueInPrefswebView(this, Constants.FONT_SIZE, 1)

                }
            }
            when (i) {
                2 -> {
                    choice = "font_size_large"
                    Helper.sendEventNameToGA(
                        this@ArticleDetailActivity,
                        "Font Size",
                        "Article Detail",
                        "Large",
                        type!!
                    )
                    Helper.saveIntValueInPrefswebView(this, Constants.FONT_SIZE, 2)

                }
            }

            mFeedList[current_index].TITLE?.let { articleTitle ->
                mFeedList[current_index].PUBLISH_DATE?.let { publishDate ->
                    mFeedList[current_index].AUTHOR?.let { author ->
                        sendGA4Eventshare(
                            articleTitle,
                            publishDate,
                            author,
                            mFeedList[current_index].ID,
                            choice
                        )
                    }
                }
            }
            isfont_change = true
            eventfont_change = true

            // Rebuilding the adapter keeps the reader on the same article, because current_index
            // is passed as the page to open.
            bindPagerAdapter(current_index)

            // fontdialog is assigned from builder.create() before the dialog is shown, so it is
            // set by the time any item can be tapped.
            fontdialog!!.dismiss()
        }
        //build and create dialog
        fontdialog = builder.create()
        //show
        fontdialog?.let { it.show() }


    }

    /**
     * Only an OK result from the login screen started with request code 1234 continues, through
     * getPaymentStatus.
     */
    override fun onActivityResult(reqCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(reqCode, resultCode, data)
        val requestcode = reqCode
        if (requestcode == 1234 && resultCode == Activity.RESULT_OK) {
            try {
                getPaymentStatus(requestcode, "", "")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * After a login, it fetches the user's payment status and saves its response field under
     * "adfree". It then shows a toast depending on whether that value equals
     * AD_FREE_STATUS_EXISTING, and resumes the pending download when ismocktestsave is set. It
     * returns early with a try-again toast when the user value and email are both empty, or when
     * either configured URL is missing.
     */
    private fun getPaymentStatus(requestcode: Int, txnid: String, amount: String) {
        try {
            val sharedPrefFile = Constants.LOGIN_USER_DATA
            val strMobile = Helper.getStringValuefromPrefs(
                this, sharedPrefFile
            )
            if (!strMobile.isNullOrEmpty()) {
                val userData =
                    Gson().fromJson(strMobile, Login::class.java)
                binding.progresslayout.progressHome?.visibility = View.VISIBLE
                val PgValue = Helper.getFirebaseUser(this@ArticleDetailActivity)
                var Email = userData.getmEmail()
                if (PgValue.isNullOrEmpty() && Email.isNullOrEmpty()) {
                    Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                    return
                }
                val base_url_testchampion = mHomeJSON?.getItems()?.base_url_testchampion
                if (base_url_testchampion.isNullOrEmpty()) {
                    Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                    return
                }
                val base_url_testchampion1 = mHomeJSON?.getItems()?.base_url_testchampion!!
                val payment_status_url = mHomeJSON?.getItems()?.payment_status_url
                if (payment_status_url.isNullOrEmpty()) {
                    Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                    return
                }
                val payment_status_url1 = mHomeJSON?.getItems()?.payment_status_url!!

                val apiService =
                    RestHttpApiClient.getClient(base_url_testchampion1)
                        .create(
                            ApiInterface::class.java
                        )
                val call = apiService.getPaymentStatusBody(
                    Email, "0",
                    "0", PgValue, "Current Affairs &amp; G.K.", payment_status_url1
                )
                call.enqueue(object : Callback<PaymentResponse?> {
                    override fun onResponse(
                        call: Call<PaymentResponse?>,
                        response: Response<PaymentResponse?>
                    ) {
                        try {
                            Log.d("Response", "" + response.body())
                            binding.progresslayout.progressHome?.visibility = View.GONE
                            // The saved value may be null when the body or its response field is
                            // missing. The comparison that follows then takes the login-success
                            // branch.
                            val resource = response.body() as PaymentResponse?
                            Helper.saveStringValueInPrefs(
                                this@ArticleDetailActivity,
                                "adfree",
                                resource?.response
                            )
                            if (Helper.getStringValuefromPrefs(
                                    this@ArticleDetailActivity,
                                    "adfree"
                                ).equals(Constants.AD_FREE_STATUS_EXISTING, false)
                            ) {
                                Toast.makeText(
                                    this@ArticleDetailActivity,
                                    R.string.ads_free_already_subscribed,
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                Toast.makeText(
                                    this@ArticleDetailActivity,
                                    getString(R.string.login_success),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            // This is where a download tap that needed a login is completed.
                            if (ismocktestsave) {
                                callforlogin(false)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(call: Call<PaymentResponse?>, t: Throwable) {
                        Log.e("", "Unable to get checksum - " + t.message)
                        try {
                            binding.progresslayout.progressHome?.visibility = View.GONE
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Sends the article-view analytics: a content_click event, a screen view, an "Article Viewed"
     * event and the custom dimensions. The category label is "na" when related_sub_label is empty.
     * The one Hindi label checked here is reported as "Daily Quiz". Any other label is used as it
     * is, and a non-empty sub_label_en replaces the result.
     */
    fun sendGA() {
        var strHometeb = ""
        strHometeb = if (related_sub_label.isNullOrEmpty()) {
            "na"
        } else if (related_sub_label == "डेली क्विज") {
            "Daily Quiz"
        } else {
            related_sub_label
        }
        try {
            if (!sub_label_en.isNullOrEmpty()) strHometeb = sub_label_en
        } catch (e: Exception) {
        }
        try {
            // A restored activity reports only the screen view. A fresh one also sends
            // content_click, unless the last event recorded was already content_click.
            if (!issend) {
                if (!eventfont_change) {
                    eventfont_change = false
                    sengGA4ScreenView(this)
                }
            } else {
                if (!eventfont_change) {
                    eventfont_change = false
                    if (!Constants.lastevent.equals("content_click", true)) sendGA4Event(
                        "" + Helper.validatedata(mFeedList[current_index].getTITLE()),
                        Helper.validatedata(mSubCategory?.getSubLabelEn()),
                        "na",
                        strHometeb,
                        "article",
                        Helper.validatedata(mFeedList[current_index].getPUBLISH_DATE()),
                        "na",
                        "detail",
                        Helper.validatedata(mFeedList[current_index].getAUTHOR()),
                        Helper.validatedata(mFeedList[current_index].getID())
                    )
                    val categoryname =
                        Helper.validatedata(mSubCategory?.getSubLabelEn())
                    val publishdate =
                        Helper.validatedata(mFeedList[current_index].getPUBLISH_DATE())
                    val write = Helper.validatedata(mFeedList[current_index].getAUTHOR())
                    sengGA4ScreenView(this)
                }
            }
        } catch (e: Exception) {
        }
        // Consumption is the article's position in the list, sent as text. For example, the third
        // article sends "2".
        try {
            val params = HashMap<String, Any>()
            params["Category"] = "" + mCategory?.getLabelEn()
            params["Screen Type"] = "Detail"
            params["Screen Name"] = "Article Detail"
            params["Article URL"] = "" + mFeedList[current_index].getURL_TITLE()
            params["Author Name"] = "" + mFeedList[current_index].getAUTHOR()
            params["Consumption"] = "" + current_index
            Helper.sendEventOnCleverTap(applicationContext, "Article Viewed", params)
        } catch (ignored: Exception) {
        }
        // The custom dimensions are sent only when both English labels exist. strHometeb is then
        // replaced with the subcategory's English label, so the earlier derived value does not
        // reach these dimensions.
        if (mCategory?.getLabelEn() != null &&
            mSubCategory?.getSubLabelEn() != null
        ) {
            run upper@{
                strHometeb = mSubCategory?.getSubLabelEn()!!
                var sub_category_name = ""
                var category_name = ""
                var sub_category_name_en = ""
                // A sub-button takes priority. Its type maps "ca" and empty to Current Affairs,
                // "gk" to General Knowledge and "job" to Jobs. A label containing "quiz" in any
                // case is reported as "Inarticle Quiz", and return@upper skips the subcategory
                // rules below.
                if (mSubButton != null) {
                    val selected_type = mSubButton!!.getType()
                    category_name = if (selected_type.isNullOrEmpty()) "Current Affairs"
                    else if (selected_type.equals("ca", false)) "Current Affairs"
                    else if (selected_type.equals("gk", false)) "General Knowledge"
                    else if (selected_type.equals("job", false)) "Jobs" else "Current Affairs"

                    sub_category_name_en =
                        if (mSubButton!!.getSub_button_label_en()?.lowercase(Locale.getDefault())
                                ?.contains("quiz")!!
                        ) "Inarticle Quiz"
                        else mSubButton!!.getSub_button_label_en()!!
                    Helper.sendCustomDimensiontoGA(
                        this@ArticleDetailActivity,
                        "Article Detail",
                        category_name,
                        sub_category_name_en,
                        sub_category_name,
                        "",
                        "Detail"
                    )
                    return@upper
                }
                // A label containing "featured" reports the category "Featured" for gk
                // subcategories, and the label itself otherwise.
                if (mSubCategory!!.getSubLabelEn()!!.lowercase(Locale.getDefault())
                        .contains("featured")
                ) {
                    category_name =
                        if (mSubCategory!!.getType().equals("gk", false)) "Featured"
                        else mSubCategory!!.getSubLabelEn()!!
                    sub_category_name_en = strHometeb
                } else {
                    // Maps the subcategory type the same way as the sub-button, plus "search" to
                    // Search. Unknown values fall back to Current Affairs.
                    val type_name = if (mSubCategory!!.getType().isNullOrEmpty()) {
                        "Current Affairs"
                    } else if (mSubCategory!!.getType().equals("ca", false)) "Current Affairs" else if (mSubCategory!!.getType()
                            .equals("gk", false)
                    ) "General Knowledge" else if (mSubCategory!!.getType()
                            .equals("job", false)
                    ) "Jobs" else if (mSubCategory!!.getType()
                            .equals("search", false)
                    ) "Search" else "Current Affairs"
                    // Quiz content reports "Inarticle Quiz" under the type name. Exam content
                    // reports category "Exam", the singleton's exam subcategory, and the English
                    // label as the second-level name.
                    if (!mSubCategory!!.getContenttype()
                            .isNullOrEmpty() && mSubCategory!!.getContenttype()
                            .equals("quiz", false)
                    ) {
                        category_name = type_name
                        sub_category_name_en = "Inarticle Quiz"
                    } else if (!mSubCategory!!.getContenttype()
                            .isNullOrEmpty() && mSubCategory!!.getContenttype().equals("exam", false)
                    ) {
                        // Exam content reports the configured exam sub-category
                        category_name = "Exam"
                        sub_category_name_en = DetailPageList.getInstance().getGa_exam_subcategory()
                        sub_category_name = mSubCategory?.getSubLabelEn() ?: ""
                    } else {
                        category_name = type_name
                        sub_category_name_en = strHometeb
                    }
                }
                Helper.sendCustomDimensiontoGA(
                    this@ArticleDetailActivity,
                    "Article Detail",
                    category_name,
                    sub_category_name_en,
                    sub_category_name,
                    "",
                    "Detail"
                )
            }
        }
    }
    /**
     * Sends the user's email, name and mobile as encrypted JSON to the mock-test login URL, and
     * opens the target page in WebViewActivity. An encryption result that splits into fewer than
     * two parts returns without any message. Any exception is swallowed.
     */
    fun callforMocktest(model: Login, mContext: Context, page_title: String, pageUrl : String) {
        try {
            val request = MoctestRequest()
            request.email = model.getmEmail()
            request.name = model.userName
            request.mobile = model.mobile
            val toJson = Gson().toJson(request)
            val encrypt: String? = Helper.encrypt(mContext, toJson)
            // The encrypted payload holds the cipher text and the IV, joined by a marker
            val splitMockSdk = encrypt?.split("#Encoded#")
            if (splitMockSdk.isNullOrEmpty()) {
                return
            } else if (splitMockSdk.size < 2) {
                return
            } else {

                val ctParam = splitMockSdk[0]
                val ivParam = splitMockSdk[1]
                val params: MutableMap<String, String> = HashMap()
                params["ct"] = ctParam
                params["iv"] = ivParam

                // Both URL parts come from the configuration, with fixed fallbacks when missing.
                var base_url = if(!mHomeJSON?.items?.mocktest_base_url.isNullOrEmpty()) {
                    mHomeJSON?.items?.mocktest_base_url!!
                } else{
                    "https://tests.example/"
                }
                var sub_url = if(!mHomeJSON?.items?.mocktest_sub_url.isNullOrEmpty()) {
                    mHomeJSON?.items?.mocktest_sub_url!!
                }
                else {
                    "api/v1/auth/crypt_cbc_login?"
                }
                // ct and iv are appended as they are. Only ':' and '/' in the return URL are
                // percent-encoded. For example, "x:/y" becomes "x%3A%2Fy".
                var u = base_url +sub_url+ "ct="+ctParam+"&iv="+ivParam+"&r_url="+pageUrl.replace(":","%3A").replace("/","%2F")
                val intent = Intent(mContext, WebViewActivity::class.java)
                intent.putExtra("coming_4mWebview", false)
                intent.putExtra("url", u)
                intent.putExtra("title", page_title)
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing WebViewActivity in the task and
                // closes the activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                mContext.startActivity(intent)
                // The mock-test analytics use the stored subcategory and the page title as the two
                // category levels.
                mocktest_subcategory?.let { sendGA(it,page_title,"") }
            }
        } catch (exc: Exception) {
        }
    }


    /**
     * Starts sliding the mock-test button down by its own height with an accelerating curve.
     * Visibility is set to GONE right away, without waiting for the animation.
     */
    fun hide() {
        var mockbtn = binding.gotoMocktest

        val showValue = (mockbtn?.height)?.toFloat()
        if (showValue != null) {
            binding.gotoMocktest?.animate()?.translationY(
                showValue
            )?.setInterpolator( AccelerateInterpolator(2F))?.start()
        }

        binding.gotoMocktest?.visibility = View.GONE
    }

    /**
     * Makes the button visible first, then slides it back to its resting position with a
     * decelerating curve.
     */
    fun show() {
        binding.gotoMocktest?.visibility = View.VISIBLE
        binding.gotoMocktest?.animate()?.translationY(
            0F
        )?.setInterpolator(DecelerateInterpolator(2F))?.start()
    }

    /**
     * Writes the entered mobile number into the stored login JSON, closes the dialog if it is
     * visible, and opens the mock test with the stored title and URL. Nothing happens when there
     * is no stored login with an email.
     */
    override fun enterMobile(mobile: String) {
        val pref = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
        if (!pref.isNullOrEmpty()) {
            val myModelObj = Gson().fromJson(pref, Login::class.java)
            if (!TextUtils.isEmpty(myModelObj.getmEmail())) {
                myModelObj.mobile = mobile
                val toJson = Gson().toJson(myModelObj)
                Helper.saveStringValueInPrefs(this, Constants.LOGIN_USER_DATA, toJson)
                if (dFragment != null) {
                    if (dFragment?.isVisible!!) {
                        dFragment?.dismiss()
                    }
                }
                if (Helper.isConnected(this)) {
                    callforMocktest(myModelObj, this, mocktest_title, mocktest_url)
                } else {
                    val errStr = this@ArticleDetailActivity.resources?.getString(R.string.no_internet)
                    MyToast.getToast(this, errStr)
                }
            }
        }
    }

    override fun onDismiss() {
        if (dFragment != null) {
            if (dFragment?.isVisible!!) {
                dFragment?.dismiss()
            }
        }
    }

    fun sendGA(str_subcategory: String, str_secndsubcategory: String, str_thirdsubcategory: String) {
        Helper.sendCustomDimensiontoGA(this, "Mock Test", "Mock Test", str_subcategory, str_secndsubcategory, str_thirdsubcategory, "Quiz")
    }

    private fun callforQuadrant() {
        try {
            val quadrant_location_called_last_time = Helper.getLongValueFromPrefs(this, "quadrant_location_called_last_time")
            // The timestamp is written only when it is unset or more than 8 hours old, that is
            // older than 28,800,000 ms. For example, a value set 7 hours ago is left unchanged.
            if (quadrant_location_called_last_time == 0L || quadrant_location_called_last_time < System.currentTimeMillis() - TimeUnit.HOURS.toMillis(8L)) {
                Helper.setLongValueinPrefs(this, "quadrant_location_called_last_time", System.currentTimeMillis())
            }
        }catch (exc : Exception){
        }
    }

    /**
     * The false value written here is read in onCreate, so a recreated screen does not send the
     * content_click event again.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putBoolean("issend", false)
    }

    /**
     * Each field is filled inside its own try, with "na" as the fallback, so an empty list still
     * produces a complete bundle. Titles longer than 99 characters are cut to the first 99. For
     * example, a 150-character title sends characters 0 to 98.
     */
    private fun sengGA4ScreenView(context: Context) {
        if (!Constants.lastscreenview.equals("detail_screen", true)) {
            val bundle = Bundle()
            bundle.putString("screen_name", "detail_screen")
            bundle.putString("screen_class", javaClass.name)
            bundle.putString("screen_Type", "detail")

            var title: String? = ""
            bundle.putString("word_count", "na")

            try {
                bundle.putString("publish_date",
                    Helper.convertDateforGa4(mFeedList!![current_index].PUBLISH_DATE))
            }catch (e: Exception){
                bundle.putString("publish_date", "na")
            }

            bundle.putString("update_date", "na")


            try {
                bundle.putString("category",
                    Helper.validatedata(mSubCategory?.subLabelEn)!!
                        .lowercase(Locale.getDefault()))
            }catch (e: Exception){
                bundle.putString("category", "na")
            }

            try {
                bundle.putString("author", Helper.validatedata(mFeedList!![current_index].AUTHOR))
            }catch (e: Exception){
                bundle.putString("author", "na")
            }

            bundle.putString("sub_category", "na")

            try {
                title = mFeedList!![current_index].TITLE
                if (Helper.validatedata(title)!!.length > 99) {
                    title = Helper.validatedata(title)!!.substring(0, 99)
                    bundle.putString("content_title", title)
                } else {
                    bundle.putString("content_title", Helper.validatedata(title))
                }
            }catch (e: Exception){
                bundle.putString("content_title", "na")
            }


            bundle.putString("select_type", "article")
            try {
                bundle.putString("story_id", Helper.validatedata(mFeedList!![current_index].ID))
            }catch (e: Exception){
                bundle.putString("story_id", "na")
            }

            Helper.sendGA4DefaultScreenView(context, bundle, true)
        }
    }

    /**
     * Builds the content_click bundle. The title is cut to 99 characters, and section, category,
     * sub-category and author are lowercased. The sub-category becomes "na" when it equals the
     * category after validation. section_name and author are asserted non-null.
     */
    private fun sendGA4Event(
        title: String?,
        section_name: String?,
        sub_category: String?,
        category: String?,
        select_type: String?,
        publish_date: String?,
        update_date: String?,
        screen_Type: String?,
        author: String?,
        story_id: String?,
    ) {
        val bundle = Bundle()
        var title = title
        if (Helper.validatedata(title)!!.length > 99) {
            title = Helper.validatedata(title)!!.substring(0, 99)
            bundle.putString("content_title", title)
        } else {
            bundle.putString("content_title", Helper.validatedata(title))
        }
        bundle.putString("section_name", section_name!!.lowercase(Locale.getDefault()))

        if (Helper.validatedata(category) == Helper.validatedata(sub_category)) {
            bundle.putString("sub_category", "na")
        } else {
            bundle.putString("sub_category",
                Helper.validatedata(sub_category)!!.lowercase(Locale.getDefault()))
        }
        bundle.putString("category", Helper.validatedata(category)!!.lowercase(Locale.getDefault()))
        bundle.putString("select_type", select_type)


        bundle.putString("publish_date", Helper.convertDateforGa4(publish_date))
        bundle.putString("update_date", update_date)
        bundle.putString("screen_Type", screen_Type)
        bundle.putString("author", author!!.lowercase(Locale.getDefault()))

        bundle.putString("story_id", story_id)
        Helper.sendGA4ScreenEvent(this, bundle, "content_click")
    }

    /**
     * Builds the content_icon_interaction event for toolbar actions. ctatext names the action,
     * such as "share" or "download", and the category is derived from the labels the same way as
     * in sendGA.
     */
    private fun sendGA4Eventshare(
        title: String?,
        publish_date: String?,
        author: String?,
        story_id: String?,
        ctatext: String?,
    ) {
        var cat = related_sub_label
        if (cat.isNullOrEmpty()) {
            cat = "na"
        }else if (cat == "डेली क्विज") {
            cat = "Daily Quiz"
        }
        try {
            if (sub_label_en.isNotEmpty()) {
                cat = sub_label_en
            }
        }catch (e: Exception){}

        val bundle = Bundle()
        bundle.putString("cta_text", ctatext)
        bundle.putString("screen_Type", "detail")
        bundle.putString("content_title", Helper.validatedata(title))
        bundle.putString("sub_category", "na")
        bundle.putString("category", Helper.validatedata(cat))
        bundle.putString("publish_date", Helper.convertDateforGa4(publish_date))
        bundle.putString("update_date", "na")
        bundle.putString("author", Helper.validatedata(author))

        bundle.putString("story_id", story_id)
        bundle.putString("select_type", "article")

        Helper.sendGA4ScreenEvent(this, bundle, "content_icon_interaction")
    }

    // Loads the full article body and then adds/removes it as a bookmark.
    private fun getArticledataBody(bean: Doc, model: Login, str_imagepath: String) {
        // Without internet only a toast is shown.
        try {
            if (!Utils.isInternetAvailable(this@ArticleDetailActivity)) {
                Toast.makeText(this@ArticleDetailActivity, R.string.no_internet, Toast.LENGTH_SHORT)
                    .show()
                return
            } else {
                // The base URL depends on the subcategory's urlDomain. "ca_baseurl" uses
                // baseUrlCA, and one other recognised value uses its own base. Any other value
                // leaves the service null, and nothing is fetched.
                val networkService: NetworkService? =
                    if (mSubCategory?.urlDomain?.lowercase(Locale.getDefault()) == "ca_baseurl") {
                        val baseurl: String? = mHomeJSON?.items?.baseUrlCA
                        if (baseurl != null) {
                            RestHttpApiClient
                                .getClient(baseurl)!!
                                .create(NetworkService::class.java)
                        } else {
                            null
                        }
                    } else {
                        val baseurl: String? =
                            if (mSubCategory?.urlDomain?.lowercase(Locale.getDefault()) == "jagrantv_baseurl") {
                                mHomeJSON?.items?.baseUrljagrantv
                            } else null
                        if (baseurl != null) {
                            RestHttpApiClient
                                .getClient(baseurl)!!
                                .create(NetworkService::class.java)
                        } else {
                            null
                        }
                    }


                try {
                    // For slider and bookmark designs, subUrl is chosen again from the current
                    // article's type, using the same rule as in onCreate.
                    if (mSubCategory?.designType != null && !mSubCategory?.designType.isNullOrEmpty() && mFeedList != null && mFeedList!!.isNotEmpty()) {

                        if (mSubCategory?.designType?.lowercase(Locale.getDefault()) == "slider" || mSubCategory?.designType?.lowercase(
                                Locale.getDefault()) == "bookmark") {
                            var urlDetail: String? = null

                            if (mFeedList!![current_index].type == "gk" || type?.toString() == "gkbycategory") {
                                val mURL = mHomeJSON?.items?.url_detail_gk
                                if (mURL.isNullOrEmpty()) {
                                    urlDetail = Constants.DETAIL_URL_GK
                                } else {
                                    urlDetail = mURL
                                }
                            } else {
                                val mURL = mHomeJSON?.items?.url_detail_ca
                                if (mURL.isNullOrEmpty()) {
                                    urlDetail = Constants.DETAIL_URL_CA
                                } else {
                                    urlDetail = mURL
                                }
                            }
                            subUrl = urlDetail
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (!subUrl.isNullOrEmpty()) {
                    val path: String?
                    if (Helper.getIntValueFromPrefs(this@ArticleDetailActivity,
                            "preferred_language")
                        == Constants.KEY_LANG_ENGLISH) {
                        // Example: the path is subUrl, then the article ID, then "&lang=" and the
                        // English or Hindi language constant, depending on the saved preference.
                        path = subUrl + mFeedList!![current_index].ID + "&lang=" + Constants.KEY_LANG_ENGLISH
                    } else {
                        path = subUrl + mFeedList!![current_index].ID + "&lang=" + Constants.KEY_LANG_Hindi
                    }

                    val call: Observable<MainResponse>? = networkService?.getFeedData(path)
                    if (call != null) {
                        call
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe {

                            }
                            .doOnComplete {

                            }
                            .doOnError {
                                Toast.makeText(this@ArticleDetailActivity,
                                    R.string.someerror,
                                    Toast.LENGTH_SHORT).show()
                            }
                            .subscribe(
                                { mainresponse ->
                                    try {
                                        // At least one document must come back. Its body and
                                        // publish date fill the request, and every other field
                                        // comes from the article on screen. The non-null
                                        // assertions throw into the inner catch, which only prints
                                        // the trace.
                                        if (mainresponse?.responseData != null
                                            && mainresponse.responseData.docs != null
                                            && mainresponse.responseData.docs!!.isNotEmpty()
                                            && mainresponse.responseData.docs != null) {
                                            val provider: ArticleBookmarkAddRequest =
                                                ArticleBookmarkAddRequest(
                                                    "article_doc_type",
                                                    model.getmEmail(),
                                                    model.userID!!,
                                                    bean.ID,
                                                    bean.LANGUAGE_ID!!,
                                                    str_imagepath,
                                                    bean.TITLE!!,
                                                    type!!,
                                                    bean.SUMMARY!!,
                                                    mainresponse.responseData.docs!![0].BODY!!,
                                                    mainresponse.responseData.docs!![0].PUBLISH_DATE!!,
                                                    bean.AUTHOR!!)

                                            // The request goes to the local-file toggle, which
                                            // either adds the article or removes it.
                                            addremoveArticleBookmarkDetails(provider, model)
                                        } else {
                                            Toast.makeText(this@ArticleDetailActivity,
                                                R.string.someerror, Toast.LENGTH_SHORT).show()
                                        }
                                    }catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }, ProviderUtitlity.onErrorLogAndRethrow())
                    }
                } else {
                    Toast.makeText(this@ArticleDetailActivity, R.string.try_again, Toast.LENGTH_SHORT).show()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
