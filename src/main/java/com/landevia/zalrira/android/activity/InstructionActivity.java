/*
 * Shows the quiz instruction screen and moves the user on to QuizActivity in one of two modes,
 * chosen by the "offline1" boolean preference. When that preference is false, a delayed Runnable
 * on mHandler opens the quiz after two seconds and back presses are ignored; onDestroy cancels
 * that Runnable. When it is true, the screen checks the local offline question store for the
 * current category and language and turns start_quiz_btn into either a download button or a start
 * button. Downloads run through GetAsyncOffline on the serial AsyncTask executor, and an "OK"
 * result switches the button to start mode and reveals the update link.
 */
package com.landevia.zalrira.android.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.custom.view.MyToast;
import com.db.OfflineQuesDBHandler;
import com.dto.URLStringResponse;
import com.network.GetAsyncOffline;
import com.utils.ApplicationUtil;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

public class InstructionActivity extends BaseActivity {

    /**
     * Delay in milliseconds before auto mode opens QuizActivity.
     */
    private final int SPLASH_TIME_OUT = 2000;
    /**
     * Runs mRunnable after the delay; onDestroy clears every pending callback on it.
     */
    private Handler mHandler = new Handler();
    private TextView txt_instruc_update_info;
    private Runnable mRunnable = null;
    /**
     * Key for the offline question store, built in setView as a category prefix followed by the
     * preferred-language number.
     */
    private String Tag = Constants.EMPTY;
    private GetAsyncOffline objGetAsyncOffline = null;
    /**
     * Its label doubles as the mode flag read by its click listener: a download label means fetch,
     * and any other label means start.
     */
    public Button start_quiz_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setViewProperties();
        setView();
        Helper.sendScreenNameToGAWithContentType(InstructionActivity.this, "Instruction_", "quiz");
    }

    private void setViewProperties() {
        // The header shows the GK title when the category type contains "gk"; every other category
        // gets the CA title.
        if (ApplicationUtil.getCat_Type().contains("gk"))
            ((TextView) findViewById(R.id.headerText)).setText(getResources().getString(R.string.GK_quiz));
        else
            ((TextView) findViewById(R.id.headerText)).setText(getResources().getString(R.string.CA_quiz));
        ((ImageView) findViewById(R.id.headerback)).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.txt_heading)).setText(getResources().getString(R.string.instruction));
        setTransformation(((TextView) findViewById(R.id.txt_heading)));
        setTransformation(((TextView) findViewById(R.id.txt_total_time)));
        setTransformation(((TextView) findViewById(R.id.txt_total_time_value)));
        setTransformation(((TextView) findViewById(R.id.txt_total_questions)));
        setTransformation(((TextView) findViewById(R.id.txt_total_questions_value)));
        setTransformation(((TextView) findViewById(R.id.txt_category)));
        setTransformation(((TextView) findViewById(R.id.txt_category_value)));
        txt_instruc_update_info = (TextView) findViewById(R.id.txt_instruc_update_info);
        start_quiz_btn = (Button) findViewById(R.id.start_quiz_btn);
        setTransformation(txt_instruc_update_info);
        setTransformation(start_quiz_btn);
    }

    private void setView() {
        // Auto mode: when "offline1" is false there are no buttons to wire, only the timed jump to
        // the quiz.
        if (!Helper.getBooleanValueFromPrefs(InstructionActivity.this, "offline1")) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(InstructionActivity.this, QuizActivity.class));
                    overridePendingTransition(R.anim.enter_in_right, R.anim.leave_out_left);
                    finish();
                }
            };
            // Runs once after SPLASH_TIME_OUT; finish() in the Runnable removes this screen, so
            // back from the quiz does not return here.
            mHandler.postDelayed(mRunnable, SPLASH_TIME_OUT);
        } else {
            // Tag example: if the category type contains the ca string and the preferred language
            // is 2, Tag is the ca string followed by "2"; otherwise the gk string is the prefix.
            if (ApplicationUtil.getCat_Type().contains(getResources().getString(R.string.ca)))
                Tag = getResources().getString(R.string.ca) + Helper.getIntValueFromPrefs(InstructionActivity.this, Constants.PREFERRED_LANGUAGE);
            else
                Tag = getResources().getString(R.string.gk) + Helper.getIntValueFromPrefs(InstructionActivity.this, Constants.PREFERRED_LANGUAGE);

            // With no stored questions for this Tag, the button becomes a download button and the
            // update link stays hidden until a download succeeds.
            if (OfflineQuesDBHandler.getAllData(InstructionActivity.this, Tag).isEmpty()) {
                start_quiz_btn.setText(getResources().getString(R.string.download_quiz));
                txt_instruc_update_info.setVisibility(View.GONE);
            } else
                txt_instruc_update_info.setVisibility(View.VISIBLE);
            start_quiz_btn.setVisibility(View.VISIBLE);
            // The update link downloads the category again even when questions already exist; it
            // only toasts the outcome and leaves the button label unchanged.
            txt_instruc_update_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (Helper.isConnected(InstructionActivity.this)) {
                            // The URL is OFFLINE_QUIZ_URL with the raw category type appended; the
                            // callback treats a case-insensitive "OK" as success and any other
                            // string as failure.
                            objGetAsyncOffline = (GetAsyncOffline) new GetAsyncOffline(InstructionActivity.this, true, "Fetching Questions from the Server... Please Wait...", Constants.OFFLINE_QUIZ_URL + ApplicationUtil.getCat_Type(), "GET", null, null, new URLStringResponse() {
                                @Override
                                public String onReceived(String result) {
                                    if (result.equalsIgnoreCase("OK"))
                                        MyToast.getToast(InstructionActivity.this, getResources().getString(R.string.offline_successfully_downloaded));
                                    else
                                        MyToast.getToast(InstructionActivity.this, getResources().getString(R.string.offline_unsuccessfully_downloaded));
                                    return result;
                                }
                            });
                            // SERIAL_EXECUTOR runs tasks one at a time, so repeated taps queue
                            // behind the running download instead of running in parallel.
                            objGetAsyncOffline.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                        } else
                            MyToast.getToast(InstructionActivity.this, getResources().getString(R.string.no_internet));
                    } catch (Exception e) {
                        // Any exception while building or starting the task is reported to the
                        // user as a failed download.
                        e.printStackTrace();
                        MyToast.getToast(InstructionActivity.this, getResources().getString(R.string.offline_unsuccessfully_downloaded));
                    }
                }
            });
            start_quiz_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Download mode is detected by comparing the visible label, ignoring case,
                    // with the literal "Download Quiz" or the download_quiz_h string; any other
                    // label starts the quiz.
                    if (start_quiz_btn.getText().toString().equalsIgnoreCase("Download Quiz") || start_quiz_btn.getText().toString().equalsIgnoreCase(getResources().getString(R.string.download_quiz_h))) {
                        if (Helper.isConnected(InstructionActivity.this)) {
                            objGetAsyncOffline = (GetAsyncOffline) new GetAsyncOffline(InstructionActivity.this, true, getResources().getString(R.string.fetch_questions), Constants.OFFLINE_QUIZ_URL + ApplicationUtil.getCat_Type(), "GET", null, start_quiz_btn, new URLStringResponse() {
                                @Override
                                public String onReceived(String result) {
                                    // Success switches the screen to start mode in place: the
                                    // update link appears and the next tap opens QuizActivity.
                                    if (result.equalsIgnoreCase("OK")) {
                                        txt_instruc_update_info.setVisibility(View.VISIBLE);
                                        start_quiz_btn.setText(getResources().getString(R.string.startquiz));
                                        MyToast.getToast(InstructionActivity.this, getResources().getString(R.string.offline_successfully_downloaded));
                                    } else
                                        MyToast.getToast(InstructionActivity.this, getResources().getString(R.string.offline_unsuccessfully_downloaded));
                                    return result;
                                }
                            });
                            objGetAsyncOffline.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                        } else
                            MyToast.getToast(InstructionActivity.this, getResources().getString(R.string.no_internet));
                    } else {
                        // Start mode opens the quiz and closes this screen so back does not return
                        // to the instructions.
                        startActivity(new Intent(InstructionActivity.this, QuizActivity.class));
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Passing null clears any transformation method, such as the all-caps one a button theme may
     * apply, so the text is drawn exactly as set.
     */
    private void setTransformation(TextView mTextView) {
        mTextView.setTransformationMethod(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        System.out.println("outPersistentState : " + outPersistentState);
        // This persistable-bundle variant forwards to the one-argument super only on API levels up
        // to M; on later levels nothing is saved through this path.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
            super.onSaveInstanceState(outState);

    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, so the delayed auto-start
        // cannot open QuizActivity after this screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is honoured only in offline mode; in auto mode it is swallowed while the delayed
        // start is pending.
        if (Helper.getBooleanValueFromPrefs(InstructionActivity.this, "offline1"))
            super.onBackPressed();
    }
}
