/*
 * A yes/no dialog: newInstance stores the title and a URLResponse callback, and onCreateView shows
 * the title and reports the screen through Helper. Tapping either choice sends "yes" or "no" to
 * the callback before dismissing. Cancelling the dialog any other way sends nothing, since
 * onDismiss does not call the callback.
 */
package com.landevia.zalrira.android.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dto.URLResponse;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.utility.Helper;

public class TestQuestionCount extends DialogFragment {

	private static TestQuestionCount connectionDialog;
	private static URLResponse mUrlResponce;
	/**
	 * Read when the view is created, not when the instance is made, so a dialog whose view is
	 * built later shows the newest title.
	 */
	private static String strTitle = "";
	private URLResponse mCallback;

	/**
	 * The title and the callback go into static fields, and the callback is also kept on the
	 * instance. A second call replaces the title, even for a dialog created earlier; each dialog
	 * answers its own callback and dismisses itself.
	 */
	public static TestQuestionCount newInstance(Activity act, String txt,
			URLResponse mUrlResponse) {

		connectionDialog = new TestQuestionCount();
		mUrlResponce = mUrlResponse;
		connectionDialog.mCallback = mUrlResponse;
		TestQuestionCount.strTitle = txt;

		return connectionDialog;
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View root = paramLayoutInflater.inflate(R.layout.fragment_dialog,
				paramViewGroup, false);

		((TextView) root.findViewById(R.id.tvTitle)).setText(strTitle);

		this.setCancelable(true);

		((TextView) root.findViewById(R.id.tvYes))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (callback() != null) callback().onReceived("yes");
						dismiss();

					}
				});
		((TextView) root.findViewById(R.id.tvCancel))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (callback() != null) callback().onReceived("no");
						dismiss();

					}
				});
		Helper.sendScreenNameToGAWithContentType(getActivity(), strTitle, "quiz");
		return root;
	}

	/**
	 * Only newInstance sets the instance field, so a fragment the system rebuilt with its
	 * no-argument constructor has it null and falls back to the static callback from the latest
	 * newInstance call; if both are null, the taps only dismiss.
	 */
	private URLResponse callback() {
		return mCallback != null ? mCallback : mUrlResponce;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);

	}

}
