/*
 * Renders a sectioned video home screen. Each key of the insertion-ordered map is a Sub whose
 * sub_type picks one of four row layouts, and the key's value list holds that row's content.
 * getItemViewType turns sub_type into a view type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it. Featured rows get a swipeable pager, plain rows a
 * two-column nested grid, series rows a single card that opens the YouTube player, and ad rows a
 * 300x250 banner. The keys are copied into indexes once at construction, so position n always
 * means the nth key in map order.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.material.tabs.TabLayout
import com.zalrira.jagrantv.model.home_json.Sub
import com.zalrira.jagrantv.model.home_json.videodetails.VideoDoc
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.AdFailedToLoadCallBack
import com.landevia.zalrira.android.activity.data.appinterface.AdLoadCallBack
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.ads.AdsBannerCategory
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.ui.activity.VideoHomeActivity
import com.landevia.zalrira.android.activity.ui.activity.YoutubePlayerActivity
import com.landevia.zalrira.android.activity.ui.adapter.pageradapter.VideoHomePagerAdapter
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.squareup.picasso.Picasso
import com.viewpagerindicator.CirclePageIndicator

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Timer

/**
 * Every key of mHashMAp must be a Sub, because binding reads Sub fields through indexes. Ad rows
 * expect their value to be an ArrayList of AdsBannerCategory, and series rows expect a list whose
 * first element is a VideoDoc.
 */
