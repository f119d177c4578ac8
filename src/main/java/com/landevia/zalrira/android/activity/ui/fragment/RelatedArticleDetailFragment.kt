/*
 * Shows one related article on a detail screen. onCreate takes a position from the arguments and
 * reads that entry's id, title, summary and date from DetailPageList's related list. onCreateView
 * binds the views and builds the body web view, and onActivityCreated calls initData to fetch the
 * full article. When the fetch returns, its first document becomes bean, and changeFontSize
 * renders the image, title, date, author, quiz button, HTML body and summary at the saved font
 * size. Ads depend on the "adfree" preference: top ads load with each render and on resume, while
 * bottom ads and recommendations load on the first touch release; refresh and resume clear
 * adloaded so these load again.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.greedygame.core.adview.general.GGAdview
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.appinterface.clickonitem
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.FragmentArticleDetailBinding
import com.landevia.zalrira.android.activity.ui.activity.ArticleDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import com.landevia.zalrira.android.activity.ui.activity.QuizDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.RelatedArticleDetailActivity
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.AdapterOutBrainRecommendation
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.NewsWebView
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils
import com.outbrain.OBSDK.Entities.OBRecommendation
import com.outbrain.OBSDK.Outbrain
import com.outbrain.OBSDK.Viewability.OBTextView
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Locale

/**
 * Implements clickonitem, and the report dialog receives this fragment through
 * ReportErrorDialogFragment.newInstance. Most view fields stay null until onCreateView binds them.
 */
