// Stand-in for the Taboola Android SDK (com.taboola.android.listeners.TBLClassicListener).
package com.taboola.android.listeners;

public abstract class TBLClassicListener {
    public void onAdReceiveSuccess() {
    }

    public void onAdReceiveFail(String error) {
    }
}
