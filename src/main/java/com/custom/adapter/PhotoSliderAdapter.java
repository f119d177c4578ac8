/*
 * Shows one slider row per Doc in photoList, with the Doc's title and, when it has a PATH, an
 * image loaded through Picasso. Every position reports the same view type, so onCreateViewHolder
 * inflates news_slider_row each time, and ViewHolderRow looks up the row's views once per
 * inflation. The item count is read straight from photoList, so that list must be non-null before
 * the RecyclerView asks for it.
 */
package com.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.landevia.zalrira.android.activity.data.model.feed.Doc;
import com.landevia.zalrira.android.activity.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PhotoSliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Doc> photoList;
    private List<Object> mNewsList;
    private final int VIEW_SLIDER = 1;

    private int mPostion;
    Context mContext;
    private String mCategoryName;

    public PhotoSliderAdapter(ArrayList<Doc> photoList, Context context, int position, List<Object> mLisdocs, String catname) {
        this.photoList = photoList;
        mNewsList = mLisdocs;
        mContext = context;
        mPostion = position;
        mCategoryName = catname;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any other view type would return a null holder, but getItemViewType only ever returns
        // VIEW_SLIDER, so this branch always runs.
        if (viewType == VIEW_SLIDER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_slider_row, parent, false);
            holder=new ViewHolderRow(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderRow) {
            // The position indexes photoList directly, so the list must not shrink without the
            // adapter being notified.
            final Doc doc = photoList.get(position);


            ViewHolderRow viewHolderRow = (ViewHolderRow) holder;

            viewHolderRow.tvNewsTitle.setText(doc.TITLE);

            // TextUtils.isEmpty treats null and "" alike, so a Doc with neither starts no Picasso
            // load.
            if (!TextUtils.isEmpty(doc.PATH)) {
                String imgUrl=doc.PATH;
                Picasso.get().load(imgUrl).into(viewHolderRow.imNewsImage);
            }

            viewHolderRow.imNewsImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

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


    public class ViewHolderRow extends RecyclerView.ViewHolder {

        public TextView news_Time;
        public TextView tvNewsTitle;
        public ImageView imNewsImage;
        public CardView mCardView;
        public ViewHolderRow(View view) {
            super(view);
            // Views are found once here and reused on every bind of this recycled row.
            tvNewsTitle = (TextView) view.findViewById(R.id.news_slider_label);
            imNewsImage = (ImageView) view.findViewById(R.id.im_news_slider_image);
            mCardView = (CardView) view.findViewById(R.id.articleCard);
        }

    }
}
