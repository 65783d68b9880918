/*
 * Downloads a URL into a given file with an asynchronous HTTP GET and reports progress as local
 * broadcasts under its own action. It sends STARTED, then SUCCESS with the saved file or FAILED
 * with the HTTP status and error message, then FINISHED.
 */
package com.obrevia.trademanager.app_updater.rest;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;
import java.io.Serializable;

import org.apache.http.Header;

public class DownloadFileRequest extends BaseRequest {
    public static final String BROADCAST_ACTION = "com.obrevia.trademanager.app_updater.rest.DownloadFileRequest";

    private Context context;
    private AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    public DownloadFileRequest(Context context) {
        this.context = context;
    }

    @Override
    public String getBroadcastAction() {
        return BROADCAST_ACTION;
    }

    /**
     * Payload of SUCCESS and FAILED broadcasts: only file is set on success, and only the error
     * fields on failure.
     */
    public class RequestData implements Serializable {
        public int errorCode;
        public String errorMessage;
        public File file;
    }

    public void  send(String resourceUrl, File outputFile) {

        // The handler writes the response body into outputFile; the super calls keep the library's
        // own start and finish handling before each broadcast.
        FileAsyncHttpResponseHandler responseHandler = new FileAsyncHttpResponseHandler(outputFile) {

            @Override
            public void onStart() {
                super.onStart();
                sendBroadcast(STATUS_STARTED, null, context);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File response) {
                RequestData data = new RequestData();
                data.file = response;
                sendBroadcast(STATUS_SUCCESS, data, context);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, File file) {
                RequestData data = new RequestData();
                data.errorCode = statusCode;
                data.errorMessage = error.getMessage();
                sendBroadcast(STATUS_FAILED, data, context);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                sendBroadcast(STATUS_FINISHED, null, context);
            }
        };

        asyncHttpClient.get(resourceUrl, responseHandler);
    }
}
