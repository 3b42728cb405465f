/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package auth.callback;

public interface CancelListener {
    void onCancel();
}
