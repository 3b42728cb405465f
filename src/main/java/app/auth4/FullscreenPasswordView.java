package app.auth4;

import com.vk.auth.base.b_2;

/**
 * Display operations the presenter drives on the password screen.
 */
public interface FullscreenPasswordView extends b_2 {

    void clearError();

    void setLoginEnabled(boolean enabled);

    void showForgotPassword();

    void showLoading();

    void showPhone(String phone);

    void showPlaceholder();
}
