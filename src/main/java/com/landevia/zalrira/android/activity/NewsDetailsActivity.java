/*
 * Shows a swipeable pager of article details for one subcategory, with interstitial ads, analytics
 * and a periodic rate prompt. onCreate reads the article list from the DetailPageList singleton
 * and the SubCategory from the "subcategory" extra, picks a detail base URL and a title from them,
 * and hands those to NewsDetailPagerAdapter, opening on the "clickPostion" page. Each page change
 * increments swipeIndex; every sixth change shows a preloaded interstitial, loads the next one and
 * offers the rate dialog. Ads are skipped whenever the AD_FREE preference equals
 * AD_FREE_STATUS_EXISTING. setTextSize builds a new adapter so the pages are created again.
 */
package com.landevia.zalrira.android.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.custom.adapter.NewsDetailPagerAdapter;
import com.dto.Amd;
import com.dto.CustomDimension;
import com.landevia.zalrira.android.activity.data.model.feed.Doc;
import com.dto.SubCategory;
import com.dto.URLResponse;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.landevia.zalrira.android.fragment.Rateit;
import com.utils.Constants;
import com.utils.DetailPageList;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;

/**
 * News Details
 */
public class NewsDetailsActivity extends BaseActivity {

    private NewsDetailPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    private ArrayList<Doc> mNewsList;
    private int MODULUS = 1;
    /**
     * Interstitial loaded ahead of time by showInterstitial and shown on a sixth swipe; it stays
     * null until a usable ad unit is found.
     */
    private InterstitialAd mInterstitialAd = null;
    /**
     * Current page index; it starts at clickPostion, is updated on page changes and is exposed
     * through getSelectedTabPostion.
     */
    int mSelectedTabPostion = 0;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Number of page changes since onCreate; the starting page does not count.
     */
    private int swipeIndex;
    public RelativeLayout adsContainer;
    SubCategory subCategory;

    public int getSelectedTabPostion() {
        return mSelectedTabPostion;
    }

