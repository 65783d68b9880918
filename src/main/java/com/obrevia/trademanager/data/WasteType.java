package com.obrevia.trademanager.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

/**
 * As in BinType, "Id" in the JSON maps to the wasteTypeId column, not to the local id.
 */
public class WasteType {
    public static final String WASTE_TYPE_ID = "wasteTypeId";
    public static final String ID_KEY = "Id";
    public static final String DESCRIPTION = "Description";

    @DatabaseField(generatedId = true)
    private int id;

    @JsonProperty(ID_KEY)
    @DatabaseField(columnName = WASTE_TYPE_ID)
    private int wasteTypeId;

    @JsonProperty(DESCRIPTION)
    @DatabaseField(columnName = DESCRIPTION)
    private String wasteTypeDescription = "";

    public WasteType() {
    }

    public String getWasteTypeDescription() {
        return wasteTypeDescription;
    }
}
