/*
 * Wraps one Jackson mapper to read a tree node into a typed list, read a string into one object,
 * and write objects or lists back to JSON text.
 */
package com.obrevia.trademanager.utilities;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One shared ObjectMapper; keys the classes do not know are skipped.
 */
public class JsonUtils {

    private static final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * A missing or null node gives an empty list, never null.
     */
    public static <T> List<T> getListData(JsonNode node, Class<T> clazz) throws IOException {
        if (node == null || node.isMissingNode() || node.isNull()) {
            return new ArrayList<>();
        }
        // Builds a List type of clazz so that the elements become instances of clazz rather than
        // maps. A node that isn't an array fails with an IOException.
        return mapper.readerFor(mapper.getTypeFactory().constructCollectionType(List.class, clazz)).readValue(node);
    }

    public static <T> T readJson(String json, Class<T> clazz) throws IOException {
        return mapper.readValue(json, clazz);
    }

    public static String writeJson(Object object) throws JsonProcessingException {
        return mapper.writeValueAsString(object);
    }

    /**
     * Works the same as writeJson: a list becomes a JSON array, for example ["a","b"], and an
     * empty list gives [].
     */
    public static String toJsonArray(List<?> list) throws JsonProcessingException {
        return mapper.writeValueAsString(list);
    }
}
