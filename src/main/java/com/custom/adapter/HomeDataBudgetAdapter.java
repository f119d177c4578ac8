/*
 * Binds a list of article Doc entries to card rows in a RecyclerView and opens the article detail
 * screen on tap. Each bind fills a row's image, title, HTML summary and formatted date. A tap
 * collects the Doc entries into a new list and stores it in the DetailPageList singleton. It then
 * starts NewsDetailsActivity with the tapped article's index in that list and the SubCategory
 * given to the constructor. The context must be an Activity, because the click handler casts it to
 * start the screen and set the transition.
 */
package com.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.landevia.zalrira.android.activity.data.model.feed.Doc;
import com.dto.SubCategory;
import com.landevia.zalrira.android.activity.NewsDetailsActivity;
import com.landevia.zalrira.android.activity.R;
import com.network.VolleySingleton;
import com.utils.DetailPageList;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;
import java.util.List;

public class HomeDataBudgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Taken from VolleySingleton in the constructor and used by every bind to request the row
     * image.
     */
    ImageLoader imageLoader = null;
    Context context;
    /**
     * Held by reference, not copied. onBindViewHolder casts every entry it binds to Doc, while the
     * click handler skips entries that are not Doc when it builds the detail list.
     */
    private List<Object> mNewsList;
    RecyclerView mRecylerView;

    /**
     * Looks up the views of one inflated news_list_row once, so recycled rows are rebound without
     * repeating findViewById.
     */
    class ViewHolderRow extends RecyclerView.ViewHolder {
        public TextView what;
        public TextView when;
        public TextView who;
        public TextView title;
        public TextView news_Time;
        public ImageView mNewsImage;
        public CardView cardView;
        public ImageView videoIcon;
        public ImageView seeMoreBtn;
        public TextView summaryText;
        public LinearLayout containerSummary;

        public ViewHolderRow(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.title);
            this.news_Time = (TextView) view.findViewById(R.id.news_time);
            this.mNewsImage = (ImageView) view.findViewById(R.id.im_news_list_image);
            this.cardView = (CardView) view.findViewById(R.id.articleCard);
            this.seeMoreBtn = (ImageView) view.findViewById(R.id.seeMore);

            //getting reference for summary
            summaryText = (TextView) view.findViewById(R.id.content_summary);
            videoIcon = (ImageView) view.findViewById(R.id.videoIcon);
            containerSummary = (LinearLayout) view.findViewById(R.id.container_summary);

        }
    }

    /**
     * subCategory is passed on unchanged as the "subcategory" extra when a card is tapped.
     */
    public HomeDataBudgetAdapter(List<Object> list, Context context, RecyclerView recyclerView, SubCategory subCategory) {
        this.mNewsList = list;
        this.context = context;
        this.mRecylerView = recyclerView;
        this.subCategory = subCategory;
        this.imageLoader = VolleySingleton.getInstance( context).getImageLoader();
    }

    /**
     * Every position uses the same row layout. Inflating with attachToRoot false leaves adding the
     * row to RecyclerView.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolderRow(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_list_row, viewGroup, false));
    }
    SubCategory subCategory;
    /**
     * Any exception while binding is caught and printed, for example a non-Doc entry failing the
     * cast or a null PUBLISH_DATE. The holder then keeps whatever it showed from its earlier use,
     * partly overwritten.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {


        try {

                    // onCreateViewHolder only creates ViewHolderRow, so this check passes for
                    // every holder this adapter produces.
                    if ((viewHolder instanceof HomeDataBudgetAdapter.ViewHolderRow)) {
                        (( ViewHolderRow) viewHolder).seeMoreBtn.setVisibility( View.INVISIBLE);
                        // Throws ClassCastException for an entry that is not a Doc, which ends the
                        // bind through the outer catch.
                        final Doc article = (Doc) this.mNewsList.get(i);

                        //setting image from json content
                        if (article.PATH != null) {
                            // The logo shows while loading and on failure. With a null PATH no
                            // request is made and the image view shows the logo.
                            imageLoader.get(article.PATH, ImageLoader.getImageListener(((ViewHolderRow) viewHolder).mNewsImage, R.drawable.jagranjosh_logo, R.drawable.jagranjosh_logo));
                        } else {
                            ((ViewHolderRow) viewHolder).mNewsImage.setImageResource(R.drawable.jagranjosh_logo);
                        }

                        (( ViewHolderRow) viewHolder).cardView.setBackgroundColor( this.context.getResources().getColor(R.color.white));
                        (( ViewHolderRow) viewHolder).title.setTypeface(null, Typeface.BOLD);
                        (( ViewHolderRow) viewHolder).title.setTextColor( this.context.getResources().getColor(R.color.black));
                        (( ViewHolderRow) viewHolder).summaryText.setTextColor( this.context.getResources().getColor(R.color.black));
                        (( ViewHolderRow) viewHolder).news_Time.setTypeface(null, Typeface.NORMAL);
                        (( ViewHolderRow) viewHolder).title.setText(article.TITLE);
                        (( ViewHolderRow) viewHolder).containerSummary.setVisibility( View.VISIBLE);
                        (( ViewHolderRow) viewHolder).summaryText.setText(Html.fromHtml(article.SUMMARY));

                        // PUBLISH_DATE must not be null. An empty date clears the time text.
                        if (!article.PUBLISH_DATE.equals("")) {
                            (( ViewHolderRow) viewHolder).news_Time.setText(Helper.convertDate(article.PUBLISH_DATE));
                        } else {
                            (( ViewHolderRow) viewHolder).news_Time.setText("");
                        }

                        (( ViewHolderRow) viewHolder).cardView.setOnClickListener(new View.OnClickListener() {
                            // Rebuilds the Doc-only list on each tap and counts the Doc entries
                            // before position i, so the index points at the tapped article inside
                            // the filtered list. Example: for [Doc, other, Doc, Doc] and i = 3,
                            // docs gets 3 entries and clickedIndex ends at 2.
                            public void onClick(View view) {
                                ArrayList<Doc> docs = new ArrayList();
                                int clickedIndex = 0;
                                for (int index = 0; index < mNewsList.size(); index++) {
                                    if ((mNewsList.get(index) instanceof Doc)) {
                                        docs.add((Doc) mNewsList.get(index));
                                        if (index < i) {
                                            clickedIndex++;
                                        }
                                    }
                                }
                                Intent intent = new Intent(view.getContext(), NewsDetailsActivity.class);
                                // The key is spelled "clickPostion"; the receiving screen must
                                // read this exact key.
                                intent.putExtra("clickPostion",clickedIndex);
                                intent.putExtra("subcategory",subCategory);
                                // The article list is handed over through the singleton rather
                                // than the intent. NewsDetailPagerAdapter reads it back from
                                // there, so it has to be set before the detail screen builds its
                                // pages.
                                DetailPageList.getInstance().setDocs(docs);
                                // If NewsDetailsActivity is already in the task, the activities
                                // above it are cleared instead of another copy being stacked on
                                // top.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // Needs the adapter's context to be an Activity. Unlike the bind,
                                // this handler has no catch.
                                Activity activity = (Activity)context;
                                activity.startActivity(intent);
                                // Called right after startActivity so the enter and leave
                                // animations apply to this transition.
                                activity.overridePendingTransition(R.anim.enter_in_right, R.anim.leave_out_left);
                                System.gc();
                                Runtime.getRuntime().gc();
                            }
                        });



                    }
        }
         catch (Exception e) {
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
