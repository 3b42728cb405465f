/*
 * Screen contract the validation presenter renders into. It offers error and confirm displays,
 * plus two wrappers the presenter applies to its requests when withLoader is set.
 * ValidationViewErrors.dispatchError chooses between the retryable and fatal displays.
 */
package tn;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;

import app.auth.errors.ErrorMessageMapper;


public interface ValidationView {
    void showErrorInfo(ErrorMessageMapper.VkErrorMessage info);

    void showFatalError(String msg);

    void showPhoneConfirm(String negativeButtonText, ValidationMetaInfo meta);

    void showRetryableError(String msg);

    <T> Observable<T> withProgressSingle(Observable<T> single);

    <T> Single<T> withProgress(Single<T> single);

    final class ValidationViewErrors {
        /**
         * A set toast flag sends the text to showRetryableError and any other case to
         * showFatalError. Only error is null-checked, not view.
         */
        public static void dispatchError(ValidationView view, ErrorMessageMapper.VkErrorMessage error) {
            Intrinsics.checkNotNullParameter(error, "error");
            if (error.isToastFlag()) {
                view.showRetryableError(error.getText());
            } else {
                view.showFatalError(error.getText());
            }
        }
    }
}
