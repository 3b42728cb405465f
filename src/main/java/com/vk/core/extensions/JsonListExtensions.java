package com.vk.core.extensions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * JSON array helpers of the SDK's core that give lists.
 */
public final class JsonListExtensions {
    private JsonListExtensions() {
    }

    /** The array's items as strings. */
    public static List<String> toIntents(JSONArray array) {
        List<String> intents = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            intents.add(array.optString(i));
        }
        return intents;
    }

    /** The array's items as int ids. */
    public static ArrayList<Integer> toIds(JSONArray array) {
        ArrayList<Integer> ids = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            ids.add(array.optInt(i));
        }
        return ids;
    }
}
