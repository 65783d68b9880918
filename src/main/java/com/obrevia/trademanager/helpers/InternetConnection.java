/*
 * Reports whether the device has a connected active network, asking the platform connectivity
 * service through the application-wide TradeManager instance.
 */
package com.obrevia.trademanager.helpers;

import android.content.Context;

import com.obrevia.trademanager.TradeManager;

public class InternetConnection {

    public static boolean isConnected() {
        android.net.ConnectivityManager connMgr = (android.net.ConnectivityManager) TradeManager.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the first test yields false before isConnected is called.
        return connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isConnected();
    }

}
