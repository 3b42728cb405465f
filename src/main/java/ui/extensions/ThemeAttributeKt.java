/*
 * Resolves a theme attribute to its raw data value for a context, following references to the
 * final value.
 */
package ui.extensions;

import android.content.Context;
import android.util.TypedValue;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeAttributeKt {

    /**
     * One TypedValue per thread is reused across calls, so lookups avoid allocation and threads
     * never share the object.
     */
    private static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<TypedValue>() {
        @Override
        protected TypedValue initialValue() {
            return new TypedValue();
        }
    };

    public static final int resolveAttributeData(int attr, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        TypedValue typedValue = typedValueCache.get();
        Intrinsics.checkNotNull(typedValue);
        TypedValue typedValue2 = typedValue;
        context.getTheme().resolveAttribute(attr, typedValue2, true);
        return typedValue2.data;
    }
}
