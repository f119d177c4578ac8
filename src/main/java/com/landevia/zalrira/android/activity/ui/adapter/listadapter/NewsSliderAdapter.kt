/*
 * Binds feed items as image-and-title cards in a slider and opens the article detail screen when a
 * card is tapped. onBindViewHolder loads each card's image with Picasso, sets its title and
 * colour, and attaches a click listener. On a tap the listener copies the Doc entries into a fresh
 * list and hands off to callforArticleDetails. That method stores the docs, the subcategory as
 * JSON and the category in the DetailPageList singleton, starts ArticleDetailActivity and records
 * the article as read. After that hand-off the listener may show an interstitial ad for the
 * category's bucket.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.ui.activity.ArticleDetailActivity
import com.landevia.zalrira.android.activity.utility.AdmobInterstitial
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Helper
import com.squareup.picasso.Picasso

class NewsSliderAdapter(
    context: Context, feed_data_list: ArrayList<Any>, subcategory: SubCategory,
    category: Category
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Entries are cast to Doc when bound, and the click path keeps only the Doc entries.
     */
    private var mfeed_data_list: ArrayList<Any> = feed_data_list
    private val VIEW_LIST_DOC = 1
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private val mContext: Context = context
    private val mSubcategory: SubCategory = subcategory
    private val mCategory: Category = category

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_big_imge, parent, false)
        return NewsSliderViewHolder(view)
    }

    inner class NewsSliderViewHolder(view: View) : ViewHolder(view) {
        var tv_title_slider: AppCompatTextView = view.findViewById(R.id.tv_title_slider)
        var iv_slider: AppCompatImageView = view.findViewById(R.id.iv_slider)
    }

    override fun getItemCount(): Int {
        return mfeed_data_list.size
    }

    /**
     * Both branches yield 1, so every item uses the one layout inflated in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            mfeed_data_list[position] is Doc -> {
                VIEW_LIST_DOC
            }
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is NewsSliderViewHolder) {
            val doc = mfeed_data_list[position] as Doc
            if (!doc.PATH.isNullOrEmpty() && doc.PATH!!.contains("https://")) {
                Picasso.get().load(doc.PATH!!.replace("www.jagranjosh.com", "img.jagranjosh.com"))
                    .placeholder(R.drawable.jagranjosh_logo).into(holder.iv_slider)
            } else if (!doc.THUMBNAIL_PATH.isNullOrEmpty()) {
                Picasso.get().load(doc.THUMBNAIL_PATH!!.replace("www.jagranjosh.com", "img.jagranjosh.com"))
                    .placeholder(R.drawable.jagranjosh_logo).into(holder.iv_slider)
            } else {
                // Cancelling any pending request stops an earlier Picasso load for this recycled
                // holder from later overwriting the placeholder.
                Picasso.get().cancelRequest(holder.iv_slider)
                holder.iv_slider.setImageResource(R.drawable.jagranjosh_logo)
            }

            // A null or empty title clears the text, so a recycled holder does not keep the
            // previous title.
            if (doc.TITLE != null && doc.TITLE!!.isNotEmpty()) {
                holder.tv_title_slider.text = doc.TITLE
            } else {
                holder.tv_title_slider.text = ""
            }



        // The title colour is set to grey 900 only when the read-state file does not exist.
        if (ApplicationUtil.fileExists(mContext, "readunreadfile.txt")) {
            val readData = ApplicationUtil.readFile(mContext, "readunreadfile.txt")
            if (!readData.isNullOrEmpty()&&!doc.ID.isNullOrEmpty()) {
                if (readData.contains(doc.ID!!)) {
                } else {
                }
            }
        } else {
            holder.tv_title_slider.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.md_grey_900
                )
            )
        }
            // The listener captures this bind's position, which is later used as an index into the
            // Doc-only list.
            holder.itemView.setOnClickListener {
                try {
                    val feed_list_without_ad = ArrayList<Doc>()
                    // A null subcategory type throws here, and the catch only prints the stack
                    // trace, so neither the detail screen nor the ad is shown.
                    val type = mSubcategory.type!!
                        for (anArrayposition_list in mfeed_data_list) {
                            if (anArrayposition_list is Doc) {
                                feed_list_without_ad.add(anArrayposition_list)
                            }
                        }
                        callforArticleDetails(mSubcategory, position, type, feed_list_without_ad)
                    // This runs after callforArticleDetails whether or not the device was online,
                    // so the interstitial can appear after the offline toast whenever the category
                    // has a bucket value.
                    val bucket_name = mCategory.ad_bucket_value
                    if (bucket_name != null) {
                        AdmobInterstitial.displayInterstitial(mContext, bucket_name)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * When offline it only shows a toast. When online, the docs, subcategory and category go
     * through the DetailPageList singleton and are set before startActivity. The intent itself
     * carries only type and clickPostion.
     */
    fun callforArticleDetails(
        subcategory: SubCategory, position: Int, type: String,
        feed_list_without_ad: ArrayList<Doc>
    ) {
        if (Helper.isConnected(mContext)) {
            DetailPageList.getInstance().setDocs(feed_list_without_ad)
            val intent = Intent(mContext, ArticleDetailActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("clickPostion", position)
            DetailPageList.getInstance().setmSubcategory(Gson().toJson(subcategory))
            DetailPageList.getInstance().setmCategory(mCategory)
            mContext.startActivity(intent)
            // The article is marked read only after the activity has been started, and only when
            // its ID is non-empty.
            val  id = feed_list_without_ad[position].ID
            if (!id.isNullOrEmpty()){
                Helper.markArticleRead(mContext, feed_list_without_ad[position].ID!!)
            }
        } else {
            Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }
}