class VideoHomeAdapter(
    val mContext: Context,
    private val mHashMAp: LinkedHashMap<Any, List<Any>>,
    private val mOnReadMoreClickedListener: OnReadMoreClickedListener,
    private val mOnSeriesCategoryClickedListener: OnSeriesCategoryClickedListener,
    private val category: Category,
    val sectionname: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and matched again in onCreateViewHolder to
     * choose the layout and holder class.
     */
    private val VIEW_ITEM = 1
    private val VIEW_BIG_ITEM = 2
    private val VIEW_SERIES_ITEM = 3
    private val VIEW_AD_BANNER = 4

    // Section keys, in map order
    private val indexes: List<Sub>?

    private var timer: Timer? = null
    /**
     * Set by the page listener of whichever featured pager last changed page. All featured rows
     * share this one field.
     */
    private var currentPage = 0
    /**
     * The same Category as the constructor argument; only its ad_bucket_value is read, when
     * requesting ad rows.
     */
    private val mCategory: Category

    /**
     * Matching ignores case, so "FEATURED" or "featured" both give VIEW_BIG_ITEM (2). A null
     * sub_type makes every equals call false, so such a row falls through to VIEW_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return if (indexes?.get(position)?.sub_type.equals("AdBanner", ignoreCase =  true)) {
            VIEW_AD_BANNER
        } else if (indexes?.get(position)?.sub_type.equals("Featured", ignoreCase =  true)) {
            VIEW_BIG_ITEM
        } else if (indexes?.get(position)?.sub_type.equals(
                "series",
                ignoreCase =  true
            )
        ) {
            VIEW_SERIES_ITEM
        } else {
            VIEW_ITEM
        }
    }

    init {
        // LinkedHashMap keeps insertion order, so this list fixes which section sits at each
        // adapter position. Keys added to the map later are not counted.
        indexes = ArrayList(mHashMAp.keys) as List<Sub>
        mCategory = category
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every branch inflates with attachToRoot false, because RecyclerView attaches the
        // returned item view itself.
        var v: View? = null
        if (viewType == VIEW_ITEM) {
            v = LayoutInflater.from(parent.context)
                .inflate(R.layout.video_list_item, parent, false)
            return ViewHolderVideo(v)
        } else if (viewType == VIEW_AD_BANNER) {
            v = LayoutInflater.from(parent.context)
                .inflate(R.layout.news_listing_ads, parent, false)
            return ViewHolderListingCategory300x250(v)
        } else if (viewType == VIEW_BIG_ITEM) {
            v = LayoutInflater.from(parent.context)
                .inflate(R.layout.video_list_big_item, parent, false)
            return ViewHolderBigVideo(v)
        } else if (viewType == VIEW_SERIES_ITEM) {
            v = LayoutInflater.from(parent.context).inflate(R.layout.series, parent, false)
            return ViewHolderSeriesVideo(v)
        }
        return ViewHolderVideo(null!!)
    }

    // Replace the contents of a view (invoked by the layout manager)
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val videoArrayList: List<Any>?
        if (holder is ViewHolderBigVideo) {
            // Featured row: the whole value list goes to the pager. The !! throws if this key has
            // no entry in the map.
            videoArrayList = mHashMAp[indexes!![position]]!!
            // The pager adapter receives the section name and the category's English label along
            // with the items.
            val listingCardAdapter = VideoHomePagerAdapter(
                mContext,
                videoArrayList,
                sectionname,
                category.labelEn
            )
            holder.viewPager.adapter = listingCardAdapter
            // The tab strip and, below, the circle indicator both follow the pager, so they stay
            // in step with its pages.
            holder.tabLayout.setupWithViewPager(holder.viewPager)
            // With clipToPadding off, the 20px top padding and 20px page margin leave gaps between
            // pages without clipping the content.
            holder.viewPager.setClipToPadding(false)
            holder.viewPager.setPadding(0, 20, 0, 0)
            holder.viewPager.setPageMargin(20)
            holder.indicator.setViewPager(holder.viewPager)
            // Holders are recycled, so the listener from a previous bind is removed first;
            // otherwise every rebind would stack another listener on the same pager.
            holder.pageChangeListener?.let { holder.viewPager.removeOnPageChangeListener(it) }
            val pageChangeListener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Here position is the page index inside the pager, not the adapter position.
                    currentPage = position
                }

                override fun onPageScrollStateChanged(state: Int) {}
            }
            holder.pageChangeListener = pageChangeListener
            holder.viewPager.addOnPageChangeListener(pageChangeListener)
        } else if (holder is ViewHolderVideo) {
            // Comparison is exact and case-sensitive, so only "1" shows the view-all icon. A tap
            // then passes the full Sub list and this row's position to the read-more listener.
            if (indexes!![position].read_more.equals("1", ignoreCase =  false)) {
                holder.viewAllTV.visibility = View.VISIBLE
                holder.readMore.setOnClickListener { view: View? ->
                    mOnReadMoreClickedListener.OnReadMoreClicked(
                        indexes,
                        position
                    )
                }
            } else {
                // Disabling the row matters because a recycled holder may still carry a click
                // listener from an earlier bind to a read-more row.
                holder.viewAllTV.visibility = View.GONE
                holder.readMore.isFocusable = false
                holder.readMore.isClickable = false
            }
            // If the stored language preference equals the Hindi key, the Hindi label is shown;
            // any other value, including unset, gets the English label.
            if (Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_Hindi) {
                holder.titleTV.text = indexes[position].sub_label
            } else {
                holder.titleTV.text = indexes[position].sub_label_en
            }
            // If the section has no list, the nested adapter stays null and the grid shows
            // nothing.
            var videoDoc: VideoHomeCategoryListAdapter? = null
            if (mHashMAp != null) {
                videoArrayList = mHashMAp[indexes[position]]
                if (videoArrayList != null) {
                    videoDoc = VideoHomeCategoryListAdapter(
                        mContext, videoArrayList, indexes[position].sub_label, category,
                        sectionname, "" + indexes[position].sub_label_en
                    )
                }
            }
            // A new two-column grid manager is attached on every bind, replacing whatever the
            // recycled holder had.
            holder.recyclerView.layoutManager = GridLayoutManager(mContext, 2)
            holder.recyclerView.setHasFixedSize(true)
            holder.recyclerView.itemAnimator = DefaultItemAnimator()
            holder.recyclerView.adapter = videoDoc
            if (videoDoc != null) {
                videoDoc.notifyDataSetChanged()
            }
        } else if (holder is ViewHolderSeriesVideo) {
            if (mHashMAp != null) {
                // Series row: only the first element drives the card, so the list must be
                // non-empty and start with a VideoDoc.
                val videoDocList = mHashMAp[indexes!![position]]
                if (videoDocList != null) {
                    val videoDoc = videoDocList[0] as VideoDoc
                    if (Helper.getIntValueFromPrefs(
                            mContext,
                            "preferred_language"
                        ) == Constants.KEY_LANG_Hindi
                    ) {
                        holder.headline.text = videoDoc.headline
                    } else {
                        holder.headline.text = videoDoc.mEnglishHeadline
                    }
                    val imageUrl =
                        "https://img.youtube.com/vi/" + videoDoc.youtube_video_id + "/mqdefault.jpg"
                    val placeHolder = ResourcesCompat.getDrawable(
                        mContext.resources, R.drawable.jagranjosh_logo,
                        null
                    )
                    // The image is requested only when the logo drawable resolves, and that logo
                    // then serves as both placeholder and error image.
                    if (placeHolder != null) {
                        Picasso.get()
                            .load(imageUrl)
                            .placeholder(placeHolder)
                            .error(placeHolder)
                            .into(holder.thumbnail)
                    }
                    holder.cardView.setOnClickListener { view: View? ->
                        val intent = Intent(mContext, YoutubePlayerActivity::class.java)
                        intent.putExtra("title", "")
                        // Only VideoDoc entries are forwarded, so the player receives the whole
                        // series as a parcelable list and starts at index 0.
                        val docList: MutableList<VideoDoc?> = ArrayList()
                        for (o in videoDocList) {
                            if (o is VideoDoc) docList.add(o)
                        }
                        intent.putParcelableArrayListExtra(
                            "doc",
                            docList as ArrayList<out Parcelable>
                        )
                        intent.putExtra("position", 0)
                        intent.putExtra("category", category as Parcelable)
                        intent.putExtra("isfromnotification", false)
                        intent.putExtra("sectionname", sectionname)
                        // CLEAR_TOP reuses an existing player activity in the task and drops the
                        // activities above it, instead of stacking a new one.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        mContext.startActivity(intent)
                    }
                }
            } else holder.cardView.visibility = View.GONE
        } else if (holder is ViewHolderListingCategory300x250 && mHashMAp != null) {
            // Only the top (position 1) and bottom (position 4) ad slots are loaded, each once
            if (mContext is VideoHomeActivity && (position == 1 && !(mContext as VideoHomeActivity).is_top_adloaded || position == 4 && !(mContext as VideoHomeActivity).is_bottom_adloaded)) {
                // The ad row's value is cast to an ArrayList of AdsBannerCategory; only its first
                // entry supplies the ad code.
                val list = mHashMAp[indexes!![position]] as ArrayList<AdsBannerCategory>

                if (list.isNotEmpty() && list[0] != null) {
                    // Views from an earlier bind are cleared before the new request so two ads
                    // never share the slot.
                    holder.articleAds?.removeAllViews()

                    val adsBannerCategory = list[0] as AdsBannerCategory?

                    val param = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    param.setMargins(5, 20, 5, 5)
                    holder.articleAds.setPadding(0, 0, 0, 10)
                    // The loaded flags are set before the request returns, so a failed load is not
                    // retried when the row is bound again.
                    if (position == 1) {
                        (mContext as VideoHomeActivity).is_top_adloaded = true
                    }
                    if (position == 4) {
                        (mContext as VideoHomeActivity).is_bottom_adloaded = true
                    }

                    // The request carries the first banner's ad code, the "VideoHomeListing" tag
                    // and the category's ad bucket value. One callback receives the loaded view
                    // and the other receives a failure code.
                    Helper.showAds300x250withCallBack(
                        mContext,
                        adsBannerCategory?.adCode,
                        object : AdLoadCallBack {
                            override fun adsLoaded(`object`: AdManagerAdView, isLoaded: Boolean) {
                                // The slot is emptied again in case the holder got content
                                // meanwhile. If addView throws, the visibility changes below are
                                // skipped and the error is ignored.
                                holder.articleAds?.removeAllViews()
                                try {
                                    holder.articleAds?.addView(`object`)
                                    holder.articleAds?.visibility = View.VISIBLE
                                    holder.adContainer?.visibility = View.VISIBLE
                                    holder.tvAd?.visibility = View.VISIBLE
                                } catch (e: Exception) {
                                }
                            }
                        },
                        object : AdFailedToLoadCallBack {
                            // On failure the slot falls back to a 300x250 unit from Amd: position
                            // 4 gets the bottom unit with tag "Bottom", and any other position
                            // (only 1 passes the guard) gets the top unit with tag "Top".
                            override fun adFailedToLoadCallBack(adError: Int) {
                                try {
                                    if (position == 4) {
                                        Helper.showGreedyGameAds(
                                            mContext,
                                            holder.articleAds,
                                            holder.adContainer,
                                            Amd.getInstance().ca_listing_top_GreedyGame_300x250_Bottom,
                                            250,
                                            "Bottom"
                                        )
                                    } else {
                                        Helper.showGreedyGameAds(
                                            mContext,
                                            holder.articleAds,
                                            holder.adContainer,
                                            Amd.getInstance().ca_listing_top_GreedyGame_300x250_Top,
                                            250,
                                            "Top"
                                        )
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        },
                        "VideoHomeListing",
                        mCategory.ad_bucket_value
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // One row per map key captured at construction; 0 if indexes is null.
        return indexes?.size ?: 0
    }

    // Big item View Holder
    inner class ViewHolderBigVideo(v: View) : RecyclerView.ViewHolder(
        v
    ) {
        var featuredLayout: LinearLayout? = null
        var viewPager: ViewPager = v.findViewById(R.id.viewPager)

        var tabLayout: TabLayout = v.findViewById(R.id.tabLayout)
        var indicator: CirclePageIndicator = v.findViewById(R.id.indicator)
        /**
         * The listener attached at the last bind, kept so the next bind can detach it.
         */
        var pageChangeListener: ViewPager.OnPageChangeListener? = null
    }

    inner class ViewHolderListingCategory300x250(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * articleAds receives the ad view, and adContainer and tvAd are made visible only once an
         * ad has loaded.
         */
        var articleAds: LinearLayout = view.findViewById(R.id.layout_listing_ad)
        var adContainer: LinearLayout = view.findViewById(R.id.list_ad_container)
        var tvAd: AppCompatTextView = view.findViewById(R.id.tv_advertisement)
    }

    //Series Video Holder
    inner class ViewHolderSeriesVideo(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Series card views: the card takes the tap, the image shows the YouTube thumbnail, and
         * the text shows the headline.
         */
        var cardView: androidx.cardview.widget.CardView = v.findViewById(R.id.series_cv_main)
        var thumbnail: ImageView = v.findViewById(R.id.iv_video)
        var headline: TextView = v.findViewById(R.id.tv_title)
    }

    // View Holder for Video Item
    inner class ViewHolderVideo(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Plain section row: a title, a read-more area with a view-all icon, and a nested list
         * that the bind turns into a two-column grid.
         */
        val titleTV: TextView
        val readMore: LinearLayout
        val recyclerView: RecyclerView
        val viewAllTV: ImageView

        init {
            readMore = view.findViewById(R.id.ll_read_more)
            titleTV = view.findViewById(R.id.tv_title)
            recyclerView = view.findViewById(R.id.recycler_slider)
            viewAllTV = view.findViewById(R.id.tv_view_all)
        }
    }

    /**
     * Called with every section key plus the tapped adapter position, so the receiver can look up
     * which Sub was chosen.
     */
    interface OnReadMoreClickedListener {
        fun OnReadMoreClicked(subList: List<Sub>?, position: Int)
    }

    interface OnSeriesCategoryClickedListener {
        fun OnSeriesCategoryClicked(subList: List<Sub>?, position: Int)
    }
}
