/*
 * Each getter resolves a named subfolder of the app's external files directory, creates it when it
 * is missing and returns its absolute path. saveBitmap writes into an "Images" subfolder in the
 * same way, and deleteFiles removes the given paths one by one.
 */
package com.obrevia.trademanager.utilities;

import android.graphics.Bitmap;

import com.obrevia.trademanager.Constants;
import com.obrevia.trademanager.TradeManager;
import com.obrevia.trademanager.utilities.logSystem.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Photo folders under the app's external files directory.
 */
public class FileSystemUtils {

    private static final String TAG = "FileSystemUtils";

    private static String getDirectory(String name) {
        File directory = new File(TradeManager.getInstance().getExternalFilesDir(null), name);
        // The result of mkdirs is ignored: it is false when the folder already exists, which is
        // the usual case, so the path is returned either way.
        directory.mkdirs();
        return directory.getAbsolutePath();
    }

    public static String getTaskPhotoDirectory() {
        return getDirectory(Constants.COMMERCIAL_TASK_PHOTO_DIRECTORY);
    }

    public static String getNewMessagePhotoDirectory() {
        return getDirectory(Constants.NEW_MESSAGE_PHOTO_DIRECTORY);
    }

    public static String getMessageReplyDirectory() {
        return getDirectory(Constants.MESSAGE_REPLY_PHOTO_DIRECTORY);
    }

    public static String getAddNewBinPhotoDirectory() {
        return getDirectory(Constants.ADD_NEW_BIN_PHOTO_DIRECTORY);
    }

    public static String getCleaningBeforeReplyDirectory() {
        return getDirectory(Constants.REPORT_ABOUT_CLEANING_BEFORE);
    }

    public static String getCleaningAfterReplyDirectory() {
        return getDirectory(Constants.REPORT_ABOUT_CLEANING_AFTER);
    }

    /**
     * Writes the bitmap as a JPEG into the images folder and returns its path, or null on error.
     */
    public static String saveBitmap(Bitmap bitmap) {
        // The file name is the current time in milliseconds followed by
        // Constants.JPEG_FILE_SUFFIX.
        File file = new File(getDirectory("Images"), System.currentTimeMillis() + Constants.JPEG_FILE_SUFFIX);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 out of 100. Try-with-resources closes the stream before the path is
            // returned, and also when an IOException is thrown.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "Unable to save bitmap", e);
            return null;
        }
    }

    public static void deleteFiles(List<String> paths) {
        for (String path : paths) {
            // The result of delete is ignored, so a path that no longer exists is passed over
            // without an error. The list itself must not be null.
            new File(path).delete();
        }
    }
}
