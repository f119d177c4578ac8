/*
 * Lists plain strings in drawer rows and colours the text of one selected row. getView keeps each
 * row's views in a holder stored as the view tag. setSelectedIndex moves the colour and refreshes
 * the list.
 */
package com.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landevia.zalrira.android.activity.R;

public class CategoryListAdapter extends ArrayAdapter<String> {
    private final Context mcontext;
    private final String[] data;
    /**
     * Starts at -1, which matches no position, so no row is coloured until setSelectedIndex is
     * called.
     */
    int selectedIndex = -1;
    LayoutInflater inflater;

    public CategoryListAdapter(Context content, String[] letters) {
        super(content, R.layout.drawer_list, letters);
        mcontext = content;
        data = letters;
        inflater = (LayoutInflater) mcontext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public View getView(final int position, View view, ViewGroup parent) {
        View rowView;
        SubCategoryListAdapter.ViewHolder holder = null;
        // A new row gets its views looked up once and kept in the tag; a recycled row reads them
        // back, so the tag must hold a SubCategoryListAdapter.ViewHolder.
        if (view == null) {
            holder = new SubCategoryListAdapter.ViewHolder();
            rowView = inflater.inflate(R.layout.drawer_list, null, true);
            holder.txtTitle = (TextView) rowView.findViewById(R.id.txtMenu);
            holder.imageView = (ImageView) rowView.findViewById(R.id.dropDownImage);
            holder.layout = (RelativeLayout) rowView.findViewById(R.id.layout);
            rowView.setTag(holder);
        } else {
            holder = (SubCategoryListAdapter.ViewHolder) view.getTag();
            rowView = view;
        }
        // The colour is set in both branches because a recycled row may still carry the selected
        // colour.
        if (position == selectedIndex) {
            holder.txtTitle.setTextColor(mcontext.getResources().getColor(R.color.color_tab_selected));

        } else {
            holder.txtTitle.setTextColor(mcontext.getResources().getColor(com.payu.payuui.R.color.black));
        }
        holder.txtTitle.setText(data[position]);
        return rowView;
    }

    public void setSelectedIndex(int index) {

        selectedIndex = index;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public static class ViewHolder {
        TextView txtTitle;
        ImageView imageView;
        RelativeLayout layout;
    }
}
