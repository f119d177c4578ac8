package com.landevia.zalrira.android.activity.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.databinding.ActivityWebViewBinding
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper

/**
 * The in-app browser: policies, mock tests, e-books, contest pages and links tapped elsewhere.
 * The page comes from the "url" extra, else "External_url", else the intent action (callers that
 * pass the link as the action). A push sets the action to a timestamp, but it also passes "url",
 * which is read first.
 */
class WebViewActivity : ActivityBase() {

    private lateinit var binding: ActivityWebViewBinding
    private var url: String? = Constants.EMPTY
    private var pageTitle: String? = Constants.EMPTY
    private var fileDownloadUrl: String? = null
    private var coming_4m = false
    var allback = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        changeToolbarForWebPage()

        if (intent != null) {
            url = intent.getStringExtra("url")
            if (url.isNullOrEmpty()) url = intent.getStringExtra("External_url")
            // The action counts only when it is a link: a push sets it to a timestamp.
            if (url.isNullOrEmpty() && URLUtil.isValidUrl(intent.action)) url = intent.action
            pageTitle = intent.getStringExtra("title")
            if (pageTitle.isNullOrEmpty()) pageTitle = intent.getStringExtra("linkTitle")
            fileDownloadUrl = intent.getStringExtra("filedownloadurl")
            coming_4m = intent.getBooleanExtra("coming_4m_notify", false)
        }

        binding.toolbar1.tvTitleToolbar.text =
            if (!TextUtils.isEmpty(pageTitle)) pageTitle else resources.getString(R.string.app_name)
        binding.toolbar1.tvTitleToolbar.visibility = View.VISIBLE
        // The toolbar arrow leaves the screen at once; the system back first walks the page history.
        binding.toolbar1.ivBackToolbar.setOnClickListener {
            allback = true
            onBackPressed()
        }
        binding.toolbar1.rlNavigation.setOnClickListener {
            allback = true
            onBackPressed()
        }

        // A PDF shown through the docs viewer can be fetched as the raw file from the toolbar.
        if (!fileDownloadUrl.isNullOrEmpty()) {
            binding.toolbar1.rlDownloadToolbar.visibility = View.VISIBLE
            binding.toolbar1.ivDownloadToolbar.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fileDownloadUrl)))
            }
        }

        loadPage()
    }

    private fun loadPage() {
        val web: WebView = binding.webviewgcm.webView
        val page = url
        if (page.isNullOrEmpty()) {
            binding.webviewgcm.tabWebViewProgressBar.visibility = View.GONE
            Helper.showSnackBar(binding.coordinatorLayoutWebview, resources.getString(R.string.some_error))
            return
        }
        web.settings.javaScriptEnabled = true
        web.settings.loadWithOverviewMode = true
        web.settings.useWideViewPort = true
        web.settings.builtInZoomControls = true
        web.settings.displayZoomControls = false
        web.settings.setSupportZoom(true)
        web.settings.javaScriptCanOpenWindowsAutomatically = true
        web.settings.domStorageEnabled = true
        if (!URLUtil.isValidUrl(page)) {
            // Not a link: the text itself is shown as HTML.
            binding.webviewgcm.tabWebViewProgressBar.visibility = View.GONE
            web.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null)
        } else if (Helper.isConnected(this)) {
            web.webViewClient = MyWebViewClient(binding.webviewgcm.tabWebViewProgressBar)
            web.loadUrl(page)
        } else {
            binding.webviewgcm.tabWebViewProgressBar.visibility = View.GONE
            web.loadUrl("about:blank")
            Helper.showSnackBar(binding.coordinatorLayoutWebview, resources.getString(R.string.no_internet))
        }
    }

    /**
     * Keeps navigation inside this WebView and hides the page behind the progress bar until it
     * has loaded.
     */
    private inner class MyWebViewClient(private val progressBar: ProgressBar) : WebViewClient() {
        init {
            progressBar.visibility = View.VISIBLE
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            progressBar.visibility = View.GONE
        }
    }

    /**
     * Opened from a push, back starts the home screen in a new task. Otherwise the system back
     * goes back in the page history first, and the toolbar arrow finishes at once.
     */
    override fun onBackPressed() {
        if (coming_4m) {
            val mainIntent = Intent(this, MainActivity::class.java)
            mainIntent.putExtra(Constants.IS_FROM_NOTIFICATION, true)
            mainIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
            startActivity(mainIntent)
            finish()
        } else if (!allback && binding.webviewgcm.webView.canGoBack()) {
            binding.webviewgcm.webView.goBack()
        } else {
            allback = false
            super.onBackPressed()
        }
    }

    private fun changeToolbarForWebPage() {
        binding.toolbar1.rlBookmarkToolbar.visibility = View.GONE
        binding.toolbar1.rlDownloadToolbar.visibility = View.GONE
        binding.toolbar1.rlBrightnessToolbar.visibility = View.GONE
        binding.toolbar1.rlProfileToolbar.visibility = View.GONE
        binding.toolbar1.rlHelpToolbar.visibility = View.GONE
        binding.toolbar1.rlNotifyToolbar.visibility = View.GONE
        binding.toolbar1.rlFontsizeToolbar.visibility = View.GONE
        binding.toolbar1.rlShareToolbar.visibility = View.GONE
        binding.toolbar1.ivBackToolbar.visibility = View.VISIBLE
        binding.toolbar1.ivDrawerToolbar.visibility = View.GONE
        binding.toolbar1.rlSearchToolbar.visibility = View.GONE
        binding.toolbar1.rlReportToolbar.visibility = View.GONE
    }
}
