/*
 * Runs the settings screen: onCreate loads stored values from the "myCustomSharedPrefs" file to
 * set the sample text size and three toggles, then routes taps on info links, account actions,
 * sharing, footer tabs and the offline update item through onClick. Preference writes use commit,
 * so each one is saved before the handler goes on. A notification toggle passes through
 * onToggleNotifyClicked, notificationToggle and RegisterGCMFromServer, whose completion saves the
 * new toggle state and closes the screen. The purchase sync flow runs from
 * serverTaskForVarification through showExit dialogs into serverTask1, and each server answer
 * chooses the next step.
 */
package com.weldazo.zalrira.josh.gkquiz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.comscore.analytics.comScore;
import com.zalrira.android.internet.GetTask;
import com.zalrira.android.internet.WaitForInternetCallback;
import com.landevia.zalrira.android.activity.data.model.Login;
import com.zalrira.android.parser.SavedParser;
import com.zalrira.android.util.CommonUtils;
import com.zalrira.android.util.LoadAds;
import com.zalrira.android.util.URLResponse;
import com.zalrira.android.util.UpdateCategoryTask;
import com.zalrira.fragment.ExitFromQuiz;
import com.landevia.constants.ReadUrls;
import com.landevia.gcm.ServerUtilities;
import com.landevia.zalrira.android.activity.AboutUs;
import com.landevia.zalrira.android.activity.BookMark;
import com.landevia.zalrira.android.activity.caapplication;
import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import com.custom.view.MyToast;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.ShowQuizDialog;
import com.landevia.zalrira.android.activity.WelcomeActivity;
import com.landevia.zalrira.android.activity.WelcomePage;
import com.landevia.ssc.db.DatabaseQuiz;
import com.landevia.ssc.db.LoginDBHelper;
import com.login.ChangePassword;
import com.pay.quiz.QuestionBank;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains different functionality : About us,Terms and
 * Condition,Disclaimer,Privacy,Sign Out,Go To Your Profile,Help,Rate App
 * 
 */

public class Settings extends FragmentActivity implements OnClickListener {

	TextView disclaimer, help, privacy, about, goto_profile, terms_and_conditions, txt_Sync, rate_app, share_this_app;
	ImageButton in, out;
	TextView contact_us;
	TextView tv;
	ImageView josh_logo;
	ImageView search_tool;
	Typeface font;
	TextView update_offline_categories;
	TextView sign_out;
	public static int textSize = 15;
	ToggleButton button;
	ToggleButton button1;
	SharedPreferences customSharedPreference;

	/**
	 * Request code that onActivityResult must match before it reloads the stored login data.
	 */
	private int repCode = 2345;
	private Login mLogin;
	DatabaseQuiz dbOffline;
	String syncURl = ReadUrls.EMPTY;
	RelativeLayout spinner_layout;

