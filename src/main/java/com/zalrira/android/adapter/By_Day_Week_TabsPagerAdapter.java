/*
 * Builds the four pages of a day, week and month pager. Pages 0 to 2 are SwipeTabFragment
 * instances, each given a "cat" label for the recap, last-7-days or last-30-days view, and page 3
 * is a By_Month_And_Year_Fragment. The label text depends on the language code passed at
 * construction: 1 selects the English strings and 2 selects a second set.
 */
package com.zalrira.android.adapter;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.View;

import com.zalrira.fragment.By_Month_And_Year_Fragment;
import com.zalrira.fragment.SwipeTabFragment;

public class By_Day_Week_TabsPagerAdapter extends FragmentStatePagerAdapter {

	private static final int NUMBER_OF_FRAGMENT = 4;
	/**
	 * Fixed at construction. Only 1 and 2 put a "cat" entry into the bundle; any other value
	 * leaves the bundle empty.
	 */
	private int m_language;

	public By_Day_Week_TabsPagerAdapter(FragmentManager fm, int language) {
		super(fm);
		m_language = language;
	}

	@Override
	public Fragment getItem(int index) {

		Fragment fm = null;
		Bundle extra = new Bundle();

		switch (index) {
		case 0:

			switch (m_language) {
			case 1:
				extra.putString("cat", "Recap");
				break;
			case 2:
				extra.putString("cat", "\u0938\u0902\u0915\u094d\u0937\u093f\u092a\u094d\u0924");
				break;
			}
			break;
		case 1:

			switch (m_language) {
			case 1:
				extra.putString("cat", "Last 7 Days");
				break;
			case 2:
				extra.putString("cat", "\u092a\u093f\u091b\u0932\u0947 7 \u0926\u093f\u0928");
				break;
			}
			break;
		case 2:

			switch (m_language) {
			case 1:
				extra.putString("cat", "Last 30 Days");
				break;
			case 2:
				extra.putString("cat", "\u092a\u093f\u091b\u0932\u0947 30 \u0926\u093f\u0928");
				break;
			}
			break;
		case 3:

			// Page 3 returns here with the still-empty bundle, so it gets no "cat" label in any
			// language.
			fm = new By_Month_And_Year_Fragment();
			fm.setArguments(extra);
			return fm;
		}

		// Only indexes 0 to 2 reach a SwipeTabFragment. An index outside 0 to 3 passes both checks
		// and null is returned.
		if (index == 0 || index == 1 || index == 2) {
			fm = new SwipeTabFragment();
			fm.setArguments(extra);
		}

		return fm;
	}

	@Override
	public int getCount() {
		// Four pages, matching the index cases 0 to 3 handled in getItem.
		return NUMBER_OF_FRAGMENT;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {

	}

}
