/*
 * Shows a list of downloaded articles in a swipeable pager and lets the reader share, bookmark,
 * resize text and open a mock test from the toolbar. onCreate and onNewIntent take the article
 * list and category data from the DetailPageList singleton, with intent extras taking priority,
 * and then call bindPagerAdapter to open the pager at the clicked position. A page-change listener
 * keeps current_index in step with the visible page, and every toolbar action reads it. Bookmarks
 * take one of two routes: a local JSON file named "cabookmarks.txt", or a remote service whose
 * base and sub URLs come from the home JSON config held in mHomeJSON. When no logged-in email is
 * stored, LoginActivity starts with request code 1234, and its OK result runs a payment-status
 * check that can resume a pending save.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager

import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequest
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequestLatest
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkListResponse
import com.landevia.zalrira.android.activity.data.model.Bookmark
import com.landevia.zalrira.android.activity.data.model.BookmarkRemoveRequest
import com.landevia.zalrira.android.activity.data.model.BookmarkRemoveRequestNew
import com.landevia.zalrira.android.activity.data.model.BookmarkSuccess
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.GetBookmarkData
import com.landevia.zalrira.android.activity.data.model.GetBookmarkRequest
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.MoctestRequest
import com.landevia.zalrira.android.activity.data.model.PaymentResponse
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.home.Subbutton
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.database.DBHelper
import com.landevia.zalrira.android.activity.databinding.ActivityDownloadArticleDetailsBinding
import com.landevia.zalrira.android.activity.ui.adapter.pageradapter.DownloadNewsDetailPagerAdapter
import com.landevia.zalrira.android.activity.ui.fragment.AskForMobileFragment
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.landevia.zalrira.android.activity.utility.Utils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback

/**
 * The MobileSubmitListener callbacks enterMobile and onDismiss close the mobile-number dialog held
 * in dFragment, and enterMobile continues the mock-test flow with the number it receives.
 */
class DownloadArticleDetailActivity : ActivityBase(), MobileSubmitListener {

    /**
     * Articles shown by the pager, always taken from DetailPageList.getDownload_docs() and
     * replaced on every new intent. Most actions index it with current_index, so it must hold an
     * entry at that position when a toolbar button is tapped.
     */
    private var mFeedList: ArrayList<Doc> = ArrayList()

    /**
     * A new adapter is built on each bindPagerAdapter call, which replaces the previous pages.
     */
    private var newsdetailpageradapter: DownloadNewsDetailPagerAdapter? = null

    /**
     * Remote-config tree that supplies bookmark, payment and mock-test URLs and the mock-test
     * visibility flag. It starts from the application instance and is replaced by the parsed
     * "homejsonnew_ver1.txt" file when that file exists and is not empty.
     */
    private var mHomeJSON: RootJsonCategory? = null

    /**
     * Parsed from the "subcategory" JSON extra, or from the singleton when the extra is empty.
     * bindPagerAdapter does nothing while this is null or has no contenttype.
     */
    var mSubCategory: SubCategory? = null

    /**
     * Taken from the parcelable "category" extra, or from the singleton when the extra is absent;
     * the pager is built only when this is non-null.
     */
    var mCategory: Category? = null

    /**
     * Passed unchanged to the pager adapter; the removal methods below declare a local of the same
     * name that does not touch this field.
     */
    var subUrl: String = ""

    /**
     * Pager heading set by bindPagerAdapter: the current article's TITLE for English readers,
     * otherwise the subcategory's subLabel.
     */
    var title: String = ""

    private var intentdata: Intent? = null

    var related_sub_label: String = ""
    /**
     * Content type from the "type" extra. The bookmark paths overwrite it with the article's own
     * type whenever the two differ, and analytics reads it. The font dialog dereferences it with
     * !!, so it must be set before that dialog is used.
     */
    var type: String? = null
    /**
     * Index of the visible page, first taken from the "clickPostion" extra and then updated by
     * onPageSelected. Share, bookmark and analytics all read mFeedList at this index.
     */
    var current_index = 0

    /**
     * Base link handed to Helper.buildDeepLink when an article is shared through the deep-link
     * path.
     */
    val DEEP_LINK_URL: String = "https://deeplink.example/app"

    var appDatabase: AppDatabase? = null

    private lateinit var binding: ActivityDownloadArticleDetailsBinding
    /**
     * Set when the brightness button is tapped; while it is true, onDestroy leaves the singleton's
     * category and subcategory in place instead of clearing them.
     */
    private var nightModeUsed = false

    /**
     * Labels for the font dialog. The chosen index, 0, 1 or 2, is the value stored under
     * Constants.FONT_SIZE.
     */
    private val items = arrayOf<CharSequence>(" Small ", " Medium ", " Large ")

    var fontdialog: AlertDialog? = null

    /**
     * Set after a font size is picked. onBackPressed then restarts MainActivity with a cleared
     * task instead of only finishing.
     */
    var isfont_change: Boolean = false

    /**
     * Read from the "iscomeFromWidgets" extra; when true, going back restarts MainActivity in a
     * fresh task.
     */
    var iscomeFromWidgets: Boolean = false

    /**
     * Marks a save started from the download button. After a successful login result,
     * getPaymentStatus checks this flag and calls callforlogin(false) again, so the save the user
     * asked for still happens.
     */
    var ismocktestsave: Boolean = false

    var itemsize = 0

    var mSubButton: Subbutton? = null

    /**
     * Time of the last accepted share tap, measured with SystemClock.elapsedRealtime. Both share
     * views read and write it, so together they allow at most one share every 2000 ms.
     */
    private var mLastClickTime: Long = 0

    /**
     * Maps an article ID to a share URL. shareArticle copies a matching entry into the singleton's
     * share URL before it decides how to share.
     */
    var hash_sharearticle: HashMap<String, String> = HashMap()
    /**
     * Cleared by hideMockTestOptions together with the mock-test buttons and labels.
     */
    var isAllFabsVisible: Boolean = false

    /**
     * Title, URL and subcategory for the mock-test web page. callforMocktest and the
     * three-argument sendGA read them.
     */
    var mocktest_subcategory: String = ""
    var mocktest_url: String = ""
    var mocktest_title: String = ""

    //ASK FOR MOBILE
    var dFragment: AskForMobileFragment? = null
    var MY_PERMISSIONS_REQUEST_COARSE_LOCATION = 1

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The views set up in onCreate stay on screen: a fresh layout here would get no pager
        // adapter, toolbar or click listeners.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The night mode is applied before super.onCreate, so the layout inflated below already
        // uses the stored day or night setting.
        val nightMode = Helper.getBooleanValueFromPrefs(this, Constants.NIGHT_MODE)

