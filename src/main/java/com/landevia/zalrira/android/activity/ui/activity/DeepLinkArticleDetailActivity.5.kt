package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.clickonitem
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.databinding.NotificationArticleDetailBinding
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.NewsWebView
import com.squareup.picasso.Picasso

class DeepLinkArticleDetailActivity : ActivityBase(),clickonitem {

    private lateinit var binding: NotificationArticleDetailBinding
    private var bean: Doc? = null
    private var mContext: Context? = null
    private var mWebViewNewsDetail: NewsWebView? = null

    //Fill the article layout; textSize selects the font size type (0 small, 1 medium, other large)
    private fun changeFontSize(textSize: Int) {
        // Nothing is filled until both the context and the article are set.
        if (mContext != null && bean != null) {
            try {
                checkArticleBookmarkStatusNew()
                checkArticleDownloadStatus()
                if (bean?.PATH.isNullOrEmpty() || !bean?.PATH!!.contains("https://")) {
                    if (bean?.THUMBNAIL_PATH?.isNotEmpty()!!) {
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
                        // Pixel unit because getDimensionPixelSize already returns pixels; passing
                        // that number as SP would scale it a second time.
                        0 -> binding.layoutContentNotify.tvTitleArticleDetailLayout?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources?.getDimensionPixelSize(R.dimen.size_12_sp)?.toFloat()!!)
                        1 -> binding.layoutContentNotify.tvTitleArticleDetailLayout?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources?.getDimensionPixelSize(R.dimen.size_15_sp)?.toFloat()!!)
                        else -> binding.layoutContentNotify.tvTitleArticleDetailLayout?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources?.getDimensionPixelSize(R.dimen.size_18_sp)?.toFloat()!!)
                    }
                    // Keeps the current typeface family and only forces bold.
                    binding.layoutContentNotify.tvTitleArticleDetailLayout?.setTypeface(binding.layoutContentNotify.tvTitleArticleDetailLayout?.typeface, Typeface.BOLD)
                    binding.layoutContentNotify.tvTitleArticleDetailLayout?.setText(bean?.TITLE)
                }
                if (!bean?.PUBLISH_DATE.isNullOrEmpty()) {
                    binding.layoutContentNotify.tvTimeArticleDetailLayout?.text = Helper.convertDate(bean?.PUBLISH_DATE)
                    binding.layoutContentNotify.tvTimeArticleDetailLayout?.visibility = View.VISIBLE
                }
                if (!bean?.AUTHOR.isNullOrEmpty()) {
                    binding.layoutContentNotify.tvAuthorArticleDetailLayout?.text = bean?.AUTHOR
                    binding.layoutContentNotify.tvAuthorArticleDetailLayout?.visibility = View.VISIBLE
                }

                // Own try block, so a failing analytics call is ignored and the rest of the layout
                // is still filled.
                try {
                    bean!!.TITLE?.let { sendGA4Event(this, it) }
                }catch (ex: Exception){

                }

                // Quiz articles show the start-quiz views and hide the report toolbar, web view
                // and author, even if the author was just shown above.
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
                        // Body font size follows textSize: 0 gives 16, 1 gives 18, any other value
                        // gives 24.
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
                    // FROM_HTML_MODE_COMPACT needs API 24 (N); older devices use the one-argument
                    // fromHtml.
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
                // Hide the loading indicator on failure too, so it never keeps spinning over a
                // half-filled page.
                binding.layoutContentNotify.pgbarNewsDetail?.visibility = View.GONE
            }
        }
    }

    //To show the sticky banner and, for non-quiz articles, the 300x250 ad on top of Article detail
    private fun showTopAds() {
        try {
            Helper.showStickyAds(mContext, binding.bottomadscontainerNotify, Amd.getInstance().ca_detail_sticky_320x50, "notification","")
            // "N/A" counts as no ad unit set, the same as an empty value.
            if (!TextUtils.isEmpty(Amd.getInstance().ca_detail_top_300x250) && Amd.getInstance().ca_detail_top_300x250 != "N/A") {
                // The 300x250 ad is shown only for articles without a QUIZ_ID.
                if (bean?.QUIZ_ID == null || bean?.QUIZ_ID.isNullOrEmpty()) {
                    Helper.showAds300x250(mContext, binding.layoutContentNotify.newsDetailTopAdContainer, Amd.getInstance().ca_detail_top_300x250,binding.layoutContentNotify.adBGLayout, "notification")
                }
            }
        } catch (ignored: Exception) {
        }
    }

}
