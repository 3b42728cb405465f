/*
 * Helpers that return an object's runtime simple class name and map a boolean to an int.
 */
package com.vk.core.extensions;

public final class MiscExtKt {
    public static final String getSimpleClassName(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "<this>");
        String simpleName = value.getClass().getSimpleName();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(simpleName, "javaClass.simpleName");
        return simpleName;
    }

    /**
     * true gives 1 and false gives 0.
     */
    public static final int boolToInt(boolean value) {
        return value ? 1 : 0;
    }
}
