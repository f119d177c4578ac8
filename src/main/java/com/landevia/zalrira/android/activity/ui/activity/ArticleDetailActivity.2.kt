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

class ArticleDetailActivity: ActivityBase(), MobileSubmitListener {

    private var iscomeFromWidgets = false
    private lateinit var binding: ActivityArticleDetailsBinding
    private var mCategory: Category? =
        null
    private var mSubCategory: SubCategory? =
        null
    private var mSubButton: Subbutton? =
        null
    private var mHomeJSON: RootJsonCategory? = null
    private var type: String? = null
    private var intentdata: Intent? = null
    private var appDatabase: AppDatabase? = null
    private var rlReportToolbar: RelativeLayout? = null
    private var current_index = 0
    private var mFeedList: ArrayList<Doc> = ArrayList()
    private var subUrl = ""
    private var related_sub_label = ""
    private var sub_label_en = ""
    private val items: Array<CharSequence> = arrayOf()
    private var issend = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fresh launches start with issend true; after recreation the saved value is used instead.
        issend = if (savedInstanceState != null) savedInstanceState.getBoolean("issend") else true

         // The night mode is set before super.onCreate so this activity is created with the chosen
         // mode rather than switching after it starts.
         if (Helper.getBooleanValueFromPrefs(this, Constants.NIGHT_MODE)) {
             AppCompatDelegate.setDefaultNightMode(
                 AppCompatDelegate.MODE_NIGHT_YES);

         } else {
             AppCompatDelegate.setDefaultNightMode(
                 AppCompatDelegate.MODE_NIGHT_NO);
         }

        super.onCreate(savedInstanceState)
        // Any exception in this block ends setup at that point and is swallowed, so every listener
        // after the failing line stays unattached.
        try {
            binding = ActivityArticleDetailsBinding.inflate(layoutInflater)
            setContentView(binding.getRoot())

            rlReportToolbar = binding.tbArticleDetails.rlReportToolbar
            mHomeJSON = caapplication.getInstance().mHomeJsonFile

            // A non-empty home JSON file on disk replaces the in-memory copy from the application;
            // an empty or missing file keeps that copy.
            if (ApplicationUtil.fileExists(this@ArticleDetailActivity, "homejsonnew_ver1.txt")) {
                val jsonString =
                    ApplicationUtil.readFile(this@ArticleDetailActivity, "homejsonnew_ver1.txt")
                Log.e("check:::", "" + jsonString)
                if (!jsonString.isNullOrEmpty()) mHomeJSON =
                    Gson().fromJson<RootJsonCategory>(
                        jsonString,
                        RootJsonCategory::class.java
                    )
            }

            appDatabase = AppDatabase.getInstance(this)

            if (getIntent() != null) {
                intentdata = getIntent()
                println("intent data==" + getIntent())
                mFeedList = DetailPageList.getInstance().docs
                var subcategory = getIntent().getStringExtra("subcategory")

                try {
                    // Concatenating with "" turns a missing extra into the text "null", not an
                    // empty string; sub_label_en behaves the same way.
                    related_sub_label = "" + getIntent().getStringExtra("related_sub_label")
                } catch (e: Exception) {
                }

                try {
                    sub_label_en = "" + getIntent().getStringExtra("sub_label_en")
                } catch (e: Exception) {
                }
                println("intent data== subcategory" + subcategory)

                try {
                    iscomeFromWidgets = getIntent().getBooleanExtra("iscomeFromWidgets", false)
                    println("intent data== subcategory" + iscomeFromWidgets)
                } catch (e: Exception) {
                }


                // Extras take priority; the DetailPageList singleton fills in when the caller sent
                // no subcategory or category.
                if (subcategory.isNullOrEmpty()) subcategory =
                    DetailPageList.getInstance().getmSubcategory()

                mCategory = getIntent().getParcelableExtra<Category>("category")
                println("intent data== subcategory" + mCategory)

                if (mCategory == null) mCategory = DetailPageList.getInstance().getmCategory()

                // Gson returns null for a null string, so a missing subcategory leaves
                // mSubCategory null and the pager is not bound.
                mSubCategory = Gson().fromJson(
                    subcategory,
                    SubCategory::class.java
                )
                println("intent data== subcategory" + subcategory)
                try {
                    val subbutton = getIntent().getStringExtra("subbutton")

                    // The same priority applies here: the extra first, then the saved
                    // DetailPageList value. A parse failure is swallowed and leaves mSubButton
                    // null.
                    if (!subbutton.isNullOrEmpty()) {
                        mSubButton = Gson().fromJson(
                            subbutton,
                            Subbutton::class.java
                        )
                    } else {
                        val savedSubbutton = DetailPageList.getInstance().subbutton
                        mSubButton = Gson().fromJson(
                            savedSubbutton,
                            Subbutton::class.java
                        )
                    }
                } catch (e: Exception) {
                }

                // Position in mFeedList to open first, defaulting to 0. The key must match the
                // sender's spelling exactly.
                val clickPos: Int = getIntent().getIntExtra("clickPostion", 0)
                println("intent data== clickPos" + clickPos)

                type = getIntent().getStringExtra("type")
                println("intent data== type" + type)
                // current_index has to be set here because the URL choice below reads
                // mFeedList[current_index].
                current_index = clickPos
                sendGA()
            }
            // The pager is built only when both a subcategory and a type are present, but the
            // toolbar and listeners are still set up without them.
            if (mSubCategory != null && !type.isNullOrEmpty()) {
                val designType = mSubCategory!!.designType
                // Slider and bookmark lists choose the detail URL by the current article's type
                if (!designType.isNullOrEmpty() &&
                    (designType.lowercase(Locale.getDefault()) == "slider" ||
                            designType.lowercase(Locale.getDefault()) == "bookmark")
                ) {
                    // This indexes mFeedList directly: with 3 docs and clickPos 3, or with an
                    // empty list, it throws and the outer catch stops all remaining setup. Here
                    // "job" gets no jobs URL; only gk versus everything else is decided.
                    subUrl =
                        if (mFeedList[current_index].type == "gk" || type == "gkbycategory") {
                            // A non-empty URL from the home JSON wins over the built-in constant.
                            if (!mHomeJSON?.items?.url_detail_gk.isNullOrEmpty())
                                mHomeJSON?.items?.url_detail_gk!!
                            else
                                Constants.DETAIL_URL_GK
                        } else {
                            if (!mHomeJSON?.items?.url_detail_ca.isNullOrEmpty())
                                mHomeJSON?.items?.url_detail_ca!!
                            else
                                Constants.DETAIL_URL_CA
                        }
                } else {
                    // "gk" and "gkbycategory" map to the GK URL, "job" maps to the jobs URL, and
                    // any other type, null included, maps to the CA URL.
                    subUrl =
                        if (type == "gk" || type == "gkbycategory") {
                            if (!mHomeJSON?.items?.url_detail_gk.isNullOrEmpty())
                                mHomeJSON?.items?.url_detail_gk!!
                            else
                                Constants.DETAIL_URL_GK
                        } else if (type == "job")
                            if (!mHomeJSON?.items?.jobs_url.isNullOrEmpty())
                                mHomeJSON?.items?.jobs_url!!
                            else
                                Constants.JOBS_URL
                        else {
                            if (!mHomeJSON?.items?.url_detail_ca.isNullOrEmpty())
                                mHomeJSON?.items?.url_detail_ca!!
                            else
                                Constants.DETAIL_URL_CA
                        }
                }

                bindPagerAdapter(current_index);
            }
            changeToolbarForArticleDetail();

            val activity = this
            binding.tbArticleDetails.ivBackToolbar?.setOnClickListener { view ->
                onBackClicked(
                    activity,
                    view
                )
            }
            binding.tbArticleDetails.rlNavigation?.setOnClickListener { view ->
                onNavigationClicked(
                    activity,
                    view
                )
            }
            binding.tbArticleDetails.rlShareToolbar?.setOnClickListener { view ->
                onShareRowClicked(
                    activity,
                    view
                )
            }
            binding.tbArticleDetails.ivShareToolbar?.setOnClickListener { view ->
                onShareClicked(
                    activity,
                    view
                )
            }
            binding.tbArticleDetails.ivBrightnessToolbar?.setOnClickListener { view ->
                onBrightnessClicked(
                    activity,
                    view
                )
            }
            // These two views are looked up by id rather than through the binding. If they are
            // absent, no font-size listener is attached.
            val layout = findViewById<Toolbar>(R.id.toolbar)
            val ivFontToolbar =
                layout?.findViewById<AppCompatImageView>(R.id.iv_fontsize_toolbar)

            val rlFontToolbar =
                layout?.findViewById<RelativeLayout>(R.id.rl_fontsize_toolbar)
            ivFontToolbar?.setOnClickListener { view ->
                onFontSizeIconClicked(
                    activity,
                    view
                )
            }
            rlFontToolbar?.setOnClickListener { view ->
                onFontSizeRowClicked(
                    activity,
                    view
                )
            }

            binding.vpArticleDetail?.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    i: Int,
                    v: Float,
                    i1: Int
                ) {
                }

