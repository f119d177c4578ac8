/*
 * Supplies TrendingDetailFragment pages that receive only their index, while the page count comes
 * from the DetailPageList singleton's trending docs, or zero when that list is null or empty.
 * Because the count is re-read on each call, it reflects the singleton's current contents whenever
 * the pager asks. Above API level M, saveState clears the "states" entry of the saved bundle, and
 * connectivity is sampled once, at construction.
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

import com.landevia.zalrira.android.fragment.TrendingDetailFragment;
import com.utils.DetailPageList;
import com.landevia.zalrira.android.activity.utility.Helper;

public class TrendingDetailPagerAdapter extends FragmentStatePagerAdapter {

    boolean mConnectivityStatus;

    public TrendingDetailPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mConnectivityStatus=Helper.isConnected(context);
    }

    @Override
    public Fragment getItem(int i) {
        // The fragment gets only its position, so it must read the same shared trending list to
        // find its Doc.
        TrendingDetailFragment fragment = TrendingDetailFragment.newInstance(i);
        return fragment;
    }

    @Override
    public int getCount() {
        int count=0;
        // The count is read from the singleton on every call rather than cached, so no adapter
        // field can fall out of step with it.
        if(DetailPageList.getInstance().getTrendingDocs()!=null && DetailPageList.getInstance().getTrendingDocs().size()>0)
            count=DetailPageList.getInstance().getTrendingDocs().size();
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
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            bundle = (Bundle) super.saveState();
            if (bundle != null) {
                // Keeps the rest of the superclass bundle but stores null under "states", so the
                // pages are recreated without that saved array.
                bundle.putParcelableArray("states", null);
            }
            return bundle;
        } else {
            return super.saveState();
        }
    }

}
