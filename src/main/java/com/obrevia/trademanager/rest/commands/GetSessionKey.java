/*
 * Sends the login request with an extra AuthOnly flag set to true. On the response it only stores
 * the new session key and broadcasts to TickReceiver, skipping all of Auth's user and AMQP
 * updates.
 */
package com.obrevia.trademanager.rest.commands;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.obrevia.trademanager.broadcastReceivers.TickReceiver;
import com.obrevia.trademanager.models.SessionkeyModel;

import java.io.IOException;

public class GetSessionKey extends Auth {
    public static final String AUTH_ONLY_KEY = "AuthOnly";
    public GetSessionKey() {
        super();
        addRequestData(AUTH_ONLY_KEY, true);
    }

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        // The response must carry the session key field, because get returns null for a missing
        // key.
        SessionkeyModel.save(context, data.get(SESSION_KEY).asText());
        context.sendBroadcast(new Intent(context, TickReceiver.class));
    }

    /**
     * Overrides Auth's true, so this command is not available in offline mode.
     */
    @Override
    public boolean isAvailableForOfflineMode() {
        return false;
    }
}
