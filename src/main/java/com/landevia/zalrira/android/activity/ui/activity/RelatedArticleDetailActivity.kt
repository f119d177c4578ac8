/*
 * Runs a swipeable detail screen over the related-article list held by the DetailPageList
 * singleton, with current_index tracking the visible page. onCreate and onNewIntent take the
 * category, subcategory, sub-button and start position from the intent, or from the singleton when
 * the intent lacks them. bindPagerForType then picks a detail URL and bindPagerAdapter builds the
 * pager, and each page change refreshes the toolbar icons and sends analytics. Toolbar actions
 * share the article, reapply the theme, set the font size, toggle an online bookmark through the
 * network service, or toggle a local download kept as JSON in cabookmarks.txt. Bookmark, download
 * and mock test actions need a stored login with an e-mail; without one LoginActivity starts for
 * request 1234, and a successful return runs a payment status check that can repeat the download.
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
import com.landevia.zalrira.android.activity.ui.adapter.pageradapter.RelatedNewsDetailPagerAdapter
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
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
import android.os.Build
import android.text.Html
import android.text.TextUtils
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequest
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkListResponse
import com.landevia.zalrira.android.activity.data.model.Bookmark
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.utility.MyToast
import java.util.ArrayList
import java.util.HashMap
import android.widget.Toast
import com.landevia.zalrira.android.activity.data.model.BookmarkDoc
import com.landevia.zalrira.android.activity.data.model.PaymentResponse
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.database.DBHelper
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.landevia.zalrira.android.activity.data.model.MoctestRequest
import java.util.concurrent.TimeUnit
import android.Manifest
import android.content.pm.PackageManager
import android.os.PersistableBundle
import androidx.core.content.ContextCompat
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequestLatest
import com.landevia.zalrira.android.activity.data.model.BookmarkRemoveRequestNew
import com.landevia.zalrira.android.activity.data.model.BookmarkSuccess
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import com.landevia.zalrira.android.activity.data.model.BookmarkRemoveRequest

// Detail screen for related articles, with toolbar actions (share, night mode,
// font size, bookmark) and floating buttons that open mock tests.
/**
 * Shows related articles one at a time from mFeedList, indexed by current_index, and handles
 * sharing, bookmark icons and login-gated actions.
 * Detail screen for a related article; it also handles the payment-status check that follows a
 * result for request 1234.
 */
class RelatedArticleDetailActivity : ActivityBase(), MobileSubmitListener {

    /**
     * Category of the screen, taken from the intent's "category" parcelable or else from the
     * DetailPageList singleton. bindPagerAdapter builds an adapter only when this is non-null, and
     * sendGA reads its English label, skipping the custom dimensions when that label is missing.
     */
    private var mCategory: Category? = null
    /**
     * Parsed with Gson from the "subcategory" JSON extra, or from the singleton's copy when the
     * extra is empty. It stays null when both are missing or empty. In that case bindPagerForType
     * binds nothing, and the main mock test button toggles the option list instead of opening a
     * test.
     */
    private var mSubCategory: SubCategory? = null
    /**
     * Index of the visible article in mFeedList. It starts from the "clickPostion" extra and
     * afterwards moves only on page changes. The share, bookmark, download and analytics code all
     * index the list with it, so it has to stay inside the list's bounds.
     */
    private var current_index: Int = 0
    /**
     * Article list the pager shows. It is read from DetailPageList.relatedDocs rather than from
     * the intent, so the caller fills the singleton before starting this screen. The login and
     * bookmark paths write language IDs and online bookmark flags onto these items in place.
     */
    private var mFeedList: ArrayList<Doc> = ArrayList<Doc>()
    /**
     * Detail URL chosen by bindPagerForType and handed to the pager adapter. It stays empty until
     * a subcategory and a non-empty type are known.
     */
    private var subUrl: String = ""

    /**
     * Title given to the pager adapter. It holds the current article's title under the English
     * preference and the subcategory's sub label otherwise. An article with an empty title keeps
     * the previous value.
     */
    private var title: String = ""
    /**
     * Content type from the "type" extra, such as gk, gkbycategory or job, which selects the
     * detail URL. callforlogin and callforloginBookmarkOnline overwrite it with the current
     * article's own type when that differs, so later URL choices and analytics follow the last
     * article acted on.
     */
    private var type: String? = null
    /**
     * Rebuilt on every bindPagerAdapter call, including after a font size pick, and then attached
     * to the pager.
     */
    private var newsdetailpageradapter: RelatedNewsDetailPagerAdapter? = null
    private var strBody = ""
    /**
     * Link prefix passed to Helper.buildDeepLink when the shared article has a share link of some
     * kind.
     */
    private val DEEP_LINK_URL = "https://jagranjosh.page.link"
    /**
     * Set once the night mode action runs. onDestroy then keeps the singleton's category and
     * subcategory instead of clearing them.
     */
    private var nightModeUsed = false
    private var appDatabase: AppDatabase? = null
    private var intentdata: Intent? = null
    /**
     * Set after any font size pick. onBackPressed then starts MainActivity with a cleared task
     * instead of only closing this screen.
     */
    private var isfont_change: Boolean = false
    private var fontdialog: AlertDialog? = null
    /**
     * The array order fixes the choice index: 0 is small, 1 medium, 2 large.
     * Three labels for the font-size dialog; the chosen index 0, 1 or 2 is stored as the font
     * size.
     */
    private val items: Array<CharSequence> = arrayOf(" Small ", " Medium ", " Large ")
    /**
     * Read from the "iscomeFromWidgets" extra. When true, going back also starts MainActivity with
     * a cleared task.
     */
    private var iscomeFromWidgets: Boolean = false
    /**
     * Home configuration that supplies the detail, jobs, bookmark, payment and mock test URLs. It
     * is taken from the application instance and replaced by the parsed homejsonnew_ver1.txt when
     * that file exists and is non-empty. Each URL read from it either falls back to a constant or
     * stops the action when the entry is missing.
     */
    private var mHomeJSON: RootJsonCategory? = null
    private var itemsize = 0
    /**
     * Parsed from the "subbutton" extra, or from the singleton's copy when the extra is empty.
     * When present it decides the category and the fourth dimension that sendGA reports.
     */
    private var mSubButton: Subbutton?=null

    /**
     * Maps an article ID to a share URL. Before choosing how to share, shareArticle copies a
     * matching entry into the singleton's share_url.
     */
    private var hash_sharearticle=HashMap<String,String>()
    /**
     * True while the pending login came from the download action. After a successful login and
     * payment check, the download is repeated only when this is set. The bookmark action clears
     * it.
     */
    private var ismocktestsave = false
    /**
     * Whether the three exam option buttons and their backdrop are showing. showMockTestOption and
     * hideMockTestOptions keep it in step with the views, and the main mock test button reads it
     * to decide between opening and closing the options.
     */
    private var isAllFabsVisible = false
    /**
     * Dimension sent by sendGA after a mock test page opens. The main mock test button sets it to
     * "Home Page".
     */
    private var mocktest_subcategory=""
    /**
     * Page passed as r_url to the mock test login. It is kept in a field so that enterMobile can
     * open the same test once a mobile number has been supplied.
     */
    private var mocktest_url=""
    private var mocktest_title=""

    /**
     * Mobile number prompt, shown when a logged-in user without a mobile number opens a mock test.
     * enterMobile and onDismiss close it.
     */
    private var dFragment: AskForMobileFragment?=null
    //Location
    private var MY_PERMISSIONS_REQUEST_COARSE_LOCATION = 1

    private var rlReportToolbar:RelativeLayout? = null
    /**
     * Restored from the saved state in onCreate and set to true on a fresh start.
     * onSaveInstanceState writes false for it.
     */
    private var issend = true

    /**
     * These accessors expose the screen state to other classes. They only assign or return the
     * field, so a setter call neither refreshes the views nor rebinds the pager.
     */
    fun getIsmocktestsave(): Boolean {
        return ismocktestsave
    }

    fun setIsmocktestsave(ismocktestsave: Boolean) {
        this.ismocktestsave = ismocktestsave
    }

    fun getMSubCategory(): SubCategory? {
        return mSubCategory
    }

    fun setMSubCategory(mSubCategory: SubCategory?) {
        this.mSubCategory = mSubCategory
    }

    fun getMCategory(): Category? {
        return mCategory
    }

    fun setMCategory(mCategory: Category?) {
        this.mCategory = mCategory
    }

    fun getSubUrl(): String {
        return subUrl
    }

    fun setSubUrl(subUrl: String) {
        this.subUrl = subUrl
    }



    fun getArticleTitle(): String {
        return title
    }

    /**
     * The parameter is a String, so a call with a String resolves to this overload rather than
     * Activity.setTitle(CharSequence). It changes only the title later handed to the pager
     * adapter, not the window title.
     */
    fun setTitle(title: String) {
        this.title = title
    }

    fun getType(): String? {
        return type
    }

    fun setType(type: String?) {
        this.type = type
    }



    fun getStrBody(): String {
        return strBody
    }

    fun setStrBody(strBody: String) {
        this.strBody = strBody
    }


    fun getCurrent_index(): Int {
        return current_index
    }

    fun setCurrent_index(current_index: Int) {
        this.current_index = current_index
    }


    fun getDEEP_LINK_URL(): String {
        return DEEP_LINK_URL
    }


    fun getAppDatabase(): AppDatabase? {
        return appDatabase
    }

    fun setAppDatabase(appDatabase: AppDatabase?) {
        this.appDatabase = appDatabase
    }

    fun getFontdialog(): AlertDialog? {
        return fontdialog
    }

    fun setFontdialog(fontdialog: AlertDialog?) {
        this.fontdialog = fontdialog
    }

    fun getIsfont_change(): Boolean {
        return isfont_change
    }

    fun setIsfont_change(isfont_change: Boolean) {
        this.isfont_change = isfont_change
    }

    fun getIscomeFromWidgets(): Boolean {
        return iscomeFromWidgets
    }

    fun setIscomeFromWidgets(iscomeFromWidgets: Boolean) {
        this.iscomeFromWidgets = iscomeFromWidgets
    }



    fun getItemsize(): Int {
        return itemsize
    }

    fun setItemsize(itemsize: Int) {
        this.itemsize = itemsize
    }


    fun getMSubButton(): Subbutton? {
        return mSubButton
    }

    fun setMSubButton(mSubButton: Subbutton?) {
        this.mSubButton = mSubButton
    }

    fun getHash_sharearticle(): HashMap<String, String> {
        return hash_sharearticle
    }

    fun setHash_sharearticle(hash_sharearticle: HashMap<String, String>) {
        this.hash_sharearticle = hash_sharearticle
    }

    fun isAllFabsVisible(): Boolean {
        return isAllFabsVisible
    }

    fun setAllFabsVisible(allFabsVisible: Boolean) {
        isAllFabsVisible = allFabsVisible
    }



    fun getMocktest_subcategory(): String {
        return mocktest_subcategory
    }

    fun setMocktest_subcategory(mocktest_subcategory: String) {
        this.mocktest_subcategory = mocktest_subcategory
    }

    fun getMocktest_url(): String {
        return mocktest_url
    }

    fun setMocktest_url(mocktest_url: String) {
        this.mocktest_url = mocktest_url
    }

    fun getMocktest_title(): String {
        return mocktest_title
    }

    fun setMocktest_title(mocktest_title: String) {
        this.mocktest_title = mocktest_title
    }



    fun getDFragment(): AskForMobileFragment? {
        return dFragment
    }

    fun setDFragment(dFragment: AskForMobileFragment?) {
        this.dFragment = dFragment
    }

    fun getMY_PERMISSIONS_REQUEST_COARSE_LOCATION(): Int {
        return MY_PERMISSIONS_REQUEST_COARSE_LOCATION
    }

