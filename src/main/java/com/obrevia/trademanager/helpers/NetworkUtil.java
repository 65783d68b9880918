/*
 * Maps the state of the active network to one of four int codes, checked in order: no active
 * network, a network that is present but not connected, then Wi-Fi versus any other connected
 * type.
 */
package com.obrevia.trademanager.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connection state for NetworkChangeReceiver. BAD_TRAFIC is a network that is present but not
 * connected.
 */
public class NetworkUtil {
    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int BAD_TRAFIC = 3;

    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null) {
            return TYPE_NOT_CONNECTED;
        }
        if (!activeNetwork.isConnected()) {
            return BAD_TRAFIC;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as TYPE_MOBILE.
        return activeNetwork.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }
}
