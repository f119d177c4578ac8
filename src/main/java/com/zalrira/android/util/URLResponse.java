/*
 * Callback type that receives a fetched JSON string as text.
 */
package com.zalrira.android.util;

public abstract class URLResponse {
	public abstract void onReceived(String jsonData);
}
