/*
 * Routes an incoming deep link to the right screen and, for article links, loads and shows the
 * article. onCreate reads the link from the intent (its data string, or a "dataString" extra). It
 * then takes one of three routes: a custom-scheme article link, a dynamic link resolved through
 * Firebase Dynamic Links, or a plain VIEW link. Each route either starts another activity or
 * derives newsArticleID and suffix and calls callForNext, which loads the home configuration into
 * mHomeJSON from memory, a cached file or the network. bindAmsData then fills missing ad ids and
 * initData fetches the article, whose first doc becomes bean and is drawn by changeFontSize. The
 * toolbar actions, the ads and the bookmark and download flows all read bean, so before the
 * article arrives most of them do nothing.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.widget.FrameLayout
import com.landevia.zalrira.android.activity.data.appinterface.clickonitem
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.databinding.NotificationArticleDetailBinding
import com.landevia.zalrira.android.activity.utility.NewsWebView
import com.outbrain.OBSDK.Viewability.OBTextView
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.Gson
import com.zalrira.jagrantv.model.home_json.videodetails.VideoDoc
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Helper
import java.util.ArrayList
import java.util.regex.Pattern
import kotlin.text.endsWith
import kotlin.text.split
import android.net.Uri
import android.os.SystemClock
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.landevia.zalrira.android.activity.ui.fragment.ReportErrorDialogFragment
import com.landevia.zalrira.android.activity.utility.Constants
import com.outbrain.OBSDK.Outbrain
import android.text.TextUtils
import android.webkit.WebChromeClient
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.feed.MainResponse
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.util.TypedValue
import com.landevia.zalrira.android.activity.data.model.Amd
import com.squareup.picasso.Picasso
import androidx.core.content.res.ResourcesCompat
import com.landevia.zalrira.android.activity.utility.DataConstant
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequest
import com.landevia.zalrira.android.activity.data.model.GetBookmarkData
import com.landevia.zalrira.android.activity.data.model.GetBookmarkRequest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkListResponse
import com.landevia.zalrira.android.activity.data.model.Bookmark
import com.landevia.zalrira.android.activity.data.model.BookmarkRemoveRequest
import com.landevia.zalrira.android.activity.utility.MyToast
import android.content.pm.PackageManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.landevia.zalrira.android.activity.database.DBHelper
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.AdapterOutBrainRecommendation
import com.landevia.zalrira.android.activity.utility.setDivider
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequestLatest
import com.landevia.zalrira.android.activity.data.model.BookmarkRemoveRequestNew
import com.landevia.zalrira.android.activity.data.model.BookmarkSuccess
import io.reactivex.Observable
import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ScrollView

/**
 * Opens an article, a shared video or a shared web story from an incoming deep link.
 * Article detail screen that reads and sends the signed-in user's bookmark state for bean.
 */
