/*
 * Shows the score card after a quiz. It reads the graded question list and the counts from the
 * launching intent, turns them into a whole-number percentage, and displays that with the right,
 * wrong and time figures. It then stores the score in the quiz database as an average entry, the
 * last score and, when higher, the high score. A ViewPager fed by DemoCollectionPagerAdapter gives
 * one DemoObjectFragment per question, and each fragment reads the activity's itemModelList to
 * mark the correct option green and a wrong pick red. onCreate builds the per-question summary
 * string qids before starting GetNewsTask, because the background task posts it, either while
 * re-sending queued offline rows or as this quiz's live result.
 */
package com.weldazo.zalrira.josh.gkquiz;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.comscore.analytics.comScore;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;
import com.zalrira.android.internet.WaitForInternetCallback;
import com.zalrira.android.model.ItemModelOffline;
import com.zalrira.android.model.ItemModel_gk;
import com.zalrira.android.parser.JsonParser1;
import com.zalrira.android.util.GPSTracker;
import com.zalrira.android.util.LoadAds;
import com.zalrira.android.util.UtilsIPAddress;
import com.landevia.zalrira.android.activity.BookMark;
import com.landevia.zalrira.android.activity.caapplication;
import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.ShowQuizDialog;
import com.landevia.zalrira.android.activity.WelcomePage;
import com.landevia.ssc.db.DatabaseQuiz;
import com.landevia.ssc.db.DbOfflineDataToBeSend;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Implements View.OnClickListener itself, so the footer icons and logo wired in initWidget share
 * the single onClick dispatcher at the end of the class.
 */
public class Result extends FragmentActivity implements View.OnClickListener {
    DemoCollectionPagerAdapter mDemoCollectionPagerAdapter;
    ViewPager mViewPager;
    PagerActivity pageIndicator;
    TextView total, right_answer, wrong_answer, total_timetaken;
    /**
     * sum comes from the intent's "right" extra and is the only input to actual_percentage; right
     * and wrong come from their own extras and are displayed and posted. actual_percentage is read
     * later by the share buttons and the score storage.
     */
    int sum = 0, right = 0, wrong = 0, time_taken = 0, total_questions = 0, actual_percentage;
    ImageView footer_home, footer_current_affairs, footer_quiz, footer_bookmark, footer_settings, josh_logo;

    DatabaseQuiz dbOffline;
    DbOfflineDataToBeSend dbOfflineData;
    Typeface font;

    /**
     * Graded questions from the intent's "list" extra. The pager adapter's count and every review
     * fragment read this list, so it must be set before the adapter is attached.
     */
    List<ItemModel_gk> itemModelList = null;

    SharedPreferences customSharedPreference;

    GPSTracker gps;
    String login_src = "";
    /**
     * qids holds the comma-separated answer summary built in onCreate; uuid is sent as session_id
     * in the live post.
     */
    String qids, uuid;

    LinearLayout ads;
    private Facebook mFacebook;
    ImageButton fb, watsapp, common;

