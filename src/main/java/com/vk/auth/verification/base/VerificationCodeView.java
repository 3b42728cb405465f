/*
 * Contract for a screen that takes a verification code. It joins AuthView and AuthDelegate with
 * code-state, message, loading, success and retry callbacks, plus an Observable of code text
 * changes. The nested defaults class holds static helpers. showError forwards to AuthView's
 * default error display. showCustomError$default fills in the flag a caller omitted.
 */
package com.vk.auth.verification.base;

import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;
import com.vk.auth.base.AuthView;

import app.auth.errors.ErrorMessageMapper;
import app.events.TextChangeData;
import funnel.AuthDelegate;

public interface VerificationCodeView extends AuthView, AuthDelegate {
    void setCodeState(CodeState codeState);

    void showMessage(String message);

    void onRetry();

    void onLoading();

    void onSuccess();

    void showCustomError(String message, boolean full);

    void onCodeEntered();

    Observable<TextChangeData> getCodeState();

    final class VerificationCodeViewDefaults {
        public static void showError(VerificationCodeView view, ErrorMessageMapper.VkErrorMessage errorMessage) {
            // The error is required; the view itself is handed on unchecked to AuthView's helper.
            Intrinsics.checkNotNullParameter(errorMessage, "error");
            AuthView.DefaultImpls.showAuthError(view, errorMessage);
        }

        // Bit 2 of the mask means that "full" was not given and defaults to false.
        public static void showCustomError$default(VerificationCodeView verificationCodeView, String message, boolean full, final int mask, Object marker) {
            // A non-null marker means a super call with defaults, which this helper cannot serve,
            // so it throws rather than guess.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showCustomError");
            }
            if ((mask & 0x2) != 0x0) {
                full = false;
            }
            final VerificationCodeView target = verificationCodeView;
            // For example, a mask of 2 with full passed as true still calls
            // showCustomError(message, false).
            target.showCustomError(message, full);
        }
    }

}
