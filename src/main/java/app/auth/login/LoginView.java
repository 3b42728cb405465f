/*
 * Lists the calls the login presenter uses to set the text and switch the screen between states
 * such as loading, empty, valid, blocked or password-required.
 */
package app.auth.login;

import com.vk.auth.oauth.OAuthService;

import java.io.IOException;
import java.util.List;

public interface LoginView extends com.vk.auth.base.AuthView {
    void setLogin(String login);

    void showAccountBlocked();

    void showEmptyLoginError();

    void showEmptyLoginState();

    void showLoading();

    void showOAuthServices(List<? extends OAuthService> services);

    void showPasswordRequired() throws IOException;

    void showValidLoginState();
}
