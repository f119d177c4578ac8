/*
 * Login screen that takes an email and password, checks the email locally and then posts the
 * credentials to the login URL through GetTask. The response is handled in two stages. First the
 * raw text is compared with a fixed failure string and a fixed mismatch message. Anything else
 * goes to LoginParser.parse, whose callback reads the stored user via LoginDBHelper, saves login
 * preferences and a trimmed Login record, then closes the screen. Because finish is overridden,
 * every close through it reports RESULT_OK to the caller, and onDestroy cancels a pending request.
 */
package com.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.zalrira.android.internet.GetTask;
import com.landevia.zalrira.android.activity.data.model.Login;
import com.zalrira.android.parser.LoginParser;
import com.zalrira.android.util.CommonUtils;
import com.zalrira.android.util.URLResponse;
import com.landevia.constants.ReadUrls;
import com.custom.view.MyToast;
import com.landevia.zalrira.android.activity.R;
import com.landevia.ssc.db.LoginDBHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Signin extends Activity implements View.OnClickListener {
	private EditText email, password;
	private GetTask mGetTask;
	String versionName = "";

	/**
	 * Request code passed when the sign-up screen is started for a result.
	 */
	private int SREQUEST = 3989;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before setContentView, which is why the custom
		// title bar is installed ahead of the layout.
		boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		RelativeLayout layout = (RelativeLayout) this
				.findViewById(R.id.rl_parent);
		if (customTitleSupported) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.titlebar);
		}
		setContentView(R.layout.my_josh_login_tc);
		// The email field is looked up with an id from the Play services R class, not the app's
		// own R, so the layout must use that id.
		email = (EditText) findViewById(com.google.android.gms.R.id.email);

		password = (EditText) findViewById(R.id.pass);
	}

	public boolean validateEmailAddress(String emailAddress) {
		boolean valid = false;
		if (emailAddress != null && !emailAddress.equals("")) {
			if (emailAddress.indexOf("@") < 0) {
				MyToast.getToast(this,
						getString(R.string.email_address_should_have_at_symbol));
			} else if (emailAddress.indexOf(".") < 0) {
				MyToast.getToast(this,
						getString(R.string.email_address_should_have_dot));
			} else if (!lastEmailFieldTwoCharsOrMore(emailAddress)) {
				MyToast.getToast(
						this,
						getString(R.string.email_address_not_have_valid_format));
			} else {
				// Rejects an address whose first character is a dot or an @.
				Pattern pattern = Pattern.compile("^\\.|^\\@");
				Matcher matcher = pattern.matcher(emailAddress);
				if (matcher.find()) {
					MyToast.getToast(
							this,
							getString(R.string.email_address_dont_start_with_dot));
				} else {
					pattern = Pattern.compile("^www\\.");
					matcher = pattern.matcher(emailAddress);

					if (matcher.find()) {
						MyToast.getToast(
								this,
								getString(R.string.email_address_dont_start_with_www));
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
							MyToast.getToast(
									this,
									getString(R.string.email_address_not_have_valid_format));
						}
					}
				}
			}
		} else {
			MyToast.getToast(this,
					getString(R.string.email_address_should_not_empty));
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

	/**
	 * Back closes the screen through the overridden finish. The menu key is consumed, so no
	 * options menu opens.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return (keyCode == KeyEvent.KEYCODE_MENU) ? true : super
				.onKeyUp(keyCode, event);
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
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.login_btn:

			try {
				if (CommonUtils.checkConnection(Signin.this)) {
					String mEmail = email.getText().toString();
					String mPassword = password.getText().toString();
					if (!mEmail.trim().equals("")
							&& !mPassword.trim().equals("")) {
						if (validateEmailAddress(mEmail)) {

							// This value is sent as the appversion parameter.
							versionName = "1.16";

							// The password goes out as Base64 of its UTF-8 bytes. Base64.DEFAULT
							// also appends a line break to the encoded text.
							String pwd_base64 = Base64.encodeToString(password
									.getText().toString().getBytes("UTF-8"), Base64.DEFAULT);
							Map<String, String> mParams = new HashMap<String, String>();
							mParams.put("email", email.getText().toString()
									.trim());
							mParams.put("passw", pwd_base64);
							// The app name sent is the app_name_sync string with "_Android"
							// appended.
							mParams.put(
									"appname",
									getResources().getString(
											R.string.app_name_sync)
											+ "_Android");
							mParams.put("appversion", versionName);
							mParams.put("logintype", "josh");

							serverTask(ReadUrls.LOGIN_URL, mParams);

						}

					} else {
						MyToast.getToast(this,
								"Email or Password field should not empty");
					}

				} else {
					MyToast.getToast(this,
							"No network connection, turn it on and try again");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.forgot_btn:
			Intent i = new Intent(this, ForgotPassword.class);
			startActivity(i);
			break;
		case R.id.signup:
			// The sign-up screen is started for a result under SREQUEST.
			startActivityForResult(new Intent(this, SignUpEmail.class),
					SREQUEST);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Starts a POST GetTask whose callback handles the server's reply. The two exact strings are
	 * checked before parsing, so only other replies reach LoginParser.
	 */
	private void serverTask(String url, Map<String, String> params) {
		mGetTask = new GetTask(this, true, url, "POST", params,
				new URLResponse() {
					@Override
					public void onReceived(String response) {

						if (response.equals("Fail")) {
							MyToast.getToast(Signin.this,
									"There is some error .Please try again ");
						} else {
							if (response
									.equals("Email id or password doesn't match with our database")) {
								MyToast.getToast(Signin.this,
										"Email id or password doesn't match with our database");
							} else {
								// The parser reports back through a second callback: "OK" means
								// success, "Fail" means no response, and any other string is shown
								// as it is.
								LoginParser.parse(Signin.this, response,
										new URLResponse() {
											@Override
											public void onReceived(
													String response) {

												if (response.equals("OK")
														|| response
																.equals("Fail")) {
													if (response
															.equals("Fail")) // no
																				// response
																				// from
																				// server
													{
														MyToast.getToast(
																Signin.this,
																"Login Failed due to no response, Please try later");

													} else {
														// After "OK", the user record is read back from the
														// local store, and an error field of "0" marks a
														// successful login.
														Login model = LoginDBHelper
																.getUserData(Signin.this);

														if (model.getError()
																.equals("0")) {

															// success
															CommonUtils
																	.saveLoginPreferences(
																			Signin.this,
																			true,
																			"userid",
																			model.getUserName(),
																			model.getmEmail());

															// Only user name, email and mobile are copied into
															// the Login that is saved.
															Login mLogin = new Login();
															mLogin.setUserName(model
																	.getUserName());
															mLogin.setmEmail(model
																	.getmEmail());

															mLogin.setmMobile(model
																	.getmMobile());
															LoginDBHelper
																	.saveData(
																			Signin.this,
																			mLogin);
															// Closing here returns RESULT_OK to whoever started
															// the sign-in.
															finish();
														} else {
															MyToast.getToast(
																	Signin.this,
																	"Login Failed,"
																			+ model.getErrorMsg());
														}

													}
												} else {
													MyToast.getToast(
															Signin.this,
															response);
												}

											}
										});

							}
						}

					}
				});
		mGetTask.execute();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a request still in flight and drops the reference so it cannot be reused.
		if (mGetTask != null) {
			mGetTask.cancel(true);
			mGetTask = null;
		}
	}

	/**
	 * Sets RESULT_OK before every finish that goes through this method, including back-key exits.
	 */
	@Override
	public void finish() {
		setResult(RESULT_OK);
		super.finish();
	}

}
