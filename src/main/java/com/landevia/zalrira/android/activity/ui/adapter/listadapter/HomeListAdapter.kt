/*
 * Renders a home or category feed as a RecyclerView in which each row is a SubCategory or an
 * AdsBannerCategory. getItemViewType maps a row's designType to a view type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it, usually by giving a nested
 * RecyclerView its own child adapter built from the row's datarraylist. Rows are partly reused
 * across binds: a child RecyclerView's tag remembers which SubCategory it was last built for, and
 * the two banner-ad slots are counted through flags on the hosting MainActivity, so each slot
 * loads only once. Click handlers open the detail, video, live-quiz or mock-test screens. The
 * mock-test path reads the stored login JSON, passes a request through Helper.encrypt and opens a
 * WebViewActivity on a URL carrying the result. Analytics bundles are sent through Helper after
 * the clicks.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.appinterface.AdFailedToLoadCallBack
import com.landevia.zalrira.android.activity.data.appinterface.AdLoadCallBack
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.MoctestRequest
import com.landevia.zalrira.android.activity.data.model.ads.AdsBannerCategory
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.ui.activity.AurPadheyActivity
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.activity.VideoHomeActivity
import com.landevia.zalrira.android.activity.ui.activity.WebViewActivity
import com.landevia.zalrira.android.activity.ui.activity.contest_quiz.QuizLoginActivity
import com.landevia.zalrira.android.activity.ui.fragment.AskForMobileFragment
import com.landevia.zalrira.android.activity.utility.AdmobInterstitial
import com.landevia.zalrira.android.activity.utility.CirclePagerIndicatorDecoration
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.squareup.picasso.Picasso
import com.taboola.android.TBLClassicUnit

import java.util.Locale

/**
 * Adapter over homeList, where a null list shows no rows. mCategory is the parent category: its
 * ad_bucket_value picks ad slots and interstitials, and it is passed on to every screen opened
 * from a row.
 */
