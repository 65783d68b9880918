/*
 * Truck record with its number and NFC code, read from the server JSON and stored by ORMLite under
 * the same names.
 */
package com.obrevia.trademanager.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

public class Truck {
    public static final String NUMBER = "Number";
    public static final String NFC_CODE = "NfcCode";

    /**
     * Local key generated by the database; it is not part of the JSON.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @JsonProperty(NUMBER)
    @DatabaseField(columnName = NUMBER)
    private String truckNumber = "";

    @JsonProperty(NFC_CODE)
    @DatabaseField(columnName = NFC_CODE)
    private String nfcCode = "";

    public Truck() {
    }

    public String getTruckNumber() {
        return truckNumber;
    }

    public String getNfcCode() {
        return nfcCode;
    }
}
