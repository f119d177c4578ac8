/*
 * Activity for registering a new account by email. A button click reads the name, email, mobile
 * number and password fields and checks them in a fixed order, with one toast for the first
 * failure. Valid input is posted through serverTask together with the app name, version and a
 * login type. When the server's "response" equals the success sentence, the login details are
 * saved through CommonUtils and the screen closes; otherwise the reply is shown again with a
 * failure prefix. finish is overridden, so every way out sets RESULT_OK for the caller.
 */
package com.login;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.zalrira.android.util.CommonUtils;
import com.zalrira.android.util.URLResponse;
import com.landevia.constants.ReadUrls;
import com.custom.view.MyToast;
import com.landevia.zalrira.android.activity.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class SignUpEmail extends Activity {

	Button btn;
	EditText email,password,confirm_password,name,mobile;
	String versionName = "";
	private ProgressDialog progressDialog;

	/**
	 * Today's date in the dd MMM yyyy pattern and the default locale. A new formatter is built on
	 * each call, so calls stay independent.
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
		// Requested before setContentView because the platform rejects feature requests once
		// content is set.
		boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_parent);
		if (customTitleSupported) {

			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.titlebar);
		}
		setContentView(R.layout.sign_up_email_tc);
		
		
		name = (EditText) findViewById(R.id.name);
		email = (EditText) findViewById(com.google.android.gms.R.id.email);
		mobile = (EditText) findViewById(R.id.mobile);
		password = (EditText) findViewById(R.id.pass);
		confirm_password = (EditText) findViewById(R.id.confirm_pass);
		btn = (Button) findViewById(R.id.login_btn);
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					// Clicks do nothing while CommonUtils.checkConnection reports no connection.
					if (CommonUtils.checkConnection(SignUpEmail.this)) {
						String mName = name.getText().toString();
						String mEmail = email.getText().toString();
						String mMobile = mobile.getText().toString();
						String mPassword = password.getText().toString();
						String mConfirmPassword = confirm_password.getText().toString();
						if(mName.trim().equals(""))
						{
							showToast("Name should not be empty", Toast.LENGTH_LONG);
						}
						else if(mEmail.trim().equals(""))
						{
						showToast("Email should be not empty", Toast.LENGTH_LONG);
						}
						else if(mMobile.trim().equals(""))
						{
						showToast("Phone number should be not empty", Toast.LENGTH_LONG);
						}
						else if(mMobile.trim().length() < 10 || mMobile.trim().length() > 10)
						{
						// The trimmed mobile number must be exactly 10 characters: "0123456789"
						// passes, while "12345" and any 11-character value fail. Only the length
						// is checked here, not the characters.
						showToast("Phone number should contain 10 digits", Toast.LENGTH_LONG);
						}

						else if(mPassword.trim().equals(""))
						{
							showToast("Password should be not empty", Toast.LENGTH_LONG);
						}
						else if (mPassword.trim().length() < 6) {
							// Trimmed length is checked, but the untrimmed text is what gets
							// compared with the confirmation and encoded.
							showToast(
									"Password should contain atleast 6 characters", Toast.LENGTH_LONG);
						} 
						else if(!mPassword.equals(mConfirmPassword))
						{
							showToast("Password did not match", Toast.LENGTH_LONG);
						}
						else if(validateName(mName) && validateEmailAddress(mEmail))
						{
							// The && above short-circuits, so an invalid name shows only the name
							// toast and the email is not checked on that click.
							Map<String, String> mParams = new HashMap<String, String>();
							versionName = "1.16";

										// Base64.DEFAULT encoding of the UTF-8 bytes of the
										// untrimmed password. The output ends in a newline, which
										// is sent as part of passw.
										String pwd_base64 = android.util.Base64
												.encodeToString(
														password.getText()
																.toString()
																.getBytes(
																		"UTF-8"),
														android.util.Base64.DEFAULT);
										mParams.put("email", email.getText()
												.toString().trim());
										mParams.put("passw", pwd_base64);
										mParams.put("name", name.getText()
												.toString().trim());
										mParams.put("mobileno", mobile.getText()
												.toString().trim());
										
										// appname comes from the app's string resource and
										// appversion is the fixed "1.16" set above; logintype is
										// always "josh".
										mParams.put("appname", getResources().getString(com.landevia.zalrira.android.activity.R.string.app_name));
										mParams.put("appversion", versionName);
										mParams.put("logintype", "josh");
										
										serverTask(ReadUrls.SIGNUP_URL, mParams);
									
						
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * Blank input is rejected first; after that only letters and whitespace pass. "Ann Lee" is
	 * valid, while "Ann-Marie" shows "Name is not valid".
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

		// A back key-up finishes the screen, and the finish override sets RESULT_OK. The key is
		// still passed on to super.onKeyUp.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			finish();
		}
		// Menu key-ups are swallowed.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;

		} else {
			return super.onKeyUp(keyCode, event);
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	private void serverTask(String url, Map<String, String> mParams) {
		new GetTask(SignUpEmail.this, true, url, "POST", mParams,
				new URLResponse() {

					@Override
					public void onReceived(String result) {
						// The exact string "Fail" marks a request failure. Anything else is parsed
						// as JSON, and a parse error or a missing "response" key lands in the
						// catch.
						if (result.equals("Fail")) {

							MyToast.getToast(SignUpEmail.this,
									"There is some error .Please try again ");
						} else {
							String mRes;
							try {
								JSONObject mainjObj = new JSONObject(
										result.toString());
								mRes = mainjObj.getString("response");
								
								Log.d("loginResp:", ""+mRes);
								
								showToast(mRes, Toast.LENGTH_LONG);
								// Only this sentence, compared ignoring case, counts as success.
								// In that case the user sees just the plain server text, without
								// the failure-prefixed copy.
								if(mRes.equalsIgnoreCase("You have been registered successfully"))
								{
									// Saves a logged-in flag with the literal "userid" and the
									// trimmed name and email taken from the fields, not from the
									// reply.
									CommonUtils.saveLoginPreferences(
											SignUpEmail.this, true, 
											"userid", name.getText().toString()
											.trim(),
											email.getText().toString().trim());
									finish();
								}
								else 
								{
									
									// Shown after the plain reply toast above, so a refusal
									// produces two toasts.
									showToast("Sign-Up Failed, "+mRes, Toast.LENGTH_LONG);
								}
								
							} catch (Exception e) {

								MyToast.getToast(SignUpEmail.this,
										"Sign-Up Failed due to no response, Please try later");

							}
						}

					}
				}).execute();
	}
	/**
	 * Sets RESULT_OK before closing, so a caller waiting on a result gets RESULT_OK whether the
	 * user registered or left with back.
	 */
	@Override
	public void finish() {
		setResult(RESULT_OK);
		super.finish();
	}
}
