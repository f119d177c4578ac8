/*
 * Loads a set of quiz questions in a background task and plays them one at a time, with up to five
 * option buttons and several countdown timers. The task picks a URL by the "language" preference
 * and the category, or reads the offline database, and leaves the questions in list. Its
 * onPostExecute wires the start area, whose click calls setQuestion(0) and then starts the
 * whole-quiz and per-question timers. Picking an option records the answer and updates the shared
 * tallies, and a short pause timer then moves position forward. When the per-question timer runs
 * out on the last question, or the skip or pause path passes it, sendQuizData hands list and the
 * tallies to Result and finishes.
 */
package com.weldazo.zalrira.josh.gkquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.comscore.analytics.comScore;
import com.zalrira.android.internet.WaitForInternetCallback;
import com.zalrira.android.model.ItemModel_gk;
import com.zalrira.android.parser.JsonParser1;
import com.zalrira.android.util.CommonUtils;
import com.zalrira.android.util.LoadAds;
import com.zalrira.android.util.UpdateCategoryTask;
import com.landevia.constants.ReadUrls;
import com.landevia.zalrira.android.activity.BookMark;
import com.landevia.zalrira.android.activity.caapplication;
import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.WelcomePage;
import com.landevia.ssc.db.DatabaseQuiz;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the footer icons, the logo, skip, the five options and the
 * update button, and onClick tells them apart by comparing view references.
 */
public class QuizActivity extends Activity implements View.OnClickListener {
    /**
     * An option whose trimmed text is empty is hidden for that question by setQuestion.
     */
    private Button Option1, Option2, Option3, Option4, Option5;
    /**
     * mCountDown adds to time_taken each second; mCountDownQue is the per-question limit;
     * mCountafteroptionselect is the pause after an answer; mCount1 delays the green mark on the
     * correct option; count_30_sec_timer cancels a slow load.
     */
    private CountDownTimer mCountDown, mCountDownQue, mCount1, count_30_sec_timer, mCountafteroptionselect;
    private SharedPreferences customSharedPreference;
    /**
     * position indexes list; sum and right_answer both rise by one on each correct pick and
     * wrong_answer on each wrong pick, while skipped or timed-out questions add to none of them.
     */
    int position = 0, sum = 0, right_answer = 0, wrong_answer = 0;
    List<ItemModel_gk> list = null;
    RelativeLayout quizlayout, instruction_layout;
    LinearLayout ads, startnow;
    AlertDialog alert;
    TextView question, que_count, category, skip, user_name, spin, instruction_txt, score, startquiz;
    /**
     * timerHasStarted begins true so that setQuestion(0), which runs before timerForEachQue
     * creates mCountDownQue, skips the restart block; the timers' onFinish set it false so the
     * next setQuestion restarts the question timer. iscancelled is set true only when the task
     * finds itself cancelled before doing work, and makes onPostExecute do nothing.
     */
    boolean timerHasStarted = true, iscancelled = false;
    RelativeLayout main;
    /**
     * timePerQuestion is the amount passed to the progress wheel on each tick; i counts back
     * presses, going from 0 to 1 on the first press.
     */
    int timePerQuestion = 20, i = 0, progress = 0, mStep = 0, progress_stop_timer = 16;
    private Vibrator vibrator;
    ProgressWheel pw_two;
    private GetNewsTask task;
    /**
     * cat goes to Result and subject fills the category label; onCreate replaces both when the
     * "quizcategory" preference is 1.
     */
    private String cat="current-affairs";
    private String subject="Current Affairs";
    private String from_date="", to_date="";
    ImageView josh_logo, footer_home, footer_current_affairs, footer_quiz, footer_settings, footer_bookmark;
    /**
     * Starts at 1 and gains one per tick of mCountDown, so after 45 ticks it holds 46.
     */
    int time_taken = 1;
    int language;
    Handler handler = new Handler();
    MediaPlayer mediaPlayer;
    /**
     * timersClosed is set when a footer tap stopped a started quiz, and tells onResume to start
     * the timers again.
     */
    boolean running, timersClosed;
    int timer_3o_sec = 0;
    /**
     * lang (read in onCreate) chooses the offline database language in the task, while language
     * (read in inIsWidget) chooses UI strings; both come from the "language" preference with
     * default 1.
     */
    private int lang = 1;
    DatabaseQuiz dbOffline;

