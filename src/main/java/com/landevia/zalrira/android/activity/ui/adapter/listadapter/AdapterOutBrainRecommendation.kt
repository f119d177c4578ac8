/*
 * RecyclerView adapter that shows Outbrain recommendations as rows, each with a title, source
 * name, thumbnail and an optional disclosure icon. Rows are inflated in onCreateViewHolder and
 * filled in onBindViewHolder, which loads images through Picasso and wires two click handlers. A
 * tap on the row hands the whole list and the position to the caller's OnItemClickListener. A tap
 * on the disclosure icon of a paid item opens its click URL in a browser. A null list is treated
 * as empty.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.landevia.zalrira.android.activity.R
import com.outbrain.OBSDK.Entities.OBRecommendation
import com.squareup.picasso.Picasso

class AdapterOutBrainRecommendation(
    private val recList: List<OBRecommendation>?,
    var listener: OnItemClickListener,
    var mContext: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the full list plus the clicked position, so the receiver looks up the
     * recommendation itself.
     */
    interface OnItemClickListener {
        fun onOutbrainItemClick(recList: List<OBRecommendation>?, position: Int)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(
            R.layout.outbrain_article_detail_list_row,
            viewGroup, false
        )
        return OutBrainViewHolder(itemView!!)
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        i: Int
    ) {
        if (viewHolder is OutBrainViewHolder) {
            val recommendation = if (recList != null) recList[i] else null
            if (recommendation != null) {
                viewHolder.obTitle.text = recommendation.content
                viewHolder.obSource.text = recommendation.sourceName
                // A null thumbnail or an empty URL loads the logo drawable directly instead of
                // requesting a blank path.
                if (recommendation.thumbnail?.url.isNullOrEmpty()) {
                    Picasso.get().load(R.drawable.jagranjosh_logo)
                        .placeholder(R.drawable.jagranjosh_logo).error(R.drawable.jagranjosh_logo)
                        .into(viewHolder.obThumb)
                } else {
                    Picasso.get().load(recommendation.thumbnail?.url ?: "")
                        .placeholder(R.drawable.jagranjosh_logo).error(R.drawable.jagranjosh_logo)
                        .into(viewHolder.obThumb)
                }
                // A recycled view may still have a pending icon request from an earlier row, so
                // the else branch cancels it and clears the image to keep a stale icon from
                // appearing.
                if (recommendation.isPaid && recommendation.shouldDisplayDisclosureIcon()) {
                    Picasso.get().load(recommendation.disclosure?.iconUrl).into(
                        viewHolder.obDisclosureImageView
                    )
                } else {
                    Picasso.get().cancelRequest(viewHolder.obDisclosureImageView)
                    viewHolder.obDisclosureImageView.setImageDrawable(null)
                }
                // The lambda captures i from this bind, and each rebind sets a fresh listener that
                // replaces it.
                viewHolder.obMain.setOnClickListener { listener.onOutbrainItemClick(recList, i) }
                viewHolder.obDisclosureImageView.setOnClickListener {
                    val mUrl = recList?.get(i)?.disclosure?.clickUrl
                    // The disclosure page opens only for a paid item with a non-empty click URL;
                    // otherwise the tap does nothing.
                    if (recList?.get(i)?.isPaid != null && recList?.get(i)?.isPaid!!
                        && (mUrl != null && mUrl.isNotEmpty())
                    ) {
                        mContext?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)))
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return recList?.size ?: 0
    }

    inner class OutBrainViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var obMain: LinearLayout = view.findViewById(R.id.obAdMain)
        var obThumb: ImageView = view.findViewById(R.id.obAdThumb)
        var obTitle: TextView = view.findViewById(R.id.obAdTitle)
        var obSource: TextView = view.findViewById(R.id.obAdSource)
        var obDisclosureImageView: ImageView = view.findViewById(R.id.obDisclosureImageView)
    }
}
