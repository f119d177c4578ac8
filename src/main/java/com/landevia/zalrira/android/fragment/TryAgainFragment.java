/*
 * An offline dialog whose single Try Again text runs a ClickListener and then dismisses the
 * dialog. Callers create it with newInstance and must call setClickListener before it is shown. A
 * copy the system restores after recreation has no listener and dismisses itself in onCreate.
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
import androidx.fragment.app.Fragment;

import com.dto.URLResponse;
import com.landevia.zalrira.android.activity.R;
import com.utils.ClickListener;

public class TryAgainFragment extends DialogFragment {

	private static Context context;
	private static boolean isCancel = true;
	private static TryAgainFragment connectionDialog;
	private static URLResponse mUrlResponse;
	private static String mTxt = "";
	ClickListener clickListener;

	static Fragment fragment1;

	public static TryAgainFragment newInstance(Context c) {

		// Stores the application context, so the static field never holds the Context passed in; a
		// null argument stores null.
		context = c == null ? null : c.getApplicationContext();
		connectionDialog = new TryAgainFragment();

		return connectionDialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Recreated by the system, it has lost its listener; its button would only close it.
		if (savedInstanceState != null && clickListener == null) {
			dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
							 ViewGroup paramViewGroup, Bundle paramBundle) {
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View root = paramLayoutInflater.inflate(R.layout.popup_offline,
				paramViewGroup, false);

		((TextView) root.findViewById(R.id.tvTryAgain))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// A missing listener throws NullPointerException here, which is caught and
						// printed, so the dialog still dismisses below.
						try {
							clickListener.click();
						}catch (Exception e){
							e.printStackTrace();
						}
						try {
							// Dismisses this instance, the dialog the user tapped.
							dismiss();
						}catch (NullPointerException e){

						}

					}
				});

		return root;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);

	}

	/**
	 * Must run before the user taps Try Again; the listener is not saved, so it is lost when the
	 * system recreates the fragment.
	 */
	public void setClickListener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}
}
