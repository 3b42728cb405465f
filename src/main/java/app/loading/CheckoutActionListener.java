/*
 * Listener with two no-argument callbacks, one for cancelling and one for confirming.
 */
package app.loading;

public interface CheckoutActionListener {
    void onCancel();
    void onConfirm();
}
