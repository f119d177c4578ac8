/*
 * Pages through the answered questions collected by ResultActivity, one fragment per question in a
 * ViewPager. Each page shows the question with its four options, the user's pick and any
 * explanation. Setup runs 500 ms after onCreate in loadView, which stores the activity and pager
 * in static fields so the static QuizFragment can move the pager and finish the screen. Each
 * fragment fills its MathWebView by running JavaScript functions once the page has loaded, then
 * asks MathJax to typeset. The static index is shared by swipes and the Next and Prev buttons, and
 * reaching one past the last page closes the screen.
 */
package com.landevia.zalrira.android.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dto.Amd;
import com.dto.QuizItemModel;
import com.landevia.library.MathWebView;
import com.utils.ApplicationUtil;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

import static com.landevia.zalrira.android.activity.QuizActivity.QuizFragment.jsString;

import java.io.File;

public class ReviewQuizes extends BaseActivity {

    private ProgressDialog mProgress;
    /**
     * Shared by every fragment and overwritten each time one builds its view, so it holds the item
     * of whichever page was built last.
     */
    private static QuizItemModel quizItem;

    /**
     * index, mContext and mViewPager are static so that the static QuizFragment can reach them.
     * index is the page that Next and Prev step from.
     */
    private static int index = -1;
    private static Activity mContext;

    private static ViewPager mViewPager;

