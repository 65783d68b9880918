/*
 * Pulls messages as an authorized command. When the response holds at least one message, it stores
 * them, starts the sound service with the new-message action and sends a broadcast. Both of those
 * happen only after the save.
 */
package com.obrevia.trademanager.rest.commands;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.obrevia.trademanager.data.Message;
import com.obrevia.trademanager.models.MessagesModel;
import com.obrevia.trademanager.rest.AuthorizedRestCommand;
import com.obrevia.trademanager.services.PlaySoundIntentService;
import com.obrevia.trademanager.utilities.JsonUtils;

import java.io.IOException;
import java.util.List;

public class GetMessages extends AuthorizedRestCommand {

    public static final String MESSAGES_KEY = "Messages";

    public static final String REQUEST_NAME = "GetMessages";

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
            List<Message> listData = JsonUtils.getListData(data.path(MESSAGES_KEY), Message.class);
            // An empty list skips all three steps: saving, the sound and the broadcast.
            if (!listData.isEmpty()) {
                MessagesModel.save(listData);
                playSongAndRefreshList(context);
            }
    }

    private void playSongAndRefreshList(Context context) {
        playNewMessageReceivedMessage(context);
        // The sound service is started before this broadcast is sent. A receiver has to register
        // this exact action string to get it.
        context.sendBroadcast(new Intent("obrevia.WIS.MESSAGE.BROADCAST"));
    }

    private void playNewMessageReceivedMessage(Context context) {
        context.startService(new Intent(context, PlaySoundIntentService.class).setAction("playNewMessageReceived"));
    }

    @Override
    public String getRequestName() {
        return REQUEST_NAME;
    }

    @Override
    public boolean isAvailableForOfflineMode() {
        return false;
    }
}
