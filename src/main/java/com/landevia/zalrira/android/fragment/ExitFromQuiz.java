package com.landevia.zalrira.android.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dto.URLResponse;
import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import com.landevia.zalrira.android.activity.R;

/**
 * Dialog that shows a message with an OK button and an optional cancel button, and reports the
 * user's choice through a URLResponse callback.
 */
public class ExitFromQuiz extends DialogFragment {

    private static ExitFromQuiz connectionDialog;
    private static Context context;
    private static boolean isCancel = true;
    private static String mTxt = "";
    private static URLResponse mUrlResponse;

    /**
     * All arguments go into static fields, so each call replaces them for every instance. The
     * button handlers dismiss whichever dialog this method created last.
     */
    public static ExitFromQuiz newInstance(Context mContext, boolean mFinish, URLResponse urlResponse, String message) {
        context = mContext;
        connectionDialog = new ExitFromQuiz();
        mUrlResponse = urlResponse;
        mTxt=message;
        isCancel=mFinish;
        return connectionDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view;
        // The layout depends on whether the host is MainActivity, so both layouts must define
        // tvYes, tvTitle and tvCancel.
        if(context instanceof MainActivity)view = inflater.inflate(R.layout.applaunch_offlinecheck, container, false);
        else view=inflater.inflate(R.layout.fragment_exit_from_quiz, container, false);
        final TextView tvOk = (TextView) view.findViewById(R.id.tvYes);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        if(!isCancel)
            tvCancel.setVisibility(View.GONE);
        tvTitle.setText(mTxt);
        // Back press and outside touches never close the dialog; only the buttons do.
        setCancelable(false);

        if(context instanceof MainActivity)
        {
            tvOk.setText("Ok");
            tvCancel.setText("Later");
        }

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUrlResponse.onReceived(getResources().getString(R.string.finish));
                connectionDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(context instanceof MainActivity) {
                    mUrlResponse.onReceived(getResources().getString(com.payu.payuui.R.string.cancel));
                    connectionDialog.dismiss();
                }
                else
                {
                    // Outside MainActivity the cancel button reports and dismisses only when
                    // cancelling was allowed. Otherwise it is hidden anyway.
                    if(isCancel) {
                        mUrlResponse.onReceived(getResources().getString(com.payu.payuui.R.string.cancel));
                        connectionDialog.dismiss();
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
