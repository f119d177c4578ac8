/*
 * Shows a tabbed list of quizzes for one subcategory, driven by category, subcat and subcategory
 * objects passed as JSON strings in the launching intent. onCreate parses them and takes the tab
 * list from the subcat's innerTabNames. It registers a tab listener that sends analytics and
 * records the current tab, then bindTabData attaches a FragmentStatePagerAdapter that builds a
 * subject-wise or plain list fragment per tab. mquiz_tab_category is read by position in the
 * listener, the adapter and the tab-view helpers, so it must be filled before bindTabData runs.
 * The activity also serves as the listener for a mobile-number dialog, which stores the number and
 * opens an encrypted login URL in a WebView, and for fragments that show, hide or load the bottom
 * sticky ad; a 1234/RESULT_OK result queries payment status and saves it under "adfree".
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.MoctestRequest
import com.landevia.zalrira.android.activity.data.model.PaymentResponse
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.home.Subcat
import com.landevia.zalrira.android.activity.data.model.home.TabQuizType
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityQuizCategoryListingBinding
import com.landevia.zalrira.android.activity.ui.fragment.AskForMobileFragment
import com.landevia.zalrira.android.activity.ui.fragment.QuizCategoryListFragment
import com.landevia.zalrira.android.activity.ui.fragment.QuizSubjectWiseListFragment
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QuizCategoryListingActivity : ActivityBase() ,MobileSubmitListener,
    QuizSubjectWiseListFragment.QuizCategoryListingActivityListenetr{

    /**
     * Inflated at the start of onCreate; being lateinit, any access before that throws.
     */
    private lateinit var binding: ActivityQuizCategoryListingBinding
    /**
     * Assigned only when bindTabData finds a subcat and at least one tab; otherwise the pager
     * never gets an adapter.
     */
    private var tabAdapter: QuizCategoryTabsAdapter? = null
    /**
     * Set to this in onCreate; the tab-view helpers inflate with it and loadAdd passes it to the
     * ad helper, so they must run after onCreate.
     */
    var mContext: Context? = null

    /**
     * Parsed from the "subcategory" extra; Gson returns null when the extra is missing, so this
     * and the next two fields can stay null.
     */
    var mSubCategory: SubCategory? = null
    var mSubcat: Subcat? = null
    var mCategory: Category? = null

    /**
     * Assigned only in bindTabData, where it equals the tab list size and is logged.
     */
    var noOfTabs: Int = 0
    /**
     * Overwritten on each tab selection with the selected tab's position.
     */
    var current_tab_position: Int =0
    /**
     * Tab entries indexed by tab position; the adapter's count is this list's size, so pager page
     * i and tab i both read element i.
     */
    var mquiz_tab_category: ArrayList<TabQuizType?> = ArrayList<TabQuizType?>()

    var is_bottom_adloaded: Boolean = false
    var is_top_adloaded: Boolean = false
    var bottomadscontainer: LinearLayout? = null

    /**
     * Toolbar title text, copied from the "sub_button_label" extra and applied in
     * changeToolbarForQuizListing.
     */
    var sub_button_label: String?= ""
    /**
     * Used as the "Category" value and the screen-name prefix in sendGA, and as a dimension value
     * for non-subject tabs.
     */
    var ga_quiz_subcategory: String? = ""
    /**
     * Set from the tab's English name: true when it contains "subject", in the tab listener and
     * again whenever getItem builds a subject page.
     */
    var is_swipeto_subject: Boolean = false

    /**
     * Taken from the application instance in onCreate; getPaymentStatus reads its base URL and
     * payment status path from here.
     */
    private var mHomeJSON: RootJsonCategory? = null
    /**
     * Dialog for entering a mobile number; enterMobile and onDismiss dismiss it only while it is
     * visible.
     */
    var dFragment: AskForMobileFragment?= null
    /**
     * Target page for the mock-test login; enterMobile fills in a default when empty and writes it
     * back here.
     */
    var mPageUrl_MockTest: String? = null
    /**
     * Optional WebView title; enterMobile falls back to "Mock Test" when this is null or empty.
     */
    var mtitle_MockTest: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ActivityQuizCategoryListingBinding.inflate(layoutInflater)
            setContentView(binding.root)

            mContext = this

            bottomadscontainer = binding.bottomadscontainer

            if (intent != null) {
                // The home JSON is read once here and not refreshed later in this activity.
                mHomeJSON = caapplication.getInstance()?.mHomeJsonFile
                val selected_category = intent?.getStringExtra("category")
                val selected_subcat = intent?.getStringExtra("subcat")
                val selected_tab = intent?.getStringExtra("subcategory")

                // Each extra is a JSON object string; a malformed string makes Gson throw, which
                // ends the rest of onCreate.
                mCategory = Gson().fromJson(selected_category, Category::class.java)
                mSubcat = Gson().fromJson(selected_subcat, Subcat::class.java)
                mSubCategory = Gson().fromJson(selected_tab, SubCategory::class.java)
                sub_button_label = intent?.getStringExtra("sub_button_label")
                ga_quiz_subcategory = intent?.getStringExtra("ga_quiz_subcategory")

                // With either language value the tab list becomes the subcat's innerTabNames; if
                // the subcat or that list is null, the list stays empty and bindTabData does
                // nothing.
                val languageType = Helper.getIntValueFromPrefs(this@QuizCategoryListingActivity,"preferred_language")
                if (languageType == Constants.KEY_LANG_ENGLISH) {
                    mSubcat?.let {
                        it.innerTabNames?.let { it1 ->
                            mquiz_tab_category = it1
                        }
                    }

                } else {
                    mSubcat?.let {
                        it.innerTabNames?.let { it1 ->
                            mquiz_tab_category = it1
                        }
                    }
                }
            }

            // The listener is registered before bindTabData links the tabs to the pager, so tab
            // positions here match adapter positions.
            binding.tablayoutQuizCategoryList?.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The English name is used whatever the language preference, so analytics and
                    // the subject check see the same value in every language.
                    val selectedTab = mquiz_tab_category[tab.position]?.tab_quiztype_name_en

                    selectedTab?.let {
                        // For example "Subject Wise" lowercases to "subject wise" and sets the
                        // flag; "Daily Quiz" clears it.
                        is_swipeto_subject = it.lowercase().contains("subject")
                    }

                    // Both analytics calls are skipped when the tab's English name is null.
                    selectedTab?.let { sendGA(selectedTab=it) }
                    selectedTab?.let { sengGA4ScreenView(catname=it,context = this@QuizCategoryListingActivity)

                    }
                    current_tab_position = tab.position


                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })


            // Must come after the intent parsing above, because it reads mSubcat and the filled
            // tab list.
            bindTabData()
            changeToolbarForQuizListing()

            binding.tbGuizCategoryList.ivBackToolbar?.setOnClickListener {
                onBackPressed()
            }
            binding.tbGuizCategoryList.rlNavigation?.setOnClickListener {
                onBackPressed()
            }

        }catch (e: Exception){

        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    fun bindTabData(){
        // Needs a parsed subcat and a non-empty tab list; otherwise no adapter, tabs or sticky ad
        // are set up.
        if (mSubcat != null && mquiz_tab_category != null && mquiz_tab_category.isNotEmpty()) {
            noOfTabs = mquiz_tab_category.size
            Log.e(QuizCategoryListingActivity::class.java.simpleName, "No. of Tabs - $noOfTabs")
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED;
            // neighbouring pages stop at STARTED.
            tabAdapter = QuizCategoryTabsAdapter(
                supportFragmentManager,
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            )

            binding.vpQuizCategoryList?.adapter = tabAdapter
            // setupWithViewPager creates one tab per adapter page, titled with getPageTitle, and
            // keeps tab and page selection in step.
            binding.tablayoutQuizCategoryList?.setupWithViewPager(binding.vpQuizCategoryList)
            // One page on each side is kept alive, so getItem also runs for the neighbours of the
            // visible page.
            binding.vpQuizCategoryList?.offscreenPageLimit = 1
            // The sticky ad is requested only when the category carries an ad_bucket_value.
            mCategory?.ad_bucket_value?.let { ad_bucket_value ->

                Helper.showStickyAds(this@QuizCategoryListingActivity,binding.bottomadscontainer,Amd.getInstance().ca_listing_sticky_320x50,ad_bucket_value, "")
            }

        }
    }

    /**
     * Builds a custom tab view for a position: the English name when the preference equals
     * KEY_LANG_ENGLISH, otherwise tab_quiztype_name; the position must be inside the tab list.
     */
    fun getSelectedTabView(position: Int): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.custom_tab_selected, null)
        val txtSelectedTab = view.findViewById<View>(R.id.tv_tab_video_selected) as TextView
        val languageType = Helper.getIntValueFromPrefs(this@QuizCategoryListingActivity,"preferred_language")
        if (languageType == Constants.KEY_LANG_ENGLISH) {
            txtSelectedTab.text =
                mquiz_tab_category[position]?.tab_quiztype_name_en
        } else {
            txtSelectedTab.text = mquiz_tab_category[position]?.tab_quiztype_name
        }

        return view
    }

    /**
     * Same name choice as getSelectedTabView, but inflated from the unselected tab layout and its
     * own text view.
     */
    fun getUnSelectedTabView(position: Int): View {
            val view = LayoutInflater.from(mContext).inflate(R.layout.custom_tab_unselected, null)
            val txtUnSelectedTab = view.findViewById<View>(R.id.tv_tab_video_unselected) as TextView
            val languageType = Helper.getIntValueFromPrefs(this@QuizCategoryListingActivity,"preferred_language")
            if (languageType == Constants.KEY_LANG_ENGLISH) {
                txtUnSelectedTab.text = mquiz_tab_category[position]?.tab_quiztype_name_en
            } else {
                txtUnSelectedTab.text = mquiz_tab_category[position]?.tab_quiztype_name
            }

            return view
    }

    /**
     * Being an inner class, the adapter reads the activity's tab list, subcat, subcategory and
     * category directly, so changes to those fields affect pages built later.
     */
    inner class QuizCategoryTabsAdapter(
        fm: FragmentManager,
        behaviour: Int
    ) :
        FragmentStatePagerAdapter(fm, behaviour) {
        /**
         * The page type depends on the English tab name: one containing "subject" gets
         * QuizSubjectWiseListFragment, any other gets QuizCategoryListFragment. A null name, or a
         * page left unbuilt, throws at the !! checks.
         */
        override fun getItem(position: Int): Fragment {
            val selectedSubcategory = mquiz_tab_category[position]?.tab_quiztype_name_en?.lowercase()

            var mFragment: Fragment? = null
            if (selectedSubcategory!!.contains("subject")) {
                // Building a subject page sets the flag even when the page is built only as an
                // offscreen neighbour.
                is_swipeto_subject = true
                if (mSubcat != null) {
                    // The subject fragment needs a non-null tab_quiztype_id; without one no
                    // fragment is built.
                    mquiz_tab_category[position]?.tab_quiztype_id?.let {
                        mFragment = QuizSubjectWiseListFragment.newInstance(
                            mSubcat!!,
                            it,
                            position,
                            mSubCategory,
                            mCategory
                        )
                    }
                }

                return mFragment!!
            }else {
                if (mSubcat != null) {
                    // The list fragment receives tab_quiztype_id as it is, including null.
                    mquiz_tab_category[position]?.let {
                        mFragment = QuizCategoryListFragment.newInstance(
                            mSubcat!!,
                            it.tab_quiztype_id,
                            position,
                            mSubCategory,
                            mCategory
                        )
                    }
                }
                return mFragment!!
            }
        }

        /**
         * Page count equals the tab list size, so valid positions run from 0 to size minus 1.
         */
        override fun getCount(): Int {
            return mquiz_tab_category.size
        }

        /**
         * The language preference is read on every call, so titles follow the preference current
         * when the tabs are built.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return if (Helper.getIntValueFromPrefs(
                    this@QuizCategoryListingActivity,
                    "preferred_language"
                ) == Constants.KEY_LANG_ENGLISH
            ) {
                mquiz_tab_category[position]?.tab_quiztype_name_en
            } else {
                mquiz_tab_category[position]?.tab_quiztype_name
            }
        }
    }

    /**
     * Leaves only the back button and the title visible, hides every other toolbar action and
     * makes the toolbar background transparent.
     */
    private fun changeToolbarForQuizListing() {
        binding.tbGuizCategoryList.tvTitleToolbar?.visibility = View.VISIBLE
        binding.tbGuizCategoryList.ivBackToolbar?.visibility = View.VISIBLE
        binding.tbGuizCategoryList.tvTitleToolbar?.text= sub_button_label

        binding.tbGuizCategoryList.rlBookmarkToolbar?.visibility = View.GONE
        binding.tbGuizCategoryList.rlDownloadToolbar?.visibility = View.GONE
        binding.tbGuizCategoryList.rlBrightnessToolbar?.visibility = View.GONE
        binding.tbGuizCategoryList.rlProfileToolbar?.visibility = View.GONE
        binding.tbGuizCategoryList.rlHelpToolbar?.visibility = View.GONE

        binding.tbGuizCategoryList.rlNotifyToolbar?.visibility = View.GONE
        binding.tbGuizCategoryList.rlFontsizeToolbar?.visibility = View.GONE
        binding.tbGuizCategoryList.rlShareToolbar?.visibility = View.GONE
        binding.tbGuizCategoryList.ivDrawerToolbar?.visibility = View.GONE
        binding.tbGuizCategoryList.toolbar?.setBackgroundColor(ContextCompat.getColor(this,R.color.transparent))
        binding.tbGuizCategoryList.rlSearchToolbar?.visibility = View.GONE
        binding.tbGuizCategoryList.rlReportToolbar?.visibility = View.GONE
    }

    /**
     * Sends a "Listing" event; for example tab "Daily Quiz" with ga_quiz_subcategory "Current
     * Affairs" gives Screen Name "Current Affairs List". A null ga_quiz_subcategory becomes the
     * text "null" in both fields.
     */
    fun sendGA(selectedTab: String) {
        try {
            val data: HashMap<String, Any> = HashMap<String, Any>()
            data["Sub Category"] = ""+selectedTab
            data["Category"] = ""+ga_quiz_subcategory
            data["Screen Type"] = "Listing"
            data["Screen Name"] = ga_quiz_subcategory +" List"


            Helper.sendEventOnCleverTap(getApplicationContext(), "Listing", data);
        } catch (e: Exception) {

        }

        // Subject tabs send only the event above; other tabs also send a custom dimension with the
        // category and the tab name.
        if (!selectedTab?.lowercase()!!.contains("subject")){
            // The dimension call is skipped when ga_quiz_subcategory is null.
            ga_quiz_subcategory?.let { it
                Helper.sendCustomDimensiontoGA(
                    this, "Quiz", "Quiz", it, selectedTab, "", "Quiz"
                )
            }
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1234 with RESULT_OK starts the payment check; empty strings are passed
        // for the transaction id and amount.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            try {
                getPaymentStatus(requestCode,"","")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the stored login JSON, checks the user identifiers and the two URLs, then queries
     * payment status asynchronously. The result is handled in the callback, not returned.
     */
    private fun getPaymentStatus(requestcode: Int , txnid: String, amount: String ) {


        try {
            val loginstr =
                Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
            // With no stored login data nothing happens: no progress indicator, no request.
            if (!loginstr.isNullOrEmpty()) {
                val login: Login = Gson().fromJson(loginstr, Login::class.java)

                binding.progresslayout.progressHome?.visibility = View.VISIBLE

                var user_id: String? = Helper.getFirebaseUser(this)
                var mobile: String? = login.mEmail

                // Stops only when both the user id and the stored mEmail are empty; one of them is
                // enough to continue.
                if (user_id.isNullOrEmpty()) {
                    if (mobile.isNullOrEmpty()) {
                        Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                var mBase_url =  mHomeJSON?.items?.base_url_testchampion
                if (mBase_url.isNullOrEmpty()) {
                    Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                    return
                }
                var mSub_url =  mHomeJSON?.items?.payment_status_url
                if (mSub_url.isNullOrEmpty()) {
                    Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                    return
                }

                // A client is built for the base URL on every call; the status path goes in as a
                // request argument.
                val Apiclient: ApiInterface =
                    RestHttpApiClient.getClient(mBase_url)
                        .create(ApiInterface::class.java)
                Apiclient.getPaymentStatusBody(
                    mobile,
                    "0",
                    "0",
                    user_id,
                    "Current Affairs &amp; G.K.",
                    mSub_url
                ).enqueue(object : Callback<PaymentResponse?> {
                    // The response value is saved under "adfree" and then read back, so the
                    // comparison sees exactly what the helper stored. Any value other than
                    // AD_FREE_STATUS_EXISTING, including a missing body, shows the success toast.
                    override fun onResponse(
                        call: Call<PaymentResponse?>,
                        response: Response<PaymentResponse?>
                    ) {
                        try {
                            Log.d("Response", response.body().toString() + "")
                            binding.progresslayout.progressHome?.visibility= View.GONE
                            val paymentResponse = response.body()
                            Helper.saveStringValueInPrefs(
                                this@QuizCategoryListingActivity,
                                "adfree",
                                paymentResponse?.response
                            )
                            if (Helper.getStringValuefromPrefs(this@QuizCategoryListingActivity, "adfree") == Constants.AD_FREE_STATUS_EXISTING) {
                                Toast.makeText(
                                    this@QuizCategoryListingActivity,
                                    R.string.ads_free_already_subscribed,
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            } else {
                                Toast.makeText(
                                    this@QuizCategoryListingActivity,
                                    getString(R.string.login_success),
                                    Toast.LENGTH_LONG
                                ).show()


                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                    }

                    // On failure the progress indicator is hidden and only a log line is written;
                    // the user sees no message.
                    override fun onFailure(
                        call: Call<PaymentResponse?>,
                        t: Throwable
                    ) {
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
     * Takes effect only if login data is stored and has a non-empty mEmail; otherwise the number
     * is discarded. The number is written back into the stored login JSON before the mock-test
     * login starts.
     */
    override fun enterMobile(mobile: String){
        var loginstr =
            Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
        if (!loginstr.isNullOrEmpty()) {
            var login: Login = Gson().fromJson(loginstr, Login::class.java)
            if (!TextUtils.isEmpty(login.mEmail)) {
                login.mobile = mobile

                loginstr=  Gson().toJson(login)
                Helper.saveStringValueInPrefs(this, Constants.LOGIN_USER_DATA,loginstr)

                if (dFragment!=null){
                    if (dFragment!!.isVisible) dFragment!!.dismiss()
                }

               var pagetitle= "Mock Test"
                if (!mtitle_MockTest.isNullOrEmpty()){
                    pagetitle = mtitle_MockTest!!
                }

                // The default URL is stored in the field, so later calls reuse it.
                if (mPageUrl_MockTest.isNullOrEmpty()){
                    mPageUrl_MockTest = "https://mocktest.exam-portal.example"
                }

                // Without a connection only a toast is shown; the number stays saved.
                if (Helper.isConnected(this)) callforMocktest(login,this,pagetitle,mPageUrl_MockTest!!)
                else {
                    val connectionfailure = resources?.getString(R.string.no_internet)
                    MyToast.getToast(this, connectionfailure)
                }

            }
        }
    }


    /**
     * Closes the mobile-number dialog when it is showing; it does nothing when the dialog is
     * absent or hidden.
     */
    override fun onDismiss(){
        if (dFragment!=null){
            if (dFragment!!.isVisible) dFragment!!.dismiss()
        }

    }

    /**
     * Serialises email, name and mobile to JSON, encrypts it through Helper and splits the result
     * on "#Encoded#". For example "A#Encoded#B" yields ct "A" and iv "B". Fewer than two parts, or
     * any exception, means no WebView is opened.
     */
    fun callforMocktest(model:Login,mContext: Context,page_title: String,pageUrl: String){

        try {
            val mMoctestRequest = MoctestRequest()
            mMoctestRequest.email = model.mEmail
            mMoctestRequest.name = model.userName
            mMoctestRequest.mobile = model.mobile

            val moctestRequest = Gson().toJson(mMoctestRequest)

            val encodedMockTestResponceString = Helper.encrypt(mContext, moctestRequest)

            val encodedMocktestStringArray = encodedMockTestResponceString?.split("#Encoded#")

            if (!encodedMocktestStringArray.isNullOrEmpty() && encodedMocktestStringArray!!.size >= 2) {
                val ct: String = encodedMocktestStringArray.get(0)
                val iv: String = encodedMocktestStringArray.get(1)

                val mpostData = HashMap<String, String>()
                mpostData["ct"] = ct
                mpostData["iv"] = iv

                // Base and path come from MainActivity's home JSON rather than this activity's
                // mHomeJSON, with fixed fallbacks when either is empty.
                var mBase_url =  MainActivity.mHomeJSON?.items?.mocktest_base_url
                if (mBase_url.isNullOrEmpty()) {
                    mBase_url = ("https://mocktest.exam-portal.example/")
                }
                var mSub_url =  MainActivity.mHomeJSON?.items?.mocktest_sub_url
                if (mSub_url.isNullOrEmpty()) {
                    mSub_url = ("api/v1/auth/crypt_cbc_login?")
                }

                // ct and iv are inserted as returned; only ':' and '/' in the page URL are
                // escaped, so "a:b/c" becomes "a%3Ab%2Fc".
                val MocktestLoginUrl: String =
                     mBase_url + mSub_url +
                        "ct=" + ct + "&" +
                        "iv=" + iv + "&" +
                        "r_url=" + pageUrl.replace(":", "%3A").replace("/", "%2F")


                val intent = Intent(mContext, WebViewActivity::class.java)
                intent.putExtra("coming_4mWebview", false)
                intent.putExtra("url", MocktestLoginUrl)
                intent.putExtra("title", page_title)
                // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing WebViewActivity
                // in the task instead of stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)

            }
        }catch (e: Exception){

        }

    }

    /**
     * cta_text and the category's English label are lowercased; section_name is null when the
     * category or its label is missing.
     */
    private fun sendGA4Event(cta_text: String){
        val bundle = Bundle()
        bundle.putString("cta_text", cta_text.lowercase())
        bundle.putString("screen_Type","listing")
        bundle.putString("section_name",mCategory?.labelEn?.lowercase())
        Helper.sendGA4ScreenEvent(this,bundle,"section_tabs")
    }

    /**
     * For example tab "Daily Quiz" gives screen_name "Daily Quiz_screen"; screen_class is this
     * activity's class name.
     */
    private fun sengGA4ScreenView(context: Context,catname: String){
        val bundle = Bundle()
        bundle.putString("screen_name", "${catname}_screen")
        bundle.putString("screen_class",this.javaClass.name)
        bundle.putString("screen_Type","listing")

        Helper.sendGA4DefaultScreenView(context,bundle,true)

    }

    /**
     * Fragments call this to show or hide the bottom ad container; GONE also frees the space it
     * takes up.
     */
    override fun updateVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.bottomadscontainer?.visibility = View.VISIBLE
        } else {
            binding.bottomadscontainer?.visibility = View.GONE
        }
    }

    /**
     * Loads into the same bottom container that bindTabData fills with the category's ad bucket,
     * using the values the fragment passes.
     */
    override fun loadAdd(three100and50: String, adbucket: String) {
        Helper.showStickyAds(mContext,binding.bottomadscontainer,three100and50,adbucket,"")
    }

}