class RelatedArticleDetailFragment : Fragment(), clickonitem {
    /**
     * Index of this article in DetailPageList's related list. It indexes both the values read in
     * onCreate and mNewsList, so an out-of-range value makes those lookups throw into the
     * surrounding catch blocks.
     */
    private var clickPos: Int = 0
    var mNewsTitle: TextView? = null
    private var mNewsTime: AppCompatTextView? = null
    private var mAuthor_name: AppCompatTextView? = null
    var mProgressBar: ProgressBar? = null
    private var mReportError: AppCompatButton? = null
    private var iv_article_detail_layout: AppCompatImageView? = null
    var mWebViewNewsDetail: NewsWebView? = null
    private var mContext: Context? = null
    var mBottomAdsContainer: LinearLayout? = null
    var mTopAdContainer: LinearLayout? = null
    private var article_title: String? = null
    private var article_publish_date: String? = null
    /**
     * Holds the related list taken from DetailPageList in onCreate. It stays empty when that list
     * is null or the read throws; changeFontSize then renders nothing and initData skips the
     * slider/bookmark URL override.
     */
    private var mNewsList: ArrayList<Doc> = ArrayList()
    private var article_id: String? = null
    private var subUrl: String? = null
    private var tv_start_quiz_news_detail: AppCompatTextView? = null
    private var ll_start_quiz_news_detail: LinearLayout? = null
    private var tv_summary_quick_digest: AppCompatTextView? = null
    private var tv_title_quick_digest: AppCompatTextView? = null
    private var webViewContainer: RelativeLayout? = null
    private var mNoInterNet:AppCompatTextView? = null
    private var type: String? = null
    private var title: String? = null
    var mCategory: Category? = null
    private var mgidWebView: WebView? = null
    private var summary: String? = null
    var msubCategory: SubCategory? = null
    var mNestedScrollView: NestedScrollView? = null
    /**
     * Article from the latest successful detail fetch. While it is null, changeFontSize renders
     * nothing and the quiz and report taps do nothing.
     */
    private var bean: Doc? = null
    var obtextview: OBTextView? = null
    private var desc = ""
    var isAdLoaded:Boolean = false
    private var mHomeJSON: RootJsonCategory? = null
    lateinit var binding: FragmentArticleDetailBinding
    var adBGLayout: LinearLayout? = null
    var adBottomBGLayout: LinearLayout? = null
    var bottomadscontainer: LinearLayout? = null
    private var frame_container_taboola: FrameLayout? = null
    var srl_refresh_article_detail: SwipeRefreshLayout? = null
    /**
     * Set in onPause and cleared in onResume, so the ad reset in onResume skips the first resume
     * after creation.
     */
    var shouldExecuteOnResume: Boolean = false
    /**
     * Labels for the font dialog. Indexes 0, 1 and 2 match the value saved under
     * Constants.FONT_SIZE and the type passed to changeFontSize.
     */
    private val items: Array<CharSequence> = arrayOf(" Small ", " Medium ", " Large ")
    var fontdialog: AlertDialog? = null
    /**
     * Set on the first touch release so bottom ads and recommendations load once rather than on
     * every touch. Pull-to-refresh and onResume clear it.
     */
    var adloaded:Boolean = false
    /**
     * Cached root view. onCreateView inflates and wires the layout only while this is null, so a
     * recreated view hierarchy reuses the same views and listeners.
     */
    var rootView : View? = null
    private var ggaddview:GGAdview? = null
    /**
     * Reads the navigation arguments and copies the chosen list entry's id, summary, title and
     * date before any view exists. These copies are fallbacks when the fetched bean lacks a title
     * or date, and initData appends article_id to the detail URL.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       setHasOptionsMenu(true)
         mContext = activity
        mHomeJSON = caapplication.getInstance().mHomeJsonFile
        val arguments = arguments
        // Nothing is read when there is no host activity or no arguments, which leaves every field
        // at its default.
        if (mContext != null && arguments != null) {
            clickPos = arguments.getInt(CLICKED_POSITION, 0)
            msubCategory = arguments.getParcelable(ARG_DATA)
            mCategory = arguments.getParcelable(ARG_CATEGORY_DATA)
            // Missing string arguments default to an empty string, not null.
            subUrl = arguments.getString("base_url", "")
            type = arguments.getString("type", "")
            title = arguments.getString("title", "")

            // An index past the end of the related list throws here. The catch logs it and leaves
            // article_id, summary, title and date null and mNewsList empty.
            try {
                if (DetailPageList.getInstance().relatedDocs != null) {
                    article_id = DetailPageList.getInstance().relatedDocs.get(clickPos).id
                    summary = DetailPageList.getInstance().relatedDocs.get(clickPos).summary
                    article_title = DetailPageList.getInstance().relatedDocs.get(clickPos).title
                    article_publish_date = DetailPageList.getInstance().relatedDocs.get(clickPos).getPUBLISH_DATE()

                    mNewsList =  DetailPageList.getInstance().relatedDocs
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Argument keys shared by newInstance and onCreate. The literal keys "base_url", "type" and
     * "title" must match on both sides in the same way.
     */
    companion object {
        const val ARG_DATA = "CAData"
        const val ARG_CATEGORY_DATA = "CA_CATEGORY_Data"
        const val CLICKED_POSITION = "Feed_Position"

        /**
         * Packs the position, URL, type, title and both category objects into the arguments
         * bundle. onCreate reads them back under the same keys.
         */
        fun newInstance(
            position: Int,
            subUrl: String?,
            type: String?,
            title: String?,
            subCategory: SubCategory,
            mCategory: Category
        ): RelatedArticleDetailFragment {
            val fragment = RelatedArticleDetailFragment()
            val args = Bundle()
            args.putInt(CLICKED_POSITION, position)
            args.putString("base_url", subUrl)
            args.putString("type", type)
            args.putString("title", title)
            args.putParcelable(ARG_DATA, subCategory)
            args.putParcelable(ARG_CATEGORY_DATA, mCategory)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (mNewsList != null) {
            // Starts the detail fetch once the host activity exists. Rendering happens later, in
            // the response callback.
            initData()
            adloaded = false
            // Drives the host's hide() and show() with a 12 px dead band, so small jitters do
            // nothing. Example: going from oldScrollY 80 to scrollY 100 passes 100 > 92 and calls
            // hide(). Going from 100 to 85 passes 85 < 88 and calls show().
            mNestedScrollView?.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
                if (scrollY > oldScrollY + 12) {
                    // Acts only when the home JSON flag is exactly "yes" and the host is
                    // ArticleDetailActivity. Under any other host the listener has no effect.
                    if (!mHomeJSON?.items?.is_show_mocktest_detail.isNullOrEmpty() && mHomeJSON?.items?.is_show_mocktest_detail == "yes" ) {
                        if (mContext is ArticleDetailActivity)
                            (mContext as ArticleDetailActivity).hide()
                    }

                }
                if (scrollY < oldScrollY - 12) {
                    if (!mHomeJSON?.items?.is_show_mocktest_detail.isNullOrEmpty() && mHomeJSON?.items?.is_show_mocktest_detail == "yes"  ) {
                        if (mContext is ArticleDetailActivity)
                            (mContext as ArticleDetailActivity).show()
                    }

                }
                // Reaching the top calls show() under the same flag and host checks, even when the
                // last step was inside the dead band.
                if (scrollY == 0) {
                    if (!mHomeJSON?.items?.is_show_mocktest_detail.isNullOrEmpty() && mHomeJSON?.items?.is_show_mocktest_detail == "yes" ) {
                        if (mContext is ArticleDetailActivity)
                            (mContext as ArticleDetailActivity).show()
                    }


                }
            }
            // Loads the content below the article on the first finger release rather than together
            // with the page.
            mNestedScrollView?.setOnTouchListener { v, event ->
                val action: Int = event.action
                if (action==MotionEvent.ACTION_UP)
                {
                if (!adloaded) {
                if (mContext!=null){
                    // adloaded is set before the ad-free check, so ad-free users also skip this
                    // block on later touches.
                    adloaded = true
                    val adfree = Helper.getStringValuefromPrefs(mContext!!, "adfree")
                    if (adfree != Constants.AD_FREE_STATUS_EXISTING) {
                        val SHARE_URL = bean?.getSHARE_URL()
                        val URL_TITLE = bean?.getURL_TITLE()
                            // Recommendations use the fetched article's share URL when it is
                            // present, otherwise its URL title. When both are empty, no
                            // recommendations load, but showBottomAds still runs.
                            if (!SHARE_URL.isNullOrEmpty() || !URL_TITLE.isNullOrEmpty()) {
                                if (!SHARE_URL.isNullOrEmpty()){
                                    SHARE_URL?.let {
                                        frame_container_taboola?.let { it1 ->
                                            Helper.taboolaRecommendations(requireActivity(), it, "article",
                                                it1,"alternating-thumbnails-a","Below Article Thumbnails", 2)
                                        }
                                    }
                            }
                              else{
                                    URL_TITLE?.let {
                                        frame_container_taboola?.let { it1 ->
                                            Helper.taboolaRecommendations(requireActivity(), it, "article",
                                                it1,"alternating-thumbnails-a","Below Article Thumbnails", 2)
                                        }
                                    }
                              }
                            }
                        showBottomAds()
                    }
                }
                }
            }
             // Returning false leaves the touch unconsumed, so the scroll view still scrolls.
             false
            }
            // When connected, pull-to-refresh hides every ad slot and clears adloaded before
            // refetching, so ads come back with the next render and touch. Offline, it only stops
            // the spinner and shows a toast.
            srl_refresh_article_detail?.setOnRefreshListener{
                if (mContext != null)
                {
                  if (Helper.isConnected(mContext!!)){
                      bottomadscontainer?.visibility = View.GONE
                      adBottomBGLayout?.visibility = View.GONE
                      mTopAdContainer?.visibility = View.GONE
                      mBottomAdsContainer?.visibility = View.GONE
                      adBGLayout?.visibility = View.GONE
                      adloaded = false
                      initData()
                    }
                   else{
                      srl_refresh_article_detail?.isRefreshing = false
                      Toast.makeText(mContext,R.string.no_internet,Toast.LENGTH_SHORT).show()
                  }
                }
                else{
                    srl_refresh_article_detail?.isRefreshing = false
                    Toast.makeText(mContext,R.string.no_internet,Toast.LENGTH_SHORT).show()
                }
            }
            // The logo opens the Outbrain about URL in an external viewer, but only when the SDK
            // returns a non-empty one.
            binding?.fwOutbrainArticleDetail?.obIvLogo?.setOnClickListener {
                val outbrainAboutURL = Outbrain.getOutbrainAboutURL()
                if (!outbrainAboutURL.isNullOrEmpty()) {
                    mContext?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(outbrainAboutURL)))
                }
            }
        }
    }

    /**
     * Every call after the first returns the same cached view. The click listeners read bean and
     * msubCategory when tapped, so they always see the latest fetched article.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            binding = FragmentArticleDetailBinding.inflate(inflater, container, false)
            rootView = binding.root
            mgidWebView = rootView?.findViewById(R.id.wv_mgid_ad)
            mReportError = rootView?.findViewById(R.id.btn_report_error)
            mProgressBar = rootView?.findViewById(R.id.pgbar_news_detail)
            srl_refresh_article_detail =
                rootView?.findViewById(R.id.srl_refresh_article_detail)
            iv_article_detail_layout =
                rootView?.findViewById(R.id.iv_article_detail_layout)
            mNewsTitle = rootView?.findViewById(R.id.tv_title_article_detail_layout)
            mNewsTime = rootView?.findViewById(R.id.tv_time_article_detail_layout)
            mAuthor_name = rootView?.findViewById(R.id.tv_author_article_detail_layout)
            tv_start_quiz_news_detail =
                rootView?.findViewById(R.id.tv_start_quiz_news_detail)
            ll_start_quiz_news_detail =
                rootView?.findViewById(R.id.ll_start_quiz_news_detail)
            webViewContainer = rootView?.findViewById(R.id.rl_webview_container)
            mNoInterNet = rootView?.findViewById(R.id.tv_no_internet_label)
            tv_summary_quick_digest =
                rootView?.findViewById(R.id.tv_summary_quick_digest)
            tv_title_quick_digest =
                rootView?.findViewById(R.id.tv_title_quick_digest)

            mNestedScrollView = rootView?.findViewById(R.id.nestedscroll)
            bottomadscontainer = rootView?.findViewById(R.id.bottomadscontainer)
            mTopAdContainer = rootView?.findViewById(R.id.news_detail_top_ad_container)
            mBottomAdsContainer = rootView?.findViewById(R.id.detailPageAdContainer)
            adBGLayout = rootView?.findViewById(R.id.adBGLayout)
            adBottomBGLayout = rootView?.findViewById(R.id.adBottomBGLayout)
            obtextview = rootView?.findViewById(R.id.tv_outbraintitle)
            // Turns on JavaScript and a transparent background for the separate ad web view.
            mgidWebView?.settings?.javaScriptEnabled = true
            mgidWebView?.setBackgroundColor(Color.TRANSPARENT)

            // The touch listener places recommendations in this toolbar frame.
            frame_container_taboola =binding.toolbar.frameContainerTaboola

            // Must come after webViewContainer is bound, because addWebView adds the new web view
            // to that container.
            addWebView()

            // Starting a quiz needs the subcategory and a fetched article with both a quiz id and
            // a title. Otherwise the tap is ignored.
            tv_start_quiz_news_detail?.setOnClickListener {
                if (msubCategory != null  && bean != null && !bean!!.getQUIZ_ID().isNullOrEmpty() && !bean!!.title.isNullOrEmpty()) callforQuizDetails(
                     msubCategory!!, bean!!.getQUIZ_ID()!!, bean!!.title!!
                )
            }
            // The report button belongs to the RelatedArticleDetailActivity toolbar, so it is
            // wired only under that host.
            if (activity is RelatedArticleDetailActivity){
                val rlReportToolbar = (activity as RelatedArticleDetailActivity).getRlReportToolbar()
                rlReportToolbar?.setOnClickListener {

                    if (bean != null) {
                        // The report text has two lines, for example "Article id 42" and then
                        // "Article Title " followed by the fetched title, or the list title when
                        // the fetched one is empty.
                        val data = StringBuffer()
                        data.append("Article id ").append(article_id).append("\n")
                            .append("Article Title ")
                        if (!bean!!.title.isNullOrEmpty()) data.append(bean!!.title) else if (!article_title.isNullOrEmpty()) data.append(
                            article_title
                        )
                        // Any exception from creating or showing the dialog is dropped, and the
                        // tap then does nothing.
                        try {
                            val newFragment = ReportErrorDialogFragment.newInstance(data, this)
                            newFragment.show(childFragmentManager, "error_report")
                        } catch (e: Exception) {
                        }
                    }
                }
            }

        }
        return rootView
    }

    /**
     * Opens the quiz only for a signed-in user, judged by a non-empty email in the Login JSON
     * saved under LOGIN_USER_DATA. Otherwise it starts LoginActivity with request code 1234, but
     * only when the host is ArticleDetailActivity; under any other host the tap does nothing.
     */
    fun callforQuizDetails(subcategory: SubCategory, testid: String, title: String) {
        if (mContext != null) {
            val loginData = Helper.getStringValuefromPrefs(mContext!!,Constants.LOGIN_USER_DATA)
            var loginModel: Login?
            if (!loginData.isNullOrEmpty()) {
                loginModel = Gson().fromJson(loginData,Login::class.java)
                if(!TextUtils.isEmpty(loginModel!!.getmEmail())) {
                    val i = Intent(mContext, QuizDetailActivity::class.java)
                    // The category goes in as a Parcelable and the subcategory as a JSON string,
                    // so the receiving activity must decode each differently.
                    i.putExtra("category", mCategory as Parcelable?)
                    i.putExtra("subcategory", Gson().toJson(subcategory))
                    i.putExtra("quizid", testid)
                    i.putExtra("title", title)
                    i.putExtra("type", subcategory.type)
                    i.putExtra("quiz_type", "article_quiz")
                    // Marks general-knowledge articles for analytics. The entry's path is
                    // lowercased and stripped of spaces, so a path containing "General Knowledge"
                    // matches "generalknowledge".
                    if (!mNewsList[clickPos].path.isNullOrEmpty()){
                        if (mNewsList[clickPos].path.lowercase(Locale.getDefault()).replace(" ","").contains("generalknowledge"))
                            i.putExtra("ga_quiz_type","article_quiz_gk")
                    }

                    mContext?.startActivity(i)
                }
                else{
                    if (mContext is ArticleDetailActivity) {
                        val i = Intent(mContext, LoginActivity::class.java)
                        i.putExtra("screentype", "article")
                        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing LoginActivity in the task and
                        // clears the activities above it, instead of stacking another one.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        (mContext as ArticleDetailActivity).startActivityForResult(i, 1234)
                    }
                }
            } else {
                if (mContext is ArticleDetailActivity) {
                    val i = Intent(mContext, LoginActivity::class.java)
                    i.putExtra("screentype", "article")
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    (mContext as ArticleDetailActivity).startActivityForResult(i, 1234)
                }
            }
        }
    }

    /**
     * The full render pass for the fetched article: it reloads top ads, then fills the image,
     * title, date, author, quiz or body area, and summary. type is the saved index 0, 1 or 2, and
     * any other value takes the largest sizes. It is called from the fetch callback and from the
     * font dialog.
     */
    fun changeFontSize(type: Int) {
        if (mContext!=null) {
            val adfree = Helper.getStringValuefromPrefs(mContext!!, "adfree")
            if (adfree != Constants.AD_FREE_STATUS_EXISTING) {
                showTopAds()
            }
        }
        // Rendering needs an attached activity, a non-empty list and a fetched bean. The top ads
        // above still load without them.
        if (activity != null && mNewsList.size > 0 && bean!=null) {
            try {
                if (!mNewsList[clickPos].path.isNullOrEmpty() && (mNewsList[clickPos].path.contains("https://")))
                    Picasso.get()
                        .load(mNewsList[clickPos].path.replace("www.newsportal.example", "img.newsportal.example"))
                        .placeholder(R.drawable.jagranjosh_logo)
                        .into(iv_article_detail_layout)
                else
                    if (!mNewsList[clickPos].getTHUMBNAIL_PATH().isNullOrEmpty())
                        Picasso.get()
                            .load(mNewsList[clickPos].getTHUMBNAIL_PATH().replace("www.newsportal.example", "img.newsportal.example"))
                            .placeholder(R.drawable.jagranjosh_logo)
                            .into(iv_article_detail_layout)
                // title text size in sp for the chosen font size
                when (type) {
                    0 -> binding.layoutContent.tvTitleArticleDetailLayout?.setTextSize(16F)
                    1 -> binding.layoutContent.tvTitleArticleDetailLayout?.setTextSize(18F)
                    else -> binding.layoutContent.tvTitleArticleDetailLayout?.setTextSize(20F)
                }
                // Title, date and author each prefer the fetched bean and fall back to values from
                // the related list. When neither source has a date, the date view keeps its
                // earlier text and visibility.
                if (bean != null && !bean!!.title.isNullOrEmpty()) {
                    mNewsTitle?.text = bean?.title
                } else if (!article_title.isNullOrEmpty()) {
                    mNewsTitle?.text = article_title
                }
                if (bean != null && !bean!!.getPUBLISH_DATE().isNullOrEmpty()) {
                    mNewsTime?.text = bean?.getPUBLISH_DATE()?.let { Helper.convertDate(it) }
                    mNewsTime?.visibility = View.VISIBLE
                } else if (!article_publish_date.isNullOrEmpty()) {
                    mNewsTime?.text = Helper.convertDate(article_publish_date)
                    mNewsTime?.visibility = View.VISIBLE
                }
                if (bean != null && !bean?.author.isNullOrEmpty()) {
                    mAuthor_name?.text = bean?.author
                    mAuthor_name?.visibility = View.VISIBLE
                } else {
                    // The author fallback reads DetailPageList again instead of mNewsList.
                    if (DetailPageList.getInstance()?.relatedDocs != null && !DetailPageList.getInstance()?.relatedDocs?.get(
                            clickPos
                        )?.author.isNullOrEmpty()
                    ) {
                        mAuthor_name?.text =
                            DetailPageList.getInstance()?.relatedDocs?.get(clickPos)?.author
                        mAuthor_name?.visibility = View.VISIBLE
                    }
                }
                // A quiz article shows the start-quiz row and hides the digest, the body web view
                // and the author. The summary step below can still make the digest visible again.
                if (bean != null && !bean!!.getQUIZ_ID().isNullOrEmpty()) {
                    tv_start_quiz_news_detail?.visibility = View.VISIBLE
                    ll_start_quiz_news_detail?.visibility = View.VISIBLE
                    binding.layoutContent.llQuickDigest?.visibility = View.GONE
                    webViewContainer?.visibility = View.GONE
                    mAuthor_name?.visibility = View.GONE
                } else {
                    // Body sizes differ from the title sizes: 16, 18 and 24 for type 0, type 1 and
                    // any other value.
                    var fontSize = 16
                    when (type) {
                       0 -> fontSize = 16
                       1 -> fontSize = 18
                       else -> fontSize = 24
                    }
                    // The web view that Helper.showTextWithAd returns replaces mWebViewNewsDetail
                    // for later renders.
                    mWebViewNewsDetail = Helper.showTextWithAd(
                        mContext, fontSize,
                        bean?.body, mWebViewNewsDetail
                    )
                    tv_start_quiz_news_detail?.visibility = View.GONE
                    webViewContainer?.visibility = View.VISIBLE
                }
                if (!summary.isNullOrEmpty()) {
                    // FROM_HTML_MODE_COMPACT exists only from API 24 (N). Older devices use the
                    // single-argument fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tv_summary_quick_digest?.text = Html.fromHtml(
                            summary?.trim(),
                            Html.FROM_HTML_MODE_COMPACT
                        )
                    } else {
                        tv_summary_quick_digest?.text =
                            Html.fromHtml(summary?.trim())
                    }
                    binding.layoutContent.llQuickDigest?.visibility = View.VISIBLE
                } else {
                    binding.layoutContent.llQuickDigest?.visibility = View.GONE
                }
                // The progress bar is hidden on success and also, through the catch, on any
                // failure while rendering, such as an index past the end of mNewsList.
                mProgressBar?.visibility = View.GONE
            } catch (e: java.lang.Exception) {
                mProgressBar?.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the detail request and subscribes to it, returning early with a toast when offline.
     * Its response handler is the only place that sets bean and calls changeFontSize, and any
     * exception while setting up the request is caught and logged.
     */
    private fun initData() {
        try {
            if (mContext == null) return
            if (!Utils.isInternetAvailable(mContext!!)) {
                Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
                return
            }
            var service: NetworkService? = null
            // The API host comes from urlDomain, compared case-insensitively. For any other
            // domain, service stays null and no request is made; any refresh spinner is cleared
            // and no toast is shown.
            if (msubCategory?.urlDomain?.lowercase(Locale.getDefault()) == "ca_baseurl") {
                service = mHomeJSON?.items?.baseUrlCA?.let {
                    RestHttpApiClient.getClient(it)
                        .create(NetworkService::class.java)
                }
            } else if (msubCategory?.urlDomain?.lowercase(Locale.getDefault()) == "jagrantv_baseurl") {
                service = mHomeJSON?.items?.baseUrljagrantv?.let {
                    RestHttpApiClient.getClient(it)
                        .create(NetworkService::class.java)
                }
            }
            try {
                // For the slider and bookmark design types, the passed base URL is replaced.
                // General-knowledge entries (list type "gk" or fragment type "gkbycategory") get
                // the GK detail URL and all others the CA one, each taken from home JSON when
                // non-empty and otherwise from Constants.
                val designtype = msubCategory?.designType
                if (!designtype.isNullOrEmpty()) {
                    if (mNewsList.isNotEmpty()
                    ) {
                        if (designtype.lowercase(Locale.getDefault()) == "slider" || designtype.lowercase(Locale.getDefault()) == "bookmark") {
                            subUrl = if (mNewsList[clickPos].type == "gk" || type == "gkbycategory") {
                                if (!mHomeJSON?.items?.url_detail_gk.isNullOrEmpty())
                                    mHomeJSON?.items?.url_detail_gk
                                else
                                   Constants.DETAIL_URL_GK
                            } else {
                                if (!mHomeJSON?.items?.url_detail_ca.isNullOrEmpty())
                                    mHomeJSON?.items?.url_detail_ca
                                else
                                    Constants.DETAIL_URL_CA
                            }
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            if (!subUrl.isNullOrEmpty() && mContext != null) {
                var url: String
                // The id and language are appended directly onto subUrl, so subUrl must already
                // end where the id belongs. Example: subUrl "X?id=" and id "42" give
                // "X?id=42&lang=" followed by the English key when the saved preference equals it,
                // or the Hindi key for any other value.
                url = if (Helper.getIntValueFromPrefs(mContext!!, "preferred_language") == Constants.KEY_LANG_ENGLISH) subUrl + article_id + "&lang=" + Constants.KEY_LANG_ENGLISH else subUrl + article_id + "&lang=" + Constants.KEY_LANG_Hindi
                service?.getFeedData(url)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.doOnSubscribe {
                        // The spinner shows while the request runs and is cleared on completion or
                        // error, along with the progress bar.
                        srl_refresh_article_detail?.isRefreshing = true
                    }
                    ?.doOnComplete {
                        srl_refresh_article_detail?.isRefreshing = false
                        mProgressBar?.visibility = View.GONE
                    }
                    ?.doOnError {
                        srl_refresh_article_detail?.isRefreshing = false
                        mProgressBar?.visibility = View.GONE
                    }
                    ?.subscribe({
                        try {
                            // Only the first document is used. A null or empty list leaves bean
                            // and the screen unchanged.
                            if (it?.getResponseData()?.getDocs() != null && it.getResponseData()?.getDocs()?.size!! > 0) {
                                bean = it.getResponseData()?.getDocs()?.get(0)
                                if (activity is ArticleDetailActivity){
                                    // Under ArticleDetailActivity, when the list entry has neither
                                    // a URL title nor a share URL, this stores the fetched share
                                    // URL (or else its URL title) in the host's hash_sharearticle,
                                    // keyed by article id.
                                    if (!article_id.isNullOrEmpty() && mNewsList[clickPos].getURL_TITLE().isNullOrEmpty() && mNewsList[clickPos].getSHARE_URL().isNullOrEmpty()){
                                        val hash_sharearticle = (activity as ArticleDetailActivity).hash_sharearticle
                                        val shareUrl = bean?.getSHARE_URL()
                                        val urlTitle = bean?.getURL_TITLE()
                                         if (!shareUrl.isNullOrEmpty()){
                                            hash_sharearticle[article_id!!] = shareUrl
                                        }
                                        else if (!urlTitle.isNullOrEmpty()){
                                            hash_sharearticle[article_id!!] = urlTitle
                                        }
                                    }
                                }
                                // Renders at the saved font index, and a value outside 0 to 2
                                // matches no branch, so nothing renders. A null preference throws
                                // at !!, and the surrounding catch logs it.
                                var fontsize: Int = Helper.getIntValueFromPrefswebView(mContext!!,Constants.FONT_SIZE)!!
                                when (fontsize)  {
                                    0 ->   changeFontSize(0)
                                    1 ->   changeFontSize(1)
                                    2 ->  changeFontSize(2)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, ProviderUtitlity.onErrorLogAndRethrow())
                if (service == null) srl_refresh_article_detail?.isRefreshing = false
            } else {
                // Without a detail URL no request is made; the spinner is cleared and a retry toast shown.
                srl_refresh_article_detail?.isRefreshing = false
                if (activity != null) Toast.makeText(
                    activity,
                    com.landevia.zalrira.android.activity.R.string.try_again,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Creates the article body web view in code and adds it to webViewContainer. mContext must
     * already be set by onCreate, because the interface receives it with !!. JavaScript and DOM
     * storage are on, links go through MyWebViewClient, and page scripts reach WebAppInterface as
     * AndroidInterface.
     */
    fun addWebView() {
        mWebViewNewsDetail = NewsWebView(mContext)
        mWebViewNewsDetail?.let { webViewContainer?.addView(it) }
        mWebViewNewsDetail?.webChromeClient = WebChromeClient()
        mWebViewNewsDetail?.settings?.domStorageEnabled = true
        mWebViewNewsDetail?.webViewClient = MyWebViewClient()
        mWebViewNewsDetail?.settings?.javaScriptEnabled = true
        mWebViewNewsDetail?.addJavascriptInterface(
            WebAppInterface(
                mContext!!,
                mWebViewNewsDetail!!
            ), "AndroidInterface"
        )
    }

    /**
     * The sticky 320x50 ad goes into bottomadscontainer whenever the category has an ad bucket.
     * The top 300x250 needs a non-empty unit id other than "N/A", a category with an ad bucket, and an article
     * without a quiz id.
     */
    private fun showTopAds() {
        mCategory?.ad_bucket_value?.let {
            Helper.showStickyAds(
                mContext, bottomadscontainer,
                Amd.getInstance().ca_detail_sticky_320x50, it, ""
            )
        }
        val top_300x250 = Amd.getInstance().ca_detail_top_300x250
        if (!TextUtils.isEmpty(top_300x250) && top_300x250 != "N/A" && mCategory?.ad_bucket_value != null
        ) {
            if (bean?.getQUIZ_ID().isNullOrEmpty()) {
                // Clearing first stops repeated render passes from stacking ads in the container.
                mTopAdContainer?.removeAllViews()
                System.out.println("GGAd top ads call")
                Helper.showAds300x250(
                    mContext,
                    mTopAdContainer!!,
                    top_300x250,
                    adBGLayout,
                    mCategory?.ad_bucket_value!!
                )
            }
        }
    }

    /**
     * Loads the bottom 300x250 under the same unit-id and ad-bucket rules as the top ad, but
     * without the quiz check. The touch listener calls it on the first release, and old views are
     * removed first so a reload replaces the ad.
     */
    fun showBottomAds() {
        val bottom_300x250 = Amd.getInstance().ca_detail_bottom_300x250
        if (!TextUtils.isEmpty(bottom_300x250) && bottom_300x250 != "N/A" && mCategory?.ad_bucket_value != null) {
            mBottomAdsContainer?.removeAllViews()
            Helper.showAds300x250(
                mContext,
                mBottomAdsContainer!!,
                bottom_300x250,
                adBottomBGLayout,
                mCategory?.ad_bucket_value!!
            )
            }
    }

    /**
     * Exposed to page JavaScript by addWebView. Its mContext property shadows the fragment's field
     * with the context it was built with.
     */
    inner class WebAppInterface(var mContext: Context, var webView: WebView) {

        @JavascriptInterface
        fun showToast(top: String?) {
            (mContext as Activity).runOnUiThread {

            }
        }
    }

    inner class MyWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // After each page load the outer scroll view jumps to the top, so a newly loaded body
            // starts at its beginning.
            mNestedScrollView?.fullScroll(View.FOCUS_UP);
        }

        /**
         * Callback for older API levels: every URL goes to Helper.clickWebUrl, and returning true
         * stops the WebView from loading it itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, requestUrl: String): Boolean {
            Log.i("loading", "" + requestUrl)
            activity?.let { Helper.clickWebUrl(it, view, requestUrl) }
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView, req: WebResourceRequest): Boolean {
            // Callback for API 24 and above: only URLs starting with "http", which covers both
            // http and https, go to Helper.clickWebUrl. Any other scheme returns false, and the
            // WebView loads it itself.
            if(req.url.toString().startsWith("http")) {
                activity?.let { Helper.clickWebUrl(it, view, req.url.toString()) }
                return true
            }
            return false
        }
    }

    /**
     * Shows a single-choice dialog preselected with the saved font index. Each choice sends an
     * analytics event, saves the index and re-renders through changeFontSize. type must be
     * non-null when a choice is made, because every branch passes type!!.
     */
    fun openDialogforChangefontsize() {
        var dialog: AlertDialog
        if (mContext != null && activity != null) {
            val mSelectedFontSize: Int = Helper.getIntValueFromPrefswebView(mContext!!, Constants.FONT_SIZE)!!
            val builder = mContext?.let { AlertDialog.Builder(it) }
            builder?.setTitle("Select Font Size")
            builder?.setSingleChoiceItems(items, mSelectedFontSize) { _, position ->
                when (position) {
                    0 -> {
                        Helper.sendEventNameToGA(
                            requireActivity(),
                            "Font Size",
                            "Article Detail",
                            "Small",
                            type!!
                        )
                        Helper.saveIntValueInPrefswebView(mContext!!, Constants.FONT_SIZE, 0)
                        changeFontSize(0)
                    }
                    1 -> {
                        Helper.sendEventNameToGA(
                            requireActivity(),
                            "Font Size",
                            "Article Detail",
                            "Medium",
                            type!!
                        )
                        Helper.saveIntValueInPrefswebView(mContext!!, Constants.FONT_SIZE, 1)
                        changeFontSize(1)
                    }
                    2 -> {
                        Helper.sendEventNameToGA(
                            requireActivity(),
                            "Font Size",
                            "Article Detail",
                            "Large",
                            type!!
                        )
                        Helper.saveIntValueInPrefswebView(mContext!!, Constants.FONT_SIZE, 2)
                        changeFontSize(2)
                    }
                }
                // The dialog is stored in fontdialog so that this click handler, created before
                // the dialog exists, can dismiss it.
                fontdialog!!.dismiss()
            }
            dialog = builder!!.create()
            fontdialog = dialog
            fontdialog!!.show()
        }
    }

    /**
     * Runs only when returning from a pause, not on first show. It hides every ad slot, clears
     * adloaded so bottom ads reload on the next touch, and reloads the top ads unless the user is ad-free.
     */
    override fun onResume() {
        super.onResume()
        if (shouldExecuteOnResume) {
            bottomadscontainer?.visibility = View.GONE
            adBottomBGLayout?.visibility = View.GONE
            mTopAdContainer?.visibility = View.GONE
            mBottomAdsContainer?.visibility = View.GONE
            adBGLayout?.visibility = View.GONE
            adloaded = false
            if (mContext != null && Helper.getStringValuefromPrefs(mContext!!, "adfree") != Constants.AD_FREE_STATUS_EXISTING) showTopAds();
            shouldExecuteOnResume = false
        }
    }

    /**
     * Arms the ad reset in onResume for the next return to this fragment.
     */
    override fun onPause() {
        super.onPause()
        shouldExecuteOnResume = true
    }
    /********
     * Outbrain Recommendation API
     */
    private fun fetchOutBrainRecommendations(currentUrl: String, widgetId: String) {
        // Nothing loads for ad-free users. mContext must be set, because it is read with !!.
        val adfree = Helper.getStringValuefromPrefs(mContext!!, "adfree")
        if (adfree != Constants.AD_FREE_STATUS_EXISTING){
        Helper.outBrainRecommendations(currentUrl,widgetId ,{ result, request ->

            val listsize = result.getAll().size
            // Copies the results by index into a plain list for the adapter.
            val docslist = arrayListOf<OBRecommendation>()

            for (i in 0 until listsize){
                docslist.add(i, result.get(i))
            }

            // A tap opens the recommendation's URL in an external viewer, and an empty URL is
            // ignored.
            val onItemClickListener = object : AdapterOutBrainRecommendation.OnItemClickListener {
                override fun onOutbrainItemClick(recList: List<OBRecommendation>?, position: Int) {
                    val recommendation = recList!![position]
                    val url = Outbrain.getUrl(recommendation)
                    if (!url.isNullOrEmpty()) {
                        mContext?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
            }
            val adapter = AdapterOutBrainRecommendation(docslist, onItemClickListener,mContext!!)
           binding?.fwOutbrainArticleDetail?.rvOutbrain?.layoutManager = LinearLayoutManager(activity)
            binding?.fwOutbrainArticleDetail?.rvOutbrain?.adapter = adapter
            binding?.fwOutbrainArticleDetail?.rvOutbrain?.visibility=View.VISIBLE
            obtextview?.visibility=View.VISIBLE
            binding?.fwOutbrainArticleDetail?.clOutbrain?.visibility=View.VISIBLE
                   // Registers the title view with the request for Outbrain viewability tracking,
                   // once the widget has been made visible.
                   Outbrain.registerOBTextView(obtextview, request)
           Log.e("Outbrain"," size - "+listsize)
        }, { error -> Log.e("OutBrain::", " Error $error") })}
    }
}
