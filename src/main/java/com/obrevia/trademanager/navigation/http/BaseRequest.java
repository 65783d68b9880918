/*
 * A subclass supplies the URL, the POST parameters and the two response callbacks. The worker
 * calls the two generators and then exactly one of the callbacks. Progress and results reach
 * listeners as local broadcasts that share the same action, so one receiver sees the whole life of
 * a request.
 */
package com.obrevia.trademanager.navigation.http;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * A request that HttpRequestIntentService posts. Results go out as local broadcasts whose action
 * is the one given to the constructor.
 */
public abstract class BaseRequest<T extends Parcelable> {
    public static final String BROADCAST_STATUS_EXTRA = "BROADCAST_STATUS_EXTRA";
    public static final String BROADCAST_MESSAGE_EXTRAS = "BROADCAST_MESSAGE_EXTRAS";
    public static final String BROADCAST_DATA_EXTRAS = "BROADCAST_DATA_EXTRAS";

    /**
     * A receiver reads BROADCAST_STATUS_EXTRA first to learn which other extras the intent
     * carries: a message for the started and finished statuses, or the item list for STATUS_DATA.
     */
    public static final int STATUS_STARTED = 1;
    public static final int STATUS_DATA = 2;
    public static final int STATUS_FINISHED = 4;

    /**
     * Kept for the whole request, only to reach the LocalBroadcastManager when a broadcast is
     * sent.
     */
    private Context context;
    private String action;

    public BaseRequest(Context context, String action) {
        this.context = context;
        this.action = action;
    }

    public abstract String onGenerateRequestUrl(Context context);

    public abstract RequestParams onGenerateRequestParams(Context context);

    public abstract void onBaseResponseSuccess(int statusCode, Header[] headers, byte[] responseBody);

    public abstract void onBaseResponseFailure(int statusCode, Header[] headers, byte[] responseBody,
                                               Throwable error);

    /**
     * The message may be null; HttpRequestIntentService passes null for both STARTED and FINISHED.
     */
    public void sendStatusBroadcast(int status, String message) {
        Intent intent = new Intent(action);
        intent.putExtra(BROADCAST_STATUS_EXTRA, status);
        intent.putExtra(BROADCAST_MESSAGE_EXTRAS, message);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The status is always STATUS_DATA here and no message extra is set, so a receiver reading the
     * message gets null. T must be Parcelable for the list to fit into the intent.
     */
    public void sendDataArrayListBroadcast(ArrayList<T> data) {
        Intent intent = new Intent(action);
        intent.putExtra(BROADCAST_STATUS_EXTRA, STATUS_DATA);
        intent.putParcelableArrayListExtra(BROADCAST_DATA_EXTRAS, data);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
