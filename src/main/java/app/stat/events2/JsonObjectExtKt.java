/*
 * Reads typed members out of a Gson JsonObject by name. The strict getters convert the named
 * member and throw when it is absent or cannot convert. The OrNull getters return null both for an
 * absent member and for an explicit JSON null, and convert anything else. Every method first
 * rejects a null object or name through Intrinsics, reporting the object as "<this>".
 */
package app.stat.events2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;

public final class JsonObjectExtKt {
    public static final int getInt(JsonObject jsonObject, String str) {
        Intrinsics.checkNotNullParameter(jsonObject, "<this>");
        Intrinsics.checkNotNullParameter(str, "name");
        // get returns null for a missing key, so calling getAsInt on it throws
        // NullPointerException; a JSON null throws from getAsInt instead.
        return jsonObject.get(str).getAsInt();
    }

    public static final long getLong(JsonObject jsonObject, String str) {
        Intrinsics.checkNotNullParameter(jsonObject, "<this>");
        Intrinsics.checkNotNullParameter(str, "name");
        // A string primitive such as "42" is parsed from its text and converts to 42L.
        return jsonObject.get(str).getAsLong();
    }

    public static final String getString(JsonObject jsonObject, String str) {
        Intrinsics.checkNotNullParameter(jsonObject, "<this>");
        Intrinsics.checkNotNullParameter(str, "name");
        String value = jsonObject.get(str).getAsString();
        // Guards the non-null return; a number primitive 5 comes back as the text "5".
        Intrinsics.checkNotNullExpressionValue(value, "get(name).asString");
        return value;
    }

    public static final boolean getBoolean(JsonObject jsonObject, String str) {
        Intrinsics.checkNotNullParameter(jsonObject, "<this>");
        Intrinsics.checkNotNullParameter(str, "name");
        return jsonObject.get(str).getAsBoolean();
    }

    public static final Float getFloatOrNull(JsonObject jsonObject, String str) {
        Intrinsics.checkNotNullParameter(jsonObject, "<this>");
        Intrinsics.checkNotNullParameter(str, "name");
        JsonElement element = jsonObject.get(str);
        // Absent and explicit null both map to null; a present value that cannot convert to float
        // still throws.
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return Float.valueOf(element.getAsFloat());
    }

    public static final Boolean getBooleanOrNull(JsonObject jsonObject, String str) {
        Intrinsics.checkNotNullParameter(jsonObject, "<this>");
        Intrinsics.checkNotNullParameter(str, "name");
        JsonElement element = jsonObject.get(str);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return Boolean.valueOf(element.getAsBoolean());
    }

    public static final Long getLongOrNull(JsonObject jsonObject, String str) {
        Intrinsics.checkNotNullParameter(jsonObject, "<this>");
        Intrinsics.checkNotNullParameter(str, "name");
        JsonElement element = jsonObject.get(str);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return Long.valueOf(element.getAsLong());
    }

    public static final Integer getIntOrNull(JsonObject jsonObject, String str) {
        Intrinsics.checkNotNullParameter(jsonObject, "<this>");
        Intrinsics.checkNotNullParameter(str, "name");
        JsonElement element = jsonObject.get(str);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return Integer.valueOf(element.getAsInt());
    }

    public static final String getStringOrNull(JsonObject jsonObject, String str) {
        Intrinsics.checkNotNullParameter(jsonObject, "<this>");
        Intrinsics.checkNotNullParameter(str, "name");
        JsonElement element = jsonObject.get(str);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        // The result is returned without the non-null check that getString applies.
        return element.getAsString();
    }
}
