package com.landevia.gcm;

import android.util.Log;

import com.landevia.constants.ReadUrls;
import com.landevia.zalrira.android.activity.utility.ServerConnection;

import java.net.URLEncoder;

/**
 * Talks to the push server: registers a device with its GCM token (ReadUrls.PUSH_NOTIFY_REG_URL)
 * and switches its notifications on or off (ReadUrls.PUSH_NOTIFY_ALTER_URL, "id" and "flag").
 * Both are blocking GET calls: run them off the main thread.
 */
public final class ServerUtilities {

	private static final String TAG = "ServerUtilities";

	private ServerUtilities() {
	}

	/** Registers the device; true when the server answers 200. */
	public static Boolean registernew(String deviceId, String token) {
		try {
			String url = ReadUrls.PUSH_NOTIFY_REG_URL + "id=" + URLEncoder.encode(deviceId, "UTF-8")
					+ "&token=" + URLEncoder.encode(token, "UTF-8");
			return ServerConnection.openHttpConnection(url, "GET") != null;
		} catch (Exception e) {
			Log.d(TAG, "registernew: " + e.getMessage());
			return false;
		}
	}

	/** Sets the device's notification flag ("yes"/"no"); returns the server's answer, or null on failure. */
	public static String alterRegisteration(String deviceId, String flag) {
		try {
			String url = ReadUrls.PUSH_NOTIFY_ALTER_URL + "id=" + URLEncoder.encode(deviceId, "UTF-8")
					+ "&flag=" + URLEncoder.encode(flag, "UTF-8");
			return ServerConnection.openHttpConnection(url, "GET");
		} catch (Exception e) {
			Log.d(TAG, "alterRegisteration: " + e.getMessage());
			return null;
		}
	}

}
