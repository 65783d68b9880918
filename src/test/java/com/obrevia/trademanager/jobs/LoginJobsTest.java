/*
 * Robolectric tests of device registration, the login form, offline login and the queue that holds
 * REST commands while the server can't be reached. Registration by PIN saves the server URL and
 * company name, which the login form then shows, and login is checked online and, after one online
 * login, offline. RestCommands put commands that fail and can wait into SaveRestCommandModel, and
 * a connectivity broadcast, a tick of TickReceiver or the next send drains that queue. The helpers
 * at the end switch the saved REST URL between the server and a closed port, restart the login
 * form, fire the tick, and build NFC tag intents and fuel data.
 */
package com.obrevia.trademanager.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.nfc.NfcAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.obrevia.trademanager.AppTest;
import com.obrevia.trademanager.R;
import com.obrevia.trademanager.TradeManager;
import com.obrevia.trademanager.activities.Login;
import com.obrevia.trademanager.activities.Main;
import com.obrevia.trademanager.activities.PinCodeActivity;
import com.obrevia.trademanager.broadcastReceivers.TickReceiver;
import com.obrevia.trademanager.data.FuelIntakeData;
import com.obrevia.trademanager.models.SessionkeyModel;
import com.obrevia.trademanager.rest.RestCommands;
import com.obrevia.trademanager.database.HelperFactory;
import com.obrevia.trademanager.rest.RestIntentService;
import com.obrevia.trademanager.rest.SaveRestCommandModel;
import com.obrevia.trademanager.rest.SavedRestCommand;
import com.obrevia.trademanager.rest.commands.GetTime;
import com.obrevia.trademanager.rest.commands.SetFuelIntake;
import com.obrevia.trademanager.sharedPreferences.RestUrlProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

public class LoginJobsTest extends AppTest {

    @Test
    public void job1_registerByPin() throws Exception {
        // With no registered device, a fresh Login start goes straight to the PIN screen.
        PinCodeActivity pinScreen = next(start(Login.class, null), PinCodeActivity.class);
        type(pinScreen, R.id.et_pin_1, "1");
        type(pinScreen, R.id.et_pin_2, "2");
        type(pinScreen, R.id.et_pin_3, "3");
        // Only three digits are typed, while registerDevice below uses four, so the register
        // button shows the enter-PIN toast and starts no screen.
        click(pinScreen, R.id.btn_register);
        assertEquals(pinScreen.getString(R.string.enter_pin_code), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pinScreen).getNextStartedActivity());

