/*
 * Runs the app's home screen. It gets the home JSON from a cache, the network or the saved file
 * homejsonnew_ver1.txt, and bindHomedata turns it into the bottom navigation items, the side
 * drawer and the first fragment in the container. The categories live in the companion's mHomeList
 * and mHomeJSON, which every later tap reads, and each bottom item's id is its category's pos,
 * used directly as an index into mHomeList. On the network path, onCreate runs initData, then
 * getLivequizJson, then bindHomedata, which builds the drawer, loads ads, shows the disclaimer and
 * checks the subscription through getPaymentStatus. The screen also migrates old bookmarks through
 * a chain of recursive upload calls, opens mock tests by putting an encrypted login payload in a
 * URL, and drives the in-app review and in-app update flows.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.PushPermissionResponseListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.IntertitialAdsIsLoaded
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.QuizBookmark
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.database.DBAdapter
import com.landevia.zalrira.android.activity.databinding.ActivityMainBinding
import com.landevia.zalrira.android.activity.ui.fragment.AskForMobileFragment
import com.landevia.zalrira.android.activity.ui.fragment.HomeFragment
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.renrivex.opensdk.AdListener
import com.outbrain.OBSDK.Entities.OBRecommendation
import com.outbrain.OBSDK.FetchRecommendations.OBRequest

import java.util.ArrayList
import java.util.HashMap
import android.os.Build
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.ui.fragment.CAFragmentNew
import com.landevia.zalrira.android.activity.ui.fragment.GKFragment
import com.landevia.zalrira.android.activity.ui.fragment.HomeExamFragment
import com.landevia.zalrira.android.activity.ui.fragment.HomeQuizFragment
import com.landevia.zalrira.android.activity.utility.AdmobInterstitial
import com.landevia.zalrira.android.activity.utility.DataConstant
import com.landevia.zalrira.android.activity.utility.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import android.content.Context
import com.landevia.zalrira.android.activity.data.model.quizcontest.LiveQuizJson
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import io.reactivex.Observable
import android.util.Log
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.BookmarkListRequest
import com.landevia.zalrira.android.activity.service.UpdateAMSFileService
import org.json.JSONException
import java.util.Locale
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.ExpandableListAdapter
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.HeaderMenuAdapter
import com.renrivex.opensdk.InterstitialAdView
import android.widget.ExpandableListView
import com.landevia.zalrira.android.activity.data.model.MoctestRequest
import android.os.SystemClock
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.quiz.QuizItem
import com.landevia.zalrira.android.activity.data.model.quiz.QuizListItem
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.landevia.zalrira.android.activity.data.model.PaymentResponse
import com.landevia.zalrira.android.activity.ui.fragment.RateAppDialog
import java.util.concurrent.TimeUnit
import android.annotation.SuppressLint
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequest
import com.landevia.zalrira.android.activity.data.model.BookmarkSuccess
import com.landevia.zalrira.android.activity.data.model.QuizBookmarkAddRequest
import io.reactivex.disposables.Disposable
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.landevia.zalrira.android.activity.data.model.BookmarkDoc
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkListResponse
import com.landevia.zalrira.android.activity.data.model.Bookmark
import com.landevia.zalrira.android.activity.data.model.QuizBookmarkListResponse
import android.content.ActivityNotFoundException
import android.content.IntentSender
import android.net.Uri
import com.comscore.Analytics
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.renrivex.opensdk.AdView
import com.renrivex.opensdk.NativeAdResponse
import com.renrivex.opensdk.ResultCode

/**
 * Besides being the home activity, it takes the mobile number from the ask-for-mobile dialog
 * through MobileSubmitListener and receives the canvas interstitial's callbacks as AdListener. It
 * is also the IntertitialAdsIsLoaded listener handed to loadInterstitial, and it gets CleverTap's
 * push permission answer through PushPermissionResponseListener.
 */
