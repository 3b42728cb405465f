/*
 * Signals a dismissal through a single callback method that takes no arguments.
 */
package app.callback;

public interface VoidAction {
    void onDismiss();
}
