/*
 * Builds a custom action bar inside a given activity and wires its menu, connectivity, settings
 * and message buttons, an unread-message counter and a Bluetooth status icon. The constructor
 * inflates the view, registers two receivers on the activity, looks up the child views, sets the
 * Bluetooth icon from the app-wide flag and lastly applies the saved connectivity mode, which may
 * replace that icon or hide the button. The receivers keep the counter and the Bluetooth icon
 * current while the activity runs. Because they are registered on the activity, the owner must
 * call unregisterBroadcastReceiver before the activity is destroyed.
 */
package com.obrevia.trademanager;

import static com.obrevia.trademanager.Constants.NFC_MODE;
import static com.obrevia.trademanager.Constants.NONE_MODE;
import static com.obrevia.trademanager.Constants.QR_MODE;
import static com.obrevia.trademanager.Constants.RFID_MODE;

import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrevia.trademanager.activities.DashboardActivity;
import com.obrevia.trademanager.activities.Main;
import com.obrevia.trademanager.activities.MessagesList;
import com.obrevia.trademanager.activities.QRScanner;
import com.obrevia.trademanager.activities.SearchBluetoothDevice;
import com.obrevia.trademanager.activities.Settings;
import com.obrevia.trademanager.data.Message;
import com.obrevia.trademanager.models.MessagesModel;
import com.obrevia.trademanager.models.UserModel;
import com.obrevia.trademanager.sharedPreferences.SettingsProvider;

import java.util.List;

public class ConfiguredActionBar {

    private ActionBar actionBar;

    private View actionBarView;

    private TextView routeNameTextView;
    private TextView messageCounterTextView;
    private ImageButton connectivityButton;

    /**
     * Starts true, so the constructor always registers the receivers once;
     * registerBroadcastReceiver then sets it to false.
     */
    private boolean firstStarted = true;

    private Activity activity;

    public ConfiguredActionBar(ActionBar actionBar, Activity activity) {

        this.actionBar = actionBar;
        this.activity = activity;

        // Must run before setUIElements, because every view lookup goes through the inflated
        // actionBarView.
        setActionBar();

        if (firstStarted) {
            registerBroadcastReceiver();
        }

        setUIElements();
        setData();

        // Runs after setData so that the connectivity mode decides the final icon: QR and NFC
        // replace the Bluetooth icon that setData just set, and NONE hides the button.
        changeConnectivityButtonStatus();
    }

    /**
     * Reads the saved mode on every call. Mode 4 hides the button, 3 shows a disabled NFC icon, 2
     * shows the QR icon, and 1 or any other value shows the current Bluetooth on/off icon.
     */
    public void changeConnectivityButtonStatus() {

        // Re-enables the button first, because an earlier call in NFC mode may have disabled it.
        connectivityButton.setEnabled(true);

        int connectivityMode = SettingsProvider.loadConnectivityModeSetting(activity);

        if (connectivityMode == NONE_MODE) {
            connectivityButton.setVisibility(View.GONE);
        } else if (connectivityMode == NFC_MODE) {
            connectivityButton.setVisibility(View.VISIBLE);
            connectivityButton.setImageResource(R.drawable.nfc_icon);
            connectivityButton.setEnabled(false);
        } else if (connectivityMode == QR_MODE) {
            connectivityButton.setVisibility(View.VISIBLE);
            connectivityButton.setImageResource(R.drawable.commercial_qr);
        } else {
            connectivityButton.setVisibility(View.VISIBLE);
            setBluetoothStatus(TradeManager.getInstance().isBluetoothConnected());
        }

    }

