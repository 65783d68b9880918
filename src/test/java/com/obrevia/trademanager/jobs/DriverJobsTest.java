/*
 * Robolectric end-to-end tests of the driver's daily work: reading and answering messages, writing
 * new ones, the daily truck report, fuel intake and the weighbridge logout. Each test logs in
 * through the inherited AppTest helpers. It then works the screens by clicking and typing into
 * view ids, follows each started activity with next, and fires alarm receivers so the app fetches
 * or sends. Results are checked on the screens, in the local message store and saved-command
 * queue, in the inherited sounds list, and in the server's log, from which stored() cuts out a
 * single line per command.
 */
package com.obrevia.trademanager.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obrevia.trademanager.AppTest;
import com.obrevia.trademanager.R;
import com.obrevia.trademanager.activities.DashboardActivity;
import com.obrevia.trademanager.activities.FuelIntakeActivity;
import com.obrevia.trademanager.activities.Login;
import com.obrevia.trademanager.activities.Main;
import com.obrevia.trademanager.activities.MessageDetails;
import com.obrevia.trademanager.activities.MessagesList;
import com.obrevia.trademanager.activities.NewMessage;
import com.obrevia.trademanager.activities.ReportActivity;
import com.obrevia.trademanager.activities.TaskDetails;
import com.obrevia.trademanager.activities.WeighbridgeActivity;
import com.obrevia.trademanager.broadcastReceivers.TickReceiver;
import com.obrevia.trademanager.models.MessagesModel;
import com.obrevia.trademanager.rest.SaveRestCommandModel;
import com.obrevia.trademanager.services.GetMessage;
import com.obrevia.trademanager.services.GetMessageService;
import com.obrevia.trademanager.services.SchedulerService;
import com.obrevia.trademanager.sharedPreferences.AppConfigModel;
import com.obrevia.trademanager.uiElements.TruckReportItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Jobs 23-27 and 29: messages, the daily truck report, fuel intake, weighbridge logout. */
public class DriverJobsTest extends AppTest {

