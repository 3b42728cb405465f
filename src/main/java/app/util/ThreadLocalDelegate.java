package app.util;

/**
 * Each thread gets its own value, made by factory on that thread's first get(); later gets on the
 * same thread return that object.
 */
public final class ThreadLocalDelegate<T> implements ValueDelegate<T> {
    private final c20.a_2<T> factory;
    private final ThreadLocal<T> threadLocal;

    public ThreadLocalDelegate(c20.a_2<? extends T> factory) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(factory, "factory");
        this.factory = (c20.a_2<T>) factory;
        this.threadLocal = new ThreadLocal<T>() {
            @Override
            protected T initialValue() {
                return ThreadLocalDelegate.this.getFactory().y();
            }
        };
    }

    @Override
    public T getValue(Object thisRef, k20.l_2<?> property) {
        return ValueDelegate.ValueDelegateHelper.getValue(this, thisRef, property);
    }

    public final c20.a_2<T> getFactory() {
        return this.factory;
    }

    @Override
    public T get() {
        T t = this.threadLocal.get();
        kotlin.jvm.internal.Intrinsics.checkNotNull(t);
        return t;
    }
}