    fun setMY_PERMISSIONS_REQUEST_COARSE_LOCATION(MY_PERMISSIONS_REQUEST_COARSE_LOCATION: Int) {
        this.MY_PERMISSIONS_REQUEST_COARSE_LOCATION = MY_PERMISSIONS_REQUEST_COARSE_LOCATION
    }


    fun getRlReportToolbar(): RelativeLayout? {
        return rlReportToolbar
    }

    fun setRlReportToolbar(rlReportToolbar: RelativeLayout?) {
        this.rlReportToolbar = rlReportToolbar
    }

    /**
     * Assigned in onCreate before any other view access. Being lateinit, it throws if a handler
     * reads it before that assignment.
     */
    private lateinit var binding: ActivityArticleDetailsBinding

        /**
         * Keeps the views set up in onCreate: a freshly inflated layout would get no pager adapter,
         * toolbar or click listeners. Android calls this only for changes the activity handles
         * itself; other changes recreate the activity.
         */
        override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
    
    /**
     * Applies the saved night mode, inflates the layout, loads the home configuration and the
     * article context, binds the pager, and then wires the toolbar, pager and button listeners.
     * Failures in the configuration and intent steps are caught and leave those fields at their
     * defaults. The whole body sits inside one try, so an exception stops the remaining setup
     * without crashing the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // issend comes back as false from a state written by onSaveInstanceState, and is true on a
        // fresh start.
        if (savedInstanceState != null) {
            issend = savedInstanceState.getBoolean("issend")
        } else {
            issend = true
        }
        // The default night mode is set before super.onCreate, so the theme of this launch already
        // follows the NIGHT_MODE preference.
        if (Helper.getBooleanValueFromPrefs(this@RelatedArticleDetailActivity, Constants.NIGHT_MODE)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        super.onCreate(savedInstanceState)
        try {
            
            binding = ActivityArticleDetailsBinding.inflate(layoutInflater)
            setContentView(binding.root)
            // Kept in a field so that code outside onCreate can reach the report button through
            // getRlReportToolbar.
            rlReportToolbar = binding.tbArticleDetails.rlReportToolbar
            mHomeJSON = caapplication.instance?.mHomeJsonFile
            // The file copy replaces the application instance's copy only when the file exists, is
            // non-empty and parses. A parse error is caught and leaves the earlier value in place.
            try {
                if (ApplicationUtil.fileExists(this@RelatedArticleDetailActivity, "homejsonnew_ver1.txt")) {
                    val mHomeJsonString = ApplicationUtil.readFile(this@RelatedArticleDetailActivity, "homejsonnew_ver1.txt")
                    Log.e("check:::", "" + mHomeJsonString)
                    if (!mHomeJsonString.isNullOrEmpty()) {
                        mHomeJSON = Gson().fromJson(mHomeJsonString, RootJsonCategory::class.java)
                    }
                }
            } catch (e: java.lang.Exception) {
            
            }
            // Held in a field so that checkArticleBookmarkStatusNew can call cleanUp on it.
            appDatabase = AppDatabase.getInstance(
                this@RelatedArticleDetailActivity
            )
            try {
                if (intent != null) {
                    intentdata = intent
                    println("intent data==$intent")
                    
                    mFeedList = DetailPageList.getInstance().relatedDocs
                    // Each piece of context prefers the intent and falls back to the singleton. An
                    // intent carrying only a position therefore still shows the category last
                    // stored there.
                    var subCategoryJSON = intent?.getStringExtra("subcategory");
                    println("intent data== subcategory" + subCategoryJSON);
                    try {
                        iscomeFromWidgets = intent.getBooleanExtra("iscomeFromWidgets", false)
                        println("intent data== subcategory" + iscomeFromWidgets);
                    } catch (e: java.lang.Exception) {
                    
                    }
                    if (subCategoryJSON.isNullOrEmpty()) {
                        subCategoryJSON = DetailPageList.getInstance().getmSubcategory();
                    }
                    mCategory = intent?.getParcelableExtra("category");
                    println("intent data== subcategory" + mCategory);
                    if (mCategory == null) {
                        mCategory = DetailPageList.getInstance().getmCategory();
                    }
                    
                    // Gson returns null for a null or empty string, so a missing subcategory
                    // leaves mSubCategory null instead of throwing.
                    mSubCategory =
                        Gson().fromJson(subCategoryJSON, SubCategory::class.java);
                    println("intent data== subcategory" + subCategoryJSON);
                    // A non-empty "subbutton" extra is parsed. Otherwise the singleton's stored
                    // JSON is parsed, which also gives null when that text is empty.
                    val subscubutton = intent?.getStringExtra("subbutton");
                    if (!subscubutton.isNullOrEmpty()) {
                        mSubButton = Gson().fromJson(
                            subscubutton, Subbutton::class.java
                        );
                    } else {
                        val sbutton = DetailPageList.getInstance().subbutton
                        mSubButton = Gson().fromJson(
                            sbutton, Subbutton::class.java
                        );
                    }
                    // The position defaults to 0. The !! below holds because clickPos can be null
                    // only when intent is null, and the check above excludes that.
                    val clickPos = intent?.getIntExtra("clickPostion", 0)
                    println("intent data== clickPos" + clickPos)
                    type = intent?.getStringExtra("type");
                    println("intent data== type" + type)
                    current_index = clickPos!!;
                    // The first article view is reported here, before the pager exists. Later
                    // views are reported from onPageSelected.
                    sendGA();
                    
                }
                
            } catch (e: Exception) {
            
            }
            
            
            // Pager setup errors are logged and contained here, so the toolbar and the listeners
            // below are still installed.
            try {
                bindPagerForType()
            } catch (e: Exception) {
                Log.e("RelatedArticleDetail", "" + e.message)
            }
            
            // Runs after the intent has been read, because the mock test button visibilities
            // depend on mSubCategory and mHomeJSON.
            changeToolbarForArticleDetail();
            binding.tbArticleDetails.ivBackToolbar?.setOnClickListener {
                onBackPressed()
            }
            binding.tbArticleDetails.rlNavigation?.setOnClickListener {
                onBackPressed()
            }
            binding.tbArticleDetails.rlShareToolbar?.setOnClickListener {
                openShareDialog()
            }
            binding.tbArticleDetails.ivShareToolbar?.setOnClickListener {
                openShareDialog()
            }
            binding.tbArticleDetails.ivBrightnessToolbar?.setOnClickListener {
                openBrightnessDialog()
            }
            
            // The font size controls are found by id through the toolbar view rather than through
            // the binding, and both the icon and its container open the same dialog.
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            val fontSizeIv = toolbar?.findViewById<AppCompatImageView>(R.id.iv_fontsize_toolbar)
            val fontSizeRl = toolbar?.findViewById<RelativeLayout>(R.id.rl_fontsize_toolbar)
            fontSizeIv?.setOnClickListener {
                fontSizeAction()
            }
            fontSizeRl?.setOnClickListener {
                fontSizeAction()
            }
            // After setup, a page change is the only place current_index moves. The toolbar state
            // and analytics are therefore refreshed here for the newly selected article.
            binding.vpArticleDetail?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                
                }
                
                override fun onPageSelected(position: Int) {
                    current_index = position;
                    if (mFeedList != null && mFeedList.isNotEmpty()) {
                        // Opening a page counts as reading it. Articles without an ID are not
                        // marked.
                        val feedModel = mFeedList.get(current_index)
                        val articleId = feedModel?.ID;
                        if (!articleId.isNullOrEmpty()) {
                            Helper.markArticleRead(this@RelatedArticleDetailActivity, articleId);
                        }
                    }
                    // Articles that carry a quiz ID hide the report button, and all other articles
                    // show it.
                    if (!(mFeedList.get(current_index)?.QUIZ_ID.isNullOrEmpty())) {
                        binding.tbArticleDetails.rlReportToolbar?.visibility = View.GONE;
                    } else {
                        binding.tbArticleDetails.rlReportToolbar?.visibility = View.VISIBLE;
                    }
                    
                    // The toolbar is shared by all pages, so both icons are recomputed for the new
                    // article.
                    checkArticleDownloadStatus();
                    checkArticleBookmarkStatusNew();
                    sendGA();
                }
                
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                
                }
            })
            // The status check runs right after the request is sent and before any reply, so it
            // shows the flag as it was. The network callbacks set the icon once the server
            // answers.
            binding.tbArticleDetails.ivBookmarkToolbar?.setOnClickListener {
                addBookmarkF();
                checkArticleBookmarkStatusNew();
            }
            
            // Goes through onLoginClick, which marks the action as a download, checks the login
            // and then toggles the article in cabookmarks.txt.
            binding.tbArticleDetails.rlDownloadToolbar?.setOnClickListener {
                downloadCurrentArticle();
            }
            // Giving the backdrop a listener makes it consume taps. While the exam options are
            // open, touches therefore do not reach the article beneath.
            binding.viewBg.setOnClickListener {
                // do nothing
            }
            
            // Opens a test straight away for banking, ssc or ias subcategories, and otherwise
            // toggles the three option buttons below.
            binding.gotoMocktest.setOnClickListener {
                openQuizWebView();
            }
            // The option buttons open fixed pages in WebViewActivity with no login step, unlike
            // the main mock test button.
            binding.gotoBankingmockFab.setOnClickListener {
                openWebView(
                    "https://mocktest.examportal.example/paper/sbi_po",
                    "SBI PO Mock Test"
                );
            }
            binding.gotoIasmockFab.setOnClickListener {
                openWebView(
                    "https://mocktest.examportal.example/paper/rrb_ntpc",
                    "RRB NTPC Mock Test"
                );
            }
            
            
            binding.gotoSscFab.setOnClickListener {
                openWebView(
                    "https://www.examportal.example/appupdate?state=pdf&type=ssc&subtype=ns",
                    "SSC Mains Notes"
                );
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Elapsed-realtime stamp of the last accepted share tap, used for the 2000 ms debounce in
     * onShareClick.
     */
    private var mLastClickTime: Long = 0

    // The names onCreate attaches, joined to the click handlers below.
    private fun openShareDialog() = onShareClick()
    private fun openBrightnessDialog() = onNightModeClick()
    private fun fontSizeAction() = onFontSizeClick()
    private fun addBookmarkF() = onBookmarkClick()
    /**
     * The download action reaches callforlogin through onLoginClick, which is the path that sets
     * ismocktestsave.
     */
    private fun downloadCurrentArticle() = onLoginClick()
    private fun openQuizWebView() = onMockTestFabClick()
    /**
     * Starts WebViewActivity with the page address and its title as the "url" and "title" extras.
     */
    private fun openWebView(url: String, title: String) {
        startActivity(Intent(this, WebViewActivity::class.java).putExtra("url", url).putExtra("title", title))
    }

    private fun onBackButtonClick() {
        onBackPressed()
    }

    private fun onToolbarBackClick() {
        onBackPressed()
    }

    private fun onShareClick() {
        // A tap within 2000 ms of the last accepted one is dropped. Example: with a tap accepted
        // at 10,000 ms, a tap at 11,500 ms is ignored, while one at 12,000 ms is shared and
        // becomes the new mark.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) return
        mLastClickTime = SystemClock.elapsedRealtime()
        // An empty list returns before any indexing, so share never reads current_index from an
        // empty list.
        if (mFeedList.isNullOrEmpty()) return
        val doc = mFeedList?.let { items ->
            items[current_index]
        } ?: return
        shareArticle(doc)
    }

