/*
 * Shows a web story or other page passed in by Intent: a store link hands off to the store app, a
 * string that is not a valid URL is rendered as HTML, and a valid URL loads in the WebView behind
 * a progress bar. onCreate reads the extras into the url, title and flag fields, and the page
 * client, the share button and onBackPressed all read those same fields later. The binding must be
 * inflated before the toolbar is adjusted, and the WebView must be assigned before its client is
 * built, because the client's init hides that view.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.databinding.ActivityWebstoryDetailViewBinding
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper

class WebStoryDetailViewActivity : ActivityBase() {

    /**
     * Time of the last accepted share tap, in SystemClock.elapsedRealtime milliseconds; starting
     * at 0 lets the first tap through.
     */
    private var mLastClickTime: Long = 0
    private var web: WebView? = null
    /**
     * Holds either a web address or raw HTML markup; the "url" extra replaces it, and if that
     * extra is missing the intent action is used instead.
     */
    private var url: String? = Constants.EMPTY
    private var coming_4mWebview = false
    /**
     * Set from the "coming_4m_notify" extra; when true, back always relaunches MainActivity
     * instead of stepping through page history.
     */
    private var coming_4m = false
    /**
     * Set only by the toolbar back button, so that one back press closes the screen even when the
     * WebView has history.
     */
    var allback = false
    private var coordinatorLayout: CoordinatorLayout? = null
    /**
     * When true, onPageFinished reveals the WebView only for quiz pages and keeps the progress bar
     * up for all others.
     */
    private var is_from_practice_questions = false;

    /**
     * Optional extra; a value containing "GK" swaps the toolbar title to "G.K.".
     */
    private var img_clicked: String? = Constants.EMPTY
    private var title: String? = Constants.EMPTY
    private lateinit var binding: ActivityWebstoryDetailViewBinding

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_webstory_detail_view)
            binding = ActivityWebstoryDetailViewBinding.inflate(layoutInflater)
            setContentView(binding.root)
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            setSupportActionBar(toolbar)
            val progressBar = findViewById<ProgressBar>(R.id.tab_webView_progress_bar)
            val backButton = toolbar.findViewById<ImageView>(R.id.iv_back_toolbar)
            val toolbarTitle = toolbar.findViewById<TextView>(R.id.tv_title_toolbar)
            coordinatorLayout = findViewById<CoordinatorLayout>(R.id.coordinatorLayout_webview)
            // Reads binding, so it must come after binding is assigned above.
            changeToolbarForWebPage()
            val close = findViewById<ImageView>(R.id.iv_close_webstory)
            val share = findViewById<ImageView>(R.id.iv_share_webstory)
            if (intent != null) {
                url = intent.getStringExtra("url")
                title = intent.getStringExtra("title")
                println("url : $url" )
                coming_4mWebview = intent.getBooleanExtra("coming_4mWebview", false)
                coming_4m = intent.getBooleanExtra("coming_4m_notify", false)
                is_from_practice_questions = intent.getBooleanExtra(Constants.COMEFROM_PRACTICE_QUESTIONS, false)
            }
            // A null or empty title falls back to "Current Affairs".
            toolbarTitle.text = if (!TextUtils.isEmpty(title)) title else "Current Affairs"
            toolbarTitle.visibility = View.VISIBLE
            try {
                // Runs only when the extra key exists; any exception here is caught below and
                // leaves the title unchanged.
                if (intent.extras?.containsKey("img_clicked") == true) {
                    img_clicked = intent.getStringExtra("img_clicked")
                    if (img_clicked!!.contains("GK")) {
                        (findViewById<View>(R.id.tv_title_toolbar) as TextView).text = "G.K."
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The toolbar back button sets allback so the screen closes at once; the close button
            // does not, so it first walks back through WebView history.
            backButton.setOnClickListener {
                allback = true
                onBackPressed()
            }
            close.setOnClickListener { onBackPressed() }

            web = findViewById<WebView>(R.id.webView)
            web!!.settings.javaScriptEnabled = true
            try {
                val uri: String? = intent.action
                if (url == null) {
                    url = uri
                }
                // Any URL containing the store domain opens this app's own store listing, using
                // packageName rather than the id in the URL, and then finishes. If no app handles
                // the market scheme, the same listing opens over https instead.
                if (url!!.contains("https://play.google.com")) {
                    val appPackageName =
                        packageName // getPackageName() from Context or Activity object
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=$appPackageName")
                            )
                        )
                        finish()
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                            )
                        )
                        finish()
                    }
                } else if (!URLUtil.isValidUrl(url)) {
                    // Loading web view data
                    if (url != null) {
                        web!!.loadDataWithBaseURL(null, url!!, "text/html", "UTF-8", null)
                    }
                } else {
                    // Online: the settings are applied first, then the client is attached, which
                    // shows the progress bar and hides the WebView, and only then does the page
                    // load begin.
                    if (Helper.isConnected(this)) {
                        Toast.makeText(
                            applicationContext,
                            "please wait page is rendering",
                            Toast.LENGTH_SHORT
                        ).show()

                        web!!.settings.javaScriptEnabled = true
                        web!!.settings.loadWithOverviewMode = true
                        web!!.settings.useWideViewPort = true
                        web!!.settings.builtInZoomControls = true
                        web!!.settings.displayZoomControls = false
                        web!!.settings.setSupportZoom(true)
                        web!!.settings.javaScriptCanOpenWindowsAutomatically = true
                        web!!.settings.allowFileAccess = false
                        web!!.settings.domStorageEnabled = true

                        web!!.setWebViewClient(MyWebViewClient(progressBar)) // loading url on same webview

                        url?.let { web!!.loadUrl(it) }
                    } else {
                        // Offline: shows a blank page and reports the missing connection in a
                        // snackbar anchored to the coordinator layout.
                        web!!.loadUrl("about:blank")
                        Helper.showSnackBar(
                            coordinatorLayout,
                            resources.getString(R.string.no_internet)
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            share.setOnClickListener {
                // Ignores taps that come less than 1000 ms after the last accepted one. For
                // example, taps at 5000 and 5600 ms: the second is ignored; a tap at 6100 ms is
                // accepted.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return@setOnClickListener
                }
                mLastClickTime = SystemClock.elapsedRealtime()
                try {
                    // A missing title is filled from the preferred_language preference: the
                    // English constant gives "Web Story", and any other value gives the other
                    // literal. The catch block makes the same choice.
                    if (title == null || title!!.isEmpty()) {
                        if (Helper.getIntValueFromPrefs(this, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                            title = "Web Story"
                        } else {
                            title = "\u0935\u0947\u092c \u0938\u094d\u091f\u094b\u0930\u0940"
                        }
                    }
                } catch (ex: Exception) {
                    if (Helper.getIntValueFromPrefs(this, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                        title = "Web Story"
                    } else {
                        title = "\u0935\u0947\u092c \u0938\u094d\u091f\u094b\u0930\u0940"
                    }
                }
                try {
                    val properties = HashMap<String, String>()
                    properties["Screen Name"] = "Web Story"
                    properties["category detail"] = "Web Story Detail"
                    // Concatenating with "" turns a null url into the text "null" rather than
                    // failing.
                    properties["Page Title"] = "" + url
                    Helper.sendEventOnCleverTap(this, "Share", properties)
                } catch (ignore: Exception) {
                    // silently not sending the data
                }
                // title is non-null here after the fallback above, so the share always runs with
                // some title.
                title?.let { Helper.shareWebstory(this, "" + url, it) }
            }
        }catch (e: Exception) {}
    }

    /**
     * Keeps navigation inside this WebView: every link URL is loaded into the same view, and
     * returning true stops the default handling. It also controls when the progress bar gives way
     * to the page.
     */
    private inner class MyWebViewClient(private val progressBar: ProgressBar) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        /**
         * From practice questions, only URLs containing "attempt_id" or the quiz index path reveal
         * the page. Other redirects keep the WebView hidden until one of those loads.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            if (is_from_practice_questions) {
                if (url.contains("attempt_id") || url.contains("josh/quiz/index.php")) {
                    web?.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                }
            } else {
                web?.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            }
        }

        /**
         * Runs when the client is constructed, so the WebView stays hidden from attachment until
         * the first qualifying page finishes.
         */
        init {
            progressBar.visibility = View.VISIBLE
            web?.visibility = View.GONE
        }
    }


    private fun startWebView(url: String) {

        //Create new webview Client to show progress dialog
        //When opening a url or click on link

        web?.webViewClient = object : WebViewClient() {
            var progressDialog: ProgressDialog? = null

            // http(s) links are opened outside the webview
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("http")) {
                    view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return true
                }
                return false
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                if (url.startsWith("http")) {
                    view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return true
                }
                return false
            }

            //Show loader on url load
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap) {
                if (progressDialog == null) {
                    progressDialog = ProgressDialog(this@WebStoryDetailViewActivity)
                    progressDialog?.setMessage("Loading...")
                    progressDialog?.show()
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                try {
                    if (progressDialog!!.isShowing) {
                        progressDialog?.dismiss()
                        progressDialog = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        web?.settings?.javaScriptEnabled = true
        web?.loadUrl(url)
    }

    /**
     * The notification flag is checked first. It relaunches MainActivity with the notification
     * extra, and the task-clearing flags, rather than finish(), end this screen.
     */
    override fun onBackPressed() {
        if (coming_4m) {
            val mainIntent = Intent(this, MainActivity::class.java)
            mainIntent.putExtra(Constants.IS_FROM_NOTIFICATION, true)
            mainIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
            startActivity(mainIntent)
        } else {
            // allback is reset before finishing so the flag does not carry over.
            if (allback) {
                allback = false
                finish()
                super.onBackPressed()
            } else {
                // Without allback, back steps through WebView history and closes the screen only
                // when no earlier page remains.
                if (web != null && web!!.canGoBack()) {
                    web!!.goBack()
                } else {
                    finish()
                    super.onBackPressed()
                }
            }
        }
    }

    /**
     * Hides every toolbar action except the back arrow. The ?. calls skip the views that the
     * binding exposes as nullable.
     */
    private fun changeToolbarForWebPage() {
        binding.toolbar1.rlBookmarkToolbar?.visibility = View.GONE
        binding.toolbar1.rlDownloadToolbar?.visibility = View.GONE
        binding.toolbar1.rlBrightnessToolbar?.visibility = View.GONE
        binding.toolbar1.rlProfileToolbar?.visibility = View.GONE
        binding.toolbar1.rlHelpToolbar?.visibility = View.GONE
        binding.toolbar1.rlNotifyToolbar?.visibility = View.GONE
        binding.toolbar1.rlFontsizeToolbar?.visibility = View.GONE
        binding.toolbar1.rlShareToolbar?.visibility = View.GONE
        binding.toolbar1.ivBackToolbar?.visibility = View.VISIBLE
        binding.toolbar1.ivDrawerToolbar?.visibility = View.GONE
        binding.toolbar1.rlSearchToolbar.visibility = View.GONE
        binding.toolbar1.rlReportToolbar.visibility = View.GONE
    }

    /**
     * Splits the cookie header for siteName on ";". For example, "a=1; b=2" gives ["a=1", " b=2"],
     * and each entry after the first keeps its leading space.
     */
    fun getCookie(cookieManager: CookieManager, siteName: String?): Array<String> {
        val cookies: String = cookieManager.getCookie(siteName)
        // Parse
        return cookies.split(";".toRegex()).toTypedArray()
    }
}
