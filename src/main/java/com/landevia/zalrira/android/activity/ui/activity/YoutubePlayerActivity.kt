/*
 * Plays one video from a list passed in the launching Intent, using the embedded YouTube player
 * view, and shows that video's headline, its HTML description in a WebView and a horizontal strip
 * of the other videos beneath it. onCreate reads the extras, builds the list of non-empty YouTube
 * ids with a 1-based start index into it, records the video in a recent list kept as JSON in
 * preferences, sends analytics events, and wires up the player listener and the share button.
 * Nearly every method reads the fields docs and position, so position must be a valid index into
 * docs. Tapping a related video hands the list to RelatedYoutubePlayerActivity, and onDestroy
 * releases the player view.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.youtube.player.YouTubePlayer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalrira.jagrantv.model.home_json.videodetails.VideoDoc
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.RelatedVideoClick
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.databinding.ActivityYoutubePlayerBinding
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.RelatedVideoDocsAdapter
import com.landevia.zalrira.android.activity.utility.AdmobInterstitial
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.NewsWebView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class YoutubePlayerActivity : ActivityBase(), RelatedVideoClick {
    private lateinit var binding: ActivityYoutubePlayerBinding
    /**
     * Replaced in onCreate by "" + the "categoryname" extra. When that extra is absent, the
     * concatenation stores the text "null", which is not empty, so the labelEn fallbacks below are
     * used only when the extra is an empty string.
     */
    private var categoryname = "na"
    var docs: ArrayList<VideoDoc>? = null
    /**
     * Time of the last accepted share tap, taken from SystemClock.elapsedRealtime, used to ignore
     * repeat taps within 2000 ms.
     */
    private var mLastClickTime: Long = 0
    /**
     * Sent as the "tab_name" extra when the back arrow returns to MainActivity from a notification
     * launch.
     */
    private val typeOfButton = "बड़ी खबरें"
    var adapter: RelatedVideoDocsAdapter? = null
    var mCategory: Category? = null
    var position = 0
    /**
     * Player handle checked in onResume, onBackPressed and relatedVideoClick; each use is guarded
     * by a null check.
     */
    var mplayer: YouTubePlayer? = null
    /**
     * Read by onBackPressed, where a back press while this is true only leaves fullscreen.
     */
    var fullscreen = false
    companion object {
        private const val RECOVERY_DIALOG_REQUEST = 1
    }
    /**
     * Must be non-null for setRelatedDocAdapter to build an adapter and for sendGA to send its
     * custom-dimension hit.
     */
    var title: String? = null
    var relateddocs: ArrayList<VideoDoc>? = null
    /**
     * Holds the player position captured just before the player is released in relatedVideoClick.
     */
    var currentTimeinMillis = 0
    /**
     * Non-empty YouTube ids from docs, kept in docs order and filled once in onCreate.
     */
    var strings = ArrayList<String>()
    /**
     * 1-based index into strings of the video at position, where 0 means that video had an empty
     * id. For ids ["a", "", "b"] with position 2, strings becomes ["a", "b"] and start becomes 2,
     * so onReady loads strings[1], which is "b".
     */
    var start = 0
    var isFromnotification = false
    val DEEP_LINK_URL = "https://links.example/app"
    var sectionname: String = "Video"
    /**
     * Created in addWebView and then replaced by whatever Helper.showTextWithAd returns. The local
     * val of the same name in onCreate shadows this field only inside onCreate.
     */
    var mWebViewNewsDetail: NewsWebView? = null
    override fun onCreate(savedInstanceState: Bundle?) {


        // The night mode is chosen before super.onCreate so the activity inflates with the
        // matching theme from the start.
        var themeType = Helper.getBooleanValueFromPrefs(this, Constants.NIGHT_MODE)

        if (themeType) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
        else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        super.onCreate(savedInstanceState)
        binding = ActivityYoutubePlayerBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Header views come from the included header layout, looked up by id rather than through
        // the binding.
        val back = findViewById<ImageView>(R.id.iv_back_header)
        val mWebViewNewsDetail = findViewById<WebView>(R.id.webView)
        val tvHeader = findViewById<TextView>(R.id.tv_header)
        tvHeader.text = getString(R.string.video)
        val activity = this
        back.setOnClickListener {
            // A launch from a notification may have no MainActivity under it, so one is started
            // with FLAG_ACTIVITY_CLEAR_TOP, which clears anything above an existing instance in
            // the task, before this screen finishes.
            if (activity.isFromnotification) {
                val i = Intent(activity, MainActivity::class.java)
                i.putExtra("tab_name", typeOfButton)
                i.putExtra("isfromnotification", isFromnotification)
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(i)
                finish()
            } else {
                finish()
            }
        }

        if (intent != null) {
            val i = intent
            try {
                // If the cast or the extra fails, the exception is swallowed and mCategory stays
                // null. Later analytics code reads mCategory through null-safe calls.
                mCategory =
                    i.getParcelableExtra<Parcelable>("category") as Category?
            } catch (e: Exception) {
            }
            try {
                sectionname = "" + i.getStringExtra("sectionname")
            }catch (e:Exception){
                sectionname = "Videos"
            }
            try {
                categoryname = "" + i.getStringExtra("categoryname")
            } catch (e: Exception) {
            }
            title = i.getStringExtra("title")
            isFromnotification = i.getBooleanExtra("isfromnotification", false)
            // Unchecked cast; every later docs!! access relies on this extra being present.
            docs =
                i.getParcelableArrayListExtra<Parcelable>("doc") as ArrayList<VideoDoc>?

            position = i.getIntExtra("position", 0)


            // Walks docs once, collecting non-empty ids. When the walk reaches position, it
            // records how many ids have been collected so far, which is the 1-based slot of that
            // video in strings.
            if (docs != null && docs!!.size > 0) {
                for (m in docs!!.indices) {
                    if (!docs!![m].youtube_video_id.equals("", ignoreCase = true)) {
                        strings.add(docs!![m].youtube_video_id)
                        if (m == position) {
                            start = strings.size
                        }
                    }
                }
            }


            // sendGA catches its own failures, so a missing docs list does not stop the rest of
            // onCreate here.
            sendGA()

            try {


                // A non-empty categoryname wins and mCategory.labelEn is the fallback. The same
                // rule is repeated in onStateChange, sendGA4Eventshare and sengGA4ScreenView.
                var sectionName=this.categoryname
                if (categoryname.isNullOrEmpty()){
                    if (mCategory!=null && !mCategory?.labelEn.isNullOrEmpty()){
                       sectionName=""+ mCategory?.labelEn
                    }
                }
                else{
                    sectionName=this.categoryname
                }

                var subcategory = "na"
                // The sub-category is reported only for the "Top Videos" section (case ignored),
                // and then it equals categoryname itself.
                if (sectionName.equals("Top Videos", true)) {
                    subcategory = this.categoryname
                }


                // If docs is null or position is out of range, this throws and the surrounding
                // catch skips both GA4 events.
                docs!![position]?.youtube_video_id?.let { storyId ->
                    sendGA4Event(
                        Helper.validatedata(docs!![position]?.headline)!!,
                        sectionname,
                        Helper.validatedata(subcategory)!!,
                        Helper.validatedata(sectionName)!!,
                        "video",
                        Helper.validatedata(docs!![position]?.pub_date)!!,
                        Helper.validatedata(docs!![position]?.modifiedDate)!!,
                        "detail",
                        "na",
                        storyId
                    )
                }

                sengGA4ScreenView(this)
            }catch (e:Exception){

            }


            // Records the video in the recent list before the UI is filled in, so it is recorded
            // even if the steps below fail.
            addVideoToRecent(position)
            try {
                // Any failure in this block, such as docs being null, is swallowed and leaves the
                // headline, description and related strip empty.
                binding.tvTitleArticleDetailLayout.text =
                    docs?.get(position)?.headline
                addWebView(docs?.get(position)?.description)
                try {

                    relateddocs = ArrayList()
                    relateddocs?.clear()
                } catch (e: Exception) {
                }
                // Collect every video except the one being played for the related list
                var k = 0
                // Every item except the one at position is added. Each setRelatedDocAdapter call
                // builds a new adapter over the same list, and the last call made wins. For 3 docs
                // with position 1: k=0 adds doc0 and sets the adapter, k=1 sets it again, and k=2
                // adds doc2 and sets it, leaving [doc0, doc2].
                var count = 0
                if (docs != null) {
                    for (m in docs!!) {
                        println("$m at $k")
                        if (k != position) {
                            count++
                            if (relateddocs != null) {
                                relateddocs!!.add(docs!![k])
                            }
                            if (count != 4) {
                                setRelatedDocAdapter(relateddocs)
                            }
                        } else {
                            setRelatedDocAdapter(relateddocs)
                        }
                        k++
                    }
                }
            } catch (e: Exception) {
            }


            if (strings.isNotEmpty()) { // Only attach the player listener when there are video ids to play

                // This listener receives its own player object from the android-youtube-player
                // library, separate from the mplayer field.
                binding.youtubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                    override fun onReady(youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer) {

                        super.onReady(youTubePlayer)
                        // When start is 0, the chosen video had no id, so the player stays idle.
                        if (start > 0) {
                            youTubePlayer.loadVideo(strings[start - 1], 0f)
                        }

                    }

                    // PAUSED reports "pause" and PLAYING reports "play". Every other state
                    // (buffering, ended, cued and so on) sets flag to false, so no event is sent
                    // for it.
                    override fun onStateChange(youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer, state: PlayerConstants.PlayerState) {
                        super.onStateChange(youTubePlayer, state)
                         var flag=false
                         var interactiontype="start"

                        if (state== PlayerConstants.PlayerState.PAUSED){
                           interactiontype="pause"
                           flag=true
                        }
                        else if (state!= PlayerConstants.PlayerState.PLAYING){
                            interactiontype="start"
                            flag=false
                        }else{
                            interactiontype="play"
                            flag = true
                        }



                       // Section and sub-category are recomputed on every state change with the
                       // same rule as in onCreate.
                       var subcategory="na"
                        var sectionName=""
                        try {


                            if (categoryname.isNullOrEmpty()){
                                if (mCategory!=null && !mCategory?.labelEn.isNullOrEmpty()){
                                    sectionName=""+ mCategory?.labelEn
                                }
                            }
                            else{
                                sectionName=categoryname
                            }





                            if (sectionName.equals("Top Videos", true)) {
                                subcategory = categoryname
                            }
                        }catch (e:Exception){
                            println("dgh")
                        }

                        // The event's content_title comes from the headline at position inside
                        // sendGA4Event_videointeraction. The title here only decides whether the
                        // event is sent, through Helper.validatedata returning non-null.
                        if (flag) {
                            Helper.validatedata(title)
                                ?.let {
                                    docs!![position]?.youtube_video_id?.let { it1 ->
                                        sendGA4Event_videointeraction(
                                            it,
                                            subcategory,
                                            sectionName,
                                            Helper.validatedata(
                                                docs?.get(position)?.pub_date
                                            )!!,
                                            "video",
                                            it1, interactiontype
                                        )
                                    }
                                }
                        }




                    }
                })
                val mVideoId = strings[0]

            }  //set share image click listener
            // The share icon is shown and wired even when strings is empty.
            binding.header11.ivShareHeader.visibility = View.VISIBLE
            binding.header11.ivShareHeader.setOnClickListener(View.OnClickListener {
                // Taps that come less than 2000 ms after the last accepted tap are dropped.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return@OnClickListener
                }
                mLastClickTime = SystemClock.elapsedRealtime()

                // The share itself runs first. The GA4 share event below is sent only when the
                // headline, date, id and title are all present.
                shareArticle(docs?.get(position))

                // docs?.isEmpty()!! throws if docs is null; the exception is not caught inside
                // this listener.
                if (!docs?.isEmpty()!! && docs?.get(position) != null && docs!![position]?.pub_date != null && title != null && docs!![position]?.youtube_video_id != null) {
                    docs!![position]?.headline?.let {
                        docs!!.get(position)
                            ?.youtube_video_id?.let { it1 ->
                                sendGA4Eventshare(
                                    it,
                                    docs!!.get(position).pub_date!!,
                                    "na",
                                    it1,
                                    "share"
                                )
                            }
                    }
                }
            })


        }


    }

    /**
     * Wraps the URL in a full-page iframe with no margins and appends "?autoplay=1" directly to
     * the URL.
     */
    private fun getYouTubeEmbedHtml(url: String): String {
        return "<html><body style='margin:0;padding:0;'><iframe width='100%' height='100%' " +
                "src='$url?autoplay=1' frameborder='0' allowfullscreen></iframe></body></html>"
    }


    private fun isYouTubeVideoUrl(url: String?): Boolean {
        return url != null && url.startsWith("https://www.youtube.com/watch")
    }


    /**
     * Saves the playback time, then releases and clears the player before starting the next
     * screen. This activity is not finished, so it stays in the back stack. The section and
     * category names are not passed on.
     */
    override fun relatedVideoClick(
        boolean: String,
        feed_list_without_ad: ArrayList<VideoDoc>,
        index: Int
    ) {
        super.relatedVideoClick(boolean, feed_list_without_ad, index)
       try{
           if (mplayer!=null){
               try{
                   currentTimeinMillis= mplayer?.currentTimeMillis!!
               }catch (e:Exception){

               }
               mplayer?.release()
               mplayer=null
           }
       }catch(e:Exception){
           print(""+e)
       }

        val i = Intent(this, RelatedYoutubePlayerActivity::class.java)

        i.putExtra("title", title)

        // store movie to list and pass the list
        // in bundle which will be passed in intent.
        i.putExtra("category", mCategory)
        i.putParcelableArrayListExtra("doc", feed_list_without_ad)
        i.putExtra("position", index)
        // start the Intent
        startActivity(i)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {}
            Configuration.ORIENTATION_PORTRAIT -> {}
            else -> {}
        }
        val orientation = newConfig.orientation
        when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {}
        }
    }

    /*
     * Method to share movie to other applications
     */
    fun shareArticle(movie: VideoDoc?) {


        // mCategory?.type!! throws when the category or its type is null, and the catch then skips
        // only this analytics event.
        try{

            val data: HashMap<String, Any?> = HashMap()
            data["Screen Type"] = "Listing"
            data["Screen Name"] = "Article List"
            data["Content deeplink shared url"] = "" + movie?.share_url
            data["Type of Content Shared"] = mCategory?.type!!
            Helper.sendEventOnCleverTap(applicationContext, "Shared", data)


        }catch (e:java.lang.Exception){


        }


        // Same failure rule as above: a null category type skips this event but does not stop the
        // share.
        try {
            Helper.sendEventNameToGA(
                this, "Share", "Article List",
                "Share", mCategory?.type!!
            )
        } catch (e: Exception) {
        }


        // The singleton's share_url is set to the video id here, and the fallback check further
        // down reads it back.
        if (movie != null) {
            DetailPageList.getInstance().share_url = movie.id
        }
        if(movie!=null) {
            // A video with a non-empty YouTube id is shared through Helper.buildDeepLinkVideo
            // using DEEP_LINK_URL.
            if (!movie.youtube_video_id.equals("", true)) {

                Helper.buildDeepLinkVideo(this, DEEP_LINK_URL, movie)

            }
            else if(!movie.youtube_video_id.equals("", true))
            {
                @Suppress("DEPRECATION")
                val youTubefullurl = "" + movie.headline + (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(movie.headline, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    Html.fromHtml(movie.headline)
                }) + "https://www.youtube.com/watch?v=" +  movie.youtube_video_id + "To Read More Download #1 Current Affairs App" + Constants.APP_GOOGLE_PLAY_URL

                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                share.putExtra(Intent.EXTRA_SUBJECT, "Sub: " + movie.headline)
                share.putExtra(Intent.EXTRA_TEXT, youTubefullurl)

                startActivity(Intent.createChooser(share, "Share this Article"))

            }
            else {
                // Reached when the id is empty. Plain-text sharing is used only when both the
                // video's share_url and the singleton's share_url are empty. Otherwise the method
                // falls through to the deep-link helper.
                if (TextUtils.isEmpty(movie.share_url) && TextUtils.isEmpty(movie.share_url)) {
                    val shareDeepLink = DetailPageList.getInstance().share_url
                    if (shareDeepLink == null || shareDeepLink.isEmpty()) {
                        val shareText = """
                    ${movie.headline}
                    ${Html.fromHtml(movie.headline)}
                    
                    To Read More Download #1 Current Affairs App 
                    
                    ${Constants.APP_GOOGLE_PLAY_URL}
                    """.trimIndent()
                        val share = Intent(Intent.ACTION_SEND)
                        share.type = "text/plain"
                        share.putExtra(Intent.EXTRA_SUBJECT, "Sub: " + movie.headline)
                        share.putExtra(Intent.EXTRA_TEXT, shareText)

                        startActivity(Intent.createChooser(share, "Share this Article"))
                        return
                    }
                }

                Helper.buildDeepLinkVideo(this, DEEP_LINK_URL, movie)
            }
        }
    }

    /**
     * addVideoToRecent skips ids already stored, so calling it on each resume does not add
     * duplicates.
     */
    override fun onResume() {
        try {
            if (mplayer == null) {
                addVideoToRecent(position)
            }
        }catch (e:Exception){
            print(""+e)
        }
        super.onResume()

    }

    /**
     * Builds a new horizontal LinearLayoutManager and a new adapter on every call. When either the
     * list or title is null, the adapter is null and the strip shows nothing.
     */
    private fun setRelatedDocAdapter(relateddocs: ArrayList<VideoDoc>?) {
        binding.relativevideorecycler?.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        adapter = if (relateddocs != null && title != null) {
            RelatedVideoDocsAdapter(
                this,
                relateddocs,
                title!!, "",
                this
            )
        } else {
            null
        }
        binding.relativevideorecycler?.adapter = adapter
    }

    /**
     * Keeps the most recent videos first in a JSON list under the "recent_video" preference. Any
     * failure, such as unreadable JSON, a null list, or docs or index being out of range, is
     * caught and printed and leaves the stored list unchanged.
     */
    fun addVideoToRecent(index: Int) {
        try {
            val listrecentvideo: ArrayList<VideoDoc> = Gson().fromJson<ArrayList<VideoDoc>>(
                Helper.getStringValuefromPrefs(this, "recent_video"),
                object : TypeToken<ArrayList<VideoDoc>>() {}.type
            )

            // A match uses substring containment on the id, not equality; see searchIntoArrayList.
            if (!searchIntoArrayList(listrecentvideo, docs?.get(index)?.youtube_video_id!!))

            {
                // With ten entries stored, the oldest (index 9) is dropped before the new one is
                // put at index 0, so the size stays ten. With fewer, the list grows by one.
                if (listrecentvideo.size == 10) {
                    listrecentvideo.removeAt(9)
                    listrecentvideo.add(0, docs!![index])
                } else {
                    listrecentvideo.add(0, docs!![index])
                }

                // Written back only when something was added.
                Helper.saveStringValueInPrefs(
                    this,
                    "recent_video",
                    Gson().toJson(listrecentvideo)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The first back press in fullscreen only leaves fullscreen. The next one releases the player
     * and runs the normal back handling.
     */
    override fun onBackPressed() {
        if (fullscreen && mplayer != null) {
            fullscreen = false
            try {
                mplayer?.setFullscreen(false)
            } catch (e: Exception) {
                print("" + e)
            }
        } else {
            if (mplayer != null) {
                mplayer?.setFullscreen(false)
                mplayer?.release()
            }
            super.onBackPressed()
        }
    }



    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // binding is lateinit, and this guard keeps onDestroy from throwing if the activity is
        // destroyed before onCreate assigned it.
        if (::binding.isInitialized) {
            binding.youtubePlayerView.release()
        }
        super.onDestroy()
    }

    /*
     * Send the video detail screen event to CleverTap and GA
     */
    fun sendGA() {
        // If docs or the id at position is missing, the !! throws and the whole screen event is
        // skipped. The GA custom dimension below is still sent when title is non-null.
        try {

            val screenData: HashMap<String, Any?> = HashMap()
            try {
                screenData["Category"] = "" + mCategory?.labelEn
            } catch (e: Exception) {
            }
            screenData["Screen Type"] = "Detail"
            screenData["Video id"] =
                docs!![position]?.youtube_video_id!!
            screenData["Screen Name"] = "Video Detail"


            Helper.sendEventOnCleverTap(applicationContext, "Video Detail", screenData)
        } catch (e: Exception) {
        }
        if (title != null) {
            Helper.sendCustomDimensiontoGA(
                this,
                "Video Detail", "Video", title!!,
                "",
                "",
                "Detail"
            )
        }
    }

    /*
     * Search into arrylist for video id.
     */
    fun searchIntoArrayList(docs: ArrayList<VideoDoc>, search: String): Boolean {
        // Returns true at the first stored id that contains search as a substring. For example,
        // "abc" matches a search of "bc", and an empty search matches any non-null id.
        var found = false
        if (!docs.isEmpty()) {
            for (i in docs.indices) {
                if (docs[i]?.youtube_video_id != null && docs.get(
                        i
                    )?.youtube_video_id?.contains(search) ==true
                ) {
                    found = true
                    break
                }
            }
        }
        return found
    }

    /**
     * Creates a new NewsWebView on each call and adds it to the container. DOM storage and
     * JavaScript are enabled, and WebAppInterface is exposed to page script as "AndroidInterface".
     * The stored font-size preference must be 0, 1 or 2; any other value loads no description.
     */
    fun addWebView(description: String?) {
        val that: Context = this





        mWebViewNewsDetail = NewsWebView(that)
        binding.rlWebviewContainer?.addView(mWebViewNewsDetail)

        mWebViewNewsDetail?.setWebChromeClient(WebChromeClient())
        mWebViewNewsDetail?.getSettings()?.setDomStorageEnabled(true)

        mWebViewNewsDetail?.setWebViewClient(MyWebViewClient())
        val webSettings = mWebViewNewsDetail?.getSettings()
        webSettings?.javaScriptEnabled = true
        val jsInterface: WebViewJavaScriptInterface? = WebViewJavaScriptInterface()

        val jsBridge = mWebViewNewsDetail
        jsBridge?.addJavascriptInterface(WebAppInterface(that, mWebViewNewsDetail!!), "AndroidInterface"
        )
        when (Helper.getIntValueFromPrefswebView(that, Constants.FONT_SIZE)) {
            0 -> changeFontSize(0, description)
            1 -> changeFontSize(1, description)
            2 -> changeFontSize(2, description)
        }
    }

    /**
     * Title sizes are 16, 18 and 20, while body sizes passed to Helper.showTextWithAd are 16, 18
     * and 24. The helper's returned view replaces the field before reload runs on it.
     */
    private fun changeFontSize(size: Int, webData: String?) {
        when (size) {
            0 -> binding.tvTitleArticleDetailLayout?.setTextSize(16F)
            1 -> binding.tvTitleArticleDetailLayout?.setTextSize(18F)
            else -> binding.tvTitleArticleDetailLayout?.setTextSize(20F)
        }
        when (size) {
            0 -> mWebViewNewsDetail =
                Helper.showTextWithAd(this, 16, webData, mWebViewNewsDetail)
            1 -> mWebViewNewsDetail =
                Helper.showTextWithAd(this, 18, webData, mWebViewNewsDetail)
            else -> mWebViewNewsDetail =
                Helper.showTextWithAd(this, 24, webData, mWebViewNewsDetail)
        }
        mWebViewNewsDetail?.reload()
    }



    inner class WebViewJavaScriptInterface {
        @JavascriptInterface
        fun onPlay() {
            println("")
        }

        @JavascriptInterface
        fun onPause() {
            println("")
        }
    }

    inner class WebAppInterface(
        var mContext: Context,
        var webView: WebView
    ) {
        @JavascriptInterface
        fun showToast(toast: String?) {

            (mContext as Activity).runOnUiThread(Runnable {
            })
        }
    }

    /**
     * Sends link taps to Helper.clickWebUrl instead of loading them inside the description view.
     * The String overload is the one called on platforms older than API 24, and the
     * WebResourceRequest overload is called on API 24 and later.
     */
    inner class MyWebViewClient() : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, requestUrl: String): Boolean {
            Log.i("loading", "" + requestUrl)

            // If AdmobInterstitial.activity is null, the tap is still consumed by returning true,
            // so nothing opens.
            AdmobInterstitial.activity?.let {
                Helper.clickWebUrl(it, view, requestUrl)
            }
            return true
        }



        override fun shouldOverrideUrlLoading(view: WebView, req: WebResourceRequest): Boolean {
            val url = req.url.toString()
            // Only URLs starting with "http" (which also covers https) are intercepted. Other
            // schemes return false and are left to the WebView.
            return if (url.startsWith("http")) {
                AdmobInterstitial.activity?.let {
                    Helper.clickWebUrl(it, view, url)
                }
                true
            } else {
                false
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

        }
    }


    /**
     * Sends the "content_click" event. The title is cut to its first 99 characters, so a
     * 120-character headline is sent as characters 0 to 98. sub_category, category, select_type
     * and author are lowercased, publish_date goes through Helper.convertDateforGa4, and
     * update_date is sent as given.
     */
    private fun sendGA4Event(
        title: String,
        section_name: String,
        sub_category: String,
        category: String,
        select_type: String,
        publish_date: String,
        update_date: String,
        screen_Type: String,
        author: String,
        story_id: String
    ) {
        val bundle = Bundle()
        if (Helper.validatedata(title)!!.length > 99) {
            bundle.putString("content_title",Helper.validatedata(title)!!.substring(0,99))
        } else {
            bundle.putString("content_title", Helper.validatedata(title))
        }


        bundle.putString("section_name", section_name)
        bundle.putString("sub_category", Helper.validatedata(sub_category)!!.lowercase())
        bundle.putString("category", Helper.validatedata(category)!!.lowercase())
        bundle.putString("select_type", select_type.lowercase())
        bundle.putString("publish_date", Helper.convertDateforGa4(publish_date))
        bundle.putString("update_date", update_date)
        bundle.putString("screen_Type", screen_Type)
        bundle.putString("author", Helper.validatedata(author)!!.lowercase())
        bundle.putString("story_id", story_id)
        Helper.sendGA4ScreenEvent(this, bundle, "content_click")
    }

    /**
     * Sends "video_interaction". content_title is taken from the headline at position, not from
     * the title parameter, and is cut to 99 characters. Unlike content_click, category and
     * sub_category are not lowercased, and update_date, author and consumption_percent are fixed
     * at "na".
     */
    private fun sendGA4Event_videointeraction(
        title: String,
        sub_category: String,
        category: String,
        publish_date: String,
        screen_Type: String,
        story_id: String, interaction_type: String
    ) {
        val bundle = Bundle()
        if (Helper.validatedata(docs?.get(position)?.headline)!!.length > 99) {
            bundle.putString(
                "content_title",
                Helper.validatedata(Helper.validatedata(docs?.get(position)?.headline))!!.substring(
                    0,
                    99
                )
            )
        } else {
            bundle.putString(
                "content_title",
                Helper.validatedata(Helper.validatedata(docs?.get(position)?.headline))
            )

        }

        bundle.putString(
            "sub_category",
            Helper.validatedata(sub_category)
        )
        bundle.putString("category", Helper.validatedata(category))
        bundle.putString("publish_date", Helper.convertDateforGa4(publish_date))
        bundle.putString("update_date", "na")
        bundle.putString("screen_Type", screen_Type)
        bundle.putString("author", "na")
        bundle.putString("story_id", story_id)
        bundle.putString("interaction_type", interaction_type)
        bundle.putString("consumption_percent", "na")
        Helper.sendGA4ScreenEvent(this, bundle, "video_interaction")
    }

    /**
     * Sends "content_icon_interaction". The length check uses the title parameter, but the value
     * stored is the headline at position. The share button passes that same headline, so the two
     * agree there.
     */
    private fun sendGA4Eventshare(
        title: String,
        publish_date: String,
        author: String,
        story_id: String,
        ctatext: String
    ) {
        val bundle = Bundle()
        bundle.putString("cta_text", ctatext)
        bundle.putString("screen_Type", "detail")
        if (Helper.validatedata(title)!!.length > 99) {
            bundle.putString(
                "content_title", Helper.validatedata(docs?.get(position)?.headline)!!
                    .substring(0, 99)
            )
        } else {
            bundle.putString(
                "content_title",
                Helper.validatedata(Helper.validatedata(docs?.get(position)?.headline))
            )
        }
        var sectionName=""
        // The try expression yields the sub-category, while sectionName is set as a side effect.
        // Both fall back to "na" and "" when something throws.
        var subcategory = try {


            sectionName=this.categoryname
            if (categoryname.isNullOrEmpty()){
                if (mCategory!=null && !mCategory?.labelEn.isNullOrEmpty()){
                    sectionName=""+ mCategory?.labelEn
                }
            }
            else{
                sectionName=this.categoryname
            }





            if (sectionName.equals("Top Videos", true)) {
                this.categoryname
            } else {
                "na"
            }
        }catch (e:Exception){
            println("dgh")
            "na"
        }

        bundle.putString(
            "sub_category",
            Helper.validatedata(subcategory)
        )
        bundle.putString("category", Helper.validatedata(sectionName))
        bundle.putString("publish_date", Helper.convertDateforGa4(publish_date))
        bundle.putString("update_date", "na")
        bundle.putString("author", author)
        bundle.putString("story_id", story_id)
        bundle.putString("select_type", "video")
        Helper.sendGA4ScreenEvent(this, bundle, "content_icon_interaction")

    }


    /**
     * Sends the default GA4 screen view for the detail screen. Each field that reads docs at
     * position has its own catch that puts "na" in its place, so a bad list still produces the
     * event.
     */
    private fun sengGA4ScreenView(context: Context) {
        val bundle = Bundle()
        bundle.putString("screen_name", "detail_screen")
        bundle.putString("screen_class", javaClass.name)
        bundle.putString("screen_Type", "detail")
        var sectionName=""
           if (categoryname.isNullOrEmpty()){
               if (mCategory!=null && !mCategory?.labelEn.isNullOrEmpty()){
                   sectionName=""+ mCategory?.labelEn
               }
           }
           else{
               // categoryname is lowercased here, but the "Top Videos" check below ignores case,
               // so it still matches.
               sectionName=Helper.validatedata(this.categoryname.lowercase()).toString()
           }

        val subcategory :String
        if (sectionName.equals("Top Videos",true)) {
            subcategory=Helper.validatedata(this.categoryname).toString()
        } else {
            subcategory= "na"
        }

        try {
            bundle.putString(
                "publish_date",
                Helper.convertDateforGa4(docs?.get(position)?.pub_date)
            )
        } catch (e: Exception) {
            bundle.putString("publish_date", "na")
        }
        bundle.putString("update_date","na")

        bundle.putString("category", Helper.validatedata(sectionName).toString().lowercase())
        bundle.putString("sub_category", Helper.validatedata(subcategory).toString().lowercase())
        bundle.putString("author", "na")
        try {
            bundle.putString("story_id", Helper.validatedata(docs!![position]?.youtube_video_id))
        } catch (e: Exception) {
            bundle.putString("story_id", "na")
        }
        try {
            if (Helper.validatedata(docs?.get(position)?.headline)!!.length > 99) {
                bundle.putString(
                    "content_title", Helper.validatedata(docs?.get(position)?.headline)!!
                        .substring(0, 99)
                )
            } else {
                bundle.putString(
                    "content_title",
                    Helper.validatedata(docs?.get(position)?.headline)
                )
            }


        } catch (e: Exception) {
            bundle.putString("content_title", "na")
        }

        bundle.putString("select_type", "video")
        bundle.putString("word_count", "na")
        Helper.sendGA4DefaultScreenView(context, bundle, true)
    }


}