    /**
     * True once the activity has paused, so onResume can tell a return from the first start.
     */
    boolean shouldExecuteOnResume;
    String title;
    /**
     * Detail base URL passed to the adapter; it stays empty if the intent is null.
     */
    String baseUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Window features must be requested before setContentView; failures are ignored so the
            // screen still opens, only without full screen.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
        }
        shouldExecuteOnResume = false;
        setContentView(R.layout.activity_news_details);
        // Two ad steps when not ad-free: CachedInterstialAd displays its interstitial now, and
        // showInterstitial preloads another one for the sixth swipe.
        if (!Helper.getStringValuefromPrefs(this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING))
            CachedInterstialAd.displayInterstitial();
        if (!Helper.getStringValuefromPrefs(this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING))
            showInterstitial(6);
        if (getIntent() != null) {


            // A null list is reported as no connection and an empty list as no data; the pager is
            // set up only when the list has items.
            mNewsList = DetailPageList.getInstance().getDocs();
            // Defaults to the first page when no position extra is given.
            final int clickPostion = getIntent().getIntExtra("clickPostion", 0);
            // subCategory is dereferenced just below without a check, so callers must always send
            // the "subcategory" extra.
            subCategory = getIntent().getParcelableExtra("subcategory");

            coordinatorLayout = (CoordinatorLayout) findViewById(R.id.main_content);
            adsContainer = (RelativeLayout) findViewById(R.id.smartBannerAdContainer);
            mSelectedTabPostion = clickPostion;
            ArrayList<CustomDimension> mCustomDimension = new ArrayList<CustomDimension>();
            mCustomDimension.add(new CustomDimension(1, subCategory.contentType));
            // Category-filtered types use the category name twice, joined by an underscore, as
            // dimension 2; other types use it once.
            if (subCategory.type.equalsIgnoreCase("cabycategory") || subCategory.type.equalsIgnoreCase("gkbycategory")) {
                mCustomDimension.add(new CustomDimension(2, subCategory.categoryName + "_" + subCategory.categoryName));
            } else {
                mCustomDimension.add(new CustomDimension(2, subCategory.categoryName));
            }
            mCustomDimension.add(new CustomDimension(3, Constants.LANG_VALUE));
            mCustomDimension.add(new CustomDimension(4, "Article Detail"));
            Helper.sendScreenNameToGAWithContentType(this, "Article Detail Page_" + subCategory.type + "_" + subCategory.categoryName + "_", subCategory.contentType);


            // Base URL choice, ignoring case: "gk" or "gkbycategory" use the GK detail URL, "job"
            // uses the jobs URL, and every other type uses the current-affairs URL.
            if (subCategory.type.equalsIgnoreCase("gk") || subCategory.type.equalsIgnoreCase("gkbycategory")) {
                baseUrl = Constants.DETAIL_URL_GK;
            } else if (subCategory.type.equalsIgnoreCase("job")) {
                baseUrl = Constants.JOBS_URL;
            } else {
                baseUrl = Constants.DETAIL_URL_CA;
            }

            if (mNewsList != null) {
                if (mNewsList.size() > 0) {
                    // The title is categoryName when LANG is 2 and categoryNameEn for any other
                    // language.
                    if (Constants.LANG == 2) {
                        title = subCategory.categoryName;
                    } else {
                        title = subCategory.categoryNameEn;
                    }
                    mSectionsPagerAdapter = new NewsDetailPagerAdapter(getSupportFragmentManager(), NewsDetailsActivity.this,
                            baseUrl, subCategory.contentType, title);
                    mViewPager = (ViewPager) findViewById(R.id.container);
                    mViewPager.setAdapter(mSectionsPagerAdapter);
                    // Opens the article the user tapped; this comes after setAdapter so the page
                    // exists.
                    mViewPager.setCurrentItem(clickPostion);
                    swipeIndex = 0;
                    mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageSelected(int pageSelectedPostion) {

                            try {
                                // Example: starting on page 3 and changing pages five times
                                // forward and once back gives swipeIndex 6, which triggers both
                                // the ad and rate checks.
                                swipeIndex++;
                                ArrayList<CustomDimension> mCustomDimension = new ArrayList<CustomDimension>();
                                mCustomDimension.add(new CustomDimension(1, subCategory.contentType));
                                if (subCategory.type.equalsIgnoreCase("cabycategory") || subCategory.categoryName.equalsIgnoreCase("gkbycategory")) {
                                    mCustomDimension.add(new CustomDimension(2, subCategory.categoryName));
                                } else {
                                    mCustomDimension.add(new CustomDimension(2, subCategory.categoryName));
                                }
                                mCustomDimension.add(new CustomDimension(3, Constants.LANG_VALUE));
                                mCustomDimension.add(new CustomDimension(4, "Article Swipe"));
                                Helper.sendScreenNameToGAWithContentType(NewsDetailsActivity.this, "Article Detail Page_" + subCategory.type + "_" + subCategory.categoryName + "_", subCategory.contentType);

                                // Interstitial every sixth swipe
                                if (!Helper.getStringValuefromPrefs(NewsDetailsActivity.this,
                                        Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                                    if (swipeIndex % 6 == 0) {
                                        // The ad shows only if it has finished loading; otherwise
                                        // this sixth swipe passes without one and the counter
                                        // simply moves on.
                                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                                            if (!Helper.getStringValuefromPrefs(NewsDetailsActivity.this,
                                                    Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                                                mInterstitialAd.show();
                                                // A shown interstitial cannot be shown again, so a
                                                // new one is created and loaded for the next sixth
                                                // swipe.
                                                showInterstitial(6);
                                            }
                                        }
                                    }
                                }
                                // The rate check runs on every sixth swipe whether or not the user
                                // is ad-free; showRateDialog decides whether the dialog appears.
                                if (swipeIndex % 6 == 0) {
                                    showRateDialog();
                                }
                                // An exception earlier in this handler is swallowed and also skips
                                // this position update.
                                mSelectedTabPostion = pageSelectedPostion;
                            } catch (Exception e) {
                            }

                        }

                        @Override
                        public void onPageScrolled(int arg0, float arg1, int arg2) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int arg0) {

                        }
                    });
                } else {
                    Helper.showSnackBar(coordinatorLayout, getResources().getString(R.string.no_data_available));
                }
            } else {
                Helper.showSnackBar(coordinatorLayout, getResources().getString(R.string.no_internet));
            }
        }
    }

    public void showRateDialog() {
        // "rateApp" counts as "no" when unset, so the prompt can appear until something stores
        // another value.
        SharedPreferences sp = Helper.getSharedPref(this);
        String rateApp = sp.getString("rateApp", "no");
        long previousTime = Helper.getLongPref(NewsDetailsActivity.this, "smstimestamp");
        long currentTime = System.currentTimeMillis();

        // Requires at least 86,400,000 ms (one day) since "smstimestamp": for example, a timestamp
        // 90,000,000 ms old passes but one 3,600,000 ms old does not.
        if ((currentTime - previousTime) >= (1000 * 60 * 60 * 24) && rateApp.equalsIgnoreCase("no")) {
            Rateit _objRateIt = Rateit.newInstance(this, true, new URLResponse() {

                @Override
                public void onReceived(String result) {
                    // Only an exact, case-sensitive "YES" opens the store page for this package
                    // through a market URI; without a store app the ActivityNotFoundException is
                    // ignored and nothing opens.
                    if (result.equals("YES")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        try {
                            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                            startActivityForResult(intent, 0);
                        } catch (ActivityNotFoundException anf) {
                        }
                    }
                }
            });
            _objRateIt.show(getSupportFragmentManager(), "rateit");

        }
    }

    /**
     * Show intestial ads
     */

    private void showInterstitial(int position) {

        System.out.println("..... interstial");
        String adUnit = Constants.EMPTY;

        // The ad unit always comes from the Amd singleton's sixth-position interstitial slot.
        adUnit = Amd.getInstance().getSixthPositionInterstial();

        Helper.log(".............. adunit = " + adUnit);

        if (!Helper.getStringValuefromPrefs(this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
            // Nothing is loaded for an empty unit or for "N/A" in any case, which leaves
            // mInterstitialAd as it was.
            if (!TextUtils.isEmpty(adUnit) && !adUnit.equalsIgnoreCase("N/A")) {
                Helper.log(".............. adunit test 1");
                // Each call replaces any previous InterstitialAd with a new one; the listener only
                // logs load success and failure.
                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId(adUnit);
                final AdRequest adRequest = new AdRequest.Builder()

                        .build();
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        Helper.log("..... ads shown");

                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        Helper.log("..... ads Falied " + i);
                        super.onAdFailedToLoad(i);
                    }
                });
                mInterstitialAd.loadAd(adRequest);

            }
        }
    }

    /**
     * Builds a new adapter with the same URL, content type and title and selects page
     * selectedSize; it needs mViewPager, which onCreate sets only when the list is non-empty.
     */
    public void setTextSize(int selectedSize) {
        mSectionsPagerAdapter = new NewsDetailPagerAdapter(getSupportFragmentManager(), NewsDetailsActivity.this,
                baseUrl, subCategory.contentType, title);
        mSelectedTabPostion = selectedSize;
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mSectionsPagerAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(selectedSize);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        try {
            // Only the Bundle is passed to the one-argument super; the persistable bundle is
            // printed and not saved.
            System.out.print("outPersistentState : " + outPersistentState);

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
        Runtime.getRuntime().gc();
        // The static REFRESH_HOME_ADS flag is reset to false whenever this screen goes away, both
        // here and on back.
        Constants.REFRESH_HOME_ADS = false;
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Constants.REFRESH_HOME_ADS = false;
        // Slide-back animation for the back transition, applied before finish.
        overridePendingTransition(R.anim.enter_in_left, R.anim.leave_out_right);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records the pause so the next onResume knows it is a return.
        shouldExecuteOnResume = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On a return the flag is cleared only when the user is not ad-free; in the ad-free case
        // it stays true.
        if (shouldExecuteOnResume) {
            if (!Helper.getStringValuefromPrefs(this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {

                shouldExecuteOnResume = false;
            }
        }
    }

}
