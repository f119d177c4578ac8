/*
 * Shows a rate-the-app dialog. Yes and No each send an analytics event and store the date, a
 * timestamp and the answer in preferences. When the finish flag is set, they also set
 * ResultActivity.isHome and pass "YES" or "NO" to the callback. The close icon always passes
 * "Close", and every dismissal stamps the timestamp again.
 */
package com.landevia.zalrira.android.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.dto.URLResponse;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.ResultActivity;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Rateit extends DialogFragment {
	/**
	 * Static, so it is shared by all instances: newInstance overwrites it and any instance's
	 * onDestroy clears it.
	 */
	private static Activity mActivity;
	/**
	 * Only when true do Yes and No set ResultActivity.isHome and notify the callback.
	 */
	private boolean isFinish;
	private URLResponse mResponce;

	public Rateit() {

	}

	/**
	 * The flag and callback go into the new instance's fields rather than a Bundle, so a dialog
	 * the system recreates has none and closes.
	 */
	public static Rateit newInstance(Activity activity, boolean isfinish,
			URLResponse callback) {
		mActivity = activity;
		Rateit rateit = new Rateit();
		rateit.isFinish = isfinish;
		rateit.mResponce = callback;
		return rateit;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A saved state means the system rebuilt the dialog, and a null callback confirms the
		// fields from newInstance are gone.
		if (savedInstanceState != null && mResponce == null) {
			dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_layout, container, false);
		// Works here because DialogFragment sets the dialog's content only after onCreateView
		// returns, and requestFeature must come before that.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		view.findViewById(R.id.btnYes).setOnClickListener(btnListener);
		view.findViewById(R.id.btnNo).setOnClickListener(btnListener);

		// Unlike Yes and No, the close icon sets isHome and notifies the callback whatever
		// isFinish is.
		view.findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
				ResultActivity.isHome = true;
				if (mResponce != null) {
					mResponce.onReceived("Close");
				}
			}
		});

		return view;
	}


	private View.OnClickListener btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Both branches write the same preferences and differ only in the event label, the
			// stored answer and the callback text.
			switch (view.getId()) {
			case R.id.btnYes:

				Helper.sendEventNameToGA(getActivity(), "Rate the App", "Quiz", "Ok", "");

				// Stores a zero-padded year/month/day string in the device locale.
				DateFormat format = new SimpleDateFormat("yyyy/MM/dd",
						Locale.getDefault());
				Date date = new Date();
				Helper.setStringPref(getActivity(), "checkrated",
						"" + format.format(date));
				Helper.setLongPref(getActivity(), "smstimestamp",
						System.currentTimeMillis());
				Helper.setStringPref(getActivity(), "rateApp", "yes");

				if (isFinish) {
					ResultActivity.isHome=true;
					if (mResponce != null) {
						mResponce.onReceived("YES");
					}
				}

				break;
			case R.id.btnNo:
				Helper.sendEventNameToGA(getActivity(), "Rate the App", "Quiz", "Cancel", "");

				DateFormat format1 = new SimpleDateFormat("yyyy/MM/dd",
						Locale.getDefault());
				Date date1 = new Date();
				Helper.setStringPref(getActivity(), "checkrated",
						"" + format1.format(date1));
				Helper.setLongPref(getActivity(), "smstimestamp",
						System.currentTimeMillis());
				Helper.setStringPref(getActivity(), "rateApp", "no");
				if (isFinish) {
					ResultActivity.isHome=true;
					if (mResponce != null) {
						mResponce.onReceived("NO");
					}
				}

				break;

			}
			// Runs for either button, which in turn triggers onDismiss.
			dismiss();
		}
	};

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Runs on every dismissal, including the close icon, so "smstimestamp" is refreshed
		// however the dialog ends.
		super.onDismiss(dialog);
		Helper.setLongPref(getActivity(), "smstimestamp",
				System.currentTimeMillis());

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mActivity = null;
	}
}
