/*
 * Presenter for URL-check auth. It either finishes login with credentials returned by the check or
 * falls back to the verification state it was given.
 */
package auth.url;

import kotlin.jvm.internal.Intrinsics;
import com.vk.auth.api.models.AuthResult;
import com.vk.auth.base.AuthView;
import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.main.AuthFlow;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.states.VkAuthState;


import authhelper.AuthHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UrlCheckPresenter extends BaseAuthPresenter<AuthView> {
    @NotNull
    private final VkAuthState authState;

    public UrlCheckPresenter(@NotNull VkAuthState authState) {
        Intrinsics.checkNotNullParameter(authState, "authState");
        this.authState = authState;
    }

    /**
     * If token or uid is null, it logs in with the stored state only when the flag is set, and
     * otherwise it does nothing. When both are present, it completes auth with them and the
     * model's meta info, and secret may be null.
     */
    public final void handleAuthResult(boolean shouldLoginWithVerificationState, @Nullable String token, @Nullable String secret, @Nullable UserId uid) {
        if (token == null || uid == null) {
            if (shouldLoginWithVerificationState) {
                // Mask 6: the last two arguments take their default values
                loginWithState(this, this.authState, null, null, 6, null);
            }
        } else {
            // Mask 3: the two trailing arguments take their default values.
            subscribeToAuth(this, AuthHelper.INSTANCE.completeAuth(getAppContext(), new AuthResult(token, secret, uid), getAuthModel().getMetaInfo()), null, null, 3, null);
        }
    }

    /**
     * Tags this flow as URL_CHECK for the auth base presenter.
     */
    @Override
    @NotNull
    public AuthFlow.AuthMethod getFlowType() {
        return AuthFlow.AuthMethod.URL_CHECK;
    }
}
