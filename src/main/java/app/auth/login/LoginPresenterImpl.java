/*
 * Drives the login screen by keeping the typed login, showing on the LoginView whether it is
 * empty, and, on validateLogin, asking the backend about the login and routing by the returned
 * status. Depending on c() and a() of that result, it opens a fullscreen password screen through
 * Y().N, or first calls validatePhone and then opens phone validation through the router or the
 * shared PhoneValidationNavigator. Network work runs as Rx subscriptions handed to S. Failures end
 * in handleCheckError or handleValidateError. Each view call goes through m0() and is skipped when
 * that returns null.
 */
package app.auth.login;

import com.vk.auth.oauth.OAuthService;

import kotlin.jvm.internal.Intrinsics;
import app.auth.context.AuthSdk;
import app.auth.errors.ErrorMessageMapper;
import com.vk.auth.main.AuthRouter;
import app.auth5.AuthType;
import app.auth5.AuthTypeRecorder;
import app.gateway.AuthApi2;
import app.superapp.api.SuperApp;

import auth.funnel.AuthFunnel;
import io.reactivex.rxjava3.core.Observable;
import subscriptions.Subscription;

import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.auth.fullscreenpassword.FullscreenPasswordData;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.main.LoginSource;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;

import java.io.IOException;

/**
 * Presents login screen.
 */
public final class LoginPresenterImpl extends com.vk.auth.base.u_2<LoginView> implements LoginPresenter {

    /**
     * Built once during construction from V(), e0() and f0(); within this class only
     * onPhoneValidationSuccess uses it.
     */
    private final PhoneValidationNavigator navigator = new PhoneValidationNavigator(this.V(), this.e0(), this.f0());

    /**
     * Raw text from the last setLogin call; it starts empty, so the first updateButtonState shows
     * the empty state.
     */
    private String login = "";

    /**
     * Does the same record and d0().k0(true) steps as onAuthWithoutPasswordSuccess, but opens
     * sign-up directly, with no backend call.
     */
    public final void onAuthWithoutPasswordClicked() {
        AuthFunnel.INSTANCE.trackRegistrationStart();
        AuthTypeRecorder.instance.record(AuthType.AUTH_WITHOUT_PASSWORD);
        this.d0().k0(true);
        this.g0().openSignUp();
    }

    /**
     * Attaches the view through the base class first, then fills the OAuth choices from P0().f()
     * and sets the initial empty or valid state.
     */
    public final void j(LoginView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.j(view);
        view.showOAuthServices(this.P0().f());
        this.updateButtonState();
    }


    public final com.vk.auth.main.b_2.d_2 k() {
        return com.vk.auth.main.b_2.d_2.LOGIN;
    }

    /**
     * Each edit refreshes the state at once, so the shown state always matches the last stored
     * value.
     */
    public final void setLogin(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.login = value;
        this.updateButtonState();
    }

    /**
     * Hands the chosen service to the SDK OAuth delegate with the context from V(); no result
     * comes back to this method.
     */
    public final void loginWithOAuth(OAuthService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        AuthSdk.instance.getOAuthDelegate().startOAuth(service, this.V(), null);
    }

    /**
     * Only resets the text in the view; this method leaves the stored login field unchanged.
     */
    public final void clearLogin() {
        LoginView view = this.m0();
        if (view != null) {
            view.setLogin("");
        }
    }


    /**
     * Calls showLoading before each state update, then picks by the length of the stored text. ""
     * gives showEmptyLoginState, while "a" or even " " gives showValidLoginState, because the text
     * is not passed through W0 here.
     */
    private final void updateButtonState() {
        LoginView view = this.m0();
        if (view != null) {
            view.showLoading();
        }
        boolean isLoginEmpty = this.getLogin().length() == 0;
        if (isLoginEmpty) {
            LoginView stateView = this.m0();
            if (stateView != null) {
                stateView.showEmptyLoginState();
            }
        } else {
            LoginView stateView = this.m0();
            if (stateView != null) {
                stateView.showValidLoginState();
            }
        }

    }


    /**
     * Login getter.
     */
    public String getLogin() {
        return this.login;
    }

