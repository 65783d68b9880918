/*
 * Shows a non-cancelable alert with a fixed English title and message asking the user to turn
 * Bluetooth on; its one button is labelled from R.string.settings. The host registers a
 * GuiInterface through setGuiInterface. Pressing the button calls that interface and then cancels
 * the dialog.
 */
package com.obrevia.trademanager.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.obrevia.trademanager.R;

public class BluetoothConnectionDialogFragment extends DialogFragment {
    private String title;
    private String message;
    /**
     * The interface is held only in this field, not in the arguments. On a fragment that the
     * system recreates it is therefore null, and the button then only cancels the dialog.
     */
    private GuiInterface guiInterface;

    public void setGuiInterface(GuiInterface guiInterface) {
        this.guiInterface = guiInterface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Bluetooth Settings");
        builder.setMessage("Bluetooth is not enabled. Please enable Bluetooth");
        builder.setPositiveButton(getText(R.string.settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (guiInterface != null) {
                    guiInterface.onClickPositiveButton();
                }
                dialog.cancel();
            }
        });
        return builder.create();
    }

    public interface GuiInterface {
        void onClickPositiveButton();
    }
}
