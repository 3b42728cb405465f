package app.log;

import c20.a_2;

import kotlin.jvm.internal.Lambda;

/**
 * Always returns null. It is passed to the LogWriter builder.
 */
final class NoOpProvider extends j_2 implements a_2<Object> {
    public static final NoOpProvider instance = new NoOpProvider();

    NoOpProvider() {
        super(0);
    }

    @Override
    public Object y() {
        return null;
    }
}
