/*
 * Static entry points that create one RestCommand per server call and route it one of two ways.
 * The get calls, plus logout, auth and the session key request, are serialized into an Intent and
 * started on RestIntentService at once. Every other set call is only stored through
 * SaveRestCommandModel. Stored calls reach the server when sendSavedRestCommand starts the service
 * to flush the stored queue. Results come back as local broadcasts whose action is the command's
 * request name.
 */
package com.obrevia.trademanager.rest;

import android.content.Context;
import android.content.Intent;

import com.obrevia.trademanager.data.Bin;
import com.obrevia.trademanager.data.CommercialAdHocTask;
import com.obrevia.trademanager.data.CommercialTask;
import com.obrevia.trademanager.data.FuelIntakeData;
import com.obrevia.trademanager.data.GpsPoint;
import com.obrevia.trademanager.data.Message;
import com.obrevia.trademanager.data.Route;
import com.obrevia.trademanager.data.TimeLog;
import com.obrevia.trademanager.data.TruckReport;
import com.obrevia.trademanager.models.UserModel;
import com.obrevia.trademanager.rest.commands.Auth;
import com.obrevia.trademanager.rest.commands.GetAppVersion;
import com.obrevia.trademanager.rest.commands.GetBinOrders;
import com.obrevia.trademanager.rest.commands.GetBinTypes;
import com.obrevia.trademanager.rest.commands.GetCredentials;
import com.obrevia.trademanager.rest.commands.GetDriverRoutes;
import com.obrevia.trademanager.rest.commands.GetMessages;
import com.obrevia.trademanager.rest.commands.GetNotServicingReason;
import com.obrevia.trademanager.rest.commands.GetServerUrl;
import com.obrevia.trademanager.rest.commands.GetSessionKey;
import com.obrevia.trademanager.rest.commands.GetTasks;
import com.obrevia.trademanager.rest.commands.GetTime;
import com.obrevia.trademanager.rest.commands.GetTruckReportParams;
import com.obrevia.trademanager.rest.commands.GetTrucks;
import com.obrevia.trademanager.rest.commands.GetWasteTypes;
import com.obrevia.trademanager.rest.commands.SetAdhocAccept;
import com.obrevia.trademanager.rest.commands.SetCleaning;
import com.obrevia.trademanager.rest.commands.SetDriverRoute;
import com.obrevia.trademanager.rest.commands.SetFuelIntake;
import com.obrevia.trademanager.rest.commands.SetGpsData;
import com.obrevia.trademanager.rest.commands.SetLift;
import com.obrevia.trademanager.rest.commands.SetLogout;
import com.obrevia.trademanager.rest.commands.SetMessageReply;
import com.obrevia.trademanager.rest.commands.SetMessageStatus;
import com.obrevia.trademanager.rest.commands.SetNewMessage;
import com.obrevia.trademanager.rest.commands.SetTruckReport;

import java.util.List;

public class RestCommands {

    /**
     * Extra key under which the serialized command travels in the service Intent.
     */
    public static final String COMMAND_EXTRA = "COMMAND_EXTRA";
    /**
     * Action for a command sent immediately; the service compares actions ignoring case.
     */
    public static final String SEND_REST_COMMAND_ACTION = "SEND_REST_COMMAND_ACTION";
    /**
     * Action telling the service to load and send stored commands instead of one passed in.
     */
    public static final String SEND_SAVED_REST_COMMAND = "SEND_SAVED_REST_COMMAND";

    public static void getServerUrl(Context context, String url) {
        sendRestCommand(context, new GetServerUrl(url));
    }

    public static void getAppVersion(Context context) {
        sendRestCommand(context, new GetAppVersion());
    }

    public static void getServerTime(Context context) {
        sendRestCommand(context, new GetTime());
    }

    public static void getTrucks(Context context) {
        sendRestCommand(context, new GetTrucks());
    }

    public static void getWasteTypes(Context context) {
        sendRestCommand(context, new GetWasteTypes());
    }

    public static void getBinTypes(Context context) {
        sendRestCommand(context, new GetBinTypes());
    }

    public static void getRoutes(Context context) {
        sendRestCommand(context, new GetDriverRoutes());
    }

    public static void getNotServicingReason(Context context) {
        sendRestCommand(context, new GetNotServicingReason());
    }

    public static void getBinOrders(Context context) {
        sendRestCommand(context, new GetBinOrders());
    }

    public static void getMessages(Context context) {
        sendRestCommand(context, new GetMessages());
    }

    public static void getCredentials(Context context, String[] client_keys) {
        sendRestCommand(context, new GetCredentials(client_keys));
    }

    /**
     * Nothing is sent here: the command is written to the local table and goes out with the next
     * flush of saved commands.
     */
    public static void setFuelIntake(FuelIntakeData data) {
        SaveRestCommandModel.save(new SetFuelIntake(data));
    }

    public static void setNewMessage(Message message) {
        SaveRestCommandModel.save(new SetNewMessage(message));
    }

    public static void setMessageReply(Message message) {
        SaveRestCommandModel.save(new SetMessageReply(message));
    }

    public static void setMessageStatus(Message message) {
        SaveRestCommandModel.save(new SetMessageStatus(message));
    }

    public static void setCleaningRequest(CommercialTask task) {
        SaveRestCommandModel.save(new SetCleaning(task));
    }

    public static void setDriverRoute(Route route) {
        SaveRestCommandModel.save(new SetDriverRoute(route));
    }

    /**
     * Unlike the other set calls, logout is sent at once instead of being stored first.
     */
    public static void setLogout(Context context, TimeLog log) {
        sendRestCommand(context, new SetLogout(log));
    }

    public static void doAuth(Context context) {
        sendRestCommand(context, new Auth());
    }

    /**
     * The service also calls this itself after any reply with status 401.
     */
    public static void getSessionKey(Context context) {
        sendRestCommand(context, new GetSessionKey());
    }

    public static void setAdhocAccept(CommercialAdHocTask task) {
        SaveRestCommandModel.save(new SetAdhocAccept(task));
    }

    public static void setLift(Bin bin) {
        SaveRestCommandModel.save(new SetLift(bin));
    }

    public static void setGpsData(List<GpsPoint> gpsPoints) {
        SaveRestCommandModel.save(new SetGpsData(gpsPoints));
    }

    public static void getTasks(Context context) {
        sendRestCommand(context, new GetTasks());
    }

    public static void setTruckReport(TruckReport report) {
        SaveRestCommandModel.save(new SetTruckReport(report));
    }

    public static void getTruckReportParams(Context context) {
        sendRestCommand(context, new GetTruckReportParams());
    }

    /**
     * Skips the download when UserModel reports the task data as already present; otherwise it
     * behaves like getTasks.
     */
    public static void getTaskDataIfNeeded(Context context) {
        if (!UserModel.isTaskDataDownloaded()) {
            sendRestCommand(context, new GetTasks());
        }
    }

    /**
     * Carries no command; the service reads up to the list limit of stored rows itself.
     */
    public static void sendSavedRestCommand(Context context) {
        Intent intent = new Intent(context, RestIntentService.class);
        intent.setAction(RestCommands.SEND_SAVED_REST_COMMAND);
        context.startService(intent);
    }

    private static void sendRestCommand(Context context, RestCommand command) {
        Intent intent = new Intent(context, RestIntentService.class);
        intent.setAction(RestCommands.SEND_REST_COMMAND_ACTION);
        // The command goes into the Intent as a Serializable extra, so it and everything it holds
        // must be serializable.
        intent.putExtra(RestCommands.COMMAND_EXTRA, command);
        context.startService(intent);
    }
}
