/*
 * The Application subclass: it keeps a static reference to itself, application-wide flags for
 * authorization, Bluetooth and logout, and helpers for network state, version name and a
 * status-bar overlay. getInstance returns null until onCreate has run, and the flags live only in
 * memory, so they reset when the process restarts. ConfiguredActionBar reads the Bluetooth flag
 * through getInstance.
 */
package com.obrevia.trademanager;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.WindowManager;

import com.obrevia.trademanager.broadcastReceivers.NetworkChangeReceiver;
import com.obrevia.trademanager.uiElements.KioskModeViewGroup;
import com.obrevia.trademanager.utilities.logSystem.Log;

public class TradeManager extends Application {

    private static TradeManager instance;

    private boolean isAuthorized = false;
    private boolean bluetoothStatus = false;
    private boolean isLogoutDone = true;
    private KioskModeViewGroup kioskModeViewGroup;

    public static TradeManager getInstance() {
        return instance;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        // Registered on the application context, so it stays active for the life of the process
        // and is never unregistered.
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public boolean isAuthorized() {
        return isAuthorized;
    }

    public void setAuthorizedStatus(boolean isAuthorized) {
        this.isAuthorized = isAuthorized;
    }

    public boolean isConnected() {

        boolean isOnline;

        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // Counts as online only when an active network exists and is both available and
            // connected. Any exception while checking gives false.
            isOnline = cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
        } catch (Exception e) {
            isOnline = false;
        }
        return isOnline;
    }

    /**
     * Returns an empty string and logs the error if the package cannot be found.
     */
    public String getVersion() {

        String version = "";

    	try {
    		version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
    	} catch (PackageManager.NameNotFoundException e) {
            Log.e(getClass().getName(), e.getMessage());
    	}
    	
    	return version;
    }

    public boolean isBluetoothConnected() {
        return bluetoothStatus;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public TradeManager setBluetoothStatus(boolean bluetoothStatus) {
        this.bluetoothStatus = bluetoothStatus;
        return this;
    }

    public boolean isLogoutDone() {
        return isLogoutDone;
    }

    public void setLogoutDone(boolean logoutDone) {
        isLogoutDone = logoutDone;
    }

    /**
     * Covers the status bar with an overlay view so that it can't be pulled down.
     */
    public void preventStatusBarExpansion() {

        // The overlay view is created once and reused by every later call and by
        // allowStatusBarExpansion.
        if (kioskModeViewGroup == null) {
            kioskModeViewGroup = new KioskModeViewGroup(this);
        }

        final WindowManager manager = ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE));

        WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
        localLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        localLayoutParams.gravity = Gravity.TOP;
        // Not focusable, so keys still reach the app. Not touch-modal, so touches outside the
        // overlay reach the windows below. Layout-in-screen lets it sit over the status bar area.
        localLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        // Takes its height from the platform's status_bar_height dimension, and falls back to zero
        // height when that resource is missing.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resId > 0) {
            localLayoutParams.height = getResources().getDimensionPixelSize(resId);
        } else {
            localLayoutParams.height = 0;
        }

        localLayoutParams.format = PixelFormat.TRANSPARENT;

        manager.addView(kioskModeViewGroup, localLayoutParams);
    }

    public void allowStatusBarExpansion() {

        // Keeps the field after removal, so the next preventStatusBarExpansion adds the same view
        // again.
        if (kioskModeViewGroup != null) {
            WindowManager manager = ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
            manager.removeView(kioskModeViewGroup);
        }

    }
}
