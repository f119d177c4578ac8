/*
 * Supplies one tab page per SubCategory to a ViewPager and titles each tab with that entry's
 * categoryName. With exactly one subcategory the page is a HomeSearchListFragment; otherwise every
 * page is a HomeListFragment. Both are given the position twice, the whole tab list and the
 * category string. As a FragmentPagerAdapter it keeps created pages in the FragmentManager, so
 * getItem runs only the first time a position is needed.
 */
package com.custom.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dto.SubCategory;
import com.landevia.zalrira.android.fragment.HomeListFragment;
import com.landevia.zalrira.android.fragment.HomeSearchListFragment;

import java.util.ArrayList;

public class HomeTabAdapterWithFilter extends FragmentPagerAdapter {
        ArrayList<SubCategory> mTabList = new ArrayList<>();
        String category;
        int selectedIndex = 0;


    public HomeTabAdapterWithFilter(FragmentManager fm, ArrayList<SubCategory> _mTabList, int _selectedIndex,String cat) {
        super(fm);
        this.mTabList = _mTabList;
        this.selectedIndex = _selectedIndex;
        this.category=cat;
    }


    @Override
    public Fragment getItem(int position) {
        if(mTabList.size()==1){
            return HomeSearchListFragment.newInstance(position, mTabList, position,category);
        }else {
            return HomeListFragment.newInstance(position, mTabList, position, category);
        }

    }

    @Override
    public int getCount() {
        // A null or empty tab list yields no pages.
        if (mTabList != null && mTabList.size() > 0) {
            return mTabList.size();
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
            // No bounds check; the pager only asks for positions below getCount.
            return mTabList.get(position).categoryName;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
