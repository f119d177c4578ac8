/*
 * Shows the quiz instructions for one tab and decides what its start button does. newInstance
 * stores the tab position in the arguments, onViewCreated reads it, then setViewProperties finds
 * the views and setView adjusts them. When the "offline1" preference flag is off, the button opens
 * QuizActivity and finishes the host activity. When it is on, setView checks the local question
 * store under a key built from the category type and preferred language, and the button or the
 * update text can start a GetAsyncOffline download instead.
 * CategorisedQuizTabbedActivity.backpressflag is set to true when a download starts and set back
 * to false in its onReceived callback.
 */
package com.landevia.zalrira.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.custom.adapter.CategorisedQuizTabAdapter;
import com.custom.view.MyToast;
import com.db.OfflineQuesDBHandler;
import com.dto.URLStringResponse;
import com.facebook.FacebookSdk;
import com.landevia.zalrira.android.activity.CategorisedQuizTabbedActivity;
import com.landevia.zalrira.android.activity.QuizActivity;
import com.landevia.zalrira.android.activity.R;
import com.network.GetAsyncOffline;
import com.utils.ApplicationUtil;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

public class InstructionFragment extends Fragment {

    private final int SPLASH_TIME_OUT = 2000;
    private Handler mHandler = new Handler();
    private Context context;
    private Button start_quiz_btn;
    private Runnable mRunnable = null;
    private TextView txt_instruc_update_info;
    /**
     * Key for the offline question store, built in setView as the ca or gk string resource
     * followed by the preferred-language int; for example, a language value of 2 appends "2" to
     * the prefix.
     */
    private String Tag = Constants.EMPTY;
    /**
     * Holds the latest download task; each download click replaces it with a new one.
     */
    private GetAsyncOffline objGetAsyncOffline = null;
    private int currentPosition = 0;
    /**
     * One listener instance serves the start button, and it reads the offline flag on every click,
     * so the flag's current value decides each tap.
     */
    private MyClickListener mListener = new MyClickListener();

    public InstructionFragment() {
    }

