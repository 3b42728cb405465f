package app.biometric.checkout;

import com.vk.superapp.api.dto.checkout.model.VkOrderDescription;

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

  void showLoading();

  void showMessage(String message);

  void showOrderDescription(VkOrderDescription description);

  void showRetry();
}
