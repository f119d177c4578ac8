/*
 * Opened from a quiz notification with the extras "data" (a test id) and "title". It fetches the
 * quiz details for that id, hands the response to TestParser, and then reads the stored item back
 * from TestDBHandler to open QuizNotificationDetailActivity. A network result of "Fail", a parser
 * result of "Fail", or no stored row all lead to callHome. Control passes through two nested
 * URLResponse callbacks, and the header is hidden, so only the progress bar shows while loading.
 */
package com.landevia.zalrira.android.activity;

import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.custom.parser.TestParser;
import com.custom.view.MyToast;
import com.db.SavedTestDBHandler;
import com.db.TestDBHandler;
import com.dto.CustomDimension;
import com.dto.TestItem;
import com.dto.URLResponse;
import com.landevia.zalrira.android.activity.R;
import com.network.GetTask;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuizNotifyActivity extends AppCompatActivity {
    private String strTestID = Constants.EMPTY, title = Constants.EMPTY, strTitle = Constants.EMPTY;
    ProgressBar pbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_detail);

        // getExtras() is used without a null check, so the launching intent must carry extras;
        // "data" becomes the testid parameter of the request URL.
        strTestID = getIntent().getExtras().getString("data");
        title = getIntent().getExtras().getString("title");

        ((TextView) findViewById(R.id.headerText)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.headerback)).setVisibility(View.GONE);

        serverTask();

        ArrayList<CustomDimension> customdimension = new ArrayList<>();
        customdimension.add(new CustomDimension(1, "Notification"));
        customdimension.add(new CustomDimension(2, "Quiz"));
        customdimension.add(new CustomDimension(3, Constants.LANG_VALUE));
        customdimension.add(new CustomDimension(4, "Quiz Detail"));
        Helper.sendScreenNameToGAWithContentType(this,
                "Notification-"+title, "notification");
    }

    private void serverTask() {
        ((ProgressBar) findViewById(R.id.pBar)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tvBuyNow)).setVisibility(View.GONE);

        // The test id is appended as the final query parameter, for example base +
        // "local_wstemplate_testchampion_quiz_details&testid=" + id.
        String url = Constants.TEST_BASE_URL
                + "local_wstemplate_testchampion_quiz_details&testid="
                + strTestID;

        // The literal "Fail" is how GetTask reports failure. The task runs on the shared serial
        // executor, so it waits behind any other AsyncTask queued there.
        new GetTask(this, (ProgressBar) findViewById(R.id.pBar), Constants.EMPTY, url, "GET", null, new URLResponse() {
            @Override
            public void onReceived(String result) {
                if (result.equals("Fail")) {
                    MyToast.getToast(getApplicationContext(),
                            getResources().getString(R.string.slowNetwork));
                    callHome();
                } else {
                    ((ProgressBar) findViewById(R.id.pBar))
                            .setVisibility(View.VISIBLE);
                    // On success this callback reads the item from TestDBHandler by the same test
                    // id, so the item must be in that table by the time the callback reports
                    // anything other than "Fail".
                    TestParser.Parser(QuizNotifyActivity.this, title, result, new URLResponse() {

                        @Override
                        public void onReceived(String result) {
                            if (result.equals("Fail")) {
                                MyToast.getToast(QuizNotifyActivity.this, getResources()
                                        .getString(R.string.error));
                                callHome();
                                ((ProgressBar) findViewById(R.id.pBar))
                                        .setVisibility(View.GONE);
                            } else {
                                List<TestItem> testItemquizNotification;
                                testItemquizNotification = TestDBHandler.getDataByTestId(QuizNotifyActivity.this, strTestID);
                                // No stored row for this id sends the user home instead of opening
                                // a detail screen.
                                if (testItemquizNotification.size() == 0) {
                                    callHome();
                                    ((ProgressBar) findViewById(R.id.pBar))
                                            .setVisibility(View.GONE);
                                } else {
                                    // To Check for the item is already paid or not.
                                    if (SavedTestDBHandler.isPaid(QuizNotifyActivity.this,strTestID)>0){
                                        // Only the in-memory copy of the first item is marked "Y"
                                        // when SavedTestDBHandler reports a count above zero;
                                        // nothing is written back to the database here.
                                        testItemquizNotification.get(0)
                                                .setStatus("Y");
                                    }
                                    Intent intent = new Intent(QuizNotifyActivity.this,
                                            QuizNotificationDetailActivity.class);
                                    // Passes the title read from the notification extras.
                                    intent.putExtra("title", title);



                                    // Only the first stored item is passed on, and the cast needs
                                    // TestItem to be Serializable for the extra to be written.
                                    intent.putExtra("itemModel",
                                            (Serializable) testItemquizNotification.get(0));

                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    startActivity(intent);
                                    // Finishing removes this loading screen, so back from the
                                    // detail screen does not return to it.
                                    finish();
                                    ((ProgressBar) findViewById(R.id.pBar))
                                            .setVisibility(View.GONE);
                                }
                            }
                        }
                    });

                }
            }
        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Makes MainActivity the root of a fresh task and passes "load" = "Yes".
     */
    private void callHome() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        intent.putExtra("load", "Yes");
        startActivity(intent);
        finish();
    }
}
