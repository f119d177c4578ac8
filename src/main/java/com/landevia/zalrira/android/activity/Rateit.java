/*
 * Shows a dialog fragment with two buttons whose labels decide the result reported to the host
 * activity, plus a close icon that dismisses without reporting. The host must implement
 * rateListener, because the click handler casts getActivity() to it.
 */
package com.landevia.zalrira.android.activity;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

public class Rateit extends DialogFragment {
	static String DialogBoxTitle;
	Button btnYes, btnNo;
	ImageView closeBox;
	
	/**
	 * Receives exactly "Rate Now" or "Remind Me later".
	 */
	public interface rateListener {
		void onFinishRateDialog(String resultYes);
	}
	public void setDialogTitle(String DialogTitle) {
		DialogBoxTitle = DialogTitle;
	}
	/**
	 * The empty public constructor lets the framework recreate the fragment.
	 */
	public Rateit() {
	}
	/**
	 * Matches on the visible button text, so renaming either label in the layout stops the
	 * callback; a button with any other text only dismisses.
	 */
	private View.OnClickListener btnListener = new View.OnClickListener() {
		public void onClick(View v) {
			rateListener activity = (rateListener) getActivity();
			if (((Button) v).getText().toString().equals("Rate Now")) {
				activity.onFinishRateDialog("Rate Now");
			} else if (((Button) v).getText().toString().equals("Remind Me later")) {
				activity.onFinishRateDialog("Remind Me later");
			}
			dismiss();
		}
	};

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_layout, container);
		// The title feature is removed on the dialog window before the view is attached.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		btnYes = (Button) view.findViewById(R.id.btnYes);
		btnNo = (Button) view.findViewById(R.id.btnNo);
		closeBox = (ImageView) view.findViewById(R.id.imageView1);
		btnYes.setOnClickListener(btnListener);
		btnNo.setOnClickListener(btnListener);
		closeBox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeBox();
			}
		});
		return view;
	}
	public void closeBox() {
		dismiss();
	}
}
