/*
 * Feeds a RecyclerView from one mixed list, where each element's runtime class picks its row:
 * video documents, banner ad slots, plain strings for a web-view ad row, Outbrain recommendations
 * and Taboola units. getItemViewType maps an element to a view-type constant and records the
 * position in currentIndex. onCreateViewHolder builds the matching holder, using a Taboola unit
 * directly as the row. onBindViewHolder fills video and ad rows. A tap on a video goes to the
 * RelatedVideoClick callback with a videos-only list and the tapped video's index in it. Banner
 * and Outbrain rows read and write load state on a hosting VideoListingActivity, so they load ads
 * only inside that activity.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.zalrira.jagrantv.model.home_json.videodetails.VideoDoc
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.RelatedVideoClick
import com.landevia.zalrira.android.activity.customview.MontTextView
import com.landevia.zalrira.android.activity.customview.MontTextViewSmallBold
import com.landevia.zalrira.android.activity.data.appinterface.AdFailedToLoadCallBack
import com.landevia.zalrira.android.activity.data.appinterface.AdLoadCallBack
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.ads.AdsBannerCategory
import com.landevia.zalrira.android.activity.ui.activity.VideoListingActivity
import com.landevia.zalrira.android.activity.ui.activity.WebViewActivity
import com.landevia.zalrira.android.activity.utility.CircleTransform
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.outbrain.OBSDK.Entities.OBRecommendation
import com.outbrain.OBSDK.Outbrain
import com.outbrain.OBSDK.Viewability.OBTextView
import com.squareup.picasso.Picasso
import com.taboola.android.TBLClassicUnit

/**
 * Every position used by the adapter indexes straight into videoSeriesSubs. The title is passed
 * unchanged to the click callback, so a caller that changes the list must also notify the adapter.
 */
