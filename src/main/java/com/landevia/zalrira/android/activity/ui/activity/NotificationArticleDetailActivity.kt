/*
 * Shows one article fetched by id, with font size, share, bookmark, error report, Outbrain
 * recommendations and ads. onCreate reads the extras and the home JSON, taken from the application
 * object or from a saved file, which supplies every base URL and endpoint path used here. It then
 * wires the toolbar, adds a web view and calls initData. initData builds the detail request with
 * Retrofit and RxJava, and initDataResponse keeps the first returned doc in bean. changeFontSize
 * renders bean, and share, bookmark and report all need it. The bookmark flow detours through
 * LoginActivity and resumes in onActivityResult.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.webkit.WebChromeClient
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.appinterface.clickonitem
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequest
import com.landevia.zalrira.android.activity.data.model.BookmarkRemoveRequest
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.feed.MainResponse
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.NotificationArticleDetailBinding
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.AdapterOutBrainRecommendation
import com.landevia.zalrira.android.activity.ui.fragment.ReportErrorDialogFragment
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.landevia.zalrira.android.activity.utility.NewsWebView
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils
import com.outbrain.OBSDK.Outbrain
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * One article opened from a push ("id" type), the notification feed or an article link inside a
 * web view. Extras: "data" is the article id, usually with its language suffix ("<id>_1" or
 * "<id>_2&lang=2"); "type" picks the detail feed (GK, TrendingNews, anything else current
 * affairs); "title" is the notification text; "coming_4m_notify" marks a push, after which back
 * opens the home screen.
 */
class NotificationArticleDetailActivity : ActivityBase(), clickonitem {

    private lateinit var binding: NotificationArticleDetailBinding
    /**
     * Set to this in onCreate before addWebView and the ad helpers use it.
     */
    private var mContext: Context? = null
    /**
     * Source of baseUrlCA, the detail paths and the bookmark base and endpoints; without its
     * items, fetching and bookmarking stop with a try-again toast.
     */
    private var mHomeJSON: RootJsonCategory? = null
    /**
     * Created by addWebView; Helper.showTextWithAd may return another instance, which then
     * replaces this one.
     */
    var mWebViewNewsDetail: NewsWebView? = null

    /**
     * getStringExtra yields null for a missing extra and overwrites this empty default, so
     * initData treats null and empty alike.
     */
    var data: String? = Constants.EMPTY
    var type: String? = Constants.EMPTY
    var title: String? = Constants.EMPTY
    var coming_4m = false

    /**
     * Null until the first successful response; share, bookmark and report return quietly while it
     * is null.
     */
    private var bean: Doc? = null
    /**
     * Starts false each time the screen opens and changes only after a bookmark response whose
     * message contains "Successfully", so the first tap always asks to add.
     */
    private var isBookmarked = false
    /**
     * Time of the last accepted share tap, on the elapsedRealtime clock, which counts from boot
     * and does not jump when the wall clock is changed.
     */
    private var mLastClickTime: Long = 0
    private val DEEP_LINK_URL = "https://articlelinks.example"
    /**
     * Indexes 0, 1 and 2 are saved directly as FONT_SIZE, and changeFontSize maps them to small,
     * medium and large.
     */
    private val items: Array<CharSequence?> = arrayOf(" Small ", " Medium ", " Large ")
    /**
     * Kept in a field so the choice callback in openDialogforChangefontsize can dismiss it.
     */
    var fontdialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationArticleDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this

        if (intent != null) {
            data = intent.getStringExtra("data")
            type = intent.getStringExtra("type")
            title = intent.getStringExtra("title")
            coming_4m = intent.getBooleanExtra("coming_4m_notify", false)
        }
        // Falls back to parsing homejsonnew_ver1.txt with Gson only when the application copy has
        // no items; an empty file leaves the application value in place.
        mHomeJSON = caapplication.getInstance()?.mHomeJsonFile
        if (mHomeJSON?.items == null && ApplicationUtil.fileExists(this, "homejsonnew_ver1.txt")) {
            val homejson = ApplicationUtil.readFile(this, "homejsonnew_ver1.txt")
            if (!homejson.isNullOrEmpty()) {
                mHomeJSON = Gson().fromJson(homejson, RootJsonCategory::class.java)
            }
        }

