/*
 * Collects a name, email, mobile number and a password typed twice, checks them in a fixed order
 * and, only if every check passes, posts them to Constants.SIGNUP_URL. The click handler runs the
 * simple checks itself and then calls validateName and validateEmailAddress, each of which shows
 * its own toast when it rejects, so the first failing check ends the click. serverTask hands the
 * form map and the progress bar to GetTask and handles the reply in a callback, closing the screen
 * when the success message arrives. finish is overridden so every way of closing this screen
 * reports RESULT_OK to the caller.
 */
package com.landevia.zalrira.android.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class SignUpEmail extends BaseActivity {

    EditText name, email, mobile, confirm_password, password;
    ImageView btn;
    ProgressBar progressBar;
    private ProgressDialog progressDialog;
    /**
     * Set to a fixed "5.2" just before each request is built, then sent as appversion.
     */
    String versionName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        name = (EditText) findViewById(R.id.edt_input_name);
        email = (EditText) findViewById(R.id.edt_input_email_id);
        mobile = (EditText) findViewById(R.id.edt_input_mobile);
        password = (EditText) findViewById(R.id.edt_input_password);
        confirm_password = (EditText) findViewById(R.id.edt_input_confirm_passwrd);
        progressBar = (ProgressBar) findViewById(R.id.pBar);
        Helper.sendScreenNameToGAWithContentType(this, "create_account_", "");
        btn = (ImageView) findViewById(R.id.btn_register);
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // When there is no connection the click does nothing and shows no message.
                    if (Helper.isConnected(SignUpEmail.this)) {
                        String email1 = email.getText().toString();
                        String mobile1 = mobile.getText().toString();
                        String pass = password.getText().toString();
                        String confirmPass = confirm_password.getText().toString();
                        String name1 = name.getText().toString();
                        if (name1.trim().equals("")) {
                            showToast(getResources().getString(R.string.name_not_empty), Toast.LENGTH_LONG);
                            return;
                        } else if (email1.trim().equals("")) {
                            showToast(getResources().getString(R.string.email_address_should_not_empty), Toast.LENGTH_LONG);
                            return;
                        } else if (mobile1.trim().equals("")) {
                            showToast(getResources().getString(R.string.phone_number_not_empty), Toast.LENGTH_LONG);
                            return;
                        } else if (mobile1.trim().length() < 10 || mobile1.trim().length() > 10) {
                            showToast(getResources().getString(R.string.phone_number10digit), Toast.LENGTH_LONG);
                            return;
                        } else if (pass.trim().equals("")) {
                            showToast(getResources().getString(R.string.password_not_empty), Toast.LENGTH_LONG);
                            return;
                        } else if (pass.trim().length() < 6) {
                            showToast(getResources().getString(R.string.password_length), Toast.LENGTH_LONG);
                            return;
                        } else if (!pass.equals(confirmPass)) {
                            showToast(getResources().getString(R.string.password_not_match), Toast.LENGTH_LONG);
                            return;
                        } else if (validateName(name1)) {
                            return;
                        } else if (!(validateEmailAddress(email1))) {
                            return;
                        } else {

                            Map<String, String> c2 = new HashMap<>();
                            versionName = "5.2";

                            // The password is read again from the field, untrimmed, and sent
                            // Base64-encoded; the DEFAULT flags wrap lines and end the output with
                            // a newline.
                            String encodePassword = Base64.encodeToString(password.getText().toString().getBytes(), Base64.DEFAULT);
                            // Only the email is trimmed here; name and mobile are sent as typed,
                            // although the checks above looked at their trimmed forms.
                            c2.put("email", email.getText().toString().trim());
                            c2.put("passw", encodePassword);
                            c2.put("name", name.getText().toString());
                            c2.put("mobileno", mobile.getText().toString());
                            c2.put("appname", getResources().getString(R.string.app_name));
                            c2.put("appversion", versionName);
                            c2.put("logintype", "josh");
                            Helper.log("...... url " + Constants.SIGNUP_URL);
                            serverTask(Constants.SIGNUP_URL, c2);

                        }
                    }
                } catch (Exception p) {
                    // Any exception during validation or request setup is only printed, and the
                    // user gets no message.
                    p.printStackTrace();

                }
            }
        });

    }

    /**
     * Returns true when the name is rejected and false when it is accepted, showing a short toast
     * on rejection. The pattern is anchored at both ends, so only letters and whitespace pass:
     * "Ana Li" passes and "Ana2" fails. The click handler already rejects blank names, so from
     * there only the pattern branch can reject.
     */
    public boolean validateName(String name) {
        if (!name.trim().equals("")) {
            //matched characters only a to z, A to Z and space
            Pattern pattern = Pattern.compile("^[a-zA-Z\\s]*$");
            Matcher matchr = pattern.matcher(name);
            if (!matchr.find()) {
                showToast(getResources().getString(R.string.valid_name), Toast.LENGTH_SHORT);
                return true; //invalid name
            }
        } else {
            showToast(getResources().getString(R.string.name_not_empty), Toast.LENGTH_SHORT);
            return true; //invalid name
        }
        return false;
    }


    /**
     * Runs its checks from the simplest to the strictest and stops at the first failure, each with
     * its own toast, returning true only when every check passes. Because '@' and '.' are first
     * only looked for anywhere in the text, their specific messages come before the generic format
     * message.
     */
    public boolean validateEmailAddress(String emailAddress) {

        if ((emailAddress == null) || (emailAddress.equals(""))){
            showToast(getString(R.string.email_address_should_not_empty), Toast.LENGTH_SHORT);
            return false;
        }
        if ((emailAddress.indexOf("@") < 0)) {
            showToast(getString(R.string.email_address_should_have_at_symbol), Toast.LENGTH_SHORT);
            return false;
        }
        if((emailAddress.indexOf(".")<0)){
            showToast(getString(R.string.email_address_should_have_dot), Toast.LENGTH_SHORT);
            return false;
        }
        // Helper decides whether the last part of the address is long enough; a rejection here
        // uses the generic format message.
        if(!Helper.lastEmailFieldTwoCharsOrMore(emailAddress)){
            showToast(getString(R.string.email_address_not_have_valid_format), Toast.LENGTH_SHORT);
            return false;
        }
        Pattern pattern1 = Pattern.compile("^\\.|^\\@");
        Matcher matcher1 = pattern1.matcher(emailAddress);
        if (matcher1.find()) {
            showToast(getString(R.string.email_address_dont_start_with_dot), Toast.LENGTH_SHORT);
            return false;
        }
        Pattern pattern2 = Pattern.compile("^www\\.");
        Matcher matcher2 = pattern2.matcher(emailAddress);
        if (matcher2.find()) {
            showToast(getString(R.string.email_address_dont_start_with_www), Toast.LENGTH_SHORT);
            return false;
        }

        Pattern pattern3 = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                "\\@" +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                "(" +
                "\\." +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                ")+"
        );
        Matcher matcher3 = pattern3.matcher(emailAddress);
        if (matcher3.matches()) {
            return true;
        }
        showToast(getString(R.string.email_address_not_have_valid_format),Toast.LENGTH_SHORT);
        return false;
    }

    void showToast(String message, int length) {

        Toast.makeText(getApplicationContext(), message, length).show();
    }

    /**
     * Releasing the back key finishes the screen, which also reports RESULT_OK; the menu key is
     * consumed so it does nothing; all other keys go to the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Sends the form map as a POST through GetTask, giving it the progress bar and a wait label,
     * and handles the reply string in onReceived once execute has started the task.
     */
    private void serverTask(String url, Map<String, String> c2) {

        GetTask obj = new GetTask(SignUpEmail.this, progressBar, "Please Wait...",url, "POST", c2, new URLResponse() {
            @Override
            public void onReceived(String response) {

                // A reply of exactly "Fail" gets a generic error toast; any other reply is parsed
                // as a JSON object whose "response" field holds the server's message.
                if (response.equals("Fail")) {
                    MyToast.getToast(SignUpEmail.this, getResources().getString(R.string.some_error));
                    return;
                } else {

                    try {
                        JSONObject obj = new JSONObject(response.toString());
                        String message = obj.getString("response");
                        // The server message is always shown. Only the exact success sentence,
                        // case ignored, closes the screen; any other text gets a second toast that
                        // adds "Sign-Up Failed, " in front.
                        showToast(message, Toast.LENGTH_LONG);
                        if (message.equalsIgnoreCase("You have been registered successfully")) {
                            finish();

                        } else {
                            showToast("Sign-Up Failed, " + message, Toast.LENGTH_LONG);
                        }

                    } catch (Exception p) {

                        // Reached when the reply is not JSON or has no "response" field.
                        MyToast.getToast(SignUpEmail.this, getResources().getString(R.string.failed));
                    }

                }
            }
        });
        obj.execute();

    }
    @Override
    public void finish() {
        // Set before super.finish so every exit, whether success, the back key or a back press,
        // returns RESULT_OK to the caller.
        setResult(Activity.RESULT_OK);
        super.finish();
    }
}