    /**
     * Quiz category name from the intent, used only to build the screen-tracking name.
     */
    private String cat = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView. The custom title layout can only
        // be installed after the content is set, and only if the feature was granted.
        boolean add = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.score_card);
        if (add) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                    R.layout.titlebar);
        }

        font = caapplication.FONT;
        // These preferences hold the quiz category, user identity, language and quiz timestamps
        // that are read throughout this activity.
        customSharedPreference = getSharedPreferences("myCustomSharedPrefs",
                Context.MODE_PRIVATE);

        //for title
        int cat_quiz =customSharedPreference.getInt("quizcategory", 0);
        // 1 is the value the footer_quiz branch of onClick stores; any other value keeps the
        // layout's own title text.
        if (cat_quiz ==1){
            ((TextView) findViewById(com.landevia.zalrira.android.activity.R.id.title)).setText("G.K.");
        }

        // A missing uuid or login_src becomes a single space rather than null, so the later post
        // sends a non-null string.
        uuid = customSharedPreference.getString("uuid", " ");
        login_src = customSharedPreference.getString("login_src", " ");

        // Created here because the live post reads network type, coordinates and address from it
        // on the worker thread.
        gps = new GPSTracker(this);

        ads = (LinearLayout)findViewById(R.id.ads);


        itemModelList = new ArrayList<ItemModel_gk>();

        // The list must arrive as a parcelable array list extra, and its size sets the number of
        // review pages.
        itemModelList = getIntent().getParcelableArrayListExtra("list");

        // Queue of results that could not be sent earlier, shared through caapplication;
        // GetNewsTask reads it and clears it.
        dbOfflineData = caapplication.toBeSend;


        initWidget();


        // summary of answers: "<q_id>-R-<option>", "<q_id>-W-<option>" or "<q_id>-NA-", comma separated
        for (int i = 0; i < itemModelList.size(); i++) {
            // Example with three questions: id 11 answered with option 2 whose text matches the
            // answer, id 12 answered with option 4 that does not match, and id 13 left blank give
            // "11-R-2,12-W-4,13-NA-". Right or wrong is decided by comparing answer text with
            // your_answer, while the suffix is your_option. Only the first item starts the string
            // without a leading comma.
            if (i == 0) {

                if (itemModelList.get(i).getYour_answer() != null) {
                    if (itemModelList.get(i).getAnswer().equals(itemModelList.get(i).getYour_answer())) {
                        qids = itemModelList.get(i).getQ_id() + "-R-" + itemModelList.get(i).getYour_option();
                    } else {
                        qids = itemModelList.get(i).getQ_id() + "-W-" + itemModelList.get(i).getYour_option();
                    }
                } else {
                    qids = itemModelList.get(i).getQ_id() + "-NA-";
                }
            } else {
                if (itemModelList.get(i).getYour_answer() != null) {
                    if (itemModelList.get(i).getAnswer().equals(itemModelList.get(i).getYour_answer())) {
                        qids = qids + "," + itemModelList.get(i).getQ_id() + "-R-" + itemModelList.get(i).getYour_option();
                    } else {
                        qids = qids + "," + itemModelList.get(i).getQ_id() + "-W-" + itemModelList.get(i).getYour_option();
                    }
                } else {
                    qids = qids + "," + itemModelList.get(i).getQ_id() + "-NA-";
                }
            }
        }

        // The task reads qids, so it starts only after the loop above. With a connection and
        // queued rows, the run uploads the queue. With a connection and an empty queue, it posts
        // the live result. Without a connection no task is started.
        if (chkConnection() && dbOfflineData.retriveCountOffline() > 0)
            new GetNewsTask("offlineData").execute(null, null, null);
        else if (chkConnection())
            new GetNewsTask("liveData").execute(null, null, null);



        LoadAds.getAdmobAds(this,ads,50);

        Button home = (Button) findViewById(R.id.homebutton);
        home.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP reuses a QuizActivity already in the task by removing the screens
                // above it, and finish() removes this score card even if no such activity was
                // there.
                Intent i = new Intent(Result.this, QuizActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();

            }
        });

        fb = (ImageButton) findViewById(R.id.posttofb);
        fb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The feed dialog opens only with a connection. The shared Facebook instance
                    // comes from caapplication, and any exception while posting is only logged.
                    if (new WaitForInternetCallback(Result.this).checkConnection()) {
                        Bundle params = new Bundle();
                        params.putString("link", "https://play.google.com/store/apps/details?id=com.landevia.zalrira.android.activity");
                        params.putString("name", "My Score");
                        // The caption is the percentage with a sign, for example "70%".
                        params.putString("caption", actual_percentage + "%");
                        params.putString("description", "Hi Friend I challenge you to beat my score of " + actual_percentage + " %  on GK Quiz Champion. Do you have it in you?");


                        mFacebook = caapplication.mFacebook;
                        mFacebook.dialog(Result.this, "feed", params,
                                new DialogListener() {
                                    @Override
                                    public void onFacebookError(FacebookError e) {
                                    }

                                    @Override
                                    public void onError(DialogError e) {
                                    }

                                    @Override
                                    public void onComplete(Bundle values) {
                                        Toast.makeText(Result.this, "Posted successful",
                                                Toast.LENGTH_LONG).show();

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });

                    } else {
                        Toast.makeText(Result.this, "Network Issue.Retry!", Toast.LENGTH_SHORT)
                                .show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        watsapp = (ImageButton) findViewById(R.id.posttowatsapp);
        watsapp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");
                // setPackage restricts the send to one app, so when that app is absent
                // startActivity throws ActivityNotFoundException. The catch below shows a toast
                // instead of offering other apps.
                whatsappIntent.setPackage("com.whatsapp");

                String whatsapp_body = "Hi Friend I challenge you to beat my score of " + actual_percentage + " %  on Current Affairs App. Do you have it in you?\n\n Click below link to download the app \n https://play.google.com/store/apps/details?id=com.landevia.zalrira.android.activity";

                whatsappIntent.putExtra(android.content.Intent.EXTRA_TEXT, whatsapp_body);
                try {
                    startActivity(whatsappIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Result.this, "Whatsapp have not been installed.", 3000).show();
                }
            }
        });

        common = (ImageButton) findViewById(R.id.postto_common_share);
        common.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");

                String share_body = "Hi Friend I challenge you to beat my score of " + actual_percentage + " %  on Current Affairs App. Do you have it in you?\n\n Click below link to download the app \n https://play.google.com/store/apps/details?id=com.landevia.zalrira.android.activity";

                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, share_body);
                // Unlike the single-app share above, the chooser lets the user pick any app that
                // accepts plain text.
                startActivity(Intent.createChooser(sharingIntent, "Share this Article"));
            }
        });

        // Shared quiz database from caapplication, used below to store the score and read back the
        // high score.
        dbOffline = caapplication.db;

        total = (TextView) findViewById(R.id.total_score);
        right_answer = (TextView) findViewById(R.id.right_answer);
        wrong_answer = (TextView) findViewById(R.id.wrong_answer);
        total_timetaken = (TextView) findViewById(R.id.total_timetaken);

        // Each count defaults to 0 when its extra is missing.
        sum = getIntent().getIntExtra("right", 0);
        right = getIntent().getIntExtra("right_answer", 0);
        wrong = getIntent().getIntExtra("wrong_answer", 0);
        time_taken = getIntent().getIntExtra("time_taken", 0);
        total_questions = getIntent().getIntExtra("total", 0);

        cat = getIntent().getStringExtra("cat");


        // Integer division truncates: a sum of 7 out of 10 gives 70, and a sum of 2 out of 3 gives
        // 66.
        actual_percentage = (sum * 100) / total_questions;
        total.setText(actual_percentage + "%");
        right_answer.setText("" + right);
        wrong_answer.setText("" + wrong);
        total_timetaken.setText(time_taken + " sec.");

        // Any exception while building the pager or indicator is swallowed, leaving the score
        // figures above on screen without the review pages.
        try {
            mDemoCollectionPagerAdapter =
                    new DemoCollectionPagerAdapter(
                            getSupportFragmentManager());
            mViewPager = (ViewPager) findViewById(R.id.pager);
            mViewPager.setAdapter(mDemoCollectionPagerAdapter);
            mViewPager.setCurrentItem(0);

            // The indicator is bound to the pager and refreshed again on each page selection, so
            // its marker follows the current page.
            pageIndicator = (PagerActivity) findViewById(R.id.indicator_latest);
            pageIndicator.setViewPager(mViewPager);
            pageIndicator.notifyDataSetChanged();


            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int position) {
                    pageIndicator.notifyDataSetChanged();

                }
            });
        } catch (Exception e) {
        }

        // Order matters here. The average and last score are written first; then the stored high
        // score is read back and replaced only when it is beaten.
        dbOffline.insertAverage(actual_percentage);//insert mean value
        dbOffline.updateLastscore("" + actual_percentage);//update last score
        Cursor cur = dbOffline.retriveLastAndHighScore();
        cur.moveToFirst();
        // Column 0 holds either the stored high score as text or the literal "no data", and with
        // no data the current score becomes the high score. Example: a stored 60 and a current 75
        // update it to 75, while a stored 80 is left alone.
        if (!cur.getString(0).equals("no data")) {
            int highscore = Integer.parseInt(cur.getString(0));
            if (actual_percentage > highscore)
                dbOffline.updateHighscore("" + actual_percentage);
        } else {
            dbOffline.updateHighscore("" + actual_percentage);
        }
        cur.close();


        // Language 1, which is also the default, tags the screen name with the eng string; any
        // other value uses the hindi string.
        if(customSharedPreference.getInt("language", 1) == 1){
            LoadAds.setScreenTracking(Result.this, cat+" Result Page" +  getResources().getString(R.string.eng));
        }else {
            LoadAds.setScreenTracking(Result.this, cat+" Result Page " +  getResources().getString(R.string.hindi));
        }



    }

    /**
     * A static nested class, so the framework can recreate it; each page reads the activity's
     * itemModelList through getActivity(). The lint warnings named below are suppressed.
     */
    @SuppressLint({"SetJavaScriptEnabled", "ValidFragment"})
    public static class DemoObjectFragment extends Fragment {
        // Visible only when the question text is cut short; tapping it opens the full text in
        // More.
        TextView more;

        TextView question, your_answer;
        TextView op1, op2, op3, op4, op5;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(
                    R.layout.review_item, container, false);

            // position1 is set by DemoCollectionPagerAdapter.getItem and indexes the activity's
            // list. The cast to Result means this fragment works only inside that activity.
            final int position1 = getArguments().getInt("position1");
            final List<ItemModel_gk> itemModelList = ((Result) getActivity()).itemModelList;


            question = (TextView) rootView.findViewById(R.id.question);
            your_answer = (TextView) rootView.findViewById(R.id.your_answer);
            op1 = (TextView) rootView.findViewById(R.id.op1);
            op2 = (TextView) rootView.findViewById(R.id.op2);
            op3 = (TextView) rootView.findViewById(R.id.op3);
            op4 = (TextView) rootView.findViewById(R.id.op4);
            op5 = (TextView) rootView.findViewById(R.id.op5);
            more = (TextView) rootView.findViewById(R.id.more);


            // Questions over 100 characters show their first 98 characters plus "...". A
            // 150-character question shows 98 characters and the ellipsis, and the full text
            // reaches More through the link.
            if (itemModelList.get(position1).getQuestion().length() > 100) {
                question.setText(Html.fromHtml((itemModelList.get(position1).getQuestion()).substring(0, 98) + "..."));
                more.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.GONE);
                question.setText(Html.fromHtml(itemModelList.get(position1).getQuestion()));
            }


            // Every option starts with the neutral background; the marking below overrides only
            // the correct option and the picked option.
            op1.setBackgroundResource(R.drawable.options_background);
            op2.setBackgroundResource(R.drawable.options_background);
            op3.setBackgroundResource(R.drawable.options_background);
            op4.setBackgroundResource(R.drawable.options_background);
            op5.setBackgroundResource(R.drawable.options_background);

            more.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), More.class);
                    i.putExtra("text", itemModelList.get(position1).getQuestion());
                    startActivity(i);
                }
            });


            // Options are rendered as HTML; the marking branches below replace the text of a
            // colored option with its raw string.
            op1.setText(Html.fromHtml(itemModelList.get(position1).getOption1()));
            op2.setText(Html.fromHtml(itemModelList.get(position1).getOption2()));
            op3.setText(Html.fromHtml(itemModelList.get(position1).getOption3()));
            op4.setText(Html.fromHtml(itemModelList.get(position1).getOption4()));
            op5.setText(Html.fromHtml(itemModelList.get(position1).getOption5()));

            //visibility of 3rd option tag
            if (itemModelList.get(position1).getOption3().trim().equals(""))
                op3.setVisibility(View.GONE);
            else
                op3.setVisibility(View.VISIBLE);


            //visibility of 4th option tag
            if (itemModelList.get(position1).getOption4().trim().equals(""))
                op4.setVisibility(View.GONE);
            else
                op4.setBackgroundResource(R.drawable.options_background);


            //visibility of 5th option tag
            if (itemModelList.get(position1).getOption5().trim().equals(""))
                op5.setVisibility(View.GONE);
            else
                op5.setBackgroundResource(R.drawable.options_background);


            // Marking compares option text with the answer and with your_answer, not positions.
            // For each option the correct color is checked first, so a correct pick shows only
            // green, while a wrong pick is red next to the green correct option.
            if (itemModelList.get(position1).getYour_answer() != null) {
                your_answer.setVisibility(View.GONE);
                if (itemModelList.get(position1).getOption1().equals(itemModelList.get(position1).getAnswer())) {
                    op1.setBackgroundResource(R.drawable.green);
                    op1.setText(itemModelList.get(position1).getOption1());
                } else if (itemModelList.get(position1).getOption1()
                        .equals(itemModelList.get(position1).getYour_answer())) {
                    op1.setBackgroundResource(R.drawable.red);
                    op1.setText(itemModelList.get(position1).getOption1());
                }

                if (itemModelList.get(position1).getOption2().equals(itemModelList.get(position1).getAnswer())) {
                    op2.setBackgroundResource(R.drawable.green);
                    op2.setText(itemModelList.get(position1).getOption2());
                } else if (itemModelList.get(position1).getOption2()
                        .equals(itemModelList.get(position1).getYour_answer())) {
                    op2.setBackgroundResource(R.drawable.red);
                    op2.setText(itemModelList.get(position1).getOption2());
                }

                if (itemModelList.get(position1).getOption3().equals(itemModelList.get(position1).getAnswer())) {
                    op3.setBackgroundResource(R.drawable.green);
                    op3.setText(itemModelList.get(position1).getOption3());
                } else if (itemModelList.get(position1).getOption3()
                        .equals(itemModelList.get(position1).getYour_answer())) {
                    op3.setBackgroundResource(R.drawable.red);
                    op3.setText(itemModelList.get(position1).getOption3());
                }

                if (itemModelList.get(position1).getOption4().equals(itemModelList.get(position1).getAnswer())) {
                    op4.setBackgroundResource(R.drawable.green);
                    op4.setText(itemModelList.get(position1).getOption4());
                } else if (itemModelList.get(position1).getOption4()
                        .equals(itemModelList.get(position1).getYour_answer())) {
                    op4.setBackgroundResource(R.drawable.red);
                    op4.setText(itemModelList.get(position1).getOption4());
                }

                if (itemModelList.get(position1).getOption5().equals(itemModelList.get(position1).getAnswer())) {
                    op5.setBackgroundResource(R.drawable.green);
                    op5.setText(itemModelList.get(position1).getOption5());
                } else if (itemModelList.get(position1).getOption5()
                        .equals(itemModelList.get(position1).getYour_answer())) {
                    op5.setBackgroundResource(R.drawable.red);
                    op5.setText(itemModelList.get(position1).getOption5());
                }

            } else {
                // An unattempted question shows a black "Not Attempted" label and marks only the
                // correct option green, keeping the HTML-rendered text.
                your_answer.setVisibility(View.VISIBLE);
                your_answer.setTextColor(Color.BLACK);
                your_answer.setText("Not Attempted");
                if (itemModelList.get(position1).getOption1().equals(itemModelList.get(position1).getAnswer())) {
                    op1.setBackgroundResource(R.drawable.green);
                }
                if (itemModelList.get(position1).getOption2().equals(itemModelList.get(position1).getAnswer())) {
                    op2.setBackgroundResource(R.drawable.green);
                }
                if (itemModelList.get(position1).getOption3().equals(itemModelList.get(position1).getAnswer())) {
                    op3.setBackgroundResource(R.drawable.green);
                }
                if (itemModelList.get(position1).getOption4().equals(itemModelList.get(position1).getAnswer())) {
                    op4.setBackgroundResource(R.drawable.green);
                }
                if (itemModelList.get(position1).getOption5().equals(itemModelList.get(position1).getAnswer())) {
                    op5.setBackgroundResource(R.drawable.green);
                }
            }

            return rootView;
        }
    }

    /**
     * Non-static so that getCount can read the outer itemModelList. The state adapter keeps only
     * the saved state of off-screen pages and rebuilds their fragments through getItem.
     */
    public class DemoCollectionPagerAdapter extends
            FragmentStatePagerAdapter {
        public DemoCollectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Creates a new fragment on each request and puts its position in the arguments
            // bundle, so the framework can recreate it with the same page.
            Fragment fragment = new DemoObjectFragment();
            Bundle args = new Bundle();
            args.putInt("position1", i);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return itemModelList.size();
        }

    }

    /**
     * Any exception from the connection check counts as offline, so callers get false instead of a
     * crash.
     */
    boolean chkConnection() {
        boolean result = false;
        try {
            result = new WaitForInternetCallback(this).checkConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends one result record as a form-encoded POST and returns the response body. A protocol or
     * I/O error returns an empty string, which the offline loop treats as a failed upload. Other
     * runtime exceptions are not caught here and reach the caller.
     */
    public String postData(String app_version, String category,
                           String sub_category, String gps_location, String imei_no,
                           String location, String ips, String mac_address, String user_name,
                           String notification_category, String os_version, String session_id,
                           String quiz_type, String set_id, String src, String qids,
                           String user_id, String login_src, String fb_thumbnail, String language_id) {

        String responseBody = "";
        // Create a new HttpClient and Post Header
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(
                "https://quizzes.example/quizapps/feed/quiz/userdata/UDATA");

        try {
            // The 2 is only an initial capacity; the list grows to hold all the pairs added below.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("app_version", app_version));
            nameValuePairs.add(new BasicNameValuePair("category", category));
            nameValuePairs.add(new BasicNameValuePair("sub_category", sub_category));
            nameValuePairs.add(new BasicNameValuePair("gps_location", gps_location));
            nameValuePairs.add(new BasicNameValuePair("imei_no", imei_no));
            nameValuePairs.add(new BasicNameValuePair("location", location));
            nameValuePairs.add(new BasicNameValuePair("ips", ips));
            nameValuePairs.add(new BasicNameValuePair("mac_address", mac_address));
            nameValuePairs.add(new BasicNameValuePair("user_name", user_name));
            nameValuePairs.add(new BasicNameValuePair("notification_category", notification_category));
            nameValuePairs.add(new BasicNameValuePair("os_version", os_version));
            nameValuePairs.add(new BasicNameValuePair("session_id", session_id));
            nameValuePairs.add(new BasicNameValuePair("quiz_type", quiz_type));
            nameValuePairs.add(new BasicNameValuePair("set_id", set_id));
            nameValuePairs.add(new BasicNameValuePair("src", src));
            nameValuePairs.add(new BasicNameValuePair("qids", qids));
            nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
            nameValuePairs.add(new BasicNameValuePair("notification_category", "3,45"));
            nameValuePairs.add(new BasicNameValuePair("login_src", login_src));
            nameValuePairs.add(new BasicNameValuePair("fb_thumbnail", fb_thumbnail));
            nameValuePairs.add(new BasicNameValuePair("language_id", language_id));
            // src_app_name is a fixed value, unlike the other fields, which come from the
            // parameters.
            nameValuePairs.add(new BasicNameValuePair("src_app_name", "Current-Affairs"));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);

            HttpEntity entity = response.getEntity();
            InputStream is = entity.getContent();
            // convertStreamToString reads the stream fully and closes it before this method
            // returns.
            responseBody = convertStreamToString(is);

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return responseBody;
    }

    /**
     * Reads line by line and appends "\n" after each line, so "a\r\nb" becomes "a\nb\n" and an
     * empty body gives "". A read error returns whatever was read so far, and the finally block
     * closes the stream in every case.
     */
    private static String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    String getIMEINumber() {
        // getDeviceId needs the phone-state permission. Without it the platform throws
        // SecurityException, which the catch in GetNewsTask absorbs when called from there.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    int getAndroidVersion() {
        // API level of the device, for example 29, sent as os_version text.
        int deviceandroidVersion = Build.VERSION.SDK_INT;
        return deviceandroidVersion;
    }

    /**
     * Runs the network posts off the UI thread. Each instance is constructed with one mode,
     * "offlineData" or "liveData", that selects its branch.
     */
    public class GetNewsTask extends AsyncTask<Object, Object, Object> {
        /**
         * Failures in this run: empty responses while re-sending queued rows, plus any exception
         * in doInBackground. Each new task starts at 0.
         */
        int count = 0;

        GetNewsTask(String mode) {
            this.mode = mode;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the UI thread after doInBackground returns, so count has its final value
            // here.
            super.onPostExecute(result);
            // count is raised when a queued row fails to upload, so the queue is then kept for a
            // later launch.
            if (mode.equals("offlineData") && count == 0)
                dbOfflineData.deleteRowOffline();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        String mode;

        @Override
        protected Object doInBackground(Object... arg) {
            try {
                // The connection is checked again on the worker thread because it may have dropped
                // since onCreate; without a connection nothing is sent.
                if (chkConnection()) {
                    if (mode.equals("offlineData")) {
                        List<ItemModelOffline> itemModelList;
                        itemModelList = dbOfflineData.retriveAllOffline();
                        // Each queued row is re-sent with "offline" appended to its sub_category,
                        // and a row whose post returns an empty body raises count. Example: three
                        // rows with one empty response leave count at 1, so the queue is kept.
                        for (int i = 0; i < itemModelList.size(); i++) {
                            ItemModelOffline itm = itemModelList.get(i);
                            if (postData(itm.getApp_version(), itm.getCategory(), itm.getSub_category()
                                    + "offline", itm.getGps_location(), itm.getImei_no(), itm.getLocation(),
                                    itm.getIps(), itm.getMac_address(), itm.getUser_name(),
                                    itm.getNotification_category(), itm.getOs_version(), itm.getSession_id(),
                                    itm.getQuiz_type(), itm.getSet_id(), itm.getSrc(),
                                    itm.getQids(), itm.getUser_id(), itm.getLogin_src(), itm.getFb_thumbnail(),
                                    itm.getLanguage_id()).length() == 0)
                                count++;
                        }
                    } else {

                        // versionName stays null if the package lookup fails, and the post is
                        // still sent with that value.
                        String versionName = null;

                        try {
                            PackageInfo pinfo = getPackageManager()
                                    .getPackageInfo(getPackageName(), 0);
                            versionName = pinfo.versionName;
                        } catch (NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        // Live post of this quiz. Location is sent as "<network type>-
                        // lat:<lat>,long:<long>", the two getIPAddress results and the wlan0 and
                        // eth0 MAC values are each joined by a comma, and uuid goes out as
                        // session_id.
                        postData(versionName, "current_affairs_quiz", "", gps.networktype()
                                        + "- lat:"
                                        + gps.getLatitude() + ",long:"
                                        + gps.getLongitude(),
                                getIMEINumber(), gps.getAddress(), UtilsIPAddress.getIPAddress(true)
                                        + ","
                                        + UtilsIPAddress.getIPAddress(false),
                                UtilsIPAddress.getMACAddress("wlan0") + ","
                                        + UtilsIPAddress.getMACAddress("eth0"),
                                dbOffline.retriveUserName(), "current_affairs_quiz", "" + getAndroidVersion(), uuid,
                                "random", " ", "apps", qids, dbOffline.retriveUserId(),
                                login_src, customSharedPreference.getString("fb_thumbnail", " "),
                                String.valueOf(customSharedPreference.getInt("language", 1)));

                        String userId = customSharedPreference.getString("userId", "");
                        String name = customSharedPreference.getString("username", dbOffline.retriveUserName());
                        long start_time_stamp = customSharedPreference.getLong("unix_start_time_stamp", 0);
                        long stop_time_stamp = customSharedPreference.getLong("unix_stop_time_stamp", 0);
                        // An empty stored userId is sent as "0".
                        if (userId.length() == 0) {
                            userId = "0";
                        }

                        // The unattempted count is total minus answered: 10 questions with 6 right
                        // and 3 wrong send 1. The email falls back to the database user id when no
                        // email_id is stored.
                        JsonParser1.postNewData(userId, name, customSharedPreference.getString("email_id", dbOffline.retriveUserId()),
                                qids, total_questions, right, wrong, total_questions - (right + wrong),
                                customSharedPreference.getLong("unix_start_time_stamp", 0),
                                customSharedPreference.getLong("unix_stop_time_stamp", 0), 200L, "ca_quiz");

                    }
                }
            } catch (Exception e) {
                // Any exception, including one thrown inside the offline loop, raises count and so
                // keeps the queue.
                count++;
            }

            return null;
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * The footer icons and the logo all use this activity as their listener, so onClick tells them
     * apart by reference.
     */
    void initWidget() {
        josh_logo = (ImageView) findViewById(R.id.josh_logo);
        josh_logo.setOnClickListener(this);
        footer_home = (ImageView) findViewById(R.id.footer_home);
        footer_home.setOnClickListener(this);
        footer_current_affairs = (ImageView) findViewById(R.id.footer_current_affairs);
        footer_current_affairs.setOnClickListener(this);
        footer_quiz = (ImageView) findViewById(R.id.footer_quiz);
        footer_quiz.setOnClickListener(this);
        footer_bookmark = (ImageView) findViewById(R.id.footer_bookmark);
        footer_bookmark.setOnClickListener(this);
        footer_settings = (ImageView) findViewById(R.id.footer_settings);
        footer_settings.setOnClickListener(this);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onExitForeground in onPause, so the analytics library sees when this screen
        // is in front.
        comScore.onEnterForeground();
    }

    @Override
    public void onPause() {
        super.onPause();
        comScore.onExitForeground();
    }

    @Override
    public void onClick(View v) {
        // Home and the logo both clear the stack back to WelcomePage; the other icons open their
        // screen on top of this one.
        if (v == footer_home) {
            Intent ii = new Intent(this, WelcomePage.class);
            ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(ii);
        } else if (v == footer_current_affairs) {
            Intent ii = new Intent(this, MainActivity.class);
            startActivity(ii);
        } else if (v == footer_quiz) {
            // commit writes synchronously, so the category and quiz_ca_mode are stored before the
            // dialog is shown. 1 is the value onCreate maps to the "G.K." title.
            SharedPreferences.Editor edit_quizcategory = customSharedPreference.edit();
            edit_quizcategory.putInt("quizcategory", 1);
            edit_quizcategory.putBoolean("quiz_ca_mode", false);
            edit_quizcategory.commit();
            ShowQuizDialog.getInstance(this).show(getSupportFragmentManager(), "showQuizDialog");
        } else if (v == footer_bookmark) {
            Intent ii = new Intent(this, BookMark.class);
            startActivity(ii);
        } else if (v == footer_settings) {
            Intent ii = new Intent(this, Settings.class);
            startActivity(ii);
        } else if (v == josh_logo) {
            Intent ii = new Intent(this, WelcomePage.class);
            ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(ii);
        }
    }

}
