/*
 * Binds a mixed list of e-paper pages and ad slots to RecyclerView rows. getItemViewType picks a
 * view type from each element's class, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. Page rows load their image from a local file or through Picasso and
 * may add a recommendation feed below it. Ad rows show an Ad Manager banner. Banners that finish
 * loading are cached in adViewHashMap by adapter position, so a later bind of that position moves
 * the same view into the new row instead of requesting another ad.
 */
package com.landevia.zalrira.android.activity.ui.adapter.pageradapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.github.chrisbanes.photoview.PhotoView
import com.github.chrisbanes.photoview.PhotoViewAttacher
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.RewardCallShow
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.EpaperEdition
import com.landevia.zalrira.android.activity.data.model.ads.AdSection
import com.landevia.zalrira.android.activity.ui.activity.epaper.ActivityEpaperList
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.outbrain.OBSDK.Viewability.OBTextView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * The context is cast to ActivityEpaperList while page rows are bound, so it must be that activity
 * or the bind stops at the cast. isdownload decides whether each pageImage is read as a local file
 * path or loaded as a URL.
 */
class EpaperPagerAdapter(
    context: Context,
    pagesList: List<Any>,
    private var rewardCallShow: RewardCallShow,
    private var isdownload: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mInflater: LayoutInflater
    private val mPagesList: List<Any>
    /**
     * View type 0 is used for page elements. Any element that is neither a PagesBean nor an
     * AdSection falls through to VIEW_LIST_MEDIUM_RECTANGLE.
     */
    private var VIEW_EPAPER = 0
    /**
     * Holds loaded banners keyed by adapter position. Entries are added only in onAdLoaded, so a
     * position whose request failed is requested again on its next bind.
     */
    var adViewHashMap = HashMap<Int, AdManagerAdView>()
    /**
     * A page position found here skips the recommendation feed setup in onBindViewHolder.
     */
    var mgadViewHashMap = HashMap<Int?, String?>()
    private val VIEW_LIST_ADS = 1
    private val VIEW_LIST_MEDIUM_RECTANGLE = 2
    var adloaded = false
    /**
     * Shared by all rows and overwritten by each successful Picasso load, so it refers only to the
     * attacher of the most recently loaded page.
     */
    var mAttacher: PhotoViewAttacher? = null
    var mcontext: Context

    init {
        mInflater = LayoutInflater.from(context)
        mPagesList = pagesList as List<Any>
        mcontext = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        val view: View

        // Both ad view types build ViewHolderAdsMediumRectangle and differ only in layout. Each
        // layout must contain mediumAdsContainer, because the non-null property throws if
        // findViewById finds nothing.
        if (viewType == VIEW_LIST_ADS) {
            val inflater = LayoutInflater.from(parent.context)
            view = inflater.inflate(R.layout.ads_container, parent, false)
            viewHolder = ViewHolderAdsMediumRectangle(view)

        } else if (viewType == VIEW_LIST_MEDIUM_RECTANGLE) {
            val inflater = LayoutInflater.from(parent.context)
            view = inflater.inflate(R.layout.medium_epaper_ads_container, parent, false)
            viewHolder = ViewHolderAdsMediumRectangle(view)

        } else {
            // Every other view type, meaning page elements, gets the page layout.
            val inflater = LayoutInflater.from(parent.context)
            view = inflater.inflate(R.layout.item_epaper_list, parent, false)
            viewHolder = ViewHolderEpaper(view)
        }
        return viewHolder
    }

    /**
     * Any exception ends the bind for that row and is logged, and steps after the failing one are
     * skipped.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (holder is ViewHolderEpaper) {
                // Show the reward prompt on every fourth page
                if (position > 0) {
                    // (position + 1) % 4 is 0 at positions 3, 7 and 11, so binding those rows
                    // calls onRewardShow. Position 0 never matches anyway.
                    if ((position + 1) % 4 == 0) {
                        rewardCallShow.onRewardShow()
                    }
                }
                // An element that is not a PagesBean throws here, and the outer catch ends the
                // bind.
                val pageImage = (mPagesList[position] as EpaperEdition.PagesBean).pageImage
                if (!TextUtils.isEmpty(pageImage)) {
                    if (isdownload) {
                        // The file is decoded synchronously on the calling thread. Unlike the
                        // network path, no zoom attacher is set up. A null bitmap clears the
                        // image.
                        val mybitmap = getBitmapFromFile(pageImage!!)
                        holder.iv_epaper.setImageBitmap(mybitmap)
                    } else {
                        // The placeholder shows while the page downloads, and the error drawable
                        // replaces it on failure. The callback then adjusts the view.
                        Picasso.get().load(pageImage).placeholder(R.drawable.epaper_default)
                            .error(R.drawable.epaper_default)
                            .into(holder.iv_epaper, object : Callback {
                                override fun onSuccess() {
                                    holder.iv_epaper.visibility = View.VISIBLE
                                    holder.iv_epaper.scaleType = ImageView.ScaleType.FIT_XY

                                    // A new attacher is made after the image is set, so the zoom
                                    // limits apply to the loaded bitmap. update() recomputes its
                                    // matrix for the current drawable.
                                    mAttacher =
                                        PhotoViewAttacher(holder.iv_epaper)

                                    // Lets the reader zoom a page up to ten times its fitted size.
                                    mAttacher!!.maximumScale = 10f
                                    mAttacher!!.setZoomable(true)
                                    mAttacher!!.update()
                                }

                                override fun onError(e: Exception?) {
                                    // A failed load hides the whole page image rather than leaving
                                    // the error drawable in view.
                                    holder.iv_epaper.visibility = View.GONE
                                }
                            })
                    }
                } else {
                    // Cancelling stops an earlier request for this recycled view from finishing
                    // later and drawing another page's image here.
                    Picasso.get().cancelRequest(holder.iv_epaper)
                    holder.iv_epaper.setImageDrawable(null)
                }

                adloaded = false

                if (!mgadViewHashMap.containsKey(position)) {
                    adloaded = true

                    // When the stored "adfree" preference equals the existing ad-free status, the
                    // feed is not loaded and its block is hidden.
                    if (!Helper.getStringValuefromPrefs(
                            this.mcontext, "adfree"
                        ).equals(Constants.AD_FREE_STATUS_EXISTING)
                    ) {
                        // A fixed fallback URL is used when the activity's category has no URL or
                        // an empty one.
                        val outbrain_url =
                            if ((this.mcontext as ActivityEpaperList).mCategory?.outbrain_url.isNullOrEmpty()
                            ) "https://www.newsdesk.example/current-affairs?ref=nav_dd"
                            else (this.mcontext as ActivityEpaperList).mCategory?.outbrain_url
                        // A recycled row may still hold a feed from another position, so the
                        // container is cleared before a new feed is requested.
                        holder.frame_container_taboola?.removeAllViews()

                        holder.frame_container_taboola?.let {
                            Helper.taboolaRecommendations(
                                context = this.mcontext as ActivityEpaperList,
                                currentUrl = outbrain_url!!,
                                pageType = "article",
                                frame_container_taboola = it,
                                mode = "thumbs-feed-stream",
                                placement = "Below Epaper Thumbnails",
                                placementType = 2
                            )
                        }
                    } else {
                        holder.cl_outbrain?.visibility = View.GONE
                    }

                } else {
                    adloaded = true
                }

                // JavaScript and the transparent background are applied on every bind of a page
                // row.
                holder.wv_grid_Ads.getSettings().setJavaScriptEnabled(true)
                holder.wv_grid_Ads.setBackgroundColor(Color.TRANSPARENT)
            } else if (holder is ViewHolderAds) {

                // Records which position this holder currently shows.
                holder.pos = position

                // A view can have only one parent. If the cached banner is still attached
                // elsewhere, its old container is emptied before it is added here.
                if (adViewHashMap.containsKey(position)) {

                    try {
                        val adView = adViewHashMap[position]
                        if(adView!!.parent == null){
                            holder.mAdsContainer.removeAllViews()
                            holder.mAdsContainer.addView(adView)
                            holder.mAdsContainer.visibility = View.VISIBLE
                        }else{
                            (adView.parent as ViewGroup).removeAllViews()
                            holder.mAdsContainer.addView(adView)
                            holder.mAdsContainer.visibility = View.VISIBLE
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {

                    // The configured value is split on "#id#", and the second part is the ad unit
                    // id. For example, "A#id# B " gives ["A", " B "], and the id is "B". With
                    // fewer than two parts, no ad is requested and the container is left
                    // unchanged.
                    val split =
                        Amd.getInstance().epaperlist_fourth_position.split("#id#")
                            .toTypedArray()
                    if (split.size >= 2) {

                        val adView = AdManagerAdView(mcontext)
                        // The trim predicate strips leading and trailing spaces and control
                        // characters.
                        adView.adUnitId = split[1].trim { it <= ' ' }
                        adView.setAdSizes(AdSize.MEDIUM_RECTANGLE, AdSize.SMART_BANNER)

                        // The container stays hidden until a banner arrives, so an empty slot
                        // never shows.
                        holder.mAdsContainer.visibility = View.GONE
                        adView.loadAd(AdManagerAdRequest.Builder().build())
                        adView.adListener = object : AdListener() {
                            override fun onAdLoaded() {
                                holder.mAdsContainer.removeAllViews()
                                holder.mAdsContainer.addView(adView)
                                adViewHashMap[position] = adView
                                holder.mAdsContainer.visibility = View.VISIBLE
                            }

                            override fun onAdFailedToLoad(adError: LoadAdError) {

                                holder.mAdsContainer.visibility = View.GONE
                            }
                        }
                    }
                }
            }
            else {

                // Every holder that is neither a page holder nor ViewHolderAds reaches this
                // branch. The cast throws for any other type.
                holder as ViewHolderAdsMediumRectangle
                // pos is rewritten on each bind. A late onAdLoaded callback compares it with its
                // own position to tell whether this holder still shows that slot.
                holder.pos = position

                if (adViewHashMap.containsKey(position)) {
                    try {
                        val adView = adViewHashMap.get(position)
                        if(adView!!.parent == null){
                            holder.mAdsContainer.removeAllViews()
                            holder.mAdsContainer.addView(adView)
                            holder.mAdsContainer.visibility = View.VISIBLE
                        }else{
                            (adView.parent as ViewGroup).removeAllViews()
                            // This container is also cleared, so a banner left from an earlier
                            // binding of this recycled holder is removed before the cached one is
                            // added.
                            holder.mAdsContainer.removeAllViews()
                            holder.mAdsContainer.addView(adView)
                            holder.mAdsContainer.visibility = View.VISIBLE
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {

                    val split =
                        Amd.getInstance().epaperlist_fourth_position.split("#id#")
                            .toTypedArray()
                    if (split.size >= 2) {

                        val adView = AdManagerAdView(mcontext)
                        adView.adUnitId = split[1].trim { it <= ' ' }
                        adView.setAdSizes(AdSize.MEDIUM_RECTANGLE, AdSize.SMART_BANNER)

                        holder.mAdsContainer.visibility = View.GONE
                        adView.loadAd(AdManagerAdRequest.Builder().build())
                        adView.adListener = object : AdListener() {
                            override fun onAdLoaded() {
                                // The banner is cached even if the holder has since moved to
                                // another position, so the next bind of this position reuses it.
                                adViewHashMap[position] = adView
                                // The banner is placed only if the holder still shows this slot.
                                // Otherwise the banner would appear in the row of a different
                                // position.
                                if (holder.pos == position) {
                                    holder.mAdsContainer.removeAllViews()
                                    holder.mAdsContainer.addView(adView)
                                    holder.mAdsContainer.visibility = View.VISIBLE
                                }
                            }

                            override fun onAdFailedToLoad(adError: LoadAdError) {

                                // No cache entry is written on failure, so binding this position
                                // again issues a new request.
                                holder.mAdsContainer.visibility = View.GONE
                            }
                        }
                    }
                }

            }
        }
        catch (e: Exception){ e.printStackTrace() }
    }

    override fun getItemCount(): Int {
        // The count covers page and ad elements alike, because both share the one list.
        return mPagesList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The element's class alone decides the row type. For example, a PagesBean gives 0 and an
        // AdSection gives 1.
        return if (mPagesList[position] is EpaperEdition.PagesBean) {
            VIEW_EPAPER
        } else if (mPagesList[position] is AdSection) {
            VIEW_LIST_ADS
        } else {
            VIEW_LIST_MEDIUM_RECTANGLE
        }
    }

    /**
     * Looks up smartBannerAdContainer once when the holder is created.
     */
    inner class ViewHolderAds(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mAdsContainer: RelativeLayout
        var viewMore: ImageView? = null
        var pos = 0

        init {
            mAdsContainer = itemView.findViewById(R.id.smartBannerAdContainer)
        }
    }


    inner class ViewHolderAdsMediumRectangle(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mAdsContainer: LinearLayout
        var pos = 0

        init {
            mAdsContainer = itemView.findViewById(R.id.mediumAdsContainer)
        }
    }


    /**
     * Every view is looked up when the holder is created. The page layout must contain each of the
     * non-null ones, or creating the holder throws. The feed container is read as a platform type
     * and is used through safe calls.
     */
    inner class ViewHolderEpaper(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var wv_grid_Ads: WebView =itemView.findViewById(R.id.wv_grid_Ads)
        var iv_epaper: PhotoView  = itemView.findViewById(R.id.iv_epaper)
        var nestedScrollView:NestedScrollView  = itemView.findViewById(R.id.nested_scroll_view_epaper)
        var cl_outbrain:ConstraintLayout  = itemView.findViewById(R.id.cl_outbrain)

        var tv_outbraintitle:OBTextView  = itemView.findViewById(R.id.tv_outbraintitle)
        var obIvLogo:AppCompatImageView  = itemView.findViewById(R.id.obIvLogo)
        var rv_outbrain:RecyclerView  = itemView.findViewById(R.id.rv_outbrain);

        var frame_container_taboola  = itemView.findViewById<FrameLayout>(R.id.frame_container_taboola);



    }


    /**
     * Returns null when decodeFile cannot decode the file or throws. Callers then get an empty
     * image instead of a crash.
     */
    fun getBitmapFromFile(filePath: String): Bitmap? {
        var mybitmap: Bitmap? = null
        try {
                mybitmap = BitmapFactory.decodeFile(filePath)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return mybitmap
    }
}
