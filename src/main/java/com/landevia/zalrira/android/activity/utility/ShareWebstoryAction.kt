/*
 * Turns a short dynamic link into a plain-text share for a web story known only by its title. The
 * text holds the title run through Helper.getSpanValue, the link, and a shared-via line with the
 * app name and store URL, shown through the system chooser.
 */
package com.landevia.zalrira.android.activity.utility

import android.content.Context
import android.content.Intent

import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.landevia.zalrira.android.activity.R

class ShareWebstoryAction(private val context: Context, private val title: String) :
    (ShortDynamicLink) -> Unit {
    override fun invoke(shortDynamicLink: ShortDynamicLink) {
        val shortLink = shortDynamicLink.shortLink
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            // NEW_TASK allows starting from a non-Activity context; failures are printed, not
            // rethrown.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                ("""${
                    Helper.getSpanValue(title)
                }

$shortLink

""" + " Shared via " + context.resources.getString(R.string.app_name) + " App \n\n " + Constants.APP_GOOGLE_PLAY_URL)
            )
            context.startActivity(Intent.createChooser(shareIntent, "Share this Article"))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
