/*
 * Refreshes the offline quiz database in the background behind a full-screen dialog that cannot be
 * cancelled, then removes data from older runs. onPreExecute builds the dialog, doInBackground
 * downloads four quiz feeds fifty times over into the database under the given uuid, and
 * onPostExecute dismisses the dialog. If no download failed, onPostExecute deletes rows whose date
 * differs from uuid, but only when more than 10 rows carry it. The count field records failure
 * between the background and UI phases.
 */
package com.zalrira.android.util;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrira.android.parser.JsonParser1;
import com.landevia.constants.ReadUrls;
import com.landevia.zalrira.android.activity.R;
import com.landevia.ssc.db.DBOffilneQuiz;

public class UpdateCategoryTask extends AsyncTask<String, Object, Object> {

	Dialog dialog, Updatingdialog;

	/**
	 * 0 means no download failed. doInBackground sets it to 55 on the first exception.
	 */
	int count = 0;
	Context context;
	SharedPreferences customSharedPreference;
	DBOffilneQuiz dbOfflineData;
	String uuid;

	public UpdateCategoryTask(Context context, DBOffilneQuiz dbOfflineData,
			String uuid, SharedPreferences customSharedPreference) {
		this.context = context;
		this.dbOfflineData = dbOfflineData;
		this.uuid = uuid;
		this.customSharedPreference = customSharedPreference;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// The dialog is created in onPreExecute, which AsyncTask runs before this method, so it is
		// not null here.
		dialog.dismiss();

		dbOfflineData.retriveCount();

		// count stays 0 only when every download succeeded
		if (count == 0) {
			int offlinedatanumber = dbOfflineData.retriveCountWithDate(uuid);
			// Old rows are dropped only when more than 10 rows match uuid. With exactly 10 or
			// fewer, the old data is kept and no toast appears.
			if (offlinedatanumber > 10) {
				dbOfflineData.deleteRowWithDateNotEqual(uuid);
				Toast.makeText(context, "Successfully updated the offline data",
						Toast.LENGTH_LONG).show();
			}

		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		dialog = new Dialog(context, android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.updating_categories);
		TextView uppdListText = (TextView) dialog
				.findViewById(R.id.text_update_title);

		// Reads the "myCustomSharedPrefs" file directly and ignores the preferences passed to the
		// constructor.
		SharedPreferences customSharedPreference = context
				.getSharedPreferences("myCustomSharedPrefs", context.MODE_PRIVATE);

		// A missing "language" key defaults to 1, which means English. Any other value shows the
		// second message.
		int language_flag = customSharedPreference.getInt("language", 1);

		if (language_flag == 1) {
			uppdListText
					.setText("Please wait while we are updating offline questions!");
		} else {

			uppdListText
					.setText("\u0907\u0938\u092e\u0947 \u0935\u093f\u0932\u0902\u092d \u0939\u094b \u0938\u0915\u0924\u093e \u0939\u0948, \u0915\u0943\u092a\u092f\u093e \u0925\u094b\u0921\u093c\u093e \u0907\u0902\u0924\u091c\u093c\u093e\u0930 \u0915\u0930\u0947\u0902!");
		}

		dialog.show();
		// Without this the user could dismiss the dialog mid-update, while onPostExecute still
		// calls dismiss on it.
		dialog.setCancelable(false);
	}

	@Override
	protected Object doInBackground(String... params) {
		// Makes 50 rounds of 4 feeds, 200 calls in total, and ignores params. If the call at i=0,
		// j=2 throws, only two feeds have been saved, count becomes 55, and onPostExecute skips
		// the cleanup.
		for (int i = 0; i < 50; i++) {
			for (int j = 0; j < 4; j++) {
				try {
					if ((j == 0)) {
						JsonParser1.parseQuizSaveLocal(ReadUrls.CA_ENG_MOODLE_URL,
								"current-affairs", dbOfflineData, uuid);
					} else if ((j == 1)) {
						JsonParser1.parseQuizSaveLocal(ReadUrls.CA_HND_MOODLE_URL,
								"current-affairs", dbOfflineData, uuid);
					} else if ((j == 2)) {
						JsonParser1.parseQuizSaveLocal(
								ReadUrls.CA_GK_ENG_MOODLE_URL, "General Knowledge",
								dbOfflineData, uuid);
					} else if ((j == 3)) {
						JsonParser1.parseQuizSaveLocal(
								ReadUrls.CA_GK_HND_MOODLE_URL, "General Knowledge",
								dbOfflineData, uuid);
					}
				} catch (Exception e) {
					e.printStackTrace();
					count = 55;
					return null;
				}
			}
		}
		return null;
	}

}