class DeepLinkArticleDetailActivity : ActivityBase(),
    clickonitem {
    /**
     * Created in addWebView and added to rlWebviewContainer. changeFontSize replaces this
     * reference with whatever Helper.showTextWithAd returns, so later renders work on that
     * returned instance.
     */
    var mWebViewNewsDetail: NewsWebView? = null
    /**
     * Looked up by id in onCreate. fetchOutBrainRecommendations makes it visible and registers it
     * with the recommendation request.
     */
    var obtextview: OBTextView? = null

    /**
     * Set true in onPause and cleared in onResume after the ads are reset. The onResume that
     * follows onCreate does nothing, and each later resume reloads the top ads once.
     */
    var shouldExecuteOnResume = false
    /**
     * The raw incoming link. onCreate fills it from the intent's data string, then from the
     * "dataString" extra when that is empty, and the dynamic-link listener overwrites it with the
     * resolved link. initData and callforQuizDetails later choose paths and analytics types from
     * its lowercase text.
     */
    var data: String = ""
    /**
     * The numeric article id taken from data. initData places it between subUrl and the suffix,
     * and an empty value keeps onCreate from starting any load.
     */
    var newsArticleID: String? = ""
    /**
     * Obtained once in onCreate. addtoBookmark queries its bookmarks DAO, and
     * checkArticleBookmarkStatusNew calls cleanUp on it in its finally block.
     */
    var appDatabase: AppDatabase? = null
    /**
     * Each label keeps its surrounding spaces, and the list's order is Small, Medium, Large.
     * Index 0..2 matches the font size values passed to changeFontSize.
     */
    private val items: Array<CharSequence?> = arrayOf(" Small ", " Medium ", " Large ")
    /**
     * Guards the one-time loading of recommendations and bottom ads in
     * newsDetailTopAdContainerTouchListener. Reset to false in onCreate and set true on the first
     * finger lift, whether or not the user is ad-free.
     */
    private var adloaded: Boolean = false
    /**
     * Base link handed to Helper.buildDeepLink when sharing an article that has a URL_TITLE.
     */
    private val DEEP_LINK_URL = "https://articlelinks.example"
    /**
     * Query tail placed after the article id: "_1" for links ending "-1" (or "_1" in the custom
     * scheme), "_2&lang=2" for "-2" (or "_2"). Any other ending leaves it empty, and then onCreate
     * starts no load. The pull-to-refresh listener reuses the stored value.
     */
    var suffix = ""
    /**
     * Starts as "" plus the "type" extra, so a missing extra becomes the text "null". A
     * custom-scheme link can replace it with the part after "-articletype=", and the bookmark
     * flows overwrite it with bean.type. It is sent with bookmark analytics and checked for
     * "gkbycategory" in getArticledataBody.
     */
    var type = ""
    /**
     * First doc of the detail response, assigned only in initDataResponse. Every action that reads
     * it checks for null first or uses safe calls, except the spots that use !!.
     */
    private var bean: Doc? = null
    /**
     * Time from SystemClock.elapsedRealtime of the last share click that got through, used for the
     * 2000 ms debounce in shareClick.
     */
    private var mLastClickTime: Long = 0
    /**
     * Container for the recommendation widget. It is dereferenced with !! whenever recommendations
     * are requested.
     */
    private var frame_container_taboola: FrameLayout? = null

    /**
     * Set to this in onCreate. Several methods skip their work through mContext?.let when it is
     * unset.
     */
    private var mContext: Context? = null
    private lateinit var binding: NotificationArticleDetailBinding
    /**
     * Kept so that the single-choice callback can dismiss the dialog after a size is picked. It is
     * assigned before show().
     */
    var fontdialog: AlertDialog? = null
    /**
     * Detail path prefix, chosen in initData from data or in getArticledataBody from the article
     * type. The value carries over between calls, so a later initData call with an empty data
     * reuses the previous choice.
     */
    private var subUrl: String? = ""
    /**
     * True for custom-scheme article links, or when the "iscustomschema" extra says so. In that
     * case onBackPressed opens MainActivity in a fresh task instead of the default back behaviour.
     */
    private var iscustomschema: Boolean = false
    /**
     * Home configuration that supplies the base URLs and the detail, trending and bookmark paths.
     * It comes from the application instance, then the cached "homejsonnew_ver1.txt" file, or
     * getHomeJsonData over the network.
     */
    private var mHomeJSON: RootJsonCategory? = null


    /**
     * These clickonitem overrides only forward to the interface's default implementations.
     */
    override fun clickItemposition(position: Int, o: Any?, type: String?) {
        super.clickItemposition(position, o, type)
    }

    override fun clickItemposition(position: Int, o: Any?, type: String?, pos: Int) {
        super.clickItemposition(position, o, type, pos)
    }

    override fun reporterror() {
        super.reporterror()
    }

    /**
     * Setup runs in two separate try blocks. The first inflates the layout, loads the
     * configuration and routes the link. The second wires the WebView, the toolbar and the scroll
     * and refresh listeners.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            binding = NotificationArticleDetailBinding.inflate(layoutInflater)
            val view = binding.root
            setContentView(view)
            // The refresh layout stays hidden until a link yields both an article id and a suffix.
            // A link that is forwarded to another screen therefore never shows it.
            binding.srlRefreshArticleDetailNotify.visibility= View.GONE

            mContext = this

            // The in-memory configuration is taken first. It is then replaced by the cached file
            // when that file exists and is non-empty, and a read or parse error leaves the earlier
            // value in place.
            if (caapplication.getInstance().mHomeJsonFile != null) mHomeJSON =
                caapplication.getInstance().mHomeJsonFile
            try {
                if (ApplicationUtil.fileExists(this, "homejsonnew_ver1.txt")) {
                    val homejson = ApplicationUtil.readFile(this, "homejsonnew_ver1.txt")
                    Log.e("check:::", "" + homejson)
                    if (!homejson.isNullOrEmpty()) {
                        mHomeJSON = Gson().fromJson(
                            homejson,
                            RootJsonCategory::class.java
                        )
                    }
                }
            } catch (e: java.lang.Exception) {
                println("")
            }


            appDatabase = AppDatabase.getInstance(this@DeepLinkArticleDetailActivity)
            obtextview = findViewById<OBTextView>(R.id.tv_outbraintitle)

            // Taken from the included recommendation layout so the touch listener can later fill
            // it.
            frame_container_taboola = binding.layoutTaboolaArticleDetail.frameContainerTaboola

            if (intent != null) {
                try {

                    // If reading the action throws, action becomes Unit, which never equals
                    // ACTION_VIEW, so the plain-link branch is skipped for that intent.
                    var action: Any?
                    try {
                        action = intent?.action

                    } catch (ex: Exception) {
                        action = Unit

                    }


                    try {
                        // A null data string becomes "", and then the "dataString" extra is tried,
                        // which lets other screens pass a link without setting intent data.
                        data = intent?.dataString ?: ""
                    } catch (ex: Exception) {

                    }

                    try {
                        if (data.isEmpty()) {
                            data = intent?.getStringExtra("dataString") ?: ""
                        }
                    } catch (ex: Exception) {

                    }

                    try {
                        // Another screen can set this extra to mark the launch as custom-scheme
                        // even when the link does not contain the scheme.
                        iscustomschema = intent?.getBooleanExtra("iscustomschema", false) ?: false
                    } catch (ex: Exception) {

                    }

                    try {
                        type = ("" + intent?.getStringExtra("type"))
                    } catch (ex: Exception) {

                    }


                    Helper.log("deeplinking action = $action")
                    Helper.log("deeplinking data = $data")

                    // Branch order matters: the custom scheme is checked first, then the
                    // dynamic-link host, and only then a generic VIEW action. A link matching more
                    // than one pattern takes the first.
                    if (data.contains("currentaffairsapp://articleid/")) {

                        iscustomschema = true

                        var articleId = ""
                        if (data.isEmpty()) {
                            data = intent.data.toString()
                            if (intent.data.toString().contains("-articletype=")) {
                                type = intent.data.toString().split("-articletype=").get(1)
                                articleId = intent.data.toString().split("-articletype=").get(0)

                            } else {
                                type = ""
                                articleId = intent.data.toString()
                            }
                        } else {
                            if (data.toString().contains("-articletype=")) {
                                type = data.toString().split("-articletype=").get(1)
                                articleId = data.toString().split("-articletype=").get(0)

                            } else {
                                type = ""
                                articleId = data.toString()
                            }
                        }

                        // Example: articleId ".../123-2" ends with "-2", so suffix becomes
                        // "_2&lang=2". With no matching ending suffix stays "" and the check below
                        // starts no load.
                        if (articleId.endsWith("-1")) {
                            suffix = "_1"
                        } else if (articleId.endsWith("_1")) {
                            suffix = "_1"
                        } else if (articleId.endsWith("-2")) {
                            suffix = "_2&lang=2"
                        } else if (articleId.endsWith("_2")) {
                            suffix = "_2&lang=2"
                        }


                        println("dev article id=" + data + "suffix=" + suffix)
                        // The id is taken from the whole data string, type part included, not from
                        // articleId.
                        newsArticleID = ApplicationUtil.digitFromStringNew(data)

                        println("dev article id1=" + newsArticleID)

                        // Both values are required. Otherwise the screen stays blank with the
                        // refresh layout hidden and no request is made.
                        if (!suffix.isNullOrEmpty() && !newsArticleID.isNullOrEmpty()) {
                            binding.srlRefreshArticleDetailNotify.visibility= View.VISIBLE
                            callForNext(suffix)
                        }

                    } else if (data.contains("deeplinks.example")) {
                        // The dynamic link is resolved asynchronously. Both listeners are
                        // registered with this activity, so the Tasks API drops them when the
                        // activity stops, and nothing is routed if it stops first.
                        try {
                            FirebaseDynamicLinks.getInstance()
                                .getDynamicLink(intent)
                                .addOnSuccessListener(this) { linkData ->
                                    linkData?.let {
                                        // data now holds the resolved long link, so initData later
                                        // picks the detail path from that text, not from the short
                                        // link.
                                        data = linkData.link.toString()
                                        // Unlike the custom-scheme branch, only the "-1" and "-2"
                                        // endings set a suffix here.
                                        when {
                                            data.endsWith("-1") -> {
                                                suffix = "_1"
                                            }
                                            data.endsWith("-2") -> {
                                                suffix = "_2&lang=2"
                                            }
                                        }
                                        newsArticleID = ApplicationUtil.digitFromStringNew(data)
                                        // An article id with a suffix wins. Otherwise a link
                                        // ending "/app", and any link that matches nothing,
                                        // restarts the app at SplashActivity in a cleared task.
                                        // Shared videos and web stories open their own players.
                                        if (!suffix.isNullOrEmpty() && !newsArticleID.isNullOrEmpty()
                                        ) {
                                            binding.srlRefreshArticleDetailNotify.visibility= View.VISIBLE
                                            callForNext(suffix)
                                        } else if (data.endsWith("/app")) {
                                            val intent = Intent(this, SplashActivity::class.java)
                                            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                                                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                        or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                            startActivity(intent)
                                        } else if (data.endsWith("-sharedyoutubevideo")) {
                                            // The query parameters title, desc and videoid build a
                                            // one-item VideoDoc list that opens at position 0.
                                            // Missing parameters arrive as null.
                                            val title = linkData.link?.getQueryParameter("title")
                                            val desc = linkData.link?.getQueryParameter("desc")
                                            val videoId = linkData.link?.getQueryParameter("videoid")

                                            val videoDocList = ArrayList<VideoDoc>()
                                            val videoDoc = VideoDoc()
                                            videoDoc.youtube_video_id = videoId
                                            videoDoc.headline = title
                                            videoDoc.description = desc
                                            videoDocList.add(videoDoc)

                                            val intent =
                                                Intent(this, RelatedYoutubePlayerActivity::class.java)
                                            intent.putExtra("title", title)
                                            intent.putExtra("category", "mCategory")
                                            intent.putExtra("sectionname", "Video")
                                            intent.putParcelableArrayListExtra("doc", videoDocList)
                                            intent.putExtra("position", 0)
                                            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                                                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                        or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                            startActivity(intent)
                                        } else if (data.endsWith("-sharedwebstory")) {
                                            val title = linkData.link?.getQueryParameter("title")
                                            val url = linkData.link?.getQueryParameter("url")

                                            // The web story opens with the title and url query
                                            // parameters, each null when absent.
                                            val intent =
                                                Intent(
                                                    this,
                                                    WebStoryDetailViewActivity::class.java
                                                )
                                            intent.putExtra("title", title)
                                            intent.putExtra("url", url)
                                            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                                                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                        or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                            startActivity(intent)
                                        } else {
                                            val intent = Intent(this, SplashActivity::class.java)
                                            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                                                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                        or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                            startActivity(intent)
                                        }
                                    }
                                }
                                .addOnFailureListener(this) { e ->
                                }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    } else if (Intent.ACTION_VIEW == action) {


                        if (data != null) {
                            // The same "-1"/"-2" suffix rule as the dynamic-link branch applies to
                            // plain VIEW links.
                            when {
                                data!!.endsWith("-1") -> {
                                    suffix = "_1"
                                }
                                data!!.endsWith("-2") -> {
                                    suffix = "_2&lang=2"
                                }
                            }
                            val pattern = Pattern.compile("[0-9]+$");
                            val result = data!!.substring(0, data!!.length - 2)
                            val matcher = pattern.matcher(result);
                            if (matcher.find()) newsArticleID = matcher.group()
                            if (!suffix.isNullOrEmpty() && !newsArticleID.isNullOrEmpty()
                            ) {
                                binding.srlRefreshArticleDetailNotify.visibility= View.VISIBLE
                                callForNext(suffix)
                                Helper.log("deeplinking newsArticleID = $newsArticleID")
                            } else if (data == "https://deeplinks.example/app") {
                                val intent = Intent(this, SplashActivity::class.java)
                                intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                                            or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                startActivity(intent)
                            } else if (data == "https://www.newsportal.example/") {
                                val intent = Intent(this, SplashActivity::class.java)
                                intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                                            or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                startActivity(intent)
                            } else {
                                // Any other VIEW link opens in WebViewActivity when a connection
                                // is available. The activity finishes in both the online and the
                                // offline case.
                                if (Helper.isConnected(this)) {
                                    val intent = Intent(this, WebViewActivity::class.java)
                                    intent.putExtra("coming_4mWebview", true)
                                    intent.putExtra("url", data)
                                    intent.putExtra("title", "")
                                    startActivity(intent)

                                    finish()
                                } else {
                                    Toast.makeText(this,
                                        resources?.getString(R.string.no_internet),
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()

                                    finish()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }catch (e:Exception){
            // An exception anywhere in the first block ends onCreate here, so none of the toolbar,
            // scroll or refresh listeners below are set.
            print("e")
            return
        }

        try {
            binding.wvMgidAdNotify?.settings?.javaScriptEnabled = true
            binding.wvMgidAdNotify?.setBackgroundColor(Color.TRANSPARENT)
            // Runs before any article response arrives: the request started above delivers its
            // result on the main thread, which happens after onCreate returns. changeFontSize
            // relies on mWebViewNewsDetail already existing.
            addWebView()

            // Screen analytics are sent once per launch, before the article is known.
            Helper.sendCustomDimensiontoGA(
                this,
                "Article Detail Deeplinking",
                "",
                "Article Detail Deeplinking",
                "",
                "",
                "Detail"
            )
            // Called now while bean is null, which shows the report and download actions.
            // initDataResponse calls it again once the quiz id is known.
            changeToolbarForArticleDetail()


            // The back icon and the navigation area both call finish() directly, which skips the
            // custom-scheme handling in onBackPressed.
            binding.tbNotifyArticleDetails.ivBackToolbar?.setOnClickListener { finish() }

            binding.tbNotifyArticleDetails.rlNavigation?.setOnClickListener { finish() }
            binding.tbNotifyArticleDetails.ivFontsizeToolbar?.setOnClickListener { v ->
                fontLayoutClick.onClick(v)
            }
            binding.tbNotifyArticleDetails.rlDownloadToolbar?.setOnClickListener { v ->
            }
            binding.tbNotifyArticleDetails.rlShareToolbar?.setOnClickListener { v ->
                shareClick.onClick(v)

            }
            binding.tbNotifyArticleDetails.ivShareToolbar?.setOnClickListener { v ->
                shareClick.onClick(v)
            }
            // The icon and its tag flip right away, before any network call. The tag is written
            // only here, not by the status checks, so it follows clicks rather than the server
            // state. Both arms call the same listener, and bean.isBookmarkonline decides whether
            // an add or a remove is sent.
            binding.tbNotifyArticleDetails.ivBookmarkToolbar?.setOnClickListener { v ->
                if (binding.tbNotifyArticleDetails.ivBookmarkToolbar?.tag == "1") {
                    binding.tbNotifyArticleDetails.ivBookmarkToolbar?.setImageResource(R.drawable.vb_bookmark_unfill)
                    binding.tbNotifyArticleDetails.ivBookmarkToolbar?.tag = "0"
                    bookmarkLayoutClick.onClick(v)
                } else {
                    binding.tbNotifyArticleDetails.ivBookmarkToolbar?.setImageResource(R.drawable.vb_bookmark_fill)
                    binding.tbNotifyArticleDetails.ivBookmarkToolbar?.tag = "1"
                    bookmarkLayoutClick.onClick(v)
                }
            }

            // The start-quiz text opens the article's own quiz (bean.QUIZ_ID).
            binding.layoutContentNotify.tvStartQuizNewsDetail?.setOnClickListener(quizLayoutClick)
            // Reset so that the first finger lift on this instance loads the deferred ads.
            adloaded = false

            // On press, pull-to-refresh is disabled and parents are told not to intercept, so the
            // nested scroll keeps the gesture. On lift or cancel both are restored and the event
            // goes to the ad-loading listener. Returning false lets normal scrolling proceed.
            binding.nestedscrollNotify?.setOnTouchListener { view, motionEvent ->
                val action = motionEvent!!.action
                when (action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Disallow ScrollView to intercept touch events.
                        binding.srlRefreshArticleDetailNotify.isEnabled = false
                        view!!.parent.requestDisallowInterceptTouchEvent(true)

                        return@setOnTouchListener false
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // Allow ScrollView to intercept touch events.
                        binding.srlRefreshArticleDetailNotify.isEnabled = true
                        view!!.parent.requestDisallowInterceptTouchEvent(false)
                        newsDetailTopAdContainerTouchListener.onTouch(view, motionEvent)
                        return@setOnTouchListener false
                    }

                    else -> {
                        return@setOnTouchListener false
                    }
                }
            }


            // The report action is offered only while connected, and reportErrorClick also needs a
            // loaded bean.
            binding.tbNotifyArticleDetails.rlReportToolbar?.setOnClickListener { v ->

                if (Helper.isConnected(this)) {

                    reportErrorClick.onClick(v)
                } else {
                    Toast.makeText(this, resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                }

            }

            // Pull-to-refresh hides its own spinner at once and reruns the whole load with the
            // stored suffix. initData shows the spinner again from doOnSubscribe.
            binding.srlRefreshArticleDetailNotify?.setOnRefreshListener {
                try {
                    binding.srlRefreshArticleDetailNotify.isRefreshing = false
                    callForNext(this.suffix)

                } catch (ex: java.lang.Exception) {
                }
            }

            binding.fwOutbrainArticleDetail.obIvLogo?.setOnClickListener { view ->
                Helper.logoAction(view.context)
            }
        } catch (e: java.lang.Exception) {
            print("e")
        }
    }


    private val backButtonClick = View.OnClickListener {
        this@DeepLinkArticleDetailActivity.onBackPressed()
    }

    private val fontLayoutClick = View.OnClickListener {
        this@DeepLinkArticleDetailActivity.openDialogforChangefontsize()
    }
    /**
     * Example: with clicks at 10 000 ms and 11 500 ms the second is ignored because 1 500 < 2 000,
     * while a click at 12 100 ms goes through. mLastClickTime moves only on clicks that get
     * through.
     */
    private val shareClick = View.OnClickListener {
        // Prevent the multiple click
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) return@OnClickListener
        mLastClickTime = SystemClock.elapsedRealtime()
        this@DeepLinkArticleDetailActivity.bean?.let {
            shareArticle(
                it
            )
        }

    }
    private val loginLayoutClick = View.OnClickListener {
        this@DeepLinkArticleDetailActivity.callforloginNew(false)
    }
    /**
     * Bookmark clicks go to the online flow in callforloginBookmarkOnline, not to the local
     * addtoBookmark.
     */
    private val bookmarkLayoutClick = View.OnClickListener {
        this@DeepLinkArticleDetailActivity.callforloginBookmarkOnline(false)
    }

    /**
     * Needs a loaded bean with a non-empty QUIZ_ID and TITLE; otherwise the click does nothing.
     */
    private val quizLayoutClick = View.OnClickListener {
        if (this.bean != null &&
            !this.bean!!.QUIZ_ID.isNullOrEmpty() &&
            (this.bean!!.TITLE != null && !this.bean!!.TITLE.isNullOrEmpty())
        ) {
            callforQuizDetails(
                "quiz",
                this.bean!!.QUIZ_ID.toString(),
                this.bean?.TITLE ?: ""
            ) // Handling nullable values
        }

    }

    // Opens the error report dialog prefilled with the article id and title
    private val reportErrorClick = View.OnClickListener {
        // Without a loaded bean the click does nothing. A null ID or TITLE is appended to the
        // buffer as the text "null".
        if (this.bean != null) {
            val errorDetails = StringBuffer().append("Article id ")
                .append(this.bean?.ID).append("\n")
                .append("Article Title ")
                .append(this.bean?.TITLE)
            val fragment = ReportErrorDialogFragment.newInstance(errorDetails, this)
            fragment.show(supportFragmentManager, "error_report")
        }
    }

    // Loads the taboola recommendations and bottom ads once, on the first finger lift on the
    // article's scroll view (called from the nestedscrollNotify touch listener)
    private val newsDetailTopAdContainerTouchListener =
        View.OnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // adloaded is set before the ad-free check, so an ad-free user also uses up the
                // single load. If the first lift comes before bean loads, both link fields count
                // as empty, only the bottom ads are requested, and recommendations are not tried
                // again.
                if (!adloaded && mContext != null) {
                    adloaded = true
                    if (!Helper.getStringValuefromPrefs(mContext!!, "adfree")
                            .equals(Constants.AD_FREE_STATUS_EXISTING)
                    ) {
                        //**************************taboola
                        if (!(bean?.SHARE_URL.isNullOrEmpty() && bean?.URL_TITLE.isNullOrEmpty())) {
                            // Recommendations use URL_TITLE only when SHARE_URL is empty;
                            // otherwise they use a non-empty SHARE_URL. When both are empty the
                            // block above is skipped.
                            if (bean?.SHARE_URL.isNullOrEmpty() && !bean?.URL_TITLE.isNullOrEmpty()) {
                                bean?.let { cont ->
                                    cont.URL_TITLE?.let {
                                        Helper.taboolaRecommendations(
                                            this@DeepLinkArticleDetailActivity,
                                            it, "article", frame_container_taboola!!,
                                            "alternating-thumbnails-a", "Below Article Thumbnails", 2
                                        )
                                    }
                                }
                            } else {
                                bean?.let { cont ->
                                    cont.SHARE_URL?.let { it ->
                                        if (it.isNotEmpty()) {
                                            Helper.taboolaRecommendations(
                                                this@DeepLinkArticleDetailActivity,
                                                it, "article", frame_container_taboola!!,
                                                "alternating-thumbnails-a", "Below Article Thumbnails", 2
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // Bottom ads follow the same ad-free gate but not the URL checks.
                        showBottomAds()
                    }
                }
            }
            // Returning false never consumes the touch.
            false
        }


    /**
     * Configuration sources are tried in order: in-memory mHomeJSON with a baseUrlCA, then the
     * cached file, then the network. Each path ends in bindAmsData. A cached file that parses but
     * has no baseUrlCA is still used, and initData then has no service and sends nothing.
     */
    fun callForNext(suffix: String) {
        if (mHomeJSON?.items != null && !mHomeJSON!!.items!!.baseUrlCA.isNullOrEmpty()) {
            bindAmsData(suffix)
        } else {
            if (ApplicationUtil.fileExists(this, "homejsonnew_ver1.txt")) {
                val content: String? = ApplicationUtil.readFile(this, "homejsonnew_ver1.txt")
                Log.e("check:::", "" + content)
                if (!content.isNullOrEmpty()) {
                    mHomeJSON = Gson().fromJson(content, RootJsonCategory::class.java)
                    bindAmsData(suffix)
                } else {
                    getHomeJsonData(suffix)
                }
            } else {
                getHomeJsonData(suffix)
            }
        }
    }

    private fun onDynamicLinkSuccess(dynamicLinkTmp: (PendingDynamicLinkData?) -> Unit, data: PendingDynamicLinkData?) {
        dynamicLinkTmp(data)
    }
    private fun onDynamicLinkFailure(e: Exception) {
        Log.w("DEEP LINK FALURE", "getDynamicLink:onFailure", e)
    }

    /**
     * Fetches the article detail for newsArticleID; the feed path depends on data
     */
    private fun initData(urlSuffix: String) {
        // Stops with a toast when offline. The network service exists only when baseUrlCA is set;
        // without it the safe calls skip the request with no message, even when subUrl is set.
        mContext?.let {
            if (!Utils.isInternetAvailable(it)) {
                Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
                return
            }

            var service: NetworkService? = null
            val baseUrlCA = mHomeJSON?.items?.baseUrlCA
            if (baseUrlCA != null) {
                service =
                    RestHttpApiClient.getClient(baseUrlCA)
                        .create(NetworkService::class.java)
            }

            // Build URL based on data
            if (data.isNotEmpty()) {
                data?.let { dat ->
                    dat.lowercase(Locale.getDefault())?.let { d ->
                        if (d?.contains("general-knowledge") == true) {
                            subUrl = if (mHomeJSON?.items?.url_detail_gk.isNullOrEmpty()) {
                                Constants.DETAIL_URL_GK
                            } else {
                                mHomeJSON?.items?.url_detail_gk!!
                            }
                        } else if (d.contains("gk")) {
                            subUrl = if (mHomeJSON?.items?.url_detail_gk.isNullOrEmpty()) {
                                Constants.DETAIL_URL_GK
                            } else {
                                mHomeJSON?.items?.url_detail_gk!!
                            }
                        } else if (d.contains("trending")) {
                            subUrl = if (mHomeJSON?.items?.trending_details.isNullOrEmpty()) {
                                Constants.TRENDING_DETAILS_URL
                            } else {
                                mHomeJSON?.items?.trending_details!!
                            }
                        } else {
                            subUrl = if (mHomeJSON?.items?.url_detail_ca.isNullOrEmpty()) {
                                Constants.DETAIL_URL_CA
                            } else {
                                mHomeJSON?.items?.url_detail_ca!!
                            }
                        }
                    }
                }
            }

            if (!subUrl.isNullOrEmpty()) {
                // Example: newsArticleID "123" with urlSuffix "_2&lang=2" requests subUrl followed
                // by "123_2&lang=2".
                val url = subUrl + newsArticleID + urlSuffix

                // The request runs on the io scheduler and delivers results on the main thread.
                // The spinner shows on subscribe and hides on complete or error, and errors are
                // passed to ProviderUtitlity.onErrorLogAndRethrow.
                service?.getFeedData(url)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.doOnSubscribe {
                        binding.srlRefreshArticleDetailNotify.isRefreshing = true
                    }
                    ?.doOnComplete {
                        binding.srlRefreshArticleDetailNotify.isRefreshing = false
                        binding.layoutContentNotify.pgbarNewsDetail.visibility =
                            View.GONE
                    }
                    ?.doOnError {
                        binding.srlRefreshArticleDetailNotify.isRefreshing = false
                        binding.layoutContentNotify.pgbarNewsDetail.visibility =
                            View.GONE
                    }
                    ?.subscribe({ response -> initDataResponse(response) },
                        ProviderUtitlity.onErrorLogAndRethrow())
            } else {
                Toast.makeText(mContext, R.string.try_again, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A missing or empty docs list leaves bean and the screen unchanged. Only the first doc is
     * used.
     */
    private fun initDataResponse(response: MainResponse?) {
        if (response?.responseData?.docs != null && response?.responseData?.docs!!.isNotEmpty()) {
            bean = response?.responseData?.docs!![0]
            changeToolbarForArticleDetail()

            // A stored font size outside 0..2 renders nothing, so the article stays blank.
            when (Helper.getIntValueFromPrefswebView(this@DeepLinkArticleDetailActivity, Constants.FONT_SIZE)) {
                0 -> changeFontSize(0)
                1 -> changeFontSize(1)
                2 -> changeFontSize(2)
                else -> {
                }
            }
        }
    }

    /**
     * The bridge is visible to page scripts as "AndroidInterface". mContext is dereferenced with
     * !!, so onCreate must set it before this runs.
     */
    fun addWebView() {
        mWebViewNewsDetail = NewsWebView(mContext)
        binding.layoutContentNotify.rlWebviewContainer.addView(mWebViewNewsDetail)
        mWebViewNewsDetail!!.webChromeClient = WebChromeClient()
        mWebViewNewsDetail!!.settings.domStorageEnabled = true
        mWebViewNewsDetail!!.webViewClient = MyWebViewClient()
        mWebViewNewsDetail!!.settings.javaScriptEnabled = true
        mWebViewNewsDetail!!.addJavascriptInterface(WebAppInterface(mContext!!, mWebViewNewsDetail!!),
            "AndroidInterface")

    }


    /**
     * A stored login with a non-empty email opens QuizDetailActivity. A missing login or an empty
     * email opens LoginActivity with screentype "quiz" instead.
     */
    fun callforQuizDetails(type: String, testid: String, title: String) {
        mContext?.let {
            val mPreferences = Helper.getStringValuefromPrefs(it, Constants.LOGIN_USER_DATA)
            if (!mPreferences.isNullOrEmpty()) {
                val obj = Gson().fromJson<Login>(mPreferences,
                    Login::class.java)
                if (!TextUtils.isEmpty(obj.getmEmail())) {
                    val quizIntent = Intent(it, QuizDetailActivity::class.java)
                    quizIntent.putExtra("quizid", testid)
                    quizIntent.putExtra("title", title)
                    quizIntent.putExtra("type", type)
                    quizIntent.putExtra("quiz_type", "article_quiz")


                    // The GK analytics type is added only when data mentions "general-knowledge";
                    // other quizzes carry just quiz_type.
                    data?.let { dat ->
                        if (dat.lowercase(Locale.getDefault())
                                ?.contains("general-knowledge") == true
                        ) {
                            quizIntent.putExtra("ga_quiz_type", "article_quiz_gk")
                        }
                    }


                    mContext!!.startActivity(quizIntent)


                } else {

                    val intent = Intent(it, LoginActivity::class.java)
                    intent.putExtra("comingfrom", "")
                    intent.putExtra("screentype",
                        "quiz")
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    mContext!!.startActivity(intent)

                }

            } else {


                val intent = Intent(it, LoginActivity::class.java)
                intent.putExtra("comingfrom", "")
                intent.putExtra("screentype",
                    "quiz")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                mContext!!.startActivity(intent)
            }
        }
    }

    //Fill the article layout; textSize selects the font size type (0 small, 1 medium, other large)
    private fun changeFontSize(textSize: Int) {
        // Runs only once bean is loaded. Both status checks repeat on every font change, so
        // picking a size also refreshes the bookmark and download icons and sends a bookmark
        // status request.
        if (mContext != null && bean != null) {
            try {
                checkArticleBookmarkStatusNew()
                checkArticleDownloadStatus()
                if (bean?.PATH.isNullOrEmpty() || !bean?.PATH!!.contains("https://")) {
                    if (!bean?.THUMBNAIL_PATH.isNullOrEmpty()) {
                        Picasso.get().load(bean?.THUMBNAIL_PATH?.replace("www.jagranjosh.com", "img.jagranjosh.com"))
                            .placeholder(R.drawable.jagranjosh_logo)
                            .into(binding.layoutContentNotify.ivArticleDetailLayout)
                    }
                } else {
                    Picasso.get().load(bean?.PATH?.replace("www.jagranjosh.com", "img.jagranjosh.com"))
                        .placeholder(R.drawable.jagranjosh_logo)
                        .into(binding.layoutContentNotify.ivArticleDetailLayout)
                }
                if (!bean?.TITLE.isNullOrEmpty()) {
                    when (textSize) {
                        // Title sizes come from dimen resources in pixels, with COMPLEX_UNIT_PX so
                        // they are not scaled a second time.
                        0 -> binding.layoutContentNotify.tvTitleArticleDetailLayout?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources?.getDimensionPixelSize(R.dimen.size_12_sp)?.toFloat()!!)
                        1 -> binding.layoutContentNotify.tvTitleArticleDetailLayout?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources?.getDimensionPixelSize(R.dimen.size_15_sp)?.toFloat()!!)
                        else -> binding.layoutContentNotify.tvTitleArticleDetailLayout?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources?.getDimensionPixelSize(R.dimen.size_18_sp)?.toFloat()!!)
                    }
                    binding.layoutContentNotify.tvTitleArticleDetailLayout?.setTypeface(binding.layoutContentNotify.tvTitleArticleDetailLayout?.typeface, Typeface.BOLD)
                    binding.layoutContentNotify.tvTitleArticleDetailLayout?.setText(bean?.TITLE)
                }
                // Date and author become visible only when present. Otherwise they keep their
                // layout visibility.
                if (!bean?.PUBLISH_DATE.isNullOrEmpty()) {
                    binding.layoutContentNotify.tvTimeArticleDetailLayout?.text = Helper.convertDate(bean?.PUBLISH_DATE)
                    binding.layoutContentNotify.tvTimeArticleDetailLayout?.visibility = View.VISIBLE
                }
                if (!bean?.AUTHOR.isNullOrEmpty()) {
                    binding.layoutContentNotify.tvAuthorArticleDetailLayout?.text = bean?.AUTHOR
                    binding.layoutContentNotify.tvAuthorArticleDetailLayout?.visibility = View.VISIBLE
                }

                try {
                    // Title and screen-view analytics are sent every time this runs, which
                    // includes each font change.
                    bean!!.TITLE?.let { sendGA4Event(this, it) }
                }catch (ex: Exception){

                }

                // Quiz articles show only the start-quiz row and hide the WebView, digest, author
                // and report. Non-quiz articles render BODY through Helper.showTextWithAd at 16,
                // 18 or 24 for the three sizes.
                if (!bean?.QUIZ_ID.isNullOrEmpty()) {
                    binding.layoutContentNotify.tvStartQuizNewsDetail?.visibility = View.VISIBLE
                    binding.layoutContentNotify.llStartQuizNewsDetail?.visibility = View.VISIBLE
                    binding.tbNotifyArticleDetails.rlReportToolbar?.visibility = View.GONE
                    binding.layoutContentNotify.llQuickDigest?.visibility = View.GONE
                    binding.layoutContentNotify.rlWebviewContainer?.visibility = View.GONE
                    binding.layoutContentNotify.tvAuthorArticleDetailLayout?.visibility = View.GONE
                } else {
                    //To open an article in webview inside our app
                    when (textSize) {
                        0 -> mWebViewNewsDetail = Helper.showTextWithAd(mContext, 16, bean?.BODY, mWebViewNewsDetail)
                        1 -> mWebViewNewsDetail = Helper.showTextWithAd(mContext, 18, bean?.BODY, mWebViewNewsDetail)
                        else -> mWebViewNewsDetail = Helper.showTextWithAd(mContext, 24, bean?.BODY, mWebViewNewsDetail)
                    }
                    binding.tbNotifyArticleDetails.rlReportToolbar?.visibility = View.VISIBLE
                    binding.layoutContentNotify.tvStartQuizNewsDetail?.visibility = View.GONE
                    binding.layoutContentNotify.llQuickDigest?.visibility = View.GONE
                    binding.layoutContentNotify.rlWebviewContainer?.visibility = View.VISIBLE
                }
                if (!bean?.SUMMARY.isNullOrEmpty()) {
                    // Html.FROM_HTML_MODE_COMPACT exists from API 24 (N), so older versions use
                    // the one-argument fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding.layoutContentNotify.tvSummaryQuickDigest?.text = Html.fromHtml(bean?.SUMMARY?.trim(), Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        binding.layoutContentNotify.tvSummaryQuickDigest?.text = Html.fromHtml(bean?.SUMMARY?.trim())
                    }
                } else {
                    binding.layoutContentNotify.llQuickDigest?.visibility = View.GONE
                }
                //To show ads on the top of Article detail
                showTopAds()

                //Hide the loading indicator
                binding.layoutContentNotify.pgbarNewsDetail?.visibility = View.GONE
            } catch (ex: Exception) {
                // Any exception just hides the loading indicator and leaves the layout partly
                // filled.
                binding.layoutContentNotify.pgbarNewsDetail?.visibility = View.GONE
            }
        }
    }

    //To show the sticky banner and, for non-quiz articles, the 300x250 ad on top of Article detail
    private fun showTopAds() {
        try {
            // The sticky 320x50 ad loads first. The top 300x250 follows only when its id is set,
            // is not "N/A", and the article has no quiz.
            Helper.showStickyAds(mContext, binding.bottomadscontainerNotify, Amd.getInstance().ca_detail_sticky_320x50, "notification","")
            if (!TextUtils.isEmpty(Amd.getInstance().ca_detail_top_300x250) && Amd.getInstance().ca_detail_top_300x250 != "N/A") {
                if (bean?.QUIZ_ID == null || bean?.QUIZ_ID.isNullOrEmpty()) {
                    Helper.showAds300x250(mContext, binding.layoutContentNotify.newsDetailTopAdContainer, Amd.getInstance().ca_detail_top_300x250,binding.layoutContentNotify.adBGLayout, "notification")
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Called from the touch listener after the first finger lift; the "N/A" value disables the
     * slot the same way as in showTopAds.
     */
    fun showBottomAds() {
        if ((!TextUtils.isEmpty(Amd.getInstance().ca_detail_bottom_300x250) &&
                    Amd.getInstance().ca_detail_bottom_300x250 != "N/A")
        ) {
            Helper.showAds300x250(
                mContext,
                binding.layoutContentNotify.detailPageAdContainer,
                Amd.getInstance().ca_detail_bottom_300x250,
                binding.layoutContentNotify.adBottomBGLayout,
                "notification"
            )
        }
    }

    /**
     * Returns with a toast when offline. A result counts only when it has a non-empty appCategorys
     * list; then it is shared with the application instance, cached to the file that callForNext
     * reads, and loading continues. With an empty list nothing more happens and the refresh
     * indicator set on subscribe stays on.
     */
    private fun getHomeJsonData(suffix: String) {
        if (!Utils.isInternetAvailable(this)) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }
        (RestHttpApiClient.getClient(DataConstant.baseUrl).create(
            NetworkService::class.java
        ).getHomeFeed(DataConstant.homeFeedString.toString()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                binding.srlRefreshArticleDetailNotify?.setRefreshing(true)
            }.doOnComplete {
            }.doOnError {
                binding.srlRefreshArticleDetailNotify?.setRefreshing(false)
            }.subscribe({ result ->
                if (result?.items != null && result?.items?.appCategorys != null && result?.items?.appCategorys
                        ?.isNotEmpty() == true
                ) {
                    caapplication.getInstance().mHomeJsonFile = result
                    mHomeJSON = result
                    Helper.savejsonfile(
                        this,
                        Gson().toJson(mHomeJSON),
                        "homejsonnew_ver1.txt"
                    )
                    bindAmsData(suffix)
                }
            }, ProviderUtitlity.onErrorLogAndRethrow())
    }

    /**
     * Fixed toolbar layout for the detail screen: bookmark, download, font size, share and report
     * are shown, and the other actions are hidden.
     */
    private fun changeToolbarForArticleDetail() {
        binding.tbNotifyArticleDetails.rlBookmarkToolbar?.setVisibility(View.VISIBLE)
        binding.tbNotifyArticleDetails.rlDownloadToolbar?.setVisibility(View.VISIBLE)
        binding.tbNotifyArticleDetails.rlBrightnessToolbar?.setVisibility(View.GONE)
        binding.tbNotifyArticleDetails.rlProfileToolbar?.setVisibility(View.GONE)
        binding.tbNotifyArticleDetails.rlHelpToolbar?.setVisibility(View.GONE)
        binding.tbNotifyArticleDetails.rlNotifyToolbar?.setVisibility(View.GONE)
        binding.tbNotifyArticleDetails.rlFontsizeToolbar?.setVisibility(View.VISIBLE)
        binding.tbNotifyArticleDetails.rlShareToolbar?.setVisibility(View.VISIBLE)
        binding.tbNotifyArticleDetails.ivBackToolbar?.setVisibility(View.VISIBLE)
        binding.tbNotifyArticleDetails.ivDrawerToolbar?.setVisibility(View.GONE)
        binding.tbNotifyArticleDetails.rlSearchToolbar.setVisibility(View.GONE)
        binding.tbNotifyArticleDetails.rlReportToolbar.setVisibility(View.VISIBLE)
        try {
            // Quiz articles hide download and report; every other article shows both.
            if (bean?.QUIZ_ID.isNullOrEmpty()) {
                binding.tbNotifyArticleDetails.rlReportToolbar?.setVisibility(View.VISIBLE)
                binding.tbNotifyArticleDetails.rlDownloadToolbar?.setVisibility(View.VISIBLE)
            } else {
                binding.tbNotifyArticleDetails.rlDownloadToolbar?.setVisibility(View.GONE)
                binding.tbNotifyArticleDetails.rlReportToolbar?.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * For custom-scheme launches, back opens MainActivity in a cleared task with
     * IS_FROM_NOTIFICATION false and finishes this screen. Other launches use the default back
     * behaviour.
     */
    override fun onBackPressed() {
        if (!iscustomschema) super.onBackPressed()
        else {
            overridePendingTransition(R.anim.enter_in_left, R.anim.leave_out_right)
            val i = Intent(this, MainActivity::class.java)
            i.putExtra(Constants.IS_FROM_NOTIFICATION, false)
            i.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            startActivity(i)
            finish()
        }
    }

    fun openDialogforChangefontsize() {
        // The stored preference preselects the radio item.
        val checkedItem = Helper.getIntValueFromPrefswebView(this, Constants.FONT_SIZE)
        val builder = AlertDialog.Builder(mContext)
        builder.setTitle("Select Font Size")
        // Each pick is logged, saved to preferences and rendered again before fontdialog closes
        // the dialog. Indices 0, 1 and 2 map directly to the size values.
        builder.setSingleChoiceItems(
            items,
            checkedItem
        ) { dialogInterface, item ->
            when (item) {
                0 -> {
                    Helper.sendEventNameToGA(this, "Font Size", "Article Detail", "Small", "Quiz")
                    Helper.saveIntValueInPrefswebView(this, Constants.FONT_SIZE, 0)
                    changeFontSize(0)
                }

                1 -> {
                    Helper.sendEventNameToGA(this, "Font Size", "Article Detail", "Medium", "Quiz")
                    Helper.saveIntValueInPrefswebView(this, Constants.FONT_SIZE, 1)
                    changeFontSize(1)
                }

                2 -> {
                    Helper.sendEventNameToGA(this, "Font Size", "Article Detail", "Large", "Quiz")
                    Helper.saveIntValueInPrefswebView(this, Constants.FONT_SIZE, 2)
                    changeFontSize(2)
                }
            }
            fontdialog!!.dismiss()
        }
        val dialog = builder.create()
        fontdialog = dialog
        fontdialog?.show()
    }


    /**
     * Analytics are sent before the null check, so a null movie still logs a share. There are
     * three formats. Any YOUTUBE_VIDEO_ID other than the empty string, null included, gets the
     * video text. An empty URL_TITLE gets the title and body text. Anything else goes through
     * Helper.buildDeepLink.
     */
    fun shareArticle(movie: Doc?) {
        try {
            val properties = HashMap<String, Any>()
            properties["Screen Type"] = "Detail"
            properties["Screen Name"] = "Notification"
            properties["Content deeplink shared url"] = "" + movie?.URL_TITLE
            properties["Type of Content Shared"] = "" + movie?.type
            Helper.sendEventOnCleverTap(
                applicationContext, "Shared", properties
            )
        } catch (e: Exception) {

        }
        Helper.sendEventNameToGA(this, "Share", "Article List", "Share", "Notification")
        if (movie == null) return
        if (!movie.YOUTUBE_VIDEO_ID.equals("")) {
            // Title, summary text, video link and store link are joined with no separators.
            val full_description =
                movie.TITLE + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(movie.SUMMARY, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    Html.fromHtml(movie.SUMMARY)
                } +
                        "https://www.youtube.com/watch?v=" + movie.YOUTUBE_VIDEO_ID +
                        "To Read More Download #1 Current Affairs App" + Constants.APP_GOOGLE_PLAY_URL
            val sendIntent = Intent(android.content.Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sub: " + movie.TITLE)
            sendIntent.putExtra(Intent.EXTRA_TEXT, full_description)
            startActivity(Intent.createChooser(sendIntent, "Share this Article"))
        } else if (TextUtils.isEmpty(movie.URL_TITLE)) {
            // trimIndent removes the common indentation, so the shared text starts at the title.
            val full_description = """
                    ${movie.TITLE}
                    ${Html.fromHtml(movie.BODY)}
                    
                    To Read More Download #1 Current Affairs App 
                    
                    ${Constants.APP_GOOGLE_PLAY_URL}
                    """.trimIndent()
            val sendIntent = Intent(android.content.Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sub: " + movie.TITLE)
            sendIntent.putExtra(Intent.EXTRA_TEXT, full_description)
            startActivity(Intent.createChooser(sendIntent, "Share this Article"))
        } else {
            Helper.buildDeepLink(this, DEEP_LINK_URL, movie)
        }
    }
    /**
     * Local database check: a row for bean.ID gives the red icon and no row gives the plain one.
     * Errors are ignored, and the database is cleaned up in finally.
     */
    private fun checkArticleBookmarkStatus() {

        val db: AppDatabase = AppDatabase.getInstance(this)
        try {
            if (db.bookMarksDao.checkBookMarkStatus(bean?.ID).size > 0) {
                binding.tbNotifyArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_bookmark_red, null
                    )
                )
            } else {
                binding.tbNotifyArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.ic_bookmark,
                        null
                    )
                )
            }
        } catch (e: Exception) {
        } finally {
            db.cleanUp()
        }

    }

  /**
   * Runs only while online, with a stored login whose email is set. It asks the bookmark service
   * whether bean.ID is saved for this user. A non-empty data list sets bean.isBookmarkonline true
   * with the red icon, and any other outcome sets it false with the plain icon. That flag decides
   * add or remove on the next bookmark click.
   */
  private fun checkArticleBookmarkStatusNew() {
    if (Utils.isInternetAvailable(this)) {
      val jsonLoginObj: String? = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
      if (!jsonLoginObj.isNullOrEmpty()) {
        val modelLogin: Login = (Gson()).fromJson(jsonLoginObj, Login::class.java)
        if (!TextUtils.isEmpty((modelLogin).getmEmail())) {
          try {
            if (!(bean?.getID()).isNullOrEmpty()) {
              val baseUrlBookmark: String? = mHomeJSON?.getItems()?.base_url_testchampion_new
              var networkService: NetworkService? = null
              // Without base_url_testchampion_new there is no service, so no request is sent and
              // the flag keeps its old value.
              if (baseUrlBookmark != null) {
              networkService = (RestHttpApiClient.getClient1(baseUrlBookmark)).create(NetworkService::class.java)
              }
              if (networkService != null) {
                var get_bookmark_new: String = ""
                val getBookmarkNew: String? = mHomeJSON?.getItems()?.get_bookmark_new
                if (!getBookmarkNew.isNullOrEmpty()) {
                  get_bookmark_new = getBookmarkNew
                }
                // The body holds the site name, the user's email and the article id, serialized as
                // JSON.
                var get_bookmark_request: GetBookmarkRequest = GetBookmarkRequest(Constants.siteName, (modelLogin).getmEmail(), bean!!.getID())
                var jsonBookmarkObject: String = (Gson()).toJson(get_bookmark_request)
                val mResponeService: Call<GetBookmarkData>? = networkService.getbookmarkArticle1(get_bookmark_new, RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonBookmarkObject))
                // The callback runs on the main thread and updates only bean and the toolbar icon.
                mResponeService?.enqueue(object: Callback<GetBookmarkData> {
                  override fun onResponse(call: Call<GetBookmarkData>, response: retrofit2.Response<GetBookmarkData>) {
                    if (response.isSuccessful() && response.body() != null) {
                      try {
                        if (response.body() != null) {
                          if (!(response.body()?.data).isNullOrEmpty()) {
                            if ((response.body()!!.data!!.size) > 0) {
                              bean?.setBookmarkonline(true)
                              binding.tbNotifyArticleDetails.ivBookmarkToolbar?.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bookmark_red, null))
                              return
                            }
                          }
                        }
                        bean?.setBookmarkonline(false)
                        binding.tbNotifyArticleDetails.ivBookmarkToolbar?.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bookmark, null))
                      } catch (e: java.lang.Exception) {
                        bean?.setBookmarkonline(false)
                        binding.tbNotifyArticleDetails.ivBookmarkToolbar?.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bookmark, null))
                        println("")
                      }
                    } else {
                      // Unlike the other arms, this one dereferences bean with !!.
                      bean!!.setBookmarkonline(false)
                      binding.tbNotifyArticleDetails.ivBookmarkToolbar?.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bookmark, null))
                    }
                  }

                  override fun onFailure(call: Call<GetBookmarkData>, t: Throwable) {
                    println("error")
                    bean?.setBookmarkonline(false)
                    binding.tbNotifyArticleDetails.ivBookmarkToolbar?.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bookmark, null))
                  }
                })
              }
            } else {
              bean?.setBookmarkonline(false)
              binding.tbNotifyArticleDetails.ivBookmarkToolbar?.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bookmark, null))
            }
          } catch (e: java.lang.Exception) {
            // Errors are ignored; the database is cleaned up below either way
          } finally {
            // cleanUp runs in finally right after enqueue, before the response arrives. The
            // callback does not use appDatabase.
            appDatabase?.cleanUp()
          }
        }
      }
    }
  }

  /**
   * Builds a local download request for bean. The image is chosen in this order: THUMBNAIL_PATH on
   * the image host, PATH on it, any THUMBNAIL_PATH, any PATH, then "". THUMBNAIL_PATH, PATH and
   * every field passed below are dereferenced with !!, so a null value throws.
   */
  fun callforlogin() {
    val jsonLoginObj: String? = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
    if (!jsonLoginObj.isNullOrEmpty()) {
      val modelLogin: Login = (Gson()).fromJson(jsonLoginObj, Login::class.java)
      if (!TextUtils.isEmpty((modelLogin).getmEmail())) {
        bean?.let {
          var articleimagepath: String
          if ((it.getTHUMBNAIL_PATH()!!.contains("img.jagranjosh.com"))) {
            articleimagepath = it.getTHUMBNAIL_PATH()!!
          } else {
            if ((it.getPATH()!!.contains("img.jagranjosh.com"))) {
              articleimagepath = it.getPATH()!!
            } else {
              if (!it.getTHUMBNAIL_PATH().isNullOrEmpty()) {
                articleimagepath = it.getTHUMBNAIL_PATH()!!
              } else {
                articleimagepath = if (!it.getPATH().isNullOrEmpty()) {
                  it.getPATH()!!
                } else {
                  ""
                }
              }
            }
          }

          // Language ids other than "1" and "2" are replaced by the preferred language
          var languageId: String? = it.getLANGUAGE_ID()
          val preferredLant: Int = Helper.getIntValueFromPrefs(this, "preferred_language")
          if (!languageId.isNullOrEmpty() && (languageId == "1" || languageId == "2")) {
            // Every branch leaves LANGUAGE_ID equal to the preferred language. Example: with
            // preference 2, "1" becomes "2", and "5" or an empty value also becomes "2".
            if (!languageId.equals(preferredLant.toString() + "", ignoreCase = false)) {
              languageId = "" + preferredLant
              it.setLANGUAGE_ID(languageId)
            }
          } else {
            languageId = "" + preferredLant
            it.setLANGUAGE_ID(languageId)
          }

          // The request sends the stored language, the chosen image and all text fields so that
          // the saved entry can be shown offline.
          val reqObj = ArticleBookmarkAddRequest(
            "article_doc_type",
              (modelLogin).getmEmail(),
            (modelLogin).getUserID()!!, it.getID()!!,
            it.getLANGUAGE_ID()!!, articleimagepath, "" + it.getTITLE()!!, it.getType()!!,
            it.getSUMMARY()!!, it.getBODY()!!, it.getPUBLISH_DATE()!!, it.getAUTHOR()!!
          )
          addremoveArticleBookmarkDetails(reqObj, modelLogin)
        }
      } else {
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("screentype", "article")
        intent.putExtra("comingfrom", "")
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
      }
    } else {
      val intent = Intent(this, LoginActivity::class.java)
      intent.putExtra("screentype", "article")
      intent.putExtra("comingfrom", "")
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      startActivity(intent)
    }
  }


    /**
     * Uses the same image order as callforlogin but with safe calls. It aligns the language and
     * adopts bean.type into type, then fetches the body again through getArticledataBody. Without
     * a login it starts LoginActivity for a result with request code 1234. A null bean does
     * nothing.
     */
    fun callforloginNew(ismocktest :Boolean) {

        val modelstr = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)

        if (!modelstr.isNullOrEmpty()) {
            val model: Login = Gson().fromJson(modelstr, Login::class.java)
            if (!TextUtils.isEmpty(model.getmEmail())) {


                if (bean!=null){
                    var image_path=""
                    if (bean?.THUMBNAIL_PATH?.contains("img.jagranjosh.com")==true){
                        image_path=bean?.THUMBNAIL_PATH!!
                    }else if (bean?.PATH?.contains("img.jagranjosh.com")==true){
                        image_path=bean?.PATH!!
                    }
                    else if (!bean?.THUMBNAIL_PATH.isNullOrEmpty()){
                        image_path=bean?.THUMBNAIL_PATH!!
                    }
                    else if (!bean?.PATH.isNullOrEmpty()){
                        image_path=bean?.PATH!!
                    }

                    // Only "1" and "2" are kept when they match the preferred language; anything else is replaced by it
                    if (!bean?.LANGUAGE_ID.isNullOrEmpty() && (bean?.LANGUAGE_ID=="1" || bean?.LANGUAGE_ID=="2")){
                        if (bean?.LANGUAGE_ID != Helper.getIntValueFromPrefs(this@DeepLinkArticleDetailActivity, "preferred_language").toString()){
                            bean?.LANGUAGE_ID=Helper.getIntValueFromPrefs(this@DeepLinkArticleDetailActivity, "preferred_language").toString()
                        }
                    }
                    else {
                        bean?.LANGUAGE_ID= "" + Helper.getIntValueFromPrefs(this@DeepLinkArticleDetailActivity, "preferred_language")
                    }

                    if (!bean?.type.isNullOrEmpty()){
                        // The comparison ignores case, so "GK" and "gk" count as the same type and
                        // leave type unchanged.
                        if (!bean?.type.equals(type,true))
                            type = "" + bean!!.type
                    }

                    getArticledataBody(bean!!,model,image_path)
                }

            } else {
                val intent = Intent(this, com.landevia.zalrira.android.activity.ui.activity.LoginActivity::class.java)

                intent.putExtra("screentype", "article")
                startActivityForResult(intent, 1234)
            }
        } else {
            val intent = Intent(this, com.landevia.zalrira.android.activity.ui.activity.LoginActivity::class.java)

            intent.putExtra("screentype", "article")
            startActivityForResult(intent, 1234)
        }
    }

    /**
     * Toggles the local download in "cabookmarks.txt". If the file already holds bean.ID, that
     * entry is removed, the file is rewritten and the method returns. Otherwise the request is
     * added through callforAddBookmark with the file's content, or "" when there is no file.
     * Exceptions are swallowed.
     */
    fun addremoveArticleBookmarkDetails(bookmark_request: ArticleBookmarkAddRequest,model: Login) {

        try {
            val bookmarksString: String

            //Reading previous saved bookmarks

            if (ApplicationUtil.fileExists(this@DeepLinkArticleDetailActivity,"cabookmarks.txt")){
                //reading from local

                bookmarksString = ApplicationUtil.readFile(this@DeepLinkArticleDetailActivity,"cabookmarks.txt")

                if (!bean?.ID.isNullOrEmpty()){

                        if (!bookmarksString.isNullOrEmpty()) {
                            if (ArticleBookmarkListResponse.hasId(bookmarksString, bean?.ID)) {

                                // Only "1" and "2" are kept when they match the preferred language; anything else is replaced by it
                                if (!bean?.LANGUAGE_ID.isNullOrEmpty() && (bean?.LANGUAGE_ID=="1" || bean?.LANGUAGE_ID=="2")){
                                    if (bean?.LANGUAGE_ID != Helper.getIntValueFromPrefs(this@DeepLinkArticleDetailActivity, "preferred_language").toString()){
                                        bean?.LANGUAGE_ID=Helper.getIntValueFromPrefs(this@DeepLinkArticleDetailActivity, "preferred_language").toString()
                                    }
                                }
                                else {
                                    bean?.LANGUAGE_ID= "" + Helper.getIntValueFromPrefs(this@DeepLinkArticleDetailActivity, "preferred_language")
                                }

                                if (bean != null) {
                                    if (!bean?.ID.isNullOrEmpty() && !bean?.LANGUAGE_ID.isNullOrEmpty()) {

                            //remove Bookmark**************************************************************************
                            val bookmark_listResp = BookmarkRemoveRequest(bean?.ID!!,model.getmEmail(),model.userID,bean?.LANGUAGE_ID!!)
                            val removelist: ArrayList<BookmarkRemoveRequest> = arrayListOf(bookmark_listResp)


                            val catbookmarks: ArticleBookmarkListResponse? = Gson().fromJson(
                                bookmarksString,
                                ArticleBookmarkListResponse::class.java
                            )

                            if (removelist.isNotEmpty() && !catbookmarks?.bookmarks.isNullOrEmpty()) {
                                // Example: removelist holds ID "123". The first bookmark with ID
                                // "123" is removed and the inner loop breaks, so one call removes
                                // one matching entry.
                                for (i in 0..removelist.size - 1) {
                                    for (j in 0..catbookmarks?.bookmarks?.size!! - 1) {
                                        if (catbookmarks?.bookmarks?.get(j)?.ID == removelist[i].ID) {
                                            catbookmarks?.bookmarks?.removeAt(j)
                                            break
                                        }
                                    }
                                }
                            }

                            // The list is written back even if no entry matched.
                            Helper.savejsonfile(
                                this@DeepLinkArticleDetailActivity,
                                Gson().toJson(catbookmarks),
                                "cabookmarks.txt"
                            )

                            // Analytics for the removal are sent only when title, date and author
                            // are all present.
                            if (bean!=null && bean?.TITLE != null && bean?.PUBLISH_DATE != null && bean?.AUTHOR != null)
                                sendGA4Eventshare(bean?.TITLE!!,bean?.PUBLISH_DATE!!,bean?.AUTHOR!!,bean?.ID!!,
                                    "download_remove")

                            Helper.sendCleverTapBookmarkEvent(
                                this@DeepLinkArticleDetailActivity,
                                "Download Removed",
                                "" + type,
                                bookmark_request.TITLE
                            )


                            // The download icon goes back to the not-downloaded image in both
                            // night and day mode.
                            binding.tbNotifyArticleDetails.ivDownloadToolbar?.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.clicktodownload,
                                    null
                                )
                            )


                            MyToast.getToast(
                                this@DeepLinkArticleDetailActivity,
                                resources?.getString(R.string.download_removed_successfully)
                            )

                                    }
                                }
                                // Reached whenever the ID was found, so a found entry never falls
                                // through to adding.
                                return
                            }

                        }

                }


                // bookmarksString may be empty here, and callforAddBookmark then starts a new
                // list.
                callforAddBookmark(bookmark_request,bookmarksString)

            }
            else {

                callforAddBookmark(bookmark_request,"")
            }

        } catch (e: Exception) {
            println("")
        }
    }

    /**
     * Summary, Body, Date and Author are dereferenced with !!. The new entry goes to index 0, so
     * the file is ordered newest first. If the content parses to an object without a bookmarks
     * list, nothing is added but the file is still written.
     */
    fun callforAddBookmark(bookmark_request: ArticleBookmarkAddRequest,fileContent:String?) {

        val bookmarkobj = bookmark_request.let{
            Bookmark(it.BOOKMARK_SECTION,it.ID,it.LANGUAGE_ID,it.THUMBNAIL_PATH,it.TITLE,it.TYPE,it.Summary!!,it.Body!!,it.Date!!,it.Author!!)
        }

        var catbookmarks: ArticleBookmarkListResponse? = null
        if (!fileContent.isNullOrEmpty()) {



            catbookmarks = Gson().fromJson(fileContent, ArticleBookmarkListResponse::class.java)

            catbookmarks?.bookmarks?.add(0,bookmarkobj)

        }
        else{
            val mainCatBookmarkList = arrayListOf<Bookmark>()
            mainCatBookmarkList.add(bookmarkobj)

            // With no previous content the file starts as a one-item list.
            catbookmarks=ArticleBookmarkListResponse(mainCatBookmarkList)
        }


        Helper.savejsonfile(
            this@DeepLinkArticleDetailActivity,
            Gson().toJson(catbookmarks),
            "cabookmarks.txt"
        )


        // The done icon has a night-mode variant.
        val is_nightmode=Helper.getBooleanValueFromPrefs(this@DeepLinkArticleDetailActivity, Constants.NIGHT_MODE)
        if (is_nightmode){
            binding.tbNotifyArticleDetails.ivDownloadToolbar?.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.done_dark,
                    null
                )
            )
        }else{
            binding.tbNotifyArticleDetails.ivDownloadToolbar?.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.done,
                    null
                )
            )
        }

        Helper.sendCleverTapBookmarkEvent(
            this@DeepLinkArticleDetailActivity,
            "Download Add",
            "" + type,
            bookmark_request.TITLE
        )

        // Unlike the removal path, this one also requires a non-null ID before sending analytics.
        if (bean!=null && bean?.TITLE != null && bean?.PUBLISH_DATE != null && bean?.AUTHOR != null && bean?.ID != null)
            sendGA4Eventshare(bean?.TITLE!!,bean?.PUBLISH_DATE!!,bean?.AUTHOR!!,bean?.ID!!,
                "download")

        MyToast.getToast(
            this@DeepLinkArticleDetailActivity,
            resources?.getString(R.string.download_saved_successfully)
        )

    }

    /**
     * Local database toggle. An existing row is deleted and the icon reset. Otherwise the row is
     * inserted unless DBHelper.getBookMarkTotalRows reports the limit as exceeded, and a bean
     * without an id shows the wait-for-load toast. Any exception is swallowed.
     */
    fun addtoBookmark() {
        try {
            val data =
                appDatabase?.bookMarksDao?.checkBookMarkStatus(bean?.getID())
            // The DAO is queried twice, and only the second result's size is used.
            if (data != null && appDatabase?.bookMarksDao?.checkBookMarkStatus(
                    bean?.getID()
                )!!.size > 0
            ) {
                binding.tbNotifyArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_bookmark,
                        null
                    )
                )

                bean?.let { DBHelper.deleteBookMarkArticle(this, it) }
                bean?.getID()?.let {
                    Helper.sendCleverTapBookmarkEvent(this, "del", "" + bean?.getID(), it)
                }
                MyToast.getToast(
                    this@DeepLinkArticleDetailActivity,
                    resources?.getString(R.string.bookmark_removed_successfully)
                )
                return
            }

            if (!bean?.getID()
                    .isNullOrEmpty()
            ) {
                val isMaxLimitExceeded = DBHelper.getBookMarkTotalRows(
                    this@DeepLinkArticleDetailActivity,
                    "article_doc_type"
                )
                if (!isMaxLimitExceeded) {
                    binding.tbNotifyArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_bookmark_red,
                            null
                        )
                    )
                    // doc_type is set on bean before the insert and is then reused in the
                    // analytics event.
                    bean?.doc_type = "article_doc_type"

                    bean?.let {
                        DBHelper.insertBookMarkRow(
                            this@DeepLinkArticleDetailActivity,
                            it,
                            "article_doc_type"
                        )
                    }

                    bean?.getID()?.let {
                        Helper.sendCleverTapBookmarkEvent(this, "Add", "" + bean?.doc_type, it)
                    }

                    MyToast.getToast(
                        this@DeepLinkArticleDetailActivity,
                        resources?.getString(R.string.bookmark_saved_successfully)
                    )
                } else MyToast.getToast(
                    this@DeepLinkArticleDetailActivity,
                    resources?.getString(R.string.max_limit_bookmark_crossed)
                )
            } else {
                MyToast.getToast(
                    this@DeepLinkArticleDetailActivity,
                    resources?.getString(R.string.wait_for_news_load)
                )
            }
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()

        try {
            if (shouldExecuteOnResume) {
                // Hide all ad containers and reload the top ads when coming back to the screen
                binding.bottomadscontainerNotify?.visibility = View.GONE
                binding.layoutContentNotify.adBottomBGLayout?.visibility = View.GONE
                binding.layoutContentNotify.newsDetailTopAdContainer?.visibility = View.GONE
                binding.layoutContentNotify.detailPageAdContainer?.visibility = View.GONE

                binding.layoutContentNotify.adBGLayout?.visibility = View.GONE
                showTopAds()

                shouldExecuteOnResume = false
            }
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()

        // Arms the next onResume to reload the ads.
        shouldExecuteOnResume = true
    }

    /**
     * Reads "amsfilenew_ver1.txt" only when either 300x250 id is missing. An empty or absent file
     * asks Helper.updateAmsJsonFile instead. initData runs afterwards unless something before it
     * throws, because the catch then skips it.
     */
    fun bindAmsData(suffix: String) {
        try {
            // Load ad unit ids from the cached file when they are missing
            if (Amd.getInstance().ca_detail_top_300x250
                    .isNullOrEmpty() || Amd.getInstance().ca_detail_bottom_300x250.isNullOrEmpty()
            ) {
                if (ApplicationUtil.fileExists(this, "amsfilenew_ver1.txt")) {
                    val jsonStr = ApplicationUtil.readFile(
                        this,
                        "amsfilenew_ver1.txt"
                    )
                    Log.e("check:::", "" + jsonStr)
                    if (!jsonStr.isNullOrEmpty()) Helper.bindAmsData(this, jsonStr)
                    else Helper.updateAmsJsonFile(this)
                } else {
                    Helper.updateAmsJsonFile(this)
                }
            }
            initData(suffix)
        } catch (e: Exception) {
        }

    }

    /**
     * Skipped for ad-free users. On success every returned recommendation is listed in rvOutbrain
     * and the title view is registered with the request. Failures are only logged.
     */
    private fun fetchOutBrainRecommendations(currentUrl: String, widgetId: String) {
        if (!Helper.getStringValuefromPrefs(mContext!!, "adfree")
                .equals(Constants.AD_FREE_STATUS_EXISTING, false)
        ) {
            Helper.outBrainRecommendations(currentUrl, widgetId, { recommendation, request ->
                run {
                    val noOfItems = recommendation.all.size
                    val array = ArrayList(recommendation.all)

                    val adapterOutBrainRecommendation =
                        AdapterOutBrainRecommendation(
                            array,
                            OutbrainItemClickListener(this@DeepLinkArticleDetailActivity),
                            mContext!!
                        )
                    binding.fwOutbrainArticleDetail.rvOutbrain?.layoutManager =
                        LinearLayoutManager(this@DeepLinkArticleDetailActivity)
                    binding.fwOutbrainArticleDetail.rvOutbrain?.setDivider(R.drawable.recycler_view_divider_dark)
                    binding.fwOutbrainArticleDetail.rvOutbrain?.adapter =
                        adapterOutBrainRecommendation
                    binding.fwOutbrainArticleDetail.rvOutbrain?.visibility = View.VISIBLE
                    obtextview?.visibility = View.VISIBLE
                    binding.fwOutbrainArticleDetail.rvOutbrain?.visibility = View.VISIBLE
                    Outbrain.registerOBTextView(obtextview, request)
                    Log.e("Outbrain", " size - " + noOfItems)
                }
            },
                { exception ->
                    Log.e("OutBrain::", " Error " + exception)
                })
        }
    }

    /**
     * Any exception from getApplicationInfo, including an unknown package name, gives false.
     */
    fun PackageManager.isAppInstalled(packageName: String): Boolean {
        return try {
            getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Without the file the icon is left as it was. An exception inside hasId counts as not
     * downloaded through runCatching.
     */
    private fun checkArticleDownloadStatus() {
        if (ApplicationUtil.fileExists(
                this,
                "cabookmarks.txt"
            )
        ) {
            val listString = ApplicationUtil.readFile(
                this,
                "cabookmarks.txt"
            )

            // Downloaded status is an exact check of the article ID against the saved entries.
            if (bean?.getID()
                    .isNullOrEmpty()
                    .not() && listString.isNullOrEmpty()
                    .not() && runCatching {
                        ArticleBookmarkListResponse.hasId(listString, bean?.ID)
                    }.getOrNull() == true
            ) {
                if (Helper.getBooleanValueFromPrefs(this, Constants.NIGHT_MODE)) {
                    binding.tbNotifyArticleDetails.ivDownloadToolbar?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.done_dark,
                            null
                        )
                    )
                } else {
                    binding.tbNotifyArticleDetails.ivDownloadToolbar?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.done,
                            null
                        )
                    )
                }
            } else if (Helper.getBooleanValueFromPrefs(this, Constants.NIGHT_MODE)) {
                binding.tbNotifyArticleDetails.ivDownloadToolbar?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.clicktodownload,
                        null
                    )
                )
            } else {
                binding.tbNotifyArticleDetails.ivDownloadToolbar?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.clicktodownload,
                        null
                    )
                )
            }
        }
    }

    /**
     * Without a login, or with an empty email, LoginActivity starts for a result with code 1234. A
     * request is built only when URL_TITLE is non-null, so otherwise nothing is sent even though
     * the toolbar icon has already flipped.
     */
    fun callforloginBookmarkOnline(ismocktest: Boolean) {
        if (!Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA).isNullOrEmpty()) {
            val model: Login = Gson().fromJson(
                    Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA),
                    Login::class.java
            )
            if (TextUtils.isEmpty(model.getmEmail())) {
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtra("screentype","article")
                startActivityForResult(intent, 1234)
            } else {//in case of user is login and book mark the news
                var bookmarkrequest: ArticleBookmarkAddRequestLatest? = null
                if (bean != null) {
                    // Align the article language with the preferred language
                    if (bean?.LANGUAGE_ID.isNullOrEmpty() || bean?.LANGUAGE_ID?.let {
                                (it == "1" || bean?.LANGUAGE_ID == "2")
                            } == false) {
                        bean?.LANGUAGE_ID = "" + Helper.getIntValueFromPrefs(this, "preferred_language")
                    } else {
                        if (bean?.LANGUAGE_ID?.equals("" + Helper.getIntValueFromPrefs(this, "preferred_language"),ignoreCase = false) == false) {
                            bean?.LANGUAGE_ID = "" + Helper.getIntValueFromPrefs(this, "preferred_language")
                        }
                    }
                    if (bean?.type.isNullOrEmpty()) {

                    } else {
                        if (bean?.type.equals(type,true) == false) {
                            type = "" + bean?.type
                        }
                    }
                    // Every field except ID is joined onto "", so null values are sent as the text
                    // "null".
                    if (bean?.URL_TITLE != null) {
                        bookmarkrequest = ArticleBookmarkAddRequestLatest("" + bean?.TITLE,""+bean?.URL_TITLE,""+bean?.THUMBNAIL_PATH,""+bean?.SUMMARY,Constants.siteName,model.getmEmail(),bean?.ID!!)
                    }
                    if (bookmarkrequest != null) {
                        addremoveArticleBookmarkDetailsBookmarkOnline(bookmarkrequest,model)
                    }
                }
            }
        } else {
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("screentype","article")
            startActivityForResult(intent, 1234)
        }
    }

    /**
     * Stops with a toast when offline. bean.isBookmarkonline, set by the status check or by an
     * earlier add or remove, decides the action: false sends an add and true sends a remove
     * through delete_bookmark_new.
     */
    fun addremoveArticleBookmarkDetailsBookmarkOnline(bookmark_request: ArticleBookmarkAddRequestLatest, model: Login) {
        try {
            if (!Utils.isInternetAvailable(this)) {
                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                return
            }

            // When no base URL is configured, bookmarkService stays null and neither add nor remove
            // runs.
            val bookmarkService = mHomeJSON?.items?.base_url_testchampion_new?.let {
                RestHttpApiClient.getClient1(
                    it)
                    .create(NetworkService::class.java)
            }

            if (bean != null) {
                if (bean?.ID.isNullOrEmpty()) {
                } else {
                    if (!bean!!.isBookmarkonline) {
                        if (bookmarkService != null) {
                            callforAddBookmarkOnline(bookmarkService, bookmark_request, "")
                        }
                    } else {
                        if (bookmarkService != null) {
                            var delete_bookmark_new: String? = mHomeJSON?.items?.delete_bookmark_new
                            if(delete_bookmark_new.isNullOrEmpty()) {
                                delete_bookmark_new = ""
                            }

                            // Align the article language with the preferred language
                            if (bean?.LANGUAGE_ID.isNullOrEmpty()|| bean?.LANGUAGE_ID?.let {
                                    (it == "1" || bean?.LANGUAGE_ID == "2")
                                } == false) {
                                bean?.LANGUAGE_ID =
                                        "" + Helper.getIntValueFromPrefs(this, "preferred_language")
                            } else {
                                if (bean?.LANGUAGE_ID?.equals(
                                        "" + Helper.getIntValueFromPrefs(
                                            this,
                                            "preferred_language"
                                        ),
                                        ignoreCase = false
                                    ) == false
                                ) {
                                    bean?.LANGUAGE_ID =
                                            "" + Helper.getIntValueFromPrefs(this, "preferred_language")
                                }
                            }
                            // The body carries the site name, the email and the article id. The
                            // language is aligned above but not sent.
                            if (!bean?.ID.isNullOrEmpty() && bean?.LANGUAGE_ID.isNullOrEmpty() == false) {
                                val brr = BookmarkRemoveRequestNew(Constants.siteName, model.getmEmail(), bean?.ID!!)
                                var respx = Gson().toJson(brr)
                                var res: Call<BookmarkSuccess>? = bookmarkService.removeBookmark1(delete_bookmark_new,
                                    RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), respx.toString())
                                )
                                // The progress view is shown only for removal, and every callback
                                // path hides it again.
                                binding.progresslayout.progressHome?.visibility=View.VISIBLE
                                res?.enqueue(object : Callback<BookmarkSuccess> {
                                    override fun onResponse(call: Call<BookmarkSuccess>, response: Response<BookmarkSuccess>) {
                                        binding.progresslayout.progressHome?.visibility=View.GONE
                                        if (response.isSuccessful && response.body() != null) {
                                            try {
                                                if (response.body() != null) {
                                                    if (response.body()?.data.isNullOrEmpty() == false) {
                                                        // Only a reply containing "Bookmark Deleted
                                                        // Successfully" clears the flag and resets the icon.
                                                        // Any other successful reply changes nothing and
                                                        // shows no message.
                                                        if (response.body()?.data?.contains("Bookmark Deleted Successfully") == true) {

                                                            bean?.isBookmarkonline = false
                                                            binding.tbNotifyArticleDetails.ivBookmarkToolbar?.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_bookmark, null))
                                                            Helper.sendCleverTapBookmarkEvent(
                                                                this@DeepLinkArticleDetailActivity,
                                                                "del",
                                                                ""+type,
                                                                bookmark_request.url)
                                                            if(bean?.TITLE != null && bean?.PUBLISH_DATE != null && bean?.AUTHOR != null) {
                                                                sendGA4Eventshare(
                                                                    bean!!.TITLE!!,
                                                                    bean!!.PUBLISH_DATE!!,
                                                                    bean!!.AUTHOR!!,
                                                                    bean!!.ID!!,
                                                                    "bookmark_delete"
                                                                )
                                                            }
                                                            MyToast.getToast(this@DeepLinkArticleDetailActivity, resources?.getString(R.string.bookmark_removed_successfully))
                                                        }
                                                    }
                                                }
                                            } catch (ex: Exception) {
                                            }
                                        } else {
                                            binding.progresslayout.progressHome?.visibility = View.GONE
                                            MyToast.getToast(
                                                    this@DeepLinkArticleDetailActivity,
                                                    getString(R.string.someerror)
                                            )
                                        }
                                    }

                                    override fun onFailure(call: Call<BookmarkSuccess>, t: Throwable) {
                                        println("error")
                                        binding.progresslayout.progressHome?.visibility = View.GONE
                                        MyToast.getToast(
                                                this@DeepLinkArticleDetailActivity,
                                                getString(R.string.someerror)
                                        )
                                    }
                                })
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            println("")
        }
    }

    /**
     * Sends one analytics event for a content action. Title and author pass through
     * Helper.validatedata, the date goes through Helper.convertDateforGa4, and the fields the
     * screen has no value for are fixed to "na".
     */
    private fun sendGA4Eventshare(
        title:String,
        publish_date:String,
        author:String,
        story_id:String,
        ctatext:String
    ){
        var bungle = Bundle()
        bungle.putString("cta_text",ctatext)
        bungle.putString("screen_Type","listing")
        bungle.putString("content_title", Helper.validatedata(title))
        bungle.putString("sub_category","na")
        bungle.putString("category", Helper.validatedata("na"))
        bungle.putString("publish_date", Helper.convertDateforGa4(publish_date))
        bungle.putString("update_date","na")
        bungle.putString("author", Helper.validatedata(author))
        bungle.putString("story_id", story_id)
        bungle.putString("select_type","article")
        Helper.sendGA4ScreenEvent(this, bungle, "content_icon_interaction")
    }


    //-------------------------------section for initialization and variable declarations---------------------------------------

    fun callforAddBookmarkOnline(
        networkService: NetworkService,
        bookmark_request: ArticleBookmarkAddRequestLatest,
        fileContent: String?
    )
    {
        // An unset add path becomes "", so the request goes to the service base URL itself.
        var bookmarkAdd = mHomeJSON?.items?.add_bookmark_new;
        var add_url = ""
        if (!bookmarkAdd.isNullOrEmpty())
            add_url = mHomeJSON?.items?.add_bookmark_new!!
        else
            add_url = ""
        val json = Gson().toJson(bookmark_request)
        val bodyRequest: RequestBody =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json!!)
        println("bookmark request =$json")
        networkService.addBookmark1(add_url, bodyRequest)?.enqueue(object :
            Callback<BookmarkSuccess> {
            override fun onResponse(

                call: Call<BookmarkSuccess>,
                response: Response<BookmarkSuccess>
            ) {

                if (response.isSuccessful && response.body() != null) {
                    try {

                        // "SUCCESS" is checked first: the flag becomes true, the icon turns red
                        // and events and a toast follow. "Already Bookmarked" also sets the flag
                        // and the red icon, with a plain toast. Any other reply shows the generic
                        // error.
                        if ((response.body() != null) && !response.body()?.data.isNullOrEmpty() && (response.body()?.data!!.contains("SUCCESS"))
                        ) {
                            bean!!.bookmarkonline = true
                            binding.tbNotifyArticleDetails.ivBookmarkToolbar.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.ic_bookmark_red,
                                    null
                                )
                            )

                            Helper.sendCleverTapBookmarkEvent(
                                this@DeepLinkArticleDetailActivity,
                                "Add Bookmark",
                                "" + type,
                                bookmark_request.url
                            )
                            if ((bean != null) && (bean!!.TITLE != null) && (bean!!.PUBLISH_DATE != null) && (bean!!.AUTHOR != null)) {
                                sendGA4Eventshare(
                                    bean!!.TITLE!!,
                                    bean!!.PUBLISH_DATE!!,
                                    bean!!.AUTHOR!!,
                                    bean!!.ID,
                                    "bookmark_add"
                                )
                            }
                            MyToast.getToast(
                                this@DeepLinkArticleDetailActivity,
                                resources?.getString(R.string.bookmark_saved_successfully)
                            )
                        } else if ((response.body() != null) && !response.body()?.data.isNullOrEmpty() && (response.body()?.data!!.contains(
                                "Already Bookmarked"
                            ))
                        ) {
                            println("Already Bookmarked=" + bean!!.ID)
                            MyToast.getToast(
                                this@DeepLinkArticleDetailActivity,
                                "Already Bookmarked"
                            )

                            bean?.bookmarkonline = true
                            binding.tbNotifyArticleDetails.ivBookmarkToolbar.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.ic_bookmark_red,
                                    null
                                )
                            )

                        } else {
                            // The flag and icon are left as they were, so the icon may still show
                            // the state the click flipped it to.
                            MyToast.getToast(
                                this@DeepLinkArticleDetailActivity,
                                getString(R.string.someerror)
                            )
                        }
                    } catch (e: Exception) {
                        MyToast.getToast(
                            this@DeepLinkArticleDetailActivity,
                            getString(R.string.someerror)
                        )
                        println("")
                    }
                } else {
                    MyToast.getToast(
                        this@DeepLinkArticleDetailActivity,
                        getString(R.string.someerror)
                    )
                }
            }

            override fun onFailure(call: Call<BookmarkSuccess>, t: Throwable) {
                println("error")
                MyToast.getToast(this@DeepLinkArticleDetailActivity, getString(R.string.someerror))
            }
        })
    }

    //-----------------------------------section for data loading ----------------------------------------------
    private fun getArticledataBody(
        bean: Doc,
        model: Login,
        str_imagepath: String
    ) {

        // Fetches the article again in the preferred language. The response supplies BODY and
        // PUBLISH_DATE, while the other fields come from the passed bean, and the result is the
        // local download request for addremoveArticleBookmarkDetails.
        try {
            if (!Utils.isInternetAvailable(this)) {
                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                return
            }


            var apiInterface: NetworkService? = null
            apiInterface = mHomeJSON?.items?.baseUrlCA?.let {
                RestHttpApiClient.getClient(it).create(NetworkService::class.java)
            }


            try {
                // The GK path is used when bean.type is "gk" or when type is "gkbycategory". Both
                // comparisons are case-sensitive.
                if (bean.type.equals("gk") || type!!.equals("gkbycategory"))
                    subUrl =
                        if (mHomeJSON?.items?.url_detail_gk.isNullOrEmpty()) Constants.DETAIL_URL_GK else mHomeJSON?.items?.url_detail_gk!!
                else
                    subUrl =
                        if (mHomeJSON?.items?.url_detail_ca.isNullOrEmpty()) Constants.DETAIL_URL_CA else mHomeJSON?.items?.url_detail_ca!!
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (subUrl.isNullOrEmpty()) {
                Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
            } else {
                var singleUser: Observable<MainResponse>? = null
                var str_data: String? = ""
                // Example: when the preference equals Constants.KEY_LANG_ENGLISH the URL is
                // subUrl, then the ID, then "&lang=" and that constant. Any other preference uses
                // Constants.KEY_LANG_Hindi.
                str_data =
                    if (Helper.getIntValueFromPrefs(this, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                        subUrl!! + "" + bean.ID + "&lang=" + Constants.KEY_LANG_ENGLISH
                    } else {
                        subUrl!! + "" + bean.ID + "&lang=" + Constants.KEY_LANG_Hindi
                    }
                if (apiInterface != null) {
                    singleUser = apiInterface.getFeedData(str_data.toString())
                }
                if (singleUser != null) {
                    singleUser.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
                        }.doOnComplete {
                        }.doOnError {
                            // Errors show a toast here and are also passed to
                            // ProviderUtitlity.onErrorLogAndRethrow.
                            Toast.makeText(this, R.string.someerror, Toast.LENGTH_SHORT).show()
                        }.subscribe({ response ->
                            try {
                                val mResponse: MainResponse? = response
                                if ((mResponse != null) && (mResponse.responseData != null) && (mResponse.responseData!!.docs != null) && !mResponse.responseData!!.docs!!
                                        .isEmpty()
                                ) {
                                    // Only the body and publish date come from the response. ID,
                                    // language, title, summary and author are taken from the
                                    // passed bean and dereferenced with !!.
                                    val st = mResponse.responseData!!.docs!![0]
                                    addremoveArticleBookmarkDetails(
                                        ArticleBookmarkAddRequest(
                                            "article_doc_type",
                                            model.getmEmail(),
                                            model.userID!!,
                                            bean.ID!!,
                                            bean.LANGUAGE_ID!!,
                                            str_imagepath,
                                            bean.TITLE!!,
                                            type!!,
                                            bean.SUMMARY!!,
                                            st?.BODY!!,
                                            st?.PUBLISH_DATE!!,
                                            bean.AUTHOR!!
                                        ), model
                                    )
                                } else {
                                    Toast.makeText(this, R.string.someerror, Toast.LENGTH_SHORT).show()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }, ProviderUtitlity.onErrorLogAndRethrow())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sendGA4Event(context: Context?, title: String) {
        val bundle: Bundle = Bundle()
        bundle.putString("content_title", title)
        // Example: a 120-character title is sent as its first 99 characters. The value put above
        // is always overwritten by one of these branches.
        if (title.length > 99) {
            val my_title = title.substring(0, 99)
            bundle.putString("content_title", my_title)
        } else {
            bundle.putString("content_title", title)
        }
        bundle.putString("screen_Type", "detail_screen")
        context?.let { Helper.sendGA4ScreenEvent(it, bundle, "alert_click") }
        sengGA4ScreenView(this@DeepLinkArticleDetailActivity)
    }

    //-----------------------------------section for data loading ----------------------------------------------



    private fun sengGA4ScreenView(context: Context) {
        // Each field whose conversion throws falls back to "na", so one bad value does not drop
        // the whole screen view.
        val screenView = Bundle()
        screenView.putString("screen_name", "detail_screen")
        screenView.putString("screen_class", javaClass.getName())
        screenView.putString("screen_Type", "detail")
        try {
            screenView.putString("publish_date", Helper.convertDateforGa4(bean?.PUBLISH_DATE))
        } catch (ex: Exception) {
            screenView.putString("publish_date", "na")
        }
        screenView.putString("update_date", "na")
        screenView.putString("category", "na")
        try {
            screenView.putString("author", Helper.validatedata(bean?.AUTHOR))
        } catch (exx: Exception) {
            screenView.putString("author", "na")
        }
        try {
            screenView.putString("story_id", Helper.validatedata(bean?.ID))
        } catch (exxx: Exception) {
            screenView.putString("story_id", "na")
        }
        screenView.putString("sub_category", "na")
        try {
            // Titles are cut to 99 characters for analytics
            if (Helper.validatedata(bean?.TITLE)!!.length > 99) {
                val yourtilte = Helper.validatedata(bean?.TITLE)!!.substring(0, 99)
                screenView.putString("content_title", yourtilte)
            } else {
                screenView.putString("content_title", Helper.validatedata(bean?.TITLE))
            }
        } catch (exxxx: Exception) {
            screenView.putString("content_title", "na")
        }
        screenView.putString("select_type", "article")
        screenView.putString("word_count", "na")
        Helper.sendGA4DefaultScreenView(context, screenView, true)
    }

    inner class MyWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Each finished page scrolls the article back to the top.
            binding.nestedscrollNotify?.fullScroll(ScrollView.FOCUS_UP)
        }

        /**
         * The platform calls this String overload before API 24. It hands every URL to an external
         * VIEW intent and returns true so the WebView does not load it.
         */
        override fun shouldOverrideUrlLoading(view: WebView, requestUrl: String): Boolean {
            Log.i("loading", requestUrl + "")
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(requestUrl)))
            return true
        }

        /**
         * From API 24 only http and https URLs go to Helper.clickWebUrl. Any other scheme returns
         * false and is left to the WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView, req: WebResourceRequest): Boolean {
            val url = req.url.toString()
            var webloading = false
            if (url.startsWith("http")) {
                webloading = true
                Helper.clickWebUrl(this@DeepLinkArticleDetailActivity, view, url)
            }
            return webloading
        }
    }

    class WebAppInterface(var mContext: Context, var webView: WebView) {

        @JavascriptInterface
        fun showToast(top: String?) {
            // The toast uses the application context. The cast below needs mContext to be an
            // Activity, or it throws.
            Toast.makeText(mContext.applicationContext, top, Toast.LENGTH_SHORT).show()
            (this.mContext as Activity).runOnUiThread {
            }
        }
    }
}
