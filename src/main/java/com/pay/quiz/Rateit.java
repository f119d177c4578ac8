/*
 * Shows a dialog asking the user to rate the app and records the answer in preferences: "rateApp"
 * gets "yes" or "no", "checkrated" gets today's date and "smstimestamp" gets the current time in
 * milliseconds. When built with finish set, each click also sets Result.isHome and passes "YES" or
 * "NO" to the callback, which lets Result go on to its next screen. Result.otherQuiz reads
 * "smstimestamp" and "rateApp" to decide whether to show this dialog again.
 */
package com.pay.quiz;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;

import com.zalrira.android.util.CommonUtils;
import com.zalrira.android.util.LoadAds;
import com.zalrira.android.util.URLResponse;
import com.landevia.zalrira.android.activity.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Rateit extends DialogFragment {
	private URLResponse mResponce;
	private boolean isFinish;

	/**
	 * The values are stored straight into fields rather than an arguments Bundle, so a
	 * system-recreated instance loses them; onCreate handles that case.
	 */
	public static Rateit newInstance(Activity mContext, boolean finish,
			URLResponse responce) {
		Rateit rateit = new Rateit();
		rateit.isFinish = finish;
		rateit.mResponce = responce;
		return rateit;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Recreated by the system, it has lost the callback of the screen that opened it.
		if (savedInstanceState != null && mResponce == null) {
			dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_layout, container, false);
		// Window features must be requested before the dialog's content is set, which happens
		// after onCreateView returns, so this removes the title bar.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		LoadAds.setScreenTracking(getActivity(), "Rate the App");
		v.findViewById(R.id.btnYes).setOnClickListener(btnListener);
		v.findViewById(R.id.btnNo).setOnClickListener(btnListener);
		v.findViewById(R.id.imageView1).setOnClickListener(btnListener);
		return v;
	}

	/**
	 * One listener serves all three views; the image and the No button both store "no" and report
	 * "NO", while Yes stores "yes" and reports "YES"; isHome is set first because
	 * Result.finishScreen does nothing while it is false.
	 */
	private OnClickListener btnListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageView1:
				CommonUtils.setStringPref(getActivity(), "rateApp", "no");
				if (isFinish) {
					Result.isHome = true;
					mResponce.onReceived("NO");
				}
				break;
			case R.id.btnYes:
				CommonUtils.setStringPref(getActivity(), "rateApp", "yes");
				if (isFinish) {
					Result.isHome = true;
					mResponce.onReceived("YES");
				}
				break;
			case R.id.btnNo:
				CommonUtils.setStringPref(getActivity(), "rateApp", "no");
				if (isFinish) {
					Result.isHome = true;
					mResponce.onReceived("NO");
				}
				break;

			default:
				break;
			}
			// Runs for every click, including ids not matched above, so any dismissal through this
			// listener restarts the one-day quiet period checked in Result.otherQuiz.
			DateFormat df = new SimpleDateFormat("yyyy/MM/dd",
					Locale.getDefault());
			// Get today's date.
			Date today = new Date();
			// Using DateFormat format method we can create a string
			// representation of a date with the defined format.
			CommonUtils.setStringPref(getActivity(), "checkrated", ""
					+ df.format(today));
			CommonUtils.setLongPref(getActivity(), "smstimestamp",
					System.currentTimeMillis());
			// Dismissal comes after the callback, so the callback runs while the dialog is still
			// attached.
			dismiss();
		}
	};

}
