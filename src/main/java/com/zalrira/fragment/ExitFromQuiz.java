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
 * All state is static, so each newInstance call replaces the callback, text and dialog shared by
 * any instance.
 */
public class ExitFromQuiz extends DialogFragment {

	private static ExitFromQuiz connectionDialog;
	private static URLResponse mUrlResponse;
	private static TextView tvYes, tvTitle, tvCancel;
	private static Context activity;
	private static String mTxt = "";
	private static boolean isCancel = true;

	public static ExitFromQuiz newInstance(Context context, boolean mCancelit,
			URLResponse urlResponse,String txt) {

		activity = context;
		connectionDialog = new ExitFromQuiz();
		mUrlResponse = urlResponse;
		mTxt = txt;
		isCancel = mCancelit;

		return connectionDialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View rootView = inflater.inflate(R.layout.fragment_exit_from_quiz,
				container, false);
		
		tvYes = (TextView) rootView.findViewById(R.id.exit_tvYes);
		tvTitle = (TextView) rootView.findViewById(R.id.exit_tvTitle);
		tvCancel = (TextView) rootView.findViewById(R.id.exit_tvCancel);
		// When mCancelit is false, the cancel button is hidden and its handler also ignores
		// clicks.
		if (!isCancel) {
			tvCancel.setVisibility(View.GONE);
		}
		// The text is parsed as HTML, so markup in txt is rendered.
		tvTitle.setText(Html.fromHtml(mTxt));
		// Back and outside touches do not close the dialog, so only the buttons dismiss it.
		this.setCancelable(false);

		tvYes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The callback receives "finish" before the dialog is dismissed.
				mUrlResponse.onReceived("finish");
				// This dismisses the most recently created instance held in the static field.
				connectionDialog.dismiss();
			}
		});

		tvCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isCancel) {
					mUrlResponse.onReceived("cancel");
					connectionDialog.dismiss();
				}
			}
		});
		return rootView;

	}
    /**
     * The "Exit" event is sent on every dismissal, including a cancel.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        LoadAds.setEventTracking(activity, new String[] { "ExitFromQuiz ", "ExitFromQuiz ",
        "ExitFromQuiz ", "Exit "});
        super.onDismiss(dialog);
    }
}
