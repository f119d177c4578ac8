/*
 * Shows a list that mixes video rows and mock-test rows, both read from `Doc` items in
 * `feedDataList`. `getItemViewType` picks the row kind from each `Doc`'s type, and
 * `onCreateViewHolder` inflates the matching layout and holder. `onBindViewHolder` fills the views
 * and attaches a click listener. A video click opens `ActivityShowVideo` with the YouTube ID. A
 * mock-test click checks the saved login and the network, then hands off to `callforMocktest`.
 * That method encrypts the user's details and opens `WebViewActivity`, using URL parts from the
 * home JSON read once when the adapter is built.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.MoctestRequest
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.ui.activity.ActivityShowVideo
import com.landevia.zalrira.android.activity.ui.activity.WebViewActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.squareup.picasso.Picasso

class MockTestHomeAdapter(context: Context,
                           private var feedDataList: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder; any code
     * other than viewListMocktest gets the video layout.
     */
    private val viewListVideo = 1
    private val viewListMocktest = 2
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private var mContext: Context = context
    /**
     * Read only once, at construction; if the application instance or its home JSON is null here,
     * callforMocktest uses its built-in base and sub URL.
     */
    private var mHomeJSON: RootJsonCategory? = caapplication.instance?.mHomeJsonFile
    /**
     * Caches the video row's title and thumbnail lookups so binding does not search the view tree
     * each time.
     */
    inner class VideoListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv_news_video_title : AppCompatTextView
        var iv_video_news : AppCompatImageView
        init {
            tv_news_video_title = view.findViewById(R.id.tv_news_video_title)
            iv_video_news = view.findViewById(R.id.iv_video_news)


        }
    }

    /**
     * Caches the mock-test row's title, thumbnail and summary lookups.
     */
    inner class MockTestHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv_mock_title : AppCompatTextView
        var iv_mock_news : AppCompatImageView
        var tv_mock_summary : AppCompatTextView
        init {
            tv_mock_title = view.findViewById(R.id.tv_mock_title)
            iv_mock_news = view.findViewById(R.id.iv_mock_news)
            tv_mock_summary = view.findViewById(R.id.tv_mock_summary)
        }
    }
    /**
     * Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
     * params while leaving attachment to the RecyclerView itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == (viewListMocktest)) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mocktest_home, parent, false)
            MockTestHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_row, parent, false)
            VideoListViewHolder(view)

        }
    }

    override fun getItemCount(): Int {

        return feedDataList.size
    }
    /**
     * Example: a Doc with type "mock_test" yields 2; a Doc with type "video", a null or empty
     * type, or a non-Doc item yields 1. The match is exact and case-sensitive, so "Mock_Test"
     * counts as video.
     */
    override fun getItemViewType(position: Int): Int {
        var feed_type = viewListVideo

        if(feedDataList.get(position) is Doc) {
            val doc: Doc = feedDataList.get(position) as Doc
            if (!doc.getType().isNullOrEmpty()) {
                feed_type = if (doc.getType().equals("mock_test")) {
                    viewListMocktest
                } else {
                    viewListVideo
                }

            }
        }

        return feed_type
    }

    /**
     * The holder class follows from getItemViewType via onCreateViewHolder; both branches cast the
     * item at position to Doc.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is VideoListViewHolder){
            val doc =  feedDataList.get(position) as Doc
            // The thumbnail is the mqdefault image for the video ID; the logo drawable shows while
            // loading and on error.
            if(!doc.getYOUTUBE_VIDEO_ID().isNullOrEmpty()){
                Picasso.get().load("https://img.youtube.com/vi/" + doc.getYOUTUBE_VIDEO_ID() + "/mqdefault.jpg")
                        .placeholder(R.drawable.jagranjosh_logo)
                        .error(R.drawable.jagranjosh_logo)
                        .into(holder.iv_video_news)
            } else {
                // Cancelling stops a load still pending from this recycled view's previous row
                // from later replacing the logo.
                Picasso.get().cancelRequest(holder.iv_video_news)
                holder.iv_video_news.setImageResource(R.drawable.jagranjosh_logo)
            }
            // The title is set only when it is non-empty; otherwise the view's text is cleared.
            if (doc.getTITLE() != null && doc.getTITLE().length > 0) {
                holder.tv_news_video_title.text = doc.getTITLE()
            } else {
                holder.tv_news_video_title.text = ""
            }
            // The listener captures this bind's doc and each rebind replaces it, so a recycled row
            // opens its current item; an empty or null video ID makes the click do nothing.
            holder.itemView.setOnClickListener(View.OnClickListener { view: View? ->
                try {
                    if ("" != doc.getYOUTUBE_VIDEO_ID() && null != doc.getYOUTUBE_VIDEO_ID()) {
                        val `in` = Intent(mContext, ActivityShowVideo::class.java)
                        `in`.putExtra("data", doc.getYOUTUBE_VIDEO_ID())
                        mContext.startActivity(`in`)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
        } else if (holder is MockTestHolder) {
            // Mock-test rows reuse Doc: TITLE and SUMMARY fill the text views, THUMBNAIL_PATH the
            // image, URL_TITLE the target page.
            val  doc = feedDataList.get(position) as Doc
            if (doc.getTITLE() != null && doc.getTITLE().length > 0) {
                holder.tv_mock_title.text = doc.getTITLE()
            } else {
                holder.tv_mock_title.text = ""
            }
            if (doc.getSUMMARY() != null && doc.getSUMMARY().length > 0) {
                holder.tv_mock_summary.text = doc.getSUMMARY()
            }
            // Only a non-empty path starts a load; the logo drawable is the placeholder and error
            // image.
            if(!doc.getTHUMBNAIL_PATH().isNullOrEmpty()){ Picasso.get().load(doc.getTHUMBNAIL_PATH() )
                    .placeholder(R.drawable.jagranjosh_logo)
                    .error(R.drawable.jagranjosh_logo)
                    .into(holder.iv_mock_news)
            }
            // The click goes on only if URL_TITLE is non-empty, saved login JSON exists and its
            // email is non-empty; otherwise it silently does nothing. When offline a toast shows
            // instead. Exceptions such as malformed saved JSON are caught and printed.
            holder.itemView.setOnClickListener(View.OnClickListener { view: View? ->
                try {
                    if ("" != doc.getURL_TITLE() && null != doc.getURL_TITLE()) {
                        val login: Login?
                        val userData = Helper.getStringValuefromPrefs(mContext, Constants.LOGIN_USER_DATA)
                        if (!userData.isNullOrEmpty()) {
                            login = Gson().fromJson(userData, Login::class.java)
                            if (!TextUtils.isEmpty(login.getmEmail())) {
                                if (Helper.isConnected(mContext)) {
                                    // callforMocktest takes a non-null String, so the title is
                                    // checked before the call.
                                    if ( doc.getTITLE() != null) {
                                        val page_title = doc.getTITLE()
                                        if (page_title != null) {
                                            callforMocktest(login, mContext, page_title,doc.getURL_TITLE())
                                        }
                                    }
                                } else {
                                    MyToast.getToast(mContext, mContext.resources.getString(R.string.no_internet))
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
        }

    }

    /**
     * Serialises the email, name and mobile from the login into a MoctestRequest JSON string,
     * encrypts it with Helper.encrypt, and sends the two encrypted parts as ct and iv query
     * values. If encryption returns null or a string without the separator, fewer than two parts
     * result and no screen opens. The mContext parameter shadows the adapter's field.
     */
    fun callforMocktest(model: Login, mContext: Context, page_title: String, pageUrl: String) {
        try {
            var mocktestrequest = MoctestRequest()
            mocktestrequest.setEmail(model.getmEmail())
            mocktestrequest.setName(model.userName)
            mocktestrequest.setMobile(model.mobile)
            val encriptkey = Helper.encrypt(mContext,Gson().toJson(mocktestrequest))
            // the encrypted result carries the ciphertext and the IV joined by "#Encoded#"
            val encriptjObject = encriptkey?.split("#Encoded#")
            // Example: "abc#Encoded#xyz" splits into ["abc", "xyz"], giving ct "abc" and iv "xyz";
            // any parts past the second are ignored.
            if (!encriptjObject.isNullOrEmpty() && encriptjObject.size >= 2) {
                var cryptString = encriptjObject.get(0)
                var ivString = encriptjObject.get(1)
                var loginmap = HashMap<String,String>()
                loginmap.put("ct",cryptString)
                loginmap.put("iv",ivString)
                // Each part comes from the home JSON when non-empty, else from the default. The
                // pieces are joined with no separator added, so a base must end with "/" and a sub
                // path with "?", as the defaults do.
                var mockTestbaseUrl =
                        if (!mHomeJSON?.items?.mocktest_base_url.isNullOrEmpty()) mHomeJSON?.items?.mocktest_base_url else "https://quiz-portal.example/"
                var mockTestSubUrl =
                        if (!mHomeJSON?.items?.mocktest_sub_url.isNullOrEmpty()) mHomeJSON?.items?.mocktest_sub_url else "api/v1/auth/crypt_cbc_login?"
                // Only ':', '/', '&', '?' and '#' in the page URL are percent-encoded, so "a:b/c"
                // becomes "a%3Ab%2Fc"; ct and iv are appended as they are.
                var url = mockTestbaseUrl + mockTestSubUrl + "ct=" + cryptString + "&iv=" + ivString + "&r_url=" + pageUrl.replace(":", "%3A").replace("/", "%2F").replace("&", "%26").replace("?", "%3F").replace("#", "%23")
                val intent = Intent(mContext, WebViewActivity::class.java)
                intent.putExtra("coming_4mWebview", false)
                intent.putExtra("url", url)
                intent.putExtra("title", page_title)
                // With CLEAR_TOP, if a WebViewActivity is already in the task, the activities
                // above it are finished and that instance is brought forward instead of stacking a
                // new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                mContext.startActivity(intent)
            }

        }catch (e : Exception){
            // A failure while encrypting, building the URL or starting the activity is only
            // printed, so the click has no visible effect.
            e.printStackTrace()
        }
    }

}
