/*
 * Lists quiz categories from a QuizDetails list, showing the label chosen by Constants.LANG and an
 * icon picked by position. A tap records the position and a category type in ApplicationUtil and
 * hands the whole list and position to QuizUtils. It then opens CategorisedQuizTabbedActivity when
 * a login record exists, LoginActivity when none does, or a no-internet toast. Rows 0 and 1 take
 * their category key from the SubCategory list and the others from the QuizDetails label, so the
 * SubCategory list needs at least two entries before either of the first two rows is tapped.
 */
package com.custom.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.custom.view.MyToast;
import com.db.LoginDBHelper;
import com.dto.QuizDetails;
import com.dto.SubCategory;
import com.facebook.FacebookSdk;
import com.landevia.zalrira.android.activity.CategorisedQuizTabbedActivity;
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity;
import com.landevia.zalrira.android.activity.R;
import com.utils.ApplicationUtil;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;
import com.utils.QuizUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that displays the quiz categories and opens the
 * selected category's quizzes.
 */
public class NewQuizRecyclerViewAdapter extends RecyclerView.Adapter<NewQuizRecyclerViewAdapter.ViewHolder> {
    private List<QuizDetails> arrQuizDetailsList = new ArrayList<>();
    private ArrayList<SubCategory> arrSubCatList = new ArrayList<>();
    private Context _context;

    private OnLoadMoreListener onLoadMoreListener;

    public NewQuizRecyclerViewAdapter(Context context, List<QuizDetails> arrQuizDetailsList,
                                      ArrayList<SubCategory> arrSubCatList) {
        this._context = context;
        this.arrSubCatList = arrSubCatList;
        this.arrQuizDetailsList = arrQuizDetailsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quiz_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The click listener captures the position of this bind, and every step of the handler uses
     * that value.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        setValue(holder, position);
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ApplicationUtil.setPosition(position);
                // Rows 0 and 1 read their key from arrSubCatList: key when LANG is 1, keyHn for
                // any other LANG.
                if (position == 0 || position == 1) {
                    if (Constants.LANG == 1) {
                        ApplicationUtil.setCat_Type(arrSubCatList.get(position).key);
                    } else {
                        ApplicationUtil.setCat_Type(arrSubCatList.get(position).keyHn);
                    }
                } else {
                    if (Constants.LANG == 1) {
                        ApplicationUtil.setCat_Type(arrQuizDetailsList.get(position).getLabel_en());
                    } else {
                        ApplicationUtil.setCat_Type(arrQuizDetailsList.get(position).getLabel_en());
                    }
                }

                System.out.println("...... category type = " + ApplicationUtil.getCat_Type());
                // Runs before the branch below, so QuizUtils gets the list and position even when
                // only the toast is shown.
                QuizUtils.setQuizDataGroup(arrQuizDetailsList, position);
                // Three cases. First: the "offline1" preference is off and a connection exists.
                // Second: the preference is on, whatever the connection. Third: neither holds, and
                // the toast is shown. In the first two cases a non-zero LoginDBHelper count opens
                // the quiz tabs with the position extra, and a zero count opens login instead.
                // Example: "offline1" on with no connection still reaches the quiz tabs.
                if(!Helper.getBooleanValueFromPrefs(_context, "offline1") && ApplicationUtil.isConnected( _context)){
                    if(LoginDBHelper.getCount(_context) != 0){
                        Intent intent = new Intent(_context, CategorisedQuizTabbedActivity.class);
                        intent.putExtra("position", position);
                        _context.startActivity(intent);
                    }else{
                        _context.startActivity(new Intent(_context, LoginActivity.class));
                    }
                }else if(Helper.getBooleanValueFromPrefs(_context, "offline1")){
                    if(LoginDBHelper.getCount(_context) != 0){
                        Intent intent = new Intent(_context, CategorisedQuizTabbedActivity.class);
                        intent.putExtra("position", position);
                        _context.startActivity(intent);
                    }else{
                        _context.startActivity(new Intent(_context, LoginActivity.class));
                    }
                }else{
                    // The toast uses the application context from FacebookSdk, while the message
                    // text is read through this adapter's context.
                    MyToast.getToast(FacebookSdk.getApplicationContext(), _context.getResources().getString(R.string.no_internet));
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // Zero rows when the context is null or the quiz list is empty.
        if (_context != null && arrQuizDetailsList.size() != 0) {
            return arrQuizDetailsList.size();
        } else
            return 0;
    }

    /**
     * mView keeps the row root so the whole row takes the click set in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView quiz_cat;
        public final TextView quiz_info;
        public final TextView highest_score;
        public final View mView;
        public final ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            quiz_cat = (TextView) view.findViewById(R.id.quiz_cat);
            quiz_info = (TextView) view.findViewById(R.id.quiz_info);
            highest_score = (TextView) view.findViewById(R.id.highest_score);
            imageView = (ImageView) view.findViewById(R.id.quizImage);
        }
    }

    /**
     * Sets the label only for LANG 1 or 2; any other value leaves the recycled text unchanged.
     * Rows 0 and 1 get their own icons, then even positions from 2 share one icon and odd
     * positions another. For example, 2 and 4 match, and so do 3 and 5.
     */
    private void setValue(ViewHolder holder, int position) {
        switch (Constants.LANG) {
            case 1:
                holder.quiz_cat.setText(arrQuizDetailsList.get(position).getLabel_en());
                break;

            case 2:
                holder.quiz_cat.setText(arrQuizDetailsList.get(position).getLabel_hn());
                break;
        }
        if (position == 0) {
            holder.imageView.setImageResource(R.mipmap.ca_icon);
        } else if (position == 1) {
            holder.imageView.setImageResource(R.mipmap.gk_quiz_icon);
        } else if (position % 2 == 0) {
            holder.imageView.setImageResource(R.mipmap.clerkexam_icon);
        } else {
            holder.imageView.setImageResource(R.mipmap.ibps_icon);
        }
    }

    /**
     * Stores the listener given by the caller.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
