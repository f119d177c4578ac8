/*
 * Given a short dynamic link, builds a plain-text share for a VideoDoc and opens the system
 * chooser. The text holds the headline, the link, and a download line with the app name and store
 * URL.
 */
package com.landevia.zalrira.android.activity.utility

import android.content.Context
import android.content.Intent

import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.zalrira.jagrantv.model.home_json.videodetails.VideoDoc
import com.landevia.zalrira.android.activity.R

class ShareJobVideoAction(private val context: Context, private val myJob: VideoDoc) : (ShortDynamicLink) -> Unit {
    override fun invoke(shortDynamicLink: ShortDynamicLink) {
        val shortLink = shortDynamicLink.shortLink
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
            // Only the headline is taken from the VideoDoc, inserted as-is with no
            // Helper.getSpanValue step.
            val text =
                """
                        
                        ${myJob.headline}
                        """.trimIndent() + """

$shortLink

""" + "Download Now " + context.resources.getString(R.string.app_name) + " App \n\n " + Constants.APP_GOOGLE_PLAY_URL
            shareIntent.putExtra(Intent.EXTRA_TEXT, text)
            // Failures to build or start the chooser are printed and dropped, so the caller never
            // sees them.
            context.startActivity(Intent.createChooser(shareIntent, "Share this Article"))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
