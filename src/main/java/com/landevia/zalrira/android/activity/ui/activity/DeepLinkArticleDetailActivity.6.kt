package com.landevia.zalrira.android.activity.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.appinterface.clickonitem
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.databinding.NotificationArticleDetailBinding
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.DataConstant
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DeepLinkArticleDetailActivity : ActivityBase(), clickonitem {
    private lateinit var binding: NotificationArticleDetailBinding

    var mContext: Context? = null
    var bean: Doc? = null
    var mHomeJSON: RootJsonCategory? = null
    private var iscustomschema = false

    var fontdialog: AlertDialog? = null
    private val items =
        arrayOf<CharSequence>(" Small ", " Medium ", " Large ")

    fun showBottomAds() {
        // An ad is requested only when the unit id is non-empty and not the "N/A" marker.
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

    private fun getHomeJsonData(suffix: String) {
        // Without a connection no request is made and bindAmsData is never called for this suffix.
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
                    // Stores the feed on the application instance and here, then writes it to a
                    // file, before bindAmsData runs, so mHomeJSON is already set when it does.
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
            // Runs after the unconditional visibility settings above, so quiz items (non-empty
            // QUIZ_ID) end with report and download hidden; moving these lines earlier would let
            // the defaults win.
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

    override fun onBackPressed() {
        // Opened from a custom scheme, this activity may be the only one in its task, so back
        // replaces the task with a fresh MainActivity instead of just finishing.
        if (!iscustomschema) super.onBackPressed()
        else {
            overridePendingTransition(R.anim.enter_in_left, R.anim.leave_out_right)
            val i = Intent(this, MainActivity::class.java)
            i.putExtra(Constants.IS_FROM_NOTIFICATION, false)
            // NEW_TASK with CLEAR_TASK discards every activity in the task, including this one,
            // before MainActivity starts.
            i.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            startActivity(i)
            finish()
        }
    }

    fun openDialogforChangefontsize() {
        // The stored value is used as an index into items, so 0, 1 and 2 must stay in the order
        // Small, Medium, Large.
        val checkedItem = Helper.getIntValueFromPrefswebView(this, Constants.FONT_SIZE)
        val builder = AlertDialog.Builder(mContext)
        builder.setTitle("Select Font Size")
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
            // fontdialog is assigned before show(), so it is set by the time a choice can be
            // clicked.
            fontdialog!!.dismiss()
        }
        val dialog = builder.create()
        fontdialog = dialog
        fontdialog?.show()
    }


    fun shareArticle(movie: Doc?) {
        // Analytics failures are swallowed so that sharing still goes ahead.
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
        // Both analytics events are sent even when there is no article; only the share itself is
        // skipped.
        if (movie == null) return
        // Picks the share form: a non-empty video id shares text with a YouTube link, a missing
        // URL_TITLE shares title and body as plain text, and otherwise a deep link is built.
        if (!movie.YOUTUBE_VIDEO_ID.equals("")) {
            var full_description = ""
            full_description =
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
            var full_description = ""
            full_description = """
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

    private val DEEP_LINK_URL = ""
    private fun checkArticleBookmarkStatus() {

        val db: AppDatabase = AppDatabase.getInstance(this)
        try {
            // Any matching row means the article is bookmarked and gets the red icon.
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
            // In finally, so cleanUp runs even when the query throws.
            db.cleanUp()
        }

    }
}
