/*
 * Declares the screen methods an auth flow calls, plus static helpers that pick one of them for an
 * error message.
 */
package app.auth.flow2;

import app.auth.errors.ErrorMessageMapper.VkErrorMessage;

import kotlin.jvm.internal.Intrinsics;

public interface AuthView {
    void setLoading(boolean loading);
    void showError(String message);
    void showFailure(VkErrorMessage errorMessage);
    void showMessage(String message);
    void showValidationError(VkErrorMessage errorMessage);

    final class AuthViewKt {
        public static void handleError(AuthView authView, VkErrorMessage error) {
            Intrinsics.checkNotNullParameter(error, "error");

            // A set toast flag routes the text to showError; otherwise the same text goes to
            // showMessage.
            boolean toast = error.isToastFlag();
            String text = error.getText();
            if (toast) {
                authView.showError(text);
            } else {
                authView.showMessage(text);
            }
        }

        public static void handleFatalError(AuthView authView, VkErrorMessage error) {
            Intrinsics.checkNotNullParameter(error, "error");

            // Fatal errors skip the flag check and always pass the whole message object.
            authView.showValidationError(error);
        }
    }
}
