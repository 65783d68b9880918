/*
 * Report on one truck at a timestamp, with a token and a list of parameters; it carries no mapping
 * annotations.
 */
package com.obrevia.trademanager.data;

import java.util.List;

public class TruckReport {

    private String timestamp = "";
    private int token;
    private String truckNumber = "";
    /**
     * Unlike the strings, which start empty, the list starts null and stays null until
     * setTruckReportParams is called.
     */
    private List<TruckReportParam> truckReportParams;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getToken() {
        return token;
    }

    public void setToken(int token) {
        this.token = token;
    }

    public String getTruckNumber() {
        return truckNumber;
    }

    public void setTruckNumber(String truckNumber) {
        this.truckNumber = truckNumber;
    }

    public List<TruckReportParam> getTruckReportParams() {
        return truckReportParams;
    }

    public void setTruckReportParams(List<TruckReportParam> truckReportParams) {
        this.truckReportParams = truckReportParams;
    }
}
