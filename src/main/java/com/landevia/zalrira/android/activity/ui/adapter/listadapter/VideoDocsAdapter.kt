/*
 * Shows a mixed list of video entries and ad rows in a RecyclerView. getItemViewType picks each
 * row's kind from the runtime class of its element, onCreateViewHolder builds the matching holder,
 * and onBindViewHolder fills it. currentIndex carries the position from getItemViewType into
 * onCreateViewHolder. loadedBanners keeps loaded banner views by position, and flags on the
 * hosting VideoListingActivity record which banner slots were already requested. Tapping a video
 * gathers every VideoDoc in the list and opens the player at the tapped video's index among them.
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
import com.landevia.zalrira.android.activity.customview.MontTextView
import com.landevia.zalrira.android.activity.customview.MontTextViewSmallBold
import com.landevia.zalrira.android.activity.data.appinterface.AdFailedToLoadCallBack
import com.landevia.zalrira.android.activity.data.appinterface.AdLoadCallBack
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.ads.AdsBannerCategory
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.ui.activity.VideoListingActivity
import com.landevia.zalrira.android.activity.ui.activity.WebViewActivity
import com.landevia.zalrira.android.activity.ui.activity.YoutubePlayerActivity
import com.landevia.zalrira.android.activity.utility.CircleTransform
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.outbrain.OBSDK.Entities.OBRecommendation
import com.outbrain.OBSDK.Outbrain
import com.outbrain.OBSDK.Viewability.OBTextView
import com.squareup.picasso.Picasso
import com.taboola.android.TBLClassicUnit

class VideoDocsAdapter(
    context: Activity,
    videoSeriesSubs: List<Any?>,
    title: String,
    mCategory: Category,
    sectionname: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The same Activity is also kept in mContext, typed as Context; both are used for prefs,
     * intents and the host checks below.
     */
    var context: Activity
    var videoSeriesSubs: List<Any?>
    var title: String
    var mCategory: Category
    var sectionname: String
    private val mContext: Context
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; a kind with
     * no branch there falls back to the video row.
     */
    private val VIEW_ITEM = 1
    private val VIEW_AD_BANNER = 2
    private val VIEW_MGID_ADS = 3
    private val VIEW_OUTBRAIN_ADS = 4
    private val VIEW_TABOOLA = 5
    /**
     * Keyed by adapter position. adsLoaded fills it and attachBanner reads it, so a banner view
     * outlives the holder it was first shown in.
     */
    private val loadedBanners = HashMap<Int, AdManagerAdView>()

    init {
        this.context = context
        this.videoSeriesSubs = videoSeriesSubs
        this.title = title
        this.mCategory = mCategory
        this.sectionname = sectionname
        mContext = context
    }

    /**
     * Every branch inflates with attachToRoot false, because RecyclerView adds the row view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == VIEW_ITEM) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_video_list, parent, false)
            viewHolder = ViewHolderVideo(v)
        } else if (viewType == VIEW_AD_BANNER) {
            val listingAdView = LayoutInflater.from(parent.context)
                .inflate(R.layout.news_listing_ads, parent, false)
            viewHolder = ViewHolderListingCategory300x250(listingAdView)
        } else if (viewType == VIEW_MGID_ADS) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_mgidad_listing, parent, false)
            viewHolder = MGIDAdViewHolder(v)
        } else if (viewType == VIEW_OUTBRAIN_ADS) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_outbrainad_listing, parent, false)
            viewHolder = OutBrainAdViewHolder(v)
        } else if (viewType == VIEW_TABOOLA) {
            // The Taboola unit is its own row view, so nothing is inflated. currentIndex is the
            // position last passed to getItemViewType, so the item at that index must be the
            // TBLClassicUnit being created. The holder is not recyclable, so it is dropped instead
            // of being reused to show this unit at another position.
            val taboolaView = videoSeriesSubs[currentIndex] as TBLClassicUnit
            viewHolder = ViewHolderTaboola(taboolaView)
            viewHolder.setIsRecyclable(false)
        } else {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_video_list, parent, false)
            viewHolder = ViewHolderVideo(v)
        }
        return viewHolder
    }

    /**
     * Stays -1 until getItemViewType runs for the first time.
     */
    var currentIndex = -1

    /**
     * Checks run in order and the first class match wins. A null element matches none of them and
     * gets VIEW_ITEM. For example, a String at position 4 gives VIEW_MGID_ADS; its text is never
     * read when binding.
     */
    override fun getItemViewType(position: Int): Int {
        currentIndex = position
        if (videoSeriesSubs[position] is VideoDoc) {
            return VIEW_ITEM
        } else if (videoSeriesSubs[position] is AdsBannerCategory) {
            return VIEW_AD_BANNER
        } else if (videoSeriesSubs[position] is String) {
            return VIEW_MGID_ADS
        } else if (videoSeriesSubs[position] is OBRecommendation) {
            return VIEW_OUTBRAIN_ADS
        } else if (videoSeriesSubs[position] is TBLClassicUnit) {
            return VIEW_TABOOLA
        }
        return VIEW_ITEM
    }

    /**
     * Dispatches on the holder's class. Taboola and MGID holders get no per-position binding here;
     * their content is set when they are created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolderVideo) {
            val doc = videoSeriesSubs[position] as VideoDoc
            // With Hindi as the preferred language the headline is used. Otherwise the English
            // headline is used when it is non-empty, and the headline when it is empty.
            if (Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_Hindi) {
                holder.titleTV.text = "" + doc.headline
            } else if (!TextUtils.isEmpty(doc.mEnglishHeadline)) {
                holder.titleTV.text = "" + doc.mEnglishHeadline
            } else {
                holder.titleTV.text = "" + doc.headline
            }
            // The thumbnail address is built from youtube_video_id, so an empty id gives an
            // address with no id in it, and the error drawable is shown.
            val imageURL =
                "https://img.youtube.com/vi/" + doc.youtube_video_id + "/0.jpg"

            val placeHolderDrawable: Drawable? = ResourcesCompat.getDrawable(
                mContext.resources,
                R.drawable.jagranjosh_logo,
                null
            )
            // Picasso is only called when the placeholder drawable resolves; the same drawable
            // serves as both placeholder and error image.
            if (placeHolderDrawable != null) {
                Picasso.get().load(
                    imageURL
                ).placeholder(
                    placeHolderDrawable
                ).error(
                    placeHolderDrawable
                ).transform(
                    CircleTransform(10, 0)
                ).into(
                    holder.videoImageView
                )
            }
            // The tag holds the bound position. The listener below reads doc and position from the
            // closure, not from the tag.
            holder.container.setTag(position)
            holder.container.setOnClickListener { view ->
                view.getTag().toString().toInt()
                var i: Int
                // An empty video id only shows a toast, and no activity is started.
                if (doc.youtube_video_id == "") {
                    Toast.makeText(mContext, "Video not available!", Toast.LENGTH_SHORT).show()
                } else {
                    // videoDoclist keeps only the VideoDoc elements, in list order. i counts those
                    // before the tapped position, so it becomes the tapped video's index in
                    // videoDoclist. Example: for [VideoDoc, banner, VideoDoc, String, VideoDoc],
                    // tapping position 4 gives three videos and i = 2.
                    val videoDoclist = ArrayList<VideoDoc>()
                    i = 0
                    val indexCount = videoSeriesSubs.size - 1
                    for (j in 0..indexCount) {
                        if (videoSeriesSubs[j] is VideoDoc) {
                            videoDoclist.add(videoSeriesSubs[j] as VideoDoc)
                            if (j < position) {
                                i++
                            }
                        }
                    }
                    val youtubeIntent = Intent(mContext, YoutubePlayerActivity::class.java)
                    youtubeIntent.putExtra("title", title)
                    youtubeIntent.putExtra("category", mCategory)
                    youtubeIntent.putExtra("sectionname", sectionname)
                    youtubeIntent.putExtra("categoryname", title)
                    youtubeIntent.putParcelableArrayListExtra("doc", videoDoclist)
                    youtubeIntent.putExtra("position", i)
                    // With CLEAR_TOP, if a YoutubePlayerActivity is already in the task, the
                    // activities above it are closed and that instance receives the intent.
                    youtubeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    mContext.startActivity(youtubeIntent)
                }
            }
        } else if (holder is ViewHolderListingCategory300x250) {
            // Captures this holder and position. On load, the banner is stored for the slot and
            // shown at once; the Boolean argument is not read.
            val adCallback = object : AdLoadCallBack {
                override fun adsLoaded(adManagerAdView: AdManagerAdView, b: Boolean) {
                    // The banner is kept for this slot so a later bind can show it again.
                    loadedBanners[position] = adManagerAdView
                    attachBanner(holder, position)
                }
            }
            // On failure a fallback ad is shown: position 7 uses the middle code, 13 the bottom
            // code, and any other position the top code. Exceptions are swallowed, so a failed
            // fallback leaves the slot empty.
            val adFailedToload = object : AdFailedToLoadCallBack {
                override fun adFailedToLoadCallBack(i: Int) {
                    try {
                        if (position == 7) {
                            Helper.showGreedyGameAds(mContext, holder.articleAds!!, holder.adContainer!!, Amd.getInstance().ca_listing_top_GreedyGame_300x250_Middle, 250, "Middle")
                        } else if (position == 13) {
                            Helper.showGreedyGameAds(mContext, holder.articleAds!!, holder.adContainer!!, Amd.getInstance().ca_listing_top_GreedyGame_300x250_Bottom, 250, "Bottom")
                        } else {
                            Helper.showGreedyGameAds(mContext, holder.articleAds!!, holder.adContainer!!, Amd.getInstance().ca_listing_top_GreedyGame_300x250_Top, 250, "Top")
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            // Banner rows are only filled when the host is VideoListingActivity; in any other host
            // they stay empty.
            if (mContext is VideoListingActivity) {
                // Banner ads are only shown at the top, middle and bottom slots
                if (position != 2 && position != 7 && position != 13) return
                // A set flag means this slot was already requested, so the stored banner is only
                // re-attached. If the load has not finished yet, attachBanner finds nothing and
                // the row stays blank until adsLoaded attaches it.
                if (position == 2 && (mContext as VideoListingActivity).is_top_adloaded) { attachBanner(holder, position); return }
                if (position == 7 && (mContext as VideoListingActivity).is_middle_adloaded) { attachBanner(holder, position); return }
                if (position == 13 && (mContext as VideoListingActivity).is_bottom_adloaded) { attachBanner(holder, position); return }
                val ad = videoSeriesSubs[position] as AdsBannerCategory
                val articleAds = holder.articleAds
                // Clears whatever ad the reused container held before the new request.
                articleAds?.removeAllViews()
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                params.setMargins(5, 20, 5, 5)
                holder.articleAds?.setPadding(0, 0, 0, 10)
                // The flags are set before the request, so a rebind during loading takes the
                // re-attach path above instead of requesting again.
                if (position == 2) {
                    (mContext as VideoListingActivity).is_top_adloaded = true
                }
                if (position == 7) {
                    (mContext as VideoListingActivity).is_middle_adloaded = true
                }
                if (position == 13) {
                    (mContext as VideoListingActivity).is_bottom_adloaded = true
                }

                // ad_bucket_value is forced non-null here, so a category without it throws at this
                // call.
                Helper.showAds300x250withCallBack(mContext, ad.adCode, adCallback, adFailedToload, "NewsListing", mCategory?.ad_bucket_value!!)
            }
        } else if (holder is OutBrainAdViewHolder) {
            if (mContext is VideoListingActivity) {
                // Positions listed in ob_ad_postions_added are skipped entirely. The list is read
                // as nullable, then forced non-null, so a null list throws here.
                val positionAdded =
                    (mContext as VideoListingActivity).ob_ad_postions_added?.contains(position.toString())!!

                if (!positionAdded) {
                    // Outbrain rows are filled only when a connection is available and the stored
                    // ad-free status is not the existing ad-free value.
                    if (Helper.isConnected(mContext)) {
                        if (!Helper.getStringValuefromPrefs(
                                mContext,
                                "adfree"
                            )
                                .equals(Constants.AD_FREE_STATUS_EXISTING)
                        ) {
                            if (videoSeriesSubs[position] is OBRecommendation) {
                                val ref = videoSeriesSubs[position] as OBRecommendation
                                // The views are filled and the impression registered only when the
                                // activity holds a request; the click listeners below are set in
                                // either case.
                                if ((mContext as VideoListingActivity).obRequest !== null) {
                                    Picasso.get().load(ref.thumbnail?.url).into(holder?.iv_ob_list)
                                    holder?.tv_ob_title!!.text = ref.content
                                    holder?.tv_ob_sourcename!!.text = ref.sourceName
                                    // The disclosure icon is shown only for paid recommendations
                                    // that ask for it. Otherwise it is hidden, so a reused holder
                                    // does not keep a previous row's icon.
                                    if (ref.isPaid && ref.shouldDisplayDisclosureIcon()) {
                                        holder?.iv_obdisclosure!!.visibility = ViewGroup.VISIBLE
                                        val disclosureImageUrl = ref.disclosure?.iconUrl
                                        Picasso.get().load(disclosureImageUrl).into(holder?.iv_obdisclosure)
                                    } else {
                                        holder?.iv_obdisclosure!!.visibility = ViewGroup.GONE
                                    }

                                    //Register Impression
                                    Outbrain.registerOBTextView(
                                        holder?.obTextView!!,
                                        (mContext as VideoListingActivity).obRequest
                                    )
                                }
                                // Unpaid recommendations open in the in-app WebViewActivity; paid
                                // ones are handed to any app that handles ACTION_VIEW for the URL.
                                holder!!.itemView.setOnClickListener {
                                    val url = Outbrain.getUrl(ref)
                                    if (!ref.isPaid) {
                                        //Internal browser
                                        val intent = Intent(
                                            mContext,
                                            WebViewActivity::class.java
                                        )
                                        intent.putExtra("url", url)
                                        intent.putExtra("coming_4mWebview", false)
                                        mContext.startActivity(intent)
                                    } else {
                                        //browse URL
                                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                        mContext.startActivity(intent)
                                    }
                                }
                                // A disclosure tap does nothing unless the recommendation is paid
                                // and has a non-empty click URL.
                                holder!!.iv_obdisclosure.setOnClickListener {
                                    val clickUrl = ref.disclosure?.clickUrl
                                    if (ref.isPaid
                                        && clickUrl != null && !clickUrl.isEmpty()
                                    ) {
                                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl))
                                        mContext.startActivity(intent)
                                    }
                                }
                                // A logo tap opens the Outbrain about URL externally, only when
                                // the SDK returns a non-empty one.
                                holder!!.iv_oblogo.setOnClickListener {
                                    val obLogoClickUrl = Outbrain.getOutbrainAboutURL()
                                    if (obLogoClickUrl != null && !obLogoClickUrl.isEmpty()) {
                                        val intent =
                                            Intent(Intent.ACTION_VIEW, Uri.parse(obLogoClickUrl))
                                        mContext.startActivity(intent)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts every element, ads included, so positions here are adapter positions and not video
     * indexes.
     */
    override fun getItemCount(): Int {
        return videoSeriesSubs.size
    }

    /**
     * Shows the banner kept for [position] in [holder], if any. Any earlier ad is cleared so the
     * container holds one ad at a time, and the banner is taken off the view it was last in.
     */
    private fun attachBanner(holder: ViewHolderListingCategory300x250, position: Int) {
        // If nothing was stored for this slot, the holder is left as it is.
        val adView = loadedBanners[position] ?: return
        holder.articleAds.removeAllViews()
        (adView.parent as? ViewGroup)?.removeView(adView)
        // Any exception while attaching is swallowed, which leaves the container empty or partly
        // shown.
        try {
            holder.articleAds.addView(adView)
            holder.articleAds.visibility = View.VISIBLE
            holder.adContainer.visibility = View.VISIBLE
            holder.tvAd.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    /**
     * Views are looked up once per holder and reused on every bind.
     */
    inner class ViewHolderVideo(view: View) : RecyclerView.ViewHolder(view) {
        var titleTV: TextView = view.findViewById<TextView>(R.id.tv_headline)
        var videoImageView: ImageView = view.findViewById<ImageView>(R.id.iv_video)
        var container: RelativeLayout = view.findViewById<RelativeLayout>(R.id.container)
    }

    /**
     * Wraps the Taboola unit itself as the row view; a null view throws at the forced non-null.
     */
    inner class ViewHolderTaboola(view: View?) : RecyclerView.ViewHolder(view!!)

    /**
     * Holds the banner container, its outer wrapper and the advertisement label; attachBanner
     * makes all three visible.
     */
    inner class ViewHolderListingCategory300x250(view: View) :
        RecyclerView.ViewHolder(view) {
        var articleAds: LinearLayout
        var adContainer: LinearLayout
        var tvAd: AppCompatTextView

        init {
            articleAds = view.findViewById<LinearLayout>(R.id.layout_listing_ad)
            adContainer = view.findViewById<LinearLayout>(R.id.list_ad_container)
            tvAd = view.findViewById<AppCompatTextView>(R.id.tv_advertisement)
        }
    }

    /**
     * Loads a bundled HTML page with JavaScript enabled once, when the holder is created, and only
     * if connected and not ad-free. A reused holder keeps its page, and a holder made while
     * offline stays blank.
     */
    inner class MGIDAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ad_mgid_list: WebView

        init {
            ad_mgid_list = view.findViewById(R.id.ad_mgid_list)
            if (Helper.isConnected(mContext)) {
                if (!Helper.getStringValuefromPrefs(
                        mContext,
                        "adfree"
                    )
                        .equals(Constants.AD_FREE_STATUS_EXISTING)
                ) {
                    ad_mgid_list.getSettings().setJavaScriptEnabled(true)
                    ad_mgid_list.loadUrl("file:///android_asset/mgid_listing.html")
                }
            }
        }
    }

    /**
     * View references for one Outbrain recommendation row, looked up once and filled in
     * onBindViewHolder.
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
}
