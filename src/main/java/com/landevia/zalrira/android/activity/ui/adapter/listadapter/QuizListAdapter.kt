/*
 * Binds a mixed home-feed list of SubCategory sections and AdsBannerCategory slots into a
 * RecyclerView, picking one of five row layouts per item. getItemViewType reads each item's class
 * and designType, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it,
 * mostly by nesting a child RecyclerView driven by NewsnQuizListAdapter or
 * NewsCategoryButtonAdapter. Taps leave the list through callforLatestQuiz, callforAurPadey or a
 * live-quiz intent, and several of these also show an interstitial through AdmobInterstitial.
 * State shared with the rest of the app includes MainActivity's ad-loaded flags and mHomeJSON, the
 * DetailPageList singleton, and preference values for language, ad-free status and night mode.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.AdFailedToLoadCallBack
import com.landevia.zalrira.android.activity.data.appinterface.AdLoadCallBack
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.ads.AdsBannerCategory
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.home.Subbutton
import com.landevia.zalrira.android.activity.ui.activity.ActivityLatestnMyQuiz
import com.landevia.zalrira.android.activity.ui.activity.AurPadheyActivity
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.activity.contest_quiz.QuizLoginActivity
import com.landevia.zalrira.android.activity.utility.AdmobInterstitial
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.squareup.picasso.Picasso
import com.taboola.android.TBLClassicUnit

import java.util.ArrayList

/**
 * mContext starts every activity and is checked for being a MainActivity in the ad branch;
 * mCategory goes out with each detail intent and supplies ad_bucket_value and outbrain_url.
 */
