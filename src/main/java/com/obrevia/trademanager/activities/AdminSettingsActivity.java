/*
 * Provides the admin configuration screen. onCreate builds every settings row once, and each
 * control is set from stored preferences before its listener is attached, so restoring the screen
 * saves nothing. The connectivity, GPS and logging rows each expand or collapse a panel on click
 * and send radio choices to setupConfigurations. That method saves the choice and starts or stops
 * the matching service or Bluetooth status. The kiosk box toggles status bar locking, and the
 * device settings row clears the overview-prevention flag that BaseActivity.onPause checks before
 * it opens system settings.
 */
package com.obrevia.trademanager.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.obrevia.trademanager.ConfiguredActionBar;
import com.obrevia.trademanager.Constants;
import com.obrevia.trademanager.R;
import com.obrevia.trademanager.TradeManager;
import com.obrevia.trademanager.dialogs.ResetPinCodeDialog;
import com.obrevia.trademanager.services.BluetoothService;
import com.obrevia.trademanager.services.LocationService;
import com.obrevia.trademanager.services.SchedulerService;
import com.obrevia.trademanager.sharedPreferences.AppConfigModel;
import com.obrevia.trademanager.sharedPreferences.BluetoothStatusProvider;
import com.obrevia.trademanager.sharedPreferences.SettingsProvider;
import com.obrevia.trademanager.utilities.PackageUtils;
import com.obrevia.trademanager.utilities.logSystem.Log;

