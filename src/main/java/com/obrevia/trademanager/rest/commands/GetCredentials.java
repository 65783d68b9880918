/*
 * Requests the credential list for the given agent types. It stores each user entry parsed from
 * the response's Users array.
 */
package com.obrevia.trademanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.obrevia.trademanager.data.Credentials;
import com.obrevia.trademanager.models.CredentialsModel;
import com.obrevia.trademanager.rest.AuthorizedRestCommand;
import com.obrevia.trademanager.utilities.JsonUtils;

import java.io.IOException;
import java.util.List;

public class GetCredentials extends AuthorizedRestCommand {

    public static final String REQUEST_NAME = "GetCredentialsList";

    public static final String AGENT_TYPE_KEY = "AgentType";
    public static final String USERS_KEY = "Users";

    public GetCredentials(String[] agentTypeArray) {
        super();
        // The whole array is added as the single AgentType value. How it is encoded into the POST
        // parameters is left to the base class.
        addRequestData(AGENT_TYPE_KEY, agentTypeArray);
    }

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        // path returns a missing node rather than null when Users is absent, so the list
        // conversion is left entirely to JsonUtils.getListData.
        List<Credentials> credentialsList = JsonUtils.getListData(data.path(USERS_KEY), Credentials.class);
        CredentialsModel.save(credentialsList);
    }

    @Override
    public String getRequestName() {
        return REQUEST_NAME;
    }

    @Override
    public boolean isAvailableForOfflineMode() {
        return false;
    }
}
