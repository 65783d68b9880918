/*
 * Answers connectivity by delegating to the application-wide TradeManager instance.
 */
package com.obrevia.trademanager.helpers;

import com.obrevia.trademanager.TradeManager;

public class ConnectivityManager {
    public static boolean isConnected() {
        return TradeManager.getInstance().isConnected();
    }
}
