/*
 * Maps numeric result codes to fixed names through an unmodifiable map built once in the static
 * initializer; getErrorMessage falls back to text holding the code, so 42 gives "unknown error
 * code:42".
 */
package app.errors;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ErrorMessages {

    private static final Map<Integer, String> messages;

    static {
        final Map<Integer, String> map = new HashMap<>();

        map.put(0, "SUCCESS");
        map.put(10000, "INTERNAL_ERROR");
        map.put(10100, "ARGUMENTS_EMPTY");
        map.put(10806, "NOT_YET_SUPPORTED");
        map.put(10808, "AGC_CHECK_FAIL");

        messages = Collections.unmodifiableMap(map);
    }

    public static String getErrorMessage(final int code) {
        final String message = messages.get(code);
        return message != null ? message : "unknown error code:" + code;
    }
}
