/*
 * Binds a mixed list of monthly ebooks, banner-ad slots, plain strings and web stories into a
 * RecyclerView, choosing one of four row layouts from the runtime type of each element. Ebook rows
 * draw a download-state icon from the item's progress field. They pass download taps to the
 * clickonitem callback and open either a locally saved PDF or an online viewer.
 * ProgressUpdateReceiver and updateprogress close the loop: a progress broadcast writes into the
 * shared list's MonthlyEbook and rebinds that row. Ad rows depend on load flags kept on a
 * NewEbookActivity context, and downloadPdfWithMediaStore saves a PDF into the shared Downloads
 * collection on a background thread.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.MediaStore
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.AdFailedToLoadCallBack
import com.landevia.zalrira.android.activity.data.appinterface.AdLoadCallBack
import com.landevia.zalrira.android.activity.data.appinterface.OnLoadMoreListener
import com.landevia.zalrira.android.activity.data.appinterface.clickonitem
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.MonthlyEbook
import com.landevia.zalrira.android.activity.data.model.ads.AdsBannerCategory
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.webstory.WebStroy
import com.landevia.zalrira.android.activity.ui.activity.NewEbookActivity
import com.landevia.zalrira.android.activity.ui.activity.OpenDownloadFileWebViewActivity
import com.landevia.zalrira.android.activity.ui.activity.WebStoryDetailViewActivity
import com.landevia.zalrira.android.activity.ui.activity.WebViewActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.Utils
import com.squareup.picasso.Picasso

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * mContext serves two roles: it starts every Intent, and ad rows read and write their load flags
 * on it. Ad rows only load when it is a NewEbookActivity.
 */
