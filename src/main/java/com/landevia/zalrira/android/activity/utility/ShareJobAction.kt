/*
 * Function invoked with a Firebase short dynamic link that builds a plain-text share intent for a
 * feed Doc and opens the system chooser. The text holds the title, the SUMMARY passed through
 * Helper.getSpanValue, the short link, and a shared-via line with the app name and store URL.
 */
package com.landevia.zalrira.android.activity.utility

import android.content.Context
import android.content.Intent

import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.feed.Doc

class ShareJobAction(private val context: Context, private val myJob: Doc) : (ShortDynamicLink) -> Unit {
    override fun invoke(shortDynamicLink: ShortDynamicLink) {
        val shortLink = shortDynamicLink.shortLink
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            // NEW_TASK allows starting from a non-Activity context. Any exception while building
            // or starting the chooser is printed and swallowed.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
            val text = ("""
                        
                        ${myJob.TITLE}
                        """.trimIndent() + """

${Helper.getSpanValue(myJob.SUMMARY)}

$shortLink

""" + " Shared via " + context.resources.getString(R.string.app_name) + " App \n\n " + Constants.APP_GOOGLE_PLAY_URL)
            shareIntent.putExtra(Intent.EXTRA_TEXT, text)
            context.startActivity(Intent.createChooser(shareIntent, "Share this Article"))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
