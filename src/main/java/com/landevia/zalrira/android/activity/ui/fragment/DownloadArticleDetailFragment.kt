/*
 * Shows one downloaded article, chosen by a list position passed in the fragment arguments, from
 * the shared DetailPageList download list. newInstance packs the arguments. onCreate reads them
 * and copies the matching Doc and its fields. onCreateView builds the view once through view
 * binding and attaches a NewsWebView with addWebView. onActivityCreated then calls initData, which
 * reads the saved font-size index and passes it to changeFontSize; that method fills the image,
 * header, body and summary, and the font dialog calls it again after saving a new choice, so it
 * must stay safe to run repeatedly. Links tapped in the article body go through MyWebViewClient to
 * Helper.clickWebUrl.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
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

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.greedygame.core.adview.general.GGAdview
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.databinding.FragmentDownloadArticleDetailBinding
import com.landevia.zalrira.android.activity.ui.activity.ArticleDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import com.landevia.zalrira.android.activity.ui.activity.QuizDetailActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.NewsWebView
import com.outbrain.OBSDK.Viewability.OBTextView
import com.squareup.picasso.Picasso

import java.util.Locale

/**
 * Page fragment hosted by an activity; callforQuizDetails starts its login flow only when that
 * activity is an ArticleDetailActivity.
 */
class DownloadArticleDetailFragment : Fragment() {


    /*--------------------Base View Data-----------------------*/




    var mNestedScrollView: NestedScrollView? = null
    /**
     * Ad WebView found at wv_mgid_ad; onCreateView turns on JavaScript for it and gives it a
     * transparent background.
     */
    private var mgidWebView: WebView? = null
    private var mReportError: AppCompatButton? = null


    /*------------------------------------------------------*/


    /*--------------------Start of Variable Initialisation-----------------------*/
    var rootView: View? = null
    var mProgressBar: ProgressBar? = null
    /**
     * Created in addWebView, then replaced in changeFontSize by the view that
     * Helper.showTextWithAd returns, so always read it through this field rather than caching it.
     */
    var mWebViewNewsDetail: NewsWebView? = null
    private var subUrl: String? = null
    private var type: String? = null
    private var title: String? = null
    private var mNoInterNet: AppCompatTextView? = null
    private var relatedjobsType: TextView? = null
    private var iv_article_detail_layout: AppCompatImageView? = null
    var mNewsTitle: TextView? = null
    private var mNewsTime: AppCompatTextView? = null
    private var mAuthor_name: AppCompatTextView? = null
    private var tv_start_quiz_news_detail: AppCompatTextView? = null
    private var ll_start_quiz_news_detail: LinearLayout? = null


    private var tv_title_quick_digest: AppCompatTextView? = null
    private var tv_summary_quick_digest: AppCompatTextView? = null


    private var webViewContainer: RelativeLayout? = null

    /**
     * Set in onCreate to whatever download_docs returns; changeFontSize and callforQuizDetails
     * index it with clickPos.
     */
    private var mNewsList: ArrayList<Doc> = ArrayList()

    /**
     * The Doc at clickPos. It stays null when the shared list is missing or the index fails, and
     * changeFontSize then does nothing.
     */
    private var bean: Doc? = null


    /**
     * These four are read from the same Doc as bean. Title and date act as fallbacks when bean's
     * values are empty, and summary is the only source for the quick-digest text.
     */
    private var article_id: String? = null
    private var summary: String? = null
    private var article_title: String? = null
    private var article_publish_date: String? = null


    /*--------------------End of Variable Initialisation-----------------------*/


    /*--------------------Start of Intialisations-----------------------*/
    private var mContext: Context? = null
    /**
     * Index into the shared download list; it stays 0 when the arguments have no position.
     */
    private var clickPos: Int = 0


    /**
     * Assigned only in the first onCreateView. changeFontSize reads binding.layoutContent inside
     * its try block, so a call made before the view exists is caught there rather than crashing.
     */
    private lateinit var binding: FragmentDownloadArticleDetailBinding


    /*--------------------End of Initialisations-----------------------*/


    /*--------------------Start of Common Initialisations-----------------*/

    private var mHomeJSON: RootJsonCategory? = null
    /*--------------------End of Common Initialisations-----------------*/

    /*--------------------Start of Call For Implementation-----------------*/
    private val items = arrayOf<CharSequence>(" Small ", " Medium ", " Large ")

