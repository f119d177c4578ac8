/*
 * Serves article detail pages for the download list. On construction it takes the download_docs
 * list from the DetailPageList singleton, and getCount exposes that list's size only while the
 * singleton's list is non-empty. getItem builds a DownloadArticleDetailFragment from the position
 * plus the labels passed in.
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
import com.landevia.zalrira.android.activity.ui.fragment.DownloadArticleDetailFragment

import java.util.ArrayList

/**
 * A null fm throws NullPointerException at construction, through the !! in the superclass call.
 */
class DownloadNewsDetailPagerAdapter(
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
        // String?.equals treats a null QUIZ_ID as unequal to the empty string, so a null value
        // passes the first test, then fails the null check and lands in the else branch. Either
        // branch needs position below the list size.
        if (!articleList[position].QUIZ_ID.equals(
                "",
                ignoreCase = true
            ) && articleList[position].QUIZ_ID != null
        )
            return DownloadArticleDetailFragment.newInstance(
            position,
            subUrl,
            type,
            title,
            subCategory,
            mCategory,
            related_sub_label
            );
        else
            return DownloadArticleDetailFragment.newInstance(
            position,
            subUrl,
            type,
            title,
            subCategory,
            mCategory,
            related_sub_label
        );
    }

    override fun getCount(): Int {
        // With five downloaded docs this returns articleList.size, which is five while both names
        // refer to the same list. An empty download list yields zero pages.
        return if(DetailPageList.getInstance().download_docs.size>0) articleList.size else 0
    }

    init {
        this.context = context
        this.subUrl = subUrl
        this.type = type
        this.title = title
        this.subCategory = subCategory
        this.mCategory = mCategory
        this.related_sub_label = related_sub_label
        this.articleList = DetailPageList.getInstance().download_docs
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val o = super.instantiateItem(container, position)
        return o
    }
}
