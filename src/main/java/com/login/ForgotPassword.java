/*
 * Activity for requesting a password reminder. The send button checks the email field and, if it
 * passes, posts only the trimmed email through serverTask. The callback shows the server's
 * "response" text and closes the screen only when that text is the exact success sentence, so a
 * failed request leaves the form open for another try. onResume and onPause report foreground
 * entry and exit to the analytics library, and the close view finishes the screen directly.
 */
package com.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.zalrira.android.internet.GetTask;
import com.zalrira.android.util.CommonUtils;
import com.zalrira.android.util.URLResponse;
import com.landevia.constants.ReadUrls;
import com.custom.view.MyToast;
import com.landevia.zalrira.android.activity.R;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ForgotPassword extends Activity {

	TextView btn;
	EditText email;
	private ProgressDialog progressDialog;

	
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, as the platform requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.forgot_password_tc);
		email = (EditText) findViewById(com.google.android.gms.R.id.email);

		findViewById(R.id.close).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn = (TextView) findViewById(R.id.login_btn);
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					// Clicks are ignored while CommonUtils.checkConnection reports no connection.
					if (CommonUtils.checkConnection(ForgotPassword.this)) {

						String mEmail = email.getText().toString();
						if (mEmail.trim().equals("")) {
							MyToast.getToast(ForgotPassword.this,
									"Email field should not empty");
						} else if (!validateEmailAddress(mEmail)) {
							// When validateEmailAddress returns false it has already shown a
							// specific toast, so an invalid address produces two messages: the
							// specific one and this general one.
							MyToast.getToast(ForgotPassword.this,
									"Enter a valid email id");
						} else {
							Map<String, String> mParams = new HashMap<String, String>();
							
							mParams.put("email", email.getText().toString()
									.trim());
							
							serverTask(ReadUrls.FORGOT_URL, mParams);

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}
	@Override
	public void onResume()
	{
		super.onResume();
		// Paired with onExitForeground in onPause, so the analytics session counts only the time
		// this screen is visible.
		comScore.onEnterForeground();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		comScore.onExitForeground();
	}
	public boolean validateEmailAddress(String emailAddress) {

		boolean valid = false;
		if (null != emailAddress && !emailAddress.equals("")) {

			if (emailAddress.indexOf("@") < 0) {
				
				MyToast.getToast(ForgotPassword.this, getString(R.string.email_address_should_have_at_symbol));
				
			} else if (emailAddress.indexOf(".") < 0) {
				
				MyToast.getToast(ForgotPassword.this, getString(R.string.email_address_should_have_dot));
			} else if (!lastEmailFieldTwoCharsOrMore(emailAddress)) {
				
				MyToast.getToast(ForgotPassword.this, getString(R.string.email_address_not_have_valid_format));
			} else {
				
				Pattern pattern = Pattern.compile("^\\.|^\\@");
				Matcher matcher = pattern.matcher(emailAddress);

				if (matcher.find()) {
					
					MyToast.getToast(ForgotPassword.this, getString(R.string.email_address_dont_start_with_dot));
				} else if (Pattern.compile("^www\\.")
						.matcher(emailAddress).find()) {
					
					MyToast.getToast(ForgotPassword.this, getString(R.string.email_address_dont_start_with_www));
				} else if (!Pattern
						.compile(
								"[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@"
										+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
										+ "(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")
						.matcher(emailAddress).matches()) {
					
					MyToast.getToast(ForgotPassword.this, getString(R.string.email_address_not_have_valid_format));
				} else {
					valid = true;

				}

			}
		} else {
			MyToast.getToast(ForgotPassword.this, getString(R.string.email_address_should_not_empty));
		}
		return valid;
	}
	

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.cancel();
			}
		}
		
	}

	private void serverTask(String url, Map<String, String> mParams) {
		// Posts the parameters through GetTask, and the callback receives the reply text. The
		// exact string "Fail" gets a generic error toast.
		new GetTask(ForgotPassword.this, true, url, "POST", mParams,
				new URLResponse() {

					@Override
					public void onReceived(String result) {

						if (result.equals("Fail")) {

							MyToast.getToast(ForgotPassword.this,
									"There is some error .Please try again ");
						} else {
							String mRes;
							try {
								JSONObject mainjObj = new JSONObject(
										result.toString());
								mRes = mainjObj.getString("response");
								MyToast.getToast(ForgotPassword.this, mRes);
								// The reply is compared, ignoring case, against this exact
								// sentence. Any other reply, including a success phrased
								// differently, keeps the screen open.
								if(mRes.equalsIgnoreCase("Your password has been sent at given email id successfully. Kindly check your email"))
								{
									finish();
								}
							} catch (Exception e) {

								// Reached on malformed JSON or a missing "response" key.
								MyToast.getToast(ForgotPassword.this,
										" Failed due to no response, Please try later");

							}
						}

					}
				}).execute();
	}

}
