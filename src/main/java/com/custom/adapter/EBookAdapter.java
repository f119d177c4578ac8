/*
 * Shows a list of e-books in a RecyclerView. Each row has a cover image loaded through Volley, a
 * name, a description, the list price struck through and the special price. onCreateViewHolder
 * creates the rows and caches their views in the inner ViewHolder, and onBindViewHolder fills them
 * from the list passed to the constructor.
 */
package com.custom.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.landevia.zalrira.android.activity.data.model.Ebook;
import com.landevia.zalrira.android.activity.R;
import com.network.VolleySingleton;

import java.util.ArrayList;

public class EBookAdapter extends RecyclerView.Adapter<EBookAdapter.ViewHolder> {

    ImageLoader imageLoader = null;
    Context mContext;
    private ArrayList<Ebook> m_ebookArrayList;

    private OnLoadMoreListener onLoadMoreListener;

    public EBookAdapter(Context mContext, ArrayList<Ebook> mebookArrayList) {
        this.mContext = mContext;
        this.m_ebookArrayList = mebookArrayList;
        // The shared ImageLoader from VolleySingleton fetches and caches the covers set in
        // onBindViewHolder.
        imageLoader = VolleySingleton.getInstance(this.mContext).getImageLoader();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.ebook_list_item, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Ebook ebook = m_ebookArrayList.get(position);
        // NetworkImageView loads the cover URL through the shared loader.
        holder.img_ebook.setImageUrl(ebook.getImage(), imageLoader);
        holder.txt_ebook_name.setText(ebook.getName());
        holder.txt_short_desc.setText(ebook.getDescription());
        holder.txt_price.setTextSize(12f);
        holder.txt_price.setText("Rs. " + ebook.getPrice());
        // The strike-through flag is OR-ed into the existing flags, keeping any others; every row
        // sets it, so recycled rows stay consistent. For a price of 250 the row shows "Rs. 250"
        // struck through, next to the special price in the same format.
        holder.txt_price.setPaintFlags(holder.txt_price.getPaintFlags()
                | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.txt_price.setTextColor(ContextCompat.getColor(mContext, R.color.ansWrong));
        holder.txt_spl_price.setText("Rs. " + ebook.getSpl_price());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is the row count.
        return m_ebookArrayList.size();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final NetworkImageView img_ebook;
        public final TextView txt_ebook_name;
        public final TextView txt_short_desc;
        public final TextView txt_price;
        public final TextView txt_spl_price;

        /**
         * Each view is looked up once here, so binding does not search the layout again.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_ebook = (NetworkImageView) view.findViewById(R.id.img_ebook);
            txt_ebook_name = (TextView) view.findViewById(R.id.txt_ebook_name);
            txt_short_desc = (TextView) view.findViewById(R.id.txt_short_desc);
            txt_price = (TextView) view.findViewById(R.id.txt_price);
            txt_spl_price = (TextView) view.findViewById(R.id.txt_spl_price);
        }

    }

}