        changeToolbarForArticleDetail()
        // A null or empty title shows the app name instead.
        binding.tbNotifyArticleDetails.tvTitleToolbar.text =
            if (!TextUtils.isEmpty(title)) title else resources.getString(R.string.app_name)
        // Both the arrow and its container go through onBackPressed, so the push case still opens
        // the home screen.
        binding.tbNotifyArticleDetails.ivBackToolbar.setOnClickListener { onBackPressed() }
        binding.tbNotifyArticleDetails.rlNavigation.setOnClickListener { onBackPressed() }
        binding.tbNotifyArticleDetails.ivFontsizeToolbar.setOnClickListener { openDialogforChangefontsize() }
        binding.tbNotifyArticleDetails.ivShareToolbar.setOnClickListener {
            // A second tap within 2000 ms is ignored.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) return@setOnClickListener
            mLastClickTime = SystemClock.elapsedRealtime()
            shareArticle(bean)
        }
        // Bookmarking first passes the login check in callforlogin.
        binding.tbNotifyArticleDetails.ivBookmarkToolbar.setOnClickListener { callforlogin() }
        binding.tbNotifyArticleDetails.ivReportToolbar.setOnClickListener { reportError() }
        binding.btnReportErrorNotify.setOnClickListener { reportError() }
        // Opens the Outbrain about page in a viewer; nothing happens when the SDK returns no URL.
        binding.fwOutbrainArticleDetail.obIvLogo.setOnClickListener {
            val aboutUrl = Outbrain.getOutbrainAboutURL()
            if (!aboutUrl.isNullOrEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(aboutUrl)))
        }
        binding.srlRefreshArticleDetailNotify.setOnRefreshListener {
            // The swipe spinner is cleared at once; the progress bar inside the content shows the
            // reload instead.
            binding.srlRefreshArticleDetailNotify.isRefreshing = false
            initData()
        }
        // Must come before initData, because changeFontSize hands mWebViewNewsDetail to
        // Helper.showTextWithAd when the response arrives.
        addWebView()

        initData()
    }

    fun addWebView() {
        mWebViewNewsDetail = NewsWebView(mContext)
        binding.layoutContentNotify.rlWebviewContainer.addView(mWebViewNewsDetail)
        mWebViewNewsDetail!!.webChromeClient = WebChromeClient()
        // The article body is rendered into this view as HTML, so JavaScript and DOM storage are
        // turned on.
        mWebViewNewsDetail!!.settings.domStorageEnabled = true
        mWebViewNewsDetail!!.settings.javaScriptEnabled = true
    }

    /**
     * The detail path is chosen by type: GK articles use url_detail_gk, trending news
     * trending_details, everything else url_detail_ca (each with its constant as fallback). An id
     * passed without its language suffix gets "&lang=" and the preferred language.
     */
    private fun initData() {
        // Checks run in order: id, connectivity, base URL. Each failure toasts and returns without
        // a request.
        if (data.isNullOrEmpty()) {
            Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
            return
        }
        if (!Utils.isInternetAvailable(this)) {
            // Without a connection the offline label shows and the progress bar is hidden.
            binding.tvNoInternetLabelNotify.visibility = View.VISIBLE
            binding.layoutContentNotify.pgbarNewsDetail.visibility = View.GONE
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }
        val baseUrlCA = mHomeJSON?.items?.baseUrlCA
        if (baseUrlCA.isNullOrEmpty()) {
            Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
            return
        }
        binding.tvNoInternetLabelNotify.visibility = View.GONE
        // Example: a null type makes equals(…, true) false and lands in the else branch.
        // "trendingnews" matches case-insensitively, but with empty trending_details it also falls
        // to the else branch, using url_detail_ca or DETAIL_URL_CA.
        val subUrl = when {
            type.equals("GK", true) ->
                if (mHomeJSON?.items?.url_detail_gk.isNullOrEmpty()) Constants.DETAIL_URL_GK else mHomeJSON?.items?.url_detail_gk!!
            type.equals("TrendingNews", true) && !mHomeJSON?.items?.trending_details.isNullOrEmpty() ->
                mHomeJSON?.items?.trending_details!!
            else ->
                if (mHomeJSON?.items?.url_detail_ca.isNullOrEmpty()) Constants.DETAIL_URL_CA else mHomeJSON?.items?.url_detail_ca!!
        }
        // Example: " 456_1 " trims to "456_1" and is sent unchanged. "456" becomes "456&lang="
        // plus the English key when the preference equals KEY_LANG_ENGLISH; any other stored value
        // picks the Hindi key.
        var id = data!!.trim()
        if (!id.contains("_")) {
            id = id + "&lang=" + if (Helper.getIntValueFromPrefs(this, "preferred_language") == Constants.KEY_LANG_ENGLISH)
                Constants.KEY_LANG_ENGLISH else Constants.KEY_LANG_Hindi
        }
        // The request path is subUrl followed directly by id, relative to baseUrlCA. Work runs on
        // the io scheduler and results arrive on the main thread, where the views can be touched.
        RestHttpApiClient.getClient(baseUrlCA).create(NetworkService::class.java)
            .getFeedData(subUrl + id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The progress bar is hidden again by completion, by an error, by an empty
                // response, or by the finally in changeFontSize.
                binding.layoutContentNotify.pgbarNewsDetail.visibility = View.VISIBLE
            }
            .doOnComplete {
                binding.layoutContentNotify.pgbarNewsDetail.visibility = View.GONE
            }
            .doOnError {
                binding.layoutContentNotify.pgbarNewsDetail.visibility = View.GONE
                Toast.makeText(this, R.string.someerror, Toast.LENGTH_SHORT).show()
            }
            .subscribe({ response -> initDataResponse(response) }, ProviderUtitlity.onErrorLogAndRethrow())
    }

    private fun initDataResponse(response: MainResponse?) {
        // A null response, null responseData and null or empty docs all count as no data.
        val docs = response?.responseData?.docs
        if (docs.isNullOrEmpty()) {
            binding.layoutContentNotify.pgbarNewsDetail.visibility = View.GONE
            Toast.makeText(this, R.string.no_data_available, Toast.LENGTH_SHORT).show()
            return
        }
        // Only the first doc is shown.
        bean = docs[0]
        changeFontSize(Helper.getIntValueFromPrefswebView(this, Constants.FONT_SIZE))
        // Related reading from Outbrain, for users who are not ad-free.
        val pageUrl = if (!bean?.SHARE_URL.isNullOrEmpty()) bean?.SHARE_URL else bean?.URL_TITLE
        // Recommendations are requested for SHARE_URL, or for URL_TITLE when it is empty; with
        // neither, no request is made.
        if (!pageUrl.isNullOrEmpty()) fetchOutBrainRecommendations(pageUrl, "SDK_3")
        // Runs after bean is set, so the quiz check in showTopAds sees this doc.
        showTopAds()
    }

    /**
     * Fills the article layout; textSize 0 is small, 1 medium, anything else large.
     */
    private fun changeFontSize(textSize: Int) {
        // With no doc this returns before the try, so the finally does not hide the progress bar.
        val doc = bean ?: return
        try {
            val image = if (!doc.PATH.isNullOrEmpty() && doc.PATH.contains("https://")) doc.PATH else doc.THUMBNAIL_PATH
            if (!image.isNullOrEmpty()) {
                Picasso.get().load(image).into(binding.layoutContentNotify.ivArticleDetailLayout)
            }
            // Example: textSize 2, or any unexpected value such as 5, gives the 18 sp title and a
            // body size of 24.
            val titleSize = when (textSize) {
                0 -> R.dimen.size_12_sp
                1 -> R.dimen.size_15_sp
                else -> R.dimen.size_18_sp
            }
            // getDimensionPixelSize has already converted sp to pixels, so the PX unit avoids
            // scaling twice.
            binding.layoutContentNotify.tvTitleArticleDetailLayout.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(titleSize).toFloat()
            )
            binding.layoutContentNotify.tvTitleArticleDetailLayout.text = doc.TITLE
            // Time and author are only ever made visible here; when empty they keep the visibility
            // the layout gives them.
            if (!doc.PUBLISH_DATE.isNullOrEmpty()) {
                binding.layoutContentNotify.tvTimeArticleDetailLayout.text = Helper.convertDate(doc.PUBLISH_DATE)
                binding.layoutContentNotify.tvTimeArticleDetailLayout.visibility = View.VISIBLE
            }
            if (!doc.AUTHOR.isNullOrEmpty()) {
                binding.layoutContentNotify.tvAuthorArticleDetailLayout.text = doc.AUTHOR
                binding.layoutContentNotify.tvAuthorArticleDetailLayout.visibility = View.VISIBLE
            }
            if (!doc.QUIZ_ID.isNullOrEmpty()) {
                // A quiz article shows its start button instead of a body.
                binding.layoutContentNotify.llStartQuizNewsDetail.visibility = View.VISIBLE
                binding.layoutContentNotify.tvStartQuizNewsDetail.visibility = View.VISIBLE
                binding.layoutContentNotify.tvStartQuizNewsDetail.setOnClickListener {
                    // The quiz opens with type "quiz"; a missing title is sent as "".
                    callforQuizDetails("quiz", doc.QUIZ_ID, doc.TITLE ?: "")
                }
                binding.layoutContentNotify.rlWebviewContainer.visibility = View.GONE
                // Quiz articles hide the body container and the report button.
                binding.tbNotifyArticleDetails.rlReportToolbar.visibility = View.GONE
            } else {
                binding.layoutContentNotify.llStartQuizNewsDetail.visibility = View.GONE
                binding.layoutContentNotify.tvStartQuizNewsDetail.visibility = View.GONE
                // Body size follows the same choice as the title: 16, 18 or 24. A null result from
                // the helper keeps the current view.
                mWebViewNewsDetail = Helper.showTextWithAd(
                    mContext, if (textSize == 0) 16 else if (textSize == 1) 18 else 24, doc.BODY, mWebViewNewsDetail
                ) ?: mWebViewNewsDetail
                binding.layoutContentNotify.rlWebviewContainer.visibility = View.VISIBLE
                binding.tbNotifyArticleDetails.rlReportToolbar.visibility = View.VISIBLE
            }
            if (!doc.SUMMARY.isNullOrEmpty()) {
                binding.layoutContentNotify.llQuickDigest.visibility = View.VISIBLE
                // The summary is parsed as HTML, in compact mode from API 24 on.
                binding.layoutContentNotify.tvSummaryQuickDigest.text =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(doc.SUMMARY.trim(), Html.FROM_HTML_MODE_COMPACT)
                    else Html.fromHtml(doc.SUMMARY.trim())
            } else {
                binding.layoutContentNotify.llQuickDigest.visibility = View.GONE
            }
        } catch (e: Exception) {
            // Any rendering failure is only printed, leaving the layout filled up to the failing
            // step, and the finally still hides the progress bar.
            e.printStackTrace()
        } finally {
            binding.layoutContentNotify.pgbarNewsDetail.visibility = View.GONE
        }
    }

    /**
     * The article quiz needs a login with an email; without one the login screen opens.
     */
    fun callforQuizDetails(type: String, testid: String, title: String) {
        // The login is stored as JSON in preferences; no stored login or a blank email both lead
        // to the login screen.
        val loginJson = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
        val model = if (loginJson.isNullOrEmpty()) null else Gson().fromJson(loginJson, Login::class.java)
        if (model != null && !TextUtils.isEmpty(model.getmEmail())) {
            val quizIntent = Intent(this, QuizDetailActivity::class.java)
            quizIntent.putExtra("quizid", testid)
            quizIntent.putExtra("title", title)
            quizIntent.putExtra("type", type)
            quizIntent.putExtra("quiz_type", "article_quiz")
            startActivity(quizIntent)
        } else {
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("screentype", "quiz")
            // If a LoginActivity is already in the task, the activities above it are closed and
            // that instance is reused.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }

    private fun fetchOutBrainRecommendations(currentUrl: String, widgetId: String) {
        // Ad-free users get no recommendations; a missing preference does not match and counts as
        // not ad-free.
        if (Helper.getStringValuefromPrefs(this, "adfree").equals(Constants.AD_FREE_STATUS_EXISTING)) return
        // On success, every recommendation fills the list and the title view is registered with
        // the request. On failure the exception is only printed and the list stays hidden.
        Helper.outBrainRecommendations(currentUrl, widgetId, { recommendation, request ->
            val adapter = AdapterOutBrainRecommendation(
                ArrayList(recommendation.all),
                NotificationArticleDetailActivityOutBrainItemClickListener(this),
                this
            )
            binding.fwOutbrainArticleDetail.rvOutbrain.layoutManager = LinearLayoutManager(this)
            binding.fwOutbrainArticleDetail.rvOutbrain.adapter = adapter
            binding.fwOutbrainArticleDetail.rvOutbrain.visibility = View.VISIBLE
            binding.fwOutbrainArticleDetail.tvOutbraintitle.visibility = View.VISIBLE
            Outbrain.registerOBTextView(binding.fwOutbrainArticleDetail.tvOutbraintitle, request)
        }, { exception ->
            exception?.printStackTrace()
        })
    }

    private fun showTopAds() {
        if (Helper.getStringValuefromPrefs(this, "adfree").equals(Constants.AD_FREE_STATUS_EXISTING)) return
        try {
            // The sticky banner goes in for every user who is not ad-free.
            Helper.showStickyAds(mContext, binding.bottomadscontainerNotify, Amd.getInstance().ca_detail_sticky_320x50, "notification", "")
            // The 300x250 ad needs a non-empty unit id other than "N/A" and an article that is not
            // a quiz.
            if (!TextUtils.isEmpty(Amd.getInstance().ca_detail_top_300x250) && Amd.getInstance().ca_detail_top_300x250 != "N/A"
                && bean?.QUIZ_ID.isNullOrEmpty()
            ) {
                Helper.showAds300x250(
                    mContext, binding.layoutContentNotify.newsDetailTopAdContainer,
                    Amd.getInstance().ca_detail_top_300x250, binding.layoutContentNotify.adBGLayout, "notification"
                )
            }
        } catch (ignored: Exception) {
        }
    }

    private fun reportError() {
        // Needs a loaded doc and a connection; without a doc the tap does nothing.
        val doc = bean ?: return
        if (!Helper.isConnected(this)) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }
        // Example: ID 42 and TITLE "Budget" give "Article id 42\nArticle Title Budget".
        val errorDetails = StringBuffer().append("Article id ").append(doc.ID).append("\n")
            .append("Article Title ").append(doc.TITLE)
        ReportErrorDialogFragment.newInstance(errorDetails, this).show(supportFragmentManager, "error_report")
    }

    fun openDialogforChangefontsize() {
        // The saved size is pre-selected in the dialog.
        val checkedItem = Helper.getIntValueFromPrefswebView(this, Constants.FONT_SIZE)
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Select Font Size")
        // A choice is saved, re-renders the whole article at once, and closes the dialog.
        builder.setSingleChoiceItems(items, checkedItem) { _, item ->
            Helper.saveIntValueInPrefswebView(this, Constants.FONT_SIZE, item)
            changeFontSize(item)
            fontdialog?.dismiss()
        }
        fontdialog = builder.create()
        fontdialog?.show()
    }

    fun shareArticle(movie: Doc?) {
        if (movie == null) return
        // Without URL_TITLE the text is shared as plain text: title, the body with HTML markup
        // dropped, a promo line and the store link. Otherwise Helper.buildDeepLink shares a link
        // built on DEEP_LINK_URL.
        if (TextUtils.isEmpty(movie.URL_TITLE)) {
            val text = movie.TITLE + "\n" + Html.fromHtml(movie.BODY ?: "") +
                    "\n\nTo Read More Download #1 Current Affairs App \n\n" + Constants.APP_GOOGLE_PLAY_URL
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sub: " + movie.TITLE)
            sendIntent.putExtra(Intent.EXTRA_TEXT, text)
            startActivity(Intent.createChooser(sendIntent, "Share this Article"))
        } else {
            Helper.buildDeepLink(this, DEEP_LINK_URL, movie)
        }
    }

    /**
     * Bookmarking needs a login with an email; without one the login screen opens.
     */
    fun callforlogin() {
        val doc = bean ?: return
        val loginJson = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
        val model = if (loginJson.isNullOrEmpty()) null else Gson().fromJson(loginJson, Login::class.java)
        // Not logged in: the login screen opens for result 1234, and onActivityResult reruns this
        // method on RESULT_OK.
        if (model == null || TextUtils.isEmpty(model.getmEmail())) {
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("screentype", "article")
            startActivityForResult(intent, 1234)
            return
        }
        // The stored language is kept only when it is the preferred one.
        doc.LANGUAGE_ID = "" + Helper.getIntValueFromPrefs(this, "preferred_language")
        // The saved image prefers THUMBNAIL_PATH, the reverse of the order used for display.
        val image = if (!doc.THUMBNAIL_PATH.isNullOrEmpty()) doc.THUMBNAIL_PATH else doc.PATH ?: ""
        // Without a doc type, GK screens save "gk" and every other type saves "ca".
        val docType = if (!doc.type.isNullOrEmpty()) doc.type else if (type.equals("GK", true)) "gk" else "ca"
        val request = ArticleBookmarkAddRequest(
            "article_doc_type", model.getmEmail(), model.userID ?: "", doc.ID ?: "", doc.LANGUAGE_ID,
            image, doc.TITLE ?: "", docType, doc.SUMMARY ?: "", doc.BODY ?: "", doc.PUBLISH_DATE ?: "", doc.AUTHOR ?: ""
        )
        addremoveArticleBookmarkDetails(request, model)
    }

    /**
     * Toggles the bookmark on the server: removes it when this screen has it bookmarked,
     * otherwise adds it through callforAddBookmark.
     */
    fun addremoveArticleBookmarkDetails(bookmark_request: ArticleBookmarkAddRequest, model: Login) {
        // Not bookmarked on this screen means add; only a bookmark made here can be removed.
        if (!isBookmarked) {
            callforAddBookmark(bookmark_request)
            return
        }
        val service = bookmarkService() ?: return
        // The remove endpoint takes a JSON array with a single entry, built from the add request's
        // ID and LANGUAGE_ID.
        val removeList = arrayListOf(
            BookmarkRemoveRequest(bookmark_request.ID, model.getmEmail(), model.userID ?: "", bookmark_request.LANGUAGE_ID)
        )
        // A missing delete_bookmark path is sent as "".
        service.removeBookmark(mHomeJSON?.items?.delete_bookmark ?: "", Gson().toJson(removeList))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(NotificationArticleDetailActivityAddremoveArticleBookmarkDetails1)
            .doOnError(NotificationArticleDetailActivityAddremoveArticleBookmarkDetails3)
            .subscribe({ result ->
                if (result?.message?.contains("Successfully") == true) {
                    // State changes only when the message contains "Successfully"; any other
                    // message changes nothing and shows nothing, while a failure shows try_again.
                    isBookmarked = false
                    showBookmarkIcon()
                    MyToast.getToast(this, resources.getString(R.string.bookmark_removed_successfully))
                }
            }, { _ -> Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show() })
    }

    fun callforAddBookmark(bookmark_request: ArticleBookmarkAddRequest) {
        val service = bookmarkService() ?: return
        // A missing add_bookmark path is sent as ""; success is judged by the same "Successfully"
        // check as removal.
        service.addBookmark(mHomeJSON?.items?.add_bookmark ?: "", Gson().toJson(bookmark_request))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(NotificationArticleDetailActivityCallforAddBookmark1)
            .doOnError(NotificationArticleDetailActivityCallforAddBookmark3)
            .subscribe({ result ->
                if (result?.message?.contains("Successfully") == true) {
                    isBookmarked = true
                    showBookmarkIcon()
                    MyToast.getToast(this, resources.getString(R.string.bookmark_saved_successfully))
                }
            }, { _ -> Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show() })
    }

    /**
     * Shared by add and remove. A null result follows a toast and makes the caller stop.
     */
    private fun bookmarkService(): NetworkService? {
        if (!Utils.isInternetAvailable(this)) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return null
        }
        // Bookmarks use base_url_testchampion, not the baseUrlCA used for the article.
        val base = mHomeJSON?.items?.base_url_testchampion
        if (base.isNullOrEmpty()) {
            Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
            return null
        }
        return RestHttpApiClient.getClient(base).create(NetworkService::class.java)
    }

    private fun showBookmarkIcon() {
        // The red icon marks a bookmarked article.
        binding.tbNotifyArticleDetails.ivBookmarkToolbar.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources, if (isBookmarked) R.drawable.ic_bookmark_red else R.drawable.ic_bookmark, null
            )
        )
    }

    private fun changeToolbarForArticleDetail() {
        // Shows bookmark, font size, share, back and report, and hides the rest.
        binding.tbNotifyArticleDetails.rlBookmarkToolbar.visibility = View.VISIBLE
        binding.tbNotifyArticleDetails.rlDownloadToolbar.visibility = View.GONE
        binding.tbNotifyArticleDetails.rlBrightnessToolbar.visibility = View.GONE
        binding.tbNotifyArticleDetails.rlProfileToolbar.visibility = View.GONE
        binding.tbNotifyArticleDetails.rlHelpToolbar.visibility = View.GONE
        binding.tbNotifyArticleDetails.rlNotifyToolbar.visibility = View.GONE
        binding.tbNotifyArticleDetails.rlFontsizeToolbar.visibility = View.VISIBLE
        binding.tbNotifyArticleDetails.rlShareToolbar.visibility = View.VISIBLE
        binding.tbNotifyArticleDetails.ivBackToolbar.visibility = View.VISIBLE
        binding.tbNotifyArticleDetails.ivDrawerToolbar.visibility = View.GONE
        binding.tbNotifyArticleDetails.rlSearchToolbar.visibility = View.GONE
        // changeFontSize later hides this again for quiz articles.
        binding.tbNotifyArticleDetails.rlReportToolbar.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the login screen with a login, the tapped bookmark goes ahead.
        if (requestCode == 1234 && resultCode == RESULT_OK) callforlogin()
    }

    /**
     * Opened from a push, this screen may be alone in its task, so back starts the home screen in
     * a fresh task.
     */
    override fun onBackPressed() {
        if (coming_4m) {
            // NEW_TASK with CLEAR_TASK removes any existing task before MainActivity starts, and
            // TASK_ON_HOME puts the launcher behind it. IS_FROM_NOTIFICATION tells MainActivity
            // where it came from.
            val mainIntent = Intent(this, MainActivity::class.java)
            mainIntent.putExtra(Constants.IS_FROM_NOTIFICATION, true)
            mainIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
            startActivity(mainIntent)
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
