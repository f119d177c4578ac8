/*
 * Shows a full-screen pager over the Doc list passed in the intent, opening at the tapped
 * position. Unless the stored ad-free status says otherwise, it loads an interstitial on entry and
 * shows it on the second page change, then starts loading a new one. mSelectedTabPostion follows
 * the visible page so other code can read it through getSelectedTabPostion. setTextSize rebuilds
 * the pager and returns to a given position.
 */
package com.landevia.zalrira.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.custom.adapter.SlideShowAdapter;
import com.dto.Amd;
import com.landevia.zalrira.android.activity.data.model.feed.Doc;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;

public class SlideShowActivity extends AppCompatActivity {

    private SlideShowAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    ArrayList<Doc> articleList;
    public RelativeLayout adsContainer;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Counts page changes since the pager was set up; only onCreate resets it to 0.
     */
    private int swipeIndex;
    private int MODULUS = 1;
    /**
     * Holds the most recently created ad; each showInterstitial call with a usable unit id
     * replaces it, and it stays null until the first one.
     */
    private InterstitialAd mInterstitialAd = null;

    public int getSelectedTabPostion() {
        return mSelectedTabPostion;
    }

    int mSelectedTabPostion = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Window features must be requested before setContentView; a failure here is ignored
            // so the layout still loads.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
        }
        setContentView(R.layout.activity_slide_show);
        Helper.sendScreenNameToGAWithContentType(this, "SlideDetail_", "");

        // Without extras nothing is bound and the screen stays empty. With extras, the views are
        // found and the start position is stored even if the list turns out to be missing or
        // empty.
        if (getIntent().getExtras() != null) {
            articleList = getIntent().getParcelableArrayListExtra("articleList");
            int clickPostion = getIntent().getIntExtra("clickPostion", 0);
            coordinatorLayout = (CoordinatorLayout) findViewById(R.id.main_content);
            adsContainer = (RelativeLayout) findViewById(R.id.smartBannerAdContainer);
            mSelectedTabPostion = clickPostion;
            if (articleList != null) {

                if (articleList.size() > 0) {

                    mSectionsPagerAdapter = new SlideShowAdapter(getSupportFragmentManager(), SlideShowActivity.this, articleList);
                    mViewPager = (ViewPager) findViewById(R.id.container);
                    mViewPager.setAdapter(mSectionsPagerAdapter);
                    mViewPager.setCurrentItem(clickPostion);
                    swipeIndex = 0;
                    // Ads are skipped only when the AD_FREE preference equals
                    // AD_FREE_STATUS_EXISTING, case ignored. The same test is repeated on every
                    // page change, so the preference is read again each time.
                    if (!Helper.getStringValuefromPrefs(SlideShowActivity.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                        showInterstitial();
                    }
                    mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageScrollStateChanged(int arg0) {
                        }

                        @Override
                        public void onPageScrolled(int arg0, float arg1, int arg2) {
                        }

                        @Override
                        public void onPageSelected(int postion) {
                            try {
                                swipeIndex += 1;
                                Helper.sendScreenNameToGAWithContentType(SlideShowActivity.this, "SlideDetail_", "");
                                if (!Helper.getStringValuefromPrefs(SlideShowActivity.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                                    // swipeIndex only grows, so this test is true only on the
                                    // second page change; if the ad has not loaded by then, no
                                    // later swipe shows it.
                                    if (swipeIndex == 2) {
                                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                                            mInterstitialAd.show();
                                            // Called right after show, so mInterstitialAd is
                                            // replaced by a new instance that starts loading and
                                            // the shown one is not kept.
                                            showInterstitial();
                                        }

                                    }
                                }
                                // Set after the ad logic, so if anything above throws, the catch
                                // swallows it and the stored position is not updated.
                                mSelectedTabPostion = postion;
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    Helper.showSnackBar(coordinatorLayout, getResources().getString(R.string.no_data_available));
                }
            } else {
                Helper.showSnackBar(coordinatorLayout, getResources().getString(R.string.no_data_available));
            }

        }
    }

    /**
     * Creates a new interstitial for the unit id taken from the Amd singleton and starts loading
     * it. An empty id or "N/A" (case ignored) leaves the previous mInterstitialAd as it was. The
     * listener only logs load results; showing the ad is done in onPageSelected.
     */
    private void showInterstitial() {
        System.out.println("..... interstial");

        String adunit = Constants.EMPTY;
        adunit = Amd.getInstance().getSixthPositionInterstial();
        Helper.log(".............. adunit = " + adunit);
        if (!TextUtils.isEmpty(adunit) && (!adunit.equalsIgnoreCase("N/A"))) {
            Helper.log(".............. adunit test " + 1);
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(adunit);
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Helper.log("..... ads shown");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Helper.log("..... ads Falied " + errorCode);
                    super.onAdFailedToLoad(errorCode);
                }
            });
            mInterstitialAd.loadAd(adRequest);
        }
    }


    /**
     * Builds a new adapter over the same articleList and returns to the given position, so every
     * page is created again. It relies on mViewPager, which onCreate sets only when a non-empty
     * list was received.
     */
    public void setTextSize(int position) {

        mSectionsPagerAdapter = new SlideShowAdapter(getSupportFragmentManager(), SlideShowActivity.this, articleList);
        mSelectedTabPostion = position;
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mSectionsPagerAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(position);
    }
}
