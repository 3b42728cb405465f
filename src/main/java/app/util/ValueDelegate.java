/*
 * A read-only value source that can back a Kotlin property. ValueDelegateHelper supplies the
 * delegation getValue, which requires a non-null property and forwards to get.
 */
package app.util;

public interface ValueDelegate<T> {
    T get();

    T getValue(Object thisRef, kotlin.reflect.KProperty<?> property);

    final class ValueDelegateHelper {
        public static <T> T getValue(ValueDelegate<T> delegate, Object thisRef, kotlin.reflect.KProperty<?> property) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(property, "property");
            return delegate.get();
        }
    }
}
