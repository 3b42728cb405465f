package ru.pelraro.notify.core.utils.json;

import com.google.gson.Gson;

/**
 * JSON reading and writing for the library's data classes; field names come from their
 * SerializedName annotations.
 */
public final class JsonParser {
    private static final Gson gson = new Gson();

    private JsonParser() {
    }

    public static <T> T fromJson(String json, Class<T> type) throws JsonParseException {
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            throw new JsonParseException(e);
        }
    }

    public static <T> T parse(String json, Class<T> type) throws JsonParseException {
        return fromJson(json, type);
    }

    public static String toJson(Object value) throws JsonParseException {
        try {
            return gson.toJson(value);
        } catch (RuntimeException e) {
            throw new JsonParseException(e);
        }
    }
}
