/*
 * Base class for a server call: subclasses name the endpoint, parse the response, and say whether
 * the call may be kept for a later resend. Request fields and file paths collect in two string
 * maps; these become the HTTP parameters, and SavedRestCommand stores them when the command is
 * saved. The class also records the last status code and error text. It builds the local broadcast
 * intents that report start, success or error, each using the request name as its action. The
 * whole object is Serializable so it can travel as an Intent extra.
 */
package com.obrevia.trademanager.rest;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.loopj.android.http.RequestParams;
import com.obrevia.trademanager.config.PropertiesManager;
import com.obrevia.trademanager.sharedPreferences.RestUrlProvider;
import com.obrevia.trademanager.utilities.logSystem.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class RestCommand implements Serializable {

    public static final String TIMESTAMP_KEY = "timeStamp";
    public static final String SESSION_KEY = "sessionKey";
    public static final String DATA_KEY = "data";
    public static final String CHECKSUM_KEY = "checksum";

    public static final String SAVED_COMMAND_ID_EXTRA = "SAVED_COMMAND_ID_EXTRA";
    public static final String STATUS_EXTRA = "STATUS_EXTRA";
    public static final String ERROR_CODE_EXTRA = "ERROR_CODE_EXTRA";
    public static final String ERROR_MESSAGE_EXTRA = "ERROR_MESSAGE_EXTRA";

    public static final int REST_SUCCESS_STATUS = 0;
    public static final int REST_ERROR_STATUS = 1;
    public static final int REST_SEND_STARTED_STATUS = 2;

    public static final boolean AVAILABLE = true;
    public static final boolean NOT_AVAILABLE = false;

    /**
     * True for a command rebuilt from storage, so a new failure does not store it a second time.
     */
    protected boolean isAlreadySaved = false;

    private int statusCode;
    /**
     * Row id returned by the save in onServerError; it stays 0 if the command was never saved
     * there.
     */
    private int savedCommandId;
    private String errorMessage;

    private HashMap<String, String> requestData = new HashMap<>();
    private HashMap<String, String> filesRequestData = new HashMap<>();

    public RestCommand() {

    }

    /**
     * Reuses the stored maps as they are, so a rebuilt command sends the same fields and files as
     * the one that was saved.
     */
    public RestCommand(SavedRestCommand savedCommand) {
        requestData = savedCommand.getRequestData();
        filesRequestData = savedCommand.getFilesRequestData();
        isAlreadySaved = true;
    }

    public abstract String getRequestName();

    public abstract void parseDataNode(Context context, JsonNode dataNode) throws IOException;

    public void parseRootNode(Context context, JsonNode rootNode) throws IOException {

    }

    public abstract boolean isAvailableForOfflineMode();

    protected void addRequestData(String key, String value) {
        requestData.put(key, value);
    }

    protected void addRequestData(String key, String[] value) {
        // Each element gets an indexed key: key "ids" with {"7","9"} stores "ids[0]"="7" and
        // "ids[1]"="9". An empty array adds nothing.
        for (int index = 0; index < value.length; index++) {
            requestData.put(createKey(key, index), value[index]);
        }
    }

    private String createKey(String key, int index) {
        return key + '[' + String.valueOf(index) + ']';
    }

    protected void addRequestData(String key, int value) {
        requestData.put(key, String.valueOf(value));
    }

    protected void addRequestData(String key, boolean value) {
        requestData.put(key, String.valueOf(value));
    }

    protected String getRequestDataByKey(String key) {
        return requestData.get(key);
    }

    protected void addFile(String key, String path) {
        filesRequestData.put(key, path);
    }

    protected String getFilePath(String key) {
        return filesRequestData.get(key);
    }

    public HashMap<String, String> getRequestData() {
        return requestData;
    }

    public HashMap<String, String> getFilesRequestData() {
        return filesRequestData;
    }

    /**
     * Records the code and message for the error intent. It then stores the command for a later
     * resend only if the command is offline-capable, was not loaded from storage, and the code is
     * not 407.
     */
    public void onServerError(int errorCode, String errorMessage) {
        setStatusCode(errorCode);
        setErrorMessage(errorMessage);
        if (isAvailableForOfflineMode() && !isAlreadySaved && errorCode != 407) {
            savedCommandId = SaveRestCommandModel.save(this);
        }
    }

    public RequestParams getRequestParams() {
        // Plain fields come from requestData; each file path is then added as a File part under
        // its key.
        final RequestParams requestParams = new RequestParams(requestData);
        for (Map.Entry<String, String> entry : filesRequestData.entrySet()) {
            try {
                requestParams.put(entry.getKey(), new File(entry.getValue()));
            } catch (FileNotFoundException e) {
                // A file missing on disk is logged and left out, and the request is still built
                // without that part.
                Log.e("File doesn't exist");
            }
        }
        return requestParams;
    }

    public String getUrl() {
        return RestUrlProvider.getRestUrl() +
                PropertiesManager.getInstance().getRestServerPath() +
                PropertiesManager.getInstance().getAppName() +
                "/" + getRequestName();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Intent getStartIntent() {
        // The request name doubles as the broadcast action, so listeners filter by endpoint and
        // read STATUS_EXTRA to tell start, success and error apart.
        Intent i = new Intent(getRequestName());
        i.putExtra(STATUS_EXTRA, REST_SEND_STARTED_STATUS);
        return i;
    }

    public Intent getSuccessIntent() {
        Intent i = new Intent(getRequestName());
        i.putExtra(STATUS_EXTRA, REST_SUCCESS_STATUS);
        return i;
    }

    public Intent getErrorIntent() {
        Intent i = new Intent(getRequestName());
        i.putExtra(STATUS_EXTRA, REST_ERROR_STATUS);
        i.putExtra(ERROR_CODE_EXTRA, statusCode);
        i.putExtra(ERROR_MESSAGE_EXTRA, errorMessage);
        // Lets a receiver find the stored copy of a failed command; it is 0 when nothing was
        // saved.
        i.putExtra(SAVED_COMMAND_ID_EXTRA, savedCommandId);
        return i;
    }
}
