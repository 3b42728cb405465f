package app.auth4;

import com.vk.auth.base.a_2;

/**
 * Presenter contract for the full-screen password step.
 */
public interface FullscreenPasswordPresenter extends a_2<FullscreenPasswordView> {

    boolean hasPassword();

    void login();

    void onForgotPassword();

    void onPasswordChanged(String value);

    void validatePhone();
}
