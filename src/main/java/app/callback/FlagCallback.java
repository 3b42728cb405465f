/*
 * Reports that an item of type T was toggled on or off.
 */
package app.callback;

public interface FlagCallback<T> {
    void onToggle(T item, boolean enabled);
}
