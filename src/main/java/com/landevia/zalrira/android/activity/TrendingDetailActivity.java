/*
 * Shows trending articles from DetailPageList in a full-screen swipe pager, starting at the
 * position in the "clickPostion" extra. For users who are not ad-free, an interstitial is loaded
 * at start. It is shown on every sixth swipe if loaded, then replaced by a freshly requested one.
 * mSelectedTabPostion tracks the current page, and setTextSize rebuilds the pager at a given
 * position.
 */
package com.landevia.zalrira.android.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.custom.adapter.TrendingDetailPagerAdapter;
import com.dto.Amd;
import com.dto.TrendingDoc;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.utils.Constants;
import com.utils.DetailPageList;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;

public class TrendingDetailActivity extends BaseActivity {
    public RelativeLayout adsContainer;
    private TrendingDetailPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    private InterstitialAd mInterstitialAd = null;
    private CoordinatorLayout coordinatorLayout;
    private ArrayList<TrendingDoc> mNewsList;
    int mSelectedTabPostion = 0;
    /**
     * Counts page changes made after the start page is set. It drives the every-sixth-swipe
     * interstitial.
     */
    private int swipeIndex;


    private int MODULUS = 1;

    public int getSelectedTabPostion() {
        return mSelectedTabPostion;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature must be requested before setContentView, which follows. A failure
        // here is only printed, and the screen is built anyway.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            System.out.println("TRnd : issue theme " + e);
        }
        setContentView(R.layout.activity_news_details);

        Helper.sendScreenNameToGAWithContentType(this, "Article Detail Page_", "trending");

        if (!Helper.getStringValuefromPrefs(this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
            // Loaded now so an ad can be ready by the sixth swipe.
            showInterstitial(6);
        }
        if (getIntent() != null) {

            mNewsList = DetailPageList.getInstance().getTrendingDocs();
            int clickPosion = getIntent().getIntExtra("clickPostion", 0);
            coordinatorLayout = (CoordinatorLayout) findViewById(R.id.main_content);
            adsContainer = (RelativeLayout) findViewById(R.id.smartBannerAdContainer);
            mSelectedTabPostion = clickPosion;

            // A null list shows the no-internet snackbar. An empty list does nothing, so the pager
            // is never given an adapter and mViewPager stays null.
            if (null == mNewsList) {
                Helper.showSnackBar(coordinatorLayout, getResources().getString(R.string.no_internet));
            } else if (mNewsList.size() > 0) {

                mSectionsPagerAdapter = new TrendingDetailPagerAdapter(getSupportFragmentManager(), this);
                mViewPager = (ViewPager) findViewById(R.id.container);
                mViewPager.setAdapter(mSectionsPagerAdapter);
                // The start page is set before the listener is attached, so this jump is not
                // counted as a swipe.
                mViewPager.setCurrentItem(clickPosion);
                swipeIndex = 0;
                mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        try {
                            swipeIndex++;
                            System.out.println("********** " + swipeIndex);
                            Helper.sendScreenNameToGAWithContentType(TrendingDetailActivity.this, "ArticleOnSwipe_", "trending");
                            if (!Helper.getStringValuefromPrefs(TrendingDetailActivity.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                                // The ad fires on swipes 6, 12, 18 and so on. If it has not loaded
                                // by such a swipe, that turn is skipped. After showing,
                                // showInterstitial makes a new ad object for the next turn.
                                if (swipeIndex % 6 == 0) {
                                    Helper.log("..... ads called");
                                    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                                        mInterstitialAd.show();
                                        showInterstitial(6);
                                    }
                                }
                            }
                            mSelectedTabPostion = position;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Reads the ad unit id from Amd, skipping empty and "N/A" values. Each call replaces
     * mInterstitialAd with a new object whose load runs asynchronously, so isLoaded stays false
     * until it finishes. The modulus argument is not read.
     */
    private void showInterstitial(int modulus) {
        String interstitialId = Amd.getInstance().getSixthPositionInterstial();
        if (!TextUtils.isEmpty(interstitialId) && !interstitialId.equalsIgnoreCase("N/A")) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(interstitialId);
            final AdRequest adRequest = new AdRequest.Builder()
                            .build();


            mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }
            });
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * The argument is stored as the selected page. A new adapter is attached, and the pager jumps
     * to that page.
     */
    public void setTextSize(int textSize) {

        mSectionsPagerAdapter = new TrendingDetailPagerAdapter(getSupportFragmentManager(), this);
        mSelectedTabPostion = textSize;
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mSectionsPagerAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(mSelectedTabPostion);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
        Runtime.getRuntime().gc();
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Plays the left-to-right slide when leaving by back.
        overridePendingTransition(R.anim.enter_in_left, R.anim.leave_out_right);

        finish();
    }

    /**
     * The empty body skips the superclass's handling for this persistable variant of
     * onSaveInstanceState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }
}
