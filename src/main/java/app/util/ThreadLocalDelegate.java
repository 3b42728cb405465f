/*
 * Gives each thread its own value: the ThreadLocal's initialValue calls the factory the first time
 * a thread calls get, and that thread reuses the result afterwards. getValue lets the class serve
 * as a Kotlin property delegate and ignores the owner and the property.
 */
package app.util;

public final class ThreadLocalDelegate<T> implements ValueDelegate<T> {
    private final kotlin.jvm.functions.Function0<T> factory;
    private final ThreadLocal<T> threadLocal;

    public ThreadLocalDelegate(kotlin.jvm.functions.Function0<? extends T> factory) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(factory, "factory");
        this.factory = (kotlin.jvm.functions.Function0<T>) factory;
        this.threadLocal = new ThreadLocal<T>() {
            @Override
            protected T initialValue() {
                return ThreadLocalDelegate.this.getFactory().invoke();
            }
        };
    }

    @Override
    public T getValue(Object thisRef, kotlin.reflect.KProperty<?> property) {
        return ValueDelegate.ValueDelegateHelper.getValue(this, thisRef, property);
    }

    public final kotlin.jvm.functions.Function0<T> getFactory() {
        return this.factory;
    }

    @Override
    public T get() {
        T t = this.threadLocal.get();
        // A factory that returns null makes this throw. The null is stored as that thread's value,
        // so every later call from that thread throws too.
        kotlin.jvm.internal.Intrinsics.checkNotNull(t);
        return t;
    }
}