    /**
     * Either "General Knowledge" or "current-affairs"; it picks the download URL and the offline
     * category.
     */
    private String quizcategory = "";
    private Button update_questions;
    Thread s;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, and the custom title layout
        // can only be set once content exists, so these three steps keep this order.
        boolean isFeatureSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.quiz);
        if (isFeatureSupported) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        }

        // Assigned before inIsWidget, because inIsWidget reads the nickname from this database.
        dbOffline = caapplication.db;
        inIsWidget();
        // Starts empty so that, if the task assigns nothing, the size check in onPostExecute sees
        // zero items rather than null.
        list = new ArrayList<ItemModel_gk>();

        customSharedPreference = getSharedPreferences("myCustomSharedPrefs", Context.MODE_PRIVATE);
        lang = customSharedPreference.getInt("language", 1);
        if (customSharedPreference.getInt("quizcategory", 0) == 1) {
            cat = "General Knowledge";
            subject = "General Knowledge";
            quizcategory = "General Knowledge";
            TextView tv = (TextView) findViewById(com.landevia.zalrira.android.activity.R.id.title);
            tv.setText("G.K.");
        } else {
            quizcategory = "current-affairs";
        }
        // Builds a tracking name such as "current-affairs Quiz Page " plus the English string;
        // every language value other than 1, including 3, gets the Hindi string.
        if (customSharedPreference.getInt("language", 1) == 1) {
            LoadAds.setScreenTracking(QuizActivity.this, quizcategory + " Quiz Page " + getResources().getString(R.string.eng));
        } else {
            LoadAds.setScreenTracking(QuizActivity.this, quizcategory + " Quiz Page " + getResources().getString(R.string.hindi));
        }
        // Loading starts at once; onPreExecute hides the quiz area and starts the 30-second guard,
        // and the result decides what the start area does.
        task = new GetNewsTask();
        task.execute((Object[]) null, (Object[]) null, (Object[]) null);

        iscancelled = false;
    }

    /**
     * Binds the views, registers this activity as their listener, starts the loading spinner and
     * fills the instructions and start label in the chosen language.
     */
    void inIsWidget() {

        josh_logo = (ImageView) findViewById(R.id.josh_logo);
        josh_logo.setOnClickListener(this);
        footer_home = (ImageView) findViewById(R.id.footer_home);
        footer_home.setOnClickListener(this);
        footer_current_affairs = (ImageView) findViewById(R.id.footer_current_affairs);
        footer_current_affairs.setOnClickListener(this);
        footer_quiz = (ImageView) findViewById(R.id.footer_quiz);
        // The quiz footer icon is shown in its highlighted form because this screen is the quiz.
        footer_quiz.setImageResource(R.drawable.footer_quiz_yellow);
        footer_quiz.setOnClickListener(this);
        footer_bookmark = (ImageView) findViewById(R.id.footer_bookmark);
        footer_bookmark.setOnClickListener(this);
        footer_settings = (ImageView) findViewById(R.id.footer_settings);
        footer_settings.setOnClickListener(this);

        // Zeroes the correct-answer count that is sent to Result as "right".
        sum = 0;
        ads = (LinearLayout) findViewById(R.id.ads);
        LoadAds.getAdmobAds(QuizActivity.this, ads, 50);
        question = (TextView) findViewById(R.id.que);


        que_count = (TextView) findViewById(R.id.que_count);
        category = (TextView) findViewById(R.id.cat);

        main = (RelativeLayout) findViewById(R.id.main);
        quizlayout = (RelativeLayout) findViewById(R.id.quizlayout);
        Option1 = (Button) findViewById(R.id.Option1);
        Option1.setOnClickListener(this);
        Option2 = (Button) findViewById(R.id.Option2);
        Option2.setOnClickListener(this);
        Option3 = (Button) findViewById(R.id.Option3);
        Option3.setOnClickListener(this);
        Option4 = (Button) findViewById(R.id.Option4);
        Option4.setOnClickListener(this);
        Option5 = (Button) findViewById(R.id.Option5);
        Option5.setOnClickListener(this);
        startnow = (LinearLayout)findViewById(R.id.startnow);
        update_questions = (Button)findViewById(R.id.update_questions);
        update_questions.setOnClickListener(QuizActivity.this);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        pw_two = (ProgressWheel) findViewById(R.id.progressBarTwo);

        instruction_layout = (RelativeLayout) findViewById(R.id.instruction_layout);
        // The instruction panel stays up until a start click hides it and shows main.
        instruction_layout.setVisibility(View.VISIBLE);

        skip = (TextView) findViewById(R.id.skip);
        skip.setOnClickListener(this);

        user_name = (TextView) findViewById(R.id.user_name);
        // The nickname is followed by a comma, as the start of a greeting line.
        user_name.setText(dbOffline.retriveUserNickName() + ",");

        score = (TextView) findViewById(R.id._score);
        startquiz = (TextView) findViewById(com.landevia.zalrira.android.activity.R.id.start);

        spin = (TextView) findViewById(R.id.spin);
        // The spinner keeps turning until a task outcome clears its animation after a 200 ms
        // delay.
        CommonUtils.startRotate(QuizActivity.this, true, CommonUtils.AnimationSpeed.SLOW, spin, -1);
        instruction_txt = (TextView) findViewById(R.id.inst);

        customSharedPreference = getSharedPreferences("myCustomSharedPrefs", Context.MODE_PRIVATE);
        language = customSharedPreference.getInt("language", 1);
        // 2 gives Hindi text, 1 English, and any other value the Telugu text.
        if (language == 2) {
            instruction_txt.setText("1. कुल प्रश्न 10.\n2. प्रत्येक प्रश्न के लिए निर्धारित समय 20 सेकेण्ड है.\n3. आप सवाल छोड़ सकते हैं.\n4. उपयोगकर्ता के औसत अंकों की गाणना की जाएगी.");
            startquiz.setText("अब प्रारम्भ करें !");
        } else if (language == 1) {
            instruction_txt.setText("1. Total of 10 Questions.\n2. Time Per Question is 20 seconds.\n3. You can skip the questions.\n4. Average score for users will be calculated.");
            startquiz.setText("Start Now !");
        } else {
            instruction_txt.setText("1. 10 ప్రశ్నల మొత్తం.\n2. సమయం ప్రకారమే ప్రశ్నను 20 సెకన్లు.\n3. మీరు ప్రశ్నలు దాటవేయవచ్చు.\n4. వినియోగదారులకు సగటు స్కోర్ లెక్కించబడతాయి.");
            startquiz.setText("ఇప్పుడు ప్రారంభించండి !");
        }
    }

    /**
     * Shows question pos and resets each option: an option with empty trimmed text is hidden, and
     * any other option gets its plain background back and becomes visible and clickable again,
     * undoing the colors, hiding and disabling done by onClick. The local position shadows the
     * field, and callers pass the field.
     */
    void setQuestion(final int pos) {
        int position = pos;
        final String op1 = list.get(position).getOption1().trim();
        final String op2 = list.get(position).getOption2().trim();
        final String op3 = list.get(position).getOption3().trim();
        final String op4 = list.get(position).getOption4().trim();
        final String op5 = list.get(position).getOption5().trim();

        CommonUtils.show(skip);


        if (op1.equals("")) {
            Option1.setVisibility(View.GONE);
        } else {
            Option1.setBackgroundResource(R.drawable.options_background);
            CommonUtils.show(Option1);
            Option1.setVisibility(View.VISIBLE);
            Option1.setClickable(true);
        }

        // The score label shows the running count of correct answers before this question.
        score.setText("Score:" + right_answer);
        if (op2.equals("")) {
            Option2.setVisibility(View.GONE);
        } else {
            Option2.setBackgroundResource(R.drawable.options_background);
            CommonUtils.show(Option2);
            Option2.setVisibility(View.VISIBLE);
            Option2.setClickable(true);
        }
        if (op3.equals("")) {
            Option3.setVisibility(View.GONE);
        } else {
            Option3.setBackgroundResource(R.drawable.options_background);
            Option3.setVisibility(View.VISIBLE);
            CommonUtils.show(Option3);
            Option3.setClickable(true);
        }
        if (op4.equals("")) {
            Option4.setVisibility(View.GONE);
        } else {
            Option4.setBackgroundResource(R.drawable.options_background);
            CommonUtils.show(Option4);
            Option4.setVisibility(View.VISIBLE);
            Option4.setClickable(true);
        }
        if (op5.equals("")) {
            Option5.setVisibility(View.GONE);
        } else {
            Option5.setBackgroundResource(R.drawable.options_background);
            CommonUtils.show(Option5);
            Option5.setVisibility(View.VISIBLE);
            Option5.setClickable(true);
        }

        // The question text is parsed as HTML, and the buttons get the untrimmed option text,
        // which is the text onClick compares with the answer.
        question.setText(Html.fromHtml(list.get(position).getQuestion()));
        // For position 0 in a list of 10 this reads "Question 1 of 10".
        que_count.setText("Question " + (position + 1) + " of " + list.size());
        category.setText(subject);
        Option1.setText(list.get(position).getOption1());
        Option2.setText(list.get(position).getOption2());
        Option3.setText(list.get(position).getOption3());
        Option4.setText(list.get(position).getOption4());
        Option5.setText(list.get(position).getOption5());

        // Runs only after a timer's onFinish set the flag false; on a skip the flag is still true,
        // so this block is passed over and the question timer is not restarted here.
        if (!timerHasStarted) {
            timerHasStarted = true;
            pw_two.resetCount();
            mCountDownQue.start();
        }
        // From index 10 on, that is the eleventh question, the stop time is saved in whole
        // seconds.
        if (position > 9) {
            customSharedPreference.edit().putLong("unix_stop_time_stamp", (System.currentTimeMillis() / 1000)).commit();
        }
    }

    @Override
    public void onClick(View v) {
        // Before the last question a skip cancels the pause and highlight timers and moves on; on
        // the last question it goes straight to the results.
        if (v == skip) {
            if (position < list.size() - 1) {
                if (mCountafteroptionselect != null)
                    mCountafteroptionselect.cancel();
                if (mCount1 != null)
                    mCount1.cancel();

                position = position + 1;
                setQuestion(position);
                pw_two.resetCount();

            } else {
                if (mCountafteroptionselect != null)
                    mCountafteroptionselect.cancel();
                sendQuizData();

            }
        }
        // Each option branch keeps this order: hide skip, stop the question timer, store the
        // chosen text and its label on the item, start the 2-second pause, then disable all five
        // buttons so taps during the pause do not register.
        if (v == this.Option1) {
            CommonUtils.hide(skip);
            if (mCountDownQue != null)
                mCountDownQue.cancel();


            list.get(position).setYour_answer(this.Option1.getText().toString());
            list.get(position).setYour_option("Ans1");
            timerAfterOptionSelect();
            this.Option1.setClickable(false);
            this.Option2.setClickable(false);
            this.Option3.setClickable(false);
            this.Option4.setClickable(false);
            this.Option5.setClickable(false);
            // A match adds one to both sum and right_answer, turns the button green and hides the
            // other options. A miss vibrates for 50 ms, counts a wrong answer, turns the button
            // red and lets optionTimer turn the first other button whose text matches the answer
            // green a second later; if none matches, nothing turns green.
            if (this.Option1.getText().equals(list.get(position).getAnswer())) {
                sum += 1;
                right_answer += 1;
                this.Option1.setBackgroundResource(R.drawable.green);
                CommonUtils.hide(Option2);
                CommonUtils.hide(Option3);
                CommonUtils.hide(Option4);
                CommonUtils.hide(Option5);


            } else {
                vibrator.vibrate(50);
                wrong_answer += 1;
                this.Option1.setBackgroundResource(R.drawable.red);
                if (this.Option2.getText().equals(list.get(position).getAnswer())) {
                    optionTimer(this.Option2);
                } else if (this.Option3.getText().equals(list.get(position).getAnswer())) {
                    optionTimer(this.Option3);
                } else if (this.Option4.getText().equals(list.get(position).getAnswer())) {
                    optionTimer(this.Option4);
                } else if (this.Option5.getText().equals(list.get(position).getAnswer())) {
                    optionTimer(this.Option5);
                }
            }


        } else if (v == this.Option2) {
            CommonUtils.hide(skip);
            if (mCountDownQue != null)
                mCountDownQue.cancel();

            list.get(position).setYour_answer(this.Option2.getText().toString());
            list.get(position).setYour_option("Ans2");
            timerAfterOptionSelect();
            this.Option1.setClickable(false);
            this.Option2.setClickable(false);
            this.Option3.setClickable(false);
            this.Option4.setClickable(false);
            this.Option5.setClickable(false);

            if (this.Option2.getText().equals(list.get(position).getAnswer())) {
                sum += 1;
                right_answer += 1;
                this.Option2.setBackgroundResource(R.drawable.green);
                CommonUtils.hide(Option1);
                CommonUtils.hide(Option3);
                CommonUtils.hide(Option4);
                CommonUtils.hide(Option5);

            } else {
                vibrator.vibrate(50);
                this.Option2.setBackgroundResource(R.drawable.red);
                wrong_answer += 1;
                if (this.Option1.getText().equals(list.get(position).getAnswer())) {
                    optionTimer(this.Option1);
                } else if (this.Option3.getText().equals(list.get(position).getAnswer())) {
                    optionTimer(this.Option3);
                } else if (this.Option4.getText().equals(list.get(position).getAnswer())) {
                    optionTimer(this.Option4);
                } else if (this.Option5.getText().equals(list.get(position).getAnswer())) {
                    optionTimer(this.Option5);
                }
            }


        } else if (v == this.Option3) {
            CommonUtils.hide(skip);
            if (mCountDownQue != null)
                mCountDownQue.cancel();


            list.get(position).setYour_answer(this.Option3.getText().toString());
            list.get(position).setYour_option("Ans3");
            timerAfterOptionSelect();
            this.Option1.setClickable(false);
            this.Option2.setClickable(false);
            this.Option3.setClickable(false);
            this.Option4.setClickable(false);
            this.Option5.setClickable(false);
            if (this.Option3.getText().equals(list.get(position).getAnswer())) {
                sum += 1;
                right_answer += 1;
                this.Option3.setBackgroundResource(R.drawable.green);

                CommonUtils.hide(Option1);
                CommonUtils.hide(Option2);
                CommonUtils.hide(Option4);
                CommonUtils.hide(Option5);


            } else {
                vibrator.vibrate(50);
                this.Option3.setBackgroundResource(R.drawable.red);
                wrong_answer += 1;
                if (this.Option2.getText().equals(list.get(position).getAnswer())) {
                    optionTimer(this.Option2);
                } else if (this.Option1.getText().equals(list.get(position).getAnswer())) {
                    optionTimer(this.Option1);
                } else if (this.Option4.getText().equals(list.get(position).getAnswer())) {
                    optionTimer(this.Option4);
                } else if (this.Option5.getText().equals(list.get(position).getAnswer())) {
                    optionTimer(this.Option5);
                }
            }


        } else if (v == this.Option4) {
            CommonUtils.hide(skip);
            if (mCountDownQue != null)
                mCountDownQue.cancel();

            list.get(position).setYour_answer(this.Option4.getText().toString());
            list.get(position).setYour_option("Ans4");
            timerAfterOptionSelect();
            this.Option1.setClickable(false);
            this.Option2.setClickable(false);
            this.Option3.setClickable(false);
            this.Option4.setClickable(false);
            this.Option5.setClickable(false);
            if (this.Option4.getText().equals(list.get(position).getAnswer())) {
                sum += 1;
                right_answer += 1;
                this.Option4.setBackgroundResource(R.drawable.green);
                CommonUtils.hide(Option1);
                CommonUtils.hide(Option2);
                CommonUtils.hide(Option3);
                CommonUtils.hide(Option5);

            } else {
                vibrator.vibrate(50);
                wrong_answer += 1;
                this.Option4.setBackgroundResource(R.drawable.red);
                if (this.Option2.getText().equals(list.get(position).getAnswer())) {
                    optionTimer(this.Option2);
                } else if (this.Option3.getText().equals(list.get(position).getAnswer())) {
                    optionTimer(this.Option3);

                } else if (this.Option1.getText().equals(list.get(position).getAnswer())) {
                    optionTimer(this.Option1);
                } else if (this.Option5.getText().equals(list.get(position).getAnswer())) {
                    optionTimer(this.Option5);
                }
            }


        } else if (v == this.Option5) {
            CommonUtils.hide(skip);
            if (mCountDownQue != null)
                mCountDownQue.cancel();

            list.get(position).setYour_answer(this.Option5.getText().toString());
            list.get(position).setYour_option("Ans5");
            timerAfterOptionSelect();
            this.Option1.setClickable(false);
            this.Option2.setClickable(false);
            this.Option3.setClickable(false);
            this.Option4.setClickable(false);
            this.Option5.setClickable(false);
            if (this.Option5.getText().equals(list.get(position).getAnswer())) {
                sum += 1;
                right_answer += 1;
                this.Option5.setBackgroundResource(R.drawable.green);
                CommonUtils.hide(Option1);
                CommonUtils.hide(Option2);
                CommonUtils.hide(Option3);
                CommonUtils.hide(Option4);


            } else {
                vibrator.vibrate(50);
                wrong_answer += 1;
                this.Option5.setBackgroundResource(R.drawable.red);
                if (this.Option2.getText().equals(list.get(position).getAnswer())) {
                    optionTimer(this.Option2);
                } else if (this.Option3.getText().equals(list.get(position).getAnswer())) {
                    optionTimer(this.Option3);
                } else if (this.Option1.getText().equals(list.get(position).getAnswer())) {
                    optionTimer(this.Option1);
                } else if (this.Option4.getText().equals(list.get(position).getAnswer())) {
                    optionTimer(this.Option4);
                }

            }
        } else if (v == josh_logo) {
            // The logo stops three of the timers and returns to the welcome page; with
            // FLAG_ACTIVITY_CLEAR_TOP, activities above an existing welcome page on the stack are
            // finished.
            if (mCountDown != null)
                mCountDown.cancel();
            if (mCountDownQue != null)
                mCountDownQue.cancel();
            if (mCountafteroptionselect != null)
                mCountafteroptionselect.cancel();
            Intent ii = new Intent(QuizActivity.this, WelcomePage.class);
            ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(ii);
        }
        // Leaving the running quiz through the footer stops its timers; onResume starts them again.
        if ((v == footer_home || v == footer_current_affairs || v == footer_bookmark || v == footer_settings)
                && mCountDown != null) {
            // mCountDown is non-null only after a start click ran timerQuiz, so footer taps before
            // the quiz begins just navigate.
            closeTimer();
            timersClosed = true;
        }
        // Navigation runs after the timer check above; the quiz footer icon only shows a toast and
        // leaves a running quiz untouched.
        if (v == footer_home) {
            Intent ii = new Intent(QuizActivity.this, WelcomePage.class);
            ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(ii);
        } else if (v == footer_current_affairs) {
            Intent ii = new Intent(QuizActivity.this, MainActivity.class);
            startActivity(ii);

        } else if (v == footer_quiz) {
            Toast.makeText(QuizActivity.this, "You are on the same page!", Toast.LENGTH_SHORT).show();
        } else if (v == footer_bookmark) {
            Intent ii = new Intent(QuizActivity.this, BookMark.class);
            startActivity(ii);
        } else if (v == footer_settings) {
            Intent ii = new Intent(QuizActivity.this, Settings.class);
            startActivity(ii);
        }else if(v == update_questions){
            try{
                // The uuid falls back to a single space when none is stored.
                String uuid = customSharedPreference.getString("uuid", " ");
                if (new WaitForInternetCallback(this).checkConnection()) {
                    // The first argument carries two category names in one comma-separated string
                    // and the rest carry one each; any exception here is printed and ignored.
                    new UpdateCategoryTask(this,caapplication.dbOfflineData, uuid,customSharedPreference).execute("General Knowledge,current-affairs","Economy","polity","Cricket","entertainment","business","science-and-technology","sports","geography-and-places","history","society-and-culture");
                } else {
                    Toast.makeText(this, "No Internet Connection! Try Again.", Toast.LENGTH_LONG).show();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    void timerQuiz() {
        // Ticks once a second for up to 200 seconds, adding one to time_taken per tick; onFinish
        // does nothing, so the count stops growing when the 200 seconds run out.
        mCountDown = new CountDownTimer(1000 * 200, 1000) {
            @Override
            public void onTick(long l) {
                time_taken = time_taken + 1;
            }

            @Override
            public void onFinish() {

            }
        };
        mCountDown.start();
    }

    void timerForEachQue() {
        // 21 seconds ticking each second gives the wheel about 20 steps of timePerQuestion. When
        // the time runs out the flag is cleared so that setQuestion restarts this same timer for
        // the next question; on the last question the results are sent, and the unanswered
        // question counts as neither right nor wrong.
        mCountDownQue = new CountDownTimer(1000 * 21, 1000) {
            @Override
            public void onTick(long l) {
                pw_two.incrementProgress(timePerQuestion);
            }

            @Override
            public void onFinish() {
                timerHasStarted = false;
                if (position < list.size() - 1) {
                    position = position + 1;
                    setQuestion(position);
                    pw_two.resetCount();
                } else {
                    if (mCountafteroptionselect != null)
                        mCountafteroptionselect.cancel();
                    sendQuizData();
                }
            }
        };
        mCountDownQue.start();
    }

    void timerAfterOptionSelect() {
        // A 2-second pause after a pick. Clearing timerHasStarted makes setQuestion restart the
        // question timer that the click cancelled; on the last question the results are sent
        // instead.
        mCountafteroptionselect = new CountDownTimer(1000 * 2, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                timerHasStarted = false;
                if (position < list.size() - 1) {
                    position = position + 1;
                    setQuestion(position);
                } else {
                    sendQuizData();
                }
            }
        };
        mCountafteroptionselect.start();
    }

    void optionTimer(final Button option) {
        // Waits one second, then turns the given button green; mCount1 keeps the latest timer so
        // skip and closeTimer can cancel it.
        mCount1 = new CountDownTimer(1000 * 1, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                option.setBackgroundResource(R.drawable.green);
            }
        };
        mCount1.start();
    }

    /**
     * Called from the task's background thread; any exception while checking gives false, the same
     * as no connection.
     */
    boolean chkConnection() {
        boolean isConnected = false;
        try {
            WaitForInternetCallback wfi = new WaitForInternetCallback(this);
            isConnected = wfi.checkConnection();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isConnected;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {


        // The first back press only warns and sets i to 1; any later press stops three timers and
        // finishes. Nothing here sets i back to 0.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (i == 0) {
                Toast.makeText(QuizActivity.this, "press again to exit quiz", 2000).show();
                i = 1;
            } else {
                if (mCountDown != null)
                    mCountDown.cancel();
                if (mCountDownQue != null)
                    mCountDownQue.cancel();
                if (mCountafteroptionselect != null)
                    mCountafteroptionselect.cancel();
                finish();
            }
        }
        // Returns true for back, so super is not consulted; other keys go to super.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyUp(keyCode, event);
    }

    void sendQuizData() {
        // Stops every quiz timer first so no tick or finish can move position or call this again
        // after the hand-off.
        closeTimer();
        main.setVisibility(View.GONE);

        // The items are copied into an ArrayList because putParcelableArrayListExtra takes an
        // ArrayList of Parcelable items.
        ArrayList<ItemModel_gk> itemList = new ArrayList<ItemModel_gk>();
        for (int i = 0; i < list.size(); i++) {
            itemList.add(list.get(i));
        }
        Intent i = new Intent(QuizActivity.this, Result.class);
        i.putParcelableArrayListExtra("list", itemList);
        i.putExtra("right_answer", right_answer);
        i.putExtra("wrong_answer", wrong_answer);
        i.putExtra("cat", cat);
        // sum and right_answer rise together, so "right" and "right_answer" carry the same count;
        // "total" is the number of loaded questions.
        i.putExtra("right", sum);
        i.putExtra("total", itemList.size());
        i.putExtra("time_taken", time_taken);
        customSharedPreference.edit().putLong("unix_stop_time_stamp", (System.currentTimeMillis() / 1000)).commit();
        startActivity(i);
        // Finishing means back from Result does not come back to this finished quiz.
        finish();
    }

    /**
     * The start button's retry: spins the icon, shows "Fetching Quiz..." in the chosen language and
     * runs a new fetch task, since an AsyncTask can execute only once.
     */
    private void fetchQuizAgain() {
        // Cleared so the new task's onPostExecute acts on its result.
        iscancelled = false;
        spin.setText(getResources().getString(R.string.spin));
        CommonUtils.startRotate(QuizActivity.this, true, CommonUtils.AnimationSpeed.SLOW, spin, -1);
        if (language == 1) {
            startquiz.setText("Fetching Quiz...");
        } else if (language == 2) {
            startquiz.setText("लाई जा रही प्रश्नोत्तरी...");
        } else {
            startquiz.setText("తెస్తోంది క్విజ్...");
        }
        task = new GetNewsTask();
        task.execute((Object[]) null, (Object[]) null, (Object[]) null);
    }

    @Override
    public void onResume() {
        super.onResume();
        comScore.onEnterForeground();
        // Back from a footer screen: the quiz clock goes on, and the current question gets its
        // timer again, or, when already answered, moves on after the usual pause.
        if (timersClosed) {
            timersClosed = false;
            // start() after cancel() runs the full 200 seconds again, while time_taken keeps the
            // seconds already counted.
            mCountDown.start();
            // A null answer means no option was picked, so the question gets a fresh 21 seconds;
            // otherwise the full 2-second pause runs again before moving on.
            if (list.get(position).getYour_answer() == null) {
                pw_two.resetCount();
                mCountDownQue.start();
            } else {
                mCountafteroptionselect.start();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells the analytics library the screen has left the foreground, pairing with the call in
        // onResume.
        comScore.onExitForeground();
    }

    /**
     * Each timer is created only when its path runs, hence the null checks; the 30-second load
     * guard is not among those cancelled here.
     */
    void closeTimer() {
        if (mCountDown != null)
            mCountDown.cancel();
        if (mCountDownQue != null)
            mCountDownQue.cancel();
        if (mCountafteroptionselect != null)
            mCountafteroptionselect.cancel();
        if (mCount1 != null)
            mCount1.cancel();
    }

    /**
     * Shows a full-screen translucent dialog with the given heading and text; its buttons load
     * offline questions, retry the download, or leave the screen.
     */
    void showNoInternetDialogue(String top, String text) {

        final Dialog dialog = new Dialog(QuizActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.no_internet_new);


        TextView retry = (TextView) dialog.findViewById(R.id.retry);
        TextView no = (TextView) dialog.findViewById(R.id.no);
        TextView yes = (TextView) dialog.findViewById(R.id.yes);
        TextView dialog_text = (TextView) dialog.findViewById(R.id.dialog_text);
        TextView internet_text = (TextView) dialog.findViewById(R.id.internet_text);
        dialog_text.setText(text);
        internet_text.setText(top);

        // Read again from the preferences, so this lang, not the field, picks the offline language
        // below.
        final SharedPreferences customSharedPreference = getSharedPreferences("myCustomSharedPrefs", Context.MODE_PRIVATE);
        final int lang = customSharedPreference.getInt("language", 1);


        yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SharedPreferences.Editor editor = customSharedPreference.edit();
                // Storing offline = 1 makes later loads use the database even when connected; this
                // file never sets it back to 0.
                editor.putInt("offline", 1);
                editor.commit();

                if (language == 1) {
                    startquiz.setText("Fetching Quiz...");
                } else if (language == 2) {
                    startquiz.setText("लाई जा रही प्रश्नोत्तरी...");
                } else {
                    startquiz.setText("తెస్తోంది క్విజ్...");
                }

                // Always loads the current-affairs questions, whatever quizcategory is; 1 is
                // English, 2 Hindi, and any other value Telugu.
                if (lang == 1) {
                    list = caapplication.dbOfflineData.retriveAllWithLimit("current-affairs", "english");
                } else if (lang == 2) {
                    list = caapplication.dbOfflineData.retriveAllWithLimit("current-affairs", "hindi");
                } else {
                    list = caapplication.dbOfflineData.retriveAllWithLimit("current-affairs", "telugu");
                }
                startquiz.setEnabled(true);
                if (language == 2) {
                    startquiz.setText("अब प्रारम्भ करें !");
                } else if (language == 1) {
                    startquiz.setText("Start Now !");
                } else {
                    startquiz.setText("ఇప్పుడు ప్రారంభించండి !");
                }

                startnow.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty offline result shows a toast and leaves the instructions up
                        // instead of calling setQuestion on an empty list.
                        if (list.size() <= 0) {
                            Toast.makeText(QuizActivity.this, "No questions available offline.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        instruction_layout.setVisibility(View.GONE);
                        main.setVisibility(View.VISIBLE);
                        setQuestion(0);
                        timerQuiz();
                        timerForEachQue();
                    }

                });

                // The spinner is swapped back to the start icon and stopped after 200 ms, as in
                // each task outcome.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        spin.setText(R.string.start_quiz_icon);
                        spin.clearAnimation();
                    }
                }, 200);
            }
        });


        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A new task is needed because an AsyncTask instance can execute only once.
                task = new GetNewsTask();
                task.execute((Object[]) null, (Object[]) null, (Object[]) null);
                iscancelled = false;
            }
        });

        no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();

            }
        });


        dialog.show();
        // With the dialog cancelable, back closes it with no choice made, leaving the Retry action
        // wired by onPostExecute on the start area.
        dialog.setCancelable(true);

    }

    /**
     * count carries the load outcome from the worker thread to onPostExecute: 0 when nothing
     * failed, 1 when there is no connection and offline mode is off, and 2 when an exception was
     * thrown.
     */
    public class GetNewsTask extends AsyncTask<Object, Object, Object> {

        int count = 0;

        /**
         * Runs in place of onPostExecute once cancel() was called, from the 30-second guard or
         * onDestroy; it offers Retry, and the start area then fetches again.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            startquiz.setEnabled(true);
            if (language == 1) {
                startquiz.setText("Retry !");
            } else if (language == 2) {
                startquiz.setText("पुन: प्रयास करें !");
            } else {
                startquiz.setText("తిరిగి ప్రయత్నించు !");
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    spin.setText(R.string.start_quiz_icon);
                    spin.clearAnimation();
                }
            }, 200);

            startnow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchQuizAgain();
                }
            });
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);

            // The guard timer is stopped first, so it cannot cancel this task after the outcome
            // below is shown.
            if (!iscancelled) {
                if (count_30_sec_timer != null)
                    count_30_sec_timer.cancel();
                // No connection and offline mode off: offer Retry on the start area and ask
                // whether to play offline.
                if (count == 1) {
                    startquiz.setEnabled(true);
                    if (language == 1) {
                        startquiz.setText("Retry !");
                    } else if (language == 2) {
                        startquiz.setText("पुन: प्रयास करें !");
                    } else {
                        startquiz.setText("తిరిగి ప్రయత్నించు !");
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            spin.setText(R.string.start_quiz_icon);
                            spin.clearAnimation();
                        }
                    }, 200);
                    count = 0;
                    startnow.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fetchQuizAgain();
                        }
                    });
                    showNoInternetDialogue("No Internet", "Check your internet connection. Do you want to play the quiz in offline mode?");
                } else if (count == 2 || list.size() <= 0) {
                    System.out.println(".------------------------->>>>>>>>>>>>" + count);
                    startquiz.setEnabled(true);
                    if (language == 1) {
                        startquiz.setText("Retry !");
                    } else if (language == 2) {
                        startquiz.setText("पुन: प्रयास करें !");
                    } else {
                        startquiz.setText("తిరిగి ప్రయత్నించు !");
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            spin.setText(R.string.start_quiz_icon);
                            spin.clearAnimation();
                        }
                    }, 200);

                    startnow.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            count = 0;
                            fetchQuizAgain();
                        }
                    });
                } else {
                    System.out.println(".------------------------->>>>>>>>>>>>ha ha ha  " + count);
                    startquiz.setEnabled(true);
                    if (language == 2) {
                        startquiz.setText("अब प्रारम्भ करें !");
                    } else if (language == 1) {
                        startquiz.setText("Start Now !");
                    } else {
                        startquiz.setText("ఇప్పుడు ప్రారంభించండి !");
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            spin.setText(R.string.start_quiz_icon);
                            spin.clearAnimation();
                        }
                    }, 200);

                    startnow.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customSharedPreference.edit().putLong("unix_start_time_stamp", (System.currentTimeMillis() / 1000)).commit();
                            instruction_layout.setVisibility(View.GONE);
                            main.setVisibility(View.VISIBLE);
                            setQuestion(0);
                            timerQuiz();
                            timerForEachQue();
                        }
                    });
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background work, hiding the quiz area and arming
            // the 30-second guard.
            main.setVisibility(View.GONE);
            timer30Sec();

        }

        @Override
        protected Object doInBackground(Object... urls) {

            if (!isCancelled()) {
                try {
                    try {

                        String url = "";
                        // Language 1 or 2 picks the GK or current-affairs URL; 3 uses one Telugu
                        // URL for both categories; any other value leaves the URL empty.
                        switch (customSharedPreference.getInt("language", 1)) {
                            case 1:
                                if (quizcategory.equals("General Knowledge")) {
                                    url = ReadUrls.CA_GK_ENG_MOODLE_URL;
                                } else {
                                    url = ReadUrls.CA_ENG_MOODLE_URL;
                                }
                                break;
                            case 2:
                                if (quizcategory.equals("General Knowledge")) {
                                    url = ReadUrls.CA_GK_HND_MOODLE_URL;
                                } else {
                                    url = ReadUrls.CA_HND_MOODLE_URL;
                                }
                                break;
                            case 3:
                                url = ReadUrls.CA_TELUGU_MOODLE_URL;
                                break;
                            default:
                                break;
                        }
                        try {
                            // Any failure to open the offline database is ignored here.
                            caapplication.dbOfflineData.open();
                        }catch (Exception e){}
                        // Connected with offline 0 downloads; connected or not with offline 1
                        // reads the database in the lang language; not connected with offline 0
                        // sets count to 1 and leaves list as it was.
                        if (chkConnection()) {
                            if (customSharedPreference.getInt("offline", 0) == 0) {
                                list = JsonParser1.parseQuiz_with_post_data(url);
                            } else {
                                if (lang == 1) {
                                    list = caapplication.dbOfflineData.retriveAllWithLimit(quizcategory, "english");
                                } else if (lang == 2) {
                                    list = caapplication.dbOfflineData.retriveAllWithLimit(quizcategory, "hindi");
                                } else {
                                    list = caapplication.dbOfflineData.retriveAllWithLimit(quizcategory, "telugu");
                                }
                            }
                        } else {
                            if (customSharedPreference.getInt("offline", 0) == 1) {
                                if (lang == 1) {
                                    list = caapplication.dbOfflineData.retriveAllWithLimit(quizcategory, "english");
                                } else if (lang == 2) {
                                    list = caapplication.dbOfflineData.retriveAllWithLimit(quizcategory, "hindi");
                                } else {
                                    list = caapplication.dbOfflineData.retriveAllWithLimit(quizcategory, "telugu");
                                }
                            } else {
                                count = 1;
                            }
                        }

                    } catch (Exception e) {
                        // Any Exception while choosing or loading sets count to 2; the outer catch
                        // swallows other Throwables and leaves count unchanged, so the list size
                        // decides the outcome.
                        count = 2;
                    }
                } catch (Throwable t) {
                }
            } else {
                // Cancelled before it ran: onPostExecute will see the flag and do nothing.
                iscancelled = true;
            }
            return null;
        }
    }

    // Gives up on loading the quiz after 30 seconds
    void timer30Sec() {
        count_30_sec_timer = new CountDownTimer(1000 * 30, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // cancel(true) interrupts the worker and makes onCancelled run instead of
                // onPostExecute; once onPostExecute has stopped this timer it no longer fires.
                task.cancel(true);
            }
        };
        count_30_sec_timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the quiz timers and cancels a load still running, so its onPostExecute outcomes do
        // not run for a destroyed screen.
        closeTimer();
        if (task != null) {
            if (task.getStatus() == AsyncTask.Status.RUNNING) {
                task.cancel(true);
            }
        }
    }

}
