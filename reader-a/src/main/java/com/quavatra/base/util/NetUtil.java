/*
 * Asks the system connectivity service, through the application context, about the active network.
 */
package com.quavatra.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quavatra.base.AppContext;

/**
 * Whether the device has a network connection.
 */
public class NetUtil {
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // There is no active network info when no default network exists, and connected means data
        // can pass right now.
        return info != null && info.isConnected();
    }
}
