/*
 * Shows one row per edition with the edition's name, and opens the epaper list screen when a row's
 * text is tapped. Every position uses the same view type and layout. Binding clears the text,
 * reads the "preferred_language" preference and fills in the name. It then attaches a click
 * listener that checks connectivity when tapped. The listener either starts ActivityEpaperList
 * with the Category, the row index and the single category bean given to the constructor, or shows
 * a no-internet toast.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.Edition
import com.landevia.zalrira.android.activity.data.model.ItemEpaperCategory
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.ui.activity.epaper.ActivityEpaperList
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper

class EpaperCategorySelectionAdapter(private val epapercategoriesBeandata: ItemEpaperCategory.EpaperitemsBean.EpapercategoriesBean,
                                     private val mepaperList: List<Edition>,
                                     var mContext: Context,
                                     var mCategory: Category
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only view type: getItemViewType returns it for every position, so onCreateViewHolder always
     * takes this branch.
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
                        .inflate(R.layout.item_epaper_category_selection, parent, false)
                )
        }
        return null!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ViewHolderRow) {
                // The position is in 0 until mepaperList.size, because getItemCount returns that
                // size.
                var categorylist = mepaperList[position]

                if (categorylist != null) {
                    // Holders are recycled, so the text is cleared first. Without this, a row with
                    // an empty name would keep the name of whichever edition the holder showed
                    // before.
                    holder.tv_epaper_adapter.setText("")
                    if (Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_ENGLISH) {

                        // Both language branches read the same name field. An empty name leaves
                        // the view blank.
                        if (!TextUtils.isEmpty(categorylist.name)) {
                            holder.tv_epaper_adapter.setText(categorylist.name)
                        }
                    } else {
                        if (!TextUtils.isEmpty(categorylist.name)) {
                            holder.tv_epaper_adapter.setText(categorylist.name)
                        }
                    }



                    // The listener is replaced on every bind and captures this bind's position.
                    // Tapping the third row sends edition_position 2.
                    holder.tv_epaper_adapter.setOnClickListener(View.OnClickListener { view->
                        if (Helper.isConnected(mContext)) {

                            // Connectivity is checked at tap time, not at bind time.
                            var intent = Intent(mContext, ActivityEpaperList::class.java)
                            intent.putExtra("category", mCategory)
                            // The edition is passed only as its index in mepaperList, never as an
                            // object.
                            intent.putExtra("edition_position", position)
                            intent.putExtra("epaper_category_data", epapercategoriesBeandata)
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

        /**
         * The view is looked up once per holder, when the holder is created, and reused on every
         * later bind.
         */
        var tv_epaper_adapter: TextView = v.findViewById(R.id.tv_epaper_adapter) as TextView

    }
}
