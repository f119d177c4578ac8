/*
 * Feeds a RecyclerView from one mixed list of untyped items and picks each row's layout from the
 * item's runtime class. The four row kinds are monthly ebooks, banner ad slots, string entries
 * shown as a local HTML ad page, and web story cards. getItemViewType maps each item to an integer
 * code, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder branches
 * on the holder class to fill text, images, ads and click handlers. The language stored under
 * "preferred_language" in prefs decides which label fields are shown. Story taps open a detail
 * screen with only the stories of the list, shares and taps also build analytics bundles, and
 * setListItems replaces the whole list.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.MediaStore
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.AdFailedToLoadCallBack
import com.landevia.zalrira.android.activity.data.appinterface.OnLoadMoreListener
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.MonthlyEbook
import com.landevia.zalrira.android.activity.data.model.ads.AdsBannerCategory
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.webstory.Category as WebstoryCategory
import com.landevia.zalrira.android.activity.data.model.webstory.WebStroy
import com.landevia.zalrira.android.activity.ui.activity.WebStoryDetailHomeActivity
import com.landevia.zalrira.android.activity.ui.activity.WebViewActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.squareup.picasso.Picasso

import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * m_ebookArrayList may hold items of any class, and only those matched in getItemViewType get
 * their own row kind. mCategory.ad_bucket_value must be non-null whenever an ad row is bound,
 * because it is asserted with !!. webstoryCategory may be null, and its names then count as empty,
 * which hides the category label.
 */