    private void setActionBar() {
        actionBarView = LayoutInflater.from(activity).inflate(R.layout.action_bar_custom_view, null);
        actionBar.setCustomView(actionBarView);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    private void setUIElements() {
        routeNameTextView = actionBarView.findViewById(R.id.txtRouteName);
        messageCounterTextView = actionBarView.findViewById(R.id.txtMessageCounter);

        setMenuButton();
        setConnectivityButton();
        setConfigurationsButton();
        setMessageButton();
        setMessageCounter();

    }

    /**
     * Fits the upper-cased text into the screen width minus 250 dp. With density 2 on a 1080 px
     * screen, the limit is 1080 - 500 = 580 px. Each pass measures the text with no width limit.
     * If it is too wide, the pass sets the size to 12, then 11 and so on, and the next pass
     * measures that size. It stops once the text fits or after size 1.
     */
    public void setLeftText(String text) {

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        int maxWidthOfDeviceWindow = display.getWidth();
        int maxWidth = maxWidthOfDeviceWindow - (int) (250 * metrics.density);
        routeNameTextView.setText(text.toUpperCase());
        routeNameTextView.setTextColor(activity.getResources().getColor(R.color.black));
        for (int textSizeValue = 12; textSizeValue > 0; textSizeValue--) {
            routeNameTextView.measure(0, 0);
            if (routeNameTextView.getMeasuredWidth() > maxWidth) {
                routeNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeValue);
            } else {
                break;
            }
		}
    }

