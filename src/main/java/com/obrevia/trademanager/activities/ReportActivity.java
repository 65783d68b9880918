/*
 * Hosts a ReportFragment under a custom action bar titled DAILY REPORT. On first creation the
 * fragment is added to the container; after recreation the restored fragment is looked up instead,
 * so activity results, which are all forwarded to reportFragment, reach the one on screen.
 * onResume refreshes the connectivity indicator, and onDestroy unregisters the action bar's
 * receiver.
 */
package com.obrevia.trademanager.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.obrevia.trademanager.ConfiguredActionBar;
import com.obrevia.trademanager.R;
import com.obrevia.trademanager.fragments.fragments.ReportFragment;

public class ReportActivity extends BaseActivity {

    private ReportFragment reportFragment = new ReportFragment();
    private ConfiguredActionBar configuredActionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_report);
        setupTitleBar();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, reportFragment)
                    .commit();
        } else {
            // Results go to the restored fragment, the one on screen.
            reportFragment = (ReportFragment) getSupportFragmentManager().findFragmentById(R.id.container);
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
        try {
            // Exceptions here are only logged, so a failed unregister cannot stop the activity
            // from being destroyed.
            configuredActionBar.unregisterBroadcastReceiver();
        } catch (Exception e){
            Log.d(ReportActivity.class.getName(), "onDestroy: ", e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is not called, so only the fragment handles the result.
        reportFragment.onActivityResult(requestCode, resultCode, data);
    }

    private void setupTitleBar() {
        configuredActionBar = new ConfiguredActionBar(getActionBar(), this);
        configuredActionBar.setLeftText("DAILY REPORT");
    }
}