    @Test
    public void job23_readMessages() throws Exception {
        Main main = logInToMain();
        // Firing the GetMessage alarm makes the app fetch messages; two arrive, so the badge on
        // Main reads 2 and exactly one new-message sound is recorded.
        fireAlarm(GetMessage.class);
        TextView badge = main.findViewById(R.id.txtMessageCounter);
        assertEquals("2", badge.getText().toString());
        assertEquals(Collections.singletonList("playNewMessageReceived"), sounds);
        MessagesList inbox = openInbox(main);
        assertEquals(2, inbox.getListView().getCount());
        MessageDetails details = openMessage(inbox, 0);
        assertEquals("Welcome", ((TextView) details.findViewById(R.id.txtMessageSubject)).getText().toString());
        // Opening one of the two messages leaves one unread, and the badge view taken from Main
        // before the inbox opened drops from 2 to 1 without Main being reopened.
        assertEquals(1, MessagesModel.loadUnread().size());
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void job23_messagesHandedOutOnceAreStoredOnce() throws Exception {
        logInToMain();
        fireAlarm(GetMessage.class);
        // The second fetch must add neither rows nor a sound: after both alarms the store still
        // holds 2 messages and the sounds list has a single entry.
        fireAlarm(GetMessage.class);
        assertEquals(2, MessagesModel.load().size());
        assertEquals(Collections.singletonList("playNewMessageReceived"), sounds);
    }

    @Test
    public void job24_replyWithPhotoAndMarkDone() throws Exception {
        Main main = logInToMain();
        fireAlarm(GetMessage.class);
        MessagesList inbox = openInbox(main);
        MessageDetails first = openMessage(inbox, 0);
        // An empty response is refused with a toast before anything is queued; the reply only goes
        // through once text is typed.
        click(first, R.id.messageButtonReply);
        assertEquals("Message is Empty!", ShadowToast.getTextOfLatestToast());
        type(first, R.id.etxtMessageResponse, "On my way");
        // The file is kept so the end of the test can check that the picture is gone once the
        // reply has been sent.
        File photo = takePhoto(first, R.id.photoImageButton);
        click(first, R.id.messageButtonReply);
        assertTrue(first.isFinishing());
        drive();
        // The answered message has left the inbox, so the list goes from 2 rows to 1.
        assertEquals(1, inbox.getListView().getCount());
        // Position 0 now holds the message that was second, so this marks that one done.
        click(openMessage(inbox, 0), R.id.messageButtonDone);
        drive();
        assertEquals(0, MessagesModel.load().size());
        assertEquals(0, inbox.getListView().getCount());
        // Both actions sit in the saved-command queue, one entry each, until the TickReceiver
        // alarm below sends them.
        assertEquals(2, SaveRestCommandModel.loadLimitedList().size());
        fireAlarm(TickReceiver.class);
        String reply = stored("SetMessageReply");
        // The reply carries the driver id, an image and the typed text for message 101; the done
        // status goes out for 102, the message that moved up to position 0.
        assertTrue(reply, reply.contains("DriverId=42, Image=") && reply.contains("messageBody=On my way, messageId=101}"));
        assertTrue(stored("SetMessageStatus").contains("DriverId=42, messageId=102}"));
        assertFalse(photo.exists());
    }

    @Test
    public void job25_newMessageWithPhoto() throws Exception {
        Main main = logInToMain();
        MessagesList inbox = openInbox(main);
        click(inbox, R.id.btnNewMessage);
        NewMessage compose = next(inbox, NewMessage.class);
        type(compose, R.id.editTxtMessageBody, "Bin 5003 is damaged");
        // With a body but no subject the send is refused, and the toast names the subject.
        click(compose, R.id.messageSendSendButton);
        assertEquals("Message Subject is Empty!", ShadowToast.getTextOfLatestToast());
        type(compose, R.id.SendBoxSubject, "Damaged bin");
        // The photo's file isn't needed here; only the Image key in the stored command is checked.
        takePhoto(compose, R.id.messagePhotoImageButton);
        click(compose, R.id.messageSendSendButton);
        assertTrue(compose.isFinishing());
        // Sending finishes the screen at once; the test fires the tick alarm before it looks for
        // the command in the server log.
        fireAlarm(TickReceiver.class);
        String sent = stored("SetNewMessage");
        assertTrue(sent, sent.contains("DriverId=42, Image=")
                && sent.contains("messageBody=Bin 5003 is damaged, messageSubject=Damaged bin}"));
    }

    @Test
    public void job25_fromTaskDetailsTheSubjectIsTheCustomer() throws Exception {
        Main main = logInToMain();
        // Main's task list only has rows after a tick alarm, and populateItems makes Robolectric
        // build them so getChildAt(0) exists.
        fireAlarm(TickReceiver.class);
        ListView tasks = main.findViewById(R.id.expList);
        shadowOf(tasks).populateItems();
        tasks.performItemClick(tasks.getChildAt(0), 0, 0);
        TaskDetails details = next(main, TaskDetails.class);
        click(details, R.id.btnMessages);
        NewMessage compose = next(details, NewMessage.class);
        EditText subject = compose.findViewById(R.id.SendBoxSubject);
        assertEquals("Green Cafe", subject.getText().toString());
        // The subject is filled from the task's customer and locked: TYPE_NULL means no keyboard
        // input can change it.
        assertEquals(InputType.TYPE_NULL, subject.getInputType());
    }

    @Test
    public void job26_dailyTruckReport() throws Exception {
        // The report opens straight from login because of the start-screen setting saved in the
        // helper below.
        ReportActivity report = reportAsStartScreen();
        ViewGroup items = report.findViewById(R.id.rl_report_items);
        // Three items are shown; the one at index 1 is titled Lights, and its key in the sent
        // report is lights.
        assertEquals(3, items.getChildCount());
        TruckReportItem lights = (TruckReportItem) items.getChildAt(1);
        assertEquals("Lights", lights.getTitle());
        lights.findViewById(R.id.cb_header).performClick();
        ((TextView) lights.findViewById(R.id.et_text_area)).setText("Left bulb out");
        lights.findViewById(R.id.ibtn_take_photo).performClick();
        // The photo button starts the system camera for a result; the test answers with an 8x8
        // bitmap in the data extra, the thumbnail form that ACTION_IMAGE_CAPTURE returns, after
        // which the item's photo view becomes visible.
        ShadowActivity.IntentForResult capture = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Bitmap thumbnail = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(report).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        assertEquals(View.VISIBLE, lights.findViewById(R.id.iv_photo).getVisibility());
        click(report, R.id.btn_send);
        // Cancelling through the dialog's neutral button sends nothing: the queue stays empty and
        // the report stays open.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        drive();
        assertFalse(report.isFinishing());
        assertEquals(0, SaveRestCommandModel.loadLimitedList().size());
        click(report, R.id.btn_send);
        // Confirming with the positive button sends the report and leads on to Main.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        drive();
        next(report, Main.class);
        fireAlarm(TickReceiver.class);
        // The server logs the report under the name SetTruckReport with 3 params; the item's photo
        // is keyed Image[lights] and the truck chosen at login goes along as truckNumber.
        String sent = stored("SetTruckReport 3 params");
        assertTrue(sent, sent.contains("DriverId=42, Image[lights]=")
                && sent.contains("{\"Key\":\"lights\",\"Title\":\"Lights\",\"Value\":\"Left bulb out\"}")
                && sent.contains("truckNumber=TRK-01}"));
    }

    @Test
    public void job26_aPhotoReachesTheReportAfterARotation() throws Exception {
        ReportActivity report = reportAsStartScreen();
        ((ViewGroup) report.findViewById(R.id.rl_report_items)).getChildAt(0).findViewById(R.id.ibtn_take_photo).performClick();
        // The request code is kept because the result goes to the recreated activity, which never
        // started the capture itself.
        int request = shadowOf(report).getNextStartedActivityForResult().requestCode;
        // The device turns while the camera app is in front.
        report = recreate(report);
        Bitmap thumbnail = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // callOnActivityResult is used because receiveResult looks up the intent among the
        // instance's own started activities, and the new instance has none.
        shadowOf(report).callOnActivityResult(request, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        View first = ((ViewGroup) report.findViewById(R.id.rl_report_items)).getChildAt(0);
        // The result must still reach item 0, the item whose button started the capture before the
        // rotation.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_photo).getVisibility());
    }

    @Test
    public void job27_fuelIntake() throws Exception {
        Main main = logInToMain();
        click(main, R.id.btnMenu);
        DashboardActivity dashboard = next(main, DashboardActivity.class);
        click(dashboard, R.id.fuelIntakeButton);
        FuelIntakeActivity fuel = next(dashboard, FuelIntakeActivity.class);
        // An odometer reading alone is refused; the fuel amount is required.
        type(fuel, R.id.et_distance, "45210");
        click(fuel, R.id.btn_save);
        assertEquals("Please enter Fuel Intake.", ShadowToast.getTextOfLatestToast());
        // 12000000000 is larger than an int can hold (2147483647), and the screen rejects it with
        // the whole-numbers toast and stays open.
        type(fuel, R.id.et_fuel_id, "12000000000");
        click(fuel, R.id.btn_save);
        assertEquals("Please enter whole numbers.", ShadowToast.getTextOfLatestToast());
        assertFalse(fuel.isFinishing());
        type(fuel, R.id.et_fuel_id, "120");
        click(fuel, R.id.btn_save);
        assertTrue(fuel.isFinishing());
        drive();
        // Only drive() runs before the check, with no tick alarm; the logged command holds the
        // fuel, the odometer and the truck chosen at login.
        assertTrue(stored("SetFuelIntake").contains("fuel=120, odometer=45210, truckNumber=TRK-01}"));
    }

    @Test
    public void job29_weighbridgeLogout() throws Exception {
        Main main = logInToMain();
        click(main, R.id.commercialTabButtonLogout);
        // The logout dialog's negative button leads to the weighbridge screen rather than to
        // Login.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        drive();
        WeighbridgeActivity weighbridge = next(main, WeighbridgeActivity.class);
        type(weighbridge, R.id.et_ticket_id, "7781");
        // A weight of 0 is refused with a dialog whose message is checked below.
        type(weighbridge, R.id.et_weight, "0");
        click(weighbridge, R.id.btn_create_ticket);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("0 value not allowed", shadowOf(refused).getMessage().toString());
        // A weight beyond int range is refused too: the screen stays open and a new dialog
        // replaces the zero-value one.
        type(weighbridge, R.id.et_weight, "12400000000");
        click(weighbridge, R.id.btn_create_ticket);
        assertFalse(weighbridge.isFinishing());
        assertNotSame(refused, ShadowAlertDialog.getLatestAlertDialog());
        type(weighbridge, R.id.et_weight, "12400");
        click(weighbridge, R.id.btn_create_ticket);
        drive();
        // The ticket number and weight reach the server as part of the logout, together with the
        // user id 42.
        assertTrue(stored("logout -> logged out").contains("TicketID=7781, UserId=42, Weight=12400}"));
        List<String> stopped = new ArrayList<>();
        // Drains every stopped-service record Robolectric holds, so the check sees all services
        // stopped during the logout.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null; ) {
            stopped.add(intent.getComponent().getClassName());
        }
        assertTrue(stopped.toString(), stopped.contains(SchedulerService.class.getName())
                && stopped.contains(GetMessageService.class.getName()));
        // Logout ends on the login form, which must stay open after the remaining background work
        // has run.
        Login again = next(main, Login.class);
        drive();
        assertFalse(again.isFinishing());
    }

    /** With the daily report as start screen, the login opens it. */
    private ReportActivity reportAsStartScreen() throws Exception {
        Login login = registerDevice("1234");
        // Start-screen value 1 selects the daily report; it is saved before logIn so that the
        // login goes to ReportActivity, as next checks.
        AppConfigModel.saveFirstStartActivity(login, 1);
        logIn(login, "driver1", "pass1", "TRK-01");
        return next(login, ReportActivity.class);
    }

    private MessagesList openInbox(Main main) throws Exception {
        click(main, R.id.btnMessaging);
        return next(main, MessagesList.class);
    }

    private MessageDetails openMessage(MessagesList inbox, int position) throws Exception {
        ListView list = inbox.getListView();
        // Robolectric builds no list rows until populateItems, and the row view, position and the
        // adapter's own item id are passed as a real tap would.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        // The tap's work runs before next looks for the started MessageDetails.
        drive();
        return next(inbox, MessageDetails.class);
    }

    /** Taps the screen's photo button; the camera app takes the picture; returns its file. */
    private File takePhoto(Activity screen, int button) throws Exception {
        // The camera permission is granted before the click so the photo button goes on to the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(screen, button);
        // The inherited takePhoto overload answers the camera request and returns the picture's
        // path.
        return new File(takePhoto(screen, true));
    }

    /** The server's log line for a command it stored (it logs after answering). */
    private String stored(String command) throws Exception {
        awaitServerLog(": " + command);
        String log = serverLog();
        // Returns the text from the first match up to the end of its line; for example a log line
        // "driver1: SetFuelIntake -> stored {...}" gives ": SetFuelIntake -> stored {...}".
        int at = log.indexOf(": " + command);
        return log.substring(at, log.indexOf('\n', at));
    }
}
