/*
 * Lists the commands a presenter sends to the PIN checkout screen: switching between the code
 * request, code input and PIN panels, updating the timer, title and hint, and showing toasts or
 * errors.
 */
package app.pin3;

import app.loading.CheckoutActionListener;

import app.pin2.PinInputView;

import ui.lifecycle.ContextProvider;

public interface PinCheckoutView extends ContextProvider<PinCheckoutListener>, PinInputView, CheckoutActionListener {
    void setTimerText(String time);

    void showCodeEntry();

    void showCodeInput(String timeout);

    void showCodeInputMode();

    void showGenericError();

    void showHint(int textRes);

    void showPinCreated();

    void showPinError();

    void showPinSetup();

    void showResendAvailable();

    void showToast(int textRes);
}
