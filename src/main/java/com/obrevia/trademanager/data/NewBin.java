/*
 * Catalogue row for a bin order, filled from the server JSON by Jackson and stored by ORMLite
 * under column names equal to the JSON keys. The bin type and waste type ids are plain ints, with
 * no links to other tables here.
 */
package com.obrevia.trademanager.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

/**
 * A bin order from the catalogue, looked up by its Description.
 */
public class NewBin {
    public static final String BIN_ORDER_ID = "BinOrderId";
    public static final String DESCRIPTION = "Description";
    public static final String BIN_TYPE_ID = "BinTypeID";
    public static final String WASTE_TYPE_ID = "WasteTypeID";

    /**
     * Local key generated by the database, separate from the server's BinOrderId.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @JsonProperty(BIN_ORDER_ID)
    @DatabaseField(columnName = BIN_ORDER_ID)
    private int binOrderId;

    @JsonProperty(DESCRIPTION)
    @DatabaseField(columnName = DESCRIPTION)
    private String description = "";

    @JsonProperty(BIN_TYPE_ID)
    @DatabaseField(columnName = BIN_TYPE_ID)
    private int binTypeID;

    @JsonProperty(WASTE_TYPE_ID)
    @DatabaseField(columnName = WASTE_TYPE_ID)
    private int wasteTypeID;

    public NewBin() {
    }

    public int getBinOrderId() {
        return binOrderId;
    }

    public String getDescription() {
        return description;
    }

    public int getBinTypeID() {
        return binTypeID;
    }

    public int getWasteTypeID() {
        return wasteTypeID;
    }
}
