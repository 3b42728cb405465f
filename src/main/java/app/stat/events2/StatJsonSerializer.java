/*
 * Turns values into JSON with an eagerly built scheme Gson, and merges separately serialized
 * events into one JSON array string.
 */
package app.stat.events2;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public final class StatJsonSerializer {
    public static final StatJsonSerializer instance = new StatJsonSerializer();

    private StatJsonSerializer() {}

    /**
     * Built once when the class initializes and kept apart from the instances in StatGsonHolder.
     */
    private static final Gson gson = SchemeGsonFactory.instance.createGson();

    public final <T> String toJson(T value) {
        String json = gson.toJson(value);
        return json;
    }

    public final String mergeJsonEvents(ArrayList<String> jsonEvents) {
        JsonArray array = new JsonArray();
        for (String event : jsonEvents) {
            // JsonParser.parseString throws on malformed JSON, so such a string aborts the whole
            // merge instead of reaching the warning branch.
            JsonElement parsedEvent = JsonParser.parseString(event);
            if (parsedEvent.m()) {
                array.p(parsedEvent.g());
            } else if (parsedEvent.k()) {
                array.r(parsedEvent.f());
            } else {
                // Elements that pass neither check are logged and skipped, so the merged array can
                // hold fewer entries than the input list.
                Log.w("Stat", "Can't parse event:" + event, new IllegalArgumentException("Can't parse event"));
            }
        }
        String json = gson.toJson(array);
        return json;
    }
}