    /**
     * Works like the single-argument version, but uses the caller's colour instead of black.
     */
    public void setLeftText(String text, int color) {

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        int maxWidthOfDeviceWindow = display.getWidth();
        int maxWidth = maxWidthOfDeviceWindow - (int) (250 * metrics.density);
        routeNameTextView.setText(text.toUpperCase());
        routeNameTextView.setTextColor(color);
        for (int textSizeValue = 12; textSizeValue > 0; textSizeValue--) {
            routeNameTextView.measure(0, 0);
            if (routeNameTextView.getMeasuredWidth() > maxWidth) {
                routeNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeValue);
            } else {
                break;
            }
        }

    }

    /**
     * Counts unread messages each time; a null or empty list shows as zero, which hides the badge.
     */
    public void setMessageCounter() {
        List<Message> unreadMessages = MessagesModel.loadUnread();

        if (unreadMessages != null && !unreadMessages.isEmpty()) {
            setMessageCounterValue(unreadMessages.size());
        } else {
            setMessageCounterValue(0);
        }
    }

    /**
     * Does nothing until setUIElements has found the view. Zero hides the badge, and any other
     * value, even a negative one, is shown as text.
     */
    public void setMessageCounterValue(int value) {
        if (messageCounterTextView != null) {
            if (value == 0) {
                messageCounterTextView.setVisibility(View.GONE);
            } else {
                messageCounterTextView.setText(Integer.toString(value));
                messageCounterTextView.setVisibility(View.VISIBLE);
            }
            messageCounterTextView.invalidate();
        }
    }

    /**
     * Ignores the intent's contents and re-queries the unread messages on every message broadcast.
     */
    private BroadcastReceiver messageBroadcast = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            setMessageCounter();

        }
    };

    private BroadcastReceiver bluetoothStatusBroadcast = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra counts as disconnected.
            boolean bluetoothStatus = intent.getBooleanExtra("bluetoothStatusExtra", false);
            // The QR and NFC modes keep their own icon.
            if (SettingsProvider.loadConnectivityModeSetting(activity) == RFID_MODE) {
                setBluetoothStatus(bluetoothStatus);
            }
        }
    };

    /**
     * Changes only the image, never the visibility, so it can run while the button is hidden.
     */
    private void setBluetoothStatus(boolean status) {

        if (status) {
            connectivityButton.setImageResource(R.drawable.action_bar_bluetooth_status_on);
        } else {
            connectivityButton.setImageResource(R.drawable.action_bar_bluetooth_status_off);
        }
    }

    /**
     * Matches the current activity by checking whether its component name contains Main's class
     * name. On Main, the button shows the menu icon and opens the dashboard unless the user's
     * token equals 9. On any other screen, it shows the title-bar icon and returns to Main.
     */
    private void setMenuButton() {
        final ImageButton menuButton = actionBarView.findViewById(R.id.btnMenu);
        if (activity.getComponentName().toString().contains(Main.class.getName())) {
            menuButton.setImageResource(R.drawable.menu_icon);
        } else {
            menuButton.setImageResource(R.drawable.title_bar_menu_icon);
            menuButton.setVisibility(View.VISIBLE);
        }
        menuButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (activity.getComponentName().toString().contains(Main.class.getName())) {
                    if (UserModel.getUser().getToken() != 9) {
                        startDashboardActivity();
                    }
                } else {
                    startMainActivity();
                }
            }
        });
    }

    private void setConnectivityButton() {
        connectivityButton = actionBarView.findViewById(R.id.btnConnectivity);
        connectivityButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the mode at click time, so a mode changed after construction still takes
                // effect here.
                handleConnectivityButtonClick(SettingsProvider.loadConnectivityModeSetting(activity));
            }
        });
    }

    /**
     * In RFID mode, the icon is first set to off, then the device search screen opens. The current
     * activity is finished unless it is that search screen or Main. QR opens the scanner, NFC
     * shows a toast, and any other value, including NONE, asks the user to choose a mode.
     */
    private void handleConnectivityButtonClick(int connectivityMode) {
        if (connectivityMode == RFID_MODE) {
            setBluetoothStatus(false);
            if (!activity.getComponentName().toString().contains(SearchBluetoothDevice.class.getName()) && !activity.getComponentName().toString().contains(Main.class.getName())) {
                startSearchActivity();
                activity.finish();
            } else {
                startSearchActivity();
            }
        } else if (connectivityMode == QR_MODE) {
            activity.startActivity(new Intent(activity, QRScanner.class));
        } else if (connectivityMode == NFC_MODE) {
            Toast.makeText(activity, "Functionality in progress.", Toast.LENGTH_SHORT).show();
        } else {

            Toast.makeText(activity, "Please, choose connectivity mode.", Toast.LENGTH_SHORT).show();
        }
    }

    private void startSearchActivity() {
        activity.startActivity(new Intent(activity, SearchBluetoothDevice.class));
    }

    private void setConfigurationsButton() {
        ImageButton settingsButton = actionBarView.findViewById(R.id.btnSettings);
        // Always opens Settings. It finishes the current activity unless that activity is Settings
        // or Main, so only those two stay underneath.
        settingsButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (activity.getComponentName().toString().contains(Settings.class.getName()) || activity.getComponentName().toString().contains(Main.class.getName())) {
                    startSettingsActivity();
                } else {
                    startSettingsActivity();
                    activity.finish();
                }
            }
        });
    }

    private void startSettingsActivity() {
        activity.startActivity(new Intent(activity, Settings.class));
    }

    private void setMessageButton() {
        RelativeLayout messageButton = actionBarView.findViewById(R.id.btnMessaging);
        messageButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in;
                // Follows the settings button's rule: the message list opens in every case, and
                // the current screen is kept only when it is the message list or Main.
                if (activity.getComponentName().toString().contains(MessagesList.class.getName()) || activity.getComponentName().toString().contains(Main.class.getName())) {
                    in = new Intent(activity, MessagesList.class);
                    activity.startActivity(in);
                } else {
                    in = new Intent(activity, MessagesList.class);
                    activity.startActivity(in);
                    activity.finish();
                }

            }
        });
    }

    /**
     * Registers on the activity rather than the application, which ties the receivers to this
     * activity's lifetime.
     */
    private void registerBroadcastReceiver() {
        activity.registerReceiver(messageBroadcast, new IntentFilter(Constants.MESSAGE_BROADCAST_ACTION));
        activity.registerReceiver(bluetoothStatusBroadcast, new IntentFilter("bluetoothStatusAction"));
        firstStarted = false;
    }

    /**
     * Both fields are set when the object is created, so both receivers are unregistered. A second
     * call makes unregisterReceiver throw IllegalArgumentException, because the receivers are no
     * longer registered.
     */
    public void unregisterBroadcastReceiver() {
        if (messageBroadcast != null) {
            activity.unregisterReceiver(messageBroadcast);
        }
        if (bluetoothStatusBroadcast != null) {
            activity.unregisterReceiver(bluetoothStatusBroadcast);
        }
    }

    private void startDashboardActivity() {
        activity.startActivity(new Intent(activity, DashboardActivity.class));
    }

    private void startMainActivity() {
        activity.startActivity(new Intent(activity, Main.class));
    }

    /**
     * Sets the starting icon from the application-wide flag, since no status broadcast may arrive
     * until the connection changes.
     */
    private void setData() {
        setBluetoothStatus(TradeManager.getInstance().isBluetoothConnected());
    }
}
