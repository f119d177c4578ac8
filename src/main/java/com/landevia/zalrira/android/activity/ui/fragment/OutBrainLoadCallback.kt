/*
 * Receives a loaded recommendations response, copies its entries into a list, and binds them to a
 * vertical RecyclerView in the article detail fragment. It then reveals that list, the cl_outbrain
 * container and the fragment's obtextview. Each tap resolves the item's URL through
 * Outbrain.getUrl and opens it either in WebViewActivity or through an ACTION_VIEW intent,
 * depending on the item's paid flag. The fragment reference is read when ads arrive and again on
 * every click.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.ads.OutBrainAdLoadCallBack
import com.landevia.zalrira.android.activity.ui.activity.WebViewActivity
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.AdapterOutBrainRecommendation
import com.outbrain.OBSDK.Entities.OBRecommendation
import com.outbrain.OBSDK.Entities.OBRecommendationsResponse
import com.outbrain.OBSDK.FetchRecommendations.OBRequest
import com.outbrain.OBSDK.Outbrain

internal class OutBrainLoadCallback(var fragment: ArticleDetailFragment) : OutBrainAdLoadCallBack {

    /**
     * Runs when recommendations arrive. Returns without showing anything if the fragment's
     * context or view is already gone.
     */
    override fun adsLoaded(response: OBRecommendationsResponse, request: OBRequest) {
        // Copies entries by index from 0 to response.all.size minus one, so a size of 3 reads
        // get(0), get(1) and get(2).
        var size = response.all.size
        val list = mutableListOf<OBRecommendation>()
        for (i in 0 until size) {
            list.add(response.get(i))
        }

        val outBrainRecommendationList = list

        var onItemClickListener = object : AdapterOutBrainRecommendation.OnItemClickListener {
            // The position given by the adapter selects both the URL and the paid flag from the
            // same list entry.
            override fun onOutbrainItemClick(recList: List<OBRecommendation>?, position: Int) {
                val articleUrl = Outbrain.getUrl(recList!![position])

                // Organic items open in the in-app web view, paid ones in an external browser.
                if (recList[position].isPaid == false) {

                    var intent = Intent(fragment.activity, WebViewActivity::class.java)
                    intent.putExtra("url", articleUrl)
                    intent.putExtra("coming_4mWebview", true)
                    fragment.startActivity(intent)


                } else {
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(articleUrl)))

                }

            }
        }

        val context = fragment.context ?: return
        val rootView = fragment.view ?: return
        val adapter = AdapterOutBrainRecommendation(outBrainRecommendationList, onItemClickListener, context)
        // A missing rv_outbrain is tolerated through safe calls.
        val recyclerViewOutBrain: RecyclerView? = rootView.findViewById(R.id.rv_outbrain)
        recyclerViewOutBrain?.layoutManager = LinearLayoutManager(fragment.activity)
        recyclerViewOutBrain?.adapter = adapter
        recyclerViewOutBrain?.visibility = View.VISIBLE
        // obtextview is null-checked before the forced access, but the same possibly null
        // reference is still passed to registerOBTextView.
        if (fragment.obtextview != null) fragment.obtextview!!.visibility = View.VISIBLE
        rootView.findViewById<ConstraintLayout>(R.id.cl_outbrain)?.visibility = View.VISIBLE
        Outbrain.registerOBTextView(fragment.obtextview, request)
        Log.e("Outbrain", " size - $size")

    }

}
