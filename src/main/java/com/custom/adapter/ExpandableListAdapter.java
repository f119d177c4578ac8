/*
 * Backs an expandable list with categories as groups and their sub-categories as children,
 * labelled in the preferred language. The language is read once from preferences in the
 * constructor. A value of 2 chooses the label and categoryName fields, any other value chooses the
 * English ones, and every label is trimmed before display. Group and child ids are their
 * positions.
 */
package com.custom.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dto.Category;
import com.dto.SubCategory;
import com.landevia.zalrira.android.activity.R;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
    Context mContext;
    private ArrayList<Category> mparents;
    /**
     * Read only by the log call in getGroupId.
     */
    private int ParentClickStatus = -1;
    public LayoutInflater inflater;
    int lang = 1;

    public ExpandableListAdapter(Context context, ArrayList<Category> parents) {
        this.mparents = parents;
        this.mContext = context;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        lang = Helper.getIntValueFromPrefs(mContext, Constants.PREFERRED_LANGUAGE);
    }

    public Object getChild(int groupPosition, int childPosition) {
        // Throws when the group has no sub-category list; getChildrenCount reports 0 for that
        // case, so no child position exists to ask for.
        return mparents.get(groupPosition).subCategories.get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * A null category list, a null sub-category list or an exception such as an out-of-range group
     * gives 0 children; the exception's stack trace is printed.
     */
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        if (mparents != null) {
            try {
                if (mparents.get(groupPosition).subCategories != null) {
                    count = mparents.get(groupPosition).subCategories.size();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View v,
                             ViewGroup parent) {
        View row = null;
        TextView text;

        SubCategory category = mparents.get(groupPosition).subCategories.get(childPosition);
        // A new row is inflated on every call; the passed view v is not reused.
        row = inflater.inflate(R.layout.sub_category_row, parent, false);
        text = (TextView) row.findViewById(R.id.text_child);
        if (lang == 2) {
            text.setText(category.categoryName.trim());
        } else {
            text.setText(category.categoryNameEn.trim());
        }
        return row;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View v,
                             ViewGroup parent) {
        View row = null;
        TextView text;

        Category category = mparents.get(groupPosition);

        row = inflater.inflate(R.layout.category_row, parent, false);
        text = (TextView) row.findViewById(R.id.text1);
        if (lang == 2) {
            text.setText(category.label.trim());
        } else {
            text.setText(category.label_en.trim());
        }

        return row;
    }

    public Object getGroup(int groupPosition) {
        Log.i("SubCategory", groupPosition + "=  getGroup ");
        if (mparents != null) {
            return mparents.get(groupPosition);
        }
        // With no category list, the group is the boxed Integer 0 instead of a Category.
        return 0;
    }

    public int getGroupCount() {
        // Unlike getChildrenCount, this needs a non-null category list.
        return mparents.size();
    }

    public long getGroupId(int groupPosition) {
        Log.i("SubCategory", groupPosition + "=  getGroupId " + ParentClickStatus);

        return groupPosition;
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return ((mparents == null) || mparents.isEmpty());
    }

    public boolean areAllItemsEnabled() {
        return true;
    }

    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    /**
     * Ids are positions, so they are not stable across changes to the list.
     */
    public boolean hasStableIds() {
        return false;
    }

}
