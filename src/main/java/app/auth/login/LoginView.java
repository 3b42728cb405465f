package app.auth.login;

import com.vk.auth.oauth.d_2;

import java.io.IOException;
import java.util.List;

/**
 * Screen states set by the login presenter. showPasswordRequired declares IOException, so callers
 * must handle or rethrow it.
 */
public interface LoginView extends com.vk.auth.base.b_2 {
    void setLogin(String login);

    void showAccountBlocked();

    void showEmptyLoginError();

    void showEmptyLoginState();

    void showLoading();

    void showOAuthServices(List<? extends d_2> services);

    void showPasswordRequired() throws IOException;

    void showValidLoginState();
}
