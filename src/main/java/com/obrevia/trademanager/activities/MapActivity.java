/*
 * Shows one commercial task on a map, tracks the device position and requests a shortest-path
 * route from that position to the task. onCreate loads the task by the id in the intent, finishes
 * if there is none, draws it, wires the map callbacks for details and routing, and adds the back
 * and navigation buttons. Two local receivers, registered in onResume and removed in onPause, pass
 * location updates to the map and turn route-request status broadcasts into a progress dialog,
 * toasts or a drawn route. The navigation button hands the task coordinates to the Google Maps
 * app, or offers to install it.
 */
package com.obrevia.trademanager.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obrevia.trademanager.ConfiguredActionBar;
import com.obrevia.trademanager.Constants;
import com.obrevia.trademanager.R;
import com.obrevia.trademanager.data.CommercialTask;
import com.obrevia.trademanager.map.Map;
import com.obrevia.trademanager.models.TasksModel;
import com.obrevia.trademanager.navigation.data.RoutePoint;
import com.obrevia.trademanager.navigation.http.BaseRequest;
import com.obrevia.trademanager.navigation.http.wisApi.GetShortestPathRequest;
import com.obrevia.trademanager.services.LocationService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.osmdroid.util.GeoPoint;

/**
 * this class draw map for user
 */
public class MapActivity extends Activity {
    /**
     * Latest device position. It is null until a last-known location or the first location
     * broadcast arrives, and getRoute refuses to run without it.
     */
    private GeoPoint currentGeoPoint;
    /**
     * Created lazily by showProgressDialog and dismissed in onDestroy.
     */
    private ProgressDialog progressDialog;
    private Map map;
    private CommercialTask commercialTask;
    private ConfiguredActionBar configuredActionBar;
    /**
     * Each location broadcast stores the new position, rotates the map to the bearing and moves
     * the marker.
     */
    private BroadcastReceiver gpsLocationBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), "LocationService")) {
                Location location = intent.getParcelableExtra("BROADCAST_EXTRAS");
                if (location != null) {
                    currentGeoPoint = new GeoPoint(location);
                    map.setOrientation(location.getBearing());
                    map.setLocation(new GeoPoint(location));
                }
            }
        }
    };
    /**
     * Turns status broadcasts from the shortest-path request into UI: the progress dialog on start
     * and finish, a drawn route on data, and toasts for the other handled statuses.
     */
    private BroadcastReceiver serverCommunicationBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), GetShortestPathRequest.TAG)) {
                int status = intent.getIntExtra("BROADCAST_STATUS_EXTRA", 0);
                switch (status) {
                    case BaseRequest.STATUS_STARTED:
                        showProgressDialog(true);
                        break;
                    case BaseRequest.STATUS_FINISHED:
                        showProgressDialog(false);
                        break;
                    // Statuses 3 and 5 both show the message extra as a long toast.
                    case 3:
                        String errorMessage = intent.getStringExtra("BROADCAST_MESSAGE_EXTRAS");
                        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                        break;
                    case BaseRequest.STATUS_DATA:
                        // The route arrives as a parcelable list of RoutePoint and is drawn as-is.
                        ArrayList<RoutePoint> geoPoints = intent.getExtras()
                                .getParcelableArrayList("BROADCAST_DATA_EXTRAS");
                        map.drawRoute(geoPoints);
                        break;
                    case 5:
                        String message = intent.getStringExtra("BROADCAST_MESSAGE_EXTRAS");
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        break;
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.customer_location);
        // Leaves commercialTask null when the intent is not of the commercial kind or loading
        // fails.
        getCoordinatesFromIntent();
        // Without a task there is nothing to show.
        if (commercialTask == null) {
            finish();
            return;
        }
        // The map draws a list of tasks, so the single task is wrapped in a list.
        List<CommercialTask> tasks = new ArrayList<>();
        tasks.add(commercialTask);
        map = new Map(this, findViewById(R.id.mapview));
        map.init(true);
        map.drawTask(tasks);
        // Tapping a task's details opens the contact dialog, and a route request routes from the
        // current position to the chosen point.
        map.addGuiInterface(new Map.GuiInterface() {
            @Override
            public void onShowCustomerDetails(CommercialTask task) {

            }

            @Override
            public void onShowTaskDetails(CommercialTask task) {
                showTaskAlertDialog(task);
            }

            @Override
            public void onCreateRoute(GeoPoint geoPoint) {
                getRoute(geoPoint);
            }
        });
        // Calling finish() earlier in onCreate sends the activity straight to onDestroy, so
        // onResume never runs with configuredActionBar unset.
        setUIElements();
        // A static last-known location seeds the position so that a route can be requested at
        // once; without it the map centres on the task.
        if (LocationService.lastKnownLocation != null) {
            currentGeoPoint = new GeoPoint(LocationService.lastKnownLocation);
            map.setLocation(new GeoPoint(currentGeoPoint.getLatitude(), currentGeoPoint.getLongitude()));
            if (!TextUtils.isEmpty(Double.toString(currentGeoPoint.getLatitude())) &&
                    !TextUtils.isEmpty(Double.toString(currentGeoPoint.getLongitude()))) {
                double taskLatitude = commercialTask.getLat();
                double taskLongitude = commercialTask.getLng();
                // A task at (0.0, 0.0) is treated as having no coordinates and gets no route,
                // while (0.0, 12.5) is still routed.
                if (taskLatitude != 0.0 || taskLongitude != 0.0) {
                    getRoute(new GeoPoint(taskLatitude, taskLongitude));
                }
            }
        } else {
            map.setLocation(new GeoPoint(commercialTask.getLat(), commercialTask.getLng()));
        }
    }

    private void getCoordinatesFromIntent() {
        try {
            // Only the commercial source is handled, and its "Coords" extra carries the task id.
            // Any exception leaves the task null, and onCreate then finishes.
            if (getIntent().getIntExtra("coordinates_from", 0) == Constants.IS_COMERCIAL_PART) {
                commercialTask = TasksModel.getTaskFromDB(getIntent().getIntExtra("Coords", 0));
            }
        } catch (Exception exc) {
            Toast.makeText(this, "The task without coordinates", Toast.LENGTH_LONG).show();
        }
    }

    private void setUIElements() {
        setupTitleBar();
        setupBackButton();
        setupNavigationButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        // Receivers listen only while the screen is visible; onPause removes them.
        super.onResume();
        configuredActionBar.changeConnectivityButtonStatus();
        registerLocationBroadcastReceiver(true);
        registerServerCommunicationBroadcastReceiver(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        registerLocationBroadcastReceiver(false);
        registerServerCommunicationBroadcastReceiver(false);
    }

    private void setupTitleBar() {
        configuredActionBar = new ConfiguredActionBar(getActionBar(), this);
        configuredActionBar.setLeftText(getResources().getString(R.string.map_title));
    }

    /**
     * Built in code and pinned to the bottom-left of mapBody. Of the two size calls, the later one
     * (15dp) is the one that takes effect.
     */
    private void setupBackButton() {
        RelativeLayout mapBody = findViewById(R.id.mapBody);
        TextView backButton = new TextView(getApplicationContext());

        backButton.setText(R.string.back_button_text);
        backButton.setTextColor(Color.BLACK);
        backButton.setTextSize(25);
        backButton.setGravity(Gravity.CENTER_VERTICAL);
        backButton.setGravity(Gravity.CENTER_HORIZONTAL);
        backButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.map_button_back_view_background));
        backButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        mapBody.addView(backButton, rl);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Pinned to the bottom-right. If the maps app is present it navigates to the task coordinates;
     * otherwise a non-cancelable dialog offers to install it.
     */
    private void setupNavigationButton() {
        RelativeLayout mapBody = findViewById(R.id.mapBody);
        TextView navigate = new TextView(getApplicationContext());

        navigate.setText(getString(R.string.navigation));
        navigate.setTextColor(Color.BLACK);
        navigate.setTextSize(25);
        navigate.setGravity(Gravity.CENTER_VERTICAL);
        navigate.setGravity(Gravity.CENTER_HORIZONTAL);
        navigate.setBackgroundDrawable(getResources().getDrawable(R.drawable.map_button_back_view_background));
        navigate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        mapBody.addView(navigate, rl);

        navigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGoogleMapsInstalled()) {
                    loadNavigationView(String.valueOf(commercialTask.getLat()), String.valueOf(commercialTask.getLng()));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MapActivity.this);
                    builder.setMessage("Install Google Maps");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Install", getGoogleMapsListener());
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });
    }

    private void showTaskAlertDialog(CommercialTask model) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(model.getCustomerName());
        // Phone and the two address lines each go on their own line, using the system line
        // separator.
        String message = "Phone: " + model.getPhoneNumber() + System.getProperty("line.separator") +
                "Address1: " + model.getAddress1() + System.getProperty("line.separator") +
                "Address2: " + model.getAddress2();
        alert.setMessage(message);
        alert.setCancelable(true);
        alert.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    private void getRoute(GeoPoint geoPoint) {
        // Routes from the current device position to the given point, or warns when no position is
        // known yet.
        if (currentGeoPoint != null) {
            GetShortestPathRequest.send(this, currentGeoPoint, geoPoint);
        } else {
            Toast.makeText(this, "No GPS data", Toast.LENGTH_LONG).show();
        }
    }

    private void registerLocationBroadcastReceiver(boolean isRegister) {
        if (isRegister) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("LocationService");
            LocalBroadcastManager.getInstance(this).registerReceiver(gpsLocationBroadcastReceiver, intentFilter);
        } else {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(gpsLocationBroadcastReceiver);
        }
    }

    private void registerServerCommunicationBroadcastReceiver(boolean isRegister) {
        if (isRegister) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(GetShortestPathRequest.TAG);
            LocalBroadcastManager.getInstance(this).registerReceiver(serverCommunicationBroadcastReceiver, intentFilter);
        } else {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(serverCommunicationBroadcastReceiver);
        }
    }

    /**
     * One dialog is reused. A start request dismisses it if showing and shows it again; a stop
     * request only dismisses it.
     */
    public void showProgressDialog(boolean isStart) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait");
        }
        if (isStart) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog.show();
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public boolean isGoogleMapsInstalled() {
        try {
            // getApplicationInfo throws NameNotFoundException when the package is not installed,
            // and that exception is the false case.
            getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public DialogInterface.OnClickListener getGoogleMapsListener() {
        return new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Opens the store page for the maps app and closes this screen.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps"));
                startActivity(intent);
                finish();
            }
        };
    }

    public void loadNavigationView(String latitude, String longitude) {
        // Latitude and longitude are joined as "lat,lng", so 52.1 and 4.3 give
        // "google.navigation:q=52.1,4.3". setPackage limits the intent to the maps app.
        Uri uri = Uri.parse("google.navigation:q=" + latitude + "," + longitude);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.google.android.apps.maps");
        startActivity(intent);
    }
}
