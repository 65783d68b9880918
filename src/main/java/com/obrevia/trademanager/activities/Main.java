/*
 * Runs the main screen: a two-page pager of open and completed task lists with a search field, an
 * action bar whose title and footer colour follow the page on screen, and a button that leads to
 * weighbridge entry. onCreate sets up NFC and the chip-code scanner, registers receivers, starts
 * the background services and Bluetooth, and then builds the UI. onDestroy releases the same
 * receivers. After that, broadcasts drive the screen: progress start and stop, task download
 * status, clearing the lists, Bluetooth connection toasts, time changes, and a stop request that
 * shuts down the services and moves to the login or PIN screen.
 */
package com.obrevia.trademanager.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.obrevia.trademanager.ConfiguredActionBar;
import com.obrevia.trademanager.Constants;
import com.obrevia.trademanager.R;
import com.obrevia.trademanager.fragments.fragments.CommercialTasksFragment;
import com.obrevia.trademanager.fragments.fragments.CompletedCommercialTasksFragment;
import com.obrevia.trademanager.functions.ChipCodesScanner;
import com.obrevia.trademanager.functions.NFC;
import com.obrevia.trademanager.models.UserModel;
import com.obrevia.trademanager.rest.RestCommand;
import com.obrevia.trademanager.rest.RestCommands;
import com.obrevia.trademanager.services.BluetoothService;
import com.obrevia.trademanager.services.GetMessageService;
import com.obrevia.trademanager.services.LocationService;
import com.obrevia.trademanager.services.SchedulerService;
import com.obrevia.trademanager.sharedPreferences.SettingsProvider;
import com.obrevia.trademanager.utilities.CrashReportSystem;

public class Main extends BaseActivity {
    /**
     * Local broadcast action that empties both task lists. It is handled by broadcastReceiver.
     */
    public static final String CLEAN_LIST_OF_TASKS_ACTION = "CLEAN_LIST_OF_TASKS_ACTION";
    /**
     * Page indexes are shared by the adapter, the search dispatch and the page listener, so they
     * must match the order in getItem.
     */
    public static final int COMMERCIAL_TASK_PAGE_NUMBER = 0;
    public static final int COMPLETED_COMMERCIAL_TASK_PAGE_NUMBER = 1;

    private static final String TAG = Main.class.getSimpleName();
    private ConfiguredActionBar configuredActionBar;
    /**
     * Set by the adapter each time it creates a page, so these stay null until then. Every use
     * checks for null first.
     */
    private CommercialTasksFragment commercialTasksFragment;
    private CompletedCommercialTasksFragment completedCommercialTasksFragment;
    private EditText searchField;
    private ChipCodesScanner scanner;
    private NFC nfc;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, or the platform throws once content has
        // been added.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_main);
        // nfc must exist before onResume and onPause call enable and disable on it.
        nfc = new NFC(this);
        scanner = ChipCodesScanner.getInstance(this);
        CrashReportSystem.Companion.setUserName();
        CrashReportSystem.Companion.setCompanyName(this);
        // Receivers are registered before startServices, so they are in place by the time the
        // services begin running.
        registerReceivers();
        startServices();
        startBluetoothConnection();
        // UI setup creates configuredActionBar, which onResume uses right after onCreate.
        setUiElements();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Enabled only while the screen is visible; onPause disables it.
        nfc.enableNFC();
        configuredActionBar.changeConnectivityButtonStatus();
        if (searchField != null) {
            // Clearing the field fires afterTextChanged, which runs doSearch("") and so resets the
            // filter on the page now shown.
            searchField.setText("");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        nfc.disableNFC();
    }

    @Override
    protected void onDestroy() {
        // Receivers are released before super.onDestroy, matching the registrations made in
        // onCreate.
        unRegisterReceivers();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String nfcData = nfc.checkForNfcIntent(intent);
        // The NFC payload is checked on every new intent, but it reaches the scanner only in NFC
        // connectivity mode and only when it is non-empty. It is upper-cased first, so "ab12"
        // arrives as "AB12".
        if (SettingsProvider.loadConnectivityModeSetting(this) == Constants.NFC_MODE && !TextUtils.isEmpty(nfcData)) {
            scanner.checkScan(nfcData.toUpperCase());
        }
    }

    private void setUiElements() {
        setViewPager();

        // The page listener below uses this field to change the title on each scroll.
        configuredActionBar = new ConfiguredActionBar(getActionBar(), this);
        configuredActionBar.setLeftText("TASKS", getResources().getColor(R.color.black));

        setLogOutButton();
        setupSearchSystem();
    }

