/*
 * Binds one mixed list of objects to a RecyclerView, choosing between two row kinds with a type
 * test: TrendingDoc items get the article row and every other item gets the ad container. The
 * adapter keeps a reference to the caller's list and reads it on each bind, so changes the screens
 * make to it show once they notify the adapter. The constructor hooks a scroll listener that asks
 * for more items once per list size. A tap builds an articles-only list, together with the tapped
 * article's index in it, before starting the detail screen.
 */
package com.custom.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.dto.AdSection;
import com.dto.AdSectionMediumRectangle;
import com.dto.TrendingDoc;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.TrendingDetailActivity;
import com.landevia.zalrira.android.activity.utility.Helper;
import com.network.VolleySingleton;
import com.utils.DetailPageList;

import java.util.ArrayList;
import java.util.List;

/**
 * List of the trending articles (DetailsActivity, ReadMoreListinActivity): a TrendingDoc row shows
 * title, time, summary and image and opens TrendingDetailActivity on the tapped article; the ad
 * items the screens put between them (AdSection, AdSectionMediumRectangle) show their ad, other
 * items (FaceBookNative) an empty row. onLoadMoreListener, when given, is called each time the end
 * of a grown list comes into view.
 */
public class TrendingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_LIST_ITEM = 0;
    /**
     * Any item that is not a TrendingDoc, known ad type or not, gets this view type.
     */
    private final int VIEW_LIST_ADS = 1;

    private List<Object> mNewsList;
    Activity context;
    OnLoadMoreListener onLoadMoreListener;
    String categoryName;
    ImageLoader imageLoader;
    /**
     * Starts at -1, so the first time the end is reached the listener fires. Afterwards it fires
     * again only once the item count has changed: with 20 items, showing position 19 fires and
     * stores 20, and further scrolling does nothing until the list grows to, say, 30 and position
     * 29 comes into view.
     */
    private int countAtLastLoad = -1;

    public TrendingListAdapter(List<Object> list, Activity context, RecyclerView recyclerView,
                               OnLoadMoreListener onLoadMoreListener, String categoryName) {
        this.mNewsList = list;
        this.context = context;
        this.onLoadMoreListener = onLoadMoreListener;
        this.categoryName = categoryName;
        this.imageLoader = VolleySingleton.getInstance(context).getImageLoader();
        // The listener is attached only for a LinearLayoutManager or one of its subclasses; with
        // any other layout manager, load-more is never triggered.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int total = linearLayoutManager.getItemCount();
                    // The field is read on each scroll, so a null listener turns load-more off.
                    if (TrendingListAdapter.this.onLoadMoreListener != null && total != countAtLastLoad
                            && linearLayoutManager.findLastVisibleItemPosition() >= total - 1) {
                        countAtLastLoad = total;
                        TrendingListAdapter.this.onLoadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mNewsList.get(position) instanceof TrendingDoc ? VIEW_LIST_ITEM : VIEW_LIST_ADS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_LIST_ITEM) {
            return new ViewHolderRow(inflater.inflate(R.layout.news_list_row, parent, false));
        }
        return new ViewHolderAds(inflater.inflate(R.layout.medium_rectangle_ads_container, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        Object item = mNewsList.get(position);
        if (viewHolder instanceof ViewHolderRow) {
            ViewHolderRow row = (ViewHolderRow) viewHolder;
            TrendingDoc doc = (TrendingDoc) item;
            row.title.setText(doc.title);
            // A null or empty date shows as blank text instead of being handed to
            // Helper.convertDate.
            row.newsTime.setText(doc.publish_date == null || doc.publish_date.equals("") ? "" : Helper.convertDate(doc.publish_date));
            row.summaryText.setText(doc.summary == null ? "" : Html.fromHtml(doc.summary));
            if (doc.thumbnail_path != null && !doc.thumbnail_path.equals("")) {
                // The same drawable is passed as the loading and the error image. Because holders
                // are recycled, the else branch resets the image so a previous article's picture
                // does not stay.
                imageLoader.get(doc.thumbnail_path, ImageLoader.getImageListener(row.newsImage, R.drawable.jagranjosh_logo, R.drawable.jagranjosh_logo));
            } else {
                row.newsImage.setImageResource(R.drawable.jagranjosh_logo);
            }
            row.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the adapter position captured when this row was bound.
                    openDetail(position);
                }
            });
        } else {
            LinearLayout container = ((ViewHolderAds) viewHolder).mAdsContainer;
            // A recycled holder may still hold the previous ad's views, so the container is
            // emptied before the new ad is added.
            container.removeAllViews();
            if (item instanceof AdSectionMediumRectangle) {
                container.setVisibility(View.VISIBLE);
                Helper.showAds300x250(context, container, ((AdSectionMediumRectangle) item).getAdCode(), null);
            } else if (item instanceof AdSection) {
                container.setVisibility(View.VISIBLE);
                Helper.showAdsNative(context, container, ((AdSection) item).getAdUnit());
            } else {
                // Items of any other type get a hidden, empty container.
                container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hands the trending articles (without the ad items) to TrendingDetailActivity through
     * DetailPageList, opened at the tapped one.
     */
    private void openDetail(int position) {
        ArrayList<TrendingDoc> docs = new ArrayList<>();
        int clickPosition = 0;
        // clickPosition counts the articles before the tapped position. For [Doc, Ad, Doc, Doc],
        // tapping position 3 gives docs of size 3 and clickPosition 2, the tapped article's index
        // in docs.
        for (int i = 0; i < mNewsList.size(); i++) {
            if (mNewsList.get(i) instanceof TrendingDoc) {
                docs.add((TrendingDoc) mNewsList.get(i));
                if (i < position) {
                    clickPosition++;
                }
            }
        }
        // The list travels through the DetailPageList singleton rather than the Intent; only the
        // index goes into the extras.
        DetailPageList.getInstance().setTrendingDocs(docs);
        Intent intent = new Intent(context, TrendingDetailActivity.class);
        intent.putExtra("clickPostion", clickPosition);
        // If TrendingDetailActivity is already in the back stack, the activities above it are
        // closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so get is never called on it.
        return mNewsList != null ? mNewsList.size() : 0;
    }

    class ViewHolderRow extends RecyclerView.ViewHolder {
        TextView title;
        TextView newsTime;
        TextView summaryText;
        ImageView newsImage;

        ViewHolderRow(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            newsTime = (TextView) view.findViewById(R.id.news_time);
            summaryText = (TextView) view.findViewById(R.id.content_summary);
            newsImage = (ImageView) view.findViewById(R.id.im_news_list_image);
            // The article row layout's seeMore and videoIcon views are hidden for every trending
            // row.
            view.findViewById(R.id.seeMore).setVisibility(View.GONE);
            view.findViewById(R.id.videoIcon).setVisibility(View.GONE);
        }
    }

    class ViewHolderAds extends RecyclerView.ViewHolder {
        LinearLayout mAdsContainer;

        ViewHolderAds(View view) {
            super(view);
            // The inflated root view itself is cast to the LinearLayout that holds the ads.
            mAdsContainer = (LinearLayout) view;
        }
    }
}
