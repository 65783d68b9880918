package com.obrevia.trademanager.app_updater;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * What getapp answers: the newest version code on offer, as a numeric string, and where its APK
 * is.
 */
public class ApkUpdateDetails implements Serializable {
    public static final String APK_VERSION_NUMBER = "apkVersionNumber";
    public static final String APK_RESOURCE_URL = "apkResourceUrl";

    @JsonProperty(APK_VERSION_NUMBER)
    private String apkVersionNumber = "";
    @JsonProperty(APK_RESOURCE_URL)
    private String apkResourceUrl = "";

    public String getApkVersionNumber() {
        return apkVersionNumber;
    }

    public String getApkResourceUrl() {
        return apkResourceUrl;
    }
}
