package app.auth.login;

import androidx.fragment.app.Fragment;

import com.vk.auth.oauth.d_2;

/**
 * Actions the login screen sends to its presenter. The resulting screen states go back through
 * LoginView.
 */
public interface LoginPresenter extends com.vk.auth.base.a_2<LoginView> {
    void onAuthWithoutPasswordClicked();

    void o(Fragment fragment);

    void setLogin(String login);

    void loginWithOAuth(d_2 service);

    void clearLogin();

    void validateLogin();
}
