package app.util;

public final class ThreadLocalDelegateKt {
    /**
     * Each call creates a separate delegate with its own per-thread values.
     */
    public static final <T> ValueDelegate<T> threadLocal(c20.a_2<? extends T> factory) {
        d20.h_2.f(factory, "factory");
        return new ThreadLocalDelegate<>(factory);
    }
}
