/*
 * Pager adapter with one page holding an e-book list fragment, titled in English when
 * Constants.LANG is 1 and in Hindi otherwise.
 */
package com.custom.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.landevia.zalrira.android.activity.ui.fragment.EBookListFragment;
import com.utils.Constants;

public class EbookTabAdapter extends FragmentStatePagerAdapter {
    Context mContext;

    public EbookTabAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int index) {
        // Builds a new fragment each time the pager asks, whatever the index.
        return EBookListFragment.newInstance(mContext);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (Constants.LANG == 1)
            return "E Book";
        else
            return "ई-बुक";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Delegates to FragmentStatePagerAdapter, which restores or creates the page fragment.
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return 1;
    }
}
