/*
 * Declares the view side of the PIN screen, adding a message, two title changes and an error reset
 * to the interfaces it extends.
 */
package app.pin;

import ui.lifecycle.ContextProvider;

import app.loading.CheckoutActionListener;

import app.pin2.PinInputView;

public interface PinView extends PinInputView, CheckoutActionListener, ContextProvider<PinCallbacks> {

    void showMessage(String message);

    void showPinPrompt();

    void hidePinTitle();

    void resetPinView();
}