class RelatedVideoDocsAdapter(
    var context: Activity,var videoSeriesSubs: List<Any>, var title: String, var mCategory: String,var relatedVideoClick: RelatedVideoClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Same object as context, typed as Context; the VideoListingActivity checks in
     * onBindViewHolder test this field.
     */
    val mContext: Context
    /**
     * View-type constants returned by getItemViewType and switched on in onCreateViewHolder, so
     * each value must stay distinct.
     */
    private val VIEW_ITEM = 1
    private val VIEW_AD_BANNER = 2
    private val VIEW_MGID_ADS = 3
    private val VIEW_OUTBRAIN_ADS = 4
    private val VIEW_TABOOLA = 5

    /**
     * Last position passed to getItemViewType, -1 before any query. onCreateViewHolder reads it
     * for Taboola rows, so that path depends on RecyclerView asking for the type of the position
     * it is about to create a holder for.
     */
    var currentIndex = -1

    init {
        mContext = context
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == VIEW_ITEM) {
            val v: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_related_video_list, parent, false)
            viewHolder = ViewHolderVideo(v)
        } else if (viewType == VIEW_AD_BANNER) {
            val v: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.news_listing_ads, parent, false)
            viewHolder = ViewHolderListingCategory300x250(v)
        } else if (viewType == VIEW_MGID_ADS) {
            val v: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_mgidad_listing, parent, false)
            viewHolder = MGIDAdViewHolder(v)
        } else if (viewType == VIEW_OUTBRAIN_ADS) {
            val v: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_outbrainad_listing, parent, false)
            viewHolder = OutBrainAdViewHolder(v)
        } else if (viewType == VIEW_TABOOLA) {
            // The Taboola unit itself is used as the item view of the last queried position
            val v: View = videoSeriesSubs[currentIndex] as TBLClassicUnit
            // ViewHolderTaboola looks up no child views and onBindViewHolder has no branch for it,
            // so the unit is shown exactly as it was handed in.
            viewHolder = ViewHolderTaboola(v)
        } else {
            val v: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_related_video_list, parent, false)
            viewHolder = ViewHolderVideo(v)
        }
        return viewHolder
    }

    /**
     * The checks run in a fixed order and the first match wins. For example, [VideoDoc,
     * AdsBannerCategory, a String, OBRecommendation] yields 1, 2, 3, 4. An element of any other
     * class is reported as VIEW_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        // This side effect is stored for onCreateViewHolder and happens on every call, including
        // calls not followed by holder creation.
        currentIndex = position
        if (videoSeriesSubs[position] is VideoDoc) {
            return VIEW_ITEM
        }

        if (videoSeriesSubs[position] is AdsBannerCategory) {
            return VIEW_AD_BANNER
        }
        // Any String element selects the web-view ad row, whatever its content; the text itself is
        // never read.
        if (videoSeriesSubs[position] is String) {
            return VIEW_MGID_ADS
        }
        if (videoSeriesSubs[position] is OBRecommendation) {
            return VIEW_OUTBRAIN_ADS
        }
        return if (videoSeriesSubs[position] is TBLClassicUnit) {
            VIEW_TABOOLA
        } else {
            VIEW_ITEM
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is ViewHolderVideo) {
            // The cast relies on getItemViewType having given this position VIEW_ITEM, which it
            // does for VideoDoc elements.
            val newsDoc = videoSeriesSubs[position] as VideoDoc

            // With the Hindi preference set, headline is shown. Otherwise mEnglishHeadline is used
            // unless TextUtils.isEmpty reports it null or empty, in which case headline is the
            // fallback.
            if (Helper.getIntValueFromPrefs(mContext, "preferred_language")==Constants.KEY_LANG_Hindi){
                holder.titleTV.setText("" + newsDoc.headline)
            }
            else {
                if (!TextUtils.isEmpty(newsDoc.mEnglishHeadline)) {
                    holder.titleTV.setText("" + newsDoc.mEnglishHeadline)
                } else {
                    holder.titleTV.setText("" + newsDoc.headline)
                }
            }


            // The thumbnail address is built from youtube_video_id alone; an empty id is only
            // handled later, in the click listener.
            val youTubeAddress = "https://img.youtube.com/vi/" + newsDoc.youtube_video_id + "/0.jpg"

            val placeholder: Drawable? =
                ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.jagranjosh_logo, null)
            // If the drawable cannot be resolved, no image request is made, and the ImageView
            // keeps whatever the recycled row last showed.
            if (placeholder != null) {
                Picasso.get()
                    .load(youTubeAddress)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .transform(CircleTransform(10,0))
                    .into((holder as ViewHolderVideo).videoImageView)
            }



            // The bound position is stored on the click target so the listener can read it back
            // from the view.
            holder.container.tag = position

            // The listener captures newsDoc and position from this bind, and each rebind replaces
            // it.
            holder.container.setOnClickListener { view ->
                val pos = view.tag.toString().toInt()
                // Videos with an empty id only show a toast; the callback is not called.
                if (newsDoc.youtube_video_id != ""){

                    // A videos-only list is rebuilt on every tap, in list order. count ends up as
                    // the number of VideoDoc entries before the tapped position, which is the
                    // tapped video's index in videoList. Example: for [VideoDoc,
                    // AdsBannerCategory, VideoDoc, String, VideoDoc] tapped at 4, videoList holds
                    // 3 videos and count is 2 (from i=0 and i=2), so videoList[2] is the tapped
                    // one.
                    val videoList = ArrayList<VideoDoc>()
                    var count = 0
                    for(i in 0..videoSeriesSubs.size-1){
                       if(videoSeriesSubs[i] is VideoDoc)  {
                           val relatedVideoList: VideoDoc = videoSeriesSubs[i] as VideoDoc
                           videoList.add(relatedVideoList)
                           if(i<position) {
                               count++
                           }
                       }
                    }

                      relatedVideoClick.relatedVideoClick(title,videoList,count)

                } else {

                      Toast.makeText(mContext,"Video not available!",Toast.LENGTH_SHORT).show()
                }

            }
        } else if (holder is ViewHolderListingCategory300x250) {
            // Outside VideoListingActivity, banner rows stay as inflated, with no ad requested.
            if (mContext is VideoListingActivity)
            {
                // Each banner slot is loaded only once
                if(position==2 && (mContext as VideoListingActivity).is_top_adloaded) {
                    return
                }
                if(position==7 && (mContext as VideoListingActivity).is_middle_adloaded) {
                    return
                }
                if(position==13 && (mContext as VideoListingActivity).is_bottom_adloaded) {
                    return
                }
                // Only positions 2, 7 and 13 ever request a banner. An AdsBannerCategory at any
                // other position shows its layout with nothing added.
                if(position!=2 && position!=7 && position!=13) {
                    return
                }

                val doc = videoSeriesSubs.get(position) as AdsBannerCategory
                val inVideoDoc = holder as ViewHolderListingCategory300x250
                // Clears any ad view left in a recycled holder before a new request fills it.
                if (inVideoDoc.articleAds != null)
                    inVideoDoc.articleAds.removeAllViews()
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                params.setMargins(5, 20, 5, 5)
                inVideoDoc.articleAds.setPadding(0, 0, 0, 10)

                // The flags are set before the request starts, so a rebind while the ad is still
                // loading returns early instead of asking again. This adapter never resets them,
                // so a slot that scrolls away is not requested again from here.
                if (position == 2)
                    (mContext as VideoListingActivity).is_top_adloaded = true
                if (position == 7)
                    (mContext as VideoListingActivity).is_middle_adloaded = true
                if (position==13)
                    (mContext as VideoListingActivity).is_bottom_adloaded = true
                // The request uses this element's adCode, and both callbacks write into the holder
                // captured at bind time.
                Helper.showAds300x250withCallBack(
                    mContext,
                    doc.adCode,
                    object : AdLoadCallBack {
                        // On success, the container's children are replaced with the returned
                        // AdManagerAdView. The ad layout, its wrapper and the label are then made
                        // visible, and any exception is swallowed.
                        override fun adsLoaded(adView: AdManagerAdView, status: Boolean) {
                            (holder as ViewHolderListingCategory300x250).articleAds.removeAllViews()
                            try {
                                (holder as ViewHolderListingCategory300x250).articleAds.addView(adView)
                                (holder as ViewHolderListingCategory300x250).articleAds.setVisibility(
                                    View.VISIBLE
                                )
                                (holder as ViewHolderListingCategory300x250).adContainer.setVisibility(View.VISIBLE)
                                (holder as ViewHolderListingCategory300x250).tvAd.setVisibility(View.VISIBLE)
                            } catch (e: java.lang.Exception) {
                            }
                        }
                    }, object : AdFailedToLoadCallBack {
                        // On failure, the fallback slot from Amd is chosen by position: 7 gives
                        // Middle, 13 gives Bottom, and anything else (here only 2 reaches this
                        // point) gives Top. Each call passes 250 and the matching label, and
                        // exceptions are swallowed.
                        override fun adFailedToLoadCallBack(errorCode: Int) {
                            try {
                                if (position == 7)
                                    Helper.showGreedyGameAds(
                                        mContext,
                                        (holder as ViewHolderListingCategory300x250).articleAds,
                                        (holder as ViewHolderListingCategory300x250).adContainer,
                                        Amd.getInstance().ca_listing_top_GreedyGame_300x250_Middle,250,"Middle")
                                else if (position == 13)
                                    Helper.showGreedyGameAds(
                                        mContext,
                                        (holder as ViewHolderListingCategory300x250).articleAds,
                                        (holder as ViewHolderListingCategory300x250).adContainer,
                                        Amd.getInstance().ca_listing_top_GreedyGame_300x250_Bottom,250,"Bottom")
                                else
                                    Helper.showGreedyGameAds(
                                        mContext,
                                        (holder as ViewHolderListingCategory300x250).articleAds,
                                        (holder as ViewHolderListingCategory300x250).adContainer,
                                        Amd.getInstance().ca_listing_top_GreedyGame_300x250_Top,250,"Top")
                            } catch (e: Exception) {

                            }
                        }
                    }, "NewsListing", ""
                )
            }
        }
        else if (holder is OutBrainAdViewHolder) {
            if (mContext is VideoListingActivity) {
                // added if the poistion is already there do not amke impoessions
                if(!(mContext as VideoListingActivity).ob_ad_postions_added!!.contains(position.toString())) {

                    // The row is filled only when a connection is present and the "adfree"
                    // preference is not the existing ad-free status.
                    if (Helper.isConnected(mContext) && !Helper.getStringValuefromPrefs(
                            mContext,
                            "adfree"
                        ).equals(Constants.AD_FREE_STATUS_EXISTING)
                    ) {
                        if (videoSeriesSubs[position] is OBRecommendation) {
                            val ob_data = videoSeriesSubs[position] as OBRecommendation
                            // Without an obRequest on the activity, the image, texts and
                            // disclosure icon are not set and obTextView is not registered. The
                            // click listeners below are still attached.
                            if ((mContext as VideoListingActivity).obRequest != null) {
                                Picasso.get().load(ob_data.thumbnail?.getUrl())
                                    .into((holder as OutBrainAdViewHolder).iv_ob_list)
                                (holder as OutBrainAdViewHolder).tv_ob_title.setText(ob_data.content)
                                (holder as OutBrainAdViewHolder).tv_ob_sourcename.setText(ob_data.sourceName)

                                // Update icon if paid

                                try {
                                    // The disclosure icon is shown only for paid recommendations
                                    // that ask for it; any exception while deciding or loading
                                    // hides it.
                                    if (ob_data.isPaid && ob_data.shouldDisplayDisclosureIcon()) {
                                        (holder as OutBrainAdViewHolder).iv_obdisclosure.setVisibility(
                                            View.VISIBLE
                                        )
                                        Picasso
                                            .get()
                                            .load(ob_data.disclosure?.iconUrl)
                                            .into((holder as OutBrainAdViewHolder).iv_obdisclosure)
                                    } else {
                                        (holder as OutBrainAdViewHolder).iv_obdisclosure.setVisibility(
                                            View.GONE
                                        )
                                    }
                                } catch (ne: Exception) {
                                    (holder as OutBrainAdViewHolder).iv_obdisclosure.setVisibility(
                                        View.GONE
                                    )
                                }
                                // Register TextView with OBRequst
                                Outbrain.registerOBTextView(
                                    (holder as OutBrainAdViewHolder).obTextView,
                                    (mContext as VideoListingActivity).obRequest
                                )
                            }

                            // Non-paid recommendations open inside WebViewActivity with the URL
                            // and coming_4mWebview set to false. Paid ones go to an ACTION_VIEW
                            // intent, so the system chooses the handler.
                            holder.itemView.setOnClickListener { v: View? ->
                                val url: String = Outbrain.getUrl(ob_data)
                                if (!ob_data!!.isPaid) {
                                    val j = Intent(mContext, WebViewActivity::class.java)
                                    j.putExtra("url", url)
                                    j.putExtra("coming_4mWebview", false)
                                    mContext.startActivity(j)
                                } else {
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.data = Uri.parse(url)
                                    mContext.startActivity(intent)
                                }
                            }

                            (holder as OutBrainAdViewHolder).iv_obdisclosure.setOnClickListener { v: View? ->
                                val url: String? = ob_data.disclosure?.getClickUrl()
                                // Tapping the disclosure icon does nothing for non-paid
                                // recommendations, or when the click URL is null or empty.
                                if (ob_data.isPaid) {
                                    if (!url.isNullOrEmpty()) {
                                        val intent = Intent(Intent.ACTION_VIEW)
                                        intent.data = Uri.parse(url)
                                        mContext.startActivity(intent)
                                    }
                                }
                            }
                            (holder as OutBrainAdViewHolder).iv_oblogo.setOnClickListener { v: View? ->
                                val url: String? = Outbrain.getOutbrainAboutURL()
                                // The logo opens the SDK's about URL externally, but only when one
                                // is returned.
                                if (!url.isNullOrEmpty()) {
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.data = Uri.parse(url)
                                    mContext.startActivity(intent)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts every element, ads included, so adapter positions are list positions and not video
     * indices.
     */
    override fun getItemCount(): Int {
        return videoSeriesSubs.size
    }
    /**
     * VideoDocs View Holder
     */
    inner class ViewHolderVideo(view: View) : RecyclerView.ViewHolder(view) {
        var titleTV: TextView

        var videoImageView: ImageView
        var container: RelativeLayout

        //-----------------------------------------------------------------------------
        //init Related Videos
        init {
            titleTV = view.findViewById(R.id.tv_news_video_title)
            videoImageView = view.findViewById(R.id.iv_video_news)
            // container is the click target; its tag holds the position from the latest bind.
            container = view.findViewById(R.id.articleCardAurPadhe)
        }
    }
    /**
     * Banner Ad Holder
     */
    inner class ViewHolderListingCategory300x250(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * articleAds receives the ad view, and adContainer and tvAd are its wrapper and label,
         * made visible only after a successful load. articleAds and adContainer are also handed to
         * the failure fallback.
         */
        var articleAds: LinearLayout
        var adContainer: LinearLayout
        var tvAd: AppCompatTextView

        init {
            articleAds = view.findViewById(R.id.layout_listing_ad)
            adContainer = view.findViewById(R.id.list_ad_container)
            tvAd = view.findViewById(R.id.tv_advertisement)
        }
    }
    /**
     * MGID Ad Holder
     */

    inner class MGIDAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ad_mgid_list: WebView

        /**
         * Setup happens once per holder at creation, not on bind, so each MGID row loads the local
         * mgid_listing.html asset once and later binds leave it unchanged.
         */
        init {
            ad_mgid_list = view.findViewById(R.id.ad_mgid_list)
            // JavaScript is enabled before the page loads. When offline or ad-free, the WebView is
            // left without content.
            if (Helper.isConnected(mContext)) {
                if (!Helper.getStringValuefromPrefs(mContext, "adfree").equals(
                        Constants.AD_FREE_STATUS_EXISTING
                    )
                ) {
                    val webSettings = ad_mgid_list.getSettings()
                    webSettings?.setJavaScriptEnabled(true)
                    ad_mgid_list.loadUrl("file:///android_asset/mgid_listing.html")
                }
            }
        }
    }
    /**
     * Holds the views filled from one OBRecommendation; obTextView is registered with the
     * activity's obRequest once the row is bound.
     */
    inner class OutBrainAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv_ob_title: MontTextView
        var iv_ob_list: AppCompatImageView
        var tv_ob_sourcename: MontTextViewSmallBold
        var obTextView: OBTextView
        var iv_obdisclosure: AppCompatImageView
        var iv_oblogo: AppCompatImageView

        init {
            tv_ob_title = view.findViewById(R.id.tv_ob_title)
            iv_ob_list = view.findViewById(R.id.iv_ob_list)
            tv_ob_sourcename = view.findViewById(R.id.tv_ob_sourcename)
            obTextView = view.findViewById(R.id.obTextView)
            iv_obdisclosure = view.findViewById(R.id.iv_obdisclosure)
            iv_oblogo = view.findViewById(R.id.iv_oblogo)
        }
    }
    /**
     * Wraps a TBLClassicUnit that serves as the whole row; there are no child lookups and no bind
     * step.
     */
    inner class ViewHolderTaboola(view: View) : RecyclerView.ViewHolder(view) {
    }


}
