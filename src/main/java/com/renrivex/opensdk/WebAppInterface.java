/*
 * Exposes a toast and runtime permission checks to page JavaScript through methods marked with
 * JavascriptInterface. Each check reads the current permission state of mContext and returns a
 * boolean without prompting the user.
 */
package com.renrivex.opensdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

public class WebAppInterface {

    /**
     * Same values as the request codes that VideoEnabledWebChromeClient passes to
     * requestPermissions: 1 camera, 2 microphone, 3 both.
     */
    private static final int REQUEST_AUDIO_PERMISSION = 2;
    Context mContext;
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    private static final int REQUEST_BOTH_PERMISSION = 3;

    /**
     * Optional Activity, left null by the one-argument constructor.
     */
    Activity activity;

    /**
     * Instantiate the interface and set the context
     */
    WebAppInterface(Context c) {
        mContext = c;
    }
    WebAppInterface(Context c, Activity act) {
        mContext = c;
        activity = act;
    }

    /**
     * Show a toast from the web page
     */
    @JavascriptInterface
    public void showToast(String toast) {
        // When the camera permission is granted, ":: Has Camera" is appended to the message so the
        // page can see that state in the toast.
        if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)==PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(mContext, toast + ":: Has Camera", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, toast , Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public boolean checkCameraPermissionAndroid() {
        Log.i("WEBAPPDEBUG", "checkCameraPermissionAndroid...");
        return (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)==PackageManager.PERMISSION_GRANTED);
    }

    @JavascriptInterface
    public boolean checkRecordAudioPermissionAndroid() {
        Log.i("WEBAPPDEBUG", "checkRecordAudioPermissionAndroid...");
        return (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)==PackageManager.PERMISSION_GRANTED);
    }

    @JavascriptInterface
    public boolean checkLocationPermissionAndroid() {
        Log.i("WEBAPPDEBUG", "checkLocationPermissionAndroid...");
        // True only when both coarse and fine location are granted, the same test
        // onGeolocationPermissionsShowPrompt applies before allowing an origin without asking.
        return (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED);
    }

}
