/*
 * An ExpandableListView that ignores the size limits passed by its parent and measures itself
 * against fixed caps of at most 960 by 600 pixels.
 */
package com.zalrira.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;

public class CustExpListview extends ExpandableListView {
	int intGroupid;
	int intGroupPosition;
	int intChildPosition;

	public CustExpListview(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Replacing the parent's specs means even a larger parent yields at most 960 by 600.
		// Because the mode is AT_MOST, content smaller than the caps keeps its own size.
		widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(960,
				View.MeasureSpec.AT_MOST);
		heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(600,
				View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
