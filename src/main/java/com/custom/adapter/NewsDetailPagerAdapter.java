/*
 * Pages through the article list held in the DetailPageList singleton and picks a fragment type
 * for each article. INDEXED_TYPE equal to "SLIDESHOW", ignoring case, gives a slideshow page. A
 * non-null, non-empty QUIZ_ID gives a quiz page. Anything else gives a plain detail page. Each
 * fragment receives its position plus the base URL, type and title, not the Doc itself. The list
 * must be set in the singleton before this pager is used.
 */
package com.custom.adapter;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.landevia.zalrira.android.activity.data.model.feed.Doc;
import com.landevia.zalrira.android.fragment.NewsDetailFragment;
import com.landevia.zalrira.android.fragment.NewsDetailSlideFragment;
import com.landevia.zalrira.android.fragment.QuizDetailFragment;
import com.utils.Constants;
import com.utils.DetailPageList;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;

public class NewsDetailPagerAdapter extends FragmentStatePagerAdapter {
    String baseUrl;
    Context context;

    boolean mConnectivityStatus;

    String title;
    String type;
    ArrayList<Doc> articleList;

    public NewsDetailPagerAdapter(FragmentManager fm, Context ctx, String baseurl, String Type, String Title) {
        super(fm);
        // Connectivity is read once, when the adapter is built.
        this.mConnectivityStatus = Helper.isConnected(ctx);
        this.context = ctx;
        this.baseUrl = baseurl;
        this.type = Type;
        this.title = Title;
        // getItem and getCount read the singleton again on each call rather than this field.
        this.articleList = DetailPageList.getInstance().getDocs();
    }


    @Override
    public Fragment getItem(int position) {

        // INDEXED_TYPE must not be null for any doc, or this comparison throws.
        if(DetailPageList.getInstance().getDocs().get(position).INDEXED_TYPE.equalsIgnoreCase("SLIDESHOW")){
            return NewsDetailSlideFragment.newInstance(position,baseUrl,type,title);
        }else{
            if((DetailPageList.getInstance().getDocs().get(position).QUIZ_ID==null)||(DetailPageList.getInstance().getDocs().get(position).QUIZ_ID.equalsIgnoreCase(""))){

                return NewsDetailFragment.newInstance(position, baseUrl, type, title);
            }else {
                // Sets a global flag before the quiz page is created; nothing here resets it.
                Constants.isQuizFromArtile=true;
                QuizDetailFragment quizDetailFragment = new QuizDetailFragment();
                return quizDetailFragment.newInstance(position, baseUrl, type, title);
            }
        }



    }

    @Override
    public int getCount() {
        // A null or empty list in the singleton yields no pages.
        if (DetailPageList.getInstance().getDocs() != null && DetailPageList.getInstance().getDocs().size() > 0) {
            return DetailPageList.getInstance().getDocs().size();
        }
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public Parcelable saveState() {
        // Above API level M, the bundle's "states" entry is set to null. The restored adapter then
        // gets no saved fragment states and rebuilds its pages fresh.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Bundle bundle = (Bundle) super.saveState();
            if (bundle != null) {
                bundle.putParcelableArray("states", null);
            }
            return bundle;
        }
        return super.saveState();

    }
}
