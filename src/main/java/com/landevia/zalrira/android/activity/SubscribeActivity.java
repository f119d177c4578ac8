/*
 * Shows an offer to remove ads for a paid period and runs the purchase flow. The pay button first
 * requires a stored login, then checks the saved ad-free status, and only then starts a Payment.
 * Two results come back through onActivityResult. Request 1234 returns from LoginActivity and
 * re-checks the status on the server before paying. Request 100 is read as a payment result, which
 * on success is confirmed with the same server POST and then shown in PaymentStatusActivity.
 * Closing or postponing stores the current time under Constants.ASK_ADS_FREE_TIME and clears the
 * static Constants.REFRESH_HOME_ADS flag.
 */
package com.landevia.zalrira.android.activity;

import com.landevia.zalrira.android.activity.ui.activity.LoginActivity;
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

public class SubscribeActivity extends AppCompatActivity {
    /**
     * Kept as a field because the Volley callbacks in onActivityResult show and hide it long after
     * onCreate has returned.
     */
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        Helper.sendScreenNameToGAWithContentType(this, "Ad Free Version_", "");

        TextView okButton = findViewById(R.id.okbtn);
        ImageView closeButton = findViewById(R.id.crossBtn);
        TextView laterButton = findViewById(R.id.laterBtn);
        TextView annoyedWithPopupText = findViewById(R.id.text1);
        TextView text2 = findViewById(R.id.text2);
        // The price line is built from Constants.ADS_FREE_AMOUNT; any LANG_VALUE other than
        // "english" (case ignored) gets the Hindi wording.
        if (Constants.LANG_VALUE.equalsIgnoreCase("english"))
            text2.setText("Rs. " + Constants.ADS_FREE_AMOUNT + "  for 3 months");
        else
            text2.setText(" 3 महीने के लिए केवल Rs. " + Constants.ADS_FREE_AMOUNT);
        // A caller may supply its own headline in the "msg" extra; without that extra, or without
        // an intent, the default annoyed_with_ads string is used.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("msg") != null)
                annoyedWithPopupText.setText(getIntent().getStringExtra("msg"));
            else annoyedWithPopupText.setText(getResources().getString(R.string.annoyed_with_ads));
        } else annoyedWithPopupText.setText(getResources().getString(R.string.annoyed_with_ads));

        /*-------------for disclaimer text------------*/
        TextView disclaimerButton = findViewById(R.id.disclaimerBtn);
        // Declared final so the anonymous click listener below can capture it.
        final TextView disclaimerText = findViewById(R.id.disclaimerTxt);
        disclaimerText.setText(getResources().getString(R.string.disclaimer_text));
        disclaimerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the disclaimer between shown and gone, so it starts hidden or
                // shown according to the layout and alternates from there.
                if (disclaimerText.getVisibility() == View.VISIBLE)
                    disclaimerText.setVisibility(View.GONE);
                else disclaimerText.setVisibility(View.VISIBLE);
            }
        });
        /*--------------------------------------------*/

        progressBar = findViewById(R.id.progressBar);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no stored login rows the user is sent to log in first; the result returns
                // with code 1234, where the ad-free status is re-checked on the server before any
                // payment starts.
                if (LoginDBHelper.getCount(SubscribeActivity.this) == 0) {
                    Intent intent1 = new Intent(SubscribeActivity.this, LoginActivity.class);
                    startActivityForResult(intent1, 1234);
                } else {
                    // A saved status equal to AD_FREE_STATUS_EXISTING means the user already
                    // subscribed, so the screen closes instead of starting a second payment.
                    if (Helper.getStringValuefromPrefs(SubscribeActivity.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                        Toast.makeText(getApplicationContext(), R.string.ads_free_already_subscribed, Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Helper.sendEventNameToGA(SubscribeActivity.this, "Ad Free Version ", "Pay Now ", "Rs. " + Constants.ADS_FREE_AMOUNT, "");
                        Payment payment = new Payment();
                        payment.init(SubscribeActivity.this);
                    }

                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close and Later both record the dismissal time and clear REFRESH_HOME_ADS before
                // finishing; Later differs only in also sending an analytics event.
                Helper.setLongValueinPrefs(SubscribeActivity.this, Constants.ASK_ADS_FREE_TIME, System.currentTimeMillis());
                Constants.REFRESH_HOME_ADS = false;
                finish();
            }
        });
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.sendEventNameToGA(SubscribeActivity.this, "Ad Free Version ", "Remind Me Later ", "Rs. " + Constants.ADS_FREE_AMOUNT, "");
                Helper.setLongValueinPrefs(SubscribeActivity.this, Constants.ASK_ADS_FREE_TIME, System.currentTimeMillis());
                Constants.REFRESH_HOME_ADS = false;
                finish();
            }
        });

    }

    /**
     * Handles two request codes in sequence, 1234 for the return from login and 100 for a payment
     * result, then always passes the call on to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

        /*
        login -> ads free
         */
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            // Each progress bar change is wrapped in try/catch, so a failure there is only logged
            // and does not stop the request that follows.
            try {
                progressBar.setVisibility(View.VISIBLE);
            } catch (Exception E) {
                E.printStackTrace();
            }
            // POSTs the logged-in email, fixed "status" and "sync" values of "0", the Firebase
            // user id and the app name. The server's "response" field becomes the locally saved
            // ad-free status.
            String url = Amd.getInstance().getPaymentStatusUrl();
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(response);
                                // optString returns an empty string when "response" is absent, so
                                // a reply without that field saves an empty status and leads to
                                // the payment path below.
                                Helper.saveStringValueInPrefs(SubscribeActivity.this, Constants.AD_FREE, jsonObject.optString("response"));
                                try {
                                    progressBar.setVisibility(View.GONE);
                                } catch (Exception E) {
                                    E.printStackTrace();
                                }

                                // Reads the value just saved. If it is "existing", the screen
                                // closes with a notice; any other value starts a new Payment.
                                if (Helper.getStringValuefromPrefs(SubscribeActivity.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                                    Toast.makeText(getApplicationContext(), R.string.ads_free_already_subscribed, Toast.LENGTH_LONG).show();
                                    finish();
                                } else {
                                    Payment payment = new Payment();
                                    payment.init(SubscribeActivity.this);
                                }

                            } catch (JSONException e) {
                                // A body that is not valid JSON is only logged. Nothing is saved,
                                // and neither payment nor finish runs.
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network error the bar is hidden and the user stays on this
                            // screen with the saved status unchanged.
                            Log.d("Error.Response", String.valueOf(error.getMessage()));
                            try {
                                progressBar.setVisibility(View.GONE);
                            } catch (Exception E) {
                                E.printStackTrace();
                            }

                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();

                    // Volley calls getParams when it builds the POST body, so the email and
                    // Firebase id are read at send time, not when the request is created.
                    Login loginDto = LoginDBHelper.getUserData(SubscribeActivity.this);
                    String email = (loginDto.getmEmail() == null ? "" : loginDto.getmEmail());
                    params.put("email", email);
                    params.put("status", "0");
                    params.put("sync", "0");
                    params.put("fbid", Helper.getFirebaseUser(SubscribeActivity.this));
                    params.put("appname", "Current Affairs &amp; G.K.");
                    return params;
                }
            };
            // The request is queued only when a login row exists and the Firebase user id is
            // non-empty; otherwise nothing is sent.
            if (LoginDBHelper.getCount(this) != 0)
                if (Helper.getFirebaseUser(this).length() != 0) {
                    VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
                }
        }

        /*
        Payment -> its response
         */
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // A null result intent is treated as a cancelled transaction and only shows a toast.
            if (data != null) {
                String payuResponse = "";
                // When merchant_hash is present it replaces payu_response as the JSON that gets
                // parsed.
                payuResponse = data.getStringExtra("payu_response");
                if (data.getStringExtra("merchant_hash") != null)
                    payuResponse = data.getStringExtra("merchant_hash");

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(payuResponse);

                    // Only a "status" of "success" leads to the server confirmation; any other
                    // value goes straight to PaymentStatusActivity as a failure. A missing
                    // "status" key throws JSONException, which is caught below.
                    if (jsonObject.getString("status").equals("success")) {
                        try {
                            progressBar.setVisibility(View.VISIBLE);
                        } catch (Exception E) {
                            E.printStackTrace();
                        }
                        String url = Amd.getInstance().getPaymentStatusUrl();
                        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                                url,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        Log.d("Response", response);
                                        JSONObject jsonObject1;
                                        Intent intent;
                                        try {


                                            jsonObject1 = new JSONObject(response);
                                            // The transaction id and amount come from the payment
                                            // JSON captured from the enclosing scope; the server
                                            // reply only supplies the new ad-free status.
                                            String transactionId = jsonObject.optString("txnid");
                                            String amount = jsonObject.optString("amount");
                                            Helper.saveStringValueInPrefs(SubscribeActivity.this, Constants.AD_FREE, jsonObject1.optString("response"));

                                            // The status screen is started before this activity
                                            // finishes, so the user lands on it once this screen
                                            // is gone.
                                            intent = new Intent(SubscribeActivity.this, PaymentStatusActivity.class);
                                            intent.putExtra("status", "success");
                                            intent.putExtra("transaction_id", transactionId);
                                            intent.putExtra("availability", "3");
                                            intent.putExtra("amount", amount);
                                            startActivity(intent);
                                            try {
                                                progressBar.setVisibility(View.GONE);
                                            } catch (Exception E) {
                                                E.printStackTrace();
                                            }
                                            finish();


                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // A failed confirmation still reports "fail" to the status
                                        // screen, using Constants.TRANSACTION_ID instead of the id
                                        // from the payment JSON.
                                        Intent intent = new Intent(SubscribeActivity.this, PaymentStatusActivity.class);
                                        intent.putExtra("status", "fail");
                                        intent.putExtra("transaction_id", Constants.TRANSACTION_ID);
                                        intent.putExtra("availability", "3");
                                        intent.putExtra("amount", "30");
                                        startActivity(intent);
                                        try {
                                            progressBar.setVisibility(View.VISIBLE);
                                        } catch (Exception E) {
                                            E.printStackTrace();
                                        }
                                        finish();
                                    }
                                }
                        ) {
                            @Override
                            protected Map<String, String> getParams() {
                                Map<String, String> params = new HashMap<>();
                                // Builds the same parameters as the login-branch request, again
                                // read at send time.
                                Login loginDto = LoginDBHelper.getUserData(SubscribeActivity.this);
                                String email = (loginDto.getmEmail() == null ? "" : loginDto.getmEmail());
                                params.put("email", email);
                                params.put("status", "0");
                                params.put("sync", "0");
                                params.put("fbid", Helper.getFirebaseUser(SubscribeActivity.this));
                                params.put("appname", "Current Affairs &amp; G.K.");
                                return params;
                            }
                        };

                        // This request is queued only when the Firebase user id is non-empty;
                        // there is no login-count check on this path.
                        if (Helper.getFirebaseUser(this).length() != 0) {
                            VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
                        }
                    } else {
                        Intent intent = new Intent(SubscribeActivity.this, PaymentStatusActivity.class);
                        intent.putExtra("status", "fail");
                        intent.putExtra("transaction_id", Constants.TRANSACTION_ID);
                        intent.putExtra("availability", "3");
                        intent.putExtra("amount", "30");
                        startActivity(intent);
                        finish();

                    }
                } catch (JSONException e) {
                    // JSON errors and any other exception thrown while handling the payment result
                    // are only logged, and the user stays on this screen.
                    e.printStackTrace();
                } catch (Exception E) {
                    E.printStackTrace();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Transaction cancelled", Toast.LENGTH_LONG).show();
            }

        }
        // The superclass is called after both branches, so fragments receive the result only after
        // this activity has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On API 23 and above this returns Settings.Secure.ANDROID_ID. Below that it returns the
     * telephony device id, which requires the phone-state permission.
     */
    public String getDeviceUniqueID() {
        String android_id;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            android_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager telephonyManager =
                    (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            android_id = telephonyManager.getDeviceId();
        }

        return android_id;
    }

}
