/*
 * Fills a RecyclerView from one mixed list, and each element's runtime class picks its row: Doc
 * articles, AdsBannerCategory banner slots, String entries for a bundled web ad page, Outbrain
 * recommendations and Taboola units. Article rows load a Picasso image, tint the title from a
 * read-ID file, and open detail screens with a Doc-only copy of the list, so click positions count
 * articles only. The share button and the popup menu use the same 2-second click timestamp.
 * Bookmark and download menu choices go to the clickonitem callback, while the menu icons are
 * refreshed from a local file and an asynchronous bookmark lookup. Banner slots rely on load flags
 * kept on the hosting AurPadheyActivity.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.gms.ads.admanager.AdManagerAdView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.customview.MontTextView
import com.landevia.zalrira.android.activity.customview.MontTextViewSmallBold
import com.landevia.zalrira.android.activity.data.appinterface.AdFailedToLoadCallBack
import com.landevia.zalrira.android.activity.data.appinterface.AdLoadCallBack
import com.landevia.zalrira.android.activity.data.appinterface.clickonitem
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkListResponse
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.GetBookmarkData
import com.landevia.zalrira.android.activity.data.model.GetBookmarkRequest
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.ads.AdsBannerCategory
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.home.Subbutton
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.database.DBHelper
import com.landevia.zalrira.android.activity.ui.activity.ArticleDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.AurPadheyActivity
import com.landevia.zalrira.android.activity.ui.activity.DeepLinkArticleDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.WebViewActivity
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.landevia.zalrira.android.activity.utility.Utils
import com.outbrain.OBSDK.Entities.OBRecommendation
import com.outbrain.OBSDK.Outbrain
import com.outbrain.OBSDK.Viewability.OBTextView
import com.squareup.picasso.Picasso
import com.taboola.android.TBLClassicUnit

import java.util.ArrayList

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * mfeed_data_list may hold any mix of the row classes handled in getItemViewType. mContext is cast
 * to Activity when sharing and tested for AurPadheyActivity before any banner or Outbrain row is
 * filled. msubbutton is a JSON string read only by sendGA4Event.
 */
