package com.vk.core.extensions;

import org.json.JSONObject;

/**
 * JSON helpers of the SDK's core.
 */
public final class JsonArrayExtensions {
    private JsonArrayExtensions() {
    }

    /** The key's value as a string, or null when the key is absent or JSON null. */
    public static String optStringOrNull(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }
}
