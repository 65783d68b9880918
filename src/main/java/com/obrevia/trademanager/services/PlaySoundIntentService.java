/*
 * Plays short audio cues chosen either by an intent action or by direct static calls. Callers
 * start the service with one of the PLAY_ action constants, which onStartCommand maps to the
 * matching static method, or they call those methods themselves with any Context. Every path ends
 * in playSound, which raises the music stream to maximum and plays the raw resource with a
 * MediaPlayer that releases itself when playback ends.
 */
package com.obrevia.trademanager.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.obrevia.trademanager.R;

/**
 * Sounds are played in onStartCommand on the main thread. Because onStartCommand is overridden
 * without calling super, intents never reach the worker thread, so onHandleIntent stays empty and
 * the service stops itself once the sound has started.
 */
public class PlaySoundIntentService extends IntentService {

    /**
     * Actions are compared with equalsIgnoreCase, so callers may use any letter case.
     */
    public static final String PLAY_NEW_AD_HOC_TASK_SOUND = "PLAY_NEW_AD_HOC_TASK_SOUND";
    public static final String PLAY_NEW_COMMERCIAL_TASK_RECEIVED = "playNewCommercialTaskReceived";
    public static final String PLAY_NEW_MESSAGE_RECEIVED = "playNewMessageReceived";
    public static final String PLAY_TAG_ALREADY_IN_THE_SYSTEM = "playTagAlreadyInTheSystem";
    public static final String PLAY_READER_DISCONNECTED = "playReaderDisconnected";
    public static final String PLAY_OK = "playOk";
    public static final String PLAY_NO_CUSTOMER = "playNoCustomer";
    public static final String PLAY_ALREADY_SCANNED = "playAlreadyScanned";
    public static final String PLAY_NEW_SKIP_RECEIVED = "playNewSkipReceived";

    public PlaySoundIntentService() {
        super("PlaySoundIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips playback but still reaches stopSelf. A null action throws
        // NullPointerException at the first comparison and is caught here, as is one raised inside
        // playSound.
        if (intent != null) {
            String action = intent.getAction();
            try {
                if (action.equalsIgnoreCase(PLAY_READER_DISCONNECTED)) {
                    playReaderDisconnectedMessage(this);
                } else if (action.equalsIgnoreCase(PLAY_OK)) {
                    playOkSound(this);
                } else if (action.equalsIgnoreCase(PLAY_NO_CUSTOMER)) {
                    playNoCustomerSound(this);
                } else if (action.equalsIgnoreCase(PLAY_ALREADY_SCANNED)) {
                    playAlreadyScannedSound(this);
                } else if (action.equalsIgnoreCase(PLAY_NEW_MESSAGE_RECEIVED)) {
                    playNewMessageReceivedMessage(this);
                } else if (action.equalsIgnoreCase(PLAY_NEW_COMMERCIAL_TASK_RECEIVED)) {
                    playNewCommercialTaskReceived(this);
                } else if (action.equalsIgnoreCase(PLAY_TAG_ALREADY_IN_THE_SYSTEM)) {
                    playAlreadyInTheSystemSound(this);
                } else if (action.equalsIgnoreCase(PLAY_NEW_AD_HOC_TASK_SOUND)) {
                    playNewAdHocTask(this);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        // stopSelf(startId) stops the service only if no newer start request has arrived since.
        // START_NOT_STICKY keeps the system from recreating it after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public static void playReaderDisconnectedMessage(Context context) {
        playSound(context,R.raw.r_disconnected);
    }
    public static void playOkSound(Context context) {
        playSound(context,R.raw.ok);
    }
    public static void playNoCustomerSound(Context context) {
        playSound(context, R.raw.no_customer);
    }
    public static void playAlreadyScannedSound(Context context) {
        playSound(context, R.raw.already_scanned_today);
    }
    public static void playAlreadyInTheSystemSound(Context context) {
        playSound(context, R.raw.tag_is_already_in_the_system);
    }
    /**
     * Each call sets STREAM_MUSIC to its maximum volume and leaves it there;
     * FLAG_REMOVE_SOUND_AND_VIBRATE suppresses the feedback sound or vibration of that change.
     */
    private static void playSound(Context context, int resourceId) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        // MediaPlayer.create prepares the player synchronously and returns null if it cannot, in
        // which case start throws NullPointerException to the caller.
        final MediaPlayer mediaPlayer = MediaPlayer.create(context, resourceId);
        mediaPlayer.start();
        // Each call creates its own player, so overlapping cues play together; the listener frees
        // the player once its sound finishes.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
    }

    public static void playNewMessageReceivedMessage(Context context) {
        playSound(context,R.raw.new_message_received);
    }

    public static void playNewCommercialTaskReceived(Context context) {
        playSound(context, R.raw.new_commercial_task_received);
    }

    public static void playNewAdHocTask(Context context) {
        playSound(context, R.raw.new_ad_hoc_task);
    }
}
