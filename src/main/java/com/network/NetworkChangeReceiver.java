/*
 * Tracks connectivity as a readable string. Each broadcast received looks up the active network
 * through ConnectivityManager and stores the resulting text in a static field that other code can
 * read. The inner NetworkUtil maps the active network's type to one of three int codes and then to
 * a message.
 */
package com.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.utils.Constants;

public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * These are this class's own codes, returned by getConnectivityStatus in place of
     * ConnectivityManager's type values.
     */
    public static int TYPE_WIFI = 1;
    public static int TYPE_MOBILE = 2;
    public static int TYPE_NOT_CONNECTED = 0;
    /**
     * Written only by onReceive, so it stays empty until the first broadcast arrives.
     */
    public static String networkStatus = Constants.EMPTY;

    @Override
    public void onReceive(Context context, Intent intent) {
        // NetworkUtil is an inner class, so it is created through this receiver instance.
        networkStatus = new NetworkUtil().getConnectivityStatusString(context);
    }

    private static final NetworkChangeReceiver ourInstance = new NetworkChangeReceiver();

    public static NetworkChangeReceiver getInstance() {
        return ourInstance;
    }


    /**
     * Check for Internet connection
     */
    public class NetworkUtil {

        public int getConnectivityStatus(Context context) {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // No active network, or a type other than Wi-Fi or mobile such as Ethernet, gives
            // TYPE_NOT_CONNECTED.
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (null != activeNetwork) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                    return TYPE_WIFI;

                if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                    return TYPE_MOBILE;
            }
            return TYPE_NOT_CONNECTED;
        }

        public String getConnectivityStatusString(Context context) {
            int conn = getConnectivityStatus(context);
            // Each of the three codes getConnectivityStatus returns matches one of the branches
            // below.
            String status = null;
            if (conn == TYPE_WIFI) {
                status = "Wifi enabled";
            } else if (conn == TYPE_MOBILE) {
                status = "Mobile data enabled";
            } else if (conn == TYPE_NOT_CONNECTED) {
                status = "Not connected to Internet";
            }
            return status;
        }
    }
}
