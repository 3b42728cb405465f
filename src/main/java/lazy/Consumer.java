/*
 * Callback interface that takes one value and returns nothing.
 */
package lazy;

public interface Consumer<T> {
    void accept(T value);
}
