/*
 * Binds a mixed list of e-book entries, e-paper pages, banner ad slots, MGID ad placeholders and
 * web-story cards to RecyclerView rows, choosing one of five layouts from each item's runtime
 * class. getItemViewType maps the class to a view-type code, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills the row and wires its clicks. The action
 * icon hands the row position to the clickonitem callback, while the row itself starts
 * OpenDownloadFileWebViewActivity with a language-dependent directory extra. Ad slots read and set
 * load flags held on NewEbookActivity, so the adapter and that activity share state.
 * downloadPdfWithMediaStore separately saves a PDF into the shared Downloads collection on a
 * background coroutine.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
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
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.bumptech.glide.Glide
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.AdFailedToLoadCallBack
import com.landevia.zalrira.android.activity.data.appinterface.AdLoadCallBack
import com.landevia.zalrira.android.activity.data.appinterface.OnLoadMoreListener
import com.landevia.zalrira.android.activity.data.appinterface.clickonitem
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.EpaperEdition
import com.landevia.zalrira.android.activity.data.model.MonthlyEbook
import com.landevia.zalrira.android.activity.data.model.NewEbook
import com.landevia.zalrira.android.activity.data.model.ads.AdsBannerCategory
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.webstory.WebStroy
import com.landevia.zalrira.android.activity.ui.activity.NewEbookActivity
import com.landevia.zalrira.android.activity.ui.activity.OpenDownloadFileWebViewActivity
import com.landevia.zalrira.android.activity.ui.activity.WebStoryDetailViewActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.squareup.picasso.Picasso

import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * mContext serves for preferences, toasts and starting activities, and also holds the ad-slot
 * flags when it is a NewEbookActivity. A null mCategory hides category labels and means no banner
 * ad is requested.
 */
