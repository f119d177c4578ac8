/*
 * Backs a tabbed pager that has a single e-book page. That page is a list fragment for the
 * category passed to the constructor, and its tab title is chosen from the stored language
 * preference.
 */
package com.landevia.zalrira.android.activity.ui.adapter.pageradapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.landevia.zalrira.android.activity.data.model.home.Category;
import com.landevia.zalrira.android.activity.ui.fragment.EBookListFragment;
import com.landevia.zalrira.android.activity.utility.Helper;

public class EbookTabAdapter extends FragmentStatePagerAdapter {


    Category mcategory;
    Context mContext;

    public EbookTabAdapter(FragmentManager fm, Context context, Category category) {
        super(fm);
        this.mContext = context;
        mcategory = category;

    }

    @Override
    public Fragment getItem(int position) {
        // Creates a new fragment on each call, which FragmentStatePagerAdapter makes only when it
        // has no saved fragment for the position. The position is ignored because getCount reports
        // one page.
        return EBookListFragment.newInstance(mContext,mcategory);
    }

    @Override
    public int getCount() {
        return 1;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // Reads preferred_language on every call, so a changed preference appears the next time
        // the title is asked for; 1 gives "E Book" and any other value the alternative title.
        if(Helper.Companion.getIntValueFromPrefs(mContext, "preferred_language") ==1) {
            return "E Book";
        }else {
            return "ई-बुक";
        }
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
