/*
 * Lists SubCategory entries in drawer_list rows, with the title in categoryName when
 * Constants.LANG is 2 and in categoryNameEn otherwise. Tapping a row stores its English name in
 * Constants, builds four custom dimensions, sends a screen name to analytics, then opens
 * ReadMoreListinActivity with the row's key, the row itself and a fixed "search" Category.
 * selectedIndex starts at -1 and is changed through setSelectedIndex, which also refreshes the
 * list.
 */
package com.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dto.Category;
import com.dto.CustomDimension;
import com.dto.SubCategory;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.ReadMoreListinActivity;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryListAdapter extends ArrayAdapter<SubCategory> {
	private final Activity mcontext;
	private final ArrayList<SubCategory> data;
	LayoutInflater inflater;
	String categoryName;
	public static class ViewHolder {
		TextView txtTitle;
		ImageView imageView;
		RelativeLayout layout;
	}

	public SubCategoryListAdapter(Activity context, ArrayList<SubCategory> categories, String catname) {
		// The same list is handed to ArrayAdapter, so its count follows data.
		super(context, R.layout.drawer_list, categories);
		this.mcontext = context;
		this.data = categories;
		this.categoryName=catname;
		inflater =(LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	int selectedIndex = -1;

	public void setSelectedIndex(int ind) {
		selectedIndex = ind;
		// Refreshes every visible row after the index changes.
		notifyDataSetChanged();
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}


	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			// With a null root the attach flag is ignored, and the inflated row itself is
			// returned.
			view = inflater.inflate(R.layout.drawer_list, null, true);
			holder.txtTitle = (TextView) view.findViewById(R.id.txtMenu);
			holder.imageView = (ImageView) view.findViewById(R.id.dropDownImage);
			holder.layout = (RelativeLayout) view.findViewById(R.id.layout);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		final SubCategory bean = data.get(position);

		// The listener is replaced on each bind so that it captures this position's bean, even
		// when the view is recycled.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String subKey = bean.key;
				// Overwrites a global value on each tap, so it always holds the most recently
				// chosen sub-category.
				Constants.SELECTED_SUB_CATEGORY= bean.categoryNameEn;

				// Dimensions are numbered 1 to 4: channel, sub-channel, language and page type
				// ("Listing").
				List<CustomDimension> dimensionList = new ArrayList<CustomDimension>();
				CustomDimension dimensionChannel = new CustomDimension(1, categoryName);
				dimensionList.add(dimensionChannel);
				CustomDimension dimensionSubChannel = new CustomDimension(2, bean.categoryNameEn);
				dimensionList.add(dimensionSubChannel);
				CustomDimension dimensionLang = new CustomDimension(3, Constants.LANG_VALUE);
				dimensionList.add(dimensionLang);
				CustomDimension dimensionPageType = new CustomDimension(4, "Listing");
				dimensionList.add(dimensionPageType);

				// For categoryName "Sports" and categoryNameEn "Cricket", the screen name is
				// "Sports_CricketCategoryList Page_".
				Helper.sendScreenNameToGAWithContentType(mcontext, categoryName+"_"+bean.categoryNameEn+"CategoryList Page_", "cabycategory");

				// The Category sent is always id "search", whatever row was tapped.
				Category category = new Category();
				category.id = "search";
				category.label = "Search";
				category.label_en = "Search";
				Intent i = new Intent(mcontext, ReadMoreListinActivity.class);
				i.putExtra("sub_key", subKey);
				i.putExtra("sub_label", mcontext.getResources().getString(R.string.search));
				// The cast requires SubCategory to be Parcelable; otherwise it throws
				// ClassCastException.
				i.putExtra("subcategory", (Parcelable) data.get(position));
				i.putExtra("category", category);
				mcontext.startActivity(i);
			}
		});

		// A LANG of exactly 2 selects categoryName; every other value falls back to the English
		// name.
		if (Constants.LANG == 2) {
			holder.txtTitle.setText(bean.categoryName);
		}
		else {
			holder.txtTitle.setText(bean.categoryNameEn);
		}
		return view;
	}
}
