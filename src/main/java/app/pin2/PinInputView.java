/*
 * Callbacks the PIN controller makes after it adds, removes or clears digits.
 */
package app.pin2;

public interface PinInputView {

    void onDigitAdded();

    void onDigitRemoved();

    void onDigitsCleared();
}
