/*
 * Bridges an InterstitialAdView to a UnityInterstitialAdCallback. The constructor creates the view
 * at once, so the setters can configure it before any load. unityStartLoadAdWithListener moves to
 * the UI thread and calls startLoadAd, which installs an AdListener and then requests the ad. The
 * listener forwards loaded, failed, expanded, collapsed, clicked and impression events to the
 * callback, each on its own new thread, while its other methods do nothing.
 */
package com.renrivex.opensdk;

import android.app.Activity;

import com.renrivex.opensdk.utils.Clog;

public class InterstitialAdViewUnity {
    private Activity activity;
    private InterstitialAdView interstitialAdView;
    private UnityInterstitialAdCallback callback;
    /**
     * Prefix added to every log message so this class's lines can be told apart under the shared
     * base tag.
     */
    private static String selfClassTag = "(In InterstitialAdViewUnity.java) : ";

    /**
     * The callback may be null; each forwarding thread checks for null before calling it, so a
     * null callback only silences events.
     */
    public InterstitialAdViewUnity(final Activity activity, UnityInterstitialAdCallback callback) {
        this.activity = activity;
        this.callback = callback;
        interstitialAdView = new InterstitialAdView(activity);
    }

    /**
     * runOnUiThread runs the Runnable at once when the caller is already on the UI thread, and
     * otherwise posts it to that thread's queue.
     */
    public void unityStartLoadAdWithListener() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startLoadAd();
            }
        });
    }

    /**
     * The listener is set before the request so that events from this load reach it; each call
     * installs a new listener in place of the last.
     */
    public void startLoadAd() {
        interstitialAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(NativeAdResponse response) {

            }

            @Override
            public void onAdLoaded(AdView nativeAd) {

                Clog.iDebug(Clog.baseLogTag, selfClassTag +" onAdLoaded called by AdListener in java...");

                // A fresh thread per event keeps the callback off the thread that delivered the
                // event, so separate events can reach the callback in either order.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The callback field is read when the thread runs; if it is null, the
                        // event is only logged.
                        if (callback != null) {
                            Clog.iDebug(Clog.baseLogTag, selfClassTag +" callback.onInterstitialAdLoaded called by AdListener in java...");
                            callback.onInterstitialAdLoaded();
                        }
                    }
                }).start();
            }

            @Override
            public void onLazyAdLoaded(AdView nativeAd) {

            }

            @Override
            public void onAdRequestFailed(AdView nativeAd, ResultCode code) {
                Clog.iDebug(Clog.baseLogTag, selfClassTag +" onAdRequestFailed called by AdListener in java...");

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            Clog.iDebug(Clog.baseLogTag, selfClassTag +" callback.onInterstitialAdRequestFailed called by AdListener in java...");
                            // The ResultCode is split into its code and message, so the callback
                            // receives two plain values rather than the ResultCode object.
                            callback.onInterstitialAdRequestFailed(code.getCode(), code.getMessage());
                        }
                    }
                }).start();
            }

            @Override
            public void onAdExpanded(AdView nativeAd) {

                Clog.iDebug(Clog.baseLogTag, selfClassTag +" onAdExpanded called by AdListener in java...");

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            Clog.iDebug(Clog.baseLogTag, selfClassTag +" callback.onInterstitialAdExpanded called by AdListener in java...");
                            callback.onInterstitialAdExpanded();
                        }
                    }
                }).start();
            }

            @Override
            public void onAdCollapsed(AdView nativeAd) {

                Clog.iDebug(Clog.baseLogTag, selfClassTag +" onAdCollapsed called by AdListener in java...");

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            Clog.iDebug(Clog.baseLogTag, selfClassTag +" callback.onInterstitialAdCollapsed called by AdListener in java...");
                            callback.onInterstitialAdCollapsed();
                        }
                    }
                }).start();
            }

            @Override
            public void onAdClicked(AdView nativeAd) {

                Clog.iDebug(Clog.baseLogTag, selfClassTag +" onAdClicked called by AdListener in java...");

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            Clog.iDebug(Clog.baseLogTag, selfClassTag +" callback.onInterstitialAdClicked called by AdListener in java...");
                            callback.onInterstitialAdClicked();
                        }
                    }
                }).start();
            }

            @Override
            public void onAdClicked(AdView nativeAd, String clickUrl) {

            }

            @Override
            public void onAdImpression(AdView nativeAd) {

                Clog.iDebug(Clog.baseLogTag, selfClassTag +" onAdImpression called by AdListener in java...");

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            Clog.iDebug(Clog.baseLogTag, selfClassTag +" callback.onInterstitialAdImpression called by AdListener in java...");
                            callback.onInterstitialAdImpression();
                        }
                    }
                }).start();
            }
        });

        //Request the ad
        interstitialAdView.startLoadAd();
    }

    public void setPlacementID(String placementID) {
        interstitialAdView.setPlacementID(placementID);
    }

    public void setDebugTestMode(boolean debugTestMode) {
        interstitialAdView.setDebugTestMode(debugTestMode);
    }

    public void setExternalUid(String externalUid) {
        interstitialAdView.setExternalUid(externalUid);
    }

    /**
     * The delay is passed through unchanged and is in seconds.
     */
    public void setCloseButtonDelay(int timeInSeconds) {
        interstitialAdView.setCloseButtonDelay(timeInSeconds);
    }

    public void disableLocationAccessPermissionPrompt() {
        interstitialAdView.disableLocationAccessPermissionPrompt();
    }

    /**
     * This delegates to a static method, so it does not touch this wrapper's own view instance.
     */
    public void setWebContentsDebuggingEnabled() {
        InterstitialAdView.setWebContentsDebuggingEnabled();
    }

    public boolean isAdReady() {
        return interstitialAdView.isAdReady();
    }

    /**
     * The int result comes straight from InterstitialAdView.show and is not checked here.
     */
    public int show() {
        return interstitialAdView.show();
    }
}
