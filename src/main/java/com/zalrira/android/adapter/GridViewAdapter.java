/*
 * ArrayAdapter that inflates or reuses a cell of the given layout for each position and fills its
 * title, branding and image from the TabolaAdd at that position; images are loaded through
 * Picasso.
 */
package com.zalrira.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landevia.zalrira.android.activity.R;
import com.squareup.picasso.Picasso;
import com.zalrira.android.model.TabolaAdd;

import java.util.ArrayList;

/**
 * Grid of Taboola recommendations under an article (ArticleDetailNew, NotificationOpen): each
 * cell shows the first thumbnail, the name and the branding of one TabolaAdd.
 */
public class GridViewAdapter extends ArrayAdapter<TabolaAdd> {

	private final int layoutResourceId;

	public GridViewAdapter(Context context, int layoutResourceId, ArrayList<TabolaAdd> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// convertView is a recycled cell; a new one is inflated only when there is none to reuse.
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
		}
		TabolaAdd item = getItem(position);
		((TextView) row.findViewById(R.id.grid_item_title)).setText(item.getName());
		((TextView) row.findViewById(R.id.grid_item_branding)).setText(item.getBranding());
		ImageView image = (ImageView) row.findViewById(R.id.grid_item_image);
		// A null or empty thumbnail list clears the image, so a recycled cell does not keep the
		// previous item's picture; otherwise only the first URL of the list is loaded.
		if (item.getThumbnail_url() != null && !item.getThumbnail_url().isEmpty()) {
			Picasso.get().load(item.getThumbnail_url().get(0)).into(image);
		} else {
			image.setImageDrawable(null);
		}
		return row;
	}
}
