package com.zalrira.android.internet;

import android.content.Context;

import com.landevia.zalrira.android.activity.utility.Helper;

/**
 * Tells whether the device has a network connection right now (the same check as Helper.isConnected).
 */
public class WaitForInternetCallback {

	private Context mContext;

	public WaitForInternetCallback(Context context) {
		this.mContext = context;
	}

	public boolean checkConnection() {
		return Helper.Companion.isConnected(mContext);
	}
}
