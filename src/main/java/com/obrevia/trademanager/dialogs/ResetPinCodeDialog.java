package com.obrevia.trademanager.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.functions.DoLogout;

/**
 * Asks before the PIN code is reset. Confirming wipes the stored server URL and data and logs out,
 * so the next start asks for a PIN again.
 */
public class ResetPinCodeDialog extends DialogFragment {

    private Context context;

    public ResetPinCodeDialog() {
    }

    public ResetPinCodeDialog(Context context) {
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Reset PIN code?");
        builder.setPositiveButton(R.string.yes, (dialog, which) -> DoLogout.resetPinCode(context));
        builder.setNegativeButton(R.string.no, null);
        return builder.create();
    }
}
