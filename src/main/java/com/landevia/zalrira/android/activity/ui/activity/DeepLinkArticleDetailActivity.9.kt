package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.clickonitem
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.database.DBHelper
import com.landevia.zalrira.android.activity.databinding.NotificationArticleDetailBinding
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.AdapterOutBrainRecommendation
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.landevia.zalrira.android.activity.utility.setDivider
import com.outbrain.OBSDK.Outbrain
import com.outbrain.OBSDK.Viewability.OBTextView

class DeepLinkArticleDetailActivity : ActivityBase(), clickonitem {
    private var bean: Doc? = null
    private var mContext: Context? = null
    private var appDatabase: AppDatabase? = null
    private lateinit var binding: NotificationArticleDetailBinding
    private var obtextview: OBTextView? = null
    private var shouldExecuteOnResume = false

    /**
     * Acts as a toggle: an existing bookmark for this article is removed, otherwise one is added
     * if the ID is known and the limit allows. Any exception is swallowed, so a failed step leaves
     * no message.
     */
    fun addtoBookmark() {
        try {
            val data =
                appDatabase?.bookMarksDao?.checkBookMarkStatus(bean?.getID())
            // A non-empty result means the article is already bookmarked, so this tap removes it
            // and returns before the add path.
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

            // With no ID the article has not loaded yet, so nothing is stored and the user is
            // asked to wait.
            if (!bean?.getID()
                    .isNullOrEmpty()
            ) {
                // A true result means the stored count for this doc type has reached its limit.
                val isMaxLimitExceeded = DBHelper.getBookMarkTotalRows(
                    this@DeepLinkArticleDetailActivity,
                    "article_doc_type"
                )
                if (!isMaxLimitExceeded) {
                    // The icon is switched to the saved state before the row is written.
                    binding.tbNotifyArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_bookmark_red,
                            null
                        )
                    )
                    // Set before the insert so the stored row carries this doc type; the add event
                    // below also reports this value.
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
            // The flag is only set in onPause, so the first resume after creation skips this and
            // only a return to the screen resets and reloads the ads.
            if (shouldExecuteOnResume) {
                // Hide all ad containers and reload the top ads when coming back to the screen
                binding.bottomadscontainerNotify?.visibility = View.GONE
                binding.layoutContentNotify.adBottomBGLayout?.visibility = View.GONE
                binding.layoutContentNotify.newsDetailTopAdContainer?.visibility = View.GONE
                binding.layoutContentNotify.detailPageAdContainer?.visibility = View.GONE

                binding.layoutContentNotify.adBGLayout?.visibility = View.GONE
                showTopAds()

                // Cleared so each return triggers one reload.
                shouldExecuteOnResume = false
            }
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()

        shouldExecuteOnResume = true
    }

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
                    // An empty cached file is treated like a missing one and the file is refreshed
                    // instead.
                    if (!jsonStr.isNullOrEmpty()) Helper.bindAmsData(this, jsonStr)
                    else Helper.updateAmsJsonFile(this)
                } else {
                    Helper.updateAmsJsonFile(this)
                }
            }
            // Runs whether or not ad ids were found, but an exception above skips it.
            initData(suffix)
        } catch (e: Exception) {
        }

    }

    private fun fetchOutBrainRecommendations(currentUrl: String, widgetId: String) {
        // Recommendations are not fetched for existing ad-free users; the status match is
        // case-sensitive.
        if (!Helper.getStringValuefromPrefs(mContext!!, "adfree")
                .equals(Constants.AD_FREE_STATUS_EXISTING, false)
        ) {
            // mContext must already be set, since it is force-unwrapped here and inside the
            // callback.
            Helper.outBrainRecommendations(currentUrl, widgetId, { recommendation, request ->
                run {
                    val noOfItems = recommendation.all.size
                    val array = ArrayList(recommendation.all)

                    val adapterOutBrainRecommendation =
                        AdapterOutBrainRecommendation(
                            array,
                            OutBrainItemClickListener(this@DeepLinkArticleDetailActivity),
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
                    // Ties the text view to the request that produced these recommendations.
                    Outbrain.registerOBTextView(obtextview, request)
                    Log.e("Outbrain", " size - " + noOfItems)
                }
            },
                { exception ->
                    Log.e("OutBrain::", " Error " + exception)
                })
        }
    }

    fun PackageManager.isAppInstalled(packageName: String): Boolean {
        return try {
            // Throws when the package is not installed; any exception is reported as not
            // installed.
            getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun checkArticleDownloadStatus() {
        // Without the file, the download icon is left as it is.
        if (ApplicationUtil.fileExists(
                this,
                "cabookmarks.txt"
            )
        ) {
            val listString = ApplicationUtil.readFile(
                this,
                "cabookmarks.txt"
            )

            // Downloaded status is a plain substring check of the article ID against the file
            // text.
            if (bean?.getID()
                    .isNullOrEmpty()
                    .not() && listString.isNullOrEmpty()
                    .not() && listString!!.contains(bean?.getID()!!)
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
                // The not-downloaded icon is the same in night and day mode.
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
}
