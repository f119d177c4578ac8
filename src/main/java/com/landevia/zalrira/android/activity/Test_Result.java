/*
 * Shows the outcome of a finished quiz using the answers held in the QuizUtils singleton. It
 * counts right, wrong and unattempted questions, stores a score string in preferences and may show
 * a medium banner ad. It also fills static lists and maps that other screens can read. Clicks
 * routed to onClick clear the QuizUtils answer maps and may show a rating prompt before
 * finishScreen closes the screen, restarts the quiz or opens Test_ReviewQuizes. finishScreen acts
 * only after the static isHome flag is set.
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
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.db.LoginDBHelper;
import com.dto.Amd;
import com.dto.QuizItemModel;
import com.dto.URLResponse;
import com.landevia.zalrira.android.fragment.Rateit;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;
import com.utils.QuizUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Test_Result extends FragmentActivity implements View.OnClickListener {

    /**
     * Static so that other screens can read the reviewed items and answers without intent extras.
     */
    public static List<QuizItemModel> mQuizItems;
    public static List<QuizItemModel> mQuizItems2;
    /**
     * Keyed by 0-based position among the answered questions (in ascending question key order),
     * not by the question's own key.
     */
    public static HashMap<Integer, Boolean> mHashMap = new HashMap<>();
    public static HashMap<Integer, String> mMapChoise = new HashMap<>();
    public static boolean isHome = false;
    public static int reCode = 0;
    public static int stage = 1;
    int rAns;
    int wAns;
    int totalAns;
    int unAns;
    private String strTitle = "";
    private LinearLayout layoutad250;
    private int score;
    private String rateitValue = "";
    private String testId = "";
    private int index = 0;
    /**
     * Request code for the app-store listing opened from the rating prompt; its result resumes the
     * chosen navigation.
     */
    private int ACTIVITY_REQEST = 3456;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);


        Button btRight = findViewById(R.id.btRight);
        Button btWrong = findViewById(R.id.btWrong);
        Button btTotlQues = findViewById(R.id.btTotlQues);
        Button btUnattemted = findViewById(R.id.btUnattemted);
        layoutad250 = findViewById(R.id.layoutad250);
        TextView result = findViewById(R.id.tvScorePerce);
        TextView tvUserName = findViewById(R.id.tvUserName);
        if (Constants.isQuizFromArtile) {
            findViewById(R.id.btn_gotoQuiz).setVisibility(View.GONE);
            findViewById(R.id.btn_gotoarticleDetail).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_gotoQuiz).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_gotoarticleDetail).setVisibility(View.GONE);
        }
        strTitle = getIntent().getExtras().getString("strTitle");
        ImageView backArrow = findViewById(R.id.headerback);
        backArrow.setVisibility(View.INVISIBLE);
        TextView title = findViewById(R.id.headerText);
        title.setText(getResources().getString(R.string.result));
        testId = getIntent().getExtras().getString("testId");
        // Keeps the current static stage when the caller passes no "stage" extra.
        stage = getIntent().getIntExtra("stage", stage);
        rateitValue = Helper.getStringPref(Test_Result.this, "rateApp");
        // Unattempted is the item count minus the answered entries; for example, 10 items with 7
        // answers gives 3.
        totalAns = QuizUtils.getInstance().getmQuizItems().size();
        unAns = totalAns - QuizUtils.getInstance().hashMap.size();
        mQuizItems2 = QuizUtils.getInstance().getmQuizItems();
        mQuizItems = new ArrayList<>();
        btUnattemted.setText(unAns + "");


        // A banner is shown only to users who are not ad-free and only when a non-empty banner id
        // is configured.
        if (!Helper.getStringValuefromPrefs(Test_Result.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {

            if (Amd.getInstance().getQuizReultMediumBanner() != null && !TextUtils.isEmpty(Amd.getInstance().getQuizReultMediumBanner()))
                Helper.showAds300x250(Test_Result.this, layoutad250, Amd.getInstance().getQuizReultMediumBanner(), null);
        }

        Helper.sendScreenNameToGAWithContentType(this, " Result  " + strTitle, "quiz");

        // A TreeMap copy visits answers in ascending question key, so the lowest answered question
        // becomes position 0.
        for (Map.Entry<Integer, Boolean> entry : new TreeMap<>(QuizUtils.getInstance().hashMap)
                .entrySet()) {

            if (entry.getValue()) {
                mHashMap.put(index, true);
                rAns++;
            } else {
                wAns++;
                mHashMap.put(index, false);
            }

            // The chosen option is looked up by the original question key but stored under the
            // dense position.
            mMapChoise.put(index, QuizUtils.getInstance().mapChoise
                    .get(entry.getKey()));
            index++;
        }

        btTotlQues.setText(rAns + wAns + "");
        btRight.setText(rAns + "");
        btWrong.setText(wAns + "");

        if (rAns + wAns > 0) {
            // Integer percentage, for example 3 right and 1 wrong gives 300/4 = 75. The preference
            // "HScore"+testId then holds "3/4", or "-1" when every answered question was wrong.
            score = rAns * 100 / (rAns + wAns);
            result.setText("You Scored: " + rAns + "/" + (rAns + wAns));
            if (score == 0 && wAns != 0) {
                Helper.setStringPref(Test_Result.this, "HScore" + testId.trim(), "-1");
            } else {
                Helper.setStringPref(Test_Result.this, "HScore" + testId.trim(), rAns + "/" + (rAns + wAns));
            }
        } else {
            // With nothing answered, no score preference is written.
            result.setText("You Score : 0 %");
        }


        tvUserName.setText(LoginDBHelper.getUserData(this).getUserName());

        // Collects into mQuizItems only the items whose position has an entry in hashMap, which
        // treats hashMap keys as item positions.
        for (int index = 0; index < QuizUtils.getInstance().getmQuizItems()
                .size(); index++) {
            reviewQuestion(index);
        }
        // Review is offered only when at least one question was answered.
        if (rAns + wAns != 0) {
            findViewById(R.id.btReViewQues).setVisibility(View.VISIBLE);
        }


    }


    /**
     * Adds the item at this position to mQuizItems only if it was answered.
     */
    private void reviewQuestion(int position) {
        if (QuizUtils.getInstance().hashMap.get(position) != null) {
            mQuizItems.add(QuizUtils.getInstance().getmQuizItems().get(
                    position));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressed() {
        // Clears the shared answer maps so the next quiz starts empty, then closes through target
        // 1.
        super.onBackPressed();
        QuizUtils.getInstance().mapChoise = new HashMap<>();
        QuizUtils.getInstance().hashMap = new HashMap<>();
        isHome = true;
        finishScreen(1);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onClick(View v) {
        // Maps each button to a target for finishScreen: 2 retakes the quiz, 3 opens review, and 0
        // and 1 both just finish.
        switch (v.getId()) {
            case R.id.btRetakeQuiz:
                otherQuiz(2);
                break;

            case R.id.btn_gotoQuiz:
                otherQuiz(1);
                break;

            case R.id.btn_takeAnotherQuiz:
                otherQuiz(0);
                break;

            case R.id.btReViewQues:
                otherQuiz(3);
                break;
            default:
                break;
        }
    }

    /**
     * Resets the answer maps and then, unless the rating prompt intervenes, goes straight to the
     * target.
     */
    private void otherQuiz(final int target) {
        QuizUtils.getInstance().mapChoise = new HashMap<>();
        QuizUtils.getInstance().hashMap = new HashMap<>();
        long smstimestamp;
        long timestamp;
        smstimestamp = Helper.getLongPref(this, "smstimestamp");
        timestamp = System.currentTimeMillis() - smstimestamp;
        // skip the rating prompt within five days of the stored timestamp
        if (timestamp < 432000000) {
            isHome = true;
            finishScreen(target);
        } else {
            // The rating prompt is offered only while the "rateApp" preference is empty.
            if (rateitValue.length() == 0) {
                Rateit mRateit = Rateit.newInstance(this, true, new URLResponse() {

                    @Override
                    public void onReceived(String response) {
                        isHome = true;
                        // "YES" opens the store listing and remembers the target in reCode so that
                        // onActivityResult can continue. Without a store app it continues at once;
                        // any other answer continues directly.
                        if (response.equals("YES")) {
                            Intent myIntent = new Intent(
                                    Intent.ACTION_VIEW);
                            try {
                                reCode = target;
                                myIntent.setData(Uri.parse("market://details?id="
                                        + Test_Result.this.getPackageName()));
                                startActivityForResult(myIntent, ACTIVITY_REQEST);
                            } catch (ActivityNotFoundException anfe) {
                                finishScreen(target);
                            }
                        } else {
                            finishScreen(target);

                        }
                    }
                });
                mRateit.show(getSupportFragmentManager(), "rateit");
            } else {
                isHome = true;
                finishScreen(target);
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the store listing, for any result code, resumes the target saved before
        // leaving.
        if (requestCode == ACTIVITY_REQEST) {
            finishScreen(reCode);
        }

    }

    /**
     * Does nothing while isHome is false; every caller in this class sets it first. Values other
     * than 0 to 3 do nothing.
     */
    public void finishScreen(int i) {
        if (isHome) {
            Intent mIntent;
            switch (i) {
                case 0:
                    finish();
                    break;
                case 1:
                    finish();
                    break;
                case 2:
                    mIntent = new Intent(this, Quizzes.class);
                    mIntent.putExtra("testID", testId);
                    mIntent.putExtra("title", strTitle);
                    mIntent.putExtra("retake", "Yes");
                    // CLEAR_TOP reuses an existing Quizzes screen in the back stack, clearing the
                    // screens above it, so the retake does not stack a second quiz.
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mIntent);
                    finish();
                    break;
                case 3:
                    mIntent = new Intent(this, Test_ReviewQuizes.class);
                    mIntent.putExtra("title", "Review Quiz");
                    // Unlike the other targets, review does not finish, so the result screen stays
                    // beneath it.
                    startActivity(mIntent);
                    break;
            }
        }
    }
}
