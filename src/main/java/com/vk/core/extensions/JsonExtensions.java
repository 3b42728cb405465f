package com.vk.core.extensions;

import org.json.JSONArray;

/**
 * JSON array helpers of the SDK's core.
 */
public final class JsonExtensions {
    private JsonExtensions() {
    }

    /** The array's items as strings, or null for a null array. */
    public static String[] toStringArray(JSONArray array) {
        if (array == null) {
            return null;
        }
        String[] items = new String[array.length()];
        for (int i = 0; i < items.length; i++) {
            items[i] = array.optString(i);
        }
        return items;
    }
}
