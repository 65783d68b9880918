/*
 * Keeps a Bluetooth connection running inside a foreground service and lets other components steer
 * it through action intents. On Android O and later, onCreate first posts the ongoing
 * notification. It then passes the service to the Bluetooth singleton as its context and starts a
 * connection attempt. Later start intents carrying one of the action constants are routed by
 * onStartCommand to that same instance, and onDestroy stops the connection attempts.
 */
package com.obrevia.trademanager.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.TradeManager;
import com.obrevia.trademanager.bluetooth.Bluetooth;

public class BluetoothService extends Service {
    public static final String TAG = BluetoothService.class.getName();
    public static final String BLUETOOTH_CHANNEL_ID = "\u0421M_BluetoothService_channel";
    public static final String STOP_ACTION = "stopAction";
    public static final String ENABLE_ACTION = "enableAction";
    public static final String DISABLE_ACTION = "disableAction";
    public static final String RECONNECT_ACTION = "reconnectAction";
    public static final int JOB_ID = 26545864;


    /**
     * Goes through ContextCompat so that on Android O and later startForegroundService is used,
     * which requires the service to call startForeground soon after; createNotificationChannel
     * does that in onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BluetoothService.class);
        ContextCompat.startForegroundService(context, intent);
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, BluetoothService.class));
    }

    private Bluetooth bluetooth;

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
        bluetooth = Bluetooth.getInstance();
        bluetooth.setContextAndConnection(this);
        bluetooth.tryToConnectToDevice();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bluetooth.stopConnectingToDevice();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        } else {
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without authorization the service stops itself and returns START_NOT_STICKY, so the
        // system does not recreate it.
        if (!TradeManager.getInstance().isAuthorized()) {
            stopSelf();
            return START_NOT_STICKY;
        }

        // The intent is null when the system recreates the service after the START_STICKY return
        // below, so nothing is routed then.
        if (intent != null) {
            String action = intent.getAction();
            // An intent without an action leaves action null, so the first equalsIgnoreCase call
            // throws NullPointerException, which is caught and logged. Matching ignores case, and
            // an unknown action does nothing.
            try {
                if (action.equalsIgnoreCase(ENABLE_ACTION)) {
                    bluetooth.setBluetoothStatus(1);
                    bluetooth.tryToConnectToDevice();
                } else if (action.equalsIgnoreCase(DISABLE_ACTION)) {
                    bluetooth.stopConnectingToDevice();
                } else if (action.equalsIgnoreCase(RECONNECT_ACTION)) {
                    bluetooth.disconnectFromDevice();
                } else if (action.equalsIgnoreCase(STOP_ACTION)) {
                    bluetooth.stopConnectingToDevice();
                }
            } catch (NullPointerException e) {
                Log.i(TAG, "action doesn't exist", e);
            }
        }
        return START_STICKY;
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(BLUETOOTH_CHANNEL_ID, getString(R.string.works_background), NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            startForeground(JOB_ID, buildForegroundNotification());
        }
    }

    private Notification buildForegroundNotification() {
        return new NotificationCompat.Builder(this, BLUETOOTH_CHANNEL_ID)
                .setContentTitle(getString(R.string.works_background))
                .setSmallIcon(R.mipmap.ic_launcher).build();
    }
}
