/*
 * Shows a list of quiz Type entries as list-view rows, each with the entry's count, title and
 * description. The row's panel layout and colours are chosen from the type id and the title.
 * getView reuses a recycled row when it gets one and reads its child views through the Holder kept
 * in the row's tag, so it avoids looking them up again.
 */
package com.custom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dto.Type;
import com.landevia.zalrira.android.activity.R;

import java.util.ArrayList;

public class TypeAdapter extends BaseAdapter  {

	/**
	 * The constructor replaces this empty list with the one it is given and keeps that reference,
	 * so getCount follows the caller's list as it changes.
	 */
	ArrayList<Type> mTypes = new ArrayList<Type>();
	Context mContext;

	public TypeAdapter(Context context, ArrayList<Type> result) {
		this.mContext = context;
		this.mTypes = result;
	}

	@Override
	public int getCount() {
		return mTypes.size();
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int pos, View contentView, ViewGroup paret) {
		// A non-null contentView is a recycled row that already carries a Holder in its tag. Only
		// a null one is inflated and has its child views looked up.
		View row = contentView;
		Holder holder;
		if (null == row) {
			holder = new Holder();
			LayoutInflater inflater = LayoutInflater.from(mContext);
			row = inflater.inflate(R.layout.inflate_test_type, null);
			holder.tvSummary = (TextView) row.findViewById(R.id.tvSummary);
			holder.tvTestCount = (TextView) row.findViewById(R.id.tvTestCount);
			holder.tvTestTitle = (TextView) row.findViewById(R.id.tvTestTitle);
			holder.tvViewAll = (TextView) row.findViewById(R.id.viewAll);
			holder.layoutColor = (RelativeLayout) row.findViewById(R.id.rLlayoutColor);
			holder.rlFree = (LinearLayout) row.findViewById(R.id.rlFree);
			holder.llLeft = (LinearLayout) row.findViewById(R.id.llLeft);
			// Keeping the holder in the tag lets later calls for this recycled row skip the
			// findViewById lookups.
			row.setTag(holder);
		} else {
			holder = (Holder) row.getTag();
		}

		holder.tvTestCount.setText(mTypes.get(pos).getCount());
		holder.tvTestTitle.setText(mTypes.get(pos).getTitle());
		holder.tvSummary.setText(mTypes.get(pos).getDisc());
		
		// An entry counts as free when its type id is "1" or when its title contains "Free"
		// anywhere (case-sensitive). For example, a title of "Free Test" with type id "4" still
		// takes this branch.
		if (mTypes.get(pos).getTypeId().equals("1") || mTypes.get(pos).getTitle().contains("Free")) {
			holder.layoutColor.setBackgroundColor(Color.parseColor("#f4f4f4"));
			holder.rlFree.setVisibility(View.VISIBLE);
			holder.llLeft.setVisibility(View.GONE);
		} else {
			// Both panel visibilities are set in each branch because a recycled row may last have
			// been bound by the other branch.
			holder.rlFree.setVisibility(View.GONE);
			holder.llLeft.setVisibility(View.VISIBLE);
			// Titles must match exactly. Any other title, for example "Quiz", gets the same colour
			// pair as "Previous Year Paper".
			if (mTypes.get(pos).getTitle().equals("Previous Year Paper")) {
				holder.tvViewAll.setTextColor(Color.parseColor("#a0c1b7"));
				holder.layoutColor.setBackgroundColor(Color.parseColor("#61dbb6"));
			} else if (mTypes.get(pos).getTitle().equals("Mock Test Paper")) {
				holder.tvViewAll.setTextColor(Color.parseColor("#52a33a"));
				holder.layoutColor.setBackgroundColor(Color.parseColor("#aad29e"));
			} else if (mTypes.get(pos).getTitle().equals("Subject Test")) {
				holder.tvViewAll.setTextColor(Color.parseColor("#f8a509"));
				holder.layoutColor.setBackgroundColor(Color.parseColor("#fbd48a"));
			} else {
				holder.tvViewAll.setTextColor(Color.parseColor("#a0c1b7"));
				holder.layoutColor.setBackgroundColor(Color.parseColor("#61dbb6"));
			}
		}
		return row;
	}

	/**
	 * Holds one row's child views. It is created once per inflated row and stays in that row's
	 * tag.
	 */
	class Holder {

		TextView tvSummary, tvTestCount, tvTestTitle, tvViewAll;
		LinearLayout rlFree,llLeft;
		RelativeLayout layoutColor;
	}

}
