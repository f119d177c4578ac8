/*
 * Shows one article from a shared list of feed documents, chosen by the position passed in its
 * arguments. onCreate reads the arguments and the clicked document from DetailPageList,
 * onCreateView inflates and caches the views, and onActivityCreated calls initData and attaches
 * the scroll, touch and refresh listeners. initData builds a detail URL, fetches it with RxJava,
 * keeps the first returned document in bean and calls changeFontSize. changeFontSize fills the
 * title, date, author, image and either the quiz button or the HTML body, and requests ads. The
 * fields bean, clickPos, mNewsList and adloaded are shared by these steps, and the views must be
 * found before initData's response arrives.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSettings
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.NativeAd
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.ads.OutBrainAdFailedToLoadCallBack
import com.landevia.zalrira.android.activity.data.model.ads.OutBrainAdLoadCallBack
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.feed.MainResponse
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.ui.activity.ArticleDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import com.landevia.zalrira.android.activity.ui.activity.QuizDetailActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.NewsWebView
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils
import com.outbrain.OBSDK.Outbrain
import com.outbrain.OBSDK.Viewability.OBTextView
import com.squareup.picasso.Picasso

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * The inflated layout is kept in rootView and reused, and bean holds the detail document fetched
 * for the article at clickPos; most display and click handlers do nothing until bean is set.
 */
class ArticleDetailFragment : Fragment() {
    var nativeAd: NativeAd? = null
    /**
     * Inflated only on the first onCreateView call; later calls return this same view, so view
     * lookups, listeners and the added article web view are set up just once.
     */
    var rootView: View? = null
    private var article_id: String? = null
    private var subUrl: String? = null
    private var article_title: String? = null
    private var article_publish_date: String? = null
    private var summary: String? = null
    /**
     * Index into mNewsList, the shared DetailPageList docs; every mNewsList[clickPos] lookup in
     * this class relies on it being in range.
     */
    private var clickPos: Int = 0
    var mTopAdContainer: LinearLayout? = null
    var mBottomAdsContainer: LinearLayout? = null
    var mWebViewNewsDetail: NewsWebView? = null
    private var tv_start_quiz_news_detail: AppCompatTextView? = null
    private var ll_start_quiz_news_detail: LinearLayout? = null
    private var desc: String = ""
    var fbadView: AdView? = null
    private var tv_summary_quick_digest: AppCompatTextView? = null
    private var tv_title_quick_digest: AppCompatTextView? = null
    private var type: String? = null
    private var mContext: Context? = null
    private var title: String? = null
    /**
     * First document of the latest detail response, or null until a request succeeds.
     */
    private var bean: Doc? = null
    var msubCategory: SubCategory? = null
    var mCategory: Category? = null
    private var mHomeJSON: RootJsonCategory? = null

