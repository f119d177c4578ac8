/*
 * Shows a list of strings as dialog rows. It inflates the caller-supplied row layout, caches the
 * row's TextView in a holder stored as the view's tag, and renders each entry as HTML after
 * upper-casing its first character.
 */
package com.zalrira.android.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landevia.zalrira.android.activity.R;

import java.util.List;

public class DialogListAdapter extends BaseAdapter {
	private Context context;
	private int rowResID;
	private List<String> dialogList;

	static class ViewHolderItem {
		TextView title;
	}

	public DialogListAdapter(Context context, int rowResID,
			List<String> dialogList) {
		this.context = context;
		this.rowResID = rowResID;
		this.dialogList = dialogList;
	}

	@Override
	public int getCount() {
		return dialogList.size();
	}

	@Override
	public Object getItem(int position) {
		return dialogList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderItem viewHolder;

		// fill data
		if (convertView == null || !(convertView.getTag() instanceof ViewHolderItem)) {
			// A recycled view whose tag is not this holder type is inflated again rather than
			// cast, so a view carrying another tag cannot cause a ClassCastException.
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(rowResID, parent, false);

			viewHolder = new ViewHolderItem();
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.dialog_item_custom);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolderItem) convertView.getTag();
		}

		// string formatting
		String TITLE = dialogList.get(position).substring(0, 1).toUpperCase()
				+ dialogList.get(position).substring(1);

		// Html.fromHtml turns any markup left in the entry into styled text.
		viewHolder.title.setText(Html.fromHtml(TITLE));

		return convertView;
	}

}
