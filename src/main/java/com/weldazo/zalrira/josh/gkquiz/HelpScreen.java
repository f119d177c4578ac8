package com.weldazo.zalrira.josh.gkquiz;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.landevia.zalrira.android.activity.R;

/**
 * The GK quiz's help page, opened from Settings: the quiz rules that QuizActivity shows before
 * the start, in the More page's layout, with a close button.
 */
public class HelpScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more_gk);

		TextView helpText = (TextView) findViewById(R.id.aboutText);
		helpText.setText("1. Total of 10 Questions.\n2. Time Per Question is 20 seconds.\n3. You can skip the questions.\n4. Average score for users will be calculated.");

		TextView close = (TextView) findViewById(R.id.close);
		close.setText(android.R.string.ok);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
