/*
 * ORMLite row for one stored command, holding a generated id, the command's class name, and its
 * two request maps kept as serialized blobs. It is built from a live command to save it, and
 * SaveRestCommandModel reads it back to rebuild one.
 */
package com.obrevia.trademanager.rest;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.HashMap;

public class SavedRestCommand implements Serializable {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String className;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private Serializable requestData;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private Serializable filesRequestData;

    public SavedRestCommand() {

    }

    public SavedRestCommand(RestCommand command) {
        this.className = command.getClass().getName();
        // Keeps the command's own map objects, so they are written as they stand at the moment the
        // row is saved.
        this.requestData = command.getRequestData();
        this.filesRequestData = command.getFilesRequestData();
    }

    public int getId() {
        return id;
    }

    public HashMap<String, String> getRequestData() {
        // The blob is declared Serializable to suit the column type and is cast back to the map on
        // read.
        return (HashMap) requestData;
    }

    public HashMap<String, String> getFilesRequestData() {
        return (HashMap) filesRequestData;
    }

    public String getClassName() {
        return className;
    }

}
