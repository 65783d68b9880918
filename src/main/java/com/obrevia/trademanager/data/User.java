/*
 * Holds the signed-in driver's login details, route, truck, login time and flags as plain fields
 * with getters and setters, so a JSON mapper can write the object out and read it back field by
 * field. All strings start as empty text and the numbers as 0, so a fresh instance never holds
 * null until a setter passes one in.
 */
package com.obrevia.trademanager.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The signed-in driver. UserModel stores it as JSON, so every getter has a setter or is ignored.
 */
public class User {

    private String login = "";
    private String password = "";
    private String name = "";
    /**
     * The token is kept as an int, and getTokenString gives its decimal text; for example 42
     * becomes "42".
     */
    private int token;
    private int routeId;
    private String routeName = "";
    private String truckNumber = "";
    private String loginTime = "";
    /**
     * agentType has a setter but no getter, so this field annotation is what makes Jackson write
     * it out; without it the value would not be written.
     */
    @JsonProperty
    private int agentType;
    private boolean taskDataDownloaded = false;
    private String serverPinCode = "";

    public User() {
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getToken() {
        return token;
    }

    public void setToken(int token) {
        this.token = token;
    }

    /**
     * Marked ignored so the derived text is not written as an extra "tokenString" key, which has
     * no matching field or setter to read it back into.
     */
    @JsonIgnore
    public String getTokenString() {
        return String.valueOf(token);
    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getTruckNumber() {
        return truckNumber;
    }

    public void setTruckNumber(String truckNumber) {
        this.truckNumber = truckNumber;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setAgentType(int agentType) {
        this.agentType = agentType;
    }

    public boolean isTaskDataDownloaded() {
        return taskDataDownloaded;
    }

    public void setTaskDataDownloaded(boolean taskDataDownloaded) {
        this.taskDataDownloaded = taskDataDownloaded;
    }

    public String getServerPinCode() {
        return serverPinCode;
    }

    public void setServerPinCode(String serverPinCode) {
        this.serverPinCode = serverPinCode;
    }
}
