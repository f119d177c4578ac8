/*
 * Shows the payment-success screen, with the title and price of the purchased test from the "TEST"
 * extra. Its start button loads the test's questions from the local database into QuizUtils, opens
 * the quiz screen and finishes this one. homePage downloads the test's questions when the local
 * paid status is not yet "Y" and parses them. It then marks the test as paid in both test tables
 * and swaps the download button for the start button. Database and toast calls use the static
 * context held by CategorisedQuizTabAdapter rather than this activity.
 */
package com.payu;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.custom.adapter.CategorisedQuizTabAdapter;
import com.custom.parser.Test_Question;
import com.custom.view.MyToast;
import com.db.QuesDBHandler;
import com.db.SavedTestDBHandler;
import com.db.TestDBHandler;
import com.dto.TestItem;
import com.dto.URLResponse;
import com.landevia.zalrira.android.activity.Quizzes;
import com.landevia.zalrira.android.activity.R;
import com.network.GetTask;
import com.utils.Constants;
import com.utils.Helper;
import com.utils.QuizUtils;

public class SuccessTransaction extends AppCompatActivity {

    TextView btntop, tv1, tv2, tv3, tv4, tv5;
    ImageView img_successful;
    Button btnStartQuiz,btndownload;
    /**
     * This default instance is replaced in onCreate by the item from the intent extra.
     */
    TestItem mTestItem = new TestItem();
    /**
     * Shown while the downloaded questions are parsed, and hidden again on every parser outcome.
     */
    private ProgressBar pBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_payment);

        btntop = (TextView) findViewById(R.id.toptv);
        img_successful = (ImageView) findViewById(R.id.img_successful);
        tv1 = (TextView) findViewById(R.id.tv_paymentsuccesful);
        tv2 = (TextView) findViewById(R.id.paymentthanks);
        tv3 = (TextView) findViewById(R.id.paymentorderdetail);
        tv4 = (TextView) findViewById(R.id.paymentcgl);
        tv5 = (TextView) findViewById(R.id.paymenttotalamount);

        pBar = (ProgressBar) findViewById(R.id.pBar);
        btnStartQuiz = (Button) findViewById(R.id.btnStartQuiz);
        btndownload = (Button) findViewById(R.id.btndownlaod);

        mTestItem = (TestItem) getIntent().getSerializableExtra("TEST");
        tv4.setText(mTestItem.getTitle());
        // Prefers the sale price, and a zero sale price falls back to the regular price: sprice
        // "0" with price "49" shows "Total Amount: 49". Both must be integer strings, or parseInt
        // throws NumberFormatException.
        int i = Integer.parseInt(mTestItem.getSprice());
        if (i == 0) {
            i = Integer.parseInt(mTestItem.getPrice());
        }
        tv5.setText("Total Amount: " + i);

        Helper.sendEventNameToGA(SuccessTransaction.this, "Quiz Payment", "Success", "", "Quiz Payment");

        findViewById(R.id.headerback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnStartQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared QuizUtils state is set before the intent is built: retry is cleared
                // and the question list is replaced with this test's rows from the question
                // database.
                QuizUtils.setRetry(false);

                QuizUtils.setmQuizItems(QuesDBHandler.getAllData(CategorisedQuizTabAdapter._context, mTestItem.getId()));

                final String scoreKey = "HScore" + mTestItem.getId();
                Helper.getStringPref(CategorisedQuizTabAdapter._context, scoreKey);
                Intent intent = new Intent(CategorisedQuizTabAdapter._context, Quizzes.class);
                intent.putExtra("testID", mTestItem.getId());
                intent.putExtra("start", 0);
                intent.putExtra("title", QuizUtils.getInstance().getCatname());
                intent.putExtra("stage", 2);

                startActivity(intent);
                // Finishing here removes the success screen, so going back from the quiz does not
                // return to it.
                SuccessTransaction.this.finish();
            }
        });

    }

    /**
     * Downloads only when the stored paid status differs from "Y" (case ignored). If the test is
     * already marked paid nothing happens, and without a connection a no-internet toast is shown.
     */
    public void homePage(View v) {
        // The category key is the category name, the subcategory name and the digit 6 joined
        // together.
        final String catName = QuizUtils.getInstance().getCatname() + QuizUtils.getSubName() + 6;
        TestDBHandler.getAllTypeQuizesData(CategorisedQuizTabAdapter._context, catName);
        String paid_status = TestDBHandler.getPaidStatus(CategorisedQuizTabAdapter._context, mTestItem.getId());
        if (!paid_status.equalsIgnoreCase("Y")) {
            if (Helper.isConnected(CategorisedQuizTabAdapter._context)) {
                // Appends the test id and a rows parameter of 1000 to the question API URL.
                String Quizurl = Constants.QUESTION_API + mTestItem.getId() + "&rows=1000";

                // Runs on the serial executor, so it queues behind any other AsyncTask on that
                // executor.
                new GetTask(CategorisedQuizTabAdapter._context, pBar, "Please wait...", Quizurl, "GET", null, new URLResponse() {
                    @Override
                    public void onReceived(String response) {

                        // A "Fail" reply shows the slow-network message; any other reply goes to
                        // the parser.
                        if (response.equals("Fail")) {
                            MyToast.getToast(CategorisedQuizTabAdapter._context.getApplicationContext(), CategorisedQuizTabAdapter._context.getResources().getString(R.string.slowNetwork));

                        } else {
                            pBar.setVisibility(View.VISIBLE);
                            Test_Question.Parser(CategorisedQuizTabAdapter._context, response, 0, mTestItem.getId(), true, new URLResponse() {
                                @Override
                                public void onReceived(String urlresponse) {


                                    // "Fail" and "Zero" from the parser each hide the progress bar
                                    // and show their own message; any other value is treated as
                                    // success.
                                    if (urlresponse.equals("Fail")) {
                                        pBar.setVisibility(View.GONE);
                                        MyToast.getToast(CategorisedQuizTabAdapter._context.getApplicationContext(), "There is some error .Please try again ");
                                    } else if (urlresponse.equals("Zero")) {
                                        pBar.setVisibility(View.GONE);
                                        MyToast.getToast(CategorisedQuizTabAdapter._context.getApplicationContext(), "Sorry, No questions are available in this test ");
                                    } else {
                                        Log.d("Testid:--",""+mTestItem.getId());
                                        // On success the test is marked "Y" in both the saved-test
                                        // and test tables and the preference keyed by the test id
                                        // is removed, so a later call skips the download.
                                        SavedTestDBHandler.updateArticalInfo(CategorisedQuizTabAdapter._context, "Y",mTestItem.getId());
                                        TestDBHandler.updateArticalInfo(CategorisedQuizTabAdapter._context, "Y",mTestItem.getId());
                                        Helper.removePref(CategorisedQuizTabAdapter._context,mTestItem.getId());
                                        MyToast.getToast(CategorisedQuizTabAdapter._context.getApplicationContext(), "Download Completed Successfully!");
                                        pBar.setVisibility(View.GONE);
                                        btndownload.setVisibility(View.GONE);
                                        btnStartQuiz.setVisibility(View.VISIBLE);
                                    }

                                }
                            });
                        }
                    }
                }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
            } else {
                MyToast.getToast(CategorisedQuizTabAdapter._context.getApplicationContext(), getResources().getString(R.string.noInternet));

            }
        }

    }
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
