/*
 * Runs as a foreground service that holds a repeating wake-up alarm broadcasting to TickReceiver
 * once a minute. onCreate posts the foreground notification on Android O and later, then registers
 * the alarm. onDestroy cancels the alarm by rebuilding a PendingIntent with the same request code
 * and target.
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
import com.obrevia.trademanager.broadcastReceivers.TickReceiver;

public class SchedulerService extends Service {

    private static final String TAG = SchedulerService.class.getSimpleName();
    public static final String OFFLINE_CHANNEL_ID = "CM_schedulerService_channel";
    /**
     * 0 * 1000 = 0 ms, so the first tick is due as soon as the alarm is set in onCreate.
     */
    public static final int FIRST_RUN = 0 * 1000;
    /**
     * 1000 * 60 = 60000 ms, one minute between ticks; repeating alarms are inexact from API 19, so
     * the system may batch ticks later.
     */
    public static final int INTERVAL = 1000 * 60;
    public static final int JOB_ID = 1782453;
    /**
     * Must match in startRunningService and onDestroy: cancel finds the alarm only through a
     * PendingIntent with this code and an intent for the same TickReceiver component.
     */
    int SERVER_DATA_REQUEST_CODE=12;
    private AlarmManager alarmManager;

    public static void start(Context context) {
        Intent intent = new Intent(context, SchedulerService.class);
        ContextCompat.startForegroundService(context, intent);
        Log.d(TAG, "SchedulerService STARTED");
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, SchedulerService.class));
        Log.d(TAG, "SchedulerService STOPPED");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
        startRunningService();
    }

    @Override
    public void onDestroy() {

        // alarmManager is assigned only in startRunningService, so null here means no alarm was
        // registered.
        if (alarmManager !=null){
            Intent intent = new Intent(this, TickReceiver.class);
            alarmManager.cancel(PendingIntent.getBroadcast(this,SERVER_DATA_REQUEST_CODE,intent, PendingIntent.FLAG_IMMUTABLE));
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startRunningService() {

        PendingIntent pendingIntent =  PendingIntent.getBroadcast(this, SERVER_DATA_REQUEST_CODE, new Intent(this, TickReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + FIRST_RUN,
                INTERVAL,
                pendingIntent);
    }

    private void createNotificationChannel() {
        // Below Android O no channel is created and startForeground is not called, because
        // ContextCompat.startForegroundService then starts the service as an ordinary one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(OFFLINE_CHANNEL_ID, getString(R.string.works_background), NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            startForeground(JOB_ID, buildForegroundNotification());
        }
    }

    private Notification buildForegroundNotification() {
        return new NotificationCompat.Builder(this, OFFLINE_CHANNEL_ID)
                .setContentTitle(getString(R.string.works_background))
                .setSmallIcon(R.mipmap.ic_launcher).build();
    }
}
