package com.landevia.zalrira.android.activity.ui.activity

import android.content.Intent
import android.os.SystemClock
import android.view.View
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.home.Subbutton
import com.landevia.zalrira.android.activity.databinding.ActivityArticleDetailsBinding
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper

class ArticleDetailActivity : ActivityBase(), MobileSubmitListener {

    private lateinit var binding: ActivityArticleDetailsBinding

    private var title = ""
    private var mFeedList: ArrayList<Doc> = ArrayList()
    private var nightModeUsed = false
    private var isAllFabsVisible = false
    /**
     * This is the position in mFeedList of the article being shown, taken from the "clickPostion"
     * extra.
     */
    private var current_index: Int = 0

    private var mSubButton: Subbutton? = null
    private var mCategory: Category? = null
    private var type: String? = null
    private var mSubCategory: SubCategory? = null
    private var mHomeJSON: RootJsonCategory? = null
    /**
     * Both share handlers read and write this one timestamp, so a tap on either share control
     * blocks the other for two seconds as well.
     */
    private var mLastClickTime = 0L
    private var iscomeFromWidgets = false
    var intentdata: Intent? = null
    var mocktest_subcategory: String? = null
    var mocktest_url: String? = null
    var mocktest_title: String? = null
    var ismocktestsave = false

    // Click handlers wired up in onCreate
    private val onCreateClick0: (View) -> Unit = { onBackPressed() }
    private val onCreateClick1: (View) -> Unit = { onBackPressed() }
    /**
     * The share event is sent with each field passed through Helper.validatedata.
     */
    private val onCreateClick6: (View) -> Unit = click@{
        // Ignore repeated taps within two seconds
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return@click
        }
        mLastClickTime = SystemClock.elapsedRealtime()
        if (!mFeedList.isNullOrEmpty() && mFeedList[current_index] != null) {

            shareArticle(mFeedList[current_index])
        }

        sendGA4Eventshare(
            Helper.validatedata(mFeedList[current_index].getTITLE()),
            Helper.validatedata(mFeedList[current_index].getPUBLISH_DATE()),
            Helper.validatedata(mFeedList[current_index].getAUTHOR()),
            mFeedList[current_index].getID(),
            "share"
        )
    }
    /**
     * This handler uses the same two-second debounce, but it sends the share event only when
     * title, publish date and author are all non-null. The other share handler sends validated
     * values instead.
     */
    private val onCreateClick10: (View) -> Unit = {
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
     * A stored true NIGHT_MODE flag is reported as "night_mode_off" and false as "night_mode_on".
     * The event is sent only when title, publish date and author are all non-null.
     */
    private val onCreateClick17: (View) -> Unit = {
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
    private val onCreateClick18: (View) -> Unit = { openDialogforChangefontsize() }
    private val onCreateClick19: (View) -> Unit = { openDialogforChangefontsize() }
    /**
     * The flag is set before the login call so it records which action started the flow.
     */
    private val onCreateClick20: (View) -> Unit = {
        ismocktestsave = false
        callforloginBookmarkOnline(false)
    }
    private val onCreateClick21: (View) -> Unit = {
        ismocktestsave = true
        callforlogin(false)
    }
    private val onCreateClick22: (View) -> Unit = { hideMockTestOptions() }
    /**
     * The match is by substring, so any id containing "banking", "ssc" or "ias" counts; for
     * example "bias-news" matches through "ias". Such ids skip the exam picker and use the
     * subcategory's own mock test URL, falling back to the default when it is null or empty.
     */
    private val onCreateClick23: (View) -> Unit = {
        // Known exam subcategories open their mock test directly; otherwise toggle the exam options
        if (mSubCategory?.getId() != null &&
            ((mSubCategory?.getId()?.contains("banking"))!! ||
                    (mSubCategory?.getId()?.contains("ssc"))!! ||
                    (mSubCategory?.getId()?.contains("ias"))!!)
        ) {
            mocktest_title = " Mock Test"
            mocktest_subcategory = "Home Page"
            mocktest_url =
                if (mSubCategory?.getMocktest_url().isNullOrEmpty()) "https://practice-tests.example/"
                else mSubCategory?.getMocktest_url()!!
            callforlogin(true)
            hideMockTestOptions()

        } else {

            // Repeated taps toggle the exam picker open and closed, based on isAllFabsVisible.
            if (!isAllFabsVisible) {
                showMockTestOption()
            } else {
                hideMockTestOptions()
            }

        }

    }
    /**
     * The hardcoded URL is used when mHomeJSON, its items or the banking URL is null or empty.
     */
    private val onCreateClick24: (View) -> Unit = {
        mocktest_title = "Banking"
        mocktest_subcategory = ""
        mocktest_url =
            if (mHomeJSON?.getItems()?.getMocktest_banking_url().isNullOrEmpty())
                "https://practice-tests.example/exams/banking/521"
            else mHomeJSON?.getItems()?.getMocktest_banking_url()!!
        callforlogin(true)
        hideMockTestOptions()
    }
    /**
     * The hardcoded URL is used when mHomeJSON, its items or the IAS URL is null or empty.
     */
    private val onCreateClick25: (View) -> Unit = {
        mocktest_title = "IAS"
        mocktest_subcategory = ""
        mocktest_url =
            if (mHomeJSON?.getItems()?.getMocktest_ias_url().isNullOrEmpty())
                "https://practice-tests.example/exams/civil-services/518"
            else mHomeJSON?.getItems()?.getMocktest_ias_url()!!
        callforlogin(true)
        hideMockTestOptions()
    }
    /**
     * The hardcoded URL is used when mHomeJSON, its items or the SSC URL is null or empty.
     */
    private val onCreateClick26: (View) -> Unit = {
        mocktest_title = "SSC"
        mocktest_subcategory = ""
        mocktest_url =
            if (mHomeJSON?.getItems()?.getMocktest_ssc_url().isNullOrEmpty())
                "https://practice-tests.example/exams/ssc/531"
            else mHomeJSON?.getItems()?.getMocktest_ssc_url()!!
        callforlogin(true)
        hideMockTestOptions()
    }
    /**
     * The feed list is always replaced from DetailPageList. Subcategory, category and subbutton
     * come from the intent first, and from the DetailPageList singleton only when the intent value
     * is null or empty.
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
            // Gson returns null for a null or empty JSON string, so mSubCategory can end up null
            // here and the click handlers must use safe calls on it.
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

            // The extra key is spelled "clickPostion", so the sender must use exactly this
            // spelling. A missing extra gives index 0.
            val clickPos = intent.getIntExtra("clickPostion", 0)
            println("intent data== clickPos" + clickPos)


            type = intent.getStringExtra("type")
            println("intent data== type" + type)

            current_index = clickPos
            sendGA()

        }


    }

    /**
     * This shows the three exam buttons, their labels and the backdrop together, and marks the
     * picker as open for the toggle in onCreateClick23.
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
     * This hides everything showMockTestOption shows and clears the open flag, keeping the two in
     * step.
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

}
