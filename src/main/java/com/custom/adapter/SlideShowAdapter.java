/*
 * Pages through a list of Docs by creating a SlideShowFragment for each position and passing it
 * the whole list together with its index. The page count is the list size, or zero when the list
 * is null or empty. Above API level M, saveState clears the "states" entry of the saved bundle
 * before returning it. Connectivity is sampled once, when the adapter is built.
 */
package com.custom.adapter;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.landevia.zalrira.android.activity.data.model.feed.Doc;
import com.landevia.zalrira.android.fragment.SlideShowFragment;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;

public class SlideShowAdapter extends FragmentPagerAdapter {

    Context context;
    ArrayList<Doc> articleList;
    boolean mConnectivityStatus;

    public SlideShowAdapter(FragmentManager fm, Context context, ArrayList<Doc> photoGallery) {
        super(fm);
        mConnectivityStatus=Helper.isConnected(context);
        this.context = context;
        this.articleList = photoGallery;
    }

    @Override
    public Fragment getItem(int i) {
        // Each page gets the full list and its own index; the last two arguments are passed as
        // empty strings.
        SlideShowFragment fragment = SlideShowFragment.newInstance(i, articleList,"","");
        return fragment;
    }

    @Override
    public int getCount() {
        int count=0;
        // A null list yields zero pages instead of a NullPointerException.
        if(articleList!=null && articleList.size()>0)
            count=articleList.size();
        else
            count=0;

        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle;
        // Only above API level M (23); at or below it, the superclass state is returned unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            bundle = (Bundle) super.saveState();
            if (bundle != null) {
                // Puts null in place of the superclass's "states" array and keeps every other key
                // in the bundle.
                bundle.putParcelableArray("states", null);
            }
            return bundle;
        } else {
            return super.saveState();
        }
    }

}
