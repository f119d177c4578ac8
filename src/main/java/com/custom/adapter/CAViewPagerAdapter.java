/*
 * Pages through a list of docs in a ViewPager, each page showing the title, a Picasso-loaded image
 * and a video badge. A tap opens ActivityShowVideo with the YouTube id when the doc has one.
 * Otherwise it puts the whole list into the DetailPageList singleton and opens NewsDetailsActivity
 * at the tapped index, with the category given to the constructor. Each page view created in
 * instantiateItem is its own key object, which isViewFromObject compares by identity and
 * destroyItem removes.
 */
package com.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.landevia.zalrira.android.activity.data.model.feed.Doc;
import com.dto.SubCategory;
import com.landevia.zalrira.android.activity.ui.activity.ActivityShowVideo;
import com.landevia.zalrira.android.activity.NewsDetailsActivity;
import com.landevia.zalrira.android.activity.R;
import com.squareup.picasso.Picasso;
import com.utils.DetailPageList;

import java.util.ArrayList;
import java.util.List;

public class CAViewPagerAdapter extends PagerAdapter {

    Context mContext;
    List<Doc> docsArrayList;
    SubCategory subCategory;

    /**
     * The context must be an Activity, because the page click handler casts it to start the next
     * screen.
     */
    public CAViewPagerAdapter(Context context, List<Doc> docsArrayList, SubCategory subCategory) {
        mContext = context;
        this.docsArrayList = docsArrayList;
        this.subCategory = subCategory;
    }

    @Override
    public int getCount() {
        return docsArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough; the cast requires the ca_pager root to be a LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.ca_pager, container, false);

        TextView titleTv = (TextView) view.findViewById(R.id.tv_title);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_video);
        ImageView videoIcon = (ImageView) view.findViewById(R.id.videoIcon);

        titleTv.setText(docsArrayList.get(position).TITLE);

        String url = docsArrayList.get(position).PATH;
        // A null, empty or whitespace-only URL shows the logo directly; otherwise Picasso shows
        // default_img while loading and the logo if loading fails.
        if (url != null && !url.trim().equalsIgnoreCase("")) {
            Picasso.get().load(url).placeholder(mContext.getResources().getDrawable(R.mipmap.default_img)).error(mContext.getResources().getDrawable(R.drawable.jagranjosh_logo)).into(imageView);
        } else {
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.jagranjosh_logo));
        }

        if (docsArrayList.get(position).YOUTUBE_VIDEO_ID != null) {
            if (!docsArrayList.get(position).YOUTUBE_VIDEO_ID.equals("")) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
        } else {
            videoIcon.setVisibility(View.GONE);

        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent;
                // A non-empty video id takes priority: the doc goes to the video screen with the
                // id under "data", and the list is not handed over.
                if (docsArrayList.get(position).YOUTUBE_VIDEO_ID != null && !docsArrayList.get(position).YOUTUBE_VIDEO_ID.equals("")) {
                    intent = new Intent(v.getContext(), ActivityShowVideo.class);
                    intent.putExtra("data", docsArrayList.get(position).YOUTUBE_VIDEO_ID);
                } else {
                    // clickPosition counts non-null entries before the tapped page, so with no
                    // nulls, tapping page 2 gives 2, the same doc's index in docs.
                    int clickPosition = 0;
                    ArrayList<Doc> docs = new ArrayList<Doc>();

                    for (int i = 0; i < docsArrayList.size(); i++) {
                        if (docsArrayList.get(i) instanceof Doc) {
                            docs.add(docsArrayList.get(i));
                            if (i < position)
                                clickPosition++;
                        }
                    }


                    intent = new Intent(v.getContext(), NewsDetailsActivity.class);
                    DetailPageList.getInstance().setDocs(docs);
                    intent.putExtra("clickPostion", clickPosition);
                    intent.putExtra("subcategory", subCategory);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }

                Activity mActivity = (Activity) mContext;
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.enter_in_right, R.anim.leave_out_left);

                System.gc();
                Runtime.getRuntime().gc();

            }
        });
        // The view is attached to the container before being returned as the key, as PagerAdapter
        // expects of instantiateItem.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((LinearLayout) object);
    }
}
