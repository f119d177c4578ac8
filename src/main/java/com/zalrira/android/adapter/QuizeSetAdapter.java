/*
 * Lists quiz sets by name, reusing each inflated row through a QuizeView holder that keeps its
 * text view. The list passed to the constructor is held by reference, not copied into a new list.
 */
package com.zalrira.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dto.QuizeSet;
import com.landevia.zalrira.android.activity.R;

import java.util.ArrayList;

public class QuizeSetAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<QuizeSet> models;


    public QuizeSetAdapter(Context context, ArrayList<QuizeSet> itemModels) {
        mContext = context;
        models = itemModels;

    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the QuizeSet.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuizeView mHolder;
        if (convertView == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mHolder = new QuizeView();
            convertView = mLayoutInflater.inflate(R.layout.inflate_quizset_item, null);
            mHolder.mCatName = (TextView) convertView.findViewById(R.id.btSingleText);
            convertView.setTag(mHolder);
        } else {
            mHolder = (QuizeView) convertView.getTag();
        }

        mHolder.mCatName.setText(models.get(position).getName());
        // Puts the set's id on the text view, so any code holding that view can read which set it
        // names without needing the position.
        mHolder.mCatName.setTag(models.get(position).getId());

        return convertView;
    }

    class QuizeView {
        TextView mCatName;
    }

}
