/*
 * Lets the user set a nickname. Text that is empty after trimming, or longer than 30 characters,
 * is rejected with a toast; otherwise the trimmed name is stored through the shared DatabaseQuiz
 * from caapplication. The "isregistered" flag in "myCustomSharedPrefs" then picks the next step:
 * when it is false the quiz screen opens, and when it is true the flag is cleared and the screen
 * just closes. The views and the button listener are set up only when the custom title is
 * supported.
 */
package com.weldazo.zalrira.josh.gkquiz;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.landevia.zalrira.android.activity.caapplication;
import com.landevia.zalrira.android.activity.R;
import com.landevia.ssc.db.DatabaseQuiz;

public class EditName extends Activity {
	Button goto_category_page;
	Cursor cursor;
	TextView name;
	EditText editname;
	Typeface font;
	DatabaseQuiz dbOffline;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView.
		boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.edit_name);
		if (customTitleSupported) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.titlebar);
			
			font = caapplication.FONT;
			dbOffline = caapplication.db;

			name = (TextView) findViewById(R.id.name_txt);

			name.setTypeface(font);
			editname = (EditText) findViewById(R.id.name);

			goto_category_page = (Button) findViewById(R.id.login_btn);
			goto_category_page.setTypeface(font);
			goto_category_page.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					if (editname.getText().toString().trim().equals("")) {
						Toast.makeText(EditName.this,
								"nickname can not be empty", Toast.LENGTH_LONG)
								.show();
					} else {
						// The length is measured before trimming, so 29 letters followed by two
						// spaces counts as 31 and is rejected.
						if (editname.getText().toString().length() <= 30) {

							dbOffline.updateNickName(editname.getText()
									.toString().trim());

							SharedPreferences settings = getSharedPreferences(
									"myCustomSharedPrefs",
									android.content.Context.MODE_PRIVATE);
							boolean isregistered = settings.getBoolean(
									"isregistered", false);
							if (isregistered == false) {
								Intent i = new Intent(EditName.this,
										QuizActivity.class);
								startActivity(i);
								finish();
							} else {
								// commit writes the cleared flag synchronously before the screen
								// closes.
								settings.edit()
										.putBoolean("isregistered", false)
										.commit();
								finish();
							}
						} else {
							Toast.makeText(EditName.this,
									"nickname can't exceed 30 characters",
									Toast.LENGTH_LONG).show();
						}
					}
				}
			});
		}

	}

	/**
	 * Consumes the menu key so no options menu opens; every other key falls through to the default
	 * handling.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return (keyCode == KeyEvent.KEYCODE_MENU) ? true : super
				.onKeyUp(keyCode, event);
	}

}
