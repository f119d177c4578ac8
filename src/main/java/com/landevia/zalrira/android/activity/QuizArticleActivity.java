/*
 * Shows an in-article quiz: it downloads one quiz, has a shared parser fill the question list, and
 * pages through the questions in a ViewPager, with ad pages placed between them. The activity
 * keeps its views, the current page `index` and the item list in static fields. The nested
 * QuizFragment, its JavaScript bridge and the static dialog helpers all read and write these
 * fields. Each question is drawn in a web view by JavaScript calls made after the page loads. The
 * page reports answers back through JsInterface into ApplicationUtil maps and the question
 * databases. The pager is built only in businesslogic, which runs after a successful parse, so
 * most controls depend on that having happened.
 */
package com.landevia.zalrira.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.custom.view.MyToast;
import com.db.OfflineQuesDBHandler;
import com.db.QuesDBHandler;
import com.db.SavedQDBHelper;
import com.dto.Amd;
import com.dto.Choice;
import com.dto.QuizItemModel;
import com.dto.URLResponse;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.landevia.zalrira.android.fragment.AdPagerFragment;
import com.landevia.zalrira.android.fragment.ExitFromQuiz;
import com.landevia.zalrira.android.fragment.Review_Dialog;
import com.landevia.library.MathWebView;
import com.network.GetTask;
import com.utils.ApplicationUtil;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;
import com.utils.Question;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class QuizArticleActivity extends AppCompatActivity {

    /**
     * Static so that the static helpers showExit and showRateDialog can reach the activity;
     * onDestroy clears it again.
     */
    public static Activity activity;
    public static FragmentManager fm;
    /**
     * Static view references let the static QuizFragment.checkBookmark and the listeners update
     * the bookmark icon and the arrows from any page.
     */
    private static ImageView btNext, btPrev, imgBokmark;
    private static TextView tvQuestCounts;
    private static ViewPager mViewPager;
    /**
     * Current pager position. The page-change listener sets it; showExit resets it to 0. Buttons,
     * fragments and JsInterface all use it to decide which item an action applies to.
     */
    private static int index;
    /**
     * Questions from ApplicationUtil with ad placeholders inserted between them, so a pager
     * position is not the same as a question number.
     */
    private static List<QuizItemModel> mQuizWitAdItems;
    RelativeLayout bottomAdsContainer;
    /**
     * Parsed from the result-banner config in onCreate and reused on every page change to refresh
     * the bottom banner.
     */
    String vendor, adCode;
    /**
     * Becomes false only after businesslogic has built the pager; until then the back key shows a
     * toast instead of the exit dialog.
     */
    private boolean isLoading = true;
    private String Tag = Constants.EMPTY;
    private static LinearLayout layoutSubmit;
    private PublisherAdView mPublisherAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        getViewIds();
        // Banner ads are skipped entirely when the stored ad-free preference equals the existing
        // ad-free status.
        if (!Helper.getStringValuefromPrefs(this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
            if (!TextUtils.isEmpty(Amd.getInstance().getQuizResultBanner())) {
                // The config string holds a vendor and an ad code separated by "#id#". If there
                // are fewer than two parts, no banner is shown. Only the vendor value "google"
                // leads to a bottom banner.
                String array[] = Amd.getInstance().getQuizResultBanner().split("#id#");
                if (array.length >= 2) {
                    vendor = array[0];
                    adCode = array[1];
                    if (vendor.trim().equalsIgnoreCase("google")) {
                        Helper.showAds(QuizArticleActivity.this, bottomAdsContainer, adCode);
                    }
                }
            }
        }

        Helper.sendScreenNameToGAWithContentType(this, "InArticle_Quiz_Detail_Page_", "quiz");
        if (Helper.isConnected(this)) {
            // Fetches the quiz detail JSON for Constants.articleQuizId with a GET request that
            // shows a "Please wait..." progress message. The response is handed to
            // Question.parserNew, which fills ApplicationUtil's quiz list before calling back.
            GetTask getTask = new GetTask(QuizArticleActivity.this, true, "Please wait...", Constants.QUIZ_DETAIL_URL + Constants.articleQuizId, "GET", null, new URLResponse() {
                @Override
                public void onReceived(String result) {
                    // A network "Fail" only sets the failure flag and shows a toast; unlike the
                    // parse failures below, it does not finish the activity.
                    if (result.equals("Fail")) {
                        Constants.isQuizLoadingFailed = true;
                        MyToast.getToast(QuizArticleActivity.this, "There is some error .Please try again ");
                    } else {
                        Question.parserNew(QuizArticleActivity.this, result, 0, "", true, new URLResponse() {
                            @Override
                            public void onReceived(String result) {
                                // The parser answers "Fail" for bad data and "Zero" when the quiz
                                // has no questions. Both end the activity. Any other result means
                                // the list is ready, so the pager can be built.
                                if (result.equals("Fail")) {
                                    Constants.isQuizLoadingFailed = true;
                                    MyToast.getToast(QuizArticleActivity.this, "There is some error .Please try again ");
                                    finish();
                                } else if (result.equals("Zero")) {
                                    Constants.isQuizLoadingFailed = true;
                                    MyToast.getToast(QuizArticleActivity.this, "Sorry, No questions are available in this test ");
                                    finish();
                                } else {
                                    // businesslogic has to run before isLoading is cleared, so the
                                    // back key cannot open the exit flow before the pager and the
                                    // answer maps exist.
                                    businesslogic();
                                    isLoading = false;
                                }

                            }
                        });
                    }


                }
            });
            // Runs on the serial executor, so this request queues behind any other AsyncTask that
            // uses that executor.
            getTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        } else {
            // With no connection the failure flag is set and the activity closes at once, without
            // any request.
            Constants.isQuizLoadingFailed = true;
            MyToast.getToast(this, getResources().getString(R.string.no_internet));
            finish();
        }
    }

    private void getViewIds() {
        // A fresh list on each creation, because the list is static and would otherwise still hold
        // items from an earlier quiz.
        mQuizWitAdItems = new ArrayList<>();
        mViewPager = (ViewPager) findViewById(R.id.quiz_pager);
        layoutSubmit = (LinearLayout) findViewById(R.id.layoutBottom);
        fm = getSupportFragmentManager();
        // Stores the fragment manager and this activity in statics for showExit and
        // showRateDialog; onDestroy nulls them.
        activity = QuizArticleActivity.this;

        btNext = (ImageView) findViewById(R.id.img_nxt);
        btPrev = (ImageView) findViewById(R.id.img_prv);
        tvQuestCounts = (TextView) findViewById(R.id.txt_pagecount);
        imgBokmark = (ImageView) findViewById(R.id.imgBokmark);
        bottomAdsContainer = (RelativeLayout) findViewById(R.id.smartBannerAdContainer);
        findViewById(R.id.tv_tf).setVisibility(View.GONE);
        ImageView headerImg = (ImageView) findViewById(R.id.headerback);
        headerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExit(activity.getResources().getString(R.string.exitquiz));
            }
        });
        TextView headerText = (TextView) findViewById(R.id.headerText);
        // The header title depends only on whether ApplicationUtil's category type contains "gk".
        if (ApplicationUtil.getCat_Type().contains("gk")) {
            headerText.setText(getResources().getString(R.string.GK_quiz));
        } else {
            headerText.setText(getResources().getString(R.string.CA_quiz));
        }


        // set Button Listener
        btNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                try {
                    // The bound is ApplicationUtil's question count, not the pager item count. The
                    // counter text is read back from `index`, which the page-change listener
                    // updates when the selection changes. A NullPointerException in this handler
                    // is caught and dropped, so the tap just has no further effect.
                    if (index < ApplicationUtil.returnQuizListSize()) {
                        mViewPager.setCurrentItem(index + 1);
                        tvQuestCounts.setText((mQuizWitAdItems.get(index).getIndex() + 1) + "/" + ApplicationUtil.returnQuizListSize());
                        QuizFragment.checkBookmark(index);

                    }
                } catch (NullPointerException e) {
                }
            }
        });
        // set Button Listener
        btPrev.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The counter and bookmark icon are refreshed even when already on the first page,
                // where no move happens.
                if (index != 0) {
                    mViewPager.setCurrentItem(index - 1);
                }

                // The counter shows the current item's own question index plus one over the total
                // question count.
                tvQuestCounts.setText((mQuizWitAdItems.get(index).getIndex() + 1) + "/" + ApplicationUtil.returnQuizListSize());
                QuizFragment.checkBookmark(index);

            }
        });

        // show report layout
        findViewById(R.id.llreportquest).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the report dialog for the current position; an IndexOutOfBoundsException
                // from showRateDialog is caught and ignored.
                try {
                    showRateDialog(index);
                } catch (IndexOutOfBoundsException e) {
                }
            }
        });
        findViewById(R.id.llbookmark).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                saveQuestion();
            }
        });

        findViewById(R.id.llShowAnswer).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Acts only while the current position is not yet marked as answered in
                // ApplicationUtil.isClicked.
                if (ApplicationUtil.isClicked.get(index) == false) {
                    // instantiateItem hands back the fragment the adapter already holds for this
                    // position. Ad pages are not QuizFragment instances and are skipped, as is a
                    // fragment whose view is gone.
                    Object page = mViewPager.getAdapter().instantiateItem(mViewPager, index);
                    // Asks the question page's own script to reveal the answer.
                    if (page instanceof QuizFragment && ((QuizFragment) page).getView() != null) {
                        ((MathWebView) ((QuizFragment) page).getView().findViewById(R.id.tvQuestion)).loadUrl("javascript:shownswer()");
                    }
                }

            }
        });

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only requests a garbage collection from the VM; it does not free anything itself.
        System.gc();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    private void businesslogic() {
        // These steps run before the list is filled and before an adapter is attached, so
        // mQuizWitAdItems is still empty here.
        if (index < ApplicationUtil.returnQuizListSize() - 1) {
            mViewPager.setCurrentItem(index + 1);
        }
        if (index == 0) {
            btPrev.setVisibility(View.INVISIBLE);
        } else {
            btPrev.setVisibility(View.VISIBLE);

        }

        if (index == mQuizWitAdItems.size() - 1) {
            btNext.setVisibility(View.INVISIBLE);
        } else {
            btNext.setVisibility(View.VISIBLE);

        }
        // With a single question, both arrows stay hidden.
        if (ApplicationUtil.returnQuizListSize() == 1) {
            btPrev.setVisibility(View.INVISIBLE);
            btNext.setVisibility(View.INVISIBLE);

        }
        // Copies the parsed questions, then numbers them and inserts ad placeholders (see
        // setListAdapter).
        mQuizWitAdItems.addAll(ApplicationUtil.getQuizList());
        mQuizWitAdItems = setListAdapter(mQuizWitAdItems);
        // mark every question as not yet answered
        ApplicationUtil.isClicked = new HashMap<>();
        // One false entry per pager position, ad slots included, so isClicked.get(index) returns a
        // value on every page.
        for (int i = 0; i < mQuizWitAdItems.size(); i++) {
            ApplicationUtil.isClicked.put(i, false);
        }
        if (index == 0) {
            // Ad slots are never the last element (each is inserted in front of an existing
            // question), so the last item's index plus one is the question count. For example,
            // with 15 questions the counter starts at "1/15".
            tvQuestCounts.setText(1 + "/" + (mQuizWitAdItems.get(mQuizWitAdItems.size() - 1).getIndex() + 1));

        }

        // The adapter reads mQuizWitAdItems directly, so the list must be complete before this
        // call.
        mViewPager.setAdapter(new QuizAdapter(getSupportFragmentManager()));
        mViewPager.setCurrentItem(index);
        // Both answer maps are reset after the adapter is set. mapChoice holds the picked option
        // per pager position, and hashMap holds right/wrong per question index; JsInterface fills
        // both.
        ApplicationUtil.mapChoice = new LinkedHashMap<Integer, String>();
        ApplicationUtil.hashMap = new LinkedHashMap<Integer, Boolean>(); //this is the hashmap to keep record of selected values like wrong or right

        // Keeps `index`, the counter, the arrows, the submit bar and the bookmark icon in step
        // with the visible page. It also refreshes the bottom banner on every swipe.
        ViewPager.OnPageChangeListener pagerChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Sets the shared position first, because every step below and JsInterface read
                // it.
                index = arg0;
                if (!Helper.getStringValuefromPrefs(QuizArticleActivity.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                    if (vendor != null && bottomAdsContainer != null && adCode != null && vendor.trim().equalsIgnoreCase("google")) {
                        Helper.showAds(QuizArticleActivity.this, bottomAdsContainer, adCode);
                    }
                }

                // For example, on the seventh pager position of a 15-question quiz with an ad at
                // position 5, the item there is question 6, so the counter reads "7/15".
                tvQuestCounts.setText((mQuizWitAdItems.get(index).getIndex() + 1) + "/" + (mQuizWitAdItems.get(mQuizWitAdItems.size() - 1).getIndex() + 1));
                if (index == 0) {
                    btPrev.setVisibility(View.INVISIBLE);
                } else {
                    btPrev.setVisibility(View.VISIBLE);

                }

                // The submit bar appears only on the last page, where the next arrow is hidden.
                if (index == mQuizWitAdItems.size() - 1) {
                    btNext.setVisibility(View.INVISIBLE);
                    layoutSubmit.setVisibility(View.VISIBLE);
                } else {
                    btNext.setVisibility(View.VISIBLE);
                    layoutSubmit.setVisibility(View.GONE);

                }
                if (mQuizWitAdItems.size() == 1) {
                    btPrev.setVisibility(View.INVISIBLE);
                    btNext.setVisibility(View.INVISIBLE);

                }
                // check bookmark

                QuizFragment.checkBookmark(index);
                // Sends a swipe event to analytics for each page selection.
                Helper.sendScreenNameToGAWithContentType(QuizArticleActivity.this, "InArticle_Quiz_Swipe_", "quiz");
            }

        };
        mViewPager.setOnPageChangeListener(pagerChangeListener);
        // Submitting opens the same exit dialog as the back key, but with the submit message.
        layoutSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                showExit(activity.getResources().getString(R.string.submit_quiz));

            }
        });
    }

    /**
     * Builds one page per list item and keeps page state through FragmentStatePagerAdapter.
     */
    public class QuizAdapter extends FragmentStatePagerAdapter {
        public QuizAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Chooses an ad page or a question page for a pager position and passes that position in
         * the "position" argument.
         */
        public Fragment getItem(int index) {
            Fragment mFragment = null;
            String adId = mQuizWitAdItems.get(index).getAdId();
            // An item counts as an ad slot when its ad id is present, is not "N/A" and is longer
            // than 6 characters.
            if (adId != null && !adId.equals("N/A") && adId.length() > 6) {
                // All ad pages share the single PublisherAdView created in setListAdapter. If that
                // view was never created, the slot falls back to a QuizFragment.
                if (mPublisherAdView != null) {
                    mFragment = AdPagerFragment.newInstance(mPublisherAdView);


                    mFragment.setRetainInstance(true);
                } else {
                    // The constructed instance is replaced at once by newInstance, which returns a
                    // new QuizFragment as well.
                    mFragment = new QuizFragment();
                    mFragment = QuizFragment.newInstance();
                    Bundle args = new Bundle();
                    args.putInt("position", index);
                    mFragment.setArguments(args);
                    mFragment.setRetainInstance(true);
                }


            } else {
                mFragment = new QuizFragment();
                mFragment = QuizFragment.newInstance();
                Bundle args = new Bundle();
                args.putInt("position", index);
                mFragment.setArguments(args);
                mFragment.setRetainInstance(true);
            }
            return mFragment;
        }

        /**
         * Counts questions and ad slots together.
         */
        public int getCount() {
            return mQuizWitAdItems.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            super.destroyItem(container, position, object);

        }

        //  to be called when the notifyDataSetChanged() is called
        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged drop and rebuild every page
            // instead of reusing existing ones.
            int retVal = POSITION_NONE;
            return retVal;
        }
    }

    /**
     * Shows one question in a MathWebView and relays the user's answer from the page's script back
     * to the activity's static state.
     */
    public static class QuizFragment extends Fragment {
        private static final String ARG_COLUMN_COUNT = "position";
        public static MathWebView tvQuestion;
        /**
         * Stops the question from being pushed into the web view more than once per fragment
         * instance.
         */
        boolean isloaded = false;
        private Context context;
        private TextView tvTitle;
        private ImageView title_back, iconNext, imgSwape;
        private TextView tvSwipe, tvBuyNow, tvSubmit;
        private String text = Constants.EMPTY;

        private ScrollView scrollQuize;
        private WebView quiz_mgid;


        public QuizFragment() {
        }

        public static QuizFragment newInstance() {
            QuizFragment fragment = new QuizFragment();
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        }


        @Override
        public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_quiz, container, false);
            // tvQuestion is static, so this assignment replaces the value held for every
            // QuizFragment.
            tvQuestion = (MathWebView) view.findViewById(R.id.tvQuestion);
            tvSwipe = (TextView) view.findViewById(R.id.tvSwipe);
            imgSwape = (ImageView) view.findViewById(R.id.imgSwape);
            scrollQuize = (ScrollView) view.findViewById(R.id.scrollQuize);
            quiz_mgid = (WebView) view.findViewById(R.id.quiz_mgid);
            // The second web view loads a local HTML asset with JavaScript enabled, but only for
            // users who are not ad-free.
            if (!Helper.getStringValuefromPrefs(context, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                quiz_mgid.getSettings().setJavaScriptEnabled(true);
                quiz_mgid.loadUrl("file:///android_asset/mgid_listing.html");


            }

            return view;
        }

        /**
         * The pager calls this when the page becomes current or stops being current.
         */
        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {


            super.setUserVisibleHint(isVisibleToUser);
            // The context is set in onAttach. A hint that arrives before that is ignored, which is
            // why position 0 is also loaded in onActivityCreated.
            if (isVisibleToUser && context != null) {
                // The first time the page is shown, it shows the activity's ll_migrate view and
                // fills the question. Later showings only refresh the bookmark icon.
                if (!isloaded) {
                    ((View) getActivity().findViewById(R.id.ll_migrate)).setVisibility(View.VISIBLE);
                    reviewQuestion(getArguments().getInt(ARG_COLUMN_COUNT));
                    isloaded = true;
                } else {
                    Helper.log("....test2");
                    checkBookmark(getArguments().getInt(ARG_COLUMN_COUNT));

                }

            }

        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Covers the first page, which may get its visible hint before it is attached;
            // isloaded prevents a second load through setUserVisibleHint.
            if (getArguments().getInt(ARG_COLUMN_COUNT) == 0 && !isloaded) {

                reviewQuestion(getArguments().getInt(ARG_COLUMN_COUNT));
                isloaded = true;
            }


        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);

            // Keeps the context for preference reads and database updates in JsInterface.
            this.context = context;
            Log.e("ADI", "onAttach");
        }

        @Override
        public void onPause() {
            super.onPause();

        }

        @Override
        public void onResume() {
            super.onResume();
            // Refreshes the icon for the activity's current position, not this fragment's own
            // position. A NullPointerException, for example after the static views were cleared,
            // is printed and ignored.
            try {
                checkBookmark(index);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onDetach() {
            super.onDetach();

        }


        /**
         * Hides the swipe hint on the last position and fills the question; a NullPointerException
         * during filling is ignored.
         */
        private void reviewQuestion(int position) {
            if (position == mQuizWitAdItems.size() - 1) {
                tvSwipe.setVisibility(View.GONE);
            } else {
                tvSwipe.setVisibility(View.VISIBLE);
            }

            try {
                setQuesAns(position);
            } catch (NullPointerException e) {

            }

        }

        /**
         * Static so that the activity's listeners can call it without a fragment instance.
         * Positions at or beyond the list size are ignored.
         */
        protected static void checkBookmark(int position) {
            if (position >= mQuizWitAdItems.size()) {
                return;
            } else {
                // A positive result from the saved-question lookup for this item's id means it is
                // bookmarked, shown as the filled icon.
                long flag = SavedQDBHelper.isAvailable(activity, mQuizWitAdItems.get(position).getId());
                if (flag > 0) {
                    imgBokmark.setImageResource(R.mipmap.bookmark_green_filled);
                } else {
                    imgBokmark.setImageResource(R.mipmap.bookmark_green_outline);
                }


            }

        }

        /**
         * Sets up the question web view so that, once its page finishes loading, the question, its
         * four options, its saved state and its explanation are injected by script.
         */
        private void setQuesAns(final int num) {
            if (num == -1) {
                return;

            }

            checkBookmark(num);
            tvQuestion.getSettings().setJavaScriptEnabled(true);

            // If the explanation is empty, `text` is not changed and keeps its earlier value,
            // which starts out as Constants.EMPTY.
            if (mQuizWitAdItems.get(num).getExplaination().length() > 0) {
                text = "<font color=#006064><b>Explanation: </b> </font> <font color=#4C4C4C>" + mQuizWitAdItems.get(num).getExplaination() + "</font>";
            }

            tvQuestion.setText(0);
            // Each data call is a javascript: URL and only works once the page has loaded, so the
            // calls are made in onPageFinished.
            tvQuestion.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url,
                                          Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // Restores earlier state when a page is rebuilt. Map values become their
                    // string form, so a position with no choice sends "null".
                    view.loadUrl("javascript:setClicked(\""
                            + ApplicationUtil.isClicked.get(num) + "\",\""
                            + ApplicationUtil.mapChoice.get(num) + "\")");
                    // Double quotes become &quot; so they cannot end the script's double-quoted
                    // string argument.
                    view.loadUrl("javascript:setQuestion(\""
                            + mQuizWitAdItems.get(num).getQuestion().replaceAll("\"", "&quot;") + "\")");

                    // Reads choices 0 to 3 by position, so each question needs at least four
                    // choices; each option is sent with its answer flag.
                    view.loadUrl("javascript:setOpt1(\""
                            + mQuizWitAdItems.get(num).getmChoices().get(0).getOption().replaceAll("\"", "&quot;") + "\",\""
                            + mQuizWitAdItems.get(num).getmChoices().get(0).getAnswer() + "\")");
                    view.loadUrl("javascript:setOpt2(\""
                            + mQuizWitAdItems.get(num).getmChoices().get(1).getOption().replaceAll("\"", "&quot;") + "\",\""
                            + mQuizWitAdItems.get(num).getmChoices().get(1).getAnswer() + "\")");
                    view.loadUrl("javascript:setOpt3(\""
                            + mQuizWitAdItems.get(num).getmChoices().get(2).getOption().replaceAll("\"", "&quot;") + "\",\""
                            + mQuizWitAdItems.get(num).getmChoices().get(2).getAnswer() + "\")");

                    view.loadUrl("javascript:setOpt4(\""
                            + mQuizWitAdItems.get(num).getmChoices().get(3).getOption().replaceAll("\"", "&quot;") + "\",\""
                            + mQuizWitAdItems.get(num).getmChoices().get(3).getAnswer() + "\")");
                    view.loadUrl("javascript:setExp(\""
                            + text.replaceAll("\"", "&quot;") + "\")"
                    );
                    // Configures MathJax for TeX and MathML input, with $…$ and \( \) for inline
                    // math and $$…$$ and \[ \] for display math, and automatic line breaks.
                    view.loadUrl("javascript:MathJax.Hub.Config({\n" +
                            "\t\t\t\t\tCommonHTML: { linebreaks: { automatic: true },EqnChunk:(MathJax.Hub.Browser.isMobile?10:50) },displayAlign: \"left\",\n" +
                            "\t\t\t\t\t\"HTML-CSS\": { linebreaks: { automatic: true } , preferredFont: \"STIX\"},\n" +
                            "\t\t\t\t\textensions: [\"tex2jax.js\"],messageStyle:\"none\",\n" +
                            "\t\t\t\t\tjax: [\"input/TeX\", \"input/MathML\",\"output/HTML-CSS\"],\n" +
                            "\t\t\t\t\ttex2jax: {\n" +
                            "\t\t\t\t\tinlineMath: [ ['$','$'], [\"\\\\(\",\"\\\\)\"] ],\n" +
                            "\t\t\t\t\tdisplayMath: [ ['$$','$$'], [\"\\\\[\",\"\\\\]\"] ]}});");

                    // Queued last, so typesetting runs after all the text above has been set.
                    view.loadUrl("javascript:MathJax.Hub.Queue(['Typeset',MathJax.Hub]);");
                }

            });

            // The page's script reaches JsInterface through the JavaScript name "Android".
            tvQuestion.addJavascriptInterface(new JsInterface(), "Android");
        }

        /**
         * Called from the question page's script. Every method keys its data by the activity's
         * current `index`, not by the position this fragment was built for.
         */
        class JsInterface {
            @android.webkit.JavascriptInterface
            public void returnValue(String value) {
                // Boolean.valueOf gives true only for "true" (in any case); any other string,
                // including null, records false.
                Boolean temp = Boolean.valueOf(value);
                ApplicationUtil.isClicked.put(index, temp);

            }

            @android.webkit.JavascriptInterface
            public void returnOptValue(String value) {
                // Drops the first six characters and keeps the rest as the choice. showRateDialog
                // later parses it as a choice number, so a seven-character value ending in "2"
                // stores "2", meaning the third option.
                String temp = (value.substring(6, value.length()));

                ApplicationUtil.mapChoice.put(index, temp);


            }

            @android.webkit.JavascriptInterface
            public void printValue(String value) {
                Log.e("var", value + "  index   " + index);


            }

            /**
             * Records whether the answer was right and writes an "R" or "W" status for the
             * question id.
             */
            @android.webkit.JavascriptInterface
            public void returnLogValue(String value) {
                Boolean temp = Boolean.valueOf(value);
                // hashMap is keyed by the question's own index rather than the pager position, so
                // ad slots do not shift the results.
                ApplicationUtil.hashMap.put(mQuizWitAdItems.get(index).getIndex(), temp);

                // The "offline1" preference decides whether the status goes to the offline
                // question store or the regular one.
                if (Helper.getBooleanValueFromPrefs(QuizFragment.this.context, "offline1")) {
                    if (temp) {
                        OfflineQuesDBHandler.updateStatusInfo(QuizFragment.this.context, "R", mQuizWitAdItems.get(index).getId());
                    } else {

                        OfflineQuesDBHandler.updateStatusInfo(QuizFragment.this.context, "W", mQuizWitAdItems.get(index).getId());
                    }

                } else {
                    if (temp) {
                        QuesDBHandler.updateStatusInfo(QuizFragment.this.context, "R", mQuizWitAdItems.get(index).getId());
                    } else {

                        QuesDBHandler.updateStatusInfo(QuizFragment.this.context, "W", mQuizWitAdItems.get(index).getId());
                    }
                }

            }

        }


    }

    /**
     * Static entry point for the exit and submit dialogs; the message decides what the dialog
     * asks.
     */
    public static void showExit(String strMessage) {


        try {
            ExitFromQuiz newFragment = ExitFromQuiz.newInstance(activity, true, new URLResponse() {
                @Override
                public void onReceived(String result) {
                    // Only a result equal to the "finish" string ends the quiz; anything else
                    // leaves the user on the quiz.
                    if (result != null && result.equals(activity.getResources().getString(R.string.finish))) {

                        ApplicationUtil.isClicked = new HashMap<Integer, Boolean>();
                        index = 0;
                        // The answer map and position are reset first. The result screen opens
                        // only when the list holds more than two items, ad slots included; the
                        // activity finishes either way.
                        if (mQuizWitAdItems.size() > 2) {
                            Intent gotoResult = new Intent(activity, ResultActivity.class);
                            gotoResult.putExtra("from", "article");
                            activity.startActivity(gotoResult);
                        }

                        activity.finish();

                    }
                }
            }, strMessage);
            // A NullPointerException, for example when activity or fm were cleared in onDestroy,
            // is printed and the dialog is not shown.
            newFragment.show(QuizArticleActivity.fm, "Exit");

        } catch (NullPointerException e) {
            e.printStackTrace();
        }


    }

    /**
     * Gathers the question, its four options, the correct option and the user's pick, and opens
     * the report dialog with them.
     */
    private static void showRateDialog(final int position) {

        try {
            QuizItemModel item = mQuizWitAdItems.get(position);
            String chosenAnswer = "";
            String correctAnswer = "";
            // If more than one choice is flagged "true", the last one wins as the correct answer.
            for (int i = 0; i < item.getmChoices().size(); i++) {
                if (item.getmChoices().get(i).getAnswer().equals("true")) {
                    correctAnswer = item.getmChoices().get(i).getOption();
                }
            }
            // With no stored choice, the chosen answer stays an empty string. Otherwise the stored
            // number picks the choice by position.
            if(ApplicationUtil.mapChoice.get(position)!=null) {
                int a = Integer.parseInt(ApplicationUtil.mapChoice.get(position).toString());
                chosenAnswer = item.getmChoices().get(a).getOption();
            }
            // Needs four choices; an IndexOutOfBoundsException here or above is caught, and no
            // dialog appears.
            Review_Dialog newFragment = Review_Dialog.newInstance(activity, item.getQuestion(), item.getId(), item.getmChoices().get(0).getOption(), item.getmChoices().get(1).getOption(), item.getmChoices().get(2).getOption(), item.getmChoices().get(3).getOption(), correctAnswer, chosenAnswer);
            newFragment.setCancelable(true);
            newFragment.show(QuizArticleActivity.fm, "Yes/No Dialog");
        } catch (IndexOutOfBoundsException e) {
        }

    }

    /**
     * Numbers the questions and, for users who are not ad-free, puts ad placeholders into the same
     * list. The same list is returned.
     */
    private List<QuizItemModel> setListAdapter(List<QuizItemModel> quesList) {


        // An empty list comes back unchanged, with no ads inserted.
        if (quesList.size() == 0) {
            return quesList;
        } else {
            // Numbering happens before ad insertion, so each question keeps its question number as
            // its pager position shifts.
            for (int i = 0; i < quesList.size(); i++) {
                quesList.get(i).setIndex(i);
            }


            if (Helper.getStringValuefromPrefs(this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {

                return quesList;
            } else {
                // Ads are considered only when there are more than five questions and a
                // multi-banner ad id is configured.
                if (quesList.size() > 5) {

                    int myIndex = 5;
                    if (Amd.getInstance().getQuizBannerMulti() != null && !TextUtils.isEmpty(Amd.getInstance().getQuizBannerMulti())) {

                        String adID = Amd.getInstance().getQuizBannerMulti();
                        // Builds and starts loading the one ad view that every ad page shares.
                        mPublisherAdView = getAdmobInActiveAds(this, Amd.getInstance().getQuizBannerMulti());
                        // insert ad placeholders into the question list
                        for (int i = 0; i < quesList.size(); i++) {
                            // The first slot goes at 5 and each later one six further on, while
                            // below 12. With 15 questions, ads land at positions 5 and 11, giving
                            // 17 items. With 6 questions only position 5 is used. No more than two
                            // ads are ever added.
                            if (myIndex != 0) {
                                if (myIndex < 12) {
                                    if (i == myIndex) {
                                        QuizItemModel itemNative = new QuizItemModel();
                                        itemNative.setAdId(adID);
                                        // Inserting at the current position pushes the question
                                        // that was there one place on. The loop then meets it at
                                        // i+1, so it is not skipped.
                                        quesList.add(myIndex, itemNative);
                                        myIndex += 6;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return quesList;
        }


    }

    /**
     * Creates a Google Mobile Ads publisher view for the given unit and starts loading it before
     * returning.
     */
    public PublisherAdView getAdmobInActiveAds(Context context, String addUnitId) {
        final PublisherAdView adView = new PublisherAdView(context);
        adView.setAdUnitId(addUnitId.trim());
        // The view accepts either a 300×250 or a 320×480 creative.
        AdSize[] adSizes = {new AdSize(300, 250), new AdSize(320, 480)};
        adView.setAdSizes(adSizes);
        adView.loadAd(new PublisherAdRequest.Builder().addTestDevice("BC3EB87A099E05DDCCDB011755012F91").build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorcode) {
                super.onAdFailedToLoad(errorcode);
                // After a failed load, the same request is sent again right away.
                adView.loadAd(new PublisherAdRequest.Builder().addTestDevice("BC3EB87A099E05DDCCDB011755012F91").build());

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });


        return adView;

    }


    /**
     * Toggles the bookmark for the current pager item and updates the icon to match.
     */
    private void saveQuestion() {
        // Saving is refused once 10100 saved questions exist; removing one is also only reachable
        // below that count.
        if (SavedQDBHelper.getCount(this) < 10100) {
            long result = SavedQDBHelper.saveData(this, mQuizWitAdItems.get(index));
            // A result of -1 is treated as the question already being saved, so the tap removes it
            // instead.
            if (result == -1L) {
                SavedQDBHelper.deleteRow(this, mQuizWitAdItems.get(index).getId());
                MyToast.getToast(QuizArticleActivity.this, getResources().getString(R.string.question_removed));
                imgBokmark.setImageResource(R.mipmap.bookmark_green_outline);
            } else {
                imgBokmark.setImageResource(R.mipmap.bookmark_green_filled);
                MyToast.getToast(QuizArticleActivity.this, getResources().getString(R.string.question_saved_successfully));
            }
        } else {
            MyToast.getToast(QuizArticleActivity.this, getResources().getString(R.string.max_question_saved));
        }
    }

    /**
     * While the quiz is loading, back only shows a toast; after that, it opens the exit dialog.
     */
    @Override
    public void onBackPressed() {
        if (isLoading) {
            MyToast.getToast(this, "Wait Data is Loading!");
        } else {
            showExit(activity.getResources().getString(R.string.exitquiz));
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static references to this activity and its views. `index` and the item list
        // are not cleared here; `index` is reset only in the finish path of showExit.
        fm = null;
        activity = null;
        btNext = null;
        btPrev = null;
        imgBokmark = null;
        tvQuestCounts = null;
        mViewPager = null;
        layoutSubmit = null;
    }
}
