package com.landevia.zalrira.android.activity.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ScrollView
import android.widget.Toast
import com.landevia.zalrira.android.activity.data.appinterface.clickonitem
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.databinding.NotificationArticleDetailBinding
import com.landevia.zalrira.android.activity.utility.Helper

class DeepLinkArticleDetailActivity : ActivityBase(), clickonitem {

    private lateinit var binding: NotificationArticleDetailBinding
    private var bean: Doc? = null
    private var mContext: Context? = null

    private fun sengGA4ScreenView(context: Context) {
        val screenView = Bundle()
        screenView.putString("screen_name", "detail_screen")
        screenView.putString("screen_class", javaClass.getName())
        screenView.putString("screen_Type", "detail")
        // Each field sits in its own try, so one failure falls back to "na" without dropping the
        // rest of the event.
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
            if (Helper.validatedata(bean?.TITLE).length > 99) {
                // The end index is exclusive: a 150-character title keeps characters 0 to 98.
                val yourtilte = Helper.validatedata(bean?.TITLE).substring(0, 99)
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
            binding.nestedscrollNotify?.fullScroll(ScrollView.FOCUS_UP)
        }

        /**
         * This String overload hands every URL, whatever its scheme, to an ACTION_VIEW intent and
         * returns true, so the WebView never navigates on its own here.
         */
        override fun shouldOverrideUrlLoading(view: WebView, requestUrl: String): Boolean {
            Log.i("loading", requestUrl + "")
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(requestUrl)))
            return true
        }

        /**
         * Only URLs starting with "http" (including https) are passed to Helper.clickWebUrl and
         * consumed; any other scheme returns false, so the WebView loads it itself.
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
            Toast.makeText(mContext.applicationContext, top, Toast.LENGTH_SHORT).show()
            (this.mContext as Activity).runOnUiThread {
            }
        }
    }

}
