/*
 * Wraps a store by creating a new AuthDelegate around it on every call.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class StringStoreWrapKt {
    public static final StringStore wrap(StringStore store) {
        Intrinsics.checkNotNullParameter(store, "<this>");
        return new AuthDelegate(store);
    }
}
