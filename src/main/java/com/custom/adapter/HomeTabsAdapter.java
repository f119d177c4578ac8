/*
 * Gives a ViewPager one HomeListFragment per SubCategory, each built from its position, the whole
 * tab list and the category string. Tab titles come from categoryName when lang is 2, and from
 * categoryNameEn, which is also logged, for any other value. Being a FragmentStatePagerAdapter, it
 * may destroy pages far from the current one and rebuild them later through getItem.
 */
package com.custom.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dto.SubCategory;
import com.landevia.zalrira.android.fragment.HomeListFragment;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;

public class HomeTabsAdapter extends FragmentStatePagerAdapter {
	ArrayList<SubCategory> mTabList = new ArrayList<SubCategory>();
	String category;
	int selectedIndex = 0;
	int lang=1;

	public HomeTabsAdapter(FragmentManager fm, ArrayList<SubCategory> _mTabList,int _selectedIndex,int lang,String cat) {
		super(fm);
		this.mTabList = _mTabList;
		this.selectedIndex = _selectedIndex;
		this.lang=lang;

		this.category=cat;
	}


	@Override
	public Fragment getItem(int position) {
			return HomeListFragment.newInstance(position, mTabList, position,category);

	}

	@Override
	public int getCount() {
		// A null or empty list yields no pages.
		if (mTabList != null && mTabList.size() > 0) {
			return mTabList.size();
		}
		return 0;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if(lang==2) {
			return mTabList.get(position).categoryName;
		}else{
			Helper.log("..... title = "+mTabList.get(position).categoryNameEn);
			return mTabList.get(position).categoryNameEn;
		}

	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}
}
