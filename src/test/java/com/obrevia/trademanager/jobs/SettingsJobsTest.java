/*
 * Robolectric tests of the settings and admin screens, the connectivity modes for a Bluetooth RFID
 * reader and for QR scanning, the system prompts for GPS, Bluetooth and network, and the camera
 * screen. Private helpers set up shared device state: a paired reader at a fixed address, GPS
 * turned on or off, and entry to the admin screen through the password dialog. tick and stopped
 * consume Robolectric's queues of started activities and stopped services. Several tests save
 * preferences through the providers before logInToMain so the app starts in a given mode, and then
 * read the same providers to check what the screens saved.
 */
package com.obrevia.trademanager.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.obrevia.camera.CameraActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.obrevia.trademanager.AppTest;
import com.obrevia.trademanager.R;
import com.obrevia.trademanager.TradeManager;
import com.obrevia.trademanager.activities.AdminSettingsActivity;
import com.obrevia.trademanager.activities.Login;
import com.obrevia.trademanager.activities.Main;
import com.obrevia.trademanager.activities.PinCodeActivity;
import com.obrevia.trademanager.activities.QRScanner;
import com.obrevia.trademanager.activities.ReportActivity;
import com.obrevia.trademanager.activities.SearchBluetoothDevice;
import com.obrevia.trademanager.activities.Settings;
import com.obrevia.trademanager.activities.TaskDetails;
import com.obrevia.trademanager.broadcastReceivers.TickReceiver;
import com.obrevia.trademanager.data.FuelIntakeData;
import com.obrevia.trademanager.rest.RestCommands;
import com.obrevia.trademanager.rest.SaveRestCommandModel;
import com.obrevia.trademanager.services.BluetoothService;
import com.obrevia.trademanager.services.LocationService;
import com.obrevia.trademanager.services.PlaySoundIntentService;
import com.obrevia.trademanager.sharedPreferences.AppConfigModel;
import com.obrevia.trademanager.sharedPreferences.BluetoothStatusProvider;
import com.obrevia.trademanager.sharedPreferences.DeviceAddressProvider;
import com.obrevia.trademanager.sharedPreferences.RestUrlProvider;
import com.obrevia.trademanager.sharedPreferences.SettingsProvider;
import com.obrevia.trademanager.uiElements.KioskModeViewGroup;
import com.obrevia.trademanager.utilities.FileSystemUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.PipedOutputStream;
import java.util.Collections;
import java.util.UUID;

public class SettingsJobsTest extends AppTest {

    /**
     * One fixed address ties together the bonded device, the saved reader address and the text of
     * the list row.
     */
    private static final String READER = "00:11:22:33:44:55";
    private final Application app = RuntimeEnvironment.getApplication();

    /** The scheduler's minute tick: fetches the route's tasks. */
    private void tick(Main main) throws Exception {
        fireAlarm(TickReceiver.class);
        shadowOf(main).clearNextStartedActivities(); // the ad-hoc offer among the tasks
    }

    private void password(Settings settings, String password) throws Exception {
        click(settings, R.id.rl_admin_settings);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        drive();
    }

    private AdminSettingsActivity admin(Main main) throws Exception {
        click(main, R.id.btnSettings);
        Settings settings = next(main, Settings.class);
        // "admin" opens the admin screen, while job30 shows "driver" being refused.
        password(settings, "admin");
        return next(settings, AdminSettingsActivity.class);
    }

    private static int icon(Activity activity) {
        ImageButton button = activity.findViewById(R.id.btnConnectivity);
        // Compares the resource id the button's drawable was made from, so tests check which icon
        // is shown without comparing bitmaps.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private BluetoothDevice pairReader() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter has to be enabled and the device bonded before the reader is listed among
        // paired devices.
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice reader = adapter.getRemoteDevice(READER);
        shadowOf(reader).setName("RFID-1");
        shadowOf(adapter).setBondedDevices(Collections.singleton(reader));
        return reader;
    }

    private void gps(boolean on) throws Exception {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        // drive() lets the app react to the provider change before the caller looks at dialogs.
        drive();
    }