    /**
     * Both come from the arguments as Parcelables; mCategory is passed to the quiz screen as an
     * extra.
     */
    var msubCategory: SubCategory? = null
    var mCategory: Category? = null
    /**
     * Label that changeFontSize compares to pick the placeholder drawable for the article image.
     */
    private var related_sub_label: String? = null
    private var ggaddview: GGAdview? = null


    var adloaded = false

    private var frame_container_taboola: FrameLayout? = null
    var mBottomAdsContainer: LinearLayout? = null

    /**
     * Kept in a field so the choice listener can dismiss the dialog. It is assigned after the
     * listener is registered but before show(), so it is set by the time a user taps an item.
     */
    var fontdialog: AlertDialog? = null

    var isAdLoaded: Boolean = false

    /**
     * Set in onPause and cleared in the next onResume, so it is true only while the fragment is
     * paused.
     */
    var shouldExecuteOnResume: Boolean = false;

    var bottomadscontainer: LinearLayout? = null
    var mTopAdContainer: LinearLayout? = null
    var adBGLayout: LinearLayout? = null
    var adBottomBGLayout: LinearLayout? = null
    var obtextview: OBTextView? = null

    /*--------------------End of Call For Implementation-----------------*/

    companion object {
        /**
         * Argument keys. Together with the literal keys used in newInstance, they must match the
         * keys read in onCreate.
         */
        const val CLICKED_POSITION = "Feed_Position"
        const val ARG_CATEGORY_DATA = "CA_CATEGORY_Data"
        const val ARG_DATA = "CAData"

        /**
         * Any fragment this creates depends on onCreate finding these arguments; without them bean
         * stays null and nothing is rendered.
         */
        fun newInstance(
            position: Int,
            subUrl: String?,
            type: String?,
            title: String?,
            subCategory: SubCategory,
            mCategory: Category,
            related_sub_label: String
        ): DownloadArticleDetailFragment {
            val fragment = DownloadArticleDetailFragment()
            val args = Bundle()

            args.putInt(CLICKED_POSITION, position)
            args.putString("base_url", subUrl)
            args.putString("type", type)
            args.putString("title", title)
            args.putString("related_sub_label", related_sub_label)
            args.putParcelable(ARG_DATA, subCategory)
            args.putParcelable(ARG_CATEGORY_DATA, mCategory)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Reads the arguments and snapshots the chosen download Doc before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        mContext = activity
        mHomeJSON = caapplication.instance.mHomeJsonFile
        val args = arguments
        // Both the context and the arguments are needed; otherwise every field keeps its default,
        // bean stays null, and changeFontSize later exits at its guard.
        if (mContext != null && args != null) {
            clickPos = args.getInt(CLICKED_POSITION, 0)
            msubCategory = args.getParcelable(ARG_DATA)
            mCategory = args.getParcelable(ARG_CATEGORY_DATA)
            subUrl = args.getString("base_url", "")
            type = args.getString("type", "")
            title = args.getString("title", "")
            related_sub_label = args.getString("related_sub_label", "")
            // Guards against a bad index. With clickPos 5 and three docs, the first getID call
            // throws, so article_id, summary, title, date, mNewsList and bean all keep their
            // earlier values and bean stays null.
            try {
                if (DetailPageList.getInstance()!!.download_docs != null) {
                    article_id = DetailPageList.getInstance()!!.download_docs[clickPos].getID()
                    summary = DetailPageList.getInstance()!!.download_docs[clickPos].getSUMMARY()
                    article_title = DetailPageList.getInstance()!!.download_docs[clickPos].getTITLE()
                    article_publish_date =
                        DetailPageList.getInstance()!!.download_docs[clickPos].getPUBLISH_DATE()
                    mNewsList = DetailPageList.getInstance()!!.download_docs
                    bean = mNewsList!!.get(clickPos)
                    println("")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Runs after onCreateView, so binding and the looked-up views exist before initData renders
     * into them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (mNewsList != null) initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is built only once per fragment instance. When the view is requested again, the
        // same rootView is returned and addWebView is not repeated, so the web view is never added
        // twice.
        if (rootView == null) {
            rootView = inflater.inflate(
                R.layout.fragment_download_article_detail,
                container, false
            )
            binding = FragmentDownloadArticleDetailBinding.inflate(inflater, container, false)

            // rootView is set to binding.root, so every findViewById below and
            // binding.layoutContent refer to one view tree.
            rootView = binding.root

            mgidWebView = rootView!!.findViewById(R.id.wv_mgid_ad)


            mReportError =
                rootView!!.findViewById(R.id.btn_report_error)
            mProgressBar =
                rootView!!.findViewById(R.id.pgbar_news_detail)
            iv_article_detail_layout =
                rootView!!.findViewById(R.id.iv_article_detail_layout)
            mNewsTitle =
                rootView!!.findViewById(R.id.tv_title_article_detail_layout)
            mNewsTime =
                rootView!!.findViewById(R.id.tv_time_article_detail_layout)
            mAuthor_name =
                rootView!!.findViewById(R.id.tv_author_article_detail_layout)
            tv_start_quiz_news_detail =
                rootView!!.findViewById(R.id.tv_start_quiz_news_detail)
            ll_start_quiz_news_detail =
                rootView!!.findViewById(R.id.ll_start_quiz_news_detail)
            webViewContainer =
                rootView!!.findViewById(R.id.rl_webview_container)
            mNoInterNet =
                rootView!!.findViewById(R.id.tv_no_internet_label)
            tv_summary_quick_digest =
                rootView!!.findViewById(R.id.tv_summary_quick_digest)
            tv_title_quick_digest =
                rootView!!.findViewById(R.id.tv_title_quick_digest)
            mNestedScrollView = rootView!!.findViewById(R.id.nestedscroll)

            bottomadscontainer =
                rootView!!.findViewById(R.id.bottomadscontainer)
            mTopAdContainer =
                rootView!!.findViewById(R.id.news_detail_top_ad_container)
            mBottomAdsContainer =
                rootView!!.findViewById(R.id.detailPageAdContainer)
            adBGLayout = rootView!!.findViewById<View>(R.id.adBGLayout) as LinearLayout?
            adBottomBGLayout =
                rootView!!.findViewById<View>(R.id.adBottomBGLayout) as LinearLayout?
            obtextview = rootView!!.findViewById(R.id.tv_outbraintitle)


            // These settings apply only if wv_mgid_ad exists in the layout; the safe calls skip
            // them otherwise.
            val settings = mgidWebView?.settings
            settings?.javaScriptEnabled = true
            mgidWebView?.setBackgroundColor(Color.TRANSPARENT)



            // Must run after webViewContainer is found; otherwise the safe call leaves the new web
            // view unattached.
            addWebView()
        }
        return rootView
    }


    /**
     * Opens the quiz only for a logged-in user, meaning a stored Login JSON whose email is
     * non-empty. Otherwise, and only when hosted by ArticleDetailActivity, it opens LoginActivity
     * for a result with request code 1234, so that activity's onActivityResult receives the
     * outcome.
     */
    fun callforQuizDetails(subcategory: SubCategory, testid: String, title: String) {
        if (mContext != null) {
            val userData =
                Helper.getStringValuefromPrefs(mContext!!, Constants.LOGIN_USER_DATA)
            if (!userData.isNullOrEmpty()) {
                var loginUserBean: Login
                val gsonx = Gson()
                loginUserBean = gsonx.fromJson(userData, Login::class.java)
                if (!TextUtils.isEmpty(loginUserBean.getmEmail())) {
                    val intent = Intent(mContext, QuizDetailActivity::class.java)
                    intent.putExtra("category", mCategory)
                    val gson = Gson()
                    // The subcategory travels as a JSON string while the category travels as a
                    // Parcelable, so the receiving screen must decode each form to match.
                    intent.putExtra("subcategory", gson.toJson(subcategory))
                    intent.putExtra("quizid", testid)
                    intent.putExtra("title", title)
                    intent.putExtra("type", subcategory.getType())
                    intent.putExtra("quiz_type", "article_quiz")
                    // The path is lowercased and stripped of spaces before matching. For example,
                    // "General Knowledge/x" becomes "generalknowledge/x", which contains the
                    // marker, so the extra analytics quiz type is added.
                    if (!mNewsList[clickPos].getPATH().isNullOrEmpty()) {
                        if (mNewsList[clickPos].getPATH().lowercase(Locale.getDefault()).replace(" ", "")
                                .contains("generalknowledge")
                        ) {
                            intent.putExtra("ga_quiz_type", "article_quiz_gk")
                        }
                    }
                    mContext?.startActivity(intent)
                } else {
                    // When the user is not logged in and the host is any other activity, nothing
                    // happens.
                    if (mContext is ArticleDetailActivity) {

                        val loginIntent = Intent(mContext, LoginActivity::class.java)
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        loginIntent.putExtra(
                            "screentype",
                            "article"
                        )
                        (mContext as ArticleDetailActivity).startActivityForResult(
                            loginIntent,
                            1234
                        )
                    }
                }
            } else {
                if (mContext is ArticleDetailActivity) {
                    val loginIntent = Intent(mContext, LoginActivity::class.java)
                    loginIntent.putExtra(
                        "screentype",
                        "article"
                    )
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    (mContext as ArticleDetailActivity).startActivityForResult(
                        loginIntent,
                        1234
                    )
                }
            }

        }
    }

    /**
     * Renders the article for a font index: 0 sets the title to 16 and the body to 16, 1 sets them
     * to 18 and 18, and any other value sets them to 20 and 24. The guard needs an attached
     * activity, a non-empty list and a resolved bean.
     */
    fun changeFontSize(type: Int) {
        if (activity != null && mNewsList!!.size > 0 && bean != null) {
            /*---Start of Related Quiz ImageView -------*/
            var drawableResId = R.drawable.jagranjosh_logo
            // Picks the placeholder drawable. With the English language preference it compares the
            // label to English quiz names, ignoring case; otherwise it compares against two
            // escaped labels and the English GK names, and it falls back to the default logo.
            try {
                if (mContext != null && Helper.getIntValueFromPrefs(
                        mContext!!,
                        "preferred_language"
                    ) == Constants.KEY_LANG_ENGLISH
                ) {
                    drawableResId = if (related_sub_label.equals("Daily Quiz", true)) {
                        R.drawable.daily_quiz_english
                    } else if (related_sub_label.equals("G.K Quiz", true) || related_sub_label.equals("G.K List", true)) {
                        R.drawable.gk_quiz_english
                    } else {
                        R.drawable.jagranjosh_logo

                    }

                } else {
                    drawableResId = if (related_sub_label.equals(
                            "\u0915\u094d\u0935\u093f\u091c",
                            true
                        ) || related_sub_label.equals("\u0921\u0947\u0932\u0940 \u0915\u094d\u0935\u093f\u091c", true)
                    ) {
                        R.drawable.daily_quiz_hindi
                    } else if (related_sub_label.equals(
                            "G.K List",
                            true
                        ) || related_sub_label.equals("G.K Quiz", true)
                    ) {
                        R.drawable.gk_quizhindi
                    } else {
                        R.drawable.jagranjosh_logo

                    }

                }
            } catch (e: Exception) {

                // Any failure while reading preferences falls back to the default logo.
                drawableResId = R.drawable.jagranjosh_logo
            }
            /*---End of Related Quiz ImageView -------*/

            try {
                iv_article_detail_layout?.setImageResource(drawableResId)
                if (!mNewsList!![clickPos].getPATH().isNullOrEmpty() && mNewsList!![clickPos].getPATH().contains(
                        "https://"
                    )
                ) {
                    Picasso.get()
                        .load(
                            mNewsList!![clickPos].getPATH()?.replace(
                                "www.jagranjosh.com",
                                "img.jagranjosh.com"
                            )
                        )
                        .placeholder(drawableResId)
                        .into(iv_article_detail_layout)
                } else {
                    if (mNewsList!![clickPos].getTHUMBNAIL_PATH().length > 0) {
                        Picasso.get()
                            .load(
                                mNewsList!![clickPos].getTHUMBNAIL_PATH()?.replace(
                                    "www.jagranjosh.com",
                                    "img.jagranjosh.com"
                                )
                            )
                            .placeholder(drawableResId)
                            .into(iv_article_detail_layout)

                    } else {
                        iv_article_detail_layout?.setImageResource(drawableResId)
                    }

                }
                // The title is sized in scaled pixels through the binding, while the body size is
                // passed separately to Helper.showTextWithAd below.
                when (type) {
                    0 -> {
                        binding.layoutContent.tvTitleArticleDetailLayout?.textSize = 16f
                    }
                    1 -> {
                        binding.layoutContent.tvTitleArticleDetailLayout?.textSize = 18f
                    }
                    else -> {
                        binding.layoutContent.tvTitleArticleDetailLayout?.textSize = 20f
                    }
                }



                // Prefers the live Doc's title and falls back to the value saved in onCreate; if
                // both are empty, the previous text is kept.
                if (!bean?.getTITLE().isNullOrEmpty()) {
                    mNewsTitle?.text = bean?.getTITLE()
                } else {

                    if (!article_title.isNullOrEmpty()) {
                        mNewsTitle?.text = article_title
                    }
                }
                //---End of Title Setting--------

                //----Start of time Setting-----
                if (!bean?.getPUBLISH_DATE().isNullOrEmpty()) {
                    // The date is shown only when present; otherwise the view keeps its layout
                    // visibility.
                    mNewsTime?.text = Helper.convertDate(bean?.getPUBLISH_DATE())
                    mNewsTime?.visibility = View.VISIBLE
                } else {
                    if (!article_publish_date.isNullOrEmpty()) {
                        mNewsTime?.text = Helper.convertDate(article_publish_date)
                        mNewsTime?.visibility = View.VISIBLE
                    }
                }
                //----End of time Setting-----
                //----Start of Author Setting-----
                if (!bean?.getAUTHOR().isNullOrEmpty()) {
                    mAuthor_name?.text = bean?.getAUTHOR()
                    mAuthor_name?.visibility = View.VISIBLE
                } else {

                    // Falls back to reading the author again from the shared list at clickPos,
                    // which can differ from bean if that list was replaced after onCreate.
                    if (DetailPageList.getInstance()
                            ?.getDownload_docs() != null && !DetailPageList.getInstance()
                            ?.getDownload_docs()?.get(clickPos)?.getAUTHOR().isNullOrEmpty()
                    ) {
                        mAuthor_name?.text =
                            DetailPageList.getInstance()?.getDownload_docs()?.get(clickPos)?.getAUTHOR()
                        mAuthor_name?.visibility = View.VISIBLE
                    }


                }
                //----End of Author Setting-----

                //----Start of QUIZ Setting-----


                if (bean?.getQUIZ_ID().isNullOrEmpty()) {
                    // With no quiz id, the HTML body is rendered into the article web view at the
                    // chosen size, and the container is shown.
                    when (type) {
                        0 -> {
                            mWebViewNewsDetail =
                                Helper.showTextWithAd(
                                    mContext,
                                    16,
                                    bean?.getBODY(),
                                    mWebViewNewsDetail
                                )
                        }
                        1 -> {
                            mWebViewNewsDetail =
                                Helper.showTextWithAd(
                                    mContext,
                                    18,
                                    bean?.getBODY(),
                                    mWebViewNewsDetail
                                )
                        }
                        else -> {
                            mWebViewNewsDetail =
                                Helper.showTextWithAd(
                                    mContext,
                                    24,
                                    bean?.getBODY(),
                                    mWebViewNewsDetail
                                )
                        }
                    }


                    tv_start_quiz_news_detail?.visibility = View.GONE
                    webViewContainer?.visibility = View.VISIBLE
                } else {
                    // With a quiz id, the body, digest and author are hidden and the start-quiz
                    // row is shown. The summary block below runs afterwards and makes the digest
                    // visible again whenever summary is non-empty.
                    tv_start_quiz_news_detail?.visibility = View.VISIBLE
                    ll_start_quiz_news_detail?.visibility = View.VISIBLE
                    binding.layoutContent.llQuickDigest?.visibility = View.GONE
                    webViewContainer?.visibility = View.GONE
                    mAuthor_name?.visibility = View.GONE
                }

                //----End of QUIZ Setting-----

                //----Start of Summery Setting-----
                if (!summary.isNullOrEmpty()) {
                    // FROM_HTML_MODE_COMPACT exists only from API 24 (N); older devices use the
                    // one-argument fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tv_summary_quick_digest?.text = Html.fromHtml(
                            summary?.trim().toString(),
                            Html.FROM_HTML_MODE_COMPACT
                        )
                    } else {
                        tv_summary_quick_digest?.text =
                            Html.fromHtml(summary?.trim().toString())
                    }
                    binding.layoutContent.llQuickDigest?.visibility = View.VISIBLE
                } else {
                    binding.layoutContent.llQuickDigest?.visibility = View.GONE
                }

                //----End of Summery Setting-----
                mProgressBar?.visibility = View.GONE


            } catch (e: Exception) {
                // Hides the spinner on failure too. Views set before the exception keep their new
                // values, and later ones stay as they were.
                mProgressBar?.visibility = View.GONE
            }
        }
    }

    /**
     * Only stored values 0, 1 and 2 trigger rendering; any other stored value leaves the page
     * unfilled. Requires mContext to be set.
     */
    private fun initData() {

        when (Helper.getIntValueFromPrefswebView(
            mContext!!,
            Constants.FONT_SIZE
        )) {
            0 -> changeFontSize(0)
            1 -> changeFontSize(1)
            2 -> changeFontSize(2)
        }
    }

    /**
     * Builds the article web view in code with JavaScript and DOM storage enabled and exposes
     * WebAppInterface to page scripts as "AndroidInterface". mContext must be non-null here
     * because of the !! below.
     */
    fun addWebView() {

        mWebViewNewsDetail = NewsWebView(mContext)
        webViewContainer?.addView(mWebViewNewsDetail)
        mWebViewNewsDetail?.webChromeClient = WebChromeClient()
        mWebViewNewsDetail?.settings?.setDomStorageEnabled(true)
        mWebViewNewsDetail?.webViewClient = MyWebViewClient()
        mWebViewNewsDetail?.settings?.javaScriptEnabled = true
        if (mWebViewNewsDetail != null) {
            mWebViewNewsDetail!!.addJavascriptInterface(
                WebAppInterface(
                    mContext!!,
                    mWebViewNewsDetail!!
                ), "AndroidInterface"
            )
        }
    }


    inner class WebAppInterface(var mContext: Context, var webView: WebView) {
        @JavascriptInterface
        fun showToast(top: String?) {
            (mContext as Activity?)!!.runOnUiThread(
                Runnable { })
        }
    }

    /**
     * Preselects the saved index. A tap logs an analytics event, saves the new index, re-renders
     * through changeFontSize and closes the dialog. type comes from arguments with an empty
     * default, so it is non-null whenever onCreate found arguments.
     */
    fun openDialogforChangefontsize() {
        if (mContext != null && activity != null) {

            val value =
                Helper.getIntValueFromPrefswebView(mContext!!, Constants.FONT_SIZE)
            val builder = AlertDialog.Builder(mContext)
            builder.setTitle("Select Font Size")

            builder.setSingleChoiceItems(items, value) { dialog, item ->
                when (item) {
                    0 -> {
                        Helper.sendEventNameToGA(
                            requireActivity(),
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
                            requireActivity(),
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
                            requireActivity(),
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
            }
            fontdialog = builder.create()

            fontdialog?.show()
        }

    }


    /**
     * Keeps link navigation out of the article web view by passing URLs to Helper.clickWebUrl.
     */
    inner class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, requestUrl: String): Boolean {

            // Older String overload: every URL is logged and consumed by returning true, so the
            // web view never navigates by itself even when no activity is attached.
            Log.i("loading", "" + requestUrl)
            if (activity != null) {

                Helper.clickWebUrl(requireActivity(), view, requestUrl)
            }
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            // Scrolls the enclosing NestedScrollView back to the top after each load, so a
            // re-render from the font dialog starts at the top.
            mNestedScrollView?.fullScroll(View.FOCUS_UP)


        }

        /**
         * Newer request overload: any URL starting with "http" (which includes https) is consumed
         * and forwarded. Others, such as "about:blank", return false and the WebView loads them
         * itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, req: WebResourceRequest): Boolean {
            val urlString = req.url.toString()
            var check: Boolean
            if (urlString.startsWith("http")) {
                check = true
                if (activity != null) {
                    Helper.clickWebUrl(requireActivity(), view, urlString)
                }
            } else {
                check = false
            }
            return check
        }


    }


    override fun onResume() {
        super.onResume()

        // Clears the flag that onPause set, so it is true only between a pause and the next
        // resume.
        if (shouldExecuteOnResume) {
            shouldExecuteOnResume = false

        }
    }

    override fun onPause() {
        super.onPause()


        // Marks that the fragment has been paused, for the check in onResume.
        shouldExecuteOnResume = true


    }

}
