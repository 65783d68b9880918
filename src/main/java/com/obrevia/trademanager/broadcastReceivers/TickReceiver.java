/*
 * On each tick broadcast, records the last operation time and stops the scheduler service once
 * logout is done. It then either replays saved REST commands and fetches task data when the
 * session key is active, or requests a new session key.
 */
package com.obrevia.trademanager.broadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obrevia.trademanager.TradeManager;
import com.obrevia.trademanager.models.SessionkeyModel;
import com.obrevia.trademanager.models.TimeCorrectionModel;
import com.obrevia.trademanager.rest.RestCommands;
import com.obrevia.trademanager.services.SchedulerService;

public class TickReceiver extends BroadcastReceiver {
    private static final String TAG = TickReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        TimeCorrectionModel.saveLastOperationTime(context);

        Log.d(TAG, "TickReceiver THROWN");

        if (TradeManager.getInstance().isLogoutDone()) {
             // Execution continues after the stop. The session-key branch below still runs on this
             // tick, so one more send or key request can follow a logout.
             SchedulerService.stop(context);
        }

        if (SessionkeyModel.isActive(context)) {
            RestCommands.sendSavedRestCommand(context);
            RestCommands.getTaskDataIfNeeded(context);
        } else {
            RestCommands.getSessionKey(context);
        }
    }
}
