/*
 * Collects PIN digits up to maxLength and mirrors each change to the PinInputView. It calls the
 * subclass's onComplete once the last digit arrives, and clears the verification error on the next
 * key press.
 */
package app.pin2;

import com.vk.superapp.welleza.checkout.feature.verification.PayVerificationInfo;

import kotlin.text.StringsKt;

public abstract class PinInputController implements PinKeyListener {
  private final StringBuilder digits = new StringBuilder();
  private final int maxLength;
  private final PinInputView view;
  private final PayVerificationInfo verification;

  public PinInputController(PinInputView view, int maxLength, PayVerificationInfo verification) {
      this.view = view;
      this.maxLength = maxLength;
      this.verification = verification;
  }

  protected final StringBuilder getDigits() {
      return digits;
  }

  public abstract void onComplete();

  protected void resetVerification() {
      verification.setError(false);
  }

  @Override
  public void onDelete(boolean isFullDelete) {
      if (isFullDelete) {
          clearDigits();
      } else {
          // getLastIndex is -1 on an empty buffer, so a single delete with no digits removes
          // nothing but still notifies the view.
          if (StringsKt.getLastIndex(digits) >= 0) {
              digits.deleteCharAt(StringsKt.getLastIndex(digits));
          }
          view.onDigitRemoved();
      }
      // After a failed verification, any delete wipes every digit, not just one.
      if (verification.isError()) {
          clearDigits();
          resetVerification();
      }
  }

  @Override
  public void onDigit(String key) {
      if (digits.length() >= maxLength) return;
      digits.append(key);
      view.onDigitAdded();

      // onComplete runs before the error reset, so it still sees the error state left by the
      // previous attempt.
      if (digits.length() == maxLength) {
          onComplete();
      }
      if (verification.isError()) {
          resetVerification();
      }
  }

    public void clearDigits() {
        StringsKt.clear(digits);
        view.onDigitsCleared();
    }
}
