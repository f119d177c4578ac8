package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.clickonitem
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.databinding.NotificationArticleDetailBinding
import com.landevia.zalrira.android.activity.ui.fragment.ReportErrorDialogFragment
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.outbrain.OBSDK.Outbrain

class DeepLinkArticleDetailActivity : ActivityBase(), clickonitem {

    private lateinit var binding: NotificationArticleDetailBinding

    /**
     * Shared by both share buttons, so a tap on either one blocks the other for 2000 ms.
     */
    private var mLastClickTime: Long = 0

    private var bean: Doc? = null
    private var suffix: String? = null
    private var mContext: Context? = null
    private var adloaded: Boolean = false
    private var mHomeJSON: RootJsonCategory? = null
    private var frame_container_taboola: FrameLayout? = null


    private fun setOnClickListeners() {
        binding.toolbarNotify.tvArticleDetLayout.backButtonClick = backButtonClick
        binding.toolbarNotify.ivBackNotifyArticle.setOnClickListener(backButtonClick)
        binding.bottomLayoutNotify.fontLayout.fontLayoutClick = fontLayoutClick
        binding.bottomLayoutNotify.shareLayout.shareClick = shareClick
        binding.bottomLayoutNotify.loginLayout.loginLayoutClick = loginLayoutClick
        binding.bottomLayoutNotify.bookmarkLayout.bookmarkLayoutClick = bookmarkLayoutClick
        binding.bottomLayoutNotify.quizLayoutNotify.setOnClickListener(quizLayoutClick)
        binding.layoutContentNotify.newsDetailTopAdContainer?.setOnTouchListener(
            newsDetailTopAdContainerTouchListener
        )
        binding.layoutContentNotify.reportErrorLayout.setOnClickListener(reportErrorClick)

        binding.srlRefreshArticleDetailNotify.setOnRefreshListener {
            val isConnected: Boolean =
                Helper.isConnected(this@DeepLinkArticleDetailActivity)
            if (isConnected) {
                binding.bottomadscontainerNotify?.visibility = View.GONE
                binding.layoutContentNotify.adBottomBGLayout?.visibility = View.GONE
                binding.layoutContentNotify.newsDetailTopAdContainer?.visibility = View.GONE
                binding.layoutContentNotify.detailPageAdContainer?.visibility = View.GONE
                binding.layoutContentNotify.adBGLayout?.visibility = View.GONE
                // The ad containers were hidden above, so the flag is cleared to let the next
                // touch load ads again.
                adloaded = false
                initData(suffix)
            } else {
                // When offline, initData is not called, so the spinner is stopped here.
                binding.srlRefreshArticleDetailNotify?.isRefreshing = false
                Toast.makeText(
                    this@DeepLinkArticleDetailActivity,
                    R.string.no_internet,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        //fot top right arrow button
        binding.toolbarNotify.ivShareNotify.setOnClickListener {
            // Prevent the multiple click
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) return@setOnClickListener
            // Example: a tap at 10000 ms followed by one at 11500 ms is ignored, while one at
            // 12000 ms goes through, since 2000 is not < 2000.
            mLastClickTime = SystemClock.elapsedRealtime()
            this@DeepLinkArticleDetailActivity.bean?.let {
                shareArticle(
                    it
                )
            }
        }

        //****************outbrain recomendations
        binding.updateNotificationLayout.textviewAdSponsor.setOnClickListener {
            val outbrainAboutURL = Outbrain.getOutbrainAboutURL()
            // The About page opens only when the SDK returns a non-empty URL.
            if (!outbrainAboutURL.isNullOrEmpty()) {
                mContext?.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(outbrainAboutURL)
                    )
                )
            }
        }
    }


    private val backButtonClick = View.OnClickListener {
        this@DeepLinkArticleDetailActivity.onBackPressed()
    }

    private val fontLayoutClick = View.OnClickListener {
        this@DeepLinkArticleDetailActivity.openDialogforChangefontsize()
    }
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
    private val bookmarkLayoutClick = View.OnClickListener {
        this@DeepLinkArticleDetailActivity.callforloginBookmarkOnline(false)
    }

