package com.landevia.zalrira.android.activity.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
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

class MainActivity : ActivityBase(), MobileSubmitListener,AdListener,IntertitialAdsIsLoaded,
    PushPermissionResponseListener {
 lateinit var binding: ActivityMainBinding
    private lateinit var installStateUpdatedListener: InstallStateUpdatedListener
    private lateinit var appUpdateManager: AppUpdateManager
    private var isEventLogged: Boolean = false
    private var doubleBackToExitPressedOnce = false
    private var mLastClickTime: Long = 0
    private var notification_channel_id: String = "ca_application_channel_id"


    var bottomNavigationView: BottomNavigationView? = null

    var examselected = ArrayList<String>()
    var bottom_nav_id = HashMap<String, Int>()
    var selectedCategoryIndex: Int = 0
    var selectedCategoryName: String = "home"
    var toolbar: Toolbar? = null
    var bottomadscontainer: LinearLayout? = null
    var is_from_notification: Boolean = false
    var coming_4m: Boolean = false
    var hamburgerclicked: Boolean = false
    var default_cateogry_name: String = "home"
    var isVisibleBottom: Boolean = true
    val MINIMUM = 25
    var outbrain_ad_postion = 0
    var olddbAdapter: DBAdapter? = null
    var iscomeFromWidgets = false
    var isGaSent: Boolean = false
    var scrollDist = 0
    var is_bottom_adloaded: Boolean = false
    var is_top_adloaded: Boolean = false
    var model: Login? = null
    var home_tab_id = 0
    var docArrayList = ArrayList<Doc>()
    var docQuizBookmarkList = ArrayList<QuizBookmark>()
    val obRecommendations = ArrayList<OBRecommendation>()
    var obRequest: OBRequest? = null
    var sholud_outbrain_call = true
    var dFragment: AskForMobileFragment? = null
    var mtitle_MockTest: String? = null
    var mPageUrl_MockTest: String? = null
    private val REQ_CODE_VERSION_UPDATE = 530
    var adUnitId: String = ""
    /**
     * The listener hands each tap to onNavigationItemSelected together with this activity.
     */
    private val mOnNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            return@OnNavigationItemSelectedListener onNavigationItemSelected(this,item)
        }

    /**
     * These live in the companion, so they are shared by every MainActivity instance and outlast a
     * recreated activity within the same process.
     */
    companion object {
        var mHomeList = ArrayList<Category>()
        var mHomeJSON: RootJsonCategory? = null
    }
    var sidemenu_list_Data: ArrayList<Category> = ArrayList()
    var sidemenu_header_Data: ArrayList<Category> = ArrayList()
    var cleverTapDefaultInstance: CleverTapAPI? = null


    /**
     * The whole setup runs inside one try whose catch discards every exception. A failure at any
     * step leaves the activity with only the steps before it applied.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {



            Helper.setUserProperties(this@MainActivity)
            // The night mode is chosen before the binding is inflated, so the layout is built with
            // the matching day or night resources.
            if (Helper.getBooleanValueFromPrefs(this@MainActivity, Constants.NIGHT_MODE)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

            } else {

                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);


            }

            binding = ActivityMainBinding.inflate(layoutInflater)
            setContentView(binding.root)
            bottomadscontainer = binding.bottomadscontainer
            toolbar = findViewById<Toolbar>(R.id.toolbar)
            initCleverTap()
            setSupportActionBar(toolbar)
            // The bottom bar is built in code and added to viewLayout with full width and wrapped
            // height, rather than being declared in the layout file.
            bottomNavigationView = BottomNavigationView(this@MainActivity)
            val p = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            bottomNavigationView?.setLayoutParams(p)
            binding.viewLayout.addView(bottomNavigationView)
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
            // The extras are read in their own try, so a bad intent only leaves these flags at
            // their false defaults and does not stop the rest of setup.
            try {
                if (intent != null) {
                    coming_4m = intent.getBooleanExtra("coming_4m_notify", false)
                    is_from_notification = intent.getBooleanExtra(Constants.IS_FROM_NOTIFICATION, false)
                    iscomeFromWidgets = intent.getBooleanExtra("iscomeFromWidgets", false)
                    println("iswidge"+iscomeFromWidgets)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            initData()

            binddrawer()
            binding.tbMain.rlProfileToolbar?.setOnClickListener {
                sendGA4Event("header", "profile" ,"na")
                callforlogin()
            }
            binding.tbMain.rlHelpToolbar?.setOnClickListener {
                sendGA4Event("header", "help","na")
                Helper.openGmail(this@MainActivity);
            }
            // The notification feed only opens when a connection is available. Otherwise the
            // no-internet toast is shown.
            binding.tbMain.rlNotifyToolbar?.setOnClickListener {
                sendGA4Event("header", "notification","na")
                if (Helper.isConnected(this@MainActivity)) {
                    val intent =
                        Intent(this@MainActivity, NotificationFeedActivity::class.java)
                    intent.addFlags(67108864)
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

            // The listener is attached before the selection is set and before the first fragment
            // is opened.
            bottomNavigationView?.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
            bottomNavigationView?.setSelectedItemId(0);
            // If mHomeList is empty, get(0) throws and the outer catch ends onCreate quietly, so
            // no HomeFragment is opened and the launch count below is not incremented.
            val holidayJson = Gson().toJson(mHomeList.get(0).getSub())
            val mCategory= mHomeList.get(0)

            var fragment: HomeFragment? = null
            fragment =
                HomeFragment.newInstance(holidayJson, mHomeList.get(0))
            if (fragment != null) {
                openFragment(fragment, mCategory)
            }

            // The stored login is only checked while a connection is available.
            if (Helper.isConnected(this@MainActivity)) {
                val loginuser_data = Helper.getStringValuefromPrefs(
                    this@MainActivity,
                    Constants.LOGIN_USER_DATA
                )
                // model is only replaced when stored login JSON exists, so an empty preference
                // leaves it as it was.
                if (!loginuser_data.isNullOrEmpty()) {
                  model = Gson().fromJson(loginuser_data, Login::class.java)
                }

                // The value is true when the stored CONTEST_USERID is empty, not when an id
                // exists.
                val userid = TextUtils.isEmpty(
                    Helper.getStringValuefromPrefs(
                        this@MainActivity,
                        Constants.CONTEST_USERID
                    )
                )
                // Every part must hold: no contest id, a parsed login with an email, and a last
                // login equal to "Facebook".
                if (userid && model != null && !TextUtils.isEmpty(model?.mEmail)
                    && !TextUtils.isEmpty(model?.lastlogin) && model?.lastlogin.equals(
                        "Facebook"
                    )
                ) {



                }
            }
            // This adds one on every onCreate, so recreating the activity counts as another
            // launch. It does not run when anything above it throws.
            Helper.saveIntValueInPrefs(this@MainActivity,Constants.LAUNCH_COUNT,Helper.getIntValueFromPrefs(this,Constants.LAUNCH_COUNT)+1)

        } catch (e:Exception){

        }
    }
}
