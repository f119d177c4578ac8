/*
 * Shows epaper categories, each as a localized name and a cover image, and opens that category's
 * screen when the image is tapped. Binding reads the "preferred_language" preference.
 * KEY_LANG_ENGLISH selects the _en name and image fields, and any other value selects the _hn
 * fields. Images load through Picasso after the recycled ImageView is cancelled and cleared. The
 * click listener checks connectivity. It then either starts ActivityEpaperCategoryList with the
 * Category and the tapped bean, or shows a no-internet toast.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.ItemEpaperCategory
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.ui.activity.epaper.ActivityEpaperCategoryList
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.squareup.picasso.Picasso

import java.util.ArrayList

/**
 * The order of mepaperList sets the row order, and the bean at each index is the one sent on tap.
 */
class EpaperListAdapter(
    private val mepaperList: ArrayList<ItemEpaperCategory.EpaperitemsBean.EpapercategoriesBean>,
    var mContext: Context,
    var mCategory: Category
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only view type: every position returns it, so onCreateViewHolder always inflates
     * item_epaper_category.
     */
    private val VIEW_SLIDER = 1


    override fun getItemViewType(position: Int): Int {

        return VIEW_SLIDER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {

            VIEW_SLIDER ->
                return ViewHolderRow(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_epaper_category, parent, false)
                )
        }
        return null!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ViewHolderRow) {
                var categorylist = mepaperList[position]

                if (categorylist != null) {
                    // The text is reset because holders are recycled; a row whose chosen name is
                    // empty shows nothing, not the previous row's name.
                    holder.tv_epaper_adapter.setText("")
                    // The English check decides only which field is read. An English row with an
                    // empty catName_en stays blank even when catName_hn is set.
                    if (Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_ENGLISH) {

                        if (!TextUtils.isEmpty(categorylist.catName_en)) {
                            holder.tv_epaper_adapter.setText(categorylist.catName_en)
                        }
                    } else {
                        if (!TextUtils.isEmpty(categorylist.catName_hn)) {
                            holder.tv_epaper_adapter.setText(categorylist.catName_hn)
                        }
                    }


                    // Cancelling and clearing run before the URL check. A row with an empty URL
                    // therefore shows no image, rather than the recycled row's old image or a
                    // late-arriving load.
                    Picasso.get().cancelRequest(holder.iv_epaper_adapter)
                    holder.iv_epaper_adapter.setImageDrawable(null)
                    // The image follows the same language rule as the text. An empty catImage_en
                    // on an English row gives no image; there is no fallback to catImage_hn.
                    if (Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                        if (!TextUtils.isEmpty(categorylist.catImage_en)) {
                            val epaperListBaseUrl = categorylist.catImage_en

                            // Picasso loads the image asynchronously and cancels any pending
                            // request already bound to this ImageView. An empty URL skips the
                            // load, and the image stays cleared.
                            Picasso.get().load(epaperListBaseUrl).into(holder.iv_epaper_adapter)
                        }
                    } else {
                        if (!TextUtils.isEmpty(categorylist.catImage_hn)) {
                            val epaperListBaseUrl = categorylist.catImage_hn

                            Picasso.get().load(epaperListBaseUrl).into(holder.iv_epaper_adapter)
                        }
                    }


                    // Only the image view gets a listener here, and it is replaced on every bind.
                    holder.iv_epaper_adapter.setOnClickListener(View.OnClickListener { view->
                        if (Helper.isConnected(mContext))  {

                            var intent = Intent(mContext, ActivityEpaperCategoryList::class.java)
                            intent.putExtra("category", mCategory)
                            // The bean captured at bind time is sent whole as an extra.
                            intent.putExtra("epaper_category_data", categorylist)
                            mContext.startActivity(intent)
                        } else {

                            Toast.makeText(mContext, mContext.resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()


                        }
                    })


                }


        }
    }

    override fun getItemCount(): Int {


        return mepaperList.size

    }


    inner class ViewHolderRow(v: View) : RecyclerView.ViewHolder(v) {

        var tv_epaper_adapter: TextView = v.findViewById(R.id.tv_epaper_adapter) as TextView
        var iv_epaper_adapter: ImageView = v.findViewById(R.id.iv_epaper_adapter) as ImageView
        var cv_epaper_adapter: LinearLayout = v.findViewById(R.id.cv_epaper_adapter) as LinearLayout

    }
}
