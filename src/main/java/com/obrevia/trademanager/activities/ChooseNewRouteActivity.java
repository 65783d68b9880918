/*
 * Hosts the route-change screen: it turns on the action bar, inflates its layout, titles the bar
 * "CHANGE ROUTE" and places a RouteListFragment in the container on a fresh start.
 */
package com.obrevia.trademanager.activities;

import android.os.Bundle;
import android.view.Window;

import com.obrevia.trademanager.ConfiguredActionBar;
import com.obrevia.trademanager.R;
import com.obrevia.trademanager.fragments.fragments.RouteListFragment;

public class ChooseNewRouteActivity extends BaseActivity {

    private ConfiguredActionBar configuredActionBar;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The action bar feature has to be requested before setContentView adds content, or
        // Android throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_choose_new_route);
        setupTitleBar();

        // After recreation the fragment manager restores the earlier fragment itself, so adding
        // only when there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new RouteListFragment())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        configuredActionBar.changeConnectivityButtonStatus();
    }

    private void setupTitleBar()
    {
        configuredActionBar = new ConfiguredActionBar(getActionBar(), this);
        configuredActionBar.setLeftText("CHANGE ROUTE");
    }
}
