/*
 * Builds a single API call from a method name, a parser for its reply, a fixed version string and
 * a map of parameters held as strings. Callers fill the map through the put methods. These check
 * numbers and string lengths against a range before storing, and throw IllegalArgumentException
 * when a value falls outside, leaving the map unchanged. Null user ids and strings are skipped
 * rather than stored. A later put under the same name replaces the earlier value, since the map is
 * a HashMap.
 */
package app.api.request;

import com.vk.dto.common.id.UserId;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import java.util.HashMap;

public final class ApiRequest<T> implements ApiMethod<T> {

    @NotNull
    private final String methodName;
    @NotNull
    private final String version;
    @NotNull
    private final ResponseParser<T> parser;
    @NotNull
    private final HashMap<String, String> params;

    public ApiRequest(@NotNull String methodName, @NotNull ResponseParser<T> parser) {
        Intrinsics.checkNotNullParameter(methodName, "methodName");
        Intrinsics.checkNotNullParameter(parser, "parser");

        this.methodName = methodName;
        this.parser = parser;
        // The version is the same constant for every request and cannot be changed after
        // construction.
        this.version = "5.179";
        this.params = new HashMap<>();
    }

    // Bits 4 and 8 of the mask select the default lower and upper bound.
    public static void putIntParam$default(ApiRequest request, String name, int value, int min, int max, int mask, Object marker) {
        request.putIntParam(name, value, (mask & 4) != 0 ? Integer.MIN_VALUE : min, (mask & 8) != 0 ? Integer.MAX_VALUE : max);
    }

    public static void putUserIdParam$default(ApiRequest request, String name, UserId value, long min, long max, int mask, Object marker) {
        request.putUserIdParam(name, value, (mask & 4) != 0 ? Long.MIN_VALUE : min, (mask & 8) != 0 ? Long.MAX_VALUE : max);
    }

    public static void putStringParam$default(ApiRequest request, String name, String value, int min, int max, int mask, Object marker) {
        // With both bits set the length range becomes 0..Integer.MAX_VALUE, so a non-null string
        // of any length is accepted; putListParam passes mask 12 to get exactly that.
        request.putStringParam(name, value, (mask & 4) != 0 ? 0 : min, (mask & 8) != 0 ? Integer.MAX_VALUE : max);
    }

    @NotNull
    public HashMap<String, String> getParams() {
        // Returns the field itself rather than a copy, so changes made by callers go straight into
        // the request.
        return this.params;
    }

    @NotNull
    public String getVersion() {
        return this.version;
    }

    @NotNull
    public ResponseParser<T> getParser() {
        return this.parser;
    }

    @NotNull
    public String getMethodName() {
        return methodName;
    }

    public final void putIntParam(@NotNull String name, int value, int min, int max) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Both bounds are inclusive: putIntParam("count", 101, 0, 100) throws with the message
        // "Param count not in 0..100", while 100 is stored as "100".
        if (!(min <= value && value <= max)) {
            throw new IllegalArgumentException("Param " + name + " not in " + min + ".." + max);
        } else {
            getParams().put(name, String.valueOf(value));
        }
    }

    public final void putUserIdParam(@NotNull String name, @Nullable UserId value, long min, long max) {
        Intrinsics.checkNotNullParameter(name, "name");
        if (value != null) {
            // The range applies to the numeric id, and the stored text is that number in decimal.
            long idValue = value.getValue();
            if (!(min <= idValue && idValue <= max)) {
                throw new IllegalArgumentException("Param " + name + " not in " + min + ".." + max);
            } else {
                getParams().put(name, String.valueOf(value.getValue()));
            }
        }
    }

    public final void putListParam(@NotNull String name, @NotNull Iterable<?> values) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(values, "values");
        // Elements are joined with commas using their string forms, so a list of 1, 2 and 3
        // becomes "1,2,3"; an empty iterable becomes an empty string, which is still stored.
        CharSequence charSequence = CollectionsKt.joinToString$default(values, ",", null, null, 0, null, null, 62, null);
        putStringParam$default(this, name, charSequence.toString(), 0, 0, 12, null);
    }

    public final void putStringParam(@NotNull String name, @Nullable String value, int min, int max) {
        Intrinsics.checkNotNullParameter(name, "name");
        if (value != null) {
            if (!(min <= value.length() && value.length() <= max)) {
                throw new IllegalArgumentException("Param " + name + " not in " + min + ".." + max);
            } else {
                getParams().put(name, value);
            }
        }
    }

    public final void putBooleanParam(@NotNull String name, boolean value) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Booleans are sent as "1" or "0" rather than as true or false.
        getParams().put(name, value ? "1" : "0");
    }
}
