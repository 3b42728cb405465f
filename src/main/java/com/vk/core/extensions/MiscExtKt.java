package com.vk.core.extensions;

public final class MiscExtKt {
    public static final String getSimpleClassName(Object value) {
        d20.h_2.f(value, "<this>");
        String simpleName = value.getClass().getSimpleName();
        d20.h_2.e(simpleName, "javaClass.simpleName");
        return simpleName;
    }

    /**
     * true gives 1 and false gives 0.
     */
    public static final int boolToInt(boolean value) {
        return value ? 1 : 0;
    }
}
