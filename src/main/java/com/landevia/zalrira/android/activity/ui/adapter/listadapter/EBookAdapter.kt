/*
 * A RecyclerView adapter over one mixed list, where each element's runtime type picks its row:
 * Ebook elements become cover-and-title rows, AdsBannerCategory elements become banner ad slots,
 * and String elements become a WebView row loading a bundled HTML asset. getItemViewType maps each
 * element to one of three int codes, and onCreateViewHolder inflates the matching layout and
 * holder. Banner slots are filled only when the context is EbookActivity and only at positions 2,
 * 7 and 13. Flags on that activity record which slot has started loading, so later rebinds while
 * scrolling make no new request. When a banner request fails, its callback fills the same
 * container with a GreedyGame unit chosen by position.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.AdFailedToLoadCallBack
import com.landevia.zalrira.android.activity.data.appinterface.AdLoadCallBack
import com.landevia.zalrira.android.activity.data.appinterface.OnLoadMoreListener
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.Ebook
import com.landevia.zalrira.android.activity.data.model.ads.AdsBannerCategory
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.ui.activity.EbookActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.squareup.picasso.Picasso

class EBookAdapter(var mContext: Context,
                   private val m_ebookArrayList: ArrayList<Any>,
                   var mCategory: Category) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder, so they must stay
     * distinct; the fallback code 1 reuses the ebook row.
     */
    private val VIEW_LIST_ARTICLE: Int = 1
    private val VIEW_LIST_ADS: Int = 2
    private val VIEW_MGID_ADS: Int = 3

    private var onLoadMoreListener: OnLoadMoreListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        // Each type inflates its own layout without attaching it to parent, as RecyclerView
        // attaches rows itself.
        if (viewType == VIEW_LIST_ARTICLE) {

            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.ebook_list_item, parent, false)

            return EbookViewHolder(itemView)
        } else if (viewType == VIEW_LIST_ADS) {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_listing_ads, parent, false)

            return AdViewHolder(itemView)
        } else if (viewType == VIEW_MGID_ADS) {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_mgidad_listing, parent, false)

            return  MGIDAdViewHolder(itemView)
        }
        return null!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is EbookViewHolder) {
            // Elements that got the fallback type 1 without being an Ebook reach this branch but
            // are left unbound.
            val fullObject = m_ebookArrayList[position]
             if(fullObject is Ebook) {

                 // With no image URL, any pending load is cancelled and the ImageView shows the placeholder.
                 if (!TextUtils.isEmpty(fullObject.getImage())) {
                     Picasso.get()
                             .load(fullObject.getImage().replace("9999",""))
                             .placeholder(R.drawable.jagranjosh_logo)
                             .into(holder.img_ebook)
                 } else {
                     Picasso.get().cancelRequest(holder.img_ebook)
                     holder.img_ebook.setImageResource(R.drawable.jagranjosh_logo)
                 }
                 holder.txt_ebook_name.setText(fullObject.getName())

             }
        } else if (holder is AdViewHolder) {
            if (mContext is EbookActivity) {
                // Ads go only into the top, middle and bottom slots, each loaded once
                if (!((position == 2 && !(mContext as EbookActivity).is_top_adloaded) || (position == 7 && !(mContext as EbookActivity).is_middle_adloaded) || (position == 13 && !(mContext as EbookActivity).is_bottom_adloaded))) {
                    return
                }

                // This cast holds because getItemViewType routes only AdsBannerCategory elements
                // to AdViewHolder.
                val object1 = m_ebookArrayList[position]
                object1 as AdsBannerCategory
                // Clears views left in a recycled holder before a new request fills it.
                if (holder.getArticleAds() != null) {
                    holder.getArticleAds().removeAllViews()
                }
                val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                layoutParams.setMargins(5, 20, 5, 5)
                holder.getArticleAds().setPadding(0, 0, 0, 10)

                // Flags are set before the request, so a pending or failed load still counts; for
                // example, rebinding position 7 later returns early at the guard above.
                if (position == 2) {
                    (mContext as EbookActivity).is_top_adloaded = true
                }

                if (position == 7) {
                    (mContext as EbookActivity).is_middle_adloaded = true
                }

                if (position == 13) {
                    (mContext as EbookActivity).is_bottom_adloaded = true
                }

                // With a null ad_bucket_value no request is made, but the slot stays flagged and
                // so stays empty on later binds.
                if (mCategory.ad_bucket_value != null) {

                        // The element's ad code, the "EbookListing" label and ad_bucket_value go
                        // to the helper, and results come back through the two callbacks below.
                        Helper.showAds300x250withCallBack(mContext, object1.getAdCode(), object : AdLoadCallBack {
                            override fun adsLoaded(adView: AdManagerAdView, status: Boolean) {
                                // Removes earlier content so the container holds only the new
                                // AdManagerAdView; the container, its parent and the
                                // "advertisement" label are then shown, and exceptions from adding
                                // are swallowed.
                                holder.getArticleAds().removeAllViews()
                                try {
                                    holder.getArticleAds().addView(adView)
                                    holder.getArticleAds().visibility = View.VISIBLE
                                    holder.adContainer.visibility = View.VISIBLE
                                    holder.tvAd.visibility = View.VISIBLE

                                } catch (e: Exception) {

                                }
                            }

                        }, object : AdFailedToLoadCallBack {
                            // Position 7 falls back to the Middle GreedyGame unit and 13 to
                            // Bottom; any other position, which here can only be 2, gets Top, each
                            // passing 250 and a slot label.
                            override fun adFailedToLoadCallBack(errorcode: Int) {
                              try {
                                  if (position == 7) {
                                      Helper.showGreedyGameAds(mContext,
                                              holder.getArticleAds(), holder.adContainer,
                                              Amd.getInstance().ca_listing_top_GreedyGame_300x250_Middle, 250, "Middle")
                                  } else if (position == 13) {
                                      Helper.showGreedyGameAds(mContext,
                                              holder.getArticleAds(), holder.adContainer,
                                              Amd.getInstance().ca_listing_top_GreedyGame_300x250_Bottom, 250, "Bottom")
                                  } else {
                                      Helper.showGreedyGameAds(mContext,
                                              holder.getArticleAds(), holder.adContainer,
                                              Amd.getInstance().ca_listing_top_GreedyGame_300x250_Top, 250, "Top")
                                  }
                              }catch(e:Exception){}
                            }
                        }, "EbookListing", mCategory.ad_bucket_value)

                }

            }
        }
        else if(holder is MGIDAdViewHolder){

        }
    }

    /**
     * The count includes ad and String elements, so positions index the same list used by both
     * binding and type lookup.
     */
    override fun getItemCount(): Int {
        return m_ebookArrayList.size
    }


    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener?) {
        this.onLoadMoreListener = onLoadMoreListener
    }


    /**
     * Types are checked in order Ebook, AdsBannerCategory, String; any other element maps to 1,
     * the same as an ebook row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (m_ebookArrayList[position] is Ebook) VIEW_LIST_ARTICLE else if (m_ebookArrayList[position] is AdsBannerCategory) VIEW_LIST_ADS else if (m_ebookArrayList[position] is String) VIEW_MGID_ADS else  1
    }


    /**
     * Container, label and ad layout are looked up once per inflated row and reused on every
     * rebind.
     */
    inner class AdViewHolder (view: View):RecyclerView.ViewHolder(view) {
        var adContainer: LinearLayout = view.findViewById(R.id.list_ad_container)
        var tvAd: AppCompatTextView =  itemView.findViewById(R.id.tv_advertisement) as AppCompatTextView
        private val articleAds: LinearLayout = itemView.findViewById(R.id.layout_listing_ad)

        fun getArticleAds(): LinearLayout {
            return articleAds
        }
    }

    /**
     * Cover image, title and openpdf_ebbok layout are resolved once when the row is inflated.
     */
    inner class EbookViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val img_ebook: ImageView = mView.findViewById(R.id.img_ebook) as ImageView
        val txt_ebook_name: TextView = mView.findViewById(R.id.txt_ebook_name) as TextView
        val openpdf_ebbok: RelativeLayout = mView.findViewById(R.id.openpdf_ebbok) as RelativeLayout

    }


    /*
   MGID Ads Type
    */
    inner class MGIDAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var ad_mgid_list: WebView = view.findViewById<View>(R.id.ad_mgid_list) as WebView

        /**
         * The WebView is set up once when the holder is created, not on bind: JavaScript is
         * enabled and the local asset loaded only if Helper.isConnected passes and the "adfree"
         * preference is not equal, case-sensitively, to Constants.AD_FREE_STATUS_EXISTING.
         */
        init {
            if (mContext != null && Helper.isConnected(mContext)) {
                if (!Helper.getStringValuefromPrefs(mContext, "adfree").equals(Constants.AD_FREE_STATUS_EXISTING, ignoreCase = false)) {
                    ad_mgid_list?.settings?.javaScriptEnabled = true
                    ad_mgid_list?.loadUrl("file:///android_asset/mgid_listing.html")
                }
            }
        }
    }

}
