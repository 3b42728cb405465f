package tn;

import kotlin.jvm.internal.Intrinsics;

import app.auth.errors.ErrorMessageMapper;

import u00.m_2;
import u00.t_2;

/**
 * The screen side of validation, driven by ValidationPresenter.
 */
public interface ValidationView {
    void showErrorInfo(ErrorMessageMapper.VkErrorMessage info);

    void showFatalError(String msg);

    void showPhoneConfirm(String negativeButtonText, ValidationMetaInfo meta);

    void showRetryableError(String msg);

    <T> m_2<T> withProgressSingle(m_2<T> single);

    <T> t_2<T> withProgress(t_2<T> single);

    final class ValidationViewErrors {
        /**
         * Toast-flagged errors are shown as retryable and all others as fatal. error must not be
         * null; view is used as given.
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
