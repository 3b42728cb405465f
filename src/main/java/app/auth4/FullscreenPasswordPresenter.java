/*
 * Declares the actions a fullscreen password screen needs: login, password edits, password
 * recovery and phone validation.
 */
package app.auth4;

import com.vk.auth.base.AuthPresenter;

public interface FullscreenPasswordPresenter extends AuthPresenter<FullscreenPasswordView> {

    boolean hasPassword();

    void login();

    void onForgotPassword();

    void onPasswordChanged(String value);

    void validatePhone();
}
