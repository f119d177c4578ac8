/*
 * Provides two pager pages, both SwipeTabFragment instances labelled through a "cat" argument as
 * "All" and "Must Read". The label text is chosen by the language code (1 or 2) given at
 * construction. As a FragmentPagerAdapter, it keeps each page fragment in its FragmentManager once
 * created.
 */
package com.zalrira.android.adapter;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalrira.fragment.SwipeTabFragment;

public class LatestTabsPagerAdapter extends FragmentPagerAdapter {

	SwipeTabFragment swipeTabFragment_obj;
	private static final int NUMBER_OF_FRAG = 2;
	private int m_language;

	public LatestTabsPagerAdapter(FragmentManager fm, int language) {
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
				extra.putString("cat", "All");
				break;
			case 2:
				extra.putString("cat", "\u0938\u092c");
				break;
			}
			break;
		case 1:

			switch (m_language) {
			case 1:
				extra.putString("cat", "Must Read");
				break;
			case 2:
				extra.putString("cat", "\u091c\u0930\u0942\u0930 \u092a\u0922\u093c\u0947");
				break;
			}
			break;
		}
		// Any other index, or a language code other than 1 or 2, still gets a fragment, only
		// without a "cat" entry.
		fm = new SwipeTabFragment();
		fm.setArguments(extra);
		return fm;

	}

	@Override
	public int getCount() {
		return NUMBER_OF_FRAG;
	}

}
