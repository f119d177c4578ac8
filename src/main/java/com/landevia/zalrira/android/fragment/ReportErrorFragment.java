/*
 * Shows a dialog that collects an error title and a problem description. Both must be non-empty;
 * the two are then put ahead of the article text passed to newInstance and handed to
 * Helper.shareReportArticleonGmail. Cancel, an outside tap or back closes it without sending.
 */
package com.landevia.zalrira.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.utility.Helper;

public class ReportErrorFragment extends DialogFragment {

    /**
     * @return A new instance of fragment ReportErrorFragment.
     */
    public static ReportErrorFragment newInstance(StringBuffer sb) {
        // The buffer is turned into a String at creation, so later changes to sb do not reach the
        // report.
        ReportErrorFragment fragment = new ReportErrorFragment();
        Bundle args = new Bundle();
        args.putString("error_article", sb.toString());
        fragment.setArguments(args);
        return fragment;
    }

    public ReportErrorFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.report_error, container,
                    false);

            Button okBtn = (Button) view.findViewById(R.id.okBtn);
            Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);

           final EditText etTitle = (EditText) view.findViewById(R.id.et_error_report_title);
            final EditText etProblem = (EditText) view.findViewById(R.id.et_error_report_problem);

            TextView headertxt = (TextView) view.findViewById(R.id.headerTxt);
            headertxt.setText("Report an Error");

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getDialog().dismiss();

            }
        });
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {

                    // The title is checked first, so when both fields are empty only the title
                    // shows an error. The return keeps the dialog open for correction.
                    if (TextUtils.isEmpty(etTitle.getText().toString())) {
                        etTitle.requestFocus();
                        etTitle.setError("Enter Title");
                        return;
                    } else if (TextUtils.isEmpty(etProblem.getText().toString())) {
                        // Clearing the title's focus lets the problem field take focus and show
                        // its error.
                        etTitle.clearFocus();
                        etProblem.requestFocus();
                        etProblem.setError("Enter Problem");
                        return;
                    }

                    // With no arguments, nothing is sent and the dialog stays open.
                    if(getArguments() != null){

                        // For a title "Typo" and a problem "wrong year", the body starts "User
                        // Title  :Typo\nUser Problem  :wrong year\n", followed directly by the
                        // article text.
                        StringBuffer sb = new StringBuffer();
                        sb.append("User Title  :").append(etTitle.getText().toString()).append("\n");
                        sb.append("User Problem  :").append(etProblem.getText().toString()).append("\n");

                        sb.append(getArguments().getString("error_article"));

                        Helper.shareReportArticleonGmail(getActivity(), sb.toString());

                        getDialog().dismiss();
                    }

                }
            });

        // Outside taps and back both close the dialog, like Cancel.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        // Requested before the dialog's content is set, which happens after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;

    }


}
