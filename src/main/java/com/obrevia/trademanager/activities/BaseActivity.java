/*
 * Serves as the base for the app's screens and keeps the device in the state they expect. While
 * started, it listens for location provider changes and shows or dismisses a GPS-enable dialog.
 * While resumed, it listens for the Bluetooth adapter turning off and offers a dialog that opens
 * Bluetooth settings. On pause it brings its task back to the front unless the overview-prevention
 * flag has been cleared, and onResume sets that flag to true again. It also offers a lazily
 * created, non-cancelable progress dialog and turns off back navigation.
 */
package com.obrevia.trademanager.activities;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.obrevia.trademanager.dialogs.BluetoothConnectionDialogFragment;
import com.obrevia.trademanager.dialogs.EnableGpsDialog;
import com.obrevia.trademanager.services.LocationService;
import com.obrevia.trademanager.sharedPreferences.SettingsProvider;

public class BaseActivity extends FragmentActivity {
    private static final String                     TAG       = BaseActivity.class.getSimpleName();
    protected ProgressDialog                        progressBar;
    private   EnableGpsDialog                       enableGpsDialog;
    /**
     * Any location provider change triggers checkGpsSettings, which shows or hides the GPS dialog
     * to match the current state.
     */
    private BroadcastReceiver gpsStateListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkGpsSettings();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One dialog instance is kept per activity, which lets checkGpsSettings test whether it is
        // already showing.
        enableGpsDialog = new EnableGpsDialog();
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerReceiver(gpsStateListener, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver only reports changes, so the GPS state is also checked each time the screen
        // resumes.
        checkGpsSettings();
        SettingsProvider.savePreventOverviewButtonMode(this, true);
        registerBluetoothBroadcastReceiver(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While the flag is true, leaving the screen puts this task back in front. Code that opens
        // another screen on purpose clears the flag first.
        if (SettingsProvider.loadPreventOverviewButtonMode(this)) {
            ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
            manager.moveTaskToFront(getTaskId(), 0);
        }
        // This is paired with the registration in onResume. Unregistering a receiver that is not
        // registered throws, so the two calls have to stay in step.
        registerBluetoothBroadcastReceiver(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This is paired with the registration in onStart.
        unregisterReceiver(gpsStateListener);
    }

    // Back navigation is disabled.
    @Override
    public void onBackPressed() {
    }
    /**
     * The dialog is built on the first call and reused afterwards, and later calls only change its
     * message.
     */
    public void runProgressBar(CharSequence message) {
        if (progressBar == null) {
            progressBar = new ProgressDialog(this, AlertDialog.THEME_HOLO_LIGHT);
            progressBar.setCancelable(false);
            progressBar.setIndeterminate(true);
        }
        progressBar.setMessage(message);
        progressBar.show();
    }

    public void stopProgressBar() {
        // If stopProgressBar is called before runProgressBar, progressBar is null. The resulting
        // exception is caught and logged here.
        try {
            progressBar.dismiss();
        } catch (Exception e) {
            Log.d(TAG,"stopProgressBar:",e);
        }
    }

    private void checkGpsSettings() {
        if (!LocationService.Companion.isGpsEnabled(this)) {
            // Both checks prevent a second show of a dialog that is already added or visible.
            if (!enableGpsDialog.isVisible() && !enableGpsDialog.isAdded()) {
                enableGpsDialog.show(getSupportFragmentManager(), "");
            }
        } else {
            if (enableGpsDialog.isAdded()) {
                enableGpsDialog.dismiss();
            }
        }
    }

    private final BroadcastReceiver bluetoothBroadcastReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // If the extra is missing the value is -1, which matches no case and so does
                // nothing.
                final int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        -1);
                switch (bluetoothState) {
                    case BluetoothAdapter.STATE_OFF:
                        // Only STATE_OFF is handled, and a new dialog fragment is created for each
                        // time the adapter turns off.
                        BluetoothConnectionDialogFragment fragment = new BluetoothConnectionDialogFragment();
                        fragment.setGuiInterface(new BluetoothConnectionDialogFragment.GuiInterface() {
                            @Override public void onClickPositiveButton() {
                                // Lets the settings screen stay in front; onResume sets it again.
                                SettingsProvider.savePreventOverviewButtonMode(BaseActivity.this, false);
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                                startActivity(intent);
                            }
                        });
                        fragment.show(getFragmentManager(), "");
                        break;
                }
            }
        }
    };

    private void registerBluetoothBroadcastReceiver(boolean isRegister) {
        if (isRegister) {
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(bluetoothBroadcastReceiver, filter);
        } else {
            unregisterReceiver(bluetoothBroadcastReceiver);
        }
    }
}
