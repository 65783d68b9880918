/*
 * Handles each queued intent on the IntentService worker thread: it checks the action, creates the
 * request by reflection and runs one blocking POST whose outcome goes to the request's callbacks.
 * Because the client is synchronous, the callbacks run before post returns, so listeners see
 * STARTED, then anything the callbacks broadcast, then FINISHED.
 */
package com.obrevia.trademanager.navigation.http;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.SyncHttpClient;
import com.obrevia.trademanager.utilities.logSystem.Log;

import org.apache.http.Header;

/**
 * Builds the request named by the CLASS_NAME extra through its (Context) constructor and posts it
 * on the worker thread.
 */
public class HttpRequestIntentService extends IntentService {
    public static final String TAG = HttpRequestIntentService.class.getName();
    public static final String INTENT_ACTION_POST_REQUEST = "INTENT_ACTION_POST_REQUEST";
    public static final String CLASS_NAME = "CLASS_NAME";

    /**
     * One client per service instance, reused for every intent; IntentService handles intents one
     * at a time, so two posts never overlap on it.
     */
    private SyncHttpClient syncHttpClient = new SyncHttpClient();

    public HttpRequestIntentService() {
        super("HttpRequestIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or one with another action is dropped without any broadcast.
        if (intent == null || !INTENT_ACTION_POST_REQUEST.equals(intent.getAction())) {
            return;
        }
        final BaseRequest<?> request;
        try {
            // The named class must be a BaseRequest with a public constructor taking just a
            // Context. A missing name, a wrong type or a failing constructor ends in the catch
            // below with a log line and no broadcast at all.
            request = (BaseRequest<?>) Class.forName(intent.getStringExtra(CLASS_NAME))
                    .getConstructor(Context.class).newInstance(this);
        } catch (Exception e) {
            Log.e(TAG, "can't build request", e);
            return;
        }
        request.sendStatusBroadcast(BaseRequest.STATUS_STARTED, null);
        syncHttpClient.post(request.onGenerateRequestUrl(this), request.onGenerateRequestParams(this),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        request.onBaseResponseSuccess(statusCode, headers, responseBody);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                          Throwable error) {
                        request.onBaseResponseFailure(statusCode, headers, responseBody, error);
                    }
                });
        // Sent after both success and failure, because post has already run the matching callback
        // by this point.
        request.sendStatusBroadcast(BaseRequest.STATUS_FINISHED, null);
    }
}
