/*
 * Collects a new user's name, email, 10-character phone number and password and validates them on
 * the UI thread. It then posts them as a form to the sign-up endpoint from an AsyncTask. The reply
 * is read as tagged text. On success the user id, display name and email are stored in shared
 * preferences and the offline database, and the user moves to EditName. Otherwise a toast shows
 * the server's message or a generic failure. Connectivity is checked both before the task starts
 * and again inside it.
 */
package com.weldazo.zalrira.josh.gkquiz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrira.android.internet.WaitForInternetCallback;
import com.landevia.zalrira.android.activity.caapplication;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.WelcomePage;
import com.landevia.ssc.db.DatabaseQuiz;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class SignUpEmail extends Activity implements View.OnClickListener {
	EditText name, email, mobile, password, confirm_password;
	Button btn;
	Typeface font;
	ImageView josh_logo;
	DatabaseQuiz dbOffline;
	private ProgressDialog progressDialog;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView. The custom title layout can only be
		// installed afterwards, and only if the feature was granted, which is why the title bar
		// views are hidden inside this branch.
		boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.signup_email);
		if (customTitleSupported) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.titlebar);

			 Spinner splang = (Spinner) findViewById(R.id.language_choice_spnr);
	            splang.setVisibility(View.GONE);
	            
	            ImageView iv = (ImageView) findViewById(R.id.search_title);
	            iv.setVisibility(View.GONE);
	            
	            RelativeLayout rlSpinner = (RelativeLayout) findViewById(R.id.spinner_layout);
	            rlSpinner.setVisibility(View.GONE);

		}

		// The database and font are static fields of the application class. dbOffline is used only
		// after a successful sign-up, in savePreferences.
		dbOffline = caapplication.db;

		font = caapplication.FONT;
		
		josh_logo = (ImageView)findViewById(R.id.josh_logo);
        josh_logo.setOnClickListener(this);

		TextView name_txt = (TextView) findViewById(R.id.name_txt);
		name_txt.setTypeface(font);
		name_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});

		TextView mobile_txt = (TextView) findViewById(R.id.mobile_txt);
		mobile_txt.setTypeface(font);
		mobile_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});

		TextView pass_text = (TextView) findViewById(R.id.pass_txt);
		pass_text.setTypeface(font);
		pass_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});

		TextView email_txt = (TextView) findViewById(R.id.email_txt);
		email_txt.setTypeface(font);
		email_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});

		TextView confirm_pass_txt = (TextView) findViewById(R.id.confirm_pass_txt);
		confirm_pass_txt.setTypeface(font);
		confirm_pass_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});

		name = (EditText) findViewById(R.id.name);
		email = (EditText) findViewById(R.id.email);
		mobile = (EditText) findViewById(R.id.mobile);
		password = (EditText) findViewById(R.id.pass);
		confirm_password = (EditText) findViewById(R.id.confirm_pass);
		btn = (Button) findViewById(R.id.login_btn);
		btn.setTypeface(font, Typeface.BOLD);

		// The checks run in a fixed order and stop at the first failure, each with its own toast.
		// Only when all of them pass does Task start.
		btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				try {
					boolean isConnected = new WaitForInternetCallback(
							SignUpEmail.this).checkConnection();

					if (isConnected) {

						String mName = name.getText().toString();
						String mEmail = email.getText().toString();
						String mMobile = mobile.getText().toString();
						String mPassword = password.getText().toString();
						String mConfirmPassword = confirm_password.getText()
								.toString();

						if (mName.trim().equals("")) {

							showToast("Name should not be empty", Toast.LENGTH_LONG);

						} else if (mEmail.trim().equals("")) {

							showToast("Email should be not empty", Toast.LENGTH_LONG);

						} else if (mMobile.trim().equals("")) {

							showToast("Phone number should be not empty", Toast.LENGTH_LONG);

						} else if (mMobile.trim().length() < 10
								|| mMobile.trim().length() > 10) {

							// The length must be exactly 10 after trimming, so " 98765 43210 "
							// trims to 11 characters and is rejected.
							showToast("Phone number should contain 10 digits",
									Toast.LENGTH_LONG);

						} else if (mPassword.trim().equals("")) {

							showToast("Password should be not empty", Toast.LENGTH_LONG);

						} else if (mPassword.trim().length() < 6) {

							// The length rule uses the trimmed password, but the comparison with
							// the confirmation below uses the untrimmed text, so trailing spaces
							// must agree.
							showToast("Password should contain atleast 6 characters",
									Toast.LENGTH_LONG);

						} else if (!mPassword
								.equals(mConfirmPassword)) {

							showToast("Password did not match", Toast.LENGTH_LONG);

						} else if (!validateName(mName)) {

						} else if (!validateEmailAddress(mEmail)) {

						} else {
							// validateName and validateEmailAddress show their own toasts, so
							// their failing branches need no code. The three null arguments to
							// execute are ignored, because doInBackground reads the fields
							// directly.
							new Task().execute(null, null, null);
						}

					} else {
						showToast(
								"No network connection, turn it on and try again",
								Toast.LENGTH_LONG);
					}

				} catch (Exception e) {

					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * Sends the four fields form-encoded in one POST and returns the whole reply body as text. On
	 * a protocol or I/O failure it returns the empty string, which onPostExecute treats as a
	 * failed sign-up. The connection manager is shut down in every case, so each call uses a fresh
	 * client.
	 */
	public String postData(String name, String email, String mobile,
			String password) {

		String responseBody = "";
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(
				"https://accounts.example/api/user/signup");

		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("email", email));
			nameValuePairs.add(new BasicNameValuePair("password", password));
			nameValuePairs.add(new BasicNameValuePair("name", name));
			nameValuePairs.add(new BasicNameValuePair("mobile", mobile));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// Execute HTTP Post Request
			HttpResponse response = httpclient.execute(httppost);

			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();
			responseBody = convertStreamToString(is);

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return responseBody;
	}

	/**
	 * Reads the stream line by line and rejoins the lines with a newline after each one, so lines
	 * "a" and "b" become "a\nb\n". The stream is closed afterwards, and a read error returns what
	 * was read so far.
	 */
	private static String convertStreamToString(InputStream is) {

		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * Marks the user as logged in and stores the id, name, email and login source in the
	 * preferences file that NewsWelcomeActivity reads at start-up. It then records the name, email
	 * and today's date in the offline database, with placeholder text in the other columns.
	 */
	private void savePreferences(Boolean login_status, String userId,
			String name, String email) {

		SharedPreferences customSharedPreference = getSharedPreferences(
				"myCustomSharedPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = customSharedPreference.edit();
		editor.putBoolean("login_status", login_status);
		editor.putString("userId", userId);
		editor.putString("username", name);
		editor.putString("email_id", email);

		editor.putString("login_src", "myjosh");
		editor.commit();

		dbOffline.insertGeneralInfo(name, email, "no data", "no data",
				Datetime(), "no data", "no data");

	}

	/**
	 * Runs the sign-up request off the UI thread. response keeps its empty default when the
	 * network is down or postData fails, which sends onPostExecute to the generic failure toast.
	 */
	private class Task extends AsyncTask<Object, Object, Object> {

		String response = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// The dialog is stored in the activity field so that onPostExecute can cancel it, and
			// setCancelable lets the user dismiss it with Back while the request runs.
			progressDialog = ProgressDialog.show(SignUpEmail.this,
					"Please wait...", "Please wait...", true);
			progressDialog.setCancelable(true);
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);

			progressDialog.cancel();

			if (response != null && !response.isEmpty()) {
				try {
					// Parsed by plain tag search; a reply missing a tag read here, such as an error
					// page, gets the failure toast below. The offsets are the lengths of the opening
					// tags: <error> 7, <displayName> 13, <email> 7, <userId> 8, <errorMsg> 10.
					// Example: "<error>0</error>" gives error=0 and substring(7, 8) = "0".
					int error = response.indexOf("<error>");
					int error_end = response.indexOf("</error>");
					// Success needs both an error value of exactly 0 and the word success
					// somewhere in the reply.
					if (response.substring(error + 7, error_end).equals("0")
							&& response.contains("success")) {

						int start_name = response.indexOf("<displayName>");
						int end_name = response.indexOf("</displayName>");
						int start_email = response.indexOf("<email>");
						int end_email = response.indexOf("</email>");
						int start_userId = response.indexOf("<userId>");
						int end_userId = response.indexOf("</userId>");

						String name = response
								.substring(start_name + 13, end_name);
						String email = response.substring(start_email + 7,
								end_email);
						String userid = response.substring(start_userId + 8,
								end_userId);

						// Preferences are written before EditName starts, and finish removes the
						// sign-up screen from the back stack.
						savePreferences(true, userid, name, email);

						Intent i = new Intent(SignUpEmail.this, EditName.class);
						startActivity(i);

						finish();

						showToast("Sign-Up Successful", Toast.LENGTH_LONG);

					} else {

						// If the reply has no errorMsg tags, both indexes are -1 and substring
						// throws, so the catch below shows the generic message instead.
						int errormsg_start = response.indexOf("<errorMsg>");
						int errormsg_end = response.indexOf("</errorMsg>");

						showToast("Sign-Up Failed,"
								+ response.substring(errormsg_start + 10,
										errormsg_end), Toast.LENGTH_LONG);

					}
				} catch (StringIndexOutOfBoundsException e) {
					showToast("Sign-Up failed / Slow Network. Try Again", Toast.LENGTH_LONG);
				}

			} else {

				showToast("Sign-Up failed / Slow Network. Try Again", Toast.LENGTH_LONG);
			}

		}

		@Override
		protected Object doInBackground(Object... params) {
			try {

				// Connectivity is checked again because it may have dropped since the click, and
				// no request is made while it is down. Any Exception is swallowed, so the task
				// still reaches onPostExecute.
				boolean isConnected = new WaitForInternetCallback(
						SignUpEmail.this).checkConnection();

				if (isConnected) {

					response = postData(name.getText().toString(), email
							.getText().toString(), mobile.getText().toString(),
							password.getText().toString());

				}

			} catch (Exception e) {

			}
			return null;
		}
	}

	/**
	 * Formats the current local date as day, short month name and four-digit year, the form that
	 * savePreferences stores.
	 */
	public static String Datetime() {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");

		String formattedDate = df.format(c.getTime());
		return formattedDate;
	}

	/**
	 * The pattern admits only ASCII letters and whitespace. With the ^ and $ anchors, find acts as
	 * a full match, so "Ann Lee" passes and "Ann1" fails.
	 */
	public boolean validateName(String name) {
		boolean valid = false;
		if (!name.trim().equals("")) {
			Pattern namepattern = Pattern.compile("^[a-zA-Z\\s]*$");
			final Matcher matcher = namepattern.matcher(name);

			if (matcher.find()) {
				valid = true;
			} else {

				showToast("Name is not valid", Toast.LENGTH_SHORT);

			}
		} else {
			showToast("Name should not be empty", Toast.LENGTH_SHORT);
		}
		return valid;
	}

	public boolean validateEmailAddress(String emailAddress) {
		boolean valid = false;
		if (emailAddress != null && (!emailAddress.equals(""))) {
			// if email address does not have @ sign
			if (emailAddress.indexOf("@") < 0) {

				showToast(getString(R.string.email_address_should_have_at_symbol),
						Toast.LENGTH_SHORT);

			} else if (emailAddress.indexOf(".") < 0) {

				showToast(getString(R.string.email_address_should_have_dot), Toast.LENGTH_SHORT);

			} else if (!lastEmailFieldTwoCharsOrMore(emailAddress)) {

				showToast(getString(R.string.email_address_not_have_valid_format),
						Toast.LENGTH_SHORT);

			} else {

				Pattern p = Pattern.compile("^\\.|^\\@");
				Matcher m = p.matcher(emailAddress);
				if (m.find()) {
					showToast(getString(R.string.email_address_dont_start_with_dot),
							Toast.LENGTH_SHORT);

				} else {
					Pattern p1 = Pattern.compile("^www\\.");
					Matcher m1 = p1.matcher(emailAddress);
					if (m1.find()) {

						showToast(getString(R.string.email_address_dont_start_with_www),
								Toast.LENGTH_SHORT);

					} else {

						Pattern pat = Pattern
								.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"
										+ "\\@"
										+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
										+ "("
										+ "\\."
										+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}"
										+ ")+");
						Matcher matcher = pat.matcher(emailAddress);
						if (matcher.matches()) {
							valid = true;
						} else {
							showToast(getString(R.string.email_address_not_have_valid_format),
									Toast.LENGTH_SHORT);

						}
					}
				}
			}
		} else {

			showToast(
					getString(R.string.email_address_should_not_empty),
					Toast.LENGTH_SHORT);

		}

		return valid;
	}

	private static boolean lastEmailFieldTwoCharsOrMore(String emailAddress) {
		boolean valid = false;
		if (emailAddress != null) {
			StringTokenizer stringTokenizer = new StringTokenizer(
					emailAddress, ".");
			String lastToken = null;

			while (stringTokenizer.hasMoreTokens()) {
				lastToken = stringTokenizer.nextToken();
			}

			if (lastToken.length() >= 2) {
				valid = true;
			} else {
				valid = false;
			}

		}
		return valid;

	}

	void showToast(String ss, int length) {
		Toast toast = Toast.makeText(SignUpEmail.this, ss, length);
		toast.show();
	}

	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// The Menu key is consumed. Back finishes, and other keys go to super.onKeyUp.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;

		}
		return super.onKeyUp(keyCode, msg);

	}

	@Override
	public void onClick(View v) {
		// Returns to WelcomePage, and FLAG_ACTIVITY_CLEAR_TOP closes the activities above it when
		// an instance is already in the task.
		if(v == josh_logo){
			
			Intent ii = new Intent(SignUpEmail.this, WelcomePage.class);
			ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(ii);
			
		}
	}
	
	
	

}
