package com.obrevia.trademanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obrevia.camera.CameraActivity;
import com.obrevia.trademanager.activities.Login;
import com.obrevia.trademanager.activities.Main;
import com.obrevia.trademanager.activities.PinCodeActivity;
import com.obrevia.trademanager.database.DatabaseHelper;
import com.obrevia.trademanager.database.HelperFactory;
import com.obrevia.trademanager.services.LocationService;
import com.obrevia.trademanager.services.PlaySoundIntentService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as Android would on a fresh install, against the replacement server (stubs/server):
 * started services run when {@link #drive()} is called, posts and local broadcasts are delivered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String SERVER = "http://127.0.0.1/";

    /** Sounds the app asked PlaySoundIntentService for, by action. */
    protected final List<String> sounds = new ArrayList<>();
    /** Services other than IntentServices, created once and handed every start, as Android would. */
    protected final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();

    @Before
    public void freshInstall() throws Exception {
        // The app keeps some state in static fields; a new install starts without it.
        String[][] statics = {
                {"sharedPreferences.RestUrlProvider", "baseNewRestUrl"},
                {"sharedPreferences.AppConfigModel", "sharedPreferences"},
                {"models.UserModel", "user"},
                {"models.SessionkeyModel", "sessionKey"},
                {"models.TimeCorrectionModel", "currentTimeCorrection"},
                {"functions.ChipCodesScanner", "instance"},
                {"functions.ChipCodesScanner", "context"},
                {"bluetooth.Bluetooth", "instance"},
                {"utilities.logSystem.Log", "isLogging"}};
        for (String[] field : statics) {
            Field f = Class.forName("com.obrevia.trademanager." + field[0]).getDeclaredField(field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        // Robolectric keeps these library statics: the receivers of earlier tests' screens, and
        // the folders of earlier tests' FileProvider.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        LocationService.lastKnownLocation = null;
        // No media is played under Robolectric; the app's direct MediaPlayer calls get a silent one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The device has NFC.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        DatabaseHelper db = HelperFactory.getHelper();
        db.onUpgrade(db.getWritableDatabase(), db.getConnectionSource(), 0, 0);
        post("__reset");
    }

    /** The app closes: its screens and services end, as they would on the device. */
    @After
    public void close() throws Exception {
        for (ActivityController<? extends Activity> controller : activities) {
            controller.get().finish();
        }
        drive();
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
    }

    /** Delivers what is pending on the main looper and runs the services started meanwhile. */
    protected void drive() throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
                if (controller.get().isFinishing()) {
                    activities.remove(controller);
                    controller.pause().stop().destroy();
                }
            }
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (intent == null) {
                return;
            }
            runService(intent);
        }
    }

    @SuppressWarnings("unchecked")
    private void runService(Intent intent) throws Exception {
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        if (type == PlaySoundIntentService.class) {
            sounds.add(intent.getAction());
        } else if (IntentService.class.isAssignableFrom(type)) {
            Service service = Robolectric.buildService(type, intent).create().get();
            Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
            handle.setAccessible(true);
            handle.invoke(service, intent);
        } else if (services.containsKey(type)) {
            services.get(type).withIntent(intent).startCommand(0, 1);
        } else {
            services.put(type, Robolectric.buildService(type, intent).create().startCommand(0, 1));
        }
    }

    /** Drives the app until the condition holds (answers of asynchronous HTTP clients come later). */
    protected void driveUntil(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        do {
            drive();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("condition not reached");
    }

    /**
     * Starts the activity that the given one started last, as Android would: a single-top screen
     * already in front gets the intent through onNewIntent instead.
     */
    protected <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                || from.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        if (singleTop && from.getClass() == expected) {
            newIntent(from, intent);
            return expected.cast(from);
        }
        return start(expected, intent);
    }

    /** Hands an intent to a running screen, as Android does for one in front (an NFC tag, say). */
    protected void newIntent(Activity screen, Intent intent) throws Exception {
        for (ActivityController<? extends Activity> controller : activities) {
            if (controller.get() == screen) {
                controller.newIntent(intent);
            }
        }
        drive();
    }

    /** Creates, starts and resumes an activity; it is destroyed once it finishes. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        activities.add(controller);
        return controller.get();
    }

    /** The screen is built again from its saved state, as Android does on a rotation. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T screen) throws Exception {
        for (ActivityController<? extends Activity> controller : activities) {
            if (controller.get() == screen) {
                T again = (T) controller.recreate().get();
                drive();
                return again;
            }
        }
        throw new AssertionError("not a running screen");
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    /** Fresh install: the launcher Login sends to the PIN screen; a PIN registers the device. */
    protected Login registerDevice(String pin) throws Exception {
        Login first = start(Login.class, null);
        PinCodeActivity pinScreen = next(first, PinCodeActivity.class);
        int[] fields = {R.id.et_pin_1, R.id.et_pin_2, R.id.et_pin_3, R.id.et_pin_4};
        for (int i = 0; i < fields.length; i++) {
            type(pinScreen, fields[i], pin.substring(i, i + 1));
        }
        click(pinScreen, R.id.btn_register);
        drive();
        Login login = next(pinScreen, Login.class);
        drive();
        return login;
    }

    /** Logs in from the login form with the truck of that spinner text; returns the login screen. */
    protected Login logIn(Login login, String user, String password, String truck) throws Exception {
        type(login, R.id.editUsername, user);
        type(login, R.id.editPassword, password);
        Spinner trucks = login.findViewById(R.id.truckNumber);
        for (int i = 0; i < trucks.getCount(); i++) {
            if (truck.equals(trucks.getItemAtPosition(i))) {
                trucks.setSelection(i);
            }
        }
        drive();
        click(login, R.id.btnLogin);
        drive();
        return login;
    }

    /** A fresh install, registered and logged in as driver1 with truck TRK-01: the Main screen. */
    protected Main logInToMain() throws Exception {
        Login login = registerDevice("1234");
        logIn(login, "driver1", "pass1", "TRK-01");
        Main main = next(login, Main.class);
        drive();
        return main;
    }

    /** Fires the app's alarms that go to this receiver, as the alarm manager would. */
    protected void fireAlarm(Class<?> receiver) throws Exception {
        drive();
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                alarms.fireAlarm(alarm);
            }
        }
        drive();
    }

    /** What the replacement server logged since this test's reset: a line per request it answered. */
    protected static String serverLog() {
        try {
            String log = Files.readString(Path.of("target/stub-server.log"));
            return log.substring(log.lastIndexOf("state reset to the seed data"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Drives the app until the server's log shows the text (it logs after answering). */
    protected void awaitServerLog(String text) throws Exception {
        driveUntil(() -> serverLog().contains(text));
    }

    /**
     * The device's camera app takes a picture into the file the app's camera screen gives it (or
     * is left); returns the path the calling screen got.
     */
    protected String takePhoto(Activity from, boolean taken) throws Exception {
        Intent toCamera = shadowOf(from).getNextStartedActivityForResult().intent;
        CameraActivity camera = start(CameraActivity.class, toCamera);
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The output URI names a file under the app's external files folder.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(camera.getExternalFilesDir(null), output.getPath().substring("/external_files/".length()));
        if (taken) {
            try (OutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        shadowOf(camera).receiveResult(capture, taken ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        Intent result = shadowOf(camera).getResultIntent();
        shadowOf(from).receiveResult(toCamera, shadowOf(camera).getResultCode(), result);
        drive();
        return taken ? result.getStringExtra("AbsolutePathKey") : null;
    }

    /** Asks the replacement server's test route (e.g. its state reset). */
    protected static String post(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVER + path).openConnection();
        connection.setRequestMethod("POST");
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes());
        }
    }
}