        if (nightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        super.onCreate(savedInstanceState)
        // Every setup step runs inside one try block. An exception from any step is swallowed, and
        // the screen keeps whatever listeners and views were set up before it.
        try {
            binding = ActivityDownloadArticleDetailsBinding.inflate(layoutInflater)
            setContentView(binding.root)
            // The copy held by the application comes first; a non-empty "homejsonnew_ver1.txt" on
            // disk then replaces it.
            mHomeJSON = caapplication.getInstance()?.mHomeJsonFile
            if (ApplicationUtil.fileExists(this@DownloadArticleDetailActivity, "homejsonnew_ver1.txt")) {
                val mResponse = ApplicationUtil.readFile(this@DownloadArticleDetailActivity, "homejsonnew_ver1.txt")
                Log.e("check:::", "$mResponse")
                if (mResponse.isNullOrEmpty().not()) {
                    mHomeJSON = Gson().fromJson(mResponse, RootJsonCategory::class.java)
                }
            }
            appDatabase = AppDatabase.getInstance(this)
            if (intent != null) {

                intentdata = intent
                iscomeFromWidgets = intent.getBooleanExtra("iscomeFromWidgets", false)

                // The article list always comes from the singleton, never from the intent, so
                // whatever opens this screen must fill DetailPageList first.
                mFeedList = DetailPageList.getInstance().getDownload_docs()

                // The intent extra wins over the singleton; the singleton is used when the extra
                // is null or empty.
                var mSubCategoryStr = intent?.getStringExtra("subcategory")

                if (mSubCategoryStr.isNullOrEmpty()) {

                    mSubCategoryStr = DetailPageList.getInstance().getmSubcategory()
                }

                mCategory = intent?.getParcelableExtra("category")

                if (mCategory == null) {
                    mCategory = DetailPageList.getInstance().getmCategory()
                }
                // Gson returns null for a null string, so when both sources are missing
                // mSubCategory stays null and bindPagerAdapter builds nothing.
                mSubCategory = Gson().fromJson(mSubCategoryStr, SubCategory::class.java)

                // Both branches parse the sub-button the same way; they differ only in where the
                // JSON comes from, the extra or the singleton.
                var mSubButtonStr = intent?.getStringExtra("subbutton")

                if (mSubButtonStr.isNullOrEmpty()) {

                    mSubButtonStr = DetailPageList.getInstance().getSubbutton()

                    mSubButton = Gson().fromJson(mSubButtonStr, Subbutton::class.java)

                } else {

                    mSubButton = Gson().fromJson(mSubButtonStr, Subbutton::class.java)
                }
                // The extra key is spelled "clickPostion" and defaults to 0, so a missing extra
                // opens the first article.
                val mPosition = intent?.getIntExtra("clickPostion", 0)
                type = intent?.getStringExtra("type")

                current_index = mPosition ?: 0

                // Analytics for the opening article is sent here, before the pager exists; later
                // pages send it from onPageSelected.
                sendGA()
            }

            // The pager is built before changeToolbarForArticleDetail runs, so a red
            // local-bookmark icon set during binding stays on the icon view, while the toolbar
            // pass only decides which containers are visible.
            bindPagerAdapter(current_index)

            changeToolbarForArticleDetail()

            binding.tbArticleDetails.ivBackToolbar?.setOnClickListener(View.OnClickListener {
                onBackPressed()
            })

            binding.tbArticleDetails.rlNavigation?.setOnClickListener(View.OnClickListener {
                onBackPressed()
            })

            // Debounce: a tap less than 2000 ms after the last accepted tap is ignored. For
            // example, with the last accepted tap at 10,000 ms, a tap at 11,500 ms (1,500 ms
            // later) is dropped and a tap at 12,100 ms is accepted.
            binding.tbArticleDetails.rlShareToolbar?.setOnClickListener {

                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return@setOnClickListener
                }
                mLastClickTime = SystemClock.elapsedRealtime()

                if (mFeedList.isNotEmpty() && mFeedList[current_index] != null) {
                    shareArticle(mFeedList[current_index])
                }
            }

            // The share icon repeats the container's logic and shares the same mLastClickTime, so
            // a tap on one view blocks a quick tap on the other.
            binding.tbArticleDetails.ivShareToolbar?.setOnClickListener {

                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return@setOnClickListener
                }
                mLastClickTime = SystemClock.elapsedRealtime()

                if (mFeedList.isNotEmpty() && mFeedList[current_index] != null) {
                    shareArticle(mFeedList[current_index])
                }
            }

            // nightModeUsed is set first so that onDestroy keeps the singleton data; the stored
            // NIGHT_MODE value is then passed to Helper.setTheme.
            binding.tbArticleDetails.ivBrightnessToolbar?.setOnClickListener(View.OnClickListener {
                nightModeUsed = true
                val nightMode = Helper.getBooleanValueFromPrefs(this, Constants.NIGHT_MODE)
                Helper.setTheme(this, nightMode)
            })

            // The font-size views are found through the toolbar by id rather than through the
            // binding; either one opens the same dialog.
            val toolbar: Toolbar? = findViewById(R.id.toolbar)
            val imageView: AppCompatImageView? = toolbar?.findViewById(R.id.iv_fontsize_toolbar)
            val tvSubTitle: RelativeLayout? = toolbar?.findViewById(R.id.rl_fontsize_toolbar)

            imageView?.setOnClickListener {
                openDialogforChangefontsize()
            }
            tvSubTitle?.setOnClickListener {
                openDialogforChangefontsize()
            }


            binding.vpArticleDetail?.addOnPageChangeListener(object :
                    ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                ) {
                }

                // Runs on every swipe. It moves current_index to the new page, marks that article
                // read, shows the report button only for articles without a QUIZ_ID, asks the
                // server for its bookmark state and sends analytics.
                override fun onPageSelected(position: Int) {

                    current_index = position
                    // An article without an ID is not marked read.
                    if (mFeedList.isNotEmpty() && !mFeedList[current_index].ID.isNullOrEmpty()) {
                        Helper.markArticleRead(
                            this@DownloadArticleDetailActivity,
                            mFeedList[current_index].ID
                        )
                    }
                    // Errors while reading QUIZ_ID are ignored, and the report button then keeps
                    // its previous visibility.
                    try {
                        val quizid = mFeedList[current_index].QUIZ_ID
                        if (quizid.isNullOrEmpty()) {
                            binding.tbArticleDetails.rlReportToolbar?.visibility = View.VISIBLE
                        } else {
                            binding.tbArticleDetails.rlReportToolbar?.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                    }

                    // This request is asynchronous; the icon changes when the response arrives,
                    // and only if the same article is still visible.
                    checkArticleBookmarkStatusNew()

                    sendGA()
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })

            // The toolbar bookmark icon goes through the online, server-side bookmark path.
            binding.tbArticleDetails.ivBookmarkToolbar?.setOnClickListener {

                callforloginBookmarkOnline(false)

            }

            // The download control uses the local-file bookmark path and sets ismocktestsave
            // first, so the save is retried once a login completes.
            binding.tbArticleDetails.rlDownloadToolbar?.setOnClickListener {

                ismocktestsave = true
                callforlogin(false)

            }
            // A tap on the dimmed background closes the mock-test options.
            binding.viewBg.setOnClickListener {
                hideMockTestOptions()
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Runs when an existing instance receives a new intent. It repeats onCreate's extraction of
     * the list, category, subcategory, sub-button, position and type, then rebinds the pager. It
     * does not reload mHomeJSON or register listeners again, because those from onCreate are still
     * attached.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {

            intentdata = intent
            println("intent data==$intent")
            mFeedList = DetailPageList.getInstance().getDownload_docs()

            var mSubCategoryStr = intent.getStringExtra("subcategory")

            try {
                // Only this read is wrapped, so a failure here leaves iscomeFromWidgets unchanged
                // and the rest of the method still runs.
                iscomeFromWidgets = intent.getBooleanExtra("iscomeFromWidgets", false)
            } catch (e: Exception) {
            }

            if (mSubCategoryStr.isNullOrEmpty()) {

                mSubCategoryStr = DetailPageList.getInstance().getmSubcategory()
            }

            mCategory = intent.getParcelableExtra<Category>("category")
            if (mCategory == null) {
                mCategory = DetailPageList.getInstance().getmCategory()
            }

            mSubCategory = Gson().fromJson(mSubCategoryStr, SubCategory::class.java)

            var mSubButtonStr = intent.getStringExtra("subbutton")

            if (mSubButtonStr.isNullOrEmpty()) {

                mSubButtonStr = DetailPageList.getInstance().getSubbutton()

                mSubButton = Gson().fromJson(mSubButtonStr, Subbutton::class.java)

            } else {
                mSubButton = Gson().fromJson(mSubButtonStr, Subbutton::class.java)
            }

            val mPosition = intent.getIntExtra("clickPostion", 0)
            type = intent.getStringExtra("type")

            // Here the position is used as given, because getIntExtra never returns null (unlike
            // onCreate's nullable chain).
            current_index = mPosition

            // In this path the pager is rebound before analytics is sent, the reverse of onCreate.
            bindPagerAdapter(current_index)

            sendGA()
        }
    }

    /**
     * Hides the mock-test buttons, their labels and the dimmed background, and clears
     * isAllFabsVisible.
     */
    fun hideMockTestOptions() {
        binding.gotoSscFab.isVisible = false
        binding.gotoIasmockFab.isVisible = false
        binding.gotoBankingmockFab.isVisible = false
        binding.gotoSscmockActionText.isVisible = false
        binding.gotoBankingmockActionText.isVisible = false
        binding.gotoIasmockFab.isVisible = false
        binding.viewBg.isVisible = false
        isAllFabsVisible = false
    }

