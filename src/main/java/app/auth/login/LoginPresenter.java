/*
 * Declares the login screen actions that a presenter of LoginView handles: login edits,
 * validation, OAuth, passwordless sign-up and o.
 */
package app.auth.login;

import androidx.fragment.app.Fragment;

import com.vk.auth.oauth.OAuthService;

public interface LoginPresenter extends com.vk.auth.base.AuthPresenter<LoginView> {
    void onAuthWithoutPasswordClicked();

    void o(Fragment fragment);

    void setLogin(String login);

    void loginWithOAuth(OAuthService service);

    void clearLogin();

    void validateLogin();
}
