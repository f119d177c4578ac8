/*
 * Callback reporting whether a consent request succeeded or was cancelled.
 */
package com.utils;

public interface ConsentResponseListener {

	public void onSuccess();

	public void onCancel();
}
