// Stand-in for the renamed AppNexus-style ad SDK (com.renrivex.opensdk.InterstitialAdView): loads nothing, reports UNABLE_TO_FILL.
package com.renrivex.opensdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAdView extends AdView {
    private static final int REQUEST_CODE = 4;
    private String placementID;
    private String[] mcanvasPartners = new String[0];
    private final Map<String, String> mcanvasPartnersAdunits = new HashMap<>();

    public InterstitialAdView(Context context) {
        super(context);
    }

    public static void setWebContentsDebuggingEnabled() {
        WebView.setWebContentsDebuggingEnabled(true);
    }

    public Context _getInterstitialAdViewContext() {
        return getContext();
    }

    public String getPlacementID() {
        return placementID;
    }

    public void setPlacementID(String placementID) {
        this.placementID = placementID;
    }

    public void setDebugTestMode(boolean debugTestMode) {
    }

    public void setExternalUid(String externalUid) {
    }

    public void setCloseButtonDelay(int timeInSeconds) {
    }

    public void disableLocationAccessPermissionPrompt() {
    }

    public int getRequestCode() {
        return REQUEST_CODE;
    }

    /** The stand-in has no mediation-config server; only what is already stored is used. */
    public void getMcanvasMediationConfig() {
    }

    /** Reads the partners and their ad units stored for this placement (see ut.UTHttpRequestMcanvasMediationConfig). */
    public void startMcanvasMediation() {
        SharedPreferences prefs = getContext().getApplicationContext().getSharedPreferences(
                getContext().getApplicationContext().getPackageName() + ".mCanvasMediation", Context.MODE_PRIVATE);
        String key = "mCanvasMediation-" + placementID;
        mcanvasPartnersAdunits.clear();
        String partners = prefs.getString("mCanvasMediationPartners-" + placementID, "");
        if (!"yes".equals(prefs.getString(key, "NaN")) || partners.isEmpty()) {
            mcanvasPartners = new String[0];
            return;
        }
        mcanvasPartners = partners.split(",");
        for (String p : mcanvasPartners) mcanvasPartnersAdunits.put(p, prefs.getString(key + "-" + p, "NaN"));
    }

    public String[] getMcanvasPartners() {
        return mcanvasPartners;
    }

    public Map<String, String> getMcanvasPartnersAdunits() {
        return mcanvasPartnersAdunits;
    }

    /**
     * Makes no ad request: the listener, if one is set when the posted task runs, gets
     * UNABLE_TO_FILL, whereas the SDK's load asks an ad server for an ad.
     */
    public boolean startLoadAd() {
        dispatch(l -> l.onAdRequestFailed(this, ResultCode.getNewInstance(ResultCode.UNABLE_TO_FILL)));
        return true;
    }

    public boolean startLoadAd(String[] permissions, int[] grantResults) {
        return startLoadAd();
    }

    /**
     * Always false, as no ad loads here, unlike the SDK once an ad has loaded.
     */
    public boolean isAdReady() {
        return false;
    }

    /** Nothing to show: returns -1. */
    public int show() {
        return -1;
    }

    @Override
    public boolean isInterstitial() {
        return true;
    }
}
