package app.network.media;

import m60.MediaType;

public final class JsonMediaType {
    public static final JsonMediaType instance = new JsonMediaType();
    /**
     * Parsed once at class load, so every caller gets the same instance.
     */
    private static final MediaType jsonType = MediaType.Companion.a("application/json");

    private JsonMediaType() {
    }

    public final MediaType getJsonType() {
        return jsonType;
    }
}
