/*
 * Shows a sign-in screen that sends an email and password to a remote authentication service and
 * records the signed-in user locally. A login-button click checks connectivity, empty fields and
 * email format, then starts a background Task that posts the credentials as a form and keeps the
 * raw text reply. When the Task finishes, it pulls tag values out of that reply with plain
 * substring searches. On success it saves the user to shared preferences and the local quiz
 * database, opens EditName and closes this screen. The Task shares beginTime, progressDialog and
 * the email and password fields with the activity.
 */
package com.weldazo.zalrira.josh.gkquiz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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

public class Signin extends Activity implements OnClickListener {

    DatabaseQuiz dbOffline;
    EditText email, password;
    ImageView josh_logo;
    Button btn;
    TextView forgot_btn;
    private ProgressDialog progressDialog;
    long beginTime, endTime;
    Typeface font;
    TelephonyManager TelephonManager;
    myPhoneStateListener pslistener;
    int SignalStrength = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, because window features cannot be
        // requested once content has been added.
        boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.my_josh_login);

        if (customTitleSupported) {
            // The shared title bar layout is reused here, with its language spinner, search icon
            // and spinner container hidden on this screen.
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
            ((Spinner) findViewById(R.id.language_choice_spnr)).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.search_title)).setVisibility(View.GONE);
            ((RelativeLayout) findViewById(R.id.spinner_layout)).setVisibility(View.GONE);
        }

        // The database and font come from static fields on the application class, so they must
        // already be set when this activity is created.
        dbOffline = caapplication.db;
        font = caapplication.FONT;

        josh_logo = (ImageView) findViewById(R.id.josh_logo);
        josh_logo.setOnClickListener(this);

        TextView email_txt = (TextView) findViewById(R.id.email_txt);
        email_txt.setTypeface(font);

        email_txt.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            }
        });
        TextView pass_txt = (TextView) findViewById(R.id.pass_txt);
        pass_txt.setTypeface(font);

        pass_txt.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            }
        });

        email = (EditText) findViewById(R.id.email);
        password = (EditText) findViewById(R.id.pass);
        forgot_btn = (TextView) findViewById(R.id.forgot_btn);
        forgot_btn.setTypeface(font, Typeface.BOLD);
        forgot_btn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent i = new Intent(Signin.this, ForgotPassword.class);
                startActivity(i);
            }
        });

        btn = (Button) findViewById(R.id.login_btn);
        btn.setTypeface(font, Typeface.BOLD);
        btn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                try {
                    // Connectivity is checked first; with no connection, only a toast is shown and
                    // no validation or request takes place.
                    boolean isConnected = new WaitForInternetCallback(Signin.this).checkConnection();
                    if (isConnected) {
                        String mEmail = email.getText().toString();
                        String mPassword = password.getText().toString();
                        if (mEmail.trim().equals("") || mPassword.trim().equals("")) {
                            showToast("Email or Password field should not empty", Toast.LENGTH_LONG);
                        } else {
                            if (validateEmailAddress(mEmail)) {
                                // beginTime is read in onPostExecute to log the round trip in
                                // whole seconds.
                                beginTime = System.currentTimeMillis();
                                // The Task ignores these parameters and reads the email and
                                // password fields itself.
                                new Task().execute(null, null, null);
                            }
                        }
                    } else {
                        showToast("No network connection, turn it on and try again", Toast.LENGTH_LONG);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    public void onSignalStrengthsChanged(SignalStrength signalStrength) {

        TelephonyManager mTelephonyManager = null;

        if (mTelephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
            String updateMsg = "cdma dBM=" + signalStrength.getCdmaDbm();
            Toast.makeText(this, "phone cdma strength : " + updateMsg, Toast.LENGTH_LONG).show();
        } else if (mTelephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
            String updateMsg = "gsm signal=" + signalStrength.getGsmSignalStrength();
            Toast.makeText(this, "phone gsm strength : " + updateMsg, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Blocks until the server replies, so it must run off the main thread. It returns the whole
     * body as text, or "" after a protocol or I/O error; the Task's caller treats "" as a failed
     * or slow network.
     */
    public String postData(String email, String password) {
        // Create a new HttpClient and Post Header
        String responseBody = "";

        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost("https://login.example/api/user/authenticate");

        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("password", password));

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
            // Shutting the connection manager down in finally releases connections on every path.
            // This makes the client unusable afterwards, so each call builds a new one.
            httpclient.getConnectionManager().shutdown();
        }
        return responseBody;
    }

    /**
     * Reads the stream line by line and appends "\n" after each line, so "a\r\nb" becomes
     * "a\nb\n". It decodes with the platform default charset. On a read error it returns whatever
     * was read before the error, and it closes the stream in every case.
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
     * commit writes synchronously, so the login flag, ids and login_src are stored before the
     * database row is inserted and before the caller moves to the next screen.
     */
    private void savePreferences(Boolean login_status, String userId, String name, String email) {

        SharedPreferences customSharedPreference = getSharedPreferences("myCustomSharedPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = customSharedPreference.edit();
        editor.putBoolean("login_status", login_status);
        editor.putString("userId", userId);
        editor.putString("username", name);
        editor.putString("email_id", email);
        editor.putString("login_src", "myjosh");
        editor.commit();
        // The general-info row takes the display name in two argument positions and the literal
        // "no data" in several others, together with today's date from Datetime.
        dbOffline.insertGeneralInfo(name, email, name, "no data", Datetime(), "no data", "no data");
    }

    public static String Datetime() {
        /**
         * current date
         */
        Calendar c = Calendar.getInstance();
        // The pattern gives a two-digit day, a month abbreviated in the default locale's language
        // and a four-digit year.
        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
        String formattedDate = df.format(c.getTime());

        return formattedDate;
    }

    public boolean validateEmailAddress(String emailAddress) {
        boolean validate = false;
        if (emailAddress == null || emailAddress.equals("")) {
            showToast(getString(R.string.email_address_should_not_empty), Toast.LENGTH_SHORT);
        } else if (emailAddress.indexOf("@") < 0) {
            showToast(getString(R.string.email_address_should_have_at_symbol), Toast.LENGTH_SHORT);
        } else if (emailAddress.indexOf(".") < 0) {
            showToast(getString(R.string.email_address_should_have_dot), Toast.LENGTH_SHORT);
        } else if (lastEmailFieldTwoCharsOrMore(emailAddress)) {

            // The ^ anchor makes find succeed only when the address begins with '.' or '@'.
            Pattern p = Pattern.compile("^\\.|^\\@");
            Matcher m = p.matcher(emailAddress);
            if (m.find()) {
                showToast(getString(R.string.email_address_dont_start_with_dot), Toast.LENGTH_SHORT);
            } else {
                p = Pattern.compile("^www\\.");
                m = p.matcher(emailAddress);
                if (m.find()) {
                    showToast(getString(R.string.email_address_dont_start_with_www), Toast.LENGTH_SHORT);
                } else {
                    p = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");
                    m = p.matcher(emailAddress);
                    if (!m.matches()) {
                        showToast(getString(R.string.email_address_not_have_valid_format), Toast.LENGTH_SHORT);
                    } else {
                        validate = true;
                    }
                }
            }
        } else {
            showToast(getString(R.string.email_address_not_have_valid_format), Toast.LENGTH_SHORT);
        }
        return validate;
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

    void showToast(String message, int length) {
        Toast.makeText(this, message, length).show();
    }

    /**
     * Back finishes the activity and still reaches super. The menu key is consumed by returning
     * true, so no menu opens.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        if (keyCode == android.view.KeyEvent.KEYCODE_MENU)
            return true;
        return super.onKeyUp(keyCode, event);
    }

    /**
     * AsyncTask runs doInBackground on a worker thread and the other callbacks on the UI thread.
     * It also makes the response field written in the background visible in onPostExecute.
     */
    private class Task extends AsyncTask<Object, Object, Object> {
        String response = "";

        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(Signin.this, "Please wait...", "Please wait...", true);
            // The dialog can be dismissed by the user, but the request keeps running and
            // onPostExecute still handles the reply.
            progressDialog.setCancelable(true);
        }

        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            progressDialog.cancel();

            endTime = System.currentTimeMillis();
            // Integer division truncates, so 2999 ms is logged as 2.
            long difference = (endTime - beginTime) / 1000;
            System.out.println("execution time : " + difference);
            System.out.println("response from josh sigin : " + response);


            // response stays "" when the background check finds no connection, when postData fails
            // or when any exception is swallowed, so all of these end in the network toast.
            if (response != null && !response.isEmpty()) {
                if (response.contains("<error>") && response.contains("</error>")) {
                    int error = response.indexOf("<error>");
                    int error_end = response.indexOf("</error>");
                    // 7 is the length of "<error>", so the text between the tags is compared with
                    // "0". Success also needs the word "success" somewhere in the body.
                    if (response.substring(error + 7, error_end).equals("0") && response.contains("success")) {
                        int start_name = response.indexOf("<displayName>");
                        int end_name = response.indexOf("</displayName>");
                        int start_email = response.indexOf("<email>");
                        int end_email = response.indexOf("</email>");
                        int start_userId = response.indexOf("<userId>");
                        int end_userId = response.indexOf("</userId>");

                        // The offsets 13, 7 and 8 are the lengths of "<displayName>", "<email>"
                        // and "<userId>".
                        String name = response.substring(start_name + 13, end_name);
                        String email = response.substring(start_email + 7, end_email);

                        String userid = response.substring(start_userId + 8, end_userId);

                        savePreferences(true, userid, name, email);
                        Intent i = new Intent(Signin.this, EditName.class);
                        startActivity(i);
                        // Finishing removes sign-in from the back stack, so Back from EditName
                        // does not return here.
                        finish();

                        showToast("Login Successful", Toast.LENGTH_LONG);

                    } else {
                        // 10 is the length of "<errorMsg>".
                        int errormsg_start = response.indexOf("<errorMsg>");
                        int errormsg_end = response.indexOf("</errorMsg>");
                        showToast("Login Failed," + response.substring(errormsg_start + 10, errormsg_end), Toast.LENGTH_LONG);
                    }
                } else {
                    // A reply without error tags is shown in the toast as it is.
                    showToast("Login Failed, " + response, Toast.LENGTH_LONG);
                }

            } else {
                showToast("Login-Up failed / Slow Network. Try Again", Toast.LENGTH_LONG);
            }
        }

        protected Object doInBackground(Object... params) {
            try {
                // Connectivity is checked again on the worker thread; if it is lost, response
                // stays "".
                boolean isConnected = new WaitForInternetCallback(Signin.this).checkConnection();
                if (isConnected) {
                    response = postData(email.getText().toString(), password.getText().toString());
                }
            } catch (Exception e) {
            }
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the logo is routed here. CLEAR_TOP closes any activities above an existing
        // WelcomePage instance instead of stacking a new one on top.
        if (v == josh_logo) {
            Intent ii = new Intent(this, WelcomePage.class);
            ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(ii);
        }

    }

    class myPhoneStateListener extends PhoneStateListener {

        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            SignalStrength = signalStrength.getGsmSignalStrength();
            // Converts the GSM value in ASU to dBm with 2 × ASU − 113, so 15 becomes −83.
            SignalStrength = (2 * SignalStrength) - 113; // -> dBm
        }
    }
}
