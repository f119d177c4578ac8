/*
 * Shows notification entries in a RecyclerView, one row each with title, type label and a
 * shortened time. Rows are inflated from item_notiification_feed and filled in onBindViewHolder
 * from the list passed to the constructor, which is kept by reference. Tapping a row picks the
 * video, quiz or article screen from the entry's type and category and starts it with the entry's
 * title and article ID. The constructor's context is cast to AppCompatActivity when a row is
 * tapped, so it must be an activity for taps to open anything.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.data.model.NotificationFeed;
import com.landevia.zalrira.android.activity.ui.activity.ActivityShowVideo;
import com.landevia.zalrira.android.activity.ui.activity.NotificationArticleDetailActivity;
import com.landevia.zalrira.android.activity.ui.activity.QuizContentDetailActivity;

import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    public NotificationListAdapter(List<NotificationFeed.NotificationData> newsList, Context context, RecyclerView recyclerView) {
        this.mNewsList = newsList;
        this.context=context;
        this.mRecylerView = recyclerView;

    }

    /**
     * Used both to look up colours while binding and, cast to AppCompatActivity, to start the
     * detail screen on a tap.
     */
    Context context;
    private List<NotificationFeed.NotificationData> mNewsList;
    RecyclerView mRecylerView;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notiification_feed, parent, false);

        return new ViewHolderRow(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  int position) {


        // Any exception while binding, such as a null type or created date, is printed and leaves
        // the row partly filled instead of stopping the list.
        try {
            if (holder instanceof ViewHolderRow) {
                // The position indexes straight into the list, so the list must not shrink after
                // getItemCount reported its size without the adapter being told.
                final NotificationFeed.NotificationData notifyData = mNewsList.get(position);


                ((ViewHolderRow) holder).title.setTextColor(context.getResources().getColor(R.color.md_black_1000));
                ((ViewHolderRow) holder).title.setText(notifyData.getNewstitle());

                ((ViewHolderRow) holder).tvCategory_notify.setText(notifyData.getType());

                // Shows only the text before the first "IST": "12:30 IST" shows "12:30 ". An empty
                // date clears the text view.
                if (!notifyData.getCreatedDate().equals("")) {
                    ((ViewHolderRow) holder).news_Time.setText(notifyData.getCreatedDate().split("IST")[0]);
                } else {
                    ((ViewHolderRow) holder).news_Time.setText("");
                }

                ((ViewHolderRow) holder).cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any failure while building or starting the intent is caught and ignored,
                        // so a bad entry simply does nothing when tapped.
                        try {
                            Intent intent = null;
                            String gcmType = "";
                            // The category has its square brackets and outer spaces removed, e.g.
                            // "[Quiz] " becomes "Quiz". With no category, gcmType stays empty and
                            // the entry opens as an article unless its type is video.
                            if (notifyData.getCategory() != null) {
                                String category = notifyData.getCategory().replace("[", "").replace("]", "").trim();
                                gcmType = category;
                            }

                            // The type is checked before the category, so a video entry opens the
                            // video screen even if its category mentions Quiz. The Quiz test is
                            // case-sensitive and matches anywhere in the cleaned category.
                            if (notifyData.getType().equalsIgnoreCase("video")) {
                                intent = new Intent((v.getContext()), ActivityShowVideo.class);
                            } else {
                                if (gcmType.contains("Quiz")){
                                    intent = new Intent((v.getContext()), QuizContentDetailActivity.class);
                                }

                                else {  intent = new Intent((v.getContext()), NotificationArticleDetailActivity.class);
                                }

                            }

                            // Whichever screen is chosen gets the same four extras: the cleaned
                            // category, the title, the article ID under data, and coming_4m_notify
                            // set to false for opens from this list.
                            intent.putExtra("type", gcmType);
                            intent.putExtra("title", notifyData.getNewstitle());
                            intent.putExtra("data", notifyData.getArticleid());
                            intent.putExtra("coming_4m_notify", false);
                            // Uses the current time in milliseconds as the action, so each tap's
                            // intent carries a different action string.
                            intent.setAction(Long.toString(System.currentTimeMillis()));


                            ((AppCompatActivity) context).startActivity(intent);

                        }catch (Exception e){

                        }
                    }
                });

            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
       // A null list and an empty list both give zero rows.
       if (mNewsList != null && mNewsList.size() > 0 ) {
            return mNewsList.size();
        }
        else {
            return 0;
        }

    }

    /**
     * Holds the row's four views, looked up once when the row is created so that binding does not
     * search the view tree again.
     */
    class ViewHolderRow extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView news_Time;
        public TextView tvCategory_notify;
        public RelativeLayout cardView;

        public ViewHolderRow(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title_notify);
            news_Time = (TextView) view.findViewById(R.id.news_time_notify);
            cardView = (RelativeLayout) view.findViewById(R.id.articleCard_notify);
            tvCategory_notify = (TextView) view.findViewById(R.id.tvCategory_notify);
        }
    }


}
