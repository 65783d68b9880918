/*
 * Asks the server for the current version of this app's package. It compares that version,
 * ignoring case, with the installed version string and reports the result as a boolean extra on
 * the success intent. The flag stays false until parseDataNode has run, so parsing must come
 * before getSuccessIntent.
 */
package com.obrevia.trademanager.rest.commands;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.obrevia.trademanager.rest.RestCommand;
import com.obrevia.trademanager.utilities.SystemInfoUtils;

import java.io.IOException;

public class GetAppVersion extends RestCommand {

    public static final String REQUEST_NAME = "GetAppVersion";

    public static final String PACKAGE_NAME_KEY = "packageName";
    public static final String VERSION_KEY = "version";

    public static final String IS_UPDATE_REQUIRED_EXTRA = "IsUpdateRequiredExtra";

    private boolean isUpdateNeeded;

    public GetAppVersion() {
        super();
        addRequestData(PACKAGE_NAME_KEY, SystemInfoUtils.getPackageName());
    }

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        // Any difference counts as needing an update, not only a newer server version. "1.2"
        // against "1.3" gives true, and so does "1.3" against "1.2".
        isUpdateNeeded = !data.get(VERSION_KEY).asText().equalsIgnoreCase(SystemInfoUtils.getAppVersion(context));
    }

    @Override
    public Intent getSuccessIntent() {
        Intent intent = super.getSuccessIntent();
        intent.putExtra(IS_UPDATE_REQUIRED_EXTRA, isUpdateNeeded);
        return intent;
    }

    @Override
    public String getRequestName() {
        return REQUEST_NAME;
    }

    @Override
    public String getUrl() {
        // A fixed URL that, unlike Auth's, does not depend on the stored REST base URL.
        return "https://app-server.example/rest/rest/" + REQUEST_NAME;
    }

    @Override
    public boolean isAvailableForOfflineMode() {
        return false;
    }
}
