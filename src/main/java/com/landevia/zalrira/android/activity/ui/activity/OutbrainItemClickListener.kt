/*
 * Routes taps on Outbrain recommendations. Unpaid items open in WebViewActivity with the URL and a
 * flag, while paid items go to an ACTION_VIEW intent. It throws if recList is null or position is
 * out of range.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.content.Intent
import android.net.Uri

import com.landevia.zalrira.android.activity.ui.adapter.listadapter.AdapterOutBrainRecommendation
import com.outbrain.OBSDK.Entities.OBRecommendation
import com.outbrain.OBSDK.Outbrain

class OutbrainItemClickListener(private val activity: DeepLinkArticleDetailActivity) : AdapterOutBrainRecommendation.OnItemClickListener {
    override fun onOutbrainItemClick(recList: List<OBRecommendation>?, position: Int) {
        val url = Outbrain.getUrl(recList!![position])
        if (!recList[position].isPaid) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("coming_4mWebview", true)
            activity.startActivity(intent)
        } else {
            val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(urlIntent)
        }
    }
}