                // The index is updated first because every step below reads the current article
                // through it.
                override fun onPageSelected(i: Int) {
                    setCurrent_index(i)
                    if (mFeedList != null && mFeedList.size > 0) {
                        // Only articles with a non-empty ID are marked read.
                        if (!mFeedList[getCurrent_index()].ID
                                .isNullOrEmpty()
                        ) Helper.markArticleRead(
                            this@ArticleDetailActivity,
                            mFeedList[getCurrent_index()].ID
                        )
                    }
                    try {
                        // Quiz pages, meaning those with a non-empty QUIZ_ID, hide the download
                        // and report actions, and articles show them. An index error here is
                        // swallowed, so the status checks below still run.
                        if (mFeedList.get(current_index).QUIZ_ID
                                .isNullOrEmpty()
                        ) {
                            binding.tbArticleDetails.rlDownloadToolbar?.visibility =
                                View.VISIBLE
                            binding.tbArticleDetails.rlReportToolbar
                                ?.visibility = View.VISIBLE
                        } else {
                            binding.tbArticleDetails.rlReportToolbar
                                ?.visibility = View.GONE
                            binding.tbArticleDetails.rlDownloadToolbar
                                ?.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                    }
                    checkArticleDownloadStatus()
                    checkArticleBookmarkStatusNew()
                    sengGA4ScreenView(this@ArticleDetailActivity)
                }

                override fun onPageScrollStateChanged(i: Int) {
                }
            })

            binding.tbArticleDetails.ivBookmarkToolbar?.setOnClickListener { view ->
                onBookmarkClicked(
                    activity,
                    view
                )
            }

            binding.tbArticleDetails.rlDownloadToolbar
                ?.setOnClickListener { view -> onDownloadClicked(activity, view) }

            binding.viewBg.setOnClickListener { view ->
                onBackgroundClicked(
                    activity,
                    view
                )
            }
            binding.gotoMocktest.setOnClickListener(View.OnClickListener { view ->
                onMocktestClicked(
                    activity,
                    view
                )
            })

            binding.gotoBankingmockFab.setOnClickListener(View.OnClickListener { view ->
                onBankingMocktestClicked(
                    activity,
                    view
                )
            })


            binding.gotoIasmockFab.setOnClickListener(View.OnClickListener { view ->
                onIasMocktestClicked(
                    activity,
                    view
                )
            })

            binding.gotoSscFab.setOnClickListener(View.OnClickListener { view ->
                onSscClicked(
                    activity,
                    view
                )
            })
        } catch (e: Exception) {
        }
    }
}
