/*
 * Downloads the driver's jobs and bin tasks. Commercial tasks are stored directly, and the bin
 * list is rebuilt from every non-empty tasks array found anywhere in the response. Parsing first
 * marks the task data as downloaded, then saves tasks and bins, then plays a sound and broadcasts
 * if jobs arrived, and last clears the chip code table. The two list fields are only ever appended
 * to, never cleared.
 */
package com.obrevia.trademanager.rest.commands;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.obrevia.trademanager.data.Bin;
import com.obrevia.trademanager.data.CommercialTask;
import com.obrevia.trademanager.database.HelperFactory;
import com.obrevia.trademanager.models.BinsModel;
import com.obrevia.trademanager.models.TasksModel;
import com.obrevia.trademanager.models.UserModel;
import com.obrevia.trademanager.rest.AuthorizedRestCommand;
import com.obrevia.trademanager.services.PlaySoundIntentService;
import com.obrevia.trademanager.utilities.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GetTasks extends AuthorizedRestCommand {

    public static final String TASK_NODE = "tasks";
    public static final String DRIVER_NAME = "driver";
    public static final String JOBE_NODE = "jobs";

    public static final String REQUEST_NAME = "GetTasks";

    private List<Bin> binList = new ArrayList<>();

    private List<JsonNode> taskListNotEmpty = new ArrayList<>();

    public GetTasks() {
        super();
        // The user's token is read when the command is built and sent under the driver key.
        addRequestData(DRIVER_NAME, UserModel.getUser().getToken());
    }

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        UserModel.taskDataDownloaded();
        List<CommercialTask> commercialTaskList = JsonUtils.getListData(data.path(JOBE_NODE), CommercialTask.class);
        TasksModel.saveList(commercialTaskList);

        // A task node longer than "[]" holds at least one entry
        for (JsonNode node : data.findValues(TASK_NODE)) {
            // findValues searches the whole response tree, so tasks arrays nested under any job
            // are all visited.
            if (node.toString().length() > 2) {
                // Collects every object in the array, at any depth, that has a CustomerId field.
                List<JsonNode> list = node.findParents("CustomerId");
                taskListNotEmpty.addAll(list);

            }
        }

        if (!taskListNotEmpty.isEmpty()) {
            for (JsonNode binTaskNode : taskListNotEmpty) {
                // findParent returns the nearest object in this subtree that holds BinTaskID,
                // possibly the node itself. Its JSON text is then read back as a Bin.
                JsonNode binTaskParent = binTaskNode.findParent("BinTaskID");
                Bin bin = JsonUtils.readJson(binTaskParent.toString(), Bin.class);
                binList.add(bin);
            }
            // Stored bins are replaced only when at least one bin task came in. A response with no
            // bin tasks leaves the old bins in place.
            BinsModel.clear();
            BinsModel.save(binList);
        }
        // The sound and the broadcast happen only when the jobs list is non-empty.
        if (!commercialTaskList.isEmpty())
            playNewCommercialTaskReceived(context);
        // The chip code table is cleared after every parsed response, whether or not anything
        // arrived.
        HelperFactory.getHelper().getStackChipCodeDao().clearChipCodeListTable();
    }

    private void playNewCommercialTaskReceived(Context context) {
        Intent intent = new Intent(context, PlaySoundIntentService.class)
                .setAction("playNewCommercialTaskReceived");
        context.startService(intent);
        context.sendBroadcast(new Intent("obrevia.WIS.SERVER_DATA.BROADCAST"));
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
