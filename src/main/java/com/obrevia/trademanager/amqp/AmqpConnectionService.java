package com.obrevia.trademanager.amqp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.obrevia.trademanager.amqp.data.AmqpConfigModel;

/**
 * Runs while a broker configuration is saved and stops itself when none is.
 */
public class AmqpConnectionService extends Service {

    /**
     * Stops the running service, if any, and starts it again so that it takes the saved
     * configuration.
     */
    public static void restart(Context context) {
        Intent intent = new Intent(context, AmqpConnectionService.class);
        context.stopService(intent);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (AmqpConfigModel.load(this).isEmpty()) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
