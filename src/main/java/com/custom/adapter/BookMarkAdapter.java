/*
 * Shows bookmarked news docs as card rows in a RecyclerView, each with a thumbnail, title, date,
 * video badge and a selection checkbox. Binding reads each doc's read flag through DBAdapter to
 * choose between bold-on-white and normal-on-grey styling. A checkbox click writes "y" or "n"
 * keyed by the doc title. Tapping a card marks it read, hands the whole list to the DetailPageList
 * singleton and opens NewsDetailsActivity at the tapped index. A scroll listener asks an
 * OnLoadMoreListener for more rows near the end, and the owner must call setLoaded after appending
 * them before another request can fire.
 */
package com.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.db.DBAdapter;
import com.landevia.zalrira.android.activity.data.model.feed.Doc;
import com.dto.SubCategory;
import com.facebook.ads.NativeAd;
import com.landevia.zalrira.android.activity.BookMarkActivity;
import com.landevia.zalrira.android.activity.NewsDetailsActivity;
import com.landevia.zalrira.android.activity.R;
import com.network.VolleySingleton;
import com.utils.DetailPageList;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;
import java.util.List;

public class BookMarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Boolean ProgressFlag = false;
    Boolean isMoreDataAvailable = true;
    NativeAd nativeAd;
    /**
     * Set on every bind to the position just bound, so it holds the most recently bound row, which
     * is not necessarily a visible or tapped one.
     */
    public int itemPostion;
    Context context;
    /**
     * Opened and closed around every query or update in this class, with close in a finally block
     * so a lock exception still releases it.
     */
    DBAdapter dbAdapter;

    // OnLoadMore listener interface
    OnLoadMoreListener onLoadMoreListener;

    /**
     * Backing rows; getItemCount reports 0 when this is null, and binding indexes it directly by
     * adapter position.
     */
    private List<Doc> mNewsList;

    private int lastVisibleItem;
    private int totalItemCount;
    private boolean loading = false;  //Flag to disable the load more
    //The minimum  number of item after the last load item will trigger the loading of more elements

    //set the vissible threshhold when touches 5 last element
    private int visibleThreshold = 5;

    ImageLoader imageLoader = null;


    RecyclerView mRecylerView;

    /**
     * Scroll paging is wired only when the RecyclerView already has a LinearLayoutManager at
     * construction; with any other or no layout manager no listener is added, so onLoadMore never
     * fires from here. Click handlers cast the context to Activity, and unchecking a row casts it
     * to BookMarkActivity, so it must be one.
     */
    public BookMarkAdapter(ArrayList<Doc> mNewsList, Context context, final RecyclerView recylerView) {
        this.mNewsList = mNewsList;
        this.context = context;
        mRecylerView = recylerView;
        dbAdapter = new DBAdapter(context);
        imageLoader = VolleySingleton.getInstance(context).getImageLoader();
        if (recylerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recylerView.getLayoutManager();

            recylerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Both values are reread on every scroll event, so they include rows appended
                    // since the previous event.
                    totalItemCount = linearLayoutManager.getItemCount(); //total number of all items
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();  // the last inflated layout position

                    // Triggers when the last visible row is within visibleThreshold of the end.
                    // For example, 20 items with row 15 last visible gives 20 <= 15 + 5, so it
                    // fires. loading is set after the call, so later scroll events stay silent
                    // until the owner calls setLoaded once the next page is appended.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                            loading = true;
                        } else {
                            Log.e("GET ", "onLoadMoreListener null");
                        }
                    } else {
                        Log.e("GET ", "else");
                    }

                }
            });
        }

    }

    /**
     * Re-arms the load-more trigger; until this is called after a load, the scroll listener will
     * not request another page.
     */
    public void setLoaded() {
        loading = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType always returns 0, so only this branch runs; any other type would leave
        // the holder null.
        if (viewType == 0) {
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmark_row, parent, false);
            viewHolder = new ViewHolderRow(itemLayoutView);

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        itemPostion = position;
        if (holder instanceof ViewHolderRow) {
            final ViewHolderRow movieControllerView = (ViewHolderRow) holder;
            // The checkbox click handler reads the row index back from this tag to find which
            // doc's title to update.
            movieControllerView.checkBox.setTag(position);

            final Doc movie = mNewsList.get(position);
            // Without a PATH the logo is set directly; with one, Volley shows the logo as the
            // default and on error until the image arrives.
            if (movie.PATH != null) {
                imageLoader.get(movie.PATH, ImageLoader.getImageListener(movieControllerView.mNewsImage, R.drawable.jagranjosh_logo, R.drawable.jagranjosh_logo));
            } else {
                movieControllerView.mNewsImage.setImageResource(R.drawable.jagranjosh_logo);
            }

            // The video badge appears only for a non-null, non-empty YOUTUBE_VIDEO_ID.
            if (movie.YOUTUBE_VIDEO_ID != null) {
                if (!movie.YOUTUBE_VIDEO_ID.equals("")) {
                    movieControllerView.videoIcon.setVisibility(View.VISIBLE);
                } else {
                    movieControllerView.videoIcon.setVisibility(View.GONE);
                }
            } else {
                movieControllerView.videoIcon.setVisibility(View.GONE);

            }

            Helper.log("......title = " + movie.TITLE);
            movieControllerView.title.setText(movie.TITLE);
            // An empty PUBLISH_DATE clears news_Time.
            if (!movie.PUBLISH_DATE.equals("")) {
                movieControllerView.news_Time.setText(Helper.convertDate(movie.PUBLISH_DATE));
            } else {
                movieControllerView.news_Time.setText("");
            }
            try {
                dbAdapter.open();
                String isread = dbAdapter.isRead(movie.ID);
                Helper.log("....isread = " + isread);
                // A read flag of "0" marks an unread bookmark, shown on white with bold title and
                // time; any other value gives the grey, normal-weight read style.
                if (isread.equals("0")) {
                    (((ViewHolderRow) holder)).cardView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    (((ViewHolderRow) holder)).title.setTypeface(null, Typeface.BOLD);
                    (((ViewHolderRow) holder)).news_Time.setTypeface(null, Typeface.BOLD);
                } else {
                    (((ViewHolderRow) holder)).cardView.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
                    (((ViewHolderRow) holder)).title.setTypeface(null, Typeface.NORMAL);
                    (((ViewHolderRow) holder)).news_Time.setTypeface(null, Typeface.NORMAL);
                }
                // An isDelete of "y" in any case shows the row as selected; any other non-null
                // value clears the checkbox.
                if (movie.isDelete != null) {
                    if (movie.isDelete.equalsIgnoreCase("y")) {
                        (((ViewHolderRow) holder)).checkBox.setChecked(true);
                    } else (((ViewHolderRow) holder)).checkBox.setChecked(false);
                }

            } catch (SQLiteDatabaseLockedException e) {
                // If the database is locked the row falls back to the grey read background,
                // leaving the fonts and checkbox as they were.
                e.printStackTrace();
                (((ViewHolderRow) holder)).cardView.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
            } finally {
                dbAdapter.close();
            }

            (((ViewHolderRow) holder)).checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index comes from the tag set at bind time; the title of that doc is then
                    // written as selected ("y") or unselected ("n").
                    int pos = (Integer) (((ViewHolderRow) holder)).checkBox.getTag();

                    if ((((ViewHolderRow) holder)).checkBox.isChecked()) {
                        updateY(mNewsList.get(pos).TITLE);

                    } else {
                        updateN(mNewsList.get(pos).TITLE);
                    }
                }
            });


            ((ViewHolderRow) holder).cardView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                dbAdapter.open();
                                // The row is restyled as read right away, before the detail screen
                                // opens, so it looks read immediately.
                                dbAdapter.markRead(movie);
                                (((ViewHolderRow) holder)).cardView.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
                                (((ViewHolderRow) holder)).title.setTypeface(null, Typeface.NORMAL);
                                (((ViewHolderRow) holder)).news_Time.setTypeface(null, Typeface.NORMAL);
                            } catch (SQLiteDatabaseLockedException e) {
                                e.printStackTrace();
                                (((ViewHolderRow) holder)).cardView.setBackgroundColor(context.getResources().getColor(R.color.light_grey));

                            } finally {
                                dbAdapter.close();
                            }

                            // clickPosition counts entries before the tapped position that pass
                            // the instanceof check, which excludes nulls; tapping position 3 in a
                            // list with no nulls gives 3, so the detail screen opens on the same
                            // doc within docs.
                            ArrayList<Doc> docs = new ArrayList<Doc>();
                            int clickPosition = 0;
                            for (int i = 0; i < mNewsList.size(); i++) {
                                if (mNewsList.get(i) instanceof Doc) {
                                    docs.add(mNewsList.get(i));
                                    if (i < position)
                                        clickPosition++;
                                }
                            }

                            // A fixed category is passed so the detail screen receives type and
                            // contentType "bookmark" with English and Hindi names.
                            SubCategory subCategoryItem = new SubCategory();
                            subCategoryItem.categoryNameEn = "Book Mark";
                            subCategoryItem.categoryName = "बुकमार्क";
                            subCategoryItem.type = "bookmark";
                            subCategoryItem.contentType = "bookmark";

                            Intent intent = new Intent(view.getContext(), NewsDetailsActivity.class);
                            // The list travels through the DetailPageList singleton rather than
                            // the intent and is set before startActivity; only the index and
                            // category ride as extras.
                            DetailPageList.getInstance().setDocs(docs);
                            intent.putExtra("clickPostion", clickPosition);
                            intent.putExtra("subcategory", subCategoryItem);
                            // Any activities above an existing NewsDetailsActivity in the task are
                            // closed instead of another copy being stacked on top.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            Activity mActivity = (Activity) context;
                            mActivity.startActivity(intent);
                            mActivity.overridePendingTransition(R.anim.enter_in_right, R.anim.leave_out_left);

                            // Only requests a garbage collection after launch; the runtime may
                            // ignore it.
                            System.gc();
                            Runtime.getRuntime().gc();
                        }
                    }
            );

        }

    }


    @Override
    public int getItemCount() {
        // A null list yields 0, so the RecyclerView shows no rows instead of failing.
        if (mNewsList != null)
            return mNewsList.size();
        else
            return 0;
    }


    /**
     * Writes "n" for the doc with this title, then tells the hosting BookMarkActivity to drop it
     * from the selection; a locked database skips both, because the exception is thrown before
     * removeFromSelection runs.
     */
    void updateN(String title) {
        try {
            dbAdapter.open();
            dbAdapter.updateValue("n", title);
            ((BookMarkActivity) context).removeFromSelection();

        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        } finally {
            dbAdapter.close();
        }
    }

    /**
     * Writes "y" for the doc with this title; unlike updateN it does not notify the activity, and
     * a locked database leaves the value unchanged.
     */
    void updateY(String title) {
        try {
            dbAdapter.open();
            dbAdapter.updateValue("y", title);

        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        } finally {
            dbAdapter.close();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    /**
     * Holds the views of one bookmark_row, looked up once at creation so binding does not search
     * the layout again.
     */
    class ViewHolderRow extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView news_Time;
        public ImageView mNewsImage;
        public ImageView videoIcon;
        public CardView cardView;
        public CheckBox checkBox;


        // Controller View in constructor for ViewHolder Row
        public ViewHolderRow(View itemLayoutView) {
            super(itemLayoutView);
            title = (TextView) itemLayoutView.findViewById(com.facebook.R.id.title);
            news_Time = (TextView) itemLayoutView.findViewById(R.id.news_time);
            mNewsImage = (ImageView) itemLayoutView.findViewById(R.id.im_news_list_image);
            cardView = (CardView) itemLayoutView.findViewById(R.id.articleCard);
            checkBox = (CheckBox) itemLayoutView.findViewById(R.id.checkBox);
            videoIcon = (ImageView) itemLayoutView.findViewById(R.id.videoIcon);
        }
    }

}
