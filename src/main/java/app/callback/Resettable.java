/*
 * Marks an object that reacts when a reset is signalled to it.
 */
package app.callback;

public interface Resettable {
    void onReset();
}
