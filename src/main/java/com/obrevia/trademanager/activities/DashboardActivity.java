/*
 * Hosts the dashboard screen: it requests the action bar, inflates its layout, titles the bar
 * "DASHBOARD" and adds a DashboardFragment to the container only on a fresh start. Unlike the
 * other screens, it also unregisters the action bar's broadcast receiver when destroyed.
 */
package com.obrevia.trademanager.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.obrevia.trademanager.ConfiguredActionBar;
import com.obrevia.trademanager.R;
import com.obrevia.trademanager.fragments.fragments.DashboardFragment;

public class DashboardActivity extends BaseActivity {

    private static final String TAG = "DashboardActivity";
    private ConfiguredActionBar configuredActionBar;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features can't be requested once content
        // exists.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_dashboard);
        setupTitleBar();

        // A saved state means the fragment manager will restore the dashboard fragment, so adding
        // it again would stack two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new DashboardFragment())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        configuredActionBar.changeConnectivityButtonStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is only logged, so onDestroy always returns normally.
        try {
            configuredActionBar.unregisterBroadcastReceiver();
        } catch (Exception e) {
            Log.d(TAG, "onDestroy: ", e);
        }
    }

    private void setupTitleBar()
    {
        configuredActionBar = new ConfiguredActionBar(getActionBar(), this);
        configuredActionBar.setLeftText("DASHBOARD");
    }
}
