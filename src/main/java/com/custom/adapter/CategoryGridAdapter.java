/*
 * Shows each category as a cell of a grid, labelled in the preferred language, with one selected
 * cell drawn highlighted. The language is read once from preferences in the constructor.
 * setSelectedIndex changes the highlight and asks the grid to redraw.
 */
package com.custom.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dto.Category;
import com.landevia.zalrira.android.activity.R;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;

public class CategoryGridAdapter extends BaseAdapter {

    ArrayList<Category> categories;
    /**
     * Position drawn highlighted; a value outside the list highlights no cell.
     */
    int selectedIndex;
    /**
     * Overwritten in the constructor from preferences; 2 shows label, and any other value shows
     * label_en.
     */
    int lang = 1;
    private Context mContext;

    public CategoryGridAdapter(Context c, ArrayList<Category> categories,
                               int selectedIndex) {
        mContext = c;
        this.categories = categories;
        this.selectedIndex = selectedIndex;
        lang = Helper.getIntValueFromPrefs(mContext, Constants.PREFERRED_LANGUAGE);
    }

    public int getCount() {
        if (categories == null) {
            return 0;
        } else {
            return categories.size();
        }
    }

    /**
     * Returns null here and id 0 for every position, so callers read categories by position from
     * their own list.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // Reuses the recycled view when available and highlights the selected category
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView categoryText;
        View highLighter;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled cell is reused as it is; only its text, colours and typeface are reset below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.category_grid, null);
        }
        categoryText = (TextView) convertView.findViewById(R.id.categoryText);
        highLighter = (View) convertView.findViewById(R.id.highLighter);
        if (lang == 2) {
            categoryText.setText(categories.get(position).label);
        } else {
            categoryText.setText(categories.get(position).label_en);
        }
        // Both branches set colour and typeface because a recycled cell may still carry the bold
        // selected style from another position.
        if (position == selectedIndex) {
            highLighter.setBackgroundColor(mContext.getResources().getColor(R.color.color_tab_selected));
            categoryText.setTextColor(mContext.getResources().getColor(com.payu.payuui.R.color.black));
            categoryText.setTypeface(categoryText.getTypeface(), Typeface.BOLD);

        } else {
            highLighter.setBackgroundColor(mContext.getResources().getColor(R.color.color_tabs));
            categoryText.setTextColor(mContext.getResources().getColor(com.payu.payuui.R.color.black));
            // A null typeface with NORMAL resets to the default family instead of keeping the bold
            // one.
            categoryText.setTypeface(null, Typeface.NORMAL);
        }
        return convertView;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // notifyDataSetChanged makes the grid call getView again, so the old and new cells
        // repaint.
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
