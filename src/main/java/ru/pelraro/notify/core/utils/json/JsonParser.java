/*
 * Wraps one shared Gson instance so that callers only ever see the library's checked
 * JsonParseException. The instance gets a reader and a writer for JSONObject. Reading turns Gson's
 * tree back into text and parses it with org.json. Writing parses the object's text into a Gson
 * tree, so such fields nest as ordinary JSON.
 */
package ru.pelraro.notify.core.utils.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON reading and writing for the library's data classes; field names come from their
 * SerializedName annotations. A JSONObject field (a message's metadata) is read and written as the
 * JSON object itself.
 */
public final class JsonParser {
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(JSONObject.class, (JsonDeserializer<JSONObject>) (json, type, context) -> {
                try {
                    return new JSONObject(json.toString());
                } catch (JSONException e) {
                    // The error is rethrown as Gson's own unchecked exception so that it leaves
                    // through fromJson's RuntimeException catch and is wrapped there.
                    throw new com.google.gson.JsonParseException(e);
                }
            })
            .registerTypeAdapter(JSONObject.class, (JsonSerializer<JSONObject>) (value, type, context) ->
                    com.google.gson.JsonParser.parseString(value.toString()))
            .create();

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
