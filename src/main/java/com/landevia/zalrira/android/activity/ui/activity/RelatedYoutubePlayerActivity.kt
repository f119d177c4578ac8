/*
 * Plays the YouTube videos passed in the launching intent and shows the selected item's headline
 * and HTML description below the player. onCreate reads the doc list and position and keeps the
 * non-empty video ids in strings, with start marking the selected one. It then records the video
 * in a recent list in preferences and sends analytics events. The player view in the binding loads
 * the selected id and reports play and pause as GA4 events. A second player held in mplayer, once
 * initialized, plays the whole id list and moves position on next and previous; onBackPressed,
 * onPause and onStop use it to leave fullscreen or release it.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayer.ErrorReason
import com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener
import com.google.android.youtube.player.YouTubePlayer.PlaylistEventListener
import com.google.android.youtube.player.YouTubePlayer.Provider
import com.google.android.youtube.player.YouTubePlayerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalrira.jagrantv.model.home_json.videodetails.VideoDoc
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.databinding.ActivityRelatedYoutubePlayerBinding
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper.Companion.clickWebUrl
import com.landevia.zalrira.android.activity.utility.Helper.Companion.convertDateforGa4
import com.landevia.zalrira.android.activity.utility.Helper.Companion.getIntValueFromPrefswebView
import com.landevia.zalrira.android.activity.utility.Helper.Companion.getStringValuefromPrefs
import com.landevia.zalrira.android.activity.utility.Helper.Companion.saveStringValueInPrefs
import com.landevia.zalrira.android.activity.utility.Helper.Companion.sendCustomDimensiontoGA
import com.landevia.zalrira.android.activity.utility.Helper.Companion.sendGA4DefaultScreenView
import com.landevia.zalrira.android.activity.utility.Helper.Companion.sendGA4ScreenEvent
import com.landevia.zalrira.android.activity.utility.Helper.Companion.showTextWithAd
import com.landevia.zalrira.android.activity.utility.Helper.Companion.validatedata
import com.landevia.zalrira.android.activity.utility.NewsWebView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

class RelatedYoutubePlayerActivity : ActivityBase(), YouTubePlayer.OnInitializedListener {
    private lateinit var binding: ActivityRelatedYoutubePlayerBinding
    /**
     * Kept in step with the player by the fullscreen listener set in onInitializationSuccess;
     * onBackPressed reads it to decide whether Back only leaves fullscreen.
     */
    var fullscreen = false
    /**
     * Stays null until onInitializationSuccess runs, so every lifecycle method checks it before
     * use.
     */
    var mplayer: YouTubePlayer? = null
    /**
     * Parcelable list from the "doc" extra; position indexes into this list, not into strings.
     */
    var docs: ArrayList<VideoDoc>? = null
    /**
     * Index of the current item in docs; the playlist listener moves it by one on each next or
     * previous.
     */
    var position = 0
    var title: String? = null
    /**
     * Set in onPause from mplayer just before the player is released.
     */
    var currentTimeinMillis = 0
    private var youTubeView: YouTubePlayerView? = null
    var mWebViewNewsDetail: NewsWebView? = null
    /**
     * Passed as the "tab_name" extra when Back returns to MainActivity after a notification
     * launch.
     */
    private val typeOfButton = "बड़ी खबरें"


    /**
     * Non-empty video ids from docs, in the same order as docs, which is why its indexes can
     * differ from docs indexes.
     */
    var strings: ArrayList<String> = ArrayList()
    /**
     * One-based position in strings of the selected video, or 0 when that item has no id.
     */
    var start = 0
    /**
     * Read from the intent after the Back listener is set, but the listener reads it only when
     * clicked, so it sees the intent value.
     */
    var isFromnotification = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRelatedYoutubePlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val btn_left = findViewById<ImageView>(R.id.iv_back_header)
        val tvHeader = findViewById<TextView>(R.id.tv_header)
        tvHeader.text = getString(R.string.video)
        btn_left.setOnClickListener {
            // After a notification launch there may be no screen below this one, so Back opens
            // MainActivity with CLEAR_TOP instead of only finishing.
            if (isFromnotification) {
                val i = Intent(this, MainActivity::class.java)
                i.putExtra("tab_name", typeOfButton)
                i.putExtra("isfromnotification", isFromnotification)
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(i)
                finish()
            } else {
                finish()
            }
        }
        val intent = intent
        if (intent != null) {
            title = intent.getStringExtra("title")
            isFromnotification = intent.getBooleanExtra("isfromnotification", false)
            docs = intent.getParcelableArrayListExtra("doc")
            position = intent.getIntExtra("position", 0)
            if (docs != null) {
                if (docs!!.size > 0) {
                    // Example: ids ["a", "", "b"] with position 2 give strings ["a", "b"] and
                    // start 2. If the selected id were empty, start would stay 0.
                    for (i in docs!!.indices) {
                        if (docs!![i].youtube_video_id != "") {
                            strings.add(docs!![i].youtube_video_id)
                            if (i == position) {
                                start = strings.size
                            }
                        }
                    }
                }
            }
            // Both calls need docs[position]; addVideoToRecent catches its own failures, so a
            // missing list does not stop onCreate.
            sendGA()
            addVideoToRecent(position)
            try {
                // Any failure here, such as a null docs or an out-of-range position, is swallowed
                // and only skips the GA4 events.
                var title1 = docs?.get(position)?.pub_date
                title1 = validatedata(title1)
                val title2 = validatedata(title)
                if (title1 != null && title2 != null) {
                    // Fields map in order: headline, section "Videos", sub_category "na", category
                    // "na", select type "video", publish date, update date, screen type "detail",
                    // author "na", story id.
                    docs!![position]?.youtube_video_id?.let { videoId ->
                        sendGA4Event(
                            title2,
                            "Videos",
                            "na",
                            "na",
                            "video",
                            title1,
                            "na",
                            "detail",
                            "na",
                            videoId
                        )
                    }
                }
                sengGA4ScreenView(this)
            } catch (e: Exception) {

            }
            // A failure here leaves the headline and description empty but lets the player setup
            // below still run.
            try {
                binding.tvTitleArticleDetailLayout.text = docs?.get(position)?.headline

                addWebView(docs?.get(position)?.description)
            } catch (e: Exception) {

            }



            youTubeView = findViewById(R.id.youtube_view)
            // Without any id there is nothing to play, so no listener is added.
            if (strings.isNotEmpty()) {
                binding.youtubePlayerView.addYouTubePlayerListener(object :
                    AbstractYouTubePlayerListener(), YouTubePlayerListener {
                    override fun onReady(youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer) {
                        super.onReady(youTubePlayer)
                        // Loads the selected id from the start. With start 0, getOrNull(-1)
                        // returns null and nothing is loaded.
                        strings.getOrNull(start - 1)?.let { youTubePlayer.loadVideo(it, 0F) }

                    }
                    override fun onStateChange(
                        youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer,
                        state: PlayerConstants.PlayerState
                    ) {
                        super.onStateChange(youTubePlayer, state)

                        var event = "start"
                        var playerClicked = false

                        // Only PAUSED and PLAYING count as user actions. Buffering, ended and
                        // other states leave playerClicked false and send nothing.
                        when (state) {


                            PlayerConstants.PlayerState.PAUSED -> {
                                playerClicked = true
                                event = "pause"
                            }

                            PlayerConstants.PlayerState.PLAYING -> {
                                playerClicked = true
                                event = "play"
                            }

                            else -> {}
                        }
                        // The event always describes docs[position] and the intent title,
                        // whichever video is actually playing.
                        if (playerClicked) {
                            val title = validatedata(title)
                            if (title != null) {
                                docs!![position]?.youtube_video_id?.let { videoId ->
                                    val publish_date = docs?.get(position)?.pub_date
                                    sendGA4Event_videointeraction(
                                        title,
                                        "na",
                                        "Videos",
                                        validatedata(publish_date),
                                        "video",
                                        videoId,
                                        event
                                    )
                                }
                            }
                        }

                    }


                })
                strings[0]

            }
        }
    }

    /**
     * Only after mplayer exists does it look up the old player view again and record the current
     * item as recent.
     */
    override fun onResume() {
        try {
            if (mplayer != null) {
                youTubeView = findViewById(R.id.youtube_view)
                addVideoToRecent(position)
            }
        } catch (e: Exception) {
            print("" + e)
        }
        super.onResume()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        }
    }

    /**
     * Reads the JSON list under "recent_video", puts docs[index] at the front unless its id is
     * already there, and saves the list back. Any exception, such as a bad index or a missing
     * list, is printed and the stored list is left as it was.
     */
    fun addVideoToRecent(index: Int) {
        try {
            val gson = Gson()
            val jsonText = getStringValuefromPrefs(this, "recent_video")
            var list = gson.fromJson<ArrayList<VideoDoc>>(
                jsonText,
                object : TypeToken<ArrayList<VideoDoc?>?>() {}.type
            )
            // The check is a substring test, so a stored id that contains this id counts as a
            // duplicate.
            if (!searchIntoArrayList(list, docs!![index].youtube_video_id!!)) {
                // Keep at most 10 recent videos, newest first
                if (list.size == 10) {
                    // Example: with 10 stored, the entry at index 9 is dropped, leaving 9, and the
                    // new one goes to index 0, giving 10 again.
                    list.removeAt(9)
                    list.add(0, docs!![index])
                } else {
                    list.add(0, docs!![index])
                }
                saveStringValueInPrefs(this, "recent_video", Gson().toJson(list))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Errors the user can resolve get the library's error dialog with RECOVERY_DIALOG_REQUEST as
     * its request code. Any other error shows a long toast that contains the result's text.
     */
    public override fun onInitializationFailure(
        provider: Provider,
        errorReason: YouTubeInitializationResult
    ) {
        if (errorReason.isUserRecoverableError) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show()
        } else {
            val errorMessage =
                String.format("Error while Playing Video: %s", errorReason.toString())
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * In fullscreen, the first Back press only leaves fullscreen and keeps the screen open; a
     * later press releases the player and finishes.
     */
    override fun onBackPressed() {
        if (fullscreen && mplayer != null) {
            fullscreen = false
            try {
                mplayer!!.setFullscreen(false)
            } catch (e: Exception) {
                print("" + e)
            }
        } else {
            // The player is released before super.onBackPressed so it is not left holding the view
            // after the screen closes.
            if (mplayer != null) {
                mplayer!!.setFullscreen(false)
                mplayer!!.release()
            }
            super.onBackPressed()
        }
    }

    /**
     * mplayer is released here and again in onPause. The exception is caught so a failing release
     * cannot crash the stop.
     */
    override fun onStop() {
        super.onStop()
        try {
            if (mplayer != null) {
                mplayer!!.release()
            }
        } catch (e: Exception) {
            print("" + e)
        }
    }

    public override fun onPause() {
        super.onPause()
        try {
            if (mplayer != null) {
                try {
                    // Read before release, because the player cannot be queried after it is
                    // released.
                    currentTimeinMillis = mplayer!!.currentTimeMillis
                } catch (e: Exception) {
                }
                mplayer!!.release()
            }
        } catch (e: Exception) {
            print("" + e)
        }
    }

    /**
     * The guard covers an onCreate that failed before binding was assigned, where touching the
     * lateinit would throw.
     */
    override fun onDestroy() {
        if (::binding.isInitialized) {
            binding.youtubePlayerView.release()
        }
        super.onDestroy()
    }

    /**
     * Keeps the player so the lifecycle methods can release it, then sets listeners that keep
     * fullscreen and position in step with playback.
     */
    public override fun onInitializationSuccess(
        provider: Provider, player: YouTubePlayer, wasRestored: Boolean
    ) {
        mplayer = player

        // Starts the list at position, which counts all docs, while strings holds only the
        // non-empty ids.
        player.loadVideos(strings, position, 0)
        player.setOnFullscreenListener { fullscreen = it }
        player.setPlayerStateChangeListener(object : PlayerStateChangeListener {
            override fun onLoading() {}
            override fun onLoaded(s: String) {}
            override fun onAdStarted() {}
            override fun onVideoStarted() {}
            override fun onVideoEnded() {}
            override fun onError(errorReason: ErrorReason) {
                println("errorReason$errorReason")
            }
        })
        // Each step moves position by one and then records the new item as recent and sends the
        // screen dimension again.
        player.setPlaylistEventListener(object : PlaylistEventListener {
            override fun onPrevious() {
                position--
                addVideoToRecent(position)
                sendGA()
            }

            override fun onNext() {
                position++
                addVideoToRecent(position)
                sendGA()
            }

            override fun onPlaylistEnded() {}
        })
    }

    /**
     * Casts the youtube_view layout view to the older library's player view, which acts as its own
     * Provider.
     */
    private fun getYouTubePlayerProvider(): Provider {
        return findViewById<View>(R.id.youtube_view) as YouTubePlayerView
    }

    /**
     * Nothing is sent when the intent carried no title.
     */
    fun sendGA() {
        if (title != null) {
            sendCustomDimensiontoGA(this, "Video Detail", "Video", title!!, "", "", "Detail")
        }
    }

    /**
     * Returns true at the first entry whose id contains search. Null entries and null ids are
     * skipped, and an empty list gives false.
     */
    fun searchIntoArrayList(arrayList: ArrayList<VideoDoc>, search: String): Boolean {
        var isFound = false
        for (i in 0 until arrayList.size) {
            if (arrayList[i] != null && arrayList[i].youtube_video_id != null) {
                if (arrayList[i].youtube_video_id!!.contains(search)) {
                    isFound = true
                    break
                }
            }
        }
        return isFound
    }

    /**
     * Builds a new NewsWebView inside rlWebviewContainer with JavaScript and DOM storage on, then
     * fills it through changeFontSize.
     */
    fun addWebView(description: String?) {
        mWebViewNewsDetail = NewsWebView(this)
        binding.rlWebviewContainer.addView(mWebViewNewsDetail)
        mWebViewNewsDetail?.setWebChromeClient(WebChromeClient())
        mWebViewNewsDetail?.getSettings()?.setDomStorageEnabled(true)
        mWebViewNewsDetail?.setWebViewClient(MyWebViewClient())
        mWebViewNewsDetail?.getSettings()?.setJavaScriptEnabled(true)

        // Page scripts can call the bridge methods through the global name "AndroidInterface".
        mWebViewNewsDetail?.addJavascriptInterface(
            WebAppInterface(
                this,
                mWebViewNewsDetail!!
            ), "AndroidInterface"
        )
        // Only stored values 0, 1 and 2 call changeFontSize. Any other value leaves the title size
        // unchanged and the description unset.
        when (getIntValueFromPrefswebView(this, Constants.FONT_SIZE)) {
            0 -> changeFontSize(0, description)

            1 -> changeFontSize(1, description)

            2 -> changeFontSize(2, description)

        }

    }

    /**
     * Sets the title size to 16, 18 or 20 sp, then fills the web view through showTextWithAd. The
     * web view is reassigned from its return.
     */
    private fun changeFontSize(sizeId: Int, description: String?) {
        when (sizeId) {
            0 -> binding.tvTitleArticleDetailLayout.textSize = 16f
            1 -> binding.tvTitleArticleDetailLayout.textSize = 18f
            else -> binding.tvTitleArticleDetailLayout.textSize = 20f
        }
        // The description sizes are 16, 18 and 24. Value 2 and any other value use the else
        // branch.
        when (sizeId) {
            0 -> mWebViewNewsDetail = showTextWithAd(
                this@RelatedYoutubePlayerActivity,
                16,
                description,
                mWebViewNewsDetail
            )
            1 -> mWebViewNewsDetail = showTextWithAd(
                this@RelatedYoutubePlayerActivity,
                18,
                description,
                mWebViewNewsDetail
            )
            else -> mWebViewNewsDetail = showTextWithAd(
                this@RelatedYoutubePlayerActivity,
                24,
                description,
                mWebViewNewsDetail
            )
        }
    }

    /**
     * Sends link taps to clickWebUrl so the page inside the web view does not navigate away.
     */
    inner class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, requestURL: String): Boolean {
            Log.i("loading", "" + requestURL)
            clickWebUrl(this@RelatedYoutubePlayerActivity, view, requestURL)
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView, req: WebResourceRequest): Boolean {
            val reqUrl = req.url.toString()
            // The prefix test matches both http and https. Other schemes return false and are left
            // to the WebView.
            if (reqUrl.startsWith("http")) {
                clickWebUrl(this@RelatedYoutubePlayerActivity, view, reqUrl)
                return true
            }
            return false
        }

        override fun onPageFinished(view: WebView, url: String) {

            super.onPageFinished(view, url)

        }


    }

    /**
     * Appends "?autoplay=1" straight to embedUrl, so a URL that already has a query string gets a
     * second '?'.
     */
    private fun getYouTubeEmbedHtml(embedUrl: String): String {
        return "<html><body style='margin:0;padding:0;'><iframe width='100%' height='100%' src='" + embedUrl + "?autoplay=1' frameborder='0' allowfullscreen></iframe></body></html>"
    }

    private fun isYouTubeVideoUrl(url: String?): Boolean {
        return url != null && url.startsWith("https://www.youtube.com/watch")
    }

    inner class WebAppInterface(
        var mContext: Context,
        var webView: WebView
    ) {
        @JavascriptInterface
        fun showToast(top: String?) {
            (mContext as Activity).runOnUiThread { }
        }
    }

    /**
     * Sends a "video_interaction" event. content_duration is stored under "sub_category", and
     * screen type and story id are stored without validation.
     */
    private fun sendGA4Event_videointeraction(
        headline: String,
        content_duration: String,
        category: String,
        publish_date: String?,
        screen_Type: String,
        story_id: String,
        interactionType: String
    ) {
        val bundle = Bundle()
        // The !! throws if validatedata returns null for the headline. Callers pass a title that
        // already passed validatedata.
        if (validatedata(headline)?.length!! > 99) {
            val str = validatedata(headline)?.substring(0, 99)
            bundle.putString("content_title", str)
        } else {
            bundle.putString("content_title", validatedata(headline))
        }
        // Example: a 150-character headline is cut to its first 99 characters; one of exactly 99
        // is kept whole.
        bundle.putString("sub_category", validatedata(content_duration))
        bundle.putString("category", validatedata(category))
        bundle.putString("publish_date", convertDateforGa4(publish_date))
        bundle.putString("update_date", "na")
        bundle.putString("screen_Type", screen_Type)
        bundle.putString("author", "na")
        bundle.putString("story_id", story_id)
        bundle.putString("interaction_type", interactionType)
        bundle.putString("consumption_percent", "na")
        sendGA4ScreenEvent(this, bundle, "video_interaction")
    }

    /**
     * Builds the detail screen_view bundle. Each field that reads docs or the title falls back to
     * "na" on an exception, so one bad field does not stop the event.
     */
    private fun sengGA4ScreenView(mContext: Context) {
        val bundle = Bundle()
        bundle.putString("screen_name", "detail_screen")
        bundle.putString("screen_class", javaClass.name)
        bundle.putString("screen_Type", "detail")
        // docs or position can be null or out of range here, hence the try and the "na" fallback.
        try {
            val doc_array = docs?.get(position)?.pub_date
            bundle.putString("publish_date", convertDateforGa4(doc_array))
        } catch (e: Exception) {
            bundle.putString("publish_date", "na")
        }
        bundle.putString("update_date", "na")
        try {
            bundle.putString(
                "category",
                "na"
            )

        } catch (e: Exception) {
            bundle.putString("category", "na")
        }
        bundle.putString("author", "na")
        try {
            bundle.putString(
                "story_id",
                validatedata(docs!![position]?.youtube_video_id)
            )
        } catch (e: Exception) {
            bundle.putString("story_id", "na")
        }
        bundle.putString("sub_category", "na")
        try {
            val value = validatedata(title)
            // A null title makes the !! throw, and the catch stores "na" as content_title.
            if (value?.let { validatedata(it)?.length }!! > 99) {
                val str = validatedata(value)?.substring(0, 99)
                bundle.putString("content_title", str)
            } else {
                bundle.putString("content_title", validatedata(value))
            }
        } catch (e: Exception) {
            bundle.putString("content_title", "na")
        }
        bundle.putString("select_type", "article")
        bundle.putString("word_count", "na")
        sendGA4DefaultScreenView(mContext, bundle, true)
    }

    /**
     * Sends a "content_click" event with the headline cut to 99 characters, the same way as the
     * video interaction event.
     */
    private fun sendGA4Event(
        headline: String,
        section_name: String,
        sub_category: String,
        category: String,
        selectType: String,
        publish_date: String,
        update_date: String,
        screen_Type: String,
        author: String,
        story_id: String,
    ) {
        val bundle = Bundle()
        if (validatedata(headline)?.length!! > 99) {
            val str = validatedata(headline)?.substring(0, 99)
            bundle.putString("content_title", str)
        } else {
            bundle.putString("content_title", validatedata(headline))
        }

        // Section, sub_category, category and author are lowercased, so "Videos" from onCreate is
        // sent as "videos".
        bundle.putString("section_name", section_name.lowercase())
        bundle.putString("sub_category", validatedata(sub_category)?.lowercase())
        bundle.putString("category", validatedata(category)?.lowercase())
        bundle.putString("select_type", selectType)
        bundle.putString("publish_date", convertDateforGa4(publish_date))
        bundle.putString("update_date", update_date)
        bundle.putString("screen_Type", screen_Type)
        bundle.putString("author", validatedata(author)?.lowercase())
        bundle.putString("story_id", story_id)
        sendGA4ScreenEvent(this, bundle, "content_click")
    }

    companion object {
        /**
         * Request code given to the recovery dialog in onInitializationFailure.
         */
        private const val RECOVERY_DIALOG_REQUEST = 1
    }
}
