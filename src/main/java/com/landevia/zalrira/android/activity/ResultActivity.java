/*
 * Summarises a finished quiz and routes the user onward. onCreate reads the answered-question map
 * and the chosen-option map in ApplicationUtil. From them it counts right, wrong and unattempted
 * answers, shows a percentage score and stores a per-category best score. It also copies the
 * answers into the static mQuizItems, mHashMap and mMapChoice, which ReviewQuizes reads. Button
 * clicks go through otherQuiz, which clears the ApplicationUtil maps and may first show a
 * rate-the-app dialog, then through finishScreen, which acts only while the static isHome flag is
 * true; a store round trip resumes through onActivityResult with the saved reCode.
 */
package com.landevia.zalrira.android.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.db.LoginDBHelper;
import com.dto.Amd;
import com.dto.QuizItemModel;
import com.dto.URLResponse;
import com.landevia.zalrira.android.fragment.Rateit;
import com.utils.ApplicationUtil;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultActivity extends FragmentActivity implements
        View.OnClickListener {

    private String strTitle = "", rateitValue = "";
    private Button btRetakeQuiz;
    private int score, rAns, wAns, unAns, totalAns;

    /**
     * mQuizItems holds only the answered questions, in question-number order, and is the list the
     * review pager pages through; mQuizItems2 is set to the full quiz list.
     */
    public static List<QuizItemModel> mQuizItems, mQuizItems2;
    /**
     * Answer correctness and chosen option, keyed by a running counter from 0 rather than by
     * question number; ReviewQuizes looks mMapChoice up by page position.
     */
    public static HashMap<Integer, Boolean> mHashMap = new HashMap<>();
    public static HashMap<Integer, String> mMapChoice = new HashMap<>();
    /**
     * isHome gates finishScreen: it is set true right before each navigation and reset to false
     * only on the take-another-quiz path. reCode keeps the finishScreen code while the store page
     * is open.
     */
    public static boolean isHome = false;
    public static int reCode = 0, stage = 1;

    private LinearLayout layoutad250;
    RelativeLayout bottomAdsContainer;
    String adCode, vendor;
    private Button btRight, btWrong, btTotlQues, btUnattemted;
    private TextView tvScorePerce, tvUserName;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        btRight = (Button) findViewById(R.id.btRight);
        btWrong = (Button) findViewById(R.id.btWrong);
        btTotlQues = (Button) findViewById(R.id.btTotlQues);
        btUnattemted = (Button) findViewById(R.id.btUnattemted);
        tvScorePerce = (TextView) findViewById(R.id.tvScorePerce);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        layoutad250 = (LinearLayout) findViewById(R.id.layoutad250);
        bottomAdsContainer = (RelativeLayout) findViewById(R.id.smartBannerAdContainer);

        btRetakeQuiz = (Button) findViewById(R.id.btRetakeQuiz);
        // Quizzes started from an article hide the go-to-quiz button; the article-detail button is
        // hidden in both branches.
        if (Constants.isQuizFromArtile) {
            findViewById(R.id.btn_gotoQuiz).setVisibility(View.GONE);
            findViewById(R.id.btn_gotoarticleDetail).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_gotoQuiz).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_gotoarticleDetail).setVisibility(View.GONE);
        }

        try {
            // A missing "from" extra becomes an empty string, so the equalsIgnoreCase check in
            // finishScreen never runs on null.
            from = getIntent().getStringExtra("from");
            if (from == null) {
                from = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // header
        ((ImageView) findViewById(R.id.headerback)).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.headerText)).setText(getResources().getString(R.string.result));

		score = 0;
        totalAns = ApplicationUtil.returnQuizListSize();
        // Unattempted is the quiz size minus the number of answered entries, e.g. 10 questions
        // with 7 entries gives 3.
        unAns = totalAns - ApplicationUtil.hashMap.size();

        // Ads are skipped only when the stored ad-free value equals the existing-status constant.
        if (!Helper.getStringValuefromPrefs(ResultActivity.this, Constants.AD_FREE)
                .equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
            // ad
            if (Amd.getInstance().getQuizReultMediumBanner() != null
                    && !TextUtils.isEmpty(Amd.getInstance().getQuizReultMediumBanner())) {

                Helper.showAds300x250(ResultActivity.this,
                        layoutad250,
                        Amd.getInstance().getQuizReultMediumBanner(), null);

            }
        }

        mQuizItems2 = ApplicationUtil.getQuizList();
        mQuizItems = new ArrayList<>();
        btUnattemted.setText(unAns + "");

        if (!Helper.getStringValuefromPrefs(ResultActivity.this, Constants.AD_FREE)
                .equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {

            if (!TextUtils.isEmpty(Amd.getInstance().getQuizResultBanner())) {
                // The banner setting is a vendor and an ad code joined by "#id#"; a value without
                // the separator is ignored, and only the google vendor is shown.
                String[] splitAddCode = Amd.getInstance().getQuizResultBanner()
                        .split("#id#");
                if (splitAddCode.length >= 2) {
                    vendor = splitAddCode[0];
                    adCode = splitAddCode[1];

                    if (vendor.trim().equalsIgnoreCase("google")) {
                        Helper.showAds(ResultActivity.this, bottomAdsContainer, adCode);
                    }
                }
            }
        }

        // Walks each answered question, counting right and wrong, and stores the chosen option
        // from ApplicationUtil.mapChoice under the same counter key as mHashMap; index is the
        // instance field declared further down, starting at 0.
        for (Map.Entry<Integer, Boolean> entry : ApplicationUtil.hashMap.entrySet()) {

            if (entry.getValue()) {
                mHashMap.put(index, true);
                rAns++;
            } else {
                wAns++;
                mHashMap.put(index, false);
            }

            mMapChoice.put(index, ApplicationUtil.mapChoice.get(entry.getKey()));

            index++;
        }

        // The total shown is the attempted count, so unattempted questions are not included.
        int totalQues = wAns + rAns;
        btTotlQues.setText(totalQues + "");
        // no. of q. attemted
        btRight.setText(rAns + "");
        btWrong.setText(wAns + "");

        // The category type, with the en. and hn. patterns removed as regular expressions, keys
        // both the GA screen name and the stored best score under "HScore" plus that type.
        String cateType = ApplicationUtil.getCat_Type().replaceAll("en.", Constants.EMPTY).replaceAll("hn.", Constants.EMPTY);
        int ini = Helper.getIntValueFromPrefs(
                ResultActivity.this,
                "HScore" + (cateType));

        //GA : code to send screen name Start here
        String scName = "quiz_resultpage_" + cateType + "_";
        Helper.sendScreenNameToGAWithContentType(ResultActivity.this, scName, "quiz");
        //GA ends here

        if (rAns + wAns > 0) {
            // Integer percentage, truncated: 2 right and 1 wrong gives 200 / 3 = 66. The enclosing
            // check keeps the divisor above zero.
            score = (rAns * 100) / (rAns + wAns);
            tvScorePerce.setText(getResources().getString(
                    R.string.your_scored) + score + "%");


            // Only a strictly higher score replaces the stored best, so a tie leaves it unchanged.
            if (score > ini) {
                Helper.saveIntValueInPrefs(ResultActivity.this, "HScore" + (cateType), score);
            }
        } else {
            tvScorePerce.setText(getResources().getString(
                    R.string.your_scored) + " 0 %");
        }

        tvUserName.setText(LoginDBHelper.getUserData(ResultActivity.this).getUserName());
        /**
         * Review q
         */
        for (int i = 0; i <= ApplicationUtil.returnQuizListSize(); i++) {
            // Fills mQuizItems with each quiz question that has an entry in
            // ApplicationUtil.hashMap, so the list follows question-number order.
            reviewQuestion(i);
        }

        // Review is offered only when at least one question was answered.
        if (rAns + wAns != 0) {
            findViewById(R.id.btReViewQues).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds question q to mQuizItems when it was answered; unanswered numbers are skipped.
     */
    private void reviewQuestion(int q) {

        if (ApplicationUtil.hashMap.get(q) != null) {
            mQuizItems.add(ApplicationUtil.getQuizList().get(q));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Back clears the shared answer maps so the next quiz starts empty, then closes this screen
     * through code 1.
     */
    public void onBackPressed() {
        ApplicationUtil.mapChoice = new HashMap<>();
        ApplicationUtil.hashMap = new HashMap<>();
        isHome = true;
        finishScreen(1);
    }

    String from = "";

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onClick(View v) {
        // Maps each button to a finishScreen code: 3 review, 2 retake, 1 close, 0 another quiz;
        // article detail closes directly.
        switch (v.getId()) {
            case R.id.btReViewQues:
                otherQuiz(3);
                break;
            case R.id.btRetakeQuiz:
                otherQuiz(2);
                break;
            case R.id.btn_gotoQuiz:
                otherQuiz(1);
                break;
            case R.id.btn_gotoarticleDetail:
                finish();
                break;
            case R.id.btn_takeAnotherQuiz:
                otherQuiz(0);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the shared answer maps, then decides whether to prompt for a rating. Within 24 hours
     * (86,400,000 ms) of the stored smstimestamp, or once rateApp is no longer "no", it navigates
     * at once. Otherwise the Rateit dialog is shown and navigation waits for its answer.
     */
    private void otherQuiz(final int code) {

        ApplicationUtil.mapChoice = new HashMap<>();
        ApplicationUtil.hashMap = new HashMap<>();

        rateitValue = Helper.getSharedPref(this).getString("rateApp", "no");
        long smstimestamp = Helper.getLongPref(this, "smstimestamp");

        long currentTimestamp = Calendar.getInstance().getTimeInMillis();
        if ((currentTimestamp - smstimestamp) < (24 * 60 * 60 * 1000)) {
            isHome = true;
            finishScreen(code);
        } else if (rateitValue.equalsIgnoreCase("no")) {
            Rateit sms = Rateit.newInstance(this, true,
                    new URLResponse() {
                        public void onReceived(String responce) {
                            isHome = true;
                            // On YES the store page for this package opens and the code is saved
                            // in reCode so onActivityResult can continue; if no app can open it,
                            // navigation happens immediately.
                            if (responce.equals("YES")) {
                                Intent intent = new Intent(
                                        Intent.ACTION_VIEW);
                                try {
                                    reCode = code;
                                    intent.setData(Uri
                                            .parse("market://details?id="
                                                    + getPackageName()));
                                    startActivityForResult(intent,
                                            ACTIVITY_REQEST);
                                } catch (ActivityNotFoundException e) {
                                    finishScreen(code);
                                }
                            } else {
                                finishScreen(code);
                            }
                        }
                    });

            sms.show(getSupportFragmentManager(), "rateit");
        } else {
            isHome = true;
            finishScreen(code);
        }
    }

    /**
     * Request code that marks the store round trip in onActivityResult.
     */
    private int ACTIVITY_REQEST = 3456;

    /**
     * Navigates by code only when isHome is true. Code 0 reopens QuizActivity to load a new quiz,
     * and 1 closes this screen. Code 2 restarts the same quiz in the article or plain quiz screen,
     * depending on from. Code 3 opens the review without finishing, so Back returns here.
     */
    public void finishScreen(int code) {

        if (isHome) {

            switch (code) {
                case 0:
                    Intent intent = new Intent(this, QuizActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("load", "Yes");
                    startActivity(intent);
                    // Only this path resets isHome.
                    isHome = false;
                    finish();
                    break;

                case 1:

                    finish();
                    break;
                case 2:
                    Intent intent1 = null;
                    if (from.equalsIgnoreCase("article")) {
                        intent1 = new Intent(this, QuizArticleActivity.class);
                    } else {
                        intent1 = new Intent(this, QuizActivity.class);
                    }
                    intent1.putExtra("retake", "Yes");
                    intent1.putExtra("from", from);

                    Helper.sendScreenNameToGAWithContentType(ResultActivity.this, "Retake Quiz Page", "quiz");


                    intent1.putExtra("testID", testId);
                    intent1.putExtra("title", strTitle);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                    finish();
                    break;
                case 3:
                    Intent intent3 = new Intent(this, ReviewQuizes.class);
                    intent3.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent3.putExtra("title", "Review Quiz");
                    startActivity(intent3);
                    break;
                default:
                    break;
            }
        }

    }

    private String testId = "", catgory_clicked = "";
    private int index = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the store activity, including a cancel, continues with the saved code.
        if (requestCode == ACTIVITY_REQEST) {
            finishScreen(reCode);
        }
    }
}
