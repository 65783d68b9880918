/*
 * Holds a version string. Passing "Latest" to setVersion, in any letter case, only sets isLatest
 * to true and leaves the previously stored version unchanged.
 */
package com.obrevia.trademanager.data;

public class AppVersion {
    private Boolean isLatest = false;
    private String version = "";

    public AppVersion() {
    }

    public Boolean isLatest() {
        return isLatest;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(final String version) {
        if (version.equalsIgnoreCase("Latest")) {
            isLatest = true;
        } else {
            this.version = version;
            isLatest = false;
        }
    }
}
