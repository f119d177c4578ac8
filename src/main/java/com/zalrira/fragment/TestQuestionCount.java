/*
 * Shows a yes/no confirmation dialog whose title text and answer callback are handed over through
 * static fields set by newInstance. Because of this, newInstance must run before the dialog is
 * shown, and a later call replaces the title and callback for any dialog created earlier. Tapping
 * Yes or Cancel sends "yes" or "no" to the callback and dismisses. Back and outside touches cannot
 * cancel the dialog.
 */
package com.zalrira.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zalrira.android.util.LoadAds;
import com.zalrira.android.util.URLResponse;
import com.landevia.zalrira.android.activity.R;

public class TestQuestionCount extends DialogFragment {

	private static URLResponse mUrlResponce;
	private static TestQuestionCount connectionDialog;
	private static String strTitle = "";
	private static Activity activity;

	public static TestQuestionCount newInstance(Activity mActivity, String txt,
			URLResponse urlResponce) {
		activity = mActivity;
		connectionDialog = new TestQuestionCount();
		mUrlResponce = urlResponce;
		strTitle = txt;
		return connectionDialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// requestFeature has to run before the window's content is set, so it comes first, ahead
		// of inflating the layout.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View rootView = inflater.inflate(
				R.layout.fragment_dialog_testq_count, container, false);

		Log.d("strTitle:", strTitle);
		TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);

		tvTitle.setText(strTitle);

		setCancelable(false);
		TextView tvYes = (TextView) rootView.findViewById(R.id.tvYes);
		TextView tvCancel = (TextView) rootView.findViewById(R.id.tvCancel);

		// The title text also serves as the screen name sent to tracking.
		LoadAds.setScreenTracking(getActivity(), strTitle);

		tvYes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A null callback is allowed; the tap then only dismisses.
				if (mUrlResponce != null) mUrlResponce.onReceived("yes");
				dismiss();
			}
		});
		tvCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mUrlResponce != null) mUrlResponce.onReceived("no");
				dismiss();

			}
		});

		return rootView;

	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Only the activity and instance references are cleared; mUrlResponce and strTitle stay
		// set until the next newInstance.
		activity = null;
		connectionDialog = null;
	}

}