    private boolean stopped(Class<?> service) {
        // Records are consumed up to the first match, so a later call only sees services stopped
        // after those already read.
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            if (intent.getComponent().getClassName().equals(service.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void job30_settings() throws Exception {
        Main main = logInToMain();
        click(main, R.id.btnSettings);
        Settings settings = next(main, Settings.class);
        // The version row's summary must equal the installed package's versionName.
        assertEquals(settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionName,
                ((TextView) settings.findViewById(R.id.tv_version_number_item_summary)).getText().toString());
        password(settings, "driver");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());
        password(settings, "admin");
        next(settings, AdminSettingsActivity.class);

        // The start-screen row is found by tag in the Settings window, which is still there after
        // the admin screen opened.
        settings.getWindow().getDecorView().findViewWithTag("start_screen").performClick();
        drive();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 picks the daily report, so the next Login start goes on to ReportActivity.
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(start(Login.class, null), ReportActivity.class);
    }

    @Test
    public void job31_adminSettings() throws Exception {
        Main main = logInToMain();
        AdminSettingsActivity admin = admin(main);
        // Kiosk mode is saved, and a KioskModeViewGroup becomes the newest view held by the window
        // manager.
        click(admin, R.id.cb_kiosk_mode);
        assertTrue(AppConfigModel.loadKioskModeSettings(app));
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(windows.getViews().get(windows.getViews().size() - 1) instanceof KioskModeViewGroup);

        // QR mode saves 2, sends the disable action to BluetoothService and swaps the connectivity
        // icon for the QR one.
        click(admin, R.id.qrChoise);
        assertEquals(2, SettingsProvider.loadConnectivityModeSetting(app));
        assertEquals(BluetoothService.DISABLE_ACTION, shadowOf(app).getNextStartedService().getAction());
        assertEquals(R.drawable.commercial_qr, icon(admin));

        click(admin, R.id.loggingOff);
        assertFalse(SettingsProvider.loadLoggingModeSetting(app));
        // The logging option leaves GPS tracking as it is.
        assertFalse(stopped(LocationService.class));
        // Turning GPS off saves false and stops LocationService.
        click(admin, R.id.gpsOff);
        assertFalse(SettingsProvider.loadGPSModeSetting(app));
        assertTrue(stopped(LocationService.class));
        click(admin, R.id.rl_device_settings);
        assertEquals(android.provider.Settings.ACTION_SETTINGS, shadowOf(admin).getNextStartedActivity().getAction());

        // Resetting the PIN clears the saved REST URL, so Main goes back to Login and Login on to
        // the PIN screen.
        click(admin, R.id.rl_reset_pin_code);
        drive();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        drive();
        assertEquals("", RestUrlProvider.getRestUrl(app));
        next(next(main, Login.class), PinCodeActivity.class);
    }

    @Test
    public void job31_qrScanReachesScanner() throws Exception {
        // QR mode is saved before login so that Main's connectivity button opens the scanner.
        SettingsProvider.saveConnectivityModeSetting(app, 2);
        Main main = logInToMain();
        // The tasks are loaded first so that the scanned code can match one of them.
        tick(main);
        click(main, R.id.btnConnectivity);
        QRScanner qr = next(main, QRScanner.class);
        // The scan leads to TaskDetails for group 1001, passed as CurrentListGroup.
        qr.handleResult(new Result("04 10 20 30 40 50 02", null, null, BarcodeFormat.QR_CODE));
        drive();
        assertEquals(1001, next(qr, TaskDetails.class).getIntent().getIntExtra("CurrentListGroup", 0));
    }

    @Test
    public void job32_connectReader() throws Exception {
        pairReader();
        Main main = logInToMain();
        AdminSettingsActivity admin = admin(main);
        // Bluetooth mode is chosen first, so the connectivity button opens the device search.
        click(admin, R.id.bluetoothChoise);
        drive();
        click(admin, R.id.btnConnectivity);
        SearchBluetoothDevice search = next(admin, SearchBluetoothDevice.class);
        ListView paired = search.findViewById(R.id.pairedDevicesList);
        View row = paired.getAdapter().getView(0, null, paired);
        // The row shows the device name and its address on two lines.
        assertEquals("RFID-1\n" + READER, ((TextView) row.findViewById(R.id.textViewDeviceFound)).getText().toString());
        paired.performItemClick(row, 0, 0);
        drive();
        // The connection thread retries every 5 s.
        driveUntil(() -> TradeManager.getInstance().isBluetoothConnected());
        assertEquals(READER, DeviceAddressProvider.load(app));
        assertEquals(R.drawable.action_bar_bluetooth_status_on, icon(main));
        assertEquals("Connected to RFID-1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job32_readerTagAndLoss() throws Exception {
        BluetoothDevice reader = pairReader();
        // Mode 1, the Bluetooth status and the reader's address are saved before login, so after
        // the tick the app connects to the reader without the search screen.
        SettingsProvider.saveConnectivityModeSetting(app, 1);
        BluetoothStatusProvider.save(app, true);
        DeviceAddressProvider.save(app, READER);
        Main main = logInToMain();
        tick(main);
        driveUntil(() -> TradeManager.getInstance().isBluetoothConnected());
        assertEquals(R.drawable.action_bar_bluetooth_status_on, icon(main));

        ShadowBluetoothSocket socket = Shadow.extract(reader.createRfcommSocketToServiceRecord(UUID.randomUUID()));
        PipedOutputStream tags = socket.getInputStreamFeeder();
        // The test relies on this socket's feeder reaching the app's reader connection; a newline
        // ends each tag line.
        tags.write("04 10 20 30 40 50 01\n".getBytes());
        driveUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The tag read from the reader leads to TaskDetails for group 1001.
        assertEquals(1001, next(main, TaskDetails.class).getIntent().getIntExtra("CurrentListGroup", 0));

        // Closing the feeder ends the reader's input; the app then drops the connection, switches
        // to the off icon and plays the disconnect sound.
        tags.close();
        driveUntil(() -> !TradeManager.getInstance().isBluetoothConnected());
        assertEquals(R.drawable.action_bar_bluetooth_status_off, icon(main));
        assertTrue(sounds.contains(PlaySoundIntentService.PLAY_READER_DISCONNECTED));
    }

    @Test
    public void job36_prompts() throws Exception {
        Main main = logInToMain();
        // With GPS off a dialog asks to turn it on, and turning GPS back on closes it.
        gps(false);
        AlertDialog gps = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.gps_is_not_enabled), shadowOf(gps).getMessage().toString());
        gps(true);
        assertFalse(gps.isShowing());
        gps(false);
        gps = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button opens the location settings screen.
        gps.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        drive();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(main).getNextStartedActivity().getAction());
        // The app lets the settings screen stay in front, and takes the front again on return.
        assertFalse(SettingsProvider.loadPreventOverviewButtonMode(main));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // The overview-button block is off while that settings screen is open, and pause then
        // resume turns it back on.
        assertTrue(SettingsProvider.loadPreventOverviewButtonMode(main));

        // Robolectric's adapter announces no state change; Android does.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        drive();
        AlertDialog bluetooth = ShadowAlertDialog.getLatestAlertDialog();
        // The Bluetooth prompt's positive button opens Bluetooth settings, and the block is turned
        // off again.
        assertEquals("Bluetooth is not enabled. Please enable Bluetooth", shadowOf(bluetooth).getMessage().toString());
        bluetooth.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        drive();
        assertEquals(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS,
                shadowOf(main).getNextStartedActivity().getAction());
        assertFalse(SettingsProvider.loadPreventOverviewButtonMode(main));

        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app toasts that there's no internet, and a new command is
        // queued instead of sent.
        shadowOf(network).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        drive();
        assertEquals(main.getString(R.string.not_connected_to_internet), ShadowToast.getTextOfLatestToast());
        RestCommands.setFuelIntake(new FuelIntakeData());
        assertEquals(1, SaveRestCommandModel.loadLimitedList().size());
        // A wifi network coming back gives the wifi toast and empties the queue.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        drive();
        assertEquals(main.getString(R.string.wifi_enabled), ShadowToast.getTextOfLatestToast());
        assertTrue(SaveRestCommandModel.loadLimitedList().isEmpty());
    }

    @Test
    public void job16_cameraReturnsPathAndFile() throws Exception {
        String dir = FileSystemUtils.getTaskPhotoDirectory();
        // The camera screen gets the target folder in DIR_KEY and starts the system capture at
        // once.
        CameraActivity camera = start(CameraActivity.class,
                new Intent(app, CameraActivity.class).putExtra(CameraActivity.DIR_KEY, dir));
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture answers with an empty intent; the result still gives a path inside dir and a
        // File for the same path.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        String path = result.getStringExtra("AbsolutePathKey");
        assertTrue(path.startsWith(dir));
        assertEquals(new File(path), result.getSerializableExtra("FileKey"));
    }
}
