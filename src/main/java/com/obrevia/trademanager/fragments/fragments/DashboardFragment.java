/*
 * Shows the dashboard layout and wires its two buttons: one opens ChooseNewRouteActivity and the
 * other FuelIntakeActivity, both started from the activity saved in onAttach.
 */
package com.obrevia.trademanager.fragments.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.activities.ChooseNewRouteActivity;
import com.obrevia.trademanager.activities.FuelIntakeActivity;

public class DashboardFragment extends Fragment {

    private Activity activity;

    private View rootView;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field so the button setup methods can find their views, which means
        // setupUIElements must run after this assignment.
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        setupUIElements();
        return rootView;
    }

    private void setupUIElements() {
        activateRouteButton();
        activateFuelIntakeButton();
    }

    /**
     * Each click starts ChooseNewRouteActivity from the saved activity, which onAttach set before
     * any view existed.
     */
    private void activateRouteButton() {
        rootView.findViewById(R.id.selectNewRouteButton)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(activity, ChooseNewRouteActivity.class));
                    }
                });
    }

    /**
     * Each click starts FuelIntakeActivity in the same way, and neither button passes extras.
     */
    private void activateFuelIntakeButton() {
        rootView.findViewById(R.id.fuelIntakeButton)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(activity, FuelIntakeActivity.class));
                    }
                });
    }
}
