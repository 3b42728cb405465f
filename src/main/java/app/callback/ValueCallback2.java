/*
 * Accepts a single value of type T and returns nothing to the caller.
 */
package app.callback;

public interface ValueCallback2<T> {
    void accept(T value);
}
