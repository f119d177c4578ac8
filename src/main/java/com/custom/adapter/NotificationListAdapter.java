/*
 * Shows notification entries as cards with title, type label and creation date, and opens a
 * matching screen on tap. The tap opens ActivityShowVideo when the type equals "video" in any
 * case. Otherwise it opens QuizNotifyActivity when the cleaned category contains "Quiz", and
 * NotificationArticleDetail if not. Category, title and article id go along as extras. The context
 * must be an AppCompatActivity for a tap to start anything.
 */
package com.custom.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.landevia.zalrira.android.activity.data.model.NotificationFeed;
import com.landevia.zalrira.android.activity.ui.activity.ActivityShowVideo;
import com.landevia.zalrira.android.activity.NotificationArticleDetail;
import com.landevia.zalrira.android.activity.QuizNotifyActivity;
import com.landevia.zalrira.android.activity.R;
import com.network.VolleySingleton;

import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ImageLoader imageLoader = null;
    Context context;
    /**
     * Held by reference; rows are read straight from it by position.
     */
    private List<NotificationFeed.NotificationData> mNewsList;
    RecyclerView mRecylerView;

    class ViewHolderRow extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView news_Time;
        public CardView cardView;
        public TextView tvCategory_notify;


        public ViewHolderRow(View view) {
            super(view);

            this.title = (TextView) view.findViewById(R.id.title_notify);

            this.news_Time = (TextView) view.findViewById(R.id.news_time_notify);
            this.cardView = (CardView) view.findViewById(R.id.articleCard_notify);

            tvCategory_notify= (TextView) view.findViewById(R.id.tvCategory_notify);

        }
    }

    public NotificationListAdapter(List<NotificationFeed.NotificationData> list, Context context, RecyclerView recyclerView) {
        this.mNewsList = list;
        this.context = context;
        this.mRecylerView = recyclerView;
        this.imageLoader = VolleySingleton.getInstance( context).getImageLoader();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolderRow(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notiification_feed, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {

        try {

                    // onCreateViewHolder only creates ViewHolderRow, so this check passes for
                    // every holder from this adapter.
                    if ((viewHolder instanceof NotificationListAdapter.ViewHolderRow)) {

                        final NotificationFeed.NotificationData notifyData = mNewsList.get(i);

                        ((ViewHolderRow) viewHolder).cardView.setBackgroundColor(this.context.getResources().getColor(R.color.white));
                        ((ViewHolderRow) viewHolder).title.setTypeface(null, Typeface.NORMAL);
                        ((ViewHolderRow) viewHolder).title.setTextColor(this.context.getResources().getColor(R.color.black));
                        ((ViewHolderRow) viewHolder).news_Time.setTypeface(null, Typeface.NORMAL);
                        ((ViewHolderRow) viewHolder).title.setText(notifyData.getNewstitle());
                        ((ViewHolderRow) viewHolder).tvCategory_notify.setText(notifyData.getType());

                        // getCreatedDate must not be null. A non-empty date shows only the text
                        // before the first "IST": "abc IST xyz" gives "abc ". A date of exactly
                        // "IST" splits into an empty array, and the index then throws into the
                        // outer catch.
                        if (!notifyData.getCreatedDate().equals("")) {
                            ((ViewHolderRow) viewHolder).news_Time.setText(notifyData.getCreatedDate().split("IST")[0]);
                        } else {
                            ((ViewHolderRow) viewHolder).news_Time.setText("");
                        }

                        ((ViewHolderRow) viewHolder).cardView.setOnClickListener(new View.OnClickListener() {
                            // Every exception in the handler is swallowed without logging,
                            // including a failed cast of the context, so a failing tap simply does
                            // nothing.
                            public void onClick(View view) {
                                try{

                                    Intent intent;

                                    String category = "";
                                    // Drops square brackets and trims, so "[Quiz, GK]" becomes
                                    // "Quiz, GK" and passes the case-sensitive "Quiz" check below.
                                    // A null category stays empty and leads to the article screen
                                    // unless the type is video.
                                    if (notifyData.getCategory()!=null)
                                    category = notifyData.getCategory().replace("[","").replace("]","").trim();

                                    if (notifyData.getType().equalsIgnoreCase("video")) {
                                        intent = new Intent(view.getContext(), ActivityShowVideo.class);
                                    }
                                    else {
                                        if (category.contains("Quiz"))
                                            intent = new Intent(view.getContext(), QuizNotifyActivity.class);
                                        else
                                        intent = new Intent(view.getContext(), NotificationArticleDetail.class);
                                    }

                                    // The "type" extra carries the cleaned category, not
                                    // getType().
                                    intent.putExtra("type", category);

                                    intent.putExtra("title", notifyData.getNewstitle());
                                    intent.putExtra("data", notifyData.getArticleid());
                                    // Always false for taps from this list.
                                    intent.putExtra("coming_4m_notify", false);
                                    // The action is set to the current time in milliseconds, so
                                    // intents from separate taps differ under Intent.filterEquals,
                                    // which compares actions.
                                    intent.setAction(Long.toString(System.currentTimeMillis()));
                                    ((AppCompatActivity) context).startActivity(intent);
                                }catch (Exception ex){}
                            }
                        });

                    }

        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null list gives zero rows instead of throwing.
     */
    public int getItemCount() {
        if (this.mNewsList != null) {
            return this.mNewsList.size();
        }
        return 0;
    }
}
