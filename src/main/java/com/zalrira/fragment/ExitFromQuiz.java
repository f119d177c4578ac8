/*
 * Shows a modal confirmation dialog with an HTML-formatted message, a Yes button and an optional
 * Cancel button, and reports the choice to a URLResponse callback as "finish" or "cancel".
 * newInstance stores the callback and an application context statically, copies the message and
 * cancel flag into both the arguments bundle and static fields, and returns the new dialog. Every
 * dismissal logs an exit event through LoadAds.
 */
package com.zalrira.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zalrira.android.util.LoadAds;
import com.zalrira.android.util.URLResponse;
import com.landevia.zalrira.android.activity.R;

/**
 * The text and the cancel flag are kept in the fragment arguments; the callback is kept in a
 * static field. The button handlers dismiss the dialog they belong to.
 */
public class ExitFromQuiz extends DialogFragment {

	private static ExitFromQuiz connectionDialog;
	private static URLResponse mUrlResponse;
	private TextView tvYes, tvTitle, tvCancel;
	private static Context activity;
	private static String mTxt = "";
	private static boolean isCancel = true;
	private static final String ARG_MESSAGE = "message";
	private static final String ARG_CANCEL = "is_cancel";

	public static ExitFromQuiz newInstance(Context context, boolean mCancelit,
			URLResponse urlResponse,String txt) {

		// Only the application context is kept, and it is used solely for event tracking in
		// onDismiss; a null context stays null.
		activity = context == null ? null : context.getApplicationContext();
		connectionDialog = new ExitFromQuiz();
		mUrlResponse = urlResponse;
		mTxt = txt;
		isCancel = mCancelit;
		Bundle args = new Bundle();
		args.putString(ARG_MESSAGE, txt);
		args.putBoolean(ARG_CANCEL, mCancelit);
		connectionDialog.setArguments(args);

		return connectionDialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The title feature has to be requested before the dialog's content is set, which
		// DialogFragment does after this method returns.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		Bundle args = getArguments();
		// Arguments take priority over the static copies, which are read only when no bundle is
		// present; a missing flag defaults to allowing cancel.
		final boolean cancelAllowed = args != null ? args.getBoolean(ARG_CANCEL, true) : isCancel;
		String txt = args != null ? args.getString(ARG_MESSAGE, "") : mTxt;
		View rootView = inflater.inflate(R.layout.fragment_exit_from_quiz,
				container, false);
		
		tvYes = (TextView) rootView.findViewById(R.id.exit_tvYes);
		tvTitle = (TextView) rootView.findViewById(R.id.exit_tvTitle);
		tvCancel = (TextView) rootView.findViewById(R.id.exit_tvCancel);
		if (!cancelAllowed) {
			tvCancel.setVisibility(View.GONE);
		}
		tvTitle.setText(Html.fromHtml(txt));
		// Back presses and outside touches cannot close the dialog, so the two buttons are the
		// only way out.
		this.setCancelable(false);

		tvYes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mUrlResponse != null) mUrlResponse.onReceived("finish");
				dismiss();
			}
		});

		tvCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button is already hidden when cancelling is not allowed; this check also
				// keeps it from ever sending "cancel" in that case.
				if (cancelAllowed) {
					if (mUrlResponse != null) mUrlResponse.onReceived("cancel");
					dismiss();
				}
			}
		});
		return rootView;

	}
    /**
     * Both buttons end in dismiss(), so the same "Exit" event is logged whether the user confirmed
     * or cancelled.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        LoadAds.setEventTracking(activity, new String[] { "ExitFromQuiz ", "ExitFromQuiz ",
        "ExitFromQuiz ", "Exit "});
        super.onDismiss(dialog);
    }
}
