package callbacks2;

import suppliers.Supplier;

/**
 * Redeclares get so this can be used as a lambda target.
 */
@FunctionalInterface
public interface ValueGetter<T> extends Supplier<T> {
    @Override
    T get();
}
