/*
 * newInstance keeps the article text in the arguments and the callback in a static field. On
 * submit, the handler builds the mail body from the two input fields and the stored text, notifies
 * the callback, hands the body to Helper and closes the dialog. Cancel only closes the dialog.
 */
package com.landevia.zalrira.android.activity.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.data.appinterface.clickonitem;
import com.landevia.zalrira.android.activity.utility.Helper;

/**
 * Dialog that collects a title and a problem and mails them, together with the passed article text, through
 * Helper.
 */
public class ReportErrorDialogFragment extends DialogFragment {
    /**
     * This field is static, so every instance shares it and the latest newInstance call sets it.
     * Unlike the article text, it is not kept in the arguments.
     */
    static clickonitem Clickitem;

    public static ReportErrorDialogFragment newInstance(StringBuffer strmessage, clickonitem mclick) {
        ReportErrorDialogFragment fragment = new ReportErrorDialogFragment();
        Clickitem = mclick;
        Bundle args = new Bundle();
        // Stored under "error_article", the key the submit handler reads back.
        args.putString("error_article", strmessage.toString());
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.report_error_dialog_fragment, container, false);
        AppCompatTextView mbtnsubmit = root.findViewById(R.id.btn_submit);
        AppCompatTextView btncancel = root.findViewById(R.id.btn_cancel);
        final EditText etTitle = root.findViewById(R.id.et_error_report_title);
        final EditText etProblem = root.findViewById(R.id.et_error_report_problem);
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception from dismissing is swallowed.
                    getDialog().dismiss();
                } catch (Exception s) {
                }
            }
        });
        mbtnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the title is required; an empty problem field still lets the report go out.
                if (TextUtils.isEmpty(etTitle.getText().toString())) {

                    etTitle.requestFocus();
                    etTitle.setError("Enter Title");

                } else {
                    // With no arguments, the click does nothing and the dialog stays open.
                    if (getArguments() != null) {
                        StringBuffer strMessage = new StringBuffer();
                        // For the title "Typo", the body is "User Title  :Typo", then a newline,
                        // then "User Problem  :" with the problem text and a newline, then the article text.
                        strMessage.append("User Title  :" + etTitle.getText().toString() + "\n" + "User Problem  :" + etProblem.getText().toString() + "\n" + getArguments().getString("error_article"));
                        // The callback runs before the mail is handed off. An exception in it is
                        // printed and stops neither the mail nor the dismissal.
                        try {
                            if (Clickitem != null) {
                                Clickitem.reporterror();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Helper.Companion.shareReportArticleonGmail(getActivity(), strMessage.toString());
                        getDialog().dismiss();
                    }
                }


            }
        });

        // The title feature is requested here because requestFeature must run before the window
        // content is set, which DialogFragment does after onCreateView returns.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return root;
    }

}