    var srl_refresh_article_detail: SwipeRefreshLayout? = null
    private var iv_article_detail_layout: AppCompatImageView? = null
    var mNewsTitle: TextView? = null
    private var mNewsTime: AppCompatTextView? = null
    private var mAuthor_name: AppCompatTextView? = null
    var mProgressBar: ProgressBar? = null
    private var webViewContainer: RelativeLayout? = null
    var adBGLayout: LinearLayout? = null
    var adBottomBGLayout: LinearLayout? = null
    private var mNoInterNet: AppCompatTextView? = null
    private var mReportError: AppCompatButton? = null
    var fontdialog: AlertDialog? = null
    /**
     * Labels of the font size dialog; their indexes 0, 1 and 2 are the values saved under
     * Constants.FONT_SIZE and the cases handled by changeFontSize.
     */
    private val items = arrayOf<CharSequence>(" Small ", " Medium ", " Large ")
    var isAdLoaded: Boolean = false
    private var mgidWebView: WebView? = null
    var bottomadscontainer: LinearLayout? = null
    /**
     * Set true on the first touch release so bottom ads and Outbrain recommendations are requested
     * once per load; cleared again by pull-to-refresh and by onResume after a pause.
     */
    var adloaded: Boolean = false
    /**
     * Set in onPause, so onResume reloads ads only when the fragment comes back from a pause and
     * not on its first resume.
     */
    var shouldExecuteOnResume: Boolean = false
    var mNestedScrollView: NestedScrollView? = null
    var obtextview: OBTextView? = null
    private var mNewsList: ArrayList<Doc> = ArrayList()
    /**
     * Subscription of the current detail request; it is disposed before each new request and in
     * onDestroyView, so an older response cannot overwrite newer content or touch views that are
     * gone.
     */
    private var detailDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        mContext = activity
        mHomeJSON = caapplication.instance?.getMHomeJsonFile()
        val bundle = arguments
        if (mContext != null && bundle != null) {
            // A missing position argument falls back to 0, the first document of the shared list.
            clickPos = bundle!!.getInt(CLICKED_POSITION, 0)
            msubCategory = bundle!!.getParcelable(ARG_DATA) as SubCategory?
            mCategory = bundle!!.getParcelable(ARG_CATEGORY_DATA) as Category?
            subUrl = bundle!!.getString("base_url", "")
            type = bundle!!.getString("type", "")
            title = bundle!!.getString("title", "")
            try {

                // The clicked document's id, summary, title and publish date are read here;
                // article_id forms the request URL, and the others are fallbacks for when the
                // fetched bean lacks them. An index outside the list is caught and logged, leaving
                // these fields null.
                if (DetailPageList.getInstance().getDocs() != null) {
                    article_id = DetailPageList.getInstance().getDocs().get(clickPos).getID()
                    summary = DetailPageList.getInstance().getDocs().get(clickPos).getSUMMARY()
                    article_title = DetailPageList.getInstance().getDocs().get(clickPos).getTITLE()
                    article_publish_date = DetailPageList.getInstance().getDocs().get(clickPos).getPUBLISH_DATE()
                    // The whole list is kept so later code can read the clicked document's path,
                    // type, thumbnail and URLs.
                    mNewsList = DetailPageList.getInstance().getDocs()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    /**
     * Runs after onCreateView, so the views found there exist before initData starts the request
     * and before the listeners below are attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (mNewsList != null) {

            initData()

            // Cleared so that the first touch release after this load requests the bottom ads.
            adloaded = false

            // Shows or hides the host activity's bars on scroll, only when the home config's
            // is_show_mocktest_detail is "yes". A 12 pixel margin ignores small moves: with
            // oldScrollY 80, scrollY 100 is above 92 and hides; with oldScrollY 100, scrollY 80 is
            // below 88 and shows; scrollY 85 from 80 does nothing.
            mNestedScrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->

                if (scrollY > oldScrollY + 12 && !mHomeJSON?.getItems()?.is_show_mocktest_detail.isNullOrEmpty() && mHomeJSON?.getItems()?.is_show_mocktest_detail?.equals("yes")!!){
                    if (mContext is ArticleDetailActivity){
                        (mContext as ArticleDetailActivity).hide()
                    }
                }
                if (scrollY < oldScrollY - 12 && !mHomeJSON?.getItems()?.is_show_mocktest_detail.isNullOrEmpty() && mHomeJSON?.getItems()?.is_show_mocktest_detail?.equals("yes")!!){
                    if (mContext is ArticleDetailActivity){
                        (mContext as ArticleDetailActivity).show()

                    }
                }

                // Reaching the very top shows the bars whatever the last move was, so they are
                // visible again at the start of the article.
                if (scrollY == 0 && !mHomeJSON?.getItems()?.is_show_mocktest_detail.isNullOrEmpty() && mHomeJSON?.getItems()?.is_show_mocktest_detail?.equals("yes")!!) {
                    if (mContext is ArticleDetailActivity){
                        (mContext as ArticleDetailActivity).show()

                    }
                }

            })

            // On the first finger lift while adloaded is false, the flag is set and, unless the
            // saved "adfree" value marks the user as ad free, Outbrain recommendations and the
            // bottom ads are requested. Returning false leaves the touch to the scroll view, so
            // scrolling still works.
            mNestedScrollView?.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP && !adloaded) {
                    if (mContext != null) {
                        adloaded = true
                        val adfree = Helper.getStringValuefromPrefs(
                            mContext!!,
                            "adfree"
                        )
                        if (adfree != Constants.AD_FREE_STATUS_EXISTING) {

                            // Recommendations are keyed by the fetched article's SHARE_URL, or by
                            // URL_TITLE when that is empty; with both empty, only the bottom ads
                            // are requested.
                            if (!bean?.getSHARE_URL().isNullOrEmpty() || !bean?.getURL_TITLE().isNullOrEmpty()) {
                                if (!bean?.getSHARE_URL().isNullOrEmpty()) {
                                    bean?.getSHARE_URL()?.let { fetchOutBrainRecommendations(it, "SDK_3") }
                                } else if (!bean?.getURL_TITLE().isNullOrEmpty()) {
                                    bean?.getURL_TITLE()?.let { fetchOutBrainRecommendations(it, "SDK_3") }
                                }
                            }

                            showBottomAds()

                        }
                    }
                }
                false
            }
            // Pull-to-refresh hides every ad container and clears adloaded before refetching, so
            // ads are requested again for the reloaded article. Without a connection it just stops
            // the spinner and shows a toast.
            srl_refresh_article_detail?.setOnRefreshListener {
                if (mContext != null && Helper.isConnected(mContext!!)) {
                    bottomadscontainer?.visibility = View.GONE
                    adBottomBGLayout?.visibility = View.GONE
                    mTopAdContainer?.visibility = View.GONE
                    mBottomAdsContainer?.visibility = View.GONE
                    adBGLayout?.visibility = View.GONE
                    adloaded = false
                    initData()

                } else {
                    srl_refresh_article_detail?.isRefreshing = false
                    Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            }


            // The Outbrain logo opens the Outbrain about URL in an external app through
            // ACTION_VIEW, and only when that URL is not empty.
            val obvimageview: AppCompatImageView? = requireView().findViewById<AppCompatImageView>(R.id.obIvLogo)
            obvimageview?.setOnClickListener(View.OnClickListener {
                val aboutUrl = Outbrain.getOutbrainAboutURL()
                if (!aboutUrl.isNullOrEmpty()) {
                    if (mContext != null) {
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = Uri.parse(aboutUrl)
                        mContext!!.startActivity(i)
                    }
                }
            })

        }

    }

    /**
     * Only the first call inflates and wires the layout; on later calls the cached rootView comes
     * back as it is.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_article_detail, container, false)
            mgidWebView = rootView!!.findViewById<WebView>(R.id.wv_mgid_ad)
            mReportError = rootView!!.findViewById<AppCompatButton>(R.id.btn_report_error)
            mProgressBar = rootView!!.findViewById(R.id.pb_article_detail_layout)
            srl_refresh_article_detail = rootView!!.findViewById(R.id.srl_refresh_article_detail)
            iv_article_detail_layout = rootView!!.findViewById(R.id.iv_article_detail_layout)
            mNewsTitle = rootView!!.findViewById(R.id.tv_title_article_detail_layout)
            mNewsTime = rootView!!.findViewById(R.id.tv_news_time_article_detail_layout)
            mAuthor_name = rootView!!.findViewById(R.id.mAuthor_name)
            tv_start_quiz_news_detail = rootView!!.findViewById(R.id.tv_start_quiz_news_detail)
            ll_start_quiz_news_detail = rootView!!.findViewById(R.id.ll_start_quiz_news_detail)
            webViewContainer = rootView!!.findViewById(R.id.ll_root_container)
            mNoInterNet = rootView!!.findViewById(R.id.tv_no_internet_label)
            tv_summary_quick_digest = rootView!!.findViewById(R.id.tv_summary_quick_digest)
            tv_title_quick_digest = rootView!!.findViewById(R.id.tv_title_quick_digest)
            mNestedScrollView = rootView!!.findViewById(R.id.nestedscroll)
            bottomadscontainer = rootView!!.findViewById(R.id.mAdsContainer)
            mTopAdContainer = rootView!!.findViewById(R.id.mAdsTopContainer)
            mBottomAdsContainer = rootView!!.findViewById(R.id.mAdsBottomContainer)
            adBGLayout = rootView!!.findViewById(R.id.ad_Bg_Layout)
            adBottomBGLayout = rootView!!.findViewById(R.id.ad_bottomBg_Layout)
            obtextview = rootView!!.findViewById(R.id.tv_outbraintitle)
            // The separate mgid web view runs JavaScript and has a transparent background so the
            // page behind shows through.
            mgidWebView?.getSettings()?.setJavaScriptEnabled(true)
            mgidWebView?.setBackgroundColor(Color.TRANSPARENT)

            // Needs webViewContainer, found just above, and mContext, set in onCreate, because
            // addWebView adds the article web view to that container.
            addWebView()

            // The quiz starts only after the detail has loaded and only when the fetched document
            // has a non-empty QUIZ_ID and TITLE and a subcategory was passed in.
            tv_start_quiz_news_detail?.setOnClickListener {
                if (msubCategory != null && bean != null) {
                    val testid: String? = bean!!.getQUIZ_ID()
                    val title: String? = bean!!.getTITLE()
                    if (!testid.isNullOrEmpty() && !title.isNullOrEmpty()) {
                        callforQuizDetails(msubCategory!!, testid!!, title!!)
                    }
                }
            }

            // Builds a two-line text with the article id and the title, preferring the fetched
            // title over the list title, and opens ReportErrorDialogFragment as a child dialog
            // tagged "error_report". Before bean is loaded a tap does nothing.
            mReportError?.setOnClickListener {
                if (bean != null) {
                    var buff: StringBuffer = java.lang.StringBuffer()
                    buff.append("Article id ")
                    buff.append(article_id)
                    buff.append("\n")
                    buff.append("Article Title ")
                    if (!bean!!.getTITLE().isNullOrEmpty()){
                        buff.append(bean!!.getTITLE())
                    }else if (!article_title.isNullOrEmpty()){
                        buff.append(article_title)
                    }

                    ReportErrorDialogFragment.newInstance(buff, null).show(childFragmentManager, "error_report")
                }
            }
        }

        return rootView
    }



    /**
     * A quiz requires a logged-in user: the saved login JSON is parsed and, when it is missing or
     * has no email, LoginActivity is started for a result with request code 1234, and only when
     * the host is ArticleDetailActivity. Otherwise QuizDetailActivity gets the category, the
     * subcategory as JSON, the quiz id, title and type.
     */
    fun callforQuizDetails(subcategory: SubCategory, testid: String, title: String) {
        if (mContext != null) {
            val userdata = Helper.getStringValuefromPrefs(mContext!!, Constants.LOGIN_USER_DATA)
            if (!userdata.isNullOrEmpty()) {
                val mLoginUserData: Login? = Gson().fromJson(userdata, Login::class.java)
                if (mLoginUserData == null || TextUtils.isEmpty(mLoginUserData.getmEmail())) {
                    if (mContext is ArticleDetailActivity) {
                        val intent = Intent(mContext, LoginActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        (mContext as ArticleDetailActivity).startActivityForResult(intent, 1234)
                    }

                } else {
                    val intent = Intent(mContext, QuizDetailActivity::class.java)
                    intent.putExtra("category", mCategory)
                    intent.putExtra("subcategory", Gson().toJson(subcategory))
                    intent.putExtra("quizid", testid)
                    intent.putExtra("title", title)
                    intent.putExtra("type", subcategory.type)
                    intent.putExtra("quiz_type", "article_quiz")

                    if (!mNewsList[clickPos]?.getPATH().isNullOrEmpty()) {

                        // A general knowledge quiz is recognised from the clicked document's PATH,
                        // lowercased and with spaces removed: "General Knowledge/quiz" becomes
                        // "generalknowledge/quiz", which matches and adds ga_quiz_type
                        // "article_quiz_gk".
                        if (mNewsList[clickPos]?.getPATH()!!.isNotEmpty() && mNewsList[clickPos]?.getPATH()!!.lowercase().replace(" ", "").contains("generalknowledge")) {
                            intent.putExtra("ga_quiz_type", "article_quiz_gk")
                        }
                    }
                    mContext?.startActivity(intent)
                }
            } else {
                if (mContext is ArticleDetailActivity) {
                    val intent = Intent(mContext, LoginActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    (mContext as ArticleDetailActivity).startActivityForResult(intent, 1234)
                }
            }
        }
    }


    /**
     * Renders the fetched article with font size index type, where 0 is small, 1 medium and
     * anything else large; initData calls it after a response and the font dialog calls it after a
     * choice. Top ads are requested first unless the user is ad free. Nothing is rendered when the
     * fragment is detached, the list is empty or bean is null, and any exception while rendering
     * only hides the progress bar.
     */
    fun changeFontSize(type: Int) {

        if (mContext != null) {
            val adfree = Helper.getStringValuefromPrefs(mContext!!, "adfree")
            if (adfree != Constants.AD_FREE_STATUS_EXISTING) {
                showTopAds()
            }
        }

        if (activity != null) {
            if (mNewsList.size > 0 && bean != null) {
                try {
                    // An https PATH is used as the image. Otherwise THUMBNAIL_PATH is used when
                    // it is not empty.
                    if (!mNewsList!!.get(clickPos)?.getPATH().isNullOrEmpty() && mNewsList!!.get(clickPos)?.getPATH()!!.contains("https://")) {
                        // One host name in the image URL is rewritten to another before Picasso
                        // loads it; the logo drawable shows until the image arrives.
                        Picasso.get()
                            .load(mNewsList!!.get(clickPos)?.getPATH()?.replace("www.portal.example", "img.portal.example"))
                            .placeholder(R.drawable.jagranjosh_logo)
                            .into(iv_article_detail_layout!!)
                    } else {
                        if (!mNewsList!!.get(clickPos)?.getTHUMBNAIL_PATH().isNullOrEmpty()) {
                            Picasso.get()
                                .load(mNewsList!!.get(clickPos)?.getTHUMBNAIL_PATH()?.replace("www.portal.example", "img.portal.example"))
                                .placeholder(R.drawable.jagranjosh_logo)
                                .into(iv_article_detail_layout!!)
                        }
                    }


                    // Title size comes from dimension resources, 12, 15 or 18 sp for indexes 0, 1
                    // and others, applied in pixels through getDimensionPixelSize.
                    val size = when (type) {
                        0 -> R.dimen.size_12_sp
                        1 -> R.dimen.size_15_sp
                        else -> R.dimen.size_18_sp
                    }

                    val mFullTitleNews = requireView().findViewById<MontTextViewSemiBold>(R.id.tv_title_article_detail_layout)
                    mFullTitleNews?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(size).toFloat())

                    // The fetched title is preferred, with the list title as fallback; the publish
                    // date follows the same order and is formatted by Helper.convertDate.
                    mNewsTitle?.setTypeface(mNewsTitle?.typeface, Typeface.BOLD)
                    if (!bean?.getTITLE().isNullOrEmpty()){
                        mNewsTitle?.setText(bean?.getTITLE())
                    }else if (!article_title.isNullOrEmpty()){
                        mNewsTitle?.setText(article_title)
                    }

                    if (!bean?.getPUBLISH_DATE().isNullOrEmpty()) {
                        val datetime = Helper.convertDate(bean?.getPUBLISH_DATE())

                        mNewsTime?.setText(datetime)
                        mNewsTime?.setVisibility(View.VISIBLE)
                    }else if (!article_publish_date.isNullOrEmpty()){
                        val datetime = Helper.convertDate(article_publish_date)
                        mNewsTime?.setText(datetime)
                        mNewsTime?.setVisibility(View.VISIBLE)
                    }

                    // The author comes from the fetched document, else from the clicked document
                    // of the shared list; when both are empty the view keeps its earlier text and
                    // visibility.
                    if (!bean?.getAUTHOR().isNullOrEmpty()) {
                        mAuthor_name?.setText(bean?.getAUTHOR())
                        mAuthor_name?.setVisibility(View.VISIBLE)
                    }else if (DetailPageList.getInstance()?.getDocs() != null) {
                        val author = DetailPageList.getInstance()?.getDocs()?.get(clickPos)?.getAUTHOR()
                        if (!author.isNullOrEmpty()){
                            mAuthor_name?.setText(author)
                            mAuthor_name?.setVisibility(View.VISIBLE)
                        }
                    }

                    // A quiz article shows the start-quiz button and hides the report button,
                    // quick digest, article body and author, so only the header and quiz entry
                    // remain.
                    if (!bean?.getQUIZ_ID().isNullOrEmpty()) {
                        tv_start_quiz_news_detail?.visibility = View.VISIBLE
                        ll_start_quiz_news_detail?.visibility = View.VISIBLE
                        mReportError?.visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.ll_quick_digest)?.visibility = View.GONE
                        webViewContainer?.visibility = View.GONE
                        mAuthor_name?.visibility = View.GONE
                    } else {
                        // The body HTML is rendered by Helper.showTextWithAd at text size 16, 18
                        // or 24 for indexes 0, 1 and others, and its returned web view replaces
                        // mWebViewNewsDetail before the reload.
                        when (type) {
                            0 -> {
                                mWebViewNewsDetail = Helper.showTextWithAd(mContext, 16, bean?.getBODY(), mWebViewNewsDetail)
                            }
                            1 -> {
                                mWebViewNewsDetail = Helper.showTextWithAd(mContext, 18, bean?.getBODY(), mWebViewNewsDetail)
                            }
                            else -> {
                                mWebViewNewsDetail = Helper.showTextWithAd(mContext, 24, bean?.getBODY(), mWebViewNewsDetail)
                            }
                        }

                        mWebViewNewsDetail?.reload()

                        mReportError?.visibility = View.VISIBLE
                        tv_start_quiz_news_detail?.visibility = View.GONE
                        mReportError?.visibility = View.VISIBLE
                        webViewContainer?.visibility = View.VISIBLE

                        // The list summary is parsed as HTML into the quick digest box; API 24 and
                        // above use FROM_HTML_MODE_COMPACT, older versions the one-argument form.
                        // An empty summary hides the box.
                        if (!summary.isNullOrEmpty()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                tv_summary_quick_digest?.text = Html.fromHtml(summary!!.trim(), Html.FROM_HTML_MODE_COMPACT)
                            } else
                                tv_summary_quick_digest?.text = Html.fromHtml(summary!!.trim())
                            requireView().findViewById<LinearLayout>(R.id.ll_quick_digest)?.visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.ll_quick_digest)?.visibility = View.GONE
                        }


                    }
                    mProgressBar?.visibility = View.GONE
                } catch (e: Exception) {
                    mProgressBar?.visibility = View.GONE

                }
            }
        }
    }

    // Loads the article details from the feed service and shows them once they arrive.
    private fun initData() {
        // Returns early without a context or a connection, the latter with a no-internet toast;
        // otherwise a service and a URL are chosen and the request is started.
        try {
            if (mContext == null) {
                return
            }
            if (!Utils.isInternetAvailable(mContext!!)) {
                Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
                return
            }
            var observable: Observable<MainResponse>? = null
            var service: NetworkService? = null
            // The service base URL is picked by the subcategory's urlDomain: "ca_baseurl" uses
            // baseUrlCA and "jagrantv_baseurl" uses baseUrljagrantv. For any other value service
            // stays null, no observable is built and no request runs.
            if (msubCategory?.urlDomain?.lowercase().equals("ca_baseurl")) {
                service = mHomeJSON?.getItems()?.baseUrlCA?.let {
                    RestHttpApiClient.getClient(it).create(NetworkService::class.java)
                }
            } else if (msubCategory?.urlDomain?.lowercase().equals("jagrantv_baseurl")) {
                service = mHomeJSON?.getItems()?.baseUrljagrantv?.let {
                    RestHttpApiClient.getClient(it).create(NetworkService::class.java)
                }
            }

            try {
                // For "slider" and "bookmark" design types the URL from the arguments is replaced
                // with a detail URL: the GK one when the clicked document's type is "gk" or this
                // fragment's type is "gkbycategory", otherwise the CA one, each taken from the
                // home config when not empty and else from Constants.
                if (!msubCategory?.designType.isNullOrEmpty() && !mNewsList.isNullOrEmpty()) {
                    if (msubCategory?.designType?.lowercase().equals("slider")
                        || msubCategory?.designType?.lowercase().equals("bookmark")
                    ) {
                        if (!mNewsList[clickPos]?.getType().equals("gk") && !type.equals("gkbycategory")) {
                            subUrl = if (!mHomeJSON?.getItems()?.url_detail_ca.isNullOrEmpty()) {
                                mHomeJSON?.getItems()?.url_detail_ca!!
                            } else {
                                Constants.DETAIL_URL_CA
                            }
                        } else {
                            subUrl = if (!mHomeJSON?.getItems()?.url_detail_gk.isNullOrEmpty()) {
                                mHomeJSON?.getItems()?.url_detail_gk!!
                            } else {
                                Constants.DETAIL_URL_GK
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (!subUrl.isNullOrEmpty() && mContext != null) {
                // The article id is appended directly to subUrl, then the language: with subUrl
                // "S" and id "42" the URL is "S42&lang=" plus the English key when the saved
                // preference is English, and the Hindi key for any other value.
                val feedUrl = if (Helper.getIntValueFromPrefs(mContext!!, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                    subUrl!! + article_id + "&lang=" + Constants.KEY_LANG_ENGLISH
                } else {
                    subUrl!! + article_id + "&lang=" + Constants.KEY_LANG_Hindi
                }
                if (service != null) {
                    observable = service.getFeedData(feedUrl)
                }
                // The previous request is cancelled first, so a refresh never has two responses
                // racing to fill the views.
                detailDisposable?.dispose()
                // The request runs on the IO scheduler and its callbacks on the main thread; the
                // refresh spinner starts on subscribe and stops, together with the progress bar,
                // on completion or error.
                detailDisposable = observable?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.doOnSubscribe(Consumer<Disposable> {
                        srl_refresh_article_detail?.isRefreshing = true
                    })
                    ?.doOnComplete(Action {
                        srl_refresh_article_detail?.isRefreshing = false
                        mProgressBar?.visibility = View.GONE
                    })
                    ?.doOnError(Consumer<Throwable> {
                        srl_refresh_article_detail?.isRefreshing = false
                        mProgressBar?.visibility = View.GONE
                    })
                    ?.subscribe(Consumer<MainResponse> { response ->
                        try {
                            if (response?.responseData != null) {
                                if (!response.responseData?.docs.isNullOrEmpty()) {
                                    // Only the first returned document is used.
                                    response.responseData?.docs?.let { docs ->
                                        bean = docs[0]
                                        // The host activity's hash_sharearticle map gets a share
                                        // link for this article_id only when the list item had
                                        // neither URL_TITLE nor SHARE_URL; the fetched SHARE_URL
                                        // is preferred over URL_TITLE.
                                        if (activity is ArticleDetailActivity) {
                                            if (!article_id.isNullOrEmpty()) {
                                                if (mNewsList[clickPos]?.getURL_TITLE().isNullOrEmpty()) {
                                                    if (mNewsList[clickPos]?.getSHARE_URL().isNullOrEmpty()) {
                                                        if (!bean?.getSHARE_URL().isNullOrEmpty()) {
                                                            (activity as ArticleDetailActivity).hash_sharearticle
                                                                ?.put(article_id!!, bean?.getSHARE_URL()!!)
                                                        } else if (!bean?.getURL_TITLE().isNullOrEmpty()) {
                                                            (activity as ArticleDetailActivity).hash_sharearticle
                                                                ?.put(article_id!!, bean?.getURL_TITLE()!!)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Renders with the saved font size; a saved value outside
                                        // 0 to 2 leaves the article unrendered.
                                        when (Helper.getIntValueFromPrefswebView(mContext!!, Constants.FONT_SIZE)) {
                                            0 -> changeFontSize(0)
                                            1 -> changeFontSize(1)
                                            2 -> changeFontSize(2)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, ProviderUtitlity.onErrorLogAndRethrow())
            } else {
                // With no detail URL no request is made and a try-again toast is shown.
                if (activity != null) {
                    Toast.makeText(activity, R.string.try_again, Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * Argument keys; the other arguments use the literal keys "base_url", "type" and "title",
         * which onCreate reads back with the same names.
         */
        const val CLICKED_POSITION = "Feed_Position"
        const val ARG_DATA = "CAData"
        const val ARG_CATEGORY_DATA = "CA_CATEGORY_Data"

        /**
         * Creates an ArticleDetailFragment for the article at the given feed position.
         */
        fun newInstance(position: Int, subUrl: String?, type: String?, title: String?, subCategory: SubCategory, mCategory: Category): ArticleDetailFragment {
            val f = ArticleDetailFragment()

            // fragment arguments.
            val args = Bundle()
            // Values go into the arguments bundle rather than fields so the fragment gets them
            // back when Android recreates it.
            args.putInt(CLICKED_POSITION, position)
            args.putString("base_url", subUrl)
            args.putString("type", type)
            args.putString("title", title)
            args.putParcelable(ARG_DATA, subCategory)
            args.putParcelable(ARG_CATEGORY_DATA, mCategory)

            f.arguments = args

            return f
        }
    }

    // To initialize the webview
    fun addWebView() {
        // The article web view is created with mContext, which must already be set by onCreate,
        // and added to webViewContainer. JavaScript and DOM storage are enabled, links go through
        // MyWebViewClient, and page scripts can reach WebAppInterface under the name
        // AndroidInterface.
        mWebViewNewsDetail = NewsWebView(mContext)
        webViewContainer?.addView(mWebViewNewsDetail)
        mWebViewNewsDetail!!.setWebChromeClient(WebChromeClient())
        mWebViewNewsDetail!!.getSettings().setDomStorageEnabled(true)
        mWebViewNewsDetail!!.setWebViewClient(MyWebViewClient())
        mWebViewNewsDetail!!.getSettings().setJavaScriptEnabled(true)
        val webAppInterface = WebAppInterface(mContext!!, mWebViewNewsDetail!!)
        mWebViewNewsDetail!!.addJavascriptInterface(webAppInterface, "AndroidInterface")
    }


    /**
     * Keeps links out of the article view: tapped URLs are handed to other apps through
     * ACTION_VIEW instead of replacing the article.
     */
    inner class MyWebViewClient : WebViewClient() {
        /**
         * Older string overload: every URL is opened externally and true is returned, so the web
         * view itself never navigates.
         */
        override fun shouldOverrideUrlLoading(view: WebView, requestUrl: String): Boolean {
            Log.i("loading", "" + requestUrl)
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(requestUrl)
            view.context.startActivity(i)
            return true
        }

        /**
         * Request overload: only URLs starting with "http", which also covers "https", are opened
         * externally; anything else returns false and loads inside the web view.
         */
        override fun shouldOverrideUrlLoading(view: WebView, req: WebResourceRequest): Boolean {
            val requestUrl = req.url.toString()
            if (requestUrl.startsWith("http")) {
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(requestUrl)
                view.context.startActivity(i)
                return true
            }
            return false
        }


        /**
         * After each page load the scroll view jumps to the top, so a rerendered body, for example
         * after a font change, starts at the header.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            mNestedScrollView?.fullScroll(View.FOCUS_UP)
        }
    }

    /**
     * Exposed to page JavaScript as AndroidInterface; only methods marked with JavascriptInterface
     * can be called from script.
     */
    inner class WebAppInterface(var mContext: Context, var webView: WebView) {


        @JavascriptInterface
        fun showToast(top: String?) {
            (mContext as Activity).runOnUiThread { }
        }


    }

    /**
     * The sticky 320x50 unit goes into bottomadscontainer whenever the category has an ad bucket
     * value. The top 300x250 unit needs a unit id that is not empty and not "N/A", a bucket value,
     * and an article that is not a quiz. Callers check the ad-free preference before calling.
     */
    private fun showTopAds() {


        if (mCategory != null) {
            if (mCategory!!.getAd_bucket_value() != null) {
                Helper.showStickyAds(mContext,
                        bottomadscontainer,
                        Amd.getInstance().getCa_detail_sticky_320x50(),
                        mCategory!!.getAd_bucket_value()!!, "")
            }
        }

        if (!TextUtils.isEmpty(Amd.getInstance().getCa_detail_top_300x250())
            && Amd.getInstance().getCa_detail_top_300x250() != "N/A"
            && mCategory != null
            && mCategory?.getAd_bucket_value() != null
        ) {
            if ((bean?.getQUIZ_ID().isNullOrEmpty())) {
                Helper.showAds300x250(mContext,
                        mTopAdContainer!!,
                        Amd.getInstance().getCa_detail_top_300x250(),
                        adBGLayout,
                        mCategory?.getAd_bucket_value()!!)
            }
        }

    }

    /**
     * Loads the bottom 300x250 unit into mBottomAdsContainer under the same unit id and bucket
     * checks as the top unit, but without the quiz check; the first touch release calls it once
     * per load.
     */
    fun showBottomAds() {

        if (!TextUtils.isEmpty(Amd.getInstance().getCa_detail_bottom_300x250())
            && Amd.getInstance().getCa_detail_bottom_300x250() != "N/A"
            && mCategory != null
            && mCategory?.getAd_bucket_value() != null
        ) {
            Helper.showAds300x250(mContext,
                    mBottomAdsContainer!!,
                    Amd.getInstance().getCa_detail_bottom_300x250(),
                    adBottomBGLayout,
                    mCategory?.getAd_bucket_value()!!)

        }
    }

    /**
     * Builds an Audience Network AdView of height 250 for the placement; when it loads it replaces
     * the container's children, and on error the container is hidden.
     */
    private fun showFaceBookNative(context: Context, nativeAdContainer: LinearLayout, placementId: String) {
        AdSettings.addTestDevice("ELDORk4DeYMy3JxVvmFzDkaeAnU=")
        fbadView = AdView(context, placementId, AdSize.RECTANGLE_HEIGHT_250)
        fbadView!!.setAdListener(object : AdListener {
            override fun onError(ad: Ad, adError: AdError) {
                nativeAdContainer.visibility = View.GONE
                Log.e("Helper", "Native Ad failed to load: " + adError.getErrorMessage())
            }

            override fun onAdLoaded(ad: Ad) {
                Log.d("Helper", "Native ad is loaded and ready to be displayed!")
                nativeAdContainer.removeAllViews()
                nativeAdContainer.addView(fbadView)
            }

            override fun onAdClicked(ad: Ad) {

            }

            override fun onLoggingImpression(ad: Ad) {

            }
        })
        fbadView!!.loadAd()
    }


    //region fontsize dialog******//
    fun openDialogforChangefontsize() {

        // Opens a single-choice dialog preselecting the saved font index. Picking an item logs a
        // "Font Size" event with its label and this fragment's type, saves the index and rerenders
        // through changeFontSize, then dismisses; fontdialog is assigned before show so the
        // listener can dismiss it.
        if (mContext != null && activity != null) {
            //font size dialog
            val tempFontSize = Helper.getIntValueFromPrefswebView(
                    mContext!!,
                    Constants.FONT_SIZE
            )
            var builder = AlertDialog.Builder(mContext)
            builder.setTitle("Select Font Size")
            builder.setSingleChoiceItems(items, tempFontSize, DialogInterface.OnClickListener { di, i ->
                when (i) {
                    0 -> {
                        Helper.sendEventNameToGA(
                                activity!!,
                                "Font Size",
                                "Article Detail",
                                "Small",
                                type!!
                        )
                        Helper.saveIntValueInPrefswebView(
                                mContext!!,
                                Constants.FONT_SIZE,
                                0
                        )
                        changeFontSize(0)
                    }
                    1 -> {

                        Helper.sendEventNameToGA(
                                activity!!,
                                "Font Size",
                                "Article Detail",
                                "Medium",
                                type!!
                        )
                        Helper.saveIntValueInPrefswebView(
                                mContext!!,
                                Constants.FONT_SIZE,
                                1
                        )
                        changeFontSize(1)
                    }
                    2 -> {

                        Helper.sendEventNameToGA(
                                activity!!,
                                "Font Size",
                                "Article Detail",
                                "Large",
                                type!!
                        )
                        Helper.saveIntValueInPrefswebView(
                                mContext!!,
                                Constants.FONT_SIZE,
                                2
                        )

                        changeFontSize(2)
                    }

                }
                fontdialog!!.dismiss()
            })
            fontdialog = builder.create()
            fontdialog!!.show()

        }

    }

//endregion

    override fun onResume() {
        // Coming back from a pause hides every ad container, clears adloaded so the next touch
        // reloads the bottom ads, and requests top ads unless the user is ad free; the flag is
        // cleared so this runs once per pause.
        super.onResume()
        if (this.shouldExecuteOnResume) {
            bottomadscontainer?.visibility = View.GONE
            adBottomBGLayout?.visibility = View.GONE
            mTopAdContainer?.visibility = View.GONE
            mBottomAdsContainer?.visibility = View.GONE
            adBGLayout?.visibility = View.GONE
            adloaded = false
            if (mContext != null && Helper.getStringValuefromPrefs(mContext!!, "adfree") != Constants.AD_FREE_STATUS_EXISTING) {
                showTopAds()
            }
            this.shouldExecuteOnResume = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Marks that the next onResume follows a pause and must reload the ads.
        this.shouldExecuteOnResume = true
    }

    override fun onDestroyView() {
        // Stops any running detail request so its callbacks do not update views after they are
        // destroyed.
        detailDisposable?.dispose()
        detailDisposable = null
        super.onDestroyView()
    }



    /**
     * Requests Outbrain recommendations for the article URL and widget id unless the user is ad
     * free; a successful load shows the Outbrain title view, and a failure is only logged.
     * mContext must already be set.
     */
    private fun fetchOutBrainRecommendations(currentUrl: String, widgetId: String) {
        val adfree = Helper.getStringValuefromPrefs(
            mContext!!,
            "adfree"
        )
        if (adfree != Constants.AD_FREE_STATUS_EXISTING) {
            Helper.outBrainRecommendations(
                currentUrl,
                widgetId,
                OutBrainAdLoadCallBack { _, _ -> obtextview?.visibility = View.VISIBLE },
                OutBrainAdFailedToLoadCallBack { Log.e("ArticleDetailFragment", "Outbrain recommendations failed to load") }
            )
        }
    }



}
