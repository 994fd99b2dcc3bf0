// Stand-in for the platform's JsonHelper (platform code outside this module).
package ixrano.platform6.commons.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.DateFormat;

/**
 * JSON reading and writing with Jackson. Empty text reads as null, and properties the target
 * type lacks are skipped. Malformed text throws IllegalArgumentException.
 */
public class JsonHelper {

    private static final JsonHelper INSTANCE = new JsonHelper();

    private final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static JsonHelper getInstance() {
        return INSTANCE;
    }

    public <T> T readValue(String text, DateFormat dateFormat, TypeReference<T> type) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return mapper.copy().setDateFormat(dateFormat).readValue(text, type);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public <T> T readValue(String text, Class<T> type) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return mapper.readValue(text, type);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public String writeValueAsString(Object value) {
        try {
            return mapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