    /**
     * The position goes into the arguments because onViewCreated calls getArguments().getInt, so
     * this method is the way to build a usable instance.
     */
    public static InstructionFragment newInstance(int position) {
        InstructionFragment fragment = new InstructionFragment();
        Bundle args = new Bundle();
        args.putInt(Constants.SELECTED_TAB_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_instruction, container,
                false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        currentPosition = getArguments().getInt(Constants.SELECTED_TAB_POSITION);
        setViewProperties(rootView);
        // setView has to run after setViewProperties, because it uses start_quiz_btn and
        // txt_instruc_update_info, which are found there.
        setView();
    }

    private void setViewProperties(View rootView) {
        TextView mTitle = (TextView) rootView.findViewById(R.id.txt_heading);
        mTitle.setText(getResources().getString(R.string.instruction));
        setTransformation((TextView) rootView.findViewById(R.id.txt_heading));
        setTransformation((TextView) rootView.findViewById(R.id.txt_total_time));
        setTransformation((TextView) rootView.findViewById(R.id.txt_total_time_value));
        setTransformation((TextView) rootView.findViewById(R.id.txt_total_questions));
        setTransformation((TextView) rootView.findViewById(R.id.txt_total_questions_value));
        setTransformation((TextView) rootView.findViewById(R.id.txt_category));
        setTransformation((TextView) rootView.findViewById(R.id.txt_category_value));
        txt_instruc_update_info = (TextView) rootView.findViewById(R.id.txt_instruc_update_info);
        start_quiz_btn = (Button) rootView.findViewById(R.id.start_quiz_compactbtn);
        start_quiz_btn.setOnClickListener(mListener);
        setTransformation(txt_instruc_update_info);
        setTransformation(start_quiz_btn);
        // The button is enabled here whichever branch setView takes afterwards.
        start_quiz_btn.setEnabled(true);
    }

    private void setView() {
        // With the flag off, the button keeps its layout text and always opens the quiz, and the
        // update text gets no click handler because the method returns first.
        boolean offline = Helper.getBooleanValueFromPrefs(getActivity(), "offline1");
        if (!offline) {
            start_quiz_btn.setVisibility(View.VISIBLE);
            return;
        }
        // Any category type that contains the ca string uses the ca prefix, and every other type
        // uses gk.
        if (ApplicationUtil.getCat_Type().contains(getResources().getString(R.string.ca))) {
            Tag = getResources().getString(R.string.ca) + Helper.getIntValueFromPrefs(getActivity(), Constants.PREFERRED_LANGUAGE);
        } else {
            Tag = getResources().getString(R.string.gk) + Helper.getIntValueFromPrefs(getActivity(), Constants.PREFERRED_LANGUAGE);
        }
        // An empty store relabels the button with the download text, which MyClickListener later
        // compares against to choose downloading over starting, and hides the update text. A
        // non-empty store keeps the start label and shows the update text so the questions can be
        // fetched again.
        if (OfflineQuesDBHandler.getAllData(getActivity(), Tag).isEmpty()) {
            start_quiz_btn.setText(getResources().getString(R.string.download_quiz));
            txt_instruc_update_info.setVisibility(View.GONE);
        } else {
            txt_instruc_update_info.setVisibility(View.VISIBLE);
        }
        start_quiz_btn.setVisibility(View.VISIBLE);
        // Tapping the update text downloads the current category again. Unlike the button path, it
        // passes no button to the task and leaves the button label unchanged.
        txt_instruc_update_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Connectivity is checked through the adapter's static _context rather than
                    // through this fragment's activity.
                    if (Helper.isConnected(CategorisedQuizTabAdapter._context)) {
                        // Stays true from here until onReceived runs.
                        CategorisedQuizTabbedActivity.backpressflag = true;
                        objGetAsyncOffline = new GetAsyncOffline(getActivity(), true, "Fetching Questions from the Server... Please Wait...",
                                Constants.OFFLINE_QUIZ_URL + ApplicationUtil.getCat_Type(), "GET", null, null, new URLStringResponse() {
                            @Override
                            public String onReceived(String out) {
                                // The fragment may be detached by now, so strings come from the
                                // application context.
                                if (out.equalsIgnoreCase("OK")) {
                                    MyToast.getToast(FacebookSdk.getApplicationContext(), FacebookSdk.getApplicationContext().getResources()
                                            .getString(R.string.offline_successfully_downloaded));
                                } else {
                                    MyToast.getToast(FacebookSdk.getApplicationContext(), FacebookSdk.getApplicationContext().getResources()
                                            .getString(R.string.offline_unsuccessfully_downloaded));
                                }
                                CategorisedQuizTabbedActivity.backpressflag = false;
                                return out;
                            }
                        });
                        // SERIAL_EXECUTOR queues this task behind any other task on that executor,
                        // so repeated taps download one after another rather than at the same
                        // time.
                        objGetAsyncOffline.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                    } else {
                        MyToast.getToast(FacebookSdk.getApplicationContext(), getResources().getString(R.string.no_internet));
                    }
                } catch (Exception localException) {
                }
            }
        });
    }

    /**
     * Passing null removes any transformation, so the view shows its text exactly as it was set;
     * for example, no all-caps styling is applied.
     */
    private void setTransformation(TextView textView) {
        textView.setTransformationMethod(null);
    }

    /**
     * Chooses the button's action from its current label. With the offline flag on, a label equal
     * to either download string, ignoring case, starts a download and any other label opens the
     * quiz. With the flag off, it always opens the quiz.
     */
    public class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            boolean offline = Helper.getBooleanValueFromPrefs(getActivity(), "offline1");
            if (offline) {
                if (start_quiz_btn.getText().toString().equalsIgnoreCase(getResources().getString(R.string.download_quiz)) ||
                        start_quiz_btn.getText().toString().equalsIgnoreCase(getResources().getString(R.string.download_quiz_h))) {
                    if (Helper.isConnected(getActivity())) {
                        CategorisedQuizTabbedActivity.backpressflag = true;
                        // The button is handed to the task here, which the update-text download
                        // does not do.
                        objGetAsyncOffline = new GetAsyncOffline(getActivity(), true, getResources().getString(R.string.fetch_questions), Constants.OFFLINE_QUIZ_URL + ApplicationUtil.getCat_Type(), "GET", null, start_quiz_btn, new URLStringResponse() {
                            @Override
                            public String onReceived(String out) {
                                // Only the exact reply "OK", in any case, counts as success.
                                // Strings come from the application context, as the fragment may
                                // be detached by the time the download ends.
                                if (out.equalsIgnoreCase("OK")) {
                                    // After a success, the button label becomes the start text, so
                                    // the next tap falls through to the quiz branch. After a
                                    // failure, the label stays the download text and another tap
                                    // retries.
                                    txt_instruc_update_info.setVisibility(View.VISIBLE);
                                    start_quiz_btn.setText(FacebookSdk.getApplicationContext().getResources().getString(R.string.startquiz));
                                    MyToast.getToast(FacebookSdk.getApplicationContext(), FacebookSdk.getApplicationContext().getResources()
                                            .getString(R.string.offline_successfully_downloaded));
                                } else {
                                    MyToast.getToast(FacebookSdk.getApplicationContext(), FacebookSdk.getApplicationContext().getResources()
                                            .getString(R.string.offline_unsuccessfully_downloaded));
                                }
                                CategorisedQuizTabbedActivity.backpressflag = false;
                                return out;
                            }
                        });
                        objGetAsyncOffline.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

                    } else {
                        MyToast.getToast(FacebookSdk.getApplicationContext(),
                                getResources().getString(R.string.no_internet));
                    }

                } else {
                    // Opens the quiz and finishes the host activity, so pressing back in the quiz
                    // does not return here. The transition is set right after startActivity so
                    // that it applies to this switch.
                    Intent intent = new Intent(getActivity(), QuizActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.enter_in_right, R.anim.leave_out_left);
                    getActivity().finish();
                }
            } else {
                // Same quiz launch as the offline branch, used whenever the offline flag is off.
                Intent intent = new Intent(getActivity(), QuizActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter_in_right, R.anim.leave_out_left);
                getActivity().finish();
            }
        }
    }
}
