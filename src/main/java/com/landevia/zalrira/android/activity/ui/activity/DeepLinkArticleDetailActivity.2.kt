package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.Gson
import com.zalrira.jagrantv.model.home_json.videodetails.VideoDoc
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.appinterface.clickonitem
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.databinding.NotificationArticleDetailBinding
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Helper
import com.outbrain.OBSDK.Viewability.OBTextView
import java.util.ArrayList
import java.util.regex.Pattern
import kotlin.text.endsWith
import kotlin.text.split

/**
 * Opens an article, a shared video or a shared web story from an incoming deep link.
 */
class DeepLinkArticleDetailActivity : ActivityBase(), clickonitem {
    private lateinit var appDatabase: AppDatabase
    private lateinit var binding: NotificationArticleDetailBinding
    private lateinit var mContext: Context
    private var adloaded: Boolean = false
    var data: String = ""
    private var mHomeJSON: RootJsonCategory? = null
    var newsArticleID: String? = ""
    var suffix: String? = null
    var frame_container_taboola: FrameLayout? = null
    private var type: String? = null
    private var obtextview: OBTextView? = null
    private var iscustomschema: Boolean = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            binding = NotificationArticleDetailBinding.inflate(layoutInflater)
            val view = binding.root
            setContentView(view)
            binding.srlRefreshArticleDetailNotify.visibility= View.GONE

            mContext = this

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

            frame_container_taboola = binding.layoutTaboolaArticleDetail.frameContainerTaboola

            if (intent != null) {
                try {

                    var action: Any?
                    try {
                        action = intent?.action

                    } catch (ex: Exception) {
                        action = Unit

                    }


                    try {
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
                        iscustomschema = intent?.getBooleanExtra("iscustomschema", false) ?: false
                    } catch (ex: Exception) {

                    }

                    try {
                        type = ("" + intent?.getStringExtra("type"))
                    } catch (ex: Exception) {

                    }


                    Helper.log("deeplinking action = $action")
                    Helper.log("deeplinking data = $data")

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
                        newsArticleID = ApplicationUtil.digitFromStringNew(data)

                        println("dev article id1=" + newsArticleID)

                        if (!suffix.isNullOrEmpty() && !newsArticleID.isNullOrEmpty()) {
                            binding.srlRefreshArticleDetailNotify.visibility= View.VISIBLE
                            callForNext(suffix)
                        }

                    } else if (data.contains("deeplinks.example")) {
                        try {
                            FirebaseDynamicLinks.getInstance()
                                .getDynamicLink(intent)
                                .addOnSuccessListener(this) { linkData ->
                                    linkData?.let {
                                        data = linkData.link.toString()
                                        when {
                                            data.endsWith("-1") -> {
                                                suffix = "_1"
                                            }
                                            data.endsWith("-2") -> {
                                                suffix = "_2&lang=2"
                                            }
                                        }
                                        newsArticleID = ApplicationUtil.digitFromStringNew(data)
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
            print("e")
            return
        }

        try {
            binding.wvMgidAdNotify?.settings?.javaScriptEnabled = true
            binding.wvMgidAdNotify?.setBackgroundColor(Color.TRANSPARENT)
            addWebView()

            Helper.sendCustomDimensiontoGA(
                this,
                "Article Detail Deeplinking",
                "",
                "Article Detail Deeplinking",
                "",
                "",
                "Detail"
            )
            changeToolbarForArticleDetail()


            binding.tbNotifyArticleDetails.ivBackToolbar?.setOnClickListener { finish() }

            binding.tbNotifyArticleDetails.rlNavigation?.setOnClickListener { finish() }
            binding.tbNotifyArticleDetails.ivFontsizeToolbar?.setOnClickListener { v ->
                Helper.showCustomDialogCA(
                    v, this
                )
            }
            binding.tbNotifyArticleDetails.rlDownloadToolbar?.setOnClickListener { v ->
            }
            binding.tbNotifyArticleDetails.rlShareToolbar?.setOnClickListener { v ->
                Helper.showBottomShareDialog(
                    this@DeepLinkArticleDetailActivity, "ArticleDetail4m" +
                            "Notification", "" , ""
                )

            }
            binding.tbNotifyArticleDetails.ivShareToolbar?.setOnClickListener { v ->
                Helper.showBottomShareDialog(
                    this@DeepLinkArticleDetailActivity, "ArticleDetail4mNotification", "", ""
                )
            }
            binding.tbNotifyArticleDetails.ivBookmarkToolbar?.setOnClickListener { v ->
                if (binding.tbNotifyArticleDetails.ivBookmarkToolbar?.tag == "1") {
                    binding.tbNotifyArticleDetails.ivBookmarkToolbar?.setImageResource(R.drawable.vb_bookmark_unfill)
                    binding.tbNotifyArticleDetails.ivBookmarkToolbar?.tag = "0"
                    Helper.saveBottomBookmark(
                        this@DeepLinkArticleDetailActivity,
                        item!!, appDatabase, v
                    )
                } else {
                    binding.tbNotifyArticleDetails.ivBookmarkToolbar?.setImageResource(R.drawable.vb_bookmark_fill)
                    binding.tbNotifyArticleDetails.ivBookmarkToolbar?.tag = "1"
                    Helper.saveBottomBookmark(
                        this@DeepLinkArticleDetailActivity,
                        item!!, appDatabase, v
                    )
                }
            }

            binding.layoutContentNotify.tvStartQuizNewsDetail?.setOnClickListener {
                if (qiz_url != null) {
                    if (qiz_url!!.contains("quiz")) {
                        startActivity(
                            Intent(
                                this@DeepLinkArticleDetailActivity,
                                SelectedQuizQueAnsActivity::class.java
                            ).putExtra("external_quiz_url", qiz_url)
                                .putExtra("category", item!!.category_name)
                                .putExtra("article_id", item!!.article_id)
                        )
                    } else {
                        startActivity(
                            Intent(
                                this@DeepLinkArticleDetailActivity,
                                WebViewActivity::class.java
                            ).putExtra(
                                "External_url",
                                qiz_url
                            ).putExtra("external_quiz", "external_quiz")
                        )
                    }
                }

            }
            adloaded = false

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
                        return@setOnTouchListener false
                    }

                    else -> {
                        return@setOnTouchListener false
                    }
                }
            }


            binding.tbNotifyArticleDetails.rlReportToolbar?.setOnClickListener { v ->

                if (Helper.isConnected(this)) {

                    reportIssue(this, item!!.article_id)
                } else {
                    Toast.makeText(this, resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                }

            }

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

}
