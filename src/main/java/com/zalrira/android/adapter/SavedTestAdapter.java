/*
 * Lists saved tests, each row showing title, question count and an action label whose text,
 * colours and tag depend on the test's status and stored last score. Shared preferences supply the
 * "new test" flag, the new test's id and per-test scores, and SavedTestDBHandler turns that id
 * into an index kept in a static field. The tag left on the action label ("Download", "ListView"
 * or "QuizView") records which case the row fell into.
 */
package com.zalrira.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dto.TestItem;
import com.zalrira.android.util.CommonUtils;
import com.landevia.zalrira.android.activity.R;
import com.landevia.ssc.db.SavedTestDBHandler;

import java.util.Collections;
import java.util.List;

public class SavedTestAdapter extends BaseAdapter {

    private Activity mContext;
    private List<TestItem> models;
    /**
     * A field, not a local, so it holds whichever row was bound last.
     */
    ViewHolder mHolder;
    /**
     * Static, so it is shared by all instances. It stays -1 until a bind finds a non-empty "NewId"
     * preference.
     */
    static int newTestIndex= -1;
    public SavedTestAdapter(Activity context, List<TestItem> model) {
        mContext = context;
        models = model;
        // Reverses the caller's list in place, so the caller sees the new order too, and position
        // 0 is the list's former last item.
        Collections.reverse(models);
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            mHolder = new ViewHolder();
            LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mLayoutInflater.inflate(R.layout.inflate_mysaved_test, null);
            mHolder.tvTestTitle = (TextView) convertView.findViewById(R.id.tvTestTitle);
            mHolder.tvQCount = (TextView) convertView.findViewById(R.id.tvTestCount);
            mHolder.tvData = (TextView) convertView.findViewById(R.id.tvData);
            mHolder.tvScore = (TextView) convertView.findViewById(R.id.tvScore);
            mHolder.tvStartNow = (TextView) convertView.findViewById(R.id.tvStartNow);
            mHolder.imgNew = (TextView) convertView.findViewById(R.id.imgNew);
            mHolder.tvTestScore = (TextView) convertView.findViewById(R.id.tvTestScore);
            mHolder.layoutColor = (RelativeLayout) convertView.findViewById(R.id.rlSlayoutColor);
            convertView.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Both preferences are read on every bind, and the code calls length and equals on them,
        // so it expects both lookups to return a string rather than null.
        String newTest = CommonUtils.getInstance().getStringPref(mContext, "NewTest");
        String newID = CommonUtils.getInstance().getStringPref(mContext, "NewId");
        if (newID.length() > 0) {
            newTestIndex = SavedTestDBHandler.getIndex(mContext, newID);
        }

        // Only the first row can carry the badge, and only while "NewTest" is "Yes".
        if (newTest.equals("Yes") && position == 0) {
            mHolder.imgNew.setVisibility(View.VISIBLE);
        } else {
            mHolder.imgNew.setVisibility(View.GONE);
        }

        // A placeholder tag, overwritten by every branch below.
        mHolder.tvData.setTag("tag");
        mHolder.tvQCount.setText(Html.fromHtml(models.get(position).getQuesCount() + " Questions "));
        mHolder.tvTestTitle.setText(Html.fromHtml(models.get(position).getTitle()));
        // Status "N" marks a test to download again: the label reads "Re-Download" in orange, and
        // the start and score views are hidden.
        if (models.get(position).getStatus().equals("N")) {
            mHolder.tvData.setVisibility(View.VISIBLE);
            mHolder.tvData.setText("Re-Download");
            mHolder.tvStartNow.setVisibility(View.GONE);
            mHolder.tvScore.setVisibility(View.GONE);
            mHolder.tvTestScore.setVisibility(View.GONE);
            mHolder.tvData.setTextColor(Color.parseColor("#f9a409"));

            mHolder.layoutColor.setBackgroundColor(Color.parseColor("#f9a409"));
            mHolder.tvData.setTag("Download");

        } else {
            mHolder.tvData.setTextColor(Color.parseColor("#83bc31"));

            // The score is stored per test under "HScore" plus its id, so id 12 is read from
            // "HScore12". An empty string means no score.
            String score = CommonUtils.getInstance().getStringPref(mContext, "HScore"+models.get(position).getId());
            mHolder.tvData.setText("START QUIZ");
            mHolder.layoutColor.setBackgroundColor(Color.parseColor("#83bc31"));

            if(score.length() != 0){
                mHolder.tvTestScore.setVisibility(View.VISIBLE);
                mHolder.tvData.setTag("ListView");
                // A stored "-1" is shown as 0%; any other value is shown as stored.
                if(score.equals("-1")){
                    mHolder.tvTestScore.setText("Last Score:       0%");
                }
                else {
                    mHolder.tvTestScore.setText("Last Score:       " + score);
                }
            }
            else {
                mHolder.tvData.setTag("QuizView");
                mHolder.tvTestScore.setVisibility(View.GONE);
            }

         }

        return convertView;
    }

    private class ViewHolder {
        TextView tvTestTitle, tvQCount, tvData, tvScore, tvStartNow, imgNew, tvTestScore;
        RelativeLayout layoutColor;
    }

}
