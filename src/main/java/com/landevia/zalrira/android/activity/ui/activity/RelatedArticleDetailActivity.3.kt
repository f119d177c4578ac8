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

// Detail screen for related articles, with toolbar actions (share, night mode,
// font size, bookmark) and floating buttons that open mock tests.
class RelatedArticleDetailActivity : ActivityBase(), MobileSubmitListener {

    private lateinit var binding: ActivityArticleDetailsBinding

    private var mCategory: Category? = null
    private var mSubCategory: SubCategory? = null
    private var mocktest_title: String? = null
    var isAllFabsVisible = false
    private var mSubButton: Subbutton? = null
    private var mHomeJSON: RootJsonCategory? = null
    private var mLastClickTime: Long = 0
    var nightModeUsed = false
    private var type: String? = null

    private var intentdata: Intent? = null
    private var mFeedList: ArrayList<Doc> = ArrayList<Doc>()
    private var current_index: Int = 0

    private var ismocktestsave = false
    private var mocktest_subcategory: String? = null
    private var mocktest_url: String? = null
    private var iscomeFromWidgets = false

    private fun onBackButtonClick() {
        onBackPressed()
    }

    private fun onToolbarBackClick() {
        onBackPressed()
    }

    private fun onShareClick() {
        // Both share handlers use this 2000 ms window and the same mLastClickTime, so a tap on
        // either blocks the other too. For example, a tap at 10,000 ms followed by one at 11,500
        // ms is ignored because 1,500 < 2,000.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) return
        mLastClickTime = SystemClock.elapsedRealtime()
        // Returning on an empty list keeps the index lookup below from running with no items.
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
        // Set to false here and to true in onLoginClick, before the login call, so the flag
        // matches the action that was tapped.
        ismocktestsave = false
        callforloginBookmarkOnline(false)
    }

    private fun onLoginClick() {
        ismocktestsave = true
        callforlogin(false)
    }

    private fun onHideMockTestClick() {
        hideMockTestOptions()
    }

    private fun onMockTestFabClick() {
        // Subcategory ids containing "banking", "ssc" or "ias" open that mock test directly. Any
        // other id, or a null subcategory, toggles the three-option menu instead.
        if (mSubCategory?.id != null && (mSubCategory?.id!!.contains("banking") || mSubCategory?.id!!.contains("ssc") || mSubCategory?.id!!.contains(
                "ias"
            ))
        ) {
            mocktest_title = " Mock Test"
            mocktest_subcategory = "Home Page"
            // The let is called without ?., so the block also runs on null, and a null or empty
            // URL falls back to the default.
            mocktest_url = mSubCategory?.mocktest_url.let { url ->
                if (url.isNullOrEmpty()) "https://mocktest.example/" else url
            }

            callforlogin(true)

            hideMockTestOptions()
        } else {
            // This toggle depends on isAllFabsVisible matching what is on screen, which is why
            // show and hide both set it.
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
        // As above, a missing or empty URL from the home JSON is replaced by the fixed banking
        // address. The IAS and SSC handlers work the same way.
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

        super.onNewIntent(intent)
        // A null intent leaves every field as it was.
        if (intent != null) {
            intentdata = intent
            println("intent data==" + intent)
            // The feed list is replaced by the shared related docs each time a new intent arrives.
            mFeedList = DetailPageList.getInstance().getRelatedDocs()
            var mSubcategory: String? = intent.getStringExtra("subcategory")
            println("intent data== subcategory" + mSubcategory)
            try {
                iscomeFromWidgets =
                    intent.getBooleanExtra("iscomeFromWidgets", false)
                println("intent data== subcategory" + iscomeFromWidgets)
            } catch (e: Exception) {

            }


            // A missing or empty extra falls back to the value held in DetailPageList.
            if (mSubcategory.isNullOrEmpty()) mSubcategory =
                DetailPageList.getInstance().getmSubcategory()
            mCategory = intent.getParcelableExtra("category")
            println("intent data== subcategory" + mCategory)
            if (mCategory == null) mCategory = DetailPageList.getInstance().getmCategory()
            // Gson returns null for a null or empty string, which leaves mSubCategory null.
            mSubCategory = Gson().fromJson(mSubcategory, SubCategory::class.java)
            println("intent data== subcategory" + mSubcategory)
            var mSubButton1: String? = intent.getStringExtra("subbutton")

            if (mSubButton1.isNullOrEmpty()) {
                mSubButton1 = DetailPageList.getInstance().getSubbutton()
                mSubButton = Gson().fromJson(mSubButton1, Subbutton::class.java)
            } else {
                mSubButton = Gson().fromJson(mSubButton1, Subbutton::class.java)
            }
            // The extra key is spelled "clickPostion", so senders must use that exact spelling. If
            // it is absent, the index is 0.
            val clickPos: Int = intent.getIntExtra("clickPostion", 0)
            println("intent data== clickPos" + clickPos)
            type = intent.getStringExtra("type")
            println("intent data== type" + type)
            current_index = clickPos
            sendGA()
        }
    }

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
}
