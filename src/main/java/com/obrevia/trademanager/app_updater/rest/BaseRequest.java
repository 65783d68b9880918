/*
 * Shared base for the updater's HTTP requests: each subclass names its broadcast action, and
 * sendBroadcast posts a local intent carrying one of four status codes plus an optional
 * Serializable payload that UpdateApk's receivers read.
 */
package com.obrevia.trademanager.app_updater.rest;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;

public abstract class BaseRequest {
    public static final String BROADCAST_STATUS_EXTRA = "BROADCAST_STATUS_EXTRA";
    public static final String BROADCAST_DATA_EXTRA = "BROADCAST_DATA_EXTRA";

    /**
     * Status codes start at 1, so a receiver's default of 0 matches none of them.
     */
    public static final int STATUS_STARTED = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_FINISHED = 4;

    public abstract String getBroadcastAction();

    public void sendBroadcast(int status, Serializable data, Context context) {
        Intent intent = new Intent(getBroadcastAction());
        intent.putExtra(BROADCAST_STATUS_EXTRA, status);
        intent.putExtra(BROADCAST_DATA_EXTRA, data);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
