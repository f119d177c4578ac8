/*
 * Activity screen where a user changes the account password. A button click reads the email, old
 * password, new password and confirmation, and runs them through a fixed chain of checks. The
 * first failing check shows one toast and stops the chain. When every check passes, both passwords
 * are Base64-encoded and posted with the email through serverTask, whose callback shows the
 * server's "response" text and closes the screen. Leaving by the back key or back press opens
 * Settings with CLEAR_TOP instead of just returning.
 */
package com.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalrira.android.internet.GetTask;
import com.zalrira.android.internet.WaitForInternetCallback;
import com.zalrira.android.util.URLResponse;
import com.landevia.constants.ReadUrls;
import com.custom.view.MyToast;
import com.landevia.zalrira.android.activity.R;
import com.weldazo.zalrira.josh.gkquiz.Settings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ChangePassword extends Activity {

	Button btn;
	EditText email,password,confirm_password,name,old_password;
	String versionName = "";
	private ProgressDialog progressDialog;

	/**
	 * Today's date formatted with the pattern dd MMM yyyy in the default locale: a two-digit day,
	 * short month name and four-digit year. The formatter is built on each call, so no
	 * SimpleDateFormat instance is shared between callers.
	 */
	public static String Datetime() {

		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
		String formattedDate = df.format(c.getTime());
		return formattedDate;
	}
	

	private static boolean lastEmailFieldTwoCharsOrMore(String emailAddress) {

		boolean valid = false;

		if (null != emailAddress) {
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
		// The platform requires window features to be requested before setContentView. The custom
		// title layout is installed only when the request is granted.
		boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_parent);
		if (customTitleSupported) {

			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.titlebar);
		}
		setContentView(R.layout.changpassword);
		
		
		email = (EditText) findViewById(com.google.android.gms.R.id.email);
		old_password = (EditText) findViewById(R.id.oldpass);
		password = (EditText) findViewById(R.id.pass);
		confirm_password = (EditText) findViewById(R.id.confirm_pass);
		btn = (Button) findViewById(R.id.login_btn);
		// Checks run in a fixed order and each else-if stops at the first failure, so the user
		// sees one message per click. The email format check comes last and shows its own toast.
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					WaitForInternetCallback mWaitFourInternetCallback = new WaitForInternetCallback(ChangePassword.this);
					// A click does nothing here when there is no connection; any message for that
					// case comes from WaitForInternetCallback.
					if (mWaitFourInternetCallback.checkConnection()) {
						String mEmail = email.getText().toString();
						String mOldPasw = old_password.getText().toString();
						String mPassword = password.getText().toString();
						String mConfirmPassword = confirm_password.getText().toString();
						if(mOldPasw.trim().equals(""))
						{
						showToast("Old Password should not be empty", Toast.LENGTH_LONG);
						}
						else if(mEmail.trim().equals(""))
						{
						showToast("Email should be not empty", Toast.LENGTH_LONG);
						}

						else if(mPassword.trim().equals(""))
						{
							showToast("Password should be not empty", Toast.LENGTH_LONG);
						}
						else if (mPassword.trim().length() < 6) {
							// Length is measured after trimming, so "  abc  " counts as 3 and is
							// rejected. The confirmation compare and the encoding below use the
							// untrimmed text.
							showToast(
									"Password should contain atleast 6 characters", Toast.LENGTH_LONG);
						} 
						else if(!mPassword.equals(mConfirmPassword))
						{
							showToast("Password did not match", Toast.LENGTH_LONG);
						}
						else if(validateEmailAddress(mEmail))
						{
							Map<String, String> mParams = new HashMap<String, String>();
							versionName = "1.16";

										// Encodes the UTF-8 bytes of the untrimmed field text with
										// Base64.DEFAULT. With this flag the output ends in a
										// newline, which is sent as part of the value.
										String pwd_base64 = android.util.Base64
												.encodeToString(
														password.getText()
																.toString()
																.getBytes(
																		"UTF-8"),
														android.util.Base64.DEFAULT);

										String old_base64 = android.util.Base64
												.encodeToString(
														old_password.getText()
																.toString()
																.getBytes(
																		"UTF-8"),
														android.util.Base64.DEFAULT);

										mParams.put("email", email.getText()
												.toString().trim());
										Log.d("email", email.getText()
												.toString().trim());
										// The server keys are cpassword for the old password and
										// npassword for the new one; the email is trimmed before
										// it is sent.
										mParams.put("cpassword", old_base64);
										mParams.put("npassword", pwd_base64);
										
										serverTask(ReadUrls.CHANGEPASSWORD_URL, mParams);
									
						
						}
					}
				} catch (Exception e) {
					// Catches the checked exception from getBytes("UTF-8") as well as any runtime
					// failure. The stack trace is printed and the user gets no message.
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * Rejects a blank value first, then accepts only letters and whitespace: "Ann Lee" passes,
	 * while "Ann2" fails with a toast.
	 */
	public boolean validateName(String name) {
		boolean valid = false;
		if (!name.trim().equals("")) {
			Pattern namepattern = Pattern.compile("^[a-zA-Z\\s]*$");
			Matcher matcher = namepattern.matcher(name);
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
		if (null != emailAddress && !emailAddress.equals("")) {

			if (emailAddress.indexOf("@") < 0) {
				showToast(getString(R.string.email_address_should_have_at_symbol), Toast.LENGTH_SHORT);
			} else if (emailAddress.indexOf(".") < 0) {
				showToast(getString(R.string.email_address_should_have_dot), Toast.LENGTH_SHORT);
			} else if (!lastEmailFieldTwoCharsOrMore(emailAddress)) {
				showToast(getString(R.string.email_address_not_have_valid_format), Toast.LENGTH_SHORT);
			} else {
				Pattern pattern = Pattern.compile("^\\.|^\\@");
				Matcher matcher = pattern.matcher(emailAddress);

				if (matcher.find()) {
					showToast(getString(R.string.email_address_dont_start_with_dot), Toast.LENGTH_SHORT);
				} else if (Pattern.compile("^www\\.")
						.matcher(emailAddress).find()) {
					showToast(getString(R.string.email_address_dont_start_with_www), Toast.LENGTH_SHORT);
				} else if (!Pattern
						.compile(
								"[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@"
										+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
										+ "(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")
						.matcher(emailAddress).matches()) {
					showToast(getString(R.string.email_address_not_have_valid_format), Toast.LENGTH_SHORT);
				} else {
					valid = true;

				}

			}
		} else {
			showToast(getString(R.string.email_address_should_not_empty), Toast.LENGTH_SHORT);
		}
		return valid;
	}

	void showToast(String ss, int length) {
		Toast.makeText(this, ss, length).show();
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// A back key-up starts Settings on top of a cleared stack and finishes this screen. The
		// return below is true for back, so super.onKeyUp is skipped for that key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			Intent i = new Intent(ChangePassword.this,
					Settings.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			this.finish();
		}
		// Menu key-ups are consumed with no action.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;

		} else {
			return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyUp(keyCode, event);
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent i = new Intent(ChangePassword.this,
				Settings.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}
	private void serverTask(String url, Map<String, String> mParams) {
		new GetTask(ChangePassword.this, true, url, "POST", mParams,
				new URLResponse() {

					@Override
					public void onReceived(String result) {

						// Only the exact string "Fail" is treated as a request failure; any other
						// text is parsed as JSON.
						if (result.equals("Fail")) {

							MyToast.getToast(ChangePassword.this,
									"There is some error .Please try again ");
						} else {
							String mRes;
							try {
								JSONObject mainjObj = new JSONObject(
										result.toString());
								// The "response" string is shown and the screen finishes whatever
								// that string says, so a server-side refusal also closes the
								// screen. A missing key or malformed JSON falls into the catch.
								mRes = mainjObj.getString("response");
								showToast(mRes, Toast.LENGTH_LONG);
								finish();
							} catch (Exception e) {

								MyToast.getToast(ChangePassword.this,
										"Change password Failed due to no response, Please try later");

							}
						}

					}
				}).execute();
	}

}
