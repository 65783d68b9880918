/*
 * Inflates its layout into itself through view binding and wires two listeners: the header check
 * box shows or hides the drop panel, and the photo button reports this item's id to the callback
 * before it launches the camera. The owner calls setReportItemID and setTruckReportParam after
 * construction, reads the title and note back through the getters, and shows a thumbnail through
 * setImage.
 */
package com.obrevia.trademanager.uiElements;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrevia.trademanager.Interfaces.IPhotoButtonCallback;
import com.obrevia.trademanager.data.TruckReportParam;
import com.obrevia.trademanager.databinding.FragmentTruckReportItemBinding;
import com.obrevia.trademanager.fragments.fragments.ReportFragment;

/**
 * One item of the daily truck report: its title on a check box that opens the panel for a note
 * and a photo.
 */
public class TruckReportItem extends RelativeLayout {

    private final FragmentTruckReportItemBinding binding;
    /**
     * Is 0 until setReportItemID is called. The click listener reads it at click time, so setting
     * it after construction is enough.
     */
    private int reportItemID;

    public TruckReportItem(final Activity activity, final IPhotoButtonCallback callback) {
        super(activity);
        // Passing true attaches the inflated views as children of this RelativeLayout.
        binding = FragmentTruckReportItemBinding.inflate(LayoutInflater.from(activity), this, true);
        binding.cbHeader.setOnCheckedChangeListener((buttonView, isChecked) ->
                binding.rlDropPanel.setVisibility(isChecked ? View.VISIBLE : View.GONE));
        binding.ibtnTakePhoto.setOnClickListener(view -> {
            // The callback runs before the camera starts, so the item id is recorded before any
            // result can come back.
            callback.photoButtonClicked(reportItemID);
            // The activity hands the result ("data" thumbnail) on to ReportFragment.
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                    ReportFragment.CAMERA_RESULT);
        });
    }

    public void setTruckReportParam(TruckReportParam truckReportParam) {
        // Only the title is shown; the key, value and image path of the param are not applied to
        // the view.
        binding.cbHeader.setText(truckReportParam.getTitle());
    }

    public void setReportItemID(int reportItemID) {
        this.reportItemID = reportItemID;
    }

    public String getTitle() {
        return binding.cbHeader.getText().toString();
    }

    public String getReport() {
        return binding.etTextArea.getText().toString();
    }

    public void setImage(Bitmap bitmap) {
        binding.ivPhoto.setImageBitmap(bitmap);
        // The photo view stays hidden until the first image is set, and a later call replaces the
        // bitmap.
        binding.ivPhoto.setVisibility(View.VISIBLE);
    }
}
