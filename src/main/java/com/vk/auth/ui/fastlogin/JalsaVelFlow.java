/*
 * Runs a silent-token login and reports each stage to an AuthCallbacks object. When an auth mode
 * is set, authenticate hands the work to a JalsaVelPresenter; otherwise it stores the session key
 * and starts an AuthNavigator stream itself. subscribeAuth adds its subscription to the caller's
 * container and broadcasts success. It splits failures by type: exchange errors are reported,
 * partial tokens are extended and retried, password checks go to a PasswordCallback, and all
 * others go to a lazily built AuthErrorHandler.
 */
package com.vk.auth.ui.fastlogin;

import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.auth.flow3.AuthErrorHandler;

import app.auth2.AnalyticsKt;
import app.auth2.AuthFlowListener;
import app.auth2.AuthLib;
import app.auth2.ExtendTokenManager;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.core.extensions.RxExtKt;
import com.vk.jalsavel.JalsaVelInfo;
import com.vk.superapp.api.exceptions.AuthExceptions;
import com.vk.superapp.api.states.VkAuthState;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import app.auth.errors.ErrorMessageMapper;


import java.io.IOException;


import app.signup2.AuthNavigator;

import res.Strings;

import session.SilentAuthSession;

import app.renvinix.ActivityAuthView;
import app.renvinix.AuthMode;
import app.renvinix.JalsaVelPresenter;



public final class JalsaVelFlow {
    private final FragmentActivity activity;
    private final AuthCallbacks callback;
    /**
     * Built on first use, which only the generic error branch triggers, so a flow that never
     * reaches that branch never creates an AuthErrorHandler.
     */
    private final Lazy errorHandler;
    private PasswordCallback passwordCallback;
    /**
     * Optional observer told of each failure before the failure is routed; it stays null until
     * setInternalCallback is called.
     */
    private InternalCallback internalCallback;

    public JalsaVelFlow(FragmentActivity activity, AuthCallbacks callback) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");

        this.activity = activity;
        this.callback = callback;

