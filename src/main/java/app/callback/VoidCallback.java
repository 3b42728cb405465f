/*
 * Signals completion through a single onDone method that takes no arguments.
 */
package app.callback;

public interface VoidCallback {
    void onDone();
}