class NewEBookAdapter(
    var mContext: Context ,
    m_ebookArrayList: List<Any> ,
    var mCategory : Category? ,
    var clickonitem: clickonitem
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onLoadMoreListener: OnLoadMoreListener? = null
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; the two
     * places must stay in step.
     */
    private val VIEW_LIST_ARTICLE = 1
    private val VIEW_LIST_ADS = 2
    private val VIEW_MGID_ADS = 3
    private val VIEW_WEBStory = 4


    /**
     * Holds the caller's list by reference, so progress written by updateprogress is visible to
     * whoever owns the list.
     */
    private val m_ebookArrayList : List<Any>
    init {
        this.m_ebookArrayList = m_ebookArrayList
    }

    /**
     * Inflates the layout for the code from getItemViewType. MGID holders set up their web ad
     * inside their constructor, so that happens once per holder, not once per bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        if (viewType == VIEW_LIST_ARTICLE) {
            return EbookViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ebook_list_item, parent, false))
        } else if (viewType == VIEW_LIST_ADS) {
            return AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_listing_ads, parent, false))
        }
        else if (viewType == VIEW_MGID_ADS) {
            return MGIDAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mgidad_listing, parent, false))
        }
        else if(viewType == VIEW_WEBStory){
            return WebViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.webstory_item_cardview, parent, false))

        }
        else {
            // getItemViewType only yields the four codes above, so this throws only if a new code
            // is added there without a matching branch here.
            throw NullPointerException()
        }

    }

    /**
     * Dispatches on the holder class rather than the view type. Each branch reads the element at
     * the same position, so the holder type and element type must agree as getItemViewType
     * arranges.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        if(holder is EbookViewHolder){
            // Stays empty unless the element is a MonthlyEbook; it is later used as the directory
            // name when checking for a saved PDF.
            var ebooklistUrl = ""

            val modelList = m_ebookArrayList[position]

            if (modelList is MonthlyEbook) {
                val ebook: MonthlyEbook = modelList
                var progress= ebook.progress

                // The icon is chosen from progress: 1 to 98 shows an animated download GIF, 100 a
                // done mark, and 0 a pending mark. Anything else, such as 99 or -1, shows the
                // static click-to-download image, and night mode picks the dark variants.
                if (ebook.progress>0 && ebook.progress < 99){
                    var progressLog = "progress=an"+ebook.progress
                    System.out.println(progressLog)
                    if (Helper!!.getBooleanValueFromPrefs(mContext , Constants.NIGHT_MODE)) {

                        Glide.with(mContext).asGif().load(R.raw.downloading_dark).into((holder as EbookViewHolder).iv_download_ebook)

                    }else{
                        Glide.with(mContext).asGif().load(R.raw.downloading).into((holder as EbookViewHolder).iv_download_ebook)
                    }
                }else if (ebook.progress.equals(100)){
                    if (Helper!!.getBooleanValueFromPrefs(mContext , Constants.NIGHT_MODE)) {
                        Glide.with(mContext).load(R.drawable.done_dark).into((holder as EbookViewHolder).iv_download_ebook)

                    }else{
                        Glide.with(mContext).load(R.drawable.done).into((holder as EbookViewHolder).iv_download_ebook);
                    }
                }else if (ebook.progress.equals(0)){


                    val obj: Int
                    obj =
                        if ((Helper!!.getBooleanValueFromPrefs(mContext, Constants.NIGHT_MODE)))
                            R.drawable.pending_dark
                        else
                            R.drawable.pending

                    Glide.with(mContext).load(obj).into((holder as EbookViewHolder).iv_download_ebook);

                }else{
                    (holder as EbookViewHolder).iv_download_ebook.setImageResource(R.drawable.clicktodownload)

                }
                // The language preference decides both the shown label and the storage folder. The
                // same preference is read again at click time, so a change between bind and tap
                // affects which label is passed on.
                if (Helper!!.getIntValueFromPrefs(
                        mContext,
                        "preferred_language"
                    ) == Constants.KEY_LANG_ENGLISH)
                {
                    holder.txt_ebook_name.setText(ebook.label_en);

                    ebooklistUrl = Constants.PDFEbookEnglish


                }else{
                    holder.txt_ebook_name.setText(ebook.label);
                    ebooklistUrl = Constants.PDFEbookHindi

                }
            }

            // Forced visible on each bind, including for non-ebook elements that fall back to this
            // row type.
            holder.iv_download_ebook.visibility = View.VISIBLE


            // The position captured here is the bind-time position. It goes to clickItemposition
            // with the URL, label and notification id, and progress broadcasts later echo it back
            // to find the row. A null or empty ebook_url shows a toast instead.
            holder.iv_download_ebook.setOnClickListener { v ->
                if (modelList is MonthlyEbook) {
                    if (!modelList.ebook_url.isNullOrEmpty()) {
                        run {

                            if (Helper!!.getIntValueFromPrefs(
                                    mContext,
                                    "preferred_language"
                                ) == Constants.KEY_LANG_ENGLISH)
                            {
                                clickonitem.clickItemposition(position, modelList.ebook_url, modelList.label_en , modelList.notificationid)
                            }else{
                                clickonitem.clickItemposition(position, modelList.ebook_url, modelList.label, modelList.notificationid )
                            }
                        }
                    } else {
                        // Pdf is not available
                        Toast.makeText(mContext, "Pdf is not available", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(mContext, "Pdf is not available", Toast.LENGTH_SHORT).show()
                }

            }
            holder.iv_download_ebook.setOnClickListener { v->
                if (modelList is MonthlyEbook) {
                    if (!modelList.ebook_url.isNullOrEmpty()) {
                        run {

                            if (Helper!!.getIntValueFromPrefs(
                                    mContext,
                                    "preferred_language"
                                ) == Constants.KEY_LANG_ENGLISH)
                            {
                                clickonitem.clickItemposition(position, modelList.ebook_url, modelList.label_en , modelList.notificationid)
                            }else{
                                clickonitem.clickItemposition(position, modelList.ebook_url, modelList.label, modelList.notificationid )
                            }

                        }
                    } else {
                        // Pdf is not available
                        Toast.makeText(mContext, "Pdf is not available", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(mContext, "Pdf is not available", Toast.LENGTH_SHORT).show()
                }
            }

            // Tapping the row opens the PDF: the saved copy if Utils.isfileexist finds a file
            // named after the label in the language folder, otherwise an online viewer. Non-ebook
            // elements do nothing here.
            holder.openpdf_ebbok.setOnClickListener(View.OnClickListener { v ->

                if (modelList is MonthlyEbook) {
                    var name = if (Helper!!.getIntValueFromPrefs(
                            mContext,
                            "preferred_language"

                        ) == Constants.KEY_LANG_ENGLISH
                    ) {
                        modelList.label_en
                    } else {
                        modelList.label
                    }


                    if (!modelList.ebook_url.isNullOrEmpty() ) {
                        run {
                            if (Utils.isfileexist(mContext, ebooklistUrl , name)){
                                val myIntent = Intent(mContext, OpenDownloadFileWebViewActivity::class.java)
                                myIntent.putExtra("coming_4mWebview", false)
                                myIntent.putExtra("directoryname" , ebooklistUrl)
                                myIntent.putExtra("downloadurl", name.trim())
                                // If the viewer is already in the task, the activities above it
                                // are closed instead of a second copy being stacked.
                                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                mContext.startActivity(myIntent)

                            }else{
                                // The ebook URL is URL-encoded as UTF-8, appended as a query
                                // parameter to an embedded document viewer address, and opened
                                // through openOnline.
                                openOnline("http://docs.google.com/gview?embedded=true&url=" + URLEncoder.encode(modelList.ebook_url, "UTF-8"))
                            }
                        }
                    } else {
                        // Pdf is not available
                        Toast.makeText(mContext, "Pdf is not available", Toast.LENGTH_SHORT).show()
                    }
                }
            })


        } else if(holder is AdViewHolder){
            // Ad rows bind only when the context is NewEbookActivity, whose top, middle and bottom
            // flags are shared by all holders. Any position other than 2, 7 or 13 returns before
            // anything loads.
            if(mContext is NewEbookActivity){

                // Each ad slot (positions 2, 7 and 13) is loaded only once
                if (position == 2 ){
                    if ((mContext as NewEbookActivity).is_top_adloaded){
                        return
                    }
                }
                else if (position == 7 ){
                    if ((mContext as NewEbookActivity).is_middle_adloaded){
                        return
                    }
                } else if(position == 13){
                    if ((mContext as NewEbookActivity).is_bottom_adloaded){
                        return
                    }
                }else{
                    return
                }
                // getItemViewType gives AdViewHolder only to AdsBannerCategory elements, so the
                // cast holds. Its adCode selects the ad unit.
                val currentModel: Any? = if (m_ebookArrayList != null) m_ebookArrayList.get(position) else null
                val mAd = currentModel as AdsBannerCategory
                (holder as AdViewHolder).articleAds?.removeAllViews()
                val nativeAdParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                nativeAdParams.setMargins(5, 20, 5, 5)
                (holder as AdViewHolder).articleAds.setPadding(0 , 0 , 0 , 10)

                // Flags are set before the request is sent, so a slot counts as loaded even if the
                // request fails or the category check below skips it. Rebinding that position
                // afterwards returns early.
                if (position == 2){
                    (mContext as NewEbookActivity).is_top_adloaded = true
                }

                if (position==7){
                    (mContext as NewEbookActivity).is_middle_adloaded = true
                }
                if (position==13){
                    (mContext as NewEbookActivity).is_bottom_adloaded = true
                }

                // An ad is requested only when both the category and its ad_bucket_value are
                // present; the bucket is passed along with the screen name EbookListing.
                if (mCategory != null && mCategory!!.ad_bucket_value != null) {



                    Helper.showAds300x250withCallBack(mContext, mAd.adCode, object : AdLoadCallBack {
                        // On success the container is emptied first so a rebind never stacks two
                        // ad views; then the ad and its label are shown. View errors are
                        // swallowed.
                        override fun adsLoaded(adManagerAdView: AdManagerAdView, adsLoadedStatus: Boolean) {
                            (holder as NewEBookAdapter.AdViewHolder).articleAds.removeAllViews()
                            try {
                                (holder as NewEBookAdapter.AdViewHolder).articleAds.addView(adManagerAdView)
                                (holder as NewEBookAdapter.AdViewHolder).articleAds.visibility = View.VISIBLE
                                (holder as NewEBookAdapter.AdViewHolder).adContainer.visibility = View.VISIBLE
                                (holder as NewEBookAdapter.AdViewHolder).tvAd.visibility = View.VISIBLE
                            } catch (ignored: Exception) {
                            }
                        }
                    }, object : AdFailedToLoadCallBack {
                        // On failure a fallback unit is shown in the same container, chosen by
                        // slot: 7 uses the middle code and 13 the bottom code. Position 2, the
                        // only other one that reaches here, uses the top code, each with height
                        // 250.
                        override fun adFailedToLoadCallBack(adsFailedStatus: Int) {
                            try {

                                if(position == 7){

                                    Helper.showGreedyGameAds(mContext, (holder as NewEBookAdapter.AdViewHolder).articleAds,(holder as NewEBookAdapter.AdViewHolder).adContainer,Amd.getInstance().ca_listing_top_GreedyGame_300x250_Middle, 250 , "Middle")

                                }else if(position == 13){

                                    Helper.showGreedyGameAds(mContext, (holder as NewEBookAdapter.AdViewHolder).articleAds,(holder as NewEBookAdapter.AdViewHolder).adContainer,Amd.getInstance().ca_listing_top_GreedyGame_300x250_Bottom, 250, "Bottom")

                                }else{
                                    Helper.showGreedyGameAds(mContext, (holder as NewEBookAdapter.AdViewHolder).articleAds,(holder as NewEBookAdapter.AdViewHolder).adContainer,Amd.getInstance().ca_listing_top_GreedyGame_300x250_Top, 250, "Top")

                                }

                            } catch (ignored: Exception) {
                            }
                        }
                    }, "EbookListing",mCategory!!.ad_bucket_value!!)
                }


            }


        }else if(holder is MGIDAdViewHolder){

        } else if (holder is WebViewHolder) {

            // The cast holds because getItemViewType gives WebViewHolder only to WebStroy
            // elements.
            val webstoryModel = m_ebookArrayList[position] as WebStroy

            // Full width, wrap-content height, with 10-pixel side margins; setMargins takes
            // pixels, so the gap varies with screen density.
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(10, 0,10, 0)
            (holder as WebViewHolder).cvWebstoryParent.setLayoutParams(params)
            if (Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_ENGLISH){
                if(!webstoryModel.title.isNullOrEmpty()){
                    (holder as NewEBookAdapter.WebViewHolder).tvTitleWebstory.text = webstoryModel.title
                    (holder as NewEBookAdapter.WebViewHolder).tvTitleWebstory.visibility = View.VISIBLE
                }else{
                    (holder as NewEBookAdapter.WebViewHolder).tvTitleWebstory.visibility = View.GONE
                }
            }else{
                if(!webstoryModel.title_en.isNullOrEmpty()){
                    (holder as NewEBookAdapter.WebViewHolder).tvTitleWebstory.text = webstoryModel.title_en
                    (holder as NewEBookAdapter.WebViewHolder).tvTitleWebstory.visibility = View.VISIBLE
                }else{
                    (holder as NewEBookAdapter.WebViewHolder).tvTitleWebstory.visibility = View.GONE
                }
            }

            // The category label comes from the adapter-wide mCategory, so every web story row
            // shows the same category. A null category or empty label hides the view.
            if(Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_ENGLISH){
                if (!mCategory?.labelEn.isNullOrEmpty()){
                    (holder as NewEBookAdapter.WebViewHolder).tvCategoryWebstory.setText(mCategory?.labelEn)
                    (holder as NewEBookAdapter.WebViewHolder).tvCategoryWebstory.visibility = View.VISIBLE
                }else{
                    (holder as NewEBookAdapter.WebViewHolder).tvCategoryWebstory.visibility = View.GONE

                }
            }else{
                if (!mCategory?.label.isNullOrEmpty()){
                    (holder as NewEBookAdapter.WebViewHolder).tvCategoryWebstory.setText(mCategory?.label)
                    (holder as NewEBookAdapter.WebViewHolder).tvCategoryWebstory.visibility = View.VISIBLE
                }else{
                    (holder as NewEBookAdapter.WebViewHolder).tvCategoryWebstory.visibility = View.GONE

                }
            }

            // Size and typeface are set on each bind, so the date text is 12sp in the default font
            // whatever the layout declares.
            if(!webstoryModel.created_date.isNullOrEmpty()){
                (holder as NewEBookAdapter.WebViewHolder).tvTimeWebstory.setText(webstoryModel.created_date!!)
                (holder as NewEBookAdapter.WebViewHolder).tvTimeWebstory.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                (holder as NewEBookAdapter.WebViewHolder).tvTimeWebstory.setTypeface(Typeface.DEFAULT)
                (holder as NewEBookAdapter.WebViewHolder).tvTimeWebstory.visibility = View.VISIBLE
            }else{
                (holder as NewEBookAdapter.WebViewHolder).tvTimeWebstory.visibility = View.GONE
            }
            if (!webstoryModel.thumbnail_url.isNullOrEmpty()) {
                webstoryModel.thumbnail_url
            }
            // Picasso loads the thumbnail asynchronously into the image view and shows the
            // placeholder until it arrives. Exceptions thrown while building the request are
            // caught.
            try{
                Picasso.get()
                    .load(webstoryModel.thumbnail_url)
                    .placeholder(R.drawable.jagranjosh_logo)
                    .into(holder.ivWebstory)
            }catch (ex: Exception){
                System.out.print("")
            }




            holder.ivWebstory.visibility = View.VISIBLE

            (holder as NewEBookAdapter.WebViewHolder).ivWebstoryShare.setOnClickListener {
                // A tap within 1000 ms of the previous accepted tap is ignored. For example, taps
                // at 5000 and 5600 ms elapsed time give 600 < 1000, so the second is dropped.
                // mLastClickTime is one field for the whole adapter, so the window spans all rows.
                val now: Long = SystemClock.elapsedRealtime()
                if (now - mLastClickTime < 1000) {
                    return@setOnClickListener
                }
                mLastClickTime = SystemClock.elapsedRealtime()
                if (mContext != null) {
                    if (Helper.getIntValueFromPrefs(mContext , "preferred_language") == Constants.KEY_LANG_Hindi) {
                        Helper.shareWebstory(mContext, "" + webstoryModel.webstory_url, "" + webstoryModel.title_en)
                    } else {
                        Helper.shareWebstory(mContext, "" + webstoryModel.webstory_url, "" + webstoryModel.title)
                    }
                }
            }


            (holder as NewEBookAdapter.WebViewHolder).cvWebstoryParent.setOnClickListener {
                // The web story URL travels as the Intent action rather than as an extra. The
                // title extra carries the category label in the current language.
                val detailIntent = Intent(mContext, WebStoryDetailViewActivity::class.java)
                val url: String? = "" + webstoryModel.webstory_url
                url?.let { it1 -> detailIntent.setAction(it1) }
                if(Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_ENGLISH){
                    detailIntent.putExtra("title",mCategory?.labelEn)
                }else{
                    detailIntent.putExtra("title",mCategory?.label)
                }
                // The analytics event is sent after the activity starts, and only when the story
                // has a non-null title.
                mContext.startActivity(detailIntent)
                if (mContext != null) {
                    val title = webstoryModel.title
                    if (title != null) {
                        Helper.sendCustomDimensiontoGA(mContext, "Web Story Details", "Web Story Details", title, "", "Side Menu", "Detail")
                    }
                }
            }

        }

    }


    /**
     * Opens the given URL in WebViewActivity; used for PDFs that have no saved copy.
     */
    private fun openOnline(url: String) {
        val intent = Intent(mContext, WebViewActivity::class.java)
        intent.putExtra("coming_4mWebview", false)
        intent.putExtra("url", url)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        mContext?.startActivity(intent)
    }



    /**
     * Counts every element, ads and web stories included, so all positions refer to the mixed
     * list.
     */
    override fun getItemCount(): Int {

        return m_ebookArrayList.size
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener?) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    /**
     * Maps each element's runtime type to a view code. Anything unmatched, such as a null element,
     * falls back to the ebook row, whose bind then sets no title and shows a toast on download
     * taps.
     */
    override fun getItemViewType(position: Int): Int {
        return if (m_ebookArrayList?.get(position) is MonthlyEbook) {
            VIEW_LIST_ARTICLE
        } else if ((m_ebookArrayList?.get(position) is AdsBannerCategory)) {
            VIEW_LIST_ADS
        }
        else if ((m_ebookArrayList?.get(position) is String)) {
            VIEW_MGID_ADS
        }
        else if ((m_ebookArrayList?.get(position) is WebStroy)) {
            VIEW_WEBStory
        }
        else VIEW_LIST_ARTICLE
    }

    /**
     * Elapsed-realtime milliseconds of the last accepted share tap. It starts at 0, so the first
     * tap passes unless the device booted less than a second ago.
     */
    private var mLastClickTime: Long = 0


    /**
     * Caches the ebook row's views at creation, so binds do not repeat findViewById.
     */
    inner class EbookViewHolder(val mView : View ) : RecyclerView.ViewHolder(mView) {

        val img_ebook = mView.findViewById(R.id.img_ebook) as ImageView
        val iv_download_ebook = mView.findViewById(R.id.iv_download_ebook) as ImageView
        val txt_ebook_name = mView.findViewById(R.id.txt_ebook_name) as TextView
        val openpdf_ebbok = mView.findViewById(R.id.openpdf_ebbok) as RelativeLayout
        val lv_download_ebook = mView.findViewById(R.id.lv_download_ebook) as LinearLayout

    }
    /**
     * articleAds is the container ad views are added to. adContainer is also handed to the
     * fallback loader, and tvAd is made visible only once an ad loads.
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
    inner class WebViewHolder : RecyclerView.ViewHolder  {
        var cvWebstoryParent: CardView
        var tvTitleWebstory: AppCompatTextView
        val tvCategoryWebstory: TextView
        val tvTimeWebstory: TextView
        val ivWebstory: ImageView
        val ivWebstoryShare: ImageView

        constructor(view: View) : super(view) {

            cvWebstoryParent = view.findViewById(R.id.cv_webstory_parent)
            tvTitleWebstory = view.findViewById(R.id.tv_title_webstory) as AppCompatTextView
            tvCategoryWebstory = view.findViewById(R.id.tv_category_webstory) as TextView
            tvTimeWebstory = view.findViewById(R.id.tv_time_webstory) as TextView
            ivWebstory = view.findViewById(R.id.iv_webstory) as ImageView
            ivWebstoryShare = view.findViewById(R.id.iv_webstory_share) as ImageView
        }


    }

    /**
     * Maps download progress broadcasts back to a row. Each broadcast carries a resultData bundle
     * with progress, position and url.
     */
    inner class ProgressUpdateReceiver(private val holder: EbookViewHolder, private val notificationId: Int) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            // Other actions are ignored; a null intent yields a null action and is ignored too.
            if (intent?.action == "download_progress") {
                try {

                    val result = intent!!.getBundleExtra("resultData")
                    if (result != null) {

                        val progress = result.getInt("progress")
                        val position = result.getInt("position")
                        val filename = result.getInt("fileName")
                        System.out.println("devuser file name received position="+position)
                        val urlnow = result.getString("url")
                        // The URL check confirms the row at that position is still the ebook being
                        // downloaded, so a broadcast for a shifted row is dropped. A non-ebook or
                        // out-of-range position throws into the empty catch.
                        val ebookurl = m_ebookArrayList[position]
                        if ((ebookurl as MonthlyEbook).ebook_url == urlnow ){

                            updateprogress(position  , progress)


                        }

                    }
                }catch(Ex : Exception){
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher, so the network read and file write stay off the main thread. The
     * caller gets no result or completion signal, and failures are only printed.
     */
    fun downloadPdfWithMediaStore(url: String, fileName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.doOutput = false
                connection.connect()

                // Get the input stream from the connection
                val inputStream = connection.inputStream

                // Set up ContentValues for MediaStore
                val downloadsCollection: Uri
                val resolver = mContext.contentResolver

                // IS_PENDING 1 hides the new Downloads entry from other apps until the write
                // finishes. MediaStore.Downloads and VOLUME_EXTERNAL_PRIMARY need API level 29 or
                // higher.
                val contentValues = ContentValues().apply {
                    put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                    put(MediaStore.Downloads.MIME_TYPE, "application/pdf")
                    put(MediaStore.Downloads.IS_PENDING, 1)
                }

                downloadsCollection = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)

                // A null insert result ends the job before the response body is read.
                val itemUri = resolver.insert(downloadsCollection, contentValues) ?: return@launch

                // The whole response body is read into memory before writing, so memory use grows
                // with the PDF size. use closes the descriptor, also when an exception is thrown.
                resolver.openFileDescriptor(itemUri, "w").use { pfd ->
                    val fos = ParcelFileDescriptor.AutoCloseOutputStream(pfd)

                    // Copy the input stream to the output stream
                    fos.write(inputStream.readBytes())
                }

                // Clearing IS_PENDING publishes the file; if an exception occurs earlier, the
                // entry stays pending.
                contentValues.clear()
                contentValues.put(MediaStore.Downloads.IS_PENDING, 0)
                resolver.update(itemUri, contentValues, null, null)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Writes the progress into the shared MonthlyEbook and calls notifyItemChanged so
     * onBindViewHolder picks the new icon. For example, 45 shows the animated GIF and 100 the done
     * mark. The position must hold a MonthlyEbook or the cast throws, and like other adapter
     * notifications this belongs on the main thread.
     */
    fun updateprogress( position: Int , progress : Int){
        val model = m_ebookArrayList[position]
        (model as MonthlyEbook).progress = progress


        if (progress == 100){
            var progressLog = "progrees=100" +progress
            System.out.println(progressLog)
        }

        notifyItemChanged(position)
    }

    /**
     * Holds a WebView for String elements; the web ad is set up once in the constructor, and the
     * bind branch leaves it as is.
     */
    inner class MGIDAdViewHolder : RecyclerView.ViewHolder {

        var ad_mgid_list: WebView

        constructor(itemView: View) : super(itemView) {
            ad_mgid_list = itemView.findViewById(R.id.ad_mgid_list)
            // The page loads only when the device is connected and the adfree preference differs
            // from the existing ad-free status; otherwise the WebView stays empty for the holder's
            // lifetime.
            if (mContext != null && Helper.isConnected(mContext!!)) {
                if (!Helper.getStringValuefromPrefs(mContext, "adfree").equals(Constants.AD_FREE_STATUS_EXISTING)) {


                    var settings :    WebSettings ?                = null
                    if (ad_mgid_list!= null ){
                        settings =  ad_mgid_list.getSettings();
                    }
                    if (settings != null) {
                        // JavaScript is turned on before the bundled asset page is loaded, so
                        // scripts in that page run.
                        settings.setJavaScriptEnabled(true)
                    }
                    if (ad_mgid_list!= null)
                    ad_mgid_list.loadUrl("file:///android_asset/mgid_listing.html")

                }}
        }


    }

}
