/*
 * Binds NewItemModel entries into rows showing a title, a published date with "GMT" removed, and
 * an HTML-rendered summary. The three TextViews are found once per inflated row and kept in a
 * holder stored as the row's tag.
 */
package com.zalrira.android.adapter;

import android.content.Context;
import com.landevia.zalrira.android.activity.R;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dto.NewItemModel;

import java.util.List;

public class NewAdapter extends BaseAdapter {
	private Context context;
	private int rowResID;
	private List<NewItemModel> menuList;

	public static final String LOG_TAG = "ListAdapter";

	static class ViewHolderItem {
		TextView title;
		TextView publishedDate;
		TextView desc;
	}

	public NewAdapter(Context context, int rowResID,
			List<NewItemModel> menuList) {
		this.context = context;
		this.rowResID = rowResID;
		this.menuList = menuList;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getItem and getView are not reached for it.
		return menuList == null ? 0 : menuList.size();
	}

	@Override
	public Object getItem(int position) {
		return menuList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderItem viewHolder;

		// fill data
		if (convertView == null) {
			// Any non-null recycled view is assumed to carry a ViewHolderItem tag, so recycled
			// views must come only from this adapter.
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(rowResID, parent, false);

			viewHolder = new ViewHolderItem();
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.publishedDate = (TextView) convertView
					.findViewById(com.landevia.zalrira.android.activity.R.id.publishedDate);
			viewHolder.desc = (TextView) convertView.findViewById(com.landevia.zalrira.android.activity.R.id.description);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolderItem) convertView.getTag();
		}

		NewItemModel itemModel = menuList.get(position);
		viewHolder.title.setText(itemModel.getTitle());
		// "12:30:00 GMT" is unchanged by trim and becomes "12:30:00 " once "GMT" is removed.
		viewHolder.publishedDate.setText(itemModel.getPublishDate().trim()
				.replace("GMT", ""));
		// Uses the item's summary, parsing its HTML markup into styled text.
		viewHolder.desc.setText(Html.fromHtml(itemModel.getSummary()));

		return convertView;
	}

}
