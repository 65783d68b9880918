/*
 * Holds user identity data that Jackson reads from JSON and ORMLite stores: the JSON "id" goes
 * into token, alongside name, agent type and hash.
 */
package com.obrevia.trademanager.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

public class Credentials {

    public static final String USER_ID_KEY = "id";
    public static final String AGENT_TYPE_KEY = "agent_type";
    public static final String HASH_KEY = "hash";
    public static final String USER_NAME_KEY = "name";

    /**
     * With no columnName, ORMLite names this column after the field, token, while JSON uses "id";
     * only hash uses its constant as the column name.
     */
    @JsonProperty(USER_ID_KEY)
    @DatabaseField
    private int token;

    @JsonProperty(USER_NAME_KEY)
    @DatabaseField
    private String name;

    @JsonProperty(AGENT_TYPE_KEY)
    @DatabaseField
    private int agent_type;

    @JsonProperty(HASH_KEY)
    @DatabaseField(columnName = HASH_KEY)
    private String hash;

    public int getToken() {
        return token;
    }

    public void setToken(int token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAgent_type() {
        return agent_type;
    }

    public void setAgent_type(int agent_type) {
        this.agent_type = agent_type;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
