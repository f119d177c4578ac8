/*
 * Lists NewItemModel titles, each with a checkbox, and mirrors every check change into the
 * database through DBAdapter. The checkbox listener is attached once per inflated row and finds
 * its item through the position in the checkbox's tag, which getView refreshes on each bind before
 * setting the checked state. Checking a box calls updateY and unchecking it calls updateN with the
 * item's title; each opens the database, writes "y" or "n", and closes it.
 */
package com.zalrira.android.adapter;

import android.content.Context;
import com.landevia.zalrira.android.activity.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dto.NewItemModel;
import com.landevia.ssc.db.DBAdapter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class NewBookmarkAdapter extends BaseAdapter {

	private Context context;
	private int rowResID;
	private List<NewItemModel> menuList;
	/**
	 * Created from the adapter's context in the constructor, then opened and closed around each
	 * single update.
	 */
	DBAdapter db;
	List<String> recIdArr = new ArrayList<String>();
	List<String> selectedIds = new ArrayList<String>();
	public static final String LOG_TAG = "ListAdapter";

	public static class ViewHolder {
		TextView title;
		TextView pubdate;
		TextView desc;
		CheckBox checkbox;
	}

	public NewBookmarkAdapter(Context context, int rowResID,
			List<NewItemModel> menuList) {
		this.context = context;
		this.rowResID = rowResID;
		this.menuList = menuList;
		db = new DBAdapter(context);
	}

	public int getCount() {
		// menuList must be non-null here.
		return menuList.size();
	}

	public Object getItem(int pos) {
		return menuList.get(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;

		if (convertView == null) {

			LayoutInflater inflator = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflator.inflate(rowResID, null);
			viewHolder = new ViewHolder();
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.checkbox = (CheckBox) convertView
					.findViewById(com.landevia.zalrira.android.activity.R.id.check);

			viewHolder.checkbox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(
								CompoundButton buttonView,
								boolean isChecked) {
							// Reads the row's current position from the tag, so a recycled row
							// writes to the item it now shows, not the one it was created for.
							int getPosition = (Integer) buttonView.getTag();
							// The model is updated before the database, so the next bind restores
							// the same checked state.
							menuList.get(getPosition).setSelected(
									buttonView.isChecked());
							if (isChecked) {
								updateY(menuList.get(getPosition).getTitle());

							}

							else {
								updateN(menuList.get(getPosition).getTitle());
							}
						}
					});
			convertView.setTag(viewHolder);
			// Also stores the title and checkbox under their view ids as keyed tags, in addition
			// to the holder in the plain tag.
			convertView.setTag(R.id.title, viewHolder.title);
			convertView.setTag(com.landevia.zalrira.android.activity.R.id.check, viewHolder.checkbox);

		}

		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Must come before setChecked below. setChecked fires the listener when the state changes,
		// and the listener reads this tag, so setting it later would update the row's previous
		// item.
		viewHolder.checkbox.setTag(position);

		viewHolder.title.setText(menuList.get(position).getTitle());

		// When a recycled box's state differs from this item's, this call triggers the listener,
		// which stores the same value back into the model and calls updateY or updateN.
		viewHolder.checkbox.setChecked(menuList.get(position).isSelected());

		return convertView;
	}

	void updateN(String id) {

		try {
			// Any SQLException is printed and swallowed, so the caller and the model keep the new
			// state whether or not the write succeeds.
			db.open();
			db.updateValue("n", id);
			db.close();

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	void updateY(String id) {

		try {
			// Same handling as updateN, but with "y" as the value passed to updateValue.
			db.open();
			db.updateValue("y", id);
			db.close();

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

}
