/*
 * Single-method test over one value, returning true when it passes.
 */
package app.stat.events2;

public interface Predicate<T> {
    boolean test(T value);
}
