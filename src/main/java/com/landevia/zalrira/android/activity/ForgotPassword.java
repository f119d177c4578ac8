/*
 * Collects an email address, checks it locally and posts it to Constants.FORGET_PASSWORD_URL
 * through GetTask to ask for a password reset. The button listener acts only when
 * Helper.isConnected reports a connection. It rejects an empty address or one that
 * validateEmailAddress refuses, and otherwise passes a one-entry map to serverTask. The callback
 * shows the server's response message and, when it matches the check-mail string, opens
 * LoginActivity with FLAG_ACTIVITY_CLEAR_TOP and closes this screen.
 */
package com.landevia.zalrira.android.activity;

import com.landevia.zalrira.android.activity.ui.activity.LoginActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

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

public class ForgotPassword extends BaseActivity {

    EditText email;
    ImageView forgotBtn;
    ProgressBar progressBar;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        // Handed to GetTask in serverTask as its progress indicator.
        progressBar = (ProgressBar) findViewById(R.id.pBar);

        email = (EditText) findViewById(R.id.edt_input_emailid);

        Helper.sendScreenNameToGAWithContentType(ForgotPassword.this, "forgotpassword_", "");

        forgotBtn = (ImageView) findViewById(R.id.btn_forgot);
        forgotBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // With no connection the click does nothing further here.
                    if(Helper.isConnected(ForgotPassword.this))
                    {
                        String emailId = email.getText().toString();
                        if(emailId.trim().equals(""))
                        {
                            MyToast.getToast(ForgotPassword.this,getResources().getString(R.string.email_address_should_not_empty));
                        }
                        else if(validateEmailAddress(emailId)) {
                            MyToast.getToast(ForgotPassword.this,getResources().getString(R.string.email_address_not_have_valid_format));
                        }
                        else
                        {
                            Map<String, String> queryValues = new HashMap<String, String>();
                            // The address is trimmed before sending, while the checks above ran on
                            // the untrimmed text.
                            queryValues.put("email", email.getText().toString().trim());
                            serverTask(Constants.FORGET_PASSWORD_URL, queryValues);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * This function validate email address
     *
     * @param str
     * @return if email address is valid the return false or return true
     */
    public boolean validateEmailAddress(String str) {
        // Returns true when the address is rejected and false when it is accepted. The checks run
        // in order and the first one that fails shows its toast and returns, so only one specific
        // reason appears.
        if (str == null || str.equals("")) {
            MyToast.getToast(this,getString(R.string.email_address_should_not_empty));
            return true;
        }

        // Check for @ symbol
        int len = str.indexOf("@");
        if (len < 0) {
            MyToast.getToast(this,getString(R.string.email_address_should_have_at_symbol));
            return true;
        }

        // Check for . symbol
        len = str.indexOf(".");
        // The dot can be anywhere, even before the @; the full pattern at the end does the
        // stricter check.
        if (len < 0) {
            MyToast.getToast(this,getString(R.string.email_address_should_have_dot));
            return true;
        }

        // Check that the last field of the email is at least 2 characters
        if (!lastEmailFieldTwoCharsOrMore(str)) {
            MyToast.getToast(this,getString(R.string.email_address_not_have_valid_format));
            return true;
        }

        // Check for . and @ symbol as first character
        String patternStr = "^\\.|^\\@";

        // Rejects an address whose first character is a dot or an @.
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            MyToast.getToast(this,getString(R.string.email_address_dont_start_with_dot));
            return true;
        }

        // Check for a leading "www."
        patternStr = "^www\\.";

        pattern = Pattern.compile(patternStr);
        matcher = pattern.matcher(str);
        if (matcher.find()) {
            MyToast.getToast(this,getString(R.string.email_address_dont_start_with_www));
            return true;
        }

        if (Pattern
                .compile(
                        "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")
                .matcher(str).matches()) {
            return false;
        } else {
            MyToast.getToast(this,getString(R.string.email_address_not_have_valid_format));
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the dialog if it is still showing when the activity is destroyed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    /**
     * Checks that the last dot-separated field of the email has at least two characters
     *
     * @param str
     * @return true if the last field is 2 characters or more
     */
    private static boolean lastEmailFieldTwoCharsOrMore(String str) {
        if (str == null)
            return false;

        StringTokenizer token = new StringTokenizer(str, ".");
        String lastToken = null;

        while (token.hasMoreTokens()) {
            lastToken = token.nextToken();
        }

        if (lastToken.length() >= 2)
            return true;

        return false;
    }

    private void serverTask(final String url, Map<String, String> dataMap) {
        // Passes the URL, POST, the map and progressBar to GetTask. The callback treats the
        // literal string Fail as an error and otherwise parses the body as JSON.
        GetTask task=new GetTask(ForgotPassword.this, progressBar, "Please Wait...", url, "POST", dataMap, new URLResponse() {
            @Override
            public void onReceived(String response) {
                if(response.equals("Fail")){
                    MyToast.getToast(ForgotPassword.this, getResources().getString(R.string.some_error));
                }else {
                    try {
                        String restoreResponse = response.toString();
                        // A body that is not JSON, or one with no response key, lands in the catch
                        // and shows the generic failure toast.
                        JSONObject jsonObj = new JSONObject(restoreResponse);
                        String msg = jsonObj.getString("response");
                        MyToast.getToast(ForgotPassword.this, msg);

                        // The server message is compared without regard to case against the
                        // check-mail string; any other message is only shown, and the screen stays
                        // open.
                        if (msg.equalsIgnoreCase(getResources().getString(R.string.check_mail_id_for_password))) {
                            // CLEAR_TOP removes the activities above an existing LoginActivity in
                            // the task, and finish() closes this screen as well.
                            startActivity(new Intent(ForgotPassword.this, LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            finish();
                        }
                    } catch (Exception e) {
                        MyToast.getToast(ForgotPassword.this, getResources().getString(R.string.failed));
                    }
                }
            }
        });
        task.execute();
    }
}