class WebStoryListAdapter(
    var mContext: Context,
    private var m_ebookArrayList: List<Any>,
    var mCategory: Category,
    var webstoryCategory: WebstoryCategory?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onLoadMoreListener: OnLoadMoreListener? = null
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder. They must
     * stay distinct, because two equal codes would let RecyclerView hand a holder of one class to
     * a row expecting another.
     */
    private val VIEW_LIST_ARTICLE = 1
    private val VIEW_LIST_ADS = 2
    private val VIEW_MGID_ADS = 3
    private val VIEW_WEBStory = 4

    /**
     * Holder for a monthly ebook row. Items of unmatched classes also end up here, because
     * getItemViewType returns 1 for them.
     */
    inner class EbookViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {

        val img_ebook: ImageView = mView.findViewById(R.id.img_ebook)
        val iv_download_ebook: ImageView = mView.findViewById(R.id.iv_download_ebook)
        val txt_ebook_name: TextView = mView.findViewById(R.id.txt_ebook_name)
    }

    /**
     * Holder for a banner ad row. The ad view is put into articleAds, and adContainer and tvAd are
     * made visible only by the success callback in onBindViewHolder.
     */
    inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var adContainer: LinearLayout = view.findViewById(R.id.list_ad_container)
        var tvAd: AppCompatTextView = view.findViewById(R.id.tv_advertisement)
        val articleAds: LinearLayout

        init {
            articleAds = view.findViewById(R.id.layout_listing_ad)
        }
    }

    /**
     * Loads the ad page while the holder is built, not at bind time, so a recycled holder keeps
     * the page it already has and its bind branch does nothing.
     */
    inner class MGIDAdViewHolder internal constructor(view: View) :
        RecyclerView.ViewHolder(view) {
        var ad_mgid_list: WebView

        init {
            ad_mgid_list = view.findViewById(R.id.ad_mgid_list)
            // Nothing is loaded when the device is offline or when the "adfree" pref equals
            // Constants.AD_FREE_STATUS_EXISTING, and the web view then stays blank. JavaScript is
            // switched on only on the loading path, just before the bundled asset page is opened.
            if (mContext != null && Helper.isConnected(mContext)) {
                val isAdsFree = Helper.getStringValuefromPrefs(
                    mContext,
                    "adfree"
                )
                if (!isAdsFree.equals(Constants.AD_FREE_STATUS_EXISTING)) {
                    val webSettings = ad_mgid_list.settings
                    webSettings.setJavaScriptEnabled(true)
                    ad_mgid_list.loadUrl("file:///android_asset/mgid_listing.html")
                }
            }
        }
    }

    /**
     * Holder for a web story card, with title, category, time, thumbnail and share button.
     */
    inner class WebViewHolder internal constructor(view: View) :
        RecyclerView.ViewHolder(view) {
        var cvWebstoryParent: CardView
        var tvTitleWebstory: AppCompatTextView
        val tvCategoryWebstory: TextView
        val tvTimeWebstory: TextView
        val ivWebstory: ImageView
        val ivWebstoryShare: ImageView


        init {
            cvWebstoryParent = view.findViewById(R.id.cv_webstory_parent)
            tvTitleWebstory = view.findViewById(R.id.tv_title_webstory)
            tvCategoryWebstory = view.findViewById(R.id.tv_category_webstory)
            tvTimeWebstory =
                view.findViewById<TextView>(R.id.tv_time_webstory)
            ivWebstory = view.findViewById<ImageView>(R.id.iv_webstory)
            ivWebstoryShare = view.findViewById(R.id.iv_webstory_share)
        }
    }

    /**
     * Each layout is inflated with attachToRoot false because RecyclerView attaches the row
     * itself. Each branch returns at once, so only a code outside the four constants reaches the
     * throw, and getItemViewType never yields one because its fallback is also 1.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            VIEW_LIST_ARTICLE -> {
                val itemView1: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.ebook_list_item, parent, false)
                viewHolder = EbookViewHolder(itemView1)
                return viewHolder
            }

            VIEW_LIST_ADS -> {
                val itemView2: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.news_listing_ads, parent, false)
                viewHolder = AdViewHolder(itemView2)
                return viewHolder
            }

            VIEW_MGID_ADS -> {
                val itemView3: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_mgidad_listing, parent, false)
                viewHolder = MGIDAdViewHolder(itemView3)
                return viewHolder
            }

            VIEW_WEBStory -> {
                val itemView3: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.webstory_item_cardview, parent, false)
                viewHolder = WebViewHolder(itemView3)
                return viewHolder
            }
        }
        throw NullPointerException()
    }

    /**
     * Shared by the share buttons of all rows, so a share tap on any card within 1000 ms of the
     * last accepted one is dropped.
     */
    private var mLastClickTime: Long = 0
    /**
     * Dispatches on the holder's class, not on the view type, so each branch relies on
     * getItemViewType having paired the item class with that holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EbookViewHolder) {
            // The item is read once here and captured by the click listener, so the listener keeps
            // opening this item until the row is bound again.
            val currentItem = m_ebookArrayList[position]
            if (currentItem is MonthlyEbook) {
                val ebook = m_ebookArrayList[position] as MonthlyEbook

                // Any pref value other than KEY_LANG_ENGLISH, including an unset one, selects the
                // label field.
                val langPref = Helper.getIntValueFromPrefs(
                    mContext,
                    "preferred_language"
                )
                if (langPref == Constants.KEY_LANG_ENGLISH) {
                    holder.txt_ebook_name.text = ebook.label_en
                } else {
                    holder.txt_ebook_name.text = ebook.label
                }
            }
            // The listener is also set for rows whose item is not a MonthlyEbook, but it does
            // nothing for them.
            holder.itemView.setOnClickListener { v ->
                if (currentItem is MonthlyEbook) {
                    val ebook = currentItem

                    if (!ebook.ebook_url.isNullOrEmpty()) {
                        // The ebook URL is percent-encoded in UTF-8 and passed as the url
                        // parameter of a hosted document viewer, so the PDF is shown as a web
                        // page. For example, "a b/c.pdf" becomes "a+b%2Fc.pdf". The raw URL is
                        // passed separately as filedownloadurl.
                        val mIntent = Intent(mContext, WebViewActivity::class.java)
                        mIntent.putExtra("coming_4mWebview", false)
                        mIntent.putExtra(
                            "url",
                            "http://docs.google.com/gview?embedded=true&url=" + URLEncoder.encode(ebook.ebook_url, "UTF-8")
                        )
                        mIntent.putExtra("filedownloadurl", ebook.ebook_url)
                        // If WebViewActivity is already in the task, CLEAR_TOP removes the
                        // activities above it and reuses it instead of stacking another copy.
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        if (mContext != null) mContext!!.startActivity(mIntent)
                    } else {
                        Toast.makeText(mContext, "Pdf is not available", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } else if (holder is AdViewHolder) {
            val ad_id = Amd.getInstance().ca_webstory_listing
            // Removes any ad a recycled holder still shows before a new one is requested.
            holder.articleAds.removeAllViews()
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            params.setMargins(5, 20, 5, 5)
            holder.articleAds.setPadding(0, 0, 0, 10)
            // Asks Helper for a 300x250 ad with this slot id. On success the delivered view
            // replaces the slot's contents and the container and label are revealed. On failure
            // the same container is passed to a Helper fallback with height 250 and position
            // "Middle". Exceptions in either callback are swallowed, so the row is then left as it
            // is.
            Helper.showAds300x250withCallBack(
                mContext,
                ad_id, { ad, isBannerAdLoadedSuccesfully ->
                    holder.articleAds.removeAllViews()
                    try {
                        holder.articleAds.addView(ad)
                        holder.articleAds.visibility = View.VISIBLE
                        holder.adContainer.visibility = View.VISIBLE
                        holder.tvAd.visibility = View.VISIBLE
                    } catch (ignored: Exception) {
                    }
                }, object : AdFailedToLoadCallBack {
                    override fun adFailedToLoadCallBack(error_code: Int) {
                        try {
                            Helper.showGreedyGameAds(mContext, holder.articleAds,holder.adContainer,ad_id,250,"Middle")
                        } catch (ignored: java.lang.Exception) {
                        }
                    }
                }, "EbookListing", mCategory.ad_bucket_value!!
            )
        } else if (holder is MGIDAdViewHolder) {
            // The MGID ad is loaded when the holder is created
        } else if (holder is WebViewHolder) {
            // The cast relies on getItemViewType, which gives this holder only to WebStroy items.
            val item = m_ebookArrayList[position]
            val stroy = item as WebStroy
            // Replaces the card's layout params on every bind: full width, wrapped height and
            // 10-pixel side margins, since setMargins takes pixels.
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(10, 0, 10, 0)
            holder.cvWebstoryParent.layoutParams = params
            // A null or empty title hides the view, so a recycled card never keeps the previous
            // story's title text visible.
            if (Helper.getIntValueFromPrefs(
                    mContext,
                    "preferred_language"
                ) == Constants.KEY_LANG_ENGLISH
            ) {
                if (!stroy.title.isNullOrEmpty()) {
                    holder.tvTitleWebstory.text = stroy.title
                    holder.tvTitleWebstory.visibility = View.VISIBLE
                } else {
                    holder.tvTitleWebstory.visibility = View.GONE
                }
            } else {
                if (!stroy.title_en.isNullOrEmpty()) {
                    holder.tvTitleWebstory.text = stroy.title_en
                    holder.tvTitleWebstory.visibility = View.VISIBLE
                } else {
                    holder.tvTitleWebstory.visibility = View.GONE
                }
            }
            // The category label comes from the adapter-wide webstoryCategory, not from the story,
            // so every card shows the same category, and a null category hides it.
            if (Helper.getIntValueFromPrefs(
                    mContext,
                    "preferred_language"
                ) == Constants.KEY_LANG_ENGLISH
            ) {
                if (!webstoryCategory?.category_name_en.isNullOrEmpty()) {
                    holder.tvCategoryWebstory.text = webstoryCategory?.category_name_en
                    holder.tvCategoryWebstory.visibility = View.VISIBLE
                } else {
                    holder.tvCategoryWebstory.visibility = View.GONE
                }
            } else {
                if (!webstoryCategory?.category_name.isNullOrEmpty()) {
                    holder.tvCategoryWebstory.text = webstoryCategory?.category_name
                    holder.tvCategoryWebstory.visibility = View.VISIBLE
                } else {
                    holder.tvCategoryWebstory.visibility = View.GONE
                }
            }
            // Text size, typeface and visibility are set again on each bind, so a recycled card
            // does not keep another row's styling.
            if (!stroy.created_date.isNullOrEmpty()) {
                holder.tvTimeWebstory.text = stroy.created_date!!
                holder.tvTimeWebstory.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                holder.tvTimeWebstory.typeface = Typeface.DEFAULT
                holder.tvTimeWebstory.visibility = View.VISIBLE
            } else {
                holder.tvTimeWebstory.visibility = View.GONE
            }
            if (!stroy.thumbnail_url.isNullOrEmpty()) {
            }
            // The placeholder is shown while loading. If load throws, for example because Picasso
            // rejects an empty path, any pending request for this view is cancelled and the
            // placeholder is set directly.
            try {
                Picasso.get().load(stroy.thumbnail_url)
                    .placeholder(R.drawable.jagranjosh_logo)
                    .into(holder.ivWebstory)
            } catch (e: Exception) {
                Picasso.get().cancelRequest(holder.ivWebstory)
                holder.ivWebstory.setImageResource(R.drawable.jagranjosh_logo)
                System.out.print("")
            }
            holder.ivWebstory.visibility = View.VISIBLE

            // The debounce check comes first, so a dropped tap sends neither analytics nor a
            // share.
            holder.ivWebstoryShare.setOnClickListener { v ->
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return@setOnClickListener
                }
                mLastClickTime = SystemClock.elapsedRealtime()
                if (mContext != null) {
                    // Analytics are sent only when both title_en and created_date are non-null,
                    // and author and story id are passed as "na".
                    stroy.title_en?.let { titleEn ->
                        stroy.created_date?.let { createdDate ->
                            sendGA4Eventshare(
                                titleEn,
                                createdDate,
                                "na",
                                "na",
                                "share"
                            )
                        }
                    }
                    // The Hindi preference shares with title_en and every other value shares with
                    // title. The share is skipped when the URL or the chosen title is null.
                    if (Helper.getIntValueFromPrefs(
                            mContext,
                            "preferred_language"
                        ) == Constants.KEY_LANG_Hindi
                    ) {
                        stroy.webstory_url?.let { url ->
                            stroy.title_en?.let { titleEn ->
                                Helper.shareWebstory(
                                    mContext,
                                    url,
                                    titleEn
                                )
                            }
                        }
                    } else {
                        stroy.webstory_url?.let { url ->
                            stroy.title?.let { title ->
                                Helper.shareWebstory(
                                    mContext,
                                    url,
                                    title
                                )
                            }
                        }
                    }
                }
            }
            // Logs a click event first, then opens the detail screen with the category name as its
            // title.
            holder.cvWebstoryParent.setOnClickListener { view ->
                sendGA4Event(
                    Helper.validatedata(stroy.title),
                    Helper.validatedata(stroy.created_date)
                )
                val intent = Intent(mContext, WebStoryDetailHomeActivity::class.java)
                val langPref = Helper.getIntValueFromPrefs(
                    mContext,
                    "preferred_language"
                )

                if (langPref == Constants.KEY_LANG_ENGLISH) {
                    intent.putExtra("title", webstoryCategory?.category_name_en)

                } else {
                    intent.putExtra("title", webstoryCategory?.category_name)
                }
                // Position among the web stories only: items before this one that are not stories are skipped
                val list: ArrayList<WebStroy> = ArrayList()
                // count tallies the items before the tapped row that are not stories, and index is
                // 1-based, so index <= position means the item lies strictly before the tap.
                // Example: for [ad, story, string, story] tapped at 3, the non-stories at indexes
                // 1 and 3 give count 2, so the extra is 1, the second story in the list.
                var count = 0
                var index = 0
                for (artstory in m_ebookArrayList) {
                    index++
                    if (artstory is WebStroy) {
                        list.add(artstory)
                    } else {
                        if (index <= position) count++
                    }
                }

                intent.putExtra("position", position - count)
                // The full filtered story list is passed, and the detail screen uses the position
                // to pick the tapped story from it.
                intent.putParcelableArrayListExtra("webstory", list)
                mContext!!.startActivity(intent)

            }
        }
    }

    override fun getItemCount(): Int {
        return m_ebookArrayList.size
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener?) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    /**
     * Both AdsBannerCategory and AdManagerAdView get the banner row, and any unmatched class gets
     * code 1, the ebook row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (m_ebookArrayList[position]) {
            is MonthlyEbook -> VIEW_LIST_ARTICLE
            is AdsBannerCategory -> VIEW_LIST_ADS
            is AdManagerAdView -> VIEW_LIST_ADS
            is String -> VIEW_MGID_ADS
            is WebStroy -> VIEW_WEBStory
            else -> 1
        }
    }

    
    /**
     * Runs on the IO dispatcher in a new scope not tied to any lifecycle, and returns nothing to
     * the caller. The file is inserted into the Downloads collection with IS_PENDING 1, the whole
     * response is read into memory and written, and then IS_PENDING is set to 0 so the finished
     * file becomes visible. Any failure is only printed.
     */
    fun downloadPdfWithMediaStore(url: String, fileName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            var connection: HttpURLConnection? = null
            var stream: InputStream? = null
            try {
                // Open connection to URL
                val urlConnection = URL(url).openConnection() as HttpURLConnection
                connection = urlConnection
                urlConnection.requestMethod = "GET"
                urlConnection.connect()

                // Input stream for reading data
                val inputStream: InputStream = urlConnection.inputStream
                stream = inputStream

                // Content values for MediaStore
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }

                // Insert the file into MediaStore
                val contentResolver: ContentResolver = mContext.contentResolver
                // insert returns null when the row cannot be created, and the let block below is
                // then skipped, so nothing is written.
                val uri = contentResolver.insert(
                    MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                    contentValues
                )

                // Save the PDF content to the file URI
                uri?.let {
                    // use closes the descriptor when the block ends. The body is written in a
                    // single call, so its full size is held in memory first.
                    contentResolver.openFileDescriptor(it, "w").use { pfd ->
                        val outputStream: OutputStream = ParcelFileDescriptor.AutoCloseOutputStream(pfd)
                        outputStream.write(inputStream.readBytes())
                    }

                    // Update IS_PENDING to 0
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    contentResolver.update(uri, contentValues, null, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs on success and failure alike. A close error is ignored so that the
                // connection is still disconnected.
                try {
                    stream?.close()
                } catch (ignored: Exception) {
                }
                connection?.disconnect()
            }
        }
    }

    /**
     * Copies the given list, so later changes by the caller do not reach the adapter until it is
     * set again. notifyDataSetChanged then rebinds every row, because no diff is computed.
     */
    fun setListItems(datalist: List<Any>) {
        try {
            m_ebookArrayList = datalist.toMutableList()
            notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the share event. The title is cut to its first 99 characters, so a 150-character
     * title sends characters 0 to 98. Null or empty values become "na" via Helper.validatedata,
     * and the date is converted by Helper.convertDateforGa4 before sending.
     */
    private fun sendGA4Eventshare(
        title: String?,
        publish_date: String?,
        author: String?,
        story_id: String?,
        ctatext: String?
    ) {
        val bundle = Bundle()
        bundle.putString("cta_text", ctatext)
        bundle.putString("screen_Type", "listing")
        if (Helper.validatedata(title)!!.length > 99) {
            bundle.putString(
                "content_title", (Helper.validatedata(
                    title
                )!!.substring(0, 99))
            )
        } else {
            bundle.putString("content_title", Helper.validatedata(title))
        }
        bundle.putString("sub_category", "na")
        bundle.putString(
            "category", Helper.validatedata(webstoryCategory?.category_name_en)
        )
        bundle.putString(
            "publish_date", Helper.convertDateforGa4(publish_date)
        )
        bundle.putString("update_date", "na")
        bundle.putString("author", Helper.validatedata(author))
        bundle.putString("story_id", Helper.validatedata(story_id))
        bundle.putString("select_type", "webstory")
        if (mContext != null) Helper.sendGA4ScreenEvent(
            mContext,
            bundle,
            "content_icon_interaction"
        )
    }

    /**
     * Builds the card-click event with the same 99-character cap, using the local validatedata.
     * section_name and category both carry the lowercased English category name or "na", and
     * screen_Type is "detail".
     */
    private fun sendGA4Event(title: String?, publish_date: String?) {
        val bundle = Bundle()
        if (validatedata(title).length > 99) {
            bundle.putString("content_title", (validatedata(title).substring(0, 99)))
        } else {
            bundle.putString("content_title", validatedata(title))
        }
        bundle.putString(
            "section_name",
            validatedata(webstoryCategory?.category_name_en).lowercase()
        )
        bundle.putString("sub_category", "na")
        bundle.putString(
            "category",
            validatedata(webstoryCategory?.category_name_en).lowercase()
        )
        bundle.putString("publish_date", Helper.convertDateforGa4(publish_date))
        bundle.putString("update_date", "na")
        bundle.putString("author", "na")
        bundle.putString("story_id", "na")
        bundle.putString("select_type", "webstory")
        bundle.putString("screen_Type", "detail")
        if (mContext != null) Helper.sendGA4ScreenEvent(mContext, bundle, "content_click")
    }

    /**
     * Maps null or empty input to "na" and returns anything else unchanged, so validatedata("")
     * gives "na" and validatedata("Quiz") gives "Quiz".
     */
    fun validatedata(type: String?): String {
        return if (type.isNullOrEmpty()) {
            "na"
        } else {
            type
        }
    }
}
