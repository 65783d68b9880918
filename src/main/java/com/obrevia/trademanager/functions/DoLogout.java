/*
 * exitApp broadcasts a logging-out progress message and marks TradeManager as logged out and
 * unauthorised. It then clears the route id, restarts the AMQP service, asks services to stop and
 * flushes any saved REST commands. Last, it sends the logout command with the given TimeLog.
 * resetPinCode clears the stored REST URL data, broadcasts a reset stop, then runs exitApp.
 */
package com.obrevia.trademanager.functions;

import android.content.Context;
import android.content.Intent;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.TradeManager;
import com.obrevia.trademanager.amqp.AmqpConnectionService;
import com.obrevia.trademanager.data.TimeLog;
import com.obrevia.trademanager.models.UserModel;
import com.obrevia.trademanager.rest.RestCommands;
import com.obrevia.trademanager.rest.SaveRestCommandModel;
import com.obrevia.trademanager.sharedPreferences.RestUrlProvider;

public class DoLogout {

    public static void exitApp(Context context, TimeLog logOut) {

        context.sendBroadcast(new Intent("obrevia.WIS.RUN_PROGRESS.BROADCAST")
                .putExtra("start_or_stop", true)
                .putExtra("progress_message", context.getString(R.string.logging_out)));

        // A null log, as resetPinCode passes, becomes an empty TimeLog.
        if (logOut == null)
            logOut = new TimeLog();

        TradeManager.getInstance().setLogoutDone(true);
        TradeManager.getInstance().setAuthorizedStatus(false);

        // -1 leaves the user with no route assigned.
        UserModel.getUser().setRouteId(-1);

        AmqpConnectionService.restart(context);

        context.sendBroadcast(new Intent("obrevia.WIS.STOP_SERVICES.BROADCAST").putExtra("IsReset", false));

        // Saved commands are sent before the logout command.
        if (!SaveRestCommandModel.loadLimitedList().isEmpty()) {
            RestCommands.sendSavedRestCommand(context);
        }

        RestCommands.setLogout(context, logOut);
    }

    public static void resetPinCode(Context context) {
        RestUrlProvider.clearData(context);
        RestUrlProvider.saveRestUrl(context, "");

        // With exitApp's own stop broadcast, a reset sends STOP_SERVICES twice: first with IsReset
        // true, then false.
        context.sendBroadcast(new Intent("obrevia.WIS.STOP_SERVICES.BROADCAST").putExtra("IsReset", true));

        DoLogout.exitApp(context, null);
    }
}
