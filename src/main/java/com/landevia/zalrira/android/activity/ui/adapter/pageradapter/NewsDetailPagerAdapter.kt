/*
 * Serves article detail pages for the main feed. The adapter reads the docs list of the
 * DetailPageList singleton once, at construction, and shows as many pages as that list holds.
 * getItem builds an ArticleDetailFragment from the position, subUrl, type, title and both category
 * objects.
 */
package com.landevia.zalrira.android.activity.ui.adapter.pageradapter

import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.ui.fragment.ArticleDetailFragment

import java.util.ArrayList

class NewsDetailPagerAdapter(
    fm: FragmentManager?,
    behaviour: Int,
    context: Context,
    var subUrl: String,
    var type: String,
    var title: String,
    var subCategory: SubCategory,
    var mCategory: Category,
    related_sub_label: String
) : FragmentPagerAdapter(fm!!, behaviour) {

    var context: Context

    var related_sub_label: String
    private var articleList: ArrayList<Doc> = ArrayList()

    override fun getItem(position: Int): Fragment {
        // A null QUIZ_ID makes the String?.equals call return false, so the first test passes and
        // the null check sends control to the else branch. Indexing needs position below
        // articleList.size.
        if (!articleList[position].QUIZ_ID.equals(
                "",
                ignoreCase = true
            ) && articleList[position].QUIZ_ID != null
        )
            return ArticleDetailFragment.newInstance(
            position,
            subUrl,
            type,
            title,
            subCategory,
            mCategory,
            );
        else
            return ArticleDetailFragment.newInstance(
            position,
            subUrl,
            type,
            title,
            subCategory,
            mCategory,
        );
    }

    override fun getCount(): Int {
        // Checks the singleton's current docs but returns the size of the list captured in init.
        // An empty docs list gives zero pages, and so does an empty captured list.
        return if(DetailPageList.getInstance().docs.size>0) articleList.size else 0
    }

    init {
        this.context = context
        this.subUrl = subUrl
        this.type = type
        this.title = title
        this.subCategory = subCategory
        this.mCategory = mCategory
        this.related_sub_label = related_sub_label
        this.articleList = DetailPageList.getInstance().docs
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val o = super.instantiateItem(container, position)
        return o
    }
}
