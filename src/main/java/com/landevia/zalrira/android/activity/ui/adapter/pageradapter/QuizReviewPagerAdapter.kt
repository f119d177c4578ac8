/*
 * Supplies a state-saving fragment pager with one QuizReviewFragment per quiz item. Every page
 * gets the full list, its position and the shared map from Int keys to String results.
 */
package com.landevia.zalrira.android.activity.ui.adapter.pageradapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.landevia.zalrira.android.activity.data.model.quiz.QuizDocItem
import com.landevia.zalrira.android.activity.ui.fragment.QuizReviewFragment

import java.util.ArrayList
import java.util.HashMap

class QuizReviewPagerAdapter(fm: FragmentManager, behaviour: Int, mFeedList: ArrayList<QuizDocItem>, mapresult: HashMap<Int, String>) :
    FragmentStatePagerAdapter(fm, behaviour) {

    private var mQuizList: ArrayList<QuizDocItem> = ArrayList()
    private var mMapChoice_result: HashMap<Int, String> = HashMap()

    /**
     * Keeps references to the caller's list and map, not copies, so later edits to them reach
     * getCount and pages built afterwards.
     */
    init {
        mQuizList = mFeedList
        mMapChoice_result = mapresult
    }

    override fun getItem(pos: Int): Fragment {
        return QuizReviewFragment().newInstance(mQuizList, pos, mMapChoice_result)
    }

    override fun getCount(): Int {
        return mQuizList.size
    }
}
