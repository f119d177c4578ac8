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

class ArticleDetailActivity : ActivityBase(),MobileSubmitListener {
    private lateinit var binding: ActivityArticleDetailsBinding
    private var issend = true
    private var mFeedList : ArrayList<Doc> = ArrayList()
    private var mHomeJSON: RootJsonCategory? = null
    private var mLastClickTime = 0L
    private var newsdetailpageradapter: NewsDetailPagerAdapter? = null
    var current_index = 0
    var mCategory: Category? = null
    var mSubCategory: SubCategory? = null
    var mSubButton: Subbutton? = null
    var eventfont_change = false
    var isfont_change = false
    var fontdialog: AlertDialog? = null
    var type: String? = null
    var subUrl = ""
    var title = ""
    var related_sub_label = ""
    var sub_label_en = ""
    private var intentdata: Intent? = null
    private val items = arrayOf<CharSequence>(" Small ", " Medium ", " Large ")
    var strBody = ""
    var isAllFabsVisible: Boolean = false
    var iscomeFromWidgets = false
    var itemsize = 0
    val DEEP_LINK_URL = "https://links.example/app"
    var appDatabase: AppDatabase? = null
    var ismocktestsave = false
    var rlReportToolbar:RelativeLayout? = null
    var dFragment:AskForMobileFragment? = null
    private var nightModeUsed: Boolean = false
    var hash_sharearticle = HashMap<String, String>()
    var mocktest_subcategory: String = ""
    var mocktest_url: String = ""
    var mocktest_title: String = ""
    var MY_PERMISSIONS_REQUEST_COARSE_LOCATION = 1



    /**
     * Runs only for configuration changes this activity declares it handles itself. For any other
     * change the system recreates the activity and this method is not called.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Must be called first; Activity throws SuperNotCalledException if the super call is
        // skipped.
        super.onConfigurationChanged(newConfig)
        // Rebuild the layout for the new configuration
        binding = ActivityArticleDetailsBinding.inflate(layoutInflater)
        // Replacing the whole view tree drops any state held by the old views. Every reference
        // taken from the previous binding now points at a detached view.
        setContentView(binding.root)
        // Re-read from the new binding, or later toolbar updates would go to a view no longer on
        // screen.
        rlReportToolbar = binding.tbArticleDetails.rlReportToolbar

    }
}
