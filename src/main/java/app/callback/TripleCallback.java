/*
 * Passes three values of independent generic types in one call.
 */
package app.callback;

public interface TripleCallback<F, S, T> {
    void call(F first, S second, T third);
}
