/*
 * Presenter contract for the confirmation screen. It reacts to a chosen result and to the close,
 * retry and continue taps.
 */
package auth.restore.confirm;

import com.vk.auth.base.AuthPresenter;

import org.jetbrains.annotations.NotNull;

public interface ConfirmationPresenter extends AuthPresenter<ConfirmationView> {
    void onResultSelected(@NotNull ConfirmationResult confirmationResult);

    void onCloseClick();

    void onRetryClick();

    void onContinueClick();
}
