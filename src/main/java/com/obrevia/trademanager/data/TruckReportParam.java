package com.obrevia.trademanager.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

/**
 * One item of the daily truck report. It goes back to the server as JSON with the value the driver
 * entered; the photo path and the local id are not sent.
 */
public class TruckReportParam {
    public static final String KEY = "Key";
    public static final String TITLE = "Title";
    public static final String VALUE = "Value";
    public static final String IMAGE_PATH = "image_path";

    @DatabaseField(generatedId = true)
    private int id;

    @JsonProperty(KEY)
    @DatabaseField(columnName = KEY)
    private String key = "";

    @JsonProperty(TITLE)
    @DatabaseField(columnName = TITLE)
    private String title = "";

    @JsonProperty(VALUE)
    @DatabaseField(columnName = VALUE)
    private String value = "";

    @JsonIgnore
    @DatabaseField(columnName = IMAGE_PATH)
    private String imagePath = "";

    public TruckReportParam() {
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