        // The PIN is posted to the server, and the answer's REST URL and company name are saved in
        // preferences, where RestUrlProvider reads them back.
        Login login = registerDevice("1234");
        assertTrue(serverLog().contains("HTTPS POST /rest/rest/getclientbypin"));
        assertEquals("https://api.example/", RestUrlProvider.getRestUrl(login));
        assertEquals("Demo Waste Ltd", RestUrlProvider.getCompanyName(login));
        // The database lives in the folder db of the app's files folder.
        File database = new File(HelperFactory.getHelper().getReadableDatabase().getPath());
        assertEquals("db", database.getParentFile().getName());
        // The folder above db is checked by name against the app's external files folder, not
        // against internal storage.
        assertEquals(login.getExternalFilesDir(null).getName(), database.getParentFile().getParentFile().getName());
    }

    @Test
    public void job2_loginForm() throws Exception {
        Login login = registerDevice("1234");
        Spinner trucks = login.findViewById(R.id.truckNumber);
        // The spinner's first entry is a prompt, followed by the two trucks the server lists.
        assertEquals(3, trucks.getCount());
        assertEquals("Select truck", trucks.getItemAtPosition(0));
        assertEquals("TRK-01", trucks.getItemAtPosition(1));
        assertEquals("TRK-02", trucks.getItemAtPosition(2));
        assertEquals("Trade Manager", text(login, R.id.appName));
        // The licence line adds the company name received at registration.
        assertEquals("LICENSED TO Demo Waste Ltd", text(login, R.id.txtCustomer));
    }

    @Test
    public void job3_logIn() throws Exception {
        Login login = registerDevice("1234");
        logIn(login, "driver1", "wrong", "TRK-01");
        assertEquals(login.getString(R.string.invalid_login_details), ShadowToast.getTextOfLatestToast());
        // A wrong password starts no screen, and the same form then accepts the right one.
        assertNull(shadowOf(login).getNextStartedActivity());

        logIn(login, "driver1", "pass1", "TRK-01");
        next(login, Main.class);
    }

    @Test
    public void job4_logInOffline() throws Exception {
        // One online login comes first, before the server is made unreachable.
        logIn(registerDevice("1234"), "driver1", "pass1", "TRK-01");
        serverReachable(false);
        Login login = restart();
        logIn(login, "driver1", "wrong", "TRK-01");
        assertEquals(login.getString(R.string.invalid_login_details), ShadowToast.getTextOfLatestToast());
        // Offline, a wrong password is still rejected and leaves nothing queued for the server.
        assertEquals(0, SaveRestCommandModel.loadLimitedList().size());
        logIn(login, "driver1", "pass1", "TRK-01");
        next(login, Main.class);
        // The offline login that succeeds leaves one command queued for when the server is back.
        assertEquals(1, SaveRestCommandModel.loadLimitedList().size());
    }

    @Test
    public void job5_rememberMe() throws Exception {
        Login login = registerDevice("1234");
        // Ticking remember-me before login makes the restarted form come back with the name, the
        // password and the box filled in.
        click(login, R.id.chkRememberPassword);
        logIn(login, "driver1", "pass1", "TRK-01");
        login = restart();
        assertEquals("driver1", text(login, R.id.editUsername));
        assertEquals("pass1", text(login, R.id.editPassword));
        assertTrue(((CheckBox) login.findViewById(R.id.chkRememberPassword)).isChecked());
    }

    @Test
    public void job6_truckByNfcTag() throws Exception {
        Login login = registerDevice("1234");
        Spinner trucks = login.findViewById(R.id.truckNumber);
        // A known tag ID selects TRK-02; an unknown one keeps that selection and toasts the ID as
        // hex bytes in reverse order, so bytes 01 02 show as 02 01.
        login.onNewIntent(tag(0x66, 0x55, 0x44, 0x33, 0x22, 0x11, 0x04));
        assertEquals("TRK-02", trucks.getSelectedItem());
        login.onNewIntent(tag(0x01, 0x02));
        assertEquals("NO SUCH TRUCK\nNFC tag ID: 02 01", ShadowToast.getTextOfLatestToast());
        assertEquals("TRK-02", trucks.getSelectedItem());
    }

    @Test
    public void job7_updateApp() throws Exception {
        Login login = registerDevice("1234");
        // The update dialog appears only after background checks finish, so driveUntil keeps
        // running work until it is shown.
        driveUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        driveUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent install = shadowOf(login).getNextStartedActivity();
        // The installer intent carries the APK MIME type and a content URI under the app's
        // provider authority.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.ObreVia.TradeManager.provider", install.getData().getAuthority());
        // The package installer opens the URI through the app's FileProvider.
        try (InputStream apk = login.getContentResolver().openInputStream(install.getData())) {
            // The bytes read back through that URI must equal the stub server's APK byte for byte.
            assertArrayEquals(Files.readAllBytes(Path.of("stubs/server/app.apk")), apk.readAllBytes());
        }
    }

    @Test
    public void job34_workOfflineCatchUpLater() throws Exception {
        logIn(registerDevice("1234"), "driver1", "pass1", "TRK-01");
        serverReachable(false);
        // The server is unreachable, so the fuel command fails and is queued, and the tick's retry
        // fails as well.
        RestCommands.setFuelIntake(fuelIntake(40));
        tick();
        // A failed command that can wait is queued (Auth); one that can't is not (GetTasks).
        RestCommands.doAuth(TradeManager.getInstance());
        RestCommands.getTasks(TradeManager.getInstance());
        drive();
        // The two entries are the fuel intake and Auth; the tick's retry doesn't add a second copy
        // of the fuel command.
        assertEquals(2, SaveRestCommandModel.loadLimitedList().size());
        serverReachable(true);
        // A connectivity broadcast with the server reachable again drains the queue to 0.
        TradeManager.getInstance().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        drive();
        assertEquals(0, SaveRestCommandModel.loadLimitedList().size());
        // The server may log after the queue has already emptied, so the test waits for the line.
        driveUntil(() -> serverLog().contains("driver1: SetFuelIntake -> stored {CreatedAt=, fuel=40"));
    }

    @Test
    public void job34_newSessionKeyOn401() throws Exception {
        logIn(registerDevice("1234"), "driver1", "pass1", "TRK-01");
        // The server rejects the key expired, and the app gets a new key, which starts with s-42-,
        // and resends, so nothing is left in the queue.
        SessionkeyModel.save(TradeManager.getInstance(), "expired");
        RestCommands.setFuelIntake(fuelIntake(55));
        tick();
        assertEquals(0, SaveRestCommandModel.loadLimitedList().size());
        assertTrue(SessionkeyModel.get(TradeManager.getInstance()).startsWith("s-42-"));
        driveUntil(() -> serverLog().contains("driver1 new key") && serverLog().contains("SetFuelIntake -> stored {CreatedAt=, fuel=55"));
    }

    @Test
    public void job34_catchUpPastAnUnreadableCommand() throws Exception {
        logIn(registerDevice("1234"), "driver1", "pass1", "TRK-01");
        // A stored command of a class this version no longer has, ahead of a good one.
        SavedRestCommand old = new SavedRestCommand(new SetFuelIntake(fuelIntake(1)));
        // className is a private field, so reflection points the saved row at a class that doesn't
        // exist.
        Field className = SavedRestCommand.class.getDeclaredField("className");
        className.setAccessible(true);
        className.set(old, "com.obrevia.trademanager.rest.commands.SetRemoved");
        HelperFactory.getHelper().getSavedRestCommandDao().save(old);
        RestCommands.setFuelIntake(fuelIntake(70));
        tick();
        // The queue still empties: the unreadable row is removed, and the fuel command behind it
        // reaches the server.
        assertEquals(0, SaveRestCommandModel.loadLimitedList().size());
        awaitServerLog("SetFuelIntake -> stored {CreatedAt=, fuel=70");
    }

    @Test
    public void job34_aLiveCommandKeepsTheQueue() throws Exception {
        logIn(registerDevice("1234"), "driver1", "pass1", "TRK-01");
        serverReachable(false);
        RestCommands.setFuelIntake(fuelIntake(40));
        // One service takes both intents, as Android hands it the intents queued meanwhile.
        RestIntentService service = Robolectric.buildService(RestIntentService.class).create().get();
        // onHandleIntent is protected, so reflection calls it twice on the same service instance.
        Method handle = RestIntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        // Sending the saved commands while offline fails, and the fuel command stays queued.
        handle.invoke(service, new Intent(RestCommands.SEND_SAVED_REST_COMMAND));
        serverReachable(true);
        handle.invoke(service, new Intent(RestCommands.SEND_REST_COMMAND_ACTION).putExtra(RestCommands.COMMAND_EXTRA, new GetTime()));
        // A live GetTime send on the same instance, now online, doesn't take the saved command
        // with it: one entry remains.
        assertEquals(1, SaveRestCommandModel.loadLimitedList().size());
    }

    /** The login form as a new start of the app shows it. */
    private Login restart() throws Exception {
        // The session is marked as logged out before the form starts, and drive() lets the form
        // finish loading.
        TradeManager.getInstance().setLogoutDone(true);
        Login login = start(Login.class, null);
        drive();
        return login;
    }

    /** Points the app at a closed port, or back at its server. */
    private static void serverReachable(boolean reachable) {
        RestUrlProvider.saveRestUrl(TradeManager.getInstance(), reachable ? "https://api.example/" : "http://127.0.0.1:9/");
    }

    /** The 60 s alarm of SchedulerService. */
    private void tick() throws Exception {
        // Sends the broadcast straight to TickReceiver, then drives the work it starts.
        TradeManager.getInstance().sendBroadcast(new Intent(TradeManager.getInstance(), TickReceiver.class));
        drive();
    }

    private static FuelIntakeData fuelIntake(int litres) {
        // Only the litres are set; the other fields keep their FuelIntakeData defaults.
        FuelIntakeData data = new FuelIntakeData();
        data.setFuelIntakeValue(litres);
        return data;
    }

    private static Intent tag(int... id) {
        byte[] bytes = new byte[id.length];
        for (int i = 0; i < id.length; i++) {
            // Each int is cast to a byte, so values above 0x7F wrap to negative bytes with the
            // same low 8 bits.
            bytes[i] = (byte) id[i];
        }
        return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_ID, bytes);
    }

    private static String text(Login login, int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }
}
