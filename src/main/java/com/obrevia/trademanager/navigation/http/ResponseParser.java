/*
 * Reads JSON text into a generic type described by a Jackson TypeReference, for example a List of
 * some class, using one shared mapper.
 */
package com.obrevia.trademanager.navigation.http;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obrevia.trademanager.utilities.logSystem.Log;

import java.io.IOException;

public class ResponseParser {
    /**
     * Unknown keys are skipped instead of failing, so extra fields from the server do not turn the
     * whole result into null.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * Returns null when the text can't be read as the given type.
     */
    public static <T> T parseJsonList(String json, TypeReference<T> typeReference) {
        try {
            return objectMapper.readValue(json, typeReference);
        } catch (IOException e) {
            Log.e(ResponseParser.class.getName(), "parseJsonList", e);
            return null;
        }
    }
}
