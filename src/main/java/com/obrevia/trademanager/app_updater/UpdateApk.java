/*
 * Drives a one-shot in-app update. The constructor posts a version check, and a local broadcast
 * receiver follows that request's status. When the server reports a higher version number, it
 * shows a modal dialog whose OK button starts the APK download. A second receiver follows the
 * download and hands the saved file to the system package installer. Each receiver is registered
 * just before its request is sent and unregistered on that request's FINISHED status; both drive
 * one shared progress dialog, and subclasses supply the four abstract callbacks to react to each
 * outcome.
 */
package com.obrevia.trademanager.app_updater;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obrevia.trademanager.app_updater.rest.DownloadFileRequest;
import com.obrevia.trademanager.app_updater.rest.GetAppUpdateDataRequest;

import java.io.File;

public abstract class UpdateApk {

    /**
     * Used for dialogs, toasts and receiver registration; activity is used only to launch the
     * installer on Android N and later.
     */
    private Context context;
    private Activity activity;
    private File apkDirectoryFile;
    /**
     * Version code of the running app, compared as an int against the version number string the
     * server returns.
     */
    private int currentApkVersion;

    /**
     * Created on first use and reused by both receivers, so the check and the download share one
     * dialog.
     */
    private ProgressDialog progressDialog;

    /**
     * Maps the version check's status broadcasts onto the UI: a progress message on STARTED, the
     * version comparison on SUCCESS, a toast plus onUpdateFailed on FAILED, and on FINISHED the
     * dialog is dismissed and this receiver removes itself.
     */
    private BroadcastReceiver appUpdateDataBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(GetAppUpdateDataRequest.BROADCAST_ACTION)) {
                // A missing status extra yields 0, which matches no case, so such a broadcast is
                // ignored.
                int status = intent.getIntExtra(GetAppUpdateDataRequest.BROADCAST_STATUS_EXTRA, 0);

                switch (status) {
                    case GetAppUpdateDataRequest.STATUS_STARTED:
                        showProgressDialog("Check for app update ...");
                        break;

                    case GetAppUpdateDataRequest.STATUS_SUCCESS:
                        GetAppUpdateDataRequest.RequestData successData =
                                (GetAppUpdateDataRequest.RequestData)intent.getSerializableExtra(GetAppUpdateDataRequest.BROADCAST_DATA_EXTRA);

                        // The server version must parse as a decimal integer. For example, with
                        // currentApkVersion 12, a server value of "13" gives 12 < 13, so
                        // onUpdateAvailable runs and the update dialog appears, while "12" or
                        // lower goes to onUpdateNotAvailable.
                        if (currentApkVersion < Integer.parseInt(successData.apkUpdateDetails.getApkVersionNumber())) {
                            onUpdateAvailable(context);
                            showUpdateDialog(successData.apkUpdateDetails.getApkResourceUrl());
                        } else {
                            onUpdateNotAvailable(context);
                        }
                        break;

                    case GetAppUpdateDataRequest.STATUS_FAILED:
                        GetAppUpdateDataRequest.RequestData failedData =
                                (GetAppUpdateDataRequest.RequestData)intent.getSerializableExtra(GetAppUpdateDataRequest.BROADCAST_DATA_EXTRA);

                        Toast.makeText(
                                context,
                                "Code : " + String.valueOf(failedData.errorCode) +
                                        "\nMessage : " + failedData.errorMessage,
                                Toast.LENGTH_LONG).show();

                        onUpdateFailed(context);
                        break;

                    case GetAppUpdateDataRequest.STATUS_FINISHED:
                        // Null text dismisses the dialog. Because only the constructor registers
                        // this receiver, a later check needs a new UpdateApk instance once it
                        // unregisters here.
                        showProgressDialog(null);
                        registerAppUpdateDataBroadcastReceiver(false, context);
                        break;
                }
            }
        }
    };

    /**
     * Same pattern for the download, except that FAILED only shows a toast and no abstract
     * callback runs for it.
     */
    private BroadcastReceiver downloadFileBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(DownloadFileRequest.BROADCAST_ACTION)) {
                int status = intent.getIntExtra(DownloadFileRequest.BROADCAST_STATUS_EXTRA, 0);

                switch (status) {
                    case DownloadFileRequest.STATUS_STARTED:
                        showProgressDialog("Updating ... Please wait");
                        break;

                    case DownloadFileRequest.STATUS_SUCCESS:
                        // onInstallApk runs before the installer intent is started, using the file
                        // carried in the SUCCESS payload.
                        onInstallApk(context);
                        DownloadFileRequest.RequestData successData =
                                (DownloadFileRequest.RequestData)intent.getSerializableExtra(DownloadFileRequest.BROADCAST_DATA_EXTRA);
                        installApk(successData.file, context);
                        break;

                    case DownloadFileRequest.STATUS_FAILED:
                        DownloadFileRequest.RequestData failedData =
                                (DownloadFileRequest.RequestData)intent.getSerializableExtra(DownloadFileRequest.BROADCAST_DATA_EXTRA);

                        Toast.makeText(
                                context,
                                "Code : " + String.valueOf(failedData.errorCode) +
                                        "\nMessage : " + failedData.errorMessage,
                                Toast.LENGTH_LONG).show();

                        break;

                    case DownloadFileRequest.STATUS_FINISHED:
                        showProgressDialog(null);
                        // Removes itself after each download; the OK button in showUpdateDialog
                        // registers it again before any new download.
                        registerDownloadFileBroadcastReceiver(false, context);
                        break;
                }
            }
        }
    };

    /**
     * The pin, IMEI and package name are only sent with the request, not kept. Registering first
     * ensures the receiver is in place when the STARTED broadcast arrives.
     */
    public UpdateApk(String pin, String imeiNumber, String packageName, int currentApkVersion, File apkDirectoryFile, Context context, Activity activity) {

        this.currentApkVersion = currentApkVersion;
        this.apkDirectoryFile = apkDirectoryFile;
        this.context = context;
        this.activity = activity;

        registerAppUpdateDataBroadcastReceiver(true, context);
        new GetAppUpdateDataRequest(context).send(pin, imeiNumber, packageName);
    }

    private void registerAppUpdateDataBroadcastReceiver(boolean register, Context context) {
        if (register) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(GetAppUpdateDataRequest.BROADCAST_ACTION);

            LocalBroadcastManager.getInstance(context).registerReceiver(appUpdateDataBroadcastReceiver, intentFilter);
        } else {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(appUpdateDataBroadcastReceiver);
        }
    }

    private void registerDownloadFileBroadcastReceiver(boolean register, Context context) {
        if (register) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(DownloadFileRequest.BROADCAST_ACTION);

            LocalBroadcastManager.getInstance(context).registerReceiver(downloadFileBroadcastReceiver, intentFilter);
        } else {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(downloadFileBroadcastReceiver);
        }
    }

    /**
     * The dialog cannot be cancelled and has only an OK button, so it closes only by accepting;
     * the download is saved as realise.apk inside apkDirectoryFile.
     */
    private void showUpdateDialog(final String requestUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Update available");
        builder.setMessage("New version of Commercial manager will be installed");
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                registerDownloadFileBroadcastReceiver(true, context);
                new DownloadFileRequest(context).send(requestUrl, new File(apkDirectoryFile, "realise.apk"));
            }
        });

        builder.show();
    }

    private void installApk(File file, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = "com.ObreVia.TradeManager.provider";
            Uri apkUri = FileProvider.getUriForFile(context, authority, file);

            Intent intent = new Intent(Intent.ACTION_VIEW, apkUri);
            intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);

        } else {
            // Below N a plain file URI is accepted, and FLAG_ACTIVITY_NEW_TASK is required because
            // context may not be an Activity.
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Null or empty text dismisses the dialog; any other text replaces the message and shows it,
     * so successive calls switch messages on the same dialog.
     */
    private void showProgressDialog(String text) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if (text == null || TextUtils.isEmpty(text)) {
            progressDialog.dismiss();
        } else {
            progressDialog.setMessage(text);
            progressDialog.show();
        }

    }

    /**
     * Called on the main thread from the receivers with the receiving context: available or not
     * available after a successful check, failed only for a failed check, and install just before
     * the installer starts.
     */
    public abstract void onUpdateAvailable(Context context);
    public abstract void onUpdateNotAvailable(Context context);
    public abstract void onUpdateFailed(Context context);
    public abstract void onInstallApk(Context context);

}
