/*
 * Fetches a GCM registration token for CommonUtilities.SENDER_ID on the service's worker thread
 * and reports it with a device identifier to the app server through ServerUtilities.registernew.
 * Only when the server answers true is the pair stored via CommonUtils.saveDeviceGCMRegistered.
 * Failures in either step are logged and swallowed, so nothing is stored and no retry is made
 * here.
 */
package com.landevia.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.zalrira.android.internet.WaitForInternetCallback;
import com.zalrira.android.util.CommonUtils;
import com.landevia.constants.ReadUrls;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // getToken blocks on the network, which is why it runs inside onHandleIntent on the
            // IntentService worker thread rather than the main thread.
            String token = instanceID.getToken(CommonUtilities.SENDER_ID,
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            Log.i(TAG, "GCM Registration Token received");

            sendRegistrationToServer(token);

        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
            Log.d("ExceptiononHandle--", e.getMessage());

        }

    }

    /**
     * Registers the device id with the GCM token on the app server.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {

        try {
            // Without a connection the method returns without contacting the server or saving
            // anything.
            if (new WaitForInternetCallback(RegistrationIntentService.this).checkConnection()) {
                String deviceId = ReadUrls.EMPTY;
                // Up to API 22 the identifier comes from TelephonyManager.getDeviceId; from API 23
                // on, Settings.Secure.ANDROID_ID is used.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {

                    TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    deviceId = mTelephonyMgr.getDeviceId();
                    System.out.println("DeviceId" + deviceId);
                } else {

                    deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

                }
                Log.d("deviceId : ", deviceId);
                // The result is a boxed Boolean; a null return would throw when unboxed in the if
                // below and end in the catch.
                Boolean gcmResponse = ServerUtilities.registernew(deviceId,
                        token);
                Log.d("gcmResponse : ", gcmResponse + "");
                if (gcmResponse) {
                    CommonUtils.saveDeviceGCMRegistered(this, deviceId, token);
                }
            }
        } catch (Exception e) {
            Log.d("Exception:", e.getMessage());
        }
    }
}