class DownloadedEBookAdapter (
    var mContext: Context,
    m_ebookArrayList: List<Any>,
    var mCategory: Category?,
    var clickonitem: clickonitem
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Shared by every web-story row, so a share tap on any card is ignored if it comes within 1000
     * ms of the last accepted tap on any card.
     */
    private var mLastClickTime: Long = 0
    /**
     * View-type codes returned by getItemViewType. Code 1 is also the default for any item class
     * that getItemViewType does not list.
     */
    private val VIEW_LIST_ARTICLE = 1
    private val VIEW_LIST_ADS = 2
    private val VIEW_MGID_ADS = 3
    private val VIEW_WEBStory = 4
    private val VIEW_EPAPER = 5
    /**
     * Keeps the reference that was passed in, since Kotlin assignment does not copy a list.
     * Changes made to that same list elsewhere show up here, and RecyclerView must be told about
     * them.
     */
    private val m_ebookArrayList: List<Any> = m_ebookArrayList
    private var onLoadMoreListener: OnLoadMoreListener? = null
    /**
     * Each of the five codes gets its own layout and holder. vh stays null only for a code outside
     * 1 to 5, which getItemViewType never returns, so the final !! does not throw for codes this
     * adapter produces.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var vh: ViewHolder? = null

        if (viewType == VIEW_LIST_ARTICLE) {
            val v_article: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.ebook_download_list_item, parent, false)
            vh = EbookViewHolder(v_article)
        }
        else if (viewType == VIEW_LIST_ADS) {
            val v_ads: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_listing_ads, parent, false)
            vh = AdViewHolder(v_ads)
        } else if (viewType == VIEW_MGID_ADS) {
            val v_ads: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_mgidad_listing, parent, false)
            vh = MGIDAdViewHolder(v_ads)
        } else if (viewType == VIEW_WEBStory) {
            val v_ads: View = LayoutInflater.from(parent.context).inflate(R.layout.webstory_item_cardview, parent, false)
            vh = WebViewHolder(v_ads)
        } else if (viewType == VIEW_EPAPER) {
            val v_epaper: View = LayoutInflater.from(parent.context).inflate(R.layout.epaper_item_cardview, parent, false)
            vh = EPaperViewHolder(v_epaper)
        }
        return vh!!
    }

    /**
     * Dispatches on the holder class. Each branch casts the item at position to the class its view
     * type implies, so the list must still match what getItemViewType saw for that position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // E-book rows and e-paper rows both load this drawable through Glide into their action
        // ImageView.
        val drawable_delete: Int = R.drawable.ic_delete
        if (holder is EbookViewHolder) {
           val  model =m_ebookArrayList[position]

            // Only NewEbook items get their name set. A NewEbook reaches this branch through the
            // default type 1, while a MonthlyEbook gets the same article row but no text is set on
            // it.
            if(model is NewEbook){

            // With the English preference the row shows name; with any other value it shows
            // name_en.
            if (Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                holder.txt_ebook_name?.setText(model.name)
            } else {
                holder.txt_ebook_name?.setText(model?.name_en)
            }
            }
            holder?.iv_download_ebook?.visibility = View.VISIBLE
            Glide.with(mContext)
                    .load(drawable_delete)
                    .into(holder.iv_download_ebook!!)

            // Passes the position captured at bind time, plus name_en as both string arguments, to
            // clickItemposition. A blank name_en, or an item that is not a NewEbook, shows a toast
            // instead.
            holder.iv_download_ebook?.setOnClickListener{

                    if(model is NewEbook){

                            if (!model.name_en.isNullOrEmpty()) {
                                clickonitem.clickItemposition(position,model.name_en,model.name_en)
                            } else {
                                Toast.makeText(mContext, "Pdf is not available", Toast.LENGTH_SHORT).show()
                            }

                    }else{
                        Toast.makeText(mContext, "Pdf is not available", Toast.LENGTH_SHORT).show()
                    }


            }
            // The guard checks ebook_url, but the downloadurl extra is taken from name_en after
            // trimming. For an item that is not a NewEbook, this click does nothing.
            holder.openpdf_ebbok?.setOnClickListener {
                if(model is NewEbook){
                        if (!model.ebook_url.isNullOrEmpty()) {
                            val fileUrl = model.name_en

                            val dialogIntent = Intent(mContext, OpenDownloadFileWebViewActivity::class.java)
                            dialogIntent.putExtra("coming_4mWebview", false)
                            if (Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                                dialogIntent.putExtra("directoryname", Constants.PDFEbookEnglish)

                            } else {
                                dialogIntent.putExtra("directoryname", Constants.PDFEbookHindi)

                            }
                            dialogIntent.putExtra("downloadurl", fileUrl.trim())
                            dialogIntent.putExtra("tag", "EBook")
                            // FLAG_ACTIVITY_CLEAR_TOP: if the viewer activity already runs in the
                            // task, the activities above it are closed and it receives this
                            // intent.
                            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            mContext.startActivity(dialogIntent)

                        } else {
                            Toast.makeText(mContext, "Pdf is not available", Toast.LENGTH_SHORT).show()
                        }

                }

            }

        } else if (holder is AdViewHolder) {
            // Ads load only when the context is NewEbookActivity. Its is_top_adloaded,
            // is_middle_adloaded and is_bottom_adloaded flags outlive view recycling and
            // scrolling.
            if (mContext is NewEbookActivity) {
                val context: NewEbookActivity = mContext as NewEbookActivity
                // Each ad slot is loaded only once
                if ((position == 2 && !context.is_top_adloaded)
                        || (position == 7 && !context.is_middle_adloaded)
                        || (position == 13 && !context.is_bottom_adloaded)) {
                    // An AdViewHolder implies an AdsBannerCategory item, so the cast holds. Banner
                    // items at any position other than 2, 7 or 13 are bound with nothing shown.
                    val objCardLink = m_ebookArrayList[position] as AdsBannerCategory
                    // Clears any ad view left in this recycled holder by an earlier bind before a
                    // new request fills it.
                    holder.articleAds!!.removeAllViews()
                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    layoutParams.setMargins(5, 20, 5, 5)
                    holder.articleAds!!.setPadding(0, 0, 0, 10)
                    // The flag is set before the bucket check and before the request returns. A
                    // slot is therefore never requested twice, even when ad_bucket_value is null
                    // and no request is made at all.
                    if (position == 2) {
                        context.is_top_adloaded = true
                    }
                    if (position == 7) {
                        context.is_middle_adloaded = true
                    }
                    if (position == 13) {
                        context.is_bottom_adloaded = true
                    }
                    val c_bucket = mCategory?.ad_bucket_value
                    val c_adCode = objCardLink.adCode
                    // Without a bucket value from the category, no ad request is sent for this
                    // slot.
                    if (c_bucket !=null) {



                            val height: Int = 250
                            // Requests a 300x250 ad for the item's adCode. On success the ad view
                            // replaces the container's contents, and the container, its parent and
                            // the advertisement label become visible; exceptions from addView are
                            // swallowed.
                            Helper.showAds300x250withCallBack(mContext, c_adCode, object : AdLoadCallBack {
                                override fun adsLoaded(adView: AdManagerAdView, show_ad: Boolean) {
                                    holder.articleAds!!.removeAllViews()
                                    try {
                                        holder.articleAds!!.addView(adView)
                                        holder.articleAds!!.visibility = View.VISIBLE
                                        holder.adContainer!!.visibility = View.VISIBLE
                                        holder.tvAd!!.visibility = View.VISIBLE
                                    } catch (e: Exception) {
                                    }
                                }
                            }, object : AdFailedToLoadCallBack {
                                // On failure a GreedyGame ad of height 250 is tried instead, with
                                // the unit chosen by slot. Position 7 uses Middle, 13 uses Bottom,
                                // and any other position, which here can only be 2, uses Top.
                                override fun adFailedToLoadCallBack(errorCode: Int) {
                                    try {
                                        if (position == 7) {
                                            Helper.showGreedyGameAds(mContext, holder.articleAds!!, holder.adContainer!!,  Amd.getInstance().ca_listing_top_GreedyGame_300x250_Middle, height ,"Middle")
                                        } else if (position == 13) {
                                            Helper.showGreedyGameAds(mContext, holder.articleAds!!, holder.adContainer!!, Amd.getInstance().ca_listing_top_GreedyGame_300x250_Bottom, height ,"Bottom")
                                        } else {
                                            Helper.showGreedyGameAds(mContext, holder.articleAds!!, holder.adContainer!!, Amd.getInstance().ca_listing_top_GreedyGame_300x250_Top, height,"Top")
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            }, "EbookListing", c_bucket)

                    }
                }
            }
        } else if (holder is MGIDAdViewHolder) {

        } else if (holder is WebViewHolder) {
            // Only WebStroy items produce this holder type, so the cast matches the view type.
            val cardLinkModel = m_ebookArrayList[position] as WebStroy
            val param = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            param.setMargins(10, 0, 10, 0)
            holder.cvWebstoryParent!!.layoutParams = param


            // English shows title and other languages show title_en. An empty value hides the
            // view, so no stale text from a recycled row remains.
            if (Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                if (!cardLinkModel.title.isNullOrEmpty()) {
                    holder.tvTitleWebstory!!.text = cardLinkModel.title
                    holder.tvTitleWebstory!!.visibility = View.VISIBLE
                } else {
                    holder.tvTitleWebstory!!.visibility = View.GONE
                }
            } else {
                if (!cardLinkModel!!.title_en.isNullOrEmpty()) {
                    holder.tvTitleWebstory!!.text = cardLinkModel.title_en
                    holder.tvTitleWebstory!!.visibility = View.VISIBLE
                } else {
                    holder.tvTitleWebstory!!.visibility = View.GONE
                }
            }
            // English shows the category label. A null mCategory also leads to the hidden branch,
            // because a null label counts as empty.
            if (Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                if (!mCategory?.label.isNullOrEmpty()) {
                    holder.tvCategoryWebstory!!.text = mCategory?.label
                    holder.tvCategoryWebstory!!.visibility = View.VISIBLE
                } else {
                    holder.tvCategoryWebstory!!.visibility = View.GONE
                }
            } else {
                // labelEn is both checked and shown. A row without labelEn is hidden.
                if (!mCategory?.labelEn.isNullOrEmpty()) {
                    holder.tvCategoryWebstory!!.text = mCategory?.labelEn
                    holder.tvCategoryWebstory!!.visibility = View.VISIBLE
                } else {
                    holder.tvCategoryWebstory!!.visibility = View.GONE
                }
            }
            // The date string is shown as-is. Size and typeface are set on every bind, so recycled
            // views always get the same style.
            if (!cardLinkModel.created_date.isNullOrEmpty()) {
                holder.tvTimeWebstory!!.text = cardLinkModel.created_date
                holder.tvTimeWebstory!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                holder.tvTimeWebstory!!.typeface = Typeface.DEFAULT
                holder.tvTimeWebstory!!.visibility = View.VISIBLE
            } else {
                holder.tvTimeWebstory!!.visibility = View.GONE
            }
            if (!cardLinkModel.thumbnail_url.isNullOrEmpty()) {
                val data = cardLinkModel.thumbnail_url
            }
            // The thumbnail loads with the logo as placeholder. Any exception the call throws is
            // swallowed so the rest of the row still binds.
            try {
                Picasso.get()
                        .load(cardLinkModel.thumbnail_url)
                        .placeholder(R.drawable.jagranjosh_logo)
                        .into(holder.ivWebstory)
            } catch (e: Exception) {
                print("")
            }
            holder.ivWebstory!!.visibility = View.VISIBLE
            holder.ivWebstoryShare!!.setOnClickListener {
                // Worked example: an accepted tap at 5000 ms sets mLastClickTime. A tap at 5600
                // (600 < 1000) is ignored, and a tap at 6100 (1100) is accepted.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {

                } else {
                    mLastClickTime = SystemClock.elapsedRealtime()
                    // This check compares against KEY_LANG_Hindi: Hindi shares title_en and any
                    // other value shares title. Concatenating with "" turns a null field into the
                    // text "null".
                    if (Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_Hindi) {
                        Helper.shareWebstory(mContext, "" + cardLinkModel.webstory_url,
                                "" + cardLinkModel.title_en)
                    } else {
                        Helper.shareWebstory(mContext, "" + cardLinkModel.webstory_url,
                                "" + cardLinkModel.title)
                    }
                }
            }

            holder.cvWebstoryParent!!.setOnClickListener {
                // The story URL travels as the intent action, not as an extra. The title extra is
                // labelEn for English and label otherwise, and it is null when mCategory is null.
                val webStoryIntent = Intent(mContext, WebStoryDetailViewActivity::class.java)
                webStoryIntent.action = "" + cardLinkModel.webstory_url
                val pref_lang: Int = Helper.getIntValueFromPrefs(mContext, "preferred_language")
                if (pref_lang == Constants.KEY_LANG_ENGLISH) {
                    webStoryIntent.putExtra("title", mCategory?.labelEn)
                } else {
                    webStoryIntent.putExtra("title", mCategory?.label)
                }
                mContext.startActivity(webStoryIntent)
                // The analytics event is sent only when the story has a non-null title.
                cardLinkModel.title?.let {
                    Helper.sendCustomDimensiontoGA(mContext, "Web Story Details", "Web Story Details", it,
                            "", "Side Menu", "Detail")
                }
            }
        } else if (holder is EPaperViewHolder) {
            val model : Any? = m_ebookArrayList[position]



            // Both values stay empty for any item class other than PagesBean, so its action icon
            // shows a toast and its row click does nothing.
            var pdfUrl:String=""
            var ePaperTitle:String=""

            // The whole pageName, '#' included, is used as the PDF address. For "A#B" the title is
            // "A" and the date is "B"; for "A#B#C" everything after the second '#' is dropped.
            if(model is EpaperEdition.PagesBean){
                pdfUrl =model.pageName
                // Without '#', the title stays empty and the date view is cleared.
                if(model.pageName.contains("#")){
                    ePaperTitle=model.pageName.split("#")[0]
                    val ePaperDate = model.pageName.split("#")[1].toString()+""
                    holder.datetextview.text =ePaperDate

                } else {
                    holder.datetextview.text = ""
                }

                // Both language branches set the same title.
                if (Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                    holder?.txt_ebook_name?.setText(ePaperTitle)
                } else {
                    holder?.txt_ebook_name?.setText(ePaperTitle)
                }


            }


            holder?.iv_download_ebook?.visibility = View.VISIBLE
            Glide.with(mContext)
                .load(drawable_delete)
                .into(holder.iv_download_ebook!!)

            // Passes the full pdfUrl as both string arguments of clickItemposition, with the
            // position captured at bind time.
            holder.iv_download_ebook?.setOnClickListener{

                if(model is EpaperEdition.PagesBean){

                        if (pdfUrl.isNotEmpty()) {
                            clickonitem.clickItemposition(position,pdfUrl,pdfUrl)
                        } else {
                            Toast.makeText(mContext, "Pdf is not available", Toast.LENGTH_SHORT).show()
                        }

                }else{
                    Toast.makeText(mContext, "Pdf is not available", Toast.LENGTH_SHORT).show()
                }


            }
            // Sends the EPaper directories and tag. Unlike the e-book path, pdfUrl is passed
            // without trimming.
            holder.openpdf_ebbok?.setOnClickListener {
                if(model is EpaperEdition.PagesBean){
                        if (pdfUrl.isNotEmpty()) {
                            val dialogIntent = Intent(mContext, OpenDownloadFileWebViewActivity::class.java)
                            dialogIntent.putExtra("coming_4mWebview", false)
                            if (Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                                dialogIntent.putExtra("directoryname", Constants.EPaperEnglish)

                            } else {
                                dialogIntent.putExtra("directoryname", Constants.EPaperHindi)

                            }
                            dialogIntent.putExtra("downloadurl", pdfUrl)
                            dialogIntent.putExtra("tag", "EPaper")
                            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            mContext.startActivity(dialogIntent)

                        } else {
                            Toast.makeText(mContext, "Pdf is not available", Toast.LENGTH_SHORT).show()
                        }

                }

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
     * Classes are tested in this order, and anything unmatched, such as NewEbook, keeps the
     * default 1 and uses the article layout. A plain String item selects the MGID ad row.
     */
    override fun getItemViewType(position: Int): Int {
        var vt = 1
        val ebookList: Any? = m_ebookArrayList[position]
        if (ebookList is MonthlyEbook) {
            vt = VIEW_LIST_ARTICLE
        } else if (ebookList is AdsBannerCategory) {
            vt = VIEW_LIST_ADS
        } else if (ebookList is String) {
            vt = VIEW_MGID_ADS
        } else if (ebookList is WebStroy) {
            vt = VIEW_WEBStory
        } else if (ebookList is EpaperEdition.PagesBean) {
            vt = VIEW_EPAPER
        }
        return vt
    }

    /**
     * Runs on a new CoroutineScope on the IO dispatcher that no lifecycle cancels here, and
     * returns at once without reporting success or failure to the caller.
     */
    fun downloadPdfWithMediaStore(url: String, fileName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            var connection: HttpURLConnection? = null
            try {
                // The response code is not checked. For error statuses, reading inputStream
                // throws, and control moves to the catch block.
                connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.connect()

                val inputStream = connection.inputStream



                // IS_PENDING = 1 keeps the new Downloads entry hidden from other apps until
                // writing is done.
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }

                val resolver = mContext.contentResolver
                // MediaStore.Downloads needs API 29 or later. If insert returns null, nothing is
                // written and the method ends quietly.
                val uri = resolver.insert(MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues)

                uri?.let {
                    resolver.openFileDescriptor(it, "w").use { it2 ->
                        val outputStream = ParcelFileDescriptor.AutoCloseOutputStream(it2)
                        // Reads the whole response into memory before writing it, so the heap
                        // limits how large a file can be. use closes both streams afterwards.
                        outputStream.write(inputStream.use { s -> s.readBytes() })
                    }

                    // Clearing the values and then putting back only IS_PENDING = 0 publishes the
                    // entry. If anything before this throws, the inserted entry stays pending.
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    resolver.update(it, contentValues, null, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs on success and on failure, releasing the connection even when insert or
                // write throws.
                connection?.disconnect()
            }
        }
    }

    /**
     * Only notifies RecyclerView. It expects the item to be gone from the backing list already,
     * and m_ebookArrayList is not changed here.
     */
    fun updateprogress(position: Int){
        notifyItemRemoved(position)

    }

    /**
     * Looks up the row's views once, at creation. onBindViewHolder then reuses them for each item
     * bound into this holder.
     */
    inner class EbookViewHolder(val mView: View) : ViewHolder(mView) {
        val img_ebook: ImageView
        val iv_download_ebook: ImageView
        val txt_ebook_name: TextView
        val openpdf_ebbok: RelativeLayout

        init {
            img_ebook = mView.findViewById(R.id.img_ebook)
            iv_download_ebook = mView.findViewById(R.id.iv_download_ebook)
            txt_ebook_name = mView.findViewById(R.id.txt_ebook_name)
            openpdf_ebbok = mView.findViewById(R.id.openpdf_ebbok)
        }
    }

    /**
     * Same views as EbookViewHolder, plus txt_ebook_date, which shows the part of pageName after
     * '#'.
     */
    inner class EPaperViewHolder(val mView: View) : ViewHolder(mView) {
        val img_ebook: ImageView
        val iv_download_ebook: ImageView
        val txt_ebook_name: TextView
        val openpdf_ebbok: RelativeLayout

        val datetextview: TextView

        init {
            img_ebook = mView.findViewById(R.id.img_ebook)
            iv_download_ebook = mView.findViewById(R.id.iv_download_ebook)
            txt_ebook_name = mView.findViewById(R.id.txt_ebook_name)
            openpdf_ebbok = mView.findViewById(R.id.openpdf_ebbok)
            datetextview = mView.findViewById(R.id.txt_ebook_date)
        }
    }

    /**
     * Holds the ad slot container, its parent and the advertisement label. The ad callbacks make
     * all three visible after a successful load.
     */
    inner class AdViewHolder(view: View) : ViewHolder(view) {
        val articleAds: LinearLayout
        var adContainer: LinearLayout
        var tvAd: AppCompatTextView

        init {
            adContainer = view.findViewById(R.id.list_ad_container)
            tvAd = view.findViewById(R.id.tv_advertisement)
            articleAds = view.findViewById(R.id.layout_listing_ad)
        }
    }

    /**
     * The WebView is set up once, when the holder is created, not on each bind. It loads the local
     * mgid_listing.html asset with JavaScript only if the device is connected and the user is not
     * ad-free at that moment. onBindViewHolder does nothing for this type.
     */
    inner class MGIDAdViewHolder(view: View) : ViewHolder(view) {
        var ad_mgid_list: WebView

        init {
            ad_mgid_list = view.findViewById(R.id.ad_mgid_list)
            if (Helper.isConnected(mContext)) {
                val isAdFreeuser: String? = Helper.getStringValuefromPrefs(mContext, "adfree")
                if (isAdFreeuser != Constants.AD_FREE_STATUS_EXISTING) {
                    ad_mgid_list?.getSettings()?.setJavaScriptEnabled(true)
                    ad_mgid_list?.loadUrl("file:///android_asset/mgid_listing.html")
                }
            }
        }
    }

    /**
     * Views for one web-story card. cvWebstoryParent receives both the margin layout params and
     * the click that opens the story.
     */
    inner class WebViewHolder(view: View) : ViewHolder(view) {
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
            tvTimeWebstory = view.findViewById(R.id.tv_time_webstory)
            ivWebstory = view.findViewById(R.id.iv_webstory)
            ivWebstoryShare = view.findViewById(R.id.iv_webstory_share)
        }
    }
}