class QuizListAdapter(
    val mContext: Context,
    private val homeList: List<Any>?,
    private val mCategory: Category,
    mParamLabel: String,
    mParamLabelEn: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; they only
     * need to differ from each other, and any other value makes onCreateViewHolder throw.
     */
    private val VIEW_LIST_QUIZ = 1
    private val VIEW_LIST_ADS = 2
    private val VIEW_LIST_SINGLE_IMAGE = 3
    private val VIEW_LIST_BUTTON = 4
    private val VIEW_LIST_NORMAL = 5

    /**
     * VIEW_LIST_QUIZ and VIEW_LIST_NORMAL inflate the same item_news_listing layout but get
     * different holders, so that one layout is bound two ways. An unknown viewType reaches null!!,
     * which throws NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {

            VIEW_LIST_QUIZ -> {
                val v1 = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_news_listing, parent, false)
                viewHolder = QuizViewHolder(v1)
            }
            VIEW_LIST_BUTTON -> {
                val v1 = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_news_slider, parent, false)
                viewHolder = ButtonViewHolder(v1)
            }
            VIEW_LIST_ADS -> {
                val v2 = LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_listing_ads, parent, false)
                viewHolder = AdViewHolder(v2)
            }
            VIEW_LIST_SINGLE_IMAGE -> {
                val v2 = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_live_quiz, parent, false)
                viewHolder = SingleImageViewHolder(v2)
            }
            VIEW_LIST_NORMAL -> {
                val v1 = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_news_listing, parent, false)
                viewHolder = ChildListViewHolder(v1)
            }
            else -> null!!
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        // A null homeList yields zero rows, so neither binding nor view-type lookup runs for it.
        return homeList?.size ?: 0
    }

    /**
     * Dispatches on the holder class, not the view type; each branch casts homeList[position] to
     * the model its view type implies, so getItemViewType and these casts must stay in step or a
     * ClassCastException follows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ButtonViewHolder -> {
                val subCategory: SubCategory = homeList!![position] as SubCategory
                // Collects only the buttons that carry a label in the reader's language, so the
                // grid never shows a button with a blank label.
                val js2Bean =
                    ArrayList<Subbutton>()
                if (subCategory.sub_button?.isNotEmpty() == true) {
                    holder.tv_title_item_news_slider.visibility = View.VISIBLE

                    for (i in subCategory.sub_button!!.indices) {
                        // The filter tests for Hindi while the title below tests for English.
                        // Example: under Hindi, a button with sub_button_label "X" and an empty
                        // sub_button_label_en is kept, and under English it is dropped; with a
                        // preference value that is neither, buttons are filtered by
                        // sub_button_label_en but the title shows subLabel.
                        if (Helper.getIntValueFromPrefs(
                                mContext,
                                "preferred_language"
                            ) == Constants.KEY_LANG_Hindi
                        ) {
                            if (subCategory.sub_button?.get(i)?.sub_button_label.isNullOrEmpty() == false)
                                subCategory.sub_button?.get(i)?.let { js2Bean.add(it) }
                        } else {
                            if (subCategory.sub_button?.get(i)?.sub_button_label_en.isNullOrEmpty() == false)
                                subCategory.sub_button?.get(i)?.let { js2Bean.add(it) }
                        }
                    }
                    // The title and grid are set on every bind, so a recycled holder shows the
                    // current SubCategory.
                    run {
                        if (Helper.getIntValueFromPrefs(
                                mContext,
                                "preferred_language"
                            ) == Constants.KEY_LANG_ENGLISH
                        ) {
                            holder.tv_title_item_news_slider.text = subCategory.subLabelEn
                        } else {
                            holder.tv_title_item_news_slider.text = subCategory.subLabel
                        }
                        val subcategoryListAdapter =
                            NewsCategoryButtonAdapter(
                                mContext,
                                js2Bean,
                                subCategory,
                                mCategory
                            )
                        // Three columns, so seven kept buttons lay out as rows of 3, 3 and 1.
                        // Nested scrolling is turned off so the outer list handles the scrolling.
                        holder.rv_news_slider_child.layoutManager = GridLayoutManager(mContext, 3)
                        holder.rv_news_slider_child.setHasFixedSize(false)
                        holder.rv_news_slider_child.isNestedScrollingEnabled = false
                        holder.rv_news_slider_child.adapter = subcategoryListAdapter
                    }
                }
            }
            is SingleImageViewHolder -> {

                // The card shows only when the home JSON held by MainActivity has
                // is_live_quiz_active equal to "yes" in any letter case; "YES" passes, while "no",
                // an empty value or a null anywhere on the path hides it.
                if (MainActivity.mHomeJSON?.items?.is_live_quiz_active?.isNotEmpty() == true && MainActivity.mHomeJSON?.items?.is_live_quiz_active?.lowercase() == "yes") {
                    holder.cv_live_quiz.visibility = View.VISIBLE
                    holder.iv_live_quiz.visibility = View.VISIBLE
                    // Resetting the padding to 0 undoes the -20 vertical padding a recycled holder
                    // may carry from the hidden branch.
                    holder.cv_live_quiz.setContentPadding(0, 0, 0, 0)
                    val category: SubCategory =
                        (homeList?.get(position) as SubCategory?)!!
                    // subKey is loaded as the image URL, and the placeholder drawable shows until
                    // the image loads.
                    Picasso.get().load(category.subKey).placeholder(R.drawable.jagranjosh_logo).into(holder.iv_live_quiz)
                    holder.iv_live_quiz.setOnClickListener {
                        // Offline taps only show a toast. Online taps open the login screen with
                        // the category and a screentype of "live quiz".
                        if (Helper.isConnected(mContext)) {
                            val homeIntent = Intent(
                                mContext,
                                QuizLoginActivity::class.java
                            )
                            homeIntent.putExtra(
                                "category",
                                mCategory
                            )
                            homeIntent.putExtra(
                                "screentype",
                                "live quiz"
                            )
                            mContext.startActivity(homeIntent)
                        } else {
                            Toast.makeText(
                                mContext,
                                R.string.noInternet, Toast.LENGTH_LONG
                            ).show()
                        }
                        // Runs on every tap, online or not, after the branch above;
                        // ad_bucket_value!! throws if the category has no bucket.
                        AdmobInterstitial.displayInterstitial(mContext, mCategory.ad_bucket_value!!)
                    }
                } else {
                    holder.cv_live_quiz.visibility = View.GONE
                    holder.iv_live_quiz.visibility = View.GONE
                    holder.cv_live_quiz.setContentPadding(0, -20, 0, -20)
                }
            }
            is QuizViewHolder -> {

                val subCategory: SubCategory = homeList!![position] as SubCategory
                val latestQuizListAdapter: NewsnQuizListAdapter
                // A non-empty random_quiz makes this a headerless block: the title and both
                // view-all controls are hidden and the child list shows the random quizzes copied
                // into a fresh list. Otherwise the titled block lists datarraylist, which must be
                // non-null.
                if (subCategory.random_quiz?.isNotEmpty() == true) {
                    holder.tv_title_item_random_quiz.visibility = View.GONE
                    holder.btn_view_all.visibility = View.GONE
                    holder.fl_viewall.visibility = View.GONE
                    val list: ArrayList<Any> = ArrayList<Any>()
                    subCategory.random_quiz?.let { list.addAll(it) }
                    latestQuizListAdapter = NewsnQuizListAdapter(
                        mContext,
                        list,
                        subCategory,
                        mCategory
                    )
                } else {
                    holder.tv_title_item_random_quiz.visibility = View.VISIBLE
                    holder.btn_view_all.visibility = View.VISIBLE
                    holder.fl_viewall.visibility = View.VISIBLE
                    if (Helper.getIntValueFromPrefs(
                            mContext,
                            "preferred_language"
                        ) == Constants.KEY_LANG_ENGLISH
                    ) {
                        holder.tv_title_item_random_quiz.text = subCategory.subLabelEn
                    } else {
                        holder.tv_title_item_random_quiz.text = subCategory.subLabel
                    }
                    latestQuizListAdapter = NewsnQuizListAdapter(
                        mContext, subCategory.datarraylist!!,
                        subCategory, mCategory
                    )
                }
                // A new layout manager and child adapter are set on every bind, so a recycled
                // holder never keeps the rows of the section it showed before.
                holder.rv_quiz_child.layoutManager = LinearLayoutManager(mContext)
                holder.rv_quiz_child.setHasFixedSize(false)
                holder.rv_quiz_child.itemAnimator = DefaultItemAnimator()
                holder.rv_quiz_child.isNestedScrollingEnabled = false
                holder.rv_quiz_child.adapter = latestQuizListAdapter
                // Both view-all controls open the latest-quiz screen; offline, the tap does
                // nothing and shows no message.
                holder.fl_viewall.setOnClickListener {
                    if (Helper.isConnected(mContext)) {
                        callforLatestQuiz(subCategory)
                    }
                }
                holder.btn_view_all.setOnClickListener {
                    if (Helper.isConnected(mContext)) {
                        callforLatestQuiz(subCategory)
                    }
                }
                val adVisibility =
                    Helper
                        .getStringValuefromPrefs(
                            mContext,
                            "adfree"
                        )
                        .equals(Constants.AD_FREE_STATUS_EXISTING, ignoreCase = false)
            }
            is AdViewHolder -> {
                // Only two slots ever load an ad, position 2 (top) and position 5 (bottom), each
                // once per MainActivity as tracked by is_top_adloaded and is_bottom_adloaded.
                // Other positions, later binds of the same slot, and any context that is not a
                // MainActivity leave the row as inflated.
                if (mContext is MainActivity &&
                    (position == 2 && !(mContext as MainActivity).is_top_adloaded || position == 5 && !(mContext as MainActivity).is_bottom_adloaded)
                ) {
                    val ads: AdsBannerCategory = homeList!![position] as AdsBannerCategory
                    if (holder.articleAds != null) {
                        holder.articleAds.removeAllViews()
                    }

                    val layoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    layoutParams.setMargins(5, 20, 5, 5)
                    // Leaves 10 pixels of space below the ad.
                    holder.articleAds.setPadding(0, 0, 0, 10)

                    // The flag is set before the request rather than on success, so rebinding the
                    // slot does not start a second request even if the first is still pending or
                    // later fails.
                    if (position == 2) {
                        (mContext as MainActivity).is_top_adloaded = true
                    }
                    if (position == 5) (mContext as MainActivity).is_bottom_adloaded = true
                    // Requests the ad for ads.adCode with the tag "NewsListing" and the category's
                    // bucket; ad_bucket_value!! throws if the bucket is missing.
                    Helper.showAds300x250withCallBack(mContext, ads.adCode, object : AdLoadCallBack {
                        override fun adsLoaded(view: AdManagerAdView, statusValue: Boolean) {
                            // Cleared first so the container holds only this ad view; the ad, its
                            // container and the label become visible together, and any exception
                            // from addView is dropped.
                            holder.articleAds.removeAllViews()
                            try {
                                holder.articleAds.addView(view)
                                holder.articleAds.visibility = View.VISIBLE
                                holder.adContainer.visibility = View.VISIBLE
                                holder.tvAd.visibility = View.VISIBLE
                            } catch (e: Exception) {
                            }
                        }
                    }, object : AdFailedToLoadCallBack {
                        // On failure the same container falls back to Helper.showGreedyGameAds
                        // with the Bottom unit for position 5 and the Top unit otherwise, which
                        // here can only be position 2. The error code is ignored and any exception
                        // is dropped.
                        override fun adFailedToLoadCallBack(error: Int) {

                            try {
                                if (position == 5) {
                                    Helper.showGreedyGameAds(
                                        mContext,
                                        holder.articleAds,
                                        holder.adContainer,
                                        Amd.getInstance().ca_listing_top_GreedyGame_300x250_Bottom, 250,
                                        "Bottom"
                                    )
                                } else {
                                    Helper.showGreedyGameAds(
                                        mContext,
                                        holder.articleAds,
                                        holder.adContainer,
                                        Amd.getInstance().ca_listing_top_GreedyGame_300x250_Top, 250,
                                        "Top"
                                    )
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }, "NewsListing", mCategory?.ad_bucket_value!!)
                }
            }
            is ChildListViewHolder -> {
                // homeList is non-null here because getItemCount returns 0 otherwise;
                // datarraylist!! throws if the section has no list.
                val subCategory: SubCategory = homeList?.get(position) as SubCategory
                val subcategoryListAdapter =
                    NewsnQuizListAdapter(
                        mContext, subCategory.datarraylist!!,
                        subCategory, mCategory
                    )
                holder.rv_news_listing_child.layoutManager = LinearLayoutManager(mContext)
                holder.rv_news_listing_child.setHasFixedSize(false)
                holder.rv_news_listing_child.isNestedScrollingEnabled = false
                holder.rv_news_listing_child.adapter = subcategoryListAdapter
                // Listing sections always show their title and view-all row, unlike quiz sections,
                // which may hide them.
                holder.fl_viewall.visibility = View.VISIBLE
                holder.tv_title_item_news_listing.visibility = View.VISIBLE

                if (Helper.getIntValueFromPrefs(
                        mContext,
                        "preferred_language"
                    ) == Constants.KEY_LANG_ENGLISH
                ) {
                    holder.tv_title_item_news_listing.text = subCategory.subLabelEn
                } else {
                    holder.tv_title_item_news_listing.text = subCategory.subLabel
                }
                // fl_viewall opens the detail screen only when the section's color_code is null or
                // empty; btn_view_all does so in every case.
                val color_code: String = subCategory.color_code ?: ""
                if (color_code.isNullOrEmpty()) {
                    holder.fl_viewall.setOnClickListener { callforAurPadey(subCategory) }
                }
                holder.btn_view_all.setOnClickListener { callforAurPadey(subCategory) }
                // The WebView slot is always hidden in listing rows.
                holder.ad_mgid_list?.visibility = View.GONE
            }
        }
    }

    /**
     * The layout follows the item's class and, for SubCategory, its designType compared in lower
     * case: "web_view" gives the live-quiz image row, "button" the button grid and "listing" the
     * titled list. Example: "Listing" maps to VIEW_LIST_NORMAL, while null or any other value
     * falls through to VIEW_LIST_QUIZ. AdsBannerCategory items become ad rows, and items of any
     * other class are typed as quiz rows, whose bind then casts them to SubCategory.
     */
    override fun getItemViewType(position: Int): Int {
        if (homeList?.get(position) is SubCategory) {
            if ((homeList[position] as SubCategory).designType?.lowercase() == "web_view") return VIEW_LIST_SINGLE_IMAGE else if ((homeList[position] as SubCategory).designType?.lowercase() == "button"
            ) return VIEW_LIST_BUTTON else if ((homeList[position] as SubCategory).designType?.lowercase() == "listing") return VIEW_LIST_NORMAL

            // Every branch below returns VIEW_LIST_QUIZ.
            if ((homeList[position] as SubCategory).random_quiz?.isNotEmpty() == true) {
                return VIEW_LIST_QUIZ
            } else if ((homeList[position] as SubCategory).type == "quiz") {
                return VIEW_LIST_QUIZ
            } else {
                return VIEW_LIST_QUIZ
            }
        } else if (homeList?.get(position) is AdsBannerCategory) return VIEW_LIST_ADS
        else return VIEW_LIST_QUIZ
    }

    /**
     * Passes the section and the category as Gson JSON strings under "subcategory" and "category".
     * There is no connectivity check here, so both callers check first.
     */
    fun callforLatestQuiz(subcategory: SubCategory) {
        val intent = Intent(mContext, ActivityLatestnMyQuiz::class.java)
        intent.putExtra("subcategory", Gson().toJson(subcategory))
        intent.putExtra("category", Gson().toJson(mCategory))
        mContext.startActivity(intent)
    }
/**
 * Opens AurPadheyActivity for a listing section. The section's rows travel through the
 * DetailPageList singleton as JSON, while the intent carries only keys and labels; after the
 * launch a GA4 event is sent and an interstitial is shown. Any exception is logged, and the steps
 * after it are skipped.
 */
fun callforAurPadey(mSubCategory : SubCategory) {
    try {

        val intent = Intent(mContext, AurPadheyActivity::class.java)

        // originalList is kept so the section can be restored after serialization. The copy below
        // means the loop never edits the list object that was handed to the child adapter during
        // binding.
        val originalList = mSubCategory.datarraylist
        if (!mSubCategory.datarraylist.isNullOrEmpty()) {
            // keep only the items that come before the first Taboola unit
            mSubCategory.datarraylist = ArrayList(originalList!!)
            val tempForNewsExims = ArrayList<Any>()
            // Example: rows [A, B, T, C], with T a TBLClassicUnit, give tempForNewsExims = [A, B];
            // with no TBLClassicUnit every row is copied. Removing T from the copy has no lasting
            // effect, because the copy is replaced right after the loop.
            for (i in 0 until mSubCategory.datarraylist!!.size) {
                if (mSubCategory.datarraylist?.get(i) is TBLClassicUnit) {
                    mSubCategory.datarraylist?.remove(i)
                    break
                }
                tempForNewsExims.add(mSubCategory.datarraylist!![i])
            }
            // The truncated list is set on the SubCategory only while it is serialized below;
            // the original list is put back afterwards.
            mSubCategory.datarraylist = tempForNewsExims

        }
        // An empty or null datarraylist skips the truncation and is serialized unchanged.
        DetailPageList.getInstance().setmSubcategory(Gson().toJson(mSubCategory))
        mSubCategory.datarraylist = originalList
        // The category is handed over as the object itself, not as JSON.
        DetailPageList.getInstance().setmCategory(mCategory)
        intent.putExtra("sub_key", mSubCategory.subKey)
        intent.putExtra("type", mSubCategory.type)
        // sub_label follows the language preference, related_sub_label gets the section type in
        // both branches, and sub_label_en is added in every case.
        if (Helper.getIntValueFromPrefs(
                this@QuizListAdapter.mContext,
                "preferred_language"
            ) == Constants.KEY_LANG_ENGLISH
        ) {
            intent.putExtra("sub_label", mSubCategory.subLabelEn)
            intent.putExtra("related_sub_label", mSubCategory.type)
        } else {

            intent.putExtra("sub_label", mSubCategory.subLabel)
            intent.putExtra("related_sub_label", mSubCategory.type)
        }
        intent.putExtra("sub_label_en", mSubCategory.subLabelEn)
        // Concatenating with "" turns a null subLabelEn into the text "null", so an event is sent
        // in every case.
        sendGA4Event("" + mSubCategory.subLabelEn)
        this@QuizListAdapter.mContext.startActivity(intent)
        // The interstitial runs after startActivity; if ad_bucket_value is null, !! throws and the
        // catch below turns that into a log line.
        AdmobInterstitial.displayInterstitial(this@QuizListAdapter.mContext, mCategory?.ad_bucket_value!!)
    } catch (ex: Exception) {
        Log.e("Exception", ex.message.toString() + "")
    }
}

    /**
     * Holds the quiz-section views. Its init may add one Taboola recommendations unit, once per
     * created holder rather than per bind, so a recycled holder keeps whatever unit it got when it
     * was created.
     */
    inner class QuizViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rv_quiz_child: RecyclerView = itemView.findViewById(R.id.rv_news_listing_child)
        var tv_title_item_random_quiz: AppCompatTextView =
            itemView.findViewById(R.id.tv_title_item_news_listing)
        var btn_view_all: ImageView = itemView.findViewById(R.id.btn_view_all)
        var fl_viewall: LinearLayout = itemView.findViewById(R.id.fl_viewall)
        var ad_mgid_list: WebView = itemView.findViewById(R.id.ad_mgid_list)
        var frame_container_taboola: FrameLayout = itemView.findViewById(R.id.frame_container_taboola)

        init {
            // The unit is added only if the device is online when the holder is created and the
            // "adfree" preference is not exactly AD_FREE_STATUS_EXISTING (case-sensitive). A
            // holder created offline never gets one later.
            if(mContext!=null && Helper.isConnected(mContext)) {
            // taboola
                if (!Helper.getStringValuefromPrefs(
                        mContext,
                        "adfree"
                    ).equals(Constants.AD_FREE_STATUS_EXISTING, ignoreCase = false)
                ) {
                    val outbrain_url = mCategory?.outbrain_url
                    // Uses the category's outbrain_url when it is non-empty, otherwise a fixed
                    // default page URL.
                    val url: String = if (outbrain_url?.isNotEmpty() == true) {
                        mCategory?.outbrain_url!!
                    } else {
                        "https://www.newsportal.example"
                    }
                    // The helper's result may be null, hence the ?. calls; a null result leaves
                    // frame_container_taboola empty. The margins are 40 pixels above and 10 below.
                    val taboolaContainer =
                        Helper.taboolaMidArticleRecommendations(
                            mContext!!,
                            url,
                            "home",
                            "thumbs-feed-stream"
                        )
                    val params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(0, 40, 0, 10)
                    taboolaContainer?.apply {
                        layoutParams = params
                    }

                    // The background follows the night-mode preference: black at night, white
                    // otherwise.
                    if (Helper.getBooleanValueFromPrefs(
                            mContext!!,
                            Constants.NIGHT_MODE
                        )
                    ) {
                        taboolaContainer?.setBackgroundColor(Color.BLACK)
                    } else {
                        taboolaContainer?.setBackgroundColor(Color.WHITE)
                    }
                    taboolaContainer?.let {
                        frame_container_taboola.addView(it)
                    }
                }
            }
        }
    }

    /**
     * Title and grid for a button-design section; it has no view-all control and no ad slot.
     */
    inner class ButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rv_news_slider_child: RecyclerView =
            itemView.findViewById(R.id.rv_news_slider_child)
        var tv_title_item_news_slider: AppCompatTextView =
            itemView.findViewById(R.id.tv_title_item_news_slider)
    }

    /**
     * Same views and the same Taboola setup in init as QuizViewHolder, with one difference: in day
     * mode the unit's background is not set, so it keeps its own.
     */
    inner class ChildListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_title_item_news_listing: AppCompatTextView =
            itemView.findViewById(R.id.tv_title_item_news_listing)
        var rv_news_listing_child: RecyclerView =
            itemView.findViewById(R.id.rv_news_listing_child)
        var btn_view_all: ImageView = itemView.findViewById(R.id.btn_view_all)
        var fl_viewall: LinearLayout = itemView.findViewById(R.id.fl_viewall)
        var ad_mgid_list: WebView = itemView.findViewById(R.id.ad_mgid_list)
        var frame_container_taboola: FrameLayout = itemView.findViewById(R.id.frame_container_taboola)

        init {
            // taboola
if(mContext!=null && Helper.isConnected(mContext)) {
            if (!Helper.getStringValuefromPrefs(
                    mContext,
                    "adfree"
                ).equals(Constants.AD_FREE_STATUS_EXISTING, ignoreCase = false)
            ) {
                val outbrain_url = mCategory?.outbrain_url
                val url: String = if (outbrain_url?.isNotEmpty() == true) {
                    mCategory?.outbrain_url!!
                } else {
                    "https://www.newsportal.example"
                }
                val taboolaContainer =
                    Helper.taboolaMidArticleRecommendations(
                        mContext!!,
                        url,
                        "home",
                        "thumbs-feed-stream"
                    )
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(0, 40, 0, 10)
                taboolaContainer?.apply {
                    layoutParams = params
                }

                // Only night mode sets a background here.
                if (Helper.getBooleanValueFromPrefs(
                        mContext!!,
                        Constants.NIGHT_MODE
                    )
                ) {
                    taboolaContainer?.setBackgroundColor(Color.BLACK)
                }
                taboolaContainer?.let {
                    frame_container_taboola.addView(it)
                }
            }
        }
        }
    }


    /**
     * Live-quiz row; onBindViewHolder shows or collapses the card and the image together.
     */
    inner class SingleImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_live_quiz: AppCompatImageView = itemView.findViewById(R.id.iv_live_quiz)
        var cv_live_quiz: CardView = itemView.findViewById(R.id.cv_live_quiz)

    }

    /**
     * Logs a "read_more_link" event through Helper.sendGA4ScreenEvent with cta_text "read_more",
     * screen_Type "listing" and the section name in lower case, so "Current Affairs" becomes
     * "current affairs".
     */
    private fun sendGA4Event(section_name: String) {
        val bundle = Bundle()
        bundle.putString("cta_text", "read_more")
        bundle.putString("screen_Type", "listing")
        bundle.putString("section_name", section_name.lowercase())
        Helper.sendGA4ScreenEvent(mContext, bundle, "read_more_link")
    }

    /**
     * Ad-row views: articleAds receives the ad view, while adContainer and tvAd stay as inflated
     * until an ad loads.
     */
    inner class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val articleAds: LinearLayout
        var adContainer: LinearLayout
        var tvAd: AppCompatTextView

        init {
            articleAds = itemView.findViewById(R.id.layout_listing_ad)
            adContainer = itemView.findViewById(R.id.list_ad_container)
            tvAd = itemView.findViewById(R.id.tv_advertisement)
        }

    }
}
