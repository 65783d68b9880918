/*
 * Exercises the bin-collection jobs end to end on the shared harness: each test logs driver1 in,
 * fires the scheduler alarm to load route 1, then taps through task details, bin screens, dialogs,
 * scanners, the camera and the signature pad. Checks read back the database models, toasts, alert
 * dialogs, the sounds asked for and the replacement server's log. Every screen a tap opens is
 * picked up with next, which consumes the start the opener recorded, so steps must follow the
 * order the app starts screens. Tests that need a connectivity mode save it before routeOne, so
 * Main already starts with it.
 */
package com.obrevia.trademanager.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.obrevia.trademanager.AppTest;
import com.obrevia.trademanager.Constants;
import com.obrevia.trademanager.R;
import com.obrevia.trademanager.activities.AddBin;
import com.obrevia.trademanager.activities.BinDetailsActivity;
import com.obrevia.trademanager.activities.DrawSignActivity;
import com.obrevia.trademanager.activities.Main;
import com.obrevia.trademanager.activities.QRScanner;
import com.obrevia.trademanager.activities.ReportAboutCleaningActivity;
import com.obrevia.trademanager.activities.TaskDetails;
import com.obrevia.trademanager.broadcastReceivers.TickReceiver;
import com.obrevia.trademanager.data.Bin;
import com.obrevia.trademanager.data.CommercialTask;
import com.obrevia.trademanager.models.BinsModel;
import com.obrevia.trademanager.models.TasksModel;
import com.obrevia.trademanager.services.LocationService;
import com.obrevia.trademanager.sharedPreferences.SettingsProvider;
import com.obrevia.trademanager.utilities.FileSystemUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BinsJobsTest extends AppTest {

    @Test
    public void job11_taskDetails() throws Exception {
        // Customer 1002's screen is expected to show its fields with the labels the screen adds,
        // and its first bin's tag with a "Tag Nr." prefix.
        TaskDetails details = openTask(routeOne(), 1002);
        assertEquals("OAK OFFICE", text(details, R.id.txtCustomer));
        assertEquals("Address 1: 3 OAK LANE", text(details, R.id.txt1));
        assertEquals("Address 2: LONDON N4 2BB", text(details, R.id.txt2));
        assertEquals("Account: 1002", text(details, R.id.txt3));
        assertEquals("Gate Code: 4471", text(details, R.id.txt5));
        assertEquals("Special instructions: Ring the bell at the gate", text(details, R.id.txt7));
        assertEquals(View.VISIBLE, details.findViewById(R.id.corp).getVisibility());
        assertEquals("Tag Nr. 04 10 20 30 40 50 03", text(binRow(details, 0), R.id.txtChipCode));

        // A task that is gone opens nothing.
        ActivityController<TaskDetails> gone = Robolectric.buildActivity(TaskDetails.class,
                new Intent(getApplication(), TaskDetails.class).putExtra("CurrentListGroup", 4242)).create();
        // This is built directly rather than with start, so the harness never tracks it. Only
        // create runs, and an unknown task id must make the screen finish there. It is destroyed
        // here because close would not reach it.
        assertTrue(gone.get().isFinishing());
        gone.destroy();
    }

    @Test
    public void job12_callCustomer() throws Exception {
        Main main = routeOne();
        ListView tasks = main.findViewById(R.id.expList);
        // The call button lives inside the row, so the row is built from the adapter and its
        // button clicked; the dial intent is then read from Main's record.
        tasks.getAdapter().getView(position(tasks, 1001), null, tasks).findViewById(R.id.skipItemCallButton).performClick();
        assertEquals("tel:+442070000001", shadowOf(main).getNextStartedActivity().getDataString());
        TaskDetails details = openTask(main, 1002);
        click(details, R.id.btnCall);
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+442070000002", dial.getDataString());
    }

    @Test
    public void job14_statusOfAllBins() throws Exception {
        TaskDetails details = openTask(routeOne(), 1001);
        // The status dialog is opened from the signature button. Choosing status 0 and
        // customer-problem entry 2 and pressing OK must write the same values to every bin of the
        // customer.
        View dialog = statusDialog(details);
        dialog.findViewById(R.id.taskStatus0).performClick();
        select(dialog.findViewById(R.id.sp_customer_problems), 2);
        dialog.findViewById(R.id.footerButtonOk).performClick();
        drive();
        // The loop checks every bin, not just the first, because the dialog applies to the whole
        // task.
        for (Bin bin : BinsModel.getBinByCustomerId(1001)) {
            assertTrue(bin.isCollected());
            assertTrue(bin.isCustomerProblem());
            assertEquals(2, bin.getNonReason());
        }
    }

    @Test
    public void job15_editBin() throws Exception {
        TaskDetails details = openTask(routeOne(), 1001);
        // Index 1 is the second row of the bin list, which is the same bin as BinsModel's get(1)
        // below.
        BinDetailsActivity binScreen = openBin(details, 1);
        assertEquals("04 10 20 30 40 50 02", text(binScreen, R.id.tv_rfid_number_value));
        click(binScreen, R.id.taskStatus0);
        click(binScreen, R.id.binStatus0);
        select(binScreen.findViewById(R.id.sp_customer_problems), 1);
        type(binScreen, R.id.et_enter_quantity_value, "3");
        click(binScreen, R.id.footerButtonOk);
        drive();
        Bin bin = BinsModel.getBinByCustomerId(1001).get(1);
        assertTrue(bin.isCollected() && bin.isContaminated() && bin.isCustomerProblem());
        assertEquals(1, bin.getNonReason());
        assertEquals("3", bin.getQuantity());
        // Only the edited bin changes; its neighbour stays uncollected.
        assertFalse(BinsModel.getBinByCustomerId(1001).get(0).isCollected());
        // The other bin came without a quantity.
        Bin plain = BinsModel.getBinByCustomerId(1001).get(0);
        // The neighbour's quantity is blanked so that the next check has a row without one.
        plain.setQuantity("");
        BinsModel.updateBin(plain);
        // Pause and resume let the details screen reload the bins it shows.
        backTo(details);
        View withQuantity = binRow(details, 1);
        assertEquals("x3", text(withQuantity, R.id.tv_quantity));
        // The list hands that row on to a bin without a quantity.
        ListView bins = details.findViewById(R.id.lvBins);
        // The row built for bin 1, showing x3, is passed back as the convertView for bin 0. The
        // adapter must hide the quantity label on reuse rather than leave the old text showing.
        View reused = bins.getAdapter().getView(0, withQuantity, bins);
        assertEquals(View.GONE, reused.findViewById(R.id.tv_quantity).getVisibility());
    }

    @Test
    public void job16_photographBin() throws Exception {
        TaskDetails details = openTask(routeOne(), 1001);
        View photoButton = binRow(details, 1).findViewById(R.id.btnTakePhoto);
        // The first tap only asks for permissions.
        photoButton.performClick();
        // First use: the permissions are asked for, then granted.
        String[] asked = shadowOf(details).getLastRequestedPermission().requestedPermissions;
        shadowOf(getApplication()).grantPermissions(asked);
        // The grant is recorded on the shadow, and the result is handed to the screen by hand with
        // request code 10 and both entries granted.
        details.onRequestPermissionsResult(10, asked, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        String path = takePhoto(details, true);
        assertTrue(path.startsWith(FileSystemUtils.getTaskPhotoDirectory()));
        assertTrue(new File(path).length() > 0);
        // A second attempt is cancelled in the camera app. It must toast and keep the path of the
        // first photo on bin 1, while bin 0 keeps its empty path.
        photoButton.performClick();
        takePhoto(details, false);
        assertEquals("Pic capture failed", ShadowToast.getTextOfLatestToast());
        assertEquals(path, BinsModel.getBinByCustomerId(1001).get(1).getPhotoPath());
        assertEquals("", BinsModel.getBinByCustomerId(1001).get(0).getPhotoPath());
    }

    @Test
    public void job17_bindTag() throws Exception {
        SettingsProvider.saveConnectivityModeSetting(getApplication(), 2);
        Main main = routeOne();
        // A bin that came without a tag
        Bin untagged = BinsModel.getBinByCustomerId(1001).get(0);
        // setChipCode returns the bin, so the emptied tag is written back in one call.
        BinsModel.updateBin(untagged.setChipCode(""));
        TaskDetails details = openTask(main, 1001);
        View row = binRow(details, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.addChipcodeButton).getVisibility());
        row.findViewById(R.id.addChipcodeButton).performClick();
        // This is bin 1's tag, already in use. The bind must be refused, leaving the code empty
        // and asking for the already-in-the-system sound.
        qr(details, "04 10 20 30 40 50 02");
        assertEquals("", BinsModel.getBinFromDB(untagged.getId()).getChipCode());
        assertTrue(sounds.contains("playTagAlreadyInTheSystem"));
        // Each qr call consumes the scanner start, so the add button is tapped again for a fresh
        // scanner.
        binRow(details, 0).findViewById(R.id.addChipcodeButton).performClick();
        qr(details, "QR-5001");
        Bin bound = BinsModel.getBinFromDB(untagged.getId());
        assertEquals("QR-5001", bound.getChipCode());
        assertTrue(bound.isWasBinded());
        // Once bound, the row no longer offers to add a tag.
        assertEquals(View.GONE, binRow(details, 0).findViewById(R.id.addChipcodeButton).getVisibility());
    }

    @Test
    public void job18_collectByTag() throws Exception {
        SettingsProvider.saveConnectivityModeSetting(getApplication(), 3);
        Main main = routeOne();
        // On Main a scanned tag opens the owner's task and then that bin's screen, so two starts
        // are picked up in turn.
        nfc(main, "04 10 20 30 40 50 03");
        TaskDetails details = next(main, TaskDetails.class);
        assertEquals("OAK OFFICE", text(details, R.id.txtCustomer));
        BinDetailsActivity binScreen = next(details, BinDetailsActivity.class);
        assertEquals("04 10 20 30 40 50 03", text(binScreen, R.id.tv_rfid_number_value));
        // With the task's details in front, another customer's bin opens that customer's task.
        nfc(details, "04 10 20 30 40 50 01");
        TaskDetails other = next(details, TaskDetails.class);
        assertEquals("GREEN CAFE", text(other, R.id.txtCustomer));
        assertEquals("04 10 20 30 40 50 01", text(next(other, BinDetailsActivity.class), R.id.tv_rfid_number_value));
        // An unknown tag only asks for the no-customer sound. startedScreens drains every recorded
        // start, so the zero counts only what this scan started.
        nfc(main, "04 99 99 99 99 99 99");
        assertTrue(sounds.contains("playNoCustomer"));
        assertEquals(0, startedScreens(TaskDetails.class));
    }

    @Test
    public void job18_threeHourRule() throws Exception {
        SettingsProvider.saveConnectivityModeSetting(getApplication(), 3);
        Main main = routeOne();
        // The last-scan time is stored as text in this English-locale pattern.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
        long now = System.currentTimeMillis();
        // 179 minutes is 10,740,000 ms, under the three hours of 10,800,000 ms, so the scan is
        // refused with a sound and no screen.
        BinsModel.updateLastTimeScan(1002, format.format(new Date(now - 179 * 60000)));
        nfc(main, "04 10 20 30 40 50 03");
        assertTrue(sounds.contains("playAlreadyScanned"));
        assertEquals(0, startedScreens(TaskDetails.class));
        // 181 minutes ago is 10,860,000 ms, past three hours. Because the earlier count drained
        // the record, the 1 counts only this scan's start.
        BinsModel.updateLastTimeScan(1002, format.format(new Date(now - 181 * 60000)));
        nfc(main, "04 10 20 30 40 50 03");
        assertEquals(1, startedScreens(TaskDetails.class));
    }

    @Test
    public void job19_signature() throws Exception {
        TaskDetails details = openTask(routeOne(), 1001);
        // sign returns the file whose path the task now holds.
        File signature = sign(details);
        assertTrue(signature.exists());
        assertTrue(signature.length() > 0);
    }

    @Test
    public void job20_addBin() throws Exception {
        TaskDetails details = openTask(routeOne(), 1001);
        click(details, R.id.btnAddBin);
        AddBin addBin = next(details, AddBin.class);
        Spinner orders = addBin.findViewById(R.id.spDescription);
        // Entry 2 of the orders spinner fills in the bin type and waste type shown beneath it.
        select(orders, 2);
        assertEquals("Recycling 1100 L", orders.getSelectedItem());
        assertEquals("1100 L container", text(addBin, R.id.txtBinTypeIdValue));
        assertEquals("Recycling", text(addBin, R.id.txtWasteTypeIdValue));
        // Without a quantity the add is refused with a toast and the screen stays open.
        click(addBin, R.id.btnAdd);
        assertEquals("Please, choose quantity.", ShadowToast.getTextOfLatestToast());
        type(addBin, R.id.et_enter_quantity_value, "2");
        click(addBin, R.id.btnAdd);
        assertTrue(addBin.isFinishing());
        List<Bin> bins = BinsModel.getBinByCustomerId(1001);
        // This is the two route bins plus the new one, which the list returns first.
        assertEquals(3, bins.size());
        Bin added = bins.get(0);
        assertTrue(added.isNewBin() && added.isCollected());
        assertEquals(2, added.getBinOrderId());
        assertEquals("2", added.getQuantity());
        assertEquals("1100 L container", added.getBinType());
    }

    @Test
    public void job21_jobDone() throws Exception {
        TaskDetails details = openTask(routeOne(), 1001);
        // All bins are marked collected, so the job-done checks apply.
        View dialog = statusDialog(details);
        dialog.findViewById(R.id.taskStatus0).performClick();
        dialog.findViewById(R.id.footerButtonOk).performClick();
        drive();
        click(details, R.id.btnJobDone);
        // The signature check comes first, before any photo is taken.
        assertEquals(details.getString(R.string.plese_add_signature), message(ShadowAlertDialog.getLatestAlertDialog()));
        // With the permissions granted up front, the photo tap goes straight to the camera.
        shadowOf(getApplication()).grantPermissions(Constants.REQUIRED_PERMISSIONS);
        binRow(details, 0).findViewById(R.id.btnTakePhoto).performClick();
        takePhoto(details, true);
        sign(details);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.54);
        fix.setLongitude(-0.1);
        fix.setTime(System.currentTimeMillis());
        // The location fix is set on the service's static field, so the done report carries these
        // coordinates.
        LocationService.lastKnownLocation = fix;
        click(details, R.id.btnJobDone);
        drive();
        assertEquals(1, startedScreens(Main.class));
        assertTrue(TasksModel.getTaskFromDB(1001).isTaskCompleted());
        // The upload is asynchronous, so the app is driven until the server logs the task
        // completed.
        driveUntil(() -> serverLog().contains("bin task 5002 done, job of customer 1001 completed"));
        // Each request is one log line: the text after the marker up to the line end holds that
        // bin task's fields. The line is used as the assertion message.
        String first = serverLog().split("bin task 5001 done")[1].split("\n")[0];
        assertTrue(first, first.contains("Lat=51.54") && first.contains("Status=1,"));
        assertTrue(first, first.contains("ProblemImage=") && first.contains("SignatureImage="));
        String second = serverLog().split("bin task 5002 done")[1].split("\n")[0];
        assertTrue(second, second.contains("SignatureImage="));
    }

    @Test
    public void job21_photoRule() throws Exception {
        Main main = routeOne();
        // Nothing done: no checks, back to the task list.
        click(openTask(main, 1002), R.id.btnJobDone);
        assertEquals(1, startedScreens(Main.class));
        TaskDetails details = openTask(main, 1002);
        View dialog = statusDialog(details);
        dialog.findViewById(R.id.taskStatus0).performClick();
        dialog.findViewById(R.id.footerButtonOk).performClick();
        drive();
        // Once bins are collected, a missing photo stops completion with an alert, and the task
        // stays open in the database.
        click(details, R.id.btnJobDone);
        assertEquals(details.getString(R.string.please_add_photo), message(ShadowAlertDialog.getLatestAlertDialog()));
        assertFalse(TasksModel.getTaskFromDB(1002).isTaskCompleted());
    }

    @Test
    public void job22_cleaningReport() throws Exception {
        TaskDetails details = openTask(routeOne(), 1001);
        shadowOf(getApplication()).grantPermissions(Constants.REQUIRED_PERMISSIONS);
        click(details, R.id.btnPhoto);
        ReportAboutCleaningActivity report = next(details, ReportAboutCleaningActivity.class);
        // Completing with nothing taken is refused with a toast.
        click(report, R.id.btn_completed);
        assertEquals("Please take photo and status.", ShadowToast.getTextOfLatestToast());
        click(report, R.id.btn_photo_before);
        takePhoto(report, true);
        // The before photo is tapped away: the report waits for a new one.
        click(report, R.id.img_photo_before);
        click(report, R.id.btn_photo_after);
        takePhoto(report, true);
        click(report, R.id.btn_status);
        click(report, R.id.btn_completed);
        assertFalse(report.isFinishing());
        click(report, R.id.btn_photo_before);
        takePhoto(report, true);
        // With both photos and the status set, completing sends the report; the fields are checked
        // on the logged SetCleaning line.
        click(report, R.id.btn_completed);
        drive();
        driveUntil(() -> serverLog().contains("SetCleaning -> stored"));
        String sent = serverLog().split("SetCleaning -> stored")[1];
        assertTrue(sent, sent.contains("BeforeImage=") && sent.contains("AfterImage=") && sent.contains("CleanStatus=true"));
    }

    /** Logs driver1 in; the scheduler's first tick fetches route 1's tasks. */
    private Main routeOne() throws Exception {
        // The tick alarm's receiver starts the task fetch, so Main has route 1's tasks afterwards.
        Main main = logInToMain();
        fireAlarm(TickReceiver.class);
        return main;
    }

    /** Taps the customer's row in the open-tasks list. */
    private TaskDetails openTask(Main main, int customerId) throws Exception {
        ListView tasks = main.findViewById(R.id.expList);
        // The row is found by customer id, not fixed index, and clicked with a freshly built view
        // of it.
        int i = position(tasks, customerId);
        tasks.performItemClick(tasks.getAdapter().getView(i, null, tasks), i, i);
        return next(main, TaskDetails.class);
    }

    private BinDetailsActivity openBin(TaskDetails details, int i) throws Exception {
        ListView bins = details.findViewById(R.id.lvBins);
        bins.performItemClick(binRow(details, i), i, i);
        return next(details, BinDetailsActivity.class);
    }

    private static int position(ListView list, int customerId) {
        // Linear scan over the adapter's items, which must be CommercialTask. A missing customer
        // fails the test rather than returning -1.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((CommercialTask) list.getAdapter().getItem(i)).getCustomerId() == customerId) {
                return i;
            }
        }
        throw new AssertionError("no task of customer " + customerId);
    }

    private static View binRow(TaskDetails details, int i) {
        ListView bins = details.findViewById(R.id.lvBins);
        // A fresh view is built each call with no convertView, so it is not the view on screen;
        // clicks on it still reach the listeners the adapter sets.
        return bins.getAdapter().getView(i, null, bins);
    }

    private View statusDialog(TaskDetails details) throws Exception {
        // The dialog fragment is committed asynchronously, so the looper is driven before it is
        // looked up by its tag.
        click(details, R.id.btnSignature);
        drive();
        DialogFragment dialog = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("task_status_for_company_alert_dialog");
        return dialog.getView();
    }

    /** Picks a spinner entry as the user would, after its first (automatic) selection. */
    private void select(Spinner spinner, int position) throws Exception {
        // The first drive lets the spinner's automatic initial selection fire, so the later
        // setSelection is seen as a change.
        drive();
        spinner.setSelection(position);
        drive();
    }

    /** The tag id as NFC reports it: the bytes of the printed code in reverse order. */
    private void nfc(Activity screen, String code) throws Exception {
        // The hex pairs are written from the end of the array, so for 04 10 20 30 40 50 03 the id
        // starts with 0x03 and ends with 0x04.
        String[] hex = code.split(" ");
        byte[] id = new byte[hex.length];
        for (int i = 0; i < hex.length; i++) {
            id[hex.length - 1 - i] = (byte) Integer.parseInt(hex[i], 16);
        }
        // The tag intent goes to the running screen's onNewIntent, as for a screen in front.
        newIntent(screen, new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_ID, id));
    }

    /** The QR scanner opened from this screen reads the code. */
    private void qr(Activity from, String code) throws Exception {
        QRScanner scanner = next(from, QRScanner.class);
        // The decoded code is handed straight to the scanner's result handler, then the looper
        // delivers what it posts.
        scanner.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        drive();
    }

    /** Draws a stroke on the signature pad and saves it; returns the file stored on the task. */
    private File sign(TaskDetails details) throws Exception {
        click(details, R.id.btnTakeSignature);
        DrawSignActivity pad = next(details, DrawSignActivity.class);
        ViewGroup body = pad.findViewById(R.id.drawBody);
        // The drawing view is taken to be the last child of the pad's body.
        View drawView = body.getChildAt(body.getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 5; i++) {
            // Five MOVE events trace a line from (10,10) to (50,30), then UP ends the stroke at
            // (50,30).
            drawView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10 + i * 10, 10 + i * 5, 0));
        }
        drawView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 30, 0));
        ViewGroup footer = pad.findViewById(R.id.footer);
        for (int i = 0; i < footer.getChildCount(); i++) {
            // The save button is found by its SAVE text among the footer children, not by id.
            if (footer.getChildAt(i) instanceof TextView && "SAVE".equals(((TextView) footer.getChildAt(i)).getText().toString())) {
                footer.getChildAt(i).performClick();
            }
        }
        drive();
        // The signature path is read only after the details screen resumes and the app has been
        // driven.
        backTo(details);
        String path = TasksModel.getSignaturePathByCustomerId(details.task.getCustomerId());
        assertFalse(path.isEmpty());
        return new File(path);
    }

    /** The screen shows again once the one it opened has closed. */
    private static void backTo(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Only onPause and onResume are called, so whatever the screen refreshes on resume runs
        // again; stop and start are not called.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /** What the replacement server logged since this test's reset. */
    /** How many of these screens were started since the last look (and forgets all started ones). */
    private static int startedScreens(Class<? extends Activity> type) {
        int count = 0;
        // Every recorded start is drained, matching or not, so a later call counts only newer
        // starts.
        for (Intent i; (i = shadowOf(getApplication()).getNextStartedActivity()) != null; ) {
            count += new ComponentName(getApplication(), type).equals(i.getComponent()) ? 1 : 0;
        }
        return count;
    }

    private static Application getApplication() {
        return RuntimeEnvironment.getApplication();
    }

    private static String text(Object from, int id) {
        // Accepts either a row View or an Activity and looks up the TextView's text in it.
        View view = from instanceof View ? ((View) from).findViewById(id) : ((Activity) from).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
