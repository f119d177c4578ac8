/*
 * Fills a RecyclerView with video cards built from a list of Doc items. Each card shows the item's
 * title and a YouTube thumbnail loaded from its video id. Tapping the image starts
 * ActivityShowVideo with that id as the "data" extra. There is a single view type, so every row is
 * inflated from news_slider_row and bound from photoList by position.
 */
package com.custom.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.landevia.zalrira.android.activity.data.model.feed.Doc;
import com.landevia.zalrira.android.activity.ui.activity.ActivityShowVideo;
import com.landevia.zalrira.android.activity.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class VideoSliderAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Doc> photoList;
    /**
     * This is the only view type. onCreateViewHolder returns a holder only for this value, and
     * getItemViewType returns nothing else.
     */
    private final int VIEW_SLIDER = 1;
    Context mContext;
    private int mPostion;
    private List<Object> mNewsList;
    private String mCategoryName;

    public VideoSliderAdapter(ArrayList<Doc> photoList, Context mContext, int mPostion, List<Object> mNewsList, String mCategoryName) {
        this.photoList = photoList;
        this.mNewsList = mNewsList;
        this.mContext = mContext;
        this.mPostion = mPostion;
        this.mCategoryName = mCategoryName;

    }

    /**
     * Looks up the title, thumbnail and card views once for each inflated row.
     */
    public class ViewHolderRow extends RecyclerView.ViewHolder {

        public TextView tvNewsTitle, news_Time;
        public ImageView imNewsImage;
        public CardView mCardView;

        public ViewHolderRow(View view) {
            super(view);
            tvNewsTitle = (TextView) view.findViewById(R.id.news_slider_label);
            imNewsImage = (ImageView) view.findViewById(R.id.im_news_slider_image);
            mCardView = (CardView) view.findViewById(R.id.articleCard);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vHolder = null;

        if (viewType == VIEW_SLIDER) {
            // The row is inflated with attachToRoot false so that the RecyclerView attaches it
            // itself, while the parent's layout params still apply.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_slider_row, parent, false);
            vHolder = new ViewHolderRow(view);
        }
        return vHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderRow) {
            // The Doc is captured as final so that the click listener below opens the video of the
            // item bound at this moment.
            final Doc photoSlide = photoList.get(position);
            ViewHolderRow mViewHolder = (ViewHolderRow) holder;
            mViewHolder.tvNewsTitle.setText(photoSlide.TITLE);

            // An item without a video id skips the thumbnail load and clears any image the
            // reused view already shows.
            if (!TextUtils.isEmpty(photoSlide.YOUTUBE_VIDEO_ID)) {

                // The thumbnail address is the YouTube image path with the video id placed just
                // before the 0.jpg file name.
                String imgUrl = "https://img.youtube.com/vi/"+photoSlide.YOUTUBE_VIDEO_ID+"/0.jpg";
                Picasso.get().load(imgUrl).into(mViewHolder.imNewsImage);
            } else {
                Picasso.get().cancelRequest(mViewHolder.imNewsImage);
                mViewHolder.imNewsImage.setImageDrawable(null);
            }

            // Each bind sets a new listener that replaces the earlier one, so a reused view opens
            // the video of its current item.
            mViewHolder.imNewsImage.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityShowVideo.class);
                    intent.putExtra("data",photoSlide.YOUTUBE_VIDEO_ID);
                    mContext.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return photoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_SLIDER;
    }

}
