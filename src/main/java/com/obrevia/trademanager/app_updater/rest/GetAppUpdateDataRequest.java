/*
 * Posts the device's pin, IMEI number and package name to the update endpoint and broadcasts the
 * outcome under its own action. One ResponseHandler turns the library callbacks into STARTED,
 * SUCCESS or FAILED, and FINISHED broadcasts. On success the response's details node is mapped to
 * ApkUpdateDetails and sent as the payload.
 */
package com.obrevia.trademanager.app_updater.rest;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.obrevia.trademanager.app_updater.ApkUpdateDetails;
import com.obrevia.trademanager.rest.ResponseHandler;
import com.obrevia.trademanager.utilities.JsonUtils;

import java.io.IOException;
import java.io.Serializable;

public class GetAppUpdateDataRequest extends BaseRequest {

    public static final String BROADCAST_ACTION = "com.obrevia.trademanager.app_updater.rest.GetAppUpdateDataRequest";

    private static final String REQUEST_NAME = "http://updates.example/rest/rest/getapp";
    private static final String PIN_CODE = "pin";
    private static final String IMEI_NUMBER = "imeiNumber";
    private static final String PACKAGE_NAME = "packageName";

    /**
     * Twenty seconds in milliseconds, applied to the client before each send.
     */
    public static final int DEFAULT_TIMEOUT = 20 * 1000;

    private Context context;
    private AsyncHttpClient asyncHttpClient;

    /**
     * Created together with the request object, so every send on the same instance reports through
     * these callbacks under the same action.
     */
    private ResponseHandler responseHandler = new ResponseHandler() {

        @Override
        public void onStart() {
            super.onStart();
            sendBroadcast(STATUS_STARTED, null, context);
        }

        @Override
        public void onSuccess(int statusCode, JsonNode jsonResponse, JsonNode jsonDetails) {
            RequestData data = new RequestData();
            try {
                // The details node is serialized back to JSON text and parsed into
                // ApkUpdateDetails. If parsing fails, the request is reported as FAILED with error
                // code 0 and the parser's message, so a reply that reached onSuccess can still end
                // as a failure.
                data.apkUpdateDetails = JsonUtils.readJson(jsonDetails.toString(), ApkUpdateDetails.class);
                sendBroadcast(STATUS_SUCCESS, data, context);
            } catch (IOException e) {
                data.errorCode = 0;
                data.errorMessage = e.getMessage();
                sendBroadcast(STATUS_FAILED, data, context);
            }
        }

        @Override
        public void onFailure(final int errorCode, final String errorMessage) {
            RequestData data = new RequestData();
            data.errorCode = errorCode;
            data.errorMessage = errorMessage;
            sendBroadcast(STATUS_FAILED, data, context);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            sendBroadcast(STATUS_FINISHED, null, context);
        }
    };

    public GetAppUpdateDataRequest(Context context) {
        this.context = context;
        asyncHttpClient = new AsyncHttpClient();
    }


    @Override
    public String getBroadcastAction() {
        return BROADCAST_ACTION;
    }

    /**
     * Payload of SUCCESS and FAILED broadcasts: apkUpdateDetails is set only on success, and the
     * error fields only on failure.
     */
    public class RequestData implements Serializable {
        public int errorCode;
        public String errorMessage;
        public ApkUpdateDetails apkUpdateDetails;
    }

    /*
    Send request to get app update data with pin code, imei number and package name params.
    Sending of a request will be through to the POST method
     */
    public void send(String pinCode, String imeiNumber, String packageName) {
        // The endpoint receives the values under the parameter names pin, imeiNumber and
        // packageName, each passed through unchanged.
        RequestParams params = new RequestParams();
        params.add(GetAppUpdateDataRequest.PIN_CODE, pinCode);
        params.add(GetAppUpdateDataRequest.IMEI_NUMBER, imeiNumber);
        params.add(GetAppUpdateDataRequest.PACKAGE_NAME, packageName);
        asyncHttpClient.setTimeout(DEFAULT_TIMEOUT);
        asyncHttpClient.post(GetAppUpdateDataRequest.REQUEST_NAME, params, responseHandler);
    }

}
