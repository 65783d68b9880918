/*
 * Reacts to a connectivity broadcast by reading the current status from NetworkUtil and showing a
 * long Toast that names it. It replays saved REST commands through RestCommands only on Wi-Fi or
 * mobile data, and only when TradeManager reports an authorized session.
 */
package com.obrevia.trademanager.broadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.TradeManager;
import com.obrevia.trademanager.helpers.NetworkUtil;
import com.obrevia.trademanager.rest.RestCommands;

/**
 * Used for re-sending failed commands to server when internet connection is appeared.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The intent's extras are never read. The status is always queried fresh from the context,
        // so any connectivity broadcast leads to the same check.
        getConnectivityStatus(context);
    }

    /**
     * Check network connection, notify user about its state and send saved commands when connected
     */
    private void getConnectivityStatus(Context context) {
        int status = NetworkUtil.getConnectivityStatus(context);
        if (status == NetworkUtil.TYPE_WIFI) {
            Toast.makeText(context, context.getText(R.string.wifi_enabled), Toast.LENGTH_LONG).show();
            sendData(context);
        } else if (status == NetworkUtil.TYPE_MOBILE) {
            Toast.makeText(context, context.getText(R.string.mobile_data_enabled), Toast.LENGTH_LONG).show();
            sendData(context);
        } else if (status == NetworkUtil.TYPE_NOT_CONNECTED) {
            Toast.makeText(context, context.getText(R.string.not_connected_to_internet), Toast.LENGTH_LONG).show();
        } else if (status == NetworkUtil.BAD_TRAFIC) {
            Toast.makeText(context, context.getText(R.string.bad_trafic), Toast.LENGTH_LONG).show();
        }
    }

    private void sendData(Context context) {
        // When the user is not authorized, the replay is skipped. A connection gained before login
        // therefore sends nothing from this receiver.
        if (TradeManager.getInstance().isAuthorized()) {
            RestCommands.sendSavedRestCommand(context);
        }
    }
}
