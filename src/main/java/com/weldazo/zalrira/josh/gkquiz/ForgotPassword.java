/*
 * Password recovery screen. A button click checks connectivity and validates the email, then
 * starts Task. Task shows a progress dialog, posts the email as a form field from the background,
 * and parses the XML-like reply by tag position. The field `response` is written in doInBackground
 * and read in onPostExecute. An <error> value of "0" shows the <successMsg> text and closes the
 * screen; any other value shows <errorMsg>. A blank reply, or one missing a usable <error> pair,
 * gives a generic retry message.
 */
package com.weldazo.zalrira.josh.gkquiz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrira.android.internet.WaitForInternetCallback;
import com.landevia.zalrira.android.activity.caapplication;
import com.landevia.zalrira.android.activity.R;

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

public class ForgotPassword extends Activity {
	EditText email;
	Button btn;
	TextView close;
	Typeface font;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.forgot_password);
		font = caapplication.FONT;
		TextView emailLabel = (TextView) findViewById(R.id.email_txt);
		emailLabel.setTypeface(font);

		emailLabel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		
		

		// The email field uses an id from the Play services R class, so the layout must declare
		// that id.
		email = (EditText) findViewById(com.google.android.gms.R.id.email);

		close = (TextView) findViewById(R.id.close);
		close.setTypeface(font);

		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		btn = (Button) findViewById(R.id.login_btn);
		btn.setTypeface(font, Typeface.BOLD);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					// Connectivity is checked on the click and again inside the background task.
					boolean isInternetAvailable = new WaitForInternetCallback(
							ForgotPassword.this).checkConnection();
					if (isInternetAvailable) {
						String mEmail = email.getText().toString();
						if (mEmail.trim().equals("")) {
							showToast("Email field should not empty",
									Toast.LENGTH_LONG);
						} else {
							if (validateEmailAddress(mEmail)) {
								// Each valid click starts a new Task; nothing here blocks a second
								// one while the first is still running.
								new Task().execute(null, null, null);
							}
						}
					} else {
						showToast("No network connection, turn it on and try again",
								Toast.LENGTH_LONG);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * Sends the email as one url-encoded form field and returns the body as text. On a protocol or
	 * IO error the exception is printed and "" is returned. The connection manager is shut down in
	 * every case.
	 */
	public String postData(final String email) {
		String result = "";
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(
					"https://accounts.example/api/user/forgot");
			try {
				// Add your data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);
				nameValuePairs.add(new BasicNameValuePair("email", email));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				// Execute HTTP Post Request
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				InputStream is = entity.getContent();
				result = convertStreamToString(is);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
		
		return result;

	}

	/**
	 * Reads the stream line by line and appends "\n" after each line, so the result always ends
	 * with a newline unless it is empty. The stream is closed even when a read fails.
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
	 * Formats the current time as day, short month name and four-digit year in the default locale.
	 */
	public static String Datetime() {

		// create a calendar
		Calendar c = Calendar.getInstance();

		SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
		String formattedDate = df.format(c.getTime());

		return formattedDate;
	}

	/**
	 * Same ordered checks as the login screen: the first failure shows a short toast, and only a
	 * full regex match returns true.
	 */
	public boolean validateEmailAddress(String emailAddress) {
		boolean valid = false;
		if (emailAddress != null && !emailAddress.equals("")) {
			if (emailAddress.indexOf("@") < 0) {
				showToast(getString(R.string.email_address_should_have_at_symbol),Toast.LENGTH_SHORT);
			} else if (emailAddress.indexOf(".") < 0) {
				showToast(getString(R.string.email_address_should_have_dot), Toast.LENGTH_SHORT);
			} else if (!lastEmailFieldTwoCharsOrMore(emailAddress)) {
				showToast(getString(R.string.email_address_not_have_valid_format), Toast.LENGTH_SHORT);
			} else {
				Pattern pattern = Pattern.compile("^\\.|^\\@");
				Matcher matcher = pattern.matcher(emailAddress);
				if (matcher.find()) {
					showToast(getString(R.string.email_address_dont_start_with_dot), Toast.LENGTH_SHORT);
				} else {
					pattern = Pattern.compile("^www\\.");
					matcher = pattern.matcher(emailAddress);

					if (matcher.find()) {
						showToast(getString(R.string.email_address_dont_start_with_www), Toast.LENGTH_SHORT);
					} else {
						pattern = Pattern
								.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"
										+ "\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
										+ "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}"
										+ ")+");
						matcher = pattern.matcher(emailAddress);

						if (matcher.matches()) {
							valid = true;
						} else {
							showToast(getString(R.string.email_address_not_have_valid_format), Toast.LENGTH_SHORT);
						}
					}
				}
			}
		} else {
			showToast(getString(R.string.email_address_should_not_empty), Toast.LENGTH_SHORT);
		}
		return valid;
	}

	private static boolean lastEmailFieldTwoCharsOrMore(String emailAddress) {
		boolean valid = false;

		if (emailAddress != null) {
			StringTokenizer st = new StringTokenizer(emailAddress, ".");
			String lastToken = null;

			while (st.hasMoreTokens()) {
				lastToken = st.nextToken();
			}

			if (lastToken.length() >= 2) {
				valid = true;
			}
		}

		return valid;
	}
	
	void showToast(String message, int length){
		Toast.makeText(this, message, length).show();
	}

	private class Task extends AsyncTask<Object, Object, Object> {
		/**
		 * Stays "" unless postData runs, so an offline device or a swallowed exception ends in the
		 * generic failure toast.
		 */
		String response = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(ForgotPassword.this,
					"Please wait...", "Please wait...", true);
			// The dialog can be dismissed with back, but the request keeps running.
			progressDialog.setCancelable(true);
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			
			progressDialog.cancel();

			if (response != null && !response.isEmpty()) {

				int error = response.indexOf("<error>");
				int error_end = response.indexOf("</error>");
				// 7 is the length of "<error>". For "<error>0</error>" the start is 0 and the end
				// is 8, so substring(7, 8) gives "0". The guard also catches a missing start tag
				// or an end tag that comes before the content.
				if (error < 0 || error_end < error + 7) {
					showToast("Password recovery failed / Slow Network. Try Again",
							Toast.LENGTH_LONG);
					return;
				}
				String err_response = response.substring(error + 7, error_end);

				if (err_response.equals("0")) {
					int start_name = response.indexOf("<successMsg>");
					int end_name = response.indexOf("</successMsg>");
					// 12 is the length of "<successMsg>", so the substring starts right after the
					// opening tag.
					String name_response = response.substring(start_name + 12,
							end_name);
					// The toast is made after finish and still shows, because the activity context
					// is still valid at this point.
					finish();
					showToast("Successful," + name_response, Toast.LENGTH_LONG);
				} else {
					int errormsg_start = response.indexOf("<errorMsg>");
					int errormsg_end = response.indexOf("</errorMsg>");
					// 10 is the length of "<errorMsg>".
					String errormsg_response = response.substring(
							errormsg_start + 10, errormsg_end);
					showToast("Failed," + errormsg_response, Toast.LENGTH_LONG);
				}
			} else {
				showToast("Password recovery failed / Slow Network. Try Again",
						Toast.LENGTH_LONG);
			}
		}

		@Override
		protected Object doInBackground(Object... params) {
			// Any exception is swallowed and response keeps its last value, which is "" for a new
			// Task.
			try {
				boolean isInternetAvailable = new WaitForInternetCallback(
						ForgotPassword.this).checkConnection();
				if (isInternetAvailable) {
					response = postData(email.getText().toString());
				}
				
			} catch (Exception e) {

			}
			return null;
		}

	}
}
