/*
 * Collects the email, the current password and the new password twice, checks them on the device,
 * and posts the change to the server. A tap on the change button first needs a connection. It then
 * runs the field checks and validateEmailAddress, and only if all pass are both passwords
 * Base64-encoded and sent through serverTask. On success the server's reply is shown as a toast
 * and the screen closes; on failure an error toast is shown and the screen stays open. Each failed
 * check stops processing and shows one toast through showToast.
 */
package com.landevia.zalrira.android.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.custom.view.MyToast;
import com.dto.URLResponse;
import com.network.GetTask;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ChangePassword extends BaseActivity {

	EditText email, old_password, password, confirm_password;
	ProgressBar progressBar;
	ImageView btn;

	String versionName = "";
	private ProgressDialog progressDialog;

	private static boolean lastEmailFieldTwoCharsOrMore(String email) {
		if (email == null) {
			return false;
		} else {
			StringTokenizer emailTokens = new StringTokenizer(email, ".");
			String lastSet = null;
			while (emailTokens.hasMoreTokens()) {
				lastSet = emailTokens.nextToken();
			}
			return lastSet.length() >= 2;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);

		email = (EditText) findViewById(R.id.edt_input_emailid);
		old_password = (EditText) findViewById(R.id.edt_input_oldpassword);
		password = (EditText) findViewById(R.id.edt_input_newpassword);
		confirm_password = (EditText) findViewById(R.id.edt_input_confirmpassword);
		progressBar = (ProgressBar) findViewById(R.id.pBar);

		Helper.sendScreenNameToGAWithContentType(ChangePassword.this,
				"changepassword_", "");

		btn = (ImageView) findViewById(R.id.btn_change);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Connectivity is checked before any field is read, so a tap while offline
					// shows only the no-internet toast.
					if (!Helper.isConnected(ChangePassword.this)) {
						showToast(
								getResources().getString(R.string.no_internet),
								Toast.LENGTH_LONG);
					} else {
						String strEmail = email.getText().toString();
						String strPass = password.getText().toString();
						String strCPass = confirm_password.getText().toString();
						String strOldPassword = old_password.getText()
								.toString();
						// Checks run in this order and stop at the first failure, so only one
						// toast is shown per tap. Length is tested on trimmed text, match on text as typed.
						if (strOldPassword.trim().equals("")) {
							showToast(
									getResources().getString(
											R.string.old_password_not_empty),
									Toast.LENGTH_LONG);
							return;
						} else if (strEmail.trim().equals("")) {
							showToast(
									getResources().getString(
											R.string.email_address_should_not_empty),
									Toast.LENGTH_LONG);
							return;
						} else if (strPass.trim().equals("")) {
							showToast(
									getResources().getString(
											R.string.password_not_empty),
									Toast.LENGTH_LONG);
							return;
						} else if (strPass.trim().length() < 6) {
							showToast(getResources().getString(
									R.string.password_length),
									Toast.LENGTH_LONG);
							return;
						} else if (!strPass.equals(strCPass)) {
							showToast(getResources().getString(
									R.string.password_not_match),
									Toast.LENGTH_LONG);
							return;
						}

						// A true result means the address is invalid and validateEmailAddress has
						// already shown its own toast, so this only stops.
						if (validateEmailAddress(strEmail.trim()))
							return;
						Map<String, String> map = new HashMap<String, String>();

						versionName = "5.2";

						// Passwords are encoded from the untrimmed field contents using the
						// platform default charset, and Base64.DEFAULT also appends a line break
						// to the encoded text; the email is the only value sent trimmed.
						String base64Password = Base64.encodeToString(password
								.getText().toString().getBytes(), Base64.DEFAULT);
						String base64OldPassword = Base64.encodeToString(
								old_password.getText().toString().getBytes(),
								Base64.DEFAULT);

						map.put("email", email.getText().toString().trim());
						// The server keys are cpassword for the current password and npassword for
						// the new one.
						map.put("cpassword", base64OldPassword);
						map.put("npassword", base64Password);

						serverTask(Constants.CHANGE_PASSWORD_URL, map);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Rejects blank input first, then accepts only letters and whitespace: "Ann Lee" passes,
	 * "Ann2" fails. Either failure shows a short toast and returns false.
	 */
	public boolean validateName(String name) {
		if (name.trim().equals("")) {
			showToast(getResources().getString(R.string.name_not_empty),
					Toast.LENGTH_SHORT);
			return false;
		}
		// check for name - only alphabets and space
		Pattern pattern = Pattern.compile("^[a-zA-Z\\s]*$");
		Matcher matcher = pattern.matcher(name);

		if (matcher.find()) {
			return true;
		} else {
			showToast(getResources().getString(R.string.valid_name),
					Toast.LENGTH_SHORT);
			return false;
		}
	}

	// Returns true when the address is invalid (a toast has been shown)
	public boolean validateEmailAddress(final String email) {
		if (email == null || email.equals("")) {
			showToast(getString(R.string.email_address_should_not_empty),
					Toast.LENGTH_SHORT);
			return true;
		}

		// check for @ character
		if (email.indexOf("@") < 0) {
			showToast(getString(R.string.email_address_should_have_at_symbol),
					Toast.LENGTH_SHORT);
			return true;
		}

		// check for . character
		if (email.indexOf(".") < 0) {
			showToast(getString(R.string.email_address_should_have_dot),
					Toast.LENGTH_SHORT);
			return true;
		}

		// check for at least 2 characters after the last .
		if (!lastEmailFieldTwoCharsOrMore(email)) {
			showToast(
					getString(R.string.email_address_not_have_valid_format),
					Toast.LENGTH_SHORT);
			return true;
		}

		// check for . or @ as first character
		Pattern pattern = Pattern.compile("^\\.|^\\@");
		Matcher matcher = pattern.matcher(email);
		if (matcher.find()) {
			showToast(getString(R.string.email_address_dont_start_with_dot),
					Toast.LENGTH_SHORT);
			return true;
		}

		// check for www. at start
		pattern = Pattern.compile("^www\\.");
		matcher = pattern.matcher(email);
		if (matcher.find()) {
			showToast(getString(R.string.email_address_dont_start_with_www),
					Toast.LENGTH_SHORT);
			return true;
		}

		// check for the pattern
		pattern = Pattern
				.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
		matcher = pattern.matcher(email);
		if (!matcher.matches()) {
			showToast(
					getString(R.string.email_address_not_have_valid_format),
					Toast.LENGTH_SHORT);
			return true;
		}
		return false;
	}

	/**
	 * All messages from the checks go through here; the second argument is a Toast duration such
	 * as LENGTH_SHORT or LENGTH_LONG.
	 */
	void showToast(String msg, int longLength) {
		Toast.makeText(getApplicationContext(), msg, longLength).show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	private void serverTask(String resourceUrl, Map<String, String> params) {
		// The progress bar and the "Please wait..." text are handed to GetTask along with the URL,
		// and the request is made as POST with the given map.
		new GetTask(this, progressBar, "Please wait...", resourceUrl, "POST",
				params, new URLResponse() {
					@Override
					public void onReceived(String response) {
						// The literal reply "Fail" is treated as a failed request and leaves the
						// screen open with a generic error toast.
						if (response.equals("Fail")) {
							MyToast.getToast(
									ChangePassword.this,
									getResources().getString(
											R.string.some_error));
						} else {
							try {
								// Any other reply must be JSON with a "response" string, which is
								// shown before finish() closes the screen; bad JSON or a missing
								// key lands in the catch and the screen stays open.
								JSONObject JResObj = new JSONObject(response
										.toString());
								String message = JResObj.getString("response");
								showToast(message, Toast.LENGTH_LONG);
								finish();

							} catch (Exception e) {
								MyToast.getToast(
										ChangePassword.this,
										getResources().getString(
												R.string.some_error));
							}
						}

					}
				}).execute();
	}

}