    private void setupSearchSystem() {
        searchField = findViewById(R.id.searchField);
        // afterTextChanged fires on every edit, typed or set in code, and each edit starts a new
        // search.
        searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                doSearch(searchField.getText().toString());
            }
        });
    }

    private void doSearch(String query) {
        // Only the visible page's fragment gets the query, so the other page keeps its previous
        // filter until it is shown and the text changes again.
        int page = ((ViewPager) findViewById(R.id.vp_body)).getCurrentItem();
        if (commercialTasksFragment != null && page == COMMERCIAL_TASK_PAGE_NUMBER) {
            commercialTasksFragment.onNewSearchRequest(query);
        } else if (completedCommercialTasksFragment != null && page == COMPLETED_COMMERCIAL_TASK_PAGE_NUMBER) {
            completedCommercialTasksFragment.onNewSearchRequest(query);
        }
    }

    private void setViewPager() {
        ViewPager pager = findViewById(R.id.vp_body);
        // A state adapter can destroy and recreate its fragments. Each getItem call replaces the
        // matching field, so the field always holds the newest instance.
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                switch (i) {
                    case COMMERCIAL_TASK_PAGE_NUMBER:
                        commercialTasksFragment = new CommercialTasksFragment();
                        return commercialTasksFragment;
                    case COMPLETED_COMMERCIAL_TASK_PAGE_NUMBER:
                        completedCommercialTasksFragment = new CompletedCommercialTasksFragment();
                        return completedCommercialTasksFragment;
                }
                // getCount is 2, so the pager asks only for indexes 0 and 1.
                return null;
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        pager.setAdapter(adapter);

        // onPageScrolled reports the leftmost visible page and runs on every scroll frame. Swiping
        // from 0 to 1 keeps the title "TASKS" until page 1 fully covers the screen, while swiping
        // back from 1 switches to "TASKS" as soon as the drag starts.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                if (i == COMMERCIAL_TASK_PAGE_NUMBER) {
                    configuredActionBar.setLeftText("TASKS", getResources().getColor(R.color.black));
                    changeFooterBackground(false);
                }
                if (i == COMPLETED_COMMERCIAL_TASK_PAGE_NUMBER) {
                    configuredActionBar.setLeftText("COMPLETED", getResources().getColor(R.color.adhoc_red_bottom));
                    changeFooterBackground(true);
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * true selects the grey gradient used with the completed page; false selects the green one
     * used with open tasks.
     */
    private void changeFooterBackground(boolean isRed) {
        if (isRed) {
            findViewById(R.id.footer).setBackgroundResource(R.drawable.main_grey_gradient);
        } else {
            findViewById(R.id.footer).setBackgroundResource(R.drawable.main_green_gradient);
        }
    }

    private void setLogOutButton() {
        Button logOutButton = findViewById(R.id.commercialTabButtonLogout);
        // A click asks whether to enter weighbridge data instead of acting straight away.
        logOutButton.setOnClickListener(view -> {
            String message = "Do you want to enter a weighbridge ticket number and weight?";
            showWeighbridgeDialog(message);
        });
    }

    public void showWeighbridgeDialog(String message) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        // Not cancelable, so back or an outside touch cannot dismiss it. The button labelled
        // "Cancel" only closes the dialog, while "Yes" closes it and opens WeighbridgeActivity.
        alertBuilder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Cancel",
                        (dialog, id) -> dialog.cancel())
                .setNegativeButton("Yes", (dialog, id) -> {
                    dialog.cancel();
                    goToWeighbridgePage();
                });
        alertBuilder.create().show();
    }

    private void goToWeighbridgePage() {
        Intent intent = new Intent(Main.this, WeighbridgeActivity.class);
        startActivity(intent);
    }

    private final BroadcastReceiver bluetoothScanDataReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // The action is matched case-insensitively. The toast shows the device name
                    // taken from bluetoothConnectDeviceExtra.
                    if (action.equalsIgnoreCase("bluetoothConnectedDeviceAction")) {
                        deviceConnectedAction(intent);
                    }
                }
            };

    private final BroadcastReceiver startProgress = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // true shows the progress bar with the supplied message. false, or a missing extra,
            // hides it, and a route id of 0 also prompts the user to pick a route.
            if (intent.getBooleanExtra("start_or_stop", false)) {
                String extrasMsg = intent.getStringExtra("progress_message");
                runProgressBar(extrasMsg);
            } else {
                stopProgressBar();
                if (UserModel.getUser().getRouteId() == 0)
                    Toast.makeText(getApplicationContext(), "Please, choose route.", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private final BroadcastReceiver stopServices = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stopping the services comes first. The next screen is Login unless IsReset is true,
            // in which case it is PinCodeActivity. CLEAR_TOP and finish() remove this screen from
            // the back stack.
            stopServices();
            Class nextActivityClass = Login.class;
            if (intent.getBooleanExtra("IsReset", false)) {
                nextActivityClass = PinCodeActivity.class;
            }
            Intent goToPageIntent = new Intent(Main.this, nextActivityClass);
            goToPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            stopProgressBar();
            startActivity(goToPageIntent);
            finish();
        }
    };

    private final BroadcastReceiver timeChangingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A system clock or time zone change triggers a fresh request for the server time.
            RestCommands.getServerTime(getApplicationContext());
        }
    };

    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        // The system time broadcasts are registered with the plain call; the app-specific actions
        // below are marked not exported, so only broadcasts from this app reach them.
        registerReceiver(timeChangingReceiver, intentFilter);
        IntentFilter filter = new IntentFilter("obrevia.WIS.RUN_PROGRESS.BROADCAST");
        ContextCompat.registerReceiver(this, this.startProgress, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        IntentFilter filterStopService = new IntentFilter("obrevia.WIS.STOP_SERVICES.BROADCAST");
        ContextCompat.registerReceiver(this, stopServices, filterStopService, ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, bluetoothScanDataReceiver, new IntentFilter("bluetoothConnectedDeviceAction"),
                ContextCompat.RECEIVER_NOT_EXPORTED);

        IntentFilter localFilter = new IntentFilter();
        localFilter.addAction("GetTasks");
        localFilter.addAction(CLEAN_LIST_OF_TASKS_ACTION);
        // Both local actions share one receiver, which tells them apart by action name.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, localFilter);
    }

    /**
     * Mirrors registerReceivers, and also releases the receiver owned by the action bar wrapper.
     */
    private void unRegisterReceivers() {
        if (this.startProgress != null) {
            unregisterReceiver(startProgress);
        }
        if (this.stopServices != null) {
            unregisterReceiver(stopServices);
        }
        if (this.bluetoothScanDataReceiver != null) {
            unregisterReceiver(bluetoothScanDataReceiver);
        }
        if (this.configuredActionBar != null) {
            this.configuredActionBar.unregisterBroadcastReceiver();
        }
        unregisterReceiver(this.timeChangingReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    private void startServices() {
        SchedulerService.start(this);
        GetMessageService.start(this);
        boolean isGPSEnabled = SettingsProvider.loadGPSModeSetting(getApplicationContext());
        // The location service starts only when the GPS setting is on, whereas stopServices stops
        // it every time.
        if (isGPSEnabled) {
            LocationService.Companion.start(this);
        }
        BluetoothService.start(this);
    }

    private void stopServices() {
        SchedulerService.stop(this);
        GetMessageService.stop(this);
        LocationService.Companion.stop(this);
        BluetoothService.stop(this);
    }

    private void deviceConnectedAction(Intent intent) {
        String connectDevice = intent.getStringExtra("bluetoothConnectDeviceExtra");
        Toast.makeText(this, String.format(getString(R.string.connected_to), connectDevice), Toast.LENGTH_SHORT).show();
    }

    private void startBluetoothConnection() {
        final Intent intent = new Intent(this, BluetoothService.class);
        // Sends "enableAction" to BluetoothService after startServices has already started it.
        startService(intent.setAction("enableAction"));
    }

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A missing STATUS_EXTRA yields -1, which lands in the failure branch.
            int status = intent.getIntExtra("STATUS_EXTRA", -1);
            if (action.equalsIgnoreCase("GetTasks")) {
                // 2: download in progress, 0: finished, anything else: failed
                if (status == RestCommand.REST_SEND_STARTED_STATUS) {
                    runProgressBar(getString(R.string.downloading_list_of_tasks));
                } else if (status == RestCommand.REST_SUCCESS_STATUS) {
                    stopProgressBar();
                } else {
                    // Any status other than started or success counts as a failed download: the
                    // user sees a toast and the progress bar is hidden.
                    Toast.makeText(getApplicationContext(), R.string.offline_data_transmission_stopped, Toast.LENGTH_SHORT).show();
                    stopProgressBar();
                }
            } else if (action.equalsIgnoreCase(CLEAN_LIST_OF_TASKS_ACTION)) {
                // Either fragment may not have been created by the pager yet, so each one is
                // checked separately.
                if (commercialTasksFragment != null) {
                    commercialTasksFragment.cleanListOfTasks();
                }
                if (completedCommercialTasksFragment != null) {
                    completedCommercialTasksFragment.cleanListOfTasks();
                }
            }
        }
    };
}
