/*
 * A not-servicing reason, an id and a description, read from the server JSON and stored by
 * ORMLite.
 */
package com.obrevia.trademanager.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

public class NotServicingReasons {
    public static final String KEY = "Key";
    public static final String DESCRIPTION = "Description";

    @DatabaseField(generatedId = true)
    private int id;

    /**
     * The JSON key and column are both Key, held here as the problem id.
     */
    @JsonProperty(KEY)
    @DatabaseField(columnName = KEY)
    private int problemId;

    @JsonProperty(DESCRIPTION)
    @DatabaseField(columnName = DESCRIPTION)
    private String problemName = "";

    public NotServicingReasons() {
    }

    public int getProblemId() {
        return problemId;
    }

    public String getProblemName() {
        return problemName;
    }
}
