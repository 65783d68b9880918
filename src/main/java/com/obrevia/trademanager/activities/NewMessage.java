/*
 * Composes a new message with a subject, a body and optional camera photos, and passes it to
 * RestCommands.setNewMessage. When a "CustomerName" extra is present, it prefills the subject and
 * sets the field's raw input type to TYPE_NULL. Each file returned by the camera is shown
 * downscaled, and its path is collected in photosPathList. Sending checks the subject, then the
 * body, then sends and finishes. The back button instead deletes every collected photo file before
 * finishing.
 */
package com.obrevia.trademanager.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obrevia.camera.Camera;
import com.obrevia.trademanager.ConfiguredActionBar;
import com.obrevia.trademanager.Constants;
import com.obrevia.trademanager.R;
import com.obrevia.trademanager.data.Message;
import com.obrevia.trademanager.rest.RestCommands;
import com.obrevia.trademanager.utilities.FileSystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewMessage extends BaseActivity {
    /**
     * Subject taken from the "CustomerName" extra; null when the extra is absent.
     */
    private String subject;
    private EditText messageBodyEditText;
    private List<String> photosPathList;
    private ConfiguredActionBar configuredActionBar;
    /**
     * Subject field; prefilled from subject when one was passed in.
     */
    private EditText messageReplySubject;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.new_message);
        getExtraFromIntent();
        setUIElements();
    }

    private void getExtraFromIntent() {
        Intent intent = getIntent();
        // getStringExtra returns null when the caller sets no such extra, as the inbox's new
        // message button does.
        subject = intent.getStringExtra("CustomerName");
    }

    private void setUIElements() {
        messageBodyEditText = findViewById(R.id.editTxtMessageBody);
        // Must precede any camera result, since clearPathList assumes the list exists.
        createPhotosListAdapter();
        setCameraButton();
        setMessageReplySubject();
        setMessageSendButton();
        setMessageButtonBack();
    }

    private void showPhotoOnTheView(File imageFile) {
        // inSampleSize 4 shrinks each side by 4: a 4000x3000 photo decodes as 1000x750, so only a
        // sixteenth of the pixels is held in memory.
        BitmapFactory.Options options = new BitmapFactory.Options();
        /* the scaling factor when a smaller version of the image is loaded into memory */
        options.inSampleSize = 4;//reduce size to about 1/4
        /* obtain a smaller sized version of the image and load this smaller image into memory */
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        /* add file path to the list */
        addPathOfPhotoToList(imageFile.getAbsolutePath());

        // A later photo replaces the earlier one in this single view, but every path stays in
        // photosPathList and is either sent or deleted.
        ImageView sendMessageImageViewer = findViewById(R.id.sendMessageImageView);
        sendMessageImageViewer.setVisibility(View.VISIBLE);
        sendMessageImageViewer.setImageBitmap(bitmap);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // configuredActionBar is created by setupTitleBar, which only setMessageButtonBack calls,
        // so that setup in onCreate must stay ahead of the first resume.
        configuredActionBar.changeConnectivityButtonStatus();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void setMessageReplySubject() {
        messageReplySubject = findViewById(R.id.SendBoxSubject);
        if (subject != null && !subject.isEmpty()) {
            messageReplySubject.setText(subject);
            // Setting TYPE_NULL as the raw input type keeps the prefilled text shown while telling
            // the input method that no text input is expected.
            messageReplySubject.setRawInputType(InputType.TYPE_NULL);
        }
    }

    private void setMessageSendButton() {
        Button sendButton = findViewById(R.id.messageSendSendButton);
        sendButton.setOnClickListener(v -> setMessageParameters());
    }

    private void setMessageButtonBack() {
        ImageButton backButton = findViewById(R.id.messageSendButtonBack);
        backButton.setOnClickListener(v -> deletePhotoFilesAndHidePhotoView());
        // The title bar is built here, inside the back button setup; moving or dropping this call
        // leaves configuredActionBar null in onResume.
        setupTitleBar();
    }

    private void setupTitleBar() {
        configuredActionBar = new ConfiguredActionBar(getActionBar(), this);
        configuredActionBar.setLeftText("NEW MESSAGE");
    }

    private void setMessageParameters() {
        if (checkIfFieldsNotEmpty()) {
            Message message = new Message();
            // The subject is read from the field, so a prefilled customer name and a typed subject
            // are handled alike.
            message.setMessageSubject(messageReplySubject.getText().toString());
            message.setMessageBody(messageBodyEditText.getText().toString());
            message.setPhotosPathList(photosPathList);
            sendMessage(message);
        }
    }

    private boolean checkIfFieldsNotEmpty() {
        // The subject is checked first, so when both fields are empty only the subject is
        // reported.
        if (messageReplySubject.getText().toString().isEmpty()) {
            Toast.makeText(this, "Message Subject is Empty!", Toast.LENGTH_LONG).show();
            return false;
        } else if (messageBodyEditText.getText().toString().isEmpty()) {
            Toast.makeText(this, "Message Body is Empty!", Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    /* Sends the new message and closes the screen */
    private void sendMessage(Message message) {
        RestCommands.setNewMessage(message);
        // Finishes without setting a result; unlike the back button, this path does not delete the
        // photo files.
        finish();
    }

    private void startCamera(String savePath) {
        // Only CAMERA is checked before the whole REQUIRED_PERMISSIONS set is requested;
        // onRequestPermissionsResult retries once all of them are granted.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, Constants.REQUIRED_PERMISSIONS, Constants.REQUEST_CODE_PERMISSIONS);
        } else {
            Camera.Companion.startCamera(this, true, savePath, Constants.CAMERA_ACTIVITY_REQUEST_CODE);
        }
    }

    public void setCameraButton() {
        ImageButton cameraButton = findViewById(R.id.messagePhotoImageButton);
        cameraButton.setOnClickListener(v -> startCamera(FileSystemUtils.getNewMessagePhotoDirectory()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == Constants.REQUEST_CODE_PERMISSIONS) {
            if (allPermissionGranted()) {
                startCamera(FileSystemUtils.getNewMessagePhotoDirectory());
            } else {
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();
                // Refusing any permission closes the whole compose screen, discarding the typed
                // text.
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Make sure that the request code matches
        if (requestCode == Constants.CAMERA_ACTIVITY_REQUEST_CODE) {
            // Make sure that the picture was captured
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // A null data intent is ignored with no toast; only a non-OK result code
                    // reports a failure.
                    showPhotoOnTheView((File) data.getSerializableExtra("FileKey"));
                }
            } else {
                Toast.makeText(this, "Pic capture failed", Toast.LENGTH_LONG).show();
            }
        }
    }

    private boolean allPermissionGranted() {
        // Stops at the first permission not granted; an empty set counts as all granted.
        for (String permission : Constants.REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void createPhotosListAdapter() {
        photosPathList = new ArrayList<>();
    }

    /**
     * Skips null or empty paths and recreates a null list, so it works even before
     * createPhotosListAdapter.
     */
    public void addPathOfPhotoToList(String path) {
        if (path != null && path.length() > 0) {
            if (photosPathList == null) {
                photosPathList = new ArrayList<>();
            }
            photosPathList.add(path);
        }
    }

    public void clearPathList() {
        // Requires a non-null list; setUIElements creates it in onCreate, before the back button
        // can be pressed.
        photosPathList.clear();
    }

    public void deletePhotoFiles() {
        if (photosPathList != null && !photosPathList.isEmpty()) {
            for (String path : photosPathList) {
                File file = new File(path);
                // File.delete returns false instead of throwing for a missing file, and that
                // result is not used, so one failed delete does not stop the loop.
                file.delete();
            }
        }
    }

    private void deletePhotoFilesAndHidePhotoView() {
        ImageView sendMessageImageViewer = findViewById(R.id.sendMessageImageView);
        // Hides the preview, deletes the files, then empties the list; clearing must come after
        // deletion because deletePhotoFiles reads the paths.
        sendMessageImageViewer.setVisibility(View.GONE);
        deletePhotoFiles();
        clearPathList();
        finish();
    }
}
