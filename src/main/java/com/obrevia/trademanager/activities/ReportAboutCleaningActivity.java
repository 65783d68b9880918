/*
 * Lets the user record a cleaning report for one task: a photo before cleaning, a photo after, and
 * a yes/no cleaned flag. The task is loaded by the customer_data extra, and its stored photo paths
 * are shown on entry; tapping a thumbnail deletes that file and brings back the camera button. The
 * reportTimeStatus field remembers which slot the camera was opened for, so the permission
 * callback and the camera result fill the right slot. On completion the location, both paths and
 * the flag are written to the task, the request is handed to the REST layer, the task is updated
 * locally and the screen closes.
 */
package com.obrevia.trademanager.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obrevia.camera.Camera;
import com.obrevia.trademanager.Constants;
import com.obrevia.trademanager.R;
import com.obrevia.trademanager.data.CommercialTask;
import com.obrevia.trademanager.models.TasksModel;
import com.obrevia.trademanager.rest.RestCommands;
import com.obrevia.trademanager.rest.SaveRestCommandModel;
import com.obrevia.trademanager.services.LocationService;
import com.obrevia.trademanager.utilities.FileSystemUtils;

import java.io.File;

public class ReportAboutCleaningActivity extends BaseActivity {

    private ImageView photoBeforeImageView, photoAfterImageView;
    private TextView statusTextView;
    private Button photoBeforeButton, photoAfterButton, statusButton;

