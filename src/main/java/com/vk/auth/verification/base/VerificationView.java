/*
 * Presenter contract for verification screens bound to a VerificationCodeView subtype. It holds
 * the entered code, shows the phone and handles back, cancel and resend. Its defaults helper
 * supplies the auth method.
 */
package com.vk.auth.verification.base;

import com.vk.auth.base.AuthPresenter;
import com.vk.auth.main.PhoneValidationView;

public interface VerificationView<V extends VerificationCodeView> extends AuthPresenter<V> {
    String getCode();

    void setCode(String code);

    void showPhone(String phone);

    void onBackPressed();

    void onCancel();

    void onResendClicked();

    final class VerificationViewDefaults {
        /**
         * Ignores the presenter and always returns PHONE_CODE.
         */
        public static <V extends VerificationCodeView> PhoneValidationView.AuthMethod getDefaultAuthType(VerificationView<? super V> presenter) {
            return PhoneValidationView.AuthMethod.PHONE_CODE;
        }
    }
}
