/*
 * Pages through a list of TrendingDoc items and builds a PlaceHolderFragment from each position
 * and its doc. getItemPosition returns POSITION_NONE for every page, so after notifyDataSetChanged
 * the pager drops and rebuilds all pages from the current list.
 */
package com.custom.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dto.TrendingDoc;
import com.landevia.zalrira.android.fragment.PlaceHolderFragment;

import java.util.ArrayList;

public class PagerAdapter extends FragmentStatePagerAdapter {
    ArrayList<TrendingDoc> docs = new ArrayList();

    public PagerAdapter(FragmentManager fm,ArrayList<TrendingDoc> _docs) {
        super(fm);
        // Keeps the caller's list by reference, so changes to it show up once notifyDataSetChanged
        // is called.
        docs=_docs;
    }

    @Override
    public Fragment getItem(int position) {
        return PlaceHolderFragment.newInstance(position,docs.get(position));

    }

    @Override
    public int getCount() {

        return docs.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
