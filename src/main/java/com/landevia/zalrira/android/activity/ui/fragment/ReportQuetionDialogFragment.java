/*
 * Dialog for reporting a quiz question. newInstance stores the question, title, id, four options
 * and both answers in static fields, and onCreateView fills a spinner with report reasons. The
 * submit listener joins the chosen reason, the trimmed feedback and, when present, the quiz fields
 * into one text for Helper to mail. Because the data lives in static fields, every instance reads
 * whatever the latest newInstance call stored.
 */
package com.landevia.zalrira.android.activity.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;
import java.util.List;

public class ReportQuetionDialogFragment extends DialogFragment {
    /**
     * These quiz fields are static, so all instances share them and each newInstance call
     * overwrites them.
     */
    private static String option1;
    private static String option2;
    private static String option3;
    private static String option4;
    private static String correctanswer;
    private static String useroptedanswer;
    private static String id = "";
    private static String question = "";
    private static String mtitle = "";
    private static String user_name = "";
    private static String user_id = "";

    EditText et_text_feedback;
    AppCompatTextView reviewSubmit;
    AppCompatTextView btn_cancel;
    ImageView closeBox;
    private AppCompatSpinner spinner;

    public ReportQuetionDialogFragment() {
    }

    public static ReportQuetionDialogFragment newInstance(final Activity activity, String mQuestion, String title, String Id, String op1, String op2, String op3, String op4, String correctans, String UserOptedAns) {
        question = mQuestion;
        mtitle = title;
        id = Id;
        option1 = op1;
        option2 = op2;
        option3 = op3;
        option4 = op4;
        correctanswer = correctans;
        useroptedanswer = UserOptedAns;

        // The values travel only through the static fields above; the new instance gets no
        // arguments.
        return new ReportQuetionDialogFragment();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.report_question_dialog_fragment, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        reviewSubmit = rootView.findViewById(R.id.btn_submit);
        btn_cancel = rootView.findViewById(R.id.btn_cancel);
        et_text_feedback = rootView
                .findViewById(R.id.feedback);
        spinner = rootView.findViewById(R.id.spinner1);

        // The spinner shows these four reasons in this order. The selected string becomes the
        // first line of the mailed text.
        List<String> list = new ArrayList<>();
        list.add("Wrong question");
        list.add("Invalid Correct answer");
        list.add("Insufficient information");
        list.add("Others ");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_text_view, list);
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);

        reviewSubmit.setOnClickListener(btnListener);
        btn_cancel.setOnClickListener(btnCancelListener);

        return rootView;
    }

    /**
     * Reads the spinner and the feedback field at click time, so it relies on onCreateView having
     * assigned them.
     */
    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            try {
                StringBuilder sb = new StringBuilder();
                String str = (String) spinner.getSelectedItem();
                sb.append(str);
                String feed="";
                // The full quiz block is added only when both the question and the correct answer
                // are non-empty. Otherwise the text is the reason plus the feedback: "Wrong
                // question" with feedback " typo " gives "Wrong question\nFeedback: typo".
                if (question.length() != 0 &&correctanswer.length() != 0){
                     feed =
                            "\nFeedback: " + et_text_feedback.getText().toString()
                                    .trim() +  "\n\nQuiz Title: " + mtitle + "\n\nQuestion: " + question + "\n\nQuiz id: " + id + "\n\nOption 1:" + option1 + "\n\nOption 2:" + option2 + "\n\nOption 3:" + option3 + "\n\nOption 4:" + option4 +
                                    "\n\nYour Ans:" + useroptedanswer + "\n\nCorrect Ans:"+ correctanswer +"\n\nUser Name: "+ user_name;
                }else {
                    feed = "\nFeedback: " + et_text_feedback.getText().toString()
                            .trim();

                }
                sb.append(feed);

                Helper.Companion.shareReportArticleonGmail(getActivity(), sb.toString());
            } catch (Exception ignored) {
            }
            // This runs after the try, so the dialog closes even when building or sending the text
            // threw, since that exception is ignored.
            ReportQuetionDialogFragment.this.dismiss();
        }
    };
    /**
     * Closes the dialog; any exception from dismissing is swallowed.
     */
    private View.OnClickListener btnCancelListener = view -> {
        try {
            getDialog().dismiss();
        } catch (Exception ex) {
        }
    };

}