    private fun onShareButtonClick() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) return
        mLastClickTime = SystemClock.elapsedRealtime()
        if (mFeedList.isNullOrEmpty()) return
        val doc = mFeedList?.let { items ->
            items[current_index]
        } ?: return
        shareArticle(doc)
    }

    /**
     * Reapplies the theme through Helper.setTheme with the stored NIGHT_MODE flag, and records for
     * onDestroy that night mode was used here.
     */
    private fun onNightModeClick() {
        nightModeUsed = true
        Helper.setTheme(this, Helper.getBooleanValueFromPrefs(this, Constants.NIGHT_MODE))
    }

    private fun onFontSizeClick() {
        openDialogforChangefontsize()
    }

    private fun onFontSizeButtonClick() {
        openDialogforChangefontsize()
    }

    private fun onBookmarkClick() {
        // Clearing ismocktestsave stops the post-login payment check from running the download
        // after a login that the bookmark action started.
        ismocktestsave = false
        callforloginBookmarkOnline(false)
    }

    private fun onLoginClick() {
        // Setting ismocktestsave makes a successful login return call callforlogin(false) again,
        // so the download the user asked for still happens.
        ismocktestsave = true
        callforlogin(false)
    }

    private fun onHideMockTestClick() {
        hideMockTestOptions()
    }

    /**
     * Subcategory IDs containing banking, ssc or ias send the user into the mock test through the
     * login check. Any other ID, or a missing one, toggles the option buttons.
     */
    private fun onMockTestFabClick() {
        if (mSubCategory?.id != null && (mSubCategory?.id!!.contains("banking") || mSubCategory?.id!!.contains("ssc") || mSubCategory?.id!!.contains(
                "ias"
            ))
        ) {
            mocktest_title = " Mock Test"
            mocktest_subcategory = "Home Page"
            // let rather than ?.let passes null into the block, so a null or an empty mocktest_url
            // both fall back to the default test page.
            mocktest_url = mSubCategory?.mocktest_url.let { url ->
                if (url.isNullOrEmpty()) "https://mocktest.example/" else url
            }

            // The mock test path needs a login with an e-mail, then a connection, then a mobile
            // number. Each missing step leads to LoginActivity, a no-internet toast or the mobile
            // prompt in turn.
            callforlogin(true)

            // The option buttons are hidden even when they were not showing, which leaves
            // isAllFabsVisible false.
            hideMockTestOptions()
        } else {
            if (!isAllFabsVisible) {
                showMockTestOption()
            } else {
                hideMockTestOptions()
            }
        }
    }

    private fun onBankingMockTestClick() {
        mocktest_title = "Banking"
        mocktest_subcategory = ""
        mocktest_url = mHomeJSON?.items?.mocktest_banking_url.let { url ->
            if (url.isNullOrEmpty()) "https://mocktest.example/exams/banking/521" else url
        }

        callforlogin(true)

        hideMockTestOptions()
    }

    private fun onIasMockTestClick() {
        mocktest_title = "IAS"
        mocktest_subcategory = ""
        mocktest_url = mHomeJSON?.items?.mocktest_ias_url.let { url ->
            if (url.isNullOrEmpty()) "https://mocktest.example/exams/civil-services/518" else url
        }

        callforlogin(true)
        hideMockTestOptions()
    }

    private fun onSscMockTestClick() {
        mocktest_title = "SSC"
        mocktest_subcategory = ""
        mocktest_url = mHomeJSON?.items?.mocktest_ssc_url.let { url ->
            if (url.isNullOrEmpty()) "https://mocktest.example/exams/ssc/531" else url
        }


        callforlogin(true)
        hideMockTestOptions()
    }

    /* Reloads the screen data from a newly delivered intent */
    override fun onNewIntent(intent: Intent?) {

        // Repeats the context loading of onCreate for an intent delivered to the running activity,
        // and then rebinds the pager. The toolbar setup and listeners from onCreate are kept as
        // they were.
        super.onNewIntent(intent)
        if (intent != null) {
            intentdata = intent
            println("intent data==" + intent)
            // The feed list is read again from the singleton, so a new list stored there before
            // the intent arrives replaces the old pages.
            mFeedList = DetailPageList.getInstance().getRelatedDocs()
            var mSubcategory: String? = intent.getStringExtra("subcategory")
            println("intent data== subcategory" + mSubcategory)
            try {
                iscomeFromWidgets =
                    intent.getBooleanExtra("iscomeFromWidgets", false)
                println("intent data== subcategory" + iscomeFromWidgets)
            } catch (e: Exception) {

            }


            // Subcategory and category follow the same order as in onCreate: the intent first,
            // then the singleton.
            if (mSubcategory.isNullOrEmpty()) mSubcategory =
                DetailPageList.getInstance().getmSubcategory()
            mCategory = intent.getParcelableExtra("category")
            println("intent data== subcategory" + mCategory)
            if (mCategory == null) mCategory = DetailPageList.getInstance().getmCategory()
            mSubCategory = Gson().fromJson(mSubcategory, SubCategory::class.java)
            println("intent data== subcategory" + mSubcategory)
            // An empty "subbutton" extra falls back to the singleton's sub-button JSON. Either way
            // Gson gives null when the text is empty.
            var mSubButton1: String? = intent.getStringExtra("subbutton")

            if (mSubButton1.isNullOrEmpty()) {
                mSubButton1 = DetailPageList.getInstance().getSubbutton()
                mSubButton = Gson().fromJson(mSubButton1, Subbutton::class.java)
            } else {
                mSubButton = Gson().fromJson(mSubButton1, Subbutton::class.java)
            }
            // The position defaults to 0 and is applied before sendGA and the rebind, so both act
            // on the newly requested article.
            val clickPos: Int = intent.getIntExtra("clickPostion", 0)
            println("intent data== clickPos" + clickPos)
            type = intent.getStringExtra("type")
            println("intent data== type" + type)
            current_index = clickPos
            sendGA()
            try {
                bindPagerForType()
            } catch (e: Exception) {
                Log.e("RelatedArticleDetail", "" + e.message)
            }
        }
    }

    /**
     * Needs a non-null subcategory and a non-empty type, otherwise subUrl and the pager are left
     * as they were. It chooses subUrl from the home configuration, using a constant when that
     * entry is empty, and then binds the pager at current_index.
     */
    private fun bindPagerForType() {
        if (mSubCategory != null) {
            if (!(type.isNullOrEmpty())) {
                if (!mSubCategory?.designType.isNullOrEmpty()) {
                    // Slider and bookmark layouts choose between the gk and ca detail URLs by the
                    // current article's type, or by gkbycategory, and never pick the jobs URL.
                    // Lowercasing lets "Slider" match. Example: designType "Slider", type "job"
                    // and an article of type "ca" give the ca detail URL.
                    if (mSubCategory?.designType?.lowercase(Locale.getDefault()) == "slider" || mSubCategory?.designType?.lowercase(Locale.getDefault()) == "bookmark") {
                        subUrl = if (mFeedList.get(current_index)?.type == "gk" || type == "gkbycategory") {
                            if (!mHomeJSON?.items?.url_detail_gk.isNullOrEmpty()) {
                                mHomeJSON?.items?.url_detail_gk!!
                                
                            } else {
                                Constants.DETAIL_URL_GK;
                            }
                        } else {
                            if (!mHomeJSON?.items?.url_detail_ca.isNullOrEmpty()) {
                                mHomeJSON?.items?.url_detail_ca!!;
                            } else {
                                Constants.DETAIL_URL_CA;
                            }
                            
                        }
                    } else {
                        // Other layouts decide by the type alone: gk or gkbycategory gives the gk
                        // URL, job gives the jobs URL, and anything else the ca URL.
                        subUrl = if (type == "gk" || type == "gkbycategory") {
                            if (!mHomeJSON?.items?.url_detail_gk.isNullOrEmpty()) {
                                mHomeJSON?.items?.url_detail_gk!!
                                
                            } else {
                                Constants.DETAIL_URL_GK;
                            }
                        } else {
                            if (type == "job") {
                                if (!mHomeJSON?.items?.jobs_url.isNullOrEmpty()) {
                                    mHomeJSON?.items?.jobs_url!!
                                } else {
                                    Constants.JOBS_URL
                                }
                            } else {
                                if (!mHomeJSON?.items?.url_detail_ca.isNullOrEmpty()) {
                                    mHomeJSON?.items?.url_detail_ca!!;
                                } else {
                                    Constants.DETAIL_URL_CA;
                                }
                            }
                            
                        }
                    }
                    
                } else {
                    // A subcategory without a design type uses the same type-only rule as the
                    // non-slider layouts.
                    subUrl = if (type == "gk" || type == "gkbycategory") {
                        if (!mHomeJSON?.items?.url_detail_gk.isNullOrEmpty()) {
                            mHomeJSON?.items?.url_detail_gk!!
                            
                        } else {
                            Constants.DETAIL_URL_GK;
                        }
                    } else {
                        if (type == "job") {
                            if (!mHomeJSON?.items?.jobs_url.isNullOrEmpty()) {
                                mHomeJSON?.items?.jobs_url!!
                            } else {
                                Constants.JOBS_URL
                            }
                        } else {
                            if (!mHomeJSON?.items?.url_detail_ca.isNullOrEmpty()) {
                                mHomeJSON?.items?.url_detail_ca!!;
                            } else {
                                Constants.DETAIL_URL_CA;
                            }
                        }
                        
                    }
                }
                // The pager is bound at current_index, which bindPagerAdapter also uses to pick
                // the title.
                bindPagerAdapter(
                    
                    current_index
                )
            }
        }
    }

    /**
     * Shows the three exam option buttons, their labels and the backdrop that swallows taps, then
     * records the open state.
     */
    fun showMockTestOption() {
        binding.gotoSscFab.visibility = View.VISIBLE
        binding.gotoIasmockFab.visibility = View.VISIBLE
        binding.gotoBankingmockFab.visibility = View.VISIBLE
        binding.gotoSscmockActionText.visibility = View.VISIBLE
        binding.gotoBankingmockActionText.visibility = View.VISIBLE
        binding.gotoIasmockActionText.visibility = View.VISIBLE
        binding.viewBg.visibility = View.VISIBLE
        isAllFabsVisible = true
    }

    /**
     * Hides the same seven views and records the closed state. It runs after every mock test
     * choice made through the main button and on a second tap of that button.
     */
    fun hideMockTestOptions() {
        binding.gotoSscFab.visibility = View.GONE
        binding.gotoIasmockFab.visibility = View.GONE
        binding.gotoBankingmockFab.visibility = View.GONE
        binding.gotoSscmockActionText.visibility = View.GONE
        binding.gotoBankingmockActionText.visibility = View.GONE
        binding.gotoIasmockActionText.visibility = View.GONE
        binding.viewBg.visibility = View.GONE
        isAllFabsVisible = false
    }

    /**
     * Switches the shared toolbar layout into its article detail form and resets the mock test
     * buttons. Whatever the subcategory, the option buttons, their labels and the backdrop end
     * hidden. The main mock test button shows only when is_show_mocktest_detail is exactly "yes",
     * so "Yes" or a missing value hides it.
     */
    private fun changeToolbarForArticleDetail() {
        binding.tbArticleDetails.ivBackToolbar?.visibility = View.VISIBLE
        binding.tbArticleDetails.ivDrawerToolbar?.visibility = View.GONE
        binding.tbArticleDetails.rlBookmarkToolbar?.visibility = View.VISIBLE
        binding.tbArticleDetails.rlDownloadToolbar?.visibility = View.VISIBLE
        binding.tbArticleDetails.rlFontsizeToolbar?.visibility = View.VISIBLE
        binding.tbArticleDetails.rlBrightnessToolbar?.visibility = View.VISIBLE
        binding.tbArticleDetails.rlShareToolbar?.visibility = View.VISIBLE
        binding.tbArticleDetails.rlHelpToolbar?.visibility = View.GONE
        binding.tbArticleDetails.rlNotifyToolbar?.visibility = View.GONE
        binding.tbArticleDetails.rlProfileToolbar?.visibility = View.GONE
        binding.tbArticleDetails.rlSearchToolbar.visibility = View.GONE
        binding.tbArticleDetails.rlReportToolbar.visibility = View.VISIBLE

        if (mSubCategory?.id != null) {
            if (mSubCategory?.id?.contains("banking") == true || mSubCategory?.id?.contains("ssc") == true || mSubCategory?.id?.contains(
                    "ias"
                ) == true
            ) {
                binding.gotoBankingmockFab?.visibility = View.GONE
                binding.gotoBankingmockActionText?.visibility = View.GONE
                binding.gotoIasmockFab?.visibility = View.GONE
                binding.gotoIasmockActionText?.visibility = View.GONE
                binding.gotoSscFab?.visibility = View.GONE
                binding.gotoSscmockActionText?.visibility = View.GONE
                if (mHomeJSON?.items?.is_show_mocktest_detail?.isNullOrEmpty() == false && mHomeJSON?.items?.is_show_mocktest_detail == "yes") {
                    binding.gotoMocktest?.visibility = View.VISIBLE
                    binding.clMocktest?.visibility = View.VISIBLE
                } else {
                    binding.gotoMocktest?.visibility = View.GONE
                    binding.clMocktest?.visibility = View.GONE
                }
                binding.viewBg?.visibility = View.GONE
            } else {
                binding.gotoBankingmockFab?.visibility = View.GONE
                binding.gotoBankingmockActionText?.visibility = View.GONE
                binding.gotoIasmockFab?.visibility = View.GONE
                binding.gotoIasmockActionText?.visibility = View.GONE
                binding.gotoSscFab?.visibility = View.GONE
                binding.gotoSscmockActionText?.visibility = View.GONE
                if (mHomeJSON?.items?.is_show_mocktest_detail?.isNullOrEmpty() == false && mHomeJSON?.items?.is_show_mocktest_detail == "yes") {
                    binding.gotoMocktest?.visibility = View.VISIBLE
                    binding.clMocktest?.visibility = View.VISIBLE
                } else {
                    binding.gotoMocktest?.visibility = View.GONE
                    binding.clMocktest?.visibility = View.GONE
                }
                binding.viewBg?.visibility = View.GONE
            }
        } else {
            binding.gotoBankingmockFab?.visibility = View.GONE
            binding.gotoBankingmockActionText?.visibility = View.GONE
            binding.gotoIasmockFab?.visibility = View.GONE
            binding.gotoIasmockActionText?.visibility = View.GONE
            binding.gotoSscFab?.visibility = View.GONE
            binding.gotoSscmockActionText?.visibility = View.GONE
            if (mHomeJSON?.items?.is_show_mocktest_detail?.isNullOrEmpty() == false && mHomeJSON?.items?.is_show_mocktest_detail == "yes") {
                binding.gotoMocktest?.visibility = View.VISIBLE
                binding.clMocktest?.visibility = View.VISIBLE
            } else {
                binding.gotoMocktest?.visibility = View.GONE
                binding.clMocktest?.visibility = View.GONE
            }
            binding.viewBg?.visibility = View.GONE
        }
    }

    /**
     * super.onBackPressed runs first and finish follows in every case. After a font change, or
     * when the screen was opened from a widget, MainActivity is also started with flags that clear
     * the task, so the main screen starts fresh.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (isfont_change) {
            val i = Intent(this, MainActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(i)
        } else if (iscomeFromWidgets) {
            val i = Intent(this, MainActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(i)
        }
        finish()
    }

    /**
     * Clears the singleton's category and subcategory so that a later detail screen does not
     * inherit them. When night mode was used here, both stay, so the fallbacks in onCreate can
     * still find them.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!nightModeUsed) {
            DetailPageList.getInstance().setmCategory(null)
            DetailPageList.getInstance().setmSubcategory("")
        }

    }

    /**
     * Requires a non-empty list and a subcategory content type, and builds the adapter only when
     * both subcategory and category are set. The title is taken at current_index, while the page
     * shown comes from pos; every caller here passes current_index. The adapter is attached only
     * when the singleton's relatedDocs is non-empty.
     */
    fun bindPagerAdapter(pos: Int) {
        if (!mFeedList!!.isEmpty() && mSubCategory?.contenttype != null) {
            // An empty article title keeps the previous title. Example: with the English
            // preference and the title "Budget", the adapter gets "Budget"; with any other
            // language it gets the subcategory's sub label.
            if (!mFeedList!![current_index]!!.TITLE.isNullOrEmpty()) {
                if (Helper.getIntValueFromPrefs(
                        this@RelatedArticleDetailActivity,
                        "preferred_language"
                    ) == Constants.KEY_LANG_ENGLISH
                ) {
                    title = mFeedList.get(current_index)!!.TITLE!!
                } else {
                    title = mSubCategory?.subLabel!!
                }
            }
            if (mSubCategory != null &&
                mCategory != null
            ) {
                // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page's fragment
                // resumed, while the neighbouring pages stay started.
                newsdetailpageradapter = RelatedNewsDetailPagerAdapter(
                    supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                    this@RelatedArticleDetailActivity,
                    subUrl,
                    mSubCategory?.type!!,
                    title,
                    mSubCategory!!,
                    mCategory!!
                )

                try {
                    // notifyDataSetChanged runs on the new adapter before it is attached. The page
                    // is selected after attaching, so setCurrentItem acts on the new adapter.
                    if (DetailPageList.getInstance().relatedDocs != null && DetailPageList.getInstance().relatedDocs!!.size > 0) {
                        try {
                            newsdetailpageradapter?.notifyDataSetChanged()
                        } catch (e: Exception) {

                        }
                        binding.vpArticleDetail?.adapter = newsdetailpageradapter!!
                        binding.vpArticleDetail?.setCurrentItem(pos)
                    }
                } catch (e: Exception) {
                }
                // One page on each side of the current one is kept alive.
                binding.vpArticleDetail?.offscreenPageLimit = 1

                // Mark the toolbar bookmark when the current article is already saved
                if (mFeedList!![current_index] != null) {
                    if (!mFeedList!![current_index]!!.ID.isNullOrEmpty() && ApplicationUtil.fileExists(
                            this@RelatedArticleDetailActivity,
                            "cabookmarks.txt"
                        )
                    ) {
                        val filedata =
                            ApplicationUtil.readFile(this@RelatedArticleDetailActivity, "cabookmarks.txt")
                        if (!mFeedList!![current_index]!!.ID.isNullOrEmpty() && !filedata.isNullOrEmpty()) {
                            // The ID must equal the ID of a saved entry. A match only turns the
                            // icon red; nothing here resets it.
                            if (ArticleBookmarkListResponse.hasId(filedata, mFeedList!![current_index]!!.ID)) {
                                binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        R.drawable.ic_bookmark_red, null
                                    )
                                )
                            }

                        }
                    }
                }
            }

        }
    }

    /**
     * Sends the share analytics and then shares in one of three ways. When the YouTube video ID
     * differs from the empty string, it shares text with the video link. When no share link exists
     * on the article or in the singleton, it shares the body as plain text. Otherwise it hands off
     * to Helper.buildDeepLink.
     */
    fun shareArticle(movie: Doc?) {
        try {
            // An exception while building or sending this event is caught, so the share still goes
            // ahead.
            val params = HashMap<String, Any>()
            params["Screen Type"] = "Listing"
            params["Screen Name"] = "Article List"
            params["Content deeplink shared url"] = "" + movie?.getSHARE_URL()
            params["Type of Content Shared"] = "" + movie?.getType()

            Helper.sendEventOnCleverTap(applicationContext, "Shared", params)
        } catch (e: Exception) {
        }
        // The second analytics event is labelled with the subcategory's content type.
        Helper.sendEventNameToGA(
            this@RelatedArticleDetailActivity, "Share",
            "Article List", "Share", mSubCategory?.getContenttype()!!
        )
        if (movie != null) {
            // A share URL stored for this ID goes into the singleton, where the plain-text test
            // below reads it.
            if (hash_sharearticle!!.containsKey(movie.getID())) {
                val mDetailPageList = DetailPageList.getInstance()
                mDetailPageList.share_url = hash_sharearticle!![movie.getID()]
            }

            val youtube_VIDEO_ID = movie.getYOUTUBE_VIDEO_ID()
            if (youtube_VIDEO_ID != "") {
                // On Android N and later, Html.fromHtml with FROM_HTML_MODE_COMPACT renders the
                // summary; the single-argument form is used on older versions. Title, summary,
                // video page address, promotion line and store link are joined with no separators.
                val shareBody = movie.getTITLE() + "" + (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                    movie.getSUMMARY(),
                    Html.FROM_HTML_MODE_COMPACT
                ) else Html.fromHtml(movie.getSUMMARY())) + "https://www.youtube.com/watch?v=" +
                        movie.getYOUTUBE_VIDEO_ID() + "To Read More Download #1 Current Affairs App" + Constants.APP_GOOGLE_PLAY_URL
                // ACTION_SEND with text/plain inside a chooser lets the user pick any app that
                // accepts text.
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Sub: " + movie.getTITLE())
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                startActivity(Intent.createChooser(sharingIntent, "Share this Article"))
            } else {
                // Without any share link, the article text itself is shared
                if (TextUtils.isEmpty(movie.getURL_TITLE()) &&
                    TextUtils.isEmpty(movie.getSHARE_URL()) &&
                    DetailPageList.getInstance().getShare_url().isNullOrEmpty()
                ) {
                    // trimIndent strips the template's common leading whitespace. What remains is
                    // the title, the body rendered from HTML, the promotion line and the store
                    // link, each on its own line.
                    val mainCont =
                        ("""
                    ${movie.getTITLE()}
                    ${Html.fromHtml(movie.getBODY())}
                    
                    To Read More Download #1 Current Affairs App 
                    
                    ${Constants.APP_GOOGLE_PLAY_URL}
                    """.trimIndent())
                    val sharingIntent = Intent(Intent.ACTION_SEND)
                    sharingIntent.type = "text/plain"
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Sub: " + movie.getTITLE())
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, mainCont)
                    startActivity(Intent.createChooser(sharingIntent, "Share this Article"))
                } else {
                    // A share link on the article or in the singleton routes the share to the deep
                    // link builder, with DEEP_LINK_URL as the prefix.
                    Helper.buildDeepLink(this@RelatedArticleDetailActivity, DEEP_LINK_URL, movie)
                }
            }
        }
    }

    private fun checkArticleBookmarkStatus() {
        val appDatabase = AppDatabase.getInstance(this)
        try {
            val mDoc = mFeedList.get(current_index)
            if (appDatabase.bookMarksDao.checkBookMarkStatus(mDoc.getID()).size > 0) {
                binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_bookmark_red, null)
                )
            } else {
                binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_bookmark, null)
                )
            }
        } catch (e: Exception) {
        } finally {
            appDatabase.cleanUp()
        }
    }

    // The bookmark icon follows the item's online bookmark flag, the one the toggle sets;
    // cabookmarks.txt holds this screen's downloads, not its bookmarks.
    private fun checkArticleBookmarkStatusNew() {
        try {
            // Reading the item inside the try means an empty list or an index out of range leaves
            // the icon unchanged instead of crashing.
            val mDoc = mFeedList.get(current_index)
            binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    if (mDoc.isBookmarkonline) R.drawable.ic_bookmark_red else R.drawable.ic_bookmark,
                    null
                )
            )
        } catch (e: Exception) {
        } finally {
            appDatabase?.cleanUp()
        }
    }

    /**
     * Gate for the download and mock test actions. Without a stored login that has an e-mail, it
     * starts LoginActivity for request 1234. With ismocktest false it builds an
     * ArticleBookmarkAddRequest for the current article and toggles it in cabookmarks.txt. With
     * true it opens the mock test held in the mocktest_ fields, or asks for a mobile number first.
     */
    fun callforlogin(ismocktest: Boolean) {
        val mData: String? =
            Helper.getStringValuefromPrefs(
                this@RelatedArticleDetailActivity,
                Constants.LOGIN_USER_DATA
            )

        if (!mData.isNullOrEmpty()) {
            val mModel = Gson().fromJson(mData, Login::class.java)
            if (!TextUtils.isEmpty(mModel.getmEmail())) {
                if (!ismocktest) {
                    val mDoc = mFeedList.get(current_index)
                    val image: String
                    // Image choice order: a thumbnail on the image host named here, then a path on
                    // that host, then any thumbnail, then any path, then the empty string.
                    // Example: a thumbnail on another host together with a path on this host gives
                    // the path.
                    if (mDoc.getTHUMBNAIL_PATH()?.contains("img.jagranjosh.com") == true) {
                        image = mDoc.getTHUMBNAIL_PATH()!!
                    } else if (mDoc.getPATH()?.contains("img.jagranjosh.com") == true) {
                        image = mDoc.getPATH()!!
                    } else if (!mDoc.getTHUMBNAIL_PATH().isNullOrEmpty()) {
                        image = mDoc.getTHUMBNAIL_PATH()!!
                    } else if (!mDoc.getPATH().isNullOrEmpty()) {
                        image = mDoc.getPATH()!!
                    } else {
                        image = ""
                    }

                    // Whatever LANGUAGE_ID held, it ends equal to the preferred language. With
                    // preference 1, "2" becomes "1", "1" stays "1", and "7" or empty becomes "1".
                    // The change is written onto the list item itself.
                    if (!mDoc.getLANGUAGE_ID().isNullOrEmpty() &&
                        (mDoc.getLANGUAGE_ID().equals("1") ||
                                mDoc.getLANGUAGE_ID().equals("2"))
                    ) {
                        if (!mDoc.getLANGUAGE_ID().equals(
                                Helper.getIntValueFromPrefs(this, "preferred_language")
                                    .toString()
                            )
                        ) {
                            mDoc.setLANGUAGE_ID(
                                (Helper.getIntValueFromPrefs(
                                    this,
                                    "preferred_language"
                                ).toString())
                            )
                        }
                    } else {
                        mDoc.setLANGUAGE_ID("" + Helper.getIntValueFromPrefs(this,
                            "preferred_language"))
                    }

                    // The article's own type replaces the screen type when it differs, ignoring
                    // case. Later URL choices and analytics then use the article's type.
                    if (
                        !mDoc.getType().isNullOrEmpty() && !mDoc.getType().equals(type, true)
                    ) {
                        type = mDoc.getType()
                    }

                    // Summary, body, publish date and author must all be present. A partly loaded
                    // article shows the wait message and nothing is saved.
                    if (mDoc.getSUMMARY() == null || mDoc.getBODY() == null || mDoc.getPUBLISH_DATE() == null || mDoc.getAUTHOR() == null) {
                        MyToast.getToast(
                            this@RelatedArticleDetailActivity,
                            resources?.getString(R.string.wait_for_news_load)
                        )
                        return
                    }
                    // The remaining fields are asserted non-null. A doc missing a title throws
                    // here, and so does a null type.
                    val mRequest = ArticleBookmarkAddRequest(
                        "article_doc_type",
                        mModel.getmEmail()!!,
                        mModel.getUserID()!!,
                        mDoc.getID()!!, mDoc.getLANGUAGE_ID()!!,
                        image, mDoc.getTITLE()!!, type!!,
                        mDoc.getSUMMARY()!!, mDoc.getBODY()!!, mDoc.getPUBLISH_DATE()!!,
                        mDoc.getAUTHOR()!!
                    )

                    // Whether this call adds or removes is decided from the contents of
                    // cabookmarks.txt, not from any flag on the item.
                    addremoveArticleBookmarkDetails(
                        mRequest,
                        mModel,
                    )

                } else {
                    // The mock test needs a connection and a mobile number. Without a number the
                    // prompt fragment opens, and enterMobile completes the launch once the user
                    // submits one.
                    if (Helper.isConnected(this)) {
                        if (!mModel.getMobile().isNullOrEmpty()) {
                            callforMocktest(
                                mModel, this, mocktest_title,
                                mocktest_url
                            )
                        } else {
                            dFragment = AskForMobileFragment.newInstance()
                            dFragment?.show(supportFragmentManager, "mobile_screen")
                        }
                    } else {
                        MyToast
                            .getToast(
                                this@RelatedArticleDetailActivity,
                                resources?.getString(R.string.no_internet)
                            )
                    }
                }
            } else {
                // A stored login without an e-mail is treated like no login at all.
                // onActivityResult handles the return from the login screen.
                val intent =
                    Intent(this@RelatedArticleDetailActivity, LoginActivity::class.java)
                intent.putExtra("screentype", "article")
                startActivityForResult(intent, 1234)
            }
        } else {
            val intent =
                Intent(this@RelatedArticleDetailActivity, LoginActivity::class.java)
            intent.putExtra("screentype", "article")
            startActivityForResult(intent, 1234)
        }
    }

    // Puts the new bookmark at the top of the list saved in cabookmarks.txt
    fun callforAddBookmark(
        bookmark_request: ArticleBookmarkAddRequest, fileContent: String?,
    ) {
        // The new entry copies the request's fields one for one.
        val bookmark = Bookmark(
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

        var datalist = ArrayList<Bookmark>()

        var articleBookmarkListResponse: ArticleBookmarkListResponse?

        if (!fileContent.isNullOrEmpty()) {
            // Non-empty content is parsed first, and a Gson parse error throws out of this method
            // before the file is written; the caller's try catches it. Empty content starts
            // datalist as a fresh one-item list.
            articleBookmarkListResponse = Gson().fromJson(
                fileContent,
                ArticleBookmarkListResponse::class.java
            )
            articleBookmarkListResponse?.bookmarks?.add(0, bookmark)
        } else {
            datalist.add(bookmark)
            articleBookmarkListResponse = ArticleBookmarkListResponse(
                datalist
            )
        }

        // The whole list is serialised and written back to the file on every add.
        Helper.savejsonfile(
            this@RelatedArticleDetailActivity,
            Gson().toJson(articleBookmarkListResponse),
            "cabookmarks.txt"
        )

        // The done icon has a separate dark variant for night mode.
        if (Helper.getBooleanValueFromPrefs(this, Constants.NIGHT_MODE)) {
            binding.tbArticleDetails.ivDownloadToolbar?.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.done_dark, null)
            )
        } else {
            binding.tbArticleDetails.ivDownloadToolbar?.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.done, null)
            )
        }

        // The download analytics carry the screen type and the article title.
        Helper.sendCleverTapBookmarkEvent(
            this,
            "Download Add",
            "" + type,
            bookmark_request.TITLE
        )

        val mDoc = mFeedList.get(current_index)

        // The sendGA4Eventshare "download" event goes out only when title, publish date and author
        // are all present.
        if (mDoc.getTITLE() != null && mDoc.getPUBLISH_DATE() != null && mDoc.getAUTHOR() != null) {
            sendGA4Eventshare(
                mDoc.getTITLE()!!,
                mDoc.getPUBLISH_DATE()!!,
                mDoc.getAUTHOR()!!,
                mDoc.getID(),
                "download"
            )
        }

        MyToast.getToast(
            this@RelatedArticleDetailActivity,
            resources?.getString(R.string.download_saved_successfully)
        )
    }

    /**
     * Toggles the article in the local bookmark database. An existing row is deleted and the icon
     * cleared. Otherwise an article with a summary is inserted with doc_type article_doc_type,
     * unless getBookMarkTotalRows reports the limit. An article without a summary only shows the
     * wait message, and any exception is swallowed.
     */
    fun addtoBookmark() {
        try {
            val doc = mFeedList[current_index]
            val checkstatus: List<BookmarkDoc>? =
                appDatabase?.getBookMarksDao()?.checkBookMarkStatus(doc.ID)
            if (checkstatus != null && checkstatus.isNotEmpty()) {
                binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_bookmark,
                        null
                    )
                )
                DBHelper.deleteBookMarkArticle(this, doc)
                val id = doc.ID
                if (id != null) {
                    Helper.sendCleverTapBookmarkEvent(
                        this, "del",
                        "" + doc.doc_type, id
                    )
                }
                MyToast.getToast(
                    this,
                    resources?.getString(R.string.bookmark_removed_successfully)
                )
            } else if (!doc.SUMMARY.isNullOrEmpty()) {
                // A true result from getBookMarkTotalRows for article_doc_type is taken as the
                // limit being reached, and nothing is saved.
                if (DBHelper.getBookMarkTotalRows(this, "article_doc_type")) {
                    MyToast.getToast(
                        this,
                        resources?.getString(R.string.max_limit_bookmark_crossed)
                    )
                } else {
                    binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_bookmark_red,
                            null
                        )
                    )
                    // doc_type is set on the item before insertion, so the stored row carries it.
                    doc.doc_type = "article_doc_type"
                    DBHelper.insertBookMarkRow(this, doc, "article_doc_type")
                    Helper.sendCleverTapBookmarkEvent(this, "Add", "" + type, doc.ID)
                    MyToast.getToast(
                        this,
                        resources?.getString(R.string.bookmark_saved_successfully)
                    )
                }
            } else {
                MyToast.getToast(
                    this,
                    resources?.getString(R.string.wait_for_news_load)
                )
            }
        } catch (ignored: Exception) {
        }
    }


    /**
     * Shows a single-choice dialog with the stored FONT_SIZE index checked. A pick reports the
     * size, saves 0, 1 or 2, sets isfont_change, rebuilds the pager adapter at the current page
     * and dismisses the dialog.
     */
    fun openDialogforChangefontsize() {
        val font_size = Helper.getIntValueFromPrefswebView(this, Constants.FONT_SIZE)
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Select Font Size")
        builder.setSingleChoiceItems(items, font_size) { dialog, item ->
            when (item) {
                0 -> {
                    Helper.sendEventNameToGA(
                        this,
                        "Font Size",
                        "Article Detail",
                        "Small", type!!
                    )
                    Helper.saveIntValueInPrefswebView(this, Constants.FONT_SIZE, 0)
                }
                1 -> {
                    Helper.sendEventNameToGA(
                        this,
                        "Font Size",
                        "Article Detail",
                        "Medium", type!!
                    )
                    Helper.saveIntValueInPrefswebView(this, Constants.FONT_SIZE, 1)
                }
                2 -> {
                    Helper.sendEventNameToGA(
                        this,
                        "Font Size",
                        "Article Detail",
                        "Large", type!!
                    )
                    Helper.saveIntValueInPrefswebView(this, Constants.FONT_SIZE, 2)
                }
            }
            // isfont_change is set even when the size already in use is picked again, so going
            // back still restarts MainActivity.
            isfont_change = true
            bindPagerAdapter(current_index)
            // fontdialog is assigned below before the dialog is shown, so it is already set when a
            // row is tapped.
            fontdialog!!.dismiss()
        }
        fontdialog = builder.create()
        fontdialog?.show()
    }

    /**
     * Only request 1234 with RESULT_OK continues into the payment status check. A cancelled login
     * does nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            try {
                getPaymentStatus(requestCode, "", "")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Runs after a successful login. It needs a stored login, either an e-mail or the value from
     * Helper.getFirebaseUser, and both base_url_testchampion and payment_status_url in the home
     * configuration. Any gap shows a try-again toast and sends nothing. The reply's response field
     * is saved as the "adfree" preference and decides which toast appears.
     */
    private fun getPaymentStatus(requestcode: Int, txnid: String, amount: String) {
        try {
            val jsonString = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
            if (!jsonString.isNullOrEmpty()) {
                val login = Gson().fromJson(jsonString, Login::class.java)
                val fuser = Helper.getFirebaseUser(this)
                val email = login.getmEmail()
                // Either the firebase user or the login e-mail is needed to query the status
                if (fuser.isNullOrEmpty() && email.isNullOrEmpty()) {
                    Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                    return
                }
                val url: String?
                val payment_status_url: String?
                url = if (mHomeJSON?.items?.base_url_testchampion.isNullOrEmpty()) {
                    Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                    return
                } else
                    mHomeJSON?.items?.base_url_testchampion!!

                payment_status_url = if (mHomeJSON?.items?.payment_status_url.isNullOrEmpty()) {
                    Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                    return
                } else
                    mHomeJSON?.items?.payment_status_url!!

                // The progress view stays visible until one of the callbacks hides it.
                binding.progresslayout.progressHome?.visibility = View.VISIBLE
                val apiInterface =
                    RestHttpApiClient.getClient(url).create(ApiInterface::class.java)

                val call =
                    apiInterface.getPaymentStatusBody(
                        email,
                        "0",
                        "0",
                        fuser,
                        "Current Affairs &amp; G.K.",
                        payment_status_url
                    )
                // On Android, Retrofit runs the request off the main thread and delivers both
                // callbacks on the main thread, so the views can be updated directly inside them.
                call.enqueue(object : Callback<PaymentResponse?> {
                    override fun onResponse(
                        call: Call<PaymentResponse?>,
                        response: Response<PaymentResponse?>
                    ) {
                        try {
                            Log.d("Response", "" + response.body())
                            binding.progresslayout.progressHome?.visibility =
                                View.GONE
                            val mresponse = response.body()
                            // The saved value is read back and compared with
                            // AD_FREE_STATUS_EXISTING. A match shows the already-subscribed toast;
                            // anything else shows the login success toast.
                            Helper.saveStringValueInPrefs(
                                this@RelatedArticleDetailActivity,
                                "adfree",
                                mresponse?.response
                            )
                            if (Helper.getStringValuefromPrefs(
                                    this@RelatedArticleDetailActivity,
                                    "adfree"
                                ) == Constants.AD_FREE_STATUS_EXISTING
                            ) {
                                Toast.makeText(
                                    this@RelatedArticleDetailActivity,
                                    R.string.ads_free_already_subscribed,
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                Toast.makeText(
                                    this@RelatedArticleDetailActivity,
                                    this@RelatedArticleDetailActivity.getString(R.string.login_success),
                                    Toast.LENGTH_LONG
                                ).show()
                            }

                            // When ismocktestsave is set, as the download action leaves it, the
                            // download is repeated through callforlogin(false). Nothing here
                            // re-runs a bookmark or a mock test request.
                            if (ismocktestsave) {
                                callforlogin(false)
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }

                    // A failed request only logs and hides the progress view; no toast is shown.
                    override fun onFailure(call: Call<PaymentResponse?>, t: Throwable) {
                        Log.e("", "Unable to get checksum - " + t.message)
                        try {
                            binding.progresslayout.progressHome?.visibility =
                                View.GONE
                        } catch (e1: java.lang.Exception) {
                            e1.printStackTrace()
                        }
                    }
                })

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Sends two kinds of analytics for the current article. The named "Article Viewed" event is
     * skipped silently when the URL title or author is missing, because the !! throws inside the
     * try. The custom dimension set that follows needs both the category's and the subcategory's
     * English labels.
     */
    fun sendGA() {
        try {
            val contentParams: HashMap<String, Any> = HashMap<String, Any>()
            contentParams["Category"] = "" + mCategory?.labelEn
            contentParams["Screen Type"] = "Detail"
            contentParams["Screen Name"] = "Related Article Detail"
            contentParams["Article URL"] = "" + mFeedList[current_index].URL_TITLE!!
            contentParams["Author Name"] = "" + mFeedList[current_index].AUTHOR!!
            contentParams["Consumption"] = "" + current_index
            Helper.sendEventOnCleverTap(applicationContext, "Article Viewed",contentParams)
        } catch (e: Exception) {
        }
        if (mCategory?.labelEn != null && (mSubCategory?.subLabelEn != null)) {
            var cat = "Jobs"
            var dimension2 = mSubCategory!!.subLabelEn!!
            var dimension3 = "Exam"
            var dimension4: String? = ""
            // A sub-button takes precedence. Its type maps ca to Current Affairs, gk to General
            // Knowledge and job to Jobs, and anything else, empty or null to Current Affairs. Its
            // English label becomes the fourth dimension, or "Inarticle Quiz" when the label
            // contains quiz in any case. Example: type "gk" with label "Daily Quiz" sends "General
            // Knowledge" and "Inarticle Quiz".
            if (mSubButton != null) {
                cat =
                    if (mSubButton!!.type != null && mSubButton!!.type!!.isNotEmpty())
                        if (mSubButton!!.type.equals("ca")) "Current Affairs" else if (mSubButton!!.type.equals(
                                "gk"
                            )
                        ) "General Knowledge" else if (mSubButton!!.type.equals(
                                "job"
                            )
                        ) "Jobs" else "Current Affairs" else "Current Affairs"
                if (mSubButton!!.sub_button_label_en!!.lowercase()
                        .contains("quiz")
                ) dimension4 = "Inarticle Quiz" else dimension4 = mSubButton!!.sub_button_label_en
                if (dimension4 != null) {
                    Helper.sendCustomDimensiontoGA(
                        this,
                        "Article Detail",
                        cat,
                        dimension4,
                        "",
                        "",
                        "Detail"
                    )
                }
            } else {
                // Without a sub-button, a non-featured subcategory maps its type the same way and
                // also maps search to Search. Content type quiz sends the category with "Inarticle
                // Quiz". Exam keeps "Exam" with the singleton's exam subcategory and the sub
                // label. Anything else sends the category with the sub label. Example: type "job",
                // content type "news" and sub label "Banking" send "Jobs", "Banking" and "".
                if (!mSubCategory!!.subLabelEn!!.lowercase()
                        .contains("featured")
                ) {
                    cat =
                        if (mSubCategory!!.type != null && mSubCategory!!.type!!.isNotEmpty())
                            if (mSubCategory!!.type.equals("ca")) "Current Affairs" else if (mSubCategory!!.type.equals(
                                    "gk"
                                )
                            ) "General Knowledge" else if (mSubCategory!!.type.equals(
                                    "job"
                                )
                            ) "Jobs" else if (mSubCategory!!.type.equals(
                                    "search"
                                )
                            ) "Search" else "Current Affairs" else "Current Affairs"
                    if (mSubCategory!!.contenttype != null && mSubCategory!!.contenttype!!.isNotEmpty()) {
                        if (mSubCategory!!.contenttype.equals("quiz")) {
                            dimension3 = cat!!
                            dimension2 = "Inarticle Quiz"
                        } else if (mSubCategory!!.contenttype.equals("exam")) {
                            dimension2 =
                                DetailPageList.getInstance().ga_exam_subcategory!!
                            dimension4 = mSubCategory!!.subLabelEn ?: ""
                        } else {
                            dimension3 = cat!!
                        }
                    } else {
                        dimension3 = cat!!
                    }
                } else {
                    // A sub label containing featured is sent as the category itself, or as
                    // "Featured" when the type is gk, with an empty fourth dimension.
                    dimension3 = mSubCategory!!.subLabelEn!!
                    if (mSubCategory!!.type.equals("gk")) dimension3 = "Featured"
                    dimension4 = ""
                }
                Helper.sendCustomDimensiontoGA(
                    this, "Article Detail", dimension3, dimension2,
                    dimension4!!, "", "Detail"
                )
            }
        }
    }

    // The encrypted login payload is passed to the mock test site as the ct and iv query parameters.
    fun callforMocktest(model: Login,mContext: Context,page_title:String,pageUrl:String) {

        try {
            // Only the e-mail, user name and mobile go into the payload before it is encrypted.
            val moctestRequest = MoctestRequest()
            moctestRequest.email = model.getmEmail()
            moctestRequest.name=model.userName
            moctestRequest.mobile=model.mobile
            val encryptedstring=Helper.encrypt(mContext, Gson().toJson(moctestRequest))
            var ct: String? =""
            var iv: String? =""
            // The encrypted text is split on the #Encoded# marker, and its first two parts are
            // used. With fewer than two parts no page opens and no message is shown.
            val encryptedValues = encryptedstring?.split("#Encoded#")
            if (encryptedValues != null && encryptedValues.isNotEmpty() && encryptedValues.size>=2){
                 ct = encryptedValues[0]
                 iv = encryptedValues[1]

                val params: HashMap<String, String> = HashMap<String, String>()
                params["ct"] = ct
                params["iv"] = iv
                var mocktest_base_url =
                "https://mocktest.examportal.example/"
                var mocktest_sub_url = "api/v1/auth/crypt_cbc_login?"
                // The home configuration can replace either part of the mock test login address.
                // An empty entry keeps the built-in value.
                if (!mHomeJSON?.items?.mocktest_base_url.isNullOrEmpty()){
                    mocktest_base_url = mHomeJSON?.items?.mocktest_base_url!!
                }
                if (!mHomeJSON?.items?.mocktest_sub_url.isNullOrEmpty()){
                    mocktest_sub_url = mHomeJSON?.items?.mocktest_sub_url!!
                }

                var mocktest_destination_url =
                    mocktest_base_url
                // The return page is escaped only for ':' and '/', so "a:/b" becomes "a%3A%2Fb".
                mocktest_destination_url =
                    mocktest_destination_url + mocktest_sub_url + "ct=" + ct + "&iv=" + iv+"&r_url="+pageUrl.replace(":","%3A").replace("/","%2F")
                val intent = Intent(mContext, WebViewActivity::class.java)
                intent.putExtra("coming_4mWebview", false)
                intent.putExtra("url", mocktest_destination_url)
                intent.putExtra("title", page_title)
                // If a WebViewActivity is already in the task, the activities above it are closed
                // before it receives this intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                mContext.startActivity(intent)
                // After the page opens, mocktest_subcategory and the page title are sent as mock
                // test dimensions.
                mocktest_subcategory?.let { sendGA(it, page_title, "") }

            }

        }catch (e:Exception){}

    }
    /**
     * Slides the main mock test button down by its own height with an accelerating curve and sets
     * it to GONE.
     */
    fun hide(){
        binding!!.gotoMocktest?.let {
            val viewHeight = it.height
            binding!!.gotoMocktest?.animate()
                ?.translationY(viewHeight.toFloat())
                ?.setInterpolator(
                    AccelerateInterpolator(2f)
                )
                ?.start();
        }
        binding!!.gotoMocktest?.visibility=View.GONE


    }
    /**
     * Makes the main mock test button visible and slides it back to its resting position with a
     * decelerating curve.
     */
    fun show(){
        binding!!.gotoMocktest?.visibility=View.VISIBLE
        binding!!.gotoMocktest?.animate()
            ?.translationY(0f)
            ?.setInterpolator(
                DecelerateInterpolator(2f)
            )
            ?.start();


    }

    /**
     * Called by the mobile prompt. It stores the number in the saved login JSON, closes the prompt
     * if it is visible, and opens the mock test held in mocktest_title and mocktest_url when a
     * connection is available. Without a stored login that has an e-mail, the number is dropped.
     */
    override fun enterMobile(mobile: String) {
        val userObj  = Helper.getStringValuefromPrefs(this,Constants.LOGIN_USER_DATA)
        if (!userObj.isNullOrEmpty()){
            val login: Login = Gson().fromJson(userObj,Login::class.java)
            if (!TextUtils.isEmpty(login.getmEmail())) {
                login.mobile = mobile
                val strLogin= Gson().toJson(login)
                Helper.saveStringValueInPrefs(this, Constants.LOGIN_USER_DATA, strLogin)
                if (dFragment!=null && dFragment?.isVisible==true){
                    dFragment!!.dismiss()
                }
                if (Helper.isConnected(this))
                    callforMocktest(login,this,mocktest_title!!,mocktest_url!!)
                else
                    MyToast.getToast(
                        this,
                        resources?.getString(R.string.no_internet)
                    )
            }

        }

    }

    /**
     * Closes the prompt when it is still visible; a prompt that is already hidden is left alone.
     */
    override fun onDismiss() {
        if (dFragment!=null && dFragment?.isVisible==true){
            dFragment!!.dismiss()
        }
    }

    /**
     * Sends the mock test dimensions, with the first two fixed to "Mock Test" and the last fixed
     * to "Quiz".
     */
    fun sendGA(str_subcategory: String, str_secndsubcategory: String, str_thirdsubcategory: String) {
        Helper.sendCustomDimensiontoGA(
            this,
            "Mock Test",
            "Mock Test",
            str_subcategory,
            str_secndsubcategory,
            str_thirdsubcategory,
            "Quiz"
        )
    }

    // Stores the current time when no call was recorded in the last 8 hours.
    private fun callforQuadrant() {
        // A stored 0 counts as never called. Example: with a stamp stored at time T, a call at T
        // plus 7 hours leaves it unchanged, while one at T plus 8 hours and 1 minute replaces it
        // with the current time. Only the timestamp is written here.
        try {
            val lastTimeQuadrantCalled: Long =
                Helper.getLongValueFromPrefs(
                    this@RelatedArticleDetailActivity,
                    "quadrant_location_called_last_time"
                )
            if (lastTimeQuadrantCalled == 0L || lastTimeQuadrantCalled < System.currentTimeMillis() - TimeUnit.HOURS.toMillis(
                    8
                )
            ) {
                Helper.setLongValueinPrefs(
                    this@RelatedArticleDetailActivity,
                    "quadrant_location_called_last_time",
                    System.currentTimeMillis()
                )
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Handles the coarse location request. Each denied entry adds one to the "location_permission"
     * counter, and if coarse location is granted afterwards the quadrant timestamp is refreshed.
     */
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
                        // -1 is PackageManager.PERMISSION_DENIED, so two denied entries add 2 to
                        // the counter.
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

    /**
     * Writes false for issend, which onCreate reads back when the activity is restored.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putBoolean("issend", false)
    }


    /**
     * When cabookmarks.txt is present, the download icon shows done when the current article's
     * non-empty ID matches a saved entry, using the dark variant in night mode. Otherwise it shows
     * clicktodownload.
     */
    private fun checkArticleDownloadStatus() {
        if (ApplicationUtil.fileExists(this, "cabookmarks.txt")) {
            val savedBookmarks =
                ApplicationUtil.readFile(this, "cabookmarks.txt")
            // The ID must equal the ID of a saved entry.
            if (mFeedList[current_index].ID != null && mFeedList[current_index].ID!!.isNotEmpty() && !savedBookmarks.isNullOrEmpty() && ArticleBookmarkListResponse.hasId(savedBookmarks, mFeedList[current_index].ID)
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
                val subInUrl =
                    if (Helper.getIntValueFromPrefs(this, "preferred_language") == Constants.KEY_LANG_ENGLISH) subUrl + mFeedList[current_index].ID + "&lang=" + Constants.KEY_LANG_ENGLISH else subUrl + mFeedList[current_index].ID + "&lang=" + Constants.KEY_LANG_Hindi


                mService?.getFeedData(subInUrl)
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
                                    val detailData = it.responseData.docs[0]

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

    /**
     * Gate for the online bookmark. Without a stored login that has an e-mail, it starts
     * LoginActivity for request 1234. With ismocktest false it builds an
     * ArticleBookmarkAddRequestLatest for the current article and passes it to the add-or-remove
     * call. With true it follows the same mock test path as callforlogin.
     */
    fun callforloginBookmarkOnline(ismocktest: Boolean) {
        val userData = Helper.getStringValuefromPrefs(
            this@RelatedArticleDetailActivity,
            Constants.LOGIN_USER_DATA
        )
        if (!userData.isNullOrEmpty()) {
            val model = Gson().fromJson(userData, Login::class.java)
            if (!TextUtils.isEmpty(model.getmEmail())) {
                var bookmark_request: ArticleBookmarkAddRequestLatest? = null
                if (!ismocktest) {
                    val item = mFeedList.get(current_index)
                    // Align the item's language with the preferred language
                    if (!item?.LANGUAGE_ID.isNullOrEmpty() && (item?.LANGUAGE_ID == "1" || item?.LANGUAGE_ID == "2")) {
                        if (item?.LANGUAGE_ID != Helper.getIntValueFromPrefs(
                                this@RelatedArticleDetailActivity,
                                "preferred_language"
                            )
                                .toString()
                        ) {
                            item?.LANGUAGE_ID = Helper.getIntValueFromPrefs(
                                this@RelatedArticleDetailActivity,
                                "preferred_language"
                            )
                                .toString()
                        }
                    } else {
                        item?.LANGUAGE_ID = "" + Helper.getIntValueFromPrefs(
                            this@RelatedArticleDetailActivity,
                            "preferred_language"
                        )
                    }

                    // A differing non-empty article type replaces the screen type, ignoring case,
                    // as in callforlogin.
                    if (!item.type.isNullOrEmpty()) {
                        if (!item.type.equals(type, true)) {
                            type = item.type
                        }
                    }
                    // A request is built only for items that have a URL title. Otherwise
                    // bookmark_request stays null, and the tap does nothing and shows no message.
                    item.run {
                        if (URL_TITLE != null) {
                            bookmark_request = ArticleBookmarkAddRequestLatest(
                                "" + TITLE,
                                "" + URL_TITLE!!,
                                "" + THUMBNAIL_PATH,
                                "" + SUMMARY,
                                Constants.siteName,
                                model.getmEmail(),
                                ID
                            )
                        }
                    }
                    if (bookmark_request != null) {
                        addremoveArticleBookmarkDetailsBookmarkOnline(bookmark_request!!, model)
                    }

                } else {
                    if (Helper.isConnected(this@RelatedArticleDetailActivity)) {
                        if (!model.mobile.isNullOrEmpty()) {
                            callforMocktest(model, this@RelatedArticleDetailActivity, mocktest_title , mocktest_url)
                        } else {
                            dFragment = AskForMobileFragment.newInstance()
                            dFragment?.show(
                                supportFragmentManager,
                                "mobile_screen"
                            )
                        }
                    } else {
                        MyToast.getToast(
                            this@RelatedArticleDetailActivity,
                            resources?.getString(R.string.no_internet)
                        )

                    }
                }
            } else {
                var i = Intent(this@RelatedArticleDetailActivity, LoginActivity::class.java)
                i.putExtra("screentype", "article")
                startActivityForResult(i, 1234)
            }
        } else {
            var i = Intent(this@RelatedArticleDetailActivity, LoginActivity::class.java)
            i.putExtra("screentype", "article")
            startActivityForResult(i, 1234)
        }
    }

    /**
     * Sends the online add or remove for the current item, chosen by its isBookmarkonline flag.
     * Nothing is sent when base_url_testchampion_new is missing from the home configuration, or
     * when the item has no ID. A missing connection only shows a toast.
     */
    fun addremoveArticleBookmarkDetailsBookmarkOnline(
        bookmark_request: ArticleBookmarkAddRequestLatest,
        model: Login
    ) {

        try {
            if (!Utils.isInternetAvailable(this@RelatedArticleDetailActivity)) {

                Toast.makeText(this@RelatedArticleDetailActivity, R.string.no_internet, Toast.LENGTH_SHORT)
                    .show()
                return
            }
            val networkService: NetworkService? =
                mHomeJSON?.items?.base_url_testchampion_new?.let {
                    RestHttpApiClient.getClient1(
                        it
                    ).create(NetworkService::class.java)
                }

            val item = mFeedList.get(current_index)

            if (!item.ID.isNullOrEmpty()) {
                if (!item.isBookmarkonline) {
                    if (networkService != null) {
                        callforAddBookmarkOnline(networkService, bookmark_request, "")
                    }
                } else {
                    if (networkService != null) {

                        var delete = ""
                        // The delete path comes from the home configuration and stays empty when
                        // it is unset.
                        if (!mHomeJSON?.items?.delete_bookmark_new.isNullOrEmpty()) {
                            delete = mHomeJSON?.items?.delete_bookmark_new!!
                        }

                        // The item's language ends equal to the preference, as in callforlogin.
                        // The remove request itself carries only the site name, e-mail and ID.
                        if (!item?.LANGUAGE_ID.isNullOrEmpty() && (item?.LANGUAGE_ID == "1" || item?.LANGUAGE_ID == "2")) {
                            if (item?.LANGUAGE_ID != Helper.getIntValueFromPrefs(
                                    this@RelatedArticleDetailActivity,
                                    "preferred_language"
                                )
                                    .toString()
                            ) {
                                item?.LANGUAGE_ID = Helper.getIntValueFromPrefs(
                                    this@RelatedArticleDetailActivity,
                                    "preferred_language"
                                )
                                    .toString()
                            }
                        } else {
                            item?.LANGUAGE_ID = "" + Helper.getIntValueFromPrefs(
                                this@RelatedArticleDetailActivity,
                                "preferred_language"
                            )
                        }


                        if (!item.ID.isNullOrEmpty() && !item?.LANGUAGE_ID.isNullOrEmpty()) {

                            val bookmark_removeRequest =
                                BookmarkRemoveRequestNew(
                                    Constants.siteName,
                                    model.getmEmail(),
                                    "" + item?.ID!!
                                )

                            val gson = Gson()
                            val contentbookmark_removeRequest = gson.toJson(bookmark_removeRequest)

                            // The body is the Gson JSON of the remove request, sent as
                            // application/json in UTF-8.
                            val callbookMarkReturn = networkService.removeBookmark1(
                                delete,
                                contentbookmark_removeRequest.toString().toRequestBody(
                                    "application/json; charset=utf-8".toMediaTypeOrNull()
                                )
                            )

                            if (binding?.progresslayout?.progressHome != null) {
                                binding?.progresslayout?.progressHome?.visibility = View.VISIBLE
                            }

                            callbookMarkReturn.enqueue(object : Callback<BookmarkSuccess?> {

                                override fun onResponse(
                                    call: Call<BookmarkSuccess?>,
                                    response: Response<BookmarkSuccess?>
                                ) {
                                    if (binding?.progresslayout?.progressHome != null) {
                                        binding?.progresslayout?.progressHome?.visibility =
                                            View.GONE
                                    }

                                    // Only a successful reply whose data contains "Bookmark
                                    // Deleted Successfully" clears the flag, resets the icon and
                                    // reports the removal. Any other successful reply changes
                                    // nothing and shows nothing.
                                    if (response.isSuccessful && response.body() != null) {
                                        try {

                                            if (response.body() != null) {
                                                if (!response?.body()?.data.isNullOrEmpty() && response?.body()?.data!!.contains(
                                                        "Bookmark Deleted Successfully"
                                                    )) {

                                                    // The flag is cleared on the item at current_index
                                                    // when the reply arrives.
                                                    mFeedList.get(current_index)?.isBookmarkonline =
                                                        false

                                                    binding?.tbArticleDetails?.ivBookmarkToolbar?.setImageDrawable(
                                                        ResourcesCompat.getDrawable(
                                                            resources,
                                                            R.drawable.ic_bookmark, null
                                                        )
                                                    )

                                                    Helper.sendCleverTapBookmarkEvent(
                                                        this@RelatedArticleDetailActivity,
                                                        "del",
                                                        "$type",
                                                        bookmark_request!!.url
                                                    )

                                                    // The sendGA4Eventshare delete event goes out only
                                                    // when title, publish date and author are all
                                                    // present.
                                                    if (mFeedList.get(current_index).TITLE != null) {
                                                        if (mFeedList.get(current_index).PUBLISH_DATE != null) {
                                                            if (mFeedList.get(current_index).AUTHOR != null) {
                                                                sendGA4Eventshare(
                                                                    mFeedList.get(current_index).TITLE!!,
                                                                    mFeedList.get(current_index).PUBLISH_DATE!!,
                                                                    mFeedList.get(current_index).AUTHOR!!,
                                                                    mFeedList.get(current_index).ID,
                                                                    "bookmark_delete"
                                                                )
                                                            }
                                                        }
                                                    }

                                                    MyToast.getToast(
                                                        this@RelatedArticleDetailActivity,
                                                        resources?.getString(R.string.bookmark_removed_successfully)
                                                    )
                                                }
                                            }

                                        } catch (e: java.lang.Exception) {
                                        }
                                    } else {
                                        // An HTTP error hides the progress view and shows the
                                        // generic error toast, as a network failure does.
                                        if (binding?.progresslayout?.progressHome != null) {
                                            binding?.progresslayout?.progressHome?.visibility =
                                                View.GONE
                                        }
                                        MyToast.getToast(
                                            this@RelatedArticleDetailActivity,
                                            this@RelatedArticleDetailActivity.getString(R.string.someerror)
                                        )
                                    }
                                }

                                override fun onFailure(call: Call<BookmarkSuccess?>, t: Throwable) {
                                    println("error")

                                    if (binding?.progresslayout?.progressHome != null) {
                                        binding?.progresslayout?.progressHome?.visibility = View.GONE
                                    }
                                    MyToast.getToast(
                                        this@RelatedArticleDetailActivity,
                                        this@RelatedArticleDetailActivity.getString(R.string.someerror)
                                    )
                                }
                            })
                        }
                    }
                }
            }
        } catch (e: Exception) {
            println("")
        }

    }

    /**
     * Posts the add request to the add_bookmark_new path, which stays empty when unset, and reacts
     * to the reply's data text. SUCCESS and Already Bookmarked each have a branch below; any other
     * text, an HTTP error or an exception shows the generic error toast.
     */
    fun callforAddBookmarkOnline(
        networkService: NetworkService,
        bookmark_request: ArticleBookmarkAddRequestLatest,
        fileContent: String?
    ) {
        var data_share = ""

        if (!mHomeJSON?.items?.add_bookmark_new.isNullOrEmpty())
            data_share = mHomeJSON?.items?.add_bookmark_new!!
        val mBookmarkSuccessRequest = Gson().toJson(bookmark_request)
        val body = mBookmarkSuccessRequest.toString().toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )

        System.out.println("bookmark request =" + mBookmarkSuccessRequest)
        // Captured before enqueue, because current_index can change while the request is in
        // flight.
        val requestedItem = mFeedList[current_index]
        // Execute the call asynchronously. Get a positive or negative callback.
        networkService.addBookmark1(data_share, body).enqueue(object : Callback<BookmarkSuccess> {
            override fun onResponse(call: Call<BookmarkSuccess>, response: Response<BookmarkSuccess>) {
                if (response.isSuccessful && response.body()!=null) {
                    try {
                     // The match is case sensitive, so data reading "Success" does not count and
                     // falls through to the error toast.
                     if (response.body() != null && !response.body()?.data.isNullOrEmpty() && response.body()?.data!!.contains("SUCCESS", false)) {
                            // The flag goes to the item the request was made for, and the icon
                            // turns red only while that item is still the current one.
                            requestedItem.bookmarkonline = true
                            if (mFeedList.getOrNull(current_index) === requestedItem) {
                                binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        R.drawable.ic_bookmark_red,
                                        null
                                    )
                                )
                            }
                            // clever tap
                            Helper.sendCleverTapBookmarkEvent(this@RelatedArticleDetailActivity,"Add Bookmark","$type",bookmark_request.url)
                            // The analytics use the item at current_index at the time the reply
                            // arrives.
                            mFeedList.get(current_index).TITLE?.let {
                                mFeedList.get(current_index).PUBLISH_DATE?.let {it1->
                                    mFeedList.get(current_index).AUTHOR?.let {it2->
                                        sendGA4Eventshare(it,
                                            it1,it2, mFeedList.get(current_index).ID,"bookmark_add")
                                    }
                                }
                            }
                            MyToast.getToast(
                                this@RelatedArticleDetailActivity, resources?.getString(
                                    R.string.bookmark_saved_successfully
                                )
                            )
                        }
                        else if (response.body() != null && !response.body()?.data.isNullOrEmpty() && response.body()?.data!!.contains("Already Bookmarked", false))
                        {
                            System.out.println("Already Bookmarked=" + mFeedList[current_index].ID)
                            MyToast.getToast(this@RelatedArticleDetailActivity, "Already Bookmarked")
                            // An existing bookmark still marks the item, and turns the icon red
                            // while that item is current, but sends no analytics events.
                            requestedItem.bookmarkonline = true
                            if (mFeedList.getOrNull(current_index) !== requestedItem) return

                            binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.ic_bookmark_red,
                                    null
                                )
                            )
                        }
                        else {
                            MyToast.getToast(
                                this@RelatedArticleDetailActivity,
                                getString(R.string.someerror)
                            )
                        }
                    } catch (e: Exception) {
                        MyToast.getToast(
                            this@RelatedArticleDetailActivity,
                            getString(R.string.someerror)
                        )
                        System.out.println("")
                    }
                } else {
                    MyToast.getToast(
                        this@RelatedArticleDetailActivity,
                        getString(R.string.someerror)
                    )
                }
            }

            // A network failure only shows the generic error toast; the flag and the icon stay as
            // they were.
            override fun onFailure(call: Call<BookmarkSuccess>, t: Throwable) {
                System.out.println("error")
                MyToast.getToast(this@RelatedArticleDetailActivity, getString(R.string.someerror))
            }
        })
    }

    /**
     * Builds the content interaction event for bookmark and download actions. The category is the
     * subcategory's English sub label, or "na" when the subcategory or its label is missing.
     * Title, category and author pass through Helper.validatedata, and the date passes through
     * Helper.convertDateforGa4.
     */
    private fun sendGA4Eventshare(
        title: String,
        publish_date: String,
        author: String,
        story_id: String?,
        ctatext: String
    ) {
        var category = ""
        if (mSubCategory != null) {
            category = if (mSubCategory?.subLabelEn.isNullOrEmpty()) {
                "na"
            } else {
                mSubCategory?.subLabelEn ?: ""
            }
        } else {
            category = "na"
        }
        val params = Bundle()
        params.putString("cta_text", ctatext)
        params.putString("screen_Type", "listing")
        params.putString("content_title", Helper.validatedata(title))
        params.putString("sub_category", "na")
        params.putString("category", Helper.validatedata(category))
        params.putString("publish_date", Helper.convertDateforGa4(publish_date))
        params.putString("update_date", "na")
        params.putString("author", Helper.validatedata(author))
        params.putString("story_id", story_id)
        params.putString("select_type", "article")

        Helper.sendGA4ScreenEvent(this, params, "content_icon_interaction")
    }

    /**
     * Decides between add and remove from the download file alone, and is reached from
     * callforlogin. The removal half edits the parsed list, rewrites the file, reports the removal
     * and resets the download icon. Exceptions, including parse errors from callforAddBookmark,
     * are caught here.
     */
    fun addremoveArticleBookmarkDetails(
        bookmark_request: ArticleBookmarkAddRequest,
        model: Login
    ) {
        try {

            // Read contents of the previously saved file
            val dd = mFeedList[current_index]
            val fileContent: String

            if (ApplicationUtil.fileExists(
                    this@RelatedArticleDetailActivity,
                    "cabookmarks.txt"
                )
            ) {
                fileContent = ApplicationUtil.readFile(this@RelatedArticleDetailActivity, "cabookmarks.txt")
                // The ID is compared with the IDs of the saved entries. If one matches exactly, the
                // item counts as saved and is removed. Otherwise, including when the ID is empty,
                // the add path runs.
                if (dd.ID.isNullOrEmpty() || fileContent.isNullOrEmpty() || !ArticleBookmarkListResponse.hasId(fileContent, dd.ID)
                ) {
                    callforAddBookmark(bookmark_request, fileContent)

                }
                else {
                    // As elsewhere, LANGUAGE_ID ends equal to the preferred language before the
                    // remove request is built.
                    if (!dd.LANGUAGE_ID.isNullOrEmpty() && (dd.LANGUAGE_ID == "1" || dd.LANGUAGE_ID == "2")) {
                        if (!dd.LANGUAGE_ID.equals(
                                Helper.getIntValueFromPrefs(
                                    this@RelatedArticleDetailActivity,
                                    "preferred_language"
                                ).toString()
                            )
                        ) {
                            dd.LANGUAGE_ID = Helper.getIntValueFromPrefs(
                                this@RelatedArticleDetailActivity,
                                "preferred_language"
                            ).toString()
                        }
                    } else {
                        dd.LANGUAGE_ID = "" + Helper.getIntValueFromPrefs(
                            this@RelatedArticleDetailActivity,
                            "preferred_language"
                        )

                    }
                    if (!dd.ID.isNullOrEmpty() && !dd.LANGUAGE_ID.isNullOrEmpty()) {
                        val mRemoveBookmarkRequest = BookmarkRemoveRequest(
                            dd.ID, model.getmEmail(),
                            model.userID, dd.LANGUAGE_ID!!
                        )
                        val mBookmark_remove = ArrayList<BookmarkRemoveRequest>()
                        mBookmark_remove.add(mRemoveBookmarkRequest)
                        val bookmarkRes: ArticleBookmarkListResponse? =
                            Gson().fromJson(
                                fileContent,
                                ArticleBookmarkListResponse::class.java
                            )
                        if (!mBookmark_remove.isNullOrEmpty() && !bookmarkRes?.bookmarks.isNullOrEmpty()) {

                            // Each remove request deletes only the first saved entry with its ID.
                            // The break is needed because removeAt shifts the later entries down
                            // and shortens the list that the index range was computed from.
                            // Example: saved IDs a, b, a with a removed leave b, a.
                            for (i in 0..mBookmark_remove.size - 1) {

                                for (k in 0..(bookmarkRes?.bookmarks?.size!! - 1)) {
                                    if (bookmarkRes?.bookmarks?.get(k)?.ID == mBookmark_remove.get(i).ID) {
                                        bookmarkRes?.bookmarks?.removeAt(k)
                                        break
                                    }
                                }
                            }
                        }
                        // The filtered list is serialised and written back whole, replacing the
                        // old file.
                        Helper.savejsonfile(
                            this@RelatedArticleDetailActivity,
                            Gson().toJson(bookmarkRes),
                            "cabookmarks.txt"
                        )

                        mFeedList[current_index].TITLE?.let { title ->
                            mFeedList[current_index].PUBLISH_DATE?.let { publish_date ->
                                mFeedList[current_index].AUTHOR?.let { author ->
                                    sendGA4Eventshare(
                                        title,
                                        publish_date,
                                        author,
                                        mFeedList.get(current_index).ID,
                                        "download_remove"
                                    )
                                }
                            }
                        }

                        // cleaver tap event
                        Helper.sendCleverTapBookmarkEvent(this@RelatedArticleDetailActivity,"Download Removed","$type"
                            ,bookmark_request.TITLE)

                        // The download icon returns to clicktodownload in both themes.
                        binding.tbArticleDetails.ivDownloadToolbar?.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.clicktodownload,
                                null
                            )
                        )
                        MyToast.getToast(
                            this@RelatedArticleDetailActivity, resources?.getString(
                                R.string.download_removed_successfully
                            )
                        )

                    }
                }
            } else {
                // With no file yet, the empty content string makes callforAddBookmark start a
                // one-item list.
                callforAddBookmark(bookmark_request, "")

            }
        } catch (e: Exception) {
            System.out.println("")
        }
    }
}