class HomeListAdapter(
    val mContext: Context,
    private val homeList: List<Any>?,
    private val mCategory: Category,
    mParamLabel: String,
    mParamLabelEn: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * The numbers only need to be distinct, because getItemViewType returns them and
     * onCreateViewHolder compares against them. VIEW_LIST_MOCKTEST_HOME and VIEW_LIST_VIDEO_NEWS
     * both produce a VideoViewHolder.
     */
    private val VIEW_LIST_NORMAL = 1
    private val VIEW_LIST_ADS = 2
    private val VIEW_LIST_SINGLE_IMAGE = 3
    private val VIEW_LIST_SLIDE_NEWS = 4
    private val VIEW_LIST_VIDEO_NEWS = 5
    private val VIEW_LIST_MOCKTEST_HOME = 7
    private val VIEW_LIST_MOCKTEST_EXAM = 6

    /**
     * Row for a vertical news list: a title, a view-all strip with its arrow button, a web view
     * that binding hides, and a frame that receives a Taboola recommendation unit.
     */
    inner class ChildListViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var tv_title_item_news_listing: AppCompatTextView = view.findViewById(R.id.tv_title_item_news_listing)
        var rv_news_listing_child: RecyclerView = view.findViewById(R.id.rv_news_listing_child)
        var btn_view_all: ImageView = view.findViewById(R.id.btn_view_all)
        var fl_viewall: LinearLayout = view.findViewById(R.id.fl_viewall)
        var ad_mgid_list: WebView = view.findViewById(R.id.ad_mgid_list)

        var frame_container_taboola: FrameLayout = view.findViewById(R.id.frame_container_taboola)

        /**
         * The Taboola unit is built here, once per holder, not per bind, so a recycled holder
         * keeps its unit and never gets a second one. It depends on mCategory and connectivity as
         * they are when the holder is created.
         */
        init {
            //taboola Ads mid article call
            if (Helper.isConnected(mContext)) {
                val status = Helper.getStringValuefromPrefs(
                    mContext, "adfree"
                )
                // The unit is skipped only when the "adfree" preference equals
                // AD_FREE_STATUS_EXISTING; any other stored value leads to ads.
                if (status != Constants.AD_FREE_STATUS_EXISTING) {
                    var outbrain_url = mCategory.outbrain_url
                    // A category with a null or empty outbrain_url uses a fixed site URL instead.
                    if (outbrain_url.isNullOrEmpty())
                        outbrain_url = "https://www.newsportal.example"
                    // The helper's result is nullable, so each use below goes through ?. and
                    // nothing is added when no unit comes back.
                    val mTaboolaUnit = Helper.taboolaMidArticleRecommendations(
                        mContext,
                        outbrain_url,
                        "home",
                        "thumbs-feed-stream"
                    )
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // setMargins takes raw pixels: 40 above and 10 below the unit, and the amount
                    // of space these give changes with screen density.
                    params.setMargins(0, 40, 0, 10)
                    mTaboolaUnit?.layoutParams = params
                    // In night mode the unit gets a black background, so it does not show as a
                    // light block in the dark list.
                    if (Helper.getBooleanValueFromPrefs(mContext, Constants.NIGHT_MODE))
                        mTaboolaUnit?.setBackgroundColor(Color.BLACK)
                    mTaboolaUnit?.let {
                        frame_container_taboola.addView(mTaboolaUnit)
                    }
                }
            }

        }
    }

    /**
     * Holder for both "slider" and "button" rows. The bind decides between a three-column button
     * grid and a horizontal paged slider by looking at sub_button.
     */
    inner class SliderViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var rv_news_slider_child: RecyclerView = view.findViewById(R.id.rv_news_slider_child)
        var rv_news_slider_child_button: RecyclerView = view.findViewById(R.id.rv_news_slider_child_button)
        var tv_title_item_news_slider_button: AppCompatTextView = view.findViewById(R.id.tv_title_item_news_slider_button)

        var cv_home_button: CardView = view.findViewById(R.id.cv_home_button)
        var rl_home_slider: RelativeLayout = view.findViewById(R.id.rl_home_slider)
        var tv_title_item_news_slider: AppCompatTextView = view.findViewById(R.id.tv_title_item_news_slider)

        var ll_top_slider: RelativeLayout = view.findViewById(R.id.ll_top_slider)

    }


    /**
     * Card for one exam mock test: the quiz title, a description view and a section header that
     * binding sets to "Mock Test".
     */
    inner class ExamMockTestViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        var tv_quiz_title: AppCompatTextView = view.findViewById(R.id.tv_quiz_title)
        var tv_quiz_description: AppCompatTextView = view.findViewById(R.id.tv_quiz_description)
        var tv_title_item_news_listing: AppCompatTextView = view.findViewById(R.id.tv_title_item_news_listing)
    }

    /**
     * Slider-layout holder with a title, a child list and a view-all arrow. The arrow is made
     * visible as soon as the holder is built.
     */
    inner class MockTestHomeViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var rv_news_slider_child: RecyclerView = view.findViewById(R.id.rv_news_slider_child)
        var tv_title_item_news_slider: AppCompatTextView = view.findViewById(R.id.tv_title_item_news_slider)
        var tv_view_all: ImageView = view.findViewById(R.id.tv_view_all)

        var ll_top_slider: RelativeLayout = view.findViewById(R.id.ll_top_slider)
        var rl_slider_vertical: RelativeLayout = view.findViewById(R.id.rl_slider_vertical)

        init {
            tv_view_all.visibility = View.VISIBLE
        }
    }

    /**
     * Holder for video rows and for "mock_test_home" rows. The init shows the view-all arrow, and
     * the bind hides it again for rows whose type is "mock_test".
     */
    inner class VideoViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        var rv_news_slider_child: RecyclerView = view.findViewById(R.id.rv_news_slider_child)
        var tv_title_item_news_slider: AppCompatTextView = view.findViewById(R.id.tv_title_item_news_slider)
        var tv_view_all: ImageView = view.findViewById(R.id.tv_view_all)

        var ll_top_slider: RelativeLayout = view.findViewById(R.id.ll_top_slider)
        var rl_slider_vertical: RelativeLayout = view.findViewById(R.id.rl_slider_vertical)
        var bottomView: View = view.findViewById(R.id.bottomview)
        var topview: View = view.findViewById(R.id.topview)

        init {
            tv_view_all.visibility = View.VISIBLE
        }
    }

    /**
     * Live-quiz banner: one image inside a card, shown or collapsed depending on the live-quiz
     * flag in the home JSON.
     */
    inner class SingleImageViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        var iv_live_quiz: AppCompatImageView = view.findViewById(R.id.iv_live_quiz)
        var cv_live_quiz: CardView = view.findViewById(R.id.cv_live_quiz)

    }

    /**
     * Banner-ad row. articleAds receives the loaded ad view, and tvAd is the advertisement label
     * that is made visible only after a load succeeds.
     */
    inner class AdViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        var adContainer: LinearLayout = view.findViewById(R.id.list_ad_container)
        var tvAd: AppCompatTextView = view.findViewById(R.id.tv_advertisement)
        val articleAds: LinearLayout = view.findViewById(R.id.layout_listing_ad)


    }

    /**
     * Read once, when the adapter is built, from the application instance and possibly null.
     * callforMocktest falls back to fixed URL parts when this value or its fields are missing.
     */
    private var mHomeJSON: RootJsonCategory? = caapplication.instance?.mHomeJsonFile
    /**
     * Slider, video and mock-test-home rows share the item_news_slider layout but use different
     * holder classes. What each one shows is decided in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_LIST_NORMAL) {
            // create a new view
            val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_news_listing, parent, false)
            return ChildListViewHolder(itemView)

        } else if (viewType == VIEW_LIST_SLIDE_NEWS) {
            // create a new view
            val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_news_slider, parent, false)
            return SliderViewHolder(itemView)

        } else if (viewType == VIEW_LIST_ADS) {
            // create a new view
            val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.news_listing_ads, parent, false)
            return AdViewHolder(itemView)
        } else if (viewType == VIEW_LIST_SINGLE_IMAGE) {
            // create a new view
            val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_live_quiz, parent, false)
            return SingleImageViewHolder(itemView)
        } else if (viewType == VIEW_LIST_VIDEO_NEWS || viewType == VIEW_LIST_MOCKTEST_HOME) {
            // create a new view
            val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_news_slider, parent, false)
            return VideoViewHolder(itemView)

        } else if (viewType == VIEW_LIST_MOCKTEST_EXAM) {
            // create a new view
            val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_exam_mocktest, parent, false)
            return ExamMockTestViewHolder(itemView)
        }

        // getItemViewType returns only the six values handled above, so a new view type needs a
        // branch here or creating its holder throws.
        throw NullPointerException()
    }

    override fun getItemCount(): Int {
        // A null homeList gives zero rows, so the homeList!! calls in onBindViewHolder run only
        // when a list exists.
        return homeList?.size ?: 0
    }

    /**
     * Picks the branch by holder class and then casts the row at that position. Every row except
     * ad rows must be a SubCategory, or the cast throws. Holders are recycled between rows of the
     * same view type, so any visibility or listener a branch sets has to be set again for the next
     * row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SliderViewHolder) {

            val subCategory = homeList!![position] as SubCategory
            // A non-empty sub_button list makes this a button grid. An empty or null list makes it
            // an image slider that reads datarraylist.
            if (!subCategory!!.sub_button.isNullOrEmpty()) {
                holder.tv_title_item_news_slider.visibility = View.VISIBLE
                holder.rl_home_slider.visibility = View.VISIBLE
                // The language preference decides which label is shown: English rows use
                // subLabelEn and every other language uses subLabel. The same test is repeated in
                // the other branches.
                if (Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                    holder.tv_title_item_news_slider.text = subCategory!!.subLabelEn

                } else holder.tv_title_item_news_slider.text = subCategory!!.subLabel
                // The child list is rebuilt only when this holder is bound to a different row.
                if (holder.rv_news_slider_child.tag !== subCategory) {
                    holder.rv_news_slider_child.tag = subCategory
                    // A slider row bound here before leaves its indicator and snap helper behind.
                    while (holder.rv_news_slider_child.itemDecorationCount > 0)
                        holder.rv_news_slider_child.removeItemDecorationAt(0)
                    // The slider branch below attaches a PagerSnapHelper only while
                    // onFlingListener is null, so clearing it here lets this holder become a
                    // slider again later without a crash.
                    holder.rv_news_slider_child.onFlingListener = null
                    holder.rv_news_slider_child.clearOnScrollListeners()
                    val NewsCategoryButtonAdapter: NewsCategoryButtonAdapter = NewsCategoryButtonAdapter(
                        mContext,
                        subCategory.sub_button!!, subCategory,
                        mCategory
                    )

                    mContext.getResources().getDimensionPixelSize(R.dimen.size_10_dp)

                    // Three buttons per row, so for example 7 buttons fill rows of 3, 3 and 1.
                    holder.rv_news_slider_child.layoutManager = GridLayoutManager(mContext, 3)
                    holder.rv_news_slider_child.setHasFixedSize(false)
                    // With nested scrolling off, scroll gestures go to the outer feed and not to
                    // this grid.
                    holder.rv_news_slider_child.isNestedScrollingEnabled = false
                    holder.rv_news_slider_child.adapter = NewsCategoryButtonAdapter
                }

            } else {

                // The checks below keep the snap helper and indicator decoration from being
                // attached a second time. Attaching a new PagerSnapHelper to a RecyclerView that
                // already has a fling listener throws IllegalStateException, and each extra
                // decoration would draw another indicator.
                if (holder.rv_news_slider_child.tag !== subCategory) {
                    holder.rv_news_slider_child.tag = subCategory
                    // In slider form the card of buttons and the section title are both hidden,
                    // although the title text is still set below.
                    holder.rl_home_slider.visibility = View.VISIBLE
                    holder.cv_home_button.visibility = View.GONE
                    holder.tv_title_item_news_slider.visibility = View.GONE

                    if (Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                        holder.tv_title_item_news_slider.text = subCategory!!.subLabelEn

                    } else holder.tv_title_item_news_slider.text = subCategory!!.subLabel

                    // A slider row needs a non-null datarraylist. The !! throws otherwise, and
                    // nothing in this bind catches it.
                    val mOrdersAdapter: NewsSliderAdapter =
                        NewsSliderAdapter(mContext, subCategory.datarraylist!!, subCategory, mCategory)
                    holder.rv_news_slider_child.layoutManager =
                        LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                    holder.rv_news_slider_child.setHasFixedSize(false)

                    // The count check adds the indicator only if this list has no decoration yet.
                    // Without it a recycled holder could draw two indicators.
                    if (holder.rv_news_slider_child.itemDecorationCount == 0)
                        holder.rv_news_slider_child.addItemDecoration(CirclePagerIndicatorDecoration())

                    holder.rv_news_slider_child.isNestedScrollingEnabled = false
                    holder.rv_news_slider_child.adapter = mOrdersAdapter
                    if (holder.rv_news_slider_child.onFlingListener == null) {
                        val snapHelper = PagerSnapHelper()
                        snapHelper.attachToRecyclerView(holder.rv_news_slider_child)
                    }
                }
            }
        } else if (holder is SingleImageViewHolder) {
            // Reads the static MainActivity.mHomeJSON, not this adapter's mHomeJSON. Only the
            // value "yes", in any letter case, shows the banner.
            if (!MainActivity.mHomeJSON?.items?.is_live_quiz_active.isNullOrEmpty() &&
                MainActivity.mHomeJSON?.items?.is_live_quiz_active?.lowercase() == "yes"
            ) {
                holder.cv_live_quiz.visibility = View.VISIBLE
                holder.iv_live_quiz.visibility = View.VISIBLE
                holder.cv_live_quiz.setContentPadding(0, 0, 0, 0)
                val subCategory = homeList!![position] as SubCategory
                // For this row type subKey holds the banner image URL. The placeholder stays in
                // place while the image loads or if it fails.
                Picasso.get().load(subCategory!!.subKey)
                    .placeholder(R.drawable.jagranjosh_logo).into(holder.iv_live_quiz)

                //Onclick event
                holder.iv_live_quiz.setOnClickListener {
                    if (Helper.isConnected(mContext)) {
                        val intent = Intent(mContext, QuizLoginActivity::class.java)
                        intent.putExtra("category", mCategory)
                        intent.putExtra("screentype", "quiz")
                        mContext.startActivity(intent)
                    } else {

                        Toast.makeText(mContext, R.string.noInternet, Toast.LENGTH_LONG).show()
                    }

                    // Interstitial ad
                    mCategory.ad_bucket_value?.let {
                        AdmobInterstitial.displayInterstitial(mContext, it)
                    }
                }

            } else {
                holder.cv_live_quiz.visibility = View.GONE
                holder.iv_live_quiz.visibility = View.GONE
                holder.cv_live_quiz.setContentPadding(0, -20, 0, -20)
            }
        } else if (holder is VideoViewHolder) {
            val subCategory = homeList!![position] as SubCategory
            // The child adapter and the styling are rebuilt only when the row changes. The
            // view-all listener below is set again on every bind.
            if (holder.rv_news_slider_child.tag !== subCategory) {
                holder.rv_news_slider_child.tag = subCategory
                holder.tv_title_item_news_slider.visibility = View.VISIBLE
                if (Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                    holder.tv_title_item_news_slider.text = subCategory!!.subLabelEn
                } else holder.tv_title_item_news_slider.text = subCategory!!.subLabel
                holder.ll_top_slider.setPadding(0, 0, 0, 5)

                // Rows of type "mock_test" get a dark grey title and no view-all arrow. Other rows
                // get the pink gradient (only outside night mode), the bottom divider and the
                // arrow.
                if (subCategory!!.type == "mock_test") {
                    holder.tv_title_item_news_slider.setTextColor(ContextCompat.getColor(mContext, R.color.md_grey_900))
                    holder.tv_view_all.visibility = View.GONE

                } else {

                    if (!Helper.getBooleanValueFromPrefs(mContext, Constants.NIGHT_MODE)) {
                        holder.rl_slider_vertical.setBackgroundResource(R.drawable.pink_gradient)
                    }
                    holder.bottomView.visibility = View.VISIBLE
                    holder.tv_view_all.visibility = View.VISIBLE
                }
                val mOrdersAdapter: VideoListAdapter =
                    VideoListAdapter(mContext, subCategory, subCategory.datarraylist!!)
                holder.rv_news_slider_child.layoutManager =
                    LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                holder.rv_news_slider_child.setHasFixedSize(false)
                holder.rv_news_slider_child.isNestedScrollingEnabled = false
                holder.rv_news_slider_child.adapter = mOrdersAdapter

            }
            //View all click
            holder.tv_view_all.setOnClickListener {
                 clickVideos(mContext, mCategory)

                mCategory.ad_bucket_value?.let {
                    AdmobInterstitial.displayInterstitial(mContext, it)
                }

            }

        } else if (holder is ChildListViewHolder) {
            // Unlike the slider and video rows, this branch builds a new child adapter on every
            // bind, with no tag check.
            val subCategory = homeList!![position] as SubCategory

            val mOrdersAdapter: NewsnQuizListAdapter =
                NewsnQuizListAdapter(mContext, subCategory.datarraylist!!, subCategory, mCategory)
            holder.rv_news_listing_child.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            holder.rv_news_listing_child.setHasFixedSize(false)
            holder.rv_news_listing_child.isNestedScrollingEnabled = false
            holder.rv_news_listing_child.adapter = mOrdersAdapter
            holder.fl_viewall.visibility = View.VISIBLE
            holder.tv_title_item_news_listing.visibility = View.VISIBLE
            if (Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                holder.tv_title_item_news_listing.text = subCategory!!.subLabelEn
            } else holder.tv_title_item_news_listing.text = subCategory!!.subLabel
            // When color_code is null or empty, the whole view-all strip is clickable. Otherwise
            // only the arrow is, and setting the strip's listener to null removes a listener left
            // over from the row this holder showed before.
            val sub_link = subCategory!!.color_code;
            if (sub_link.isNullOrEmpty()) {
                holder.fl_viewall.setOnClickListener {
                    callforAurPadey(subCategory)
                }
            } else {
                holder.fl_viewall.setOnClickListener(null)
            }
            holder.btn_view_all.setOnClickListener {
                callforAurPadey(subCategory)
            }


            // The web-view ad slot in this layout is hidden on every bind.
            holder.ad_mgid_list.visibility = View.GONE

        } else if (holder is ExamMockTestViewHolder) {
            val mSubCategory = homeList!![position] as SubCategory
            if (Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                holder.tv_quiz_title.text = mSubCategory!!.subLabelEn
            } else holder.tv_quiz_title.text = mSubCategory!!.subLabel
            holder.tv_title_item_news_listing.text="Mock Test"
            // The click does nothing when subKey is null or empty. With no stored login JSON, or a
            // login with an empty email, it opens LoginActivity. A login without a mobile number
            // opens AskForMobileFragment, and only when the context is a MainActivity. Otherwise,
            // when online, it sends analytics and opens the mock test; when offline it shows a
            // toast. Any exception is printed and ignored.
            holder.itemView.setOnClickListener {
                try {
                    if (mSubCategory.subKey != "" && mSubCategory.subKey != null) {
                        val gson = Gson()
                        val mDataArrayData: String? = Helper.getStringValuefromPrefs(
                            mContext,
                            Constants.LOGIN_USER_DATA
                        )
                        if (!mDataArrayData.isNullOrEmpty()){
                            // Malformed stored JSON throws here and is caught by the outer catch,
                            // so the tap then has no visible effect.
                            val model: Login = gson.fromJson(mDataArrayData, Login::class.java)

                            if (!TextUtils.isEmpty(model.getmEmail())) {

                                var mTitle: String
                                if (Helper.getIntValueFromPrefs(
                                        mContext,
                                        "preferred_language"
                                    ) == Constants.KEY_LANG_ENGLISH
                                ) {
                                    // A null label throws at !!; the outer catch takes it, and the
                                    // tap does nothing.
                                    mTitle = mSubCategory.subLabelEn!!

                                } else {
                                    mTitle = mSubCategory.subLabel!!
                                }
                                 if( !model.getMobile().isNullOrEmpty()) {
                                     if (Helper.isConnected(mContext)) {
                                         // Analytics errors are caught on their own so that they
                                         // cannot stop callforMocktest from running.
                                         try {
                                             // CleverTap event
                                             val props = HashMap<String, Any>()
                                             props["Category"] = "" + mSubCategory.subLabelEn!!
                                             props["Sub Category"] = "Mock Test"
                                             props["Screen Name"] = "Quiz Detail"
                                             props["Screen Type"] = "Quiz Detail"
                                             props["Quiz ID"] = "" + mSubCategory.subKey!!
                                             Helper.sendEventOnCleverTap(mContext, "Quiz", props)
                                         } catch (ignored: Exception) {
                                         }

                                         // send GA event
                                         sendGA4Event(mTitle, "take mock test")
                                         callforMocktest(
                                             model = model,
                                             page_title = mTitle,
                                             mContext = mContext,
                                             pageUrl = mSubCategory.subKey!!
                                         )
                                     } else {
                                         MyToast.getToast(
                                             mContext,
                                             mContext.resources.getString(R.string.no_internet)
                                         )

                                     }
                                 }
                                else{
                                     // The title and URL are kept on the activity and the dialog
                                     // is shown under the "mobile_screen" tag. In any other
                                     // context this tap does nothing.
                                     if (mContext is MainActivity) {
                                         (mContext as MainActivity).mtitle_MockTest = mTitle
                                         (mContext as MainActivity).mPageUrl_MockTest = mSubCategory.subKey!!

                                         //call Fragment
                                         (mContext as MainActivity).dFragment =
                                             AskForMobileFragment.newInstance()


                                         val fragment =
                                             (mContext as MainActivity).dFragment
                                         if (fragment != null) {

                                             fragment.show(
                                                 (mContext as MainActivity).supportFragmentManager,
                                                 "mobile_screen"
                                             )
                                         }
                                     }
                                 }




                            } else {
                                // FLAG_ACTIVITY_CLEAR_TOP brings back an existing LoginActivity in
                                // the task and closes the activities above it, instead of adding a
                                // second copy.
                                val intent = Intent(mContext, LoginActivity::class.java)
                                intent.putExtra("screentype", "quiz")
                                intent.putExtra("comingfrom", "")
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                mContext.startActivity(intent)
                            }
                        }else {
                            val intent = Intent(mContext, LoginActivity::class.java)
                            intent.putExtra("comingfrom", "")
                            intent.putExtra("screentype", "quiz")
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            mContext.startActivity(intent)
                        }


                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (holder is AdViewHolder) {

            // Banner ads load only inside MainActivity, because the flags that record whether each
            // slot has loaded live on that activity.
            if (mContext is MainActivity) {


                //if condititon
                if (mCategory.ad_bucket_value == "exam") {
                    if ((position == 1 && !(mContext as MainActivity).is_top_adloaded) || (position == 4 && !(mContext as MainActivity).is_bottom_adloaded)) {
                        val adsBannerCategory = homeList!![position] as AdsBannerCategory
                        holder.articleAds.removeAllViews()
                        val mParam: LinearLayout.LayoutParams =
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        // Values are in pixels: 5 left and right, 20 top, 5 bottom. These margins
                        // apply only to the exam-bucket ad view; the other branch adds its view
                        // with default layout parameters.
                        mParam.setMargins(5, 20, 5, 5)
                        holder.articleAds.setPadding(0, 0, 0, 0)
                        if (position === 1) {
                            (mContext as MainActivity).is_top_adloaded = true
                        }
                        if (position === 4) {
                            (mContext as MainActivity).is_bottom_adloaded = true
                        }
                        Helper.showAds300x250withCallBack(
                            mContext,
                            adsBannerCategory!!.adCode,
                            adLoadCallBack = AdLoadCallBack { adView, _ ->
                                holder.articleAds.removeAllViews()
                                holder.articleAds.addView(adView, mParam)
                                holder.tvAd.visibility = View.VISIBLE
                                Log.e("ads loaded1", "------>")
                            },
                            adFailedToLoadCallBack = AdFailedToLoadCallBack {

                            },
                            "NewsListing", mCategory.ad_bucket_value
                        )
                    }
                } else {
                    // && binds tighter than ||, so this reads as (position 2 and top slot free) or
                    // (position 5 and bottom slot free).
                    if ((position == 2 && !(mContext as MainActivity).is_top_adloaded) || position == 5 && !(mContext as MainActivity).is_bottom_adloaded) {
                        val adsBannerCategory = homeList!![position] as AdsBannerCategory
                        println("failed ad id=" + adsBannerCategory.adCode)
                        holder.articleAds.removeAllViews()
                        holder.articleAds.setPadding(0, 0, 0, 0)
                        if (position == 2) {
                            (mContext as MainActivity).is_top_adloaded = true
                        }
                        if (position == 5) {
                            (mContext as MainActivity).is_bottom_adloaded = true
                        }
                        Helper.showAds300x250withCallBack(
                            mContext, adsBannerCategory!!.adCode,
                            adLoadCallBack = AdLoadCallBack { adView, _ ->
                                holder.articleAds.removeAllViews()
                                holder.articleAds.addView(adView)
                                holder.tvAd.visibility = View.VISIBLE
                                Log.e("ads loaded2", "------>")
                            },
                            adFailedToLoadCallBack = AdFailedToLoadCallBack {

                            },
                            "NewsListing", mCategory.ad_bucket_value!!
                        )
                    }
                }

            }
        }
    }

    /**
     * Opens AurPadheyActivity for one subcategory. The subcategory goes through the DetailPageList
     * singleton as JSON, together with mCategory, and the intent carries its key, type and labels.
     * Exceptions are only logged. A null ad_bucket_value makes the last call throw after the
     * activity has already started.
     */
    fun callforAurPadey(mSubCategory: SubCategory) {
        try {


            val intent = Intent(mContext, AurPadheyActivity::class.java)


            // Pass only the items before the first Taboola unit to the detail screen
            val mOriginalList = mSubCategory.datarraylist
            // For example, a list of [post, post, Taboola unit, post] is trimmed to its first two
            // posts. A null or empty list is serialized unchanged.
            if (!mSubCategory.datarraylist.isNullOrEmpty()) {
                val mPostArrayList: ArrayList<Any> = ArrayList<Any>()
                for (i in mSubCategory!!.datarraylist!!.indices) {
                    if (mSubCategory.datarraylist!!.get(i) !is TBLClassicUnit) {
                        mPostArrayList.add(mSubCategory.datarraylist!!.get(i))
                    } else {
                        break
                    }
                }
                // The trimmed list stands in only while the subcategory is serialized below, and
                // the row's own list is then put back.
                mSubCategory.datarraylist = mPostArrayList
            }


            DetailPageList.getInstance()
                .setmSubcategory(Gson().toJson(mSubCategory))
            // The original list goes back onto the row, so the feed itself keeps its Taboola units
            // after the JSON has been made.
            mSubCategory.datarraylist = mOriginalList
            DetailPageList.getInstance().setmCategory(mCategory)
            intent.putExtra("sub_key", mSubCategory.subKey)
            intent.putExtra("type", mSubCategory.type)

            if (Helper.getIntValueFromPrefs(
                    mContext,
                    "preferred_language"
                ) == Constants.KEY_LANG_ENGLISH
            ) {
                intent.putExtra("sub_label", mSubCategory.subLabelEn)
                // related_sub_label carries the row type in both languages; only sub_label follows
                // the language preference.
                intent.putExtra("related_sub_label", mSubCategory.type)
            } else {
                intent.putExtra("sub_label", mSubCategory.subLabel)
                intent.putExtra("related_sub_label", mSubCategory.type)
            }
            intent.putExtra("sub_label_en", mSubCategory.subLabelEn)

            // send event GA4

            if (mSubCategory.subLabelEn != null)
                sendGA4Eventclick(mSubCategory.subLabelEn!!)
            mContext.startActivity(intent)
            AdmobInterstitial.displayInterstitial(mContext, mCategory.ad_bucket_value!!)
        } catch (e: java.lang.Exception) {
            Log.e("Exception", "" + e.message)
        }
    }

    /**
     * The designType is compared in lowercase, so "Slider" and "slider" match. "slider" and
     * "button" share a view type. A null or unknown designType, and any object that is neither a
     * SubCategory nor an AdsBannerCategory, falls back to VIEW_LIST_NORMAL.
     */
    override fun getItemViewType(position: Int): Int {
        val `object` = homeList?.get(position)

        if (`object` is SubCategory) {
            val post = `object`
            when (post.designType?.lowercase()) {
                "web_view" -> {
                    return VIEW_LIST_SINGLE_IMAGE
                }
                "mock_test" -> {
                    return VIEW_LIST_MOCKTEST_EXAM
                }
                "slider" -> {
                    return VIEW_LIST_SLIDE_NEWS
                }
                "video" -> {
                    return VIEW_LIST_VIDEO_NEWS
                }
                "mock_test_home" -> {
                    return VIEW_LIST_MOCKTEST_HOME
                }
                "button" -> {
                    return VIEW_LIST_SLIDE_NEWS
                }
                else -> {
                    return VIEW_LIST_NORMAL
                }
            }

        } else if (`object` is AdsBannerCategory) {
            return VIEW_LIST_ADS
        } else {
            return VIEW_LIST_NORMAL
        }
    }


    /**
     * Starts the video home screen with fixed extras (empty sub_key, design type "new_videos",
     * title "Video", section "Top Videos"). Its parameters hide the adapter's own mContext and
     * mCategory.
     */
    fun clickVideos(mContext: Context, mCategory: Category) {
        val mIntent = Intent(mContext, VideoHomeActivity::class.java)
        mIntent.putExtra("sub_key", "")

        mIntent.putExtra("design_type", "new_videos")

        mIntent.putExtra("title", "Video")
        mIntent.putExtra("key_type", "feed")
        mIntent.putExtra("category", mCategory)
        mIntent.putExtra("sectionname", "Top Videos")
        mContext.startActivity(mIntent)
    }

    //MOCKTEST


    fun callforMocktest(
        model: Login,
        mContext: Context,
        page_title: String,
        pageUrl: String
    )
    {
        // Serializes a MoctestRequest built from the login's email, name and mobile, and passes
        // the JSON to Helper.encrypt. The result is split on "#Encoded#": the first part becomes
        // ct and the second iv. Any further parts are ignored, and with fewer than two parts
        // nothing happens. Every exception is swallowed, so a failure anywhere here leaves the tap
        // without a visible result.
        try {


            val request = MoctestRequest()
            request.setEmail(model.getmEmail())
            request.setName(model.getUserName())
            request.setMobile((model.getMobile()))


            val json_string_before_encrypt: String = Gson().toJson(request)


            val encryptedformat: String? = Helper.encrypt(mContext, json_string_before_encrypt)

            val splitdata: List<String>? = encryptedformat?.split("#Encoded#")

            if (!splitdata.isNullOrEmpty() && splitdata.size >= 2) {
                val ct: String = splitdata[0]
                val iv: String = splitdata[1]
                val hashma = HashMap<String, String>()
                hashma["ct"] = ct
                hashma["iv"] = iv

                var mocktest_base_url = mHomeJSON?.items?.mocktest_base_url
                if (mocktest_base_url.isNullOrEmpty())
                    // Each URL part falls back to a fixed value on its own, so a home JSON can
                    // override just the base URL or just the path.
                    mocktest_base_url = "https://mocktest.newsportal.example/"

                var mocktest_sub_url = mHomeJSON?.items?.mocktest_sub_url
                if (mocktest_sub_url.isNullOrEmpty())
                    mocktest_sub_url = "api/v1/auth/crypt_cbc_login?"

                var redirect_url = mocktest_base_url + mocktest_sub_url + "ct=" + ct + "&iv=" + iv
                // Only ':' and '/' in the page URL are percent-encoded, so "a:b/c" becomes
                // "a%3Ab%2Fc". ct and iv are appended as they are.
                redirect_url = redirect_url + "&r_url=" + pageUrl.replace(":", "%3A").replace("/", "%2F")

                val intent = Intent(mContext, WebViewActivity::class.java)
                intent.putExtra("coming_4mWebview", false)
                intent.putExtra("url", redirect_url)
                intent.putExtra("title", page_title)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                mContext.startActivity(intent)


                // The checks run in order and the first substring match wins: an id holding both
                // "ssc" and "banking" gives "Banking", and an id with none of the three gives an
                // empty category.
                var category: String = ""

                if (mCategory.id.contains("banking"))
                    category = "Banking"

                else if (mCategory.id.contains("ias"))
                    category = "IAS"
                else if (mCategory.id.contains("ssc"))
                    category = "SSC"

                sengGA4ScreenView(mContext, category)
                // A null labelEn throws at !! after the web view has already started; the
                // surrounding catch ignores it.
                sendGA(category, mCategory.labelEn!!, "");
            }
        } catch (_: Exception) {
        }
    }

    //Ga4 code
    private fun sengGA4ScreenView(context: Context, screenname: String) {


        // The screen name is the category plus "_screen", so "IAS" gives "IAS_screen" and an empty
        // category gives "_screen".
        val mFirebaseAnalytics = Bundle().apply {
            putString("screen_name", screenname + "_screen")
            // The screen class is this adapter class. A bare javaClass inside apply would be the
            // Bundle's class.
            putString("screen_class", this@HomeListAdapter.javaClass.name)
            putString("screen_Type", "listing")
        }
        Helper.sendGA4DefaultScreenView(context, mFirebaseAnalytics, true)
    }

    /**
     * Sends custom dimensions with "Mock Test" in both of the first two slots and "WebView" as the
     * screen, through mContext rather than a passed context.
     */
    fun sendGA(str_subcategory: String, str_secndsubcategory: String, str_thirdsubcategory: String) {
        Helper.sendCustomDimensiontoGA(
            mContext,
            "Mock Test",
            "Mock Test",
            str_subcategory,
            str_secndsubcategory,
            str_thirdsubcategory,
            "WebView"
        )
    }

    /**
     * The CTA text and the section name are lowercased with the default locale before they go out
     * under the "mock_test_interaction" event.
     */
    private fun sendGA4Event(section_name: String, cta_text: String) {
        val mFirebaseAnalytics = Bundle().apply {
            putString("cta_text", cta_text.lowercase(Locale.getDefault()))
            putString("screen_Type", "listing")
            putString(
                "section_name",
                section_name.lowercase(Locale.getDefault())
            )
        }

        Helper.sendGA4ScreenEvent(mContext, mFirebaseAnalytics, "mock_test_interaction")

    }

    //read more
    private fun sendGA4Eventclick(section_name: String) {
        val mFirebaseAnalytics = Bundle().apply {
            putString("cta_text", "read_more")
            try {
                putString(
                    "screen_Type", if (mCategory?.labelEn?.equals(
                            "Home",
                            ignoreCase = true
                        ) as Boolean
                    ) "home" else "listing"
                )
            } catch (e: Exception) {
                putString("screen_Type", "listing")
            }
            putString(
                "section_name",
                section_name.lowercase(Locale.getDefault())
            )

        }

        Helper.sendGA4ScreenEvent(mContext, mFirebaseAnalytics, "read_more_link")
    }

}
