/*
 * Adapts the HTTP library's raw byte callbacks to two abstract callbacks that subclasses
 * implement. A successful body is parsed into a tree; a body that can't be read or is empty
 * becomes a failure with the code 1000 instead of an HTTP status.
 */
package com.obrevia.trademanager.rest;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import java.io.IOException;

/**
 * Turns the server's JSON answer into (HTTP status, root node, "data" node). The status is passed
 * on as is; an error answer goes to onFailure with the text of its "error" field.
 */
public abstract class ResponseHandler extends AsyncHttpResponseHandler {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * 1000 is outside the range of HTTP status codes, so a subclass can tell a parse failure from
     * a status sent by the server.
     */
    private static final int PARSE_ERROR = 1000;

    public abstract void onSuccess(int statusCode, JsonNode rootNode, JsonNode dataNode);

    public abstract void onFailure(int statusCode, String message);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        JsonNode rootNode;
        try {
            // A null body is read as zero bytes. On empty input readTree returns null or a missing
            // node depending on the Jackson version, which is why the check below tests both.
            rootNode = MAPPER.readTree(responseBody == null ? new byte[0] : responseBody);
        } catch (IOException e) {
            onFailure(PARSE_ERROR, e.getMessage());
            return;
        }
        if (rootNode == null || rootNode.isMissingNode()) {
            onFailure(PARSE_ERROR, "Empty server response");
            return;
        }
        // path never returns null: when the answer has no "data" key, the subclass gets a missing
        // node, for example for {"ok":true}.
        onSuccess(statusCode, rootNode, rootNode.path("data"));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Starts from the exception's text and is replaced when a body exists: {"error":"Bad PIN"}
        // gives "Bad PIN", while a body without "error", or one that isn't JSON, is passed on as
        // its raw text.
        String message = error != null ? error.getMessage() : null;
        if (responseBody != null && responseBody.length > 0) {
            try {
                JsonNode errorNode = MAPPER.readTree(responseBody).path("error");
                message = errorNode.isMissingNode() ? new String(responseBody) : errorNode.asText();
            } catch (IOException e) {
                message = new String(responseBody);
            }
        }
        onFailure(statusCode, message);
    }
}
