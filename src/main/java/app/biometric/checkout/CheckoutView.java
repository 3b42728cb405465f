package app.biometric.checkout;

import ui.lifecycle.ContextProvider;

import app.loading.CheckoutActionListener;

import app.pin2.PinInputView;

/**
 * UI surface for checkout: loading, PIN entry, countdown, errors and order details.
 */
public interface CheckoutView extends ContextProvider<SheetView>, PinInputView, CheckoutActionListener {
  void finishCheckout();

  void hideLoading();

  /**
   * Remaining time in milliseconds, as an int.
   */
  void showCountdown(int millisUntilFinished);

  void showErrorCode(int errorCode);

  /** Shows the text of a failed step (a biometric prompt that did not give the token). */
  void showError(int textRes);

  void showLoading();

  void showMessage(String message);

  void showMerchantName(String name);

  /** The order as the payer sees it: its amount. */
  void showOrderDescription(String description);

  void showRetry();

  void showWrongPinError();
}
