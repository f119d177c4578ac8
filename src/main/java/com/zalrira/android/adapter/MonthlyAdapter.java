/*
 * Shows ItemModel entries as rows with a title, a published date and an HTML description. It
 * inflates the caller's row layout and keeps the row's three TextViews in a holder stored as the
 * view's tag.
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

import com.dto.ItemModel;

import java.util.List;

public class MonthlyAdapter extends BaseAdapter {
	private Context context;
	private int rowResID;
	/**
	 * Must not be null, because getCount calls size on it directly.
	 */
	private List<ItemModel> menuList;

	public static final String LOG_TAG = "ListAdapter";

	static class ViewHolderItem {
		TextView title;
		TextView publishedDate;
		TextView desc;
	}

	public MonthlyAdapter(Context context, int rowResID,
			List<ItemModel> menuList) {
		this.context = context;
		this.rowResID = rowResID;
		this.menuList = menuList;
	}

	@Override
	public int getCount() {
		return menuList.size();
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
		// A holder is built on every call; on the recycled path it is replaced by the one stored
		// in the tag.
		ViewHolderItem viewHolder = new ViewHolderItem();

		// fill data
		if (convertView == null || !(convertView.getTag() instanceof ViewHolderItem)) {
			// A recycled view whose tag is not a ViewHolderItem is inflated again rather than
			// cast.
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(rowResID, parent, false);

			// title is looked up through the imported R; the other two ids
			// come from the app's R.
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.publishedDate = (TextView) convertView
					.findViewById(com.landevia.zalrira.android.activity.R.id.publishedDate);
			viewHolder.desc = (TextView) convertView
					.findViewById(com.landevia.zalrira.android.activity.R.id.description);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolderItem) convertView.getTag();
		}

		ItemModel itemModel = menuList.get(position);
		viewHolder.title.setText(itemModel.getTitle());
		// Trimming first and then removing "GMT" turns "10:00:00 GMT " into "10:00:00 ", keeping
		// the space that came before the zone. A null date throws at trim.
		viewHolder.publishedDate.setText(itemModel.getPublishDate().trim()
				.replace("GMT", ""));
		// The description's markup is parsed into styled text, while the title is set as plain
		// text.
		viewHolder.desc.setText(Html.fromHtml(itemModel.getDesc()));

		return convertView;
	}

}