    private val quizLayoutClick = View.OnClickListener {
        // Needs both a quiz id and a non-empty title; otherwise the tap does nothing.
        if (this.bean != null &&
            !this.bean!!.qUIZ_ID.isNullOrEmpty() &&
            (this.bean!!.tITLE != null && !this.bean!!.tITLE.isNullOrEmpty())
        ) {
            callforQuizDetails(
                "quiz",
                this.bean!!.qUIZ_ID.toString(),
                this.bean?.tITLE ?: ""
            ) // Handling nullable values
        }

    }

    // Opens the error report dialog prefilled with the article id and title
    private val reportErrorClick = View.OnClickListener {
        // With no article loaded, the tap does nothing.
        if (this.bean != null) {
            val errorDetails = StringBuffer().append("Article id ")
                .append(this.bean?.iD).append("\n")
                .append("Article Title ")
                .append(this.bean?.tITLE)
            val fragment = ReportErrorDialogFragment.newInstance(errorDetails, this)
            fragment.show(supportFragmentManager, "error_report")
        }
    }

    // Loads the taboola recommendations and bottom ads once, on the first touch of the top ad area
    private val newsDetailTopAdContainerTouchListener =
        View.OnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Runs once per load, on the first ACTION_UP only. The flag is set before the
                // ad-free check, so ad-free users also skip this block until a refresh resets it.
                if (!adloaded && mContext != null) {
                    adloaded = true
                    if (!Helper.getStringValuefromPrefs(mContext!!, "adfree")
                            .equals(Constants.AD_FREE_STATUS_EXISTING)
                    ) {
                        //**************************taboola
                        if (!(bean?.sHARE_URL.isNullOrEmpty() && bean?.uRL_TITLE.isNullOrEmpty())) {
                            // The URL title is used only when the share URL is empty; otherwise
                            // the share URL is used.
                            if (bean?.sHARE_URL.isNullOrEmpty() && !bean?.uRL_TITLE.isNullOrEmpty()) {
                                bean?.let { cont ->
                                    cont.uRL_TITLE?.let {
                                        // frame_container_taboola must be set before the first
                                        // touch, because !! throws if it is null.
                                        Helper.taboolaRecommendations(
                                            this@DeepLinkArticleDetailActivity,
                                            it, "article", frame_container_taboola!!,
                                            "alternating-thumbnails-a", "Below Article Thumbnails", 2
                                        )
                                    }
                                }
                            } else {
                                bean?.let { cont ->
                                    cont.sHARE_URL?.let { it ->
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
                        // Bottom ads are shown even when neither URL exists; only the ad-free
                        // status skips them.
                        showBottomAds()
                    }
                }
            }
            // Returning false leaves the touch unconsumed, so the ad view underneath still
            // receives the event.
            false
        }


    /**
     * Order: use the in-memory home JSON if it has baseUrlCA, then the cached file, then
     * getHomeJsonData. An empty cached file counts as missing.
     */
    fun callForNext(suffix: String) {
        if (mHomeJSON?.items != null && !mHomeJSON!!.items!!.baseUrlCA.isNullOrEmpty()) {
            bindAmsData(suffix)
        } else {
            if (ApplicationUtil.fileExists(this, "homejsonnew_ver1.txt")) {
                val content: String? = ApplicationUtil.readFile(this, "homejsonnew_ver1.txt")
                Log.e("check:::", "" + content)
                if (!content.isNullOrEmpty()) {
                    // The parsed JSON is not checked for baseUrlCA before bindAmsData runs.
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

    /**
     * Forwards the link data unchanged, which may be null when no dynamic link is pending.
     */
    private fun onDynamicLinkSuccess(dynamicLinkTmp: (PendingDynamicLinkData?) -> Unit, data: PendingDynamicLinkData?) {
        dynamicLinkTmp(data)
    }
    private fun onDynamicLinkFailure(e: Exception) {
        Log.w("DEEP LINK FALURE", "getDynamicLink:onFailure", e)
    }

}