    RelativeLayout bottomAdsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quiz_review);
        Helper.sendScreenNameToGAWithContentType(ReviewQuizes.this, "Review Quiz_", "quiz");

        ((TextView) findViewById(R.id.headerText))
                .setText(getResources().getString(R.string.review_quiz));

        // Views, ads and the pager are set up only after this 500 ms delay.
        new Handler().postDelayed(new Runnable() {

            public void run() {
                loadView();
            }
        }, 500);
    }

    private void loadView() {

        mViewPager = (ViewPager) findViewById(R.id.pager);

        bottomAdsContainer = (RelativeLayout) findViewById(R.id.smartBannerAdContainer);
        // Ads are skipped only for the stored ad-free status; the banner value is split on "#id#"
        // into vendor and ad code. vendor and adCode stay null when no usable banner is
        // configured, which the page listener checks.
        if (!Helper.getStringValuefromPrefs(ReviewQuizes.this, Constants.AD_FREE)
                .equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {

            if (!TextUtils.isEmpty(Amd.getInstance().getQuizResultBanner())) {
                String[] splitAddCode = Amd.getInstance().getQuizResultBanner()
                        .split("#id#");
                if (splitAddCode.length >= 2) {
                    vendor = splitAddCode[0];
                    adCode = splitAddCode[1];
                    if (vendor.trim().equalsIgnoreCase("google")) {
                        Helper.showAds(ReviewQuizes.this, bottomAdsContainer, adCode);
                    }
                }
            }
        }

        ((ImageView) findViewById(R.id.headerback))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReviewQuizes.this.finish();
                    }
                });
        getIntent().getExtras().getString("title");
        // index restarts at 0 for each review, and mContext is the activity a fragment's Next
        // finishes on the last page.
        index = 0;
        mContext = this;

        mViewPager.setAdapter(new QuizeAdapter(getSupportFragmentManager()));

        mViewPager.setCurrentItem(index);

        ApplicationUtil.setStartNum(0);
        // Each page change may reload the bottom banner, hides Prev on the first page, and syncs
        // index to the new position so a later Next or Prev steps from the page on screen.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                if (!Helper
                        .getStringValuefromPrefs(ReviewQuizes.this,
                                Constants.AD_FREE)
                        .equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                    // vendor stays null when no banner is configured
                    if (vendor != null && vendor.trim().equalsIgnoreCase("google")) {
                        Helper.showAds(ReviewQuizes.this, bottomAdsContainer,
                                adCode);
                    }
                }
                // Pages are tagged with their position in onCreateView; a page whose view is not
                // created yet returns null and is skipped.
                View page = mViewPager.findViewWithTag(position);
                if (page != null)
                    page.findViewById(R.id.btPrev).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                index = position;
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    String adCode, vendor;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the statics only if they still belong to this instance, so a newer review screen
        // that has already replaced them keeps its own.
        if (mContext == this) {
            mContext = null;
            mViewPager = null;
        }
    }

    /**
     * One review page. Its position comes from the arguments Bundle set in QuizeAdapter.getItem
     * and indexes ResultActivity.mQuizItems and mMapChoice; its buttons move the shared index.
     */
    public static class QuizFragment extends Fragment implements View.OnClickListener {
        private MathWebView tvQuestion;
        private WebView quiz_mgid;
        private TextView tvSwipe;
        private LinearLayout btNext, btPrev;

        Intent mIntent = null;
        String text = "";

        public QuizFragment() {
        }

        /**
         * Instance method that just returns a new fragment; the adapter calls it on a throwaway
         * instance.
         */
        public QuizFragment newInstance() {
            return new QuizFragment();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.inflate_quize_play,
                    container, false);
            // The position tag lets onPageSelected find this page with findViewWithTag.
            rootView.setTag(getArguments().getInt("position"));
            tvQuestion = (MathWebView) rootView.findViewById(R.id.tvQuestion);

            TextView tvNext = (TextView) rootView.findViewById(R.id.textNext);
            ImageView iconNext = (ImageView) rootView.findViewById(R.id.iconNext);
            btNext = (LinearLayout) rootView.findViewById(R.id.btNext);
            btPrev = (LinearLayout) rootView.findViewById(R.id.btPrev);
            tvSwipe = (TextView) rootView.findViewById(R.id.tvSwipe);
            quiz_mgid = (WebView) rootView.findViewById(R.id.quiz_mgid);
            // Unless ad-free, the ad WebView loads a bundled HTML asset with JavaScript enabled.
            if (!Helper.getStringValuefromPrefs(getActivity(), Constants.AD_FREE)
                    .equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                quiz_mgid.getSettings().setJavaScriptEnabled(true);
                quiz_mgid.loadUrl("file:///android_asset/mgid_listing.html");
            }
            TextView tvQuestCounts = (TextView) rootView
                    .findViewById(R.id.tvQuestCounts);

            btNext.setOnClickListener(this);
            btPrev.setOnClickListener(this);
            Bundle args = getArguments();
            if (args.getInt("position") == 0) {
                btPrev.setVisibility(View.GONE);
            }

            // set Counter
            if (args.getInt("position") == ResultActivity.mQuizItems.size() - 1) {
                iconNext.setVisibility(View.GONE);
                tvNext.setText("Finish");
            } else {
                iconNext.setVisibility(View.VISIBLE);
                tvNext.setText("Next  ");
            }
            tvQuestCounts.setText((args.getInt("position") + 1) + "/"
                    + ResultActivity.mQuizItems.size());

            // set default value
            quizItem = new QuizItemModel();
            quizItem = ResultActivity.mQuizItems.get(args.getInt("position"));
            reviewQuestion(args.getInt("position"));

            return rootView;
        }

        @Override
        public void onResume() {
            super.onResume();
        }

        /**
         * Prepares the question WebView; the content itself is injected later in onPageFinished.
         * An index of -1 returns without doing anything.
         */
        private void reviewQuestion(final int index) {
            if (index == -1) return;

            quizItem = new QuizItemModel();
            quizItem = ResultActivity.mQuizItems.get(index);

            tvQuestion.getSettings().setJavaScriptEnabled(true);


            // The explanation HTML is built only for a non-empty explanation; otherwise text keeps
            // its earlier value and the swipe hint is hidden.
            if (quizItem.getExplaination().length() > 0) {
                text = "\n <font color=#006064><b>Explanation: </b> </font> <font color=#4C4C4C>"
                        + quizItem.getExplaination() + "</font>";
                tvSwipe.setVisibility(View.VISIBLE);
            } else {
                tvSwipe.setVisibility(View.GONE);
            }

            tvQuestion.setText(1);
            tvQuestion.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Marks the user's choice for this position from mMapChoice; a missing choice
                    // is concatenated as the text null.
                    view.loadUrl("javascript:setClicked(\"" + ResultActivity.mMapChoice.get(index) + "\")");
                    view.loadUrl("javascript:setQuestion(" + jsString(ResultActivity.mQuizItems.get(index).getQuestion()) + ")");
                    // The four option calls read choices 0 to 3, so every reviewed question must
                    // carry at least four choices; each call passes the option text and its answer
                    // value through jsString.
                    view.loadUrl("javascript:setOpt1(" + jsString(ResultActivity.mQuizItems.get(index).getmChoices().get(0).getOption()) + "," + jsString(ResultActivity.mQuizItems.get(index).getmChoices().get(0).getAnswer()) + ")");
                    view.loadUrl("javascript:setOpt2(" + jsString(ResultActivity.mQuizItems.get(index).getmChoices().get(1).getOption()) + "," + jsString(ResultActivity.mQuizItems.get(index).getmChoices().get(1).getAnswer()) + ")");
                    view.loadUrl("javascript:setOpt3(" + jsString(ResultActivity.mQuizItems.get(index).getmChoices().get(2).getOption()) + "," + jsString(ResultActivity.mQuizItems.get(index).getmChoices().get(2).getAnswer()) + ")");
                    view.loadUrl("javascript:setOpt4(" + jsString(ResultActivity.mQuizItems.get(index).getmChoices().get(3).getOption()) + "," + jsString(ResultActivity.mQuizItems.get(index).getmChoices().get(3).getAnswer()) + ")");
                    view.loadUrl("javascript:setExp(" + jsString(text) + ")");
                    // MathJax is configured after the content is set. The queued Typeset then
                    // renders inline math between $ or \( \) and display math between $$ or \[ \].
                    view.loadUrl("javascript:MathJax.Hub.Config({\n" +
                            "\t\t\t\t\tCommonHTML: { linebreaks: { automatic: true },EqnChunk:(MathJax.Hub.Browser.isMobile?10:50) },displayAlign: \"left\",\n" +
                            "\t\t\t\t\t\"HTML-CSS\": { linebreaks: { automatic: true } , preferredFont: \"STIX\"},\n" +
                            "\t\t\t\t\textensions: [\"tex2jax.js\"],messageStyle:\"none\",\n" +
                            "\t\t\t\t\tjax: [\"input/TeX\", \"input/MathML\",\"output/HTML-CSS\"],\n" +
                            "\t\t\t\t\ttex2jax: {\n" +
                            "\t\t\t\t\tinlineMath: [ ['$','$'], [\"\\\\(\",\"\\\\)\"] ],\n" +
                            "\t\t\t\t\tdisplayMath: [ ['$$','$$'], [\"\\\\[\",\"\\\\]\"] ]}});");
                    view.loadUrl("javascript:MathJax.Hub.Queue(['Typeset',MathJax.Hub]);");
                }
            });

            if (index == 0) {
                btPrev.setVisibility(View.GONE);
            }
        }

        /**
         * Next and Prev step the shared static index, not this page's own position, and isAdded
         * stops a detached fragment from acting.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.btNext:
                    if (isAdded()) {
                        index++;
                        btPrev.setVisibility(View.VISIBLE);
                        // Next on the last page pushes index to the item count and closes the
                        // screen: with 5 items, Next on position 4 makes index 5 and finishes.
                        if (index == ResultActivity.mQuizItems.size()) {
                            mContext.finish();
                        } else {
                            if (index != ResultActivity.mQuizItems.size()) {
                                mViewPager.setCurrentItem(index);
                            }
                        }
                    }
                    break;

                case R.id.btPrev:
                    if (isAdded()) {
                        // Prev does nothing on the first page, so index never drops below 0.
                        if (index != 0) {
                            index--;
                            mViewPager.setCurrentItem(index);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Returns the application context's cache directory instead of the activity's own.
     */
    public File getCacheDir() {
        return getApplicationContext().getCacheDir();
    }

    /**
     * Builds a fresh QuizFragment for each position, with that position in its arguments; getCount
     * treats a null list as empty.
     */
    public class QuizeAdapter extends FragmentStatePagerAdapter {

        public QuizeAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment = new QuizFragment().newInstance();
            Bundle args = new Bundle();
            args.putInt("position", i);
            fragment.setArguments(args);
            // setRetainInstance(true) keeps the fragment object across configuration changes.
            fragment.setRetainInstance(true);
            return fragment;
        }

        @Override
        public int getCount() {
            return (ResultActivity.mQuizItems == null ? 0 : ResultActivity.mQuizItems
                    .size());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever
            // notifyDataSetChanged is called, so pages are rebuilt rather than reused.
            return POSITION_NONE;
        }
    }
}
