/*
 * Zero-argument function object that always returns null; it is passed to LogWriter.Builder as its
 * provider.
 */
package app.log;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class NoOpProvider extends Lambda<Object> implements Function0<Object> {
    public static final NoOpProvider instance = new NoOpProvider();

    NoOpProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return null;
    }
}