    /**
     * Which photo slot the next camera result fills. Each photo button sets it before opening the
     * camera, and onRequestPermissionsResult and onActivityResult both read it.
     */
    private String reportTimeStatus = "BeforeCleaning";
    private CommercialTask currentTask = null;
    /**
     * Paths of photos taken in this session only. They start empty and are filled in
     * onActivityResult, so photo paths already stored on the task do not count toward completion.
     */
    private String photoPathBefore ="";
    private String photoPathAfter = "";
    /**
     * Mirrors the on-screen status; it is seeded from the task in setStatusButton and flipped by
     * the status button.
     */
    private boolean cleaningStatus = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_about_cleaning);

        int customerId = getIntent().getIntExtra("customer_data", -1);
        // Without the extra the id is -1, so no views are wired and only the bare layout shows.
        if (customerId > -1) {
            currentTask = TasksModel.getTaskFromDB(customerId);
            if (currentTask == null){
                // An id with no task in the database closes the screen at once; the return keeps
                // setUiElements from using a null task.
                finish();
                return;
            }
            setUiElements();
            // The task's stored paths decide whether each slot starts as a camera button or as a
            // thumbnail.
            showPhotoInactivity(currentTask.getPhotoPathBeforeCleaning(), currentTask.getPhotoPathAfterCleaning());
        }
    }

    private void setUiElements() {
        setCustomerNameTextView();
        setPhotoBeforeButton();
        setPhotoBeforeImageView();
        setPhotoAfterButton();
        setPhotoAfterImageView();
        setStatusTextView();
        setStatusButton();
        setBackButton();
        setCompletedButton();
    }

    private void setCustomerNameTextView() {
        TextView customName = findViewById(R.id.tv_header);
        customName.setText(currentTask.getCustomer());
    }

    private void setPhotoBeforeButton() {
        photoBeforeButton = findViewById(R.id.btn_photo_before);
        photoBeforeButton.setVisibility(View.VISIBLE);
        photoBeforeButton.setOnClickListener(v -> {
            reportTimeStatus = "BeforeCleaning";
                startCamera(FileSystemUtils.getCleaningBeforeReplyDirectory());
        });
    }

    private void setPhotoBeforeImageView() {
        photoBeforeImageView = findViewById(R.id.img_photo_before);
        photoBeforeImageView.setVisibility(View.GONE);
        photoBeforeImageView.setOnClickListener(v -> {
            // Because || stops at the first success, the stored task file is tried first, and the
            // session file only if that delete fails or its path is empty. The slot resets only
            // when some file was actually removed.
            if(deleteTaskFile(currentTask.getPhotoPathBeforeCleaning()) || deleteTaskFile(photoPathBefore)){
                photoPathBefore = "";
                photoBeforeImageView.setVisibility(View.GONE);
                photoBeforeButton.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setPhotoAfterButton() {
        photoAfterButton = findViewById(R.id.btn_photo_after);
        photoAfterButton.setVisibility(View.VISIBLE);
        photoAfterButton.setOnClickListener(v -> {
            reportTimeStatus = "AfterCleaning";
                startCamera(FileSystemUtils.getCleaningAfterReplyDirectory());
        });
    }

    private void setPhotoAfterImageView() {
        photoAfterImageView = findViewById(R.id.img_photo_after);
        photoAfterImageView.setVisibility(View.GONE);
        photoAfterImageView.setOnClickListener(v -> {
            if(deleteTaskFile(currentTask.getPhotoPathAfterCleaning()) || deleteTaskFile(photoPathAfter)){
                photoPathAfter = "";
                photoAfterImageView.setVisibility(View.GONE);
                photoAfterButton.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setStatusTextView() {
        statusTextView = findViewById(R.id.tv_status_value);
        if (currentTask.getCleanStatus()){
            statusTextView.setText(R.string.yes);
        }else {
            statusTextView.setText(R.string.no);
        }
    }

    private void setStatusButton() {
        statusButton = findViewById(R.id.btn_status);
        cleaningStatus = currentTask.getCleanStatus();
        if (cleaningStatus){
            statusButton.setBackgroundResource(R.drawable.task_big_button_background_green);
        } else {
            statusButton.setBackgroundResource(R.drawable.task_big_button_background_grey);
        }
        statusButton.setOnClickListener(v -> changeCleaningStatusAndButtonBackground());
    }

    private void setBackButton() {
        Button backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(v -> finish());
    }

    private void setCompletedButton() {
        Button completedButton = findViewById(R.id.btn_completed);
        completedButton.setOnClickListener(v -> {
            // Both photos must have been taken in this session and the status must be yes;
            // otherwise nothing is saved and the screen stays open.
            if (photoPathBefore.isEmpty() || photoPathAfter.isEmpty()|| !cleaningStatus) {
                showToast("Please take photo and status.");
                return;
            }

            // Uses the last fix kept by LocationService, if there is one; with none, the task
            // keeps its previous coordinates.
            Location location = LocationService.lastKnownLocation;
            if (location != null) {
                currentTask.setLat(location.getLatitude());
                currentTask.setLng(location.getLongitude());
            }

            currentTask.setPhotoPathBeforeCleaning(photoPathBefore);
            currentTask.setPhotoPathAfterCleaning(photoPathAfter);
            currentTask.setCleanStatus(cleaningStatus);
            sendCleaningRequest(currentTask);
        });
    }

    private void showPhotoInactivity(File photoFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of the width and height, a sixteenth of the pixels: a 4000x3000
        // photo becomes a 1000x750 bitmap, which keeps thumbnail memory small.
        options.inSampleSize = 4;
        Bitmap photoBitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);


        // reportTimeStatus picks the slot. The button is made INVISIBLE rather than GONE, so it
        // keeps its layout space while the thumbnail shows.
        if (reportTimeStatus.equals("BeforeCleaning")) {
            photoBeforeButton.setVisibility(View.INVISIBLE);
            photoBeforeImageView.setVisibility(View.VISIBLE);
            photoBeforeImageView.setImageBitmap(roundCornerImage(photoBitmap, 60));
        }
        if (reportTimeStatus.equals("AfterCleaning")) {
            photoAfterButton.setVisibility(View.INVISIBLE);
            photoAfterImageView.setVisibility(View.VISIBLE);
            photoAfterImageView.setImageBitmap(roundCornerImage(photoBitmap, 60));
        }
    }

    private void showPhotoInactivity(String photoPathBefore, String photoPathAfter) {
        // Unlike a fresh camera result, stored photos are decoded at full size. If the path is set
        // but the file no longer exists, the slot keeps the state setUiElements gave it, which is
        // the camera button.
        if (TextUtils.isEmpty(photoPathBefore)){
            photoBeforeButton.setVisibility(View.VISIBLE);
            photoBeforeImageView.setVisibility(View.GONE);
        } else {
            File file = new File(photoPathBefore);
            if (file.exists()){
                Bitmap photoBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                photoBeforeImageView.setImageBitmap(roundCornerImage(photoBitmap, 60));
                photoBeforeButton.setVisibility(View.INVISIBLE);
                photoBeforeImageView.setVisibility(View.VISIBLE);
            }
        }

        if (TextUtils.isEmpty(photoPathAfter)){
            photoAfterButton.setVisibility(View.VISIBLE);
            photoAfterImageView.setVisibility(View.GONE);
        } else {
            File file = new File(photoPathAfter);
            if (file.exists()){
                Bitmap photoBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                photoAfterImageView.setImageBitmap(roundCornerImage(photoBitmap, 60));
                photoAfterButton.setVisibility(View.INVISIBLE);
                photoAfterImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void changeCleaningStatusAndButtonBackground() {
        if (cleaningStatus) {
            cleaningStatus = false;
            statusButton.setBackgroundResource(R.drawable.task_big_button_background_grey);
            statusTextView.setText(R.string.no);
        } else {
            cleaningStatus = true;
            statusButton.setBackgroundResource(R.drawable.task_big_button_background_green);
            statusTextView.setText(R.string.yes);
        }
    }

    /**
     * Returns true only when a non-empty path names an existing file and File.delete succeeds;
     * otherwise it returns false.
     */
    public boolean deleteTaskFile(String path) {
        if(!TextUtils.isEmpty(path)){
            File file = new File(path);
            if (file.exists()){
                return file.delete();
            }
        }
        return false;
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Draws an opaque rounded rectangle, then paints the source with SRC_IN so only pixels inside
     * that shape remain and the corners stay transparent. round is the corner radius in pixels, 60
     * for every thumbnail here, and the result has the same size as the source.
     */
    public Bitmap roundCornerImage(Bitmap src, float round) {
        // Source image size
        int width = src.getWidth();
        int height = src.getHeight();
        // create result bitmap output
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // set canvas for painting
        Canvas canvas = new Canvas(result);
        // Clears the new bitmap to fully transparent, so the area outside the rounded shape stays
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);

        // configure paint
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);

        // configure rectangle for embedding
        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(rect);

        // draw Round rectangle to canvas
        canvas.drawRoundRect(rectF, round, round, paint);

        // create Xfer mode
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // draw source image to canvas
        canvas.drawBitmap(src, rect, rect, paint);

        // return final image
        return result;
    }

    /**
     * Hands the task to RestCommands, asks SaveRestCommandModel to send its saved commands and
     * records the cleaning locally; the screen closes straight away without waiting for any
     * response.
     */
    private void sendCleaningRequest(CommercialTask currentTask){
        RestCommands.setCleaningRequest(currentTask);
        SaveRestCommandModel.sendSavedRestCommands(this);
        TasksModel.updateCleaningInformation(currentTask, true);
        finish();
    }

    //region camera
    private void startCamera(String outputDir) {
        // Without camera permission, the whole required set is requested and the camera is not
        // started; onRequestPermissionsResult retries with the slot held in reportTimeStatus.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, Constants.REQUIRED_PERMISSIONS, Constants.REQUEST_CODE_PERMISSIONS);
            return;
        }
        Camera.Companion.startCamera(this, true, outputDir, Constants.CAMERA_ACTIVITY_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == Constants.REQUEST_CODE_PERMISSIONS) {
            // Every entry in Constants.REQUIRED_PERMISSIONS must be granted, not only the camera;
            // a single refusal closes the screen.
            if (allPermissionGranted()) {
                if (reportTimeStatus.equals("BeforeCleaning"))
                    startCamera(FileSystemUtils.getCleaningBeforeReplyDirectory());
                else if (reportTimeStatus.equals("AfterCleaning"))
                    startCamera(FileSystemUtils.getCleaningAfterReplyDirectory());
            } else {
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.CAMERA_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {

                if (data != null) {
                    // The camera activity returns the written file under FileKey. The thumbnail is
                    // shown before the path is recorded, and both use the slot held in
                    // reportTimeStatus.
                    File outputFile = (File) data.getSerializableExtra("FileKey");
                    showPhotoInactivity(outputFile);
                    if (reportTimeStatus.equals("BeforeCleaning"))
                        photoPathBefore = outputFile.getAbsolutePath();
                    else if (reportTimeStatus.equals("AfterCleaning"))
                        photoPathAfter = outputFile.getAbsolutePath();
                }

            } else {
                // Any result other than OK, including a cancelled capture, shows this message and
                // leaves both slots unchanged.
                Toast.makeText(this, "Pic capture failed", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns false at the first required permission that is not granted.
     */
    private boolean allPermissionGranted() {
        for (String requiredPermission : Constants.REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, requiredPermission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    //endregion
}
