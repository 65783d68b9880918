/*
 * Robolectric tests that drive the app from login through Main's two task pages, ad-hoc job
 * offers, the map, route change, GPS tracking and server-time correction. They check views, the
 * local models and the test server's log. Small helpers read rows straight from the list adapters
 * on Main's fragment pages. They also feed numbered GPS fixes through the shadow LocationManager
 * until a condition holds, and post a SetLift request so the server already reports one task done
 * before the tasks are fetched. The `fixes` counter carries over between helper calls within a
 * test, so each new fix lies further north and later than the last.
 */
package com.obrevia.trademanager.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.obrevia.trademanager.AppTest;
import com.obrevia.trademanager.R;
import com.obrevia.trademanager.activities.AdHocActivity;
import com.obrevia.trademanager.activities.ChooseNewRouteActivity;
import com.obrevia.trademanager.activities.DashboardActivity;
import com.obrevia.trademanager.activities.Login;
import com.obrevia.trademanager.activities.Main;
import com.obrevia.trademanager.activities.MapActivity;
import com.obrevia.trademanager.activities.TaskDetails;
import com.obrevia.trademanager.broadcastReceivers.TickReceiver;
import com.obrevia.trademanager.data.TimeCorrection;
import com.obrevia.trademanager.dialogs.DatePickerDialogFragment;
import com.obrevia.trademanager.models.BinsModel;
import com.obrevia.trademanager.models.SessionkeyModel;
import com.obrevia.trademanager.models.TasksModel;
import com.obrevia.trademanager.models.TimeCorrectionModel;
import com.obrevia.trademanager.navigation.data.RoutePoint;
import com.obrevia.trademanager.navigation.http.BaseRequest;
import com.obrevia.trademanager.navigation.http.wisApi.GetShortestPathRequest;
import com.obrevia.trademanager.rest.SaveRestCommandModel;
import com.obrevia.trademanager.rest.SavedRestCommand;
import com.obrevia.trademanager.rest.commands.SetGpsData;
import com.obrevia.trademanager.services.LocationService;
import com.obrevia.wislocationprovider.GpsDataHandler;

import org.junit.Test;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.PathOverlay;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowZoomButtonsController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Jobs 8, 9, 10, 13, 28, 33 and 35: the route's tasks on Main, the map, route change, GPS and clock. */
public class TaskJobsTest extends AppTest {

    /** Robolectric's ZoomButtonsController builds no buttons; osmdroid's MapView enables them. */
    @Implements(ZoomButtonsController.class)
    public static class ShadowZoomButtons extends ShadowZoomButtonsController {
        /**
         * Both overrides do nothing, so osmdroid's MapView can switch its zoom buttons on without
         * touching buttons the Robolectric shadow never created.
         */
        @Implementation
        protected void setZoomInEnabled(boolean enabled) {
        }

        @Implementation
        protected void setZoomOutEnabled(boolean enabled) {
        }
    }

    /**
     * The application context shared by the helpers, the broadcasts and the model calls below.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Index of the next simulated fix; fixesUntil increments it after each fix, so a second call
     * in the same test goes on from where the first stopped.
     */
    private int fixes;

