/*
 * Backs an expandable list of categories as groups, with their sub-categories as children. Group
 * rows show a trimmed label, an icon and a dropdown arrow. The label is Hindi or English by the
 * language read once in init. The icon is the dark-mode or normal URL, chosen by the night-mode
 * preference on each call. The arrow is hidden for some category ids. Child rows show the trimmed
 * sub-label in the same language. A null category list or null sub list counts as zero items, so
 * the counts and getChild never fail on null. Because the language is fixed at construction, a
 * preference change needs a new adapter.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.squareup.picasso.Picasso

import java.util.ArrayList

/**
 * mparents may be null, and every method treats null as an empty list.
 */
class ExpandableListAdapter(var mContext: Context, private val mparents: ArrayList<Category>?) :
    BaseExpandableListAdapter() {
    var inflater: LayoutInflater
    private val ParentClickStatus: Int
    /**
     * Read once in init from "preferred_language". KEY_LANG_Hindi selects the Hindi labels, and
     * any other value selects the English ones.
     */
    var lang: Int
    /**
     * Returns null when the list, the category or its sub list is null. An index past the end of a
     * non-null list still throws.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): SubCategory? {
        return if (mparents != null && mparents[groupPosition] != null && mparents[groupPosition].sub != null) {
            mparents[groupPosition].sub!![childPosition]
        } else null
    }

    /**
     * The child id is just its index inside its group, so ids repeat across groups.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean,
        convert_View: View?, parentView: ViewGroup?
    ): View {
        // The safe calls give a null sub-label if any level is null. The TextView then shows empty
        // text.
        val sublabel = mparents?.get(groupPosition)?.sub?.get(childPosition)
        val v: View = inflater.inflate(
            R.layout.sub_category_row,
            parentView, false
        )
        val tvsubText = v.findViewById<View>(R.id.text_child) as TextView
        // Hindi reads subLabel and every other language reads subLabelEn. Both are trimmed of
        // surrounding whitespace.
        if (lang == Constants.KEY_LANG_Hindi) tvsubText.text =
            sublabel?.subLabel?.trim() else tvsubText.text =
            sublabel?.subLabelEn?.trim()
        return v
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        var count = 0
        if (mparents != null) {
            // Any exception, such as a group index outside the list, is printed and the count
            // stays 0.
            try {
                if (mparents[groupPosition].sub != null) {
                    count = mparents[groupPosition].sub!!.size
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return count
    }

    override fun getGroup(groupPosition: Int): Any {
        Log.i("SubCategory", "$groupPosition=  getGroup ")
        // Returns the Category, or the Int 0 when mparents is null, which is why the return type
        // is Any.
        return mparents?.get(groupPosition) ?: 0
    }

    override fun getGroupCount(): Int {
        return mparents?.size ?: 0
    }

    override fun getGroupId(groupPosition: Int): Long {
        Log.i("SubCategory", "$groupPosition=  getGroupId $ParentClickStatus")
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parentView: ViewGroup?
    ): View {
        var v: View


        val parent = mparents?.get(groupPosition)


        v = inflater.inflate(R.layout.category_row, parentView, false)

        val parentText = v.findViewById<View>(R.id.text1) as TextView
        val tv_line = v.findViewById<View>(R.id.tv_line) as TextView
        val iv_icon = v.findViewById<View>(R.id.iv_group_icon) as ImageView
        val iv_dropdwn = v.findViewById<View>(R.id.iv_dropdwn) as ImageView

        if (lang == Constants.KEY_LANG_Hindi) {
            // Hindi labels are trimmed of chars up to ' ' (spaces and control chars). English
            // labels use trim(), which removes any whitespace char.
            parentText.text = parent?.label?.trim { it <= ' ' }
        } else {
            parentText.text = parent?.labelEn?.trim()

        }

        // Night mode reads only icon_url_dark_mode, and day mode reads only iconUrl. If the chosen
        // URL is empty, no load starts and there is no fallback to the other URL.
        if (Helper.getBooleanValueFromPrefs(mContext, Constants.NIGHT_MODE)) {
            if (!parent?.icon_url_dark_mode.isNullOrEmpty()) {
                // The placeholder shows while loading and the error image shows if the load fails.
                Picasso.get()
                    .load(parent?.icon_url_dark_mode)
                    .placeholder(R.mipmap.currentaffair_icon)
                    .error(R.mipmap.currentaffair_icon)
                    .into(iv_icon)
            }
        } else {
            if (!parent?.iconUrl.isNullOrEmpty()) {
                Picasso.get()
                    .load(parent?.iconUrl)
                    .placeholder(R.mipmap.currentaffair_icon)
                    .error(R.mipmap.currentaffair_icon)
                    .into(iv_icon)
            }
        }

        // Categories without sub-items hide the dropdown arrow
        if (!parent?.id.isNullOrEmpty()) {

            // The arrow is hidden when the id equals "video", "ebook" or "quiz" exactly, or
            // contains "mocktest" or "Read Newspaper". The match is case-sensitive: "mocktest_2"
            // hides it and "Video" does not. The !! is reached only after the id was checked as
            // non-empty.
            if (parent?.id.equals("video") || parent?.id.equals("ebook") || parent?.id.equals(
                    "quiz"
                )
                || parent?.id!!.contains(
                    "mocktest"
                )
                || parent?.id!!.contains("Read Newspaper")
            ) {
                // INVISIBLE keeps the arrow's space in the layout, so labels stay aligned with
                // rows that show it.
                iv_dropdwn.visibility = View.INVISIBLE
            }
        }


        return v
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun areAllItemsEnabled(): Boolean {
        return true
    }

    override fun isEmpty(): Boolean {
        // Returns true for both a null list and an empty one, matching getGroupCount returning 0.
        return mparents == null || mparents.isEmpty()
    }

    init {
        inflater =
            (if (mContext != null) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) else null) as LayoutInflater
        ParentClickStatus = -1
        // The language is captured here only, so every row the adapter builds uses this value.
        lang = Helper.getIntValueFromPrefs(mContext, "preferred_language")
    }
}
