package com.bellalor.core.util;

import android.os.Bundle;

import java.util.Map;

/**
 * Small helpers around bundles: an event's string parameters made into a Bundle, and a
 * null-safe equality of two values.
 */
public final class BundleUtils {

    private BundleUtils() {
    }

    /** Every entry of the map becomes a string extra; a null map gives an empty bundle. */
    public static Bundle toBundle(Map<String, String> params) {
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        return bundle;
    }

    /** True when both are null or the first equals the second. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
