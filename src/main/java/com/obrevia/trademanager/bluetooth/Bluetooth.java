/*
 * Keeps one reader connection alive from a single daemon thread. tryToConnectToDevice starts the
 * thread; keepConnection then loops while isConnectionWanted holds, and readDevice connects,
 * forwards each non-blank line as a scan and reports connection and loss. setContextAndConnection
 * has to run before tryToConnectToDevice, since the wanted check, the address lookup and the
 * reports all use the stored context. stopConnectingToDevice ends the loop by setting the status
 * to 0, interrupting a sleep and closing the socket to break a blocked connect or read.
 */
package com.obrevia.trademanager.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.obrevia.trademanager.TradeManager;
import com.obrevia.trademanager.functions.ChipCodesScanner;
import com.obrevia.trademanager.services.PlaySoundIntentService;
import com.obrevia.trademanager.sharedPreferences.BluetoothStatusProvider;
import com.obrevia.trademanager.sharedPreferences.DeviceAddressProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.UUID;

/**
 * Process-wide link to the RFID reader whose address DeviceAddressProvider holds. A background
 * thread connects over SPP, reads one tag code per line and, while the status is 1 and the
 * Bluetooth connectivity mode is on, reconnects after each loss. Scans and state reports run on the
 * main thread.
 */
public class Bluetooth {
    public static final String TAG = Bluetooth.class.getName();
    public static final String BLUETOOTH_STATUS_ACTION = "bluetoothStatusAction";
    public static final String BLUETOOTH_STATUS_EXTRA = "bluetoothStatusExtra";
    public static final String BLUETOOTH_CONNECTED_DEVICE_ACTION = "bluetoothConnectedDeviceAction";
    public static final String BLUETOOTH_CONNECT_DEVICE_EXTRA = "bluetoothConnectDeviceExtra";
    /**
     * Service record UUID of the Serial Port Profile, looked up on the reader when the RFCOMM
     * socket is made.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Milliseconds between the end of one attempt and the next, so 5 seconds; the wait also
     * applies while the adapter is off or no valid address is saved.
     */
    private static final int RECONNECT_DELAY = 5000;

    private static Bluetooth instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private BluetoothAdapter adapter;
    private volatile BluetoothSocket socket;
    private Thread connectionThread;
    /**
     * 1 keeps the connection up; stopConnectingToDevice sets 0.
     */
    private volatile int bluetoothStatus = 1;

    /**
     * Created on first use and then shared by the whole process.
     */
    public static Bluetooth getInstance() {
        if (instance == null) {
            instance = new Bluetooth();
        }
        return instance;
    }

    /**
     * Asks the user to switch Bluetooth on when the reader is the chosen connectivity mode.
     */
    public static void checkAdapter(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A null adapter means the device has no Bluetooth, so nothing is asked.
        if (adapter != null && !adapter.isEnabled() && BluetoothStatusProvider.load(context)) {
            context.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        }
    }

    public void setContextAndConnection(Context context) {
        this.context = context;
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    public void setBluetoothStatus(int bluetoothStatus) {
        this.bluetoothStatus = bluetoothStatus;
    }

    /**
     * Starts nothing while a thread exists. After stopConnectingToDevice, the status must be set
     * back to 1 through setBluetoothStatus, and the old thread must have cleared itself in
     * isConnectionWanted, before a new thread can start.
     */
    public synchronized void tryToConnectToDevice() {
        if (connectionThread == null && isConnectionWanted()) {
            connectionThread = new Thread(this::keepConnection);
            connectionThread.setDaemon(true);
            connectionThread.start();
        }
    }

    public synchronized void stopConnectingToDevice() {
        bluetoothStatus = 0;
        if (connectionThread != null) {
            connectionThread.interrupt();
        }
        disconnectFromDevice();
    }

    /**
     * Closes the current connection; the connection thread then connects again to the saved
     * address.
     */
    public void disconnectFromDevice() {
        // Copied to a local because the connection thread may set the field to null between the
        // check and the close.
        BluetoothSocket currentSocket = socket;
        if (currentSocket != null) {
            try {
                currentSocket.close();
            } catch (IOException e) {
                Log.i(TAG, "close", e);
            }
        }
    }

    /**
     * Clears the thread under the lock when it has to end, so that tryToConnectToDevice can start
     * a new one.
     */
    private synchronized boolean isConnectionWanted() {
        if (bluetoothStatus == 1 && BluetoothStatusProvider.load(context)) {
            return true;
        }
        connectionThread = null;
        return false;
    }

    private void keepConnection() {
        while (isConnectionWanted()) {
            String address = DeviceAddressProvider.load(context);
            // An adapter that is off or a malformed address skips the attempt but keeps the loop
            // and its delay, so the link comes up within about 5 seconds once both are fine.
            if (adapter != null && adapter.isEnabled() && BluetoothAdapter.checkBluetoothAddress(address)) {
                readDevice(adapter.getRemoteDevice(address));
            }
            try {
                Thread.sleep(RECONNECT_DELAY);
            } catch (InterruptedException e) {
                Log.i(TAG, "connection retry interrupted");
            }
        }
    }

    private void readDevice(BluetoothDevice device) {
        boolean connected = false;
        try {
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            connected = true;
            reportStatus(true, device.getName());
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                final String code = line.trim();
                // Lines are trimmed and blank ones are dropped, so " A1B2 " becomes the scan
                // "A1B2", and checkScan runs on the main thread.
                if (!code.isEmpty()) {
                    mainHandler.post(() -> ChipCodesScanner.getInstance().checkScan(code));
                }
            }
        } catch (IOException e) {
            Log.i(TAG, "connection to " + device.getAddress() + " ended", e);
        } finally {
            // Closing here covers both a failed connect and an ended read; the field is cleared
            // afterwards, so disconnectFromDevice finds no socket between attempts.
            disconnectFromDevice();
            socket = null;
        }
        // Only a link that was actually made reports its loss, so attempts that fail every 5
        // seconds send no broadcasts or sounds.
        if (connected) {
            reportStatus(false, null);
        }
    }

    private void reportStatus(final boolean isConnected, final String deviceName) {
        // Read on the calling thread at the moment of loss, so a drop after stopConnectingToDevice
        // has set 0 plays no sound.
        final boolean isLost = !isConnected && bluetoothStatus == 1;
        mainHandler.post(() -> {
            TradeManager.getInstance().setBluetoothStatus(isConnected);
            context.sendBroadcast(new Intent(BLUETOOTH_STATUS_ACTION).putExtra(BLUETOOTH_STATUS_EXTRA, isConnected));
            if (isConnected) {
                context.sendBroadcast(new Intent(BLUETOOTH_CONNECTED_DEVICE_ACTION)
                        .putExtra(BLUETOOTH_CONNECT_DEVICE_EXTRA, deviceName));
            } else if (isLost) {
                context.startService(new Intent(context, PlaySoundIntentService.class)
                        .setAction(PlaySoundIntentService.PLAY_READER_DISCONNECTED));
            }
        });
    }
}