	ImageView footer_home, footer_current_affairs, footer_quiz, footer_bookmark, footer_settings;
	String night_mode, notification, notification_sound;
	ToggleButton button2;
	String uuid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView, while setFeatureInt only works
		// after the content view exists, so these three calls must stay in this order.
		boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.settings_gk);
		if (customTitleSupported) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
			// These title-bar views are looked up only when the custom title is supported;
			// otherwise spinner_layout and search_tool stay null.
			spinner_layout = (RelativeLayout) findViewById(R.id.spinner_layout);
			spinner_layout.setVisibility(View.GONE);
			search_tool = (ImageView) findViewById(R.id.search_title);
			search_tool.setVisibility(View.GONE);
		}

		font = caapplication.FONT;
		dbOffline = caapplication.db;
		josh_logo = (ImageView) findViewById(R.id.josh_logo);
		josh_logo.setOnClickListener(this);
		tv = (TextView) findViewById(R.id.tv);
		in = (ImageButton) findViewById(R.id.in);
		out = (ImageButton) findViewById(R.id.out);

		customSharedPreference = getSharedPreferences("myCustomSharedPrefs", Context.MODE_PRIVATE);
		// Falls back to a single space when no uuid was ever stored; the value is later handed to
		// UpdateCategoryTask.
		uuid = customSharedPreference.getString("uuid", " ");
		// textSize is static, so it is shared by every instance in the process. It starts at 15 and
		// is replaced by the stored size whenever one exists.
		textSize = customSharedPreference.getInt("text_size_pref", textSize);
		// Defaults when nothing is stored: night mode "off", notifications "on", sound "off". All
		// three are kept as the strings "on" or "off".
		night_mode = customSharedPreference.getString("nightmode", "off");
		notification = customSharedPreference.getString("notification", "on");
		notification_sound = customSharedPreference.getString("notification_sound", "off");

		// Screen and event tracking run only when a connection is present. Any exception is
		// swallowed so that a tracking failure cannot stop the screen from being built.
		try {
			if (new WaitForInternetCallback(this).checkConnection()) {

				// Language 1 tags the screen with the English label. Any other stored value uses
				// the Hindi label.
				int lang = customSharedPreference.getInt("language", 1);

				if (lang == 1) {
					LoadAds.setScreenTracking(this, "Settings" + getResources().getString(R.string.eng));
				} else {
					LoadAds.setScreenTracking(this, "Settings" + getResources().getString(R.string.hindi));
				}
				LoadAds.setEventTracking(this, new String[] { "Settings", "Settings", "Settings", "Settings" });
			}
		} catch (Exception e) {
		}
		// setTextSize with one argument takes the value in scaled pixels, so the sample text
		// follows the user's font scale as well.
		tv.setTextSize(textSize);

		button = (ToggleButton) findViewById(R.id.togglebutton);

		button1 = (ToggleButton) findViewById(R.id.togglebutton1);

		button2 = (ToggleButton) findViewById(R.id.togglebutton2);

		// A toggle is checked only when its stored value is exactly "on"; any other string,
		// including the "off" default, leaves it unchecked.
		if (night_mode.equals("on"))
			button.setChecked(true);
		else
			button.setChecked(false);
		if (notification.equals("on"))
			button1.setChecked(true);
		else
			button1.setChecked(false);
		if (notification_sound.equals("on"))
			button2.setChecked(true);
		else
			button2.setChecked(false);

		in.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Raises the size one step at a time up to 25. For example, 24 becomes 25 and is
				// saved, and a further tap only shows the limit toast. Each change is committed at
				// once, so the stored size always matches the sample text.
				if (textSize < 25) {
					textSize++;
					tv.setTextSize(textSize);
					SharedPreferences customSharedPreference = getSharedPreferences("myCustomSharedPrefs",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = customSharedPreference.edit();
					editor.putInt("text_size_pref", textSize);
					editor.commit();
				} else
					MyToast.getToast(Settings.this, "Max. font size reached!");
			}
		});

		out.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Lowers the size only while it is above 16, so 16 is the smallest value this
				// button produces: 17 becomes 16, and the next tap shows the toast. A stored or
				// default size of 15 or 16 is left unchanged.
				if (textSize > 16) {
					textSize--;
					tv.setTextSize(textSize);
					SharedPreferences customSharedPreference = getSharedPreferences("myCustomSharedPrefs",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = customSharedPreference.edit();
					editor.putInt("text_size_pref", textSize);
					editor.commit();
				} else
					MyToast.getToast(Settings.this, "Min. font size reached!");
			}
		});

		disclaimer = (TextView) findViewById(R.id.disclaimer);
		disclaimer.setOnClickListener(this);

		rate_app = (TextView) findViewById(R.id.rate_app);
		rate_app.setOnClickListener(this);

		contact_us = (TextView) findViewById(R.id.contact_us);
		contact_us.setOnClickListener(this);

		help = (TextView) findViewById(R.id.help);
		help.setOnClickListener(this);

		privacy = (TextView) findViewById(R.id.privacy);
		privacy.setOnClickListener(this);

		about = (TextView) findViewById(R.id.about);
		about.setOnClickListener(this);

		goto_profile = (TextView) findViewById(R.id.goto_profile);
		goto_profile.setOnClickListener(this);

		TextView txt_changepassword = (TextView) findViewById(R.id.txt_changepassword);
		// This item has its own listener and opens the password screen directly, without going
		// through onClick.
		txt_changepassword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Settings.this, ChangePassword.class));
			}
		});

		sign_out = (TextView) findViewById(R.id.signout);
		sign_out.setOnClickListener(this);

		share_this_app = (TextView) findViewById(R.id.share_this_app);
		share_this_app.setOnClickListener(this);

		terms_and_conditions = (TextView) findViewById(R.id.terms_n_conditions);
		terms_and_conditions.setOnClickListener(this);

		update_offline_categories = (TextView) findViewById(R.id.update_offline_question);
		update_offline_categories.setOnClickListener(this);

		// For Bottom Tabs
		footer_home = (ImageView) findViewById(R.id.footer_home);
		footer_home.setOnClickListener(this);

		footer_current_affairs = (ImageView) findViewById(R.id.footer_current_affairs);
		footer_current_affairs.setOnClickListener(this);

		footer_quiz = (ImageView) findViewById(R.id.footer_quiz);
		footer_quiz.setOnClickListener(this);

		footer_bookmark = (ImageView) findViewById(R.id.footer_bookmark);
		footer_bookmark.setOnClickListener(this);

		footer_settings = (ImageView) findViewById(R.id.footer_settings);
		// The settings tab icon is swapped to its highlighted drawable to mark it as the current
		// tab; tapping it only shows a toast.
		footer_settings.setImageResource(R.drawable.footer_settings_yellow);
		footer_settings.setOnClickListener(this);
	}

	/**
	 * Has the View-parameter signature of a layout-declared click handler and is not registered in
	 * onCreate. It reads the toggle's state after the tap and stores "on" or "off" under
	 * "nightmode"; nothing else on this screen changes.
	 */
	public void onToggleClicked(View view) {
		boolean on = button.isChecked();

		if (on)
			night_mode = "on";

		else
			night_mode = "off";

		SharedPreferences customSharedPreference = getSharedPreferences("myCustomSharedPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = customSharedPreference.edit();
		editor.putString("nightmode", night_mode);
		editor.commit();

	}

	/**
	 * With no connection the tap is undone by flipping the toggle back, so the switch keeps
	 * matching the saved value, and a message is shown. With a connection, both branches store the
	 * notification value loaded in onCreate, not the new toggle state, and start the server
	 * update; the toggle state is saved later by saveNotifyPref.
	 */
	public void onToggleNotifyClicked(View view) {
		try {
			if (new WaitForInternetCallback(this).checkConnection()) {
				if (notification.equals("on")) {

					CommonUtils.setStringPref(this, getResources().getString(R.string.notification), notification);
					notificationToggle(notification);

				} else {

					CommonUtils.setStringPref(this, getResources().getString(R.string.notification), notification);
					notificationToggle(notification);

				}
			} else {
				// Reverses the check state the tap just changed.
				button1.setChecked(!button1.isChecked());
				MyToast.getToast(this, ReadUrls.NO_INTERNET_CONNECTION_MSG);
			}

		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns the toggle's current state into "on" or "off", keeps it in the notification field used
	 * by the completion toast, and commits it. Its only caller in this class is
	 * RegisterGCMFromServer.onPostExecute, so it runs after the server call has returned.
	 */
	private void saveNotifyPref() {
		boolean on = button1.isChecked();

		if (on)
			notification = "on";

		else
			notification = "off";

		SharedPreferences customSharedPreference = getSharedPreferences("myCustomSharedPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = customSharedPreference.edit();
		editor.putString("notification", notification);
		editor.commit();
	}

	/**
	 * Both branches set the registration flag to true. The string built in each branch is not
	 * passed on; the server call gets only the query worked out below.
	 */
	private void notificationToggle(String strflag) {
		String lang;
		lang = getResources().getString(R.string.empty);

		System.out.println("id=" + CommonUtils.getStringPref(this, getResources().getString(R.string.gcm_deviceId)));

		if (strflag.equalsIgnoreCase("on")) {
			String s = ReadUrls.PUSH_NOTIFY_ALTER_URL + "id="
					+ CommonUtils.getStringPref(this, getResources().getString(R.string.gcm_deviceId)) + "&flag=yes";

			CommonUtils.setBoolPref(this, getResources().getString(R.string.flag_gcm_registration), true);
		} else {

			String s = ReadUrls.PUSH_NOTIFY_ALTER_URL + "id="
					+ CommonUtils.getStringPref(this, getResources().getString(R.string.gcm_deviceId)) + "&flag=no";

			CommonUtils.setBoolPref(this, getResources().getString(R.string.flag_gcm_registration), true);

		}

		// Maps the current flag to the value sent to the server: "on" gives "no", and any other
		// flag gives "yes". For example, notification "on" sends "no" as params[0] of
		// RegisterGCMFromServer.
		String query = (strflag.equalsIgnoreCase("on")) ? "no" : "yes";

		RegisterGCMFromServer obj = new RegisterGCMFromServer();
		obj.execute(query);

	}

	/**
	 * Same pattern as the night-mode toggle, stored under "notification_sound". No server call or
	 * connectivity check is involved.
	 */
	public void onToggleSoundClicked(View view) {
		boolean on = button2.isChecked();

		if (on)
			notification_sound = "on";

		else
			notification_sound = "off";

		SharedPreferences customSharedPreference = getSharedPreferences("myCustomSharedPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = customSharedPreference.edit();
		editor.putString("notification_sound", notification_sound);
		editor.commit();

	}

	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		if (v == disclaimer) {
			// Disclaimer, privacy policy and terms share LoadHtml1; the "top_cat" extra selects
			// which page it shows.
			Intent i = new Intent(this, LoadHtml1.class);
			i.putExtra("top_cat", "Disclaimer");
			startActivity(i);
		}

		else if (v == help) {
			Intent i = new Intent(this, HelpScreen.class);
			startActivity(i);
		} else if (v == privacy) {
			Intent i = new Intent(this, LoadHtml1.class);
			i.putExtra("top_cat", "Privacy Policy");
			startActivity(i);
		} else if (v == about) {
			Intent i = new Intent(this, AboutUs.class);
			startActivity(i);
		} else if (v == terms_and_conditions) {
			Intent i = new Intent(this, LoadHtml1.class);
			i.putExtra("top_cat", "Terms and Conditions");
			startActivity(i);
		} else if (v == rate_app) {
			// Tries the store app's URI first and returns once an activity accepts it. On
			// ActivityNotFoundException the same intent is switched to the web page and started
			// again, and a toast appears only if that also fails.
			Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
			try {
				myWebLink.setData(Uri.parse("market://details?id=com.landevia.zalrira.android.activity"));
				startActivity(myWebLink);
				return;
			} catch (android.content.ActivityNotFoundException anfe) {
				myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.landevia.zalrira.android.activity"));
			}

			try {
				startActivity(myWebLink);
			} catch (android.content.ActivityNotFoundException anfe) {
				Toast.makeText(this, "Compatible Software not found!", Toast.LENGTH_SHORT).show();
			}
		} else if (v == contact_us) {

			String[] TO = { "support@app.example" };
			String[] CC = { "" };
			// Opens an email chooser with the support address, a fixed subject and a "Feedback:"
			// body. If no app can handle it, the exception is swallowed and nothing is shown.
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setData(Uri.parse("mailto:"));
			emailIntent.setType("text/html");
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, TO);
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "CA Version 1.16: Issue Reported by user.");

			String detail = "Feedback: " + "\n\n";
			emailIntent.putExtra(Intent.EXTRA_TEXT, detail);
			try {
				startActivity(Intent.createChooser(emailIntent, "Send mail..."));
			} catch (ActivityNotFoundException ex) {
			}

		}

		else if (v == goto_profile) {
			// A missing login_status counts as logged out and opens the sign-in screen; otherwise
			// the user info screen opens.
			SharedPreferences customSharedPreference = getSharedPreferences("myCustomSharedPrefs", Context.MODE_PRIVATE);
			boolean status = customSharedPreference.getBoolean("login_status", false);
			if (!status) {
				Intent i = new Intent(this, com.login.Signin.class);
				startActivity(i);
			} else {
				Intent i = new Intent(this, UserInfo.class);
				startActivity(i);
			}
		} else if (v == sign_out) {
			// Signing out clears the offline database, then resets the login preferences to guest
			// values before starting the welcome screen.
			dbOffline.deleteData();
			SharedPreferences customSharedPreference = getSharedPreferences("myCustomSharedPrefs", Context.MODE_PRIVATE);

			SharedPreferences.Editor editor = customSharedPreference.edit();
			editor.putBoolean("login_status", false);
			editor.putString("display_name", "Guest");
			editor.putString("login_type", "none");
			editor.commit();

			Intent ii = new Intent(this, WelcomeActivity.class);
			// NEW_TASK together with CLEAR_TASK starts WelcomeActivity in a fresh task with the
			// old back stack cleared, so Back cannot return to a logged-in screen. finish also
			// removes this screen.
			ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

			ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(ii);
			finish();

		} else if (v == share_this_app) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_TEXT,
					"\n\n" + "Click the following link to download Current Affairs App" + "\n\n"
							+ "https://play.google.com/store/apps/details?id=com.landevia.zalrira.android.activity");
			startActivity(Intent.createChooser(sharingIntent, "Share this app"));

		} else if (v == footer_home) {

			// CLEAR_TOP brings an existing WelcomePage instance in the stack to the front and
			// removes the activities above it, instead of adding a second copy.
			Intent ii = new Intent(this, WelcomePage.class);
			ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(ii);

		} else if (v == footer_current_affairs) {

			Intent ii = new Intent(this, MainActivity.class);
			startActivity(ii);

		} else if (v == footer_quiz) {

			// Uses the preference object loaded in onCreate to select quiz category 1 with
			// current-affairs mode off before the quiz dialog opens.
			SharedPreferences.Editor editor = customSharedPreference.edit();
			editor.putInt("quizcategory", 1);
			editor.putBoolean("quiz_ca_mode", false);
			editor.commit();
			ShowQuizDialog.getInstance(this).show(getSupportFragmentManager(),"showQuizDialog");

		} else if (v == footer_bookmark) {

			Intent ii = new Intent(this, BookMark.class);
			startActivity(ii);

		} else if (v == footer_settings) {
			Toast.makeText(this, "You are on the same page!", Toast.LENGTH_SHORT).show();
		} else if (v == josh_logo) {
			Intent ii = new Intent(this, WelcomePage.class);
			ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(ii);
		} else if (v == update_offline_categories) {
			try {

				// Connectivity is checked before the dialog opens. The dialog first shows the
				// continue and cancel buttons and hides the loading area, and its message is
				// picked by the stored language in the same way as in onCreate.
				if (new WaitForInternetCallback(this).checkConnection()) {
					final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.updating_categories);
					TextView title = (TextView) dialog.findViewById(R.id.text_update_title);
					Button btn_continue = (Button) dialog.findViewById(R.id.update_continue);
					Button btn_cancel = (Button) dialog.findViewById(R.id.update_cancel);
					LinearLayout layout_continue_cancel = (LinearLayout) dialog
							.findViewById(R.id.layout_continue_cancel);
					layout_continue_cancel.setVisibility(View.VISIBLE);
					LinearLayout loading = (LinearLayout) dialog.findViewById(R.id.loading);
					loading.setVisibility(View.GONE);

					int lang = getSharedPreferences("myCustomSharedPrefs", Context.MODE_PRIVATE).getInt("language", 1);

					if (lang == 1) {
						title.setText("If you are using slow network\nconnection" + " this process may take time."
								+ "We recommend you to use 3g/wifi for update!");
					} else
						title.setText("\u092f\u0926\u093f \u0906\u092a\u0915\u093e \u0928\u0947\u091f\u0935\u0930\u094d\u0915 \u0938\u094d\u0932\u094b \u0939\u0948 \u0924\u094b \u0928\u092f\u0947 \u092a\u094d\u0930\u0936\u094d\u0928 \u0932\u094b\u0921 \u0939\u094b\u0928\u0947 \u092e\u0947\u0902 \u0925\u094b\u0921\u093c\u093e \u0938\u092e\u092f \u0932\u0917\u0947\u0917\u093e, \u0915\u0943\u092a\u092f\u093e \u0915\u0930\u0915\u0947 Wifi \u092f\u093e 3G \u0915\u093e \u092a\u094d\u0930\u092f\u094b\u0917 \u0915\u0930\u0947\u0902.");

					btn_cancel.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

					// Continue closes the dialog and starts UpdateCategoryTask with eleven
					// category arguments; the first holds two names joined by a comma in one
					// string.
					btn_continue.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
							new UpdateCategoryTask(Settings.this, caapplication.dbOfflineData, uuid,
									customSharedPreference).execute("General Knowledge,current-affairs", "Economy",
									"polity", "Cricket", "entertainment", "business", "science-and-technology",
									"sports", "geography-and-places", "history", "society-and-culture");
						}
					});

					dialog.show();
					// setCancelable still applies after show, so the dialog can be dismissed with
					// Back.
					dialog.setCancelable(true);

				} else
					Toast.makeText(this, "No Internet Connection! Try Again.", Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {

		// Only results for repCode are handled. On RESULT_OK the login record is reloaded after a
		// 500 ms delay on this thread's looper. On RESULT_CANCELED a toast is shown. super is
		// called in every case.
		if (requestCode == repCode) {
			if (resultCode == Activity.RESULT_OK) {

				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						mLogin = LoginDBHelper.getUserData(Settings.this);
					}
				}, 500);

			} else if (resultCode == Activity.RESULT_CANCELED) {

				MyToast.getToast(this, "RESULT_CANCELED");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Take Server Task for Syncing
	 * 
	 * @param mUrl
	 */
	private void serverTask1(String mUrl) {
		/** server task to get data */
		final boolean flag = true;
		// GET request for the sync data. A transport "Fail" closes this screen. Otherwise
		// SavedParser handles the body: "OK" opens QuestionBank with load=Yes and closes this
		// screen, a parser "Fail" does nothing, and any other reply is shown as a toast.
		GetTask serverTask = new GetTask(this, flag, mUrl, "GET", null, new URLResponse() {
			@Override
			public void onReceived(String response) {
				if (response.equals("Fail")) {
					finish();
				} else {

					SavedParser.Parser(Settings.this, response, new URLResponse() {

						@Override
						public void onReceived(String response) {

							if (response.equals("Fail")) {

							} else if (response.equals("OK")) {
								Intent mIntent = new Intent(Settings.this, QuestionBank.class);
								mIntent.putExtra("load", "Yes");
								startActivity(mIntent);
								finish();
							} else {
								MyToast.getToast(Settings.this, response);
							}
						}
					});
				}
			}
		});
		// SERIAL_EXECUTOR runs these requests one at a time in the order they were submitted.
		serverTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
	}

	/**
	 * Server task for get data for varification.
	 * 
	 * @param mUrl
	 */
	private void serverTaskForVarification(final String mUrl) {
		final boolean flag = true;
		// Sends the verification request and branches on the JSON "response" field. A
		// JSONException, for example a missing key, is swallowed, and an unrecognised value does
		// nothing.
		GetTask serverTask = new GetTask(this, flag, mUrl, "GET", null, new URLResponse() {
			@Override
			public void onReceived(String response) {
				if (response.equals("Fail")) {
					MyToast.getToast(Settings.this, "There is some error .Please try again ");
				} else {

					try {
						JSONObject ob = new JSONObject(response);

						String resp = ob.getString("response");
						if (resp.equals("new user") || resp.equals("new user")) {

							Intent mIntent = new Intent(Settings.this, QuestionBank.class);
							mIntent.putExtra("load", "Yes");
							startActivity(mIntent);
							finish();

						} else if (resp.equals("new device")) {

							// A new device leads to showExit(1, ...). If the user confirms, the
							// same URL is sent again with "&status=1"; if the user cancels, the
							// stored user table is deleted.
							final String msg = "<p><font color=#808080>Seems you have login into a new device. "
									+ "Do you want to continue to purchase?</font></p> " + "" + ""
									+ "<font color=#000000> NOTE:</font><font color=#808080> If you login into this "
									+ "device, your all data will be deleted from your previous device?</font>";
							showExit(1, true, mUrl, msg);

						} else if (resp.equals("Existing user")) {

							// NoOfQuestion above zero offers a sync through showExit(2, ...); zero
							// offers the store through showExit(0, ...).
							if (ob.getInt("NoOfQuestion") > 0) {

								final String msg = " Do you want to sync your purchased or played test?";
								showExit(2, true, mUrl, msg);

							} else {

								final String msg = " You have not purchased any tests. Please click on \u201cGo to Store button\u201d to explore available tests. "
										+ "With the Go To Store button. " + "" + ""
										+ "On click at Go to store button redirects to the store screen";
								showExit(0, true, mUrl, msg);
							}

						} else if (resp.equals("Device updated")) {

							if (ob.getInt("NoOfQuestion") > 0) {

								// Builds the sync URL from the stored login email, the app name
								// with "_Android" added and the device ID, then appends "&sync=1".
								// This local mUrl shadows the method parameter of the same name.
								Login mLogin = LoginDBHelper.getUserData(Settings.this);
								String d2HURL = ReadUrls.D2H_URL + "email=" + mLogin.getmEmail() + "&appname="
										+ getResources().getString(R.string.app_name_sync) + "_Android" + "&deviceid="
										+ CommonUtils.getDeviceUniqueID(Settings.this);
								String mUrl = d2HURL + "&sync=1";
								serverTask1(mUrl);
							} else {
								// With no questions, QuestionBank opens but this screen is not
								// finished, unlike the other branches that open it.
								Intent mIntent = new Intent(Settings.this, QuestionBank.class);
								mIntent.putExtra("load", "Yes");
								startActivity(mIntent);
							}
						}
					} catch (JSONException e) {

					}
				}
			}
		});

		serverTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
	}

	/**
	 * Show exit dialog
	 */
	public void showExit(final int num, final boolean isCancel, final String url, String txt) {
		// num selects the action for the dialog result. On "finish": 1 re-verifies with
		// "&status=1", 0 opens QuestionBank and closes this screen, 2 syncs with "&sync=1", and 3
		// calls serverTask1 with mUrl as set just above. On "cancel": 0, 2 and 3 call onRestart, 1
		// deletes the user table first, and any other num deletes it and restarts Settings.
		final ExitFromQuiz quiz = ExitFromQuiz.newInstance(this, isCancel, new URLResponse() {
			@Override
			public void onReceived(String response) {
				String mUrl = "";
				if (response.equals("finish")) {
					if (num == 1) {
						mUrl = url + "&status=1";
						serverTaskForVarification(mUrl);
					} else if (num == 0) {
						Intent mIntent = new Intent(Settings.this, QuestionBank.class);
						mIntent.putExtra("load", "Yes");
						startActivity(mIntent);
						finish();
					} else if (num == 2) {
						mUrl = url + "&sync=1";
						serverTask1(mUrl);
					} else if (num == 3) {
						serverTask1(mUrl);
					}
				} else if (response.equals("cancel")) {
					if (num == 2 || num == 0) {
						onRestart();
					} else if (num == 1) {
						LoginDBHelper.deleteUserTable(Settings.this);
						onRestart();
					} else if (num == 3) {
						onRestart();
					} else {
						LoginDBHelper.deleteUserTable(Settings.this);
						finish();
						startActivity(new Intent(Settings.this, Settings.class));
					}
				}
			}
		}, txt);
		quiz.show(getSupportFragmentManager(), "Exit");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see androidx.fragment.app.FragmentActivity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The analytics library's foreground and background calls are paired across onResume and
		// onPause, so every resume has a matching exit.
		comScore.onEnterForeground();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see androidx.fragment.app.FragmentActivity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
		comScore.onExitForeground();
	}

	/**
	 * Runs the notification update on a worker thread behind a blocking progress dialog. On
	 * completion it saves the toggle state, shows a toast and finishes the activity, so the
	 * settings screen closes after each server round trip. The returned response is not inspected.
	 */
	class RegisterGCMFromServer extends AsyncTask<String, Object, Object> {
		ProgressDialog progressDialog;
		/**
		 * This initial value is replaced in onPreExecute with the stored device ID, which falls
		 * back to the same empty resource when none is stored.
		 */
		String deviceId = Settings.this.getResources().getString(R.string.empty);

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			// The indeterminate dialog stays up until onPostExecute cancels it.
			progressDialog = ProgressDialog.show(Settings.this, "Please wait...", "Please wait...", true);
			deviceId = CommonUtils.getStringPref(Settings.this,
					Settings.this.getResources().getString(R.string.gcm_deviceId),
					Settings.this.getResources().getString(R.string.empty));
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			progressDialog.cancel();
			saveNotifyPref();
			MyToast.getToast(Settings.this, "notification " + notification + "!");

			finish();

		}

		@Override
		protected String doInBackground(String... params) {
			String gcmResponse;
			System.out.println("alter reg : " + deviceId);
			// params[0] is the "yes" or "no" query worked out in notificationToggle, sent with the
			// device ID read in onPreExecute.
			gcmResponse = ServerUtilities.alterRegisteration(deviceId, params[0]);
			return gcmResponse;
		}

	}

}