    /** The minute tick that SchedulerService's alarm sends to TickReceiver. */
    private static ListView page(Main main, int page) {
        // Picks the fragment by its index in the support fragment manager, which the tests treat
        // as the pager page: 0 shows open tasks and 1 shows done ones, as job8 checks.
        return main.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.expList);
    }

    private static View row(ListView list, int position) {
        // Asks the adapter for a fresh view with no recycled row, so positions that were never
        // laid out on screen can still be read.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> customers(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Names come back in adapter order, so the list comparisons below also check sorting
            // and filtering.
            names.add(text(row(list, i), R.id.textCustomerName));
        }
        return names;
    }

    private static int background(ListView list, int position) {
        // The shadow records the drawable resource the background was inflated from, which lets
        // tests compare it with R.drawable ids.
        return shadowOf(row(list, position).findViewById(R.id.rl_background).getBackground()).getCreatedFromResId();
    }

    /** A GPS fix some 11 m further north for each n, a second later, heading east. */
    private static Location fix(int n, float accuracy, float speed) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // 0.0001 degrees of latitude is about 11 m, so fix(3, …) sits at 51.5303, about 33 m north
        // of fix(0, …).
        fix.setLatitude(51.53 + n * 0.0001);
        fix.setLongitude(-0.1);
        fix.setAccuracy(accuracy);
        fix.setSpeed(speed);
        fix.setBearing(90);
        fix.setTime(System.currentTimeMillis() + n * 1000L);
        // Elapsed time is (n + 1) seconds, so fix 0 gets 1 s rather than zero, and consecutive
        // fixes stay one second apart.
        fix.setElapsedRealtimeNanos((n + 1) * 1_000_000_000L);
        return fix;
    }

    /** Fixes from the GPS, one at a time, until the app has taken one in. */
    private void fixesUntil(BooleanSupplier taken) throws Exception {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        driveUntil(() -> {
            // The condition is tested before each fix, so no fix is sent if the app already holds
            // what is asked for.
            if (taken.getAsBoolean()) {
                return true;
            }
            // Each pass sends one fix with 10 m accuracy and speed 10, values that job33 shows the
            // GPS handler accepts.
            shadowOf(manager).simulateLocation(fix(fixes++, 10, 10));
            return false;
        });
    }

    /** The server's state: Green Cafe's job was reported done before this session's GetTasks. */
    private void greenCafeDoneEarlier() throws Exception {
        // Posts form-encoded fields with the current session key, so the server treats bin task
        // 5001 as lifted.
        HttpURLConnection done = (HttpURLConnection) new URL(SERVER + "rest/rest/TradeManager/SetLift").openConnection();
        done.setDoOutput(true);
        done.getOutputStream().write(("sessionKey=" + SessionkeyModel.get(app) + "&BinTaskId=5001&UpdateLift=1").getBytes());
        // Reading the input stream is what makes HttpURLConnection send the request and wait for
        // the answer; the stream is then closed.
        done.getInputStream().close();
    }

    @Test
    public void job8_routeTasksOnTwoPages() throws Exception {
        Main main = logInToMain();
        // Right after login no tasks are shown yet; the lists fill only once the tick has fired.
        assertEquals(0, page(main, 0).getCount());
        greenCafeDoneEarlier();
        fireAlarm(TickReceiver.class);
        ListView open = page(main, 0);
        assertEquals(List.of("Oak Office", "River Pub"), customers(open));
        // Green Cafe was reported done beforehand, so it appears only on the second page.
        assertEquals(List.of("Green Cafe"), customers(page(main, 1)));
        assertEquals("1", text(row(open, 0), R.id.txtNumberOfBins));
        assertEquals("2", text(row(open, 1), R.id.txtNumberOfBins));
        // The first open row gets the overdue background and the second the normal one.
        assertEquals(R.drawable.tasks_overdue_background, background(open, 0));
        assertEquals(R.drawable.tasks_view_background, background(open, 1));
    }

    @Test
    public void job9_searchFiltersThePageShown() throws Exception {
        Main main = logInToMain();
        greenCafeDoneEarlier();
        fireAlarm(TickReceiver.class);
        // The filter applies to the page currently shown.
        type(main, R.id.searchField, "oak");
        assertEquals(List.of("Oak Office"), customers(page(main, 0)));
        ((ViewPager) main.findViewById(R.id.vp_body)).setCurrentItem(1);
        type(main, R.id.searchField, "cafe");
        assertEquals(List.of("Green Cafe"), customers(page(main, 1)));
        // Filtering page 1 leaves the earlier "oak" filter on page 0 in place.
        assertEquals(List.of("Oak Office"), customers(page(main, 0)));
        ((ViewPager) main.findViewById(R.id.vp_body)).setCurrentItem(0);
        type(main, R.id.searchField, "");
        // An empty search on page 0 brings back all of its open tasks.
        assertEquals(List.of("Oak Office", "River Pub"), customers(page(main, 0)));
    }

    @Test
    public void job10_acceptAdHocJobWithDate() throws Exception {
        Main main = logInToMain();
        fireAlarm(TickReceiver.class);
        next(main, AdHocActivity.class);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // Without greenCafeDoneEarlier here, the tick leads to an ad-hoc offer for customer 1003,
        // River Pub.
        assertEquals("New ad-hoc job for River Pub on 2024-06-04", shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        drive();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so this picks 5 January 2027, the date the server log
        // shows below.
        picker.updateDate(2027, 0, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        drive();
        assertEquals(1, TasksModel.getTaskFromDB(1003).getAdHocState());
        // The accepted state is stored on the task and on the customer's bin at index 1.
        assertEquals(1, BinsModel.getBinByCustomerId(1003).get(1).getAdHocState());
        assertEquals(R.drawable.tasks_adhoc_background, background(page(main, 0), 2));
        // An empty command queue means the accept was not left waiting to be sent, and the server
        // log confirms it arrived.
        assertTrue(SaveRestCommandModel.loadLimitedList().isEmpty());
        awaitServerLog("SetAdhocAccept -> bin tasks [5004, 5005] accepted for 2027-01-05");
    }

    @Test
    public void job10_datePickerSurvivesARotation() throws Exception {
        Main main = logInToMain();
        fireAlarm(TickReceiver.class);
        AdHocActivity adHoc = next(main, AdHocActivity.class);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        drive();
        // The activity is rebuilt as on a rotation; the dialog must come back through its
        // DialogFragment, not through the old activity.
        adHoc = recreate(adHoc);
        DatePickerDialog picker = null;
        // If no DatePickerDialogFragment was restored, picker stays null and the click below fails
        // the test.
        for (Fragment fragment : adHoc.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DatePickerDialogFragment) {
                picker = (DatePickerDialog) ((DatePickerDialogFragment) fragment).getDialog();
            }
        }
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        drive();
        assertEquals(1, TasksModel.getTaskFromDB(1003).getAdHocState());
    }

    @Test
    public void job10_declineRemovesTheJobAndItsBins() throws Exception {
        Main main = logInToMain();
        fireAlarm(TickReceiver.class);
        next(main, AdHocActivity.class);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        drive();
        // Declining deletes the task and all of its bins locally, not just its state.
        assertNull(TasksModel.getTaskFromDB(1003));
        assertTrue(BinsModel.getBinByCustomerId(1003).isEmpty());
        // Green Cafe is still open here because this test does not report it done, so the page
        // shows the remaining two customers.
        assertEquals(List.of("Green Cafe", "Oak Office"), customers(page(main, 0)));
        awaitServerLog("SetAdhocAccept -> bin tasks [5004, 5005] declined");
    }

    @Test
    @Config(shadows = ShadowZoomButtons.class)
    public void job13_customerOnTheMapRouteAndNavigation() throws Exception {
        Main main = logInToMain();
        fireAlarm(TickReceiver.class);
        // A known position is needed first, so the map can draw the route from it.
        fixesUntil(() -> LocationService.lastKnownLocation != null);
        page(main, 0).performItemClick(null, 0, 0);
        TaskDetails details = next(main, TaskDetails.class);
        click(details, R.id.btnPosition);
        MapActivity map = next(details, MapActivity.class);
        drive();
        MapView mapView = map.findViewById(R.id.mapview);
        List<Overlay> overlays = mapView.getOverlays();
        // The path overlay comes first and holds 5 points; the markers are the last overlay.
        assertEquals(5, ((PathOverlay) overlays.get(0)).getNumberOfPoints());
        ItemizedIconOverlay<?> markers = (ItemizedIconOverlay<?>) overlays.get(overlays.size() - 1);
        // Latitudes are kept in micro-degrees: 51539000 is 51.539, the latitude the navigation
        // intent uses.
        assertEquals(51539000, markers.getItem(0).getPoint().getLatitudeE6());
        // The own position follows the fixes: the map turns against the heading.
        fixesUntil(() -> mapView.getMapOrientation() == 270f);

        // A package is installed under the maps package name, so the NAVIGATE control can send its
        // intent to that package.
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        maps.applicationInfo = new ApplicationInfo();
        maps.applicationInfo.packageName = maps.packageName;
        shadowOf(map.getPackageManager()).installPackage(maps);
        ViewGroup body = map.findViewById(R.id.mapBody);
        for (int i = 0; i < body.getChildCount(); i++) {
            // The control is found by its text among mapBody's children, since the test has no id
            // for it.
            if (body.getChildAt(i) instanceof TextView && ((TextView) body.getChildAt(i)).getText().equals("NAVIGATE")) {
                body.getChildAt(i).performClick();
            }
        }
        Intent navigation = shadowOf(map).getNextStartedActivity();
        // The destination is the customer's coordinates, 51.539 and -0.103.
        assertEquals("google.navigation:q=51.539,-0.103", navigation.getDataString());
        assertEquals(maps.packageName, navigation.getPackage());
    }

    @Test
    @Config(shadows = ShadowZoomButtons.class)
    public void job13_aMapWithoutItsTaskCloses() throws Exception {
        ActivityController<MapActivity> map = Robolectric.buildActivity(MapActivity.class,
                new Intent(app, MapActivity.class).putExtra("coordinates_from", 1).putExtra("Coords", 4242)).create();
        // The activity is started with no login and no tasks fetched; create already finishes it,
        // and destroy tidies up the controller.
        assertTrue(map.get().isFinishing());
        map.destroy();
    }

    @Test
    public void job28_changeRoute() throws Exception {
        Main main = logInToMain();
        fireAlarm(TickReceiver.class);
        click(main, R.id.btnMenu);
        DashboardActivity dashboard = next(main, DashboardActivity.class);
        click(dashboard, R.id.selectNewRouteButton);
        ChooseNewRouteActivity choose = next(dashboard, ChooseNewRouteActivity.class);
        ListView routes = choose.findViewById(R.id.routesListView);
        // The current route is no change: nothing is sent.
        routes.performItemClick(null, 0, 0);
        assertTrue(SaveRestCommandModel.loadLimitedList().isEmpty());
        // Choosing another route finishes the chooser and starts Main again with that route's
        // tasks.
        routes.performItemClick(null, 1, 1);
        drive();
        assertTrue(choose.isFinishing());
        Main shown = next(choose, Main.class);
        drive();
        assertEquals(List.of("Hill School", "Park Hotel"), customers(page(shown, 0)));
    }

    @Test
    public void job33_trackThePosition() throws Exception {
        logInToMain();
        // `services` comes from the base class; login alone must have started LocationService.
        assertTrue(services.containsKey(LocationService.class));
        // Fixes are fed until the service queues its first command.
        fixesUntil(() -> !SaveRestCommandModel.loadLimitedList().isEmpty());
        assertEquals(51.53, LocationService.lastKnownLocation.getLatitude(), 0.01);
        SavedRestCommand queued = SaveRestCommandModel.loadLimitedList().get(0);
        assertEquals(SetGpsData.class.getName(), queued.getClassName());
        fireAlarm(TickReceiver.class);
        // The tick sends the queued SetGpsData, and the server must log the same coords string
        // that was queued.
        awaitServerLog("coords=" + queued.getRequestData().get("coords"));
    }

    @Test
    public void job35_serverTimeCorrectsTheDay() throws Exception {
        Main main = logInToMain();
        long now = System.currentTimeMillis() / 1000;
        // Login stores a correction whose server time is within 5 seconds of the device clock.
        assertTrue(Math.abs(TimeCorrectionModel.getTimeCorrection(app).getServerTime() - now) < 5);
        // The device clock is changed: the stored correction is two days off now.
        TimeCorrection stale = new TimeCorrection();
        // A delta of 2 × 24 × 3600 = 172800 seconds, two days.
        stale.setDelta(2 * 24 * 3600);
        TimeCorrectionModel.saveTimeCorrection(app, stale);
        Login again = start(Login.class, null);
        drive();
        // With the stale correction, Login starts no further activity.
        assertNull(shadowOf(again).getNextStartedActivity());
        // The system time-change broadcast makes the app fetch the correction again, and the delta
        // drops back below 5 seconds.
        main.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        drive();
        assertTrue(Math.abs(TimeCorrectionModel.getTimeCorrection(app).getDelta()) < 5);
        next(start(Login.class, null), Main.class);
    }

    @Test
    public void job28_cleanListOfTasksEmptiesBothPages() throws Exception {
        Main main = logInToMain();
        fireAlarm(TickReceiver.class);
        // The clean action goes through LocalBroadcastManager, not the system broadcast.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(Main.CLEAN_LIST_OF_TASKS_ACTION));
        drive();
        assertEquals(0, page(main, 0).getCount());
        assertEquals(0, page(main, 1).getCount());
        // Only the lists are emptied; the three tasks stay in the database.
        assertEquals(3, TasksModel.getNeededTasksListFromDB(false).size());
    }

    @Test
    public void job33_onlyAccurateMovingFixesCount() throws Exception {
        LocationService service = Robolectric.buildService(LocationService.class).create().get();
        // With 30 passed to the handler, the 50 m fix below is ignored while the 10 m fixes are
        // taken.
        GpsDataHandler handler = new GpsDataHandler(30f, service);
        Location noSpeed = fix(3, 10, 10);
        noSpeed.removeSpeed();
        // The first fix is only the baseline; then a vague one, a crawling one and one without speed.
        for (Location ignored : List.of(fix(0, 10, 10), fix(1, 50, 10), fix(2, 10, 0.5f), noSpeed)) {
            handler.onLocationChanged(ignored);
        }
        assertNull(LocationService.lastKnownLocation);
        assertTrue(SaveRestCommandModel.loadLimitedList().isEmpty());
        Location good = fix(4, 10, 10);
        handler.onLocationChanged(good);
        // The fix itself is kept, not a copy, as assertSame checks.
        assertSame(good, LocationService.lastKnownLocation);
        // A kilometre on in a second is no move a truck makes.
        Location jump = fix(5, 10, 10);
        // 0.01 degrees is about 1.1 km, covered in one second, so the handler rejects it and keeps
        // `good`.
        jump.setLatitude(good.getLatitude() + 0.01);
        handler.onLocationChanged(jump);
        assertSame(good, LocationService.lastKnownLocation);
        // The queued coords carry the accepted fix's latitude as a quoted string.
        assertTrue(SaveRestCommandModel.loadLimitedList().get(0).getRequestData().get("coords").contains("\"lat\":\"" + good.getLatitude() + "\""));
    }

    @Test
    public void job13_shortestPathAnswersReachTheMap() throws Exception {
        List<Intent> sent = new ArrayList<>();
        BroadcastReceiver map = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        };
        // The receiver listens for the request's TAG action, the one its answers are broadcast
        // under.
        LocalBroadcastManager.getInstance(app).registerReceiver(map, new IntentFilter(GetShortestPathRequest.TAG));
        GetShortestPathRequest request = new GetShortestPathRequest(app);
        // One good answer, then four bad ones: status false, status true without data, a 404 with
        // an error message, and a failure with code 0 and no body.
        request.onBaseResponseSuccess(200, null,
                "{\"status\":true,\"data\":{\"RouteData\":{\"Points\":[{\"Lat\":51.5,\"Lng\":-0.12},{\"Lat\":51.6,\"Lng\":-0.1}]}}}".getBytes());
        request.onBaseResponseSuccess(200, null, "{\"status\":false}".getBytes());
        request.onBaseResponseSuccess(200, null, "{\"status\":true}".getBytes());
        request.onBaseResponseFailure(404, null, "{\"error\":\"No route\"}".getBytes(), null);
        request.onBaseResponseFailure(0, null, null, null);
        // Local broadcasts are delivered through the main looper, so the receiver stays registered
        // until drive has run it.
        drive();
        LocalBroadcastManager.getInstance(app).unregisterReceiver(map);
        ArrayList<RoutePoint> points = sent.get(0).getParcelableArrayListExtra(BaseRequest.BROADCAST_DATA_EXTRAS);
        // 51.5 becomes 51500000 and -0.1 becomes -100000 in micro-degrees.
        assertEquals(51500000, points.get(0).getLatitudeE6());
        assertEquals(-100000, points.get(1).getLongitudeE6());
        List<String> errors = new ArrayList<>();
        for (Intent error : sent.subList(1, sent.size())) {
            // Every error answer is broadcast with status 3.
            assertEquals(3, error.getIntExtra(BaseRequest.BROADCAST_STATUS_EXTRA, 0));
            errors.add(error.getStringExtra(BaseRequest.BROADCAST_MESSAGE_EXTRAS));
        }
        // A false status passes on the raw body, a 404 passes on its error field, and a missing
        // data node or body becomes "response parsing error".
        assertEquals(List.of("{\"status\":false}", "response parsing error", "No route", "response parsing error"), errors);
    }
}
