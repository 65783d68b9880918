/*
 * Builds the login request from the stored user and the device details. On a response for the same
 * user, it copies the server's account fields into the user record and stores the security
 * password, AMQP config and session key. The no-argument constructor reads the login and password
 * from UserModel when it runs, so UserModel must already hold them. The URL is rebuilt on every
 * call from the stored REST base URL and the configured server path.
 */
package com.obrevia.trademanager.rest.commands;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;
import com.obrevia.trademanager.TradeManager;
import com.obrevia.trademanager.amqp.AmqpConnectionService;
import com.obrevia.trademanager.amqp.data.AmqpConfigModel;
import com.obrevia.trademanager.config.PropertiesManager;
import com.obrevia.trademanager.data.User;
import com.obrevia.trademanager.models.SessionkeyModel;
import com.obrevia.trademanager.models.UserModel;
import com.obrevia.trademanager.rest.RestCommand;
import com.obrevia.trademanager.rest.SavedRestCommand;
import com.obrevia.trademanager.sharedPreferences.AppConfigModel;
import com.obrevia.trademanager.sharedPreferences.RestUrlProvider;
import com.obrevia.trademanager.utilities.EncryptionUtils;
import com.obrevia.trademanager.utilities.SystemInfoUtils;

import java.io.IOException;

public class Auth extends RestCommand {

    /**
     * Field names for the request. USERNAME is also read back from the response to check that it
     * is the same user.
     */
    public static final String USERNAME = "UserName";
    public static final String PASSWORD = "Password";
    public static final String TRUCK_NUMBER = "TruckNumber";
    public static final String CREATED_AT = "CreatedAt";

    public static final String SESSION_KEY = "sessionKey";

    /**
     * Field names read from the response in parseDataNode. The value under AMQP_KEY arrives
     * Base64-encoded and is decoded before it is saved.
     */
    public static final String AMQP_KEY = "mq";
    public static final String HARDWARE_MODEL = "HardwareModel";
    public static final String OS_MODEL = "OsModel";
    public static final String APPLICATION_MODEL = "ApplicationModel";
    public static final String NAME_KEY = "name";
    public static final String ROUTE_ID_KEY = "route_id";
    public static final String ROUTE_NAME_KEY = "route_name";
    public static final String USER_ID_KEY = "UserId";
    public static final String AGENT_TYPE_KEY = "AgentType";
    public static final String SECURITY_PASSWORD_KEY = "SecurityPass";

    private final static String TAG = Auth.class.getSimpleName();

    public static final String REQUEST_NAME = "auth/login/";

    public Auth(SavedRestCommand savedRestCommand) {
        super(savedRestCommand);
    }

    public Auth() {
        User user = UserModel.getUser();
        addRequestData(USERNAME, user.getLogin());
        // The password is sent as its MD5 hash, not as the entered text.
        addRequestData(PASSWORD, EncryptionUtils.getMD5(user.getPassword()));
        addRequestData(TRUCK_NUMBER, user.getTruckNumber());
        addRequestData(CREATED_AT, user.getLoginTime());
        addRequestData(HARDWARE_MODEL, SystemInfoUtils.getDeviceModel());
        addRequestData(OS_MODEL, SystemInfoUtils.getAndroidVersion());
        addRequestData(APPLICATION_MODEL, SystemInfoUtils.getAppVersion(TradeManager.getInstance()));
    }

    @Override
    public String getUrl() {
        return RestUrlProvider.getRestUrl() + PropertiesManager.getInstance().getRestServerPath() + REQUEST_NAME;
    }

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        User userFromModel = UserModel.getUser();
        String enteredUserName = userFromModel.getLogin();
        String userName = data.get(USERNAME).asText();
        // The response is applied only when its user name matches the entered login ignoring case,
        // so "Driver1" matches "driver1". Otherwise nothing is saved. Every field read with get
        // must be present, because get returns null for a missing key.
        if (userName.equalsIgnoreCase(enteredUserName)) {
            userFromModel.setName(data.get(NAME_KEY).asText());
            userFromModel.setRouteId(data.get(ROUTE_ID_KEY).asInt());
            userFromModel.setRouteName(data.get(ROUTE_NAME_KEY).asText());
            // The server's UserId is stored as the user's token, as an int.
            userFromModel.setToken(data.get(USER_ID_KEY).asInt());
            userFromModel.setAgentType(data.get(AGENT_TYPE_KEY).asInt());
            AppConfigModel.saveSecurityPassword(context, data.get(SECURITY_PASSWORD_KEY).asText());
            // The AMQP connection is restarted only when the route name is not the literal text
            // "false". That value is only logged.
            if (!userFromModel.getRouteName().equals("false"))
                AmqpConnectionService.restart(context);
            else
                Log.e(TAG, "response: route name from server = false");
            // The decoded AMQP config is stored after the restart call, and the user record and
            // session key after that.
            AmqpConfigModel.save(context, EncryptionUtils.decodeBase64String(data.get(AMQP_KEY).asText()));
            UserModel.clearAndSave(userFromModel);
            SessionkeyModel.save(context, data.get(SESSION_KEY).asText());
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
}
