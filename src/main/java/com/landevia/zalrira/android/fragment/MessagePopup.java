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
import androidx.fragment.app.Fragment;

import com.dto.URLResponse;
import com.landevia.zalrira.android.activity.R;
import com.utils.ClickListener;

/**
 * Single-button message dialog. The message travels in the arguments, but the click listener is a
 * plain field that is not restored after recreation, so a recreated popup without one closes.
 */
public class MessagePopup extends DialogFragment {
    private static MessagePopup connectionDialog;
    private static Context context;
    private static boolean isCancel = true;
    private static URLResponse mUrlResponse;
    private static String mTxt = "";
    static Fragment fragment1;
    String msg;
    ClickListener clickListener;


    /**
     * Each call replaces the static context and instance, so the static fields always describe the
     * most recent popup.
     */
    public static MessagePopup newInstance(Context contextt, String msg) {
        context = contextt != null ? contextt.getApplicationContext() : null;
        connectionDialog = new MessagePopup();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        connectionDialog.setArguments(bundle);
        return connectionDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            msg = getArguments().getString("msg");
        }
        // Its button would only close it, the action it stood for being lost with the listener.
        if (savedInstanceState != null && clickListener == null) {
            dismiss();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The window feature has to be requested before the dialog gets its content view.
        // DialogFragment sets that view only after onCreateView returns, so this call works from
        // here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        /** Getting the fragment layout xml file */
        View rootView = inflater.inflate(
                R.layout.msg_layout, container, false);

        TextView tryAgainView = (TextView) rootView.findViewById(R.id.tvTryAgain);

        TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        tvTitle.setText(msg);
        tryAgainView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // An exception from the listener, including a missing one, is only printed. The
                // dismiss below still runs.
                try {
                    clickListener.click();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This dismisses the dialog whose button was tapped.
                dismiss();
            }
        });

        return rootView;

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }


}
