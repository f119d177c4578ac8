/*
 * Supplies five pager pages, each a SortByExamTypeTab_Fragment whose arguments carry a "cat" label
 * for one exam category: all, bank, SSC, civil services or MBA. The label is chosen by page index
 * and by the language code given to the constructor, where 1 selects the English strings and 2
 * selects the alternative set.
 */
package com.zalrira.android.adapter;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalrira.fragment.SortByExamTypeTab_Fragment;

public class By_Exam_Type_TabsPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * Must stay equal to the number of index cases (0 to 4) handled in getItem.
	 */
	private static final int NUMBER_OF_FRAGMENT = 5;
	/**
	 * Only 1 and 2 are handled. For any other code, and for an index above 4, the bundle stays
	 * empty and the fragment is still created without a "cat" entry.
	 */
	private int m_language;

	public By_Exam_Type_TabsPagerAdapter(FragmentManager fm, int language) {
		super(fm);
		m_language = language;
	}

	@Override
	public Fragment getItem(int index) {

		Bundle extra = new Bundle();

		switch (index) {
		case 0:

			switch (m_language) {
			case 1:
				extra.putString("cat", "All");
				break;
			case 2:
				extra.putString("cat", "\u0938\u092d\u0940");
				break;
			}
			break;
		case 1:

			switch (m_language) {
			case 1:
				extra.putString("cat", "Bank");
				break;
			case 2:
				extra.putString("cat", "\u092c\u0948\u0902\u0915");
				break;
			}
			break;
		case 2:

			switch (m_language) {
			case 1:
				extra.putString("cat", "SSC");
				break;
			case 2:
				extra.putString("cat", "\u090f\u0938\u090f\u0938\u0938\u0940");
				break;
			}
			break;
		case 3:

			switch (m_language) {
			case 1:
				extra.putString("cat", "Civil Services");
				break;
			case 2:
				extra.putString("cat", "\u0938\u093f\u0935\u093f\u0932");
				break;
			}
			break;
		case 4:

			switch (m_language) {
			case 1:
				extra.putString("cat", "MBA");
				break;
			case 2:
				extra.putString("cat", "\u090f\u092e\u092c\u0940\u090f");
				break;
			}
			break;
		}

		// Every index, valid or not, yields a new fragment, so the pager never receives null from
		// this adapter.
		SortByExamTypeTab_Fragment frag = new SortByExamTypeTab_Fragment();
		frag.setArguments(extra);
		return frag;
	}

	@Override
	public int getCount() {
		return NUMBER_OF_FRAGMENT;
	}

}
