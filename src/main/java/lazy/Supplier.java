/*
 * Source interface that yields a value on each get call.
 */
package lazy;

public interface Supplier<T> {
    T get();
}
