/*
 * Shows one message passed in by the caller and lets the user either reply with text and optional
 * camera photos or mark the message completed. The message arrives as the "message" parcelable
 * extra, and every view setter reads it, so it must be loaded before the UI is built. Replying and
 * completing both hand the message to RestCommands, delete it from MessagesModel, send the message
 * broadcast and finish with RESULT_OK. The back button instead finishes with RESULT_CANCELED.
 * Photo paths from camera results are collected in photosPathList and attached to the reply.
 */
package com.obrevia.trademanager.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obrevia.camera.Camera;
import com.obrevia.trademanager.ConfiguredActionBar;
import com.obrevia.trademanager.Constants;
import com.obrevia.trademanager.R;
import com.obrevia.trademanager.data.Message;
import com.obrevia.trademanager.models.MessagesModel;
import com.obrevia.trademanager.rest.RestCommands;
import com.obrevia.trademanager.utilities.FileSystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MessageDetails extends BaseActivity {
    /**
     * Message received from the intent; every view setter reads it, and it supplies the reply's
     * message id and the completion target.
     */
    private Message message;
    private ConfiguredActionBar configuredActionBar;
    /**
     * Absolute paths of photos taken for the reply, in capture order; attached to the reply
     * Message when it is built.
     */
    private List<String> photosPathList;
    private EditText messageResponseEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar feature has to be requested before setContentView; requesting a window
        // feature after content is added throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.message_inbox);
        // Must run before setUIElements, since the subject, body, sender and date setters all
        // dereference message.
        getDataFromIntent();
        setUIElements();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // configuredActionBar is set here because onCreate always builds it in setupTitleBar
        // before the first resume.
        configuredActionBar.changeConnectivityButtonStatus();
    }

    /* Gets data from the intent */
    private void getDataFromIntent() {
        Intent intent = getIntent();
        message = intent.getParcelableExtra("message");
    }

    private void setUIElements() {
        setupTitleBar();
        setReplyEditText();
        setCameraButton();
        // Starts an empty path list, so a reply without photos carries an empty list rather than
        // null.
        createPhotosListAdapter();
        setSubjectArea();
        setMessageBody();
        setSenderName();
        setDate();
        setButtonReply();
        setButtonBack();
        setButtonDone();
    }

    private void setupTitleBar() {
        configuredActionBar = new ConfiguredActionBar(getActionBar(), this);
        configuredActionBar.setLeftText("MESSAGE/TICKET");
    }

    private void setReplyEditText() {
        messageResponseEditText = findViewById(R.id.etxtMessageResponse);
    }

    private void showPhotoOnTheView(File imageFile) {

        // inSampleSize 4 divides each side by 4, so a 4000x3000 capture decodes to 1000x750, a
        // sixteenth of the pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        /* the scaling factor when a smaller version of the image is loaded into memory */
        options.inSampleSize = 4;//reduce size to about 1/4
        /* obtain a smaller sized version of the image and load this smaller image into memory */
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        /* add file path to the list */
        addPathOfPhotoToList(imageFile.getAbsolutePath());

        // There is only this one ImageView, so a second photo replaces the first on screen while
        // both paths stay in photosPathList and go with the reply.
        ImageView replyMessageImageViewer = findViewById(R.id.replyMessageImageView);
        replyMessageImageViewer.setVisibility(View.VISIBLE);
        replyMessageImageViewer.setImageBitmap(bitmap);

    }

    /* Sets reply button functionality */
    private void setButtonReply() {
        Button button = findViewById(R.id.messageButtonReply);
        button.setOnClickListener(v -> setMessageParameters());
    }

    private void setMessageParameters() {
        // Nothing is built or sent when the reply text is empty; the user only sees a toast.
        if (checkIfFieldsNotEmpty()) {
            Message reply = new Message();
            reply.setMessageBody(messageResponseEditText.getText().toString());
            // The reply carries the original message's id to tie it to the message being answered;
            // the subject is not copied.
            reply.setMessageId(this.message.getMessageId());
            reply.setPhotosPathList(photosPathList);
            sendReply(reply);
        }
    }

    private boolean checkIfFieldsNotEmpty() {
        // Only the reply text is checked: photos alone do not count as content, and
        // whitespace-only text passes.
        if (messageResponseEditText.getText().toString().isEmpty()) {
            Toast.makeText(this, "Message is Empty!", Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    /* Sends the reply and removes the message locally */
    private void sendReply(Message message) {
        RestCommands.setMessageReply(message);
        deleteMessageAndSendBroadcast(message);
    }

    private void createPhotosListAdapter() {
        photosPathList = new ArrayList<>();
    }

    /**
     * Ignores null or empty paths and recreates the list if it is null, so it works even before
     * createPhotosListAdapter has run.
     */
    public void addPathOfPhotoToList(String path) {
        if (path != null && path.length() > 0) {
            if (photosPathList == null) {
                photosPathList = new ArrayList<>();
            }
            photosPathList.add(path);
        }
    }

    /* Sets subject into subject area */
    private void setSubjectArea() {
        TextView subjectArea = findViewById(R.id.txtMessageSubject);
        // The subject must be non-null here; trim only strips surrounding whitespace for display.
        subjectArea.setText(message.getMessageSubject().trim());
    }

    /* Sets Body text */
    private void setMessageBody() {
        TextView bodyArea = findViewById(R.id.txtMessageBody);
        bodyArea.setMovementMethod(new ScrollingMovementMethod());
        bodyArea.setSingleLine(false);
        /* Shows the reply body if present, otherwise the message body */
        if (!TextUtils.isEmpty(message.getReplyBody())) {
            // The reply body takes precedence; the original body is shown only when the reply body
            // is null or empty.
            bodyArea.setText(message.getReplyBody());
        } else {
            bodyArea.setText(message.getMessageBody());
        }
    }

    /* Sets name of the sender*/
    private void setSenderName() {
        TextView senderNameTextView = findViewById(R.id.messageTicketSenderName);
        senderNameTextView.setText(message.getAuthorName());
    }

    /* Sets the registration date */
    private void setDate() {
        TextView dateTextView = findViewById(R.id.messageTicketDate);
        dateTextView.setText(message.getRegDate());
    }

    private void setButtonBack() {
        ImageButton backButton = findViewById(R.id.messageInboxButtonBack);
        // Back finishes with RESULT_CANCELED and leaves the message in MessagesModel untouched.
        backButton.setOnClickListener(v -> finishActivityForResult(false));
    }

    /* Mark completed button functionality */
    private void setButtonDone() {
        Button button = findViewById(R.id.messageButtonDone);
        button.setOnClickListener(v -> complete());
    }

    /**
     * Completion mirrors sendReply: the message goes to RestCommands.setMessageStatus, then it is
     * deleted locally and the screen closes with RESULT_OK.
     */
    private void complete() {
        RestCommands.setMessageStatus(message);
        deleteMessageAndSendBroadcast(message);
    }

    /* This broadcast refreshes the list on the MessagesList after returning back from MessageDetails */
    private void sendBroadcast() {
        // Not recursive: passing an Intent calls the inherited Context.sendBroadcast, and this
        // no-argument method only overloads that name. The broadcast goes out before finishing so
        // a listening list can reload as this screen closes.
        sendBroadcast(new Intent("obrevia.WIS.MESSAGE.BROADCAST"));
        finishActivityForResult(true);
    }

    /**
     * Shared by reply and completion; the local delete comes before the broadcast, so receivers
     * that reload from MessagesModel no longer find the message.
     */
    private void deleteMessageAndSendBroadcast(Message message) {
        MessagesModel.deleteMessage(message);
        sendBroadcast();
    }

    /* Finishes MessageDetails and returns the result to the caller */
    private void finishActivityForResult(boolean result) {
        if (result) {
            // An empty Intent is returned, so the caller gets only the result code.
            setResult(RESULT_OK, new Intent());
        } else {
            setResult((RESULT_CANCELED), new Intent());
        }
        this.finish();
    }

    private void startCamera(String savePath) {
        // Only the CAMERA permission is checked, but the whole Constants.REQUIRED_PERMISSIONS set
        // is requested; the answer arrives in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, Constants.REQUIRED_PERMISSIONS, Constants.REQUEST_CODE_PERMISSIONS);
        } else {
            // Started for a result with CAMERA_ACTIVITY_REQUEST_CODE, which onActivityResult
            // matches to pick up the saved file.
            Camera.Companion.startCamera(this, true, savePath, Constants.CAMERA_ACTIVITY_REQUEST_CODE);
        }
    }

    public void setCameraButton() {
        ImageButton cameraButton = findViewById(R.id.photoImageButton);
        // The save directory is looked up on each click, not once at setup.
        cameraButton.setOnClickListener(v -> startCamera(FileSystemUtils.getMessageReplyDirectory()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == Constants.REQUEST_CODE_PERMISSIONS) {
            // Retries the camera once every requested permission is granted. If any is refused,
            // the screen closes without a result being set, so the caller receives
            // RESULT_CANCELED.
            if (allPermissionGranted()) {
                startCamera(FileSystemUtils.getMessageReplyDirectory());
            } else {
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();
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
                    // The camera returns the saved photo as a serializable File under "FileKey". A
                    // null data intent is ignored with no toast.
                    showPhotoOnTheView((File) data.getSerializableExtra("FileKey"));
                }
            } else {
                Toast.makeText(this, "Pic capture failed", Toast.LENGTH_LONG).show();
            }
        }
    }

    private boolean allPermissionGranted() {
        // Returns false on the first missing permission, and true for an empty set.
        for (String permission : Constants.REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
