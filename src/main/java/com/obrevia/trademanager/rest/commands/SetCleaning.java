/*
 * Reports a cleaned commercial task. The task constructor stamps the current time and copies
 * customer, route, weight, position and clean status into the request. It attaches the before and
 * after photos when their paths are set. When the reply is parsed, every file path the request
 * holds is passed to FileSystemUtils.deleteFiles.
 */
package com.obrevia.trademanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.obrevia.trademanager.data.CommercialTask;
import com.obrevia.trademanager.helpers.TimeManager;
import com.obrevia.trademanager.rest.AuthorizedRestCommand;
import com.obrevia.trademanager.rest.SavedRestCommand;
import com.obrevia.trademanager.utilities.FileSystemUtils;

import java.io.IOException;
import java.util.ArrayList;

public class SetCleaning extends AuthorizedRestCommand {

    public static final String REQUEST_NAME = "SetCleaning";
    public static final String CREATED_AT = "CreatedAt";
    public static final String CUSTOMER_ID = "CustomerID";
    public static final String ROUTE_ID = "RouteId";
    public static final String WEIGHT = "Weight";
    public static final String LAT = "Lat";
    public static final String LNG = "Lng";
    public static final String CLEAN_STATUS = "CleanStatus";
    public static final String AFTER_CLEANING_IMAGE = "AfterImage";
    public static final String BEFORE_CLEANING_IMAGE = "BeforeImage";

    public SetCleaning(SavedRestCommand command) {
        super(command);
    }

    public SetCleaning(CommercialTask task) {
        // CreatedAt is the moment this command is built, not a time stored on the task.
        addRequestData(CREATED_AT, TimeManager.getCurrentTimeStampString());
        addRequestData(CUSTOMER_ID, task.getCustomerId());
        addRequestData(ROUTE_ID, task.getForRoute());
        addRequestData(WEIGHT, task.getWeight());
        // Latitude and longitude are sent as text through String.valueOf.
        addRequestData(LAT, String.valueOf(task.getLat()));
        addRequestData(LNG, String.valueOf(task.getLng()));
        addRequestData(CLEAN_STATUS, task.getCleanStatus());
        // The photo path getters must not return null, since isEmpty is called on them. An empty
        // path means no photo and no file part.
        if (!task.getPhotoPathBeforeCleaning().isEmpty()) {
            addFile(BEFORE_CLEANING_IMAGE, task.getPhotoPathBeforeCleaning());
        }
        if (!task.getPhotoPathAfterCleaning().isEmpty()) {
            addFile(AFTER_CLEANING_IMAGE, task.getPhotoPathAfterCleaning());
        }
    }


    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        // Copies the file map's values into a list for the deleter. With no photos attached, the
        // list is empty.
        FileSystemUtils.deleteFiles(new ArrayList<>(getFilesRequestData().values()));
    }

    @Override
    public String getRequestName() {
        return REQUEST_NAME;
    }

    @Override
    public boolean isAvailableForOfflineMode() {
        return true;
    }
}