class MainActivity : ActivityBase(), MobileSubmitListener,AdListener,IntertitialAdsIsLoaded,
    PushPermissionResponseListener {
 /**
  * Set in onCreate before any view work; everything else in the class reads views through it, so
  * nothing may touch it before that assignment.
  */
 lateinit var binding: ActivityMainBinding
    /**
     * Created anew in each checkForAppUpdate and registered only for flexible updates.
     * unregisterInstallStateUpdListener removes it before the next check and in onDestroy, so
     * listeners do not pile up across onStart calls.
     */
    private var installStateUpdatedListener: InstallStateUpdatedListener? = null
    /**
     * Made in checkForAppUpdate, which onStart calls, so it is null until the first onStart; its
     * users all go through safe calls.
     */
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * False until the first "home" selection. That first one sends only the screen view, and every
     * later home tap also sends a bottom_sticky event.
     */
    private var isEventLogged: Boolean = false
    /**
     * Set by the first back press that reaches the exit branch of onBackPressed and cleared 2000
     * ms later by a posted runnable; a second press while it is true leaves the screen.
     */
    private var doubleBackToExitPressedOnce = false
    /**
     * elapsedRealtime of the last share tap that was acted on. It starts at 0, so the first tap
     * passes once the device has been up for more than two seconds.
     */
    private var mLastClickTime: Long = 0
    /**
     * Id of the notification channel. initCleverTap and onPushPermissionResponse both create the
     * channel under this id, so the two calls target the same channel.
     */
    private var notification_channel_id: String = "ca_application_channel_id"


    /**
     * Built in code in onCreate and added to binding.viewLayout rather than inflated. Its menu
     * starts empty, and bindHomedata adds one item for each category that has a known icon.
     */
    var bottomNavigationView: BottomNavigationView? = null

    var examselected = ArrayList<String>()


    /**
     * Maps a category label, lowercased with its spaces removed, to its bottom item id. For a
     * label "Test Center" with pos "3" the entry is "testcenter" to 3. The side menu's quiz entry
     * looks up its own label here to pick the tab.
     */
    private var bottom_nav_id: HashMap<String, Int> = HashMap()
    /**
     * Id of the bottom item selected last, which is also the index of its category in mHomeList;
     * onBackPressed and handleQuizDownload read it.
     */
    var selectedCategoryIndex: Int = 0
    /**
     * Lowercased title of the last selected item, such as "test center"; loadBottomSticky only
     * writes it to the log.
     */
    var selectedCategoryName: String = "home"
    var toolbar: Toolbar? = null
    var bottomadscontainer: LinearLayout? = null
    /**
     * Read from the launch intent in onCreate and passed on to AdmobInterstitial.loadInterstitial.
     */
    var is_from_notification: Boolean = false
    var coming_4m: Boolean = false
    /**
     * Set by the side menu's quiz entry just before it selects a tab. The "test center" branch
     * clears it and logs a hamburger event instead of the bottom_sticky one.
     */
    var hamburgerclicked: Boolean = false
    var default_cateogry_name: String = "home"
    var isVisibleBottom: Boolean = true
    val MINIMUM = 25

    /**
     * Reset to 0 on every tab change and whenever fetchOutBrainRecommendations stores a new batch.
     */
    private var outbrain_ad_postion: Int = 0
    /**
     * Handle to the old bookmark database. fetchOldBookmarks opens it, and clearOldBookmarks opens
     * it again to empty it; it stays null until fetchOldBookmarks runs with a user.
     */
    var olddbAdapter: DBAdapter? = null
    var iscomeFromWidgets = false
    var isGaSent: Boolean = false
    var scrollDist = 0
    /**
     * Both ad flags are cleared on every tab change in onNavigationItemSelected.
     */
    var is_bottom_adloaded: Boolean = false
    var is_top_adloaded: Boolean = false
    /**
     * Logged-in user, parsed from the LOGIN_USER_DATA preference. onCreate, bindHomedata, the
     * ebook and mock test entries and openBookmarkOrLogin each parse it again before use, and a
     * user counts as logged in only with a non-empty email.
     */
    var model: Login? = null
    var home_tab_id = 0
    /**
     * Old article bookmarks gathered by fetchOldBookmarks. callforAddBookmark uploads them by
     * position, and saveBookmarkstoFile writes them to cabookmarks.txt.
     */
    var docArrayList = ArrayList<Doc>()
    /**
     * Old quiz bookmarks, gathered, uploaded and saved the same way, into caquizbookmarks.txt.
     */
    var docQuizBookmarkList = ArrayList<QuizBookmark>()
    /**
     * Filled by fetchOutBrainRecommendations. Each batch is appended, and no code in this class
     * clears the list.
     */
    val obRecommendations = ArrayList<OBRecommendation>()
    var obRequest: OBRequest? = null
    /**
     * True until the first openFragment call, which sets it to false; later fragment swaps skip
     * that block.
     */
    var sholud_outbrain_call = true
    /**
     * The ask-for-mobile dialog, which enterMobile and onDismiss close when it is visible.
     * mtitle_MockTest and mPageUrl_MockTest hold the page title and the target page that
     * enterMobile hands to callforMocktest.
     */
    var dFragment: AskForMobileFragment? = null
    var mtitle_MockTest: String? = null
    /**
     * The link the side-menu share button sends; empty means the app's store link is shared.
     */
    var link_For_share: String = ""
    /**
     * The home feed's path under DataConstant.baseUrl, read by initData.
     */
    private val suburl = DataConstant.homeFeedString
    /**
     * Told when initData finds the connection usable; no screen registers one.
     */
    private val connectionListener: ConnectionListener? = null

    /**
     * One-method callback for initData's connection check. As a fun interface it can be written as
     * a lambda.
     */
    fun interface ConnectionListener {
        fun onConnectionDone(connected: Boolean)
    }
    var mPageUrl_MockTest: String? = null
    /**
     * Request code given to startUpdateFlowForResult for both update types; onActivityResult does
     * not look at it.
     */
    private val REQ_CODE_VERSION_UPDATE = 530
    /**
     * Set by RequestGAMInterstitial just before intializeMcanvasGam reads it, so the two must run
     * in that order.
     */
    var adUnitId: String = ""
    /**
     * Kept as one instance so that onCreate and bindHomedata register the same listener. It passes
     * every selection to onNavigationItemSelected, whose boolean decides whether the tap becomes
     * the selected item.
     */
    private val mOnNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            return@OnNavigationItemSelectedListener onNavigationItemSelected(item)
        }

    companion object {
        /**
         * Static, so the categories outlive a recreated activity in the same process. bindHomedata
         * replaces the list; onCreate and onNavigationItemSelected read mHomeList by bottom item
         * id, and the quiz, bookmark, payment and mock test methods take their URLs from
         * mHomeJSON.
         */
        var mHomeList: ArrayList<Category> = ArrayList()
        var mHomeJSON: RootJsonCategory? = null
        /**
         * Set once an interstitial has been shown, so the old AdmobInterstitial loads no second one.
         */
        @JvmField
        var isShowInterstial: Boolean = false

        /**
         * Collapses every group of the adapter except i; with groupCount 4 and i equal to 2, it
         * collapses groups 0, 1 and 3.
         */
        private fun collapseOtherGroups(
            adapter: ExpandableListAdapter,
            activity: MainActivity,
            i: Int
        ) {
            for (i1 in 0 until adapter.groupCount) {
                if (i1 != i) activity.binding.homeExpandListView?.collapseGroup(i1)
            }
        }

        /**
         * Sends the header GA4 and CleverTap events. A user with a stored login and a non-empty
         * email gets BookmarkActivity and a closed drawer; anyone else gets LoginActivity with
         * request code 1234, whose RESULT_OK makes onActivityResult run getPaymentStatus.
         */
        private fun openBookmarkOrLogin(
            activity: MainActivity,
            view: View
        ) {
            activity.sendGA4Event( "header", "bookmark", "na")
            // The CleverTap event is wrapped, so a failure there cannot stop the navigation below;
            // the other menu helpers use the same pattern.
            try {
                val customParams = HashMap<String, Any?>()
                customParams["Category"] = "Book Mark"
                customParams["Sub Category"] = "Book Mark"
                customParams["Screen Type"] = "Hamburger"
                customParams["Screen Name"] = "Hamburger Menu"
                Helper.sendEventOnCleverTap(
                    activity.applicationContext,
                    "Hamburger Menu", customParams
                )
            } catch (e: Exception) {
            }

            val mContext: Context = activity
            val userData = Helper.getStringValuefromPrefs(mContext, Constants.LOGIN_USER_DATA)
            if (!userData.isNullOrEmpty()) {
                // Gson returns null for the stored text "null", and the next check treats that the
                // same as a missing email.
                activity.model = Gson().fromJson(userData, Login::class.java)

                if (activity.model == null || TextUtils.isEmpty(activity.model!!.getmEmail())) {
                    val loginIntent = Intent(mContext, LoginActivity::class.java)
                    // With CLEAR_TOP, the activities above an existing LoginActivity in the task
                    // are finished first, so a second login screen does not stack on top.
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    loginIntent.putExtra("screentype", "mock test")
                    // Request code 1234 is shared by every login launch in this class, and
                    // onActivityResult handles them all alike.
                    activity.startActivityForResult(loginIntent, 1234)
                } else {
                    val bookmarkintent = Intent(mContext, BookmarkActivity::class.java)
                    bookmarkintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    activity.startActivity(bookmarkintent)
                    activity.closeDrawer()
                }
            } else {
                val logintent = Intent(mContext, LoginActivity::class.java)
                logintent.putExtra("screentype", "mock test")
                logintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivityForResult(logintent, 1234)
            }
        }

        /**
         * Sets the SELECTED_FONT_SIZE and SELECTED_LANGUAGE preference flags to false before
         * starting SettingsActivity, as the drawer footer's settings button also does.
         */
        private fun openSettings(activity: MainActivity, view: View) {
            try {
                val customParams = HashMap<String, Any?>()
                customParams["Category"] = "Settings"
                customParams["Sub Category"] = "Settings"
                customParams["Screen Type"] = "Hamburger"
                customParams["Screen Name"] = "Hamburger Menu"
                Helper.sendEventOnCleverTap(
                    activity.applicationContext,
                    "Hamburger Menu", customParams
                )
            } catch (e: Exception) {
            }
            try {
                Helper.setBooleanValueinPrefs(activity, Constants.SELECTED_FONT_SIZE, false)
                Helper.setBooleanValueinPrefs(activity, Constants.SELECTED_LANGUAGE, false)

                val settingintent = Intent(activity, SettingsActivity::class.java)
                settingintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(settingintent)
            } catch (e: Exception) {
            }
        }

        /**
         * Logs the tap to GA and CleverTap, then leaves the rating itself to Helper.rateApp.
         */
        private fun rateTheApp(activity: MainActivity, view: View) {
            Helper.sendEventNameToGA(activity, "Rate the App", "Menu", "Ok", "")
            try {
                val customParams = HashMap<String, Any?>()
                customParams["Category"] = "Rate the App"
                customParams["Sub Category"] = "Rate the App"
                customParams["Screen Type"] = "Hamburger"
                customParams["Screen Name"] = "Hamburger Menu"
                Helper.sendEventOnCleverTap(
                    activity.applicationContext,
                    "Hamburger Menu", customParams
                )
            } catch (e: Exception) {
            }
            Helper.rateApp(activity)
        }

        /**
         * If the last accepted tap was at elapsed time 10000, a tap at 11500 returns at once. A
         * tap at 12100 shares again and becomes the new reference point.
         */
        private fun shareTheApp(activity: MainActivity, view: View) {
            // Ignore repeated taps within two seconds
            if (SystemClock.elapsedRealtime() - activity.mLastClickTime < 2000) {
                return
            } else {
                activity.mLastClickTime = SystemClock.elapsedRealtime()
                try {
                    val customParams = HashMap<String, Any?>()
                    customParams["Category"] = "Share the App"
                    customParams["Sub Category"] = "Share the App"
                    customParams["Screen Type"] = "Hamburger"
                    customParams["Screen Name"] = "Hamburger Menu"
                    Helper.sendEventOnCleverTap(
                        activity.applicationContext,
                        "Hamburger Menu", customParams
                    )
                } catch (e: Exception) {
                }

                Helper.sendEventNameToGA(activity, "Share the App", "Menu", "Share", "")
                Helper.shareApp(activity)
            }
        }
    }
    /**
     * Drawer groups: the side menu items whose id lacks "menu". bindHomedata appends to it, and
     * bindAdapterToExpandList indexes it by group position.
     */
    var sidemenu_list_Data: ArrayList<Category> = ArrayList()
    /**
     * Header chips: the side menu items whose id contains "menu", shown in the RecyclerView at the
     * top of the drawer.
     */
    var sidemenu_header_Data: ArrayList<Category> = ArrayList()
    /**
     * CleverTap default instance, set by initCleverTap.
     */
    var cleverTapDefaultInstance: CleverTapAPI? = null


    /**
     * Everything runs inside one try, so an exception stops the rest of onCreate without a crash.
     * Night mode is set before the layout is inflated so that the inflated views use the chosen
     * mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {



            Helper.setUserProperties(this@MainActivity)
            if (Helper.getBooleanValueFromPrefs(this@MainActivity, Constants.NIGHT_MODE)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

            } else {

                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);


            }

            binding = ActivityMainBinding.inflate(layoutInflater)
            setContentView(binding.root)
            bottomadscontainer = binding.bottomadscontainer
            toolbar = findViewById<Toolbar>(R.id.toolbar)
            // Runs before setSupportActionBar. It registers the push tokens and, on Android 13 and
            // later, may prompt for notification permission.
            initCleverTap()
            setSupportActionBar(toolbar)
            // The bar sits inside viewLayout, so hide and show, which animate viewLayout, move the
            // bar with it.
            bottomNavigationView = BottomNavigationView(this@MainActivity)
            val p = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            bottomNavigationView?.setLayoutParams(p)
            binding.viewLayout.addView(bottomNavigationView)
            // Labels are always shown, not only on the selected item. Text and icons share one
            // color selector, so their selected and unselected colors match.
            bottomNavigationView?.labelVisibilityMode =
                BottomNavigationView.LABEL_VISIBILITY_LABELED
            bottomNavigationView?.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.md_white_1000
                )
            )

            bottomNavigationView?.setItemTextColor(
                ContextCompat.getColorStateList(
                    this,
                    R.color.color_selector
                )
            )
            bottomNavigationView?.setItemIconTintList(
                ContextCompat.getColorStateList(
                    this,
                    R.color.color_selector
                )
            )
            try {
                // The launch flags are read before initData, because is_from_notification is
                // passed on when bindHomedata loads the interstitial.
                if (intent != null) {
                    coming_4m = intent.getBooleanExtra("coming_4m_notify", false)
                    is_from_notification = intent.getBooleanExtra(Constants.IS_FROM_NOTIFICATION, false)
                    iscomeFromWidgets = intent.getBooleanExtra("iscomeFromWidgets", false)
                    println("iswidge"+iscomeFromWidgets)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // initData may bind the home data synchronously from the cache or the saved file, or
            // leave it to a network callback that runs after onCreate returns.
            initData()

            // Needs the toolbar already set as the action bar, because the drawer toggle is tied
            // to it.
            binddrawer()
            // The profile button opens ActivityUserProfile whether or not a user is logged in.
            binding.tbMain.rlProfileToolbar?.setOnClickListener {
                sendGA4Event("header", "profile" ,"na")
                callforlogin()
            }
            binding.tbMain.rlHelpToolbar?.setOnClickListener {
                sendGA4Event("header", "help","na")
                Helper.openGmail(this@MainActivity);
            }
            // The notification feed opens only when Helper.isConnected reports a connection;
            // otherwise a toast says there is no internet.
            binding.tbMain.rlNotifyToolbar?.setOnClickListener {
                sendGA4Event("header", "notification","na")
                if (Helper.isConnected(this@MainActivity)) {
                    val intent =
                        Intent(this@MainActivity, NotificationFeedActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                } else {
                    MyToast.getToast(
                        this@MainActivity,
                        resources?.getString(R.string.no_internet)
                    )
                }

            }


            binding.tbMain.rlNavigation?.setOnClickListener { view ->
                Helper.navigationClick(this@MainActivity, "main")
            }
            binding.tbMain.rlSearchToolbar?.setOnClickListener { view ->
         Helper.openSearch(this)
            }

            // The listener is attached before the selection so that selecting id 0 opens its
            // category. Until bindHomedata has added items, the menu is empty and this selection
            // does nothing.
            bottomNavigationView?.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
            bottomNavigationView?.setSelectedItemId(0);
            // This adds one on every onCreate, so recreating the activity counts as another
            // launch.
            Helper.saveIntValueInPrefs(this@MainActivity,Constants.LAUNCH_COUNT,Helper.getIntValueFromPrefs(this,Constants.LAUNCH_COUNT)+1)
            // If mHomeList is empty, get(0) throws and the outer catch ends onCreate quietly, so
            // no HomeFragment is opened.
            val holidayJson = Gson().toJson(mHomeList.get(0).getSub())
            val mCategory= mHomeList.get(0)

            // Opening HomeFragment here covers a category list left in the companion by an earlier
            // instance, or one that initData bound synchronously.
            val fragment: HomeFragment? =
                HomeFragment.newInstance(holidayJson, mHomeList.get(0))
            if (fragment != null) {
                openFragment(fragment, mCategory)
            }

            if (Helper.isConnected(this@MainActivity)) {
                // When online, the stored login is parsed into model here.
                val loginuser_data = Helper.getStringValuefromPrefs(
                    this@MainActivity,
                    Constants.LOGIN_USER_DATA
                )
                if (!loginuser_data.isNullOrEmpty()) {
                  model = Gson().fromJson(loginuser_data, Login::class.java)
                }

                val userid = TextUtils.isEmpty(
                    Helper.getStringValuefromPrefs(
                        this@MainActivity,
                        Constants.CONTEST_USERID
                    )
                )
                if (userid && model != null && !TextUtils.isEmpty(model?.mEmail)
                    && !TextUtils.isEmpty(model?.lastlogin) && model?.lastlogin.equals(
                        "Facebook"
                    )
                ) {



                }
            }

        } catch (e:Exception){

        }
    }

    /**
     * With its drawer indicator turned off, the toggle only provides the toolbar navigation click,
     * which opens the drawer from the start edge. The two 0 arguments sit where the accessibility
     * description resources go, and syncState runs after the toggle is registered.
     */
    private fun binddrawer() {
        val binddrawertoggle = object : ActionBarDrawerToggle(this, binding.drawerLayout, toolbar, 0, 0) {}
        binddrawertoggle.isDrawerIndicatorEnabled = false
        binddrawertoggle.toolbarNavigationClickListener = View.OnClickListener {
            binding.drawerLayout?.openDrawer(GravityCompat.START)
        }
        binding.drawerLayout?.addDrawerListener(binddrawertoggle)
        binddrawertoggle.syncState()
    }

    /**
     * Opens ActivityUserProfile without any login check.
     */
    fun callforlogin() {
        val intent = Intent(this, ActivityUserProfile::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }


    /**
     * Opens the drawer at the LEFT edge, which is the same as GravityCompat.START only in
     * left-to-right layouts.
     */
    private fun onCreateDrawerClick(v: View?) {
        val drawer = binding.drawerLayout
        drawer?.openDrawer(Gravity.LEFT)
    }

    /**
     * Opens SearchActivity only when connected, and shows a toast otherwise.
     */
    private fun onCreateSearchClick(v: View?) {
        if (Helper.isConnected(this)) {
            val searchIntent = Intent(this, SearchActivity::class.java)
            searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(searchIntent)
        } else {
            MyToast.getToast(this, resources?.getString(R.string.no_internet))
        }
    }

    /**
     * Permission results go to the canvas interstitial only when it exists and the request code is
     * the one it asked with, so it can continue loading with the user's answer.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (AdmobInterstitial.iav != null && requestCode == AdmobInterstitial.iav?.requestCode!!) {
            AdmobInterstitial.iav?.startLoadAd(permissions, grantResults)
        }
    }

    /**
     * Relies on bindHomedata having given each bottom item its category's pos as id, with pos
     * equal to that category's index in appCategorys. mHomeList[item.itemId] then picks the same
     * category, and a pos past the end of the list throws IndexOutOfBoundsException.
     */
    private fun onNavigationItemSelected(item: MenuItem): Boolean {
        outbrain_ad_postion = 0
        selectedCategoryIndex = item.itemId
        selectedCategoryName = item.title.toString().lowercase()
        // The ad flags are cleared so the new tab loads its own ads, and the sticky banner below
        // reloads with this category's ad bucket.
        is_bottom_adloaded = false
        is_top_adloaded = false

        binding.tbMain.tvTitleToolbar?.text = mHomeList[item.itemId]?.labelEn
        binding.tbMain.tvTitleToolbar?.text = getString(R.string.app_header_name)
        binding.tbMain.ivDrawerToolbar.visibility = View.VISIBLE
        binding.tbMain.ivBackToolbar.visibility = View.GONE


        loadBottomSticky(mHomeList[item.itemId].ad_bucket_value)

        // The title compared here is the labelEn that bindHomedata added, lowercased. A category
        // whose label matches none of these cases falls through to return false.
        when (item.title.toString().lowercase()) {
            "test center" -> {
                if (hamburgerclicked) {
                    hamburgerclicked = false;
                    sendGA4Event("hamburger", "Test Center", "na");
                } else {
                    // Inside this listener, selectedItemId still names the tab that was selected
                    // before the tap. It equals the new index only when the tapped tab is already
                    // selected, so a repeat tap is not logged again.
                    val isSelected: Boolean =
                        if (bottomNavigationView != null) bottomNavigationView!!.selectedItemId == this@MainActivity.selectedCategoryIndex else false;
                    // The bottom_sticky event is also skipped when the last logged event was
                    // already Test Center.
                    if (!isSelected && !Constants.lastevent.equals("Test Center", ignoreCase = true)) {
                        sendGA4Event("bottom_sticky", "Test Center", "na");
                    }
                    // The screen view is sent only when the last recorded screen view was for
                    // another screen.
                    if (!Constants.lastscreenview.equals("test_center_screen")) {
                        sengGA4ScreenView(this@MainActivity, "test_center_screen", "listing");
                    }

                }

                if (Constants.isFromSideMenu) {
                    Helper.sendCustomDimensiontoGA(
                            this,
                            "Test Center",
                            "Test Center",
                            "Test Center",
                            "",
                            "",
                            "Listing"
                    )
                } else {
                    Helper.sendCustomDimensiontoGA(
                            this,
                            "Test Center",
                            "Test Center",
                            "Test Center",
                            "",
                            "",
                            "Listing"
                    )
                }

                sendHomeCleverTapEvent("Test Center", "Test Center", "Test Center", "Listing", "Test Centre")

                // Cleared after the custom dimension call, so the flag describes only a single
                // navigation.
                Constants.isFromSideMenu = false

                // The subcategories go to the fragment as a JSON string, along with the category
                // itself.
                val json = Gson().toJson(mHomeList[item.itemId].sub)
                var fragment = HomeQuizFragment.newInstance(json, mHomeList[item.itemId])
                fragment?.let { openFragment(it, mHomeList[item.itemId]) }

                // An interstitial is shown only when the category has an ad bucket value; the
                // other listing tabs follow the same pattern.
                mHomeList[item.itemId]?.ad_bucket_value?.let {
                    AdmobInterstitial.displayInterstitial(this, it)
                }
                return true
            }
            "c.a" ->{
                println("item.itemId"+item.itemId)
                // The ca tab sends its GA4 event and screen view on every selection, with no
                // repeat-tap or last-event check.
                sendGA4Event("bottom_sticky", "ca", "na");
                sengGA4ScreenView(this@MainActivity, "ca_screen", "listing");
                val json = Gson().toJson(mHomeList[item.itemId].sub)
                var fragment = CAFragmentNew.newInstance(json, mHomeList[item.itemId])
                fragment?.let { openFragment(it, mHomeList[item.itemId]) }

                mHomeList[item.itemId]?.ad_bucket_value?.let {
                    AdmobInterstitial.displayInterstitial(this, it)
                }
                return true
            }
            "g.k" -> {
                sendGA4Event("bottom_sticky", "gk", "na");
                sengGA4ScreenView(this@MainActivity, "gk_screen", "listing");
                Helper.sendCustomDimensiontoGA(
                    this,
                    "General Knowledge",
                    "General Knowledge",
                    "General Knowledge",
                    "",
                    "",
                    "Listing"
                )

                sendHomeCleverTapEvent("General Knowledge","General Knowledge","General Knowledge","Listing",
                    "General Knowledge"
                )

                val json = Gson().toJson(mHomeList[item.itemId].sub)
                var fragment = GKFragment.newInstance(json, mHomeList[item.itemId])
                fragment?.let { openFragment(it, mHomeList[item.itemId]) }

                mHomeList[item.itemId]?.ad_bucket_value?.let {
                    AdmobInterstitial.displayInterstitial(this, it)
                }
                return true
            }

            "exam" -> {

                // A category with no subcategories opens and logs nothing here, but the method
                // still returns true, so the tab becomes selected over the fragment already
                // showing.
                if (mHomeList[item.itemId]?.sub?.isNotEmpty() == true) {

                    val sampleExamDetailList: ArrayList<SubCategory> =
                        ArrayList<SubCategory>();
                    val selectedExamList: ArrayList<String> = ArrayList<String>()
                    // The user's chosen exam ids are a string set stored under examSelectedList,
                    // and an empty set is the default when none is stored.
                    var sharedPreferences =
                        Helper.getSharedPref(this).getStringSet("examSelectedList", HashSet(selectedExamList));

                    val selectedList = ArrayList<String>(sharedPreferences)
                    // Collects the subcategories whose id the user chose; the result only decides
                    // the logging below. With subs a, b and c and a stored set holding b, the list
                    // holds b, so the Exam custom dimension and CleverTap event are not sent.
                    for (j in 0 until mHomeList[item.itemId]?.sub?.size!!) {
                        if (selectedList.contains(mHomeList[item.itemId]?.sub!![j].id)) {
                            mHomeList[item.itemId]?.sub?.get(j)?.let {
                                sampleExamDetailList.add(
                                    it
                                )
                            };
                        }


                    }

                    sendGA4Event("bottom_sticky", "Exam", "na");
                    if (sampleExamDetailList.isEmpty()) {
                        Helper.sendCustomDimensiontoGA(
                            this,
                            "Exam",
                            "Exam",
                            "Exam",
                            "",
                            "",
                            "Listing"
                        )

                        sendHomeCleverTapEvent("Exam","Exam","Exam","Listing", "Exam")
                    }
                    var fragment = HomeExamFragment.newInstance(mHomeList[item.itemId])
                    fragment?.let { openFragment(it, mHomeList[item.itemId]) }

                    mHomeList[item.itemId]?.ad_bucket_value?.let {
                        AdmobInterstitial.displayInterstitial(this, it)
                    }
                }
                return true

            }
            "home" -> {
                if (isEventLogged) {
                    sendGA4Event("bottom_sticky", "home", "na");
                    sengGA4ScreenView(this@MainActivity, "home_screen", "home");
                } else {
                    isEventLogged = true;
                    sengGA4ScreenView(this@MainActivity, "home_screen", "home");
                }
                Helper.sendCustomDimensiontoGA(
                        this,
                        "Home",
                        "Home",
                        "Home",
                        "Home",
                        "",
                        "Listing"
                )

                sendHomeCleverTapEvent("Home","Home","Home", "Listing", "Home")

                val json = Gson().toJson(mHomeList[item.itemId].sub)
                var fragment = HomeFragment.newInstance(json, mHomeList[item.itemId])
                fragment?.let { openFragment(it, mHomeList[item.itemId]) }
                // Unlike the listing tabs, the home tab shows no interstitial.
                return true
            }

        }
        // Returning false keeps the previous item selected.
        return false
    }

    /**
     * screenName fills "Screen Name", and pusheventname becomes the CleverTap event name itself.
     */
    private fun sendHomeCleverTapEvent(
        screenName: String,
        strCategory: String,
        strSubCategory: String,
        strType: String,
        pusheventname: String
    ) {
        val eventValues = HashMap<String, String>()
        eventValues["Category"] = strCategory
        eventValues["Sub Category"] = strSubCategory
        eventValues["Screen Name"] = "" + screenName
        eventValues["Screen Type"] = strType
        Helper.sendEventOnCleverTap(applicationContext, pusheventname, eventValues)
    }

    /**
     * Adds exam only when it is absent, so the list holds no duplicates.
     */
    private fun addToList(selectedExamList: ArrayList<String>, exam: String) {
        if (!selectedExamList.contains(exam)) {
            selectedExamList.add(exam);
        }
    }

    /**
     * Decides where the home JSON comes from. If Utils.isBlockingCallAllowed is false, only the
     * saved file is read. If it is true but there is no internet, a toast shows and the saved file
     * is read; a missing API key or device id stops with a toast; otherwise the cache is bound or
     * the home feed is requested.
     */
    private fun initData() {
         if (Utils.isBlockingCallAllowed()) {
            if (!Utils.isInternetAvailable(this@MainActivity)) {
                Toast.makeText(this@MainActivity,R.string.no_internet , Toast.LENGTH_SHORT).show()
                binding.progresslayout.progressHome.setVisibility(View.GONE)
                // Without the saved file there is nothing to show offline, so the error layout
                // replaces the main layout.
                if (!ApplicationUtil.fileExists(this@MainActivity, "homejsonnew_ver1.txt")) {
                    binding.layoutError.layoutErrorAlert.setVisibility(View.VISIBLE)
                    binding.layoutMain.mainLayoutLinear.setVisibility(View.GONE)
                } else {
                    binding.layoutError.layoutErrorAlert.setVisibility(View.GONE)
                    binding.layoutMain.mainLayoutLinear.setVisibility(View.VISIBLE)
                    var homejsondata =
                        ApplicationUtil.readFile(this@MainActivity, "homejsonnew_ver1.txt")
                    if (!TextUtils.isEmpty(homejsondata)) {
                        // A malformed file throws from Gson here, and the exception ends initData
                        // inside onCreate's try.
                        mHomeJSON = Gson().fromJson<Any>(
                            homejsondata,
                            RootJsonCategory::class.java
                        ) as RootJsonCategory
                        if (mHomeJSON != null) {
                            val s = "tester  response$homejsondata"
                            println(s)
                            bindHomedata(mHomeJSON!!)
                        }
                    }
                }
                // Offline handling ends here, and no network call is tried.
                return
            } else if (TextUtils.isEmpty(resources.getString(R.string.home_app_apiKey)) || TextUtils.isEmpty(
                    Utils.getDeviceId(
                        this@MainActivity
                    )
                )
            ) {
                // Reached when the home_app_apiKey string or the device id is empty; the progress
                // view is hidden and nothing is loaded.
                Toast.makeText(this@MainActivity, R.string.api_key_error, Toast.LENGTH_SHORT).show()
                binding.progresslayout.progressHome.setVisibility(View.GONE)
                return
            }

            if (connectionListener != null)
                connectionListener.onConnectionDone(true)

            val networkService = LiveStreamingService
            var homeJsonObservable : Observable<RootJsonCategory?>? = null
            // A null service leaves homeJsonObservable null, so nothing below is requested.
            if (networkService != null) {
                // On a cache hit with items, the cached data is bound directly and no request is
                // built. Otherwise the home feed is requested.
                if (CacheUtil.getInstance(this@MainActivity).cacheHomeData != null
                    && CacheUtil.getInstance(this@MainActivity).cacheHomeData.items != null) {
                    mHomeJSON = CacheUtil.getInstance(this@MainActivity).cacheHomeData
                    binding.progresslayout.progressHome.setVisibility(View.GONE)
                    bindHomedata(mHomeJSON!!)
                } else {
                    homeJsonObservable = networkService.getHomeJson(suburl.toString())
                }
            }
            // On a failed request, doOnError reads and binds the saved file, and the subscriber's
            // error handler only hides the progress view. doOnComplete hides the progress view only
            // after a successful emission.
            if (homeJsonObservable != null) {
                (homeJsonObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()))
                    .doOnSubscribe { d -> binding.layoutError.layoutErrorAlert.setVisibility(View.GONE) }
                    .doOnComplete {
                        binding.progresslayout.progressHome.setVisibility(
                            View.GONE
                        )
                    }
                    .doOnError { d ->

                        try {
                            binding.progresslayout.progressHome.setVisibility(View.GONE)

                            if (ApplicationUtil.fileExists(
                                    this@MainActivity,
                                    "homejsonnew_ver1.txt"
                                )
                            ) {
                                val homejsondata = ApplicationUtil.readFile(
                                    this@MainActivity,
                                    "homejsonnew_ver1.txt"
                                )
                                if (!TextUtils.isEmpty(homejsondata)) {
                                    mHomeJSON = Gson().fromJson(
                                        homejsondata,
                                        RootJsonCategory::class.java
                                    )
                                    if (mHomeJSON != null) {
                                        bindHomedata(mHomeJSON!!)
                                    }
                                }
                            } else {
                                binding.layoutError.layoutErrorAlert.setVisibility(View.VISIBLE)
                                binding.layoutMain.mainLayoutLinear.setVisibility(View.GONE)
                            }
                        } catch (e: Exception) {
                            binding.progresslayout.progressHome.setVisibility(View.GONE)
                        }
                    }
                    .subscribe({ result ->
                        if (result != null) {
                            // A successful home feed is not bound yet. getLivequizJson first
                            // checks whether a live quiz is running, then binds.
                            getLivequizJson(result)
                        }
                    }) { e ->
                        binding.progresslayout.progressHome.setVisibility(View.GONE)
                    }
            }
        } else {
            // When blocking calls are not allowed, only the saved file is read, and any read or
            // parse failure just hides the progress view.
            if (!ApplicationUtil.fileExists(this@MainActivity, "homejsonnew_ver1.txt")) {
                binding.layoutError.layoutErrorAlert.setVisibility(View.VISIBLE)
                binding.layoutMain.mainLayoutLinear.setVisibility(View.GONE)
            } else {
                try {
                    binding.progresslayout.progressHome.setVisibility(View.GONE)
                    val homejsondata =
                        ApplicationUtil.readFile(this@MainActivity, "homejsonnew_ver1.txt")
                    if (!TextUtils.isEmpty(homejsondata)) {
                        mHomeJSON =
                            Gson().fromJson(homejsondata, RootJsonCategory::class.java)
                        if (mHomeJSON != null) {
                            bindHomedata(mHomeJSON!!)
                        }
                    }
                } catch (ex: Exception) {
                    binding.progresslayout.progressHome.setVisibility(View.GONE)
                }
            }
        }

    }


    /**
     * This is the second request of the online path: it reads the live quiz JSON from the base URL
     * and path given in the home JSON. bindHomedata for a freshly fetched feed runs only from this
     * request's callbacks. With no internet it shows a toast and returns, and with no
     * live_quiz_json_baseurl no request is built.
     */
    private fun getLivequizJson(mHomeJson: RootJsonCategory?) {
        try {
            if (!Utils.isInternetAvailable(this@MainActivity)) {
                Toast.makeText(this@MainActivity,R.string.no_internet , Toast.LENGTH_SHORT).show()
                return
            }
            // A client is built for this base URL, the live quiz one, rather than the home feed's.
            val networkService = mHomeJson?.items?.live_quiz_json_baseurl?.let {
                RestHttpApiClient.getClient(it)?.create(NetworkService::class.java)
            }
            var response: Observable<LiveQuizJson>? = null
            if (networkService != null)
                response =
                    networkService.getLiveQuizJson(mHomeJson?.items?.live_quiz_json_suburl.toString())
            if (response != null) {
                (response.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()))
                    .doOnSubscribe {
                    }
                    .doOnComplete {
                        binding.progresslayout.progressHome.setVisibility(
                            View.GONE
                        )
                    }
                    .doOnError { e ->
                        try {
                            binding.progresslayout.progressHome.setVisibility(View.GONE)
                            if (ApplicationUtil.fileExists(this@MainActivity, "homejsonnew_ver1.txt")) {
                                val homejsondata =
                                    ApplicationUtil.readFile(
                                        this@MainActivity,
                                        "homejsonnew_ver1.txt"
                                    )
                                if (!TextUtils.isEmpty(homejsondata)) {
                                    mHomeJSON = Gson().fromJson(
                                        homejsondata, RootJsonCategory::class.java
                                    )
                                    if (mHomeJSON != null) {
                                        bindHomedata(mHomeJSON!!)
                                    }
                                }
                            }
                        } catch (e2: Exception) {
                            binding.progresslayout.progressHome.setVisibility(View.GONE)
                        }
                    }
                    .subscribe(
                        { result ->
                            try {
                                if (mHomeJson != null) {
                                    if (result != null) {
                                        // Lowercasing lets "Yes" or "YES" count as well.
                                        val livequizactive =
                                            result.live_quiz.is_live_quiz_active.lowercase()
                                        // Only a yes is written onto the home JSON; otherwise
                                        // is_live_quiz_active keeps whatever the home feed sent.
                                        // bindHomedata reads that value to decide whether the
                                        // menu_quiz header item appears.
                                        if (livequizactive.equals("yes")) {
                                            mHomeJson.items?.is_live_quiz_active = "yes"
                                        }
                                    }
                                    // Bound whether or not a live quiz is active.
                                    bindHomedata(mHomeJson)
                                }
                            } catch (e: Exception) {
                                binding.progresslayout.progressHome.setVisibility(
                                    View.GONE
                                )
                            }
                        },
                        { e ->
                            // doOnError has already read and bound the saved file.
                            binding.progresslayout.progressHome.setVisibility(View.GONE)
                        })
            }
        } catch (e: Exception) {
            binding.progresslayout.progressHome.setVisibility(View.GONE)
        }
    }

    // Fills the side menu, the bottom navigation and the first fragment from the home JSON.
    fun bindHomedata(homejsondata: RootJsonCategory) {
       try{
           // A feed without items or without categories returns before anything is replaced, so
           // the previous mHomeList and menus stay as they were.
           if(homejsondata.items == null){
               return
           }
           if(homejsondata.items?.appCategorys.isNullOrEmpty()){
               return
           }

           val menu = bottomNavigationView?.menu
           // The same JSON is stored on the application object as well as in the companion.
           caapplication.getInstance()?.setMHomeJsonFile(homejsondata)

           mHomeJSON = homejsondata
           // Safe to force, because the check above already rejected a null or empty appCategorys.
           mHomeList = homejsondata.items?.appCategorys!!
           // Every successful bind rewrites homejsonnew_ver1.txt, the file that every offline and
           // error path reads back.
           Helper.savejsonfile(
               this, Gson().toJson(mHomeJSON), "homejsonnew_ver1.txt"
           )

           // When connected, UpdateAMSFileService starts with action START. On Android O and later
           // this goes through enqueueWork, because background apps may not start plain services
           // there; older versions use startService.
           if (Helper.isConnected(this)) {
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                   val intent = Intent()
                   intent.action = "START"
                   UpdateAMSFileService.enqueueWork(this,intent)
               } else {
                   val intent = Intent(this, UpdateAMSFileService::class.java)
                   intent.action = "START"
                   this.startService(intent)
               }
               Log.d("Live Jason Ads ", "downloadFile: ")
           }
          // For an empty sidemenuitems list the range 0..size-1 is empty. A null one throws on !!,
          // and this try's catch skips the rest of the menu building, bottom items included.
          try {
              // Items whose id contains "menu" go to the header; the quiz entry only while a live quiz is active.
              for (i in 0..homejsondata.items!!.sidemenuitems!!.size-1) {
                      if (!homejsondata.items!!.sidemenuitems.isNullOrEmpty()) {
                          val id = homejsondata.items!!.sidemenuitems!![i]?.id
                          // For example, id "menu_quiz" becomes a header item only while
                          // is_live_quiz_active is yes, "menu_ebook" always becomes one, and
                          // "ebook" goes to the drawer list.
                          if (!id.isNullOrEmpty() && homejsondata.items!!.sidemenuitems!![i]?.id!!.contains("menu")) {
                             if( homejsondata.items!!.sidemenuitems!![i]?.id ==  "menu_quiz"){
                                 if(!mHomeJSON?.items?.is_live_quiz_active.isNullOrEmpty()){
                                     if(mHomeJSON?.items?.is_live_quiz_active?.lowercase(Locale.getDefault()) == "yes"){
                                         sidemenu_header_Data.add(homejsondata.items!!.sidemenuitems?.get(i)!!)
                                     }
                                 }
                             }else{
                                 homejsondata.items!!.sidemenuitems?.get(i)?.let {
                                     sidemenu_header_Data.add(it)
                                 }
                             }
                      }else {
                              homejsondata.items!!.sidemenuitems?.get(i)?.let {
                                  sidemenu_list_Data.add(
                                      it
                                  )
                              }

                      }
                      }
              }
              // bottom_nav_id is rebuilt from scratch on each bind.
              bottom_nav_id.clear()
              for(j in 0..homejsondata.items!!.appCategorys!!.size-1){

                  var pos = 0
                  var icon  : Int? = null
                  // Categories without labelEn or pos are skipped. A pos that is not a number
                  // throws NumberFormatException, the catch ends the loop there, and later
                  // categories get no item.
                  if(homejsondata!!.items!!.appCategorys!!.get(j)!!.labelEn != null && !homejsondata!!.items!!.appCategorys!!.get(j)!!.pos.isNullOrEmpty() ) {

                      pos = homejsondata!!.items!!.appCategorys!!.get(j)!!.pos.toInt()
                      when(homejsondata!!.items!!.appCategorys!!.get(j)!!.labelEn.lowercase(Locale.getDefault())){
                          "home" -> icon  = R.drawable.ic_home1
                          "c.a" -> icon = R.drawable.ic_ca1
                          "g.k" -> icon = R.drawable.ic_gk1
                          "test center" -> icon = R.drawable.ic_testcenter1
                          "exam" -> icon = R.drawable.ic_exam1
                          else -> icon = null
                      }
                      // Only labels with a known icon get a bottom navigation item.
                      icon?.let {
                          // The item id is pos, with group and order 0; onNavigationItemSelected
                          // later uses this id as the index into mHomeList.
                          val mitem = menu?.add(0, pos, 0, homejsondata!!.items!!.appCategorys!!.get(j)!!.labelEn)
                          mitem?.setIcon(ContextCompat.getDrawable(this, it));
                      }

                      // Once the menu has any item, every labelled category with a pos gets an
                      // entry in the id map, even when its own label had no icon.
                      if(menu!!.size()>0){
                          bottom_nav_id.put(homejsondata!!.items!!.appCategorys!!.get(j)!!.labelEn.lowercase(Locale.getDefault()).replace(" ",""),pos)
                      }

                  }



              }

          }catch (e:Exception){

          }
           try {
               // Selecting id 0 runs onNavigationItemSelected for the category whose pos is 0, if
               // there is one. The HomeFragment below is then opened from mHomeList[0].
               bottomNavigationView?.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
               bottomNavigationView?.selectedItemId = 0
               val Gsonobj =  Gson()
               val json_xhild = Gsonobj.toJson(mHomeList.get(0).sub)
               val fragment = HomeFragment.newInstance(

                   json_xhild,

                   mHomeList.get(0))
               fragment?.let {
                   openFragment(
                       it, mHomeList.get(0)
                   )
               }
               // The drawer is built here, after both side menu lists have been filled.
               bindAdapterToExpandList()
               // This activity is the load listener, so addLoaded is called back and, on success,
               // starts the canvas interstitial.
               this.loadInterstitial(default_cateogry_name, this)

               // The sticky banner loads with default_cateogry_name, which is "home" as declared.
               this.loadBottomSticky(default_cateogry_name)

               showDisclaimer()

                            var response =
                       Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
                   // For a stored login, getPaymentStatus with 1111 only checks whether an
                   // existing ad-free subscription has expired.
                   if (!response.isNullOrEmpty()) {
                       var login = Gson().fromJson(response, Login::class.java)
                       this.model=login
                       if (login!=null) {
                           try {
                               val mEmail: String = login.getmEmail()!!
                               val mblookListrequest = BookmarkListRequest("article_doc_type",mEmail,model!!.userID!!)
                               getPaymentStatus(1111)
                           } catch (e: JSONException) {
                               e.printStackTrace()
                           }
                       }
                   }


           }catch (e:Exception){

           }

       }catch (s: IllegalArgumentException){

       }catch (e: Exception){

       }


    }

     /**
      * Only on Android P and later: a new canvas InterstitialAdView replaces
      * AdmobInterstitial.iav, with this activity as its listener. A failed request therefore
      * reaches onAdRequestFailed and the GAM fallback.
      */
     private fun loadCanvasInterstitial(defaultCateogryName :String ){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            AdmobInterstitial.iav = InterstitialAdView(this)
            AdmobInterstitial.iav!!.setPlacementID(Amd.getInstance().ca_listing_interstitial_canvas_AdunitID)
            AdmobInterstitial.iav!!.getMcanvasMediationConfig()
            AdmobInterstitial.iav!!.setAdListener(this)
            AdmobInterstitial.iav!!.setExternalUid("111-222-333-444-555")
            AdmobInterstitial.iav!!.setCloseButtonDelay(-1)
            AdmobInterstitial.iav!!.disableLocationAccessPermissionPrompt()
            AdmobInterstitial.iav!!.startLoadAd()
        }
    }


    /**
     * Replaces whatever fragment is in R.id.container. commitAllowingStateLoss lets the commit go
     * through even after onSaveInstanceState, which can happen when a network callback binds the
     * home data late, instead of throwing IllegalStateException. The transaction may then be lost
     * when the state is restored.
     */
    private fun openFragment(fragment: Fragment, category: Category? ) {
        // The first call clears sholud_outbrain_call, so this block runs only once.
        if (sholud_outbrain_call==true){
            if (category?.outbrain_url?.isNotEmpty() == true) {
            }
            sholud_outbrain_call = false
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment)

        transaction.commitAllowingStateLoss()
    }

    /**
     * Builds the drawer only when sidemenu_list_Data has items: the adapter over it, the header
     * with its chips, and the group, child and footer listeners. The notification topic
     * subscription at the end runs either way.
     */
    private fun bindAdapterToExpandList(){

        if (sidemenu_list_Data.size>0) {
            val adapter = ExpandableListAdapter(this@MainActivity, sidemenu_list_Data)
             // Inflated with no parent so it can be added as a list header.
             val view = layoutInflater.inflate(R.layout.layout_nav_header, null,false)



            // The chip list and its back and close buttons are wired only when there are header
            // items; the header view itself is added regardless.
            if(!sidemenu_header_Data.isEmpty()) {
                val rv_header_menu = view.findViewById<RecyclerView>(R.id.rv_header_menu)
                val iv_menu_back = view.findViewById<ImageView>(R.id.iv_menu_back)
                val iv_menu_cross   = view.findViewById<ImageView>(R.id.iv_menu_cross)
                val headerMenuAdapter =
                    HeaderMenuAdapter(sidemenu_header_Data, this@MainActivity)
                // A row-direction FlexboxLayoutManager starting at the left edge lets the chips
                // wrap onto new lines as they fill the width.
                val layoutManager = FlexboxLayoutManager(this@MainActivity)
                layoutManager.flexDirection = FlexDirection.ROW
                layoutManager.justifyContent = JustifyContent.FLEX_START
                rv_header_menu.layoutManager = layoutManager
                rv_header_menu.adapter = headerMenuAdapter
                iv_menu_back.setOnClickListener {
                    closeDrawer()
                }
                iv_menu_cross.setOnClickListener {
                    closeDrawer()
                }
            }

            // The header is added before setAdapter, which older ListView versions require.
            binding.homeExpandListView?.addHeaderView(view)
            binding.homeExpandListView?.setAdapter(adapter)


            // Groups and children map to sidemenu_list_Data by position. A child click logs to GA4
            // and CleverTap, opens the subcategory screen when it has a label, key and type,
            // closes the drawer and shows the group's interstitial.
            binding.homeExpandListView?.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->

                var sub_Label_share:String? =sidemenu_list_Data[groupPosition].sub?.get(childPosition)?.subLabelEn
                var SubLACategory: String? = sidemenu_list_Data[groupPosition].labelEn
                // Empty labels become "na", so GA4 never receives an empty value.
                if(sub_Label_share.isNullOrEmpty()){
                    sub_Label_share = "na"
                }
                if(SubLACategory.isNullOrEmpty()){
                    SubLACategory = "na"
                }
                sub_Label_share?.let { sendGA4Event("hamburger", it, SubLACategory) }

                try {
                    val sideMenu: HashMap<String, Any> = HashMap<String, Any>()
                    sideMenu["Category"] = "" + sidemenu_list_Data[groupPosition].labelEn
                    sideMenu["Sub Category"] =
                        "" + sidemenu_list_Data[groupPosition].sub?.get(childPosition)?.subLabelEn
                    sideMenu["Screen Type"] = "Hamburger"
                    sideMenu["Screen Name"] = "Hamburger Menu"

                    Helper.sendEventOnCleverTap(applicationContext, "Hamburger Menu", sideMenu)
                } catch (e: Exception) {
                }

                val sub_key =
                    sidemenu_list_Data[groupPosition].sub?.get(childPosition)?.subKey

                // The English label is used when the preferred language is English, the native
                // label otherwise; the English label is passed to callfroaurpadey separately.
                val sub_label = if (Helper.getIntValueFromPrefs(this@MainActivity, "preferred_language") == Constants.KEY_LANG_ENGLISH
                    ) {
                    sidemenu_list_Data[groupPosition].sub?.get(childPosition)?.subLabelEn
                } else  sidemenu_list_Data[groupPosition].sub?.get(childPosition)?.subLabel

                // Label, key, subcategory and type must all be present; only then is
                // isFromSideMenu set and AurPadheyActivity opened.
                if (!sub_label.isNullOrEmpty() && !sub_key.isNullOrEmpty() && sidemenu_list_Data[groupPosition].sub?.get(childPosition) != null && !sidemenu_list_Data[groupPosition].sub?.get(childPosition)?.type.isNullOrEmpty()){
                    Constants.isFromSideMenu = true
                    sidemenu_list_Data[groupPosition].sub?.get(childPosition)?.subLabelEn?.let {
                        callfroaurpadey(
                            sub_label,
                            it,
                            sub_key,
                            sidemenu_list_Data[groupPosition].sub?.get(childPosition)!!,
                            sidemenu_list_Data[groupPosition],
                            sidemenu_list_Data[groupPosition].sub?.get(childPosition)?.type!!
                        )
                    }
                }

                closeDrawer()

                // A group with only one child collapses after the click.
                if (sidemenu_list_Data[groupPosition].sub?.size == 1) {
                    binding.homeExpandListView?.collapseGroup(groupPosition)
                }

                sidemenu_list_Data[groupPosition].ad_bucket_value?.let {
                    AdmobInterstitial.displayInterstitial(this@MainActivity, it)
                }

                // Returning false leaves the click unconsumed.
                false
            }


             // Groups without children are leaf items, so they are logged and the drawer closes.
             // Every group click then goes to the id-based handler below.
             binding.homeExpandListView?.setOnGroupClickListener { p0, p1, pos, p3 ->

                    if (sidemenu_list_Data[pos].sub?.isEmpty() == true) {
                        val sub_Label: String? = sidemenu_list_Data[pos].labelEn
                        sub_Label?.let { sendGA4Event("hamburger", it , "") }
                        Constants.isFromSideMenu = true
                        val sideMenu: HashMap<String, Any> = HashMap<String, Any>()
                        sideMenu["Category"] = "" + sidemenu_list_Data[pos].labelEn
                        sideMenu["Sub Category"] = ""
                        sideMenu["Screen Type"] = "Hamburger"
                        sideMenu["Screen Name"] = "Hamburger Menu"

                        Helper.sendEventOnCleverTap(applicationContext, "Hamburger Menu", sideMenu)
                        closeDrawer()
                    }
                    // Opens the item's screen; returning false lets the group expand or collapse as usual.
                    bindAdapterToExpandList(p0, p1, pos, p3)
            }


            // Redraws the rows each time a group expands.
            binding.homeExpandListView?.setOnGroupExpandListener {
                adapter.notifyDataSetChanged()
            }


            // Opens the e-paper list with the extras for the online regional list display.
            binding.footerExpandable.ivFooterBook?.setOnClickListener {

                closeDrawer()
                startActivity(
                    Intent(this@MainActivity, OnlineListActivity::class.java)
                        .putExtra("Is_Of_Epaper", true)
                        .putExtra("Is_Dashinder", false)
                        .putExtra("TypeEpaper", Constants.VALUE_EPAPER_TYPE_ONLINE_REGIONAL)
                        .putExtra("Epaper_Display_Kind", Constants.VALUE_EPAPER_DISPLAY_LIST)
                )


                sendGA4Event("hamburger", "e_paper", "")

            }

            binding.footerExpandable.ivFooterSettings?.setOnClickListener {

                closeDrawer()
                Helper.setBooleanValueinPrefs(this@MainActivity, Constants.SELECTED_FONT_SIZE, false)
                Helper.setBooleanValueinPrefs(this@MainActivity, Constants.SELECTED_LANGUAGE, false)
                startActivity(Intent(this@MainActivity, SettingsActivity::class.java))
                sendGA4Event("hamburger", "settings", "")
            }

            binding.footerExpandable.ivFooterRate?.setOnClickListener {
                ApplicationUtil.openRateDialog(this@MainActivity)
                sendGA4Event("hamburger", "rate_app", "")

            }

            binding.footerExpandable.ivFooterShare?.setOnClickListener {

                // Shares link_For_share when it is set, otherwise Constants.LINK_For_APP, and logs
                // whichever link was shared.
                if (link_For_share.isNotEmpty()){
                    ApplicationUtil.shareTextUrl(this@MainActivity, link_For_share)
                    sendGA4Event("hamburger", link_For_share, "")
                }else{
                    ApplicationUtil.shareTextUrl(this@MainActivity, Constants.LINK_For_APP)
                    sendGA4Event("hamburger", Constants.LINK_For_APP , "")
                }

            }

        }

        // When the all-notifications flag is on, subscribes by language: 0 for Hindi and 1 for any
        // other choice.
        if (Helper.getBooleanValueFromPrefsTrue(
                this@MainActivity,
                resources.getString(R.string.notification_all_flag)
            )){

            if (Helper.getIntValueFromPrefs(this@MainActivity, "preferred_language") == Constants.KEY_LANG_Hindi) {
                ApplicationUtil.subscribeByLang(0)
            }else  ApplicationUtil.subscribeByLang(1)
        }

    }


    // Group click handler of the side menu list; never consumes the click.
    private fun bindAdapterToExpandList(parent: ExpandableListView, v: View, itemPosition: Int, id: Long): Boolean {

        try {
            val prodViewedAction = HashMap<String, String?>()
            prodViewedAction["Category"] = ""+sidemenu_list_Data[itemPosition].labelEn
            prodViewedAction["Sub Category"] = ""+sidemenu_list_Data[itemPosition].labelEn
            prodViewedAction["Screen Type"] = "Hamburger"
            prodViewedAction["Screen Name"] = "Hamburger Menu"

            Helper.sendEventOnCleverTap(applicationContext, "Hamburger Menu", prodViewedAction)

        }catch (e:Exception){

        }
        // Acts on the group's id: ebook, quiz, video or mocktest; any other group is only logged
        // to CleverTap. equals on a nullable String means a group with a null id matches none of
        // these branches.
        if(sidemenu_list_Data[itemPosition]?.id.equals("ebook")){
            sendGA4Event("hamburger","ebook","na")
            sidemenu_list_Data[itemPosition]?.url?.let {
                // The ebook URLs for both languages are stored in Constants before the login
                // check, so they are set even when LoginActivity opens instead.
                Constants.EBOOK_ENG_URL = it
            }
            sidemenu_list_Data[itemPosition]?.url_hn?.let {
                Constants.EBOOK_HINDI_URL = it
            }
            var s = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
            // A stored login with an email opens NewEbookActivity with the category; every other
            // case opens LoginActivity with request code 1234.
            if(!s.isNullOrEmpty()){
                model = Gson().fromJson<Login?>(s, Login::class.java)
                if(model!=null && !model?.mEmail.isNullOrEmpty()){
                    val intent = Intent(this, NewEbookActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("category", sidemenu_list_Data[itemPosition])
                    startActivity(intent)
                }else{
                    val intent = Intent(this, LoginActivity::class.java)
                    intent.putExtra("screentype", "ebook")
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivityForResult(intent, 1234)
                }
            }else{
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtra("screentype", "ebook")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivityForResult(intent, 1234)
            }

            closeDrawer()
            Helper.sendCustomDimensiontoGA(this,"Ebook","Ebook","Ebook Listing","","","Listing")
        } else if (sidemenu_list_Data[itemPosition]?.id.equals("quiz")) {
            // The label is keyed the same way as bottom_nav_id, so "Test Center" becomes
            // "testcenter". hamburgerclicked is set even when no tab matches, and then stays true
            // until the test center branch next runs.
            val topic = sidemenu_list_Data[itemPosition]?.labelEn?.lowercase()?.replace(" ","")
            hamburgerclicked=true
            bottom_nav_id[topic]?.let {
                Constants.isFromSideMenu = true
                bottomNavigationView?.selectedItemId = it
            }

            closeDrawer()
        }
        else if(sidemenu_list_Data[itemPosition]?.id.equals("video")){
            Constants.isFromSideMenu=true
            sendGA4Event("hamburger","video","na")
            clickVideos(this,sidemenu_list_Data[itemPosition])
            closeDrawer()
        } else if (sidemenu_list_Data[itemPosition]?.id.equals("mocktest")) {
            Constants.isFromSideMenu=true
            try {
                // With no usable model, it is reloaded from preferences. The mock test opens only
                // for a login with an email; otherwise LoginActivity opens.
                if (model == null || model!!.mEmail.isNullOrEmpty()) {
                    var s = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
                    if (!s.isNullOrEmpty()) {
                        model = Gson().fromJson<Login?>(s, Login::class.java)
                        if(model!=null && !model?.mEmail.isNullOrEmpty()) {
                            var moctestRequest = MoctestRequest()
                            moctestRequest.email = model?.mEmail
                            moctestRequest.name = model?.userName
                            moctestRequest.mobile = model?.mobile
                            var ietString =
                                Helper.encrypt(this, Gson().toJson(moctestRequest))

                            // encrypted result holds cipher text and IV joined by "#Encoded#"
                            var splitText = ietString?.split("#Encoded#")
                            var text1 = ""
                            var text2 = ""
                            // Both parts are needed. With fewer, nothing opens and only the drawer
                            // closes.
                            if (!splitText.isNullOrEmpty() && splitText.size >= 2) {
                                text1 = splitText[0]
                                text2 = splitText[1]

                                binding.tvQuizMessage?.setText("Please wait ...Quizzes and Mocks are loading")
                                var headerMap = HashMap<String, String>()
                                headerMap["ct"] = text1
                                headerMap["iv"] = text2
                                var title: String? = ""
                                var navUrl = ""
                                // English uses labelEn and url, and any other language uses label
                                // and url_hn; each URL falls back to the default page when empty.
                                var lang = Helper.getIntValueFromPrefs(
                                    this,
                                    "preferred_language"
                                )
                                if (lang == Constants.KEY_LANG_ENGLISH) {

                                    title = sidemenu_list_Data[itemPosition].labelEn
                                    navUrl =
                                        if (sidemenu_list_Data[itemPosition].url.isNullOrEmpty()) {
                                            "https://mocktest.exam-portal.example/"
                                        } else {
                                            sidemenu_list_Data[itemPosition].url!!
                                        }

                                } else {

                                    title = sidemenu_list_Data[itemPosition].label
                                    navUrl =
                                        if (sidemenu_list_Data[itemPosition].url_hn.isNullOrEmpty()) {
                                            "https://mocktest.exam-portal.example/"
                                        } else {
                                            sidemenu_list_Data[itemPosition].url_hn!!
                                        }

                                }



                                var base = "https://mocktest.exam-portal.example/"
                                // mocktest_base_url and mocktest_sub_url from the home JSON, when
                                // set, replace the default base and path.
                                base = if (mHomeJSON?.items?.mocktest_base_url.isNullOrEmpty()) {
                                    "https://mocktest.exam-portal.example/"
                                } else {
                                    mHomeJSON?.items?.mocktest_base_url!!
                                }
                                var path = if (mHomeJSON?.items?.mocktest_sub_url.isNullOrEmpty()) {
                                    "api/v1/auth/crypt_cbc_login?"
                                } else {
                                    mHomeJSON?.items?.mocktest_sub_url!!
                                }
                                // The URL is the base, the path, "ct=" with the cipher text,
                                // "&iv=" with the IV, and "&r_url=" with navUrl as it is. The
                                // branch below percent-encodes ':' and '/' in navUrl.
                                var headerUrl = base + path + "ct=" + text1 + "&iv=" + text2 + "&r_url=" + navUrl

                                val intent = Intent(this, WebViewActivity::class.java)
                                intent.putExtra("coming_4mWebview", true)
                                intent.putExtra("url", headerUrl)
                                intent.putExtra("title", title)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                                startActivity(intent)
                            }
                        }else{
                            val intent = Intent(this, LoginActivity::class.java)
                            intent.putExtra("screentype", "mock test")
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivityForResult(intent, 1234)
                        }
                    } else {
                        val intent = Intent(this, LoginActivity::class.java)
                        intent.putExtra("screentype", "mock test")
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivityForResult(intent, 1234)
                    }
                } else {
                    // The same flow for a model already in memory, without reading preferences
                    // again.
                    var moctestRequest = MoctestRequest()
                    moctestRequest.email = model?.mEmail
                    moctestRequest.name = model?.userName
                    moctestRequest.mobile = model?.mobile
                    var ietString =
                        Helper.encrypt(this, Gson().toJson(moctestRequest))

                    var splitText = ietString?.split("#Encoded#")
                    var text1 = ""
                    var text2 = ""
                    if (!splitText.isNullOrEmpty() && splitText.size >= 2) {
                        text1 = splitText[0]
                        text2 = splitText[1]

                        binding.tvQuizMessage?.setText("Please wait ...Quizzes and Mocks are loading")
                        var headerMap = HashMap<String, String>()
                        headerMap["ct"] = text1
                        headerMap["iv"] = text2
                        var title: String? = ""
                        var navUrl = ""
                        var lang = Helper.getIntValueFromPrefs(
                            this,
                            "preferred_language"
                        )
                        if (lang == Constants.KEY_LANG_ENGLISH) {

                            title = sidemenu_list_Data[itemPosition].labelEn
                            navUrl =
                                if (sidemenu_list_Data[itemPosition].url.isNullOrEmpty()) {
                                    "https://mocktest.exam-portal.example/"
                                } else {
                                    sidemenu_list_Data[itemPosition].url!!
                                }

                        } else {

                            title = sidemenu_list_Data[itemPosition].label
                            navUrl =
                                if (sidemenu_list_Data[itemPosition].url_hn.isNullOrEmpty()) {
                                    "https://mocktest.exam-portal.example/"
                                } else {
                                    sidemenu_list_Data[itemPosition].url_hn!!
                                }

                        }

                        var base = "https://mocktest.exam-portal.example/"
                        base = if (mHomeJSON?.items?.mocktest_base_url.isNullOrEmpty()) {
                            "https://mocktest.exam-portal.example/"
                        } else {
                            mHomeJSON?.items?.mocktest_base_url!!
                        }
                        var path = if (mHomeJSON?.items?.mocktest_sub_url.isNullOrEmpty()) {
                            "api/v1/auth/crypt_cbc_login?"
                        } else {
                            mHomeJSON?.items?.mocktest_sub_url!!
                        }
                        // navUrl gets ':' as %3A and '/' as %2F, so "p:/q" goes in as "p%3A%2Fq";
                        // ct and iv are appended unchanged.
                        var headerUrl = base + path + "ct=" + text1 + "&iv=" + text2 + "&r_url=" + navUrl.replace(":", "%3A").replace("/", "%2F")

                        val intent = Intent(this, WebViewActivity::class.java)
                        intent.putExtra("coming_4mWebview", true)
                        intent.putExtra("url", headerUrl)
                        intent.putExtra("title", title)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                        startActivity(intent)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            closeDrawer()
        }

        return false
    }

    // ── Members the old home screen's fragments and adapters call ─────────────

    /**
     * The old list fragments' snackbar host, made on first use over the fragment container.
     */
    val coordinatorLayout: CoordinatorLayout by lazy {
        // Created on first access and added to binding.container at full size, where it stays for
        // the activity's life.
        CoordinatorLayout(this).also { binding.container.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
    }

    /**
     * The old tab category list from com.utils.JsonParser; the bottom bar itself is built from the home JSON.
     */
    var mCategoryListTab: ArrayList<*>? = null

    /**
     * Stores the list as given; this class only keeps it.
     */
    fun setmCategoryListTab(categoryListTab: ArrayList<*>?) {
        mCategoryListTab = categoryListTab
    }

    // The selected tab is the bottom bar's selected item id.
    fun getSelectedTabPostion(): Int = selectedCategoryIndex

    /**
     * Selecting by id runs onNavigationItemSelected, so index must be an existing item id, which
     * is a category's pos.
     */
    fun setIndex(index: Int) {
        bottomNavigationView?.selectedItemId = index
    }

    /**
     * Closes the START drawer only when it is open.
     */
    fun closeDrawer() {
        val drawer = binding.drawerLayout
        if (drawer?.isDrawerOpen(GravityCompat.START)!!) {
            binding.drawerLayout?.closeDrawer(GravityCompat.START)
        }
    }

    /**
     * Opens WebViewActivity when connected and the URL is non-empty; label is not passed on.
     */
    fun openWebPage(
        strUrl: String?,
        label: String?,
        title: String?
    ) {
        if (Helper.isConnected(this)) {
            if (strUrl != null && !strUrl.isEmpty()) {
                val in1 = Intent(this, WebViewActivity::class.java)
                in1.putExtra("coming_4mWebview", true)
                in1.putExtra("url", strUrl)
                in1.putExtra("title", title)
                startActivity(in1)
            } else {
                Toast.makeText(this, resources?.getString(R.string.some_error), Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            Toast.makeText(this, resources?.getString(R.string.no_internet), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Starts VideoHomeActivity from mContext with fixed extras for the video design and the chosen
     * category.
     */
    fun clickVideos(mContext: Context, category: Category) {
        val intent = Intent(mContext, VideoHomeActivity::class.java)
        intent.putExtra("sub_key", "")
        intent.putExtra("design_type", "new_videos")
        intent.putExtra("title", "Video")
        intent.putExtra("key_type", "feed")
        intent.putExtra("category", category)
        intent.putExtra("sectionname", "Video")
        mContext.startActivity(intent)
    }

    /**
     * The subcategory, as JSON, and the category go through the DetailPageList singleton, while
     * the key, the type and both labels go as extras.
     */
    fun callfroaurpadey(
        sub_label: String,
        sub_label_en: String,
        sub_key: String,
        subCategory: SubCategory,
        category: Category,
        type: String
    ) {
        val aurPadheyIntent = Intent(this, AurPadheyActivity::class.java)
        DetailPageList.getInstance().setmSubcategory(Gson().toJson(subCategory))
        DetailPageList.getInstance().setmCategory(category)
        aurPadheyIntent.putExtra("sub_key", sub_key)
        aurPadheyIntent.putExtra("type", type)
        aurPadheyIntent.putExtra("sub_label", sub_label)
        aurPadheyIntent.putExtra("sub_label_en", sub_label_en)
        startActivity(aurPadheyIntent)
    }

    /**
     * The bar starts sliding down by its own height while being set GONE right away. show makes it
     * visible and slides it back to 0.
     */
    fun hide() {
        binding.viewLayout?.height?.let {
            binding.viewLayout?.animate()?.translationY(it.toFloat())
                ?.setInterpolator(AccelerateInterpolator(2f))?.start()
        }
        binding.viewLayout?.setVisibility(View.GONE)
    }

    fun show() {
        binding.viewLayout?.setVisibility(View.VISIBLE)
        binding.viewLayout?.animate()?.translationY(0f)?.setInterpolator(DecelerateInterpolator(2f))
            ?.start()
    }

    /**
     * Downloads one quiz for offline use. The URL is questionurl followed by quizid and
     * "&rows=2000", so questionurl "Q?id=" with quizid "42" gives "Q?id=42&rows=2000". The request
     * goes through a client on baseUrlCA, and the progress view shows on subscribe and hides on
     * error or in handleQuizDownload.
     */
    fun callfordownloadquiz(
        quizid: String,
        position: Int,
        title: String,
        quizlistitem: QuizListItem
    ) {
        if (!Utils.isInternetAvailable(this)) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }
        val quizUrl =
            if (!mHomeJSON?.items?.questionurl.isNullOrEmpty() && quizid.isNotEmpty()) {
                mHomeJSON?.items?.questionurl!! + quizid + "&rows=2000"
            } else {
                ""
            }
        val retrofitApiService =
            mHomeJSON?.items?.baseUrlCA?.let {
                RestHttpApiClient.getClient(it).create(NetworkService::class.java)
            }
        // An empty questionurl or quizid leaves quizUrl empty, and the only result is a try_again
        // toast.
        if (quizUrl.isNotEmpty()) {
            var quizForInterface: Observable<QuizItem>? = null
            if (retrofitApiService != null) {
                quizForInterface = retrofitApiService.getQuizData(quizUrl)
            }
            quizForInterface?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())?.doOnSubscribe {
                    binding.llProgressBarQuizCatList?.visibility = View.VISIBLE
                }?.doOnComplete {
                }?.doOnError {
                    binding.llProgressBarQuizCatList?.visibility = View.GONE
                }
                ?.subscribe(
                    { item: QuizItem ->
                        handleQuizDownload(quizid, title, quizlistitem, item)
                    },
                    ProviderUtitlity.onErrorLogAndRethrow()
                )
        } else {
            Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
        }
    }

    // ── Activity overrides ────────────────────────────────────────────────────

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only login results with request code 1234 and RESULT_OK continue, into getPaymentStatus
        // with that same code.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            try {
                getPaymentStatus(requestCode)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    // ── Subscription status check ───────────────────────────────────────────

    fun getPaymentStatus(requestcode: Int) {
        // Checks the user's ad-free status against payment_status_url on base_url_testchampion.
        // With code 1111 it only marks an existing subscription as expired. With any other code it
        // stores the reply as the new status and, except for 1238, restarts the activity.
        try {
            binding.progresslayout.progressHome.visibility = View.VISIBLE
            val mobilenumber =
                com.landevia.zalrira.android.activity.utility.Helper.getFirebaseUser(this)
            val email = model?.mEmail

            // Either a mobile number or an email is enough; the check stops only when both are
            // empty.
            if (mobilenumber.isNullOrEmpty()) {
                if (email.isNullOrEmpty()) {
                    Toast.makeText(this, com.landevia.zalrira.android.activity.R.string.try_again, Toast.LENGTH_SHORT).show()
                    return
                }
            }

            val baseurl = mHomeJSON?.items?.base_url_testchampion
            if (baseurl.isNullOrEmpty()) {
                Toast.makeText(this, com.landevia.zalrira.android.activity.R.string.try_again, Toast.LENGTH_SHORT).show()
                return
            }

            val statusurl = mHomeJSON?.items?.payment_status_url
            if (statusurl.isNullOrEmpty()) {
                Toast.makeText(this, com.landevia.zalrira.android.activity.R.string.try_again, Toast.LENGTH_SHORT).show()
                return
            }

            val pmodel = com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient.getClient(baseurl)
                .create(com.landevia.zalrira.android.activity.data.retrofit.ApiInterface::class.java)

            // Sent with the email, two "0" values, the mobile number, a fixed app name and the
            // status URL as the path.
            val call = pmodel.getPaymentStatusBody(
                email,
                "0",
                "0",
                mobilenumber,
                "Current Affairs &amp; G.K.",
                statusurl
            )

            call.enqueue(object : retrofit2.Callback<PaymentResponse> {
                override fun onResponse(
                    call: retrofit2.Call<PaymentResponse>,
                    response: retrofit2.Response<PaymentResponse>
                ) {
                    try {
                        Log.d("Response", "" + response.body())
                        binding.progresslayout.progressHome.visibility = View.GONE
                        val pmodel = response.body()
                        // For 1111: a stored adfree equal to AD_FREE_STATUS_EXISTING and a reply
                        // equal to AD_FREE_STATUS_VALIDITY_EXPIRED saves the expired value, shows
                        // a toast and restarts. Any other pair changes nothing.
                        if (requestcode == 1111) {
                            val fromprefs = com.landevia.zalrira.android.activity.utility.Helper
                                .getStringValuefromPrefs(this@MainActivity, "adfree")
                            if (!fromprefs.isNullOrEmpty()) {
                                if (fromprefs ==
                                    com.landevia.zalrira.android.activity.utility.Constants
                                        .AD_FREE_STATUS_EXISTING
                                ) {
                                    if (!pmodel?.response.isNullOrEmpty()) {
                                        if (pmodel?.response == com.landevia.zalrira.android.activity.utility.Constants
                                                .AD_FREE_STATUS_VALIDITY_EXPIRED
                                        ) {
                                            com.landevia.zalrira.android.activity.utility.Helper
                                                .saveStringValueInPrefs(
                                                    this@MainActivity,
                                                    "adfree",
                                                    com.landevia.zalrira.android.activity.utility.Constants
                                                        .AD_FREE_STATUS_VALIDITY_EXPIRED
                                                )
                                            Toast.makeText(
                                                this@MainActivity,
                                                com.landevia.zalrira.android.activity.R.string.subscription_expired,
                                                Toast.LENGTH_LONG
                                            ).show()
                                            // Restarts the screen with its original launch intent,
                                            // extras included.
                                            finish()
                                            startActivity(intent)
                                        }
                                    }
                                }
                            }
                        } else {
                            // Whatever the reply holds, null included, becomes the stored adfree
                            // value.
                            com.landevia.zalrira.android.activity.utility.Helper
                                .saveStringValueInPrefs(
                                    this@MainActivity,
                                    "adfree",
                                    pmodel?.response
                                )
                            val adfree = com.landevia.zalrira.android.activity.utility.Helper
                                .getStringValuefromPrefs(this@MainActivity, "adfree")
                            if (adfree ==
                                com.landevia.zalrira.android.activity.utility.Constants
                                    .AD_FREE_STATUS_EXISTING
                            ) {
                                Toast.makeText(
                                    this@MainActivity,
                                    com.landevia.zalrira.android.activity.R.string.ads_free_already_subscribed,
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                Toast.makeText(
                                    this@MainActivity,
                                    getString(com.landevia.zalrira.android.activity.R.string.login_success),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            // Code 1238 keeps the current screen; every other code restarts it.
                            if (requestcode != 1238) {
                                finish()
                                startActivity(intent)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A failed call only hides the progress view and leaves the stored status as it
                // was.
                override fun onFailure(call: retrofit2.Call<PaymentResponse>, t: Throwable) {
                    Log.e("", "Unable to get checksum - " + t.message)
                    try {
                        binding.progresslayout.progressHome.visibility = View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ── Quiz category offline download callback ──────────────────────────────

    private fun handleQuizDownload(
        quizId: String,
        title: String,
        quizListItem: com.landevia.zalrira.android.activity.data.model.quiz.QuizListItem,
        item: com.landevia.zalrira.android.activity.data.model.quiz.QuizItem?
    ) {
        // Docs are stamped with quizId and title, then stored. The quiz's list entry is stored
        // next, with row_count set to the number of entries getAllListDownloadedQuizzes returns
        // before this one is added, so with 3 already stored it gets "3".
        val mModelDocsList = item?.response?.docs
        if (!mModelDocsList.isNullOrEmpty()) {
            val mModelQuizDocItems = ArrayList<com.landevia.zalrira.android.activity.data.model.quiz.QuizDocItem>()
            val mModelQuizListItems = ArrayList<com.landevia.zalrira.android.activity.data.model.quiz.QuizListItem>()

            // Null docs are skipped rather than stored.
            for (docitem in mModelDocsList) {
                docitem?.quiz_id = quizId
                docitem?.title = title
                if (docitem != null) mModelQuizDocItems.add(docitem)
            }
            com.landevia.zalrira.android.activity.database.DBHelper.insertAllQuizDocs(this@MainActivity, mModelQuizDocItems)

            val mModelQuizItem = com.landevia.zalrira.android.activity.database.DBHelper
                .getAllListDownloadedQuizzes(this@MainActivity) as ArrayList<com.landevia.zalrira.android.activity.data.model.quiz.QuizListItem>
            if (mModelQuizItem.isNullOrEmpty()) {
                quizListItem.row_count = "0"
            } else {
                quizListItem.row_count = "" + mModelQuizItem.size
            }
            mModelQuizListItems.add(quizListItem)
            com.landevia.zalrira.android.activity.database.DBHelper.insertAllListQuizDocs(this@MainActivity, mModelQuizListItems)

            binding.llProgressBarQuizCatList.visibility = View.GONE
            // Selects the current tab id again after the save.
            bottomNavigationView?.selectedItemId = selectedCategoryIndex

            MyToast.getToast(
                this@MainActivity,
                resources.getString(
                    com.landevia.zalrira.android.activity.R.string.offline_successfully_downloaded
                )
            )
        } else {
            binding.llProgressBarQuizCatList.visibility = View.GONE
        }
    }

    // ── Disclaimer popup ────────────────────────────────────────────────────

    private fun showDisclaimer() {
        // Shows the home disclaimer at most once: only when is_show_disclaimer_home is yes, in any
        // letter case, and DISCLAIMER_SHOWN is not set. The flag is saved before the sheet is
        // built, so a failure or a dismissal does not bring the sheet back.
        val isDisclaimerShowHome = mHomeJSON?.items?.is_show_disclaimer_home
        if (!isDisclaimerShowHome.isNullOrEmpty()) {
            if (isDisclaimerShowHome.lowercase() == "yes") {
                val isDisclaimerShown = Helper.getBooleanValueFromPrefs(
                    this,
                    com.landevia.zalrira.android.activity.utility.Constants.DISCLAIMER_SHOWN
                )
                if (!isDisclaimerShown && !isFinishing) {
                    try {
                        Helper.setBooleanValueinPrefs(
                            this,
                            Constants.DISCLAIMER_SHOWN,
                            true
                        )
                        val viewDisclaimer = layoutInflater.inflate(
                            com.landevia.zalrira.android.activity.R.layout.bottom_sheet_disclaimer,
                            null
                        )
                        val bottom_sheet =
                            viewDisclaimer.findViewById<LinearLayout>(com.landevia.zalrira.android.activity.R.id.bottom_sheet)
                        val btnDisclaimer =
                            viewDisclaimer.findViewById<Button>(com.landevia.zalrira.android.activity.R.id.btn_ok_disclaimer)
                        val tvDisclaimer =
                            viewDisclaimer.findViewById<TextView>(com.landevia.zalrira.android.activity.R.id.tv_disclaimer)

                        mHomeJSON?.items?.let {
                            if (it.disclaimer_text_home != null) {
                                tvDisclaimer.text = HtmlCompat.fromHtml(
                                    it.disclaimer_text_home!!,
                                    HtmlCompat.FROM_HTML_MODE_COMPACT
                                )
                            }
                        }
                        // The text uses the bundled poppins_regular font at 10 sp, and
                        // LinkMovementMethod makes its HTML links tappable.
                        tvDisclaimer.setTypeface(
                            Typeface.createFromAsset(
                                assets,
                                "fonts/poppins_regular.ttf"
                            )
                        )
                        tvDisclaimer.textSize = 10.0f
                        tvDisclaimer.movementMethod = LinkMovementMethod.getInstance()
                        // The sheet cannot be dismissed by a tap outside it or by back, so the
                        // button is the only way out.
                        val bottomSheetBehaviorExitPopup =
                            BottomSheetDialog(this, R.style.GDPRDialogAnimation)
                        bottomSheetBehaviorExitPopup.setContentView(viewDisclaimer)
                        if (!mHomeJSON?.items?.is_disclaimer_mandatory_home.isNullOrEmpty()) {
                            if (mHomeJSON?.items?.is_disclaimer_mandatory_home?.lowercase() == "yes") {
                                btnDisclaimer.visibility =
                                    View.VISIBLE
                                bottomSheetBehaviorExitPopup.setCanceledOnTouchOutside(false)
                                bottomSheetBehaviorExitPopup.setCancelable(false)
                            } else {
                                btnDisclaimer.visibility =
                                    View.VISIBLE
                                bottomSheetBehaviorExitPopup.setCanceledOnTouchOutside(false)
                                bottomSheetBehaviorExitPopup.setCancelable(false)
                            }
                        } else {
                            btnDisclaimer.visibility =
                                View.VISIBLE
                            bottomSheetBehaviorExitPopup.setCanceledOnTouchOutside(false)
                            bottomSheetBehaviorExitPopup.setCancelable(false)
                        }

                        // Show after a short delay, unless the activity is finishing by then
                        Handler(Looper.getMainLooper()).postDelayed( {
                            try {
                                if (!isFinishing) bottomSheetBehaviorExitPopup.show()
                            } catch (e: Exception) {
                            }
                        }, 3000)

                        Handler(Looper.getMainLooper()).postDelayed( {
                            try {
                                if (bottomSheetBehaviorExitPopup.isShowing) {
                                }
                            } catch (e: Exception) {
                            }
                        }, 8000)
                        btnDisclaimer.setOnClickListener {
                            try {
                                if (bottomSheetBehaviorExitPopup.isShowing) bottomSheetBehaviorExitPopup.dismiss()
                            } catch (e: Exception) {
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

     /**
      * A back press first offers the rate dialog when the app is not rated, has been launched more
      * than 2 times and last asked over 7 days ago; with LAUNCH_COUNT 3 and the last prompt 8 days
      * back, the dialog shows and the press goes no further. Otherwise two presses within 2000 ms
      * are needed to exit.
      */
     override fun onBackPressed() {
         if ((Helper.getBooleanValueFromPrefs(this, Constants.RATE_THE_APP_STATUS) == false
                     && Helper.getIntValueFromPrefs(this, Constants.LAUNCH_COUNT) > 2
                     && Helper.getLongValueFromPrefs(this, Constants.LAST_TIME_RATE_APP) < System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7))) {
            val ft = supportFragmentManager
            // LAST_TIME_RATE_APP is set as soon as the dialog shows, so the seven-day wait starts
            // from this prompt whatever the user picks.
            RateAppDialog().show(ft, "Dialog Fragment")
            Helper.setLongValueinPrefs(
                    this,
                    Constants.LAST_TIME_RATE_APP,
                    System.currentTimeMillis()
            )
            return
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed()
                return
            }

            this.doubleBackToExitPressedOnce = true
            Toast.makeText(this, this.resources?.getString(R.string.click_again_to_exit), Toast.LENGTH_SHORT)
                .show()
            // The first press also returns to the item with id 0 when another tab is showing.
            if (selectedCategoryIndex != 0)
                bottomNavigationView?.selectedItemId = 0

            // Posted on the main looper, so the flag clears after two seconds even if no second
            // press comes.
            Handler(Looper.getMainLooper()).postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
        }
    }

    /**
     * Loads the sticky banner into bottomadscontainer with the configured ad unit, or with a
     * built-in unit for the preferred language; category_name is passed in both of the last two
     * places.
     */
    fun loadBottomSticky(category_name: String) {
          Log.e("current tab::",selectedCategoryName+"----"+category_name)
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

    /**
     * Uses the configured interstitial unit when set. Without it, a built-in unit chosen by
     * language is used only when the sticky unit is empty too, so a configured sticky unit with no
     * interstitial unit loads nothing.
     */
    fun loadInterstitial(category_name: String,intertitialAdsIsLoaded: IntertitialAdsIsLoaded) {
        if (!Amd.getInstance().ca_listing_interstitial_320x480.isNullOrEmpty()) {
            AdmobInterstitial.loadInterstitial(
                this, Amd.getInstance().ca_listing_interstitial_320x480,
                is_from_notification,category_name,intertitialAdsIsLoaded
            )
        } else {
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

    /**
     * Fetches the user's article bookmarks with base_url_testchampion_new and get_bookmark_new,
     * and saves a non-empty list to cabookmarks.txt. It then always goes on to getBookmarkQuizzes,
     * whether this call succeeded or failed, and both paths need model with an email and a user
     * id.
     */
    fun getArticleBookmarkDetails(bookmark: String) {
        if (Utils.isInternetAvailable(this)) {
            val client = mHomeJSON?.items?.base_url_testchampion_new?.let {
                RestHttpApiClient.getClient(
                    it
                ).create(NetworkService::class.java)
            }

            client?.getBookmarkArticle(mHomeJSON?.items?.get_bookmark_new?:"",bookmark)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                    ?.doOnSubscribe { binding.progresslayout.progressHome?.visibility = View.VISIBLE }
                    ?.doOnComplete { }
                    ?.doOnError { binding.progresslayout.progressHome?.visibility = View.GONE }
                    ?.subscribe( { response ->
                            try {
                                if (response != null) {
                                    response.bookmarks?.let {
                                        if (it.isNotEmpty())
                                            Helper.savejsonfile(this, Gson().toJson(response),
                                            "cabookmarks.txt")
                                    }
                                }

                                val request=BookmarkListRequest("quiz_doc_type",model?.getmEmail()!!,model?.userID!!)
                                val string = Gson().toJson(request)

                                getBookmarkQuizzes(string)
                            } catch (e: Exception) {
                                binding.progresslayout.progressHome?.visibility = View.GONE
                            }
                    }) {
                        it.printStackTrace()
                        // The error path also goes on to the quiz bookmarks, with the same request
                        // it would build on success.
                        val request= BookmarkListRequest("quiz_doc_type",model?.getmEmail()!!,model?.userID!!)
                        val string = Gson().toJson(request)
                        getBookmarkQuizzes(string)

                    }
        } else {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Requests the quiz bookmarks; the reply is not stored here, and only the progress view is
     * hidden.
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


    // Uploads the locally stored article bookmarks one by one, then the quiz bookmarks,
    // and finally saves the bookmarks to file.
    @SuppressLint("CheckResult")
    fun callforAddBookmark(model: Login, position: Int, doc_type: String) {
        // Without internet the chain stops here, with the progress view hidden.
        if (!Utils.isInternetAvailable(this)) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            binding.llProgressBarBookmark?.visibility = View.GONE
            return
        }
        var networkService: NetworkService? = null
        if (mHomeJSON?.items?.base_url_testchampion != null) {
            networkService =
                RestHttpApiClient.getClient(mHomeJSON!!.items!!.base_url_testchampion!!)
                    .create(NetworkService::class.java)
        }
        val doc: Doc?
        var main_thumnail_image: String = ""
        val type: String
        val selectedLanGuageId_Main: String?
        var bookmarkSuccessObservable: Observable<BookmarkSuccess>? = null
        var addedBookmarkURL = ""
        // Each upload starts the next only after its reply. With two articles and one quiz,
        // positions 0 and 1 upload, and position 2 is past the end and starts the quiz chain at 0.
        // Quiz 0 uploads, quiz position 1 is past the end, so the progress view hides and
        // saveBookmarkstoFile runs.
        if (networkService != null) {
            if (doc_type == "article_doc_type") {

                // A position past the end of docArrayList switches to the quiz chain at 0.
                if (position < docArrayList?.size!!) {
                    doc = docArrayList!![position]
                    // The image is THUMBNAIL_PATH when it contains the host string checked here,
                    // else PATH when that does, else empty.
                    if (doc!!.THUMBNAIL_PATH!!.contains("img.jagranjosh.com")) {
                        main_thumnail_image = doc.THUMBNAIL_PATH!!
                    } else if (doc.PATH!!.contains("img.jagranjosh.com")) {
                        main_thumnail_image = doc.PATH!!
                    }

                    // With no type, a URL_TITLE containing general-knowledge gives "gk", then
                    // SHARE_URL is checked the same way, and anything else is "ca".
                    if (doc.type.isNullOrEmpty()) {
                        val Url_title = doc.URL_TITLE
                        if (Url_title!!.lowercase(Locale.getDefault()).contains("general-knowledge")) {
                            type = "gk"
                        } else {
                            if (doc.SHARE_URL!!.lowercase(Locale.getDefault())
                                    .contains("general-knowledge"))
                                type = "gk"
                            else
                                type = "ca"
                        }
                    } else {
                        type = doc.type!!
                    }


                    // Every branch leaves LANGUAGE_ID equal to the preferred language: "2" with
                    // preference 1 becomes "1", "1" with preference 1 stays, and a missing or
                    // other id is replaced.
                    if (!doc.LANGUAGE_ID.isNullOrEmpty() && (doc.LANGUAGE_ID == "1" || doc.LANGUAGE_ID == "2")) {

                        if (!doc.LANGUAGE_ID.equals(Helper.getIntValueFromPrefs(this, "preferred_language").toString())) {
                            doc.LANGUAGE_ID = Helper.getIntValueFromPrefs(this, "preferred_language").toString()
                        }
                    } else {
                        doc.LANGUAGE_ID = Helper.getIntValueFromPrefs(this, "preferred_language").toString() + ""
                    }
                    val model1 = model.getmEmail()?.let {
                        ArticleBookmarkAddRequest(
                            "article_doc_type",
                            it,
                            model.userID!!,
                            doc.ID!!,
                            doc.LANGUAGE_ID!!,
                            main_thumnail_image,
                            doc.TITLE!!,
                            type,
                            doc.SUMMARY!!,
                            doc.BODY!!,
                            doc.PUBLISH_DATE!!, doc.AUTHOR!!
                        )
                    }


                    if (!mHomeJSON?.items?.add_bookmark.isNullOrEmpty()) {
                        addedBookmarkURL = mHomeJSON!!.items!!.add_bookmark!!
                    }

                    val gson = Gson()
                    // The JSON of this request is the body that addBookmark sends to add_bookmark.
                    val jsonOfferSubmitModel = gson.toJson(model1)
                    if (networkService != null) {
                        bookmarkSuccessObservable = networkService.addBookmark(addedBookmarkURL, jsonOfferSubmitModel)
                    }
                    if (bookmarkSuccessObservable != null) {
                        bookmarkSuccessObservable
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { disposable: Disposable? -> }
                            .doOnComplete { }
                            .doOnError { throwable: Throwable? -> }
                            .subscribe({ addBookmark: BookmarkSuccess? ->

                                try {
                                    // Only a reply whose message contains "Successfully" moves on
                                    // to the next article. Any other reply ends the chain here; an
                                    // error saves the bookmarks to file.
                                    if (addBookmark != null && addBookmark.message != null && !addBookmark.message!!.isEmpty() && addBookmark.message!!.contains("Successfully")) {
                                        callforAddBookmark(model, position + 1, "article_doc_type")
                                    }
                                } catch (e: Exception) {
                                    binding.llProgressBarBookmark?.visibility = View.GONE
                                }
                            }, { throwable: Throwable ->
                                binding.llProgressBarBookmark?.visibility = View.GONE
                                saveBookmarkstoFile()
                            })
                    }
                } else {
                    // All articles are handled, so the quiz chain starts.
                    callforAddBookmark(model, 0, "quiz_doc_type")
                }
            } else if (doc_type == "quiz_doc_type") {
                var bookmarkSuccessObservableQuiz: Observable<BookmarkSuccess>? = null
                // Quiz positions advance the same way; past the end, the chain finishes below.
                if (position < docQuizBookmarkList?.size!!) {
                    val bookmark = docQuizBookmarkList!![position]
                    // As for articles, selectedLanGuageId_Main always ends up as the preferred
                    // language.
                    if (bookmark.LANGUAGE_ID != null && !bookmark.LANGUAGE_ID!!.isEmpty() && (bookmark.LANGUAGE_ID == "1" || bookmark.LANGUAGE_ID == "2")) {
                        if (!bookmark.LANGUAGE_ID!!.equals(Helper.getIntValueFromPrefs(this, "preferred_language").toString())) {
                            selectedLanGuageId_Main = Helper.getIntValueFromPrefs(this, "preferred_language").toString()
                        } else {
                            selectedLanGuageId_Main = bookmark.LANGUAGE_ID
                        }
                    } else {
                        selectedLanGuageId_Main = Helper.getIntValueFromPrefs(this, "preferred_language").toString()
                    }
                    // The request exists only when there is an email and an EXPLANATION; otherwise
                    // model1 is null.
                    val model1 = model.getmEmail()?.let { email ->
                        bookmark.EXPLANATION?.let { explanation ->
                            QuizBookmarkAddRequest(
                                "quiz_doc_type",
                                email,
                                explanation,
                                model.userID!!,
                                bookmark.ID!!,
                                selectedLanGuageId_Main,
                                bookmark.QUESTION_TEXT,
                                bookmark.QUIZ_CORRECT_ANSWER,
                                bookmark.QUIZ_ID
                            )
                        }
                    }

                    if (!mHomeJSON?.items?.add_bookmark.isNullOrEmpty()) {
                        addedBookmarkURL = mHomeJSON!!.items!!.add_bookmark!!
                    }
                    val gson = Gson()
                    val jsonOfferSubmitModel = gson.toJson(model1)
                    if (networkService != null) {
                        bookmarkSuccessObservableQuiz = networkService.addBookmark(addedBookmarkURL, jsonOfferSubmitModel)
                    }
                    if (bookmarkSuccessObservableQuiz != null) {
                        bookmarkSuccessObservableQuiz.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { disposable: Disposable? -> }
                            .doOnComplete { }
                            .doOnError { throwable: Throwable? -> }
                            .subscribe({ addBookmark: BookmarkSuccess? ->
                                if (addBookmark != null) {

                                    try {
                                        // A quiz reply must also contain "Successfully" to
                                        // advance. A null reply leaves the chain stopped; an
                                        // error saves the bookmarks to file.
                                        if (addBookmark.message != null && !addBookmark.message!!.isEmpty() && addBookmark.message!!.contains("Successfully")) {
                                            callforAddBookmark(model, position + 1, "quiz_doc_type")
                                        }
                                    } catch (e: Exception) {
                                        binding.llProgressBarBookmark?.visibility = View.GONE
                                    }
                                }
                            }, { throwable: Throwable ->
                                binding.llProgressBarBookmark?.visibility = View.GONE
                                saveBookmarkstoFile()
                            })
                    }
                } else {

                    // End of both chains: the progress view hides and the lists are written to the
                    // bookmark files.
                    binding.llProgressBarBookmark?.visibility = View.GONE

                    saveBookmarkstoFile()
                }
            }
        }
    } // callforAddBookmark


    /**
     * Gathers a logged-in user's old bookmarks, first from the legacy DBAdapter and then from
     * AppDatabase's bookmark table, whose rows are converted and appended. Each source has its own
     * catch, so one failing does not stop the other. Unless IS_OLD_BOOKMARKADDED is set, it then
     * offers to sync, starting with articles when there are any, since the article chain goes on
     * to the quizzes.
     */
    fun fetchOldBookmarks() {

        if (model != null) {
            olddbAdapter = DBAdapter(this@MainActivity)
            try {
                if (olddbAdapter != null) {
                    olddbAdapter!!.open()
                }
                try {
                    docArrayList = olddbAdapter?.retriveAll()!!
                } catch (e: Exception) {
                }

                try {
                    docQuizBookmarkList = olddbAdapter?.getQuizBookamrkQuestions(this)!!

                } catch (e: Exception) {
                }

                try {
                    val db = AppDatabase.getInstance(this@MainActivity)
                    // A null result fails the cast, and the catch skips the whole AppDatabase
                    // merge.
                    val listBookmarkList = db?.bookMarksDao?.getAllBookMark("article_doc_type") as ArrayList<BookmarkDoc>
                    val db2 = AppDatabase.getInstance(this@MainActivity)
                    val listInterestBookmark = db2?.bookMarksDao?.getAllBookMark("quiz_doc_type") as ArrayList<BookmarkDoc>
                    if (listBookmarkList != null && !listBookmarkList.isEmpty()) {
                        for (i in 0 until listBookmarkList.size) {
                            val model = listBookmarkList[i]
                            val doc = Doc()
                            doc.PUBLISH_DATE = model.PUBLISH_DATE
                            doc.ID = model.ID
                            doc.TITLE = model.TITLE
                            doc.URL_TITLE = model.URL_TITLE
                            doc.LANGUAGE_ID = model.LANGUAGE_ID
                            doc.PATH = model.PATH
                            doc.WHAT = model.WHAT
                            doc.WHERE = model.WHERE
                            doc.QUIZ_ID = model.QUIZ_ID
                            doc.WHO = model.WHO
                            doc.WHY = model.WHY
                            doc.YOUTUBE_VIDEO_ID = model.YOUTUBE_VIDEO_ID
                            doc.SUMMARY = model.SUMMARY
                            doc.BODY = model.BODY
                            doc.INDEXED_TYPE = model.INDEXED_TYPE
                            doc.WHEN = model.WHEN
                            doc.doc_type = model.doc_type
                            doc.SHARE_URL = model.SHARE_URL
                            doc.THUMBNAIL_PATH = model.THUMBNAIL_PATH
                            // A null or empty list is replaced by a new one before appending.
                            if (docArrayList == null || docArrayList!!.isEmpty()) {
                                docArrayList = java.util.ArrayList()
                            }
                            docArrayList!!.add(doc)
                        }
                    }
                    if (listInterestBookmark != null && !listInterestBookmark!!.isEmpty()) {
                        for (i in 0 until listInterestBookmark!!.size) {
                            val model = listInterestBookmark!![i]
                            // ID, TITLE, SUMMARY, the correct answer and QUIZ_ID go into
                            // QuizBookmark through !!, so rows missing any of them are skipped
                            // instead of throwing.
                            if (model.ID.isNullOrEmpty() || model.TITLE.isNullOrEmpty() || model.SUMMARY.isNullOrEmpty()
                                || model.quiz_correct_answer == null || model.QUIZ_ID == null) {
                                continue
                            }

                            var prefLang = Helper.getIntValueFromPrefs(this, "preferred_language").toString()
                            if (!model.LANGUAGE_ID.isNullOrEmpty() && (model.LANGUAGE_ID.equals("1") || model.LANGUAGE_ID.equals(
                                    "2"
                                ))
                            ) {
                                // As in callforAddBookmark, prefLang ends up as the preferred
                                // language whatever the row holds.
                                if (model.LANGUAGE_ID.equals(prefLang, false)) {
                                    prefLang = model.LANGUAGE_ID!!
                                }
                            }


                            val qBookMarkModel = QuizBookmark(
                                "quiz_doc_type",
                                model.SUMMARY!!,
                                model.ID!!,
                                prefLang,
                                model.TITLE!!,
                                model.quiz_correct_answer!!,
                                model.QUIZ_ID!!
                            )
                            if (docQuizBookmarkList == null || docQuizBookmarkList!!.isEmpty()) {
                                docQuizBookmarkList = java.util.ArrayList()
                            }
                            docQuizBookmarkList!!.add(qBookMarkModel)
                        }
                    }

                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            } finally {
                // Offer the sync even when the legacy database could not be opened
                if (!Helper.getBooleanValueFromPrefs(this@MainActivity, Constants.IS_OLD_BOOKMARKADDED)) {
                    if (!docArrayList.isNullOrEmpty()) {
                        showBookmarkSyncDialog(
                            this@MainActivity,
                            "article_doc_type"
                        )
                    } else if (!docQuizBookmarkList.isNullOrEmpty()) {
                        showBookmarkSyncDialog(
                            this@MainActivity,
                            "quiz_doc_type"
                        )
                    }

                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled. YES, with a user present, shows the progress view and starts
     * callforAddBookmark at position 0 for docType. No cancels and runs clearOldBookmarks, which
     * marks the migration as done.
     */
    fun showBookmarkSyncDialog(context: AppCompatActivity, docType: String) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage("Do you want to sync the old bookmarks?")
            .setCancelable(false)
            .setPositiveButton("YES"
            ) { dialog, id ->
                if (model != null) {
                    binding.llProgressBarBookmark?.visibility = View.VISIBLE

                    callforAddBookmark(
                        model!!, 0,
                        docType
                    )
                }
            }
            .setNegativeButton(
                "No"
            ) { dialog, id ->
                dialog.cancel()
                clearOldBookmarks()
            }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Marks the migration as done first. It then empties both legacy tables and, on a separate
     * thread off the main thread, deletes everything in AppDatabase's bookmark table.
     */
    fun clearOldBookmarks() {
        try {
            Helper.setBooleanValueinPrefs(this@MainActivity, Constants.IS_OLD_BOOKMARKADDED, true)
            olddbAdapter?.open()
            olddbAdapter?.clearOldArticleBookmarks()
            olddbAdapter?.clearOldQuizBookmarks()
            Thread {

                val db = AppDatabase.getInstance(this@MainActivity)
                db.bookMarksDao.deleteAll()
                db.cleanUp()

            }.start()
        } catch (e: Exception) {
        }
    }


    /**
     * Runs only while the migration is not marked as done, and ends by marking it done through
     * clearOldBookmarks. Articles with an empty ID or TITLE are dropped and the rest become
     * Bookmark entries merged into cabookmarks.txt; quiz bookmarks are merged into
     * caquizbookmarks.txt.
     */
    fun saveBookmarkstoFile() {

        if (!Helper.getBooleanValueFromPrefs(this, Constants.IS_OLD_BOOKMARKADDED)
        ) {
            if (!docArrayList.isNullOrEmpty()) {
                val tempBookmarks = docArrayList.mapNotNullTo(ArrayList<Bookmark>()) { doc ->
                    if (doc == null || doc.ID.isNullOrEmpty() || doc.TITLE.isNullOrEmpty()) {
                        null
                    } else {
                        val langId = doc.LANGUAGE_ID
                        val selectedLang =
                            Helper.getIntValueFromPrefs(
                                this,
                                "preferred_language"
                            )
                                .toString()
                        // A known language id that differs from the preferred one is replaced by the preferred one
                        val language = when {
                            // As on the upload path, this always ends up as the preferred
                            // language.
                            !langId.isNullOrEmpty() && (langId == "1" || langId == "2") ->
                                if (!langId.equals(selectedLang)) selectedLang else langId
                            else -> selectedLang
                        }

                        // The image, type and fallback rules are the same as in the article upload
                        // in callforAddBookmark.
                        val imagePath =
                            when {
                                doc.THUMBNAIL_PATH?.contains("img.jagranjosh.com")!! -> doc.THUMBNAIL_PATH!!
                                doc.PATH?.contains("img.jagranjosh.com")!! -> doc.PATH!!
                                else -> ""
                            }

                        val typeValue = if (doc.type.isNullOrEmpty()) {
                            when {
                                doc.URL_TITLE?.lowercase()?.contains("general-knowledge")!! -> "gk"
                                doc.SHARE_URL?.lowercase()?.contains("general-knowledge")!! -> "gk"
                                else -> "ca"
                            }
                        } else doc.type!!

                        Bookmark(
                            "article_doc_type",
                            doc.ID!!,
                            language,
                            imagePath,
                            doc.TITLE!!,
                            typeValue,
                            doc.SUMMARY!!,
                            doc.BODY!!,
                            doc.PUBLISH_DATE!!,
                            doc.AUTHOR!!
                        )
                    }
                }

                // With no file and some bookmarks, a new list is made. With an existing file, its
                // list gets the new bookmarks appended, or a new list is made when the file is
                // empty. Otherwise the value is null.
                val articleBookmarkList = when {
                    !ApplicationUtil.fileExists(this, "cabookmarks.txt")
                            && tempBookmarks.isNotEmpty() -> {
                        ArticleBookmarkListResponse(tempBookmarks)
                    }

                    ApplicationUtil.fileExists(this, "cabookmarks.txt") -> {
                        val existingJson = ApplicationUtil.readFile(
                            this,
                            "cabookmarks.txt"
                        )
                        if (existingJson.isNullOrEmpty()) {
                            ArticleBookmarkListResponse(tempBookmarks)
                        } else {
                            val existing = Gson().fromJson(
                                existingJson,
                                ArticleBookmarkListResponse::class.java
                            )
                            existing?.bookmarks?.addAll(
                                tempBookmarks
                            )
                            existing
                        }
                    }

                    else -> null
                }

                Helper.savejsonfile(
                    this,
                    Gson().toJson(articleBookmarkList),
                    "cabookmarks.txt"
                )
            }

            if (!docQuizBookmarkList.isNullOrEmpty()) {
                val quizBookmarkList = when {
                    // Quiz bookmarks are merged the same way, except that a missing file always
                    // starts a new list.
                    !ApplicationUtil.fileExists(this, "caquizbookmarks.txt") -> {
                        QuizBookmarkListResponse(docQuizBookmarkList)
                    }

                    ApplicationUtil.fileExists(this, "caquizbookmarks.txt") -> {
                        val existingJson = ApplicationUtil.readFile(
                            this,
                            "caquizbookmarks.txt"
                        )
                        if (existingJson.isNullOrEmpty()) {
                            QuizBookmarkListResponse(docQuizBookmarkList)
                        } else {
                            val existing = Gson().fromJson(
                                existingJson,
                                QuizBookmarkListResponse::class.java
                            )
                            existing?.bookmarks?.addAll(
                                docQuizBookmarkList
                            )
                            existing
                        }
                    }


                    else -> null
                }
                Helper.savejsonfile(
                    this,
                    Gson().toJson(quizBookmarkList),
                    "caquizbookmarks.txt"
                )

            }
            clearOldBookmarks()
        }
    }




    /**
     * Skipped when the stored adfree status is AD_FREE_STATUS_EXISTING. Otherwise every
     * recommendation in the reply is appended to obRecommendations, the request is kept in
     * obRequest, and the position resets to 0.
     */
    private fun fetchOutBrainRecommendations(
        currentUrl: String,
        widgetId: String,
    ) {
        if (
            Helper.getStringValuefromPrefs(
                this, "adfree"
            ) != Constants.AD_FREE_STATUS_EXISTING
        ) {
            Helper.outBrainRecommendations(currentUrl, widgetId,
                { response, obRequest ->
                    response.all.let {
                        it.indices.forEach { position -> obRecommendations.add(response.get(position)) }
                    }
                    this.obRequest = obRequest
                    outbrain_ad_postion = 0
                    Log.e(
                        "Outbrain",
                        " size - " + response.all.size
                    )
                }, { oberror ->
                    Log.e("OutBrain::", " Error ${oberror}")
                })


        }
    }





    /**
     * Acts only for a stored login with an email: it saves mobile into that login, closes the
     * dialog and opens the mock test. The title is mtitle_MockTest, or "Mock Test" when that is
     * empty, and the page is mPageUrl_MockTest, or a default page when that is empty.
     */
    override fun enterMobile(mobile: String) {
        var loginModel: Login? = null

        val keyUserdata: String? =
            Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
        if (!keyUserdata.isNullOrEmpty()) {
            loginModel = Gson().fromJson(
                keyUserdata, Login::class.java
            )
            if (!TextUtils.isEmpty(loginModel.getmEmail())) {
                //that means user login
                loginModel.mobile = mobile
                val json: String = Gson().toJson(loginModel)
                Helper.saveStringValueInPrefs(
                    this, Constants.LOGIN_USER_DATA, json
                )

                if (dFragment != null && dFragment!!.isVisible) {
                    dFragment!!.dismiss()
                }
                val page_title = if (mtitle_MockTest.isNullOrEmpty()) "Mock Test" else mtitle_MockTest!!

                if(mPageUrl_MockTest.isNullOrEmpty())
                    mPageUrl_MockTest = "https://mocktest.jagranjosh.com"

                if (Helper.isConnected(this))
                    callforMocktest(loginModel, this,
                        page_title, mPageUrl_MockTest!!)
                else
                    MyToast.getToast(this, resources?.getString(R.string.no_internet))

            }
        }
    }

    /**
     * Closes the ask-for-mobile dialog only if it is showing.
     */
    override fun onDismiss() {

        if (dFragment != null && dFragment!!.isVisible) {
            dFragment!!.dismiss()
        }
    }

    /**
     * Serialises email, name and mobile, encrypts them with Helper.encrypt and splits the result
     * on "#Encoded#" into ct and iv; with fewer than two parts nothing opens. The page URL goes
     * into r_url with ':' and '/' percent-encoded, and any exception is swallowed.
     */
    fun callforMocktest(model: Login, mContext: Context, page_title: String, pageUrl: String) {
        try {
            val moctestRequest = MoctestRequest()
            moctestRequest.setEmail(model.getmEmail())
            moctestRequest.setName(model.userName)
            moctestRequest.setMobile(model.mobile)

            val jsonString = Gson().toJson(moctestRequest)

            val encdata = Helper.encrypt(mContext,jsonString)

            val ct_iv = encdata?.split("#Encoded#")

            if(!ct_iv.isNullOrEmpty() && ct_iv.size>=2) {

                val ct = ct_iv[0]
                val iv = ct_iv[1]

                val decodedData: MutableMap<String, String> = HashMap()
                decodedData["ct"] = ct
                decodedData["iv"] = iv

                val mocktestUrl = (if (!mHomeJSON?.items?.mocktest_base_url.isNullOrEmpty()) mHomeJSON?.items?.mocktest_base_url
                else "https://mocktest.jagranjosh.com/")+(if (!mHomeJSON?.items?.mocktest_sub_url.isNullOrEmpty()) mHomeJSON?.items?.mocktest_sub_url
                else "api/v1/auth/crypt_cbc_login?")

                val finalUrl:String = "$mocktestUrl" + "ct=$ct" + "&iv=$iv" + "&r_url=" +
                        pageUrl.replace(":","%3A").replace("/","%2F")

                val intent = Intent(mContext, WebViewActivity::class.java)
                intent.putExtra("coming_4mWebview", true)
                intent.putExtra("url", finalUrl)
                intent.putExtra("title", page_title)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }

        } catch (e: Exception) {
        }
    }

    /**
     * On a successful request the review flow launches, and once it completes the app is marked as
     * rated with the current time, so onBackPressed stops offering the rate dialog. The review API
     * does not report whether a review was left. On failure, the store page opens in the market
     * app, or on the web when no app handles the market link.
     */
    fun callforInAppReview() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { request ->

            if (request.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = request.result
                reviewInfo?.let {
                    val flow = manager.launchReviewFlow(this, reviewInfo)
                    flow.addOnCompleteListener {
                        Helper.setBooleanValueinPrefs(this, Constants.RATE_THE_APP_STATUS, true)
                        Helper.setLongValueinPrefs(this, Constants.LAST_TIME_RATE_APP, System.currentTimeMillis())
                    }
                }
            } else {
                Log.d("ReviewError: ", request.exception.toString())
                val uri = Uri.parse("market://details?id=" + this.packageName)
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + this.packageName)))
                }

            }
        }
    }

    /**
     * Runs on every onStart. The old install listener is removed first and a fresh manager and
     * listener are made. When an update is available, a flexible update is preferred, with the
     * listener registered so that a finished download shows the restart snackbar; an immediate
     * update is used only when flexible is not allowed.
     */
    private fun checkForAppUpdate(){
        unregisterInstallStateUpdListener()
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        // Task that reports whether an update is available.
        val appUpdateInfo: Task<AppUpdateInfo>? = appUpdateManager?.appUpdateInfo
        installStateUpdatedListener = InstallStateUpdatedListener { installState ->
            if (installState.installStatus() == InstallStatus.DOWNLOADED)
                popupSnackbarForCompleteUpdateAndUnregister()
        }
        // Checks that the platform will allow the specified type of update.
        appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    if (installStateUpdatedListener != null && appUpdateManager != null)
                        appUpdateManager?.registerListener(installStateUpdatedListener!!)
                    startAppUpdateFlexible(appUpdateInfo)
                } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    startAppUpdateImmediate(appUpdateInfo)
                }
            }
        }
    }
    /**
     * A failed start is only logged.
     */
    private fun startAppUpdateImmediate(appUpdateInfo: AppUpdateInfo) {
        try {
            appUpdateManager?.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.IMMEDIATE,
                this,
                REQ_CODE_VERSION_UPDATE)
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    /**
     * A failed start also removes the install listener, since no download will report to it.
     */
    private fun startAppUpdateFlexible(appUpdateInfo: AppUpdateInfo) {
        try {
            appUpdateManager?.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.FLEXIBLE,
                this,
                REQ_CODE_VERSION_UPDATE
            )
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
            unregisterInstallStateUpdListener()
        }
    }

    /**
     * Displays the snackbar notification and call to action.
     * Needed only for Flexible app update
     */
    private fun popupSnackbarForCompleteUpdateAndUnregister() {
        val snackbar =
            Snackbar.make(
                binding.drawerLayout,
                resources.getString(R.string.update_downloaded),
                Snackbar.LENGTH_INDEFINITE
            )
        // The restart action calls completeUpdate, which installs the downloaded update and
        // restarts the app.
        snackbar.setAction(R.string.restart) { appUpdateManager?.completeUpdate() }
        snackbar.setActionTextColor(resources.getColor(R.color.colorPrimary))
        snackbar.show()
    }

    /**
     * Shows the restart prompt for a downloaded update and resumes an immediate update in progress.
     */
    private fun checkNewAppVersionState() {
        // Called from onResume, after onStart has created appUpdateManager.
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == 11) /*InstallStatus.DOWNLOADED*/ {
                popupSnackbarForCompleteUpdateAndUnregister()
            }
            // An immediate update that the user left partway through is resumed.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                startAppUpdateImmediate(appUpdateInfo)
            }
        }
    }

    /**
     * Removes the listener only when both the manager and the listener exist.
     */
    private fun unregisterInstallStateUpdListener() {
        appUpdateManager?.let { appUpdateManager ->
            installStateUpdatedListener?.let { installStateUpdatedListener ->
                installStateUpdatedListener.let { appUpdateManager.unregisterListener(it) }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterInstallStateUpdListener()
    }

    /**
     * Errors from the update check or the comScore foreground call are swallowed, so resuming
     * never fails because of them.
     */
    override fun onResume() {
        super.onResume()
        try {
            checkNewAppVersionState()
            Analytics.notifyEnterForeground()
        } catch (e: Exception) {

        }
    }

    override fun onStart() {
        super.onStart()
        checkForAppUpdate()
    }

    /**
     * Pairs with the foreground notice in onResume.
     */
    override fun onPause() {
        super.onPause()
        Analytics.notifyExitForeground()
    }

    override fun onAdLoaded(adView: AdView?) {
        println("")
    }

    /**
     * The canvas request failed, so mediation starts and only the first partner is used. A "gam"
     * partner gets a GAM interstitial with its own ad unit, or with an empty one, which means the
     * AfterError fallback, when the unit is missing, empty or "NaN"; other partners are only
     * logged.
     */
    override fun onAdRequestFailed(adView: AdView?, errorCode: ResultCode?) {
        try {
            println("mcanvas failed.")
            AdmobInterstitial.iav?.startMcanvasMediation()
            AdmobInterstitial.iav?.mcanvasPartners
            val iavArr = AdmobInterstitial.iav?.mcanvasPartners
            if (iavArr != null && iavArr.isNotEmpty()) {
                val partner = iavArr[0]!!
                val au =
                    AdmobInterstitial.iav!!.mcanvasPartnersAdunits[partner]
                Log.i(
                    "OPENSDK-Mcanvas-DEBUG", "Partner " + partner + " called for                    interstitial... with " + au
                )

                if (partner.equals("gam", ignoreCase = true)) {

                    if(au!= null && au.isNotEmpty() && !au.equals("NaN", true)){
                        RequestGAMInterstitial(au)
                    } else {
                        RequestGAMInterstitial("")
                    }
                }
            } else {
                Log.i(
                    "OPENSDK-Mcanvas-DEBUG",
                    "iav.getMcanvasPartners:: $iavArr"
                )
            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Called back after loadInterstitial; only a successful load goes on to the canvas
     * interstitial.
     */
    override fun addLoaded(isFailure: Boolean) {
        super.addLoaded(isFailure)
        if (!isFailure) {
            loadCanvasInterstitial(default_cateogry_name)
        }
    }

    /**
     * Returns early when Package.getPackage gives null for the ad manager package. An empty
     * gamAdunit falls back to the AfterError unit, and adUnitId must be set before
     * intializeMcanvasGam reads it.
     */
    fun RequestGAMInterstitial(gamAdunit: String) {
        if (Package.getPackage("com.google.android.gms.ads.admanager") == null) {
            Log.i("GAMInterstitial/Ad", "GMA Package not present")
            return
        }
        adUnitId = if(gamAdunit.isNotEmpty()){
            gamAdunit
        }else{
            Amd.getInstance().ca_listing_interstitial_canvas_AfterError_320x480
        }
        intializeMcanvasGam()
    }
    /**
     * Initializes MobileAds, builds an Ad Manager request with two custom targeting keys and loads
     * adUnitId; the ad is shown as soon as it loads, and failures are swallowed.
     */
    fun intializeMcanvasGam(){
       try {
           MobileAds.initialize(
               this
           ) { }
           val builder = AdManagerAdRequest.Builder()
           val adRequest = builder
               .addCustomTargeting(
                   "mCanAdu",
                   Amd.getInstance().ca_listing_interstitial_canvas_AdunitID
               )
               .addCustomTargeting("mCanvasXndrP", "24405530")
               .build()
           Log.i(
               "GAMInterstitial/Ad",
               "RequestGAMInterstitial:: GAM load called with              adUnitId:: $adUnitId"
           )
           val mActivity = this
           AdManagerInterstitialAd.load(
               mActivity,
               adUnitId,
               adRequest,
               object : AdManagerInterstitialAdLoadCallback() {
                   override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                       interstitialAd.show(mActivity)
                   }
               }
           )
       }catch (e:Exception){

       }
    }
    /**
     * Registers the stored FCM token with CleverTap and passes the same token to
     * pushHuaweiRegistrationId. On Android 13 and later it prompts for push permission when it is
     * not granted and the last prompt is over 24 hours old: a prompt 30 hours ago allows a new one
     * and a prompt 10 hours ago does not. Below 13 the channel is created at once.
     */
    private fun initCleverTap() {
        var fcmToken = ""
        cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(this)
        try {
            fcmToken = "" + Helper.getStringValuefromPrefs(applicationContext, "FCMToken")
            cleverTapDefaultInstance?.pushFcmRegistrationId(fcmToken, true)
        } catch (e: Exception){

        }
        try {
            CleverTapAPI.getDefaultInstance(applicationContext)
                ?.pushHuaweiRegistrationId(fcmToken, true)
        } catch (e: Exception){

        }

        try {
            cleverTapDefaultInstance?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val lastTimePushShow =
                        Helper.getLongValueFromPrefs(applicationContext, Constants.lastTimePermissionDialogueShow)

                    val lastTimeCheckDifferenceInDays =
                        lastTimePushShow < System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24)
                    if (!cleverTapDefaultInstance!!.isPushPermissionGranted &&
                        lastTimeCheckDifferenceInDays
                    ) {
                        try {
                            cleverTapDefaultInstance!!.promptForPushPermission(true)
                            Helper.setLongPref(
                                applicationContext,
                                Constants.lastTimePermissionDialogueShow,
                                System.currentTimeMillis()
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // The listener is registered whether or not a prompt was shown, so
                    // onPushPermissionResponse receives the answer.
                    cleverTapDefaultInstance?.registerPushPermissionNotificationResponseListener(this)
                } else {
                    Helper.createChannel(
                        applicationContext,
                        this.notification_channel_id,
                        "Current Affairs Daily",
                        true
                    )
                }
            }
        } catch (e: Exception){

        }
    }

    /**
     * On acceptance, the channel is created under the shared channel id, and only on Android O and
     * later.
     */
    override fun onPushPermissionResponse(accepted: Boolean) {

        try {
            if (accepted) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CleverTapAPI.createNotificationChannel(
                        applicationContext,
                        this.notification_channel_id,
                        "Current Affairs Daily",
                        "Current affairs daily news application",
                        5,
                        true
                    )
                }

            }
        } catch (e: Exception){

        }
    }

    /**
     * cta_text and section_name are lowercased; gk, ca, Test Center and exam count as listing
     * screens and everything else as home. sendGA4Event("bottom_sticky", "Test Center", "na")
     * sends cta_text "test center", screen_Type "listing" and section_name "na" as
     * navigation_interaction.
     */
    private fun sendGA4Event(
        selecttype: String?,
        cta_text: String,
        sectionname: String
    ) {
        val bundle = Bundle()
        bundle.putString("cta_text", cta_text.lowercase(Locale.getDefault()))
        if (cta_text.contentEquals("gk", ignoreCase = true) ||
            cta_text.contentEquals("ca", ignoreCase = true) ||
            cta_text.contentEquals(
                "Test Center",
                ignoreCase = true
            ) || cta_text.equals("exam", ignoreCase = true)
        ) {
            bundle.putString("screen_Type", "listing")
        } else {
            bundle.putString("screen_Type", "home") //default value is for home
        }
        bundle.putString("select_type", selecttype)
        bundle.putString("section_name", sectionname.lowercase(Locale.getDefault()))
        Helper.sendGA4ScreenEvent(this, bundle, "navigation_interaction")
    }

    fun hideonscroll(dy: Int) {

    }

    /**
     * AdListener callbacks that this screen does not act on.
     */
    override fun onAdClicked(adView: AdView?) {

    }

    override fun onAdClicked(adView: AdView?, clickURL: String?) {

    }

    override fun onAdCollapsed(adView: AdView?) {

    }

    override fun onAdExpanded(adView: AdView?) {

    }

    override fun onAdImpression(adView: AdView?) {

    }

    override fun onAdLoaded(nativeAdResponse: NativeAdResponse?) {

    }

    override fun onLazyAdLoaded(adView: AdView?) {

    }

    /**
     * screen_class is the name of this activity's class.
     */
    private fun sengGA4ScreenView(context: Context, screenname: String, screentype: String) {
        val bundle = Bundle()
        bundle.putString("screen_name", screenname)
        bundle.putString("screen_class", this.javaClass.name)
        bundle.putString("screen_Type", screentype)
        Helper.sendGA4DefaultScreenView(context, bundle, true)
    }



    private fun callforAddBookmarkLambda77() {

    }
    private fun callforAddBookmarkLambda84() {

    }
    private fun callfordownloadquizLambda54() {

    }
    private fun getArticleBookmarkDetailsLambda64() {

    }
    private fun getBookmarkQuizzesLambda70() {

    }
    private fun initDataLambda24() {

    }
}
