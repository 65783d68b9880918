/*
 * Receives the repeating alarm set by GetMessageService and asks RestCommands to fetch messages
 * with the receiving context. When TradeManager reports no authorization it first stops
 * GetMessageService; the fetch call follows in either case.
 */
package com.obrevia.trademanager.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obrevia.trademanager.TradeManager;
import com.obrevia.trademanager.rest.RestCommands;

public class GetMessage extends BroadcastReceiver {

    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if (!TradeManager.getInstance().isAuthorized()) {
            context.stopService(new Intent(context, GetMessageService.class));
            GetMessageService.stop(context);
        }
        getMessages();
    }

    private void getMessages() {
        RestCommands.getMessages(context);
    }
}
