/*
 * Opens a tapped Outbrain recommendation. The SDK first resolves the item's URL. Organic items
 * then load inside WebViewActivity, with the URL and a flag passed as extras, while paid items go
 * to whatever app handles ACTION_VIEW for that URL.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.content.Intent
import android.net.Uri
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.AdapterOutBrainRecommendation
import com.outbrain.OBSDK.Entities.OBRecommendation
import com.outbrain.OBSDK.Outbrain

class NotificationArticleDetailActivityOutBrainItemClickListener(private val activity: NotificationArticleDetailActivity) :
    AdapterOutBrainRecommendation.OnItemClickListener {
        override fun onOutbrainItemClick(recList: List<OBRecommendation>?, position: Int) {
            // recList must not be null and position must be within its bounds; otherwise this line
            // throws before any activity is started.
            val url = Outbrain.getUrl(recList!![position])

            //check if the click is sponsored or organic
            if (!recList[position].isPaid) {

                //create the intent and start the activity for the webView
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("coming_4mWebview", true)
                activity.startActivity(intent)
            } else {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }
