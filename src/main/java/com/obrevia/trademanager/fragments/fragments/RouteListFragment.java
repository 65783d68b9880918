/*
 * Shows the user's current route and a list of stored routes, and changes the route when a
 * different one is tapped. A tap saves the route in currentRoute, stops the scheduler, shows a
 * progress bar and queues a driver-route REST command. The reply arrives as a BROADCAST_ACTION
 * broadcast. The receiver then assigns the route, clears the tasks, requests task data, opens
 * Main, restarts the scheduler and finishes the host activity. The receiver is registered in
 * onCreateView and unregistered in onDestroy.
 */
package com.obrevia.trademanager.fragments.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.activities.BaseActivity;
import com.obrevia.trademanager.activities.Main;
import com.obrevia.trademanager.arrayAdapters.RoutesListArrayAdapter;
import com.obrevia.trademanager.data.Route;
import com.obrevia.trademanager.helpers.ConnectivityManager;
import com.obrevia.trademanager.models.RoutesModel;
import com.obrevia.trademanager.models.UserModel;
import com.obrevia.trademanager.rest.RestCommands;
import com.obrevia.trademanager.rest.SaveRestCommandModel;
import com.obrevia.trademanager.services.SchedulerService;

import java.util.List;

public class RouteListFragment extends Fragment {
    public static final String BROADCAST_ACTION = "obrevia.WIS.CHANGEDROUTE.BROADCAST";
    /**
     * Cast from the attached Activity in onAttach, so the host must be a BaseActivity or attaching
     * throws ClassCastException.
     */
    private BaseActivity activity;
    private View rootView;
    /**
     * Set only by a tap on a route other than the current one, just before the request is sent;
     * read by afterResponseAction when the reply broadcast arrives.
     */
    private Route currentRoute;

    //broadcastReceiver for catching response if route changed
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase(BROADCAST_ACTION)) {
                // Ends the progress bar started in sendDriverRouteRequest.
                activity.stopProgressBar();
                afterResponseAction();
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_choose_new_route,
                container, false);
        // Registered against the activity rather than the fragment view, so it keeps receiving
        // until onDestroy unregisters it.
        registerReceivers();
        setupUIElements();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    private void setupUIElements() {
        createCurrentRouteHint();
        getAllRoutesFromDB();
    }

    private void createCurrentRouteHint() {
        TextView currentRouteValue = rootView.findViewById(R.id.currentRouteValue);
        // Fills the current_route format string with the route name held by UserModel.
        currentRouteValue.setText(String.format(activity.getString(R.string.current_route),
                UserModel.getUser().getRouteName()));
    }

    private void getAllRoutesFromDB() {
        List<Route> routes = RoutesModel.getAllRoutes();

        // A null or empty route list leaves the ListView without an adapter or click listener, so
        // nothing can be tapped.
        if (routes != null && !routes.isEmpty()) {
            createListView(routes);
        }
    }

    private void createListView(final List<Route> routes) {
        ListView listView = rootView.findViewById(R.id.routesListView);

        listView.setAdapter(new RoutesListArrayAdapter(activity, routes));
        listView.hasFocusable();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) { //listener of click item
                // Tapping the route the user already has does nothing: no request is sent and
                // currentRoute keeps its old value.
                if (routes.get(position).getRouteId() != UserModel.getUser().getRouteId()) { //route id should not be the same as the current one
                    currentRoute = routes.get(position);
                    sendDriverRouteRequest();
                }
            }
        });
    }

    private void registerReceivers() {
        IntentFilter statusIntentFilter = new IntentFilter(
                BROADCAST_ACTION);
        // Not exported: only the app's own route reply may change the route.
        ContextCompat.registerReceiver(activity, broadcastReceiver, statusIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED); //register receiver
    }

    private void unregisterReceiver() {
        if (broadcastReceiver != null) {
            activity.unregisterReceiver(broadcastReceiver);
        }
    }

    private void sendDriverRouteRequest() {
        if(ConnectivityManager.isConnected()) {
            activity.runProgressBar(activity.getString(R.string.downloading_list));
            // The scheduler stays stopped while the route change is pending; afterResponseAction
            // starts it again.
            SchedulerService.stop(activity);

            // The command carries the tapped route saved in currentRoute.
            RestCommands.setDriverRoute(currentRoute);
            SaveRestCommandModel.sendSavedRestCommands(activity); //try to send saved rest commands immediately
        } else {
            //show toast message if it's not connected to Internet
            Toast.makeText(activity.getApplicationContext(), getString(R.string.no_internet_connection),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void afterResponseAction() {
        // Tasks are cleared before the new route is assigned. getTaskDataIfNeeded then runs with
        // the user already on the new route.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("CLEAN_LIST_OF_TASKS_ACTION"));
        //clear tasks list when driver change route
        UserModel.assignRoute(currentRoute);
        RestCommands.getTaskDataIfNeeded(activity);
        activity.startActivity(new Intent(activity, Main.class));
        activity.stopProgressBar();
        // After stopping this screen's progress bar, it broadcasts a start request with the
        // downloading message to whichever receiver handles RUN_PROGRESS.
        activity.sendBroadcast(new Intent("obrevia.WIS.RUN_PROGRESS.BROADCAST")
                .putExtra("start_or_stop", true)
                .putExtra("progress_message", activity.getString(R.string.downloading_list)));
        SchedulerService.start(activity);
        // Finishes the host activity after Main has been started, so the route screen does not
        // stay on the back stack.
        activity.finish();
    }
}
