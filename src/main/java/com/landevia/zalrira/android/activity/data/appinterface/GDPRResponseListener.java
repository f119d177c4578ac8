/*
 * Callback interface with one method for success and one for cancel.
 */
package com.landevia.zalrira.android.activity.data.appinterface;

public interface GDPRResponseListener {

    void onSuccess();

    void onCancel();
}