        final class ErrorHandlerProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // The handler is built with the no-op stream handler; the AuthObservableHandler
                // for each failure is passed at each handleAuthError call instead.
                return new AuthErrorHandler(JalsaVelFlow.this.activity, NoOpObservableHandler.INSTANCE);
            }

            ErrorHandlerProvider() {
                super(0);
            }
        }

        // Kotlin's lazy computes the handler at most once per flow and reuses it for every later
        // error.
        this.errorHandler = LazyKt.lazy(new ErrorHandlerProvider());
    }

    /**
     * Builds a fresh silent-login stream for jalsaVelInfo and subscribes it; authenticate calls it
     * first, and ExtendedTokenListener calls it again once the token is extended.
     */
    private final void startAuth(
            JalsaVelInfo jalsaVelInfo, VkAuthMetaInfo authMetaInfo, CompositeDisposable disposable) {
        // In Kotlin's default-argument helpers, each mask bit marks a parameter left at its
        // default: 16 marks the fifth argument here, and 1 marks VkAuthState.create's first.
        Observable authStream = AuthNavigator.jalsaVel$default(
                AuthNavigator.INSTANCE,
                this.activity,
                VkAuthState.Companion.create$default(
                        VkAuthState.Companion,
                        null,
                        1,
                        null
                ),
                jalsaVelInfo,
                authMetaInfo,
                null,
                16,
                null
        );
        this.subscribeAuth(jalsaVelInfo, authStream, authMetaInfo, disposable);
    }

    /**
     * Subscribes to one auth stream and routes its outcome. Retries started from its error path
     * call back in with the same disposable, so disposing that container stops the whole chain.
     */
    private final void subscribeAuth(
            JalsaVelInfo jalsaVelInfo,
            Observable<AuthResult> observable,
            VkAuthMetaInfo authMetaInfo,
            CompositeDisposable disposable
    ) {
        // RxJava disposes anything added to an already-disposed container at once, so when a retry
        // arrives after the caller cancelled, the flow only reports onFinish.
        if (disposable.isDisposed()) {
            callback.onFinish();
            return;
        }
        // A non-null stream from the callbacks is used as-is, without the loading hooks below;
        // only the default null result gets them.
        Observable<AuthResult> actualObservable = callback.wrapObservable(activity, observable);
        if (actualObservable == null) {
            // showLoading fires on subscribe; onRetry fires on completion or error, before the
            // result or error reaches the handlers below.
            actualObservable = observable.doOnSubscribe(subscription ->
                                JalsaVelFlow.this.callback.showLoading()
                    )
                    .doOnTerminate(() ->
                        JalsaVelFlow.this.callback
                                .onRetry()
                    );
        }

        RxExtKt.addTo(
                actualObservable.subscribe(
                        authResult -> {
                            final class AuthResultBroadcaster extends Lambda implements Function1 {
                                @Override
                                public Object invoke(Object o) {
                                    AuthFlowListener listener = (AuthFlowListener) o;
                                    Intrinsics.checkNotNullParameter(listener, "it");
                                    listener.onAuthSuccess(authResult);
                                    return Unit.INSTANCE;
                                }

                                AuthResultBroadcaster() {
                                    super(1);
                                }
                            }

                            // AuthLib listeners hear of the success first, and this flow's own
                            // callback hears of it after them.
                            AuthLib.INSTANCE.forEachCallback(new AuthResultBroadcaster());
                            JalsaVelFlow.this.callback
                                    .onSuccess(authResult);
                            // The session key stored by authenticate is cleared only here, on
                            // success; the error paths leave it set.
                            SilentAuthSession.INSTANCE.setSessionKey(null);
                        },
                        err -> {
                            // Used only by the generic branch: any stream that AuthErrorHandler
                            // hands to it is subscribed with the same user info, meta info and
                            // container.
                            AuthObservableHandler observableHandler = new AuthObservableHandler(this, jalsaVelInfo, authMetaInfo, disposable);

                            InternalCallback internalCallback = JalsaVelFlow.this.internalCallback;
                            if (internalCallback != null)
                                internalCallback.onFailure(err);

                            boolean isExchangeTokenException = err instanceof AuthExceptions.ExchangeSilentTokenException;
                            if (isExchangeTokenException) {
                                Throwable cause = ((AuthExceptions.ExchangeSilentTokenException) err).getCause();
                                // An IO cause becomes onNetworkError with the stock network text.
                                // Any other cause reports the exception's message, or the generic
                                // auth error text when that message is null.
                                if (cause instanceof IOException) {
                                    String loadNetworkError = JalsaVelFlow.this.activity.getString(Strings.auth_load_network_error);
                                    Intrinsics.checkNotNullExpressionValue(loadNetworkError, "activity.getString(R.str…_auth_load_network_error)");
                                    JalsaVelFlow.this.callback.onNetworkError((IOException) cause, loadNetworkError);
                                } else {
                                    String error = ((AuthExceptions.ExchangeSilentTokenException) err).getMessage();
                                    if (error == null) {
                                        error = JalsaVelFlow.this.activity.getString(Strings.vk_auth_error);
                                        Intrinsics.checkNotNullExpressionValue(error, "activity.getString(R.string.vk_auth_error)");
                                    }

                                    JalsaVelFlow.this.callback.onErrorMessage(error);
                                }
                                // Both exchange cases end the flow here, after the error is
                                // reported.
                                JalsaVelFlow.this.callback.onFinish();
                            } else if (err instanceof AuthExceptions.PartialTokenException) {
                                // A partial token is extended silently. On success the listener
                                // restarts startAuth with the new token on the same container; on
                                // failure it calls onFinish.
                                ExtendedTokenListener extendedTokenListener = new ExtendedTokenListener(
                                        jalsaVelInfo,
                                        this,
                                        authMetaInfo,
                                        disposable
                                );
                                ExtendTokenManager.INSTANCE.extendSilent(
                                        JalsaVelFlow.this.activity,
                                        jalsaVelInfo,
                                        extendedTokenListener
                                );
                            } else if (err instanceof AuthExceptions.PasswordValidationRequiredException) {
                                // Without a password callback the flow finishes and reports the
                                // mapped message through onError.
                                PasswordCallback passwordCallback = JalsaVelFlow.this.passwordCallback;
                                if (passwordCallback != null)
                                    passwordCallback.onValidationRequired(((AuthExceptions.PasswordValidationRequiredException) err).getSid());
                                else {
                                    JalsaVelFlow.this.callback.onFinish();
                                    JalsaVelFlow.this.callback.onError(
                                            err,
                                            ErrorMessageMapper.instance.toErrorMessage(JalsaVelFlow.this.activity, err).getText()
                                    );
                                }
                            } else {
                                // AuthErrorHandler gets three routes back into this flow: a result
                                // goes to onSuccess, a finish goes to onFinish, and a new stream
                                // goes to subscribeAuth. On a false return the flow finishes and
                                // reports the mapped message.
                                boolean proceed = ((AuthErrorHandler) JalsaVelFlow.this.errorHandler.getValue()).handleAuthError(
                                        err,
                                        authMetaInfo,
                                        new AuthResultHandler(JalsaVelFlow.this),
                                        new FinishHandler(JalsaVelFlow.this),
                                        observableHandler
                                );

                                if (!proceed) {
                                    JalsaVelFlow.this.callback
                                            .onFinish();
                                    ErrorMessageMapper.VkErrorMessage errorMessage = ErrorMessageMapper.instance.toErrorMessage(
                                            JalsaVelFlow.this.activity,
                                            err
                                    );
                                    JalsaVelFlow.this.callback.onError(
                                            err,
                                            errorMessage.getText()
                                    );
                                }
                            }

                            // Exchange errors hide the loading state by their own flag; deactivated and banned users keep it.
                            boolean specialErr = isExchangeTokenException
                                    ? !((AuthExceptions.ExchangeSilentTokenException) err).isSilent()
                                    : (err instanceof AuthExceptions.DeactivatedUserException ||
                                    err instanceof AuthExceptions.BannedUserException);
                            // Worked cases: a silent exchange error gives false and hides loading,
                            // while a non-silent one keeps it shown; a BannedUserException keeps
                            // it shown; any other error hides it. This check runs after the branch
                            // above.
                            if (!specialErr) {
                                JalsaVelFlow.this.callback
                                        .hideLoading();
                            }
                        }
                ),
                disposable
        );
        return;
    }

    public static final void startAuthFor(JalsaVelFlow jalsaVelFlow, JalsaVelInfo jalsaVelInfo, VkAuthMetaInfo authMetaInfo, CompositeDisposable compositeDisposable) {
        jalsaVelFlow.startAuth(jalsaVelInfo, authMetaInfo, compositeDisposable);
    }

    public static final FragmentActivity getActivity(JalsaVelFlow jalsaVelFlow) {
        return jalsaVelFlow.activity;
    }

    public static final AuthCallbacks getCallback(JalsaVelFlow jalsaVelFlow) {
        return jalsaVelFlow.callback;
    }

    /**
     * Lets AuthObservableHandler subscribe a stream from AuthErrorHandler under the same error
     * routing and the same container.
     */
    public static final void subscribeAuthFor(JalsaVelFlow jalsaVelFlow, JalsaVelInfo jalsaVelInfo, Observable authMethodStream, VkAuthMetaInfo authMetaInfo, CompositeDisposable compositeDisposable) {
        jalsaVelFlow.subscribeAuth(jalsaVelInfo, authMethodStream, authMetaInfo, compositeDisposable);
    }

    /**
     * Starts a login and returns a Disposable that cancels it. With any auth mode other than NONE
     * the presenter path runs and authMetaInfo is not used. With NONE, a fresh container collects
     * the subscription and any retries.
     */
    public final Disposable authenticate(JalsaVelInfo jalsaVelInfo, VkAuthMetaInfo authMetaInfo) {
        Intrinsics.checkNotNullParameter(jalsaVelInfo, "jalsaVelInfo");
        Intrinsics.checkNotNullParameter(authMetaInfo, "authMetaInfo");

        Disposable disposable;
        if (AnalyticsKt.INSTANCE.getAuthMode() != AuthMode.NONE) {
            JalsaVelPresenter presenter = new JalsaVelPresenter(
                    new ActivityAuthView(activity)
            );
            disposable = presenter.startJalsaVel(jalsaVelInfo);
        } else {
            CompositeDisposable cd = new CompositeDisposable();
            // Stored before the stream starts; the success handler clears it again.
            SilentAuthSession.INSTANCE.setSessionKey(jalsaVelInfo.getSessionKey());
            this.startAuth(jalsaVelInfo, authMetaInfo, cd);
            // The container itself is returned, so disposing it also stops retries added later,
            // which then only report onFinish.
            disposable = cd;
        }
        return disposable;
    }

    public final void setInternalCallback(InternalCallback internalCallback) {
        Intrinsics.checkNotNullParameter(internalCallback, "internalCallback");

        this.internalCallback = internalCallback;
    }

    /**
     * Base class with empty defaults, so callers override only the stages they need; the default
     * methods still reject null arguments.
     */
    public static class AuthCallbacks {
        public void showLoading() {
        }

        public void hideLoading() {
        }

        public void onError(Throwable error, String errorMessage) {
            Intrinsics.checkNotNullParameter(error, "error");
            Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        }

        public void onErrorMessage(String errorMessage) {
            Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        }

        public void onNetworkError(IOException error, String errorMessage) {
            Intrinsics.checkNotNullParameter(error, "error");
            Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        }

        public void onRetry() {
        }

        public void onSuccess(AuthResult authResult) {
            Intrinsics.checkNotNullParameter(authResult, "authResult");
        }

        public void onFinish() {
        }

        /**
         * Returning null keeps the flow's own showLoading and onRetry hooks; an override that
         * returns a stream takes their place.
         */
        public Observable<AuthResult> wrapObservable(Context context, Observable<AuthResult> observable) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(observable, "observable");

            return null;
        }
    }

    /**
     * Told of each failure of a subscribed stream, before the error is routed.
     */
    public interface InternalCallback {
        void onFailure(Throwable err);
    }

    /**
     * Receives the sid from a PasswordValidationRequiredException; when one is set, that error is
     * passed here instead of finishing the flow.
     */
    public interface PasswordCallback {
        void onValidationRequired(String sid);
    }
}
