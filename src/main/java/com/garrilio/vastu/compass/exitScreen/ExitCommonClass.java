/*
 * Checks whether the device has a usable network connection and keeps the last answer in the
 * static is_online flag. The constructor stores a context in a static field shared by all
 * instances.
 */
package com.garrilio.vastu.compass.exitScreen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ExitCommonClass {
    public static boolean is_online;

    private static Context mContext;

    public ExitCommonClass(Context context) {
        mContext = context;
    }

    public static boolean isOnline(Context co) {
        ConnectivityManager cm = (ConnectivityManager) co.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // The network must be present, connected or connecting, available and connected, so a
        // connection that is still only connecting gives false.
        if (ni != null && ni.isConnectedOrConnecting() && (cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected())) {
            is_online = true;
            return true;
        } else {
            is_online = false;
            return false;
        }
    }
}
