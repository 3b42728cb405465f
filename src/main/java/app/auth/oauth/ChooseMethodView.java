/*
 * View contract for the sign-in choice screen; the presenter calls showServices with the available
 * OAuth services.
 */
package app.auth.oauth;

import com.vk.auth.base.AuthView;

import com.vk.auth.oauth.OAuthService;

import java.util.List;

public interface ChooseMethodView extends AuthView {
    void showServices(final List<? extends OAuthService> services);
}