    /**
     * Sets the toolbar for article reading: font size, share and back stay visible, and bookmark,
     * download, brightness, profile, help, notify, drawer and search are hidden. The report button
     * is hidden until onPageSelected decides on it from QUIZ_ID.
     */
    private fun changeToolbarForArticleDetail() {

        binding.tbArticleDetails.rlBookmarkToolbar?.visibility = View.GONE
        binding.tbArticleDetails.rlDownloadToolbar?.visibility = View.GONE
        binding.tbArticleDetails.rlBrightnessToolbar?.visibility = View.GONE
        binding.tbArticleDetails.rlProfileToolbar?.visibility = View.GONE
        binding.tbArticleDetails.rlHelpToolbar?.visibility = View.GONE
        binding.tbArticleDetails.rlNotifyToolbar?.visibility = View.GONE
        binding.tbArticleDetails.rlFontsizeToolbar?.visibility = View.VISIBLE
        binding.tbArticleDetails.rlShareToolbar?.visibility = View.VISIBLE
        binding.tbArticleDetails.ivBackToolbar?.visibility = View.VISIBLE
        binding.tbArticleDetails.ivDrawerToolbar?.visibility = View.GONE
        binding.tbArticleDetails.rlSearchToolbar.isVisible = false

        binding.tbArticleDetails.rlReportToolbar.isVisible = false

        // The subcategory id is matched by substring, so an id such as "ssc_gk" counts as a match.
        if (mSubCategory?.id?.contains("banking") == true || mSubCategory?.id?.contains("ssc") == true || mSubCategory?.id?.contains(
                        "ias"
                ) == true
        ) {
            binding.gotoBankingmockFab?.isVisible = false
            binding.gotoBankingmockActionText.isVisible = false
            binding.gotoIasmockFab.isVisible = false
            binding.gotoIasmockFab.isVisible = false
            binding.gotoSscFab.isVisible = false
            binding.gotoSscmockActionText.isVisible = false
            var ismockshow = false

            // The mock-test entry and its container are shown only when is_show_mocktest_detail is
            // exactly "yes"; a null config, an empty value or any other text hides them.
            if (!mHomeJSON?.items?.is_show_mocktest_detail.isNullOrEmpty() && mHomeJSON?.items?.is_show_mocktest_detail == "yes") {
                binding.gotoMocktest.isVisible = true
                binding.clMocktest.isVisible = true
                ismockshow = true
            }
            if (!ismockshow) {
                binding.gotoMocktest.isVisible = false
                binding.clMocktest.isVisible = false
            }
        } else {
            binding.gotoBankingmockFab?.isVisible = false
            binding.gotoBankingmockActionText.isVisible = false
            binding.gotoIasmockFab.isVisible = false
            binding.gotoIasmockFab.isVisible = false
            binding.gotoSscFab.isVisible = false
            binding.gotoSscmockActionText.isVisible = false
            var ismockshow = false

            // The same visibility rule as above: only an exact "yes" shows the mock-test entry.
            if (!mHomeJSON?.items?.is_show_mocktest_detail.isNullOrEmpty() && mHomeJSON?.items?.is_show_mocktest_detail == "yes") {
                binding.gotoMocktest.isVisible = true
                binding.clMocktest.isVisible = true
                ismockshow = true
            }
            if (!ismockshow) {
                binding.gotoMocktest.isVisible = false
                binding.clMocktest.isVisible = false
            }
        }
        // The background overlay always starts hidden, whatever branch ran.
        binding.viewBg.isVisible = false
    }

    /**
     * super.onBackPressed runs first, then the two flags decide whether MainActivity is restarted.
     * CLEAR_TASK together with NEW_TASK clears the back stack, so the home screen is rebuilt after
     * a font change or a widget launch. finish() is called on every path.
     */
    override fun onBackPressed() {
        super.onBackPressed()


        if (isfont_change) {
            val mainIntent = Intent(this, MainActivity::class.java)
            mainIntent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            startActivity(mainIntent)
        } else if (iscomeFromWidgets) {

            val mainIntent = Intent(this, MainActivity::class.java)
            mainIntent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            startActivity(mainIntent)
        }
        finish()
    }

    /**
     * The singleton's category and subcategory are cleared unless the brightness button was used,
     * in which case they are kept.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!nightModeUsed) {
            DetailPageList.getInstance().setmCategory(null)
            DetailPageList.getInstance().setmSubcategory("")
        }
    }

    /**
     * Returns true only when the bookmark JSON parses and contains an entry whose ID equals id
     * exactly. Null or empty input, a parse error and entries with a null ID all give false. For
     * example, with bookmarks [{ID:"12"},{ID:"7"}], the id "7" gives true and "70" gives false.
     */
    private fun isLocallyBookmarked(bookmarkjson: String?, id: String?): Boolean {
        if (bookmarkjson.isNullOrEmpty() || id.isNullOrEmpty()) return false
        val model = try {
            Gson().fromJson(bookmarkjson, ArticleBookmarkListResponse::class.java)
        } catch (e: Exception) {
            null
        }
        return model?.bookmarks?.any { it?.ID == id } == true
    }