    /**
     * Validates the provided login (email or phone) by checking it against the backend.
     * Updates UI state accordingly based on the validation result.
     */
    public void validateLogin() {
        AuthFunnel.INSTANCE.trackAuthStart();

        // Both the emptiness check and the backend request use the result of g_2.W0, not the raw
        // stored text.
        String login = kotlin.text.g_2.W0(this.getLogin()).toString();
        final String formattedLogin = login;
        // An empty result stops here with showEmptyLoginError, and no request is sent.
        if ((formattedLogin.length() == 0)) {
            LoginView view = this.m0();
            if (view != null) {
                view.showEmptyLoginError();
            }
            return;
        }

        Observable<com.vk.superapp.api.dto.auth.b_2> obs = com.vk.auth.base.o_2.O0(
                this, SuperApp.getApi().getAuth().validateLogin(formattedLogin), false, 1, null);

        // A result goes to onLoginChecked together with the same formatted login; any error goes
        // to onLoginCheckError.
        Subscription disposable = obs.subscribe(result -> {
            onLoginChecked(this, formattedLogin, result);
        }, error -> {
            onLoginCheckError(this, error);
        });

        // Handed to S, like every other subscription in this class.
        S(disposable);
    }

    /**
     * Routes by result.c() and result.a(). With c() true, NEED_REGISTRATION and NEED_VALIDATION
     * both call validatePhone and differ only in the follow-up. NEED_PASSWORD and
     * NEED_PASSWORD_AND_VALIDATION go straight to the password screen and differ only in the last
     * FullscreenPasswordData flag, true versus false. Any other status does nothing. With c()
     * false, the three password or validation statuses open the password screen with the second
     * flag false.
     */
    private static final void onLoginChecked(LoginPresenterImpl loginPresenterImpl, String formattedLogin, com.vk.superapp.api.dto.auth.b_2 result) throws IOException {



        Intrinsics.checkNotNullParameter(loginPresenterImpl, "this$0");
        Intrinsics.checkNotNullParameter(formattedLogin, "$formattedLogin");

        if (result.c()) {
            AuthFunnel.INSTANCE.trackInputPhone();

            String sid = result.b();
            switch (result.a()) {
                case NEED_REGISTRATION:
                    loginPresenterImpl.startAuthWithoutPassword(formattedLogin, sid);
                    break;

                case NEED_PASSWORD:
                    AuthFunnel.INSTANCE.trackAvailableAuthWithoutPassword();

                    FullscreenPasswordData data = new FullscreenPasswordData(formattedLogin, true, sid, true);
                    loginPresenterImpl.Y().N(data);
                    break;

                case NEED_VALIDATION:
                    loginPresenterImpl.startPhoneValidation(formattedLogin, sid);
                    break;

                case NEED_PASSWORD_AND_VALIDATION:
                    FullscreenPasswordData data1 = new FullscreenPasswordData(formattedLogin, true, sid, false);
                    loginPresenterImpl.Y().N(data1);
                    break;
            }
        } else {

            AuthFunnel.INSTANCE.trackInputEmail();

            com.vk.superapp.api.dto.auth.b_2.b_3 status = result.a();
            // The test is inverted: a status outside these three, such as NEED_REGISTRATION, ends
            // in showPasswordRequired instead of the password screen.
            if (status != com.vk.superapp.api.dto.auth.b_2.b_3.NEED_PASSWORD
                    && status != com.vk.superapp.api.dto.auth.b_2.b_3.NEED_VALIDATION
                    && status != com.vk.superapp.api.dto.auth.b_2.b_3.NEED_PASSWORD_AND_VALIDATION) {
                LoginView view = loginPresenterImpl.m0();
                if (view != null) {
                    view.showPasswordRequired();
                }
            } else {
                FullscreenPasswordData data = new FullscreenPasswordData(formattedLogin, false, result.b(), false);
                loginPresenterImpl.Y().N(data);
            }
        }
    }

    /**
     * Errors from the login check skip the 1000 test in handleCheckError and go straight to
     * handleValidateError.
     */
    private static final void onLoginCheckError(LoginPresenterImpl loginPresenterImpl, Throwable e) throws IOException {
        Intrinsics.checkNotNullParameter(loginPresenterImpl, "this$0");

        Intrinsics.checkNotNullParameter(e, "it");

        loginPresenterImpl.handleValidateError(e);
    }


    /**
     * Shares the validatePhone request with startPhoneValidation. This path is reached for
     * NEED_REGISTRATION and that one for NEED_VALIDATION, and both send failures to
     * handleCheckError.
     */
    private final void startAuthWithoutPassword(String phone, String sid ) {

        Observable<VkAuthValidatePhoneResult> call = this.validatePhone(phone, sid);

        S(call.subscribe(
                response -> onAuthWithoutPasswordSuccess(this, phone, response),
                error -> onAuthWithoutPasswordError(this, error)
        ));
    }

