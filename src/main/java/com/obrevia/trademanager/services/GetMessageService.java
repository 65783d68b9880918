/*
 * Runs as a foreground service whose only job is to hold a repeating wake-up alarm that broadcasts
 * to the GetMessage receiver. onCreate posts the foreground notification on Android O and later,
 * then registers the alarm. onDestroy cancels the alarm by rebuilding a matching PendingIntent, so
 * REQUEST_CODE and the GetMessage target must stay the same in both places.
 */
package com.obrevia.trademanager.services;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.obrevia.trademanager.R;

public class GetMessageService extends Service {

    private static final String TAG = GetMessageService.class.getSimpleName();
    public static final String MESSAGE_CHANNEL_ID = "MESSAGE_CHANNEL_ID";
    public static final int JOB_ID = 25656544;
    /**
     * Delay before the first alarm: 5 * 1000 = 5000 ms, five seconds after onCreate.
     */
    public static final int FIRST_RUN = 5 * 1000;
    /**
     * Repeat period: 1000 * 60 * 2 = 120000 ms, two minutes; repeating alarms are inexact from API
     * 19, so the real spacing may drift.
     */
    public static final int INTERVAL = 1000 * 60 * 2;

    public static void start(Context context) {
        Intent intent = new Intent(context, GetMessageService.class);
        ContextCompat.startForegroundService(context, intent);
        Log.d(TAG, "GetMessageService STARTED");
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, GetMessageService.class));
        Log.d(TAG, "GetMessageService STOPPED");
    }

    /**
     * PendingIntent.getBroadcast returns an equivalent PendingIntent only for the same request
     * code and an equal intent, and cancel relies on that.
     */
    int REQUEST_CODE=11223344;
    AlarmManager alarmManager;

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
        startService();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy(){

        // alarmManager is assigned only in startService, so null here means no alarm was
        // registered.
        if (alarmManager!= null) {
            Intent intent = new Intent(this, GetMessage.class);
            alarmManager.cancel(PendingIntent.getBroadcast(this, REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE));
        }
    }

    private void startService(){
        Intent intent = new Intent(this, GetMessage.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE);
        alarmManager  = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes the device,
        // so fetches continue with the screen off.
        alarmManager.setRepeating(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + FIRST_RUN,
                INTERVAL,
                pendingIntent);
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(MESSAGE_CHANNEL_ID, getString(R.string.works_background), NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            startForeground(JOB_ID, buildForegroundNotification());
        }
    }

    private Notification buildForegroundNotification() {
        return new NotificationCompat.Builder(this, MESSAGE_CHANNEL_ID)
                .setContentTitle(getString(R.string.works_background))
                .setSmallIcon(R.mipmap.ic_launcher).build();
    }
}
