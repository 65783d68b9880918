/*
 * Looks up a client by PIN at a fixed endpoint and stores the returned server URL and company name
 * in RestUrlProvider, which Auth later reads as its base URL. Both values are read from the root
 * of the response, so parseDataNode is empty and parseRootNode does the work.
 */
package com.obrevia.trademanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.obrevia.trademanager.rest.RestCommand;
import com.obrevia.trademanager.sharedPreferences.RestUrlProvider;

import java.io.IOException;
import java.io.Serializable;

public class GetServerUrl extends RestCommand implements Serializable {
    public static final String PIN = "pin";

    public static final String URL_PARAMETER = "url";
    public static final String NAME_PARAMETER = "name";

    public static final String REQUEST_NAME = "getclientbypin";

    public GetServerUrl(String pin) {
        super();
        addRequestData(PIN, pin);
    }

    /**
     * Builds a request with no pin field.
     */
    public GetServerUrl() {
        super();
    }

    @Override
    public String getRequestName() {
        return REQUEST_NAME;
    }

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {

    }

    @Override
    public void parseRootNode(Context context, JsonNode rootNode) {
        // path and asText give empty text for a missing field. A response without url or name
        // saves empty values rather than throwing.
        final String url = rootNode.path(URL_PARAMETER).asText();
        String companyName = rootNode.path(NAME_PARAMETER).asText();
        RestUrlProvider.saveCompanyName(context, companyName);
        RestUrlProvider.saveRestUrl(context, url);
    }

    @Override
    public String getUrl() {
        // A fixed URL, because the stored REST base URL is what this command sets.
        return "https://app-server.example/rest/rest/" + REQUEST_NAME;
    }

    @Override
    public boolean isAvailableForOfflineMode() {
        return false;
    }
}
