/*
 * Sends a command's URL and request parameters as a blocking POST through one static
 * SyncHttpClient, and the caller's handler receives the response.
 */
package com.obrevia.trademanager.rest;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.obrevia.trademanager.utilities.logSystem.Log;

public class SendHttpRequest {
    private static SyncHttpClient syncHttpClient = new SyncHttpClient();
    public static final int DEFAULT_TIME = 20000;

    public static void postSync(RestCommand restCommand, AsyncHttpResponseHandler handler) {

        String requestUrl = restCommand.getUrl();
        RequestParams requestParams = restCommand.getRequestParams();
        // The shared client is reset to zero retries and a 20000 ms timeout before every post.
        syncHttpClient.setMaxRetriesAndTimeout(0, DEFAULT_TIME);
        // SyncHttpClient runs the handler on the calling thread, so this returns only after the
        // response has been handled.
        syncHttpClient.post(requestUrl, requestParams, handler);
        // Request data is not logged: it may hold credentials
        Log.i("Request URL: %s", requestUrl);
    }
}
