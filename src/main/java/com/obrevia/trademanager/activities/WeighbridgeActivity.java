/*
 * Hosts the weighbridge screen: it sets up the title bar, adds one WeighbridgeFragment on first
 * creation, and keeps the connectivity button current on each resume.
 */
package com.obrevia.trademanager.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.obrevia.trademanager.ConfiguredActionBar;
import com.obrevia.trademanager.R;
import com.obrevia.trademanager.fragments.fragments.WeighbridgeFragment;

public class WeighbridgeActivity extends BaseActivity {

    private static final String TAG = "WeighbridgeActivity";

    private ConfiguredActionBar configuredActionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

        setContentView(R.layout.activity_weighbridge);

        setupTitleBar();

        // After a recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                .add(R.id.container, new WeighbridgeFragment())
                .commit();
        }
    }

    protected void onResume() {
        super.onResume();
        configuredActionBar.changeConnectivityButtonStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any error while unregistering is only logged, so destruction always completes.
        try {
            configuredActionBar.unregisterBroadcastReceiver();
        } catch (Exception e) {
            Log.d(TAG, "onDestroy:", e);
        }
    }

    private void setupTitleBar() {
        configuredActionBar = new ConfiguredActionBar(getActionBar(), this);
        configuredActionBar.setLeftText("WEIGHBRIDGE");
    }
}
