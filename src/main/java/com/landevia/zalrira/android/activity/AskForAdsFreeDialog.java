/*
 * Offers a paid ad-free subscription and handles the sign-in and payment steps that follow.
 * Pressing pay sends a guest to LoginActivity with request 1234. A signed-in user goes to Payment
 * instead, unless the AD_FREE preference already shows a subscription. When login returns, the
 * server status is fetched and stored in AD_FREE before deciding whether to pay. When a payment
 * result comes back under request 100, a "success" status triggers another server post and then
 * PaymentStatusActivity with the transaction details. Any other status opens that screen as a
 * failure. Closing the dialog records the current time under ASK_ADS_FREE_TIME.
 */
package com.landevia.zalrira.android.activity;

import com.landevia.zalrira.android.activity.ui.activity.LoginActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.db.LoginDBHelper;
import com.dto.Amd;
import com.landevia.zalrira.android.activity.data.model.Login;
import com.network.VolleySingleton;
import com.landevia.zalrira.android.activity.payu.Payment;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AskForAdsFreeDialog extends AppCompatActivity {

    /**
     * Set in onCreate and shown or hidden by the asynchronous server callbacks while a status
     * request is pending.
     */
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_for_ads_free_dialog);
        Helper.sendScreenNameToGAWithContentType(this, "Ad Free Version_", "");
        TextView mPayButton = (TextView) findViewById(R.id.okbtn);
        ImageView mCloseButton = (ImageView) findViewById(R.id.crossBtn);
        TextView mDisclaimerBtn = (TextView) findViewById(R.id.disclaimerBtn);
        TextView mRsTxt = (TextView) findViewById(R.id.text2);

        // Only a LANG_VALUE of "english" (any case) gets the English text; every other value gets
        // the Hindi text, both using ADS_FREE_AMOUNT.
        if (Constants.LANG_VALUE.equalsIgnoreCase("english")) {
            mRsTxt.setText("Rs. " + Constants.ADS_FREE_AMOUNT + "  for 3 months");
        } else
            mRsTxt.setText(" 3 महीने के लिए केवल Rs. " + Constants.ADS_FREE_AMOUNT);

        final TextView mDiscTxt = (TextView) findViewById(R.id.disclaimerTxt);
        mDiscTxt.setText(getResources().getString(R.string.disclaimer_text));

        mDisclaimerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the disclaimer text between visible and gone.
                if (mDiscTxt.getVisibility() == View.VISIBLE)
                    mDiscTxt.setVisibility(View.GONE);
                else mDiscTxt.setVisibility(View.VISIBLE);
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        mPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check whether user is registered user or guest user
                int check = LoginDBHelper.getCount(AskForAdsFreeDialog.this);
                // A count of zero rows in the login database marks a guest, who must log in first;
                // the result comes back as request 1234.
                if (check == 0) {
                    Intent loginAct = new Intent(AskForAdsFreeDialog.this, LoginActivity.class);
                    startActivityForResult(loginAct, 1234);
                } else {
                    // If user is existing user then open payment gateway
                    String status = Helper.getStringValuefromPrefs(AskForAdsFreeDialog.this, Constants.AD_FREE);
                    // A stored status equal to the existing-subscriber constant (ignoring case)
                    // ends the screen with a toast instead of starting payment.
                    if (status.equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                        Toast.makeText(AskForAdsFreeDialog.this, R.string.ads_free_already_subscribed, Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Helper.sendEventNameToGA(AskForAdsFreeDialog.this, "Ad Free Version ", "Pay Now ", "Rs. " + Constants.ADS_FREE_AMOUNT, "");
                        // onActivityResult treats request code 100 as a payment result.
                        new Payment().init(AskForAdsFreeDialog.this);
                    }
                }
            }
        });
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without paying stores the dismissal time in milliseconds before
                // finishing.
                Helper.setLongValueinPrefs(AskForAdsFreeDialog.this, Constants.ASK_ADS_FREE_TIME, System.currentTimeMillis());
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After login, check user on server and open payment gateway if not subscribed
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            // Runs only after a successful login; any exception while showing the bar is logged
            // and ignored.
            try {
                progressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // check user on server
            String checkUserUrl = Amd.getInstance().getPaymentStatusUrl();


            // Posts the form fields from getParams to the payment status URL and lets the server's
            // answer decide whether payment is needed.
            StringRequest backRequest = new StringRequest(Request.Method.POST, checkUserUrl,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {

                            Log.d("Response", response);

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // The server's "response" field becomes the AD_FREE preference; if
                                // the field is absent, optString stores "" and the user is treated
                                // as not subscribed, so payment opens.
                                Helper.saveStringValueInPrefs(AskForAdsFreeDialog.this,
                                        Constants.AD_FREE,
                                        jsonObject.optString("response"));

                                try {
                                    progressBar.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                //open pay from current activity if user is subscribe then don't open
                                String status = Helper.getStringValuefromPrefs(AskForAdsFreeDialog.this, Constants.AD_FREE);
                                // Reads back the value just saved, so the decision follows the
                                // server rather than the earlier local status.
                                if (!status.equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                                    new Payment().init(AskForAdsFreeDialog.this);
                                } else {
                                    //User is already subscribed
                                    Toast.makeText(AskForAdsFreeDialog.this.getApplicationContext(), R.string.ads_free_already_subscribed, Toast.LENGTH_LONG).show();
                                    finish();
                                }

                            } catch (JSONException e) {
                                // A reply that is not JSON is only logged; hiding the bar and the
                                // payment decision after the parse are skipped.
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error hides the bar and opens no payment.
                    System.out.println("Error.Response" + error.getMessage());
                    try {
                        progressBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }) {

                @Override
                protected Map<String, String> getParams() {

                    // Email falls back to "" when null; status and sync are always "0", and the
                    // app name is sent with the literal "&amp;".
                    Map<String, String> map = new HashMap<String, String>();
                    Login user = LoginDBHelper.getUserData(AskForAdsFreeDialog.this);

                    map.put("email", user.getmEmail() == null ? "" : user.getmEmail());
                    map.put("status", "0");
                    map.put("sync", "0");
                    map.put("fbid", Helper.getFirebaseUser(AskForAdsFreeDialog.this));
                    map.put("appname", "Current Affairs &amp; G.K.");

                    return map;
                }
            };
            // The request is queued only when a login row exists and the Firebase user id is
            // non-empty.
            if (LoginDBHelper.getCount(this)!=0 && Helper.getFirebaseUser(this).length()!=0) {
                VolleySingleton.getInstance(this).addToRequestQueue(backRequest);
            }
        }



        // Null data means the payment screen returned nothing, which is reported as a cancelled
        // transaction.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                String payu_response = "";
                // The "merchant_hash" extra takes precedence; "payu_response" is read only when it
                // is absent.
                if (data.getStringExtra("merchant_hash") != null) {
                    payu_response = data.getStringExtra("merchant_hash");
                } else {
                    payu_response = data.getStringExtra("payu_response");
                }

                try {
                    JSONObject jsonObject = new JSONObject(payu_response);
                    // getString throws JSONException when "status" is missing, and the exception
                    // is caught below; only the exact, case-sensitive "success" counts as paid.
                    if (jsonObject.getString("status").equals("success")) {

                        // check user on server
                        try {
                            progressBar.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String checkUserUrl = Amd.getInstance().getPaymentStatusUrl();


                        StringRequest backRequest = new StringRequest(Request.Method.POST, checkUserUrl,
                                new Response.Listener<String>() {

                                    @Override
                                    public void onResponse(String response) {

                                        Log.d("Response", response);
                                        // These read the payment result captured from the
                                        // enclosing scope, before the local variable below reuses
                                        // the name for the server reply.
                                        final String txnID = jsonObject.optString("txnid");
                                        final String amount = jsonObject.optString("amount");

                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            // Saves the server's subscription status before
                                            // showing the receipt, so later ad checks see the new
                                            // state.
                                            Helper.saveStringValueInPrefs(AskForAdsFreeDialog.this,
                                                    Constants.AD_FREE,
                                                    jsonObject.optString("response"));


                                            // The success receipt carries the payment's txnid and
                                            // amount, with availability fixed at "3".
                                            Intent intent = new Intent(AskForAdsFreeDialog.this, PaymentStatusActivity.class);
                                            intent.putExtra("status", "success");
                                            intent.putExtra("transaction_id", txnID);
                                            intent.putExtra("availability", "3");
                                            intent.putExtra("amount", amount);
                                            startActivity(intent);

                                            try {
                                                progressBar.setVisibility(View.GONE);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            finish();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {

                                // A server error still opens the status screen, marked as failed,
                                // with the shared TRANSACTION_ID and a fixed amount of "30".
                                Intent i = new Intent(AskForAdsFreeDialog.this, PaymentStatusActivity.class);
                                i.putExtra("status", "fail");
                                i.putExtra("transaction_id", Constants.TRANSACTION_ID);
                                i.putExtra("availability", "3");
                                i.putExtra("amount", "30");
                                startActivity(i);

                                try {
                                    progressBar.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                finish();

                            }
                        }) {

                            @Override
                            protected Map<String, String> getParams() {

                                Map<String, String> map = new HashMap<String, String>();
                                Login user = LoginDBHelper.getUserData(AskForAdsFreeDialog.this);

                                map.put("email", user.getmEmail() == null ? "" : user.getmEmail());
                                map.put("status", "0");
                                map.put("sync", "0");
                                map.put("fbid", Helper.getFirebaseUser(AskForAdsFreeDialog.this));
                                map.put("appname", "Current Affairs &amp; G.K.");

                                return map;
                            }
                        };
                        // Only a non-empty Firebase user id is required here; unlike the login
                        // path, the login row count is not checked.
                        if (Helper.getFirebaseUser(this).length()!=0) {
                            VolleySingleton.getInstance(this).addToRequestQueue(backRequest);
                        }
                    } else {
                        // Any status other than "success" goes straight to the failure screen
                        // without contacting the server.
                        Intent i = new Intent(this, PaymentStatusActivity.class);

                        i.putExtra("status", "fail");
                        i.putExtra("transaction_id", Constants.TRANSACTION_ID);
                        i.putExtra("availability", "3");
                        i.putExtra("amount", "30");
                        startActivity(i);
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Transaction cancelled", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * On API 23 and later this returns ANDROID_ID, otherwise the telephony device id; a
     * SecurityException leaves the result as "".
     */
    public String getDeviceUniqueID() {
        String deviceid = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                deviceid = Settings.Secure.getString(
                        getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
                deviceid = telephonyManager.getDeviceId();
            }

        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return deviceid;
    }
}
