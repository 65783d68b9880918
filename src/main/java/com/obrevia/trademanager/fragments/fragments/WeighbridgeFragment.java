/*
 * Collects a weighbridge ticket id and a weight, then logs the user out with them. On a button
 * press, both fields must be non-empty and the weight must not start with '0'. Both values must
 * then parse as ints. A TimeLog with the current user and timestamp is then passed to
 * DoLogout.exitApp and the host activity finishes. Every rejected input shows the same alert
 * dialog.
 */
package com.obrevia.trademanager.fragments.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.data.TimeLog;
import com.obrevia.trademanager.functions.DoLogout;
import com.obrevia.trademanager.helpers.TimeManager;
import com.obrevia.trademanager.models.UserModel;

public class WeighbridgeFragment extends Fragment {
    /**
     * Kept from onAttach; used to build the dialog, supply the context for logout and finish the
     * screen.
     */
    private Activity activity;
    private View rootView;
    private EditText ticketIdEditText, weightEditText;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_weighbridge,
                container, false);
        setupUiElements();
        return rootView;
    }

    private void setupUiElements() {
        setTicketIdEditText();
        setWeightEditText();
        setCreateTicketButton();
    }

    private void setTicketIdEditText() {
        ticketIdEditText = rootView.findViewById(R.id.et_ticket_id);
    }

    private void setWeightEditText() {
        weightEditText = rootView.findViewById(R.id.et_weight);
    }

    private void setCreateTicketButton() {
        Button createTicketButton = rootView.findViewById(R.id.btn_create_ticket);

        createTicketButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String weightText = String.valueOf(weightEditText.getText());
                // Only the weight's first character is checked, so "0" and "05" are both rejected.
                // A ticket id may still start with 0.
                if (!TextUtils.isEmpty(ticketIdEditText.getText()) && !TextUtils.isEmpty(weightText)
                        && !String.valueOf(weightText.charAt(0)).equalsIgnoreCase("0")) {
                    TimeLog logOut = new TimeLog();
                    // Text that is not a whole int, such as a value above 2147483647, is rejected
                    // with the same dialog.
                    try {
                        logOut.setTicketId(Integer.valueOf(ticketIdEditText.getText().toString()));
                        logOut.setWeight(Integer.valueOf(weightEditText.getText().toString()));
                    } catch (NumberFormatException e) {
                        showAlertDialog();
                        return;
                    }
                    logOut.setUser(UserModel.getUser());
                    logOut.setTime(TimeManager.getCurrentTimeStampString());
                    // Logout gets the application context because the activity is finished on the
                    // next line.
                    DoLogout.exitApp(activity.getApplicationContext(), logOut);
                    activity.finish();
                } else {
                    showAlertDialog();
                }
            }
        });
    }

    /**
     * Shows the same message for every rejection, including text that does not parse. The dialog
     * cannot be cancelled by back or an outside touch, so only its single button closes it.
     */
    public void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setMessage("0 value not allowed")
                .setCancelable(false)
                .setPositiveButton(getText(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        });

        builder.create().show();
    }
}
