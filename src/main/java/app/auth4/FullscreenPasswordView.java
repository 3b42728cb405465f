/*
 * Declares what a fullscreen password screen shows: phone or placeholder, loading, recovery link,
 * login button state.
 */
package app.auth4;

import com.vk.auth.base.AuthView;

public interface FullscreenPasswordView extends AuthView {

    void clearError();

    void setLoginEnabled(boolean enabled);

    void showForgotPassword();

    void showLoading();

    void showPhone(String phone);

    void showPlaceholder();
}
