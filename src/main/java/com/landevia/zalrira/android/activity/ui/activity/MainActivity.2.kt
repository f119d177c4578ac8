package com.landevia.zalrira.android.activity.ui.activity

import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import com.clevertap.android.sdk.PushPermissionResponseListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.IntertitialAdsIsLoaded
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityMainBinding
import com.landevia.zalrira.android.activity.ui.fragment.CAFragmentNew
import com.landevia.zalrira.android.activity.ui.fragment.GKFragment
import com.landevia.zalrira.android.activity.ui.fragment.HomeExamFragment
import com.landevia.zalrira.android.activity.ui.fragment.HomeFragment
import com.landevia.zalrira.android.activity.ui.fragment.HomeQuizFragment
import com.landevia.zalrira.android.activity.utility.AdmobInterstitial
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.DataConstant
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.landevia.zalrira.android.activity.utility.Utils
import com.renrivex.opensdk.AdListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.UUID

class MainActivity : ActivityBase(), MobileSubmitListener, AdListener, IntertitialAdsIsLoaded,
    PushPermissionResponseListener {
    private var toolbar: Toolbar? = null
    private var selectedCategoryName: String = "home"
    private var selectedCategoryIndex = 0

    var hamburgerclicked: Boolean = false
    private var is_top_adloaded: Boolean = false
    private var is_bottom_adloaded: Boolean = false

    private var outbrain_ad_postion: Int = 0

    private var isEventLogged: Boolean = false

    private var bottomNavigationView: BottomNavigationView? = null

    lateinit var binding: ActivityMainBinding;

    /**
     * Shared across instances and replaced on each successful feed load; bottom-menu item ids
     * index straight into mHomeList, so the list must not change between building the menu and
     * handling a selection.
     */
    companion object {
        var mHomeJSON: RootJsonCategory? = null
        var mHomeList = ArrayList<Category>()


    }

    private fun binddrawer() {
        // The drawer indicator is disabled, so the toolbar navigation click opens the drawer
        // through the listener set below instead of the default toggle behaviour.
        val binddrawertoggle = object : ActionBarDrawerToggle(this, binding.drawerLayout, toolbar, 0, 0) {}
        binddrawertoggle.isDrawerIndicatorEnabled = false
        binddrawertoggle.toolbarNavigationClickListener = View.OnClickListener {
            binding.drawerLayout?.openDrawer(GravityCompat.START)
        }
        binding.drawerLayout?.addDrawerListener(binddrawertoggle)
        // Called after the listener is added so the toggle reflects the drawer's current open or
        // closed state.
        binddrawertoggle.syncState()
    }

    fun callforlogin() {
        val intent = Intent(this, ActivityUserProfile::class.java)
        // CLEAR_TOP finishes any activities above an existing ActivityUserProfile in the task
        // rather than stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }


    private fun onCreateDrawerClick(v: View?) {
        val drawer = binding.drawerLayout
        drawer?.openDrawer(Gravity.LEFT)
    }

    private fun onCreateSearchClick(v: View?) {
        // When offline, only a toast is shown and the search screen is not opened.
        if (Helper.isConnected(this)) {
            val searchIntent = Intent(this, SearchActivity::class.java)
            searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(searchIntent)
        } else {
            MyToast.getToast(this, resources?.getString(R.string.no_internet))
        }
    }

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
     * item.itemId is the index the item was added with in initData, so it doubles as the position
     * in mHomeList.
     */
    private fun onNavigationItemSelected(item: MenuItem): Boolean {
        outbrain_ad_postion = 0
        selectedCategoryIndex = item.itemId
        selectedCategoryName = item.title.toString().lowercase()
        is_bottom_adloaded = false
        is_top_adloaded = false

        binding.tbMain.tvTitleToolbar?.text = mHomeList[item.itemId]?.labelEn
        binding.tbMain.tvTitleToolbar?.text = getString(R.string.app_header_name)
        binding.tbMain.ivDrawerToolbar.visibility = View.VISIBLE
        binding.tbMain.ivBackToolbar.visibility = View.GONE


        loadBottomSticky(mHomeList[item.itemId].ad_bucket_value)

        // Titles are lowercased with Kotlin's locale-independent lowercase(); a title matching
        // none of these keys leaves the selection unhandled and returns false.
        when (item.title.toString().lowercase()) {
            "test center" -> {
                // hamburgerclicked is a one-shot flag: it is cleared here so the next Test Center
                // selection is logged as a bottom-bar tap.
                if (hamburgerclicked) {
                    hamburgerclicked = false;
                    sendGA4Event("hamburger", "Test Center", "na");
                } else {
                    val isSelected: Boolean =
                        if (bottomNavigationView != null) bottomNavigationView!!.selectedItemId == this@MainActivity.selectedCategoryIndex else false;
                    if (!isSelected && !Constants.lastevent.equals("Test Center", ignoreCase = true)) {
                        sendGA4Event("bottom_sticky", "Test Center", "na");
                    }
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

                // Reset after the custom dimension is sent so a later selection is not treated as
                // coming from the side menu.
                Constants.isFromSideMenu = false

                // Subcategories are handed to the fragment as a JSON string alongside the category
                // itself.
                val json = Gson().toJson(mHomeList[item.itemId].sub)
                var fragment = HomeQuizFragment.newInstance(json, mHomeList[item.itemId])
                fragment?.let { openFragment(it, mHomeList[item.itemId]) }

                mHomeList[item.itemId]?.ad_bucket_value?.let {
                    AdmobInterstitial.displayInterstitial(this, it)
                }
                return true
            }
            "c.a" ->{
                println("item.itemId"+item.itemId)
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

                // With no subcategories nothing is opened and no interstitial is shown, yet the
                // selection still returns true.
                if (mHomeList[item.itemId]?.sub?.isNotEmpty() == true) {

                    val sampleExamDetailList: ArrayList<SubCategory> =
                        ArrayList<SubCategory>();
                    val selectedExamList: ArrayList<String> = ArrayList<String>()
                    var sharedPreferences =
                        Helper.getSharedPref(this).getStringSet("examSelectedList", HashSet(selectedExamList));

                    val selectedList = ArrayList<String>(sharedPreferences)
                    // Collects the subcategories whose id is in the stored selection; the list is
                    // only used to decide whether the listing dimension and CleverTap event are
                    // sent.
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
                // The first Home selection comes from initData, not from a tap, so it logs only
                // the screen view; later selections also log the bottom_sticky event.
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

                // Unlike the other tabs, Home shows no interstitial.
                val json = Gson().toJson(mHomeList[item.itemId].sub)
                var fragment = HomeFragment.newInstance(json, mHomeList[item.itemId])
                fragment?.let { openFragment(it, mHomeList[item.itemId]) }
                return true
            }

        }
        return false
    }

    private fun sendHomeCleverTapEvent(
        screenName: String,
        strCategory: String,
        strSubCategory: String,
        strType: String,
        pusheventname: String
    ) {
        // Keys are the CleverTap property names; pusheventname is the event name, while screenName
        // only fills "Screen Name".
        val eventValues = HashMap<String, String>()
        eventValues["Category"] = strCategory
        eventValues["Sub Category"] = strSubCategory
        eventValues["Screen Name"] = "" + screenName
        eventValues["Screen Type"] = strType
        Helper.sendEventOnCleverTap(applicationContext, pusheventname, eventValues)
    }

    private fun addToList(selectedExamList: ArrayList<String>, exam: String) {
        // Keeps the list free of duplicates; contains is a linear scan.
        if (!selectedExamList.contains(exam)) {
            selectedExamList.add(exam);
        }
    }

    private fun initData() {
        // Offline: a toast is shown and neither the menu nor the selection listener is set up.
        if (!Utils.isInternetAvailable(this@MainActivity)) {
            Toast.makeText(this@MainActivity, R.string.no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        val homeFeedString = DataConstant.homeFeedString
        val getHomeFeed =
            RestHttpApiClient.getClient(DataConstant.baseUrl).create(NetworkService::class.java)
                .getHomeFeed(homeFeedString.toString());
        println("tester" + homeFeedString);
        getHomeFeed.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.progresslayout.progressHome.visibility = View.VISIBLE }
            .doOnComplete {
            }.doOnError { }
            .subscribe({ category ->
                binding.progresslayout.progressHome.visibility = View.GONE
                if (category != null) {

                    // A null or empty category list leaves the previous mHomeList and menu
                    // unchanged.
                    if (category.category?.isNotEmpty() == true) {
                        mHomeJSON = category;
                        mHomeList = ArrayList()

                        // Keep only active categories; remember the test center as the default CleverTap category
                        for (i in category.category.indices) {

                            // The nullable equals returns false for a null is_active, so only
                            // categories marked "y" in any case are kept.
                            if (category.category[i]?.is_active.equals("y", ignoreCase = true)) {
                                category.category[i]?.let { mHomeList.add(it) }
                                // A null labelEn becomes the string "null" here and never matches.
                                if (category.category[i]?.labelEn.toString().lowercase() == "test center") {

                                    setCleverTapDefaultCategory(category.category[i]?.labelEn, "na", "na", "na");
                                }
                            }
                        }
                        try {
                            // sortWith is stable, so categories with equal positions keep their
                            // feed order.
                            mHomeList.sortWith(compareBy { it.position })
                        } catch
                                (e: ArrayIndexOutOfBoundsException) {
                        }


                        // Clears the old items so the ids assigned below start at 0 and line up
                        // with the new mHomeList.
                        binding.bvMain.menu.clear()


                        for (i in mHomeList.indices) {
                            val categoryname = mHomeList[i]
                            // The item id is i, which is what onNavigationItemSelected uses to
                            // index mHomeList.
                            val item = binding.bvMain.menu.add(
                                set_menus(
                                    categoryname.labelEn,
                                    categoryname.pageType
                                ),
                                i,
                                set_imageBitmap(
                                    categoryname.className,
                                    categoryname.position
                                ),
                                "item" + i
                            )
                        }

                        // Selects the first tab directly, since the listener is attached only
                        // afterwards; this needs at least one active category.
                        onNavigationItemSelected(binding.bvMain.menu.getItem(0))
                        loadBottomSticky(mHomeList[0].ad_bucket_value)
                        if (Helper.isConnected(this)) {
                            val categoryId = mHomeList[0].id
                            val fcmId: String
                            val current: String
                            var domain = DataConstant.baseUrl.replace("/api/adhoc_klpt", "", true)
                            var imei : String? =""
                            domain = domain.replace("http://", "")
                            domain = domain.replace("https://", "")
                            val sessionId: UUID
                            sessionId = UUID.randomUUID()
                            // Reuses the stored session id when present; otherwise a new random
                            // UUID is used for this call and is not saved here.
                            if (sharedPref?.getString("USER_SESSION_ID", "") == "") {
                                current = sessionId.toString()
                            } else {
                                current = sharedPref?.getString("USER_SESSION_ID", "").toString()
                            }
                            fcmId = sharedPref?.getString("gltfcmtoken", "").toString()
                            val phone_Id: String = sharedPref?.getString("mphoneID", "").toString()
                            // A stored mphoneID is preferred; the device id lookup runs only when
                            // it is empty.
                            if (phone_Id != "") {
                                imei = phone_Id
                            }
                            else{
                                imei = getImeiDeviceId(this)
                            }



                            // Calls getAllUrls only on API 17 and above.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                getAllUrls(
                                    this,
                                    imei,
                                    "Home",
                                    categoryId!!,
                                    "",
                                    fcmId,
                                    current,
                                    Constants.master_domain + "/webservicesV2/get_pagination_feed_v3",
                                    "Home",0,0,""
                                )

                            }

                        }
                        // Attached last, after the menu is rebuilt and the first tab is shown, so
                        // taps always resolve against the new list.
                        binding.bvMain?.setOnNavigationItemSelectedListener { item ->
                            onNavigationItemSelected(item);
                            return@setOnNavigationItemSelectedListener true
                        }

                    }
                }


            }, { e ->
                binding.progresslayout.progressHome.visibility = View.GONE
            })

    }
}
