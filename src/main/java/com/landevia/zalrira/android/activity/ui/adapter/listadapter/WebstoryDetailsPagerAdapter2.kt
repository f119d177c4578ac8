/*
 * Feeds a fragment pager with web stories. setItems replaces the item list and stores the context
 * used for the language check. getItem builds a WebStoryWebviewFragment from each WebStroy's URL
 * and title, and a BlankFragment for anything else.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.landevia.zalrira.android.activity.data.model.webstory.WebStroy
import com.landevia.zalrira.android.activity.ui.activity.BlankFragment
import com.landevia.zalrira.android.activity.ui.fragment.WebStoryWebviewFragment
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper

class WebstoryDetailsPagerAdapter2(fm: FragmentManager, behaviour: Int) : FragmentStatePagerAdapter(fm, behaviour) {


    private var context: Context? = null
    private val items = ArrayList<Any>()

    override fun getItem(position: Int): Fragment {
        if (items[position] is WebStroy){
            // The English title is chosen only when a context was given and the language
            // preference equals English. Before setItems, or with any other preference, the
            // default title is used.
            val tittle = if(context!=null && Helper.getIntValueFromPrefs(context!!, "preferred_language")==Constants.KEY_LANG_ENGLISH) {
                ""+(items[position] as WebStroy).title_en
            }
            else{
                ""+(items[position] as WebStroy).title
            }
            val fragment = WebStoryWebviewFragment()
            return fragment.newInstance(""+(items[position] as WebStroy).webstory_url,tittle)
        }
        return BlankFragment()
    }

    override fun getCount(): Int {
        return items.size
    }

    fun setItems(newItems: List<Any>, context: Context) {
        this.context = context
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if(context!=null && Helper.getIntValueFromPrefs(context!!, "preferred_language")==Constants.KEY_LANG_ENGLISH) {
            (items[position] as WebStroy).title_en
        }
        else{
            (items[position] as WebStroy).title
        }
    }

    /**
     * Reporting every fragment as no longer present makes the pager drop and recreate all pages
     * after notifyDataSetChanged, so replaced items never keep old fragments.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
