/*
 * Shows a paged review of a finished quiz, with one page per entry in Test_Result.mQuizItems. Each
 * page is a QuizFragment that fills a MathWebView through JavaScript calls once it loads: the
 * question, four options with their answer values, the chosen answer from Test_Result.mMapChoise,
 * and any explanation. The activity and the static nested fragment share the static fields
 * mContext, mViewPager, index and quizItem. The fragment's Next and Prev buttons and the pager's
 * swipe listener both move the one shared index. The pager is only built by loadView, which runs
 * 500 ms after onCreate.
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
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dto.Amd;
import com.dto.Choice;
import com.dto.QuizItemModel;
import com.landevia.library.MathWebView;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;
import com.utils.QuizUtils;

import static com.landevia.zalrira.android.activity.QuizActivity.QuizFragment.jsString;

import java.io.File;

public class Test_ReviewQuizes extends BaseActivity {
	String adCode, vendor;
	/**
	 * Static, so the nested static QuizFragment can reach the activity; onDestroy compares against
	 * it to decide whether this instance still owns the static fields.
	 */
	private static Activity mContext;
	/**
	 * Current page, shared by button clicks and swipes; it starts at -1 and is reset to 0 in
	 * loadView.
	 */
	private static int index = -1;
	RelativeLayout bottomAdsContainer;
	/**
	 * Static so each QuizFragment's onClick can move the pager; it is null until loadView runs and
	 * again after onDestroy.
	 */
	private static ViewPager mViewPager;
	/**
	 * Overwritten by every fragment that builds its view, so it holds the item of the page built
	 * most recently, not of the page on screen.
	 */
	private static QuizItemModel quizItem;
    private ProgressDialog mProgress;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz_review);
        ((TextView) findViewById(R.id.headerText)).setText(getResources().getString(R.string.review_quiz));
        // The pager, ad container and listeners are set up only after a 500 ms delay, so nothing
        // in onCreate below may rely on mViewPager.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                loadView();
            }
        }, 500);
        // The banner is considered only when the AD_FREE preference is not AD_FREE_STATUS_EXISTING
        // and the banner string is not empty.
        if (!Helper
                .getStringValuefromPrefs(this,
                        Constants.AD_FREE).equalsIgnoreCase(
                        Constants.AD_FREE_STATUS_EXISTING)
                && !TextUtils.isEmpty(Amd.getInstance()
                .getQuizResultBanner())) {
            String adsStr = Amd.getInstance().getQuizResultBanner();
            // The banner string is read as vendor, "#id#", then ad code: "X#id#Y" gives vendor "X"
            // and adCode "Y". With fewer than two parts nothing is shown, and only the vendor
            // "google" (after trimming, in any case) leads to a showAds call.
            String adsArr[] = adsStr.split("#id#");
            if (adsArr.length >= 2) {
                vendor = adsArr[0].toString();
                adCode = adsArr[1].toString();

                if (vendor.trim().equalsIgnoreCase("google")) {
                    Helper.showAds(this, bottomAdsContainer,
                            adCode);
                }
            }
        }
        Helper.sendScreenNameToGAWithContentType(this, "Test Review Quiz_", "quiz");

    }

    private void loadView() {
        mViewPager = (ViewPager) findViewById(R.id.pager);
        bottomAdsContainer = (RelativeLayout) findViewById(R.id.smartBannerAdContainer);
        // This second banner path needs a network connection and skips the value "N/A"; unlike
        // onCreate, it passes the whole banner string to showAds without splitting it.
        if(!Helper.getStringValuefromPrefs(this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
            if(Helper.isConnected(this)) {
                if (!TextUtils.isEmpty(Amd.getInstance().getQuizResultBanner()) && !Amd.getInstance().getQuizResultBanner().equalsIgnoreCase("N/A")) {
                    Helper.showAds(this, bottomAdsContainer, Amd.getInstance().getQuizResultBanner());
                }
            }
        }

        ((ImageView) findViewById(R.id.headerback)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        getIntent().getExtras().getString("title");
        // index is static and may still hold the last page of an earlier review, so it is reset
        // before the pager opens on page 0.
        index = 0;

        mContext = this;
        mViewPager.setAdapter(new QuizeAdapter(getSupportFragmentManager()));
        mViewPager.setCurrentItem(index);
        // Resets the quiz start number in QuizUtils to 0 before any page is built.
        QuizUtils.setStartNum(0);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // onCreateView tags each page's root view with its position, so the selected page
                // can be found here. If that page has no view yet, it is null and its Prev button
                // is instead set up in onCreateView.
                View page = mViewPager.findViewWithTag(position);
                if (page != null) {
                    LinearLayout prev = (LinearLayout) page.findViewById(R.id.btPrev);
                    if (position == 0) {
                        prev.setVisibility(View.GONE);
                    } else {
                        prev.setVisibility(View.VISIBLE);
                    }
                }

                // Keeps the shared index equal to the swiped-to page, so Next and Prev step on
                // from where the user actually is.
                index = position;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced mContext; the static references are cleared
        // only when they still belong to this instance.
        if (mContext == this) {
            mContext = null;
            mViewPager = null;
        }
    }

	@Override
	public void onBackPressed() {
		finish();
	}

    @Override
    public File getCacheDir() {
        // Uses the application context's cache directory in place of the activity's.
        return getApplicationContext().getCacheDir();
    }

    /**
     * One fragment per quiz item; the count is the size of Test_Result.mQuizItems, or 0 when that
     * list is null.
     */
    public class QuizeAdapter extends FragmentStatePagerAdapter {

		public QuizeAdapter(FragmentManager fm) {

			super(fm);
		}

		public Fragment getItem(int position) {
			// newInstance is an instance method, so a QuizFragment is built only to call it, and
			// the one it returns is used. The position goes in through the arguments bundle,
			// because onCreateView reads it from there.
			Fragment fragment = new QuizFragment().newInstance();
			Bundle args = new Bundle();
            args.putInt("position", position);
            fragment.setArguments(args);
            fragment.setRetainInstance(true);
            return fragment;
		}

        @Override
        public int getCount() {
            if (Test_Result.mQuizItems != null)
                return Test_Result.mQuizItems.size();
            return 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the ViewPager that every fragment is stale, so pages are rebuilt
            // whenever the adapter's data-set change is signalled.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }


    }

    /**
     * Renders one quiz item in review form and handles the page's Next and Prev buttons. The item
     * is read at the position stored in its arguments.
     */
    public static class QuizFragment extends Fragment implements View.OnClickListener {
        private MathWebView tvQuestion;
        private TextView tvSwipe;
        private LinearLayout btNext, btPrev;
        Intent mIntent = null;
        /**
         * HTML for the explanation line; it stays "" when the item has no explanation, so setExp
         * then receives an empty string.
         */
        String text = "";

        public QuizFragment newInstance() {
            QuizFragment f = new QuizFragment();
            return f;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.inflate_quize_play, container, false);
            // The tag is the position Integer that onPageSelected looks up with findViewWithTag.
            rootView.setTag(getArguments().getInt("position"));
            tvQuestion = (MathWebView) rootView.findViewById(R.id.tvQuestion);
            TextView textNext = (TextView) rootView.findViewById(R.id.textNext);
            ImageView iconNext = (ImageView) rootView.findViewById(R.id.iconNext);
            btNext = (LinearLayout) rootView.findViewById(R.id.btNext);
            btPrev = (LinearLayout) rootView.findViewById(R.id.btPrev);
            tvSwipe = (TextView) rootView.findViewById(R.id.tvSwipe);
            TextView questNum = (TextView) rootView.findViewById(R.id.tvQuestCounts);
            WebView webview = (WebView) rootView.findViewById(R.id.quiz_mgid);

            // The local listing page in the ad WebView is loaded only for users who are not
            // ad-free.
            if (!Helper.getStringValuefromPrefs(getActivity(), Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                webview.getSettings().setJavaScriptEnabled(true);
                webview.loadUrl("file:///android_asset/mgid_listing.html");
            }

            btNext.setOnClickListener(this);
            btPrev.setOnClickListener(this);

            final Bundle args = getArguments();
            if (args.getInt("position") == 0) {
                btPrev.setVisibility(View.GONE);
            } else {
                btPrev.setVisibility(View.VISIBLE);
            }
            // The last page shows "Finish" and hides the arrow. With 5 items, position 4 gets
            // "Finish", because 4 == 5 - 1.
            if (args.getInt("position") == Test_Result.mQuizItems.size() - 1) {
                iconNext.setVisibility(View.GONE);
                textNext.setText("Finish");
            } else {
                iconNext.setVisibility(View.VISIBLE);
                textNext.setText("Next  ");
            }
            // The int addition runs first, so position 2 of 5 items shows "3/5".
            questNum.setText(args.getInt("position") + 1 + "/" + Test_Result.mQuizItems.size());
            quizItem = new QuizItemModel();
            quizItem = Test_Result.mQuizItems.get(args.getInt("position"));
            reviewQuestion(args.getInt("position"));
            return rootView;
        }

        @Override
        public void onResume() {
            super.onResume();
        }


        /**
         * Sets up the explanation text and the swipe hint, then installs a WebViewClient whose
         * onPageFinished pushes the item into the page. An index of -1 returns at once, leaving
         * the page empty.
         */
        private void reviewQuestion(final int index1) {
            if (index1 == -1)
                return;

            quizItem = new QuizItemModel();
            quizItem = Test_Result.mQuizItems.get(index1);
            tvQuestion.getSettings().setJavaScriptEnabled(true);
            if (quizItem.getExplaination().length() > 0) {
                text = "\n <font color=#006064><b>Explanation: </b> </font> <font color=#4C4C4C>" + quizItem.getExplaination() + "</font>";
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
                public void onPageFinished(WebView mView, String url) {
                    super.onPageFinished(mView, url);

                    // These calls run in order once the page has loaded, so its JavaScript
                    // functions exist. The item must have at least four choices, since get(0) to
                    // get(3) are read, and each text goes through jsString before it is placed in
                    // the script.
                    mView.loadUrl("javascript:setClicked(\"" + Test_Result.mMapChoise.get(index1) + "\")");
                    mView.loadUrl("javascript:setQuestion(" + jsString(Test_Result.mQuizItems.get(index1).getQuestion()) + ")");

                    mView.loadUrl("javascript:setOpt1(" + jsString(Test_Result.mQuizItems.get(index1).getmChoices().get(0).getOption()) + "," + jsString(Test_Result.mQuizItems.get(index1).getmChoices().get(0).getAnswer()) + ")");
                    mView.loadUrl("javascript:setOpt2(" + jsString(Test_Result.mQuizItems.get(index1).getmChoices().get(1).getOption()) + "," + jsString(Test_Result.mQuizItems.get(index1).getmChoices().get(1).getAnswer()) + ")");
                    mView.loadUrl("javascript:setOpt3(" + jsString(Test_Result.mQuizItems.get(index1).getmChoices().get(2).getOption()) + "," + jsString(Test_Result.mQuizItems.get(index1).getmChoices().get(2).getAnswer()) + ")");
                    mView.loadUrl("javascript:setOpt4(" + jsString(Test_Result.mQuizItems.get(index1).getmChoices().get(3).getOption()) + "," + jsString(Test_Result.mQuizItems.get(index1).getmChoices().get(3).getAnswer()) + ")");
                    mView.loadUrl("javascript:setExp(" + jsString(text) + ")");

                    // Sets MathJax to treat $...$ and \(...\) as inline math and $$...$$ and
                    // \[...\] as display math, with automatic line breaks. This has to run before
                    // the Typeset call below.
                    mView.loadUrl("javascript:MathJax.Hub.Config({\n" +
                            "\t\t\t\t\tCommonHTML: { linebreaks: { automatic: true },EqnChunk:(MathJax.Hub.Browser.isMobile?10:50) },displayAlign: \"left\",\n" +
                            "\t\t\t\t\t\"HTML-CSS\": { linebreaks: { automatic: true } , preferredFont: \"STIX\"},\n" +
                            "\t\t\t\t\textensions: [\"tex2jax.js\"],messageStyle:\"none\",\n" +
                            "\t\t\t\t\tjax: [\"input/TeX\", \"input/MathML\",\"output/HTML-CSS\"],\n" +
                            "\t\t\t\t\ttex2jax: {\n" +
                            "\t\t\t\t\tinlineMath: [ ['$','$'], [\"\\\\(\",\"\\\\)\"] ],\n" +
                            "\t\t\t\t\tdisplayMath: [ ['$$','$$'], [\"\\\\[\",\"\\\\]\"] ]}});");
                    // Queues a typeset after the content calls, so the math in the text just
                    // injected is rendered.
                    mView.loadUrl("javascript:MathJax.Hub.Queue(['Typeset',MathJax.Hub]);");


                }
            });


            if (index1 == 0)
                btPrev.setVisibility(View.GONE);
        }

        /**
         * Both buttons act on the shared static index, not on this fragment's position. On the
         * last of 5 pages, Next moves index from 4 to 5, which equals the size, so the activity
         * finishes. Prev does nothing at index 0. isAdded guards the getActivity call, which would
         * be null for a fragment that is not attached.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btNext:
                    if (isAdded()) {
                        index++;
                        btPrev.setVisibility(View.VISIBLE);
                        if (index == Test_Result.mQuizItems.size()) {
                            getActivity().finish();
                        } else if (index != Test_Result.mQuizItems.size()) {
                            mViewPager.setCurrentItem(index);
                        }
                    }
                    break;
                case R.id.btPrev:
                    if (isAdded()) {
                        if (index != 0) {
                            index--;
                            mViewPager.setCurrentItem(index);
                        }
                    }
                    break;

            }
        }

    }
}
