/*
 * Worker service that sends RestCommands and reports the outcome as local broadcasts. A live
 * command arrives as an Intent extra. A flush loads a limited list of stored commands and sends
 * them in order, with each reply's onFinish moving on to the next. A stored row is deleted only
 * after its response has parsed. The fields hold the command in progress and the queue shared
 * between the handler callbacks. A 401 reply leads to a session key request instead of a broadcast
 * or the next stored row.
 */
package com.obrevia.trademanager.rest;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.obrevia.trademanager.utilities.logSystem.Log;

import java.io.IOException;
import java.util.List;

public class RestIntentService extends IntentService {

    public static final String TAG = RestIntentService.class.getSimpleName();

    /**
     * Stored rows still to send in the current flush; index 0 is the one in progress.
     */
    private List<SavedRestCommand> savedRestCommands;
    private SavedRestCommand savedRestCommand = null;
    /**
     * Decides in onFinish between moving through the stored queue and broadcasting a result.
     */
    private boolean isSendingSavedData = false;
    private RestCommand restCommand;

    public RestIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        if (action.equalsIgnoreCase(RestCommands.SEND_REST_COMMAND_ACTION)) {
            isSendingSavedData = false;
            // No stored row belongs to a live command, so its success removes none.
            savedRestCommand = null;
            sendRestCommand(intent);
        } else if (action.equalsIgnoreCase(RestCommands.SEND_SAVED_REST_COMMAND)) {
            isSendingSavedData = true;
            savedRestCommands = SaveRestCommandModel.loadLimitedList();
            sendSavedRestCommand();
        }
    }

    private void sendRestCommand(Intent intent) {
        restCommand = (RestCommand) intent.getSerializableExtra(RestCommands.COMMAND_EXTRA);
        SendHttpRequest.postSync(restCommand, httpResponseHandler);
    }

    private void sendSavedRestCommand() {
        try {
            // An empty list ends the flush without any request or broadcast.
            if (!savedRestCommands.isEmpty()) {
                savedRestCommand = savedRestCommands.get(0);
                try {
                    restCommand = SaveRestCommandModel.buildRestCommand(savedRestCommand);
                } catch (Exception e) {
                    // A row that can't be rebuilt would stop every later batch: drop it, go on.
                    Log.e("Unable to rebuild saved rest command", e);
                    SaveRestCommandModel.remove(savedRestCommand);
                    handleNextSavedRestCommand();
                    return;
                }
                SendHttpRequest.postSync(restCommand, httpResponseHandler);
            }
        } catch (Exception e) {
            Log.e("Unable to send saved rest command", e);
        }
    }

    /**
     * Reads the root before the data node; the stored row is deleted only when both parse, so a
     * parsing failure leaves the row for the next flush.
     */
    private void handleIncomingData(int statusCode, JsonNode rootNode, JsonNode dataNode) {
        try {
            restCommand.setStatusCode(statusCode);
            restCommand.parseRootNode(this, rootNode);
            restCommand.parseDataNode(this, dataNode);
            if (savedRestCommand != null) {
                SaveRestCommandModel.remove(savedRestCommand);
            }
        } catch (IOException e) {
            Log.e("Server response parsing error", e);
            // The IOException becomes an error with code 1000, which goes through the same save
            // rule in onServerError as a server failure.
            restCommand.onServerError(1000, e.getMessage());
        }
    }

    private void handleNextSavedRestCommand() {
        try {
            // Drops the row just handled from the in-memory list, not from storage, then sends the
            // next one; the chain stops once the list is empty.
            savedRestCommands.remove(0);
            sendSavedRestCommand();
        } catch (IndexOutOfBoundsException indOOB) {
            Log.d("SavedRestCommands list is empty", indOOB);
        } catch (NullPointerException nPointer) {
            Log.e("SavedRestCommands list doesn't exist", nPointer);
        }
    }

    private ResponseHandler httpResponseHandler = new ResponseHandler() {

        @Override
        public void onStart() {
            sendStartNotification();
        }

        @Override
        public void onRetry(int retries) {
            super.onRetry(retries);
        }

        @Override
        public void onSuccess(int statusCode, JsonNode rootNode, JsonNode dataNode) {
            handleIncomingData(statusCode, rootNode, dataNode);
        }

        @Override
        public void onFailure(int statusCode, String message) {
            // Records the status and message on the command; onServerError may also store it for a
            // later resend.
            restCommand.onServerError(statusCode, message);
        }

        @Override
        public void onFinish() {
            // A 401 takes priority: a fresh session key is requested, and neither a broadcast nor
            // the next stored command follows in this branch.
            if (restCommand.getStatusCode() == 401) {
                getSessionKey();
            } else {
                // During a flush no per-command broadcast is sent. Only live commands report a
                // result, and any status other than 200 counts as an error.
                if (isSendingSavedData) {
                    handleNextSavedRestCommand();
                } else if (restCommand.getStatusCode() != 200) {
                    sendErrorNotification();
                } else {
                    sendSucceedNotification();
                }
            }
        }
    };

    private void sendStartNotification() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(restCommand.getStartIntent());
    }

    private void sendSucceedNotification() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(restCommand.getSuccessIntent());
    }

    private void sendErrorNotification() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(restCommand.getErrorIntent());
    }

    private void getSessionKey() {
        RestCommands.getSessionKey(this);
    }

}
