/*
 * Runs a timed multiple-choice quiz in a ViewPager: onCreate loads questions from a local database
 * or the network, and businesslogic numbers them, may insert ad pages, builds the pager and starts
 * a two-minute countdown. Each question page is a QuizFragment whose math web view gets the
 * question, options and saved state through javascript: calls, and whose page reports taps back
 * through a JavaScript interface. Activity, fragments and dialogs share static state: the current
 * position index, the item list, the fragment manager and the ApplicationUtil maps of answered
 * flags and chosen options keyed by pager position. getViewIds must run before anything that uses
 * the static activity or fm, and onDestroy nulls both.
 */
package com.landevia.zalrira.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.custom.view.MyToast;
import com.db.OfflineQuesDBHandler;
import com.db.QuesDBHandler;
import com.db.SavedQDBHelper;
import com.dto.Amd;
import com.dto.CustomDimension;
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
import java.util.concurrent.TimeUnit;

/**
 * Most fields are static so the nested fragments, the static dialog helpers and the JavaScript
 * bridge can reach the current activity, views and pager position without holding a reference.
 */
public class QuizActivity extends BaseActivity {
    /**
     * Keeps the running download task; it is started only for a new online quiz.
     */
    private GetTask objGetTask = null;
    /**
     * Stays true until a question list has been handed to businesslogic, so a failed download
     * leaves back presses showing the loading toast instead of the exit dialog.
     */
    private boolean isLoading = true;//indicate whether data is loading from webserver  or not
    private static TextView tvQuestCounts;
    /**
     * Pager position of the visible page. Ad pages count toward it, so it is not the question
     * number.
     */
    private static int index;
    private static ImageView btPrev, btNext,imgBokmark;
    private static LinearLayout layoutSubmit;
    /**
     * Category key for the offline question table, built only for current-affairs quizzes. For
     * other quizzes it stays empty.
     */
    private String Tag = Constants.EMPTY;
    private static CountDownTimer mCountDown;
    private static ViewPager mViewPager;
    public static PublisherAdView mPublisherAdView;
    /**
     * Items shown by the pager, questions plus any inserted ad items. QuizAdapter, the fragments
     * and the bridge all index into it.
     */
    private static List<QuizItemModel> mQuizWitAdItems;
    public static Activity activity;
    public static FragmentManager fm;
    /**
     * Banner vendor and ad unit parsed from the quiz banner config; onPageSelected reuses them to
     * refresh the banner.
     */
    String vendor, adCode;
    private static TextView txt_countdown;
    RelativeLayout bottomAdsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        // Starting page position passed by the caller, 0 when absent.
        index = getIntent().getIntExtra("position", 0);
        // Must come first: it binds the views and sets the static activity and fm that the
        // analytics calls below and the dialogs depend on.
        getViewIds();
        // Shows the bottom banner only for users not marked ad-free and only when a banner config
        // exists.
        if (!(Helper.getStringValuefromPrefs(QuizActivity.this, Constants.AD_FREE)).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING) && !TextUtils.isEmpty(Amd.getInstance().getQuizResultBanner())) {
            // The config is "vendor#id#adUnit". For example "google#id#X" gives vendor "google"
            // and adCode "X"; a config without the separator yields one part and shows nothing.
            String[] config = Amd.getInstance().getQuizResultBanner().split("#id#");
            if (config.length >= 2) {
                vendor = config[0];
                adCode = config[1];
                if (vendor.trim().equalsIgnoreCase("google")) {
                    Helper.showAds(QuizActivity.this, bottomAdsContainer, adCode);
                }
            }
        }
        // The category type decides both the offline table key and which analytics screen name is
        // sent.
        if (ApplicationUtil.getCat_Type().contains(getResources().getString(R.string.ca))) {
            Tag = getResources().getString(R.string.ca) + Helper.getIntValueFromPrefs(QuizActivity.this, Constants.PREFERRED_LANGUAGE);

            List<CustomDimension> customDimensionList = new ArrayList<CustomDimension>();
            customDimensionList.add(new CustomDimension(1, "quiz"));
            customDimensionList.add(new CustomDimension(2, "CA"));
            customDimensionList.add(new CustomDimension(3, Constants.LANG_VALUE));
            customDimensionList.add(new CustomDimension(4, "Quiz Detail"));
            Helper.sendScreenNameToGAWithContentType(activity, "Current-affairs Random Quiz Page _", "quiz");


        } else {
            List<CustomDimension> customDimensionList = new ArrayList<CustomDimension>();
            customDimensionList.add(new CustomDimension(1, "quiz"));
            customDimensionList.add(new CustomDimension(2, "GK"));
            customDimensionList.add(new CustomDimension(3, Constants.LANG_VALUE));
            customDimensionList.add(new CustomDimension(4, "Quiz Detail"));
            Helper.sendScreenNameToGAWithContentType(activity, "General Knowledge Random Quiz Page _", "quiz");
        }

        // A "retake" extra replays questions already stored locally, so no network call is made.
        if (getIntent().getStringExtra("retake") != null) {
            // If Retrying Quiz
            if (Helper.getBooleanValueFromPrefs(this, "offline1")) {
                // getViewIds has just replaced the list with an empty one, so in offline mode the
                // offline table is always reloaded here.
                if (mQuizWitAdItems.size() == 0) {
                    ApplicationUtil.setQuizList(OfflineQuesDBHandler.getAllData(this, Tag));
                }
            } else {
                ApplicationUtil.setQuizList(QuesDBHandler.getAllData(this, getResources().getString(R.string.random)));
            }
            businesslogic();
            isLoading = false;
        } else {
            // If New Quiz
            if (Helper.getBooleanValueFromPrefs(this, "offline1")) {
                // set list of Questions in Array List from local DATABASE
                ApplicationUtil.setQuizList(OfflineQuesDBHandler.getAllData(this, Tag));
                businesslogic();
                isLoading = false;
            } else {
                // Online new quiz: the question set is fetched for the current category on the
                // serial executor, with a progress message while it runs.
                if (Helper.isConnected(QuizActivity.this)) {

                    objGetTask = (GetTask) new GetTask(QuizActivity.this, true, "Please wait...", Constants.BASE_URL_QUIZ + ApplicationUtil.getCat_Type(), "GET", null, new URLResponse() {
                        @Override
                        public void onReceived(final String response) {

                            // A "Fail" response only shows a toast. The activity stays open with
                            // isLoading still true.
                            if (response.equals("Fail")) {

                                MyToast.getToast(QuizActivity.this, "There is some error .Please try again ");
                            } else {
                                // The parser reports "Fail" or "Zero" (no questions); both close
                                // the activity. Any other result means the list in ApplicationUtil
                                // is ready to display.
                                Question.Parser(QuizActivity.this, response, 0, "", true, new URLResponse() {
                                    @Override
                                    public void onReceived(String outputString) {

                                        if (outputString.equals("Fail")) {
                                            MyToast.getToast(QuizActivity.this, "There is some error .Please try again ");
                                            finish();
                                        } else if (outputString.equals("Zero")) {
                                            MyToast.getToast(QuizActivity.this, "Sorry, No questions are available in this test ");
                                            finish();
                                        } else {
                                            businesslogic();
                                            isLoading = false;
                                        }
                                    }
                                });

                            }
                        }
                    }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

                } else {
                  // Without a connection an online quiz cannot start, so the activity closes at
                  // once.
                  MyToast.getToast(this, getResources().getString(R.string.no_internet));
                  finish();
                }
            }
        }
    }

    /**
     * Binds the views, publishes this activity and its fragment manager through the static fields,
     * and wires the navigation, report, bookmark and show-answer controls.
     */
    private void getViewIds() {
        mViewPager = findViewById(R.id.quiz_pager);
        layoutSubmit = findViewById(R.id.layoutBottom);
        fm = getSupportFragmentManager();
        activity = this;
        txt_countdown = findViewById(R.id.tv_countdown);
        btNext = findViewById(R.id.img_nxt);
        btPrev = findViewById(R.id.img_prv);
        tvQuestCounts = findViewById(R.id.txt_pagecount);
        imgBokmark = findViewById(R.id.imgBokmark);
        bottomAdsContainer = findViewById(R.id.smartBannerAdContainer);

        // Starts the list empty so clicks that arrive before loading finishes see zero items
        // rather than stale ones.
        mQuizWitAdItems = new ArrayList<>();

        findViewById(R.id.headerback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExit(activity.getResources().getString(R.string.exitquiz));
            }
        });

        // The header title depends on whether the category type contains "gk".
        if (ApplicationUtil.getCat_Type().contains("gk")) {
            ((TextView) findViewById(R.id.headerText)).setText(getResources().getString(R.string.GK_quiz));
        } else {
            ((TextView) findViewById(R.id.headerText)).setText(getResources().getString(R.string.CA_quiz));
        }


        btNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Moves one page forward unless already on the last item. The bookmark icon is
                // then refreshed for index, which onPageSelected may already have updated.
                if (index < mQuizWitAdItems.size() - 1)
                    mViewPager.setCurrentItem(index + 1);
                QuizFragment.checkBookmark(index);
            }
        });
        btPrev.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Moves back unless on the first page; the bookmark refresh follows the same
                // pattern as the next button.
                if (index != 0)
                    mViewPager.setCurrentItem(index - 1);
                QuizFragment.checkBookmark(index);

            }
        });
        findViewById(R.id.llreportquest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRateDialog(index);
            }
        });

        findViewById(R.id.llbookmark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveQuestion();
            }
        });

        findViewById(R.id.llShowAnswer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Show answer works only while the current question is unanswered, and targets the
                // web view tagged with the current position.
                MathWebView visibleQuestion = (MathWebView) mViewPager.findViewWithTag(index);
                // isClicked holds false for every position from businesslogic until the page
                // reports an answer, so the reveal is skipped once the question has been answered.
                if (!ApplicationUtil.isClicked.get(index) && visibleQuestion != null)
                    visibleQuestion.loadUrl("javascript:shownswer()");
            }
        });

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the quiz screen from ApplicationUtil's question list. It numbers the items and may
     * insert ads, sets nav visibility, attaches the adapter, resets the per-position answer maps,
     * installs the page listener and starts the timer.
     */
    private void businesslogic() {

        // The same list object is modified in place by setListAdapter, so the stored quiz list
        // also gains the ad items.
        mQuizWitAdItems = ApplicationUtil.getQuizList();
        mQuizWitAdItems = setListAdapter(mQuizWitAdItems);
        if (index < mQuizWitAdItems.size() - 1)
            mViewPager.setCurrentItem(index + 1);

        // Prev is hidden on the first page and next on the last. A single-item quiz hides both.
        if (index == 0)
            btPrev.setVisibility(View.INVISIBLE);
        else
            btPrev.setVisibility(View.VISIBLE);
        if (index == mQuizWitAdItems.size() - 1)
            btNext.setVisibility(View.INVISIBLE);
        else
            btNext.setVisibility(View.VISIBLE);

        if (mQuizWitAdItems.size() == 1) {
            btPrev.setVisibility(View.INVISIBLE);
            btNext.setVisibility(View.INVISIBLE);

        }
        // The adapter is attached before setCurrentItem(index), so the requested start page is
        // actually selected.
        mViewPager.setAdapter(new QuizAdapter(getSupportFragmentManager()));
        mViewPager.setCurrentItem(index);
        // New maps for each run: mapChoice holds the chosen option per pager position, hashMap
        // holds right or wrong per question number, and isClicked holds the answered flag per
        // position.
        ApplicationUtil.mapChoice = new LinkedHashMap<>();
        ApplicationUtil.hashMap = new LinkedHashMap<>();

        ApplicationUtil.isClicked = new HashMap<>();
        // Every position gets an entry, ad pages included, so isClicked.get(index) never returns
        // null for a valid position.
        for (int i = 0; i < mQuizWitAdItems.size(); i++) {
            ApplicationUtil.isClicked.put(i, false);
        }

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Each page change reloads the bottom banner for non-ad-free users when the vendor
                // is google.
                if (!(Helper.getStringValuefromPrefs(QuizActivity.this, Constants.AD_FREE)).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                    if (vendor != null && vendor.trim().equalsIgnoreCase("google")) {
                        Helper.showAds(QuizActivity.this, bottomAdsContainer, adCode);
                    }
                }
                index = position;
                if (index == 0)
                    btPrev.setVisibility(View.INVISIBLE);
                else
                    btPrev.setVisibility(View.VISIBLE);

                // The submit bar appears only on the last item and is hidden elsewhere.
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
                // The bookmark icon always reflects the page just selected.
                QuizFragment.checkBookmark(index);
                if (ApplicationUtil.getCat_Type().contains(getResources().getString(R.string.ca))) {
                    Tag = getResources().getString(R.string.ca) + Helper.getIntValueFromPrefs(QuizActivity.this, Constants.PREFERRED_LANGUAGE);


                    List<CustomDimension> customDimensionList = new ArrayList<CustomDimension>();
                    customDimensionList.add(new CustomDimension(1, "quiz"));
                    customDimensionList.add(new CustomDimension(2, "CA"));
                    customDimensionList.add(new CustomDimension(3, Constants.LANG_VALUE));
                    customDimensionList.add(new CustomDimension(4, "Quiz Detail Swipe"));
                    Helper.sendScreenNameToGAWithContentType(QuizActivity.this, "quiz_swipe_", "quiz");


                } else {
                    List<CustomDimension> customDimensionList = new ArrayList<CustomDimension>();
                    customDimensionList.add(new CustomDimension(1, "quiz"));
                    customDimensionList.add(new CustomDimension(2, "GK"));
                    customDimensionList.add(new CustomDimension(3, Constants.LANG_VALUE));
                    customDimensionList.add(new CustomDimension(4, "Quiz Detail Swipe"));
                    Helper.sendScreenNameToGAWithContentType(QuizActivity.this, "quiz_swipe_", "quiz");
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        layoutSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExit(activity.getResources().getString(R.string.submit_quiz));
            }
        });
        // The timer starts 500 ms later. If this activity was destroyed, which nulls activity, or
        // replaced in the meantime, the runnable does nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != QuizActivity.this) return;
                // 120000 ms total with a tick every 1000 ms gives a two-minute quiz.
                mCountDown = new CountDownTimer(120000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Formats as mm:ss by taking minutes past the hour and seconds past the
                        // minute. For example, 95000 ms gives 1 minute and 95 − 60 = 35 seconds,
                        // so "01:35".
                        String hms = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                        txt_countdown.setText(hms);
                    }

                    // On timeout it always opens the result screen, whatever the item count. It
                    // clears the answered flags and resets the start position before finishing.
                    public void onFinish() {
                        try {
                            mCountDown.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        MyToast.getToast(QuizActivity.this, "Times Up!");


                        Intent intent = new Intent(QuizActivity.this, ResultActivity.class);
                        startActivity(intent);
                        ApplicationUtil.isClicked = new HashMap<>();
                        index = 0;
                        finish();

                    }

                }.start();
            }
        }, 500);

    }

    /**
     * Shows the exit/submit confirmation. Only a reply equal to the "finish" string stops the
     * timer, resets the shared state and closes the quiz.
     */
    public static void showExit(String mMessage) {
        try {
            ExitFromQuiz
                    .newInstance(activity, true, new URLResponse() {

                        @Override
                        public void onReceived(String outputString) {
                            if (outputString != null
                                    && outputString
                                    .equals(activity.getResources().getString(R.string.finish))) {
                                try {
                                    mCountDown.cancel();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ApplicationUtil.isClicked = new HashMap<>();
                                index = 0;
                                // The result screen opens only when there are more than two items;
                                // with two or fewer the quiz just closes.
                                if (mQuizWitAdItems.size() > 2) {
                                    Intent intent = new Intent(activity, ResultActivity.class);
                                    activity.startActivity(intent);
                                }
                                activity.finish();

                            }

                        }
                    }, mMessage).show(fm, "Exit");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the report dialog for the item at a pager position. It needs at least four choices,
     * and items without choices return early.
     */
    private static void showRateDialog(int position) {
        String correctoption = "";
        QuizItemModel quizItemModel = new QuizItemModel();
        quizItemModel = mQuizWitAdItems.get(position);
        if (quizItemModel.getmChoices() == null || quizItemModel.getmChoices().isEmpty()) return;
        // The correct option is the last choice whose answer field is "true". If none matches, it
        // stays empty.
        for (int j = 0; j < quizItemModel.getmChoices().size(); j++) {
            if (quizItemModel.getmChoices().get(j).getAnswer().equals("true"))
                correctoption = quizItemModel.getmChoices().get(j).getOption();
        }
        String selectedOption = "";
        // mapChoice stores the choice number as text from the page, parsed here as the zero-based
        // choice position.
        if (ApplicationUtil.mapChoice.get(position) != null)
            selectedOption = quizItemModel.getmChoices().get(Integer.parseInt(ApplicationUtil.mapChoice.get(position).toString())).getOption();

        Review_Dialog review = Review_Dialog.newInstance(activity,
                quizItemModel.getQuestion(), quizItemModel.getId(), quizItemModel.getmChoices().get(0).getOption(),
                quizItemModel.getmChoices().get(1).getOption(),
                quizItemModel.getmChoices().get(2).getOption(),
                quizItemModel.getmChoices().get(3).getOption(), correctoption, selectedOption);

        // Show Dialog as a cancelable alertdialog
        review.setCancelable(true);
        review.show(fm, "Yes/No Dialog");

    }

    /**
     * Numbers the quiz items and, unless ads are disabled, inserts ad items at positions 5 and 11
     */
    private List<QuizItemModel> setListAdapter(List<QuizItemModel> mQuizItems) {

        if (mQuizItems.size() == 0) return mQuizItems;

        // Indices are set before ads are inserted, so each question keeps its original number even
        // after ads shift its pager position.
        for (int i = 0; i < mQuizItems.size(); i++) {
            mQuizItems.get(i).setIndex(i);
        }

        if (!(Helper.getStringValuefromPrefs(QuizActivity.this, Constants.AD_FREE)).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
            int MAX = 5;
            if (mQuizItems.size() > 5) {
                if (Amd.getInstance().getQuizBannerMulti() != null && !TextUtils.isEmpty(Amd.getInstance().getQuizBannerMulti())) {
                    String adid = Amd.getInstance().getQuizBannerMulti();
                    // A single ad view is created and shared by every ad page.
                    mPublisherAdView = getAdmobInActiveAds(this, Amd.getInstance().getQuizBannerMulti());
                    for (int i = 0; i < mQuizItems.size(); i++) {
                        if (MAX != 0 && MAX < 12 && i == MAX) {
                            QuizItemModel model = new QuizItemModel();
                            model.setAdId(adid);
                            mQuizItems.add(i, model);
                            MAX += 6;
                        }
                    }
                }
            }
        }
        return mQuizItems;
    }

    /**
     * Builds and starts loading a medium-rectangle or 320x480 ad view for the given unit id,
     * trimmed of spaces.
     */
    public PublisherAdView getAdmobInActiveAds(Context context, String adId) {
        final PublisherAdView adView = new PublisherAdView(context);
        adView.setAdUnitId(adId.trim());
        adView.setAdSizes(new AdSize(300, 250), new AdSize(320, 480));
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .addTestDevice("BC3EB87A099E05DDCCDB011755012F91").build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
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
     * Toggles the bookmark for the current position while fewer than 10100 questions are saved.
     */
    private void saveQuestion() {

        if (SavedQDBHelper.getCount(this) < 10100) {
            long row = SavedQDBHelper.saveData(this, mQuizWitAdItems.get(index));
            // A row id of −1 is taken to mean the question is already stored, so it is deleted and
            // the icon switches to outline.
            if (row == -1) {
                SavedQDBHelper.deleteRow(this, mQuizWitAdItems.get(index).getId());
                MyToast.getToast(QuizActivity.this, getResources().getString(R.string.question_removed));
                imgBokmark.setImageResource(R.mipmap.bookmark_green_outline);
            } else {
                imgBokmark.setImageResource(R.mipmap.bookmark_green_filled);
                MyToast.getToast(QuizActivity.this, getResources().getString(R.string.question_saved_successfully));
            }

        } else {
            MyToast.getToast(QuizActivity.this, getResources().getString(R.string.max_question_saved));
        }
    }

    @Override
    public void onBackPressed() {
        // Back is blocked while data is loading; otherwise it asks for confirmation like the
        // header back button.
        if (isLoading) {
            MyToast.getToast(QuizActivity.this, "Wait Data is Loading!");
        } else {
            showExit(activity.getResources().getString(R.string.exitquiz));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and nulling activity keep a pending countdown or delayed start from
        // acting on a closed screen.
        if (mCountDown != null) mCountDown.cancel();
        fm = null;
        activity = null;
    }

    /**
     * One quiz page. It renders its question in a MathWebView once it first becomes visible and
     * reports answers back through JsInterface.
     */
    public static class QuizFragment extends Fragment {
        /**
         * Static and overwritten by each onCreateView, so it holds the web view of the page
         * inflated last, which the pager may have created ahead of the visible one; setQuesAns
         * first points it at its own page's web view.
         */
        public static MathWebView tvQuestion;
        /**
         * Argument key holding the pager position of this page.
         */
        private static final String ARG_COLUMN_COUNT = "position";
        /**
         * Explanation HTML; it stays empty when the question has no explanation.
         */
        private String text = Constants.EMPTY;
        private TextView tvSubmit;
        private Context context;
        /**
         * True once this page has rendered its question, so later visibility only refreshes the
         * bookmark.
         */
        boolean isloaded = false;
        private TextView tvTitle, tvSwipe;
        private WebView quiz_mgid;
        private ImageView iconNext;
        private ImageView title_back, imgSwape;
        private TextView tvBuyNow;
        private ScrollView scrollQuize;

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
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_quiz, container, false);
            tvQuestion = view.findViewById(R.id.tvQuestion);
            // The tag is the pager position, which lets the show-answer button find this page's
            // web view with findViewWithTag(index).
            tvQuestion.setTag(getArguments().getInt(ARG_COLUMN_COUNT));
            tvSwipe = view.findViewById(R.id.tvSwipe);
            imgSwape = view.findViewById(R.id.imgSwape);
            scrollQuize = view.findViewById(R.id.scrollQuize);
            quiz_mgid = view.findViewById(R.id.quiz_mgid);
            // Non-ad-free users get a bundled HTML listing, with JavaScript enabled, in a separate
            // web view.
            if (!(Helper.getStringValuefromPrefs(context, Constants.AD_FREE)).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                quiz_mgid.getSettings().setJavaScriptEnabled(true);
                quiz_mgid.loadUrl("file:///android_asset/mgid_listing.html");
            }
            return view;
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            // The hint can arrive before attach, when context is still null; onActivityCreated
            // covers that case.
            if (isVisibleToUser && context != null) {
                if (!isloaded) {
                    // The counter uses question numbers, not pager positions. For 12 questions
                    // with ads at 5 and 11, the last item's index is 11, so it shows "n/12".
                    QuizActivity.tvQuestCounts.setText((mQuizWitAdItems.get(getArguments().getInt(ARG_COLUMN_COUNT)).getIndex() + 1) + "/" + (mQuizWitAdItems.get(mQuizWitAdItems.size() - 1).getIndex() + 1));
                    getActivity().findViewById(R.id.ll_migrate).setVisibility(View.VISIBLE);
                    Helper.log("....test1");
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
            // The page shown first, whatever its position, got its visible hint before attach.
            if (getUserVisibleHint() && !isloaded) {
                reviewQuestion(getArguments().getInt(ARG_COLUMN_COUNT));
                isloaded = true;
            }

        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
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
            // Uses the activity's current index rather than this page's position, since
            // neighbouring pages resume along with the visible one.
            checkBookmark(index);
        }

        @Override
        public void onDetach() {
            super.onDetach();

        }

        /**
         * Hides the swipe hint on the last item, then fills in the page.
         */
        private void reviewQuestion(int position) {


            if (position == mQuizWitAdItems.size() - 1) {
                tvSwipe.setVisibility(View.GONE);
            } else {
                tvSwipe.setVisibility(View.VISIBLE);
            }
            setQuesAns(position);
        }


        /**
         * Shows a filled bookmark when the item's id has a saved row id above 0, and an outline
         * otherwise.
         */
        protected static void checkBookmark(int index) {
            long rowId = SavedQDBHelper.isAvailable(activity, mQuizWitAdItems.get(index).getId());
            if (rowId > 0)
                imgBokmark.setImageResource(R.mipmap.bookmark_green_filled);
            else
                imgBokmark.setImageResource(R.mipmap.bookmark_green_outline);

        }

        /**
         * Bridge exposed to the page as "Android". Its methods record results at the activity's
         * current index, meaning the page on screen, not necessarily this fragment's page.
         */
        class JsInterface {

            @JavascriptInterface
            public void returnValue(String value) {
                ApplicationUtil.isClicked.put(index, Boolean.valueOf(value));


            }

            @JavascriptInterface
            public void returnOptValue(String option) {
                // Keeps the option text from the seventh character on. A string shorter than six
                // characters throws.
                ApplicationUtil.mapChoice.put(index, option.substring(6, option.length()));
            }

            @JavascriptInterface
            public void printValue(String value) {
                Log.e("var", value + "  index   " + index);


            }
            @JavascriptInterface
            public void returnLogValue(String value) {
                boolean click = Boolean.valueOf(value);
                // hashMap is keyed by question number, so ad positions never appear in it.
                ApplicationUtil.hashMap.put(mQuizWitAdItems.get(index).getIndex(), click);
//                R Right Attempts
//                W Wrong Attempts

                if (Helper.getBooleanValueFromPrefs(context, "offline1")) {

                    if (click)
                        OfflineQuesDBHandler.updateStatusInfo(context, "R", mQuizWitAdItems.get(index).getId());
                    else
                        OfflineQuesDBHandler.updateStatusInfo(context, "W", mQuizWitAdItems.get(index).getId());
                } else {
                    if (click)
                        QuesDBHandler.updateStatusInfo(context, "R", mQuizWitAdItems.get(index).getId());
                    else
                        QuesDBHandler.updateStatusInfo(context, "W", mQuizWitAdItems.get(index).getId());
                }

            }
        }

        /**
         * Fills this page's web view for item num. A num of −1 is ignored.
         */
        private void setQuesAns(final int num) {

            if (num == -1) return;
            checkBookmark(num);
            // Repoints the shared static field at this page's own web view before using it.
            tvQuestion = getView().findViewById(R.id.tvQuestion);
            tvQuestion.getSettings().setJavaScriptEnabled(true);
            if (mQuizWitAdItems.get(num).getExplaination().length() > 0)
                text = "<font color=#006064><b>Explanation: </b> </font> <font color=#4C4C4C>" + mQuizWitAdItems.get(num).getExplaination() + "</font>";
            tvQuestion.setText(0);


            // Content is pushed only after the page has finished loading, since the javascript:
            // calls need its functions to exist.
            tvQuestion.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // Restores the answered flag and chosen option first. For a position with no
                    // choice yet, mapChoice gives null, which jsString turns into the string
                    // "null".
                    view.loadUrl("javascript:setClicked(" + jsString(ApplicationUtil.isClicked.get(num)) + "," + jsString(ApplicationUtil.mapChoice.get(num)) + ")");
                    // Double quotes become &quot; before jsString runs, so they reach the page as
                    // HTML entities rather than escapes.
                    view.loadUrl("javascript:setQuestion(" + jsString(mQuizWitAdItems.get(num).getQuestion().replaceAll("\"", "&quot;")) + ")");
                    view.loadUrl("javascript:setOpt1(" + jsString(mQuizWitAdItems.get(num).getmChoices().get(0).getOption().replaceAll("\"", "&quot;")) + "," + jsString(mQuizWitAdItems.get(num).getmChoices().get(0).getAnswer()) + ")");
                    view.loadUrl("javascript:setOpt2(" + jsString(mQuizWitAdItems.get(num).getmChoices().get(1).getOption().replaceAll("\"", "&quot;")) + "," + jsString(mQuizWitAdItems.get(num).getmChoices().get(1).getAnswer()) + ")");
                    view.loadUrl("javascript:setOpt3(" + jsString(mQuizWitAdItems.get(num).getmChoices().get(2).getOption().replaceAll("\"", "&quot;")) + "," + jsString(mQuizWitAdItems.get(num).getmChoices().get(2).getAnswer()) + ")");
                    view.loadUrl("javascript:setOpt4(" + jsString(mQuizWitAdItems.get(num).getmChoices().get(3).getOption().replaceAll("\"", "&quot;")) + "," + jsString(mQuizWitAdItems.get(num).getmChoices().get(3).getAnswer()) + ")");
                    view.loadUrl("javascript:setExp(" + jsString(text.replaceAll("\"", "&quot;")) + ")");
                    // MathJax is configured and queued to typeset only after all text is in place,
                    // so it renders the final question, options and explanation.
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

            // Registers the bridge under the name "Android" on this page's web view.
            tvQuestion.addJavascriptInterface(new JsInterface(), "Android");


        }

        public static String jsString(Object value) {
            String s = String.valueOf(value);
            StringBuilder sb = new StringBuilder(s.length() + 2).append('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c < 0x20 || c == 0x7f || c == '"' || c == '\\' || c == '%' || c == '\'' || c == '<' || c == '>' || c == '#' || c == 0x2028 || c == 0x2029) {
                    String hex = Integer.toHexString(c);
                    sb.append("\\u");
                    for (int k = hex.length(); k < 4; k++) sb.append('0');
                    sb.append(hex);
                } else {
                    sb.append(c);
                }
            }
            return sb.append('"').toString();
        }


    }

    /**
     * Creates a page per item: an ad page for ad items and a QuizFragment otherwise.
     */
    public class QuizAdapter extends FragmentStatePagerAdapter {

        public QuizAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            String adId = mQuizWitAdItems.get(position).getAdId();
            // An ad page is used only when the item carries a real ad id (not "N/A", more than six
            // characters) and the shared ad view was built.
            if (adId != null && !adId.equals("N/A") && adId.length() > 6 && mPublisherAdView != null) {
                fragment = AdPagerFragment.newInstance(mPublisherAdView);
                fragment.setRetainInstance(true);

            } else {
                QuizFragment quizFragment = new QuizFragment();
                fragment = QuizFragment.newInstance();
                Bundle bundle = new Bundle();
                // The position goes in the arguments because the fragment reads it back for its
                // tag, counter and content.
                bundle.putInt(
                        QuizFragment.ARG_COLUMN_COUNT, position);
                fragment.setArguments(bundle);
                fragment.setRetainInstance(true);

            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Reads the static list, so the page count includes any inserted ad items.
            return mQuizWitAdItems.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every existing page as stale on a data change
            // and recreate it.
            return POSITION_NONE;
        }
    }
}
