package com.zalteza.zapr.mediation.dfp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.zalteza.zapr.bannersdk.ZaprBannerAd;
import com.zalteza.zapr.bannersdk.ZaprBannerAdEventListener;
import com.zalteza.zapr.basesdk.Log;
import com.zalteza.zapr.basesdk.model.UserInfo;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This {@link CustomEventBanner} adapter implements functionality needed by an app to load banner
 * ads. This adapter allows app to mediate Zapr banner ads through DFP and display
 * the returned ad in the app.
 */

public class BannerAdapter implements CustomEventBanner {

    private static final String TAG = BannerAdapter.class.getSimpleName();


    private static final String JSON_KEY_AD_UNIT_ID = "adUnitId";
    private static final String JSON_KEY_AD_SERVER_URL = "adServerUrl";
    private static final String JSON_KEY_LOG_LEVEL = "logLevel";
    private static final String JSON_KEY_RUNTIME_PERMISSION_REQUEST = "permissionRequest";
    private static final String JSON_KEY_USE_IN_APP_BROWSER = "useInAppBrowser";
    private static final String JSON_KEY_USE_PERSIST_INSTANCE = "persistInstance";
    /**
     * Banner event listener field
     */
    private CustomEventBannerListener mBannerListener = null;

    /**
     * Zapr Banner ad instance that is used to send ad request and display ad
     */
    private ZaprBannerAd mZaprBannerAd;

    /**
     * persist instance flag received in the server parameters
     */
    private String persistInstanceStr = null;

