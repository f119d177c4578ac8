/*
 * Shows one medium-rectangle ad on a swipe page. onCreateView inflates the layout and calls
 * showADS, which creates a PublisherAdView, adds it to the container and requests an ad. The
 * listener hides the progress bar when the request ends, and on failure it also shows the
 * no-internet text. onDestroyView destroys the ad view kept in mAdView and empties the container.
 */
package com.zalrira.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.zalrira.android.util.LoadAds;
import com.landevia.zalrira.android.activity.R;

public class SwipeAdsFragment extends Fragment {
    private static final String ARG_SECTION_NUMBER = "section_number";

    RelativeLayout mAdsContainer;
    private ProgressBar mprogrssBar;
    /**
     * Static, so all instances share the application context from the most recent newInstance
     * call; it is null when that call got a null context.
     */
    private static Context mContext;
    private TextView txt_nointernet;
    /**
     * Holds the ad view that showADS created so onDestroyView can destroy that same view.
     */
    private PublisherAdView mAdView;
    public SwipeAdsFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    /**
     * The section number goes into the arguments Bundle, while the context is kept only in the
     * shared static field.
     */
    public static SwipeAdsFragment newInstance(int sectionNumber, Context _context) {
        SwipeAdsFragment fragment = new SwipeAdsFragment();
        mContext = _context != null ? _context.getApplicationContext() : null;
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_swipe_ads,          container, false);
        mprogrssBar = (ProgressBar) rootView.findViewById(R.id.progrss_bar);
        mAdsContainer = (RelativeLayout) rootView.findViewById(R.id.ads_container);
        txt_nointernet = (TextView) rootView.findViewById(R.id.textview_nointernet);
        // The ad is requested before the root view is returned, so it is added while the fragment
        // is still creating its view.
        showADS(mAdsContainer.getWidth(), mAdsContainer.getHeight());
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false until the fragment is added with a shown view, so earlier hint
        // changes only reach the superclass and log nothing.
        if (isVisible()) {
            if (!isVisibleToUser) {
                Log.e("setUserVisibleHint", "swipe ads Not visible anymore.");
                System.out.println("setUserVisibleHint : : detailfrag");
            } else {
                System.out.println("setUserVisibleHint : : swipesss ads");

            }
        }
    }
    private void showADS(int width, int height) {

        // With no attached activity, no ad is requested and the progress bar stays visible.
        if (getActivity() != null) {
            PublisherAdView adView = new PublisherAdView(getActivity());
            mAdView = adView;
            System.out.println("LoadAds.DFP_6 : "+ LoadAds.DFP_6);
           adView.setAdUnitId(LoadAds.DFP_6);
            adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);


            mAdsContainer.addView(adView);

            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            adView.loadAd(adRequest);
            
            // The container is shown and the no-internet text hidden before any result arrives;
            // the listener decides what to show afterwards.
            mAdsContainer.setVisibility(View.VISIBLE);
            txt_nointernet.setVisibility(View.GONE);
            adView.setAdListener(new AdListener() {

                public void onAdLoaded() {
                    mprogrssBar.setVisibility(View.GONE);
                }

                // The error code is only printed, and every failure is handled the same way.
                public void onAdFailedToLoad(int errorCode) {
                    System.out.println("ads errorCode : "+ errorCode);
                    mprogrssBar.setVisibility(View.GONE);
                    txt_nointernet.setVisibility(View.VISIBLE);
                }
                public void onAdClosed() {
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys and detaches the ad view that showADS added to this container.
        if (mAdView != null) {
            mAdView.destroy();
            mAdView = null;
        }
        // Runs whether or not showADS added an ad.
        mAdsContainer.removeAllViews();
        Log.e("adView Clear","adView Clear");
        System.gc();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
