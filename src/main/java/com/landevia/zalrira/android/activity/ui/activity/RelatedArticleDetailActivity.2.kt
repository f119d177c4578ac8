package com.landevia.zalrira.android.activity.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.home.Subbutton
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.databinding.ActivityArticleDetailsBinding
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import java.util.Locale

class RelatedArticleDetailActivity : ActivityBase(), MobileSubmitListener {
    
    private lateinit var binding: ActivityArticleDetailsBinding
    
    private var appDatabase: AppDatabase? = null
    private var mFeedList = arrayListOf<Doc>()
    
    private var mSubCategory: SubCategory? = null
    private var mSubButton: Subbutton? = null
    private var mCategory: Category? = null
    var current_index: Int = 0
    var type: String? = null
    
    private var iscomeFromWidgets = false
    
    
    private var rlReportToolbar: RelativeLayout? = null
    private var mHomeJSON: RootJsonCategory? = null
    
    
    private var intentdata: Intent? = null
    
    var subUrl: String? = ""
    
    private var issend = false
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // A restored instance keeps its saved flag, and a fresh launch always starts with issend
        // true.
        if (savedInstanceState != null) {
            issend = savedInstanceState.getBoolean("issend")
        } else {
            issend = true
        }
        // The night mode is set before super.onCreate so the first inflation already uses the
        // chosen theme.
        if (Helper.getBooleanValueFromPrefs(this@RelatedArticleDetailActivity, Constants.NIGHT_MODE)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        super.onCreate(savedInstanceState)
        try {
            
            binding = ActivityArticleDetailsBinding.inflate(layoutInflater)
            setContentView(binding.root)
            rlReportToolbar = binding.tbArticleDetails.rlReportToolbar
            // Starts from the application's in-memory home JSON. A non-empty cached file replaces
            // it, and any read or parse failure keeps the in-memory copy.
            mHomeJSON = caapplication.instance?.mHomeJsonFile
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
            appDatabase = AppDatabase.getInstance(
                this@RelatedArticleDetailActivity
            )
            // Any exception while reading extras is swallowed, so fields keep their defaults:
            // index 0, null type, null subcategory.
            try {
                if (intent != null) {
                    intentdata = intent
                    println("intent data==$intent")
                    
                    // Pages come from the shared DetailPageList, not the intent, so the caller
                    // must fill relatedDocs before starting this screen.
                    mFeedList = DetailPageList.getInstance().relatedDocs
                    var subCategoryJSON = intent?.getStringExtra("subcategory");
                    println("intent data== subcategory" + subCategoryJSON);
                    try {
                        iscomeFromWidgets = intent.getBooleanExtra("iscomeFromWidgets", false)
                        println("intent data== subcategory" + iscomeFromWidgets);
                    } catch (e: java.lang.Exception) {
                    
                    }
                    // Subcategory, category and subbutton each fall back to the value held in
                    // DetailPageList when the intent does not carry them.
                    if (subCategoryJSON.isNullOrEmpty()) {
                        subCategoryJSON = DetailPageList.getInstance().getmSubcategory();
                    }
                    mCategory = intent?.getParcelableExtra("category");
                    println("intent data== subcategory" + mCategory);
                    if (mCategory == null) {
                        mCategory = DetailPageList.getInstance().getmCategory();
                    }
                    
                    // Gson returns null for a null string, so with no subcategory in the intent or
                    // DetailPageList mSubCategory stays null and no pager is bound.
                    mSubCategory =
                        Gson().fromJson(subCategoryJSON, SubCategory::class.java);
                    println("intent data== subcategory" + subCategoryJSON);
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
                    // The extra key is read as spelled, and the index defaults to 0 when the extra
                    // is absent.
                    val clickPos = intent?.getIntExtra("clickPostion", 0)
                    println("intent data== clickPos" + clickPos)
                    type = intent?.getStringExtra("type");
                    println("intent data== type" + type)
                    current_index = clickPos!!;
                    sendGA();
                    
                }
                
            } catch (e: Exception) {
            
            }
            
            
            // The pager is bound only when a subcategory was parsed and type is non-empty;
            // otherwise the screen shows toolbars and buttons with no pages.
            if (mSubCategory != null) {
                if (!(type.isNullOrEmpty())) {
                    if (!mSubCategory?.designType.isNullOrEmpty()) {
                        // For slider and bookmark designs the clicked item's own type picks the
                        // detail URL, and "job" is not checked here. Other designs use the type
                        // passed in the intent. Lowercasing lets "Slider" or "BOOKMARK" match.
                        if (mSubCategory?.designType?.lowercase(Locale.getDefault()) == "slider" || mSubCategory?.designType?.lowercase(Locale.getDefault()) == "bookmark") {
                            // Each branch prefers the URL from the home JSON and falls back to the
                            // constant when it is null or empty. For example, with type
                            // "gkbycategory" and an empty url_detail_gk, subUrl becomes
                            // Constants.DETAIL_URL_GK.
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
                    bindPagerAdapter(
                        
                        current_index
                    )
                }
            }
            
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
            
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            // The font-size views are looked up through the toolbar, and each listener is attached
            // only if its view exists.
            val fontSizeIv = toolbar?.findViewById<AppCompatImageView>(R.id.iv_fontsize_toolbar)
            val fontSizeRl = toolbar?.findViewById<RelativeLayout>(R.id.rl_fontsize_toolbar)
            fontSizeIv?.setOnClickListener {
                fontSizeAction()
            }
            fontSizeRl?.setOnClickListener {
                fontSizeAction()
            }
            binding.vpArticleDetail?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                
                }
                
                override fun onPageSelected(position: Int) {
                    // current_index is updated first because the read marking, download, bookmark
                    // and analytics calls below all act on the current index.
                    current_index = position;
                    if (mFeedList != null && mFeedList.isNotEmpty()) {
                        val feedModel = mFeedList.get(current_index)
                        val articleId = feedModel?.ID;
                        // Articles without an ID are not marked read.
                        if (!articleId.isNullOrEmpty()) {
                            Helper.markArticleRead(this@RelatedArticleDetailActivity, articleId);
                        }
                    }
                    // Quiz items hide the report option, and all other items show it.
                    if (!(mFeedList.get(current_index)?.QUIZ_ID.isNullOrEmpty())) {
                        binding.tbArticleDetails.rlReportToolbar?.visibility = View.GONE;
                    } else {
                        binding.tbArticleDetails.rlReportToolbar?.visibility = View.VISIBLE;
                    }
                    
                    checkArticleDownloadStatus();
                    checkArticleBookmarkStatusNew();
                    sendGA();
                }
                
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                
                }
            })
            binding.tbArticleDetails.ivBookmarkToolbar?.setOnClickListener {
                // The status is checked again right after toggling so the toolbar reflects the new
                // bookmark state.
                addBookmarkF();
                checkArticleBookmarkStatusNew();
            }
            
            binding.tbArticleDetails.rlDownloadToolbar?.setOnClickListener {
                downloadCurrentArticle();
            }
            // The background consumes taps so they do not reach the views beneath it.
            binding.viewBg.setOnClickListener {
                // do nothing
            }
            
            binding.gotoMocktest.setOnClickListener {
                openQuizWebView();
            }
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
    
}
