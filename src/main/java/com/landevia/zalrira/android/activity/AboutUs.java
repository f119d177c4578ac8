/*
 * Shows a static about page built from an HTML string with tappable links, plus an "Upgrade App"
 * label whose tap runs a version check. VersionCheck shows a progress dialog in onPreExecute and
 * reads the published version code on a background thread through XMLParser.parseforVersion. Its
 * onPostExecute compares that code with the installed versionCode and either opens the store
 * listing or shows a toast. comScore is told when the screen enters and leaves the foreground.
 */
package com.landevia.zalrira.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.comscore.analytics.comScore;
import com.zalrira.android.parser.XMLParser;
import com.landevia.constants.ReadUrls;

public class AboutUs extends Activity {
	ImageButton close;
	/**
	 * This field is only assigned in VersionCheck.onPreExecute, which always runs before the
	 * onPostExecute that cancels it.
	 */
	private ProgressDialog progressDialog;
	AlertDialog alert;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);

		close = (ImageButton) findViewById(R.id.close);
		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView about = (TextView) findViewById(R.id.aboutText);

		// Html.fromHtml turns the tags into styled and link spans and treats the plain newlines as
		// whitespace, so the visible line breaks come from the br tags.
		about.setText(Html
				.fromHtml("<b><u>Zalrira Josh</u></b> "
						+ "<br><br><a href='http://www.jagranjosh.com'>www.jagranjosh.com</a> is India\u2019s number one education portal catering to a large target audience. It is responsible in providing precise information, study material, practice test papers, current affairs, GK and several other multimedia tools for board/competitive/entrance exams like CBSE, MBA, Banking, SSC, IAS, UGC and many more. \n\n "
						+ "<br><br><br>" 
						+ "<b><u>Current Affairs</u></b>"
						+ "<br><br><b><a href='http://www.jagranjosh.com'>www.jagranjosh.com</a> is one stop solution for Current Affairs:</b>"
						+ "<br><br>\u2022Exams focussed Current Affairs"
						+ "<br><br>\u2022Related facts and information"
						+ "<br><br>\u2022National, International, Economy, Corporate, Science & Tech, Env & Ecology"
						+ "<br><br>\u2022Awards, Books, Personalities, Reports, Sports and other relevant sections covered"
						+ "<br><br>\u2022And More\u2026<br><br><br>"));
		// Without LinkMovementMethod the anchors would render as links but taps on them would do
		// nothing.
		about.setMovementMethod(LinkMovementMethod.getInstance());

		TextView upgrade = (TextView) findViewById(R.id.upgrade);

		upgrade.setText(Html
				.fromHtml("<a href='market://details?id=com.landevia.zalrira.android.activity'>"
						+ "Upgrade App" + "</a>"));
		// This view gets no LinkMovementMethod, so its market anchor is not followed on tap; this
		// listener runs the version check instead.
		upgrade.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// An AsyncTask instance can execute only once, so every tap builds a new one.
				new VersionCheck().execute(null, null, null);
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		comScore.onEnterForeground();
	}

	@Override
	public void onPause() {
		super.onPause();
		comScore.onExitForeground();
	}

	class VersionCheck extends AsyncTask<Object, Object, Object> {
		/**
		 * Both values start at 0, and onPostExecute reads 0 as "unknown".
		 */
		int current_version, version_available;

		@Override
		protected Object doInBackground(Object... arg0) {
			// This runs off the UI thread, and the result is only read afterwards in onPostExecute
			// on the UI thread.
			version_available = XMLParser.parseforVersion();
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			progressDialog.cancel();
			try {
				PackageInfo pInfo = getPackageManager().getPackageInfo(
						getPackageName(), 0);

				// For example, installed 12 and available 14 opens the store, while available 12
				// shows "No update available".
				current_version = pInfo.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				current_version = 0;
			}

			// If either side is 0, from a failed package lookup or a failed parse, nothing is
			// shown beyond closing the progress dialog.
			if (current_version == 0 || version_available == 0) {

			} else {
				if (version_available > current_version) {
					Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
		            //intent to jump to play store app
		            try{
		                myWebLink.setData(Uri.parse("market://details?id=com.landevia.zalrira.android.activity"));
		                startActivity(myWebLink);
		                // Returning here skips the web fallback once the market intent has
		                // launched.
		                return;
		            }catch (ActivityNotFoundException e){
		                // This web URL is used only when no installed app handles the market
		                // scheme.
		                myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.landevia.zalrira.android.activity"));
		            }
		            // If no installed app handles the web URI either, startActivity throws and the
		            // user gets a toast instead of a crash.
		            try {
		                startActivity(myWebLink);
		            }
		            catch (ActivityNotFoundException e) {
		                Toast.makeText(AboutUs.this,
		                        "Compatible Software not found!",
		                        Toast.LENGTH_SHORT).show();
		            }
				} else {
					Toast.makeText(AboutUs.this, "No update available",
							Toast.LENGTH_SHORT).show();
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The dialog is indeterminate, and cancelling it with back only closes the dialog; the
			// background task keeps running.
			progressDialog = ProgressDialog
					.show(AboutUs.this, "checking for updates..",
							"checking for updates...", true);
			progressDialog.setTitle(ReadUrls.APP_NAME);
			progressDialog.setCancelable(true);

		}

	}
}
