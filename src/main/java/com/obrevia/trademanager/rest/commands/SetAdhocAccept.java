/*
 * Sends an ad hoc task's status and its bin task ids, plus the execute date when the status is
 * true; the reply is not read.
 */
package com.obrevia.trademanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.obrevia.trademanager.data.CommercialAdHocTask;
import com.obrevia.trademanager.rest.AuthorizedRestCommand;
import com.obrevia.trademanager.rest.SavedRestCommand;

import java.io.IOException;

public class SetAdhocAccept extends AuthorizedRestCommand{

    public static final String REQUEST_NAME = "SetAdhocAccept";
    public static final String STATUS = "Status";
    public static final String EXECUTE_DAY = "ExecuteDate";
    public static final String JOB_ID = "JobId";

    public SetAdhocAccept(SavedRestCommand command) {
        super(command);
    }

    public SetAdhocAccept(CommercialAdHocTask task){
        addRequestData(STATUS, task.getStatus());
        // All bin task ids go out as one String array under JobId. The array is sized to the list,
        // so toArray fills it in place.
        addRequestData(JOB_ID, task.getBinTaskIds().toArray(new String[task.getBinTaskIds().size()]));
        // ExecuteDate is added only when the status is true; a false status leaves the key out.
        if(task.getStatus()) {
            addRequestData(EXECUTE_DAY, task.getExecuteDate());
        }
    }

    @Override
    public String getRequestName() {
        return REQUEST_NAME;
    }

    @Override
    public boolean isAvailableForOfflineMode() {
        return true;
    }

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {

    }
}
