package com.utils;

import com.landevia.zalrira.android.fragment.AdMobDisclamer;

/**
 * Callback pair for a request: a result code with its AdMobDisclamer, or a cancellation.
 */
public abstract class URLResponce {

    /**
     * Called when a response is received.
     */
    public abstract void onReceived(String code, AdMobDisclamer adMobDisclamer);

    /**
     * Called when the request is cancelled.
     */
    public abstract void onCancel();

}
