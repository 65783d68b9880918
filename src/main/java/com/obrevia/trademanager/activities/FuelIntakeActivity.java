/*
 * Hosts the fuel intake screen: it requests the action bar, inflates its layout, titles the bar
 * "FUEL INTAKE" and adds a FuelIntakeFragment to the container only on a fresh start.
 */
package com.obrevia.trademanager.activities;

import android.os.Bundle;
import android.view.Window;

import com.obrevia.trademanager.ConfiguredActionBar;
import com.obrevia.trademanager.R;
import com.obrevia.trademanager.fragments.fragments.FuelIntakeFragment;

public class FuelIntakeActivity extends BaseActivity {

    private ConfiguredActionBar configuredActionBar;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Requesting the feature has to precede setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_fuel_intake);
        setupTitleBar();

        // On recreation the fragment manager brings back the existing fragment, so adding only
        // without saved state avoids a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new FuelIntakeFragment())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // configuredActionBar is never null here, since onCreate always runs setupTitleBar before
        // the first onResume.
        configuredActionBar.changeConnectivityButtonStatus();
    }

    private void setupTitleBar()
    {
        configuredActionBar = new ConfiguredActionBar(getActionBar(), this);
        configuredActionBar.setLeftText("FUEL INTAKE");
    }
}
