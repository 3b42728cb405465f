/*
 * A functional Supplier subtype, usable as a lambda, whose get returns one value.
 */
package callbacks2;

import lazy.Supplier;

@FunctionalInterface
public interface ValueGetter<T> extends Supplier<T> {
    @Override
    T get();
}
