/*
 * Lists the subject test sets for one category, subcategory and test type, read from a local store
 * keyed by the screen title and refreshed from the server when stale. onCreate reads the ids from
 * the intent, builds mTitle and compares the last refresh time in the "SubjectQuizzesCategory"
 * preference with now. When the data is stale and the device is online it calls serverTask;
 * otherwise it calls setAdapterValue. serverTask passes the response to SubTypeParser and, on
 * "OK", reloads the rows from SubTypeDBHandler and stamps the refresh time. setAdapterValue shows
 * the stored rows or, when there are none, falls back to a single server load.
 */
package com.pay.quiz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrira.android.adapter.QuizeSetAdapter;
import com.zalrira.android.internet.GetTask;
import com.dto.QuizeSet;
import com.zalrira.android.parser.SubTypeParser;
import com.zalrira.android.util.CommonUtils;
import com.zalrira.android.util.URLResponse;
import com.landevia.constants.ReadUrls;
import com.custom.view.MyToast;
import com.landevia.zalrira.android.activity.R;
import com.landevia.ssc.db.SubTypeDBHandler;

import java.util.ArrayList;
import java.util.Calendar;

public class SubjectQuizzes extends Activity implements View.OnClickListener {
    private ListView mListView;
    private Intent mIntent;
    String mTitle = "";
    ArrayList<QuizeSet> quizeSets = new ArrayList<QuizeSet>();
    private String sCatId = "";
    private String catID = "";
    private String cat = "";
    private String subName = "";
    private String strID = "";
    /**
     * Captured once at creation, so both the staleness check and the saved refresh time use this
     * instant rather than the moment the response arrives.
     */
    private Calendar c = Calendar.getInstance();
    /**
     * Limits setAdapterValue to starting at most one server request per activity instance.
     */
    private boolean isLoad = false;//set once a server load has been attempted from setAdapterValue.

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes first.
        boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        RelativeLayout l = (RelativeLayout) findViewById(R.id.rl_parent);

        if (customTitleSupported) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.actionbar_top);
        }
        setContentView(R.layout.activity_test_type);

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        TextView tvTestTitle = (TextView) findViewById(R.id.tvTestTitle);
        mListView = (ListView) findViewById(R.id.listType);
        mListView.setBackgroundColor(Color.parseColor("#e6e6e6"));
        mIntent = getIntent();
        sCatId = mIntent.getStringExtra("subId");
        catID = mIntent.getStringExtra("catID");
        cat = mIntent.getStringExtra("cat");
        subName = mIntent.getStringExtra("subName");
        strID = mIntent.getStringExtra("typeID");
        // Also the key passed to SubTypeDBHandler.getAllData and SubTypeParser, so cat "A" with
        // subName "B" stores and reads rows under "A-B-Subject Test".
        mTitle = cat + "-" + subName + "-Subject Test";
        tvTitle.setText(mTitle);
        tvTestTitle.setText("Find Question Bank by Subjects for "+cat+"-"+subName);
        // Saved refresh time in milliseconds; for example, a refresh five hours ago gives
        // 18,000,000 ms, which is more than 14,400,000, so the server is queried.
        long num = CommonUtils.getLongPref(SubjectQuizzes.this, "SubjectQuizzesCategory");
        long seconds = c.getTimeInMillis();
        // refresh from the server when the cached data is older than four hours
        if (seconds - num > 14400000L) {
            if (CommonUtils.checkConnection(SubjectQuizzes.this))// calling serverTask
                serverTask(ReadUrls.BASE_URL + "local_wstemplate_testchampion_subject_test_type&quiztypeid=" + strID + "&subcategoryid=" + sCatId + "&categoryid=" + catID);
            else
                setAdapterValue();
        } else {
            setAdapterValue();//set array list
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

            }
        });
    }

    /**
     * Server Task
     */
    private void serverTask(String Url) {
        new GetTask(SubjectQuizzes.this, true, Url, "GET", null, new URLResponse() {
            @Override
            public void onReceived(String response) {
                // A "Fail" response closes the screen. The list and timestamp change only when the
                // parser reports "OK", so a failed parse keeps the old time and the next visit
                // tries again.
                if (response.equals("Fail")) {
                    finish();
                } else {
                    SubTypeParser.Parser(SubjectQuizzes.this, response, mTitle, new URLResponse() {

                        @Override
                        public void onReceived(String response) {
                            if (response.equals("OK")) {
                                quizeSets = SubTypeDBHandler.getAllData(SubjectQuizzes.this, mTitle);
                                mListView.setAdapter(new QuizeSetAdapter(SubjectQuizzes.this, quizeSets));
                                CommonUtils.setLongPref(SubjectQuizzes.this, "SubjectQuizzesCategory", c.getTimeInMillis());
                            }
                        }
                    });
                }
            }
        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }
    /**
     * Set list to adapter on basis of data loaded from Server or DB
     */
    private void setAdapterValue() {
        // Rows are read from the local store first; the server is used only when none exist for
        // mTitle.
        quizeSets = SubTypeDBHandler.getAllData(SubjectQuizzes.this, mTitle);
        if (quizeSets.size() == 0) {
            if (CommonUtils.checkConnection(SubjectQuizzes.this)) {
                // The first empty result triggers one server load; any later call that still finds
                // no rows shows "Data not found" instead of requesting again.
                if (!isLoad) {
                    isLoad = true;
                    serverTask(ReadUrls.BASE_URL + "local_wstemplate_testchampion_subject_test_type&quiztypeid=" + strID + "&subcategoryid=" + sCatId + "&categoryid=" + catID);
                } else {
                    MyToast.getToast(SubjectQuizzes.this, "Data not found");
                }
            } else {
                // With no rows and no connection, there is nothing to show, so the screen reports
                // the missing network and closes.
                MyToast.getToast(SubjectQuizzes.this, getResources().getString(R.string.noInternet));
                finish();
            }
        } else {
            mListView.setAdapter(new QuizeSetAdapter(SubjectQuizzes.this, quizeSets));
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            default:
                break;
        }
    }
}
