package app.util;

public final class LazyKt {
    /**
     * Uses LazyThreadSafetyMode.NONE, which takes no lock, so first access must not race across
     * threads.
     */
    public static final <T> s10.g_2<T> unsafeLazy(c20.a_2<? extends T> initializer) {
        d20.h_2.f(initializer, "initializer");
        return s10.h_2.c(kotlin.LazyThreadSafetyMode.NONE, initializer);
    }
}
