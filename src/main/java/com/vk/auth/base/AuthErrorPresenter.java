/*
 * Turns the authentication failures reported through the AuthResultCallback hooks into UI
 * reactions: opening screens through the navigator, showing messages on the view, or passing work
 * to helper handlers. The view, router and sign-up strategy come from providers on each call, so
 * the current instance is always used, and a null view makes messages quietly drop. Validation
 * answers go to a VerificationRouter built in the constructor, whose error callback sends messages
 * back to whatever view is current. On success the superclass handling runs first, then every
 * registered AuthLib listener is told.
 */
package com.vk.auth.base;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.auth2.AuthLib;
import app.auth2.AuthNavigator;
import authflow.AuthScreenData;
import app.auth2.SignUpHandler;
import app.auth2.SignUpStrategy;
import app.auth2.UserAccountStore;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.screendata.VkEmailRequiredData;
import com.vk.superapp.api.dto.auth.VkAuthCredentials;
import com.vk.superapp.api.exceptions.AuthExceptions;
import com.vk.superapp.api.states.VkAuthState;
import com.vk.superapp.core.api.models.BanInfo;
import com.vk.superapp.core.api.models.SignUpField;
import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel;

import credentials.CredentialsManager;

import app.auth.errors.ErrorMessageMapper;

import flow.InstallConfirmationHandler;
import flow.PhoneValidationHandler;
import app.auth.flow3.VerificationRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.auth.resources.StringIds;

import app.auth.context.AuthSdk;

import signup.AuthAnswer;


import java.util.List;

public class AuthErrorPresenter extends AuthResultCallback {
    /**
     * Called on each use and may return null, for example when no view is attached; every caller
     * checks for null.
     */
    private final Function0<AuthView> authViewProvider;
    private final Function0<SignUpStrategy> signUpStrategyProvider;
    private final SignUpHandler authActionsDelegate;
    private final Function0<AuthNavigator> authRouterProvider;
    private final VkAuthMetaInfo authMetaInfo;
    /**
     * Not disposed here; it is only passed on to the VerificationRouter, so the code that owns the
     * presenter owns its lifetime.
     */
    private final CompositeDisposable disposables;
    /**
     * Strings are resolved against the application context, not the context passed to the
     * constructor.
     */
    private final Context appContext;
    private final VerificationRouter errorDelegate;

