/*
 * Serves related-article detail pages. Construction takes the relatedDocs list from the
 * DetailPageList singleton, and getCount returns that list's size directly. getItem builds a
 * RelatedArticleDetailFragment from the position, subUrl, type, title and both category objects,
 * with no label argument.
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
import com.landevia.zalrira.android.activity.ui.fragment.RelatedArticleDetailFragment

import java.util.ArrayList

/**
 * Passing a null fm throws NullPointerException at construction, through the !! in the superclass
 * call.
 */
class RelatedNewsDetailPagerAdapter(
    fm: FragmentManager?,
    behaviour: Int,
    context: Context,
    var subUrl: String,
    var type: String,
    var title: String,
    var subCategory: SubCategory,
    var mCategory: Category
) : FragmentPagerAdapter(fm!!, behaviour) {

    var context: Context

    private var articleList: ArrayList<Doc> = ArrayList()

    override fun getItem(position: Int): Fragment {
        // For a null QUIZ_ID, String?.equals returns false and the null check then fails, so the
        // else branch runs. The lookup needs position below articleList.size.
        if (!articleList[position].QUIZ_ID.equals(
                "",
                ignoreCase = true
            ) && articleList[position].QUIZ_ID != null
        )
            return RelatedArticleDetailFragment.newInstance(
            position,
            subUrl,
            type,
            title,
            subCategory,
            mCategory
            );
        else
            return RelatedArticleDetailFragment.newInstance(
            position,
            subUrl,
            type,
            title,
            subCategory,
            mCategory
        );
    }

    override fun getCount(): Int {
        // Unlike the feed and download adapters, the count does not consult the singleton again.
        // An empty relatedDocs at construction gives zero pages.
        return articleList.size
    }

    init {
        this.context = context
        this.subUrl = subUrl
        this.type = type
        this.title = title
        this.subCategory = subCategory
        this.mCategory = mCategory

        this.articleList = DetailPageList.getInstance().relatedDocs
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val o = super.instantiateItem(container, position)
        return o
    }
}