    @Override
    public void onDestroy() {
        // The Zapr ad is kept only when the persist flag equals "true" ignoring case and
        // surrounding spaces. A missing or empty flag, or any other value such as "false",
        // destroys it.
        if(TextUtils.isEmpty(persistInstanceStr)
                || !TextUtils.equals(persistInstanceStr.trim().toLowerCase(), "true")) {
            if (mZaprBannerAd != null) {
                // Calling onDestroy of the Zapr banner ad object.
                mZaprBannerAd.destroy();
                mZaprBannerAd = null;
            }
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    /**
     * Request Zapr Banner Ad
     *
     * @param context
     * @param bannerListener
     * @param data
     * @param adSize
     * @param mediationAdRequest
     * @param customEventExtra   With respect to this mediation, this parameter plays no significant
     *                           role.
     */
    @Override
    public void requestBannerAd(Context context,
                                CustomEventBannerListener bannerListener,
                                String data,
                                AdSize adSize,
                                MediationAdRequest mediationAdRequest,
                                Bundle customEventExtra) {

        String adUnitId = null;
        String adServerUrl = null;
        String strPermissionRequest = null;
        String strUseInAppBrowser = null;
        Log.LOG_LEVEL logLevel =  Log.LOG_LEVEL.none;

        // ad_listener needs handling before AdUnitId validation because if adUnitId
        // validation fails, it is analogus to failure of ad loading.
        mBannerListener = bannerListener;

        if (!TextUtils.isEmpty(data)) {
            try {
                // parsing server parameter string in json object
                JSONObject obj = new JSONObject(data);
                // optString without a default returns "" for a missing key, so a missing ad unit
                // id fails the isEmpty check further down.
                adUnitId = obj.optString(JSON_KEY_AD_UNIT_ID);
                // With a null default, a missing key leaves adServerUrl null and setAdServerUrl is
                // skipped. A key that is present but empty is still passed on.
                adServerUrl = obj.optString(JSON_KEY_AD_SERVER_URL, null);
                strPermissionRequest = obj.optString(
                        JSON_KEY_RUNTIME_PERMISSION_REQUEST);
                strUseInAppBrowser = obj.optString(JSON_KEY_USE_IN_APP_BROWSER);
                // A missing logLevel becomes "none". valueOf needs the exact enum name, case
                // included, and throws IllegalArgumentException for anything else.
                String strLogLevel = obj.optString(JSON_KEY_LOG_LEVEL, "none");
                // This is read before the log level is parsed, so an unknown log level still
                // leaves the persist flag and the other fields set. The catch then keeps logLevel
                // at none, and the request goes ahead if adUnitId was read.
                persistInstanceStr = obj.optString(JSON_KEY_USE_PERSIST_INSTANCE);
                if(!TextUtils.isEmpty(strLogLevel)) {
                    logLevel = Log.LOG_LEVEL.valueOf(strLogLevel);
                }

            } catch (JSONException | IllegalArgumentException | NullPointerException e) {
                // Adapter has received string from dfp, but somehow could not parse it.
                Log.e(TAG, "Error while parsing serverParameter string received from dfp. " +
                        "ServerParameter string received: " + data);
            }
        } else {
            // Adapter has received null string from dfp. Can't process request further.
            if (mBannerListener != null) {
                // informing ad failure
                mBannerListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
            }
            return;
        }

        // Can not process further, at this point we dont have required parameters,
        // especially ad unit id
        if (TextUtils.isEmpty(adUnitId)) {
            // informing ad failure
            if (mBannerListener != null) {
                mBannerListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
            }
            return;
        }

        // creating zapr banner view
        mZaprBannerAd = new ZaprBannerAd(context);

        // Set the global log level
        Log.setLogLevel(logLevel);

        // Permission requests stay enabled unless the value is "false", ignoring case and spaces.
        // A missing or unrecognised value means enabled.
        if(!TextUtils.isEmpty(strPermissionRequest)
                && TextUtils.equals(strPermissionRequest.trim().toLowerCase(), "false")) {
            mZaprBannerAd.setRequestForPermissionsEnabled(false);
        } else {
            mZaprBannerAd.setRequestForPermissionsEnabled(true);
        }

        // Follows the same rule as the permission flag: only "false" turns the in-app browser off.
        if(!TextUtils.isEmpty(strUseInAppBrowser)
                && TextUtils.equals(strUseInAppBrowser.trim().toLowerCase(), "false")) {
            mZaprBannerAd.setUseInAppBrowser(false);
        } else {
            // By default, zaprbannerad uses in application browser to serve landing page
            mZaprBannerAd.setUseInAppBrowser(true);
        }
        // Setting the instance fields to corresponding elements of Zapr Banner Ad
        // that is constructed.
        mZaprBannerAd.setAdUnitId(adUnitId);
        if (adServerUrl != null) {
            mZaprBannerAd.setAdServerUrl(adServerUrl);
        }

        // The listener is attached before loadAd, so the load result reaches DFP through
        // mBannerListener.
        mZaprBannerAd.setBannerAdEventListener(mZaprBannerEventListener);

        // A flag to know if to load test ads
        boolean isInTestMode = mediationAdRequest.isTesting();
        mZaprBannerAd.setTestModeEnabled(isInTestMode);
        // setting zapr specific user information.
        UserInfo userInfo = new UserInfo();

        // Zapr specific user information
        if (mediationAdRequest.getBirthday() != null) {
            // Only the year is passed on. A birthday of 15 June 1990 gives yob 1990. Calendar uses
            // the device's default time zone.
            Date date = mediationAdRequest.getBirthday();
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int year = cal.get(Calendar.YEAR);
            userInfo.setYob(year);
        }

        // generic user information
        switch (mediationAdRequest.getGender()) {
            // Any other gender value, including unknown, leaves gender unset on UserInfo.
            case AdRequest.GENDER_MALE:
                userInfo.setGender("M");
                break;
            case AdRequest.GENDER_FEMALE:
                userInfo.setGender("F");
                break;
        }

        mZaprBannerAd.setUserInfo(userInfo);
        mZaprBannerAd.loadAd();
    }

    /**
     * Zapr Banner ad listener
     */
    private ZaprBannerAdEventListener mZaprBannerEventListener = new ZaprBannerAdEventListener() {
        /**
         * Methods allows publishers to know when sdk is ready to show ad.
         */
        @Override
        public void onBannerAdLoaded() {
            // Layout params are applied and the view is handed over only while a DFP listener is
            // set. Without one, the loaded ad is never attached.
            if (mBannerListener != null) {
                // set view width to MATCH_PARENT , view height to WRAP_CONTENT
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // assigning params to Zapr Banner View
                mZaprBannerAd.setLayoutParams(params);
                // informing listeners ad has received.
                mBannerListener.onAdLoaded(mZaprBannerAd);
            }
        }

        /**
         * this method is to notify the user about banner ad clicked and user is directed to
         * landing page
         */
        @Override
        public void onBannerAdClicked() {
            if (mBannerListener != null) {
                mBannerListener.onAdClicked();
            }
        }

        /**
         * Zapr sdk defines its error codes for various error scenarios that are generated. This
         * adapter class needs to convert these Zapr specific error codes into DFP error codes.
         *
         * @param errorCode represent Zapr sdk specific code for error happened.
         * @param errorMsg  represents corresponding description what has went wrong.
         */
        @Override
        public void onFailedToLoadBannerAd(int errorCode, String errorMsg) {
            if (mBannerListener != null) {
                // Mapping: 1001 means no fill, 1002 and 1003 mean network error, and 1004 and 1009
                // mean invalid request. Every other code, listed or not, is reported as internal
                // error.
                switch (errorCode) {
                    case 1001:
                        mBannerListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                        break;
                    case 1002:
                    case 1003:
                        mBannerListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                        break;
                    case 1004:
                    case 1009:
                        mBannerListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                        break;

                    case 1005:
                    case 1006:
                    case 1007:
                    case 1011:
                        mBannerListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
                        break;
                    default:
                        mBannerListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
                        break;
                }
            }
        }

    };
}