    public AuthErrorPresenter(final Context context, final Function0<? extends AuthView> authViewProvider, final Function0<? extends SignUpStrategy> signUpStrategyProvider, final SignUpHandler authActionsDelegate, final Function0<? extends AuthNavigator> authRouterProvider, final VkAuthMetaInfo authMetaInfo, final CompositeDisposable disposables) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(authViewProvider, "authViewProvider");
        Intrinsics.checkNotNullParameter(signUpStrategyProvider, "signUpStrategyProvider");
        Intrinsics.checkNotNullParameter(authActionsDelegate, "authActionsDelegate");
        Intrinsics.checkNotNullParameter(authRouterProvider, "authRouterProvider");
        Intrinsics.checkNotNullParameter(authMetaInfo, "authMetaInfo");
        Intrinsics.checkNotNullParameter(disposables, "disposables");
        this.authViewProvider = (Function0<AuthView>) authViewProvider;
        this.signUpStrategyProvider = (Function0<SignUpStrategy>) signUpStrategyProvider;
        this.authActionsDelegate = authActionsDelegate;
        this.authRouterProvider = (Function0<AuthNavigator>) authRouterProvider;
        this.authMetaInfo = authMetaInfo;
        this.disposables = disposables;
        this.appContext = context.getApplicationContext();
        // The callback fetches the view when an error arrives rather than capturing it now, so
        // errors raised after a view change go to the current view, or nowhere if none is
        // attached.
        this.errorDelegate = new VerificationRouter(context, this.authMetaInfo, new Function1<ErrorMessageMapper.VkErrorMessage, Unit>() {
            public final Unit invoke(final ErrorMessageMapper.VkErrorMessage vkErrorMessage) {
                Intrinsics.checkNotNullParameter(vkErrorMessage, "it");
                final AuthView currentView = AuthErrorPresenter.this.getView();
                if (currentView != null) {
                    currentView.showAuthError(vkErrorMessage);
                }
                return Unit.INSTANCE;
            }
        }, null, 8, null);
    }

    private AuthNavigator getRouter() {
        return this.authRouterProvider.invoke();
    }

    private String getLocalizedString(final int stringRes) {
        final String string = this.appContext.getString(stringRes);
        Intrinsics.checkNotNullExpressionValue(string, "appContext.getString(stringRes)");
        return string;
    }

    private AuthView getView() {
        return this.authViewProvider.invoke();
    }

    @Override
    protected void showBanned(final BanInfo banInfo) {
        Intrinsics.checkNotNullParameter(banInfo, "banInfo");
        this.getRouter().openBanInfo(banInfo);
    }

    @Override
    protected void showEmailSignUpRequired(final AuthExceptions.EmailSignUpRequiredException exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        final VkEmailRequiredData vkEmailRequiredData = VkEmailRequiredData.Companion.create(exception, AuthSdk.instance.getAuthMainRouter().getConfig(), this.authMetaInfo);
        this.getRouter().openEmailRequired(vkEmailRequiredData);
    }

    @Override
    protected void showError(final String nonFatalError) {
        // A non-null message is shown inline when a view exists. For example, "Bad code" with an
        // attached view calls showNonFatalError and returns, skipping the generic fallback.
        if (nonFatalError != null) {
            final AuthView view = this.getView();
            Unit shown;
            if (view != null) {
                view.showNonFatalError(nonFatalError);
                shown = Unit.INSTANCE;
            }
            else {
                shown = null;
            }
            if (shown != null) {
                return;
            }
        }
        // Reached for a null message or when no view was found; the provider is asked again, so a
        // missing view still shows nothing.
        final AuthView view2 = this.getView();
        if (view2 != null) {
            view2.showErrorMessage(this.getLocalizedString(StringIds.error));
        }
    }

    @Override
    protected void showIncorrectLoginData(final VkAuthState vkAuthState, final AuthAnswer authAnswer) {
        Intrinsics.checkNotNullParameter(vkAuthState, "authState");
        Intrinsics.checkNotNullParameter(authAnswer, "answer");
        // Stored credentials for this auth state are removed first, and only when both the
        // credentials and a CredentialsManager exist.
        final VkAuthCredentials credentials = vkAuthState.getCredentials();
        if (credentials != null) {
            final CredentialsManager credentialsManager = AuthSdk.instance.getCredentialsManager();
            if (credentialsManager != null) {
                credentialsManager.removeCredentials(credentials);
            }
        }
        String message = null;
        final String errorType = authAnswer.getErrorType();
        String mappedMessage;
        if (errorType != null) {
            // Known error types map to local strings: the two Facebook email types give
            // emailAlreadyUsed, the two OTP types give wrongCode, and too_much_tries gives
            // tooManyTries; any other type, or none, leaves the message unmapped.
            switch (errorType) {
                case "facebook_email_already_registered": {
                    mappedMessage = this.getLocalizedString(StringIds.emailAlreadyUsed);
                    break;
                }
                case "wrong_otp": {
                    mappedMessage = this.getLocalizedString(StringIds.wrongCode);
                    break;
                }
                case "otp_format_is_incorrect": {
                    mappedMessage = this.getLocalizedString(StringIds.wrongCode);
                    break;
                }
                case "facebook_email_used": {
                    mappedMessage = this.getLocalizedString(StringIds.emailAlreadyUsed);
                    break;
                }
                case "too_much_tries": {
                    mappedMessage = this.getLocalizedString(StringIds.tooManyTries);
                    break;
                }
                default: {
                    mappedMessage = null;
                    break;
                }
            }
        }
        else {
            mappedMessage = null;
        }
        if (mappedMessage == null) {
            // With no mapped message, the server's message is used when StringsKt.w returns false
            // for it; if that still leaves null, incorrectLoginData is used.
            if (!StringsKt.w(authAnswer.getErrorMessage())) {
                message = authAnswer.getErrorMessage();
            }
            if (message == null) {
                message = this.getLocalizedString(StringIds.incorrectLoginData);
            }
        }
        else {
            message = mappedMessage;
        }
        // Only the two Facebook email types get a dialog. For example, "wrong_otp" shows wrongCode
        // inline and returns, while "facebook_email_used" falls through to the dialog below.
        if (!Intrinsics.areEqual(authAnswer.getErrorType(), "facebook_email_used") && !Intrinsics.areEqual(authAnswer.getErrorType(), "facebook_email_already_registered")) {
            final AuthView view = this.getView();
            if (view != null) {
                view.showNonFatalError(message);
            }
            return;
        }
        final AuthView view2 = this.getView();
        if (view2 != null) {
            // Mask 432 is 0x100 + 0x80 + 0x20 + 0x10, so the negative button text, negative
            // action, cancel action and dismiss action default to null; linkify is passed as true,
            // since bit 0x40 is clear.
            AuthView.DefaultImpls.showDialog(view2, this.getLocalizedString(StringIds.error), message, this.getLocalizedString(StringIds.logIn), new Function0<Unit>() {
                public final Unit invoke() {
                    final AuthNavigator router = AuthErrorPresenter.this.getRouter();
                    final String login = authAnswer.getLogin();
                    String loginOrEmpty;
                    // A missing login becomes an empty string before the login-and-password screen
                    // opens.
                    if (login == null) {
                        loginOrEmpty = "";
                    }
                    else {
                        loginOrEmpty = login;
                    }

                    router.openEnterLoginPassword(true, loginOrEmpty);
                    return Unit.INSTANCE;
                }
            }, null, null, true, null, null, 432, null);
        }
    }

    @Override
    protected void showInstallConfirmationRequired(final AuthExceptions.InstallConfirmationRequiredException exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        final FragmentActivity activity = this.getRouter().getActivity();
        // The handler gets a no-op success callback and an action that finishes the router's
        // activity if the handler runs it.
        new InstallConfirmationHandler(activity).handle(exception, this.authMetaInfo, NoOpAuthResultHandler.INSTANCE, new FinishActivityAction(activity));
    }

    @Override
    protected void showExchangeTokenError(final AuthAnswer authAnswer) {
        Intrinsics.checkNotNullParameter(authAnswer, "authAnswer");
        // The account for the answer's user id is removed only when a session store exists; the
        // error message is shown either way.
        final UserAccountStore session = AuthSdk.instance.getSession();
        if (session != null) {
            final Context appContext = this.appContext;
            Intrinsics.checkNotNullExpressionValue(appContext, "appContext");
            session.removeAccount(appContext, authAnswer.getUserId());
        }
        final AuthView view = this.getView();
        if (view != null) {
            view.showNonFatalError(this.getLocalizedString(StringIds.exchangeTokenError));
        }
    }

    @Override
    protected void showInvalidRequest(final VkAuthState vkAuthState, final AuthAnswer authAnswer) {
        Intrinsics.checkNotNullParameter(vkAuthState, "authState");
        Intrinsics.checkNotNullParameter(authAnswer, "answer");
        // Only "cancel_by_owner_needed" opens its own screen, built from the phone mask and sid;
        // every other type is treated as incorrect login data through the overridable method, so
        // subclass overrides apply.
        if (Intrinsics.areEqual(authAnswer.getErrorType(), "cancel_by_owner_needed")) {
            final AuthScreenData.CancelByOwner screenData = new AuthScreenData.CancelByOwner(authAnswer.getPhoneMask(), authAnswer.getSid());
            this.getRouter().openScreen(screenData);
        }
        else {
            this.showIncorrectLoginData(vkAuthState, authAnswer);
        }
    }

    @Override
    protected void showNeedSignUp(final List<? extends SignUpField> signUpFields, final String sid, final SignUpIncompleteFieldsModel signUpIncompleteFieldsModel) {
        Intrinsics.checkNotNullParameter(signUpFields, "signUpFields");
        Intrinsics.checkNotNullParameter(sid, "sid");
        // The strategy is fetched fresh for each sign-up and gets the shared actions delegate; the
        // incomplete-fields model may be null.
        this.signUpStrategyProvider.invoke().startSignUp(signUpFields, sid, signUpIncompleteFieldsModel, this.authActionsDelegate);
    }

    @Override
    protected void showNeedValidation(final AuthAnswer authAnswer, final VkAuthState vkAuthState) {
        Intrinsics.checkNotNullParameter(authAnswer, "answer");
        Intrinsics.checkNotNullParameter(vkAuthState, "authState");
        // The answer, state and this presenter's disposables are handed to the VerificationRouter
        // created in the constructor.
        this.errorDelegate.handleAnswer(authAnswer, vkAuthState, this.disposables);
    }

    @Override
    protected void showGeneralError() {
        final AuthView view = this.getView();
        if (view != null) {
            view.showErrorMessage(this.getLocalizedString(StringIds.generalError));
        }
    }

    @Override
    public void handleSuccess(final AuthResult authResult) {
        Intrinsics.checkNotNullParameter(authResult, "authResult");
        // The superclass handling runs before any listener is notified, so listeners see the
        // result only after it.
        super.handleSuccess(authResult);
        // forEachCallback invokes the notifier once for each registered listener, passing the same
        // result to each.
        AuthLib.INSTANCE.forEachCallback(new AuthResultNotifier(authResult));
    }

    @Override
    protected void showPhoneValidationRequired(final AuthExceptions.PhoneValidationRequiredException exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        // The handler's auth step forwards to the delegate's runAuth, and the no-op action is
        // passed as its callback.
        PhoneValidationHandler.handleDefault(new PhoneValidationHandler(this.getRouter().getActivity(), new RunAuthReference(this.authActionsDelegate)), exception, this.authMetaInfo, NoOpAction.INSTANCE, null, 8, null);
    }

    @Override
    protected void showDeactivated(final String accessToken, final VkAuthCredentials vkAuthCredentials) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        // Credentials may be null here; only the access token is required.
        this.getRouter().openCredentials(accessToken, vkAuthCredentials);
    }
}
