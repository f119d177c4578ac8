package com.weldazo.zalrira.josh.gkquiz;

import android.content.Context;
import android.util.AttributeSet;

import com.viewpagerindicator.CirclePageIndicator;

/**
 * The page indicator of the GK quiz's Result screen: the CirclePageIndicator stand-in (one dot per
 * page) plus the notifyDataSetChanged() that Result calls after its pages change.
 */
public class PagerActivity extends CirclePageIndicator {

	public PagerActivity(Context context) {
		super(context);
	}

	public PagerActivity(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Measures and draws the dots again for the pager's current page count. */
	public void notifyDataSetChanged() {
		requestLayout();
		invalidate();
	}
}