    /**
     * Always stores the flag on the given article. The icon is repainted only when that same
     * object, compared by identity with ===, is still at current_index. This way, a response for
     * an article the user has swiped away from cannot change the icon of the page now on screen.
     */
    private fun applyOnlineBookmarkState(doc: Doc, bookmarked: Boolean) {
        doc.isBookmarkonline = bookmarked
        if (mFeedList.getOrNull(current_index) === doc) {
            binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                            resources,
                            if (bookmarked) R.drawable.ic_bookmark_red else R.drawable.ic_bookmark,
                            null
                    )
            )
        }
    }

    /**
     * Builds the pager only when the list is not empty, the subcategory and its contenttype are
     * non-null, and the category is non-null; otherwise it returns silently. The title comes from
     * current_index, while pos is used only to choose the page, so callers pass current_index to
     * keep the two the same.
     */
    fun bindPagerAdapter(pos: Int) {

        if (mFeedList != null && mFeedList.isNotEmpty() && mSubCategory != null && mSubCategory?.contenttype != null) {

            if (mFeedList[current_index].TITLE.isNullOrEmpty().not()
            ) {

                // The title depends on the language preference: when it equals KEY_LANG_ENGLISH
                // the article title is used, otherwise the subcategory's subLabel, which must be
                // non-null because of the !!.
                if (Helper.getIntValueFromPrefs(this, "preferred_language") == Constants.KEY_LANG_ENGLISH
                ) {
                    title = mFeedList.getOrNull(current_index)?.TITLE.toString()
                } else {

                    title = mSubCategory?.subLabel!!
                }
            }

            if (mSubCategory != null && mCategory != null) {

                // The adapter gets the subcategory type, subcategory and category with !!, which
                // holds because the enclosing check already rules out null for the last two.
                newsdetailpageradapter =
                        DownloadNewsDetailPagerAdapter(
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
                binding.vpArticleDetail?.adapter = newsdetailpageradapter
                // Errors from the refresh and from setting the off-screen limit are ignored, and
                // the method still moves to pos.
                try {
                    newsdetailpageradapter?.notifyDataSetChanged()
                    binding.vpArticleDetail?.offscreenPageLimit = 1
                } catch (_: Exception) {
                }
                binding.vpArticleDetail?.setCurrentItem(pos)

                // The local file can only turn the icon red. When the article is not in the file,
                // nothing here resets the icon, so it keeps whatever drawable it already had.
                if (
                    mFeedList.getOrNull(current_index) != null
                    && mFeedList.getOrNull(current_index)?.ID.isNullOrEmpty().not()
                    && ApplicationUtil.fileExists(this, "cabookmarks.txt")
                ) {
                    val bookmarkjson = ApplicationUtil.readFile(this, "cabookmarks.txt")


                    // Presence is an exact ID match against the parsed bookmarks list. A match
                    // turns the icon red.
                    if (
                        mFeedList.getOrNull(current_index)?.ID.isNullOrEmpty().not()
                        && !bookmarkjson.isNullOrEmpty()
                        && isLocallyBookmarked(bookmarkjson, mFeedList.getOrNull(current_index)?.ID)
                    ) {

                        binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                        resources,
                                        R.drawable.ic_bookmark_red,
                                        null
                                )
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends a share event, then picks one of three routes: a text share with a YouTube watch link
     * when the article has a video ID, a plain-text share from the article body when no share URL
     * is known anywhere, or Helper.buildDeepLink otherwise. mSubCategory and its contenttype must
     * be non-null because of the !! in the analytics call.
     */
    fun shareArticle(movie: Doc?) {

        try {
            val eventProperties = HashMap<String, Any>()
            eventProperties["Screen Type"] = "Detail"
            eventProperties["Screen Name"] = "Article List"
            eventProperties["Content deeplink shared url"] = "${movie?.URL_TITLE}"
            eventProperties["Type of Content Shared"] = "${movie?.type}"
            Helper.sendEventOnCleverTap(getApplicationContext(), "Shared", eventProperties)
        } catch (e: Exception) {
        }

        Helper.sendEventNameToGA(
                this,
                "Share",
                "Article List",
                "Share",
                mSubCategory?.contenttype!!
        )

        if (movie != null) {

            // A cached URL for this ID goes into the singleton first. This makes the longLink
            // check below find a link, so the deep-link route is used instead of the plain-text
            // one.
            if (hash_sharearticle.containsKey(movie.ID)) {
                DetailPageList.getInstance().setShare_url(hash_sharearticle.get(movie.ID))
            }

            // A null video ID becomes "", which chooses the non-video route.
            val YtLink = movie.YOUTUBE_VIDEO_ID?.toString() ?: ""
            if (YtLink != "") {

                val body = "" +
                        "${movie.TITLE}" +
                        "${
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                                    movie.SUMMARY,
                                    Html.FROM_HTML_MODE_COMPACT
                            ) else Html.fromHtml(movie.SUMMARY)
                        }" +
                        "https://www.youtube.com/watch?v=${movie.YOUTUBE_VIDEO_ID}" +
                        "To Read More Download #1 Current Affairs App${Constants.APP_GOOGLE_PLAY_URL}"
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sub: ${movie.TITLE}")
                sendIntent.putExtra(Intent.EXTRA_TEXT, body)
                startActivity(Intent.createChooser(sendIntent, "Share this Article"))
            } else {

                // The plain-text route is taken only when URL_TITLE, SHARE_URL and the singleton's
                // share URL are all empty. It returns early so buildDeepLink is not called as
                // well.
                if (TextUtils.isEmpty(movie.URL_TITLE) && TextUtils.isEmpty(movie.SHARE_URL)) {

                    val longLink = DetailPageList.getInstance().getShare_url()

                    if (longLink.isNullOrEmpty()) {

                        val implicitBody = """
                    ${movie.TITLE}
                    ${Html.fromHtml(movie.BODY)}
                    
                    To Read More Download #1 Current Affairs App 
                    
                    ${Constants.APP_GOOGLE_PLAY_URL}
                    """.trimIndent()
                        val implicitIntent = Intent()
                        implicitIntent.action = Intent.ACTION_SEND
                        implicitIntent.type = "text/plain"
                        implicitIntent.putExtra(Intent.EXTRA_SUBJECT, "Sub: ${movie.TITLE}")
                        implicitIntent.putExtra(Intent.EXTRA_TEXT, implicitBody)
                        startActivity(Intent.createChooser(implicitIntent, "Share this Article"))
                        return
                    }
                }

                // Reached whenever the article has URL_TITLE or SHARE_URL, or when the singleton
                // holds a share URL.
                Helper.buildDeepLink(this, DEEP_LINK_URL, movie)
            }
        }
    }

    /**
     * Checks the local database for rows with the current article's ID: red icon if at least one
     * exists, ic_save1 otherwise. The database is cleaned up in finally, even when the lookup
     * throws.
     */
    private fun checkArticleBookmarkStatus() {

        val appDatabase: AppDatabase = AppDatabase.getInstance(this)

        try {

            if (appDatabase.getBookMarksDao()
                        .checkBookMarkStatus(mFeedList[current_index].ID).size > 0
            ) {

                binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                        ResourcesCompat.getDrawable(resources, R.drawable.ic_bookmark_red, null)
                )
            } else {

                binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                        ResourcesCompat.getDrawable(resources, R.drawable.ic_save1, null)
                )
            }
        } catch (e: Exception) {

        } finally {
            appDatabase.cleanUp()
        }
    }

    /**
     * Asks the server whether the current article is bookmarked. This happens only with internet
     * access and a stored login that has an email; without them the icon and the article's flag
     * stay as they are. The service is built only when the config has base_url_testchampion_new. A
     * response whose data list is not empty means bookmarked; an empty list, an error response, an
     * exception or a network failure all mean not bookmarked.
     */
    private fun checkArticleBookmarkStatusNew() {

        if (Utils.isInternetAvailable(this)) {

            val loginModelJson = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)

            if (!loginModelJson.isNullOrEmpty()) {

                val loginModel = Gson().fromJson(loginModelJson, Login::class.java)

                if (!TextUtils.isEmpty(loginModel.getmEmail())) {

                    try {
                        if (mFeedList[current_index].ID.isNullOrEmpty().not()) {
                            val service =
                                    mHomeJSON?.items?.base_url_testchampion_new?.let { baseUrl ->
                                        RestHttpApiClient.getClient1(baseUrl)
                                                .create(NetworkService::class.java)
                                    }

                            if (service != null) {

                                // With no get_bookmark_new in the config, the request is sent to
                                // an empty sub-URL.
                                var getbookmark_subUrl: String = ""
                                if (mHomeJSON?.items?.get_bookmark_new.isNullOrEmpty().not()) {
                                    getbookmark_subUrl = mHomeJSON?.items?.get_bookmark_new!!
                                }

                                // The request body is JSON holding the site name, the user's email
                                // and the article ID; the email and ID are non-null at this point
                                // because of the checks above.
                                val getbookmarkreq = GetBookmarkRequest(
                                    Constants.siteName,
                                    loginModel.getmEmail()!!,
                                    mFeedList[current_index].ID!!
                                )

                                val gson = Gson()
                                val announcementJson = gson.toJson(getbookmarkreq)

                                val mCall: Call<GetBookmarkData>? = service.getbookmarkArticle1(
                                        getbookmark_subUrl,
                                        RequestBody.create(
                                                "application/json; charset=utf-8".toMediaTypeOrNull(),
                                                announcementJson.toString()
                                        )
                                )

                                // The article is captured before the call is queued, so the result
                                // is stored on the article that was asked about even if
                                // current_index changes before the response.
                                val requestedDoc = mFeedList[current_index]
                                mCall?.enqueue(object : Callback<GetBookmarkData?> {
                                    override fun onResponse(
                                            call: Call<GetBookmarkData?>,
                                            response: retrofit2.Response<GetBookmarkData?>
                                    ) {

                                        if (response.isSuccessful && response.body() != null) {
                                            try {
                                                if (response.body() != null && response.body()!!.data.isNullOrEmpty()
                                                                .not() && response.body()!!.data!!.size > 0
                                                ) {
                                                    applyOnlineBookmarkState(requestedDoc, true)
                                                } else {
                                                    applyOnlineBookmarkState(requestedDoc, false)
                                                }
                                            } catch (e: Exception) {
                                                applyOnlineBookmarkState(requestedDoc, false)
                                                println("")
                                            }
                                        } else {
                                            applyOnlineBookmarkState(requestedDoc, false)
                                        }
                                    }

                                    override fun onFailure(call: Call<GetBookmarkData?>, t: Throwable) {
                                        println("error")
                                        applyOnlineBookmarkState(requestedDoc, false)
                                    }
                                })
                            }
                        } else {

                            // An article without an ID is treated as not bookmarked and shows the
                            // plain icon straight away, with no request.
                            mFeedList[current_index].isBookmarkonline = false

                            binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                    ResourcesCompat.getDrawable(resources, R.drawable.ic_bookmark, null)
                            )
                        }
                    } catch (e: Exception) {
                    } finally {
                        appDatabase?.cleanUp()
                    }
                }
            }
        }
    }

    /**
     * Local-file bookmark flow when ismocktest is false, or mock-test launch when it is true. Both
     * need a stored login JSON with a non-empty email; otherwise LoginActivity opens with
     * screentype "download" and request code 1234, and onActivityResult picks up the result.
     */
    fun callforlogin(ismocktest: Boolean) {

        val loginModelJson = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)

        if (!loginModelJson.isNullOrEmpty()) {

            val loginModel = Gson().fromJson(loginModelJson, Login::class.java)

            if (!TextUtils.isEmpty(loginModel.getmEmail())) {


                var bookmark_request: ArticleBookmarkAddRequest? = null

                if (!ismocktest) {

                    val doc = mFeedList[current_index]

                    val latestthumbnailUrl: String?

                    if (doc.THUMBNAIL_PATH.isNullOrEmpty().not() && doc.THUMBNAIL_PATH!!.contains(
                                    "img.example"
                            )
                    ) {
                        latestthumbnailUrl = doc.THUMBNAIL_PATH
                    } else if (doc.PATH.isNullOrEmpty().not() && doc.PATH!!.contains("img.example")) {

                        latestthumbnailUrl = doc.PATH
                    } else if (doc.THUMBNAIL_PATH.isNullOrEmpty().not()) {

                        latestthumbnailUrl = doc.THUMBNAIL_PATH
                    } else if (doc.PATH.isNullOrEmpty().not()) {

                        latestthumbnailUrl = doc.PATH
                    } else {

                        latestthumbnailUrl = ""
                    }

                    //LANGUAGE ID
                    if (doc.LANGUAGE_ID.isNullOrEmpty().not() && (doc.LANGUAGE_ID == "1" || doc.LANGUAGE_ID == "2")) {
                        if (doc.LANGUAGE_ID != Helper.getIntValueFromPrefs(this, "preferred_language").toString()) {
                            doc.LANGUAGE_ID = Helper.getIntValueFromPrefs(
                                    this,
                                    "preferred_language"
                            ).toString()
                        }
                    } else {

                        doc.LANGUAGE_ID =
                                "${Helper.getIntValueFromPrefs(this, "preferred_language")}"
                    }

                    //TYPE
                    if (doc.type.isNullOrEmpty().not() && doc.type.equals(type, true).not()) {
                        type = doc.type
                    }

                    // Every article field passed here, as well as userID and type, must be
                    // non-null; any null throws at its !! before the request exists.
                    bookmark_request =
                            ArticleBookmarkAddRequest(
                                    "article_doc_type",
                                    loginModel.getmEmail()!!,
                                    loginModel.userID!!,
                                    doc.ID!!,
                                    doc.LANGUAGE_ID!!,
                                    latestthumbnailUrl!!,
                                    doc.TITLE!!,
                                    type!!,
                                    doc.SUMMARY!!,
                                    doc.BODY!!,
                                    doc.PUBLISH_DATE!!,
                                    doc.AUTHOR!!
                            )

                    bookmark_request?.let { addremoveArticleBookmarkDetails(it, loginModel) }
                } else {

                    // The mock-test branch needs a connection. With a stored mobile number the
                    // test opens at once; without one the mobile dialog is shown, and enterMobile
                    // continues the flow after the number is entered.
                    if (Helper.isConnected(this)) {
                        if (loginModel?.mobile.isNullOrEmpty().not()) {

                            callforMocktest(loginModel, this, mocktest_title, mocktest_url)
                        } else {

                            dFragment = AskForMobileFragment.newInstance()
                            dFragment?.show(supportFragmentManager, "mobile_screen")
                        }
                    } else {
                        MyToast.getToast(
                                this, getResources()?.getString(R.string.no_internet)
                        )
                    }
                }
            } else {
                val mIntent = Intent(this, LoginActivity::class.java)
                mIntent.putExtra("screentype", "download")
                startActivityForResult(mIntent, 1234)
            }
        } else {
            val mIntent = Intent(this, LoginActivity::class.java)
            mIntent.putExtra("screentype", "download")
            startActivityForResult(mIntent, 1234)
        }
    }

    /**
     * Online bookmark flow. It normalises the article's language and type as callforlogin does,
     * then builds a request only when URL_TITLE, the email and the ID are all non-null; if any is
     * null nothing happens. Without a stored login email, LoginActivity opens with screentype
     * "bookmark" and request code 1234.
     */
    fun callforloginBookmarkOnline(ismocktest: Boolean) {

        val loginModelJson = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)

        if (!loginModelJson.isNullOrEmpty()) {

            val loginModel = Gson().fromJson(loginModelJson, Login::class.java)

            if (!TextUtils.isEmpty(loginModel.getmEmail())) {

                var bookmark_request_latest: ArticleBookmarkAddRequestLatest? = null

                if (!ismocktest) {

                    val doc = mFeedList[current_index]

                    // Same normalisation as in callforlogin: the article's LANGUAGE_ID always ends
                    // equal to the preferred language.
                    if (doc.LANGUAGE_ID.isNullOrEmpty().not() && (doc.LANGUAGE_ID == "1" || doc.LANGUAGE_ID == "2")) {
                        if (doc.LANGUAGE_ID != Helper.getIntValueFromPrefs(this, "preferred_language").toString()) {
                            doc.LANGUAGE_ID = Helper.getIntValueFromPrefs(
                                    this,
                                    "preferred_language"
                            ).toString()
                        }
                    } else {

                        doc.LANGUAGE_ID =
                                "${Helper.getIntValueFromPrefs(this, "preferred_language")}"
                    }

                    //TYPE
                    if (doc.type.isNullOrEmpty().not() && doc.type.equals(type, true).not()) {
                        type = doc.type
                    }

                    if (doc.URL_TITLE != null && loginModel.getmEmail() != null && doc.ID != null) {

                        // The text fields go through string templates, so a null TITLE,
                        // THUMBNAIL_PATH or SUMMARY is sent as the text "null" rather than
                        // failing.
                        bookmark_request_latest =
                                ArticleBookmarkAddRequestLatest(
                                        "${doc.TITLE}",
                                        "${doc.URL_TITLE}",
                                        "${doc.THUMBNAIL_PATH}",
                                        "${doc.SUMMARY}",
                                        Constants.siteName,
                                        loginModel.getmEmail()!!, doc.ID!!
                                )
                    }


                    bookmark_request_latest?.let {
                        addremoveArticleBookmarkDetailsBookmarkOnline(
                                it, loginModel
                        )
                    }
                } else {

                    if (Helper.isConnected(this)) {

                        if (loginModel?.mobile.isNullOrEmpty().not()) {

                            callforMocktest(loginModel, this, mocktest_title, mocktest_url)
                        } else {

                            dFragment = AskForMobileFragment.newInstance()
                            dFragment?.show(supportFragmentManager, "mobile_screen")
                        }
                    } else {
                        MyToast.getToast(
                                this, getResources()?.getString(R.string.no_internet)
                        )
                    }
                }
            } else {

                val mIntent = Intent(this, LoginActivity::class.java)
                mIntent.putExtra("screentype", "bookmark")
                startActivityForResult(mIntent, 1234)
            }
        } else {

            val mIntent = Intent(this, LoginActivity::class.java)
            mIntent.putExtra("screentype", "bookmark")
            startActivityForResult(mIntent, 1234)
        }
    }

    /**
     * Toggles the current article in "cabookmarks.txt". If the file holds its ID, that entry is
     * removed, the file is saved, the icon turns plain and a removal message is shown. Otherwise
     * callforAddBookmark receives the current file text, or "" when there is no file. Any
     * exception is swallowed.
     */
    fun addremoveArticleBookmarkDetails(
            bookmark_request: ArticleBookmarkAddRequest, model: Login
    ) {

        try {

            val doc = mFeedList[current_index]

            if (ApplicationUtil.fileExists(this, "cabookmarks.txt")) {
                val bookmarkjson = ApplicationUtil.readFile(this, "cabookmarks.txt")

                // The same exact-ID lookup in the parsed file decides removal, and only an entry
                // whose ID is exactly equal is removed.
                if (doc.ID.isNullOrEmpty().not() && !bookmarkjson.isNullOrEmpty() && isLocallyBookmarked(
                                bookmarkjson, doc.ID!!
                        )
                ) {

                    var subUrl: String = ""

                    if (mHomeJSON?.items?.delete_bookmark.isNullOrEmpty().not()) {
                        subUrl = mHomeJSON?.items?.delete_bookmark!!
                    }

                    //LANGUAGE ID
                    if (doc.LANGUAGE_ID.isNullOrEmpty().not() && (doc.LANGUAGE_ID == "1" || doc.LANGUAGE_ID == "2")) {
                        if (doc.LANGUAGE_ID != Helper.getIntValueFromPrefs(this, "preferred_language").toString()) {
                            doc.LANGUAGE_ID = Helper.getIntValueFromPrefs(
                                    this,
                                    "preferred_language"
                            ).toString()
                        }
                    } else {

                        doc.LANGUAGE_ID =
                                "${Helper.getIntValueFromPrefs(this, "preferred_language")}"
                    }

                    // A one-element list drives the removal loop below, which takes each request's
                    // ID in turn.
                    var deleterequest = BookmarkRemoveRequest(
                            doc.ID!!,
                            model.getmEmail(),
                            model.userID,
                            doc.LANGUAGE_ID!!
                    )

                    val listobj = ArrayList<BookmarkRemoveRequest>()
                    listobj.add(deleterequest)

                    // The file is parsed a second time here; the loop removes the first bookmark
                    // whose ID equals the request's and then stops. For example, IDs [A, B, C]
                    // with request B remove index 1 and leave [A, C].
                    val model1 = Gson().fromJson(bookmarkjson, ArticleBookmarkListResponse::class.java)
                    if (listobj.isNotEmpty() && !model1?.bookmarks.isNullOrEmpty()) {
                        for (index in listobj.indices) {

                            for (index_file in model1?.bookmarks?.indices!!) {
                                if (model1?.bookmarks?.get(index_file)?.ID == listobj[index].ID) {
                                    model1?.bookmarks?.removeAt(index_file)
                                    break
                                }
                                if (index_file == model1?.bookmarks?.size!! - 1) {
                                    break
                                }
                            }
                            if (index == listobj?.size!! - 1) {
                                break
                            }
                        }
                    }


                    // The whole model, minus the removed entry, is written back over the file.
                    Helper.savejsonfile(this, Gson().toJson(model1), "cabookmarks.txt")

                    binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.ic_bookmark,
                                    null
                            )
                    )

                    //CLEVERTAP EVENT
                    bookmark_request.TITLE?.let {
                        Helper.sendCleverTapBookmarkEvent(
                                this, "del", "$type", it
                        )
                    }

                    MyToast.getToast(
                            this, getResources()?.getString(R.string.bookmark_removed_successfully)
                    )
                } else {
                    // A null file read becomes "", which makes callforAddBookmark start a new
                    // list.
                    callforAddBookmark(bookmark_request, bookmarkjson ?: "")
                }
            } else {
                callforAddBookmark(bookmark_request, "")
            }
        } catch (e: Exception) {
            println("")
        }
    }

    /**
     * Toggles the server bookmark based on the article's isBookmarkonline flag, which the status
     * check and applyOnlineBookmarkState keep up to date. With no internet a message is shown and
     * nothing is sent. With no base_url_testchampion_new in the config, the service is null and
     * neither branch sends anything.
     */
    fun addremoveArticleBookmarkDetailsBookmarkOnline(
            bookmark_request: ArticleBookmarkAddRequestLatest, model: Login
    ) {

        try {

            if (!Utils.isInternetAvailable(this)) {
                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                return
            }

            val service = mHomeJSON?.items?.base_url_testchampion_new?.let { baseUrl ->
                RestHttpApiClient.getClient1(baseUrl).create(NetworkService::class.java)
            }
            // This local subUrl only carries the delete path from the config; it does not change
            // the subUrl field.
            var subUrl: String = ""
            val doc = mFeedList[current_index]

            if (doc.ID.isNullOrEmpty().not()) {

                if (doc.isBookmarkonline.not()) {
                    if (service != null) {
                        callforAddBookmarkOnline(service, bookmark_request, "")
                    }
                } else {

                    if (service != null) {

                        if (mHomeJSON?.items?.delete_bookmark_new.isNullOrEmpty().not()) {
                            subUrl = mHomeJSON?.items?.delete_bookmark_new!!
                        }

                        if (doc.LANGUAGE_ID.isNullOrEmpty().not() && (doc.LANGUAGE_ID == "1" || doc.LANGUAGE_ID == "2")) {
                            if (doc.LANGUAGE_ID != Helper.getIntValueFromPrefs(this, "preferred_language").toString()) {
                                doc.LANGUAGE_ID = Helper.getIntValueFromPrefs(
                                        this,
                                        "preferred_language"
                                ).toString()
                            }
                        } else {

                            doc.LANGUAGE_ID =
                                    "${Helper.getIntValueFromPrefs(this, "preferred_language")}"
                        }

                        if (doc.ID.isNullOrEmpty().not() && doc.LANGUAGE_ID.isNullOrEmpty()
                                        .not()
                        ) {

                            // Without an email this is null; Gson serialises null as the text
                            // "null", and that becomes the request body.
                            val deleterequest = model.getmEmail()?.let {
                                BookmarkRemoveRequestNew(
                                        Constants.siteName,
                                        it,
                                        doc.ID!!
                                )
                            }

                            val gson = Gson()
                            val announcementJson = gson.toJson(deleterequest)

                            val mCall: Call<BookmarkSuccess>? = service.removeBookmark1(
                                    subUrl,
                                    RequestBody.create(
                                            "application/json; charset=utf-8".toMediaTypeOrNull(),
                                            announcementJson.toString()
                                    )
                            )

                            // The progress view stays up until onResponse or onFailure hides it.
                            binding.progresslayout?.progressHome?.visibility = View.VISIBLE

                            mCall?.let { call ->
                                call.enqueue(object : Callback<BookmarkSuccess?> {
                                    override fun onResponse(
                                            call: Call<BookmarkSuccess?>,
                                            response: retrofit2.Response<BookmarkSuccess?>
                                    ) {
                                        binding.progresslayout?.progressHome?.visibility = View.GONE
                                        if (response.isSuccessful && response.body() != null) {
                                            try {
                                                // The state is cleared only when data contains
                                                // "Bookmark Deleted Successfully" exactly, with
                                                // matching case. Any other successful response hides
                                                // the progress view and leaves the flag and icon
                                                // unchanged.
                                                if (response.body()?.data.isNullOrEmpty()
                                                                .not() && response.body()?.data!!.contains(
                                                                "Bookmark Deleted Successfully"
                                                        )
                                                ) {
                                                    applyOnlineBookmarkState(doc, false)

                                                    bookmark_request.url?.let {
                                                        Helper.sendCleverTapBookmarkEvent(
                                                                this@DownloadArticleDetailActivity,
                                                                "del",
                                                                "$type",
                                                                it
                                                        )
                                                    }

                                                    MyToast.getToast(
                                                            this@DownloadArticleDetailActivity,
                                                            getResources()?.getString(R.string.bookmark_removed_successfully)
                                                    )
                                                }
                                            } catch (e: Exception) {
                                            }
                                        } else {
                                            binding.progresslayout?.progressHome?.visibility = View.GONE
                                            MyToast.getToast(
                                                    this@DownloadArticleDetailActivity,
                                                    getString(R.string.someerror)
                                            )
                                        }
                                    }

                                    override fun onFailure(call: Call<BookmarkSuccess?>, t: Throwable) {
                                        println("error")
                                        binding.progresslayout?.progressHome?.visibility = View.GONE
                                        MyToast.getToast(
                                                this@DownloadArticleDetailActivity,
                                                getString(R.string.someerror)
                                        )
                                    }
                                })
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
     * Builds a Bookmark from the request and puts it at index 0, so the newest bookmark comes
     * first. Summary, Body, Date and Author must be non-null because of the !!. When fileContent
     * is empty, a new one-entry list is created instead of parsing it. The file is then rewritten,
     * the icon turns red and a saved message is shown.
     */
    fun callforAddBookmark(bookmark_request: ArticleBookmarkAddRequest, fileContent: String) {

        val bookmark = Bookmark(
                bookmark_request.BOOKMARK_SECTION,
                bookmark_request.ID,
                bookmark_request.LANGUAGE_ID,
                bookmark_request.THUMBNAIL_PATH,
                bookmark_request.TITLE,
                bookmark_request.TYPE,
                bookmark_request.Summary!!,
                bookmark_request.Body!!,
                bookmark_request.Date!!,
                bookmark_request.Author!!
        )

        var model: ArticleBookmarkListResponse? = null
        if (fileContent.isNotEmpty()) {
            model =
                    Gson().fromJson(fileContent, ArticleBookmarkListResponse::class.java)
            model?.bookmarks?.add(0, bookmark)
        } else {
            val bookmarksList = ArrayList<Bookmark>()
            bookmarksList.add(bookmark)
            model = ArticleBookmarkListResponse(bookmarksList)
        }

        Helper.savejsonfile(this, Gson().toJson(model), "cabookmarks.txt")

        binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_bookmark_red,
                        null
                )
        )

        //CLEVERTAP EVENT
        Helper.sendCleverTapBookmarkEvent(this, "Add", "$type", bookmark_request.TITLE)

        MyToast.getToast(this, getResources()?.getString(R.string.bookmark_saved_successfully))
    }

    /**
     * Posts the bookmark JSON to add_bookmark_new, or to an empty sub-URL when the config lacks
     * it. The data text decides the result: containing "SUCCESS" marks the article bookmarked and
     * shows a saved message; containing "Already Bookmarked" shows that text and also marks it
     * bookmarked; anything else, an error response or a failure shows the generic error.
     */
    fun callforAddBookmarkOnline(
            networkService: NetworkService, bookmark_request: ArticleBookmarkAddRequestLatest, fileContent: String
    ) {

        val updatedSubUrl = if (mHomeJSON?.items?.add_bookmark_new.isNullOrEmpty().not()) {
            mHomeJSON?.items?.add_bookmark_new!!
        } else {
            ""
        }
        val gson = Gson()
        val announcementJson = gson.toJson(bookmark_request)

        val body = RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                announcementJson.toString()
        )

        println("bookmark request =$announcementJson")

        val mCall = networkService.addBookmark1(updatedSubUrl, body)
        // Captured before the call is queued, so the response updates the article that was tapped
        // even after a swipe.
        val requestedDoc = mFeedList[current_index]

        mCall?.let {
            it.enqueue(object : Callback<BookmarkSuccess?> {
                override fun onResponse(
                        call: Call<BookmarkSuccess?>,
                        response: retrofit2.Response<BookmarkSuccess?>
                ) {

                    if (response.isSuccessful && response.body() != null) {
                        try {
                            if (response.body() != null && response.body()?.data.isNullOrEmpty()
                                            .not() && response.body()?.data!!.contains("SUCCESS")
                            ) {

                                applyOnlineBookmarkState(requestedDoc, true)

                                //CLEVERTAP EVENT
                                Helper.sendCleverTapBookmarkEvent(
                                        this@DownloadArticleDetailActivity,
                                        "Add Bookmark",
                                        "$type",
                                        bookmark_request.url
                                )
                                MyToast.getToast(
                                        this@DownloadArticleDetailActivity,
                                        getResources()?.getString(R.string.bookmark_saved_successfully)
                                )

                            } else if (response.body() != null && response.body()?.data.isNullOrEmpty()
                                            .not() && response.body()?.data!!.contains("Already Bookmarked")
                            ) {
                                MyToast.getToast(
                                        this@DownloadArticleDetailActivity, "Already Bookmarked"
                                )
                                applyOnlineBookmarkState(requestedDoc, true)
                            } else {
                                MyToast.getToast(
                                        this@DownloadArticleDetailActivity,
                                        getString(R.string.someerror)
                                )
                            }
                        } catch (e: Exception) {
                            MyToast.getToast(
                                    this@DownloadArticleDetailActivity,
                                    getString(R.string.someerror)
                            )
                            println("")
                        }
                    } else {
                        MyToast.getToast(
                                this@DownloadArticleDetailActivity,
                                getString(R.string.someerror)
                        )
                    }
                }

                override fun onFailure(call: Call<BookmarkSuccess?>, t: Throwable) {
                    println("error")
                    MyToast.getToast(
                            this@DownloadArticleDetailActivity,
                            getString(R.string.someerror)
                    )
                }
            })
        }
    }

    /**
     * Toggles the current article in the local database. Existing rows for its ID are deleted and
     * the icon turns plain. Otherwise it is inserted only if SUMMARY is loaded and
     * DBHelper.getBookMarkTotalRows returns false; a true result shows the max-limit message and
     * inserts nothing. All exceptions are swallowed.
     */
    fun addtoBookmark() {

        try {

            val doc = mFeedList[current_index]

            if (appDatabase?.getBookMarksDao()
                            ?.checkBookMarkStatus(doc.ID) != null && appDatabase?.getBookMarksDao()
                            ?.checkBookMarkStatus(doc.ID)!!.size > 0
            ) {

                binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                        ResourcesCompat.getDrawable(resources, R.drawable.ic_bookmark, null))
                DBHelper.deleteBookMarkArticle(this, doc)

                Helper.sendCleverTapBookmarkEvent(this, "del", "${doc.type}", doc.ID)
                MyToast.getToast(
                        this, getResources()?.getString(R.string.bookmark_removed_successfully)
                )
            } else {

                if (doc.SUMMARY.isNullOrEmpty()) {

                    MyToast.getToast(this, getResources()?.getString(R.string.wait_for_news_load))
                } else {

                    if (DBHelper.getBookMarkTotalRows(this, "article_doc_type")) {
                        MyToast.getToast(
                                this, getResources()?.getString(R.string.max_limit_bookmark_crossed)
                        )
                    } else {

                        binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                ResourcesCompat.getDrawable(resources, R.drawable.ic_bookmark_red, null)
                        )
                        // doc_type is set on the article before it is inserted under the same
                        // section name, "article_doc_type".
                        doc.doc_type = "article_doc_type"

                        DBHelper.insertBookMarkRow(this, doc, "article_doc_type")

                        Helper.sendCleverTapBookmarkEvent(this, "Add", "$type", doc.ID)
                        MyToast.getToast(
                                this, getResources()?.getString(R.string.bookmark_saved_successfully)
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Opens a single-choice dialog with the stored FONT_SIZE value preselected. A choice stores
     * its index, 0 for Small, 1 for Medium or 2 for Large, sets isfont_change and rebuilds the
     * pager at the current page. type must be non-null because of the !! in each analytics call.
     */
    fun openDialogforChangefontsize() {

        var fontsize: Int = Helper.getIntValueFromPrefswebView(this, Constants.FONT_SIZE)

        val alertDialogBuilder = android.app.AlertDialog.Builder(this)
        alertDialogBuilder.setTitle("Select Font Size")
        alertDialogBuilder.setSingleChoiceItems(
                items, fontsize
        ) { dialog, which ->

            when (which) {
                0 -> {

                    Helper.sendEventNameToGA(
                            this,
                            "Font Size",
                            "Article Detail",
                            "Small",
                            type!!
                    )

                    Helper.saveIntValueInPrefswebView(this, Constants.FONT_SIZE, 0)
                }
                1 -> {

                    Helper.sendEventNameToGA(
                            this,
                            "Font Size",
                            "Article Detail",
                            "Medium",
                            type!!
                    )

                    Helper.saveIntValueInPrefswebView(this, Constants.FONT_SIZE, 1)
                }
                2 -> {

                    Helper.sendEventNameToGA(
                            this,
                            "Font Size",
                            "Article Detail",
                            "Large",
                            type!!
                    )

                    Helper.saveIntValueInPrefswebView(this, Constants.FONT_SIZE, 2)
                }

            }

            // These steps run for every choice, so picking the size that is already selected still
            // sets isfont_change and rebuilds the pager.
            isfont_change = true

            bindPagerAdapter(current_index)

            // fontdialog is assigned below, before the dialog is shown, so it is always set by the
            // time a choice is tapped.
            fontdialog!!.dismiss()
        }

        this.fontdialog = alertDialogBuilder.create()
        this.fontdialog?.show()
    }

    /**
     * Request code 1234 comes from the login launches in callforlogin and
     * callforloginBookmarkOnline; only a RESULT_OK result starts the payment-status check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            try {
                getPaymentStatus(requestCode, "", "")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs after a login. It needs a stored login JSON and either a Firebase user name or an
     * email, plus base_url_testchampion and payment_status_url in the config; each missing config
     * value shows a try-again message and hides the progress view. The response text is stored
     * under "adfree", and one of two messages is shown. If the download button started the flow,
     * the local save is then retried.
     */
    private fun getPaymentStatus(requestcode: Int, txnid: String, amount: String) {
        try {
            val loginModelJson = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)

            if (!loginModelJson.isNullOrEmpty()) {

                val loginModel = Gson().fromJson(loginModelJson, Login::class.java)
                // The progress view is shown before the checks below, so every early exit after
                // this point hides it again.
                binding.progresslayout?.progressHome?.visibility = View.VISIBLE

                val userName = Helper.getFirebaseUser(this)

                if (userName.isNullOrEmpty().not() || loginModel.getmEmail().isNullOrEmpty().not()) {

                    val mEmail: String? = loginModel.getmEmail()

                    if (mHomeJSON?.items?.base_url_testchampion.isNullOrEmpty()) {
                        Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                        binding.progresslayout?.progressHome?.visibility = View.GONE
                        return
                    }

                    val base_url = mHomeJSON?.items!!.base_url_testchampion

                    var subUrl: String = ""

                    if (mHomeJSON?.items?.payment_status_url.isNullOrEmpty()) {
                        Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                        binding.progresslayout?.progressHome?.visibility = View.GONE
                        return
                    }

                    subUrl = mHomeJSON?.items?.payment_status_url!!

                    val apiService = base_url?.let {
                        RestHttpApiClient.getClient(it).create(ApiInterface::class.java)
                    }

                    var mCall: Call<PaymentResponse>? = null

                    // The transaction values are sent as "0" and "0"; the requestcode, txnid and
                    // amount parameters are not forwarded.
                    mCall = apiService?.getPaymentStatusBody(
                            mEmail,
                            "0",
                            "0",
                            userName,
                            "Current Affairs &amp; G.K.",
                            subUrl
                    )

                    mCall?.enqueue(object : retrofit2.Callback<PaymentResponse?> {
                        override fun onResponse(
                                call: Call<PaymentResponse?>,
                                response: retrofit2.Response<PaymentResponse?>
                        ) {
                            try {
                                Log.d("Response", "${response.body()}")
                                binding.progresslayout?.progressHome?.visibility = View.GONE
                                val paymentDetails = response.body()
                                Helper.saveStringValueInPrefs(
                                        this@DownloadArticleDetailActivity,
                                        "adfree",
                                        paymentDetails?.response
                                )

                                // The stored value, not the raw response, is compared with
                                // AD_FREE_STATUS_EXISTING; a null response is stored and then goes
                                // to the login-success message.
                                if (Helper.getStringValuefromPrefs(
                                                this@DownloadArticleDetailActivity,
                                                "adfree"
                                        ).equals(Constants.AD_FREE_STATUS_EXISTING)
                                ) {
                                    Toast.makeText(
                                            this@DownloadArticleDetailActivity,
                                            R.string.ads_free_already_subscribed,
                                            Toast.LENGTH_LONG
                                    ).show()

                                } else {
                                    Toast.makeText(
                                            this@DownloadArticleDetailActivity,
                                            this@DownloadArticleDetailActivity.getString(R.string.login_success),
                                            Toast.LENGTH_LONG
                                    ).show()
                                }

                                // This resumes the bookmark save started from the download button
                                // before the login screen appeared.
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
                                binding.progresslayout?.progressHome?.visibility = View.GONE
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                } else {
                    Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                    binding.progresslayout?.progressHome?.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends analytics for the current page in two parts. The first is an "Article Viewed" event
     * whose "Consumption" is the page index; it is skipped silently if the list has no entry at
     * that index. The second is a custom-dimension event, sent only when the category's labelEn
     * and the subcategory's subLabelEn are both non-null.
     */
    fun sendGA() {

        try {
            val eventProperties = HashMap<String, Any>()
            eventProperties["Category"] = "" + mCategory?.labelEn
            eventProperties["Screen Type"] = "Detail"
            eventProperties["Screen Name"] = "Article Detail"
            eventProperties["Article URL"] = "" + mFeedList[current_index].URL_TITLE
            eventProperties["Author Name"] = "" + mFeedList[current_index].AUTHOR
            eventProperties["Consumption"] = "${current_index}"
            Helper.sendEventOnCleverTap(getApplicationContext(), "Article Viewed", eventProperties)
        } catch (e: Exception) {
        }

        if (mCategory?.labelEn != null && mSubCategory?.subLabelEn != null) {

            var s: String? = mSubCategory?.subLabelEn!!

            var contenttype: String? = ""

            var sttype: String = "Jobs"

            if (mSubButton != null) {

                var interactiontype: String?

                if (mSubButton?.type.isNullOrEmpty().not()) {
                    if (mSubButton?.type.equals("ca")) {
                        interactiontype = "Current Affairs"
                    } else if (mSubButton?.type.equals("gk")) {
                        interactiontype = "General Knowledge"
                    } else if (mSubButton?.type.equals("job")) {
                        interactiontype = sttype
                    } else {
                        interactiontype = "Current Affairs"
                    }
                } else {
                    interactiontype = "Current Affairs"
                }


                // A label containing "quiz" in any case is reported as "Inarticle Quiz"; otherwise
                // the label itself is used, and a null label skips the event.
                if (mSubButton?.sub_button_label_en?.lowercase()?.contains("quiz") == true) {

                    contenttype = "Inarticle Quiz"
                } else {
                    contenttype = mSubButton?.sub_button_label_en
                }

                sttype = interactiontype

                if (contenttype != null) {

                    Helper.sendCustomDimensiontoGA(
                            this,
                            "Article Detail",
                            sttype,
                            contenttype,
                            "",
                            "",
                            "Detail"
                    )
                }
            } else {

                // Featured subcategories send the label as the category, changed to "Featured"
                // when the type is "gk", with the subLabelEn as the content.
                if (mSubCategory?.subLabelEn?.lowercase()?.contains("featured") == true) {
                    var category = mSubCategory?.subLabelEn
                    category = if (mSubCategory?.type.equals("gk")) "Featured" else category

                    val t = ""

                    Helper.sendCustomDimensiontoGA(
                            this,
                            "Article Detail",
                            category!!,
                            s!!,
                            "",
                            t,
                            "Detail"
                    )
                } else {

                    var t: String = ""
                    contenttype = s
                    // Same mapping as for sub-buttons, with "search" added as Search. For example,
                    // type "job" keeps "Jobs", and an unknown type gives Current Affairs.
                    sttype = if (mSubCategory?.type.isNullOrEmpty().not()) {
                        if (mSubCategory?.type.equals("ca")) "Current Affairs" else {
                            if (mSubCategory?.type.equals("gk")) "General Knowledge" else {
                                if (mSubCategory?.type.equals("job")) sttype else {
                                    if (mSubCategory?.type.equals("search")) "Search" else {
                                        "Current Affairs"
                                    }
                                }
                            }
                        }
                    } else {
                        "Current Affairs"

                    }

                    // A "quiz" content type is reported as "Inarticle Quiz". An "exam" content
                    // type replaces both values: the content becomes the singleton's exam
                    // subcategory, which must be non-null, and the type becomes "Exam", with
                    // subLabelEn as the third value.
                    if (mSubCategory?.contenttype.isNullOrEmpty()
                                    .not() && mSubCategory?.contenttype.equals("quiz")
                    ) {
                        contenttype = "Inarticle Quiz"
                    } else if (mSubCategory?.contenttype.isNullOrEmpty()
                                    .not() && mSubCategory?.contenttype.equals("exam")
                    ) {
                        contenttype =
                                DetailPageList.getInstance().getGa_exam_subcategory()!!
                        t = mSubCategory?.subLabelEn ?: ""
                        sttype = "Exam"
                    }

                    Helper.sendCustomDimensiontoGA(
                            this,
                            "Article Detail",
                            sttype,
                            contenttype!!,
                            t,
                            "",
                            "Detail"
                    )
                }
            }
        }
    }

    /**
     * Serialises the user's email, name and mobile, encrypts the JSON with Helper.encrypt and
     * splits the result on "#Encoded#". The first part goes into the URL as ct and the second as
     * iv, and with fewer than two parts nothing opens. The built URL is opened in WebViewActivity,
     * and a mock-test analytics event follows. Any exception is swallowed.
     */
    fun callforMocktest(model: Login, mContext: Context, page_title: String, pageUrl: String) {

        try {

            val request = MoctestRequest()
            request.email = model.getmEmail()
            request.name = model.userName
            request.mobile = model.mobile
            val json = Gson().toJson(request)
            val textToEncrypt = Helper.encrypt(mContext, json)
            val contents = textToEncrypt?.split("#Encoded#")

            if (!contents.isNullOrEmpty() && contents.size >= 2) {

                val ct = contents[0]
                val iv = contents[1]
                val params = HashMap<String, String>()
                params["ct"] = ct
                params["iv"] = iv

                var url: String

                var base_url_mocktest: String = ""
                var sub_url_mocktest: String? = null

                // When the config has no mock-test base URL or sub URL, the fixed defaults written
                // here are used.
                base_url_mocktest =
                        if (mHomeJSON?.items?.mocktest_base_url.isNullOrEmpty().not()) {
                            mHomeJSON?.items?.mocktest_base_url!!
                        } else {
                            "https://mocktest.example/"
                        }

                if (mHomeJSON?.items?.mocktest_sub_url.isNullOrEmpty().not()) {
                    sub_url_mocktest = mHomeJSON?.items?.mocktest_sub_url!!
                } else {
                    sub_url_mocktest = "api/v1/auth/crypt_cbc_login?"
                }

                val url_tobeSent = pageUrl.replace(":", "%3A").replace("/", "%2F")

                // ct and iv are appended as they are, without encoding, and the sub URL is
                // expected to end in '?' so the query joins on directly.
                url =
                        "$base_url_mocktest$sub_url_mocktest" + "ct=" + ct + "&" + "iv=" + iv + "&" + "r_url=" + url_tobeSent

                val intent = Intent(mContext, WebViewActivity::class.java)
                intent.putExtra("coming_4mWebview", false)
                intent.putExtra("url", url)
                intent.putExtra("title", page_title)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                mContext.startActivity(intent)
                sendGA(mocktest_subcategory, page_title, "")
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Starts a slide-down by the button's own height with an accelerating curve, then sets the
     * button invisible straight away.
     */
    fun hide() {
        binding.gotoMocktest?.also {
            it.animate().translationY(it.height.toFloat())
                    .setInterpolator(
                            AccelerateInterpolator(2F)
                    ).start()
        }
        binding.gotoMocktest.isVisible = false
    }

    /**
     * The button is made visible first so the slide back to its resting position, translationY 0,
     * can be seen.
     */
    fun show() {
        binding.gotoMocktest.isVisible = true

        binding.gotoMocktest?.also {
            it.animate().translationY(0f)
                    .setInterpolator(
                            DecelerateInterpolator(2F)
                    ).start()
        }
    }

    /**
     * Stores the entered number in the saved login JSON, so later mock-test launches skip the
     * dialog. It then closes the dialog if it is showing and opens the mock test when connected.
     * Nothing happens without a stored login that has an email.
     */
    override fun enterMobile(mobile: String) {

        val loginModelJson = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)

        if (!loginModelJson.isNullOrEmpty()) {

            val loginModel = Gson().fromJson(loginModelJson, Login::class.java)

            if (!TextUtils.isEmpty(loginModel.getmEmail())) {

                loginModel.mobile = mobile

                val json = Gson().toJson(loginModel)
                Helper.saveStringValueInPrefs(this, Constants.LOGIN_USER_DATA, json)
                if (dFragment != null && dFragment!!.isVisible) {
                    dFragment!!.dismiss()
                }

                if (Helper.isConnected(this)) {

                    callforMocktest(loginModel, this, mocktest_title, mocktest_url)
                } else {
                    MyToast.getToast(
                            this, getResources()?.getString(R.string.no_internet)
                    )
                }
            }
        }
    }

    /**
     * Closes the mobile-number dialog only when it exists and is currently visible.
     */
    override fun onDismiss() {
        if (dFragment != null && dFragment!!.isVisible) {
            dFragment!!.dismiss()
        }
    }

    /**
     * Overload used by the mock-test launch: the category and interaction are fixed to "Mock Test"
     * and the screen type to "Quiz", and the three texts fill the remaining dimensions.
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

}
