/*
 * Lists test types, each row showing count, title and summary, styled by type. A type whose id is
 * "1" or whose title contains "Free" gets a grey row with the free panel shown and the left panel
 * hidden. Every other type shows the left panel and takes its "view all" text colour and row
 * colour from a match on its exact title. Rows are recycled through a Holder that keeps their
 * child views.
 */
package com.zalrira.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dto.Type;
import com.landevia.zalrira.android.activity.R;

import java.util.ArrayList;

public class TypeAdapter extends BaseAdapter {
    Context mContext;
    /**
     * The empty list is replaced by the constructor's argument, which is kept by reference.
     */
    ArrayList<Type> mTypes = new ArrayList<>();

    public TypeAdapter(Context mContext, ArrayList<Type> mTypes) {
        this.mContext = mContext;
        this.mTypes = mTypes;

    }

    @Override
    public int getCount() {
        return mTypes.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index, not the Type.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder mHolder;
        if (view == null) {
            mHolder = new Holder();
            view = LayoutInflater.from(mContext).inflate(R.layout.inflate_test_type, null);

            mHolder.tvSummary = (TextView) view.findViewById(R.id.tvSummary);
            mHolder.tvTestCount = (TextView) view.findViewById(R.id.tvTestCount);
            mHolder.tvTestTitle = (TextView) view.findViewById(R.id.tvTestTitle);
            mHolder.tvViewAll = (TextView) view.findViewById(R.id.viewAll);
            mHolder.layoutColor = (RelativeLayout) view.findViewById(R.id.rLlayoutColor);
            mHolder.rlFree = (LinearLayout) view.findViewById(R.id.rlFree);
            mHolder.llLeft = (LinearLayout) view.findViewById(R.id.llLeft);
            view.setTag(mHolder);
        } else {
            mHolder = (Holder) view.getTag();
        }

        mHolder.tvTestCount.setText(mTypes.get(i).getCount());
        mHolder.tvTestTitle.setText(mTypes.get(i).getTitle());
        mHolder.tvSummary.setText(mTypes.get(i).getDisc());

        // Either test is enough, so a type with id "3" titled "Free Quiz" still takes this branch.
        // "Free" is matched case-sensitively.
        if (mTypes.get(i).getTypeId().equals("1") || mTypes.get(i).getTitle().contains("Free")) {
            mHolder.layoutColor.setBackgroundColor(Color.parseColor("#f4f4f4"));
            mHolder.rlFree.setVisibility(View.VISIBLE);
            mHolder.llLeft.setVisibility(View.GONE);

        } else {
           // Each branch sets both panels' visibility and the row colour, so a recycled row never
           // keeps the other branch's layout.
           mHolder.rlFree.setVisibility(View.GONE);
            mHolder.llLeft.setVisibility(View.VISIBLE);

           // Titles must match exactly, including case. Any other title falls to the last branch,
           // which uses the same colours as "Previous Year Paper".
           if(mTypes.get(i).getTitle().equals("Previous Year Paper")){
               mHolder.tvViewAll.setTextColor(Color.parseColor("#a0c1b7"));
               mHolder.layoutColor.setBackgroundColor(Color.parseColor("#61dbb6"));
            }
            else if(mTypes.get(i).getTitle().equals("Mock Test Paper")){
                mHolder.tvViewAll.setTextColor(Color.parseColor("#52a33a"));
                mHolder.layoutColor.setBackgroundColor(Color.parseColor("#aad29e"));

            }
            else if(mTypes.get(i).getTitle().equals("Subject Test")){
               mHolder.tvViewAll.setTextColor(Color.parseColor("#f8a509"));
                mHolder.layoutColor.setBackgroundColor(Color.parseColor("#fbd48a"));
            }
           else{
               mHolder.tvViewAll.setTextColor(Color.parseColor("#a0c1b7"));
               mHolder.layoutColor.setBackgroundColor(Color.parseColor("#61dbb6"));
            }
        }

        return view;
    }

    class Holder {
        TextView tvTestTitle, tvTestCount, tvSummary, tvViewAll;
        RelativeLayout layoutColor;
        LinearLayout rlFree,llLeft;
    }

}
