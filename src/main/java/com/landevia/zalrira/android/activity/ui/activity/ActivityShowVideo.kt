package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.android.youtube.player.YouTubeBaseActivity
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.databinding.ActivityVideoPlayBinding
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.RelatedVideoDocsAdapter
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.LocaleManager
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/**
 * This extends YouTubeBaseActivity rather than ActivityBase, so the locale wrapping is repeated in
 * attachBaseContext below.
 */
class ActivityShowVideo : YouTubeBaseActivity() {
    private lateinit var binding: ActivityVideoPlayBinding

    var title: String = ""
    var description: String = ""

    /**
     * These two listeners implement the YouTube Android Player API interfaces and are created in
     * onCreate; playback itself goes through the youtubePlayerView listener.
     */
    private var playerStateChangeListener: MyPlayerStateChangeListener? = null
    private var playbackEventListener: MyPlaybackEventListener? = null

    var position: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ActivityVideoPlayBinding.inflate(layoutInflater)
            setContentView(binding.root)

           // The back arrow goes through onBackPressed, so the notification and deep-link redirect
           // applies to it too.
           binding.toolbar1.ivBackToolbar?.setOnClickListener { view -> onBackPressed() }

            playerStateChangeListener = MyPlayerStateChangeListener()
            playbackEventListener = MyPlaybackEventListener()

