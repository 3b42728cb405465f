/*
 * Creates a Kotlin Lazy in NONE mode, which takes no lock, so it suits values touched from one
 * thread.
 */
package app.util;

public final class LazyKt {
    public static final <T> kotlin.Lazy<T> unsafeLazy(kotlin.jvm.functions.Function0<? extends T> initializer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(initializer, "initializer");
        return kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, initializer);
    }
}
