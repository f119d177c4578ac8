/*
 * Shows a modal prompt with a message, a confirm button and an optional cancel button, and passes
 * the pressed button to a URLResponse callback before dismissing itself. newInstance records the
 * message, the cancel flag and whether the host is MainActivity, and onCreateView reads them back
 * to pick the layout, the button texts and whether cancel is shown. The dialog cannot be closed by
 * back or an outside touch, so the user leaves it through one of its buttons.
 */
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

public class ExitFromQuiz extends DialogFragment {

    /**
     * All of these are static, so every call to newInstance overwrites them for all instances; the
     * click handlers read mUrlResponse at click time, which means they use the callback from the
     * latest newInstance call.
     */
    private static ExitFromQuiz connectionDialog;
    private static Context context;
    private static boolean isCancel = true;
    private static String mTxt = "";
    private static URLResponse mUrlResponse;
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_CANCEL = "is_cancel";
    private static final String ARG_MAIN = "is_main";

    /**
     * The message, the cancel flag and the host type are kept in the fragment arguments; the
     * callback is kept in a static field. The button handlers dismiss the dialog they belong to.
     */
    public static ExitFromQuiz newInstance(Context mContext, boolean mFinish, URLResponse urlResponse, String message) {
        context = mContext == null ? null : mContext.getApplicationContext();
        connectionDialog = new ExitFromQuiz();
        mUrlResponse = urlResponse;
        mTxt=message;
        isCancel=mFinish;
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putBoolean(ARG_CANCEL, mFinish);
        // The host check uses the context passed in, so passing anything other than a MainActivity
        // selects the exit layout and its default button texts.
        args.putBoolean(ARG_MAIN, mContext instanceof MainActivity);
        connectionDialog.setArguments(args);
        return connectionDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Bundle args = getArguments();
        // Without arguments, for instance when the fragment was created without newInstance, the
        // values fall back to the host activity type and the static fields; a missing cancel flag
        // counts as allowed.
        final boolean isMain = args != null ? args.getBoolean(ARG_MAIN) : getActivity() instanceof MainActivity;
        final boolean cancelAllowed = args != null ? args.getBoolean(ARG_CANCEL, true) : isCancel;
        String txt = args != null ? args.getString(ARG_MESSAGE, "") : mTxt;
        View view;
        // The layout depends on whether the host is MainActivity, so both layouts must define
        // tvYes, tvTitle and tvCancel.
        if(isMain)view = inflater.inflate(R.layout.applaunch_offlinecheck, container, false);
        else view=inflater.inflate(R.layout.fragment_exit_from_quiz, container, false);
        final TextView tvOk = (TextView) view.findViewById(R.id.tvYes);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        if(!cancelAllowed)
            tvCancel.setVisibility(View.GONE);
        tvTitle.setText(txt);
        // Turning off cancelable stops back presses and outside touches from closing the dialog,
        // so the user leaves it only through a button, which reports to the callback first when
        // one is set.
        setCancelable(false);

        if(isMain)
        {
            tvOk.setText("Ok");
            tvCancel.setText("Later");
        }

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button reports the text of the finish string resource; a null
                // callback just skips reporting.
                if (mUrlResponse != null) mUrlResponse.onReceived(getResources().getString(R.string.finish));
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isMain) {
                    // In MainActivity the second button, labelled Later, reports the cancel string
                    // from the payu library resources and dismisses.
                    if (mUrlResponse != null) mUrlResponse.onReceived(getResources().getString(com.payu.payuui.R.string.cancel));
                    dismiss();
                }
                else
                {
                    // Outside MainActivity the cancel button reports and dismisses only when
                    // cancelling was allowed. Otherwise it is hidden anyway.
                    if(cancelAllowed) {
                        if (mUrlResponse != null) mUrlResponse.onReceived(getResources().getString(com.payu.payuui.R.string.cancel));
                        dismiss();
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
