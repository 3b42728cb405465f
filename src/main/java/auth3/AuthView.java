package auth3;

import com.vk.auth.base.AuthViewWithDialogs;
import com.vk.auth.oauth.OAuthService;

import java.util.List;

import c20.a_2;

import s10.s_2;

/**
 * View contract for progress, confirmation prompts, the OAuth provider list and the continue
 * button.
 */
public interface AuthView extends AuthViewWithDialogs {
    void hideProgress();

    void showConfirmation(a_2<s_2> onConfirm, a_2<s_2> onDecline);

    void showOAuthProviders(List<? extends OAuthService> services);

    void showProgress();

    void setContinueEnabled(boolean enabled);
}
