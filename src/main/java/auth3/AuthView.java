/*
 * Screen contract for a login flow: toggling progress, a confirm-or-decline prompt taking two
 * callbacks, listing OAuth providers and enabling the continue action.
 */
package auth3;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.vk.auth.base.AuthViewWithDialogs;
import com.vk.auth.oauth.OAuthService;

import java.util.List;



public interface AuthView extends AuthViewWithDialogs {
    void hideProgress();

    void showConfirmation(Function0<Unit> onConfirm, Function0<Unit> onDecline);

    void showOAuthProviders(List<? extends OAuthService> services);

    void showProgress();

    void setContinueEnabled(boolean enabled);
}
