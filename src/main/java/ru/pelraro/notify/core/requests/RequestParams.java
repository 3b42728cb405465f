package ru.pelraro.notify.core.requests;

import java.util.HashMap;

/**
 * Query parameters of a request; estimatedLength sums the keys and values put, to size the builders.
 */
public class RequestParams extends HashMap<String, String> {
    public int estimatedLength;

    @Override
    public String put(String key, String value) {
        estimatedLength += key.length() + (value == null ? 0 : value.length()) + 2;
        return super.put(key, value);
    }
}
