/*
 * Wraps a factory in a new ThreadLocalDelegate, so each call gets its own per-thread storage.
 */
package app.util;

public final class ThreadLocalDelegateKt {
    public static final <T> ValueDelegate<T> threadLocal(kotlin.jvm.functions.Function0<? extends T> factory) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(factory, "factory");
        return new ThreadLocalDelegate<>(factory);
    }
}
