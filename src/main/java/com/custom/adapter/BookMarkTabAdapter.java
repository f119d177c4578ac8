package com.custom.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.landevia.zalrira.android.activity.ui.fragment.ArticleBookMarkFragment;
import com.landevia.zalrira.android.fragment.QuestionBookMarkFragment;

/**
 * The two pages of the old bookmark screen (BookMarkActivity): page 0 the bookmarked articles,
 * page 1 the bookmarked questions. A FragmentPagerAdapter, so the pages keep the
 * "android:switcher:" tags by which BookMarkActivity finds them.
 */
public class BookMarkTabAdapter extends FragmentPagerAdapter {
    Context mContext;

    public BookMarkTabAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0)
            return ArticleBookMarkFragment.Companion.newInstance(position);
        else
            return QuestionBookMarkFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