            Helper.sendCustomDimensiontoGA(
                this, "Video Detail", "Video",
                "Video", "", "", "Detail"
            )
            // isPlay lives in the companion, so setting it here affects all instances;
            // MyPlaybackEventListener clears it on a play callback.
            isPlay = true
            if (intent == null) {
                println("")
            } else {
                try {
                    // A missing extra gives null, and onReady then loads nothing because of the
                    // url?.let guard.
                    url = intent.getStringExtra("data")
                       } catch (e: Exception) {
                    try {
                        println("tttt")
                     } catch (e1: Exception) {
                        println("sabvcfhas")
                        return
                     }
                 }

                try {
                    // Set from the coming_4m_notify extra (false when absent) and read in
                    // onBackPressed to decide whether to rebuild the task.
                    coming_4m = intent.getBooleanExtra("coming_4m_notify", false)
                    try {
                        // The "" prefix turns a missing extra into the text "null" instead of a
                        // null title.
                        title = "" + intent.getStringExtra("title")
                        binding.tvTitleArticleDetailLayout.text = title
                    } catch (e: Exception) {
                    }
                    if (intent != null && "${intent.data}".contains("currentaffairsapp://videoid")) {
                        isfromcustomschema = true
                        url = "${intent.data}".split("_videotitle=")
                        .get(0)
                            .replace("currentaffairsapp://videoid/", "")
                        title = "${intent.data}".split("_videotitle=")
                            .getOrElse(1) { title }

                        try {

                            binding.tvTitleArticleDetailLayout.text = title
                        } catch (e: Exception) {
                        }
                    }
                    // Sent after any deep-link override, so the event carries the final title.
                    sendGA4Event(this@ActivityShowVideo, title)
                } catch (e: Exception) {
                    println("sabvcfhas")
                    // Returning here skips registering the player listener, so no video is loaded.
                    return
                 }
            }

        } catch (e: Exception) {
            println("sabvcfhas")
            return
        }

        try {
            binding.toolbar1.tvTitleToolbar?.text = "Video"
            // Only PAUSED and PLAYING produce a video_interaction event ("pause" or "play"); other
            // states such as buffering or ended send nothing.
            binding.youtubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    super.onReady(youTubePlayer)
                    url?.let { youTubePlayer.loadVideo(it, 0f) }
                }

                override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                    super.onStateChange(youTubePlayer, state)

                    var interactionType = ""
                    var shouldSendEvent = true

                    when (state) {
                        PlayerConstants.PlayerState.PAUSED -> {
                            interactionType = "pause"
                        }
                        PlayerConstants.PlayerState.PLAYING -> {
                            interactionType = "play"
                        }
                        else -> {
                            shouldSendEvent = false
                        }
                    }

                    if (shouldSendEvent) {
                        url?.let { videoUrl ->
                            sendGA4Event_videointeraction(
                                Helper.validatedata(title)!!,
                                videoUrl,
                                interactionType
                            )
                        }
                    }
                }
            })

            changeToolbarForVideo()
        } catch (e: Exception) {
            println("sabvcfhas")
        }

    }

    override fun onBackPressed() {
        // super.onBackPressed runs first; finish is called on both branches afterwards.
        super.onBackPressed()
        // Launched from a notification or deep link, the app has no screen behind this one, so
        // MainActivity is started with flags that clear the task, and back lands on the main
        // screen.
        if (coming_4m||isfromcustomschema) {
            overridePendingTransition(R.anim.enter_in_left, R.anim.leave_out_right)
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra(
                Constants.IS_FROM_NOTIFICATION,
                true
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
            startActivity(intent)
        } else {
            // On an ordinary back press only the home-ads refresh flag is cleared.
            Constants.REFRESH_HOME_ADS = false
        }
        finish()
    }

    override fun onDestroy() {
        // onCreate can fail before inflation, and reading an uninitialized lateinit binding would
        // throw here.
        if (::binding.isInitialized) {
            binding.youtubePlayerView.release()
        }
        super.onDestroy()
    }

    /**
     * Every toolbar action is hidden except the back arrow.
     */
    private fun changeToolbarForVideo() {
        // hide the toolbar actions not used on the video screen
        binding.toolbar1.rlBookmarkToolbar?.visibility = View.GONE
        binding.toolbar1.rlBrightnessToolbar?.visibility = View.GONE
        binding.toolbar1.rlProfileToolbar?.visibility = View.GONE
        binding.toolbar1.rlHelpToolbar?.visibility = View.GONE
        binding.toolbar1.rlNotifyToolbar?.visibility = View.GONE
        binding.toolbar1.rlFontsizeToolbar?.visibility = View.GONE
        binding.toolbar1.rlShareToolbar?.visibility = View.GONE
        binding.toolbar1.ivBackToolbar?.visibility = View.VISIBLE
        binding.toolbar1.ivDrawerToolbar?.visibility = View.GONE
        binding.toolbar1.rlSearchToolbar.visibility = View.GONE
        binding.toolbar1.rlReportToolbar.visibility = View.GONE
    }


    /**
     * Applies the same locale wrapping as ActivityBase; any exception from it is swallowed.
     */
    override fun attachBaseContext(newBase: Context) {
        try {
            super.attachBaseContext(LocaleManager.updateResources(newBase))
        } catch (e: Exception) {
        }
    }

    private inner class MyPlayerStateChangeListener : com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener {
        override fun onLoading() {}
        override fun onLoaded(s: String) {}
        override fun onAdStarted() {}
        override fun onVideoStarted() {}
        override fun onVideoEnded() {}
        override fun onError(errorReason: com.google.android.youtube.player.YouTubePlayer.ErrorReason) {}
    }

    private inner class MyPlaybackEventListener : com.google.android.youtube.player.YouTubePlayer.PlaybackEventListener {
        override fun onPlaying() {

         // Clears the shared isPlay flag on the first play callback.
         if (isPlay) {
                isPlay = false
            }
        }

        override fun onPaused() {
        }

        override fun onStopped() {
         }

        override fun onBuffering(b: Boolean) {}
        override fun onSeekTo(i: Int) {}
    }

    /**
     * Titles over 99 characters are cut to their first 99; for example, a 150-character title
     * sends characters 0 to 98. A null context sends nothing.
     */
    private fun sendGA4Event(context: Context?, title: String) {
        val data = Bundle()
        if (!TextUtils.isEmpty(title) && title.length > 99) {
            data.putString("content_title", title.substring(0, 99))
        } else {
            data.putString("content_title", title)
        }
        data.putString("screen_Type", "detail_screen")
        if (context != null) {
            Helper.sendGA4ScreenEvent(context, data, "alert_click")
        }
    }

    /**
     * Fields this screen has no data for are sent as "na", and story_id carries the video id from
     * url.
     */
    private fun sendGA4Event_videointeraction(
        title: String,
        story_id: String,
        interaction_type: String
    ) {
        val data = Bundle()
        // The same 99-character cut as sendGA4Event applies to the validated title.
        if (Helper.validatedata(title)!!.length > 99) {
            data.putString("content_title", Helper.validatedata(title)!!.substring(0, 99))
        } else {
            data.putString("content_title", Helper.validatedata(title))
        }
        data.putString("sub_category", "na")
        data.putString("category", "na")
        data.putString("publish_date", "na")
        data.putString("update_date", "na")
        data.putString("screen_Type", "detail")
        data.putString("author", "na")
        data.putString("story_id", story_id)
        data.putString("interaction_type", interaction_type)
        data.putString("consumption_percent", "na")
        Helper.sendGA4ScreenEvent(this, data, "video_interaction")
    }

    companion object {
        /**
         * Kept in the companion, so it outlives each instance until the next onCreate overwrites
         * it.
         */
        private var url: String? = ""
        private val RECOVERY_DIALOG_REQUEST: Int = 1
        var isPlay: Boolean = false
    }



    /**
     * Set only when the intent data carries the custom scheme; read in onBackPressed.
     */
    var isfromcustomschema: Boolean = false

    var coming_4m: Boolean = false

    var docs: ArrayList<Doc>? = null
    var relateddocs: ArrayList<Doc> = ArrayList()
    var adapter: RelatedVideoDocsAdapter? = null
}