    /**
     * Marks the flow as passwordless, as onAuthWithoutPasswordClicked does, then opens phone
     * validation with a null first argument, the phone and the backend result.
     */
    private static final void onAuthWithoutPasswordSuccess(LoginPresenterImpl loginPresenterImpl, String phone, VkAuthValidatePhoneResult vkAuthValidatePhoneResult) {
        Intrinsics.checkNotNullParameter(loginPresenterImpl, "this$0");
        Intrinsics.checkNotNullParameter(phone, "$phone");

        AuthTypeRecorder.instance.record(AuthType.AUTH_WITHOUT_PASSWORD);
        loginPresenterImpl.d0().k0(true);

        AuthRouter router = loginPresenterImpl.g0();
        Intrinsics.checkNotNullParameter(vkAuthValidatePhoneResult, "it");
        router.openPhoneValidation(null, phone, vkAuthValidatePhoneResult);
    }

    private static final void onAuthWithoutPasswordError(LoginPresenterImpl loginPresenterImpl, Throwable e) throws IOException {

        Intrinsics.checkNotNullParameter(loginPresenterImpl, "this$0");
        Intrinsics.checkNotNullParameter(e, "it");

        loginPresenterImpl.handleCheckError(e);
    }


    private final void startPhoneValidation(String phone, String sid ) {

        // Tracked before the request, so the event is sent even when validatePhone fails.
        AuthFunnel.INSTANCE.trackAvailableAuthWithoutPassword();

        Observable<VkAuthValidatePhoneResult> obs = this.validatePhone(phone, sid);

        S(obs.subscribe(
                result -> onPhoneValidationSuccess(this, phone, result),
                error -> onPhoneValidationError(this, error)
        ));
    }

    /**
     * Sets a VkAuthMetaInfo with LoginSource.BY_PHONE on d0() before navigating, then lets the
     * navigator build the validation screens with canSkipPasswordless true.
     */
    private static final void onPhoneValidationSuccess(LoginPresenterImpl loginPresenterImpl, String phone, VkAuthValidatePhoneResult vkAuthValidatePhoneResult) {

        Intrinsics.checkNotNullParameter(loginPresenterImpl, "this$0");
        Intrinsics.checkNotNullParameter(phone, "$phone");

        loginPresenterImpl.d0().J(new VkAuthMetaInfo(null, null, null, LoginSource.BY_PHONE, 7, null));

        PhoneValidationNavigator navigator = loginPresenterImpl.navigator;
        Intrinsics.checkNotNullParameter(vkAuthValidatePhoneResult, "result");
        navigator.navigateToPhoneValidation(phone, vkAuthValidatePhoneResult, true);
    }

    private static final void onPhoneValidationError(LoginPresenterImpl loginPresenterImpl, Throwable e) throws IOException {
        Intrinsics.checkNotNullParameter(loginPresenterImpl, "this$0");
        Intrinsics.checkNotNullParameter(e, "it");

        loginPresenterImpl.handleCheckError(e);
    }


    /**
     * Wraps AuthApi2's validatePhone in the same o_2.O0 binding that validateLogin uses. Apart
     * from the phone, the only varying inputs are the sid from the login check and X().u().e().
     */
    private final Observable<VkAuthValidatePhoneResult> validatePhone(String phone, String sid) {
        Observable<VkAuthValidatePhoneResult> bind = com.vk.auth.base.o_2.O0(this,
                AuthApi2.DefaultImpls.validatePhone(SuperApp.getApi().getAuth(),
                        sid,
                        phone,
                        false,
                        X().u().e(),
                        false,
                        false,
                        48,
                        null
                ),
                false, 1, null);
        return bind;
    }

    /**
     * Adds one case on top of handleValidateError: a VKApiExecutionException whose s() is 1000
     * shows showAccountBlocked. Only the validatePhone paths use it.
     */
    private final void handleCheckError(Throwable th) throws IOException {

        if (th instanceof VKApiExecutionException && ((VKApiExecutionException) th).s() == 1000) {
            LoginView view = this.m0();
            if (view != null) {
                view.showAccountBlocked();
            }
        } else {
            handleValidateError(th);
        }
    }

    private final void handleValidateError(Throwable th) throws IOException {
        // A VKApiExecutionException with s() equal to 104 shows showPasswordRequired. Any other
        // throwable, including other codes, is mapped by ErrorMessageMapper with the V() context
        // and passed to the view's b method.
        if (!(th instanceof VKApiExecutionException) || ((VKApiExecutionException) th).s() != 104) {

            ErrorMessageMapper.VkErrorMessage errorMessage = ErrorMessageMapper.instance.toErrorMessage(this.V(), th);
            com.vk.auth.base.b_2 view = (LoginView) this.m0();
            if (view != null) {
                view.b(errorMessage);
            }

        } else {
            LoginView view = this.m0();
            if (view != null) {
                view.showPasswordRequired();
            }
        }
    }
}
