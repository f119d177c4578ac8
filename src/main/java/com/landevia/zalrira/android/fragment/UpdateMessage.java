/*
 * A dialog that shows a title and up to two labelled buttons, all passed to newInstance and kept
 * in static fields, so each call changes what any view created later shows. A button tap is turned
 * into a string by matching its label and passed to the stored Context's onUpdateDialog, while the
 * close icon sends "close". Each path then dismisses the dialog.
 */
package com.landevia.zalrira.android.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.landevia.zalrira.android.activity.R;
import com.utils.Constants;

/**
 * Dialog with a title and up to two buttons. Every button and the close icon report to the Context
 * passed to newInstance, or to the host it is attached to if that implements updateListener. The
 * Context must implement updateListener or the cast throws ClassCastException.
 */
public class UpdateMessage extends DialogFragment {

	TextView title1, app;
	Button btnYes, btnNo;
	SharedPreferences customSharedPreference;
	static String _title = Constants.EMPTY, button1 = Constants.EMPTY,
			button2 = Constants.EMPTY;
	static Context _c;
	static String DialogBoxTitle;
	ImageView closeBox;

	/**
	 * The stored Context must implement this callback; the string it receives is one of the
	 * recognised button labels, "Later..." or "close".
	 */
	public interface updateListener {
		public void onUpdateDialog(String inputText);
	}

	public static UpdateMessage newInstance(Context context, String title,
			String btn1, String btn2

	) {

		_c = context;
		_title = title;
		button1 = btn1;
		button2 = btn2;

		UpdateMessage frag = new UpdateMessage();
		return frag;
	}

	public void setDialogTitle(String title) {
		DialogBoxTitle = title;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Only a host that implements the listener replaces the Context from newInstance;
		// otherwise the earlier Context stays and must implement it itself.
		if (context instanceof updateListener) {
			_c = context;
		}
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {

		customSharedPreference = getActivity().getSharedPreferences(
				"mylogin_Prefs", Context.MODE_PRIVATE);

		View root = paramLayoutInflater.inflate(R.layout.update_layout,
				paramViewGroup);

		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		title1 = (TextView) root.findViewById(R.id.appName);
		app = (TextView) root.findViewById(R.id.appName2);
		app.setVisibility(View.GONE);

		title1.setText(_title);

		btnYes = (Button) root.findViewById(R.id.btnYes);
		btnNo = (Button) root.findViewById(R.id.btnNo);
		closeBox = (ImageView) root.findViewById(R.id.imageView1);

		// An empty second label hides the No button, leaving a one-button dialog; a null label
		// skips this check and leaves the button visible.
		if (button2 != null && button2.length() == 0) {
			btnNo.setVisibility(View.GONE);
		}

		btnYes.setText(button1);
		btnNo.setText(button2);

		btnYes.setOnClickListener(btnListener);
		btnNo.setOnClickListener(btnListener);

		closeBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((updateListener) _c).onUpdateDialog("close");
				dismiss();

			}
		});

		return root;
	}

	private View.OnClickListener btnListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Button buton = (Button) v;

			// Compares the tapped label with seven fixed strings, four of them written as Unicode
			// escapes, and reports the match unchanged; any other label, including a custom one,
			// is reported as "Later...". Example: a button labelled "yes" reports "yes".
			if (buton.getText().toString()
					.equals("\u0905\u092d\u0940 \u0905\u092a\u0921\u0947\u091f \u0915\u0930\u0947\u0902!"))
				((updateListener) _c).onUpdateDialog("\u0905\u092d\u0940 \u0905\u092a\u0921\u0947\u091f \u0915\u0930\u0947\u0902!");

			else if (buton.getText().toString().equals("Update Now!"))
				((updateListener) _c).onUpdateDialog("Update Now!");
			else if (buton.getText().toString().equals("\u0939\u093e\u0901"))
				((updateListener) _c).onUpdateDialog("\u0939\u093e\u0901");
			else if (buton.getText().toString().equals("yes"))
				((updateListener) _c).onUpdateDialog("yes");
			else if (buton.getText().toString().equals("\u0928\u093e"))
				((updateListener) _c).onUpdateDialog("\u0928\u093e");
			else if (buton.getText().toString().equals("no"))
				((updateListener) _c).onUpdateDialog("no");
			else if (buton.getText().toString()
					.equals("\u092c\u093e\u0926 \u092e\u0947\u0902..."))
				((updateListener) _c)
						.onUpdateDialog("\u092c\u093e\u0926 \u092e\u0947\u0902...");
			else
				((updateListener) _c).onUpdateDialog("Later...");

			// Runs after the report, so the listener sees the tap before the dialog closes.
			dismiss();

		}
	};

	/**
	 * Lets callers close the dialog without notifying the listener, unlike the close icon.
	 */
	public void closeBox() {
		this.dismiss();
	}

}
