/*
 * Supplies a state-saving fragment pager with quiz detail pages, one per item of the list passed
 * in, each page built from its position alone.
 */
package com.landevia.zalrira.android.activity.ui.adapter.pageradapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.quiz.QuizDocItem
import com.landevia.zalrira.android.activity.ui.fragment.QuizDetailFragment

import java.util.ArrayList

class QuizDetailPagerAdapter(fm: FragmentManager, behaviour: Int, context: Context, mFeedList: ArrayList<QuizDocItem>) :
    FragmentStatePagerAdapter(fm, behaviour) {

    var context: Context
    private var quizList: ArrayList<QuizDocItem> = ArrayList()

    override fun getItem(position: Int): Fragment {
        return QuizDetailFragment.newInstance(position)
    }

    override fun getCount(): Int {
        // Returns zero whenever the singleton's quizDocs is empty, even if the list given to the
        // constructor has items. Otherwise the page count is that list's size.
        return if(DetailPageList.getInstance().quizDocs.size>0) quizList.size else 0
    }

    init {
        this.context = context
        quizList = mFeedList
    }
}
