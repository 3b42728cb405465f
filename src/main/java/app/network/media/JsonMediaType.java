/*
 * Holds one okhttp MediaType for application/json, parsed once when the class loads and returned
 * on every call.
 */
package app.network.media;

import okhttp3.MediaType;

public final class JsonMediaType {
    public static final JsonMediaType instance = new JsonMediaType();
    private static final MediaType jsonType = MediaType.get("application/json");

    private JsonMediaType() {
    }

    public final MediaType getJsonType() {
        return jsonType;
    }
}
