/*
 * ORMLite row that holds one chip code string next to a generated key.
 */
package com.obrevia.trademanager.data;

import com.j256.ormlite.field.DatabaseField;

/**
 * A recently bound chip code, kept locally only.
 */
public class StackChipCode {
    public static final String CHIP_CODE = "chip_code";

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = CHIP_CODE)
    private String chipcode = "";

    public StackChipCode() {
    }

    /**
     * Builds a row ready to insert; the key stays 0 until the database generates it.
     */
    public StackChipCode(String chipcode) {
        this.chipcode = chipcode;
    }

    public String getChipcode() {
        return chipcode;
    }
}
