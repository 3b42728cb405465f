/*
 * Drives a fullscreen password screen from optional screen data. On attach it shows the phone or a
 * placeholder and possibly a recovery link, each password edit is stored and refreshes the login
 * button, login submits phone and password as an auth state, and phone validation runs
 * asynchronously, then routes onward or shows an error. View calls go through m0() and are skipped
 * when it returns null.
 */
package app.auth4;

import io.reactivex.rxjava3.disposables.Disposable;
import android.content.Context;

import app.auth.errors.ErrorMessageMapper;
import app.auth.login.PhoneValidationNavigator;
import app.auth2.AuthRoute;
import auth.funnel.AuthFunnel;

import com.vk.auth.base.t_2;
import com.vk.auth.fullscreenpassword.FullscreenPasswordData;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.main.LoginSource;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;
import com.vk.superapp.api.states.VkAuthState;

public final class FullscreenPasswordPresenterImpl extends t_2<FullscreenPasswordView> implements FullscreenPasswordPresenter {

    private final FullscreenPasswordData passwordData;

    /**
     * Built once from V(), e0() and f0() and used only on the phone validation success path.
     */
    private final PhoneValidationNavigator authModel;

    public FullscreenPasswordPresenterImpl(FullscreenPasswordData fullscreenPasswordData) {
        passwordData = fullscreenPasswordData;
        authModel = new PhoneValidationNavigator(V(), e0(), f0());
        // Starts empty so getPassword is not null before the first edit.
        password = "";
    }

    private static final void onPhoneValidated(FullscreenPasswordPresenterImpl fullscreenPasswordPresenterImpl, VkAuthValidatePhoneResult vkAuthValidatePhoneResult) {
        FullscreenPasswordData data = fullscreenPasswordPresenterImpl.passwordData;
        // Records BY_PHONE as the login source before routing; data.d() then picks phone
        // validation (last argument false) or login validation, both given data.b() and the
        // result.
        fullscreenPasswordPresenterImpl.d0().J(new VkAuthMetaInfo(null, null, null, LoginSource.BY_PHONE, 7, null));
        if (data.d()) {
            fullscreenPasswordPresenterImpl.authModel.navigateToPhoneValidation(data.b(), vkAuthValidatePhoneResult, false);
        } else {
            fullscreenPasswordPresenterImpl.authModel.navigateToLoginValidation(data.b(), vkAuthValidatePhoneResult);
        }
    }

    private static final void onPhoneValidationError(FullscreenPasswordPresenterImpl fullscreenPasswordPresenterImpl, Throwable error) {
        // The throwable is mapped to a message using the context from V() and shown only while a
        // view is attached.
        FullscreenPasswordView view = (FullscreenPasswordView) fullscreenPasswordPresenterImpl.m0();
        if (view != null) {
            ErrorMessageMapper errorMessageMapper = ErrorMessageMapper.INSTANCE;
            Context context = fullscreenPasswordPresenterImpl.V();
            view.b(errorMessageMapper.toErrorMessage(context, error));
        }
    }

    private String password;

    /**
     * Clears any shown error, then sets the login button from g_2.w on the current password,
     * rechecking m0() for each call.
     */
    private void updateViewState() {
        FullscreenPasswordView view = (FullscreenPasswordView) m0();
        if (view != null) {
            view.clearError();
        }
        FullscreenPasswordView view2 = (FullscreenPasswordView) m0();
        if (view2 != null) {
            view2.setLoginEnabled(!kotlin.text.g_2.w(getPassword()));
        }
    }


    @Override
    public boolean hasPassword() {
        return !kotlin.text.g_2.w(getPassword());
    }

    @Override
    protected void S0() {
        FullscreenPasswordView view = (FullscreenPasswordView) m0();
        if (view != null) {
            view.showLoading();
        }
    }


    @Override
    public void j(FullscreenPasswordView view) {
        super.j(view);
        // Without screen data a placeholder replaces the phone and the recovery link stays hidden.
        if (passwordData != null) {
            view.showPhone(passwordData.b());
        } else {
            view.showPlaceholder();
        }
        FullscreenPasswordData data = passwordData;
        boolean forgotPasswordAvailable = data != null && data.a();
        if (forgotPasswordAvailable) {
            view.showForgotPassword();
        }
        // Runs last so a newly attached view reflects the password already held.
        updateViewState();
    }


    public String getPassword() {
        return password;
    }


    @Override
    public void login() {
        String phone;
        FullscreenPasswordData data = passwordData;
        String login = "";
        // Falls back to an empty login when the data or its phone is null, so the request is still
        // sent.
        if (!(data == null || (phone = data.b()) == null)) {
            login = phone;
        }
        T(VkAuthState.a_2.c(VkAuthState.e, login, getPassword(), d0().D(), false, 8, null), new t_2.a_2(), VkAuthMetaInfo.c(d0().t(), null, null, null, LoginSource.BY_LOGIN, 7, null));
    }


    @Override
    public com.vk.auth.main.b_2.d_2 k() {
        return com.vk.auth.main.b_2.d_2.UNKNOWN;
    }


    @Override
    public void onPasswordChanged(String value) {
        password = value;
        updateViewState();
    }


    @Override
    public void validatePhone() {
        FullscreenPasswordData data = passwordData;
        // With no screen data nothing happens, not even funnel tracking.
        if (data != null) {
            AuthFunnel.INSTANCE.trackSelectAuthByPhone();
            String phone = data.b();
            // The phone goes with data.c() only when data.d() is true; otherwise null is sent.
            if (!data.d()) {
                phone = null;
            }
            FullscreenPasswordPresenterImpl fullscreenPasswordPresenterImpl = this;
            Disposable disposable = com.vk.auth.base.o_2.O0(this, com.vk.auth.main.a_2.a_3.c(X(), data.c(), phone, false, X().u().e(), false, false, 48, null), false, 1, null)
                    .j0(result -> onPhoneValidated(fullscreenPasswordPresenterImpl, result),
                            error -> onPhoneValidationError(fullscreenPasswordPresenterImpl, error));
            // Registers the subscription with S; outcomes arrive in onPhoneValidated or
            // onPhoneValidationError.
            S(disposable);
        }
    }


    @Override
    public void onForgotPassword() {
        FullscreenPasswordData data = passwordData;
        // Routes to password recovery with the phone when known, else null.
        Y().J(new AuthRoute.ForgotPassword(data != null ? data.b() : null, d0().D()));
    }
}