public class AdminSettingsActivity extends BaseActivity {
    /**
     * These three keys only select a branch in setupConfigurations and are never stored, so their
     * values just have to differ from one another.
     */
    private final int CONNECTIVITY_MODE_ITEM = 1;//CONNECTIVITY MODE ITEM
    private final int GPS_MODE_ITEM = 2;// GPS ITEM
    private final int LOGGING_MODE_ITEM = 5;// LOGGING ITEM
    /**
     * This is created in setTitleBar during onCreate. onResume and the connectivity listener use
     * it without a null check, so setUIElements must run before either of them.
     */
    private ConfiguredActionBar configuredActionBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request has to come before setContentView, or Android throws. It is also
        // what gives setTitleBar an action bar to wrap.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_admin_settings);
        setUIElements();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This refreshes the connectivity button each time the screen returns, for example after
        // the system Bluetooth settings screen is closed.
        configuredActionBar.changeConnectivityButtonStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (configuredActionBar != null) {
            configuredActionBar.unregisterBroadcastReceiver();
        }
    }

    @Override
    public void onBackPressed() {
        // BaseActivity.onBackPressed is empty, so the super call does nothing and finish() is what
        // actually closes this screen.
        super.onBackPressed();
        finish();
    }

    private void setUIElements() {
        setTitleBar();
        setKioskModeItem();
        setResetPinCodeButton();
        setBluetoothModLoadItem();
        setGPSModLoadItem();
        setLoggingModLoadItem();
        setDeviceSettingsItem();
    }

    private void setTitleBar() {
        configuredActionBar = new ConfiguredActionBar(getActionBar(), this);
        configuredActionBar.setLeftText("CONFIGURATION");
    }

    private void setKioskModeItem() {
        CheckBox kioskModeToggleButton = findViewById(R.id.cb_kiosk_mode);
        boolean currentMode = AppConfigModel.loadKioskModeSettings(AdminSettingsActivity.this);
        // The box is checked before the listener is attached, so restoring the saved state neither
        // saves it again nor changes the status bar.
        kioskModeToggleButton.setChecked(currentMode);
        kioskModeToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppConfigModel.saveKioskModeSettings(buttonView.getContext(), isChecked);
                // Each toggle keeps the stored kiosk flag and the status bar lock in step.
                if (isChecked) {
                    TradeManager.getInstance().preventStatusBarExpansion();
                } else {
                    TradeManager.getInstance().allowStatusBarExpansion();
                }
            }
        });
    }

    private void setResetPinCodeButton() {
        RelativeLayout resetPinCodeLL = findViewById(R.id.rl_reset_pin_code);
        resetPinCodeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetPinCodeDialog resetPinCodeDialog = new ResetPinCodeDialog(AdminSettingsActivity.this);
                resetPinCodeDialog.show(getSupportFragmentManager(), "");
            }
        });
    }

    private void setBluetoothModLoadItem() {
        RelativeLayout paramsLayout = findViewById(R.id.connectivityModItem);
        final RelativeLayout param = findViewById(R.id.parameters2);
        paramsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click collapses an open panel. A GONE or INVISIBLE panel
                // is expanded.
                if (param.getVisibility() == View.VISIBLE) {
                    param.setVisibility(View.GONE);
                } else {
                    param.setVisibility(View.VISIBLE);
                }
            }
        });
        final RadioGroup group = findViewById(R.id.group2);
        // Connectivity modes: 1 bluetooth, 2 barcode, 3 NFC, 4 none
        int currentMode = SettingsProvider.loadConnectivityModeSetting(getApplicationContext());
        // If the stored value matches none of the four modes, no radio button is checked.
        switch (currentMode) {
            case Constants.RFID_MODE:
                group.check(R.id.bluetoothChoise);
                break;
            case Constants.QR_MODE:
                group.check(R.id.qrChoise);
                break;
            case Constants.NFC_MODE:
                group.check(R.id.nfcChoise);
                break;
            case Constants.NONE_MODE:
                group.check(R.id.noneChoise);
                break;
            default:
                break;
        }
        // Because the initial group.check ran before this listener was attached, only user choices
        // reach setupConfigurations.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.bluetoothChoise:
                        // setupConfigurations saves the mode and also writes the Bluetooth status
                        // flag before the service is asked to change the adapter.
                        setupConfigurations(CONNECTIVITY_MODE_ITEM, Constants.RFID_MODE);
                        enableBluetooth();
                        break;
                    case R.id.nfcChoise:
                        setupConfigurations(CONNECTIVITY_MODE_ITEM , Constants.NFC_MODE);
                        disableBluetooth();
                        break;
                    case R.id.qrChoise:
                        setupConfigurations(CONNECTIVITY_MODE_ITEM , Constants.QR_MODE);
                        disableBluetooth();
                        break;
                    case R.id.noneChoise:
                        setupConfigurations(CONNECTIVITY_MODE_ITEM , Constants.NONE_MODE);
                        disableBluetooth();
                        break;
                    default:
                        break;
                }
                // The action bar button is refreshed for every callback, including ids that match
                // no case.
                configuredActionBar.changeConnectivityButtonStatus();
            }
        });

    }

    private void setGPSModLoadItem() {
        RelativeLayout paramsLayout = findViewById(R.id.gpsModItem);
        final RelativeLayout param = findViewById(R.id.gpsParameters2);
        paramsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (param.getVisibility() == View.VISIBLE) {
                    param.setVisibility(View.GONE);
                } else {
                    param.setVisibility(View.VISIBLE);
                }
            }
        });
        final RadioGroup group = findViewById(R.id.gpsGroup2);
        // A stored true checks gpsOn and false checks gpsOff, so exactly one GPS option is always
        // selected on entry.
        boolean currentMode = SettingsProvider.loadGPSModeSetting(getApplicationContext());
        if (currentMode) {
            group.check(R.id.gpsOn);
        } else {
            group.check(R.id.gpsOff);
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.gpsOn:
                        // This saves the flag and starts or stops LocationService in the same
                        // step.
                        setupConfigurations(GPS_MODE_ITEM, Constants.ON_MODE);
                        break;
                    case R.id.gpsOff:
                        setupConfigurations(GPS_MODE_ITEM, Constants.OFF_MODE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setLoggingModLoadItem() {
        RelativeLayout paramsLayout = findViewById(R.id.loggingModItem);
        final RelativeLayout param = findViewById(R.id.loggingParameters);
        paramsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (param.getVisibility() == View.VISIBLE) {
                    param.setVisibility(View.GONE);
                } else {
                    param.setVisibility(View.VISIBLE);
                }
            }
        });
        final RadioGroup group = findViewById(R.id.loggingGroup);
        boolean currentMode = SettingsProvider.loadLoggingModeSetting(getApplicationContext());
        // Both branches restart the log system, so opening the screen always restarts logging
        // whatever the stored mode is.
        if (currentMode) {
            group.check(R.id.loggingOn);
            connectioToLogSystem();

        } else {
            group.check(R.id.loggingOff);
            connectioToLogSystem();
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.loggingOn:
                        // The new setting is saved before connectioToLogSystem stops and restarts
                        // the log.
                        setupConfigurations(LOGGING_MODE_ITEM , Constants.ON_LOGGING);
                        connectioToLogSystem();
                        break;
                    case R.id.loggingOff:
                        setupConfigurations(LOGGING_MODE_ITEM , Constants.OFF_LOGGING);
                        connectioToLogSystem();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setDeviceSettingsItem() {
        findViewById(R.id.rl_device_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag keeps BaseActivity.onPause from pulling this task back to the
                // front while system settings is open. BaseActivity.onResume sets it to true again
                // on return.
                SettingsProvider.savePreventOverviewButtonMode(v.getContext(), false);
                PackageUtils.launchSettings(v.getContext());
            }
        });
    }

    /**
     * The scheduler is stopped before the new delay is saved and started after, so it restarts
     * with the new value.
     */
    private void restartService(int delay) {
        SchedulerService.stop(this);
        SettingsProvider.saveTasksDelaySetting(getApplicationContext(), delay);
        SchedulerService.start(this);
    }

    private void connectioToLogSystem() {
        // Stop runs before start, so the log system is restarted rather than started twice.
        Log.stop();
        Log.start();
    }

    /**
     * item picks the setting and option is a Constants value for it. An unknown item does nothing.
     * For GPS and logging, any option other than ON_MODE or ON_LOGGING is treated as off.
     */
    private void setupConfigurations(int item, int option) {

        switch (item) {
            // CONNECTIVITY_MODE_ITEM
            case CONNECTIVITY_MODE_ITEM :
                // The mode has to be saved first, because checkBluetoothFunctionality reads it
                // back from storage rather than taking it as a parameter.
                SettingsProvider.saveConnectivityModeSetting(getApplicationContext(), option);
                checkBluetoothFunctionality();
                break;
            // GPS ITEM
            case GPS_MODE_ITEM:
                if (option == Constants.ON_MODE) {
                    SettingsProvider.saveGPSModeSetting(
                            getApplicationContext(), true);
                    LocationService.Companion.start(getApplicationContext());
                } else {
                    SettingsProvider.saveGPSModeSetting(
                            getApplicationContext(), false);
                    LocationService.Companion.stop(getApplicationContext());
                }
                break;
            // LOGGING ITEM
            case LOGGING_MODE_ITEM:
                if (option == Constants.ON_LOGGING) {
                    SettingsProvider
                            .saveLoggingModeSetting(getApplicationContext(), true);
                } else {
                    SettingsProvider
                            .saveLoggingModeSetting(getApplicationContext(), false);
                }
                break;

            default:
                break;

        }
    }

    /**
     * This maps the stored connectivity mode to the Bluetooth status flag. Only RFID_MODE stores
     * true, the three other known modes store false, and an unknown value leaves the flag
     * unchanged.
     */
    private void checkBluetoothFunctionality() {

        int newConnectivityMode = SettingsProvider
                .loadConnectivityModeSetting(getApplicationContext());
        switch (newConnectivityMode) {
            case Constants.RFID_MODE:
                BluetoothStatusProvider.save(getApplicationContext(), true);
                break;
            case Constants.QR_MODE:
                BluetoothStatusProvider.save(getApplicationContext(), false);
                break;

            case Constants.NFC_MODE:
                BluetoothStatusProvider.save(getApplicationContext(), false);
                break;
            case Constants.NONE_MODE:
                BluetoothStatusProvider.save(getApplicationContext(), false);
                break;

            default:
                break;
        }
    }

    /**
     * Asks the bluetooth service to disable bluetooth.
     */
    private void disableBluetooth() {
        // BluetoothService receives the request through startService with this action string.
        startService(new Intent(this, BluetoothService.class).setAction(
                "disableAction"));
    }

    private void enableBluetooth() {
        // This is the counterpart of disableBluetooth and is used only for the Bluetooth
        // (RFID_MODE) choice.
        startService(new Intent(this, BluetoothService.class).setAction(
                "enableAction"));
    }
}