class AurPadheyListAdapter(
    val mContext: Context,
    private var mfeed_data_list: ArrayList<Any>,
    private val mSubcategory: SubCategory,
    private val mType: String,
    private val mCategory: Category,
    private var msubbutton: String,
    private var related_sub_label: String,
    private var sub_label_en: String,
    var clickonitem: clickonitem?,
    var iscustomschema: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned in init. onCreateViewHolder inflates from parent.context instead.
     */
    private val layoutInflater: LayoutInflater
    /**
     * The five view type codes. getItemViewType returns one of them, and onCreateViewHolder maps
     * each code back to a layout and holder class.
     */
    private val VIEW_LIST_ARTICLE = 1
    private val VIEW_LIST_ADS = 2
    private val VIEW_MGID_ADS = 3
    private val VIEW_OUTBRAIN_ADS = 4
    private val VIEW_TABOOLA = 5
    /**
     * Holds the position last passed to getItemViewType. onCreateViewHolder reads it for the
     * Taboola case, because the only input it receives there is the type code, not the position.
     */
    var currentIndex = -1
    /**
     * Read once at construction from the application instance. Later changes to the home JSON are
     * not seen by checkArticleBookmarked, and if it is null the bookmark lookup is skipped.
     */
    private var mHomeJSON: RootJsonCategory? = null
    var appDatabase: AppDatabase? = null
    /**
     * Timestamp from SystemClock.elapsedRealtime shared by the row share button and the menu's
     * share item, so a share from either one blocks the other for 2000 ms.
     */
    private var mLastClickTime: Long = 0
    val DEEP_LINK_URL: String = "https://links.newsportal.example"

    /**
     * The database instance is fetched here, and checkArticleBookmarked calls cleanUp on it after
     * each lookup.
     */
    init {
        layoutInflater = LayoutInflater.from(mContext)
        appDatabase = AppDatabase.getInstance(mContext)
        mHomeJSON = caapplication.getInstance()?.mHomeJsonFile
    }

    /**
     * Every layout is inflated with attachToRoot false because RecyclerView attaches item views
     * itself. A type code not handled below reaches the else branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_LIST_ARTICLE -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_aur_padey, parent, false)
                AurpadeyListViewHolder(view)
            }
            VIEW_LIST_ADS -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.news_listing_ads, parent, false)
                AdViewHolder(view)
            }
            VIEW_OUTBRAIN_ADS -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_outbrainad_listing, parent, false)
                OutBrainAdViewHolder(view)
            }
            VIEW_MGID_ADS -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_mgidad_listing, parent, false)
                MGIDAdViewHolder(view)
            }
            VIEW_TABOOLA -> {
                // The Taboola unit is itself the item view
                val view = mfeed_data_list[currentIndex] as TBLClassicUnit
                // The holder wraps the list element itself rather than an inflated layout. The
                // element at currentIndex must therefore be the TBLClassicUnit whose type code
                // started this call.
                ViewHolderTaboola(view)
            }
            else -> null!!
        }
    }

    override fun getItemCount(): Int {
        return mfeed_data_list.size
    }

    /**
     * Returns a code based only on the element's class. The position is also saved in currentIndex
     * as a side effect, and the Taboola case of onCreateViewHolder relies on it.
     */
    override fun getItemViewType(position: Int): Int {
        // Example: with list [Doc, TBLClassicUnit], the call for position 1 sets currentIndex to 1
        // and returns VIEW_TABOOLA, and onCreateViewHolder then wraps element 1.
        currentIndex = position
        return when (mfeed_data_list[position]) {
            is Doc -> VIEW_LIST_ARTICLE
            is AdsBannerCategory -> VIEW_LIST_ADS
            is String -> VIEW_MGID_ADS
            is OBRecommendation -> VIEW_OUTBRAIN_ADS
            is TBLClassicUnit -> VIEW_TABOOLA
            else -> 1
        }
    }

    /**
     * Fills the row for its holder type. Every branch installs click listeners that capture the
     * position passed in here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reset on every bind. The final else branch turns it off again for Taboola holders, so
        // those rows stay out of the recycling pool.
        holder.setIsRecyclable(true)
        when (holder) {
            is AurpadeyListViewHolder -> {

                // The cast holds because only a Doc element yields VIEW_LIST_ARTICLE through
                // getItemViewType.
                val feed_data = mfeed_data_list[position] as Doc
                // The placeholder and fallback image. It defaults to the logo and changes only for
                // quiz-style labels, which are matched ignoring case.
                var defaultpic = R.drawable.jagranjosh_logo
                try {
                    // English users get the English quiz art. Any other language value takes the
                    // else branch, which matches the non-English quiz labels and reuses the same
                    // G.K labels. A failed preference read keeps the logo.
                    if ((Helper.getIntValueFromPrefs(mContext, "preferred_language")) == Constants.KEY_LANG_ENGLISH) {
                        if (related_sub_label.equals("Daily Quiz", true)) {
                            defaultpic = R.drawable.daily_quiz_english
                        } else if (related_sub_label.equals("G.K Quiz", true) || related_sub_label.equals("G.K List", true)) {
                            defaultpic = R.drawable.gk_quiz_english
                        }
                    } else {
                        if (related_sub_label.equals("क्विज", true) || related_sub_label.equals("डेली क्विज", true)) {
                            defaultpic = R.drawable.daily_quiz_hindi
                        } else if (related_sub_label.equals("G.K Quiz", true) || related_sub_label.equals("G.K List", true)) {
                            defaultpic = R.drawable.gk_quizhindi
                        }
                    }
                } catch (e: Exception) {
                }

                if (!feed_data.PATH.isNullOrEmpty() && feed_data.PATH!!.contains("https://")) {
                    try {
                        holder.iv_news_aur_padey.scaleType = ImageView.ScaleType.FIT_XY
                    } catch (e: Exception) {
                    }
                    // Both image branches swap one host name for another before loading and show
                    // defaultpic until Picasso delivers.
                    Picasso.get().load(
                        feed_data.PATH?.replace(
                            "www.newsportal.example",
                            "img.newsportal.example"
                        )
                    )
                        .placeholder(defaultpic).into(holder.iv_news_aur_padey)
                } else if (!feed_data.THUMBNAIL_PATH.isNullOrEmpty()) {
                    try {
                        holder.iv_news_aur_padey.scaleType = ImageView.ScaleType.FIT_XY
                    } catch (e: Exception) {
                    }
                    Picasso.get().load(
                        feed_data.THUMBNAIL_PATH?.replace(
                            "www.newsportal.example",
                            "img.newsportal.example"
                        )
                    )
                        .placeholder(defaultpic).into(holder.iv_news_aur_padey)
                } else {
                    // Set directly here, so no Picasso request is started.
                    holder.iv_news_aur_padey.setImageResource(defaultpic)
                }
                // The title is parsed as HTML, so markup in TITLE renders as styled text. A null
                // or empty title leaves the text a recycled view already showed.
                if (feed_data.TITLE != null && !feed_data.TITLE.isNullOrEmpty()) {
                    feed_data.TITLE.let {
                        // From API 24 the flag-taking overload is used. Older releases only have
                        // the one-argument fromHtml.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                            holder.tv_news_aur_padey_title.setText(
                                Html.fromHtml(
                                    feed_data.TITLE,
                                    Html.FROM_HTML_MODE_LEGACY
                                )
                            )
                        } else {
                            holder.tv_news_aur_padey_title.setText(Html.fromHtml(feed_data.TITLE))
                        }
                    }
                }
                // When the file is missing, or the ID is not in it, the title and date are reset
                // to the normal grey. Each bind sets a colour, so a recycled read row does not
                // keep the faded colour.
                if (ApplicationUtil.fileExists(mContext, "readunreadfile.txt")) {
                    val readFile: String? =
                        ApplicationUtil.readFile(mContext, "readunreadfile.txt")
                    // Read state is a match of the ID against the comma-separated IDs in the file.
                    if (!readFile.isNullOrEmpty() && !feed_data.ID.isNullOrEmpty() && readFile.split(",").contains(
                            feed_data.ID!!
                        )
                    ) {
                        holder.tv_news_aur_padey_title.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.md_readunread
                            )
                        )
                        holder.tv_datetime_aur_padey.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.md_readunread
                            )
                        )
                    } else {

                        holder.tv_news_aur_padey_title.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.md_grey_900
                            )
                        )

                        holder.tv_datetime_aur_padey.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.md_grey_900
                            )
                        )
                    }

                } else {
                    holder.tv_news_aur_padey_title.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.md_grey_900
                        )
                    )
                    holder.tv_datetime_aur_padey.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.md_grey_900
                        )
                    )

                }
                // The popup receives this bind's position and Doc. The menu then checks the
                // download file and the remote bookmark state for that position.
                holder.iv_options.setOnClickListener {
                    performOptionsMenuClick(position, it, mContext, feed_data)
                }
                // The icon reflects the in-memory isBookmark flag only. The database is not read
                // here.
                if (feed_data.isBookmark)
                    holder.iv_bookmark_aur_padey.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            mContext.resources,
                            R.drawable.ic_bookmark_red,
                            null
                        )
                    )
                else
                    holder.iv_bookmark_aur_padey.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            mContext.resources,
                            R.drawable.ic_bookmark,
                            null
                        )
                    )
                // When PUBLISH_DATE is empty the date view is left as it was, which on a recycled
                // row can be an older article's date.
                if (!feed_data.PUBLISH_DATE.isNullOrEmpty()) {
                    holder.tv_datetime_aur_padey.text =
                        Helper.convertDate(feed_data.PUBLISH_DATE)
                }

                // Recomputed on each tap from the current list, so ads added or removed since
                // binding are reflected in the article index.
                holder.itemView.setOnClickListener {

                    // Position of the clicked article among articles only, ads skipped
                    var incpos = 0
                    // Example: for list [Doc, Ad, Doc, Doc] and a tap at position 3, the Docs at
                    // indices 0 and 2 come before it, so incpos is 2. In the three-Doc list, index
                    // 2 is the tapped article.
                    val feed_list_without_ad = ArrayList<Doc>()
                    for (i in 0..mfeed_data_list.size - 1) {
                        if (mfeed_data_list.get(i) is Doc) {
                            feed_list_without_ad.add(mfeed_data_list.get(i) as Doc)

                            if (i < position) {
                                incpos++
                            }
                        }
                    }
                    // The custom-schema path is given an empty SubCategory. The other path passes
                    // the adapter's own mSubcategory.
                    if (iscustomschema) {
                        callforArticleDetailsforcustomschema(
                            SubCategory(),
                            incpos,
                            mType,
                            feed_list_without_ad
                        )
                    } else {
                        callforArticleDetails(
                            mSubcategory,
                            incpos,
                            mType,
                            feed_list_without_ad
                        )
                    }

                }
                // Taps less than 2000 ms after the last share, from this button or the menu, are
                // ignored. The analytics event is sent only when TITLE, PUBLISH_DATE and AUTHOR
                // are all non-null, but the share itself always proceeds.
                holder.iv_share_aurpadey.setOnClickListener {
                    val curTime = SystemClock.elapsedRealtime()
                    if (curTime - mLastClickTime >= 2000) {
                        mLastClickTime = SystemClock.elapsedRealtime()
                        if (feed_data.TITLE != null && feed_data.PUBLISH_DATE != null && feed_data.AUTHOR != null) {
                            sendGA4Event(
                                feed_data.TITLE!!,
                                feed_data.PUBLISH_DATE!!, feed_data.AUTHOR!!, feed_data.ID,
                                "share"
                            )
                        }
                        shareArticle(feed_data)
                    }
                }
            }
            is AdViewHolder -> {
                // Outside AurPadheyActivity the ad holder is never filled. Positions other than 2,
                // 7 and 13 are also left alone, even when they hold an AdsBannerCategory.
                if (mContext is AurPadheyActivity) {
                    // Each ad slot (positions 2, 7 and 13) is loaded only once
                    if ((position == 2 && !mContext.is_top_adloaded) ||
                        (position == 7 && !mContext.is_middle_adloaded) ||
                        (position == 13 && !mContext.is_bottom_adloaded)
                    ) {
                        val feed_data = mfeed_data_list[position] as AdsBannerCategory
                        // Clears any previous ad before a new request, so a reused holder does not
                        // show two ads while loading.
                        holder.articleAds.removeAllViews()
                        // Stored in the callback below and used when the loaded ad view is added.
                        val lp = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                        // Margins are in pixels: 5 left, 20 top, 5 right, 5 bottom.
                        lp.setMargins(5, 20, 5, 5)
                        // The flag is set before the request completes. A failed load, or a null
                        // bucket value, still marks the slot as loaded, and the slot is not
                        // retried while the activity keeps its flags.
                        if (position == 2) {
                            mContext.is_top_adloaded = true
                        }
                        if (position == 7) {
                            mContext.is_middle_adloaded = true
                        }
                        if (position == 13) {
                            mContext.is_bottom_adloaded = true
                        }
                        // With no bucket value no request is made, and the container's visibility
                        // is left unchanged.
                        val ad_bucket_value = mCategory.getAd_bucket_value()
                        if (ad_bucket_value != null) {
                            Helper.showAds300x250withCallBack(
                                mContext,
                                feed_data.adCode,
                                object : AdLoadCallBack {
                                    // Replaces the slot contents with the delivered view and
                                    // reveals the container.
                                    override fun adsLoaded(adView: AdManagerAdView, status: Boolean) {
                                        holder.articleAds.removeAllViews()
                                        holder.articleAds.addView(adView, lp)
                                        holder.adContainer.visibility = View.VISIBLE
                                    }
                                },
                                object : AdFailedToLoadCallBack {
                                    // On failure the whole container is hidden, so the row takes
                                    // up no space.
                                    override fun adFailedToLoadCallBack(errorCode: Int) {
                                        holder.adContainer.visibility = View.GONE
                                    }
                                },
                                "NewsListing",
                                ad_bucket_value
                            )
                        }
                    }
                }
            }
            is OutBrainAdViewHolder -> {
                // The row is filled only when the host is AurPadheyActivity, the device is online
                // and the "adfree" preference does not equal AD_FREE_STATUS_EXISTING, compared
                // case-sensitively. Each failed test hides ll_ob_listing.
                if (mContext is AurPadheyActivity) {
                    if (Helper.isConnected(mContext)) {
                        if (!Helper.getStringValuefromPrefs(
                                mContext,
                                "adfree"
                            )
                                .equals(Constants.AD_FREE_STATUS_EXISTING, false)
                        ) {
                            holder.ll_ob_listing.visibility = View.VISIBLE
                            // The container is already visible at this point, but its views are
                            // filled only when the element is an OBRecommendation and the activity
                            // holds an obRequest.
                            if (mfeed_data_list.get(position) is OBRecommendation) {

                                val ref = mfeed_data_list.get(position) as OBRecommendation

                                // The activity's obRequest is passed to registerOBTextView below
                                // for the viewability view.
                                if (ref != null && mContext.obRequest != null) {
                                    Picasso.get()
                                        .load(ref.thumbnail?.url)
                                        .into(holder.iv_ob_list)

                                    holder.tv_ob_title.text = ref.content

                                    holder.tv_ob_sourcename.text = ref.sourceName

                                    // The disclosure icon shows only for paid items that ask for
                                    // it. Otherwise it is hidden, so a recycled row does not keep
                                    // an old icon.
                                    if ((ref.isPaid && ref.shouldDisplayDisclosureIcon())) {
                                        holder.iv_obdisclosure.visibility = View.VISIBLE

                                        Picasso.get()
                                            .load(ref.disclosure?.iconUrl)
                                            .into(holder.iv_obdisclosure)

                                    } else {
                                        holder.iv_obdisclosure.visibility = View.GONE
                                    }
                                    Outbrain.registerOBTextView(
                                        holder.obTextView,
                                        mContext.obRequest
                                    )
                                    // Organic items open in the in-app WebViewActivity with the
                                    // "url" and "coming_4mWebview" extras. Paid items open the URL
                                    // from Outbrain.getUrl through an ACTION_VIEW intent.
                                    holder.itemView.setOnClickListener {
                                        val url = Outbrain.getUrl(ref)

                                        if (!ref.isPaid) {
                                            val intent =
                                                Intent(mContext, WebViewActivity::class.java)
                                            intent.putExtra("url", url)
                                            intent.putExtra("coming_4mWebview", false)
                                            mContext.startActivity(intent)
                                        } else {
                                            mContext.startActivity(
                                                Intent(
                                                    Intent.ACTION_VIEW,
                                                    Uri.parse(url)
                                                )
                                            )
                                        }
                                    }
                                    // The disclosure tap does something only for paid items with a
                                    // non-empty click URL.
                                    holder.iv_obdisclosure.setOnClickListener {
                                        val url = ref.disclosure?.clickUrl

                                        if (ref.isPaid) {
                                            if (!url.isNullOrEmpty()) {
                                                mContext.startActivity(
                                                    Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse(url)
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    // Opens the SDK's about page externally when it returns a
                                    // non-empty URL.
                                    holder.iv_oblogo.setOnClickListener {
                                        val url = Outbrain.getOutbrainAboutURL()

                                        if (!url.isNullOrEmpty()) {
                                            mContext.startActivity(
                                                Intent(
                                                    Intent.ACTION_VIEW,
                                                    Uri.parse(url)
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        } else {
                            holder.ll_ob_listing.visibility = View.GONE
                        }
                    } else {
                        holder.ll_ob_listing.visibility = View.GONE
                    }
                } else {
                    holder.ll_ob_listing.visibility = View.GONE
                }
            }
            else -> {
                (holder as? ViewHolderTaboola)?.setIsRecyclable(false)
            }
        }
    }

    /**
     * Runs only when connected. The Doc-only list and the serialized subcategory, category and
     * subbutton go into the DetailPageList singleton, and the intent carries the labels, type and
     * position. position must index feed_list_without_ad, not the adapter list.
     */
    fun callforArticleDetails(
        subcategory: SubCategory,
        position: Int,
        mType: String,
        feed_list_without_ad: ArrayList<Doc>
    ) {
        if (Helper.isConnected(mContext)) {
            // The list is handed over through this singleton rather than as an intent extra.
            DetailPageList.getInstance().setDocs(feed_list_without_ad)
            val intent = Intent(mContext, ArticleDetailActivity::class.java)
            intent.putExtra("related_sub_label", related_sub_label)
            intent.putExtra("sub_label_en", sub_label_en)
            intent.putExtra("type", mType)
            intent.putExtra("clickPostion", position)
            // The subcategory is stored as a Gson JSON string, while the category object is stored
            // as is.
            DetailPageList.getInstance().setmSubcategory(Gson().toJson(subcategory))
            DetailPageList.getInstance().setmCategory(mCategory)
            DetailPageList.getInstance().setSubbutton(msubbutton)
            // CLEAR_TOP is used so that an existing ArticleDetailActivity higher in the task is
            // reused instead of stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            mContext.startActivity(intent)
            // The article is marked read after the activity start is requested. Its title turns
            // grey on the next bind after the read-ID file is checked again.
            var doc = feed_list_without_ad.get(position)
            if (!doc.ID.isNullOrEmpty()) Helper.markArticleRead(mContext, doc.ID)
        } else {
            // When offline, nothing is stored and the article stays unread.
            Toast.makeText(
                mContext,
                mContext.resources.getString(R.string.no_internet),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Same connectivity gate and read marking as callforArticleDetails, but it opens
     * DeepLinkArticleDetailActivity. Only the Doc list goes into DetailPageList, with no
     * subcategory, category or subbutton.
     */
    fun callforArticleDetailsforcustomschema(
        subcategory: SubCategory,
        position: Int,
        mType: String,
        feed_list_without_ad: ArrayList<Doc>
    ) {
        if (Helper.isConnected(mContext)) {
            DetailPageList.getInstance().setDocs(feed_list_without_ad)
            val intent = Intent(mContext, DeepLinkArticleDetailActivity::class.java)
            // The data string joins the scheme-style prefix, the article ID, a hyphen and the
            // language preference int. For ID 123 and a language value of 1 it ends in
            // "articleid/123-1".
            intent.putExtra("dataString", "currentaffairsapp" + "://articleid/" + feed_list_without_ad.get(position).ID + "-" + Helper.getIntValueFromPrefs(mContext, "preferred_language"))
            intent.putExtra("iscustomschema", true)
            intent.putExtra("related_sub_label", related_sub_label)
            intent.putExtra("sub_label_en", sub_label_en)
            intent.putExtra("type", mType)
            intent.putExtra("clickPostion", position)

            // No CLEAR_TOP flag is set on this path.
            mContext.startActivity(intent)
            var doc = feed_list_without_ad.get(position)
            if (!doc.ID.isNullOrEmpty()) Helper.markArticleRead(mContext, doc.ID)
        } else {
            Toast.makeText(
                mContext,
                mContext.resources.getString(R.string.no_internet),
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * Fields are looked up once per holder. tvAd is bound here but not referred to elsewhere in
     * this adapter.
     */
    inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var adContainer: LinearLayout
        var tvAd: AppCompatTextView
        val articleAds: LinearLayout

        init {
            adContainer = view.findViewById(R.id.list_ad_container)
            tvAd = view.findViewById(R.id.tv_advertisement)
            articleAds = view.findViewById(R.id.layout_listing_ad)

        }
    }

    /**
     * View references for one article row, looked up once when the holder is created.
     */
    inner class AurpadeyListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var iv_news_aur_padey: AppCompatImageView
        var tv_news_aur_padey_title: AppCompatTextView
        var tv_datetime_aur_padey: AppCompatTextView
        var iv_bookmark_aur_padey: AppCompatImageView
        var iv_share_aurpadey: AppCompatImageView
        var rl_aurpadey: RelativeLayout
        var iv_options: ImageView

        init {
            iv_news_aur_padey = view.findViewById(R.id.iv_news_aur_padey)
            tv_news_aur_padey_title = view.findViewById(R.id.tv_news_aur_padey_title)
            tv_datetime_aur_padey = view.findViewById(R.id.tv_datetime_aur_padey)
            iv_bookmark_aur_padey = view.findViewById(R.id.iv_bookmark_aur_padey)
            iv_share_aurpadey = view.findViewById(R.id.iv_share_aurpadey)
            rl_aurpadey = view.findViewById(R.id.rl_aurpadey)
            iv_options = view.findViewById(R.id.iv_options)
        }
    }

    /**
     * View references for an Outbrain row. obTextView is the view passed to registerOBTextView
     * when the row is bound.
     */
    inner class OutBrainAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv_ob_title: MontTextView
        var iv_ob_list: AppCompatImageView
        var tv_ob_sourcename: MontTextViewSmallBold
        var obTextView: OBTextView
        var iv_obdisclosure: AppCompatImageView
        var iv_oblogo: AppCompatImageView
        var ll_ob_listing: LinearLayout

        init {
            tv_ob_title = view.findViewById(R.id.tv_ob_title)
            iv_ob_list = view.findViewById(R.id.iv_ob_list)
            tv_ob_sourcename = view.findViewById(R.id.tv_ob_sourcename)
            obTextView = view.findViewById(R.id.obTextView)
            iv_obdisclosure = view.findViewById(R.id.iv_obdisclosure)
            iv_oblogo = view.findViewById(R.id.iv_oblogo)
            ll_ob_listing = view.findViewById(R.id.ll_ob_listing)
        }
    }

    /**
     * Sends two analytics events and then shares in one of three ways, chosen in order: a video
     * link, plain text, or a generated deep link. With a null Doc, only the analytics are
     * attempted.
     */
    fun shareArticle(movie: Doc?) {
        try {
            // A failure while building or sending this map is swallowed, so the share still goes
            // ahead.
            val arg = HashMap<String, Any>()
            arg.put("Screen Type", "Listing")
            arg.put("Screen Name", "Article List")
            arg.put("Content deeplink shared url", "" + movie?.SHARE_URL)
            // A null category type throws inside the try and skips this event only.
            arg.put("Type of Content Shared", mCategory.type!!)

            Helper.sendEventOnCleverTap(mContext, "Shared", arg)
        } catch (e: Exception) {
        }

        // This call sits outside the try. It casts mContext to Activity and needs a non-null
        // subcategory contenttype before the share starts.
        Helper.sendEventNameToGA(
            mContext as Activity,
            "Share",
            "Article List",
            "Share", mSubcategory.contenttype!!
        )
        movie?.let {
            // Only a non-null, non-empty YOUTUBE_VIDEO_ID takes this video branch.
            if (!it.YOUTUBE_VIDEO_ID.isNullOrEmpty()) {
                // The title, the HTML-stripped summary, the video watch link, the download line
                // and the store URL are joined with no separators.
                val shareBody =
                    "${movie.TITLE}${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                        movie.SUMMARY,
                        Html.FROM_HTML_MODE_COMPACT
                    ) else Html.fromHtml(movie.SUMMARY)}https://www.youtube.com/watch?v=${movie.YOUTUBE_VIDEO_ID}To Read More Download #1 Current Affairs App${Constants.APP_GOOGLE_PLAY_URL}"

                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Sub: ${movie.TITLE}")
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                mContext.startActivity(
                    Intent.createChooser(
                        sharingIntent,
                        "Share this Article"
                    )
                )
            } else if (TextUtils.isEmpty(movie.URL_TITLE) && TextUtils.isEmpty(movie.SHARE_URL)) {

                // This branch runs only when both URL_TITLE and SHARE_URL are empty. The text uses
                // BODY when it is non-empty and SUMMARY otherwise, followed by the download line
                // and the store URL. trimIndent removes the common indentation.
                val shareBody: String? = if (!movie.BODY.isNullOrEmpty()) {

                    """
                    ${movie.TITLE}
                    ${Html.fromHtml(movie.BODY)}
                    
                    To Read More Download #1 Current Affairs App 
                    
                    ${Constants.APP_GOOGLE_PLAY_URL}
                       
                    """.trimIndent()

                } else {
                    """
                    ${movie.TITLE}
                    ${Html.fromHtml(movie.SUMMARY)}
                    
                    To Read More Download #1 Current Affairs App 
                    
                    ${Constants.APP_GOOGLE_PLAY_URL}
                       
                    """.trimIndent()
                }

                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Sub: ${movie.TITLE}")
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                mContext.startActivity(
                    Intent.createChooser(
                        sharingIntent,
                        "Share this Article"
                    )
                )
            } else {
                // Reached when the Doc has no video ID and has URL_TITLE or SHARE_URL. The link is
                // built by Helper.buildDeepLink from DEEP_LINK_URL and the Doc.
                Helper.buildDeepLink(mContext,DEEP_LINK_URL,movie)
            }
        }
    }


    /**
     * Toggles the local bookmark for the Doc at position, using the database as the source of
     * truth. A non-empty lookup result removes it, otherwise it is added. Any exception is
     * swallowed, which can leave the icon and the stored row out of step.
     */
    fun addtoBookmark(holder: AurpadeyListViewHolder, position: Int) {
        try {
            val feed_data = mfeed_data_list.get(position) as Doc
            // The lookup runs twice, once for the null check and once for the size. A null or
            // empty result counts as not bookmarked.
            if (appDatabase?.bookMarksDao?.checkBookMarkStatus(feed_data.ID) != null && appDatabase?.bookMarksDao?.checkBookMarkStatus(
                    feed_data.ID
                )!!.size > 0
            ) {
                holder.iv_bookmark_aur_padey.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        mContext.resources,
                        R.drawable.ic_bookmark,
                        null
                    )
                )
                // The grey icon is set before the row is deleted, so the icon changes even if the
                // delete fails quietly.
                DBHelper.deleteBookMarkArticle(mContext, feed_data)

                feed_data.ID?.let {
                    Helper.sendCleverTapBookmarkEvent(
                        mContext, "del", "" + feed_data.doc_type,
                        it
                    )
                }

                MyToast.getToast(
                    mContext,
                    mContext.resources.getString(R.string.bookmark_removed_successfully)
                )
                // Keeps the in-memory flag in line, because onBindViewHolder draws the icon from
                // isBookmark alone.
                feed_data.isBookmark = false
            } else {

                // A Doc without a summary is refused with a wait message, which treats an empty
                // SUMMARY as content still loading.
                if (!feed_data.SUMMARY.isNullOrEmpty()) {

                    // A true result shows the limit-reached message and stores nothing.
                    if (DBHelper.getBookMarkTotalRows(mContext, "article_doc_type")) {
                        MyToast.getToast(
                            mContext,
                            mContext.resources.getString(R.string.max_limit_bookmark_crossed)
                        )
                    } else {

                        holder.iv_bookmark_aur_padey.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                mContext.resources,
                                R.drawable.ic_bookmark_red,
                                null
                            )
                        )
                        // Set before the insert so the stored row and the analytics event both
                        // carry the article type.
                        feed_data.doc_type = "article_doc_type"
                        DBHelper.insertBookMarkRow(mContext, feed_data, "article_doc_type")

                        Helper.sendCleverTapBookmarkEvent(
                            mContext, "Add", "" +
                                    feed_data.doc_type, feed_data.ID
                        )

                        MyToast.getToast(
                            mContext,
                            mContext.resources.getString(R.string.bookmark_saved_successfully)
                        )
                        // Set only after the insert and the toast. An exception before this line
                        // leaves isBookmark false.
                        feed_data.isBookmark = true
                    }

                } else {
                    MyToast.getToast(
                        mContext,
                        mContext.resources.getString(R.string.wait_for_news_load)
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The mContext parameter shadows the adapter field inside this method. Both menu checks start
     * before show(), and the bookmark check may change its icon after the popup is already open.
     */
    private fun performOptionsMenuClick(
        position: Int,
        view: View,
        mContext: Context,
        feed_data: Doc
    ) {
        // The popup is anchored to the tapped options view.
        val popup = PopupMenu(mContext, view)
        popup.inflate(R.menu.option_menu)
        val menuShare = popup.menu.findItem(R.id.menu_share)
        val menuBookmark = popup.menu.findItem(R.id.menu_bookmark)
        val menu_download = popup.menu.findItem(R.id.menu_download)
        // Runs a network call and returns at once. The bookmark icon changes later, and only when
        // the response arrives.
        checkArticleBookmarked(position, menuBookmark)
        checkArticleDownloadStatus(position, menu_download)
        // All three items are forced visible. The line after it then hides download for quiz Docs.
        menuBookmark?.isVisible = true
        menu_download?.isVisible = true
        menuShare?.isVisible = true
        try {
            feed_data?.let {
                // Download shows only when QUIZ_ID is null or empty.
                menu_download?.isVisible = it.QUIZ_ID.isNullOrEmpty()
            }
        } catch (e: Exception) {
        }
        // Share repeats the row button's debounce and analytics rules. Bookmark and download only
        // forward the position, the Doc and an action string to clickonitem. Nothing happens for
        // them when no callback is set.
        popup.setOnMenuItemClickListener { item: MenuItem? ->
            when (item?.itemId) {
                (R.id.menu_share) -> {
                    val curTime = SystemClock.elapsedRealtime()
                    // Uses the same mLastClickTime as the row's share button, so the 2000 ms
                    // window covers both.
                    if (curTime - mLastClickTime >= 2000) {
                        mLastClickTime = SystemClock.elapsedRealtime()
                        if (feed_data.TITLE != null && feed_data.PUBLISH_DATE != null && feed_data.AUTHOR != null) {
                            sendGA4Event(
                                feed_data.TITLE!!,
                                feed_data.PUBLISH_DATE!!, feed_data.AUTHOR!!, feed_data.ID,
                                "share"
                            )
                        }
                        shareArticle(feed_data)
                    }
                    true
                }

                (R.id.menu_bookmark) -> {
                    // The receiver of clickonitem decides what "Bookmark" means.
                    clickonitem?.let { it.clickItemposition(position, feed_data, "Bookmark") }
                    true
                }
                (R.id.menu_download) -> {
                    clickonitem?.let { it.clickItemposition(position, feed_data, "Download") }
                    true
                }
                else -> false
            }
        }
        // Force the popup menu to show its icons
        try {
            // Reflection finds the private mPopup field and calls setForceShowIcon(true) on its
            // helper.
            val fieldMPopup = PopupMenu::class.java.getDeclaredFields()
            for (field in fieldMPopup) {
                // The loop stops at the first field with this name.
                if ("mPopup" == field.name) {
                    field.setAccessible(true)
                    val mPopup = field.get(popup)
                    // Resolving the class again by name gives the runtime class of the helper
                    // object, whose public setForceShowIcon method is then invoked.
                    Class.forName(mPopup!!.javaClass.name)
                        .getMethod("setForceShowIcon", Boolean::class.java)
                        .invoke(mPopup, true)
                    break
                }
            }
        } catch (e: Exception) {
            // On any failure only the stack trace is printed, and the popup still shows without
            // icons.
            e.printStackTrace()
        }
        // Shown last, after the listener and the icon setting are in place.
        popup.show()
    }


    /**
     * Only the icon changes. If the file does not exist, the menu keeps its inflated icon.
     * Matching is an exact test of the ID against the IDs of the file's entries.
     */
    private fun checkArticleDownloadStatus(position: Int, menu_download: MenuItem?) {
        // The cast assumes the position still holds a Doc, which holds because the method is
        // called only from article rows.
        var feed_data = mfeed_data_list.get(position) as Doc
        if (ApplicationUtil.fileExists(
                mContext,
                "cabookmarks.txt"
            )
        ) {

            val readFile: String? =
                ApplicationUtil.readFile(
                    mContext,
                    "cabookmarks.txt"
                )
            // runCatching turns an exception from parsing the file into null. That counts as not
            // downloaded, the same as an empty file or an empty ID.
            if (!feed_data.ID.isNullOrEmpty() && !readFile.isNullOrEmpty() && runCatching {
                    ArticleBookmarkListResponse.hasId(readFile, feed_data.ID)
                }.getOrNull() == true
            ) {
                // Only the icon differs between the two branches. The item stays visible and
                // clickable either way.
                menu_download?.setIcon(R.drawable.ic_download_article)
            } else {
                menu_download?.setIcon(R.drawable.ic_download_article_menu)
            }
        }
    }


    /**
     * Asks the server whether the signed-in user bookmarked the Doc at position. The result
     * updates bookmarkonline and the menu icon asynchronously. It is skipped offline, without
     * stored login data, with an empty email, with an empty ID, or with no base URL in the home
     * JSON.
     */
    private fun checkArticleBookmarked(position: Int, menuBookmark: MenuItem?) {
        // Connectivity here is checked through Utils, while the rest of the adapter uses
        // Helper.isConnected.
        if (Utils.isInternetAvailable(mContext)) {
            if (!Helper.getStringValuefromPrefs(mContext, Constants.LOGIN_USER_DATA)
                    .isNullOrEmpty()
            ) {
                // Stored login JSON that fails to parse throws here, outside the inner try.
                val mLogin: Login = Gson().fromJson(
                    Helper.getStringValuefromPrefs(mContext, Constants.LOGIN_USER_DATA),
                    Login::class.java
                )
                // The email is the user key sent in the request body.
                if (!TextUtils.isEmpty(mLogin.getmEmail())) {
                    try {
                        val feed_data = mfeed_data_list.get(position) as Doc
                        if (!feed_data.ID.isNullOrEmpty()) {
                            // The base URL comes from the home JSON snapshot. If it is null,
                            // apiService stays null and no request is made.
                            var URL: String? = mHomeJSON?.items?.base_url_testchampion_new


                            var apiService = URL?.let {
                                RestHttpApiClient.getClient1(it)
                                    .create(NetworkService::class.java)
                            }

                            if (apiService != null) {

                                // A missing or empty endpoint path becomes an empty string, and
                                // the call is still sent with it.
                                var api: String =
                                    mHomeJSON?.items?.get_bookmark_new
                                        .takeUnless { it.isNullOrEmpty() } ?: ""

                                // The body carries the site name, the email and the article ID as
                                // JSON.
                                val mUserdata = GetBookmarkRequest(
                                    Constants.siteName, mLogin.getmEmail(),
                                    feed_data.ID
                                )

                                val gsonobj = Gson().toJson(mUserdata)
                                // The JSON is sent as the raw request body with a UTF-8 JSON media
                                // type.
                                val mRequestBody = RequestBody.create(
                                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                                    gsonobj
                                )


                                val mCall = apiService?.getbookmarkArticle1(api, mRequestBody)

                                // enqueue runs the request off the main thread and delivers the
                                // callbacks later. The finally block below has already run by the
                                // time they arrive.
                                mCall?.enqueue(object : Callback<GetBookmarkData> {
                                    override fun onResponse(
                                        call: Call<GetBookmarkData>,
                                        response: Response<GetBookmarkData>
                                    ) {
                                        // A non-successful response or an empty body changes
                                        // nothing, so the icon and bookmarkonline keep their
                                        // earlier values.
                                        if (response.isSuccessful) {
                                            if (response.body() != null) {
                                                try {
                                                    // Any entry in data counts as bookmarked. The Doc is
                                                    // fetched again by position, so the list must not
                                                    // have shrunk while the request was pending.
                                                    if (response.body() != null && !response.body()?.data.isNullOrEmpty() && response.body()?.data?.size!! > 0) {
                                                        val feed_data =
                                                            mfeed_data_list.get(position) as Doc
                                                        if (feed_data != null) {
                                                            feed_data.bookmarkonline = true
                                                        }
                                                        // Changes the icon of the menu item that was open
                                                        // when the request started, even if the popup has
                                                        // since closed.
                                                        menuBookmark?.setIcon(R.drawable.ic_bookmark_red)
                                                    } else {
                                                        val feed_data =
                                                            mfeed_data_list.get(position) as Doc
                                                        if (feed_data != null) {
                                                            feed_data.bookmarkonline = false
                                                        }
                                                        menuBookmark?.setIcon(R.drawable.ic_bookmark)
                                                    }
                                                } catch (e: Exception) {
                                                    println("")
                                                }
                                            }
                                        }
                                    }

                                    // A network failure sets bookmarkonline to false but leaves
                                    // the menu icon unchanged.
                                    override fun onFailure(call: Call<GetBookmarkData>, t: Throwable) {
                                        println("error")
                                        val feed_data = mfeed_data_list.get(position) as Doc
                                        if (feed_data != null) {
                                            feed_data.bookmarkonline = false
                                        }
                                    }
                                })
                            }
                        }
                    } catch (e: Exception) {
                    } finally {
                        // Runs as soon as the request is queued, not after its response.
                        appDatabase?.cleanUp()
                    }
                }
            }
        }
    }

    /**
     * Builds the analytics bundle for an icon interaction. Every value except the fixed ones
     * passes through Helper.validatedata, and the bundle is sent under the
     * "content_icon_interaction" event.
     */
    private fun sendGA4Event(
        title: String,
        publish_date: String,
        author: String,
        story_id: String?,
        ctatext: String
    ) {
        val bundle = Bundle()
        bundle.putString("cta_text", ctatext)
        bundle.putString("screen_Type", "listing")
        bundle.putString("content_title", Helper.validatedata(title))
        // A non-empty msubbutton is read as Subbutton JSON for the English button label. Invalid
        // JSON sets the category to "na" instead of throwing.
        if (msubbutton.isNotEmpty()) {
            try {
                // Example: "{}" parses to a Subbutton with a null label, and that null is passed
                // to validatedata.
                val subbutton = Gson().fromJson(msubbutton, Subbutton::class.java)
                bundle.putString(
                    "category",
                    Helper.validatedata(subbutton.sub_button_label_en)
                )
            } catch (e: Exception) {
                bundle.putString("category", "na")
            }
        } else {
            // With no subbutton, the category comes from the subcategory's English label.
            bundle.putString(
                "category",
                Helper.validatedata(mSubcategory.subLabelEn)
            )
            bundle.putString("sub_category", "na")
        }
        bundle.putString("sub_category", "na")
        bundle.putString(
            "publish_date",
            Helper.convertDateforGa4(publish_date)
        )
        bundle.putString("update_date", "na")
        bundle.putString("author", Helper.validatedata(author))
        bundle.putString("story_id", Helper.validatedata(story_id))
        bundle.putString("select_type", "article")
        // publish_date is sent after conversion by Helper.convertDateforGa4, while update_date is
        // always "na".
        Helper.sendGA4ScreenEvent(mContext, bundle, "content_icon_interaction")
    }

    /**
     * The WebView page is loaded once, when the holder is created. Binds do nothing to this
     * holder, so a recycled row keeps its page.
     */
    inner class MGIDAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ad_mgid_list: WebView

        init {
            ad_mgid_list = view.findViewById(R.id.ad_mgid_list)
            // The page loads only when the device is online and the "adfree" preference is not
            // AD_FREE_STATUS_EXISTING. Otherwise the WebView stays blank.
            if (Helper.isConnected(mContext))
                if (!Helper.getStringValuefromPrefs(mContext, "adfree").equals(
                        Constants.AD_FREE_STATUS_EXISTING, false)) {


                    val webSettings = ad_mgid_list.settings
                    // JavaScript is turned on before the load so the bundled page's scripts can
                    // run.
                    webSettings.javaScriptEnabled = true

                    // Loads an HTML file from the app's assets, not a remote URL.
                    ad_mgid_list.loadUrl("file:///android_asset/mgid_listing.html")
                }
        }
    }

    /**
     * The view must be non-null. onCreateViewHolder passes the TBLClassicUnit taken from the list.
     */
    inner class ViewHolderTaboola(view: View?) : RecyclerView.ViewHolder(view!!)
}
