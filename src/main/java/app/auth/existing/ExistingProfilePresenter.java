/*
 * Holds the state behind the existing-account screens: the login, whether the account has a
 * password, the profile info and the password typed so far. The view calls onPasswordChanged on
 * each edit and loginWithPassword to start password auth through the base presenter's startAuth.
 * It calls onForgotPassword to open restore, and onSwitchAccount to drop the current session and
 * pass the profile to the sign-up router. Every view update first checks getView() for null, so
 * calls made while no view is attached update only this state.
 */
package app.auth.existing;

import kotlin.jvm.internal.Intrinsics;
import app.auth2.RestoreReason;

import com.vk.auth.base.AuthViewWithDialogs;
import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.main.AuthFlow;
import com.vk.auth.main.LoginSource;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.screendata.VkExistingProfileScreenData;
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo;
import com.vk.superapp.api.states.VkAuthState;

import auth.funnel.AuthFunnel;

public class ExistingProfilePresenter extends BaseAuthPresenter <ExistingProfileView> {
    private final String login;
    /**
     * Starts empty, so the first attach fills the password field with an empty string.
     */
    private String enteredPassword = "";
    private final boolean hasPassword;
    private final VkAuthProfileInfo profileInfo;

    @Override
    public void attachView(ExistingProfileView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.attachView(view);

        // Passing true also pushes the stored password into the field on each attach; later edits
        // pass false, so the field being typed into is not set again, which would fire its text
        // watcher once more.
        updateContinueButton(true);
    }

    public ExistingProfilePresenter(VkExistingProfileScreenData data) {
        super();
        Intrinsics.checkNotNullParameter(data, "data");
        this.login = data.getLogin();
        this.hasPassword = data.getHasPassword();
        this.profileInfo = data.getProfileInfo();
    }

    private final void updateContinueButton(boolean showLoginHint) {
        if (showLoginHint) {
            AuthViewWithDialogs that = (AuthViewWithDialogs) getView();
            if (that != null) {
                that.showLoginHint(login, enteredPassword);
            }
        }
        AuthViewWithDialogs that = (AuthViewWithDialogs) getView();
        if (that != null) {
            that.setSubmitEnabled(hasPassword && enteredPassword.length() == 0);
        }
    }

    @Override
    protected void afterAnswerHandled() {
        ExistingProfileView that = (ExistingProfileView) getView();
        if (that != null) {
            that.showIncorrectLogin();
        }
    }

    public final void onPasswordChanged(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.enteredPassword = value;
        updateContinueButton(false);
    }

    public final void loginWithPassword() {
        AuthFunnel.INSTANCE.trackOpenAccount();
        // Builds a password auth state from the stored login, the latest typed password and the
        // current session id.
        VkAuthState authState = VkAuthState.Companion.byPassword$default(VkAuthState.Companion, this.login, this.enteredPassword, getAuthModel().getSessionId(), false, 8, (Object) null);
        // Copies the existing meta info and changes only the login source, setting it to BY_LOGIN.
        VkAuthMetaInfo metaInfo = VkAuthMetaInfo.copy$default(getAuthModel().getMetaInfo(), (String) null, (String) null, (String) null, LoginSource.BY_LOGIN, 7, (Object) null);
        startAuth(authState, new BaseAuthPresenter.AnswerHandler(), metaInfo);
    }

    @Override
    public void onForgotPassword() {
        getAuthRouter().openRestore(new RestoreReason.ForgotPassword(this.login, getAuthModel().getSessionId()));
    }

    public final void onSwitchAccount() {
        AuthFunnel.INSTANCE.trackNoUserAccountTap();
        String sessionId = getAuthModel().getSessionId();
        // The stored session is removed before switching only when a session id exists; a null id
        // skips straight to the router.
        if (sessionId != null) {
            getSessionStore().remove(sessionId);
        }
        getSignUpRouter().switchAccount(this.profileInfo, this.login, getAuthContext());
    }

    @Override
    public AuthFlow.AuthMethod getAuthFlow() {
        return AuthFlow.AuthMethod.EXISTING_PROFILE;
    }
}
