/*
 * Binds each Bin of a task to a row with a photo button, a waste and bin type label, a tag number,
 * an optional quantity and a button for binding a chip code. Rows are recycled through a
 * ViewHolder kept in the view's tag. The connectivity mode is read from SettingsProvider on each
 * bind. It decides whether the binding button is shown and how a click starts a scan: RFID and NFC
 * clicks hand the bin to the ChipCodesScanner singleton and start a progress bar that a Handler
 * stops later, while QR clicks hand over the bin and open QRScanner.
 */
package com.obrevia.trademanager.arrayAdapters;

import static com.obrevia.trademanager.Constants.NFC_MODE;
import static com.obrevia.trademanager.Constants.NONE_MODE;
import static com.obrevia.trademanager.Constants.QR_MODE;
import static com.obrevia.trademanager.Constants.RFID_MODE;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.activities.QRScanner;
import com.obrevia.trademanager.activities.TaskDetails;
import com.obrevia.trademanager.data.Bin;
import com.obrevia.trademanager.functions.ChipCodesScanner;
import com.obrevia.trademanager.sharedPreferences.SettingsProvider;
import com.obrevia.trademanager.utilities.FileSystemUtils;

import java.util.List;

public class TaskDetailsScreenListViewAdapter extends ArrayAdapter<Bin> {
    private TaskDetails activity;
    /**
     * Created in the constructor with no looper argument, so it posts to the looper of the thread
     * that built the adapter.
     */
    private Handler timeScanHandler;

    public TaskDetailsScreenListViewAdapter(TaskDetails activity, List<Bin> binList) {
        super(activity, R.layout.task_details_list_view_item, binList);
        this.activity = activity;
        timeScanHandler = new Handler();
    }

    /**
     * One instance is shared by all rows; each RFID or NFC click removes any pending run before
     * posting a new one, so only the latest scan's timeout stops the progress bar.
     */
    private Runnable stopListeningRFID = new Runnable() {
        @Override
        public void run() {
            activity.stopProgressBar();
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Bin bin = getItem(position);
        final int connectivityMode = SettingsProvider.loadConnectivityModeSetting(activity);
        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.task_details_list_view_item, parent, false);

            holder = new ViewHolder();
            holder.takePhoto = convertView.findViewById(R.id.btnTakePhoto);
            holder.body = convertView.findViewById(R.id.rl_body);
            holder.wasteType = convertView.findViewById(R.id.txtBinWasteTypes);
            holder.chipCode = convertView.findViewById(R.id.txtChipCode);
            holder.chipCodeButton = convertView.findViewById(R.id.addChipcodeButton);
            holder.quantity = convertView.findViewById(R.id.tv_quantity);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The lambda captures this row's position, and a new listener replaces the old one on each
        // bind, so a recycled row starts the camera for the bin it now shows.
        holder.takePhoto.setOnClickListener(v -> activity.startCamera(FileSystemUtils.getTaskPhotoDirectory(), position));

        // The photo button turns red once the bin has a photo path, and stays grey for a null or
        // empty path.
        holder.takePhoto.setBackgroundResource(!TextUtils.isEmpty(bin.getPhotoPath()) ?
                R.drawable.tasks_view_background_red_without_2_left_angles :
                R.drawable.tasks_view_background_grey_without_2_left_angles);

        setBackgroundColor(holder, bin);

        holder.wasteType.setText(String.format(getContext().getString(R.string.waste_bin_types), bin.getWasteType(), bin.getBinType()));

        holder.chipCode.setText(setChipCode(bin));

        // A quantity of "3", for example, is shown as x3.
        if(!bin.getQuantity().isEmpty()) {
            holder.chipCodeButton.setVisibility(View.GONE);
            holder.quantity.setVisibility(View.VISIBLE);
            holder.quantity.setText("x" + bin.getQuantity());
        } else {
            holder.quantity.setVisibility(View.GONE);
        }

        // Connectivity mode 4: no chip code binding available
        int visibility = (!bin.getChipCode().isEmpty() || bin.isNewBin() || connectivityMode == NONE_MODE) ? View.GONE : View.VISIBLE;
        holder.chipCodeButton.setVisibility(visibility);


        holder.chipCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Modes 1 and 3 scan by RFID/NFC, mode 2 scans a QR code
                if (connectivityMode == RFID_MODE || connectivityMode == NFC_MODE) {
                    activity.runProgressBar(activity.getText(R.string.please_scan));
                    ChipCodesScanner.getInstance(activity).setBinForBinding(bin);
                    timeScanHandler.removeCallbacks(stopListeningRFID);
                    // postDelayed takes milliseconds, so the progress bar stops 8 seconds after
                    // the click unless a later click reschedules it.
                    timeScanHandler.postDelayed(stopListeningRFID, 8000);
                } else if (connectivityMode == QR_MODE) {
                    ChipCodesScanner.getInstance(activity).setBinForBinding(bin);
                    activity.startActivity(new Intent(activity, QRScanner.class));
                }
                else {
                    // Any mode other than RFID, NFC or QR ends here with a toast and starts no
                    // scan.
                    Toast.makeText(activity, "Check connectivity type.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        public ImageButton takePhoto;
        public RelativeLayout body;
        public TextView wasteType;
        public TextView chipCode;
        public Button chipCodeButton;
        public TextView quantity;
    }

    /**
     * The checks run in order (collected, customer problem, ad hoc, overdue, then grey), so the
     * first matching flag wins; for example, a bin that is both collected and overdue gets the
     * green background.
     */
    private void setBackgroundColor(ViewHolder holder, Bin bin) {
        if(bin.isCollected()) {
            holder.body.setBackgroundResource(R.drawable.tasks_view_background_green_without_2_right_angles);
        }
        else if(bin.isCustomerProblem()) {
            holder.body.setBackgroundResource(R.drawable.tasks_view_background_red_without_2_right_angles);
        }
        else if(bin.isAdHoc()) {
            // Ad hoc state: 1 = awaiting, 2 = declined
            if(bin.getAdHocState() == Bin.AD_HOC_ACCEPTED) {
                holder.body.setBackgroundResource(R.drawable.tasks_adhoc_background_without_2_right_angles);
            }
            else if(bin.getAdHocState() == Bin.AD_HOC_DECLINED) {
                holder.body.setBackgroundResource(R.drawable.tasks_adhoc_declined_background_without_2_right_angles);
            }
        }
        else if(bin.isOverdue()) {
            holder.body.setBackgroundResource(R.drawable.tasks_overdue_background_without_2_right_angles);
        }
        else {
            holder.body.setBackgroundResource(R.drawable.tasks_view_background_grey_without_2_right_angles);
        }
    }

    /**
     * Builds a string such as Tag Nr. <b><font color=#ffffff>CODE</font></b> and parses it into
     * styled text. The code is shown in bold, white for ad hoc or overdue bins and black
     * otherwise.
     */
    private Spanned setChipCode(Bin bin) {
        StringBuilder chipCodeBuilder = new StringBuilder();
        chipCodeBuilder.append("Tag Nr. ");
        if(bin.isAdHoc() || bin.isOverdue()) {
            chipCodeBuilder.append("<b><font color=#ffffff>");
        }
        else {
            chipCodeBuilder.append("<b><font color=#000000>");
        }
        chipCodeBuilder.append(bin.getChipCode()).append("</font></b>");
        return Html.fromHtml(String.valueOf(chipCodeBuilder));
    }
}
