package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.widget.Toast
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.clickonitem
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.feed.MainResponse
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.NotificationArticleDetailBinding
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.NewsWebView
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class DeepLinkArticleDetailActivity : ActivityBase(), clickonitem {

    private var mWebViewNewsDetail: NewsWebView? = null
    private var bean: Doc? = null
    private var mContext: Context? = null
    private var data: String = ""
    private var newsArticleID: String = ""
    private var mHomeJSON: RootJsonCategory? = null
    private var subUrl: String? = ""


    /**
     * Index 0..2 matches the font size values passed to changeFontSize.
     */
    private val items = arrayOf<CharSequence>(" Small ", " Medium ", " Large ")

    private lateinit var binding: NotificationArticleDetailBinding

    /**
     * Fetches the article detail for newsArticleID; the feed path depends on data
     */
    private fun initData(urlSuffix: String) {
        // With no context set, initData does nothing.
        mContext?.let {
            if (!Utils.isInternetAvailable(it)) {
                Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
                return
            }

            var service: NetworkService? = null
            val baseUrlCA = mHomeJSON?.items?.baseUrlCA
            if (baseUrlCA != null) {
                service =
                    RestHttpApiClient.getClient(baseUrlCA)
                        .create(NetworkService::class.java)
            }

            // Build URL based on data
            if (data.isNotEmpty()) {
                data?.let { dat ->
                    dat.lowercase(Locale.getDefault())?.let { d ->
                        if (d?.contains("general-knowledge") == true) {
                            subUrl = if (mHomeJSON?.items?.url_detail_gk.isNullOrEmpty()) {
                                Constants.DETAIL_URL_GK
                            } else {
                                mHomeJSON?.items?.url_detail_gk!!
                            }
                        } else if (d.contains("gk")) {
                            subUrl = if (mHomeJSON?.items?.url_detail_gk.isNullOrEmpty()) {
                                Constants.DETAIL_URL_GK
                            } else {
                                mHomeJSON?.items?.url_detail_gk!!
                            }
                        } else if (d.contains("trending")) {
                            subUrl = if (mHomeJSON?.items?.trending_details.isNullOrEmpty()) {
                                Constants.TRENDING_DETAILS_URL
                            } else {
                                mHomeJSON?.items?.trending_details!!
                            }
                        } else {
                            subUrl = if (mHomeJSON?.items?.url_detail_ca.isNullOrEmpty()) {
                                Constants.DETAIL_URL_CA
                            } else {
                                mHomeJSON?.items?.url_detail_ca!!
                            }
                        }
                    }
                }
            }

            // subUrl starts as "" and is only set when data is non-empty. So an empty data keeps
            // the value from an earlier call, or shows the retry toast on the first call.
            if (!subUrl.isNullOrEmpty()) {
                // The parts are joined with no separator. For example, "detail/" + "55" + "/json"
                // gives "detail/55/json", so subUrl must already end with its own delimiter.
                val url = subUrl + newsArticleID + urlSuffix

                // When baseUrlCA is missing, service stays null and this chain does nothing: no
                // request, no toast, and the refresh indicator is left as it was.
                service?.getFeedData(url)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.doOnSubscribe {
                        binding.srlRefreshArticleDetailNotify.isRefreshing = true
                    }
                    ?.doOnComplete {
                        binding.srlRefreshArticleDetailNotify.isRefreshing = false
                        binding.layoutContentNotify.pgbarNewsDetail.visibility =
                            View.GONE
                    }
                    ?.doOnError {
                        binding.srlRefreshArticleDetailNotify.isRefreshing = false
                        binding.layoutContentNotify.pgbarNewsDetail.visibility =
                            View.GONE
                    }
                    ?.subscribe({ response -> initDataResponse(response) },
                        ProviderUtitlity.onErrorLogAndRethrow())
            } else {
                Toast.makeText(mContext, R.string.try_again, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Only the first doc is kept. If docs is null or empty, bean keeps its previous value and the
     * font size is not reapplied.
     */
    private fun initDataResponse(response: MainResponse?) {
        if (response?.responseData?.docs != null && response?.responseData?.docs!!.isNotEmpty()) {
            bean = response?.responseData?.docs!![0]

            // Only stored font sizes 0, 1 and 2 are applied; any other value leaves the current
            // size unchanged.
            when (Helper.getIntValueFromPrefswebView(this@DeepLinkArticleDetailActivity, Constants.FONT_SIZE)) {
                0 -> changeFontSize(0)
                1 -> changeFontSize(1)
                2 -> changeFontSize(2)
                else -> {
                }
            }
        }
    }

    fun addWebView() {
        mWebViewNewsDetail = NewsWebView(mContext)
        binding.layoutContentNotify.rlWebviewContainer.addView(mWebViewNewsDetail)
        mWebViewNewsDetail!!.webChromeClient = WebChromeClient()
        mWebViewNewsDetail!!.settings.domStorageEnabled = true
        mWebViewNewsDetail!!.webViewClient = MyWebViewClient()
        // JavaScript must be enabled for page scripts to reach the bridge, which they call by the
        // name "AndroidInterface".
        mWebViewNewsDetail!!.settings.javaScriptEnabled = true
        mWebViewNewsDetail!!.addJavascriptInterface(WebAppInterface(mContext!!, mWebViewNewsDetail!!),
            "AndroidInterface")

    }


    /**
     * The quiz opens only when the stored login JSON has a non-empty email. A missing login or an
     * empty email sends the user to LoginActivity with screentype "quiz".
     */
    fun callforQuizDetails(type: String, testid: String, title: String) {
        mContext?.let {
            val mPreferences = Helper.getStringValuefromPrefs(it, Constants.LOGIN_USER_DATA)
            if (!mPreferences.isNullOrEmpty()) {
                val obj = Gson().fromJson<Login>(mPreferences,
                    Login::class.java)
                if (!TextUtils.isEmpty(obj.getmEmail())) {
                    val quizIntent = Intent(it, QuizDetailActivity::class.java)
                    quizIntent.putExtra("quizid", testid)
                    quizIntent.putExtra("title", title)
                    quizIntent.putExtra("type", type)
                    quizIntent.putExtra("quiz_type", "article_quiz")


                    // Only a "general-knowledge" data value tags the quiz as GK; a plain "gk" link
                    // does not.
                    data?.let { dat ->
                        if (dat.lowercase(Locale.getDefault())
                                ?.contains("general-knowledge") == true
                        ) {
                            quizIntent.putExtra("ga_quiz_type", "article_quiz_gk")
                        }
                    }


                    mContext!!.startActivity(quizIntent)


                } else {

                    val intent = Intent(it, LoginActivity::class.java)
                    intent.putExtra("comingfrom", "")
                    intent.putExtra("screentype",
                        "quiz")
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    mContext!!.startActivity(intent)

                }

            } else {


                val intent = Intent(it, LoginActivity::class.java)
                intent.putExtra("comingfrom", "")
                intent.putExtra("screentype",
                    "quiz")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                mContext!!.startActivity(intent)
            }
        }
    }

}
