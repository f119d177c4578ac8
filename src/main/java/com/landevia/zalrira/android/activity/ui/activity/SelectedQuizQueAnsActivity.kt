/*
 * Shows a quiz page in a WebView under a toolbar reduced to a back arrow and a title. onCreate
 * reads the URL and category, enables JavaScript and DOM storage, and then takes one of three
 * paths. A missing URL shows a question_not_avail snackbar, no connection shows no_internet, and
 * otherwise a client keeps every link inside the WebView and hides the progress bar when a page
 * finishes. System back walks the WebView history before leaving, while the toolbar arrow finishes
 * at once.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.databinding.ActivityWebViewBinding
import com.landevia.zalrira.android.activity.utility.Helper

/**
 * The questions and answers of the quiz linked from an article (DeepLinkArticleDetailActivity's
 * start-quiz button, for links that name a quiz). Extras: "external_quiz_url" (the quiz page),
 * "category" (shown as the title). The "article_id" extra is not needed to show the page.
 */
class SelectedQuizQueAnsActivity : ActivityBase() {

    private lateinit var binding: ActivityWebViewBinding
    private var quizUrl: String? = null
    private var category: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent != null) {
            quizUrl = intent.getStringExtra("external_quiz_url")
            category = intent.getStringExtra("category")
        }
        binding.toolbar1.rlBookmarkToolbar.visibility = View.GONE
        binding.toolbar1.rlDownloadToolbar.visibility = View.GONE
        binding.toolbar1.rlBrightnessToolbar.visibility = View.GONE
        binding.toolbar1.rlProfileToolbar.visibility = View.GONE
        binding.toolbar1.rlHelpToolbar.visibility = View.GONE
        binding.toolbar1.rlNotifyToolbar.visibility = View.GONE
        binding.toolbar1.rlFontsizeToolbar.visibility = View.GONE
        binding.toolbar1.rlShareToolbar.visibility = View.GONE
        binding.toolbar1.ivDrawerToolbar.visibility = View.GONE
        binding.toolbar1.rlSearchToolbar.visibility = View.GONE
        binding.toolbar1.rlReportToolbar.visibility = View.GONE
        binding.toolbar1.ivBackToolbar.visibility = View.VISIBLE
        binding.toolbar1.ivBackToolbar.setOnClickListener { finish() }
        // Falls back to the quiz string when the category extra is null or empty.
        binding.toolbar1.tvTitleToolbar.text =
            if (!TextUtils.isEmpty(category)) category else resources.getString(R.string.quiz)

        val web = binding.webviewgcm.webView
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        // The missing-URL case is checked first, so a missing URL while offline shows
        // question_not_avail, not no_internet.
        if (quizUrl.isNullOrEmpty()) {
            binding.webviewgcm.tabWebViewProgressBar.visibility = View.GONE
            Helper.showSnackBar(binding.coordinatorLayoutWebview, resources.getString(R.string.question_not_avail))
        } else if (!Helper.isConnected(this)) {
            binding.webviewgcm.tabWebViewProgressBar.visibility = View.GONE
            Helper.showSnackBar(binding.coordinatorLayoutWebview, resources.getString(R.string.no_internet))
        } else {
            binding.webviewgcm.tabWebViewProgressBar.visibility = View.VISIBLE
            // The client is set before loadUrl so the first page's onPageFinished already hides
            // the progress bar.
            web.webViewClient = object : WebViewClient() {
                // Loading the URL here and returning true keeps every followed link in this
                // WebView instead of handing it to another app.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    view.loadUrl(url)
                    return true
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    binding.webviewgcm.tabWebViewProgressBar.visibility = View.GONE
                }
            }
            // The non-null assertion holds because the first branch caught a null or empty URL.
            web.loadUrl(quizUrl!!)
        }
    }

    override fun onBackPressed() {
        // Only when the WebView has no history left does back close the activity.
        if (binding.webviewgcm.webView.canGoBack()) binding.webviewgcm.webView.goBack() else super.onBackPressed()
    }
}
