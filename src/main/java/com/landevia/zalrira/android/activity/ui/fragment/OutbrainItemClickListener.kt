/*
 * Opens the recommendation a user taps in the related-article list. Outbrain.getUrl resolves the
 * tapped item's URL. Unpaid items open inside the app's WebViewActivity, and paid items go to an
 * ACTION_VIEW intent for whatever app handles that URL.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.content.Intent
import android.net.Uri

import com.landevia.zalrira.android.activity.ui.activity.WebViewActivity
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.AdapterOutBrainRecommendation
import com.outbrain.OBSDK.Entities.OBRecommendation
import com.outbrain.OBSDK.Outbrain

class OutbrainItemClickListener(private val fragment: RelatedArticleDetailFragment) :
    AdapterOutBrainRecommendation.OnItemClickListener {
    override fun onOutbrainItemClick(recList: List<OBRecommendation>?, position: Int) {
        // recList is force-unwrapped, so it must be non-null and position must be within its
        // bounds, or this throws before any activity starts.
        val urlString = Outbrain.getUrl(recList!![position])
        if (!recList[position].isPaid) {
            val mIntentWebView = Intent(fragment.activity, WebViewActivity::class.java)
            mIntentWebView.putExtra("url", urlString)
            mIntentWebView.putExtra("coming_4mWebview", false)
            fragment.startActivity(mIntentWebView)
        } else {
            val launchOutbrain = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
            fragment.startActivity(launchOutbrain)
        }
    }
}
