/*
 * Checks the signed-in user's ad-free subscription status with a server and caches it in
 * preferences under Constants.AD_FREE. onHandleWork returns early without a Firebase user id;
 * otherwise it builds a POST whose parameters are read when Volley builds the body, and queues it
 * only if a login record exists. The response handler runs after onHandleWork has returned. It
 * opens SubscribeActivity when the stored status equals AD_FREE_STATUS_EXISTING and the new one
 * equals AD_FREE_STATUS_VALIDITY_EXPIRED.
 */
package com.services;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.db.LoginDBHelper;
import com.dto.Amd;
import com.landevia.zalrira.android.activity.data.model.Login;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.SubscribeActivity;
import com.network.VolleySingleton;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAdsFreeStatus extends JobIntentService {

   public static void enqueueWork(Context context, Intent intent) {
        // Job id 1002 is reserved for this service's work.
        enqueueWork(context, UpdateAdsFreeStatus.class, 1002, intent);
   }
    @Override
    protected void onHandleWork(Intent intent) {

        System.out.println("....jobtest1");
            String url = Amd.getInstance().getPaymentStatusUrl();
            final String fbid = Helper.getFirebaseUser(this);
        // Both a null and an empty id stop the job before any request is built or any preference
        // is changed.
        if(fbid == null || fbid.equals("")){
            return;
        }

            StringRequest strreq = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.d("ResponseService", response);

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The old status is read before it is overwritten below, so the old and
                        // new values can be compared.
                        String adfreeStatus = Helper.getStringValuefromPrefs(UpdateAdsFreeStatus.this, Constants.AD_FREE);
                        // This is a substring test on the serialised JSON, so it passes whenever
                        // the text "response" appears anywhere; optString then gives "" if there
                        // is no such key.
                        if(jsonObject.toString().contains("response")) {
                            // store the latest ad free status
                            Helper.saveStringValueInPrefs(UpdateAdsFreeStatus.this, Constants.AD_FREE, jsonObject.optString("response"));

                            if(adfreeStatus.equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)
                                    && jsonObject.optString("response").equalsIgnoreCase(Constants.AD_FREE_STATUS_VALIDITY_EXPIRED)) {
                                Intent intent = new Intent(UpdateAdsFreeStatus.this, SubscribeActivity.class);
                                // The activity is started from a service context, which has no
                                // task of its own, so FLAG_ACTIVITY_NEW_TASK is needed.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("msg", getResources().getString(R.string.subscription_expired));
                                startActivity(intent);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {

                // Errors are ignored, so a failed request leaves the previously saved status
                // unchanged.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }) {

                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<>();

                    // Volley calls getParams when it builds the request body, so the login row is
                    // read at send time; fbid comes from the enclosing method.
                    Login login = LoginDBHelper.getUserData(UpdateAdsFreeStatus.this);
                    params.put("email", login.getmEmail() == null ? "" : login.getmEmail());
                    params.put("status", "0");
                    params.put("sync", "0");
                    params.put("appname", "Current Affairs &amp; G.K.");
                    params.put("fbid", fbid);
                    return params;
                }

            };
            // When there is no login row or no Firebase id, the stored status is cleared to an
            // empty string instead of sending a request.
            if(LoginDBHelper.getCount(this)==0 || Helper.getFirebaseUser(UpdateAdsFreeStatus.this).length() == 0){
                //user has not logged in
                Helper.saveStringValueInPrefs(UpdateAdsFreeStatus.this, Constants.AD_FREE, "");
            }else {
                VolleySingleton.getInstance(this).addToRequestQueue(strreq);
            }
    }
}
