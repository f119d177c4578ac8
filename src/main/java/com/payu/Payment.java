/*
 * Runs the paid ad-free purchase flow as three chained network steps. init posts the user's
 * identity to the payment-status URL and stores the returned status in preferences; if the user is
 * not already subscribed, it calls navigateToBaseActivity, which fills the PayU payment parameters
 * and passes them to generateHashFromServer. That method posts the same fields to the hash URL,
 * collects the returned hashes and hands everything to launchSdkUI, which opens the PayU checkout
 * activity for a result. The mContext, model and amount fields are set only by init, so every
 * later step relies on init having run first.
 */
package com.payu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.db.LoginDBHelper;
import com.dto.Amd;
import com.dto.Login;
import com.landevia.zalrira.android.activity.R;
import com.network.VolleySingleton;
import com.payu.india.Extras.PayUSdkDetails;
import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuHashes;
import com.payu.india.Payu.Payu;
import com.payu.payuui.Activity.PayUBaseActivity;
import com.utils.Constants;
import com.utils.Helper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Payment {

    /**
     * Hosting activity; it shows the dialogs, gives the request queue its context and receives the
     * checkout result.
     */
    Activity mContext;
    /**
     * Stored user record read in init; its name, email and mobile number feed the payment and hash
     * requests.
     */
    Login model;
    /**
     * Price copied from Constants.ADS_FREE_AMOUNT; the same string goes into both the payment
     * parameters and the hash request.
     */
    String amount;

    /**
     * Entry point; it must be called with a live activity before any other method of this class.
     */
    public void init(Activity mContext) {
        this.mContext = mContext;
        model = LoginDBHelper.getUserData(mContext);
        amount = Constants.ADS_FREE_AMOUNT;

        // One dialog per call; every path below, including the case where the request is never
        // queued, dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Loading..");
        progressDialog.show();

        String url = Amd.getInstance().getPaymentStatusUrl();
        Helper.log("url = " + url);

        StringRequest requestAction = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString yields an empty string when "response" is absent, so the stored
                    // value then differs from the existing-subscription status and checkout still
                    // starts.
                    Helper.saveStringValueInPrefs(mContext, Constants.AD_FREE, jsonObject.optString("response"));

                    // Wrapped so that an exception from dismiss, for example when the activity's
                    // window is already gone, cannot stop the branch below from running.
                    try {
                        progressDialog.dismiss();
                    }catch(Exception e){e.printStackTrace();}

                    // Reads the value back from preferences rather than from the JSON, so the
                    // decision matches what was just saved; any status other than the
                    // existing-subscription one leads to checkout.
                    if (!Helper.getStringValuefromPrefs(mContext, Constants.AD_FREE)
                            .equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                        navigateToBaseActivity();
                    } else {
                        Toast.makeText(mContext.getApplicationContext(), R.string.ads_free_already_subscribed, Toast.LENGTH_LONG).show();
                        // Sets the shared static REFRESH_HOME flag instead of starting checkout.
                        Constants.REFRESH_HOME = true;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    try {
                        progressDialog.dismiss();
                    }catch(Exception ex){ex.printStackTrace();}
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Helper.log("Error.Response " + error.getMessage());
                try {
                    progressDialog.dismiss();
                }catch(Exception e){e.printStackTrace();}
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                Login model = LoginDBHelper.getUserData(mContext);

                // A null email is sent as an empty string so the map never holds null.
                params.put("email", model.getmEmail() == null ? "" : model.getmEmail());
                params.put("status", "0");
                params.put("sync", "0");
                params.put("fbid", Helper.getFirebaseUser(mContext));
                params.put("appname", "Current Affairs &amp; G.K.");

                Log.e("AdFree", Amd.getInstance().getPaymentStatusUrl()+ "\t"+model.getmEmail()+  "\tCurrent Affairs &amp; G.K.\t"+Helper.getFirebaseUser(mContext));

                return params;
            }
        };

        // The request is queued only when a login row exists and a non-empty Firebase user id is
        // stored; otherwise the dialog is closed and nothing else happens.
        if (LoginDBHelper.getCount(mContext) != 0 && Helper.getFirebaseUser(mContext).length() != 0) {
            VolleySingleton.getInstance(mContext).addToRequestQueue(requestAction);
        } else {
            try {
                progressDialog.dismiss();
            }catch(Exception e){e.printStackTrace();}
        }

    }

    /**
     * Builds the checkout parameters from the stored user and amount, then hands off to the hash
     * request; no checkout screen opens until that request succeeds.
     */
    public void navigateToBaseActivity() {

        PayUSdkDetails payUSdkDetails = new PayUSdkDetails();
        Payu payu = Payu.setInstance(mContext);

        PaymentParams mPaymentParams = new PaymentParams();

        mPaymentParams.setFirstName(model.getUserName()); //compulsory
        mPaymentParams.setKey(Constants.PAY_U_MERCHANT_KEY); //compulsory
        mPaymentParams.setAmount(amount);             //compulsory
        mPaymentParams.setProductInfo("product_info");  //compulsory
        mPaymentParams.setEmail(model.getmEmail());     //compulsory
        // The transaction id is the current time in milliseconds as a decimal string, kept in a
        // static so it stays readable after this method returns; two calls in the same millisecond
        // would get the same id.
        Constants.TRANSACTION_ID = "" + System.currentTimeMillis();
        mPaymentParams.setTxnId(Constants.TRANSACTION_ID);   //compulsory
        mPaymentParams.setSurl(Amd.getInstance().getPaymentSUrl());                       //compulsory
        mPaymentParams.setFurl(Amd.getInstance().getPaymentFUrl());                       //compulsory
        mPaymentParams.setUdf1("udf1");
        mPaymentParams.setUdf2("udf2");
        mPaymentParams.setUdf3("udf3");
        mPaymentParams.setUdf4("udf4");
        mPaymentParams.setUdf5("udf5");
        /**
         * These are used for store card feature. If you are not using it then user_credentials = "default"
         * user_credentials takes of the form like user_credentials = "merchant_key : user_id"
         * here merchant_key = your merchant key,
         * user_id = unique id related to user like, email, phone number, etc.*/

        mPaymentParams.setUserCredentials("default");

        PayuConfig mPayuConfig = new PayuConfig();
        mPayuConfig.setEnvironment(0);

        /**
         * Hash should always be generated from your server side.
         * */


        generateHashFromServer(mPaymentParams, mPayuConfig);
    }
    /**
     * Posts the payment fields to the hash URL and, on a parseable reply, launches checkout with
     * the returned hashes; a failed request or malformed reply only closes the dialog.
     */
    public void generateHashFromServer(final PaymentParams mPaymentParams, final PayuConfig payuConfig) {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        String url = Amd.getInstance().getPaymentHashUrl();
        StringRequest requestAction = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                PayuHashes payuHashes = new PayuHashes();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Walks every key in the reply and copies the recognised hash names into
                    // PayuHashes; unrecognised keys are skipped, and absent ones leave the
                    // matching hash unset.
                    Iterator iterator = jsonObject.keys();

                    while (iterator.hasNext()) {
                        // For example, the reply {"payment_hash":"a","other":"b"} sets only the
                        // payment hash and ignores "other".
                        String key = (String) iterator.next();
                        switch (key) {
                            case "payment_hash":
                                payuHashes.setPaymentHash(jsonObject.getString(key));
                                break;
                            case "vas_for_mobile_sdk_hash":
                                payuHashes.setVasForMobileSdkHash(jsonObject.getString(key));
                                break;
                            case "payment_related_details_for_mobile_sdk_hash":
                                payuHashes.setPaymentRelatedDetailsForMobileSdkHash(jsonObject.getString(key));
                                break;
                            case "delete_user_card_hash":
                                payuHashes.setDeleteCardHash(jsonObject.getString(key));
                                break;
                            case "get_user_cards_hash":
                                payuHashes.setStoredCardsHash(jsonObject.getString(key));
                                break;
                            case "edit_user_card_hash":
                                payuHashes.setEditCardHash(jsonObject.getString(key));
                                break;
                            case "save_user_card_hash":
                                payuHashes.setSaveCardHash(jsonObject.getString(key));
                                break;
                            case "check_offer_status_hash":
                                payuHashes.setCheckOfferStatusHash(jsonObject.getString(key));
                                break;
                            default:
                                break;
                        }
                    }

                    // Checkout is launched only after the whole reply has been read, so a
                    // JSONException partway through prevents the launch.
                    progressDialog.dismiss();
                    launchSdkUI(payuHashes, mPaymentParams,payuConfig);
                } catch (JSONException e) {
                    e.printStackTrace();
                    try {
                        progressDialog.dismiss();
                    }catch(Exception ex){ex.printStackTrace();}
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    progressDialog.dismiss();
                }catch(Exception e){e.printStackTrace();}
                Log.d("Error.Response", String.valueOf(error.getMessage()));

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                // A null first name or email becomes an empty string; navigateToBaseActivity sets
                // product info and txnid before this runs.
                params.put("firstname", mPaymentParams.getFirstName() == null ? "" : mPaymentParams.getFirstName());
                params.put("email", mPaymentParams.getEmail() == null ? "" : mPaymentParams.getEmail());
                params.put("productinfo", mPaymentParams.getProductInfo());
                // Uses the amount field, which navigateToBaseActivity also put on mPaymentParams,
                // so both carry the same value.
                params.put("amount", amount);
                params.put("txnid", mPaymentParams.getTxnId());
                // When no mobile number is stored, a fixed digit string is sent instead.
                params.put("mobileno", (model.getMobile()==null)? "11111" : model.getMobile() );
                params.put("fbid", Helper.getFirebaseUser(mContext));
                params.put("appname", "Current Affairs &amp; G.K.");

                params.put("days_valid", "90");

                return params;
            }
        };

        VolleySingleton.getInstance(mContext).addToRequestQueue(requestAction);

    }

    /**
     * On API 23 and later this returns the Settings.Secure ANDROID_ID; below that it asks
     * TelephonyManager for the device id, which needs the READ_PHONE_STATE permission.
     */
    public String getDeviceUniqueID() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    /**
     * Packs the config, parameters, hashes and a salt string into the intent and starts
     * PayUBaseActivity; its result comes back to the hosting activity's onActivityResult with
     * request code 100.
     */
    public void launchSdkUI(final PayuHashes payuHashes, final PaymentParams mPaymentParams,final PayuConfig payuConfig) {

        Intent intent = new Intent(mContext, PayUBaseActivity.class);
        intent.putExtra("payuConfig", payuConfig);
        intent.putExtra("payment_params", mPaymentParams);
        intent.putExtra("payu_hashes", payuHashes);
        intent.putExtra("salt", "YOUR_MERCHANT_SALT");

        mContext.startActivityForResult(intent, 100);
    }
}
